package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAppInfoHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.UpdateModelCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The properties page for simple types redefined under an element.
 * 
 */
public class MRMEmbeddedSimpleTypeParticlePage extends MXSDEditorAbstractPropertiesPage {

    /**
     * The Copyright statement
     */
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The element declaration whose occurrence limits are edited; the helper below is built from
     * its schema.
     */
    private XSDElementDeclaration fXSDElement;

    /**
     * Editor field for minOccurs
     */
    protected IntegerFieldEditor fMinOccurs;

    /**
     * Editor field for maxOccurs
     */
    protected IntegerFieldEditor fMaxOccurs;

    /**
     * Utility helper to update minOccurs and maxOccurs
     */
    protected XSDElementAppInfoHelper fXSDElementAppInfoHelper;

    /**
     * Constructor
     * 
     * @param element
     *            The element being modified.
     * @param schemaComponent
     *            The element declaration of the property.
     */
    public MRMEmbeddedSimpleTypeParticlePage(MXSDElementImpl element, XSDElementDeclaration schemaComponent) {
        super(element);
        fXSDElement = schemaComponent;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType")); //$NON-NLS-1$
        // The helper is bound to the element's schema, so the element must belong to a schema when
        // the page is constructed.
        fXSDElementAppInfoHelper = new XSDElementAppInfoHelper(fXSDElement.getSchema());
    }

    /**
     * The createContents.
     */
    protected void createContents(Composite parent) {
        // The initial minOccurs and maxOccurs shown come from the element's appinfo, as read by
        // the helper.
        int minOccurs = fXSDElementAppInfoHelper.getMinOccurs(fXSDElement);
        int maxOccurs = fXSDElementAppInfoHelper.getMaxOccurs(fXSDElement);

        String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences"); //$NON-NLS-1$
        Group occurGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);
        GridData data = (GridData) occurGroup.getLayoutData();
        // The group spans both columns of the parent grid, so it sits on its own row.
        data.horizontalSpan = 2;

        createLabel(occurGroup, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$+
        fMinOccurs = createIntegerEditor(occurGroup, minOccurs);
        createLabel(occurGroup, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$+
        fMaxOccurs = createIntegerEditor(occurGroup, maxOccurs);
    }

    /**
     * The updateModel.
     */
    protected void updateModel(PropertiesCommand commands) {
        // The appinfo is read before it may be written; the returned value is not used here.
        fXSDElementAppInfoHelper.getAppInfoForElement(fXSDElement);

        // If either the maxOccurs or minOccurs has changed
        if (shouldUpdate(fMinOccurs) || shouldUpdate(fMaxOccurs)) {
            // Create/Modify the schema's xml:appInfo for the maxOccurs and minOccurs
            fXSDElementAppInfoHelper.setAppInfoForElement(fXSDElement, fMaxOccurs.getIntegerValue(), fMinOccurs.getIntegerValue());

            // Both limits are written together whenever either changes, so an unchanged limit is
            // rewritten with its current value.
            commands.append(UpdateModelCommand.INSTANCE);
        }
    }

    /**
     * Validate maxOccurs value.
     * 
     * @return boolean
     */
    protected boolean validateMaxOccurs() {
        // The check is made on the raw text of both fields, so a maxOccurs entry is judged against
        // the minOccurs currently typed, not the stored one.
        String errorText =
            XMLUtilityValidation.getInstance().isValidMaxOccurs(fXSDElement, fMinOccurs.getText(), fMaxOccurs.getText());
        if (errorText != null) {
            setErrorMessage(errorText);
            return false;
        }
        return true;
    }

    /**
     * Validate minOccurs value.
     * 
     * @return boolean
     */
    protected boolean validateMinOccurs() {
        String errorText =
            XMLUtilityValidation.getInstance().isValidMinOccurs(fXSDElement, fMinOccurs.getText(), fMaxOccurs.getText());
        if (errorText != null) {
            setErrorMessage(errorText);
            return false;
        }
        return true;
    }

    /**
     * Override validateFieldEditor to perform a specific validation prior to updating the widget values back to the model object.
     */
    public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
        // Editors other than the two occurrence fields always pass validation on this page.
        if (fieldEditor == fMinOccurs) {
            return validateMinOccurs();
        } else if (fieldEditor == fMaxOccurs) {
            return validateMaxOccurs();
        }
        return true;
    }
}
