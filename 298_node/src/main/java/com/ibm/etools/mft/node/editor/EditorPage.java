/*
 * Base class for a scrollable editor page. A subclass calls layout(title, header, message), which
 * builds a title area with a title label and an initially empty warning label, plus an optional
 * header, separator and message. It then calls the abstract createControl so the subclass can add
 * its content beneath, and installs the whole area as the scrolled content. The widget factory
 * created in layout belongs to the page and is released in dispose. The setters change label text
 * only after layout has run.
 */
package com.ibm.etools.mft.node.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class EditorPage  extends ScrolledComposite {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected NodeEditorWidgetFactory fFactory;

	private Label fPageTitle;
	private Label fPageHeader;
	private Label fPageMessage;
	private Composite titleAreaComposite;
	private Label fWarningMessage;
	
	/**
	 * Creates a EditorPage instance.
	 */
	public EditorPage(Composite parent, int stye ) {
		// Both scroll bars are always added to whatever style bits the caller passes in.
		super(parent, SWT.V_SCROLL | SWT.H_SCROLL | stye);
	}

	protected void layout(String pageTitle, String pageHeader, String pageMessage) {
		
		setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// A new factory is created on each layout call and is stored for subclasses to use. The
		// page owns it, so dispose releases it.
		fFactory = new NodeEditorWidgetFactory(getDisplay());
		setBackground(fFactory.getBackgroundColor());
		titleAreaComposite = fFactory.createComposite(this);
		titleAreaComposite.setLayout(new GridLayout());
		titleAreaComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		titleAreaComposite.setBackground(fFactory.getBackgroundColor());

		Composite pageTitleComposite = fFactory.createComposite(titleAreaComposite);
		GridLayout pageTitleCompositeLayout = new GridLayout();
		pageTitleCompositeLayout.marginHeight = 0;
		pageTitleComposite.setLayout(pageTitleCompositeLayout);
		pageTitleComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fPageTitle = fFactory.createTitleLabel(pageTitleComposite, pageTitle);
		// The label starts empty and is filled later through setWarningMessage. FILL_HORIZONTAL
		// gives longer text room to show.
		fWarningMessage = fFactory.createLabel(pageTitleComposite, ""); //$NON-NLS-1$
		fWarningMessage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The header, the separator and the message are built only when a header is given. A
		// message with no header is dropped, and fPageMessage stays null.
		if (pageHeader != null) {
			Color color = fFactory.getColor("__default__header__"); //$NON-NLS-1$
			fPageHeader = fFactory.createHeadingLabel(pageTitleComposite, pageHeader, color);

			//Create the seperator
			Composite compositeSeparator1 = fFactory.createCompositeSeparator(pageTitleComposite);
			GridData separatorData = new GridData(GridData.FILL_HORIZONTAL);
			// A height hint of 2 makes the separator a thin line instead of a full-height row.
			separatorData.heightHint = 2;
			compositeSeparator1.setLayoutData(separatorData);
			if (pageMessage != null)
				fPageMessage = fFactory.createLabel(pageTitleComposite, pageMessage);
		}
		
		// The subclass content goes into the same single-column grid after the title widgets, so
		// it appears below them.
		createControl(titleAreaComposite);

		setContent(titleAreaComposite);
		// The size is measured after createControl so the minimum includes the subclass controls.
		// Scroll bars appear once the page is smaller than this.
		Point size = titleAreaComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		setMinHeight(size.y);

		setMinWidth(size.x);

		setExpandHorizontal(true);
		setExpandVertical(true);
	}
	
	public void dispose() {
		
		if (fFactory != null) {
			fFactory.dispose();
		}
		
		super.dispose();
	}

	/**
	 * Requires layout to have been called with a non-null header. The same holds for
	 * setPageMessage, which also needs a non-null message.
	 */
	public void setPageHeader(String header) {
		fPageHeader.setText(header);
	}
	public void setPageMessage(String message) {
		fPageMessage.setText(message);
	}
	public void setPageTitle(String title) {
		fPageTitle.setText(title);
	}
	
	/**
	 * Method createControl.
	 * @param parent
	 */
	protected abstract void createControl(Composite parent);

	/**
	 * @param message
	 */
	public void setWarningMessage(String message) {
		fWarningMessage.setText(message);
	}

}
