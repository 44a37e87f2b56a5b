/*
 * Binds one single-line text field to a model value: populateControl copies the value into the
 * field, and each keystroke leads to update, which writes the text back when it differs. With an
 * event timer the write is queued as the updater and runs later on the display thread; the
 * populating flag keeps the field's own setText from echoing back as an edit.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A labelled text field editing one model value: typing updates the model through the event timer
 * (after a pause, or at once without a timer); the model value fills the field.
 */
public class TextControlWidget implements ControlWidget {

	private final String name;

	protected final DataObject data;

	private final EventTimer timer;

	private final int colspan;

	protected Text text;

	private boolean populating;

	/**
	 * The timer runs this, perhaps off the display thread, so it hands update to the display's
	 * asyncExec and does nothing once the field is disposed.
	 */
	private final Runnable updater = new Runnable() {
		public void run() {
			if (text != null && !text.isDisposed()) {
				text.getDisplay().asyncExec(new Runnable() {
					public void run() {
						update();
					}
				});
			}
		}
	};

	public TextControlWidget(String name, DataObject data, EventTimer timer, int colspan) {
		this.name = name;
		this.data = data;
		this.timer = timer;
		this.colspan = colspan;
	}

	public TextControlWidget(String name, DataObject data, EventTimer timer) {
		this(name, data, timer, 1);
	}

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection) {
		toolkit.createLabel(composite, name);
		text = toolkit.createText(composite, "", SWT.SINGLE); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = colspan;
		text.setLayoutData(gd);
		text.addModifyListener(new ModifyListener() {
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

	public Text getText() {
		return text;
	}

	public void populateControl() {
		if (text == null || text.isDisposed()) {
			return;
		}
		String value = data.getData();
		// An unset model value shows as an empty field.
		value = value == null ? "" : value; //$NON-NLS-1$
		if (!value.equals(text.getText())) {
			populating = true;
			try {
				text.setText(value);
			} finally {
				populating = false;
			}
		}
	}

	/** Writes the field's text into the model when it differs. */
	public void update() {
		if (text == null || text.isDisposed()) {
			return;
		}
		String value = text.getText();
		String current = data.getData();
		// A null model value counts as empty text, so an empty field over an unset value writes
		// nothing, while clearing "a" writes "".
		if (!value.equals(current == null ? "" : current)) { //$NON-NLS-1$
			data.setData(value);
		}
	}

	public boolean containsNonDefaultData() {
		return data.isValueSet();
	}

	public void setEnabled(boolean enabled) {
		if (text != null && !text.isDisposed()) {
			text.setEnabled(enabled);
		}
	}

	public void dispose() {
	}
}
