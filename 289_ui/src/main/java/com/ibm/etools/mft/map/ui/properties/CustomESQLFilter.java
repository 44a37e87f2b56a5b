/*
 * Decides whether a selected object is a custom function refinement written in ESQL. A transform
 * edit part is first replaced by its mapping's primary refinement, so an ESQL property section
 * shows only for such transforms and their refinements.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.msl.mapping.CustomFunctionExternalRefinement;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.ui.utils.EditPartUtils;
import com.ibm.msl.mapping.util.ModelUtils;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

public class CustomESQLFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		//See if we need to traverse to the primary refinement
		if (toTest instanceof EditPart)
		{
			EditPart editpart = (EditPart) toTest;
			if (EditPartUtils.isEditPartATransform(editpart)) {
				Object mapping = EditPartUtils.getModelObject(editpart);
				toTest = ModelUtils.getPrimaryRefinement((Mapping) mapping);
			}
		}
		if (toTest instanceof CustomFunctionExternalRefinement)
		{
			String type = ModelUtils.getLanguageType((CustomFunctionExternalRefinement)toTest);
			return "esql".equals(type);
		}
		return false;
	}

}
