/*
 * Builds a properties page that shows and edits the description of one MRBase object.
 * createContents fills a multi-line text editor with the current description, and updateModel
 * later writes the edited text back by appending a set command for the description feature.
 * createContents must run before updateModel, because updateModel reads the editor that
 * createContents assigns.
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
 *                  ------------------------------------
 *                  DocumentationPage
 *                  ------------------------------------
 *
 * This class represents a documentation page.
 * 
 *
 */
public class DocumentationPage extends PropertiesPage {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	//object to be displayed
	protected MRBase fMRBaseObject;
	
	//description widget
	protected MultiTextFieldEditor fDescription;
	
	/**
	 * Creates a new instance of this class.
	 * 
	 * @param model model object
	 * @param modelObject object whose description is shown
	 */
	public DocumentationPage(DomainModel model, MRBase modelObject) {
		super(model);
		fMRBaseObject = modelObject;
		// The title comes from a localized message key rather than a literal string.
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Documentation")); //$NON-NLS-1$
	}
		
	protected void createContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		
                 
        // The description is read once, when the page is built; later model changes are not
        // reflected in the field.
        String desc = fMRBaseObject.getDescription();
		Label l = createLabel(composite, "Messages.Prop.Documentation"); //$NON-NLS-1$
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        // The label fills its grid cell horizontally.
        l.setLayoutData(gd);
        // The editor is stored in a field so that updateModel can read the edited text.
        fDescription=createMultiTextEditor(composite, desc);        
	}


	/**
	 * Nothing is appended unless shouldUpdate accepts the editor, so an unchanged page adds no set
	 * command.
	 */
	protected void updateModel(PropertiesCommand command) {
		if (shouldUpdate(fDescription)) {	                                    
			command.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRBase_Description(), fDescription.getText());			
		}
	}		
}
