/*
 * A scrollable page base that builds a title area above content that subclasses supply. Subclasses
 * call layout, which creates the widget factory and then builds the header: a title, plus an
 * optional heading, separator and message. layout then calls createControl for the body and sizes
 * the scrolled area to fit the content. The setters change labels made in layout, so layout must
 * run first, and the factory is disposed with the page.
 */
package com.ibm.etools.mft.flow.editor.udp;

import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

abstract public class EditorPage extends ScrolledComposite {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	protected EditorWidgetFactory fFactory;

	private Label fPageTitle;

	/**
	 * Stays null unless layout received non-null headerText; fPageMessage also needs non-null
	 * messageText.
	 */
	private Label fPageHeader;

	private Label fPageMessage;

	public EditorPage(Composite parent, int style) {
		// Both scroll bars are added whatever style the caller passes.
		super(parent, style | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	protected void layout(String titleText, String headerText, String messageText) {
		GridLayout gridLayout;
		GridData gridData;
		this.setLayoutData(new GridData(GridData.FILL_BOTH));
		// fFactory is null until layout runs, which is why dispose checks it.
		fFactory = new EditorWidgetFactory(this.getDisplay());
		this.setBackground(fFactory.getBackgroundColor());
		Composite composite = fFactory.createComposite(this);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		composite.setBackground(fFactory.getBackgroundColor());
		/**
		 * *Builds main title
		 */

		Composite header = fFactory.createComposite(composite);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		header.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		header.setLayoutData(gridData);

		fPageTitle = fFactory.createTitleLabel(header, titleText);
		if (headerText != null) {
			Color headerColor = fFactory.getColor("__default__header__"); //$NON-NLS-1$
			fPageHeader = fFactory.createHeadingLabel(header, headerText, headerColor);
			Composite separator = fFactory.createCompositeSeparator(header);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.heightHint = 2;
			separator.setLayoutData(gridData);
			// A message is shown only when a heading is too.
			if (messageText != null) {
				fPageMessage = fFactory.createLabel(header, messageText);
			}
		}
		// Runs after the header is built, so the subclass body sits below it.
		createControl(composite);
		setContent(composite);
		// -1 is SWT.DEFAULT, giving the content's preferred size; as minimums these make scroll
		// bars appear when the viewport is smaller, while expanding stretches the content when the
		// viewport is larger.
		Point p = composite.computeSize(-1, -1, true);
		setMinHeight(p.y);
		setMinWidth(p.x);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}

	@Override
	public void dispose() {
		if (fFactory != null)
			fFactory.dispose();
		super.dispose();
	}

	abstract protected void createControl(Composite parent);

	/**
	 * Sets the header area text.
	 */
	public void setPageHeader(String text) {
		fPageHeader.setText(text);
	}

	public void setPageMessage(String text) {
		fPageMessage.setText(text);
	}

	/**
	 * Sets the title area text.
	 */
	public void setPageTitle(String text) {
		fPageTitle.setText(text);
	}
}
