package app.media;

/**
 * type is 1 for String and 2 for ParcelableValue.
 */
public final class TaggedValue {
   public final Object value;
   public final int type;

   public TaggedValue(Object value) {
      this.value = value;
      if (value instanceof String) {
         this.type = 1;
      } else {
         if (value instanceof ParcelableValue) {
            this.type = 2;
         } else {
            // Any other value ends in a throw. throw null raises NullPointerException if reject()
            // returns.
            UnsupportedValues.reject();
            throw null;
         }
      }
   }
}
