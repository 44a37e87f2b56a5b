package com.ibm.etools.mapping.dialogs.callfunc;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.dialogs.callfunc.tree.AbstractFCTreeNode;
import com.ibm.etools.mapping.dialogs.callfunc.tree.FCFunctionTreeNode;
import com.ibm.etools.mapping.dialogs.callfunc.tree.FCRootTreeNode;
import com.ibm.etools.mapping.dialogs.callfunc.tree.FCTreeViewer;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class CallFunctionTreeDialog extends Dialog {
	// the logical function selection tree.
	private FCTreeViewer functionViewer;
	// the value that the user has selected.
	ICalledFunction returnValue;
	private List validFunctions;

	private final String dialogTitle;
	private final String dialogMessage;
	private final String dialogHelpContextId;
	
/**
 * Creates the dialog with the given title, message, help context id
 *      and the functions offered for selection.
 */
public CallFunctionTreeDialog(Shell parentShell, String title, String message, String helpContextId, List validFunctions)
	{
		super(parentShell);
		// SWT.RESIZE is added to the inherited style bits rather than replacing them, so the
		// default dialog trim is kept and the user can also resize the tree.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.validFunctions = validFunctions;
		dialogTitle = title;
		dialogMessage = message;
		dialogHelpContextId = helpContextId;
		// Stays null until the user selects a function node, so cancelling or closing without a
		// selection makes getSelectedFunction return null.
		returnValue = null;
	}

/**
 * @see Dialog#configureShell(Shell)
 */
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	shell.setText(dialogTitle);
}

/**
 * @see Dialog#createDialogArea(Composite)
 */
protected Control createDialogArea(Composite parent) {
	// The help context is registered on the parent before the dialog area is built inside it.
	WorkbenchHelp.setHelp(parent, dialogHelpContextId);

	Composite parentComposite = (Composite) super.createDialogArea(parent);

	Text text = new Text(parentComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
	GridData textData = new GridData(GridData.FILL_BOTH);
	// The width hint keeps the wrapped message text at a fixed preferred width instead of letting
	// it grow to one long line.
	textData.widthHint = 600;
	text.setLayoutData(textData);
	text.setText(dialogMessage);

	functionViewer = new FCTreeViewer(parentComposite);
	// init() is called before setInput, so the viewer's providers are in place when the root node
	// is handed over.
	functionViewer.init();
	functionViewer.setInput(new FCRootTreeNode(validFunctions));
	functionViewer.addSelectionChangedListener( new FCTreeSelectionChangedListener());

	return parentComposite;
}


/**
 * Creates the standard buttons with the OK button initially disabled.
 */
protected void createButtonsForButtonBar(Composite parent) {
	super.createButtonsForButtonBar(parent);
	// disable the ok button by default.
	Button okButton = getButton(IDialogConstants.OK_ID);
	// OK stays disabled until the selection listener finds exactly one function node, so the
	// dialog cannot close with OK while returnValue is null.
	okButton.setEnabled(false);
}

/**
 *  getSelectedFunction returns the function selected by the user,
 *      or <code>null</code> if none is selected.
 */
public ICalledFunction getSelectedFunction()
	{
		return returnValue;
	}

/**
 * Keeps returnValue and the OK button in step: OK is enabled only when exactly one function node
 * is selected.
 */
private class FCTreeSelectionChangedListener implements ISelectionChangedListener {
        public void selectionChanged(SelectionChangedEvent event) {
            if (event.getSelection() instanceof IStructuredSelection) {
                IStructuredSelection sel = (IStructuredSelection) event.getSelection();
        		if (sel.size() == 1) {
					// Every element in this tree is an AbstractFCTreeNode, so the cast holds for
					// project, schema and function nodes.
					AbstractFCTreeNode selectedObject = (AbstractFCTreeNode) sel.getFirstElement();
					if(selectedObject instanceof FCFunctionTreeNode) {
						// we need to notify the dialog that the user has chosen an object and they may continue
						// by clicking ok
						FCFunctionTreeNode functionNode = (FCFunctionTreeNode) selectedObject;
						returnValue = (ICalledFunction) functionNode.getModelObject();
					}
					else
						// clear the return value
						returnValue = null;
				}
				else
					returnValue = null; // no selection
			}
    		// This runs for every selection event, so a selection that is not a structured one
    		// leaves returnValue as it was and reapplies its state to OK.
    		getButton(IDialogConstants.OK_ID).setEnabled(returnValue != null);
        }
    }
}
