/*
 * A properties page for physical format extension objects, built from a collection of EObjects and
 * the adapter that the AddPhysicalFormatExtension supplies. It hides two attributes: name on
 * message set reps, and messageSetDefaultRep on any MRBaseRep. Every other attribute is left to
 * the superclass's filtering rule.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.util.Collection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * page with physical format extension attributes.
 */
public class PhysicalFormatExtensionPage extends EObjectPropertiesPage {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructor
     *
     * @param model
     * @param label
     * @param allEObjects
     * @param addPhysicalFormatExtension
     */
    public PhysicalFormatExtensionPage(DomainModel model, String label, Collection allEObjects, AddPhysicalFormatExtension addPhysicalFormatExtension) {
        // The adapter comes from addPhysicalFormatExtension, so a null argument throws
        // NullPointerException here.
        super(model, label, allEObjects, addPhysicalFormatExtension.getExtensionPageAdapter());

    }

    /**
     * @see com.ibm.etools.msg.editor.properties.EObjectPropertiesPage#filterEAttribute(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EAttribute)
     */
    protected boolean filterEAttribute(EObject eObject, EAttribute feature) {

        // The name match is exact and case-sensitive, and returning true filters the attribute
        // out.
        if (eObject instanceof MRMessageSetRep && "name".equals(feature.getName())) {
            return true;
        }

        // This test checks only the type and the feature name, so it applies to any MRBaseRep.
        if (eObject instanceof MRBaseRep && "messageSetDefaultRep".equals(feature.getName())) {
            return true;
        }

        // All other attributes, for example name on a non-message-set rep, fall through to the
        // superclass.
        return super.filterEAttribute(eObject, feature);
    }

}
