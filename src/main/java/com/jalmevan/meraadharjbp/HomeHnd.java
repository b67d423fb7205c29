/*
 * Hindi home screen with the same four choices as the English one. The first button shows a
 * centred long toast saying the service is temporarily closed. The others start Divyankpage,
 * Nuringpage and Requestpage with no extras. Only the nursing button is wired inside a try block.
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

public class HomeHnd extends AppCompatActivity {

    /**
     * Shadowed by locals of the same names in onCreate, so these fields are never assigned here.
     */
    Button akh,divk,nursing,req;
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindihome);

        Button akh = (Button) findViewById(R.id.hndakho);

        akh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The newline splits the apology and the notice onto two lines, and both are
                // centred below.
                Toast toast=Toast.makeText(HomeHnd.this,"क्षमा कीजिये ! \n" +
                        "यह सेवा अस्थायी रूप से बंद हैं !",Toast.LENGTH_LONG);

                TextView tv = ((TextView)toast.getView().findViewById(android.R.id.message));
                if( tv != null) tv.setGravity(Gravity.CENTER);

                toast.show();

            }
        });
        Button divk = (Button) findViewById(R.id.hnddivk);

        divk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent( HomeHnd.this,Divyankpage.class);
                startActivity(i);

            }
        });
        // Any exception while finding or wiring the nursing button is swallowed, so setup still
        // reaches the request button and the nursing button is left without an action.
        try {
            Button nursing = (Button) findViewById(R.id.hndNu);

            nursing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent ii = new Intent(HomeHnd.this, Nuringpage.class);
                    startActivity(ii);

                }
            });
        }catch (Exception e){}
        Button req = (Button) findViewById(R.id.hndREquest);

        req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent k = new Intent( HomeHnd.this,Requestpage.class);
                startActivity(k);

            }
        });

    }
}
