/*
 * Nursing form screen: it checks a name and a mobile number, then on a background task gets a
 * request number from a SOAP web service and sends six inputs under it with NursingAadharInsert.
 * The service address comes from the "MyPrefs" preferences key "url". An answer other than "0"
 * opens Resultf with the request number under key "res", saves that number through
 * DatabaseHandler.insertLabel and finishes this screen. The resTxt fields are shared by the task
 * and the activity.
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

public class Nuringpage extends AppCompatActivity {

    /**
     * Namespace of each request and prefix of the SOAPAction header, to which call() appends the
     * method name.
     */
    private static final String SOAP_ACTION = "http://soap-vendor.example/";

    EditText nu,adsnu,prsnu,mbnu,pnonu,aadharnu;
    Button submit3,reset3;
    ProgressDialog pd;
    String req = null;
    String resTxt1 = null;
    /**
     * Insert answer, where "0" means refused; only the insert call assigns it.
     */
    String resTxt=null;
    /**
     * Request number reused as reqNo and passed on to Resultf and the local database.
     */
    String resTxt2=null;
    String PREFS = "MyPrefs";
    SharedPreferences mPrefs;
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nursing);
        TextView tv1= (TextView) findViewById(R.id.textView6);
        // These locals shadow the fields, so the listeners capture them and the fields reset3 and
        // submit3 remain null.
        Button reset3=(Button)findViewById(R.id.btnRstNu);
        Button submit3=(Button)findViewById(R.id.btnsubNu);
        nu=(EditText)findViewById(R.id.nu);
        adsnu=(EditText)findViewById(R.id.adsnu);
        prsnu=(EditText)findViewById(R.id.prsnu);
        mbnu=(EditText)findViewById(R.id.mbnu);
        pnonu=(EditText)findViewById(R.id.pnonu);
        aadharnu=(EditText)findViewById(R.id.aadharnu);
        reset3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset empties all six inputs and nothing else.
                nu.setText("");
                adsnu.setText("");
                prsnu.setText("");
                mbnu.setText("");
                pnonu.setText("");
                aadharnu.setText("");
            }
        });
        submit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first failing check and focuses that field.
                if (view.equals(submit3)) {
                    if (TextUtils.isEmpty(nu.getText())) {
                        nu.setError("कृप्या अपना नाम दर्ज करें");
                        nu.requestFocus();
                        return;
                    }

                    // The mobile needs at least 10 characters, so a length of 9 or less is
                    // rejected. Phone, address, contact person and the last field are not checked
                    // and may be sent empty.
                    if (mbnu.getText().length() <= 9) {
                        mbnu.setError("कृप्या अपना मोबाइल नंबर दर्ज करें");
                        mbnu.requestFocus();
                        return;
                    }

                }
                // A fresh task per click, since an AsyncTask instance runs only once.
                new getDetails().execute();

            }
        });

    }

    class getDetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Nuringpage.this);
            pd.setMessage("प्रतीक्षा करे.... ");
            pd.show();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            //This will Call The the Web Service Defined In 'call' Method and it will give Response'
            if (isCancelled()) return null;
            // Becomes true whenever resTxt is non-null, including an answer of "0".
            boolean success=false;
            {
                nu = (EditText) findViewById(R.id.nu);
                adsnu= (EditText) findViewById(R.id.adsnu);
                prsnu= (EditText) findViewById(R.id.prsnu);
                mbnu= (EditText) findViewById(R.id.mbnu);
                pnonu= (EditText) findViewById(R.id.pnonu);
                aadharnu= (EditText) findViewById(R.id.aadharnu);


                // userid and password are both sent as null values.
                String reqParam[] = {"userid", "password"};
                String reqValue[] = {null, null};

                resTxt2 = call("GetRequestNo", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "https://records.example/WebServices/MainWebService.asmx") + "?op=GetRequestNo", reqParam, reqValue);

                System.out.println(resTxt2);
                // call() returns null on failure, so a non-null value here is a request number.
                if (resTxt2!=null) {
                    // Names and values pair by index; the childCount parameter takes the text of
                    // the aadharnu field.
                    String reqParam1[] = {"reqNo", "name","contactPerson","mobile","phone","address","childCount"};
                    String reqValue1[] = {resTxt2, nu.getText().toString(),prsnu.getText().toString(), mbnu.getText().toString(),pnonu.getText().toString(), adsnu.getText().toString(),aadharnu.getText().toString()};
                    resTxt = call("NursingAadharInsert", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "https://records.example/WebServices/MainWebService.asmx") + "?op=NursingAadharInsert", reqParam1, reqValue1);
                     System.out.println(resTxt);
                }
                else
                    runOnUiThread(new Runnable() {
                        // Runs on the UI thread, because a toast cannot be shown from the
                        // background thread.
                        public void run() {
                            Toast.makeText(Nuringpage.this, "Please Try again...",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                if(resTxt!=null)
                    success = true;

                 // For example, an answer of "0" skips the hand-off, and the form stays open with
                 // no message.
                 if (success &&(!(resTxt).equals("0"))) {
                    try {
                        //starting new Activity|
                        Bundle bu= new Bundle();
                        // Resultf gets the request number rather than the insert answer.
                        bu.putString("res",resTxt2);
                        Intent i=new Intent( Nuringpage.this,Resultf.class);
                        i.putExtras(bu);
                        startActivity(i);
                        // Saved locally only after Resultf has been started; finish then closes
                        // the form.
                        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                        db.insertLabel(resTxt2);
                        finish();

                    } catch (Exception e) {
                        // A failure here sets resTxt to "error" but leaves success true.
                        e.printStackTrace();
                        resTxt = "error";
                    }
                }

            }

            return success;
        }
        @Override
        protected void onPostExecute(Boolean result) {

            // Closed on every outcome; the result is ignored.
            if (pd.isShowing()) {
                pd.dismiss();
            }

        }
        //This method is used for calling Web Service and to get Response From it
        public String call(String methodName, String URL, String[] reqParam, String[] reqValue) {
            try {
                SoapObject request = new SoapObject(SOAP_ACTION, methodName);
                int i = 0;
                // If reqValue is shorter than reqParam, the call throws inside the try and returns
                // null.
                while (i < reqParam.length) {
                    request.addProperty(reqParam[i], reqValue[i]); //Given Argument by Giving variable of element <parName>string</parName>
                    i++;
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Serializes the request in the form that ASP.NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                androidHttpTransport.call(SOAP_ACTION + methodName, envelope);
                // A null response makes toString throw, which ends in a null result.
                Object response = envelope.getResponse();
                resTxt1 = response.toString();
            } catch (Exception ex) {
                // Failures return null. The shared field keeps the last call's outcome.
                resTxt1 = null;
            }
            return resTxt1;
        }

    }
}
