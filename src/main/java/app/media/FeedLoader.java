/*
 * Downloads an XML feed over HTTP GET and turns each item element into a Channel, retrying failed
 * downloads. fetchChannels reads start, end and text events in one pass. An item start opens a new
 * Channel, end tags of its child elements fill its fields from the last text seen, and the item
 * end keeps or drops it. A 200 response ends the retries even when no channel is kept.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import com.norvino.tv.data.Channel;
import com.norvino.tv.utils.SecurityHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class FeedLoader {
   public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
   public static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor();

   /**
    * encrypted selects whether link text is passed through SecurityHelper.decrypt before it
    * becomes the channel url.
    */
   public static ArrayList fetchChannels(String feedUrl, boolean encrypted) {
      ArrayList channels = new ArrayList();
      // up to three attempts, pausing 1.5 s between them
      int attempt = 0;
      while(attempt <= 2) {
         HttpURLConnection connection = null;
         try {
            connection = (HttpURLConnection)new URL(feedUrl).openConnection();
            connection.setRequestMethod("GET");
            // Connect and read each time out after 8000 ms; a timeout surfaces as an exception and
            // counts as a failed attempt.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("User-Agent",
                  "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 MediaClient/1.0");
            connection.setRequestProperty("Accept",
                  "application/rss+xml, application/xml, text/xml, */*");
            connection.setRequestProperty("Accept-Language", "en-US,en;q=0.9");
            connection.setRequestProperty("Connection", "keep-alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("X-API-Key", "YOUR_API_KEY");
            connection.setRequestProperty("X-Client-Version", "1.0.0");
            connection.setRequestProperty("Referer", "https://media-host.example/tv1/");
            // Any other status skips parsing and falls through to the retry step.
            if(connection.getResponseCode() == 200) {
               try(InputStream inputStream = connection.getInputStream()) {
                  XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                  parser.setInput(inputStream, "UTF-8");
                  // text holds the last trimmed text event and is read by the next end tag.
                  String text = "";
                  int eventType = parser.getEventType();
                  Channel channel = null;
                  String status = null;
                  int index = 0;
                  for(; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                     String name = parser.getName();
                     if(eventType == XmlPullParser.START_TAG) {
                        if("item".equals(name)) {
                           channel = new Channel();
                           status = null;
                        }
                     } else if(eventType == XmlPullParser.END_TAG) {
                        // Tags outside an item are ignored, since channel is null there.
                        if(channel != null) {
                           if("title".equals(name)) {
                              channel.title = text;
                           } else if("link".equals(name)) {
                              channel.url = encrypted ? SecurityHelper.decrypt(text) : text;
                           } else if("thumbnail".equals(name)) {
                              // Thumbnails that do not start with http are treated as relative and
                              // prefixed with a fixed base address.
                              channel.logo = text.startsWith("http") ? text
                                    : "https://media-host.example/tv1/" + text;
                           } else if("category".equals(name)) {
                              channel.category = text;
                           } else if("status".equals(name)) {
                              status = text;
                           } else if("item".equals(name)) {
                              // items marked offline or lacking a title or link are skipped
                              if((status == null || !status.equalsIgnoreCase("offline"))
                                    && channel.title != null && channel.url != null) {
                                 // orderIndex counts only kept items: for A, an offline B, then C,
                                 // A gets 0 and C gets 1.
                                 channel.orderIndex = index;
                                 channels.add(channel);
                                 index++;
                              }
                              channel = null;
                           }
                        }
                     } else if(eventType == XmlPullParser.TEXT) {
                        text = parser.getText().trim();
                     }
                  }
                  channels.size();
               }
               return channels;
            }
         } catch(Exception e) {
            e.getMessage();
         } finally {
            // Runs on success, failure and early return alike, releasing the connection on each
            // attempt.
            if(connection != null) {
               connection.disconnect();
            }
         }

         // After failures at attempts 0 and 1 the loop sleeps; after the third failure attempt is
         // 3, so the loop ends without a final pause.
         ++attempt;
         if(attempt <= 2) {
            try {
               Thread.sleep(1500L);
            } catch(InterruptedException e) {
               // An interrupted loader stops, keeping the interrupt for its caller.
               Thread.currentThread().interrupt();
               break;
            }
         }
      }
      return channels;
   }
}
