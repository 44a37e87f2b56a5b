/*
 * Turns class: protocol URIs that could not be resolved into localized error text, and reports the
 * protocol name this resolver handles. The message key chosen depends on whether the URI carries a
 * method signature.
 */
package com.ibm.etools.mft.jcn.java.protocol;

import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.URI;

/**
 * 
 * 
 * Concrete public symbol resolver class for the class: protocol
 * 
 */
public class ClassProtocolResolver extends BasePublicSymbolResolver {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver#getProtocolName()
	 */
	public String getProtocolName() {
		// Uses the helper's scheme constant, so the resolver's name matches the prefix of every
		// symbol the helper composes.
		return ClassProtocolHelper.SCHEME_PROTOCOL;
	}
	
	public static final String UNRESOLVED_CLASS         = "ClassProtocol.Unresolved.Class";
	public static final String UNRESOLVED_METHOD        = "ClassProtocol.Unresolved.Method";

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver#getLocalizedUnresolvedURIMessage(org.eclipse.emf.common.util.URI, boolean)
	 */
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean duplicated) {
		String msg = JCNToolingPlugin.getString(UNRESOLVED_CLASS); 
		String className = ClassProtocolHelper.getInstance().getClassNameFromURI(uri);
		String methodSignature = ClassProtocolHelper.getInstance().getMethodSignatureFromURI(uri);
		String[] inserts = new String[] { className, methodSignature };
		if (methodSignature != null) {
			msg = JCNToolingPlugin.getString(UNRESOLVED_METHOD); 
	    }
		msg = MessageFormat.format(msg, (Object[])inserts);
		return msg;
	}

	
}
