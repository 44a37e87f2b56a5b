package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.extension.IIndexWriterDelegate;

import org.eclipse.wst.wsdl.Definition;

/**
 * This abstract class serves as a base super class for WMB partner modules such
 * as WESB Services, WESB Operations, WESB Routing modules to provide
 * implementation for WSDL indexing.
 * 
 */

public abstract class WSDLIndexHandlerExtension {

	/**
	 * The text is interned so every reference shares one string instance.
	 */
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved." + "Note to U.S. Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp."
			.intern();


	/**
	 * Adds WSDL to index.
	 * 
	 * @param wsdlDefinition
	 * @param indexWriter
	 */
	public abstract void addModelToIndex(Definition wsdlDefinition, IIndexWriterDelegate indexWriter); 

}
