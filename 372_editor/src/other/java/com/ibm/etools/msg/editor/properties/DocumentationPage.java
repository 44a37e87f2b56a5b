/*
 * Shows a label and a multi-line text editor for an MRBase's description, and turns an edit into a
 * set command. createContents builds the editor from the current description, and updateModel
 * later reads that editor. So createContents must run before updateModel.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Page for editing the description of an MRBase. 
 */
public class DocumentationPage extends PropertiesPage {

    static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
		    + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
		    + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Assigned only in createContents; null until then.
     */
    protected MultiTextFieldEditor fDescription;
    protected MRBase fMRBaseObject;

    public DocumentationPage(DomainModel editDomainModel, MRBase mrbaseObject) {
        super(editDomainModel);
        fMRBaseObject = mrbaseObject;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Documentation")); //$NON-NLS-1$
    }

    protected void createContents(Composite parent) {

        Composite farTop = getWidgetFactory().createComposite(parent, SWT.NULL);
        // Read once, when the page is built; later model changes do not refresh the editor.
        String description = fMRBaseObject.getDescription();
        Label description_label = createLabel(farTop, "Messages.Prop.Documentation"); //$NON-NLS-1$
        GridData gd = new GridData();
        // Lets the label stretch across its grid cell.
        gd.horizontalAlignment = GridData.FILL;
        description_label.setLayoutData(gd);
        fDescription = createMultiTextEditor(farTop, description);

    }
    
	protected void updateModel(PropertiesCommand propertiesCommand) {
		// A set command is appended only when shouldUpdate accepts the editor; the new value is
		// the editor's current text.
		if (shouldUpdate(fDescription)){
			propertiesCommand.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRBase_Description(), fDescription.getText());
		}
	}

}
