package com.ibm.etools.unix.cobol.projects.forms;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class BuildOptionsForm extends SystemBaseForm
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	private Label _buildDirectoryLabel;
	private Text _buildDirectoryText;
	private Label _buildCommandLabel;
	private Text _buildCommandText;
	private Label _cleanCommandLabel;
	private Text _cleanCommandText;	

	public BuildOptionsForm(Shell shell, ISystemMessageLine msgLine) {
		super(shell, msgLine);
	}
	
	public Control createContents(Composite parent)
	{
		GridData gridData = null;

		GridData gd = new GridData(GridData.FILL_BOTH);
		Composite result = new Composite(parent, SWT.NONE);
		result.setLayoutData(gd);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		result.setLayout(gl);

		_buildDirectoryLabel = new Label(result, SWT.NONE);
		_buildDirectoryLabel.setText(CblMessages.ProjectWizard_BuildPage_BuildDirectory);

		_buildDirectoryText = new Text(result, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_buildDirectoryText.setLayoutData(gridData);
		
		_buildCommandLabel = new Label(result, SWT.NONE);
		_buildCommandLabel.setText(CblMessages.ProjectWizard_BuildPage_BuildCommand);

		_buildCommandText = new Text(result, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_buildCommandText.setLayoutData(gridData);

		_cleanCommandLabel = new Label(result, SWT.NONE);
		_cleanCommandLabel.setText(CblMessages.ProjectWizard_BuildPage_CleanCommand);

		_cleanCommandText = new Text(result, SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_cleanCommandText.setLayoutData(gridData);

		// Mnemonics are assigned on the parent after all labels exist, so every label built above
		// gets a unique accelerator. Adding widgets after this call leaves them without one.
		new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);
		return result;
	}

	/**
	 * Validates the page: the build directory, the build command and the
	 * clean command must all be non-empty.
	 * @return true if all three values are set
	 */
	public boolean validatePage() {
		// All three fields must be non-empty. The checks stop at the first empty one, and the
		// order does not change the result.
		boolean valid = false;
		if (_buildCommandText.getText() == null || _buildCommandText.getText().length() == 0) {
			valid = false;
		} else {
			if (_buildDirectoryText.getText() == null || _buildDirectoryText.getText().length() == 0) {
				valid = false;
			} else {
				if (_cleanCommandText.getText() == null || _cleanCommandText.getText().length() == 0) {
					valid = false;
				} else {
					valid = true;
				}
			}
		}
		return valid;
	}
	
	/**
	 * Sets build directory to be displayed in build directory text widget
	 * @param buildDirectory
	 */
	public void setBuildDirectory(String buildDirectory) {
		// The widget sets its text from the string directly. Callers should pass a value, not
		// null; initForm passes its arguments through unchanged.
		_buildDirectoryText.setText(buildDirectory);
	}
	
	/**
	 * Returns build directory value from build directory text widget
	 * @return currently displayed build directory
	 */
	public String getBuildDirectory() {
		return _buildDirectoryText.getText();
	}
	
	/**
	 * These expose the live widgets so callers can attach their own listeners, such as modify
	 * listeners that re-run validatePage.
	 */
	public Text getBuildDirectoryText() { return _buildDirectoryText; }
	public Text getBuildCommandText() { return _buildCommandText; }
	public Text getCleanCommandText() { return _cleanCommandText; }	

	/**
	 * Sets remote build command to be displayed in the build command text widget
	 * @param buildCommand
	 */
	public void setBuildCommand(String buildCommand) {
		_buildCommandText.setText(buildCommand);
	}
	
	/**
	 * Returns build command value from remote build Command text widget
	 * @return currently displayed remote build Command
	 */
	public String getBuildCommand() {
		return _buildCommandText.getText();
	}

	public void setCleanCommand(String cleanCommand) {
		_cleanCommandText.setText(cleanCommand);
	}
	
	
	public String getCleanCommand() {
		return _cleanCommandText.getText();
	}

	/**
	 * Sets the default values to be displayed on the build panel.
	 * @param workingDirectory
	 * @param buildCommand
	 * @param cleanCommand
	 */
    public void initForm(
    	String workingDirectory, 
		String buildCommand,
		String cleanCommand 
    	)
    {
		// Each value replaces whatever the matching field shows. Calling this again resets all
		// three fields.
		setBuildDirectory(workingDirectory);
		setBuildCommand(buildCommand);	
		setCleanCommand(cleanCommand); 
    }
}
