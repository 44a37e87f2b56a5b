/*
 * Marks an attribute group as a kind of base model element, adding nothing of its own beyond a
 * string constant.
 */
package com.ibm.etools.msg.coremodel;

/**
 * An Attribute Group element.
 */
public interface MRAttributeGroup extends MRBaseModelElement {

  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
} // MRAttributeGroup
