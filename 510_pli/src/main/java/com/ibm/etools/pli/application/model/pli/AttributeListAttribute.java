package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Attribute List Attribute</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AttributeListAttribute#getAttributes <em>Attributes</em>}</li>
 *   </ul>
 * </p>
 */
public interface AttributeListAttribute extends Attribute
{
	/**
	 * This string is inherited by implementations. The nested attributes are a live list of
	 * Attribute, so the list can itself contain AttributeListAttribute.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Attributes</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Attributes</em>' reference list.
	 */
	List<Attribute> getAttributes();

} // AttributeListAttribute
