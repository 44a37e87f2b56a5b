/*
 * Lets the user enter, or browse to, a copybook directory on one remote connection and returns the
 * entered text after OK. createDialogArea builds a label, a text field and a browse button in one
 * three-column row. The field listens to its own edits and reports an error status while it is
 * empty, which StatusDialog uses to disable OK. The typed value is copied into _copybookLocation
 * only in okPressed, so getCopybookLocation returns the constructor's value until OK is pressed
 * and the edited text afterwards.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a dialog for specifying the copybook location. 
 */
public class SCUCopybookLocationDialog extends StatusDialog implements ModifyListener {
	
	/**
	 * Holds the starting location and, after OK, the field's text; that text may still carry the
	 * "(connection) " prefix added for display.
	 */
	private String _copybookLocation = null;
	private Text _textCopybookLocation;
	private IHost _projectHost = null;
	
	public SCUCopybookLocationDialog(Shell parentShell, String copybookLocation, IHost projectHost) {
		super(parentShell);		
		_copybookLocation = copybookLocation;
		_projectHost = projectHost;
	}
	
	/**
	 * Mnemonics are assigned after super.createContents so that both the dialog area and the
	 * button bar exist and all their labels get access keys.
	 */
	protected Control createContents(Composite compositeParent) 
	{
		Control control = super.createContents(compositeParent);
		
		Mnemonics mnemonics = new Mnemonics();
		mnemonics.setMnemonics(compositeParent);
		
		return control;
	}
	
	/**
	 * Overriden to create the controls for this dialog.
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite compositeParent) 
	{
		Composite composite = new Composite(compositeParent, 16);
	
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);
		
		Label label = new Label(composite, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData (gridData);
		label.setText (CblMessages.CobolPreference_copybookLocDialog_Copybook_LocationXcolonX);		

		_textCopybookLocation = new Text(composite, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 350;
		_textCopybookLocation.setLayoutData(gridData);
		// When a host is known and the location is non-empty, the field shows the location with
		// the lower-cased connection alias in front, for example "(myhost) /u/copy".
		if(_copybookLocation.length() != 0 && _projectHost != null)
			_textCopybookLocation.setText(appendConnectionNameToCopybookLocation(_copybookLocation));
		else
			_textCopybookLocation.setText(_copybookLocation);
		_textCopybookLocation.setToolTipText (CblMessages.CobolPreference_copybookLocDialog_Specify_the_copybook_location);		
		_textCopybookLocation.addModifyListener(this);
		
		Button browseButton = new Button(composite, SWT.PUSH);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		browseButton.setLayoutData(gridData);
		browseButton.setText(CblMessages.CobolPreference_copybookLocDialog_BrowseXEllipsesX);	
		browseButton.setToolTipText(CblMessages.CobolSourceConversionUtility_BrowseCopybookLocationTooltip);
		// The browse dialog starts from the field's current text and is limited to _projectHost;
		// cancelling returns null, which leaves the field unchanged.
		browseButton.addSelectionListener(new SelectionAdapter(){
			 public void widgetSelected(SelectionEvent evt) {
			   String locationText = null;
			   locationText = UnixUIUtil.browseRemoteLocationOneConnection(getShell(), _projectHost, _textCopybookLocation.getText(), false);
			   if (locationText != null) 
			   _textCopybookLocation.setText(locationText);
			 }
			});
		
		return compositeParent;
	}
	
	/**
	 * Returns the copybook location entered by the user.
	 * @return the copybook location
	 */
	public String getCopybookLocation() {
		return _copybookLocation;
	}
	
	/**
	 * The OK button was pressed.
	 */
	protected void okPressed() {
		// Read the widget here, before super.okPressed closes the dialog and disposes the field.
		_copybookLocation = _textCopybookLocation.getText();
		super.okPressed();
	}
	
	/**
	 * Runs on every edit: any non-empty text gives an OK status with an empty message, and empty
	 * text gives an ERROR status with the prompt message.
	 */
	public void modifyText(ModifyEvent event) {
		
		boolean bEnable = true;
		
		if (_textCopybookLocation.getText().length() == 0)
		   bEnable = false;
		
		if (bEnable)
		   updateStatus(new Status(IStatus.OK, "com.ibm.etools.unix.ui", "")); //$NON-NLS-1$ //$NON-NLS-2$
		else
		{
			String strMessage = null;

			strMessage = CblMessages.CobolPreference_copybookLocDialog_Enter_a_copybook_location;			
			updateStatus(new Status(bEnable ? IStatus.OK : IStatus.ERROR, "com.ibm.etools.unix.ui", strMessage)); //$NON-NLS-1$
		}
	}
	
	
	private String appendConnectionNameToCopybookLocation(String location)
	{
		// Example: alias "MyHost" and location "/u/copy" give "(myhost) /u/copy".
		String hostName = _projectHost.getAliasName().toLowerCase();
		String copyLocationWithConnectionName = "(" + hostName + ")" + " " + location;
		return copyLocationWithConnectionName;
	}
	
}
