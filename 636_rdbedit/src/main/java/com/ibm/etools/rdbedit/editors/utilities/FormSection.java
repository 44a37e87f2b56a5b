package com.ibm.etools.rdbedit.editors.utilities;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.rdbedit.editors.RDBEditWidgetFactory;

/**
 * A section of a form page of the relational model editors: a header with the section's title over the
 * client the subclass creates. A collapsable section hides and shows its client when its header is clicked.
 */
public abstract class FormSection {
	/** The section's control (header and client), once created. */
	protected Control control;
	private String headerText = ""; //$NON-NLS-1$
	private boolean collapsable;
	private Label header;
	private Composite client;

	/** Creates the section's client in the parent. */
	public abstract Composite createClient(Composite parent, RDBEditWidgetFactory factory);

	public void setHeaderText(String text) {
		headerText = text == null ? "" : text; //$NON-NLS-1$
		if (header != null && !header.isDisposed())
			header.setText(headerText);
	}

	public String getHeaderText() {
		return headerText;
	}

	public void setCollapsable(boolean collapsable) {
		this.collapsable = collapsable;
	}

	public boolean isCollapsable() {
		return collapsable;
	}

	/** Creates the section in the parent: its header, then its client; returns the section's control. */
	public Control createControl(Composite parent, RDBEditWidgetFactory factory) {
		final Composite section = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		section.setLayout(layout);
		header = factory.createLabel(section, headerText, SWT.NONE);
		header.setFont(JFaceResources.getBannerFont());
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		client = createClient(section, factory);
		client.setLayoutData(new GridData(GridData.FILL_BOTH));
		header.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				if (!collapsable || client.isDisposed())
					return;
				boolean show = !client.getVisible();
				client.setVisible(show);
				((GridData) client.getLayoutData()).exclude = !show;
				section.getParent().layout(true, true);
			}
		});
		control = section;
		return section;
	}

	/** Lets go of the section's widgets (their parent disposes them). */
	public void dispose() {
		header = null;
		client = null;
		control = null;
	}
}
