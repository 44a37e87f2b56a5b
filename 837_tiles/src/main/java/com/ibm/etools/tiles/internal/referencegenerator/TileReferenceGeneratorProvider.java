/*
 * Produces at most one reference for a link, and only for the workspace-path reference type; any
 * other type, or a null result from the inherited createReference, yields an empty list.
 */
package com.ibm.etools.tiles.internal.referencegenerator;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.services.providers.IReferenceGeneratorProvider;
import com.ibm.etools.references.web.providers.generators.WebLinkFullWebAppRelativeGeneratorProvider;

import java.util.Collections;
import java.util.List;

/**
 * Generates workspace path references for Tiles links.
 */
public class TileReferenceGeneratorProvider extends
		WebLinkFullWebAppRelativeGeneratorProvider implements
		IReferenceGeneratorProvider {

	public List<Reference> generateReferences(ILink link, String referenceType,
			String textString) {

		// The comparison calls equals on the literal, so a null referenceType gives the empty list
		// instead of throwing.
		if ("web.reference.workspacePath" //$NON-NLS-1$
				.equals(referenceType)) {
			Reference reference = createReference(link, textString, referenceType);
			if (reference != null)
				return Collections.singletonList(reference);
		}

		return Collections.emptyList();
	}

}
