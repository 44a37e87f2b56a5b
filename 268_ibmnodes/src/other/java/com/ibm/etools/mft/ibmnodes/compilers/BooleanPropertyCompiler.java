/*
 * Turns a Boolean property value into the string "yes" or "no", and returns null for any other
 * value; whitespace is reported as not preserved.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

public class BooleanPropertyCompiler implements IPropertyCompiler {

public String compile(Object propValue){

   	// A null value fails the instanceof test, so it also falls to the outer else and yields null.
   	if (propValue instanceof Boolean)
	if (((Boolean) propValue).booleanValue()) {
		return "yes";
	}
	else {
		return "no";
	}
	else {
		return null;
	}
}

public boolean isWhiteSpacePreserved() {
	return false;
}
    public static final String copyright =
        "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
        "(c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
}
