/*
 * Modal dialog that shows one save-list entry's source name and location as read-only text and
 * lets the user edit its target name, target location and copy flag. createDialogArea builds a
 * three-column grid filled from the constructor's values. Its Browse button opens a folder chooser
 * rooted at the web component's publishable folder or at the project, and puts the choice into the
 * location text. Edited values are copied into the fields only in okPressed, so the getters return
 * the constructor's values unless OK was pressed.
 */
package com.ibm.etools.webedit.linkfixup;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class EditSaveListItemDialog extends Dialog {
	private final String fromFileName;
	private final String fromFileLocName;
	private Text textToFileName;
	/**
	 * Holds the constructor value until okPressed replaces it with the text field contents.
	 */
	private String toFileName;
	private Text textToFileLocName;
	private String toFileLocName;
	private Button checkBox;
	private boolean doCopy;
	/**
	 * Root for the Browse chooser when path has no web component.
	 */
	private IProject project;
	/**
	 * Absolute target path; it is used only to find the web component whose publishable folder
	 * roots the Browse chooser.
	 */
	private IPath path;
	
	
	/**
	 * Constructor
	 * Create a Edit SaveListItem Dialog
	 * @param parentShell shell
	 * @param fromFileName From FileName
	 * @param fromFileLocName From File Location
	 * @param toFileName To FileName
	 * @param toFileLocName To Location
	 * @param doCopy Do copy or not
	 * @param project The current project
	 */
	public EditSaveListItemDialog(Shell parentShell, String fromFileName, String fromFileLocName, String toFileName, String toFileLocName, boolean doCopy, IProject project, IPath path) {
		super(parentShell);
		this.fromFileName	= fromFileName;
		this.fromFileLocName = fromFileLocName;
		this.toFileName		= toFileName;
		this.toFileLocName	= toFileLocName;
		this.doCopy			= doCopy;
		this.project		= project;
		this.path       = path;
	}

	/* (non-Javadoc)
	 * Get the doCopy flag
	 * @return
	 */
	protected boolean isDoCopy() {
		// Reflects the check box only after OK; after cancel it is still the value given to the
		// constructor.
		return doCopy;
	}
	
	/* (non-Javadoc)
	 * Get the To Location
	 * @return
	 */
	protected String getToFileLocName() {
		return toFileLocName;
	}
	
	/* (non-Javadoc)
	 * Get the To File Name
	 * @return
	 */
	protected String getToFileName() {
		return toFileName;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite child = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Labels sit in column 1 and fields span columns 2 and 3, except the target location text,
		// which takes only column 2 so the Browse button fits in column 3.
		layout.numColumns = 3;
		child.setLayout(layout);
		GridData gd;
		
		
		// "Copy check box" label
		Label labelCheckBox = new Label(child, SWT.LEFT);
		labelCheckBox.setText(ResourceHandler._UI_Copy___1); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		labelCheckBox.setLayoutData(gd);
		
		// "Copy" check box
		checkBox = new Button(child, SWT.CHECK|SWT.LEFT);
		checkBox.setText(ResourceHandler._UI_Do_Copy_2); 
		checkBox.setSelection(doCopy);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		checkBox.setLayoutData(gd);
		
		// "From File Name" label
		Label labelFromFileName = new Label(child, SWT.LEFT);
		labelFromFileName.setText(ResourceHandler._UI_File_Name___3); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		labelFromFileName.setLayoutData(gd);
			
		// "From File Name" text
		Text textFromFileName = new Text(child, SWT.LEFT|SWT.BORDER);
		// The source name and location are shown for reference only; the dialog never returns
		// them.
		textFromFileName.setEditable(false);
		// SWT Text.setText rejects null, so the from and to strings passed to the constructor must
		// be non-null before the dialog opens.
		textFromFileName.setText(fromFileName);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		textFromFileName.setLayoutData(gd);
		
		// "From File Location Name" label
		Label labelFromFileLocName = new Label(child, SWT.LEFT);
		labelFromFileLocName.setText(ResourceHandler._UI_Current_Location___4); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		labelFromFileLocName.setLayoutData(gd);
		
		// "From File Location Name" text
		Text textFromFileLocName = new Text(child, SWT.LEFT|SWT.BORDER);
		textFromFileLocName.setEditable(false);
		textFromFileLocName.setText(fromFileLocName);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		textFromFileLocName.setLayoutData(gd);
		
		
		// "To File Name" label
		Label labelToFileName = new Label(child, SWT.LEFT);
		labelToFileName.setText(ResourceHandler._UI_Copy_To_Name___5); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		labelToFileName.setLayoutData(gd);
		
		// "To File Name" text
		textToFileName = new Text(child, SWT.LEFT|SWT.BORDER);
		textToFileName.setEditable(true);
		textToFileName.setText(toFileName);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		textToFileName.setLayoutData(gd);
		
		// "To File Location Name" label
		Label labelToFileLocName = new Label(child, SWT.LEFT);
		labelToFileLocName.setText(ResourceHandler._UI_Copy_To_Location___6); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		labelToFileLocName.setLayoutData(gd);
		
		// "To File Location Name" text
		textToFileLocName = new Text(child, SWT.LEFT|SWT.BORDER); 
		textToFileLocName.setEditable(true);
		textToFileLocName.setText(toFileLocName);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Unlike the other fields this one has no span, which leaves the third column free for the
		// Browse button.
		textToFileLocName.setLayoutData(gd);
		
		// "Browse" button
		final Button browseToFileLocButton = new Button(child, SWT.LEFT);
		browseToFileLocButton.setText(ResourceHandler._UI_Browse____7); 
		gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		browseToFileLocButton.setLayoutData(gd);
		
		
		// Listen for "Browse" button press
		browseToFileLocButton.addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent e) {};
		
			public void widgetSelected(SelectionEvent e) {
				IContainer root = null;
				WebComponent webComp = null;
				try {
					// The WebComponent is built from the target path and is disposed in the
					// finally block even if the root lookup throws.
					webComp = new WebComponent(path);
					if (webComp.getComponent() != null) {
						root = webComp.getRootPublishableFolder();
					} else {
						// Without a web component the chooser is rooted at the whole project.
						root = project;
					}
				} finally {
					if (webComp != null) webComp.dispose();
				}
	
				// The true argument lets the user type a folder name that does not exist yet; no
				// message is shown.
				ContainerSelectionDialog dialog = new ContainerSelectionDialog(
						getShell(),
						root,
						true,
						null);
				dialog.open();
				// Only the first result is used. It goes into the location text, and the field
				// itself changes only if OK is pressed afterwards.
				if (dialog.getReturnCode() != Dialog.CANCEL) {
					Object[] results = dialog.getResult();
					if (results != null) {
						// This local variable hides the dialog's path field.
						IPath path = (IPath) results[0];
						if (path != null)
							textToFileLocName.setText(path.toString());
					}
				}
			}
			
		});

		return child;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The widgets are disposed once the dialog closes, so their values are copied into fields
		// here, before super.okPressed closes it.
		toFileName			= textToFileName.getText();
		toFileLocName		= textToFileLocName.getText();
		doCopy				= checkBox.getSelection();
		super.okPressed();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ResourceHandler._UI_Edit_Item_Dialog_8); 
	}

}
