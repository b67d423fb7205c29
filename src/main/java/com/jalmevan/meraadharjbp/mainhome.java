/*
 * Shows a start screen with two buttons: btnHindi opens HomeHnd and btneng opens HomeEng, each
 * through a plain explicit intent with no extras.
 */
package com.jalmevan.meraadharjbp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class mainhome extends AppCompatActivity {
    /**
     * The action bar title and icon are set before super.onCreate and setContentView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homemain);

        final Button hin = (Button)findViewById(R.id.btnHindi);
        hin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so Back from either home screen returns here.
                Intent ii = new Intent(mainhome.this,HomeHnd.class);
                startActivity(ii);
            }
        });
        final Button eng = (Button)findViewById(R.id.btneng);
        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mainhome.this,HomeEng.class);
                startActivity(i);
            }
        });
    }
}
