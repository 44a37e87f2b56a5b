/*
 * Reports unresolved or duplicate "map" protocol symbols as localized messages, relying on the
 * base resolver for the resolving itself. The message key depends on the duplicate flag and on
 * whether the URI has path segments, and its arguments come from the URI fragment and first
 * segment.
 */
package com.ibm.etools.mft.map.protocol;

import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

public class MapProtocolResolver extends BasePublicSymbolResolver{

  public String getProtocolName() {
      return "map"; //$NON-NLS-1$
  }


	public String getLocalizedUnresolvedURIMessage(URI publicURI, boolean isDuplicate) {
		String propPrefix;
		if (!isDuplicate)
			propPrefix = "MapProtocol.Unresolved"; //$NON-NLS-1$
		else
			propPrefix = "MapProtocol.Duplicate";//$NON-NLS-1$
			
		String[] segments = publicURI.segments();
		String[] args = new String[] { publicURI.toString() };
		String prop = null;
		// With no segments the ".DefaultSchema" key takes only the fragment; otherwise
		// ".NamedSchema" also takes the first segment, e.g. segment "S1" and fragment "m.r" give
		// args {"m.r", "S1"}.
		if (segments == null || segments.length == 0) {
			prop = propPrefix + ".DefaultSchema"; //$NON-NLS-1$
			args = new String[] { publicURI.fragment() };
		} else {
			prop = propPrefix + ".NamedSchema"; //$NON-NLS-1$
			args = new String[] { publicURI.fragment(), segments[0] };
		}
		String message = MessageFormat.format(_bundle.getString(prop), args);
	    return message;
	}
	

	public static final String copyright = "Licensed Material - Property of Example Vendor. " +  //$NON-NLS-1$
			"(c)Copyright Example Vendor Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes; every message key is looked up here.
	 */
	private static final ResourceBundle _bundle = Platform.getResourceBundle(Platform.getBundle("com.ibm.etools.mft.uri.map"));//$NON-NLS-1$

}
