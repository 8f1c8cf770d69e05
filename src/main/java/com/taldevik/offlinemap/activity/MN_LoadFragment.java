package com.taldevik.offlinemap.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldevik.offlinemap.R;

import unnamed.PostOfficeDatabase;

/**
 * Hosts the pin-code and post-office searches. The bundled database is copied into place before
 * the fragments can search it.
 */
public class MN_LoadFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy must finish before setContentView, because inflating the layout creates the
        // fragments that query this database.
        new PostOfficeDatabase(this).prepareDatabase();
        setContentView(R.layout.activity_loadfragment);
    }
}
