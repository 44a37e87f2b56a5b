package com.ibm.etools.systems.pushtoclient.ui.dialogs;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.ui.forms.PushToClientConfigurationsForm;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This modal dialog asks the user to confirm whether they want to include an item
 * in the update/export.
 *
 */
public class PromptForConfigurationDialog extends Dialog implements Runnable, ICheckStateListener {
	private ConfigurationRoot _root;
	private PushToClientConfigurationsForm _form;
	private String _title;
	private String _message;
	/**
	 * Holds the return code of open(); it is read through getResult after run() finishes on the UI
	 * thread.
	 */
	private int _result;
	
	private boolean _forceUpdate = false;
	
	private boolean _okayPressed = false;

	public PromptForConfigurationDialog(Shell parentShell, ConfigurationRoot root, String title, String message, boolean forceUpdate) {
		super(parentShell);
		// Adds resize and maximize so a long configuration tree can be given more room.
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		_root = root;
		_title = title;
		_message = message;
		
		_forceUpdate = forceUpdate;
	}
	
	protected void okPressed() {
		// Recorded before super.okPressed closes the dialog, so it stays set after the widgets are
		// gone.
		_okayPressed = true;
		super.okPressed();
	}
	
	protected Control createDialogArea(Composite parent) {

		Shell shell = getShell();
		GridData data;

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		// Sets the preferred width to 600 pixels so wrapped message text and tree columns have
		// space.
		data.widthHint= 600;

		parent.setLayout(new GridLayout());
		parent.setLayoutData(data);
		
		shell.setText(_title);
	    
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		container.setLayoutData(data);
		
		// Message label
		Text label = new Text(container, SWT.READ_ONLY | SWT.WRAP | SWT.MULTI);
		label.setText(_message);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		label.setLayoutData(data);
		
		_form = new PushToClientConfigurationsForm(container, SWT.NONE);
		// Registered before initializeForm so checkAllItems can raise check events that update the
		// OK button.
		_form.addCheckStateListener(this);
		layout = new GridLayout();
		layout.numColumns = 1;
		_form.setLayout(layout);
		
		initializeForm();
		
		return container;
	}
	
	private void initializeForm() {	
		_form.setInput(_root);
		// With a forced update every item is checked and the form is disabled, so the user cannot
		// exclude anything.
		if (_forceUpdate) {
			_form.checkAllItems();
		}
		
		_form.setEnabled(!_forceUpdate);
	}
	
	/**
	 * This is needed to run the dialog from a non-UI thread. It should be called using
	 * Display.syncExec(), in order for the dialog to be created and run on the UI thread.
	 */
	public void run() {
		// open() blocks until the dialog closes, so this has to run on the UI thread, as the
		// comment above notes.
		_result = open();
	}
	
	public int getResult() {
		return _result;
	}
	
	
	/**
	 * OK is enabled only while at least one item is checked, whichever item changed.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// this is form-wide, and could get called by any item
		if (_form != null) {
			
			// figure out if anything is checked
			getButton(Window.OK).setEnabled(_form.areItemsChecked());
		}
	}
}
