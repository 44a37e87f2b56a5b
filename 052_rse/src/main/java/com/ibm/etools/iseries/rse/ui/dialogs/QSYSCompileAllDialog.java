/*
 * Shows the members among the given resources in a checkbox table, all checked at first, with
 * Select All and Deselect All buttons and an editable maximum read from a plugin preference. Every
 * change to the checks or the maximum goes through isPageComplete. It refreshes the selected-count
 * label, shows the error row when more members are checked than the maximum, and reports the page
 * complete only for one to max checked members. On OK, processOK saves the maximum back to the
 * same preference. It then compiles the checked members one at a time through the multiple-member
 * compile action, inside a cancellable progress dialog.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCompileMultipleMemberSelectAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for choosing which of several members to compile.
 */
public class QSYSCompileAllDialog
        extends SystemPromptDialog
{

    public static final String Copyright = " \ufffd  Copyright Example Corporation 2013.";

    /**
     * Only IQSYSMember entries become table rows, but the full array length is the second number
     * in the count label; with 5 resources of which 4 are members, at most 4 of 5 can be checked.
     */
    private IQSYSResource[] _allMembers = null;
    /**
     * Snapshot of the checked members taken on the UI thread in processOK, then read by the
     * background compile runnable.
     */
    private Object[] _checkedMembers = null;
    private Table _membersTable = null;
    private CheckboxTableViewer _membersTableViewer = null;
    private Composite _errorComposite = null;
    /**
     * Decides only whether createInner adds the information row about filtered resources.
     */
    private boolean _someExcluded = false;
    private Label _numSelectedLabel = null;
    /**
     * Holds the maximum as text; isPageComplete parses it on each change, and processOK stores it
     * back to the preference.
     */
    private Text _maxText = null;

    /**
     * Constructor for the dialog.
     * 
     * @param shell  Parent shell
     * @param allMembers  All possible IQSYSResources that can be chosen from for the operation.
     * @param someExcluded  Indicate if some resources have been filtered out
     */
    public QSYSCompileAllDialog(Shell shell, IQSYSResource[] allMembers, boolean someExcluded)
    {
        super(shell, IBMiUIResources.RESID_SEARCH_COMPILE_ALL_DIALOG_TITLE);
        _allMembers = allMembers;
        _someExcluded = someExcluded;
        setHelp("com.ibm.etools.iseries.rse.ui.coma0000"); //$NON-NLS-1$
    }

    /**
     * isPageComplete is called at the end and reads _numSelectedLabel, _maxText and
     * _errorComposite, so all three must exist before that call.
     */
    protected Control createInner(Composite parent)
    {
        // let's change the cursor to be a watch while we create the page...
        Cursor waitCursor = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
        // The wait cursor stays until the build finishes; it is reset and disposed near the end of
        // this method.
        setDisplayCursor(getShell(), waitCursor);
        // create boring composite
        Composite mainComposite = new Composite(parent, 16);
        GridLayout mainLayout = new GridLayout();
        // The table takes the first column and spans two rows (verticalSpan below), so the Select
        // All and Deselect All buttons stack beside it in the second column.
        mainLayout.numColumns = 2;
        mainComposite.setLayout(mainLayout);
        mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // create table
        _membersTable = new Table(mainComposite, SWT.MULTI | SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        _membersTable.setLinesVisible(true);
        _membersTable.setHeaderVisible(true);
        _membersTable.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                // On a CHECK-style table, toggling a row's checkbox arrives as a selection event,
                // so the count and error state are recomputed here.
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });
        // create columns
        TableColumn col1 = new TableColumn(_membersTable, SWT.NONE);
        col1.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILEMBR_LABEL);
        TableColumn col2 = new TableColumn(_membersTable, SWT.NONE);
        col2.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILELIB_LABEL);
        TableColumn col3 = new TableColumn(_membersTable, SWT.NONE);
        col3.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILE_LABEL);
        // insert checked rows
        TableItem item;
        TableColumn column;
        int i = 0;
        // Resources that are not members get no row, and each row's data is the member itself, so
        // the viewer's checked elements are members.
        for (IQSYSResource resource : _allMembers)
        {
            if (resource instanceof IQSYSMember)
            {
                item = new TableItem(_membersTable, SWT.NONE);
                IQSYSMember m = (IQSYSMember) resource;
                item.setText(0, m.getName());
                item.setText(1, m.getLibrary());
                item.setText(2, m.getFile());
                // Every row starts checked, so with 60 members and a maximum of 50 the error row
                // shows and the page is incomplete as soon as the dialog opens.
                item.setChecked(true);
                item.setData(m);
            }
        }
        // pack columns so they are the correct width for the cell contents
        for (i = 0; i < _membersTable.getColumnCount(); i++)
        {
            column = _membersTable.getColumn(i);
            column.pack();
        }
        // set up grid data and set to table
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 450;
        gd.heightHint = 350;
        gd.verticalSpan = 2;
        _membersTable.setLayoutData(gd);
        // create table viewer
        _membersTableViewer = new CheckboxTableViewer(_membersTable);
        // select all button
        Button selectAllButton = new Button(mainComposite, SWT.PUSH);
        selectAllButton.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_SELECT_ALL_BUTTON_LABEL);
        selectAllButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
        selectAllButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                TableItem[] items = _membersTable.getItems();
                for (TableItem item : items)
                {
                    // Checks set in code raise no selection event, so the listener recomputes the
                    // state itself afterward.
                    if (!item.getChecked())
                    {
                        item.setChecked(true);
                    }
                }
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });
        // deselect all button
        Button deselectAllButton = new Button(mainComposite, SWT.PUSH);
        deselectAllButton.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_DESELECT_ALL_BUTTON_LABEL);
        deselectAllButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
        deselectAllButton.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent event)
            {
                TableItem[] items = _membersTable.getItems();
                for (TableItem item : items)
                {
                    if (item.getChecked())
                    {
                        // As with Select All, the explicit setPageComplete call below is what
                        // updates the count and turns the page incomplete.
                        item.setChecked(false);
                    }
                }
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
            }
        });
        // composite for number selected and max
        Composite selComposite = new Composite(mainComposite, SWT.NONE);
        GridLayout selLayout = new GridLayout();
        selLayout.numColumns = 2;
        selComposite.setLayout(selLayout);
        // selected count label
        _numSelectedLabel = new Label(selComposite, SWT.LEFT);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        _numSelectedLabel.setLayoutData(gd);
        // max label
        Label maxLabel = new Label(selComposite, SWT.LEFT);
        maxLabel.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MAX_LABEL);
        // max text
        _maxText = new Text(selComposite, SWT.SINGLE | SWT.BORDER);
        _maxText.setToolTipText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MAX_TOOLTIP);
        // Three characters caps a typed number at 999.
        _maxText.setTextLimit(3);
        // The text is set before the modify listener is attached, so no validation runs yet,
        // before _errorComposite exists.
        _maxText.setText(String.valueOf(IBMiRSEPlugin.getDefault().getPreferenceStore().getInt("com.ibm.etools.iseries.rse.ui.preferences.compile.search.max"))); //$NON-NLS-1$
        _maxText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent event)
            {
                setPageComplete(isPageComplete());
            }
        });
        // label shown when some resources were excluded
        if (_someExcluded)
        {
            // composite
            Composite excludedComposite = new Composite(mainComposite, SWT.NONE);
            GridLayout excludedLayout = new GridLayout();
            excludedLayout.numColumns = 2;
            excludedComposite.setLayout(excludedLayout);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 2;
            excludedComposite.setLayoutData(gd);
            // excluded image
            Label excludedImgLabel = new Label(excludedComposite, SWT.LEFT);
            Image excludedImage = getShell().getDisplay().getSystemImage(SWT.ICON_INFORMATION);
            excludedImgLabel.setImage(excludedImage);
            excludedImgLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            // excluded message
            Label excludedLabel = new Label(excludedComposite, SWT.LEFT);
            excludedLabel.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_EXCLUDED_LABEL);
        }
        // label for error message
        // composite
        _errorComposite = new Composite(mainComposite, SWT.NONE);
        GridLayout errorLayout = new GridLayout();
        errorLayout.numColumns = 2;
        _errorComposite.setLayout(errorLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        _errorComposite.setLayoutData(gd);
        // error image
        Label errorImgLabel = new Label(_errorComposite, SWT.LEFT);
        Image errorImage = getShell().getDisplay().getSystemImage(SWT.ICON_ERROR);
        errorImgLabel.setImage(errorImage);
        errorImgLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        // error message
        Label errorLabel = new Label(_errorComposite, SWT.LEFT | SWT.WRAP);
        errorLabel.setText(IBMiUIResources.MSG_SEARCH_COMPILE_ALL_EXCEED_MAX);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 400;
        errorLabel.setLayoutData(gd);
        // Must call layout with true, to ensure all of the created children get laid out
        mainComposite.layout(true);
        // we're back! turn the cursor back from the wait cursor...
        setDisplayCursor(getShell(), (Cursor) null);
        // The cursor is reset on the shell before it is disposed.
        waitCursor.dispose();
        // enable OK only when the current selection is valid
        setPageComplete(isPageComplete());
        // pass this mainComposite back to the create method
        return mainComposite;
    }

    /**
     * Returns a control to set the initial focus on. Overrides method in
     * SystemPromptDialog.
     * 
     * @see org.eclipse.rse.ui.dialogs.SystemPromptDialog#getInitialFocusControl()
     */
    protected Control getInitialFocusControl()
    {
        return null;
    }

    /**
     * Saves the maximum and compiles the checked members, then closes the dialog.
     */
    protected boolean processOK()
    {
        // Saved under the same key read when the dialog opens, so the next dialog starts with this
        // maximum.
        IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.search.max", Integer.valueOf(_maxText.getText()).intValue()); //$NON-NLS-1$
        _checkedMembers = new Object[_membersTableViewer.getCheckedElements().length];
        // Taken here on the UI thread because the runnable runs forked and cannot read the table's
        // widgets.
        _checkedMembers = _membersTableViewer.getCheckedElements();
        IRunnableWithProgress op = new IRunnableWithProgress()
        {
            public void run(IProgressMonitor progressMonitor)
            {
                // One unit of work per checked member, matching one worked(1) call per compile
                // below.
                progressMonitor.beginTask(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_COMPILE_PROGMONITOR_RUNNING, _checkedMembers.length);
                QSYSCompileMultipleMemberSelectAction compileMultipleAction = new QSYSCompileMultipleMemberSelectAction(SystemBasePlugin.getActiveWorkbenchShell());
                for (Object obj : _checkedMembers)
                {
                    if (obj instanceof IQSYSResource)
                    {
                        // Each run gets a selection of just one member, so the members compile
                        // separately and in table order.
                        compileMultipleAction.setSelection(new StructuredSelection(obj));
                        compileMultipleAction.run();
                        progressMonitor.worked(1);
                        // Cancel is checked only after a compile completes, so the member in
                        // progress finishes and the remaining ones are skipped.
                        if (progressMonitor.isCanceled())
                        {
                            break;
                        }
                    }
                }
                progressMonitor.done();
            }
        };
        try
        {
            aboutToStart(false);
            // The first argument forks the runnable off the UI thread; the second lets the user
            // cancel.
            new ProgressMonitorDialog(getShell()).run(true, true, op);
        }
        catch (InvocationTargetException e)
        {
            // Failures are only logged; processOK still returns true and the dialog closes.
            IBMiRSEPlugin.logError("InvocationTargetException when compiling selected members", e); //$NON-NLS-1$
        }
        catch (InterruptedException e)
        {
            IBMiRSEPlugin.logError("InterruptedException when compiling selected members", e); //$NON-NLS-1$
        }
        return true;
    }

    /**
     * Worked example: a maximum of 10 with 12 checked shows the error and returns false; 0 checked
     * hides it and returns false; 5 checked hides it and returns true.
     */
    private boolean isPageComplete()
    {
        int max;
        try
        {
            max = Integer.parseInt(_maxText.getText());
        }
        catch (NumberFormatException e)
        {
            // an empty or non-numeric maximum is never satisfied
            max = -1;
        }
        int checked = _membersTableViewer.getCheckedElements().length;
        // Refreshed on every call, so each caller keeps the label in step with the checks.
        _numSelectedLabel.setText(NLS.bind(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_NUM_SELECTED_LABEL, new Object[] {checked, _allMembers.length}));
        // The limit is tested before the zero case, so an invalid maximum shows the error even
        // when nothing is checked.
        if (checked > max)
        {
            _errorComposite.setVisible(true);
            return false;
        }
        else if (checked == 0)
        {
            _errorComposite.setVisible(false);
            return false;
        }
        else
        {
            _errorComposite.setVisible(false);
            return true;
        }
    }

}
