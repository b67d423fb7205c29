/*
 * Stands in for ksoap2-android's org.ksoap2.serialization.SoapObject, which no registry here
 * serves: only the members that the app's screens use.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** The method call that goes into the SOAP body: its namespace, name and properties in order. */
public class SoapObject {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<String>();
    final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }
}
