/*
 * Looks up post offices by pin code in the local database and, when any row matches, opens a
 * detail screen with the entered code. onCreateView inflates the layout and may show an
 * interstitial ad that has already loaded. onActivityCreated then finds the views and builds the
 * database helper that the click listener needs. A non-empty entry starts PinSearchTask, which
 * shows a progress dialog and queries on a background thread. Back on the main thread it dismisses
 * the dialog and either launches the detail activity or shows a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.activity.MN_ShowDetail;
import com.taldevik.offlinemap.receiver.MediaPreferences;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

import java.util.ArrayList;

public class PinCodeFragment extends Fragment {
    EditText pinCodeEdit;
    PostOfficeDatabase dbHelper;
    ImageView searchButton;
    String pinCode = "";
    View rootView;
    RecyclerView detailList;
    /**
     * Written by the background task and read on the main thread after it finishes; it starts
     * empty.
     */
    private ArrayList<PostOffice> results = new ArrayList<>();

    /**
     * Logs each result's office name under the shared tag.
     */
    public void printResults() {
        for (int i = 0; i < results.size(); i++) {
            Log.i(MediaPreferences.TAG, "list: " + results.get(i).getOfficeName());

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is assigned in onCreateView, which runs before this callback, so these lookups
        // find the inflated views.
        detailList = rootView.findViewById(R.id.pincodeDetailList);
        pinCodeEdit = rootView.findViewById(R.id.autoCompletePin);
        searchButton = rootView.findViewById(R.id.getbutton);
        // Captured once, before the user types, so this holds the field's initial text. The search
        // reads the field again when it runs.
        pinCode = pinCodeEdit.getText().toString();
        Log.d(MediaPreferences.TAG, "onActivityCreated: " + pinCode);
        dbHelper = new PostOfficeDatabase(getActivity());
        searchButton.setOnClickListener(new PinCodeFragment.PinClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pincodeviewdetails, container, false);

        if (MN_SplashScreen.interstitialAd!=null&&MN_SplashScreen.interstitialAd.isAdLoaded()){
            MN_SplashScreen.interstitialAd.show();
        }

        return rootView;

    }

    class PinClickListener implements View.OnClickListener {
        final PinCodeFragment fragment;

        PinClickListener(PinCodeFragment _fragment) {
            fragment = _fragment;
        }

        @Override
        public void onClick(View v) {
            Log.d(MediaPreferences.TAG, "onClick: pin " + fragment.pinCodeEdit.getText().toString());
            // Tests the current text, not pinCode. Empty input shows a toast and starts no search.
            if (!fragment.pinCodeEdit.getText().toString().isEmpty()) {
                // Each click starts a new task. Its argument is only logged; the query uses the
                // field's text at run time.
                new PinSearchTask().execute(pinCode);
            } else {
                Toast.makeText(fragment.getActivity(), "Enter Pin Code", Toast.LENGTH_SHORT).show();
            }
        }

    }

    protected class PinSearchTask extends AsyncTask<String, Void, ArrayList<PostOffice>> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PinCodeFragment.this.getContext());
            progressDialog.show();
            progressDialog.setTitle("Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading Data..");
        }

        @Override
        protected ArrayList<PostOffice> doInBackground(String... params) {
            try {
                Log.d("tag", "here is the data---- 1  " + params.length);
                Log.d("tag", "here is the data---- 2  " + params[0].toString());

                String input = pinCodeEdit.getText().toString();
                Log.d("tag", "here is the data input--- " + input);
                // Replaces the shared field that onPostExecute and printResults read. After an
                // exception it is emptied, so no earlier search's results are kept.
                results = dbHelper.searchByPinCode(input);
                Log.d("tag", "arraylist size" + results.size());
            } catch (Exception e) {
                Log.d("tag", "exception inside asynctask " + e);
                results = new ArrayList<>();

            }

            return results;
        }

        @Override
        protected void onPostExecute(ArrayList<PostOffice> postOffices) {
            super.onPostExecute(postOffices);

            printResults();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only the entered text is passed to the next screen; the result rows themselves are
            // not.
            if (results.size() != 0) {
                Intent intent = new Intent(getActivity(), MN_ShowDetail.class);
                intent.putExtra("_pincode_",pinCodeEdit.getText().toString());
                startActivity(intent);

            } else {
                Toast.makeText(getActivity(), "Please Insert Proper Pin Code", Toast.LENGTH_SHORT).show();
            }


        }

    }
}
