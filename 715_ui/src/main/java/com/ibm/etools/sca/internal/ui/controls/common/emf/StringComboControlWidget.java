package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A labelled combo of fixed choices for one string model value: item i is shown as items[i] and
 * stands for the model value dataItems[i] (a null data item: the value unset). A model value
 * outside the choices is shown as it is. Read-only unless asked; typing or choosing updates the
 * model (through the event timer when one is given).
 */
public class StringComboControlWidget implements ControlWidget {

	private final String name;

	protected final DataObject data;

	private final String[] items;

	private final String[] dataItems;

	private final boolean readOnly;

	private final EventTimer timer;

	private int colspan = 1;

	protected CCombo combo;

	private boolean populating;

	private final Runnable updater = new Runnable() {
		public void run() {
			if (combo != null && !combo.isDisposed()) {
				combo.getDisplay().asyncExec(new Runnable() {
					public void run() {
						update();
					}
				});
			}
		}
	};

	public StringComboControlWidget(String name, DataObject data, String[] items, String[] dataItems, boolean readOnly, EventTimer timer) {
		this.name = name;
		this.data = data;
		this.items = items;
		this.dataItems = dataItems == null ? items : dataItems;
		this.readOnly = readOnly;
		this.timer = timer;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection) {
		toolkit.createLabel(composite, name);
		combo = UIUtils.createCCombo(toolkit, composite, SWT.FLAT | (readOnly ? SWT.READ_ONLY : SWT.NONE));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = colspan;
		combo.setLayoutData(gd);
		combo.setItems(items);
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (!populating) {
					if (timer != null) {
						timer.add(updater);
					} else {
						update();
					}
				}
			}
		});
	}

	/** The model value of a shown text: the data item of its choice, else the text itself. */
	protected String toData(String shown) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(shown)) {
				return i < dataItems.length ? dataItems[i] : shown;
			}
		}
		return shown;
	}

	/** The shown text of a model value: the choice of that data item, else the value itself. */
	protected String toShown(String value) {
		for (int i = 0; i < dataItems.length && i < items.length; i++) {
			if (dataItems[i] == null ? value == null || value.length() == 0 : dataItems[i].equals(value)) {
				return items[i];
			}
		}
		return value == null ? "" : value; //$NON-NLS-1$
	}

	public void populateControl() {
		if (combo == null || combo.isDisposed()) {
			return;
		}
		String shown = toShown(data.getData());
		if (!shown.equals(combo.getText())) {
			populating = true;
			try {
				combo.setText(shown);
			} finally {
				populating = false;
			}
		}
	}

	public void update() {
		if (combo == null || combo.isDisposed()) {
			return;
		}
		String value = toData(combo.getText());
		String current = data.getData();
		String now = current == null || current.length() == 0 ? null : current;
		String next = value == null || value.length() == 0 ? null : value;
		if (next == null ? now != null : !next.equals(now)) {
			data.setData(next);
		}
	}

	public boolean containsNonDefaultData() {
		return data.isValueSet();
	}

	public void setEnabled(boolean enabled) {
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(enabled);
		}
	}

	public void dispose() {
	}
}
