/*
 * Runs a one-shot version check: check builds a Retrofit client with Gson conversion, sends the
 * request asynchronously and hands the answer to a new UpdateChecker that serves as both the
 * Retrofit callback and the dialog's button listener. The main-thread callback executor is what
 * lets onResponse build and show a dialog directly. The accepted response is kept in update so
 * that a later button click can open its link.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.norvino.tv.BuildConfig;
import com.norvino.tv.R;
import com.norvino.tv.api.UpdateResponse;
import com.norvino.tv.api.UpdateService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the update endpoint once. A versionCode above BuildConfig.VERSION_CODE shows a dialog whose
 * action opens updateUrl; a forced update can't be dismissed. A failure or an up-to-date answer
 * shows nothing.
 */
public final class UpdateChecker implements Callback<UpdateResponse>, DialogInterface.OnClickListener {
   public final Activity activity;
   public UpdateResponse update;

   public UpdateChecker(Activity activity) {
      this.activity = activity;
   }

   /**
    * The update URL is the setting "update_url" in "norvino_prefs". The base URL is never used:
    * checkUpdate takes an absolute URL.
    */
   public static void check(Activity activity) {
      // The string resource is the fallback when no override URL has been saved.
      String updateUrl = activity.getSharedPreferences("norvino_prefs", Context.MODE_PRIVATE)
            .getString("update_url", activity.getString(R.string.update_url));
      Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://media-host.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(activity))
            .build();
      retrofit.create(UpdateService.class).checkUpdate(updateUrl).enqueue(new UpdateChecker(activity));
   }

   @Override
   public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
      // An error status has no body.
      UpdateResponse body = response.body();
      // A finishing activity is skipped so no dialog is shown on a window that is going away; a
      // remote versionCode 12 against a local 12 also returns, because equal is not newer.
      if(body == null || body.versionCode <= BuildConfig.VERSION_CODE || activity.isFinishing()) {
         return;
      }
      // Must be set before show, since onClick reads update.updateUrl.
      update = body;
      new AlertDialog.Builder(activity)
            .setTitle("Update available")
            .setMessage(body.updateMessage)
            .setPositiveButton("Update", this)
            .setCancelable(!body.isForceUpdate)
            .show();
   }

   @Override
   public void onFailure(Call<UpdateResponse> call, Throwable t) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.updateUrl)));
   }
}
