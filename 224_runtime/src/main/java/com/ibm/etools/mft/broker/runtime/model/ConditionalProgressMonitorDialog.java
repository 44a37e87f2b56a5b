package com.ibm.etools.mft.broker.runtime.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.progress.ProgressManagerUtil;
import org.eclipse.ui.internal.progress.ProgressMessages;

/**
 * Progress dialog shared by several long operations; it lists the operations running and closes
 * only when the last one that opened it calls close.
 */
public class ConditionalProgressMonitorDialog extends ProgressMonitorDialog{
	private int openCount = 0;
	private List<LongOperation> operations = new ArrayList<LongOperation>();
	private ListViewer viewer;
	
	/**
	 * Create a new instance of the receiver with the supplied parent object
	 * @param parent
	 */
	public ConditionalProgressMonitorDialog(Shell parent) {
		super(parent);
	}
	
	/**
	 * Registers the operation and opens the dialog.
	 * 
	 * After the operation completes close must be called else
	 * the dialog will never be closed.
	 */
	public int open(LongOperation operation) {
		// Each open must be matched by one close(LongOperation); the count decides when the dialog
		// really closes.
		openCount++;
		operations.add(operation);
		return super.open();
	}
	
	/**
	 * The list shows every registered operation through its toString, using the live operations
	 * list as input, so refresh picks up additions and removals.
	 */
	protected Control createDialogArea(Composite parent) {
		this.viewer = new ListViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData listData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		listData.heightHint = 80;
		listData.widthHint = 200;
		viewer.getControl().setLayoutData(listData);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider());
		viewer.setInput(operations);
		return viewer.getControl();
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
        Button background = createButton(
    			parent,
                IDialogConstants.CLOSE_ID,
                ProgressMessages.ProgressMonitorFocusJobDialog_RunInBackgroundButton,
                true);
        
  		// Running in the background forces the dialog shut regardless of how many operations are
  		// still registered.
  		background.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected(SelectionEvent event) {
        		Rectangle beginning = getShell().getBounds();
        		// Setting the count to 1 means the next close(LongOperation) drops it to 0 and
        		// closes the dialog; later closes take it below zero, which still closes.
        		openCount = 1; /* this will mean openCount - 1 == 0 - i.e. will close whatever happens next */
        		close();
        		// ProgressManagerUtil.animateDown(beginning): gone from the 4.x workbench (animation only)
        	}
        });
        
        background.setCursor(arrowCursor);
        createCancelButton(parent);
	}
	
	/**
	 * Close the dialog if this is the last thread that wanted
	 * it open.
	 */
	public boolean close(LongOperation operation) {
		openCount--;
		operations.remove(operation);
		refresh();
		if (openCount <= 0) {
			return super.close();
		} else {
			return false;
		}
	}

	private void refresh() {
		// The viewer is null before the dialog area is created and disposed after closing, so
		// refresh is skipped in both cases.
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.refresh();
		}
	}
}
