package com.ibm.etools.mft.node.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Class representing pages of the editor.
 *
 */
public abstract class EditorPage extends ScrolledComposite {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected NodeEditorWidgetFactory 	fFactory;

	private Label 						fPageTitle;
	private Label 						fPageHeader;
	private Label 						fPageMessage;

	/**
	 * Create a new instance of this editor page, with vertical and horizontal
	 * scroll bars added to the given style.
	 *
	 * @param parent The parent composite.
	 * @param style The style bits.
	 */
	public EditorPage(Composite parent, int style) {
		// Scroll bars are always added, whatever style the caller passes.
		super(parent, style | SWT.V_SCROLL | SWT.H_SCROLL);
	}

	/**
	 * Creates and lays out the top level control for this page. Subclasses must
	 * implement to add content.
	 *
	 * @param parent The parent composite.
	 */
	protected abstract void createControl(Composite parent);

	/**
	 * Creates and lays out the standard contents for this page, including the
	 * page title, header and message.
	 *
	 * @param title The page title.
	 * @param header The page header.
	 * @param message The page message, shown only when a header is given.
	 */
	protected void layout(String title, String header, String message) {
		setLayoutData(new GridData(GridData.FILL_BOTH));
		// The factory is created here, so it stays null until layout is called; dispose checks for
		// this.
		fFactory = new NodeEditorWidgetFactory(getDisplay());

		setBackground(fFactory.getBackgroundColor());

		Composite entryComp = fFactory.createComposite(this);
		entryComp.setLayout(new GridLayout());
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		entryComp.setLayoutData(data);
		entryComp.setBackground(fFactory.getBackgroundColor());

		Composite headerComp = fFactory.createComposite(entryComp);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		headerComp.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		headerComp.setLayoutData(data);

		fPageTitle = fFactory.createTitleLabel(headerComp, title);
		// Without a header, fPageHeader and fPageMessage remain null, and setPageHeader and
		// setPageMessage would then throw NullPointerException.
		if (header != null) {
			Color color = fFactory.getColor("__default__header__");
			fPageHeader = fFactory.createHeadingLabel(headerComp, header, color);
			Composite sep = fFactory.createCompositeSeparator(headerComp);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.heightHint = 2;
			sep.setLayoutData(data);

			if (message != null) {
				fPageMessage = fFactory.createLabel(headerComp, message);
			}
		}


		// Subclass content must be created before the minimum size is computed, or the scroll area
		// would be too small.
		createControl(entryComp);

		setContent(entryComp);
		// The minimum size is set from the natural size, so scroll bars appear only when the page
		// is smaller than its content.
		Point size = entryComp.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		setMinHeight(size.y);
		setMinWidth(size.x);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}

	/**
	 * Dispose the factories.
	 *
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	public void dispose() {
		if (fFactory != null) {
			// The factory owns colours and other resources, so it is disposed together with the
			// page.
			fFactory.dispose();
		}
		super.dispose();
	}
	
	/**
	 * Set the page header text
	 */
	public void setPageHeader(String text) {
		fPageHeader.setText(text);
	}

	/**
	 * Set the page message text
	 */
	public void setPageMessage(String text) {
		fPageMessage.setText(text);
	}
	
	/**
	 * Set the page title text
	 */
	public void setPageTitle(String text) {
		fPageTitle.setText(text);
	}
}
