package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>XDefine Structure Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineStructureStatement#getStructureParts <em>Structure Parts</em>}</li>
 * </ul>
 * </p>
 */
public interface XDefineStructureStatement extends PLINode {
	/**
	 * getStructureParts returns a live list and has no setter. Its order follows the order of the
	 * parts in the model.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Structure Parts</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.StructurePart}.
	 * @return the value of the '<em>Structure Parts</em>' reference list.
	 */
	List<StructurePart> getStructureParts();

} // XDefineStructureStatement
