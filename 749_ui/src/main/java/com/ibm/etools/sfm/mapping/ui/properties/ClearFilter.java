/*
 * A property filter that accepts only a transform edit part whose Transform has kind 0 and
 * produces a function refinement declared as "sfclear"; it is the same test as CaseFilter with
 * another name. Every other selection, including any that is not an EditPart, is rejected.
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

public class ClearFilter implements IFilter {

    public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String DECLNAME_SFCLEAR = "sfclear";

    public boolean select(Object toTest) {
        if (toTest instanceof EditPart) {
            EditPart part = (EditPart) toTest;
            if (EditPartUtils.isEditPartATransform(part)) {
                Mapping mapping = (Mapping) EditPartUtils.getModelObject(part);
                MappingRoot mappingRoot = ModelUtils.getMappingRoot(mapping);
                // The domain UI is found through the mapping root's domain ID, so the Transform is
                // built with that domain's handlers.
                IDomainUI domainUI = DomainUIRegistry.getDomain(mappingRoot
                        .getDomainID());
                Transform transform = new Transform(domainUI, mapping);
                // kind 0 is a function transform
                if (transform.getKind() == 0) {
                    // The result of create() is cast to a function refinement only after the kind
                    // check.
                    FunctionRefinement func = (FunctionRefinement) transform.create();
                    IFunctionDeclaration funcDeclaration = func.getDeclaration();
                    // A null declaration is rejected, and the name must match "sfclear" exactly,
                    // case included.
                    if (funcDeclaration != null && DECLNAME_SFCLEAR.equals(funcDeclaration.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
