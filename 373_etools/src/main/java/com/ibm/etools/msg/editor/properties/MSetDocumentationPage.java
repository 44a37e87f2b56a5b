/*
 * Builds the documentation properties page for a message set. The page has a three-column row with
 * a version-number label, a spacer and a text editor, and below it the description label and a
 * multi-line editor. createContents creates fMsetVersion, so it must run before updateModel reads
 * that editor. updateModel lets the superclass add its commands to the PropertiesCommand first,
 * then appends a set command for the version number.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This is the Documentation Page shown for a message set,
 * with its version number and description. 
 */
public class MSetDocumentationPage extends DocumentationPage {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected TextFieldEditor fMsetVersion;

    /**
     * Constructor 
     *
     * @param model
     * @param mrBaseObject
     */
    public MSetDocumentationPage(DomainModel model, MRBase mrBaseObject) {
        super(model, mrBaseObject);

    }

    /**
     * @see com.ibm.etools.msg.editor.properties.BasePropertiesPage#createContents(org.eclipse.swt.widgets.Composite)
     */
    protected void createContents(Composite parent) {

        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
        Composite columnContainer = getWidgetFactory().createCompositeFillHorizontal(composite, SWT.NONE, 3);
        // Three columns of unequal width: label, spacer and editor.
        GridLayout layout = new GridLayout(3, false);
        // With zero margins the version row lines up with the description widgets placed directly
        // in composite.
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        columnContainer.setLayout(layout);

        Label label;

        createLabel(columnContainer, "Messages.Prop.MRMessageSet.MsetVersionNo");
        // This blank label fills the middle column so the version editor lands in the third
        // column.
        createLabel(columnContainer, "    ");
        // The cast needs fMRBaseObject to be an MRMessageSet, or it throws ClassCastException; the
        // editor starts with the current version number.
        fMsetVersion = createTextEditor(columnContainer, ((MRMessageSet) fMRBaseObject).getMsetVersionNo());

        String desc = fMRBaseObject.getDescription();
        // The description label and editor go into composite, not columnContainer, so they sit
        // below the version row rather than in its grid.
        label = createLabel(composite, "Messages.Prop.Documentation");
        GridData labelGridData = new GridData();
        // FILL stretches the label across the cell's full width.
        labelGridData.horizontalAlignment = GridData.FILL;
        label.setLayoutData(labelGridData);
        // fDescription is not declared here, so it is inherited, and this page creates it.
        fDescription = createMultiTextEditor(composite, desc);

    }

    /**
     * @see com.ibm.etools.msg.editor.properties.DocumentationPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
     */
    protected void updateModel(PropertiesCommand pc) {

        // Superclass first   
        super.updateModel(pc);

        // The version set command is appended only when shouldUpdate accepts the version editor.
        if (shouldUpdate(fMsetVersion)) {
            // The editor's text is stored as given, with no parsing or validation here.
            pc.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_MsetVersionNo(), fMsetVersion.getText());
        }
    }

}
