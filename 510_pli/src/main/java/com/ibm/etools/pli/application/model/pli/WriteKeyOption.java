package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Write Key Option</b></em>'.
 */
public interface WriteKeyOption extends EObject {
	/**
	 * This is a marker type with no features of its own, extending EObject directly and not
	 * PLINode. It is used only as the type of WriteStatement's key option.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
} // WriteKeyOption
