/*
 * Lists the post offices found for one PIN code. onCreate reads the code from the _pincode_ extra,
 * opens PostOfficeDatabase and starts LoadPostOfficesTask. That task runs the search off the main
 * thread, then fills the list view and puts the result count in the toolbar title. It works
 * through the activity's fields (pinCode, database, postOffices, listView, titleView) rather than
 * its own parameters, so all of these must be set before execute is called.
 */
package com.taldevik.offlinemap.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.util.ArrayList;

import unnamed.PostOffice;
import unnamed.PostOfficeAdapter;
import unnamed.PostOfficeDatabase;

public class MN_ShowDetail extends AppCompatActivity {
    Context context;
    TextView titleView;
    private Toolbar toolbar;
    /**
     * Starts as an empty list and is replaced by the search result on the background thread. It
     * stays empty if the search throws.
     */
    private ArrayList<PostOffice> postOffices;
    PostOfficeDatabase database;
    private ListView listView;
    private int resultCount;
    private String pinCode;

    private void exitScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.showdetail);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_titaltext1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new ShowDetailBackListener(this));
        listView = findViewById(R.id.listView);
        pinCode = getIntent().getStringExtra("_pincode_");
        Log.d("tag", "1234567 here is the pin code " + pinCode);
        // Created before the task starts, so the screen still has an empty list to show when the
        // search fails.
        postOffices = new ArrayList<PostOffice>();
        database = new PostOfficeDatabase(this);
        new LoadPostOfficesTask(MN_ShowDetail.this).execute(pinCode);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class ShowDetailBackListener implements View.OnClickListener {
        final MN_ShowDetail activity;

        ShowDetailBackListener(MN_ShowDetail activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    /**
     * Loads the post offices for the activity's PIN code in the background and shows them on the
     * main thread.
     */
    private class LoadPostOfficesTask extends AsyncTask<String, Void, ArrayList<PostOffice>> {
        ProgressDialog progressDialog;
        final MN_ShowDetail activity;
        private LoadPostOfficesTask(MN_ShowDetail activity) {
            this.activity = activity;
        }
        /**
         * Ignores params and searches with activity.pinCode instead. Any exception is only logged,
         * and whatever list the field currently holds is returned.
         */
        ArrayList<PostOffice> loadPostOffices(String... params) {
            try {
                Log.d("", "doInBackground: " + activity.pinCode);
                activity.postOffices = activity.database.searchByPinCode(activity.pinCode);
                Log.d("", "doInBackground: MNPinHistory size " + activity.postOffices.size());
            } catch (Exception e) {
                Log.d("tag", "MN_ShowDetail exception inside asynctask " + e);
            }
            return activity.postOffices;
        }

        /**
         * Reads activity.postOffices rather than data; after a normal load both refer to the same
         * list. Title example: three matches for 110001 give "3 Results Found (110001 )".
         */
        void showResults(ArrayList<PostOffice> data) {
            super.onPostExecute(data);
            activity.resultCount = activity.postOffices.size();
            PostOfficeAdapter postOfficeAdapter = new PostOfficeAdapter(activity, activity.postOffices);
            activity.listView.setAdapter(postOfficeAdapter);
            activity.titleView.setText(activity.resultCount + " Results Found ("+activity.pinCode+" )");
            Log.d("tag", "size of array nsnfn " + activity.resultCount);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected ArrayList<PostOffice> doInBackground(String... params) {
            return loadPostOffices(params);

        }

        @Override
        protected void onPostExecute(ArrayList<PostOffice> postOffices) {
            super.onPostExecute(postOffices);
            showResults(postOffices);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
