/*
 * Applies the quick fix by reading the marker's unresolved symbol and handing it, together with
 * the marker's resource treated as a file, to AddXMLNSCDomainAction.
 */
package com.ibm.etools.mft.map.builder.fixes;

import com.ibm.etools.mft.map.builder.MapBuilderMessages;
import com.ibm.etools.msg.msgmodel.utilities.quickfixes.AddXMLNSCDomainAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IMarkerResolution;

public class MissingXMLNSCDomainResolution implements IMarkerResolution {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	public String getLabel() {
		return MapBuilderMessages.QuickFix_MissingXMLNSCDomainDescription;

	}

	public void run(IMarker marker) {
		try {
			IResource res = marker.getResource();
			String unres = (String) marker
					.getAttribute("unresolvedSymbol");
			// A marker without this attribute leads to no action. Any exception from reading the
			// marker, the file cast or the action itself is caught, so run returns without
			// reporting it.
			if (unres != null) {
				new AddXMLNSCDomainAction((IFile) res, unres).run();
			}
		} catch (Exception ex) {

		}
	}

}
