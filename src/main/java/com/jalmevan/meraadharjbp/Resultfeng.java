/*
 * English confirmation screen that shows the request number from the "res" extra, which
 * engdivyankpage sets to the number returned by GetRequestNo. The home button opens HomeEng and
 * closes this screen.
 */
package com.jalmevan.meraadharjbp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Resultfeng extends AppCompatActivity {
    TextView tv;
    String req = null;
    String  resTxt1 = null;
    String  resTxt =null;
    String PREFS = "MyPrefs" ;

    ProgressDialog pd;
    SharedPreferences mPrefs;
    private static final String SOAP_ACTION = "http://service.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultfeng);

        TextView tv = (TextView) findViewById(R.id.textView4e);
        // This Bundle is the one built by the submitting screen, and it carries the single key
        // "res".
        Bundle bu= getIntent().getExtras();
        // No space is added, so res = "123" displays as "Your Request NO.123", and a missing extra
        // displays as "Your Request NO.null".
        tv.setText("Your Request NO." + bu.getString("res"));

        Button bHome = (Button) findViewById(R.id.buttonhomeeng);
        bHome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Resultfeng.this, HomeEng.class);
                        startActivity(i);
                        // Finishing here keeps Back on HomeEng from returning to this
                        // confirmation.
                        finish();
                    }
                }
        );

    }


}
