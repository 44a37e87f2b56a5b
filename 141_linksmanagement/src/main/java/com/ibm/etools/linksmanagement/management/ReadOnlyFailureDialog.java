/*
 * A warning dialog with a single OK button that lists the full workspace path of each read-only
 * file it is given, one per line. createCustomArea builds that list as a label, then adds a
 * checkbox that starts checked. The dialog registers itself as the checkbox's selection listener,
 * and handleEvent passes each new checkbox state to LinksPreferenceUtil.setShowReadOnlyDialog.
 * Every element of the collection passed to the constructor must be an IFile, because each one is
 * cast while the list is built.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.ui.linkspreferences.LinksPreferenceUtil;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class ReadOnlyFailureDialog extends MessageDialog  implements Listener {

	/**
	 * Only one label is given, so default button index 0 in the constructor refers to OK.
	 */
	private static final String[] buttonLabels = {ResourceHandler.Ok_UI_};
	private Collection readOnlyFailedFiles;
	private Button continueToPrompt;
	private static final String message = ResourceHandler.WTMSG__Read_Only_UI_; 
	
	public ReadOnlyFailureDialog (Shell parentShell, Collection readOnlyFiles) {
		super(parentShell, ResourceHandler.WTMSG__Refactor_Read_Only_, null,
				message, MessageDialog.WARNING, buttonLabels, 0);
		// The collection is kept by reference and only read in createCustomArea, so its contents
		// at the moment the dialog area is built are what gets shown.
		this.readOnlyFailedFiles = readOnlyFiles;
	}
	
	protected Control createCustomArea(Composite parent) {
		String msg = "";
		Iterator iter = this.readOnlyFailedFiles.iterator();
		while (iter.hasNext()) {
			IFile f = (IFile) iter.next();
			// Each path is prefixed with a newline, so the text starts with a line break: files
			// /P/a.html and /P/b.jsp give "\n/P/a.html\n/P/b.jsp". An empty collection gives an
			// empty label.
			msg = msg + "\n" + f.getFullPath().toString(); 
		}
		LinksPreferenceUtil util = new LinksPreferenceUtil();
		util.createLabel(parent, msg);
	
		//create a checkBox which indicates this dialog should be displayed again
		Composite promptGroup = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		promptGroup.setLayout(layout);
		promptGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
		continueToPrompt = new Button(promptGroup, SWT.CHECK);
		continueToPrompt.setText(ResourceHandler.WTMSG__Read_Only_continue_UI_);
		// The preference is written only when the user toggles the box, so closing the dialog
		// without touching it leaves the stored value unchanged.
		continueToPrompt.setSelection(true);
		GridData data = new GridData();
		continueToPrompt.setLayoutData(data);
		continueToPrompt.addListener(SWT.Selection, this);
		return promptGroup;

	}
	
	// react to a property checkbox being selected
	public void handleEvent (Event event) {
		Widget source = event.widget;
		// The dialog listens only on this checkbox, but the check still keeps events from any
		// other widget from changing the preference.
		if ( source == continueToPrompt ) {
			LinksPreferenceUtil.setShowReadOnlyDialog(continueToPrompt.getSelection());
		}
	}
}
