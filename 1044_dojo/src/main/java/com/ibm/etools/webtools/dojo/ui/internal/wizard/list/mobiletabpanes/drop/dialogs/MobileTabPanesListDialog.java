/*
 * Wizard dialog that hosts the two-column tab pane list editor and lends it dialog-unit conversion
 * through IPartContainer. createDialogArea builds the editor with this dialog as its part
 * container and the shared data model. It then sets the editor's labels, lets it build its area
 * and returns that area. The editor writes the list contents into the same model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.drop.dialogs;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog.DojoWizardDialog;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileTabPanesListDialog extends DojoWizardDialog implements IPartContainer {
	
	IDataModel model;
		
	public MobileTabPanesListDialog(Shell parentShell, IWizard newWizard, IDataModel model) {
		super(parentShell, newWizard);
		this.model = model;
	}
	
	/**
	 * These public wrappers give the editor, which only holds an IPartContainer, this dialog's
	 * dialog-unit conversions.
	 */
	public int horizontalDLUsToPixels(int dlu) {
		return super.convertHorizontalDLUsToPixels( dlu );
	}
	public int verticalDLUsToPixels(int dlu) {
		return super.convertVerticalDLUsToPixels( dlu );
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		MobileTabPanesListEditor mobileTabPanesEditor = new MobileTabPanesListEditor( this, 2 , this.model );
		// Dialog-unit conversion needs the font metrics set up here, so this runs before the
		// editor builds its columns.
		initializeDialogUnits(composite);
		
		mobileTabPanesEditor.setDefaults();
		Composite optionComposite = mobileTabPanesEditor.createArea(composite);
		((GridLayout)optionComposite.getLayout()).marginWidth = 10;
		((GridLayout)optionComposite.getLayout()).marginTop = 5; 	
		
		// The editor's composite, with wider GridLayout margins, is returned as the dialog area in
		// place of the super composite.
		return optionComposite;
	}
}
