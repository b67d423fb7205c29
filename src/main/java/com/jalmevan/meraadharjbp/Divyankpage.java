/*
 * Collects a name, contact person, address and one or two mobile numbers, checks them, then on a
 * background task asks a SOAP web service for a request number and submits the form under that
 * number. Both service calls go through call(), which takes its base address from the "MyPrefs"
 * preferences key "url". When the insert answers with anything but "0", the request number is
 * passed to Resultf under key "res" and saved through DatabaseHandler.insertLabel, and this screen
 * finishes. The resTxt fields are shared by the task and the activity and keep their values
 * between runs.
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

public class Divyankpage extends AppCompatActivity {
    /**
     * Namespace of every SOAP request and prefix of the SOAPAction header, since call() appends
     * the method name to it.
     */
    private static final String SOAP_ACTION = "http://soap-vendor.example/";


    ProgressDialog pd;
    EditText namedivyank, prDivyank, adsDivyank, mmb1Divyank, mb2divyank;
    Button submit2, reset2;
    String req = null;
    /**
     * Raw text of the latest call() result, or null after a failure; both service calls write it.
     */
    String resTxt1 = null;
    /**
     * Request number from GetRequestNo, reused as reqNo for the insert and as the value handed to
     * Resultf and the local database.
     */
    String resTxt2 = null;
    /**
     * Answer of the insert call, the only call here that assigns it; the value "0" is treated as a
     * refusal.
     */
    String resTxt = null;
    String PREFS = "MyPrefs";
    SharedPreferences mPrefs;
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divyank);
        TextView tv1 = (TextView)findViewById(R.id.textView5);
        // These locals shadow the fields of the same names, so the listeners capture the locals
        // and the fields reset2 and submit2 stay null.
        Button reset2=(Button)findViewById(R.id.btnRstDivyank);
        Button submit2=(Button)findViewById(R.id.btnsubDivyank);
        namedivyank=(EditText)findViewById(R.id.namedivyank);
        prDivyank=(EditText)findViewById(R.id.prDivyank);
        adsDivyank=(EditText)findViewById(R.id.adsDivyank);
        mmb1Divyank=(EditText)findViewById(R.id.mmb1Divyank);
        mb2divyank=(EditText)findViewById(R.id.mb2divyank);
        reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears only the five inputs; it does not touch a running submission or
                // stored results.
                namedivyank.setText("");
                prDivyank.setText("");
                adsDivyank.setText("");
                mmb1Divyank.setText("");
                mb2divyank.setText("");
            }
        });
        submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failing field, which gets an error
                // message and the focus.
                if (view.equals(submit2)) {
                    if (TextUtils.isEmpty(namedivyank.getText())) {
                        namedivyank.setError("कृप्या अपना नाम दर्ज करें");
                        namedivyank.requestFocus();
                        return;
                    }

                    // The primary mobile needs at least 10 characters: for example "98765" (length
                    // 5) is rejected, while any 10-character entry passes, because the content is
                    // not checked for digits.
                    if (mmb1Divyank.getText().length() <= 9) {
                        mmb1Divyank.setError("कृप्या  अपना वैध मोबाइल नंबर दर्ज  करें !");
                        mmb1Divyank.requestFocus();
                        return;
                    }
                    // The second mobile is optional: empty passes, but any entry shorter than 10
                    // characters is rejected like the first.
                    if (!TextUtils.isEmpty(mb2divyank.getText())) {
                        if(mb2divyank.getText().length() <= 9) {
                            mb2divyank.setError("कृप्या  अपना वैध मोबाइल नंबर दर्ज  करें !");
                            mb2divyank.requestFocus();
                            return;
                        }
                    }
                }
                // A new task instance is made per click because an AsyncTask can be executed only
                // once.
                new getDetails().execute();

            }
        });
    }
    /**
     * onPreExecute shows a progress dialog on the UI thread, doInBackground makes both service
     * calls and the hand-off, and onPostExecute closes the dialog.
     */
    class getDetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Divyankpage.this);
            pd.setMessage("प्रतीक्षा करे... ");
            pd.show();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            //This will Call The the Web Service Defined In 'call' Method and it will give Response'
            if (isCancelled()) return null;
            // Returned to onPostExecute; it becomes true as soon as resTxt is non-null, even when
            // the answer is "0".
            boolean success=false;
            {
                namedivyank = (EditText) findViewById(R.id.namedivyank);
                prDivyank= (EditText) findViewById(R.id.prDivyank);
                adsDivyank= (EditText) findViewById(R.id.adsDivyank);
                mmb1Divyank= (EditText) findViewById(R.id.mmb1Divyank);
                mb2divyank= (EditText) findViewById(R.id.mb2divyank);

                // GetRequestNo is sent with userid and password properties whose values are both
                // null.
                String reqParam[] = {"userid", "password"};
                String reqValue[] = {null, null};

                // The base URL falls back to a built-in default when the preference is missing,
                // and "?op=" plus the method name is appended.
                resTxt2 = call("GetRequestNo", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "https://records.example/WebServices/MainWebService.asmx") + "?op=GetRequestNo", reqParam, reqValue);

                System.out.println(resTxt2);
                // call() returns null on failure, so a non-null value here is a request number.
                if (resTxt2!=null) {
                    // Names and values are paired by index, so both arrays must keep the order
                    // reqNo, name, contactPerson, mob1, mob2, address.
                    String reqParam1[] = {"reqNo", "name", "contactPerson", "mob1", "mob2", "address"};
                    String reqValue1[] = {resTxt2, namedivyank.getText().toString(), prDivyank.getText().toString(), mmb1Divyank.getText().toString(), mb2divyank.getText().toString(), adsDivyank.getText().toString()};
                    resTxt = call("DisabledAadharInsert", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "https://records.example/WebServices/MainWebService.asmx") + "?op=DisabledAadharInsert", reqParam1, reqValue1);
                    System.out.println(resTxt);
                }
                else
                    runOnUiThread(new Runnable() {
                        // Toasts must be shown on the UI thread, so the retry message is posted
                        // there from the background thread.
                        public void run() {
                            Toast.makeText(Divyankpage.this, "Please Try again...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

                if(resTxt!=null)
                    success = true;
                // Only a non-null answer other than "0" moves on; an answer of "0" leaves the user
                // on this form after the dialog closes, with no message.
                if (success &&(!(resTxt).equals("0"))) {
                    try {
                        //starting new Activity|
                        Bundle bu= new Bundle();
                        // Resultf receives the request number, not the insert answer, under key
                        // "res".
                        bu.putString("res",resTxt2);
                        Intent i=new Intent( Divyankpage.this,Resultf.class);
                        i.putExtras(bu);
                        startActivity(i);
                        // The request number is stored locally after Resultf has been started, and
                        // finish then removes this form from the back stack.
                        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                        db.insertLabel(resTxt2);
                        finish();
                    } catch (Exception e) {
                        // A failure while starting Resultf or saving sets resTxt to "error" but
                        // leaves success true.
                        e.printStackTrace();
                        resTxt = "error";
                    }
                }
            }

            return success;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is closed whatever the outcome; result is not read here.
            if (pd.isShowing()) {
                pd.dismiss();
            }

        }
        //This method is used for calling Web Service and to get Response From it
        public String call(String methodName, String URL, String[] reqParam, String[] reqValue) {
            // Builds one SOAP 1.1 request for methodName with one property per reqParam entry,
            // posts it to URL and returns the response as text.
            try {
                SoapObject request = new SoapObject(SOAP_ACTION, methodName);
                int i = 0;
                // reqValue must be at least as long as reqParam; a shorter array throws inside the
                // try, and the call then yields null.
                while (i < reqParam.length) {
                    request.addProperty(reqParam[i], reqValue[i]); //Given Argument by Giving variable of element <parName>string</parName>
                    i++;
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 serialize the request in the form that ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                androidHttpTransport.call(SOAP_ACTION + methodName, envelope);
                // A missing response makes toString throw, and the catch turns that into null.
                Object response = envelope.getResponse();
                resTxt1 = response.toString();

            } catch (Exception ex) {
                // On any failure null is returned instead.
                // resTxt1 is a shared field, so it holds the last call's outcome.
                resTxt1 = null;
            }
            return resTxt1;
        }

    }
}
