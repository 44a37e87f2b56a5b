/*
 * Declares helpers for upfront properties of a WSDL Operation: build a Node tree for an operation
 * name and communication type, serialize a Node against an Operation, show a Node for editing in
 * an SWT composite, and ask whether an operation has such properties and which communication type
 * they hold.
 */
package com.ibm.etools.sfm.generator;

import com.ibm.etools.sfm.composites.INodeEditComposite;

import javax.wsdl.Operation;

import org.eclipse.swt.widgets.Composite;

public interface IUpfrontPropertiesUtil {
	
	// copyright string
	public final static String copyright = "Licensed Materials - Property of Example Co. AIMCSFM00 5724T07 (C) Copyright Example Co. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

	/**
	 * These two names are possible results of getAnnotationElementName(), and each implementation
	 * picks its own.
	 */
	public final static String CSFR_AnnotationElementName = "genprops.csfr";
	public final static String CIAZ_AnnotationElementName = "genprops.ciaz";
	
	public abstract Node createNode(String operationName, String communicationType);
	
	public abstract void serializeNode(Node node, Operation operation);
	public abstract INodeEditComposite getUpfrontPropertiesComposite(Composite parent, Node root);
	public abstract String getAnnotationElementName();
	public abstract boolean isUpfrontPropertiesExist(Operation operation);
	public abstract String getUpfrontPropertiesCommunicationType(Operation operation);
	
}
