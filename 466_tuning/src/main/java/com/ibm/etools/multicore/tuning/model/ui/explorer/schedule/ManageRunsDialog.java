/*
 * Shows a resizable dialog that lists one session's repeating runs in a RunTable, with Add and
 * Delete buttons beside it. Add opens NewScheduledRunWizard for the same session, and Delete
 * passes the selected runs to DeleteAction. The table stays current through two listeners that
 * createDialogArea registers and close removes. One is a tuning-model change listener that reacts
 * only to RepeatingActivity events of this dialog's session. The other is a session refresh
 * Runnable on the explorer view, registered when a view is given. The button bar holds only an OK
 * button.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer.schedule;

import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.explorer.actions.DeleteAction;
import com.ibm.etools.multicore.tuning.model.ui.nl.Messages;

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

public class ManageRunsDialog extends TitleAreaDialog implements ITuningModelChangeListener {
    private RunTable runTable;
    private Session session;
    private PerformanceExplorerView view;

    public ManageRunsDialog(Shell parentShell, Session session, PerformanceExplorerView view) {
        super(parentShell);

        // The session is mandatory, while the view may be null, in which case no refresh listener
        // is registered.
        Assert.isNotNull(session);
        this.session = session;
        this.view = view;

        // Adds resizing to the default title-area dialog style.
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    @Override
    protected Control createContents(Composite parent) {
        // The super call builds the title area and dialog area first, so the shell, title and
        // message can be set afterwards.
        Control control = super.createContents(parent);

        Shell shell = getShell();
        shell.setText(Messages.NL_ManageRunsDialog_shellTitle);
        setTitle(Messages.NL_ManageRunsDialog_title);
        setMessage(Messages.NL_ManageRunsDialog_message);

        return control;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite page = new Composite(parent, SWT.NONE);
        // There are two columns, with the table on the left and the button column on the right,
        // while the session label row spans both columns.
        page.setLayout(new GridLayout(2, false));
        GridData data;
        page.setLayoutData(data = new GridData(GridData.FILL_BOTH));
        data.heightHint = 300;

        Composite labelComposite = new Composite(page, SWT.NONE);
        labelComposite.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
        labelComposite.setLayout(new GridLayout(1, false));
        data.horizontalSpan = 2;
        CLabel label = new CLabel(labelComposite, SWT.NONE);
        label.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
        TuningModelLabelProvider labelProvider = new TuningModelLabelProvider();
        label.setImage(labelProvider.getImage(session));
        label.setText(labelProvider.getText(session));

        Composite tableComposite = new Composite(page, SWT.NONE);
        tableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        tableComposite.setLayout(new GridLayout(1, false));

        // runTable exists only from here on, so getRunTable returns null before the dialog area
        // has been created.
        runTable = new RunTable(session);
        runTable.createControl(tableComposite).setLayoutData(new GridData(GridData.FILL_BOTH));

        Composite buttonComposite = new Composite(page, SWT.NONE);
        buttonComposite.setLayout(new GridLayout(1, false));
        buttonComposite.setLayoutData(data = new GridData());
        data.verticalAlignment = SWT.TOP;

        Button addButton = new Button(buttonComposite, SWT.NONE);
        addButton.setText(" " + Messages.NL_ManageRunsDialog_add + " "); //$NON-NLS-1$ //$NON-NLS-2$
        addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        final Button deleteButton = new Button(buttonComposite, SWT.NONE);
        deleteButton.setText(" " + Messages.NL_ManageRunsDialog_delete + " "); //$NON-NLS-1$ //$NON-NLS-2$
        deleteButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        deleteButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                deleteRuns();
                // After a delete the previous selection no longer applies, so the button stays
                // disabled until the user selects again.
                deleteButton.setEnabled(false);
            }
        });

        addButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                IWizard wizard = new NewScheduledRunWizard(session);
                WizardDialog dialog = new WizardDialog(getShell(), wizard);
                dialog.create();
                // open blocks until the wizard closes, so the delete button is reset only after
                // the wizard is done.
                dialog.open();

                deleteButton.setEnabled(false); // disable the delete button after running the wizard
            }
        });

        runTable.getTable().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                deleteButton.setEnabled(runTable.getTable().getSelection().length > 0);
            }
        });

        // Sets the initial enabled state from whatever is selected when the table is first built.
        deleteButton.setEnabled(runTable.getTable().getSelection().length > 0);

        // Called directly here because createDialogArea already runs on the UI thread, whereas
        // both listeners go through updateInUIThread.
        runTable.update();

        // Must be matched by the removal in close, otherwise the manager keeps notifying a closed
        // dialog.
        TuningManager.instance().addTuningModelChangeListener(this);

        if (view != null) {
            view.addSessionRefreshListener(sessionRefreshListener);
        }
        return page;
    }

    // supress warning: List<RepeatingActivity> cannot be converted to List<ITuningModelElement>
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void deleteRuns() {
        List<RepeatingActivity> selected = runTable.getSelected();

        DeleteAction action = DeleteAction.forElements(getShell(), (List) selected);
        action.run();
    }

    /**
     * A single instance per dialog, so the same object passed to addSessionRefreshListener can be
     * removed in close.
     */
    private Runnable sessionRefreshListener = new Runnable() {
        @Override
        public void run() {
            runTable.updateInUIThread();
        }
    };

    public void tuningModelElementChanged(TuningModelChangeEvent event) {
        ITuningModelElement element = event.getElement();
        // Events for other element types are ignored, and so are runs that have no session.
        if (element instanceof RepeatingActivity) {
            Session eventSession = ((RepeatingActivity) element).getSession();

            if (eventSession != null) {
                // Check that the event came from /our/ session before refreshing anything.
                if (eventSession.equals(session)) {
                    runTable.updateInUIThread();
                }
            }
        }
    }

    @Override
    public boolean close() {
        // Listeners are removed before super.close disposes the widgets, so no refresh reaches a
        // disposed table.
        TuningManager.instance().removeTuningModelChangeListener(this);
        if (view != null) {
            view.removeSessionRefreshListener(sessionRefreshListener);
        }
        return super.close();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // Only OK is created; the dialog edits runs immediately, so there is nothing to cancel.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

    /* internal */
    RunTable getRunTable() {
        return runTable;
    }
}
