/*
 * Joins EMF object behaviour with the IBidiOptions contract to form a common base type, and adds
 * no members of its own.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.ftt.bidi.extensions.IBidiOptions;

import org.eclipse.emf.ecore.EObject;

public interface BidiConversion extends EObject, IBidiOptions {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

}
