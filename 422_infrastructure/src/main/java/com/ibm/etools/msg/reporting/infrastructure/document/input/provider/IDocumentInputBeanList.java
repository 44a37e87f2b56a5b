package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

/**
 * Indexes run from 0 to getLength()-1.
 */
public interface IDocumentInputBeanList {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$
	/**
	 * Answer list length.
	 */
	public int getLength();

	/**
	 * Answer specified list item.
	 */
	public DocumentInputBean item(int index);

}
