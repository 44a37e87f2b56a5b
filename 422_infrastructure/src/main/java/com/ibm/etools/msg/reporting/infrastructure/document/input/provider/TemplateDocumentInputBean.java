package com.ibm.etools.msg.reporting.infrastructure.document.input.provider;

/**
 * TemplateDocumentInputBean is a holder class holding data to be processed by the generator. The data
 * is a document and the file it was parsed from. This is a template
 */
class TemplateDocumentInputBean extends DocumentInputBean {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

}
