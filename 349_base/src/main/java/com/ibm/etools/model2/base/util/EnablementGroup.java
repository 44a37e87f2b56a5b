/*
 * Builds a composite holding a check box above a titled group and keeps the group and its direct
 * children enabled only while the composite is enabled and the box is checked. A click on the box
 * reapplies that state and then notifies each registered listener in the order added. setSelection
 * and setEnabled reapply it without notifying listeners.
 */
package com.ibm.etools.model2.base.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * A check box over a group: the group's controls are enabled only while the box is checked; listeners
 * hear each change. {@link WidgetUtils#setEnabled} enables or disables it without touching its children.
 */
public class EnablementGroup extends Composite {

	private final Button checkBox;
	private final Group group;
	/**
	 * Plain list, so a listener added twice is notified twice and each remove drops one
	 * occurrence.
	 */
	private final List listeners = new ArrayList();

	public EnablementGroup(Composite parent, int style, String checkBoxLabel, String groupTitle) {
		super(parent, style);
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		checkBox = new Button(this, SWT.CHECK);
		checkBox.setText(checkBoxLabel == null ? "" : checkBoxLabel); //$NON-NLS-1$
		group = new Group(this, SWT.NONE);
		group.setText(groupTitle == null ? "" : groupTitle); //$NON-NLS-1$
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// SWT fires this only for user clicks, not for setSelection.
		checkBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateGroup();
				for (int i = 0; i < listeners.size(); i++)
					((EnablementGroupListener) listeners.get(i)).handleEnablement(EnablementGroup.this);
			}
		});
	}

	public Group getGroup() {
		return group;
	}

	public boolean getSelection() {
		return checkBox.getSelection();
	}

	public void setSelection(boolean selected) {
		checkBox.setSelection(selected);
		updateGroup();
	}

	public void setEnabled(boolean enabled) {
		// The composite's own state is set first, because updateGroup reads it through getEnabled.
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
		updateGroup();
	}

	public void addEnablementListener(EnablementGroupListener listener) {
		listeners.add(listener);
	}

	public void removeEnablementListener(EnablementGroupListener listener) {
		listeners.remove(listener);
	}

	private void updateGroup() {
		// Both must hold: checked while disabled gives false, and so does enabled while unchecked.
		boolean on = getEnabled() && checkBox.getSelection();
		group.setEnabled(on);
		Control[] children = group.getChildren();
		for (int i = 0; i < children.length; i++)
			WidgetUtils.setEnabled(children[i], on);
	}
}
