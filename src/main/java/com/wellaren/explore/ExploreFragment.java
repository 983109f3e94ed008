/*
 * Hosts the explore screen: a search box with a button, and a list of results drawn by
 * ExplorePodcastAdapter. onCreate takes the shared ApplicationContext, runs AppManager.initialize
 * and caches the selected module and the module table from its data manager. onViewCreated relies
 * on that context: it binds the views, colours the query box by theme and wires the search and
 * item-click listeners. The static helpers let other classes in this package that hold the
 * fragment start a search, show or dismiss the single progress dialog, and set searchLoaded.
 */
package com.wellaren.explore;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellaren.context.ApplicationContext;
import com.wellaren.data.Module;
import com.wellaren.itunes.ITunesSearchResponse;
import com.wellaren.manager.AppManager;
import com.wellaren.util.ErrorLogger;
import com.outconsumer.en.youtube.R;

import info.hoang8f.widget.FButton;

import java.util.Hashtable;
import java.util.List;

public final class ExploreFragment extends Fragment {
    /**
     * Set in onCreate and read by onViewCreated and by the adapter for the theme setting, so it
     * must be set before the view exists.
     */
    ApplicationContext applicationContext;
    
    ProgressDialog progressDialog;  

    // Views
    private TextView emptyView;
    ListView listView;
    private ProgressBar progressBar;
    private FButton searchButton;

    AutoCompleteTextView queryInput;

    ExplorePodcastAdapter adapter;

    private List<Module> modules = null;

    /**
     * The same table object the data manager held when onCreate ran, so entries added to that
     * object later are visible here too.
     */
    Hashtable<String, Module> moduleTable;
    
    ITunesSearchResponse searchResponse;
    
    /**
     * Captured once per onCreate, so a later change of selection in the data manager does not
     * reach this field.
     */
    private Module selectedModule = null;

    boolean searchLoaded = false;
    
    /**
     * Created when the fragment is constructed, so one listener instance serves this fragment and
     * is reused each time the view is recreated.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ExploreItemClickListener(this);

    boolean searching = false;

    /**
     * Sets searchLoaded and always returns true.
     */
    static boolean markSearchLoaded(ExploreFragment fragment) {
        fragment.searchLoaded = true;
        return true;
    }

    // Hides the soft keyboard and starts the search task
    static void startSearch(ExploreFragment fragment) {
        // getActivity() is null once the fragment is detached, and then this line throws, so the
        // method must run only while the fragment is attached.
        View focus = fragment.getActivity().getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        // With no focused view in the activity there is no keyboard to hide, and the search
        // still starts.
        new ExploreSearchTask(fragment).execute();
    }

    /**
     * Does nothing when no dialog has been shown yet; any exception from dismiss is logged and not
     * rethrown.
     */
    static void dismissProgressDialog(ExploreFragment fragment) {
        try {
            if (fragment.progressDialog != null) {
                fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Each call replaces the field, so only the most recent dialog can be dismissed through
     * dismissProgressDialog.
     */
    static void showProgressDialog(ExploreFragment fragment) {
        try {
            // The dialog can be cancelled with the back key but not by touches outside it; any
            // failure while building or showing it is logged, and the caller carries on.
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            fragment.progressDialog.setCancelable(true);
            fragment.progressDialog.setIndeterminate(true);
            fragment.progressDialog.setCanceledOnTouchOutside(false);
            fragment.progressDialog.setMessage(fragment.getString(R.string.progress_title));
            fragment.progressDialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be an ApplicationContext; any other class
        // throws ClassCastException here.
        applicationContext = ((ApplicationContext) this.getActivity().getApplicationContext());
        AppManager.initialize(applicationContext);
        selectedModule = applicationContext.dataManager.getSelectedModule();
        moduleTable = applicationContext.dataManager.moduleTable;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes have no parent to
        // apply to and default layout parameters are used when the view is attached.
        return inflater.inflate(R.layout.explore_feed, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = (TextView)view.findViewById(R.id.empty);
        listView = (ListView)view.findViewById(R.id.list);
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        searchButton = (FButton)view.findViewById(R.id.search);
        queryInput = (AutoCompleteTextView)view.findViewById(R.id.query);
        // Only the exact string "DARK" gives white text with a gray hint. Any other value, such as
        // "LIGHT", gives black text with a dark gray hint, and a null value throws
        // NullPointerException.
        if (applicationContext.appConfig.themeConfig.PrimaryBgColor.equals("DARK")) {
            queryInput.setTextColor(getActivity().getResources().getColor(R.color.white));
            queryInput.setHintTextColor(getActivity().getResources().getColor(R.color.gray));
        } else {
            queryInput.setTextColor(getActivity().getResources().getColor(R.color.black));
            queryInput.setHintTextColor(getActivity().getResources().getColor(R.color.dark_gray));
        }
        searchButton.setOnClickListener(new ExploreSearchClickListener(this));
        queryInput.setOnEditorActionListener(new ExploreSearchEditorActionListener(this));

        
        // A transparent cache hint keeps the list from painting a solid colour behind its rows
        // while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);

        // The adapter starts empty, so the list shows no rows until items are added to it.
        adapter = new ExplorePodcastAdapter(this, applicationContext);
        listView.setAdapter(adapter);
        
        // A divider height of zero removes the lines between rows.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(itemClickListener);
        applicationContext.analyticsTracker.trackView(
                "ExploreSource");

    }

}
