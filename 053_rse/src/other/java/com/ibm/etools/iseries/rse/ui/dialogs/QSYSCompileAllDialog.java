/*
 * A dialog that lists source members for compiling, all checked at first, with buttons to select
 * or clear all, a selected-count label and an editable maximum stored in the plugin preference
 * store. isPageComplete is the one check run after every change: table selection, either button,
 * edits to the maximum and the end of createInner. It updates the count, shows the error row when
 * the checked count is over the maximum, and reports completion only for one to maximum checked
 * members. processOK saves the maximum, takes the checked members and compiles them one at a time
 * in a progress dialog that can be cancelled.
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

public class QSYSCompileAllDialog extends SystemPromptDialog {
    public static final String Copyright = " \u00A9  Copyright Example Vendor 2013."; //$NON-NLS-1$

    /**
     * Only the IQSYSMember entries become table rows, but the count label is bound with this
     * array's full length.
     */
    private IQSYSResource[] _allMembers = null;

    /**
     * Filled in processOK and read by the progress runnable, which runs on a different thread.
     */
    private Object[] _checkedMembers = null;

    private Table _membersTable = null;

    private CheckboxTableViewer _membersTableViewer = null;

    /**
     * Made visible by isPageComplete only while the checked count is greater than the maximum.
     */
    private Composite _errorComposite = null;

    /**
     * When true, createInner adds an information row below the selection controls.
     */
    private boolean _someExcluded;

    private Label _numSelectedLabel = null;

    /**
     * The text limit of three characters caps the typed maximum at 999.
     */
    private Text _maxText = null;

    /**
     * Constructor for QSYSCompileAllDialog.
     * 
     * @param parent Parent shell
     * @param allMembers Resources offered for compiling
     * @param someExcluded Whether some resources were left out of the list
     */
    public QSYSCompileAllDialog(Shell parent, IQSYSResource[] allMembers, boolean someExcluded) {
        super(parent, IBMiUIResources.RESID_SEARCH_COMPILE_ALL_DIALOG_TITLE);
        this._allMembers = allMembers;
        this._someExcluded = someExcluded;
        setHelp("com.ibm.etools.iseries.rse.ui.coma0000"); //$NON-NLS-1$
    }

    /**
     * Constructs the content for the dialog area.
     */
    protected Control createInner(Composite parent) {
        // The wait cursor shows while rows are built; it is cleared and disposed once layout is
        // done.
        Cursor busyCursor = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
        SystemPromptDialog.setDisplayCursor(getShell(), busyCursor);

        // create composite that'll hold everything ...
        Composite mainComposite = new Composite(parent, 16);
        GridLayout mainLayout = new GridLayout();
        mainLayout.numColumns = 2;
        mainComposite.setLayout(mainLayout);
        mainComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        _membersTable = new Table(mainComposite, SWT.CHECK | SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        _membersTable.setLinesVisible(true);
        _membersTable.setHeaderVisible(true);

        // In SWT, toggling a checkbox also fires a selection event, so this listener recounts
        // after each check or uncheck.
        _membersTable.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent arg0) {
            }
        });

        TableColumn col1 = new TableColumn(_membersTable, SWT.NONE);
        col1.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILEMBR_LABEL);
        TableColumn col2 = new TableColumn(_membersTable, SWT.NONE);
        col2.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILELIB_LABEL);
        TableColumn col3 = new TableColumn(_membersTable, SWT.NONE);
        col3.setText(IBMiUIResources.RESID_PP_PROPERTY_SRCFILE_LABEL);

        // Resources that are not members get no row. setData stores the member so the viewer's
        // getCheckedElements returns the members themselves.
        for (IQSYSResource resource : _allMembers) {
            if (resource instanceof IQSYSMember) {
                TableItem item = new TableItem(_membersTable, SWT.NONE);

                IQSYSMember m = (IQSYSMember) resource;
                item.setText(0, m.getName());
                item.setText(1, m.getLibrary());
                item.setText(2, m.getFile());
                item.setChecked(true);
                item.setData(m);
            }
        }

        for (int i = 0; i < _membersTable.getColumnCount(); i++) {
            _membersTable.getColumn(i).pack();
        }

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 450;
        gd.heightHint = 350;
        // With a vertical span of two rows, the table sits beside the two buttons, which stack in
        // the second column.
        gd.verticalSpan = 2;
        _membersTable.setLayoutData(gd);

        // The viewer wraps the table that is already filled, with no content provider; it is used
        // only to read the checked elements.
        _membersTableViewer = new CheckboxTableViewer(_membersTable);

        Button selectAllButton = new Button(mainComposite, SWT.PUSH);
        selectAllButton.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_SELECT_ALL_BUTTON_LABEL);
        selectAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        selectAllButton.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
                // Calling setChecked from code fires no selection event, so the page state is
                // recomputed explicitly after the loop.
                for (TableItem item : _membersTable.getItems()) {
                    if (!item.getChecked()) {
                        item.setChecked(true);
                    }
                }
                setPageComplete(isPageComplete());
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
        });

        Button deselectAllButton = new Button(mainComposite, SWT.PUSH);
        deselectAllButton.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_DESELECT_ALL_BUTTON_LABEL);
        deselectAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        deselectAllButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                for (TableItem item : _membersTable.getItems()) {
                    if (item.getChecked()) {
                        item.setChecked(false);
                    }
                }
                setPageComplete(isPageComplete());
            }

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
        });

        Composite selComposite = new Composite(mainComposite, SWT.NONE);
        GridLayout selLayout = new GridLayout();
        selLayout.numColumns = 2;
        selComposite.setLayout(selLayout);

        _numSelectedLabel = new Label(selComposite, SWT.LEFT);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        _numSelectedLabel.setLayoutData(gd);

        Label maxLabel = new Label(selComposite, SWT.LEFT);
        maxLabel.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MAX_LABEL);

        _maxText = new Text(selComposite, SWT.SINGLE | SWT.BORDER);
        _maxText.setToolTipText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_MAX_TOOLTIP);
        _maxText.setTextLimit(3);
        // The maximum starts from the stored preference, so a value saved by an earlier OK shows
        // up here.
        _maxText.setText(String.valueOf(IBMiRSEPlugin.getDefault().getPreferenceStore().getInt(
                "com.ibm.etools.iseries.rse.ui.preferences.compile.search.max"))); //$NON-NLS-1$
        // Each edit to the maximum is rechecked; empty or non-numeric text makes the page
        // incomplete.
        _maxText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                setPageComplete(isPageComplete());
            }
        });

        if (_someExcluded) {
            Composite excludedComposite = new Composite(mainComposite, SWT.NONE);
            GridLayout excludedLayout = new GridLayout();
            excludedLayout.numColumns = 2;
            excludedComposite.setLayout(excludedLayout);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = 2;
            excludedComposite.setLayoutData(gd);

            Label excludedImgLabel = new Label(excludedComposite, SWT.LEFT);
            excludedImgLabel.setImage(getShell().getDisplay().getSystemImage(SWT.ICON_INFORMATION));
            excludedImgLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

            Label excludedLabel = new Label(excludedComposite, SWT.LEFT);
            excludedLabel.setText(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_EXCLUDED_LABEL);
        }

        _errorComposite = new Composite(mainComposite, SWT.NONE);
        GridLayout errorLayout = new GridLayout();
        errorLayout.numColumns = 2;
        _errorComposite.setLayout(errorLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        _errorComposite.setLayoutData(gd);

        Label errorImgLabel = new Label(_errorComposite, SWT.LEFT);
        errorImgLabel.setImage(getShell().getDisplay().getSystemImage(SWT.ICON_ERROR));
        errorImgLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

        Label errorLabel = new Label(_errorComposite, SWT.LEFT | SWT.WRAP);
        errorLabel.setText(IBMiUIResources.MSG_SEARCH_COMPILE_ALL_EXCEED_MAX);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.widthHint = 400;
        errorLabel.setLayoutData(gd);
        mainComposite.layout(true);

        SystemPromptDialog.setDisplayCursor(getShell(), null);
        busyCursor.dispose();

        // This runs once before the dialog shows so the label and error row match the default
        // all-checked list; for example, 12 members with a maximum of 10 shows the error at once.
        setPageComplete(isPageComplete());

        return mainComposite;
    }

    /**
     * No control gets the initial focus.
     */
    protected Control getInitialFocusControl() {
        // Returning null means no control is asked to take focus when the dialog opens.
        return null;
    }

    protected boolean processOK() {
        // The maximum is saved before compiling; Integer.valueOf throws NumberFormatException on
        // non-numeric text, the same case isPageComplete rejects.
        IBMiRSEPlugin.getDefault().getPreferenceStore().setValue("com.ibm.etools.iseries.rse.ui.preferences.compile.search.max", //$NON-NLS-1$
                Integer.valueOf(_maxText.getText()).intValue());

        _checkedMembers = new Object[_membersTableViewer.getCheckedElements().length];
        // Because each row's data is its member, this array holds the checked IQSYSMember objects
        // in table order.
        _checkedMembers = _membersTableViewer.getCheckedElements();

        // ProgressMonitorDialog.run is called with fork set to true, so this runs off the UI
        // thread; the total work equals the number of checked members.
        IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) {
                monitor.beginTask(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_COMPILE_PROGMONITOR_RUNNING,
                        _checkedMembers.length);

                // A single action is reused, and each loop pass gives it a one-element selection,
                // so every member is compiled by a separate run call.
                QSYSCompileMultipleMemberSelectAction compileMultipleAction = new QSYSCompileMultipleMemberSelectAction(
                        SystemBasePlugin.getActiveWorkbenchShell());

                for (Object obj : _checkedMembers) {
                    if (obj instanceof IQSYSResource) {
                        compileMultipleAction.setSelection(new StructuredSelection(obj));
                        compileMultipleAction.run();

                        // Progress moves one unit per member, and cancellation is checked only
                        // after a compile finishes, so the current member completes and the rest
                        // are skipped.
                        monitor.worked(1);
                        if (monitor.isCanceled()) {
                            break;
                        }
                    }
                }

                monitor.done();
            }
        };

        try {
            aboutToStart(false);
            ProgressMonitorDialog pmd = new ProgressMonitorDialog(getShell());
            // The two true arguments fork the operation and let the user cancel it.
            pmd.run(true, true, op);
        } catch (InvocationTargetException e) {
            IBMiRSEPlugin.logError("InvocationTargetException when compiling selected members", e); //$NON-NLS-1$
        } catch (InterruptedException e) {
            IBMiRSEPlugin.logError("InterruptedException when compiling selected members", e); //$NON-NLS-1$
        }

        return true;
    }

    /**
     * Worked cases with 5 members and a maximum of 10: 3 checked shows the count, hides the error
     * and returns true; 0 checked hides the error but returns false. With 12 checked the error row
     * shows and the result is false. If the maximum text cannot be parsed, the method returns
     * false before the label or the error row is updated.
     */
    private boolean isPageComplete() {
        int max;
        try {
            max = Integer.parseInt(_maxText.getText());
        } catch (NumberFormatException e) {
            // the maximum field is empty or not a number
            return false;
        }
        int checked = _membersTableViewer.getCheckedElements().length;

        _numSelectedLabel
                .setText(NLS.bind(IBMiUIResources.RESID_SEARCH_COMPILE_ALL_NUM_SELECTED_LABEL, checked, _allMembers.length));

        // The over-maximum case is tested first, so any count above the maximum shows the error,
        // even when the maximum is 0.
        if (checked > max) {
            _errorComposite.setVisible(true);
            return false;
        } else if (checked == 0) {
            _errorComposite.setVisible(false);
            return false;
        } else {
            _errorComposite.setVisible(false);
            return true;
        }
    }

}
