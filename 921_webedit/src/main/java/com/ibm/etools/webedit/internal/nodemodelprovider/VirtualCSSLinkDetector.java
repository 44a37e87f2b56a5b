/*
 * Provides a CSS link detector for virtual models. Its detection currently defers entirely to the
 * inherited CSS detector and adds no behaviour of its own.
 */
package com.ibm.etools.webedit.internal.nodemodelprovider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.internal.providers.detectors.CSSLinkDetector;

import java.util.List;
import java.util.Set;

public class VirtualCSSLinkDetector extends CSSLinkDetector {
	@Override
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel,
			Set<IResolvedReference> incomingReferences) {

		// Passes all three arguments through unchanged, so the links returned are exactly those
		// the inherited CSS detector finds.
		return super.detectLinks(factory, sharedModel, incomingReferences);
	}
}
