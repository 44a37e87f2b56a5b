package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A titled section of a flat editor page: a header, an optional description line and a client area
 * that the subclass builds in {@link #createClient(Composite)}. A collapsable section gets a twistie.
 */
public abstract class FlatPageSection implements IFlatPageSection {
	protected WidgetFactory fWf;
	private String headerText;
	private String description;
	private boolean collapsable = true;
	private Section section;
	private Composite client;

	public void setHeaderText(String text) {
		headerText = text;
		if (section != null && !section.isDisposed() && text != null)
			section.setText(text);
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setDescription(String text) {
		description = text;
		if (section != null && !section.isDisposed() && text != null && (section.getExpansionStyle() & Section.DESCRIPTION) != 0)
			section.setDescription(text);
	}

	public String getDescription() {
		return description;
	}

	public void setCollapsable(boolean b) {
		collapsable = b;
	}

	public boolean isCollapsable() {
		return collapsable;
	}

	/** Builds the section (header, description, client) under parent and returns its control. */
	public Control createControl(Composite parent) {
		int style = ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED;
		if (collapsable)
			style |= ExpandableComposite.TWISTIE;
		if (description != null && description.length() > 0)
			style |= Section.DESCRIPTION;
		section = fWf.createSection(parent, style);
		if (headerText != null)
			section.setText(headerText);
		if ((style & Section.DESCRIPTION) != 0)
			section.setDescription(description);
		client = createClient(section);
		section.setClient(client);
		return section;
	}

	/** Lays the section's control out across its parent; sections that grow both ways override it. */
	public void setGridData(Control control) {
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public Control getControl() {
		return section;
	}

	public Composite getClient() {
		return client;
	}

	public void dispose() {
		if (section != null && !section.isDisposed())
			section.dispose();
		section = null;
		client = null;
	}

	/** A section that does not follow a table of its page gives no listener. */
	public ISelectionChangedListener createTblSelChngLstnr() {
		return null;
	}

	/** A change of the page's state (null: of any property) refreshes the section. */
	public void propertyChange(PropertyChangeEvent event) {
		refresh();
	}

	protected abstract Composite createClient(Composite parent);

	public abstract void refresh();

	public abstract ISelection getSelection();

	public abstract void setSelection(ISelection selection, boolean reveal);
}
