package com.ibm.etools.msg.editor.properties.editors;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class ConstrainingFacetFieldEditor extends TextFieldEditor implements ModifyListener {
    public static final String copyright = "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 (c)Copyright ExampleSoft Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$
    private int fFacetName;

    public ConstrainingFacetFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, XSDSimpleTypeDefinition simpleType, int facetToken) {
        super(widgetFactory, parent, ""); //$NON-NLS-1$
        fFacetName = facetToken;
        this.setFacetFieldEditorText(simpleType);
    }

    /**
     * Return a new XSDConstrainingFacet of the kind given by this field editor's facet name.
     * 
     * This does not commit the facet to the underlying model
     */
    public XSDConstrainingFacet createXSDFacet() {
        XSDConstrainingFacet theFacet = null;

        // The new facet is not attached to any type; the caller has to add it to the model.
        theFacet = XSDHelper.getSimpleTypeDefinitionHelper().createConstrainingFacet(fFacetName);
        return theFacet;

    }

    /**
     * @return the XSDFacet corresponding to the FacetName specified in this field editor's constructor (typically
     *         fFacetName); or null if the facet does not exist.
     */
    public XSDConstrainingFacet getFacet(XSDSimpleTypeDefinition simpleType) {
        return XSDHelper.getSimpleTypeDefinitionHelper().getConstrainingFacet(simpleType, fFacetName);
    }

    public boolean setFacetFieldEditorText(XSDSimpleTypeDefinition simpleType) {
        if (simpleType == null)
            return false;

        // The facet can come from an ancestor type, but only from types above the built-in type,
        // so a built-in facet is not shown.
        XSDFacet value = XSDHelper.getSimpleTypeDefinitionHelper().getInheritedSimpleTypeFacetAboveBuiltInSimpleType(simpleType, fFacetName);
        // When no such facet exists the text is left as it was, and true is still returned; false
        // only means the type was null.
        if (value != null) {
            setText(value.getLexicalValue());
        }
        return true;
    }
}
