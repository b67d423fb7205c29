/*
 * Confirms a submitted request by showing the request number from the "res" extra twice: once
 * after a Hindi label and once on its own. The home button opens HomeHnd and finishes this screen.
 */
package com.jalmevan.meraadharjbp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Resultf extends AppCompatActivity {

    String req = null;
    String  resTxt1 = null;
    String  resTxt =null;
    String PREFS = "MyPrefs" ;
    private String request = null;

    ProgressDialog pd;

    private static final String SOAP_ACTION = "http://service.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultf);

        TextView tv1 = (TextView) findViewById(R.id.textView4);
        TextView tv = (TextView) findViewById(R.id.textView);

        Bundle bu= getIntent().getExtras();

        // With res = "123", the first view shows the label followed directly by 123, and the
        // second shows 123 alone.
        tv1.setText("आपका अनुरोध क्रमांक : "+bu.getString("res"));
        tv.setText(bu.getString("res"));


        Button bHome = (Button) findViewById(R.id.buttonhome);
        bHome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Resultf.this, HomeHnd.class);
                        startActivity(i);
                        // finish removes this confirmation from the back stack, so pressing Back
                        // on the home screen does not return here.
                        finish();
                    }
                }
        );

    }


}
