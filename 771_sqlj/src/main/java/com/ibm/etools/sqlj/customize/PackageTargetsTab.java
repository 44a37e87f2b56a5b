/*
 * Lets a launch configuration choose which packages to customize. The package list comes from the
 * dialog's PackagesTab and is shown in a checkbox table, and the checked entries are kept in
 * fPkgTargets. initializeFrom must run before the tab is used, because it creates fPkgTargets,
 * loads fAllTargets and re-checks the package names stored in the configuration. Check clicks,
 * double-clicks and the two buttons all update fPkgTargets, refresh the selection-count label and
 * ask the dialog to re-validate. performApply writes the checked names back as one comma-separated
 * string, which parseRunTargets splits again on the next load.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class PackageTargetsTab
	extends AbstractLaunchConfigurationTab {

	/**
	 * Every package shown in the table, rebuilt by setExecuteInput; while it is null,
	 * updateSelectionCount reports a total of zero and isValid skips the empty-selection check.
	 */
	private PackageData[] fAllTargets = null;
	/**
	 * Checked PackageData entries in the order they were checked; initializeFrom creates a new
	 * list, so the listeners, the buttons and performApply all depend on it having run first.
	 */
	private List fPkgTargets = null;
	private CheckboxTableViewer fTableViewer = null;
	/**
	 * Shows how many rows are checked out of the total number of packages.
	 */
	private Label fSelectionCountLabel = null;

	/**
	 * Configuration last passed to initializeFrom.
	 */
	private ILaunchConfiguration fLaunchConfiguration;

	/*
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return SQLJPlugin.getDefault().getImage("customize/package_target"); //$NON-NLS-1$
	}

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Font font = parent.getFont();
		// Composite Panel
		Composite panel = new Composite(parent, SWT.NONE);
		// Registers the panel as the tab's top-level control, which the launch dialog shows as the
		// tab body.
		setControl(panel);
		// layout for a single column
		panel.setLayout(new GridLayout());
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Label
		Label label = new Label(panel, SWT.NONE);
		label.setFont(font);
		label.setText(ResourceHandler.getString("SQLJCustomize.label")); //$NON-NLS-1$

		// Order matters in the single-column grid: the prompt label, then the table, then the
		// buttons, then the count label, stacked top to bottom.
		createTargetsTable(panel);

		createTargetsButtonBar(panel);

		fSelectionCountLabel = new Label(panel, SWT.NONE);
		fSelectionCountLabel.setFont(font);
		// Both counts start at zero because no packages are loaded until initializeFrom runs.
		fSelectionCountLabel.setText(ResourceHandler.getString("SQLJCustomize.selected", "0", "0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fSelectionCountLabel.setLayoutData(data);
	}

	private void createTargetsTable(Composite parent) {
		// SWT.CHECK gives every row the checkbox that the CheckboxTableViewer reads and sets.
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.RESIZE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Size hints give the table a starting size of 250 by 200 pixels; FILL_BOTH lets it grow
		// with the dialog.
		gd.heightHint = 200;
		gd.widthHint = 250;
		table.setLayoutData(gd);
		table.setFont(parent.getFont());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(table, "com.ibm.etools.sqlj.customize_packageTargets_table"); //$NON-NLS-1$
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		//layout the columns 20/20/60
		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(20, true));
		layout.addColumnData(new ColumnWeightData(20, true));

		layout.addColumnData(new ColumnWeightData(60, true));
		table.setLayout(layout);

		TableColumn col = new TableColumn(table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(2, true));
		col.setText(ResourceHandler.getString("SQLJCustomize.SQLJ_PackageRootName")); //$NON-NLS-1$

		TableColumn col2 = new TableColumn(table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(2, true));
		col2.setText(ResourceHandler.getString("SQLJCustomize.Database")); //$NON-NLS-1$

		col2 = new TableColumn(table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(1, true));
		col2.setText(ResourceHandler.getString("SQLJCustomize.SQLJ_Profiles")); //$NON-NLS-1$

		// The providers are set here, and setExecuteInput later supplies the package list as the
		// viewer input.
		fTableViewer = new CheckboxTableViewer(table);
		fTableViewer.setLabelProvider(new PackageLabelProvider());
		fTableViewer.setContentProvider(new PackageContentProvider());

		// A double-click toggles the check on the first selected row. Setting the check from code
		// does not notify the check-state listeners, so updateTargets is called directly.
		fTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
			 */
			public void doubleClick(DoubleClickEvent event) {
				ISelection sel = event.getSelection();
				if (sel instanceof IStructuredSelection) {
					Object target = ((IStructuredSelection) sel).getFirstElement();
					// Example: double-clicking an unchecked row gives checked = true, so the row
					// is checked and added to fPkgTargets.
					boolean checked = !fTableViewer.getChecked(target);
					fTableViewer.setChecked(target, checked);
					updateTargets(target, checked);
				}
			}
		});
		// Fires when the user clicks a checkbox and passes in the row's new state.
		fTableViewer.addCheckStateListener(new ICheckStateListener() {
			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
			 */
			public void checkStateChanged(CheckStateChangedEvent event) {
				updateTargets(event.getElement(), event.getChecked());
			}
		});
	}

	/**
	 * A two-column grid with no margins places the two buttons side by side.
	 */
	private Composite createTargetsButtonBar(Composite parent) {
		// Composite
		Composite buttonComp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonComp.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		buttonComp.setLayoutData(data);

		Button selectAll = new Button(buttonComp, SWT.PUSH);
		selectAll.setText(ResourceHandler.getString("SQLJCustomize.selectAll")); //$NON-NLS-1$

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = false;
		selectAll.setLayoutData(gd);

		Button deselectAll = new Button(buttonComp, SWT.PUSH);
		deselectAll.setText(ResourceHandler.getString("SQLJCustomize.deselectAll")); //$NON-NLS-1$

		gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = false;
		deselectAll.setLayoutData(gd);

		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				selectAllTargets();
			}
		});
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				deselectAllTargets();
			}
		});
		buttonComp.layout(true);
		return buttonComp;
	}

	/**
	 * Walks every table row and skips rows already in fPkgTargets to avoid duplicates. Example:
	 * rows A, B and C with only B checked leaves the list as B, A, C.
	 */
	protected void selectAllTargets() {
		TableItem[] items = fTableViewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			PackageData data = (PackageData) items[i].getData();
			if (fPkgTargets.contains(data))
				continue;
			fPkgTargets.add(data);
			fTableViewer.setChecked(data, true);
		}
		// The count and the dialog are refreshed only once, after the loop.
		updateSelectionCount();
		updateLaunchConfigurationDialog();
	}

	/**
	 * Clears every check and empties fPkgTargets, so the list and the table stay in agreement.
	 */
	protected void deselectAllTargets() {
		Object[] currentlyChecked = fTableViewer.getCheckedElements();
		TableItem[] items = fTableViewer.getTable().getItems();
		fTableViewer.setCheckedElements(new TableItem[0]);
		fPkgTargets.clear();
		updateSelectionCount();
		updateLaunchConfigurationDialog();
	}

	/**
	 * Adds/removes the specified target to/from the list of selected targets.
	 */
	private void updateTargets(Object pkgName, boolean add) {
		if (add) {
			fPkgTargets.add(pkgName);
		} else {
			fPkgTargets.remove(pkgName);
		}
		updateSelectionCount();
		// Makes the launch dialog refresh, so the no-targets error from isValid appears or clears.
		updateLaunchConfigurationDialog();
	}

	/**
	 * Updates the display of selected targets.
	 */
	private void updateSelectionCount() {
		// Counts the checks in the viewer, not fPkgTargets. For example, two of five rows checked
		// sets the label from "2" and "5".
		Object[] checked = fTableViewer.getCheckedElements();
		String checkedCount = Integer.toString(checked.length);
		int num = 0;
		if (fAllTargets != null)
			num = fAllTargets.length;
		String totalCount = Integer.toString(num);
		fSelectionCountLabel.setText(ResourceHandler.getString("SQLJCustomize.selected", new String(checkedCount), new String(totalCount))); //$NON-NLS-1$

	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#initializeFrom(ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		this.fLaunchConfiguration = config;
		// Clears any messages left over from the previously shown configuration.
		setErrorMessage(null);
		setMessage(null);

		String val = null;
		// A new list drops the selections of the previous configuration.
		fPkgTargets = new ArrayList();
		try {
			// A missing attribute gives null, and parseRunTargets turns that into an empty array,
			// so no rows are checked. A read failure is logged and also leaves val null.
			val = config.getAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_TARGET", (String) null); //$NON-NLS-1$
		} catch (CoreException ce) {
			SQLJPlugin.getDefault().writeLog(ce.getStatus());
		}

		// Reloads the package list and resets the table before matching names, so the checks land
		// on the current rows.
		setExecuteInput(null);
		String[] targets = parseRunTargets(val);
		// Matches each stored name against every package. For example, a stored "PKGA,PKGB," with
		// only PKGB in the table checks PKGB alone; a name shared by two packages checks both.
		for (int i = 0; i < targets.length; i++) {
			for (int j = 0; j < fAllTargets.length; j++) {
				if (targets[i].equals(fAllTargets[j].getPkgName())) {
					fPkgTargets.add(fAllTargets[j]);
					fTableViewer.setChecked(fAllTargets[j], true);
				}
			}
		}
		updateSelectionCount();
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
		// Sets the informational prompt only when no other message is already showing.
		if (getMessage() == null) {
			setMessage(ResourceHandler.getString("SQLJGlobal.CreateCustomizeConfig")); //$NON-NLS-1$
		}

		// Redraws the rows of the current input; the package list itself is reloaded only by
		// initializeFrom.
		fTableViewer.refresh();
		updateSelectionCount();
	}

	/**
	 * Copies the list into fAllTargets for name lookup and totals, then makes it the viewer input,
	 * which rebuilds every row.
	 */
	private void setExecuteInput(Object input) {
		ArrayList pkgList = getPackages();
		fAllTargets = (PackageData[]) pkgList.toArray(new PackageData[pkgList.size()]);
		fTableViewer.setInput(pkgList);
		updateSelectionCount();
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy config) {
		if (fPkgTargets.size() == 1) {
			PackageData pd = (PackageData) fPkgTargets.get(0);
		} else if (fPkgTargets.size() == 0) {
			config.setAttribute("org.eclipse.ui.externaltools.ATTR_ANT_TARGETS", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Builds a name list with a trailing comma. For example, checking A and then B gives
		// "A,B,". With nothing checked, result stays null, so initializeFrom later reads null and
		// checks nothing.
		StringBuffer targetList = new StringBuffer();
		String result = null;
		Iterator itr = fPkgTargets.iterator();
		while (itr.hasNext()) {
			PackageData pd = (PackageData) itr.next();
			targetList.append(pd.getPkgName());
			targetList.append(","); //$NON-NLS-1$
		}
		if (targetList.length() > 0) {
			result = targetList.toString();
		}
		config.setAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_TARGET", result); //$NON-NLS-1$
		try {
			// Copies the project-name attribute into the Ant targets attribute; a read failure is
			// logged.
			config.setAttribute(
				"org.eclipse.ui.externaltools.ATTR_ANT_TARGETS", //$NON-NLS-1$
				config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, (String) null));
		} catch (CoreException ce) {
			SQLJPlugin.getDefault().writeLog(ce.getStatus());
		}
	}

	/**
	 * @see ILaunchConfigurationTab#deactivated(ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return ResourceHandler.getString("SQLJCustomize.tabName"); //$NON-NLS-1$
	}

	/**
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		return true;
	}

	/**
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration config) {
		// Keeps an error that was already set when no package list has been loaded.
		if (fAllTargets == null && getErrorMessage() != null) {
			return false;
		}

		setErrorMessage(null);
		setMessage(null);
		// The empty-selection error applies only once packages have been loaded.
		if (fAllTargets != null && fTableViewer.getCheckedElements().length == 0) {
			setErrorMessage(ResourceHandler.getString("SQLJCustomize.noTargets")); //$NON-NLS-1$
			return false;
		}
		return super.isValid(config);
	}

	/**
	 * Returns the package list of the first PackagesTab in the dialog, or null when the dialog has
	 * no such tab.
	 */
	protected ArrayList getPackages() {
		Object result = null;
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof PackagesTab) {
				return ((PackagesTab) tabs[i]).getPackages();
			}
		}
		return null;
	}

	/**
	 * StringTokenizer skips empty tokens, so "A,,B," gives ["A", "B"] and the trailing comma from
	 * performApply is harmless; null gives an empty array.
	 */
	public String[] parseRunTargets(String val) {
		String[] result;
		String delim = ","; //$NON-NLS-1$
		if (val == null) {
			result = new String[0];
		} else {
			StringTokenizer tk = new StringTokenizer(val, delim);
			result = new String[tk.countTokens()];
			for (int i = 0; i < result.length; i++) {
				String string = tk.nextToken();
				result[i] = string;
			}
		}
		return result;
	}
}
