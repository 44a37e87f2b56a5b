package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>XDeclare Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDeclareStatement#getParts <em>Parts</em>}</li>
 * </ul>
 * </p>
 */
public interface XDeclareStatement extends PLINode {
	/**
	 * getParts returns a live list of DeclarePart and has no setter. Callers edit its contents in
	 * place.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Parts</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.DeclarePart}.
	 * @return the value of the '<em>Parts</em>' reference list.
	 */
	List<DeclarePart> getParts();

} // XDeclareStatement
