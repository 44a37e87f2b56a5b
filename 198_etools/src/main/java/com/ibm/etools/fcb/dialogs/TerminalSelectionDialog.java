/*
 * Specializes the search dialog for choosing a terminal. The search field and match case box are
 * always shown, the entries keep the caller's order, and the row whose text equals the localized
 * sink label is preselected when the dialog opens. createDialogArea builds the whole area itself
 * instead of calling the superclass version, so it must assign fText, fList and matchCaseButton,
 * which the inherited refreshList, handleEvent and okPressed use.
 */
package com.ibm.etools.fcb.dialogs;

import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 *	TerminalSelectionDialog is a selection search dialog that allows one to pick
 *	a terminal from a list
 */
public class TerminalSelectionDialog extends SelectionSearchDialog {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public TerminalSelectionDialog(Vector items) {
		super(FCBPlugin.getString("tsld0001"),FCBPlugin.getString("tsld0002"), FCBPlugin.getString("tsld0003"), 250, 300, items, FCBPlugin.getInstance().getShell()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// This is set after super returns, which is early enough because the dialog area is built
		// only when the dialog is created or opened.
		fDisplaySearchText = true;
	}

	protected Control createDialogArea(Composite parent) {
		
		Composite top = new Composite(parent, SWT.NONE);
		// Binds the help context id to the top composite of the dialog area.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(top, "com.ibm.etools.mft.fcb.NodeTerminalsDialog");
		 GridLayout theTopLayout=new GridLayout();
		 top.setLayout(theTopLayout);
		 GridData theTopGridData=new GridData(GridData.FILL_BOTH);
		 top.setLayoutData(theTopGridData);
		 
		if (fDisplaySearchText) {
			Group group = new Group(top,SWT.NONE);
			GridLayout gridLayout = new GridLayout();
			group.setLayout(gridLayout);
			GridData groupGridData = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_FILL);
			group.setLayoutData(groupGridData);
			group.setText(fTextString);
			Label label = new Label(group, SWT.NONE);
			label.setText(FCBPlugin.getString("slsd0001")); //$NON-NLS-1$
			
			fText = new Text(group,SWT.BORDER);
	        fText.addModifyListener(this);	
	        GridData textData = new GridData(GridData.FILL_HORIZONTAL);
	        fText.setLayoutData(textData);	
	        
	        //Create the match case check box
	        Composite buttonComposite=new Composite(group,SWT.NONE);
	        GridLayout layout=new GridLayout();
	        layout.numColumns=2;
	        layout.makeColumnsEqualWidth=false;
	        buttonComposite.setLayout(layout);
	        GridData buttonData=new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	        buttonComposite.setLayoutData(buttonData);
	        matchCaseButton=new Button(buttonComposite,SWT.CHECK);
	        matchCaseButton.addListener(SWT.Selection,this);
	        Label matchCaseLabel=new Label(buttonComposite,SWT.NONE);
	        matchCaseLabel.setText(FCBPlugin.getString("slsd0002"));
	        
	       	        
		}
		//create list
		Label label = new Label(top, SWT.NONE);
		label.setText(fListString);
		
		// Unlike the superclass list, this one also uses HIDE_SELECTION.
		fList = new List(top, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER | SWT.HIDE_SELECTION);
		GridData listData = new GridData(GridData.FILL_BOTH);
		fList.setLayoutData(listData);
		fList.addSelectionListener(this);
		refreshList();
		// Runs after refreshList and replaces its first-row selection. Later refreshes caused by
		// typing select row 0 again, not the sink.
		selectOutTerminal();
		return top;
	}
	
	/**
	 * Overrides the superclass sort.
	 */
	protected void sort() {
	//Don't sort them
	}
	
	/**
	 * Select the terminal automatically. Select Output as default.
	 */
	private void selectOutTerminal(){
		// List.indexOf returns the first row whose text exactly equals the label, or -1, in which
		// case refreshList's first-row selection stays.
		int indexOut = fList.indexOf(FCBPlugin.getString("FlowEditor.sink"));
		if(indexOut != -1)
			fList.setSelection(indexOut); 
	}

}
