/*
 * Collects an ESQL file and a namespace prefix to import into a mapping root. The file field is
 * read-only and filled only through the browse button, which also fills the prefix: either with
 * the prefix the root already has for that file, with the field locked, or with a newly generated
 * unique one. validatePage returns the first problem as a message, or null when the pair is
 * acceptable. okPressed copies the trimmed values into fields that the getters return after the
 * dialog closes.
 */
package com.ibm.etools.mft.map.ui.properties;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.util.CustomESQLUtils;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.xml.util.XMLMappingUtils;
import com.ibm.msl.xml.ui.xpath.internal.dialog.ns.BaseAddDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog used to collect ESQL file/prefix combination
 */
class ESQLAddPrefixFileDialog extends BaseAddDialog implements
		SelectionListener {

	private Text fFile; 
	private Text fPrefix;
	private String fFileName;
	private String fPrefixName;
	private Button fFileBrowseButton;
	/**
	 * Mapping root used to find the project for browsing, to look up existing imports and to check
	 * prefix uniqueness.
	 */
	private MappingRoot fRoot;

	/**
	 * @param shell
	 * @param root
	 */
	public ESQLAddPrefixFileDialog(Shell shell, MappingRoot root) {
		super(shell, MapUIPluginMessages.PropertyEsqlImport_AddDialog_Title);

		fRoot = root;
	}

	@Override
	protected void createMainContents(Composite parent) {
		// Three cells per row: a label, a text field, then either the browse button or an empty
		// label that fills the third cell.
		Composite inputComposite = getWidgetFactory().createComposite(parent,SWT.NONE,3);
		

		getWidgetFactory().createLabel(inputComposite, MapUIPluginMessages.PropertyEsqlImport_File);
		fFile = getWidgetFactory().createText(inputComposite);
		fFile.setText(""); //$NON-NLS-1$
		fFile.setEnabled(false);
		fFile.setBackground(getWidgetFactory().getBackgroundColor());
		fFile.addModifyListener(this);
		
		fFileBrowseButton = getWidgetFactory().createPushButton(inputComposite, MapUIPluginMessages.PropertyEsqlImport_BrowseButton, true);
		fFileBrowseButton.addSelectionListener(this);

		getWidgetFactory().createLabel(inputComposite, MapUIPluginMessages.PropertyEsqlImport_Prefix);
		fPrefix = getWidgetFactory().createText(inputComposite);
		fPrefix.setText(""); //$NON-NLS-1$
		fPrefix.setEnabled(true);
		fPrefix.setBackground(getWidgetFactory().getBackgroundColor());
		fPrefix.addModifyListener(this);
		getWidgetFactory().createLabel(inputComposite, ""); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button okButton = getButton(OK);
		// OK starts disabled because both fields start empty, which validatePage would reject.
		okButton.setEnabled(false);
	}

	public void widgetSelected(SelectionEvent e) {
		//Show file browse dialog
		ESQLSelectFileDialog fileDialog =new ESQLSelectFileDialog(getShell(),XMLMappingUtils.getProject(fRoot));
		if (fileDialog.open()==Window.OK)
		{
			Object []selected=fileDialog.getResult();
			// Only a single selected file is used; cancelling or any other result count leaves
			// both fields unchanged.
			if(selected!=null&&selected.length==1)
			{
				String fileName = selected[0].toString();
				fFile.setText(fileName);
				
				String esqlPrefix = CustomESQLUtils.getEsqlImportPrefix(fRoot,fileName);
				
				if (esqlPrefix!=null)
				{
					//This file already has a prefix;grey out the prefix text box
					//If the file is already included, the user will not be allowed to define a prefix
					
					this.fPrefix.setEnabled(false);
					this.fPrefix.setText(esqlPrefix);
				}
				else
				{
					//File is not previously imported; generate a unique prefix for it.
					fPrefix.setEnabled(true);
					esqlPrefix = ESQLPrefixHelper.generateUniquePrefix(fRoot,fileName);
					fPrefix.setText(esqlPrefix);
				}
				// Only an error is pushed to the dialog here; a null result leaves the current
				// message as it is.
				String error =validatePage();
				if (error!=null)
				{
					updateErrorMessage(error);
				}
				
			}
		}
	}

	protected void okPressed() {
		// Values are read before super.okPressed closes the dialog and disposes the text widgets.
		fFileName = fFile.getText().trim();
		fPrefixName = fPrefix.getText().trim();
		super.okPressed();
	}

	public String getFileName() {
		return fFileName;
	}

	public String getPrefixName() {
		return fPrefixName;
	}
	
	protected String validatePage() {
		// Ensure a file and a prefix were entered.
		String message = null;
		String fileName = fFile.getText().trim();
		String prefix = fPrefix.getText().trim();
		
		//Check for blank values
		if (fileName.length()==0||prefix.length()==0)
		{
			message = MapUIPluginMessages.PropertyEsqlImport_AddDialog_InputNeeded;
		}
		else
		{
			// A disabled prefix field means the chosen file is already imported, so the pair is
			// refused even though the prefix text is filled in.
			if (!fPrefix.isEnabled())
			{
				message = MapUIPluginMessages.PropertyEsqlImport_AddDialog_FileImported;
			}
			else if (!ESQLPrefixHelper.isPrefixAcceptable(fRoot, prefix))
			{
				message = MapUIPluginMessages.PropertyEsqlImport_AddDialog_PrefixInUse;
			}
		}
		return message;
	}
	
	
}
