/*
 * Lets the user pick a request number saved on the device and fetch its status from a SOAP web
 * service. onCreate fills the spinner from the DatabaseHandler labels. The submit button passes
 * the chosen number to the getDetails task. That task shows a progress dialog and calls
 * GetRequestStatus in the background. It then reads STATUS, REMARK and FILE_URL from the returned
 * JSON array and opens RequestStatus with them as extras. The base URL comes from the "url" key in
 * the "MyPrefs" preferences, with a built-in fallback.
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

public class Requestpage extends AppCompatActivity {
    Spinner Respinner;
    Button submit4;
    public String imc_met;
    String req = null;
    String resTxt1 = null;
    String requestnocall = null;
    ProgressDialog pd;
    private String request;
    private getDetails GetDetails;
    /**
     * Used as the SOAP namespace of the request object and, with the method name appended, as the
     * SOAPAction value.
     */
    private static final String SOAP_ACTION = "http://service.example/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("  मेरा आधार ");
        getSupportActionBar().setIcon(R.mipmap.logoh);
        getWindow().setBackgroundDrawableResource(R.mipmap.bg2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request);


        Respinner =(Spinner)findViewById(R.id.Respinner);
        Respinner =(Spinner)findViewById(R.id.Respinner);
        submit4 =(Button) findViewById(R.id.btnsubRe);
        loadSpinnerData();
        Respinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection is only echoed in a toast; the submit handler reads the spinner
                // again itself.
                String requestnocall = Respinner.getSelectedItem().toString();
                Toast.makeText(getApplicationContext(), requestnocall, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem is null when the spinner has no entries, for example before any
                // request has been saved, so no lookup starts.
                if (Respinner.getSelectedItem() == null) return;
                String requestnocall = Respinner.getSelectedItem().toString();
                        new getDetails().execute(requestnocall);
            }
        });


    }

    /**
   * Loads the stored request numbers into the spinner.
   * */
    private void loadSpinnerData() {

        DatabaseHandler db = new DatabaseHandler(getApplicationContext());
// Spinner Drop down elements
        List<String> lables = db.getAllLabels();
// Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables);
// Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        Respinner.setAdapter(dataAdapter);
    }



    class getDetails extends AsyncTask<String, Void, Boolean> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Requestpage.this);
            pd.setMessage("प्रतीक्षा करे... ");
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if (isCancelled()) {
                return null;
            }
            boolean result = false;
            String requestNo = params[0];
            // The op query is appended to the configured base, so a base ending in
            // MainWebService.asmx becomes MainWebService.asmx?op=GetRequestStatus.
            String resTxt = call("GetRequestStatus", getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("url", "http://records.example/WebServices/MainWebService.asmx") + "?op=GetRequestStatus",new String[]{"reqNo"},new String[]{requestNo});
            System.out.println(resTxt);

            // When the call fails, call returns the exception message rather than null, so result
            // is usually true. That text then fails JSON parsing and is caught below, and no
            // status screen opens.
            if (resTxt != null) result = true;
            if (result) {
                    // A reply of "0" is treated as no record found: the user stays on this screen
                    // and only the dialog is dismissed.
                    if (resTxt==null || resTxt.equals("0"))  {
                    } else {
                        String status = null;
                        String remark = null;
                        String fileUrl = null;
                        try {
                            JSONArray objJson=new JSONArray(resTxt);

                            // Each pass overwrites the three values, so with two objects in the
                            // array the second object's fields are shown. An empty array leaves
                            // all three null, and the status screen then shows its placeholders.
                            for (int j = 0; j < objJson.length(); j++) {

                               JSONObject jobject = objJson.getJSONObject(j);
                                        status = jobject.getString("STATUS");
                                        remark = jobject.getString("REMARK");
                                        fileUrl = jobject.getString("FILE_URL");
                            }

                            Bundle bu = new Bundle();
                            bu.putString("statsrr",status);
                            bu.putString("remarkrr",remark);
                            bu.putString("furlrr",fileUrl);
                            Intent i = new Intent(Requestpage.this, RequestStatus.class);
                            i.putExtras(bu);
                            startActivity(i);
                        } catch (Exception e) {

                    e.printStackTrace();
                        }
                    }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread after doInBackground and closes the dialog opened in
            // onPreExecute.
            if (pd.isShowing())
                pd.dismiss();
        }

        /**
         * reqParam and reqValue are paired by index, so reqValue must be at least as long as
         * reqParam. Setting dotNet to true makes ksoap2 encode the request the way ASP.NET
         * services expect. The string form of the response is returned.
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
                resTxt1 = ex.getMessage();
            }
            return resTxt1;
        }
    }

}
