package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.BrokenReferenceData;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.services.providers.AbstractBrokenReferenceStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * An href is broken when one of its resolutions is: the link text is what gets marked.
 */
public class BrokenHrefStrategy extends AbstractBrokenReferenceStrategy {

	@Override
	public Collection<BrokenReference> findBrokenReferences(ILink link, Set<IResolvedReference> resolved) {
		List<BrokenReference> broken = new ArrayList<BrokenReference>();
		for (IResolvedReference rr : resolved) {
			if (rr.getBrokenStatus() == BrokenStatus.BROKEN) {
				BrokenReferenceData data = new BrokenReferenceData();
				data.source = link;
				data.resource = link.getContainer().getResource();
				data.brokenReferenceRange = link.getLinkLocation();
				data.brokenResolvedReferenceId = rr.getId();
				data.brokenText = "Broken link: " + link.getLinkText();
				data.potentialTargets.add(rr);
				broken.add(new BrokenReference(data));
			}
		}
		return broken;
	}
}
