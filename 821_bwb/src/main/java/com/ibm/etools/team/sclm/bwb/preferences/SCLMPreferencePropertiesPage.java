package com.ibm.etools.team.sclm.bwb.preferences;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * A page shown both in the workbench preferences and as a property page of a resource. As a
 * property page (it has an element) its store is the overlay store, which keeps the values as
 * properties of the resource over the workbench preferences; otherwise it is the workbench store.
 */
public abstract class SCLMPreferencePropertiesPage extends PreferencePage
		implements IWorkbenchPreferencePage, IWorkbenchPropertyPage {

	private IPreferenceStore workbenchStore;

	/** The store of the resource's values over the workbench store (property page). */
	protected abstract PreferencePropertyStore createOverlayStore();

	public abstract IAdaptable getElement();

	public abstract void setElement(IAdaptable element);

	/** The id of the page. */
	public abstract String getPageId();

	/** Shown as a property page: it has a resource. */
	public boolean isPropertyPage() {
		return getElement() != null;
	}

	/** The preference store: the overlay store in a property page, else the workbench store. */
	protected IPreferenceStore doGetPreferenceStore() {
		if (isPropertyPage()) {
			return createOverlayStore();
		}
		return null;
	}

	/** The workbench store under the page (the one a property page falls back to). */
	public IPreferenceStore getWorkbenchStore() {
		if (workbenchStore == null) {
			IPreferenceStore store = getPreferenceStore();
			workbenchStore = store instanceof PreferencePropertyStore ? ((PreferencePropertyStore) store).getWorkbenchStore() : store;
		}
		return workbenchStore;
	}

	protected Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}

	protected Group createGroup(Composite parent, int numColumns, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout(numColumns, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(text);
		return group;
	}

	protected Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 1);
	}

	protected Label createLabel(Composite parent, String text, int span) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		label.setLayoutData(data);
		return label;
	}

	/** A text field spanning the parent's row, widthInChars characters wide at least. */
	protected Text createTextField(Composite parent, int widthInChars) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		if (widthInChars > 0) {
			data.widthHint = convertWidthInCharsToPixels(widthInChars);
		}
		text.setLayoutData(data);
		return text;
	}

	protected Button createCheckBox(Composite parent, String text) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text);
		return button;
	}

	public static final boolean isEmptyString(String value) {
		return !isNonEmptyString(value);
	}

	public static final boolean isNonEmptyString(String value) {
		return value != null && value.trim().length() > 0;
	}

	protected Text createTextField(Composite parent) {
		return createTextField(parent, 0);
	}

	/** A multi-line text field, lines high, scrolling when asked. */
	protected Text createTextArea(Composite parent, int lines, boolean scroll) {
		Text text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP | (scroll ? SWT.V_SCROLL : 0));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = convertHeightInCharsToPixels(lines);
		data.horizontalSpan = 2;
		text.setLayoutData(data);
		return text;
	}

	protected org.eclipse.swt.widgets.Combo createCombo(Composite parent) {
		org.eclipse.swt.widgets.Combo combo = new org.eclipse.swt.widgets.Combo(parent, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return combo;
	}

	/** A wrapping label spanning columns, widthHint pixels wide. */
	protected Label createMultilineLabel(Composite parent, String text, int span, int widthHint) {
		Label label = new Label(parent, SWT.LEFT | SWT.WRAP);
		label.setText(text);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		data.widthHint = widthHint;
		label.setLayoutData(data);
		return label;
	}
}
