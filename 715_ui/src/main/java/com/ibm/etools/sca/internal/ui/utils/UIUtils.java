package com.ibm.etools.sca.internal.ui.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

/**
 * Makes the SCA tooling's widgets in one style: labelled, with a tool tip and, where given, a
 * help context ("infopop") of the plug-in this instance is made for.
 */
public class UIUtils {

	private final String pluginId;

	/** @param pluginId the plug-in whose help contexts the infopop ids name (may be null) */
	public UIUtils(String pluginId) {
		this.pluginId = pluginId;
	}

	public Group createGroup(Composite parent, String label, String tooltip, String infopop) {
		return createGroup(parent, label, tooltip, infopop, 1, SWT.DEFAULT, SWT.DEFAULT);
	}

	/** A group filling the parent's width, its children in columns. */
	public Group createGroup(Composite parent, String label, String tooltip, String infopop, int columns, int widthHint, int heightHint) {
		Group group = new Group(parent, SWT.NONE);
		if (label != null) {
			group.setText(label);
		}
		group.setLayout(new GridLayout(columns, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = widthHint;
		data.heightHint = heightHint;
		group.setLayoutData(data);
		setInfo(group, tooltip, infopop);
		return group;
	}

	/** A borderless composite filling the parent's width, its children in columns. */
	public Composite createComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(columns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/** A combo filling its cell, after a label when one is given. */
	public Combo createCombo(Composite parent, String label, String tooltip, String infopop, int style) {
		if (label != null) {
			new Label(parent, SWT.WRAP).setText(label);
		}
		Combo combo = new Combo(parent, style);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setInfo(combo, tooltip, infopop);
		return combo;
	}

	/** A text field with an optional label before it, filling the row, with its tooltip and help. */
	public Text createText(Composite parent, String label, String tooltip, String infopop, int style) {
		if (label != null) {
			new Label(parent, SWT.WRAP).setText(label);
		}
		Text text = new Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setInfo(text, tooltip, infopop);
		return text;
	}

	/** A label (tooltip as given) in the parent. */
	public Label createLabel(Composite parent, String text, String tooltip, int style) {
		Label label = new Label(parent, style);
		if (text != null) {
			label.setText(text);
		}
		if (tooltip != null && tooltip.length() > 0) {
			label.setToolTipText(tooltip);
		}
		return label;
	}

	/** A horizontal line across the parent's columns; a vertical gap of the given height above it. */
	public Label createHorizontalSeparator(Composite parent, int verticalSpacing) {
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = parent.getLayout() instanceof org.eclipse.swt.layout.GridLayout
				? ((org.eclipse.swt.layout.GridLayout) parent.getLayout()).numColumns : 1;
		data.verticalIndent = verticalSpacing;
		separator.setLayoutData(data);
		return separator;
	}

	/** A radio button with its tooltip and help. */
	public Button createRadioButton(Composite parent, String label, String tooltip, String infopop) {
		Button button = new Button(parent, SWT.RADIO);
		if (label != null) {
			button.setText(label);
		}
		setInfo(button, tooltip, infopop);
		return button;
	}

	/** A table (style as given) filling its cell, with its tooltip and help. */
	public Table createTable(Composite parent, String tooltip, String infopop, int style) {
		Table table = new Table(parent, style);
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		setInfo(table, tooltip, infopop);
		return table;
	}

	public Button createPushButton(Composite parent, String label, String tooltip, String infopop) {
		return createButton(parent, SWT.PUSH, label, tooltip, infopop);
	}

	public Button createCheckbox(Composite parent, String label, String tooltip, String infopop) {
		return createButton(parent, SWT.CHECK, label, tooltip, infopop);
	}

	private Button createButton(Composite parent, int style, String label, String tooltip, String infopop) {
		Button button = new Button(parent, style);
		if (label != null) {
			button.setText(label);
		}
		setInfo(button, tooltip, infopop);
		return button;
	}

	private void setInfo(Control control, String tooltip, String infopop) {
		if (tooltip != null) {
			control.setToolTipText(tooltip);
		}
		if (infopop != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, pluginId == null ? infopop : pluginId + "." + infopop); //$NON-NLS-1$
		}
	}

	/** A combo of a form, in the toolkit's colours and border. */
	public static CCombo createCCombo(FormToolkit toolkit, Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		toolkit.adapt(combo, true, false);
		combo.setData(FormToolkit.KEY_DRAW_BORDER, FormToolkit.TEXT_BORDER);
		return combo;
	}

	/**
	 * A link whose text's &lt;a&gt; opens another preference or property page of the container
	 * (with no container, the link does nothing).
	 */
	public static Link createLinkToPage(Composite parent, String text, final String pageId, final IWorkbenchPreferenceContainer container) {
		Link link = new Link(parent, SWT.NONE);
		link.setText(text);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (container != null) {
					container.openPage(pageId, null);
				}
			}
		});
		return link;
	}

	/** A link whose text opens the preference page of the given id in a preference dialog. */
	public static Link createLinkToPreference(final Composite parent, String text, final String preferencePageId) {
		Link link = new Link(parent, SWT.NONE);
		link.setFont(parent.getFont());
		link.setText("<A>" + text + "</A>"); //$NON-NLS-1$ //$NON-NLS-2$
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				PreferencesUtil.createPreferenceDialogOn(parent.getShell(), preferencePageId, new String[] { preferencePageId }, null).open();
			}
		});
		return link;
	}
}
