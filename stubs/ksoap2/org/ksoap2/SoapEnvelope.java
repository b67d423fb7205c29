/*
 * Stands in for ksoap2-android's org.ksoap2.SoapEnvelope, which no registry here serves: only the
 * members that the app's screens use.
 */
package org.ksoap2;

/** A SOAP envelope; the app asks for SOAP 1.1 only. */
public class SoapEnvelope {
    public static final int VER11 = 11;

    protected static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
}
