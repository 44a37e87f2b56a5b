/*
 * A resizable dialog that lists the scheduled runs (RepeatingActivity elements) of one session in
 * a RunTable, with buttons to add a run through NewScheduledRunWizard and to delete selected runs
 * through DeleteAction. createDialogArea builds the controls and registers the dialog as a tuning
 * model listener and, when a view is given, as a session refresh listener; close removes both, so
 * refreshes reach the table only while the dialog is open. Both kinds of notification end in
 * runTable.updateInUIThread. Only an OK button is offered.
 */
package com.ibm.etools.multicore.tuning.views.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DeleteAction;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Implements the model listener itself so tuningModelElementChanged can refresh the table for
 * changes to this session's runs.
 */
public class ManageRunsDialog extends TitleAreaDialog implements ITuningModelChangeListener {

	/**
	 * The session must not be null (asserted); view may be null, in which case no session refresh
	 * listener is registered. SWT.RESIZE is OR'd into the inherited style so the dialog can be
	 * resized.
	 */
	public ManageRunsDialog(Shell parentShell, Session session, PerformanceExplorerView view) {
		super(parentShell);
        Assert.isNotNull(session);
		this.session = session;
		this.view=view;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createContents(Composite parent) {
	     // The shell and title area exist only after super.createContents, so shell text, title
	     // and message are set afterwards.
	     Control control = super.createContents(parent);

	     Shell shell = this.getShell();	  
	     shell.setText(Messages.NL_ManageRunsDialog_shellTitle);
         this.setTitle(Messages.NL_ManageRunsDialog_title);
         this.setMessage(Messages.NL_ManageRunsDialog_message);

	     return control;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
	     Composite page = new Composite(parent, SWT.NONE);

	     // Two columns: the table fills the left column and the button stack the right, while the
	     // session label row spans both via horizontalSpan = 2.
	     page.setLayout(new GridLayout( 2, false));
	     GridData data;
	     page.setLayoutData(data=new GridData(GridData.FILL_BOTH));
	     // Gives the page an initial height of 300 pixels.
	     data.heightHint=300;
	     Composite labelComposite = new Composite(page,SWT.NONE);
	     labelComposite.setLayoutData(data=new GridData(GridData.FILL_HORIZONTAL));
	     labelComposite.setLayout(new GridLayout( 1, false));
	     data.horizontalSpan=2;
	     CLabel label = new CLabel(labelComposite,SWT.NONE);
	     label.setLayoutData(data=new GridData(GridData.FILL_HORIZONTAL));
	     final TuningModelLabelProvider labelProvider = new TuningModelLabelProvider();
	     label.setImage(labelProvider.getImage(session));
	     label.setText(labelProvider.getText(session));
	     
	     Composite tableComposite = new Composite(page, SWT.NONE);
	     tableComposite.setLayoutData( new GridData(GridData.FILL_BOTH));
	     tableComposite.setLayout(new GridLayout( 1, false));

	     // runTable is assigned only here, so getRunTable and the listeners see null before
	     // createDialogArea runs.
	     runTable = new RunTable(session);
	     runTable.createControl(tableComposite).setLayoutData( new GridData(GridData.FILL_BOTH));

	     Composite buttonComposite = new Composite(page, SWT.NONE);
	     buttonComposite.setLayout(new GridLayout( 1, false));
	     buttonComposite.setLayoutData(data=new GridData( ));
	     data.verticalAlignment=SWT.TOP;
	     final Button addButton = new Button(buttonComposite, SWT.NONE);
	     addButton.setText(" "+Messages.NL_ManageRunsDialog_add//$NON-NLS-1$
	    		 +" ");//$NON-NLS-1$
	     addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	     final Button deleteButton = new Button(buttonComposite, SWT.NONE);
	     deleteButton.setText(" "+Messages.NL_ManageRunsDialog_delete//$NON-NLS-1$
	    		 +" ");//$NON-NLS-1$
	     deleteButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	     
	     
	     deleteButton.addSelectionListener(new SelectionAdapter() {
	    	 @Override
	    	public void widgetSelected(SelectionEvent e) {
	    		deleteRuns();
	    		// The selection is not read back after a delete, so the button stays disabled
	    		// until the user selects a row again.
	    		deleteButton.setEnabled(false);
	    	}
	     });
	     

	     addButton.addSelectionListener(new SelectionAdapter() {
	    	 @Override
	    	public void widgetSelected(SelectionEvent e) {
		    	 IWizard	  wizard=new NewScheduledRunWizard(session);
		    	 WizardDialog dialog = new WizardDialog(getShell(), wizard);
		    	 dialog.create();
		       	 dialog.open();
				 // Whatever the wizard's outcome, the delete button is disabled after it closes.
				 deleteButton.setEnabled(false);
	    	 }
	     });
	     runTable.getTable().addSelectionListener(new SelectionAdapter() {
	    	 @Override
	    	public void widgetSelected(SelectionEvent e) {
	    		 // Delete is enabled only while at least one row is selected.
	    		 deleteButton.setEnabled(runTable.getTable().getSelection().length>0);
	    	 }
	    });
	     // Sets the initial enabled state by the same rule as the selection listener.
	     deleteButton.setEnabled(runTable.getTable().getSelection().length>0);
	     runTable.update();
	     
	     // These registrations are undone in close; the dialog keeps receiving events until close
	     // runs.
	     TuningManager.instance().addTuningModelChangeListener(this);
	     if (this.view!=null) this.view.addSessionRefreshListener(sessionRefreshListener);
	     
	     return page;
	}

	private void deleteRuns() {
		List<RepeatingActivity> selected = runTable.getSelected();
		// The raw List cast lets the typed RepeatingActivity selection be passed to forElements.
		DeleteAction action = DeleteAction.forElements(getShell(), (List) selected);
    	action.run();	
	}

	/**
	 * Called by the view on its own thread, so it refreshes through updateInUIThread.
	 */
	private Runnable sessionRefreshListener = new Runnable() {
		
		public void run() {
			runTable.updateInUIThread();
		}
	};

	private Session session;
	private PerformanceExplorerView view;
	private RunTable runTable;

	/**
	 * Events for other element types, for runs with no session, or for runs of another session are
	 * ignored.
	 */
	public void tuningModelElementChanged(TuningModelChangeEvent event) {
		ITuningModelElement element = event.getElement();
		if (element instanceof RepeatingActivity){
			RepeatingActivity ra = (RepeatingActivity) element;
			Session eventSession = ra.getSession();
			if (eventSession!=null && eventSession.equals(session)){
				runTable.updateInUIThread();
			}
		}
	}
	
	@Override
	public boolean close() { 
		TuningManager.instance().removeTuningModelChangeListener(this);
		if (this.view!=null) this.view.removeSessionRefreshListener(sessionRefreshListener);
		return super.close(); 
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button is created, as the default button; there is no Cancel.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	/**
	 * Package-private access to the table; null until createDialogArea has run.
	 */
	RunTable getRunTable() {
		return runTable;
	}
}
