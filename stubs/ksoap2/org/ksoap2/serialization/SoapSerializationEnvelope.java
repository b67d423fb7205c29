/*
 * Stands in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope, which no
 * registry here serves: only the members that the app's screens use, plus the writing and reading
 * of the envelope that HttpTransportSE asks of it.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the properties take the method's namespace. */
    public boolean dotNet;

    private SoapObject bodyOut;
    private String response;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The text of the first child of the response element, once a call has been made. */
    public Object getResponse() {
        return response;
    }

    /** The request as SOAP 1.1 XML. */
    public String toXml() {
        String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI)
                .append("\"><soap:Body><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(bodyOut.namespace)).append("\">");
        for (int i = 0; i < bodyOut.propertyNames.size(); i++) {
            String name = bodyOut.propertyNames.get(i);
            Object value = bodyOut.propertyValues.get(i);
            if (value == null) {
                xml.append('<').append(name).append(" xsi:nil=\"true\" />");
            } else {
                xml.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads an answer; a SOAP Fault becomes an IOException with its faultstring. */
    public void parseResponse(InputStream in) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
        Element answer = firstElement(document.getElementsByTagNameNS(ENV, "Body").item(0));
        if (answer == null) {
            throw new IOException("No SOAP body in the answer");
        }
        if (ENV.equals(answer.getNamespaceURI()) && "Fault".equals(answer.getLocalName())) {
            Node fault = answer.getElementsByTagName("faultstring").item(0);
            throw new IOException(fault == null ? "SOAP Fault" : fault.getTextContent());
        }
        Element result = firstElement(answer);
        response = result == null ? null : result.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
