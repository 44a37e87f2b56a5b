package com.ibm.etools.webtools.customtag.support.ui;

import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Base of a custom tag's attribute view: one tab per label of getTabLabels (a tab folder in the full form,
 * plain stacked composites otherwise), each filled by createTabComposite; the fields show the attributes of
 * fElement (updateAttributeView) and write them back.
 */
public abstract class WTAttributesComposite extends Composite {
	protected Element fElement;
	/** File-system path of the page that holds fElement. */
	protected String fPagePath;

	public WTAttributesComposite(Composite parent, int style) {
		this(parent, style, true);
	}

	public WTAttributesComposite(Composite parent, int style, boolean fullForm) {
		this(parent, style, fullForm, true);
	}

	/** With create false the subclass calls createParentComposite itself, once its own fields are set. */
	public WTAttributesComposite(Composite parent, int style, boolean fullForm, boolean create) {
		super(parent, style);
		if (create)
			createParentComposite(parent, style, fullForm);
	}

	protected void createParentComposite(Composite parent, int style, boolean fullForm) {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		String[] labels = getTabLabels();
		if (labels == null)
			labels = new String[0];
		TabFolder folder = fullForm && labels.length > 0 ? new TabFolder(this, SWT.TOP) : null;
		if (folder != null)
			folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < labels.length; i++) {
			Composite tab = new Composite(folder != null ? (Composite) folder : this, SWT.NONE);
			tab.setLayout(new GridLayout());
			tab.setLayoutData(new GridData(GridData.FILL_BOTH));
			createTabComposite(i, style, tab);
			if (folder != null) {
				TabItem item = new TabItem(folder, SWT.NONE);
				item.setText(labels[i] == null ? "" : labels[i]); //$NON-NLS-1$
				item.setControl(tab);
			}
		}
	}

	protected abstract String[] getTabLabels();

	protected abstract void createTabComposite(int index, int style, Composite composite);

	/** Shows the attributes of fElement in the fields. */
	public abstract void updateAttributeView();

	public String getTabItemText() {
		String[] labels = getTabLabels();
		return labels != null && labels.length > 0 ? labels[0] : ""; //$NON-NLS-1$
	}

	public Element getElement() {
		return fElement;
	}

	public void setElement(Element element) {
		fElement = element;
		if (element != null && !isDisposed())
			updateAttributeView();
	}

	public void setPagePath(String pagePath) {
		fPagePath = pagePath;
	}

	/** Puts the attribute's value in the field, or the default when the attribute is absent (null default: leave the field). */
	protected void updateTextField(Text text, Attr attr, String defaultValue) {
		String value = attr != null ? attr.getValue() : defaultValue;
		if (text != null && value != null && !value.equals(text.getText()))
			text.setText(value);
	}

	/** The variables known in the scope (session or request) for the page at fPagePath; null when the page is no workspace file. */
	protected String[] getVariablesForScope(String scope) {
		IFile file = fPagePath == null || fPagePath.length() == 0 ? null
				: ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fPagePath));
		return file != null && file.exists() ? JSTLUtil.getVariablesForScope(scope, file) : null;
	}

	protected void updateTextField(CCombo combo, Attr attr, String defaultValue) {
		String value = attr != null ? attr.getValue() : defaultValue;
		if (combo != null && value != null && !value.equals(combo.getText()))
			combo.setText(value);
	}

	protected void updateTextField(Combo combo, Attr attr, String defaultValue) {
		String value = attr != null ? attr.getValue() : defaultValue;
		if (combo != null && value != null)
			DialogUtil.setTextField(combo, value);
	}
}
