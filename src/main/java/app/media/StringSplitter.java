/*
 * Splits text on a fixed separator into an unmodifiable list of strings. The split strategy is
 * chosen once by on and driven through its iterator in split.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StringSplitter {
   public final SplitStrategy strategy;
   public final int limit;
   public final CharMatcherBase trimmer;

   public StringSplitter(SplitStrategy strategy) {
      CharMatchers none = CharMatchers.NONE;
      this.strategy = strategy;
      this.trimmer = none;
      this.limit = Integer.MAX_VALUE;
   }

   public static StringSplitter on(String separator) {
      // An empty separator fails this check; a one-character separator gets a char matcher, longer
      // ones a string strategy.
      Checks.checkArgument(separator.length() != 0, "The separator may not be the empty string.");
      if(separator.length() == 1) {
         char separatorChar = separator.charAt(0);
         IsCharMatcher matcher = new IsCharMatcher(separatorChar, 0);
         return new StringSplitter(new TaggedHolder(27, matcher));
      } else {
         return new StringSplitter(new StringSplitStrategy(separator, 1));
      }
   }

   public final List split(CharSequence sequence) {
      // A null sequence throws NullPointerException here, before any iteration.
      sequence.getClass();
      Iterator iterator = this.strategy.iterator(this, sequence);
      ArrayList parts = new ArrayList();

      while(iterator.hasNext()) {
         parts.add((String)iterator.next());
      }

      return Collections.unmodifiableList(parts);
   }
}
