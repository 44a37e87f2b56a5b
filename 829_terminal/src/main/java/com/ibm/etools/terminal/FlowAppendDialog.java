/*
 * Shown when recording starts on the end screen of an existing flow branch. It asks whether to
 * start a new branch or to append to one of the given branches, which are listed in a table of
 * end-node and start-node names. The new-branch radio starts checked with the table disabled.
 * widgetSelected keeps the two radios exclusive and enables the table only for append. okPressed
 * accepts either a new-branch choice or an append with a row selected, and leaves the chosen pair,
 * or null, for getSelectedBranch.
 */
package com.ibm.etools.terminal;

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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class FlowAppendDialog extends Dialog implements SelectionListener
{
	/**
	 * Table rows are created in array order, so a row index is also an index into this array.
	 */
	FlowStartNodeEndNodePair[] nodePairs;
	FlowStartNodeEndNodePair selectedBranch = null;
	Button append;
	Button branch;
	Table appendableNodes;
	
	public FlowAppendDialog(Shell shell, FlowStartNodeEndNodePair[] nodePairs)
	{
		super(shell);
		this.nodePairs = nodePairs;	
	}
	
    protected Control createDialogArea(Composite parent) 
    {		
		Composite composite = (Composite)super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		Label lbl = new Label(composite, SWT.NONE);
		String text = "You have started to record flow on the end screen of an existing flow branch.\r\nPlease choose one of the following options:";
		lbl.setText(text);
		lbl.setLayoutData(new GridData(1));
		
		branch = new Button(composite, SWT.RADIO);
		branch.setText("Start recording a new flow branch");
		branch.setLayoutData(new GridData(1));
		branch.addSelectionListener(this);
		
		append = new Button(composite, SWT.RADIO);
		append.setText("Append recorded flow to an existing flow branch from the list");
		append.setLayoutData(new GridData(1));
		append.addSelectionListener(this);
		
		Composite tableComp = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 32;
		tableComp.setLayout(layout);
		tableComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		appendableNodes = new Table(tableComp, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		TableColumn col = new TableColumn(appendableNodes, SWT.LEFT, 0);
		col.setText("Appendable Branch End Node");
		col.pack();
		col = new TableColumn(appendableNodes, SWT.LEFT, 1);
		col.setText("Branch Start Node");
		col.pack();
		appendableNodes.setHeaderVisible(true);
		
		// Each row shows the end node name, then the start node name. The pair itself is also
		// attached as the item's data.
		for (int i=0;i<nodePairs.length;i++)
		{
			TableItem item = new TableItem(appendableNodes, SWT.NULL, i);
			item.setText(new String[]{nodePairs[i].endNode.getName(), nodePairs[i].startNode.getName()});
			item.setData(nodePairs[i]);
		}
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 50;
		appendableNodes.setLayoutData(gd);
		
		this.getShell().setText("Append Existing Branch or Start New Branch");
		// Initial state: new branch checked and the table disabled until append is chosen.
		branch.setSelection(true);
		append.setSelection(false);
		appendableNodes.setEnabled(false);
		
		return composite;
	}
	
	/**
	 * Reads the radios' current selection rather than the event source, so the result is the same
	 * whichever button fired.
	 */
	public void widgetSelected(SelectionEvent e)
	{
		if (branch.getSelection())
		{
			append.setSelection(false);
			appendableNodes.setEnabled(false);
		}
		else if (append.getSelection())
		{
			branch.setSelection(false);
			appendableNodes.setEnabled(true);
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e){}
	
	/**
	 * Appending with no row selected shows a message and keeps the dialog open. With row 2
	 * selected, nodePairs[2] is kept and the dialog closes with OK.
	 */
	protected void okPressed()
	{
		if (append.getSelection())
		{
			int index = appendableNodes.getSelectionIndex();
			if (index==-1)
			{
				MessageBox mb = new MessageBox(getShell(), SWT.OK | SWT.ICON_QUESTION);
				mb.setMessage("Please select a flow branch from the list.");
				mb.open();
			}	
			else
			{
				selectedBranch = nodePairs[index];
				super.okPressed();
			}		
		}
		else
		{
			// A null selectedBranch is how callers tell a new-branch choice from an append.
			selectedBranch = null;
			super.okPressed();
		}
	}
	
	/**
	 * Null when a new branch was chosen or when the dialog was cancelled.
	 */
	public FlowStartNodeEndNodePair getSelectedBranch()
	{
		return selectedBranch;
	}
	
}
