/*
 * Shows the details of one post office, received as string extras on the launching Intent, with a
 * banner ad, a share action and a map action. onCreate writes each value into its label after a
 * colon and two tabs, loads the list of state locations, and wires the toolbar, share and map
 * buttons. The map button shows the splash screen's interstitial if it has loaded, then waits two
 * seconds behind a spinner dialog. openMapForState then reads the state back out of its label,
 * looks it up in the loaded locations and starts the area map with that state's coordinates.
 */
package com.taldevik.offlinemap.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.StateLocations;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

import java.util.ArrayList;

import unnamed.PostOffice;
import unnamed.PostOfficeLocation;

public class MN_PostOfficeShowDetail extends AppCompatActivity {



    private TextView stateView;
    private TextView districtView;
    private TextView talukView;
    private TextView postOfficeNameView;
    private TextView deliveryStatusView;
    private TextView titleView;
    private TextView postOfficeTypeView;
    private TextView pinCodeView;
    private  Toolbar toolbar;
    private ImageView shareButton;
    private ImageView mapButton;



    private ArrayList<PostOffice> postOffices;
    /**
     * State names with coordinates from StateLocations, loaded once in onCreate and searched by
     * openMapForState.
     */
    private ArrayList<PostOfficeLocation> locations;

     /**
      * Banner ad created in onCreate and released in onDestroy.
      */
     private AdView adView;

    private void exitScreen() {
        finish();
    }

    /**
     * Takes the state name from the label text rather than from the Intent, then scans the whole
     * list. Each entry whose trimmed state equals the name, ignoring case, starts MN_AreashowonMap
     * with the name and that entry's latitude and longitude under key_city, key_lat and key_longi.
     * Example: the label ":\t\tKerala" loses its colon, and trim then drops the tabs, leaving
     * "Kerala".
     */
    public void openMapForState() {
        // the state label is shown as ":\t\t<state>", so strip the punctuation first
        String stateName = stateView.getText().toString().replaceAll("[-+.^:,]", "").trim();
        System.out.print("state"+stateName);
        // A name of two characters or fewer starts nothing, and so does a name with no matching
        // entry.
        if (stateName != null && stateName.length()>2){
            for (int i = 0; i < locations.size(); i++) {
                if (locations.get(i).getState().trim().equalsIgnoreCase(stateName)){
                    double  latitude=locations.get(i).getLatitude();
                    double  longitude=locations.get(i).getLongitude();
                    Intent intent=new Intent(MN_PostOfficeShowDetail.this,MN_AreashowonMap.class);
                    intent.putExtra("key_city",stateName);
                    intent.putExtra("key_lat",latitude);
                    intent.putExtra("key_longi",longitude);
                    startActivity(intent);

                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.postofficeshowdetail);
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The navigation icon closes the screen through PostOfficeBackListener and exitScreen.
        toolbar.setNavigationOnClickListener(new PostOfficeBackListener(this));

        // The shared interstitial is shown whenever one exists, without the isAdLoaded check that
        // the map button makes.
        if (MN_SplashScreen.interstitialAd!= null ) {

            MN_SplashScreen.interstitialAd.show();



        }

        LinearLayout adContainer = findViewById(R.id.fbbanner);
        // The banner unit id comes from the fb_banner string resource, and the view is added to
        // the fbbanner container before it loads.
        adView = new AdView(this, this.getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        adView.loadAd();

        // Loaded before the map listener is attached, so openMapForState always has a list to
        // search.
        locations = new StateLocations().getStates();
        System.out.println("here is th size "+locations.size());

        shareButton = findViewById(R.id.sharepostlayout);
        mapButton = findViewById(R.id.showPostmap);
        mapButton .setOnClickListener(new PostOfficeMapClickListener(this));


        pinCodeView = findViewById(R.id.pinCodeViewMain);
        postOfficeTypeView = findViewById(R.id.postOfficeTypeViewMain);
        postOfficeNameView = findViewById(R.id.postOfficeNameViewMain);
        deliveryStatusView = findViewById(R.id.deliveryStatusViewMain);
        talukView = findViewById(R.id.talukViewMain);
        districtView = findViewById(R.id.districtNameViewMain);
        stateView = findViewById(R.id.stateNameViewMain);
        titleView = findViewById(R.id.toolbar_titaltext);

        Intent intent = getIntent();
        // Every value arrives as a string extra. A missing one comes back as null and is shown as
        // the text "null" once it is concatenated below.
        String toolbarTitle = intent.getStringExtra("ToolBar");

        final String pinCode = intent.getStringExtra("PinCode");
        System.out.println("pin code value ;;; "+pinCode);
        final String officeName = intent.getStringExtra("MN_PostOfficeName");
        final String officeType = intent.getStringExtra("PostOfficeType");
        final String deliveryStatus = intent.getStringExtra("DeliveryStatus");
        final String taluk = intent.getStringExtra("Taluk");
        final String district = intent.getStringExtra("District");
        final String state = intent.getStringExtra("State");
        // Ready-made text that the share button sends unchanged.
        final String dataShow = intent.getStringExtra("DATASHOW");

        titleView.setText("( "+toolbarTitle+" )");

        // Every value is shown after ":" and two tabs, and openMapForState relies on this prefix
        // when it reads the state back.
        pinCodeView.setText(":"+"\t\t"+pinCode);
        postOfficeTypeView.setText(":"+"\t\t"+officeType);
        postOfficeNameView.setText(":"+"\t\t"+officeName);
        deliveryStatusView.setText(":"+"\t\t"+deliveryStatus);
        talukView.setText(":"+"\t\t"+taluk);
        districtView.setText(":"+"\t\t"+district);
        stateView.setText(":"+"\t\t"+state);

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A plain ACTION_SEND carries the DATASHOW text with an empty subject. It goes
                // through a chooser titled "Share with", so the user picks the receiving app.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/*");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, dataShow);

                startActivity(android.content.Intent.createChooser(sharingIntent,"Share with"));
            }

        });



        postOffices = new ArrayList<PostOffice>();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item also closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the interstitial if it has loaded, then a spinner for a fixed 2000 ms before opening
     * the map. The delayed task calls the enclosing activity's methods directly rather than
     * through the stored activity reference.
     */
    class PostOfficeMapClickListener implements View.OnClickListener {
        final MN_PostOfficeShowDetail activity;
        PostOfficeMapClickListener(MN_PostOfficeShowDetail activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {


            if (MN_SplashScreen.interstitialAd!=null){
                if (MN_SplashScreen.interstitialAd.isAdLoaded()){
                    MN_SplashScreen.interstitialAd.show();
                }
            }




            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.show();
            progressDialog.setTitle("Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Location...");
            // The Handler is created on the main thread, so the delayed Runnable runs there and
            // can dismiss the dialog and start an activity.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The user may have left the screen during the wait.
                    if (isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    openMapForState();
                }
            }, 2000);
        }
    }



   /**
    * Sends the toolbar navigation click to exitScreen, which finishes the activity.
    */
   class PostOfficeBackListener implements View.OnClickListener {
    final MN_PostOfficeShowDetail activity;

    PostOfficeBackListener(MN_PostOfficeShowDetail activity) {
        this.activity = activity;
    }
     @Override
     public void onClick(View view) {
         activity.exitScreen();
     }
    }
}
