/*
 * Accepts custom function refinements written in ESQL, reached from a transform edit part through
 * its mapping's primary refinement, and also accepts any form edit part.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.msl.mapping.CustomFunctionExternalRefinement;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.ui.utils.EditPartUtils;
import com.ibm.msl.mapping.ui.utils.common.FormEditPart;
import com.ibm.msl.mapping.util.ModelUtils;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Filters on custom ESQL transforms
 *
 */
public class ESQLImportsFilter implements IFilter {

	public ESQLImportsFilter() {}

	public boolean select(Object toTest) {
		//See if we need to traverse to the primary refinement
		if (toTest instanceof EditPart)
		{
			EditPart editpart = (EditPart) toTest;
			if (EditPartUtils.isEditPartATransform(editpart)) {
				Object mapping = EditPartUtils.getModelObject(editpart);
				toTest = ModelUtils.getPrimaryRefinement((Mapping) mapping);
			}
			else if (editpart instanceof FormEditPart)
			{
				// The class object serves as a marker for form edit parts, so the identity check
				// below returns true for them; a FormEditPart that is not a transform therefore
				// gives true.
				toTest=MappingDeclaration.class;
			}
		}
		if (toTest instanceof CustomFunctionExternalRefinement)
		{
			String type = ModelUtils.getLanguageType((CustomFunctionExternalRefinement)toTest);
			return "esql".equals(type);
		}
		if (toTest == MappingDeclaration.class)
		{
			return true;
		}
		return false;
	}
}
