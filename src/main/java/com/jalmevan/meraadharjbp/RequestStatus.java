package com.jalmevan.meraadharjbp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class RequestStatus extends AppCompatActivity {

    TextView et1;
    TextView et2;
    TextView et3;
    TextView et4;
    String s1=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requeststatus);
        et1  = (TextView) findViewById(R.id.stu);
        et2  = (TextView) findViewById(R.id.remb);
        et3  = (TextView) findViewById(R.id.u);
        Bundle bu= getIntent().getExtras();

        et1.setText(bu.getString("statsrr"));
        et2.setText(bu.getString("remarkrr"));
        et3.setText(bu.getString("furlrr"));

        Button d = (Button) findViewById(R.id.dhind);

        if(TextUtils.isEmpty(et3.getText())){
            d.setVisibility(View.GONE);
            TextView tv1 = (TextView) findViewById(R.id.hnddwn);
            tv1.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(et1.getText())){
            et1.setText("कोई स्थिति नहीं मिली");
        }
        if(TextUtils.isEmpty(et2.getText())){
            et2.setText("कोई टिप्पणी नहीं मिली");
        }

        d.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(et3.getText())){

                            Toast.makeText(RequestStatus.this,"no details found", Toast.LENGTH_LONG).show();

                        }else {
                            Intent hmm = new Intent(Intent.ACTION_VIEW, Uri.parse(et3.getText().toString()));
                            startActivity(hmm);
                        }
                    }
                }
        );

        Button h = (Button) findViewById(R.id.bhomhind);

        h.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent hm = new Intent(RequestStatus.this, mainhome.class);

                        startActivity(hm);
                    }
                }
        );

    }
}
