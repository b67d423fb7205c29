/*
 * Collects a name, address, contact person, mobile, phone and one more field, then submits them to
 * a SOAP web service in two calls on a background task. The first call asks the service for a new
 * request number, and the second sends that number together with the form fields. When the second
 * reply is anything but "0", the screen opens Resultfeng with the request number, saves the number
 * through DatabaseHandler and closes itself. Each endpoint is the "url" value from the "MyPrefs"
 * preferences (or a built-in default) plus "?op=" and the operation name. The progress dialog
 * field `pd` is created in onPreExecute and dismissed in onPostExecute.
 */
package com.jalmevan.meraadharjbp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class engnursingpage extends AppCompatActivity {
    SharedPreferences mPrefs;

    Button ResetengNu,SubengNu;
    EditText Enu,Eadsnu,Eprsnu,Embnu,Epnonu,Eaadharnu;
    ProgressDialog pd;
    String req=null;
    String resTxt1 = null;
    private static final String SOAP_ACTION = "http://soap.example/";
    String resTxt=null;
    String PREFS = "MyPrefs";

    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endnursing);

        TextView tv =(TextView)findViewById(R.id.engtextView6);

        final Button ResetengNu =(Button)findViewById(R.id.EbtnRstNu);
        Enu = (EditText)findViewById(R.id.Enu);
        Eadsnu = (EditText)findViewById(R.id.Eadsnu);
        Eprsnu = (EditText)findViewById(R.id.Eprsnu);
        Embnu = (EditText)findViewById(R.id.Embnu);
        Epnonu = (EditText)findViewById(R.id.Epnonu);
        Eaadharnu = (EditText)findViewById(R.id.Eaadharnu);
        // Reset only clears all six inputs; it sends nothing and keeps no other state.
        ResetengNu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Enu.setText("");
                Eadsnu.setText("");
                Eprsnu.setText("");
                Embnu.setText("");
                Epnonu.setText("");
                Eaadharnu.setText("");
            }
        });

        final Button SubengNu = (Button)findViewById(R.id.EbtnsubNu);
        SubengNu.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Name must be non-empty, and mobile must have at least 10 characters: "98765" (5)
                // is rejected by the length <= 9 test, while any 10-character text passes. Only
                // the length is checked, not the digits.
                if(v.equals(SubengNu)){
                    if (TextUtils.isEmpty(Enu.getText())) {
                        Enu.setError("Please Enter Your Name");
                        Enu.requestFocus();
                        return ;
                    }
                    if(v.equals(SubengNu)) {
                        if (Embnu.getText().length()<=9) {
                            Embnu.setError("Please Enter Your Mobile Number");
                            Embnu.requestFocus();
                            return;
                        }
                    }
                }
                // A new task object is built on each tap because an AsyncTask instance can be
                // executed only once.
                new getDetails().execute();
            }
        });
    }
    /**
     * Runs the request-number call and then the insert call, and decides whether to move on to the
     * result screen.
     */
    class getDetails extends AsyncTask<String,Void,Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(engnursingpage.this);
            pd.setMessage("Please Wait... ");
            pd.show();
        }
        protected Boolean doInBackground(String... params) {
            Boolean result;
            // A task cancelled before it starts returns null and makes no calls.
            if(isCancelled()) {
                result = null;
            }
            else {
                result = false;

                Enu = (EditText) findViewById(R.id.Enu);
                Eadsnu = (EditText) findViewById(R.id.Eadsnu);
                Eprsnu = (EditText) findViewById(R.id.Eprsnu);
                Embnu = (EditText) findViewById(R.id.Embnu);
                Epnonu = (EditText) findViewById(R.id.Epnonu);
                Eaadharnu = (EditText) findViewById(R.id.Eaadharnu);

                // GetRequestNo is sent with both properties present but with null values.
                String reqParam[] = {"userid",
                        "password"};
                String reqValue[] = {null,
                        null};

                // Its reply is used as-is as the request number in the insert call and is also
                // what gets shown on the result screen and saved.
                String resTxt2 = call("GetRequestNo", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "http://uid.service.example/WebServices/MainWebService.asmx") + "?op=GetRequestNo", reqParam, reqValue);
                System.out.println(resTxt2);
                // The insert is attempted only when a request number came back; otherwise a toast
                // is posted through runOnUiThread, because doInBackground runs off the main
                // thread.
                if (resTxt2 != null) {

                    String reqParam1[] = {"reqNo",
                            "name",
                            "contactPerson",
                            "mobile",
                            "phone",
                            "address",
                            "childCount"
                    };

                    // call pairs names and values by index, so this order must match reqParam1;
                    // the text of the last input field is sent under "childCount".
                    String reqValue1[] = {resTxt2,
                            Enu.getText().toString(),
                            Eprsnu.getText().toString(),
                            Embnu.getText().toString(),
                            Epnonu.getText().toString(),
                            Eadsnu.getText().toString(),
                            Eaadharnu.getText().toString()
                    };

                     resTxt = call("NursingAadharInsert", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "http://uid.service.example/WebServices/MainWebService.asmx") + "?op=NursingAadharInsert", reqParam1, reqValue1);
                    System.out.println(resTxt);

                } else {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(engnursingpage.this, "Please Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                if (resTxt != null) {
                    result = true;
                }

                if (result) {

                    // A reply of "0" counts as a rejected insert: the task still returns true but
                    // stays on this screen. A reply such as "15" opens Resultfeng with "res" set
                    // to the request number, not to the "15".
                    if (!resTxt.equals("0")) {
                        try {
                            Bundle bu = new Bundle();
                            bu.putString("res", resTxt2);
                            Intent i = new Intent(engnursingpage.this, Resultfeng.class);
                            i.putExtras(bu);
                            startActivity(i);
                            // The request number is saved locally as a label after the result
                            // screen is started.
                            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                            db.insertLabel(resTxt2);
                            // Finishing removes the form from the back stack, so Back from the
                            // result screen does not return to it.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while opening the next screen or saving is only printed;
                            // result stays true.
                            resTxt = "error";

                        }
                    }
                }
            }
            return result;
        }

        protected void onPostExecute(Boolean result) {

            // onPostExecute runs on the main thread, so the dialog can be dismissed here whatever
            // the result was.
            if (pd.isShowing()) {
                pd.dismiss();
            }

        }

        /**
         * Builds a SOAP 1.1 request in the service namespace with one property per name/value
         * pair, sets the .NET-style encoding flag and posts it to URL with the namespace plus
         * method name as the action. It returns the response's text, or null if anything throws,
         * such as a network error, a SOAP fault or a null response.
         */
        public String call(String methodName, String URL, String[] reqParam, String[] reqValue) {
            try {

                final SoapObject request = new SoapObject(SOAP_ACTION, methodName);
                for (int i = 0; i < reqParam.length; i++) {
                    request.addProperty(reqParam[i], reqValue[i]);
                }
                final SoapSerializationEnvelope envelope
                        = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                final HttpTransportSE androidHttpTransport
                        = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION + methodName, envelope);
                Object response  = envelope.getResponse();
                resTxt1 = response.toString();

            } catch (Exception e) {

                resTxt1 = null;

            }
            return resTxt1;
        }
    }

}
