/*
 * Filters an attribute array so that JavaBean properties with no getter method are dropped, while
 * all other entries pass through in their original order.
 */
package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBProperty;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBFormFieldData;

import java.util.Vector;

/**
 * This filter will remove any properties from the list that do not have
 * a getter method.
 */
public class JBPropertiesWithGetterFilter implements
            JBAttributesFilter {
     /**
      * Returns the input array itself when nothing was dropped, and a new, shorter array
      * otherwise, so an empty input comes back unchanged.
      */
     public IWTJBFormFieldData[] filter(
                 IWTJBFormFieldData attributes[]) {
           Vector ret=new Vector();
           // Set as soon as one property is dropped; it decides whether the collected vector or
           // the untouched input is returned.
           boolean propertyOmitted=false;
           for(int i=0;i<attributes.length;i++) {
                 IWTJBFormFieldData field=attributes[i];
                 if(field instanceof IWTJBProperty) {
                       IWTJBProperty property=(IWTJBProperty)field;
                       if(property.getGetterMethod()==null) {
                             propertyOmitted=true;
                       } else {
                             ret.add(field);
                       }
                 } else {
                       // Entries that are not properties, null entries included, are kept as they
                       // are.
                       ret.add(field);
                 }
           }
           if(propertyOmitted) {
                 return (IWTJBFormFieldData[])ret.toArray(
                       new WTJBFormFieldData[ret.size()]);
           } else {
                 return attributes;
           }
     }
}
