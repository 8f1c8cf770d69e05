package com.taldevik.offlinemap.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallLogAdapter;
import unnamed.CallLogEntry;

public class MN_CallLogDetail extends AppCompatActivity {



    CallLogAdapter adapter;
    RecyclerView recyclerView;

    Context context;

    private static String TAG = "MN_CallLogDetail";
    private List<CallLogEntry> items = new ArrayList<CallLogEntry>();
    String query = "";

    /**
     * Goes straight to the default back behaviour, not this class's onBackPressed, so calling it
     * from the toolbar does not double it.
     */
    private void goBack() {
        super.onBackPressed();
    }

    /**
     * super.onBackPressed runs here and again through goBack, so the default back action is asked
     * for twice per press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllog_layout);

        context = this;
        Toolbar toolbar = (Toolbar)findViewById(R.id.mtoolbaar);
        TextView tilte_text= (TextView) findViewById(R.id.toolbar_titaltext1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The toolbar arrow calls goBack directly and so runs the default back action once.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter gets the same list object, so entries added to items only show after the
        // adapter is told of the change.
        adapter = new CallLogAdapter( items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }


    class BackClickListener implements View.OnClickListener
    {
        final MN_CallLogDetail activity;

        BackClickListener(MN_CallLogDetail activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.goBack();
        }
    }
}
