/*
 * Decides whether a properties section is shown for a selection. It accepts only a
 * MappingIOEditPart whose model is a MappingIOType and whose designator passes
 * isAssemblyDesignatorInTopMap; every other selection gets false.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

import org.eclipse.jface.viewers.IFilter;

/**
 * Filter for displaying only message assembly headers and folders
 *
 */
public class MBHeadersAndFoldersFilter implements IFilter {

	public static final String copyright =
		    "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " //$NON-NLS-1$
		    +"(c)Copyright Northwind Software 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
		    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
		    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		    +"Contract with Northwind Software."; //$NON-NLS-1$

	@Override
	public boolean select(Object item) {
		if (item instanceof MappingIOEditPart) {
			Object model = ((MappingIOEditPart) item).getModel();
			if (model instanceof MappingIOType){
				MappingDesignator designator = ((MappingIOType)model).getDesignator();
				// Both the source and the target side can pass; MBOutputDomainFilter adds the
				// target-only check.
				return MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(designator);
			}
		}
		return false;
	}
}
