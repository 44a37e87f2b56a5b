package com.ibm.etools.references.management;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * The parts of a {@link BrokenReference}, filled in by a broken reference strategy.
 */
public class BrokenReferenceData {

	/** The link with the broken reference. */
	public ILink source;

	/** The resource holding the link. */
	public IResource resource;

	/** Where the broken text is in the resource. */
	public TextRange brokenReferenceRange;

	/** The message shown for the problem. */
	public String brokenText;

	public String description;

	/** The id of the resolved reference that is broken, -1 when there is none. */
	public int brokenResolvedReferenceId = -1;

	/** The resolutions that could have been meant. */
	public List<IResolvedReference> potentialTargets = new ArrayList<IResolvedReference>();
}
