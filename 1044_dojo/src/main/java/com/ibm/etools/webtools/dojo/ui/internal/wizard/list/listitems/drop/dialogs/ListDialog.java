/*
 * Hosts a ListTableEditor inside the Dojo wizard dialog and exposes the dialog's protected
 * DLU-to-pixel conversions through IPartContainer. createDialogArea builds the editor on the same
 * data model that the editor later writes its serialized rows to.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.drop.dialogs;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.dialog.DojoWizardDialog;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ListDialog extends DojoWizardDialog implements IPartContainer {
	IDataModel model;

	public ListDialog(Shell parentShell, IWizard newWizard, IDataModel model) {
		super(parentShell, newWizard);
		this.model = model;
	}

	public int horizontalDLUsToPixels(int nOffset) {
		return super.convertHorizontalDLUsToPixels(nOffset);
	}

	public int verticalDLUsToPixels(int nOffset) {
		return super.convertVerticalDLUsToPixels(nOffset);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		ListTableEditor listItemsEditor = new ListTableEditor(this, 2, model);
		// Dialog units are initialized and the editor's labels are set before createArea builds
		// the table. The margin casts assume that the returned composite uses a GridLayout.
		initializeDialogUnits(composite);
		listItemsEditor.setDefaults();
		Composite optionComposite = listItemsEditor.createArea(composite);
		((GridLayout) optionComposite.getLayout()).marginWidth = 10;
		((GridLayout) optionComposite.getLayout()).marginTop = 5;
		return optionComposite;
	}

}
