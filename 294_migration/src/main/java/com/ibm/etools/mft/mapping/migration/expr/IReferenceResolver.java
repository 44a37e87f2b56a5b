/*
 * Finds the container of a model object; ExpressionHelper.extractText calls it repeatedly to climb
 * from a node to an enclosing expression that carries text.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import org.eclipse.emf.ecore.EObject;

/**
 * Resolving references during ESQL parsing.
 *
 */
public interface IReferenceResolver
{

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. "
			+ "2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Returning null ends the upward walk in extractText.
	 */
	public EObject getContainer(EObject reference);
}
