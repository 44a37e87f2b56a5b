/*
 * Accepts an object only when it is a GEF EditPart for a transform whose function refinement is
 * declared under one of five fixed lower-case names; everything else is rejected. select reads the
 * part's Mapping, finds its domain UI through the mapping root's domain ID, builds a Transform,
 * and checks the refinement's declaration name against a static name set.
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

import java.util.HashSet;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Selects an EditPart that is an SFProduct, SFQuotient, SFDifference, SFSum, or SFConcatenation
 * transform.
 */
public class ReorderInputsFilter implements IFilter {

	public static final String copyright = 
		"Licensed Materials - Property of Acme Holdings AIMCSFM00 5724T07 " //$NON-NLS-1$
		+ "(C) Copyright Acme Holdings 2008 All Rights Reserved. US Government " //$NON-NLS-1$
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
		+ "ADP Schedule Contract with Acme Holdings."; //$NON-NLS-1$
	
	private static final String DECLNAME_QUOTIENT = "sfquotient"; //$NON-NLS-1$
	private static final String DECLNAME_PRODUCT = "sfproduct";   //$NON-NLS-1$
	private static final String DECLNAME_DIFFERENCE = "sfdifference";   //$NON-NLS-1$
	private static final String DECLNAME_SUM = "sfsum";   //$NON-NLS-1$
	private static final String DECLNAME_CONCAT = "sfconcatenation";   //$NON-NLS-1$

	/**
	 * Filled once by the static block and only read afterwards; contains() matches exactly, so
	 * "SFSum" would not match "sfsum".
	 */
	private static HashSet<String> declNames = new HashSet<String>();
	
	static {
		declNames.add(DECLNAME_QUOTIENT);
		declNames.add(DECLNAME_PRODUCT);
		declNames.add(DECLNAME_DIFFERENCE);
		declNames.add(DECLNAME_SUM);
		declNames.add(DECLNAME_CONCAT);
	}
	
    /**
    * @return true if the supplied object is a transform EditPart whose
    *         function declaration is one of the supported functions
    */
	public boolean select(Object toTest) {
		if (toTest instanceof EditPart) {
			EditPart part = (EditPart) toTest;
			if (EditPartUtils.isEditPartATransform(part)) {
				// The cast relies on isEditPartATransform having confirmed the part, so its model
				// object is taken to be a Mapping.
				Mapping mapping = (Mapping) EditPartUtils.getModelObject(part);
				MappingRoot mappingRoot = ModelUtils.getMappingRoot(mapping);
				IDomainUI domain = DomainUIRegistry.getDomain(mappingRoot.getDomainID());
				Transform transform = new Transform(domain, mapping);
				// kind 0 is a refinement
				if (transform.getKind() == 0) {
					// The cast relies on the kind check above.
					FunctionRefinement func = (FunctionRefinement) transform.create();
					IFunctionDeclaration funcdecl = func.getDeclaration();
					// A refinement without a declaration is rejected here instead of failing on
					// getName().
					if (funcdecl != null && declNames.contains(funcdecl.getName())) {
						return true;
					}
				}
			}
		}
		// Reached for non-EditParts, non-transforms, other kinds and unlisted declaration names.
		return false;
	}

}
