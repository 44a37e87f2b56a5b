/*
 * Lets the user pick a screen description from the dialog's identifier that has no macro screen
 * yet. createDialogArea fills a bordered single-selection list with each unused description's full
 * screen name, and stores the description as widget data under that same name. okPressed maps the
 * selected names back through that data into the public descs array before the dialog closes.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.Enumeration;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class AddNewOperationDialog extends Dialog {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private ScreenDialog dialog;
	private List descriptions;
	public TerminalScreenDesc[] descs;
	
	public AddNewOperationDialog(Shell shell, ScreenDialog dialog){
		super(shell);
		this.dialog = dialog;
	}
	
	protected Control createDialogArea(Composite parent) {
	    Composite comp = (Composite) super.createDialogArea(parent);
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 1;
	    layout.makeColumnsEqualWidth = false;
	    comp.setLayout(layout);
	    Label label = new Label(comp, SWT.NONE);
	    label.setText("Choose a screen description");
	    GridData data = new GridData(GridData.BEGINNING);
		label.setLayoutData(data);
		descriptions = new List(comp,SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
		data = new GridData(GridData.BEGINNING);
		data.heightHint = 100;
		data.widthHint = 200;
		for (Enumeration e = dialog.getIdentifier().getRecoScreens().elements(); e.hasMoreElements(); ) {
		    TerminalScreenDesc desc = (TerminalScreenDesc)e.nextElement();
		    // Descriptions whose UUID is already a key of the macro screens table are skipped, so
		    // only unused ones are offered.
		    if (dialog.getMacroScreens().containsKey(desc.getUUID()))
		    	continue;
			descriptions.add(desc.getFullScreenName());
			// The item text is also the data key, so two descriptions with the same full name
			// share one key and the later one replaces the earlier.
			descriptions.setData(desc.getFullScreenName(), desc);
		}
		descriptions.setLayoutData(data);
		this.getShell().setText("Add a New Operation");
	    return comp;
	}
	
	protected void okPressed(){
	    String[] sels = descriptions.getSelection();
	    // descs stays null until OK is pressed; with SWT.SINGLE it holds zero or one entry.
	    descs = new TerminalScreenDesc[sels.length];
	    for(int i = 0; i < sels.length; i++)
	        descs[i] = (TerminalScreenDesc)descriptions.getData(sels[i]);
	    super.okPressed();
	}
}
