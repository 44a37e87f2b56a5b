/*
 * Provides a JSP link detector for virtual models. Its detection currently defers entirely to the
 * inherited JSP detector and adds no behaviour of its own.
 */
package com.ibm.etools.webedit.internal.nodemodelprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.javaee.internal.providers.detectors.JspLinkDetector;

import java.util.List;
import java.util.Set;

public class VirtualJSPLinkDetector extends JspLinkDetector {

	@Override
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel,
			Set<IResolvedReference> incomingReferences) {

		// Passes all three arguments through unchanged, so the links returned are exactly those
		// the inherited JSP detector finds.
		return super.detectLinks(factory, sharedModel, incomingReferences);
	}

}
