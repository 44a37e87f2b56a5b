package com.ibm.etools.mft.util.ui.workingsets;

import com.ibm.etools.mft.util.ui.MFTUtilUIMessages;
import com.ibm.etools.mft.util.workingsets.IWorkingSetHelper;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkingSet;

/**
 * Check box "show only the active working set" for resource pickers. It is only shown while a working set is
 * active (create returns null otherwise); it starts checked when the user's preference asks to filter by working set.
 */
public class WorkingSetFilterToggleControl {

	private final List<WorkingSetFilterToggleListener> fListeners = new ArrayList<WorkingSetFilterToggleListener>();

	// the check box made by create; null until then, and while no working set is active
	private Button fCheckbox;

	// the composite made by create; null until then, and while no working set is active
	private Composite fComposite;

	public Button getCheckbox() {
		return fCheckbox;
	}

	/** The state of the check box; false when there is no check box. */
	public boolean isFilteringEnabled() {
		return fCheckbox != null && fCheckbox.getSelection();
	}

	/** The composite made by create, or null when create made none. */
	public Composite getComposite() {
		return fComposite;
	}

	public void addToggleListener(WorkingSetFilterToggleListener listener) {
		if (listener != null && !fListeners.contains(listener))
			fListeners.add(listener);
	}

	public Composite create(Composite parent) {
		IWorkingSetHelper helper = WorkingSetUtil.getHelper();
		IWorkingSet active = helper == null || !helper.hasWorkingSetEnabled() ? null : helper.getActiveWorkingSet();
		if (active == null)
			return null;
		Composite composite = new Composite(parent, SWT.NONE);
		fComposite = composite;
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		final Button checkbox = new Button(composite, SWT.CHECK);
		fCheckbox = checkbox;
		checkbox.setText(NLS.bind(MFTUtilUIMessages.WorkingSetFilterToggleControl_label, active.getLabel()));
		checkbox.setSelection(helper.hasPrefToFilterWS());
		checkbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				for (WorkingSetFilterToggleListener l : new ArrayList<WorkingSetFilterToggleListener>(fListeners)) {
					if (checkbox.getSelection())
						l.workingSetFilterEnabled();
					else
						l.workingSetFilterDisabled();
				}
			}
		});
		return composite;
	}
}
