/*
 * Maps feature names to localized group titles for six representation kinds. MRStructureRep,
 * MRAttributeRep, MRElementRep, MRInclusionRep, MRMessageRep and MRMessageSetRep each look up the
 * key "Messages.Prop.<name>.Group" through MSGEditorPlugin.getMSGString. Any other feature uses
 * the base adapter, whose getGroupName returns the feature's own name.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * I18N customisation for the physical format extension page
 */
public class PhysicalFormatExtensionPageAdapter extends EObjectPropertiesPageAdapter {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public PhysicalFormatExtensionPageAdapter() {
        super();
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.EObjectPropertiesPageAdapter#getGroupName(org.eclipse.emf.ecore.EObject,
     *          org.eclipse.emf.ecore.EStructuralFeature, org.eclipse.emf.ecore.EObject)
     */
    public String getGroupName(EObject eObject, EStructuralFeature feature, EObject eContainer) {
        // Only the feature name picks the group, and the match is exact and case-sensitive, so
        // mrElementRep would fall through to the default.
        if ("MRStructureRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRStructureRep.Group"); //$NON-NLS-1$
        } else if ("MRAttributeRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRAttributeRep.Group"); //$NON-NLS-1$
        } else if ("MRElementRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRElementRep.Group"); //$NON-NLS-1$
        } else if ("MRInclusionRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRInclusionRep.Group"); //$NON-NLS-1$
        } else if ("MRMessageRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageRep.Group"); //$NON-NLS-1$
        } else if ("MRMessageSetRep".equals(feature.getName())) {
            return MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSetRep.Group"); //$NON-NLS-1$
        } else {
            // For example, a feature named offset gets the group offset from the base adapter.
            return super.getGroupName(eObject, feature, eContainer);
        }
    }

}
