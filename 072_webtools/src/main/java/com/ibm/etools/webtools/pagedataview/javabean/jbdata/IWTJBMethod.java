package com.ibm.etools.webtools.pagedataview.javabean.jbdata;

/** A method of a Java bean (also the accessor of a bean property). */
public interface IWTJBMethod extends IWTJBFormFieldData {
}
