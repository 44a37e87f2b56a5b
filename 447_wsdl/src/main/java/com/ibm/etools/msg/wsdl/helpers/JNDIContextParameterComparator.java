/*
 * Orders JNDI context parameters by name using an ICU collator for the default locale, so the
 * order follows locale collation rules rather than raw character codes. A null parameter or a null
 * name compares equal to anything.
 */
package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.icu.text.Collator;

import java.util.Comparator;

public class JNDIContextParameterComparator implements Comparator<JNDIContextParameter>{

	private Collator fCollator;
	private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	public JNDIContextParameterComparator(){
		fCollator = Collator.getInstance();
	}
	
	public int compare(JNDIContextParameter param1,
			JNDIContextParameter param2) {
		if(param1==null || param2==null || param1.getName()==null || param2.getName()==null) return 0;
		return fCollator.compare(param1.getName(), param2.getName());
	}

}
