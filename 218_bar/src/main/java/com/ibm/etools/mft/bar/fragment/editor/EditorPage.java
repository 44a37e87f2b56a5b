package com.ibm.etools.mft.bar.fragment.editor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Framework implementation for a detail page within the editor.
 * This class handles creating the overall layout for each page in
 * a way that is consistent across the editor.
 */
public abstract class EditorPage extends ScrolledComposite {

	/**
	 * Warning - do not remove this constant, even if it appears unused
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor Inc. 2002, 2003" //$NON-NLS-1$
			+ " - All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA " //$NON-NLS-1$
			+ "ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	
	protected EditorWidgetFactory fFactory;
	private Label fPageTitle;
	private Label fPageHeader;
	private Label fPageMessage;

	public EditorPage(Composite parent, int flags) {
		// Scroll bars are always added to the caller's flags.
		super(parent, flags | SWT.H_SCROLL | SWT.V_SCROLL);		
	}
		
	/**
	 * Must be called by subclasses to build the page; until it runs the factory and labels are
	 * null and the setters fail.
	 */
	protected void layout(String pageTitle, String pageHeader, String pageMessage) {		
		GridData gdata = new GridData(GridData.FILL_BOTH);
		setLayoutData(gdata);
		// The page owns this factory and disposes it, with its colors and fonts, in dispose.
		fFactory = new EditorWidgetFactory(getDisplay());	
		setBackground(fFactory.getBackgroundColor());	

		GridData gdata2;		
		Composite composite = fFactory.createComposite(this);
		GridLayout layout = new GridLayout();
			
		composite.setLayout(layout);
		gdata2 = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(gdata2);
		composite.setBackground(fFactory.getBackgroundColor());
		
		// Create the header
		Composite headerComposite = fFactory.createComposite(composite);
		layout = new GridLayout();
		layout.marginHeight = 0;
		headerComposite.setLayout(layout);
		gdata2 = new GridData(GridData.FILL_HORIZONTAL);
		headerComposite.setLayoutData(gdata2);
		fPageTitle = fFactory.createTitleLabel(headerComposite, pageTitle);
		
		Color color;		
		// The heading, separator and message exist only when a header is given; the message also
		// needs a header.
		if (pageHeader != null) {
			color = fFactory.getColor(EditorWidgetFactory.DEFAULT_HEADER_COLOR);
			fPageHeader = fFactory.createHeadingLabel(headerComposite, pageHeader, color);
			
			Composite separator = fFactory.createCompositeSeparator(headerComposite);
			gdata2 = new GridData(GridData.FILL_HORIZONTAL);
			gdata2.heightHint = 2;
			separator.setLayoutData(gdata2);

			// Without a message the label stays null, so setPageMessage then throws
			// NullPointerException.
			if (pageMessage != null) 					
				fPageMessage = fFactory.createLabel(headerComposite, pageMessage);
		}
		// Page controls are created before measuring so the minimum size includes them.
		createControl(composite);

		this.setContent(composite);
		// The natural size of the full content becomes the minimum; below it the scroll bars
		// appear, above it the content stretches.
		Point p = composite.computeSize(-1, -1, true);
		this.setMinHeight(p.y);
		this.setMinWidth(p.x);
		this.setExpandHorizontal(true);
		this.setExpandVertical(true);
	}

	public void dispose() {
		if (fFactory != null)
			fFactory.dispose();
		super.dispose();
	}
	
	/**
	 * Requires a non-null header to have been passed to layout.
	 */
	public void setPageHeader(String newheader) {
		fPageHeader.setText(newheader);
	}
	
	public void setPageMessage(String newmsg) {
		fPageMessage.setText(newmsg);
	}
	
	public void setPageTitle(String newTitle) {
		fPageTitle.setText(newTitle);
	}	

	/**
	 * This is the method that should be overriden to create the "page specific" controls.
	 * @param body
	 */
	protected abstract void createControl(Composite body);
}
