package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

/* A form with its action, method, name, onSubmit handler and DTC blocks. */
public interface FormsWithDTC {

/**
 * A form's action, method, name and onSubmit handler, its DTC blocks, and a URL skeleton.
 */
public static final String
Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; 

public String getAction();

public String getMethod();

public String getName();

public String getOnSubmit();

/**
 * Returns the DTC blocks held by this form.
 */
public Vector getDTCs();

public void setAction(String action);

public void setMethod(String Method);

public void setName(String name);

public void setOnSubmit(String onSubmit);

public String getURLSkeleton();

}
