package com.ibm.etools.rdbedit.editors;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A form page of the relational model editors (written: no part holds it): a heading with the page's title
 * over the content the subclass creates in createPageContent.
 */
public class RDBEditorPage {
	protected final RDBEditWidgetFactory factory;
	private String title = ""; //$NON-NLS-1$
	private Label heading;
	private Composite control;

	public RDBEditorPage(RDBEditWidgetFactory factory) {
		this.factory = factory;
	}

	/** Creates the page in the parent: the heading, then the subclass's content; isHome is not used. */
	public Control getContent(Composite parent, boolean isHome) {
		control = factory.createComposite(parent, SWT.NONE);
		control.setLayout(new GridLayout());
		heading = factory.createLabel(control, title, SWT.NONE);
		heading.setFont(JFaceResources.getHeaderFont());
		heading.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite body = factory.createComposite(control, SWT.NONE);
		body.setLayout(new GridLayout());
		body.setLayoutData(new GridData(GridData.FILL_BOTH));
		createPageContent(body);
		return control;
	}

	protected void createPageContent(Composite parent) {
	}

	/**
	 * A click on the page's heading is sent to the listener as widgetSelected with a null event (the pages
	 * take it as a request to go back to the editor's first page).
	 */
	public void addSelectionListenerToHeader(final SelectionListener listener) {
		if (heading == null || heading.isDisposed())
			return;
		heading.addMouseListener(new MouseAdapter() {
			public void mouseUp(MouseEvent e) {
				listener.widgetSelected(null);
			}
		});
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title; //$NON-NLS-1$
		if (heading != null && !heading.isDisposed())
			heading.setText(this.title);
	}

	public void dispose() {
		if (control != null && !control.isDisposed())
			control.dispose();
		control = null;
	}
}
