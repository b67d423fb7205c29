/*
 * English home screen that routes to the English forms. The first button only shows a centred long
 * toast saying the service is unavailable. The other three each start one activity,
 * engdivyankpage, engnursingpage or engreqpage, with no extras.
 */
package com.jalmevan.meraadharjbp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class HomeEng extends AppCompatActivity {

    /**
     * These fields are shadowed by locals of the same names in onCreate and are not assigned
     * anywhere here.
     */
    Button Eakh,Edivk,Enursing,Erequest;
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.englishhome);

        Button Eakh = (Button) findViewById(R.id.engAkho);

        Eakh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast toast=Toast.makeText(HomeEng.this,"Sorry ! \n " +
                        "This service is Temporary not available. ",Toast.LENGTH_LONG);

                // The toast's message view is found by the platform id so its text can be centred;
                // if that view is not found, the null check skips centring and the toast still
                // shows.
                TextView tv = ((TextView)toast.getView().findViewById(android.R.id.message));
                if( tv != null) tv.setGravity(Gravity.CENTER);

                toast.show();

            }
        });

        Button Edivk = (Button) findViewById(R.id.btnengDivyank);

        Edivk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No extras are passed, and each tap starts a fresh instance on top of this
                // screen.
                Intent i = new Intent( HomeEng.this,engdivyankpage.class);
                startActivity(i);

            }
        });
        Button Enursing = (Button) findViewById(R.id.btn3engNu);

        Enursing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent( HomeEng.this,engnursingpage.class);
                startActivity(i);

            }
        });
        Button Erequest = (Button) findViewById(R.id.btn4engRe);
        Erequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent k = new Intent( HomeEng.this,engreqpage.class);
                startActivity(k);

            }
        });

    }
}
