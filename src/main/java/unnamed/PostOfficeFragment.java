/*
 * Lets the user pick a post office by name from autocomplete suggestions and open its details.
 * onCreateView builds the view, gives the text field an adapter that suggests after two
 * characters, and may show an interstitial ad that has already loaded. Picking a suggestion stores
 * the chosen office, its description and the exact shown text in fields. The search button
 * launches the detail activity only if the field still holds that exact text and a pick was made,
 * passing each office value as an intent extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.activity.MN_PostOfficeShowDetail;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

public class PostOfficeFragment extends Fragment {
    AutoCompleteTextView postOfficeView;
    ImageView searchButton;
    PostOfficeAdapter2 adapter;
    PostOffice selectedOffice;
    String dataShow;
    String selectedText;
    /**
     * -1 means no pick yet. Nothing resets it, so after the first pick the button depends on the
     * text comparison alone.
     */
    int selectedPosition = -1;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = inflater.inflate(R.layout.postofficename, container, false);
        searchButton = view.findViewById(R.id.getbutton);
        postOfficeView = view.findViewById(R.id.postofficeView);
        adapter = new PostOfficeAdapter2(getActivity(), android.R.layout.simple_list_item_1);


        // Suggestions appear once two characters have been typed.
        postOfficeView.setThreshold(2);
        postOfficeView.setAdapter(adapter);
        postOfficeView.setOnItemClickListener(new PostOfficeFragment.ItemSelectListener(this));
        searchButton.setOnClickListener(new PostOfficeFragment.ShowDetailClickListener(this));


        if (MN_SplashScreen.interstitialAd!=null&&MN_SplashScreen.interstitialAd.isAdLoaded()){
            MN_SplashScreen.interstitialAd.show();
        }

        return view;
    }

    class ShowDetailClickListener implements View.OnClickListener {
        private final PostOfficeFragment fragment;

        ShowDetailClickListener(PostOfficeFragment _fragment) {
            fragment = _fragment;
        }


        @Override
        public void onClick(View v) {
            // Before any pick, selectedText is null, so equals is false and the enter-area toast
            // shows. Editing the text after a pick also breaks the match, so the user must pick
            // again.
            if (postOfficeView.getText().toString() != null && postOfficeView.getText().toString().equals(selectedText)) {
                if (selectedPosition != -1) {

                    Intent intent = new Intent(getActivity(), MN_PostOfficeShowDetail.class);
                    // ToolBar and MN_PostOfficeName both carry the office name.
                    intent.putExtra("ToolBar", fragment.selectedOffice.getOfficeName());
                    intent.putExtra("PinCode", selectedOffice.getPinCode());
                    intent.putExtra("MN_PostOfficeName", selectedOffice.getOfficeName());
                    intent.putExtra("PostOfficeType", selectedOffice.getPostOfficeType());
                    intent.putExtra("DeliveryStatus", selectedOffice.getDeliveryStatus());
                    intent.putExtra("Taluk", selectedOffice.getTaluk());
                    intent.putExtra("District", selectedOffice.getDistrict());
                    intent.putExtra("State", selectedOffice.getState());
                    // The description the adapter returned for the picked row.
                    intent.putExtra("DATASHOW", dataShow);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Select From List Only! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), " please Enter your Area! ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ItemSelectListener implements AdapterView.OnItemClickListener {
        final PostOfficeFragment fragment;

        ItemSelectListener(PostOfficeFragment _fragment) {
            fragment = _fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the text as shown right after the pick, for the button's comparison.
            selectedText = postOfficeView.getText().toString();
            selectedOffice = fragment.adapter.getPostOffice(position);
            dataShow = fragment.adapter.describeItem(position);
            selectedPosition = position;
            // Hides the soft keyboard once a suggestion is chosen.
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
