/*
 * Lets the user pick a saved request number and look up its status through a SOAP web service. The
 * spinner is filled from DatabaseHandler labels when the screen is created. Choosing an item only
 * shows it in a toast; Submit reads the current choice and passes it to a background task. That
 * task calls GetRequestStatus, reads STATUS, REMARK and FILE_URL from the JSON reply and opens
 * RequestStatuse with them.
 */
package com.jalmevan.meraadharjbp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class engreqpage extends AppCompatActivity {
    Button submit4;
    private String request;
    Spinner Respinner;
    String req = null;
    String resTxt1 = null;
    ProgressDialog pd;
    Button ReSub,RequestengaRe;
    String requestnocall = null;
    public String imc_met;
    private static final String SOAP_ACTION = "http://soap.example/";

    private getDetails GetDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.engrequest);


        Respinner = (Spinner)findViewById(R.id.spinner);

        Respinner = (Spinner)findViewById(R.id.spinner);
        // loadSpinnerData uses the Respinner field, so the spinner must be looked up first.
        loadSpinnerData();

        Respinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This local is only shown in a toast; the field of the same name is not set.
                String requestnocall= Respinner.getSelectedItem().toString();
                Toast.makeText(getApplicationContext(),requestnocall,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button submit4 = (Button)findViewById(R.id.EbtnsubRe);
        submit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved labels the spinner has no selection, so the tap does nothing.
                if (Respinner.getSelectedItem() == null) return;
                String requestnocall= Respinner.getSelectedItem().toString();
                // The chosen request number reaches doInBackground as params[0].
                new getDetails().execute(requestnocall);
            }
        });
    }
    /**
     * Loads every label from the local database into the spinner in the order returned; an empty
     * list leaves the spinner empty.
     */
    private void loadSpinnerData() {
        // database handler
        DatabaseHandler db = new DatabaseHandler(getApplicationContext());

        // Spinner Drop down elements
        List<String> lables = db.getAllLabels();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        Respinner.setAdapter(dataAdapter);
    }

    /**
     * Runs the status lookup for the request number it is given and, on a usable reply, opens the
     * status screen.
     */
    class getDetails extends AsyncTask<String,Void,Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(engreqpage.this);
            pd.setMessage("Please wait... ");
            pd.show();
        }

        protected Boolean doInBackground(String... params) {

            Boolean result;
            if(isCancelled()) {
                result = null;
            }
            else {
                result = false;

                String requestNo,status=null,remark=null,fileUrl=null;
                requestNo= params[0];

                String reqParam[] = {"reqNo"};
                String reqValue[] = {requestNo
                };

                // Uses the same "MyPrefs" preferences and "url" key as the nursing form, so both
                // screens talk to the same configured service.
                String resTxt = call("GetRequestStatus", getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("url", "http://uid.service.example/WebServices/MainWebService.asmx") + "?op=GetRequestStatus", reqParam, reqValue);
                System.out.println(resTxt);
                // On failure call returns the exception message, so any non-null message also
                // makes result true. That text then fails to parse as a JSON array and is caught
                // below, so no screen opens.
                if (resTxt !=null) {
                    result = true;
                }
                if (result) {
                    if(!resTxt.equals("0"))
                    {
                        try {
                            // The reply must be a JSON array of objects with STATUS, REMARK and
                            // FILE_URL. The loop keeps only the last object's values; with two
                            // entries, the second one's values are sent. An empty array sends
                            // three nulls. A missing key throws and is caught, so no screen opens.
                            JSONArray objJson = new JSONArray(resTxt);
                            for (int j = 0; j < objJson.length(); j++)
                            {
                                JSONObject jobject  = objJson.getJSONObject(j);
                                status = jobject.getString("STATUS");
                                remark = jobject.getString("REMARK");
                                fileUrl = jobject.getString("FILE_URL");
                            }
                            Bundle bu = new Bundle();
                            bu.putString("statsrr",status);
                            bu.putString("remarkrr",remark);
                            bu.putString("furlrr",fileUrl);
                            // RequestStatuse receives the values under the keys "statsrr",
                            // "remarkrr" and "furlrr".
                            Intent i = new Intent(engreqpage.this, RequestStatuse.class);
                            i.putExtras(bu);
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return result;
        }

        protected void onPostExecute(Boolean result) {
            // Dismissed on the main thread whatever the lookup returned.
            if (pd.isShowing()){
                pd.dismiss();
            }

        }

        /**
         * Builds and posts a SOAP 1.1 request the same way as the nursing form's call.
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

                // Unlike the nursing form, a failure returns the exception's message, which may
                // itself be null, instead of always returning null.
                resTxt1 = e.getMessage();

            }
            return resTxt1;
        }
    }
}
