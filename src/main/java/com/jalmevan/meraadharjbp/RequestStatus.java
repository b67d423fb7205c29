/*
 * Shows the status, remark and file link of one request, read from the intent extras "statsrr",
 * "remarkrr" and "furlrr" that the status lookup puts in its Bundle. An empty status or remark is
 * replaced with Hindi placeholder text. When no link came, the download button and its label are
 * hidden. Otherwise the download button hands the link to an app that views URLs, and the home
 * button opens mainhome.
 */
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

    TextView statusText;
    TextView remarkText;
    TextView fileUrlText;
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
        statusText  = (TextView) findViewById(R.id.stu);
        remarkText  = (TextView) findViewById(R.id.remb);
        fileUrlText  = (TextView) findViewById(R.id.u);
        // A missing key makes getString return null, and setText(null) shows empty text, so the
        // emptiness checks below also cover extras that were never sent.
        Bundle bu= getIntent().getExtras();

        statusText.setText(bu.getString("statsrr"));
        remarkText.setText(bu.getString("remarkrr"));
        fileUrlText.setText(bu.getString("furlrr"));

        Button download = (Button) findViewById(R.id.dhind);

        // This checks the link view before any placeholder is written. The link view never gets a
        // placeholder, so empty here means no link was sent.
        if(TextUtils.isEmpty(fileUrlText.getText())){
            download.setVisibility(View.GONE);
            TextView tv1 = (TextView) findViewById(R.id.hnddwn);
            tv1.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(statusText.getText())){
            statusText.setText("कोई स्थिति नहीं मिली");
        }
        if(TextUtils.isEmpty(remarkText.getText())){
            remarkText.setText("कोई टिप्पणी नहीं मिली");
        }

        download.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This repeats the emptiness test, so a blank link shows a toast instead
                        // of building a view intent from an empty Uri.
                        if(TextUtils.isEmpty(fileUrlText.getText())){

                            Toast.makeText(RequestStatus.this,"no details found", Toast.LENGTH_LONG).show();

                        }else {
                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrlText.getText().toString()));
                            startActivity(browser);
                        }
                    }
                }
        );

        Button home = (Button) findViewById(R.id.bhomhind);

        home.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(RequestStatus.this, mainhome.class);

                        startActivity(i);
                    }
                }
        );

    }
}
