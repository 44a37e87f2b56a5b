/*
 * Decides whether a property section is shown for the selected item. It accepts only a transform
 * edit part whose mapping, read through the domain UI of its mapping root, yields a function
 * refinement whose declaration is named sfsubstring. Any other object, other transform kinds, and
 * functions without a declaration are rejected.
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
 * Model specific filter - will only allow property sections to be added to the
 * page when the editpart is an editpart on substring 
 */
public class SubstringFilter  implements IFilter {
	
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00"
			+ " "
			+ "5724T07"
			+ " "
			+ "(C) Copyright IBM Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp." ; //$NON-NLS-1$

	private static final String DECLNAME_SFSUBSTRING = "sfsubstring";

	/**
	 * @see org.eclipse.jface.viewers.IFilter#select(java.lang.Object)
	 */
	public boolean select(Object toTest) {
		if( toTest instanceof EditPart ) {
			EditPart ep = (EditPart)toTest ;
			
			if( EditPartUtils.isEditPartATransform( ep )) {
				Mapping mapping = (Mapping)EditPartUtils.getModelObject( ep ) ;

				MappingRoot mappingRoot = ModelUtils.getMappingRoot(mapping) ;
				// The domain UI is looked up by the root's domain ID, so the transform is read
				// with that domain's rules.
				IDomainUI domainUI = DomainUIRegistry.getDomain( mappingRoot.getDomainID() ) ;

				Transform transform = new Transform( domainUI, mapping );
				// Kind 0 is the case treated as a function refinement, as the cast on the next
				// line shows.
				if( transform.getKind() == 0) {
					FunctionRefinement func = (FunctionRefinement)transform.create() ;
					IFunctionDeclaration funcDeclaration = func.getDeclaration() ;
					
					// Calling equals on the constant keeps a null declaration name from throwing.
					if(( funcDeclaration != null ) && ( DECLNAME_SFSUBSTRING.equals( funcDeclaration.getName()) )) {
						return true ;
					}
				}						
			}
		}
		
		return false ;
	}
}
