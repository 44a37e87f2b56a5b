// Stand-in: the mapping engine's Transform (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.utils;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.SemanticRefinement;
import com.ibm.msl.mapping.impl.TaskRefinementImpl;
import com.ibm.msl.mapping.ui.domain.MappingDomainUI;

/**
 * Stand-in for the mapping engine's Transform (com.ibm.msl.mapping.ui, not available): creates the refinement
 * (transform) of the kind named by a refinement type URI, whose last segment is the refinement's type name. Of the
 * kinds, the stand-in knows the task refinement; for any other kind create() gives null.
 */
public class Transform {
	private final MappingRoot root;
	private final MappingDomainUI domainUI;
	private final String refinementType;

	public Transform(MappingRoot root, MappingDomainUI domainUI, String refinementType) {
		this.root = root;
		this.domainUI = domainUI;
		this.refinementType = refinementType;
	}

	public SemanticRefinement create() {
		if (refinementType != null && refinementType.endsWith("/TaskRefinement")) { //$NON-NLS-1$
			return new TaskRefinementImpl();
		}
		return null;
	}
}
