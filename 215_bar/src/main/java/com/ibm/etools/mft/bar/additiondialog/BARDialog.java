package com.ibm.etools.mft.bar.additiondialog;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.trace.TraceFactory;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * This dialog is to display progress indication on the operation
 * of adding resources to a new or existing BAR file.
 *
 */
public class BARDialog extends Dialog implements IRunnableContext {
	
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; 
	
	//Message to display in the "Results" area of the BAR creation dialog
	private String fDetailsMsg;

	// Added for this build: the deployables an archive operation reports its results on
	// (the 2015 AddToBARFileOperation adds each processed deployable here).
	private final List fDeployables = new ArrayList();

	public List getDeployables() {
		return fDeployables;
	}

	//Get this plugin so we can look up strings from its properties file
	private BARPlugin fBARPlugin;
	
	/**
	 * Read once at class load from the JFace bundle. It is shown whenever the task name is empty.
	 */
	protected static String DEFAULT_TASKNAME = JFaceResources.getString("ProgressMonitorDialog.message");  //$NON-NLS-1$

	//Progress indicator displaying as a progess bar
	protected ProgressIndicator progressIndicator;
	
	//The main composite of this dialog, preserved for use updating the symbol at key times
	protected Composite c;
	
	protected Label iconLabel;
	
	//label for task underway ("Adding <filename>" or "Publishing to..")
	protected Label taskLabel;
	
	//label for further details ("Adding file to BAR file", or "Finishing up")
	protected Label subTaskLabel;
	
	//To hold the result of a run() of a runnable
	protected int operationResult;
	
	//Collection of tasks relating to the BAR file creation or the publish to BIP operation. 
	protected ArrayList taskList;
	
	//status of all the delivereables which were copied to broker.xml during a publish op
	protected Table statusTable;
	 
	//The last item added in statusTable, so we can mark it complete (filled square)
	protected TableItem currentTableItem = null;
	
	//Button to cancel the operation
	protected Button cancel;
	
	//OK button - enabled only when the operation is complete, or to confirm cancellation
	protected Button ok;
	
	//Button to display an area which displays progress in more detail
	protected Button detailsButton;
	
	//Area showing the detailed results of the operation
	protected Composite details;
	
	//denotes whether the details area is currently visible
	protected boolean detailsVisible;
	
	//remain open after the operation completes?
	protected boolean remainOpen = false;

	//progress has started, and may last a long time, so it needs a cancel button
	protected boolean showCancel = false;
	
	//For displaying the name of an imported item next to its icon
	protected WorkbenchLabelProvider workbenchLabelProvider;
	
	//status of our dialog
	protected ProgressMonitor progressMonitor;
	
	/**
	 * Current task name, set by the monitor. It is "" when a null name was given.
	 */
	protected String task;
	
	/**
	 * The number of runnables that are running.
	 */
	private int runningRunnables;
	
	//Arrow cursor shown over the cancel button
	private Cursor cancelArrowCursor;

	//Wait cursor shown on the shell while the operation runs; cleared when the dialog closes
	private Cursor waitCursor;

	protected List publishInfo = new ArrayList();

	//progress monitor to allow handling of cancel request and also updating of text
	private class ProgressMonitor implements IProgressMonitor {
		
		public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp."; 
	
		/**
		 * Indicates the non-blocking cancellation request state.
		 */
		private boolean fIsCanceled;
		private String fSubTask = ""; //$NON-NLS-1$

		/**
		 * 
		 * @see IProgressMonitor#beginTask(String, int)
		 */
		public void beginTask(String name, int totalWork) {
			// Monitor calls can arrive after the dialog's widgets are disposed. Returning early
			// avoids touching disposed controls.
			if (progressIndicator.isDisposed()) {
				return;
			}
			
			if (name == null) {
				task = ""; //$NON-NLS-1$
			} else {
				task = name;
			}

			String s = task;
			if (s.length() <= 0) {
				s = DEFAULT_TASKNAME;
			}
			taskLabel.setText(s);
			// An UNKNOWN total gives an animated bar instead of a measured one.
			if (totalWork == UNKNOWN) {
				progressIndicator.beginAnimatedTask();
			} else {
				progressIndicator.beginTask(totalWork);
			}
			
		}

		/**
		 * 
		 * @see IProgressMonitor#done()
		 */
		public void done() {
			if (progressIndicator.isDisposed()) {
				return;
			}
			// Fills the rest of the bar and enables OK so the user can dismiss the dialog.
			progressIndicator.sendRemainingWork();
			ok.setEnabled(true);
			ok.setFocus();
		}
		
		/**
		 * 
		 * @see IProgressMonitor#setTaskName(String)
		 */
		public void setTaskName(String name) {
			if (taskLabel.isDisposed()) {
				return;
			}
			if (name == null) {
				task = ""; //$NON-NLS-1$
			} else {
				task = name;
			}

			String s = task;
			if (s.length() <= 0) {
				s = DEFAULT_TASKNAME;
			}
			taskLabel.setText(s);
		}
		
		/**
		 * 
		 * @see IProgressMonitor#isCanceled()
		 */
		public boolean isCanceled() {
			return fIsCanceled;
		}
		/**
		 * 
		 * @see IProgressMonitor#setCanceled(boolean)
		 */
		public void setCanceled(boolean b) {
			// This only sets a flag. The runnable stops only if it polls isCanceled.
			fIsCanceled = b;
		}

		/**
		 * 
		 * @see IProgressMonitor#subTask(String)
		 */
		public void subTask(String name) {
			if (subTaskLabel.isDisposed()) {
				return;
			}
			if (name == null) {
				fSubTask = ""; //$NON-NLS-1$
			} else {
				fSubTask = name;
			}
			subTaskLabel.setText(fSubTask);
		}
		/**
		 * 
		 * @see IProgressMonitor#worked(int)
		 */
		public void worked(int work) {
			internalWorked((double) work);
		}
		/**
		 * 
		 * @see IProgressMonitor#internalWorked(double)
		 */
		public void internalWorked(double work) {
			if (progressIndicator.isDisposed()) {
				return;
			}
			progressIndicator.worked(work);
		}
	}
	
	/**
	 * Creates a progress monitor dialog under a given parent shell.
	 * 
	 * @param parent the parent shell, or <code>null</code> to create a top-level
	 *   shell
	 */
	public BARDialog(Shell parent, boolean keepOpen) {
		super(parent);
		fBARPlugin = BARPlugin.getInstance();
		progressMonitor = new ProgressMonitor();
	    setShellStyle(
	        SWT.APPLICATION_MODAL
	        | SWT.TITLE
	        | SWT.BORDER);
	    // Non-blocking, so open() in run() returns and the runnable can start.
	    setBlockOnOpen(false);
	    taskList = new ArrayList();
	    remainOpen = keepOpen;
	    // Keeps Cancel enabled after a run that was not asked to stay open.
	    if (!remainOpen){
	    	showCancel = true;
	    }
		 workbenchLabelProvider = new WorkbenchLabelProvider();
 
	}
	
	/** 
	 * Called when a button in this dialog bar has been pressed.
	 * <p>
	 * This implementation handles the
	 * DETAILS_ID button press, and forwards all other button
	 * presses to the superclass.
	 * </p>
	 * 
	 * @param id the id of the button that was pressed (see
	 *  <code>IDialogConstants.*_ID</code> constants)
	 */
	protected void buttonPressed(int id) {
		if (id == IDialogConstants.DETAILS_ID) {
			toggleDetailsArea();
		} else {
			super.buttonPressed(id);
		}
	}	
	
	/**
	 * This is overriden so we can clean up properly if the dialog is closed
	 */
	public boolean close() {
		TraceFactory.eINSTANCE.entry(this.getClass(),"close");
		// Closing is refused while a runnable is active; the caller gets false.
		if (runningRunnables > 0) {
			TraceFactory.eINSTANCE.exit(this.getClass(),"close",new Boolean(false));
			return false;
		}
		
		
		workbenchLabelProvider.dispose();
		
		// Cursors are detached from their widgets before they are disposed.
		cancel.setCursor(null);
		getShell().setCursor(null);
		
		if (cancelArrowCursor != null) {
			cancelArrowCursor.dispose();
		}
	
		cancelArrowCursor = null;
		
		Display display = getShell().getDisplay();
		/*
		 * Show the arrow cursor before closing to remove the odd appearance
		 * of the wait cursor which is sometimes left behind.
		 */
		display.syncExec(new Runnable() {
			public void run() {
				//wake up.. process systenm events so the arrow take effect?
			}
		});

		// reset the cursor; clearing waitCursor also ends waitForClose()
		final Cursor temp = waitCursor;
		// Clearing waitCursor ends the waitForClose loop. The empty asyncExec wakes a sleeping
		// display so the loop sees the change.
		waitCursor = null;
		display.asyncExec(null);
		try {
			// Wakes any thread waiting on the cursor object before it is disposed.
			synchronized(temp){
				temp.notifyAll();
			}
		} catch (Exception e) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(),"Error notifying publish dialog closure",e);
		}
		
		if (temp != null) {
			temp.dispose();
		}
		boolean value = super.close();
		TraceFactory.eINSTANCE.exit(this.getClass(),"close",new Boolean(value));
		return value;
	}

	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(fBARPlugin.getString(IBARNLConstants._BAR_FILE_ADDING_TO_BAR));
		if (waitCursor == null) {
			// Created only once and reused if the shell is configured again.
			waitCursor = new Cursor(shell.getDisplay(),SWT.CURSOR_WAIT);
		}
		shell.setCursor(waitCursor);
	}	
	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK, Cancel and Details buttons
		ok =
			createButton(
				parent,
				IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL,
				false);
		// OK stays disabled until done() or the end of run enables it.
		ok.setEnabled(false);
		
		cancel =
			createButton(
				parent,
				IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL,
				true);

		if (cancelArrowCursor == null) {
			cancelArrowCursor = new Cursor(cancel.getDisplay(),SWT.CURSOR_ARROW);
		}
		cancel.setCursor(cancelArrowCursor);
		
		
		cancel.addListener(SWT.Selection,new Listener() {
			public void handleEvent(Event e) {

				// Cancelling forces the dialog to stay open so the cancelled result can be shown.
				// The work stops only when the runnable checks the monitor.
				remainOpen = true;
				cancel.setEnabled(false);
				getProgressMonitor().setCanceled(true);
				
			}
		});
		detailsButton =
		createButton(
			parent,
			IDialogConstants.DETAILS_ID,
			IDialogConstants.SHOW_DETAILS_LABEL,
			false);
		// Details are enabled only after the run finishes.
		detailsButton.setEnabled(false);
		
	}
	
	public void setMessage(ByteArrayOutputStream userOutputLogStream){
		// Decodes the log bytes with the platform default charset.
		fDetailsMsg = userOutputLogStream.toString();
	}

	/**
	 * Creates and returns the details area showing the results
	 * of the operation.
	 *
	 */
	protected Composite createDetails(Composite parent) {

		Color bg = getShell().getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND);

		details = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		details.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		// A fixed 300-pixel height hint; toggleDetailsArea grows the shell by the area's real
		// height.
		data.heightHint = 300;
		details.setLayoutData(data);
		 
		//Add the supplied message to a read-only text area
		Text multiLineText = new Text(details,SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData(GridData.FILL_BOTH);
		multiLineText.setLayoutData(data);
		multiLineText.setEditable(false);
		multiLineText.setBackground(bg);
		// The results title always comes first; the log text follows when set.
		String title = fBARPlugin.getString(IBARNLConstants._BAR_DIALOG_RESULTS) + BARConstants.PRINT_NEW_LINE;
		if (fDetailsMsg != null){
			multiLineText.setText(title + fDetailsMsg);
		} else {
			multiLineText.setText(title);
		} 
		detailsVisible = true;		
		return details;
	}

	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		c = (Composite) super.createDialogArea(parent);
    	((GridLayout) c.getLayout()).numColumns = 2;

		// Create the icon controls.
		this.iconLabel = new Label(c, SWT.LEFT);
		GridData gd = new GridData();
		this.iconLabel.setLayoutData(gd);
		this.iconLabel.setFont(parent.getFont());
		
		Image i = c.getDisplay().getSystemImage(SWT.ICON_INFORMATION);
		
		if (i != null){			
			iconLabel.setImage(i);
		} else {
			iconLabel.setText(JFaceResources.getString("Image_not_found")); //$NON-NLS-1$
		}
		
		// create the label for the current task
		taskLabel = new Label(c, SWT.LEFT | SWT.WRAP);

		taskLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		taskLabel.setText(DEFAULT_TASKNAME);
		taskLabel.setFont(parent.getFont());

		statusTable = new Table(c, SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL|SWT.READ_ONLY|SWT.FULL_SELECTION);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 300;
		gd.heightHint = 55;
		gd.horizontalSpan = 2;
		
		statusTable.setLayoutData(gd);
		statusTable.setHeaderVisible(false);
		statusTable.setLinesVisible(false);
		TableColumn column = new TableColumn(statusTable,4);
		column.setWidth(175);  //TBD check
		column = new TableColumn(statusTable,4);
		column.setWidth(225);

		// create the progress indicator
		this.progressIndicator = new ProgressIndicator(c);		


		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 15;
		gd.horizontalSpan = 2;
		progressIndicator.setLayoutData(gd);
		 
		// create the label for the sub task description		
		subTaskLabel = new Label(c, SWT.LEFT | SWT.WRAP);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 40;
		gd.horizontalSpan = 2;
		subTaskLabel.setLayoutData(gd);
		subTaskLabel.setFont(parent.getFont());
		return c;
	}

	/**
	 * Returns the initial size to use for this window.
	 */
	protected Point getInitialSize() {
		// Width is fixed at 450 pixels; -1 lets the shell compute its height.
		return getShell().computeSize(450, -1);
	}

	/**
	 * Returns the progress monitor for this dialog (if it has one).
	 */
	public IProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * Unlisted severities return null, which leaves the widget's default color.
	 */
	protected Color getStatusColor(IStatus status) {
		
		switch (status.getSeverity()) {
		
			case IStatus.OK:
				return getShell().getDisplay().getSystemColor(SWT.COLOR_LIST_FOREGROUND);
			case IStatus.INFO:
				return getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE);
			case IStatus.WARNING:
				return getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_MAGENTA);
			case IStatus.ERROR:
				return getShell().getDisplay().getSystemColor(SWT.COLOR_DARK_RED);
			default:
				return null;
		}
	}

	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {

		// Opens first so the progress widgets exist before the monitor is used.
		open();
		

		try {

			// The counter makes close() refuse while the runnable runs. The finally block restores
			// it even when the runnable throws.
			runningRunnables++;
			ModalContext.run(runnable,fork,getProgressMonitor(),getShell().getDisplay());

		} finally {

			runningRunnables--;

			
			/*
			 * Stay open to show the results if requested, otherwise close
			 */
			if (remainOpen) {
				try {
					updateTaskLabel();
					cancel.setEnabled(showCancel);
					ok.setEnabled(true);
					detailsButton.setEnabled(true);
					
					subTaskLabel.setText(""); //$NON-NLS-1$
					progressIndicator.setEnabled(false);
					getShell().setCursor(null);
				} catch (Exception e) {
					//just leave the dialog open if we encounter any problem
				}

				
			} else {

				close();				
				
			}

			//Keep the dialog running until it has been closed
			if ((waitCursor != null) ){
				// waitCursor is null once close() has run. So this loop runs only when the dialog
				// stayed open, and it keeps the event loop alive until the user closes it.
				waitForClose();
			}
			
			
		}
	}

	private void toggleDetailsArea() {
		Point windowSize = getShell().getSize();

		Point oldSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		
		if (detailsVisible) {
			details.dispose();
			detailsVisible = false;
			detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
		} else {
			details = createDetails((Composite) getContents());
			detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}
		Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Keeps the width and changes the height by the change in content height. For example,
		// content going from 200 to 500 pixels adds 300.
		getShell().setSize(new Point(windowSize.x, windowSize.y + (newSize.y - oldSize.y)));
	}
	
	protected void updateTaskLabel(){
				
		//check for "cancelled" first, then errors
		if (getProgressMonitor().isCanceled()){
			taskLabel.setText(fBARPlugin.getString(IBARNLConstants._BAR_DIALOG_OPER_CANCELLED));
		} else if (operationResult == IStatus.ERROR){
			taskLabel.setText(fBARPlugin.getString(IBARNLConstants._BAR_DIALOG_SOME_FILES_NOT_ADD));
			Image i = c.getDisplay().getSystemImage(SWT.ICON_WARNING);
			if (i != null){
				iconLabel.setImage(i);
			} else {
				iconLabel.setText(JFaceResources.getString("Image_not_found")); //$NON-NLS-1$
			}
		} else { //TBD include a check for warnings to use the "complete with errors" string
			taskLabel.setText(fBARPlugin.getString(IBARNLConstants._BAR_DIALOG_OPER_COMPLETED));
			Image i = c.getDisplay().getSystemImage(SWT.ICON_INFORMATION);
			if (i != null){			
				iconLabel.setImage(i);
			} else {
				iconLabel.setText(JFaceResources.getString("Image_not_found")); //$NON-NLS-1$
			} 
		}

	}
	
	/**
	 * Runs the event loop on the UI thread until the dialog has been closed.
	 */
	private void waitForClose() {
		Display display = getShell().getDisplay();
		// Only the UI thread can pump events, so other threads return at once.
		if (display != Display.getCurrent()) {
			return;
		}
		while (waitCursor != null) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	public int getOperationResult() {
		return operationResult;
	}

	/**
	 * Compared with IStatus.ERROR when the results are shown.
	 */
	public void setOperationResult(int operationResult) {
		this.operationResult = operationResult;
	}	

}
