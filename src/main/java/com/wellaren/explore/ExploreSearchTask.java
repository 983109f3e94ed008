/*
 * Runs one podcast search: the constructor builds the request on the main thread, doInBackground
 * fetches and parses the JSON with Gson, and onPostExecute refills the fragment's adapter. The
 * fragment's searching flag is true from onPreExecute until the end of onPostExecute, and rows
 * come back picked when their feed address is already in the module table.
 */
package com.wellaren.explore;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.outconsumer.en.youtube.R;
import com.wellaren.itunes.ITunesSearchResponse;
import com.wellaren.util.ErrorLogger;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Asks the iTunes Search API for podcasts matching the query and lists them. A failed request
 * lists nothing.
 */
final class ExploreSearchTask extends AsyncTask<Void, Void, ITunesSearchResponse> {

    private final ExploreFragment explore;
    private final String url;

    ExploreSearchTask(ExploreFragment explore) {
        this.explore = explore;
        this.url = Uri.parse(explore.applicationContext.appConfig.itunesSearchUrl).buildUpon()
                .appendQueryParameter("term", explore.queryInput.getText().toString())
                .appendQueryParameter("media", "podcast").build().toString();
    }

    @Override
    protected void onPreExecute() {
        explore.searching = true;
        ExploreFragment.showProgressDialog(explore);
    }

    @Override
    protected ITunesSearchResponse doInBackground(Void... params) {
        // Try-with-resources closes the stream on each path; any failure, network or parse, is
        // logged and returns null.
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, ITunesSearchResponse.class);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ITunesSearchResponse response) {
        explore.searchResponse = response;
        explore.adapter.clear();
        if (response != null && response.results != null) {
            for (ITunesSearchResponse.Result result : response.results) {
                explore.adapter.add(new ExploreItem(result.collectionName, result.artworkUrl100,
                        result.feedUrl, explore.moduleTable.containsKey(result.feedUrl)));
            }
        }
        ExploreFragment.dismissProgressDialog(explore);
        ExploreFragment.markSearchLoaded(explore);
        // The empty view shows exactly when no rows were added, covering failed requests and
        // unmatched queries alike.
        explore.getView().findViewById(R.id.empty)
                .setVisibility(explore.adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // Cleared last, so a poller that sees false also sees the list, dialog and empty view
        // updated.
        explore.searching = false;
    }
}
