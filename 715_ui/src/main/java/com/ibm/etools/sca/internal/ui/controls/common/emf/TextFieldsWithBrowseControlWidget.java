package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Text fields (one per name, each with its label) that together edit one model value, with a
 * Browse button beside the first: the value is split into the fields and the fields are combined
 * into the value (subclasses say how); typing updates the model through the event timer (after a
 * pause), Browse is the subclass's.
 */
public abstract class TextFieldsWithBrowseControlWidget implements ControlWidget {

	private final String[] names;

	protected final DataObject data;

	private final EventTimer timer;

	protected Text[] texts;

	protected Button browseButton;

	private boolean populating;

	private final Runnable updater = new Runnable() {
		public void run() {
			if (texts != null && texts.length > 0 && !texts[0].isDisposed()) {
				texts[0].getDisplay().asyncExec(new Runnable() {
					public void run() {
						update();
					}
				});
			}
		}
	};

	public TextFieldsWithBrowseControlWidget(String[] names, DataObject data, EventTimer timer) {
		this.names = names;
		this.data = data;
		this.timer = timer;
	}

	/** The model value of the fields' texts. */
	protected abstract String combine(String[] values);

	/** The fields' texts of a model value (one per name). */
	protected abstract String[] split(String value);

	/** Browse was pressed: choose the value (and set it with setText). */
	protected abstract void handleBrowseButton();

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection) {
		texts = new Text[names.length];
		for (int i = 0; i < names.length; i++) {
			Label label = toolkit.createLabel(composite, names[i]);
			label.setLayoutData(new GridData());
			texts[i] = toolkit.createText(composite, "", SWT.SINGLE); //$NON-NLS-1$
			texts[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			texts[i].addModifyListener(new ModifyListener() {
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
			if (i == 0) {
				browseButton = toolkit.createButton(composite, "Browse...", SWT.PUSH); //$NON-NLS-1$
				browseButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						handleBrowseButton();
					}
				});
			} else {
				toolkit.createLabel(composite, ""); //$NON-NLS-1$
			}
		}
	}

	public void populateControl() {
		if (texts == null) {
			return;
		}
		String value = data.getData();
		String[] values = split(value == null ? "" : value); //$NON-NLS-1$
		populating = true;
		try {
			for (int i = 0; i < texts.length; i++) {
				String text = values != null && i < values.length && values[i] != null ? values[i] : ""; //$NON-NLS-1$
				if (!texts[i].isDisposed() && !text.equals(texts[i].getText())) {
					texts[i].setText(text);
				}
			}
		} finally {
			populating = false;
		}
	}

	/** Writes the fields' combined value into the model when it differs. */
	public void update() {
		if (texts == null || texts[0].isDisposed()) {
			return;
		}
		String[] values = new String[texts.length];
		for (int i = 0; i < texts.length; i++) {
			values[i] = texts[i].getText();
		}
		String combined = combine(values);
		String current = data.getData();
		if (combined == null ? current != null : !combined.equals(current)) {
			data.setData(combined);
		}
	}

	/** Sets the fields' texts (a browse result) and the model value. */
	protected void setText(String[] values) {
		populating = true;
		try {
			for (int i = 0; i < texts.length && i < values.length; i++) {
				texts[i].setText(values[i] == null ? "" : values[i]); //$NON-NLS-1$
			}
		} finally {
			populating = false;
		}
		update();
	}

	/** The text fields (null before the controls are made). */
	public Text[] getFields() {
		return texts;
	}

	public boolean containsNonDefaultData() {
		return data.isValueSet();
	}

	public void setEnabled(boolean enabled) {
		if (texts != null) {
			for (Text text : texts) {
				text.setEnabled(enabled);
			}
		}
		if (browseButton != null) {
			browseButton.setEnabled(enabled);
		}
	}

	public void dispose() {
	}
}
