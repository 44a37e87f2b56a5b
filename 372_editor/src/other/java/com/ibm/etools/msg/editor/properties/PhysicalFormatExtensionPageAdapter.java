/*
 * Picks the group heading under which a feature's entries appear in the properties view. It
 * matches the feature's name against six representation feature names and returns the localized
 * plugin string for each one. Any other name falls back to the inherited grouping.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PhysicalFormatExtensionPageAdapter extends EObjectPropertiesPageAdapter {
	public static final String copyright = "Licensed Material - " + //$NON-NLS-1$
			"Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with Example Vendor.";//$NON-NLS-1$

	@Override
	public String getGroupName(EObject container, EStructuralFeature feature, EObject object) {
		// Matching uses the feature's name, not the type of container or object, and is exact and
		// case-sensitive. A null name matches nothing, but a null feature throws here.
		if ("MRStructureRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRStructureRep.Group"); //$NON-NLS-1$
		}
		if ("MRAttributeRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRAttributeRep.Group"); //$NON-NLS-1$
		}
		if ("MRElementRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRElementRep.Group"); //$NON-NLS-1$
		}
		if ("MRInclusionRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRInclusionRep.Group"); //$NON-NLS-1$
		}
		if ("MRMessageRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageRep.Group"); //$NON-NLS-1$
		}
		if ("MRMessageSetRep".equals(feature.getName())) { //$NON-NLS-1$
			return MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSetRep.Group"); //$NON-NLS-1$
		}

		// For example, a feature named MRElementRep never reaches this line because it returns the
		// string for Messages.Prop.MRElementRep.Group above. A name such as mrElementRep, or any
		// unlisted name, is grouped by the superclass.
		return super.getGroupName(container, feature, object);
	}
}
