package com.ibm.etools.iseries.ui;

import java.io.Serializable;

/**
 * A file joined to a FormManager's file: the FormManager of the joined file, and the names of the
 * primary file's fields whose values are the joined file's key.
 */
class JointForm implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	String[] foreignKeyNames = null;
	FormManager hookedForm = null;
}
