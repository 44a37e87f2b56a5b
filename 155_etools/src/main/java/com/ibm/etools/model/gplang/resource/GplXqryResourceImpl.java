/*
 * Holds an EMF resource whose inherited load opens the URI's stream and passes it to doLoad, where
 * XMI parsing is replaced by handing the stream and this resource to an XQuery expression parser.
 */
package com.ibm.etools.model.gplang.resource;

import com.ibm.etools.model.gplang.xqueryparser.XQueryExpressionParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class GplXqryResourceImpl extends XMIResourceImpl {
	
	public static final String copyright ="Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private URI uri;
	protected Map namesToCounters = new HashMap();

	/**
	 * Creates an instance of the resource.
	 */
	public GplXqryResourceImpl(URI uri) {
		super(uri);
		this.uri = uri;
	}
	
	/**
	 * Loads resource from the stream.
	 */
	public void load(Map options) throws IOException {
		super.load(options);
	}

	public void doLoad(InputStream inputStream, Map options) throws IOException {
		// The parser gets this resource along with the stream; closing the stream is left to the
		// inherited load that opened it.
		new XQueryExpressionParser(inputStream, this).parseFile();
	}

}
