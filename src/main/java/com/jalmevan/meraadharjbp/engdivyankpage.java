/*
 * Collects a name, a contact person, an address and up to two mobile numbers in English, and
 * registers them with a SOAP web service. Submit validates the fields on the UI thread. The
 * getDetails task then asks GetRequestNo for a new request number and, if one came back, sends it
 * with the form values to DisabledAadharInsert. When the insert returns anything other than "0",
 * the number is shown on Resultfeng and saved through DatabaseHandler, where the status lookup
 * spinner reads it. Reset clears all five inputs.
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

public class engdivyankpage extends AppCompatActivity {

    EditText Enamedivyank;
    EditText EprDivyank;
    EditText EadsDivyank;
    EditText Emmb1Divyank;
    EditText Emb2divyank;
    Button Esubmit2;
    Button Ereset2;
    String req = null;
    String resTxt1 = null;
    String resTxt = null;
    String PREFS = "MyPrefs";
    SharedPreferences mPrefs;
    ProgressDialog pd;
    private static final String SOAP_ACTION = "http://service.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.engdivyank);

        TextView view=(TextView) findViewById(R.id.engtextView5);

        final Button Ereset1 = (Button) findViewById(R.id.EbtnRstDivyank);
        final Button Esubmit2 = (Button) findViewById(R.id.EbtnsubDivyank);

        Enamedivyank=(EditText)findViewById(R.id.Enamedivyank);
        EprDivyank=(EditText)findViewById(R.id.EprDivyank);
        EadsDivyank=(EditText)findViewById(R.id.EadsDivyank);
        Emmb1Divyank=(EditText)findViewById(R.id.Emmb1Divyank);
        Emb2divyank=(EditText) findViewById(R.id.Emb2divyank);

        Ereset1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Enamedivyank.setText("");
                        EprDivyank.setText("");
                        EadsDivyank.setText("");
                        Emmb1Divyank.setText("");
                        Emb2divyank.setText("");

                    }

                }
        );



        Esubmit2.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The checks stop at the first failure, set an error on that field and
                        // focus it. The name must not be empty and the first mobile needs at least
                        // 10 characters. The second mobile is optional, but if it is given it also
                        // needs 10. For example, "98765" in either mobile field is rejected
                        // because it has only 5 characters.
                        if (v.equals(Esubmit2)) {
                            if (TextUtils.isEmpty(Enamedivyank.getText())) {

                                Enamedivyank.setError("Please Enter Your Name");
                                Enamedivyank.requestFocus();
                                return;

                            } else if (!(Emmb1Divyank.getText().length() > 9)) {
                                Emmb1Divyank.setError("Please Enter Your mobile no !");
                                Emmb1Divyank.requestFocus();

                                return;
                            } else if (!TextUtils.isEmpty(Emb2divyank.getText())) {
                                if (!(Emb2divyank.getText().length() > 9)) {
                                    Emb2divyank.setError("Please Enter Your mobile no !");
                                    Emb2divyank.requestFocus();

                                    return;
                                }
                            }
                        }

                        // Reached only when every check passes. The task reads the inputs itself,
                        // so no parameters are passed.
                        new getDetails().execute();
                    }
                }
        );

    }

    class getDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(engdivyankpage.this);
            pd.setMessage("Please Wait... ");
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            if (isCancelled()) {
                return null;
            }
            boolean result = false;
            {
                // These lines look up the same five views by id again; their current text becomes
                // the insert parameters below.
                Enamedivyank = (EditText) findViewById(R.id.Enamedivyank);
                EprDivyank = (EditText) findViewById(R.id.EprDivyank);
                EadsDivyank = (EditText) findViewById(R.id.EadsDivyank);
                Emmb1Divyank = (EditText) findViewById(R.id.Emmb1Divyank);
                Emb2divyank = (EditText) findViewById(R.id.Emb2divyank);

                // GetRequestNo is sent userid and password properties with null values. Its reply
                // text is the new request number used for the rest of this run.
                String[] reqParam = new String[]{"userid", "password"};
                String[] reqValue = new String[]{null, null};
                String resTxt2 = call("GetRequestNo", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "http://records.example/WebServices/MainWebService.asmx") + "?op=GetRequestNo", reqParam, reqValue);
                System.out.println(resTxt2);

                // call returns null on any exception, so null here means no number was obtained.
                // The toast is posted with runOnUiThread because this code runs on the task's
                // worker thread.
                if (resTxt2 != null) {
                    String[] reqParam1 = new String[]{"reqNo", "name", "contactPerson", "mob1", "mob2", "address"};
                    // Values match names by index, so the second mobile and the address must stay
                    // in the fifth and sixth slots.
                    String[] reqValue1 = new String[]{resTxt2, Enamedivyank.getText().toString(), EprDivyank.getText().toString(), Emmb1Divyank.getText().toString(), Emb2divyank.getText().toString(), EadsDivyank.getText().toString()};

                    resTxt = call("DisabledAadharInsert", getSharedPreferences(PREFS, MODE_PRIVATE).getString("url", "http://records.example/WebServices/MainWebService.asmx") + "?op=DisabledAadharInsert", reqParam1, reqValue1);
                    System.out.println(resTxt);
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(engdivyankpage.this, "Please Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // result only reports that the insert returned text; a "0" reply still makes it
                // true but opens nothing.
                if (resTxt != null) result = true;

                if (result) {

                    if (resTxt==null || resTxt.equals("0"))  {
                    } else {

                            try {
                                Bundle bu = new Bundle();
                                // The confirmation shows resTxt2, the number from GetRequestNo,
                                // not the insert reply.
                                bu.putString("res", resTxt2);
                                Intent i = new Intent(engdivyankpage.this, Resultfeng.class);
                                i.putExtras(bu);
                                startActivity(i);
                                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                                // Storing the number is what makes it selectable later in the
                                // request status spinner. finish then removes this form from the
                                // back stack.
                                db.insertLabel(resTxt2);
                                finish();

                            } catch (Exception e) {

                                e.printStackTrace();
                                resTxt="error";
                            }

                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Called on the UI thread once doInBackground returns, whether or not the insert
            // succeeded.
            if (pd.isShowing())
                pd.dismiss();
        }

        /**
         * Builds the same SOAP 1.1 request as the status lookup's call, with names and values
         * paired by index. Here any exception gives null instead of the exception message, and the
         * null checks above rely on that.
         */
        public String call(String methodName, String URL, String[] reqParam, String[] reqValue) {
            SoapObject request;
            try
            {
                request = new SoapObject(SOAP_ACTION, methodName);
                for (int i = 0; i < reqParam.length; i++) {
                    request.addProperty(reqParam[i], reqValue[i]);
                }
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION + methodName, envelope);
                Object response = envelope.getResponse();

                resTxt1 = response.toString();


            }
            catch (Exception ex)
            {
                resTxt1 = null;
            }
            return resTxt1;
        }
    }


}
