/*
 * Prompt dialog that lists processes on the remote host through the connection's RSE process
 * subsystem, narrows them by a name pattern and lets the user pick one or more. The constructor
 * derives the initial pattern from the application name. createInner builds the filter field,
 * refresh button and table, then calls init to fill the table and apply the pattern.
 * getInitialFocusControl sets the status message and hides extra columns once the table exists.
 * Typing in the filter field reapplies the pattern, and on OK the chosen processes are stored for
 * getSelectedProcesses.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.dialogs;

import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.internal.core.filters.SystemFilterSimple;
import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.view.SystemTableView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ToolAppProcessDialog extends SystemPromptDialog implements KeyListener {

	// Filter and widgets
	private String appFilter;
	private Text appFilterText;
	private SystemTableView tableView;

	// Chosen processes
	private List<IRemoteProcess> selected;

	// RSE
	private IRemoteProcessSubSystem processSubSystem;

	/**
	 * Keeps only the part after the last separator, e.g. "/home/u/app" with "/" gives "app". A
	 * name without a separator is used whole, and a null name gives an empty pattern.
	 */
	public ToolAppProcessDialog(IToolConnection context, String applicationName) {
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ToolAppProcessDialog_0);

		IRemoteFileSubSystem fss = context.getFileSubSystem();
		String separator = fss.getSeparator();

		if (applicationName != null) {
			int index = applicationName.lastIndexOf(separator);
			if (index >= 0) {
				// Adds the separator's length, so separators longer than one character are skipped
				// completely.
				appFilter = applicationName.substring(index + separator.length());
			} else {
				appFilter = applicationName;
			}
		} else {
			appFilter = ""; //$NON-NLS-1$
		}

		processSubSystem = context.getProcessSubSystem();
	}

	@Override
	protected Control createInner(Composite parent) {
		Composite composite = new Composite(parent, SWT.PUSH);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Filter
		appFilterText = SystemWidgetHelpers.createLabeledTextField(composite, this, Messages.ToolAppProcessDialog_1,
				Messages.ToolAppProcessDialog_2);
		// Each key release in this field goes to keyReleased, which reapplies the pattern.
		appFilterText.addKeyListener(this);

		// Refresh button
		Button refreshButton = new Button(composite, SWT.NONE);
		refreshButton.setText(Messages.ToolAppProcessDialog_5);
		refreshButton.setToolTipText(Messages.ToolAppProcessDialog_6);
		refreshButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateTableInput();
			}
		});

		// Table
		Table processTable = new Table(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
				| SWT.HIDE_SELECTION | SWT.FULL_SELECTION);

		processTable.setHeaderVisible(false);
		processTable.setLinesVisible(false);

		// Stretch table to horizontal span
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 3;
		gridData.heightHint = 200;
		gridData.widthHint = 400;
		processTable.setLayoutData(gridData);

		tableView = new SystemTableView(processTable, this);

		// A double-click on a non-empty selection accepts the dialog: processOK fills the selected
		// list before the dialog closes.
		tableView.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if (selection.size() > 0) {
					processOK();
					close();
				}
			}
		});

		tableView.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateStatus();
			}
		});

		// init runs last because it uses both appFilterText and tableView, which are created
		// above.
		init();

		return processTable;
	}

	private void init() {
		appFilterText.setText(appFilter);
		updateTableInput();
		updateViewFilter();
	}

	private void updateTableInput() {
		// Uses a default host process filter string as the table input, so the list shows the
		// processes returned by processSubSystem. The name pattern is applied separately as a view
		// filter.
		ISystemFilter filter = new SystemFilterSimple(""); //$NON-NLS-1$
		filter.setSubSystem(processSubSystem);
		filter.addFilterString(new HostProcessFilterImpl().toString());
		tableView.setInput(filter);
		tableView.refresh();
	}

	private void updateStatus() {
		// OK is enabled only when the first selected element is an IRemoteProcess. Otherwise one
		// of two prompts is shown, depending on whether the table has any rows.
		if (!tableView.getSelection().isEmpty()) {
			StructuredSelection selection = (StructuredSelection) tableView.getSelection();
			Object selectedObj = selection.getFirstElement();
			if (selectedObj instanceof IRemoteProcess) {
				clearMessage();
				setPageComplete(true);
				return;
			}
		}

		if (tableView.getTable().getItemCount() == 0) {
			setMessage(Messages.ToolAppProcessDialog_3);
		} else {
			setMessage(Messages.ToolAppProcessDialog_4);
		}
		setPageComplete(false);
	}

	protected Control getInitialFocusControl() {
		// Done here rather than in createInner, once the table and its columns exist.
		updateStatus();
		hideUnreleventColumns();
		return tableView.getControl();
	}

	private void hideUnreleventColumns() {
		TableColumn[] columns = tableView.getTable().getColumns();
		for (int i = 0; i < columns.length; i++) {
			// Columns with index 7 and above are shrunk to zero width and locked, so only the
			// first seven stay visible.
			if (i > 6) {
				columns[i].setWidth(0);
				columns[i].setResizable(false);
			}
		}
		tableView.refresh();
	}

	/*
	 * collect the selected processes from the table
	 */
	@SuppressWarnings("unchecked")
	protected boolean processOK() {
		super.processOK();

		StructuredSelection selection = (StructuredSelection) tableView.getSelection();
		// Keeps only IRemoteProcess elements. Returning true lets the dialog close.
		selected = new ArrayList<IRemoteProcess>(selection.size());

		for (Object object : selection.toList()) {
			if (object instanceof IRemoteProcess) {
				selected.add((IRemoteProcess)object);
			}
		}

		return true;
	}

	/**
	 * Null until processOK has run, for example when the dialog is cancelled.
	 */
	public List<IRemoteProcess> getSelectedProcesses() {
		return selected;
	}

	private void updateViewFilter() {
		// Adds "*" only when the pattern has no wildcard, e.g. "app" becomes "app*" while "a*p" is
		// left as it is.
		if (appFilter.indexOf("*") == -1) { //$NON-NLS-1$
			appFilter += "*"; //$NON-NLS-1$
		}
		tableView.setViewFilters(new String[] { appFilter });
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// appFilter holds the starred form, so typed text without "*" never equals it, and each
		// key release reapplies the pattern and status.
		if (e.widget == appFilterText && !appFilterText.getText().equals(appFilter)) {
			appFilter = appFilterText.getText();
			updateViewFilter();
			updateStatus();
		}
	}
}
