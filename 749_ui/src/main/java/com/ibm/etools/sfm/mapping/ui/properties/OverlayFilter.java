/*
 * Property filter that accepts only edit parts showing a function transform whose declaration is
 * named sfoverlay. It first checks that the part is a transform, then finds the domain UI through
 * the mapping's root and builds a Transform. From that it reads the kind and the function
 * refinement.
 */
package com.ibm.etools.sfm.mapping.ui.properties;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.refinements.IFunctionDeclaration;
import com.ibm.ccl.mapping.ui.registry.DomainUIRegistry;
import com.ibm.ccl.mapping.ui.registry.IDomainUI;
import com.ibm.ccl.mapping.ui.utils.EditPartUtils;
import com.ibm.ccl.mapping.ui.utils.Transform;
import com.ibm.ccl.mapping.util.ModelUtils;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Filter for overlay functions.
 */
public class OverlayFilter implements IFilter {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String DECLNAME_SFOVERLAY = "sfoverlay"; //$NON-NLS-1$

	public boolean select(Object toTest) {
		if ( toTest instanceof EditPart ) {
			EditPart part = (EditPart) toTest;
			if ( !EditPartUtils.isEditPartATransform(part) )
				return false;
			// The cast relies on a transform part's model object being a Mapping.
			Mapping mapping = (Mapping)EditPartUtils.getModelObject(part);
			MappingRoot mappingRoot = ModelUtils.getMappingRoot(mapping);
			// The domain UI is looked up by the mapping root's domain id and is needed to build
			// the Transform.
			IDomainUI domainUI = DomainUIRegistry.getDomain(mappingRoot.getDomainID());
			Transform transform = new Transform(domainUI,mapping);
			// kind 0 is a function transform
			if ( transform.getKind()==0 ) {
				// The refinement built by the transform supplies the declaration; a null
				// declaration or any other name rejects the part.
				FunctionRefinement func = (FunctionRefinement)transform.create();
				IFunctionDeclaration funcDeclaration = func.getDeclaration();
				if (funcDeclaration != null) 
					if ( DECLNAME_SFOVERLAY.equals(funcDeclaration.getName()) )
						return true;
			}
		}
		return false;
	}

}
