/*
 * Own gap (held by no part): the type mapper the MFS editor's tabbed property contributor
 * (plugin.xml, contributor com.ibm.etools.mfseditor.ui.design.MfsDesignPage) needs so that its
 * sections, which show MFS adapters, are chosen by the selected edit part's model.
 */
package com.ibm.etools.mfseditor.ui.properties;

import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.tabbed.AbstractTypeMapper;

/** A selected edit part is shown by the sections of its model's type (an MFS adapter). */
public class MfsTypeMapper extends AbstractTypeMapper {

	public Class mapType(Object object) {
		if (object instanceof EditPart && ((EditPart) object).getModel() != null)
			return ((EditPart) object).getModel().getClass();
		return super.mapType(object);
	}
}
