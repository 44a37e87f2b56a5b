/*
 * Documentation page for a message set that adds an editable message set version number above the
 * description editor inherited from DocumentationPage. createContents builds the version row and
 * then the multi-line description. updateModel lets the parent append its commands first, then
 * adds a command that sets the version number when its editor should update.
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

public class MSetDocumentationPage extends DocumentationPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication" //$NON-NLS-1$
			+ " or disclosure restricted by GSA ADP Schedule Contract with IBM " //$NON-NLS-1$
			+ "Corp."; //$NON-NLS-1$

	/**
	 * Created in createContents and read in updateModel, so createContents must run first.
	 */
	protected TextFieldEditor fMsetVersion;
	
	public MSetDocumentationPage(DomainModel editDomainModel, MRBase mrBase) {
		super(editDomainModel, mrBase);
	}

	protected void createContents(Composite parent) {
        Composite innerComposite = getWidgetFactory().createComposite(parent, SWT.NONE);
                                   
		// Compose the message set version part
		Composite versionComposite = getWidgetFactory().createCompositeFillHorizontal(innerComposite, SWT.NONE, 3);
		// A fresh three-column layout with zero margins replaces the composite's layout, keeping
		// the version row flush with the content below.
		GridLayout gl = new GridLayout(3, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		versionComposite.setLayout(gl);
		Label label = createLabel(versionComposite, "Messages.Prop.MRMessageSet.MsetVersionNo");//$NON-NLS-1$
		// A blank label fills the middle column as a spacer between the caption and the text
		// field.
		label = createLabel(versionComposite, "    ");
		// The cast assumes the page's MRBase object is an MRMessageSet.
		fMsetVersion = createTextEditor(versionComposite, ((MRMessageSet)fMRBaseObject).getMsetVersionNo());

 		// Compose the description
		// Get the description
		String description = fMRBaseObject.getDescription();

		label = createLabel(innerComposite, "Messages.Prop.Documentation");//$NON-NLS-1$
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);		

		fDescription = createMultiTextEditor(innerComposite, description);
	}

	protected void updateModel(PropertiesCommand commands) {
		super.updateModel(commands);
		// The version number is written as the editor's raw text, without any conversion.
		if (shouldUpdate(fMsetVersion))
			commands.appendSetCmd(fMRBaseObject, fMSGCoreModelPackage.getMRMessageSet_MsetVersionNo(), fMsetVersion.getText());

	}
}
