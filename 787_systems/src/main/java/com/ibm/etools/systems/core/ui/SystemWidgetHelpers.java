package com.ibm.etools.systems.core.ui;

import org.eclipse.ui.PlatformUI;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

import com.ibm.etools.systems.files.ui.widgets.SystemRemoteFolderCombo;

/**
 * Makers of the widgets the remote systems pages are built of, each laid out in a grid: the
 * composites fill their parent's width; a listener given is told of selections.
 */
public class SystemWidgetHelpers {

	/** A composite of the given number of columns filling its parent. */
	public static Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}

	/**
	 * A composite spanning parentSpan of its parent's columns, with the given number of columns, a
	 * border or not, a tooltip (or null) and margins and spacing (-1: the layout's own).
	 */
	public static Composite createComposite(Composite parent, int parentSpan, int numColumns, boolean border,
			String tooltip, int marginSize, int spacingSize) {
		Composite composite = new Composite(parent, border ? SWT.BORDER : SWT.NONE);
		GridLayout layout = new GridLayout(numColumns, false);
		if (marginSize != -1) {
			layout.marginWidth = marginSize;
			layout.marginHeight = marginSize;
		}
		if (spacingSize != -1) {
			layout.horizontalSpacing = spacingSize;
			layout.verticalSpacing = spacingSize;
		}
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = parentSpan;
		composite.setLayoutData(data);
		if (tooltip != null)
			composite.setToolTipText(tooltip);
		return composite;
	}

	/** A titled group of the given number of columns filling its parent's width. */
	public static Composite createGroupComposite(Composite parent, int numColumns, String label) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout(numColumns, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (label != null)
			group.setText(label);
		return group;
	}

	public static Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, null);
	}

	public static Label createLabel(Composite parent, String text, String tooltip) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text == null ? "" : text); //$NON-NLS-1$
		if (tooltip != null)
			label.setToolTipText(tooltip);
		label.setLayoutData(new GridData());
		return label;
	}

	public static Button createPushButton(Composite parent, Listener listener, String label, String tooltip) {
		Button button = new Button(parent, SWT.PUSH);
		return setUpButton(button, listener, label, tooltip, 1);
	}

	public static Button createPushButton(Composite parent, String label, Listener listener) {
		return createPushButton(parent, listener, label, null);
	}

	/** A one-line text field filling the parent's width; a listener given is told of each change. */
	public static org.eclipse.swt.widgets.Text createTextField(Composite parent, Listener listener) {
		org.eclipse.swt.widgets.Text text = new org.eclipse.swt.widgets.Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (listener != null)
			text.addListener(SWT.Modify, listener);
		return text;
	}

	/**
	 * A read-only combo filling the parent's width; its tooltip is the bundle's text of the key
	 * given, or the text itself when the bundle (or null bundle) has no such key. A listener given
	 * is told of selections.
	 */
	public static org.eclipse.swt.widgets.Combo createReadonlyCombo(Composite parent, Listener listener,
			java.util.ResourceBundle bundle, String tooltip) {
		org.eclipse.swt.widgets.Combo combo = new org.eclipse.swt.widgets.Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		String tip = tooltip;
		if (bundle != null && tooltip != null && bundle.containsKey(tooltip))
			tip = bundle.getString(tooltip);
		combo.setToolTipText(tip);
		if (listener != null)
			combo.addListener(SWT.Selection, listener);
		return combo;
	}

	/** A list box filling the parent, of one or many selections, with a tooltip (or null); a listener given is told of selections. */
	public static org.eclipse.swt.widgets.List createListBox(Composite parent, String tooltip, Listener listener, boolean multiSelect) {
		org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | (multiSelect ? SWT.MULTI : SWT.SINGLE));
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (tooltip != null)
			list.setToolTipText(tooltip);
		if (listener != null)
			list.addListener(SWT.Selection, listener);
		return list;
	}

	public static Button createCheckBox(Composite parent, int horizontalSpan, Listener listener, String label, String tooltip) {
		Button button = new Button(parent, SWT.CHECK);
		return setUpButton(button, listener, label, tooltip, horizontalSpan);
	}

	private static Button setUpButton(Button button, Listener listener, String label, String tooltip, int horizontalSpan) {
		button.setText(label == null ? "" : label); //$NON-NLS-1$
		if (tooltip != null)
			button.setToolTipText(tooltip);
		if (listener != null)
			button.addListener(SWT.Selection, listener);
		GridData data = new GridData();
		data.horizontalSpan = horizontalSpan;
		button.setLayoutData(data);
		return button;
	}

	/**
	 * A folder combo (history under historyKey) with its Browse button, spanning horizontalSpan
	 * columns; a listener is told when the folder is changed.
	 */
	public static SystemRemoteFolderCombo createFolderCombo(Composite parent, Listener listener, int horizontalSpan,
			String historyKey, boolean readOnly) {
		SystemRemoteFolderCombo combo = new SystemRemoteFolderCombo(parent, SWT.NONE, historyKey, readOnly);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = horizontalSpan;
		combo.setLayoutData(data);
		if (listener != null) {
			final Listener modifyListener = listener;
			final SystemRemoteFolderCombo source = combo;
			combo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					Event event = new Event();
					event.widget = source;
					event.type = SWT.Modify;
					modifyListener.handleEvent(event);
				}
			});
		}
		return combo;
	}

	/** Sets the context help id of a part's control (the part is the view or editor holding it). */
	public static void setHelp(Control control, org.eclipse.ui.IWorkbenchPart part, String helpId) {
		setHelp(control, helpId);
	}

	/** Sets the control's context help id. */
	public static void setHelp(Control control, String helpId) {
		if (helpId != null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpId);
	}

	/** A label whose text and tooltip are the bundle's keys prefix + "label" and prefix + "tooltip". */
	public static Label createLabel(Composite parent, java.util.ResourceBundle bundle, String keyPrefix) {
		String tooltip = null;
		try {
			tooltip = bundle.getString(keyPrefix + "tooltip"); //$NON-NLS-1$
		} catch (java.util.MissingResourceException e) {
			// a label without a tooltip
		}
		return createLabel(parent, bundle.getString(keyPrefix + "label"), tooltip); //$NON-NLS-1$
	}

	/** A label (bundle keys prefix + "label", "tooltip") and an entry field beside it; answers the field. */
	public static org.eclipse.swt.widgets.Text createLabeledTextField(Composite parent, Listener listener,
			java.util.ResourceBundle bundle, String keyPrefix) {
		Label label = createLabel(parent, bundle, keyPrefix);
		org.eclipse.swt.widgets.Text text = new org.eclipse.swt.widgets.Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setToolTipText(label.getToolTipText());
		if (listener != null)
			text.addListener(SWT.Modify, listener);
		return text;
	}

	/** A check box whose text and tooltip are the bundle's keys prefix + "label" and prefix + "tooltip". */
	public static Button createCheckBox(Composite parent, int horizontalSpan, Listener listener,
			java.util.ResourceBundle bundle, String keyPrefix) {
		Label probe = createLabel(parent, bundle, keyPrefix);
		String text = probe.getText(), tooltip = probe.getToolTipText();
		probe.dispose();
		return createCheckBox(parent, horizontalSpan, listener, text, tooltip);
	}

	/** Sets the control's context help id (the second id is the dialog's, set on its shell). */
	public static void setHelp(Control control, String helpId, String dialogHelpId) {
		setHelp(control, helpId);
	}

	/** Read-only wrapped text spanning the given columns; bold or not. */
	public static org.eclipse.swt.widgets.Text createVerbiage(Composite parent, String text, int span, boolean bold, int widthHint) {
		org.eclipse.swt.widgets.Text label = new org.eclipse.swt.widgets.Text(parent, SWT.WRAP | SWT.READ_ONLY | SWT.MULTI);
		label.setText(text == null ? "" : text); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		if (widthHint > 0)
			data.widthHint = widthHint;
		label.setLayoutData(data);
		if (bold)
			label.setFont(org.eclipse.jface.resource.JFaceResources.getBannerFont());
		return label;
	}

	/** A blank line spanning the given columns (a separator line when wanted). */
	public static Label createSpacerLine(Composite parent, int span, boolean line) {
		Label label = new Label(parent, line ? SWT.SEPARATOR | SWT.HORIZONTAL : SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = span;
		label.setLayoutData(data);
		return label;
	}

	public static Button createRadioButton(Composite parent, Listener listener, String label, String tooltip) {
		return setUpButton(new Button(parent, SWT.RADIO), listener, label, tooltip, 1);
	}

	/** A radio button whose text and tooltip are the bundle's keys prefix + "label" and prefix + "tooltip". */
	public static Button createRadioButton(Composite parent, Listener listener, java.util.ResourceBundle bundle, String keyPrefix) {
		Label probe = createLabel(parent, bundle, keyPrefix);
		String text = probe.getText(), tooltip = probe.getToolTipText();
		probe.dispose();
		return createRadioButton(parent, listener, text, tooltip);
	}

	/** A push button whose text and tooltip are the bundle's keys prefix + "label" and prefix + "tooltip". */
	public static Button createPushButton(Composite parent, Listener listener, java.util.ResourceBundle bundle, String keyPrefix) {
		Label probe = createLabel(parent, bundle, keyPrefix);
		String text = probe.getText(), tooltip = probe.getToolTipText();
		probe.dispose();
		return createPushButton(parent, listener, text, tooltip);
	}

	/** A label spanning the given columns. */
	public static Label createLabel(Composite parent, String text, int horizontalSpan) {
		Label label = createLabel(parent, text);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = horizontalSpan;
		label.setLayoutData(data);
		return label;
	}

	/** A one-line text field the user cannot type in, filling the parent's width. */
	public static org.eclipse.swt.widgets.Text createReadonlyTextField(Composite parent) {
		org.eclipse.swt.widgets.Text text = new org.eclipse.swt.widgets.Text(parent, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	/** Gives the buttons of a wizard page's controls unique mnemonics. */
	public static void setWizardPageMnemonics(Composite parent) {
		new Mnemonics().setMnemonics(parent);
	}
}
