package app.media;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.extractor.GaplessInfoHolder;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

public final class MetadataPredicate implements Predicate {
   public final int kind;

   public MetadataPredicate(int kind) {
      this.kind = kind;
   }

   /**
    * kind picks one of eight library predicates: 0 to 6 explicitly, and any other value the last
    * Mp4Extractor check. input is cast to that predicate's type, so a mismatched input throws
    * ClassCastException.
    */
   @Override
   public final boolean apply(Object input) {
      boolean result;
      switch(this.kind) {
      case 0:
         result = DefaultPreloadManager.k((DefaultPreloadManager.PreloadStatus)input);
         break;
      case 1:
         result = GaplessInfoHolder.a((CommentFrame)input);
         break;
      case 2:
         result = GaplessInfoHolder.b((InternalFrame)input);
         break;
      case 3:
         result = HttpDataSource.a((String)input);
         break;
      case 4:
         result = Mp3Extractor.a((TextInformationFrame)input);
         break;
      case 5:
         result = Mp4Extractor.f((MdtaMetadataEntry)input);
         break;
      case 6:
         result = Mp4Extractor.b((MdtaMetadataEntry)input);
         break;
      default:
         result = Mp4Extractor.e((MdtaMetadataEntry)input);
      }

      return result;
   }
}
