/*
 * Contract for turning an Eclipse workspace file into a DOM Document; DomResourceParser implements
 * it and returns null on failure.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

public interface IResourceParser {
	
	String COPYRIGHT = "IBM Confidential \r\n" + //$NON-NLS-1$
	" OCO Source Materials \r\n" + //$NON-NLS-1$
	" 5724-I66 \r\n" + //$NON-NLS-1$
	" \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
	
	public Document parse(IFile file);

}
