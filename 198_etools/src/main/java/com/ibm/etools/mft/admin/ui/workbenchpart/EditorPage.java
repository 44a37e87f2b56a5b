package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Abstract class for the pages created in the Admin Editor. It is used to create a ScrolledComposite page and layout the widgets.
 */
public abstract class EditorPage extends ScrolledComposite
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";


	protected EditorWidgetFactory fFactory;
	private Label fPageTitle;
	private Label fPageHeader;
	private Label fPageMessage;


	/**
	 * Constructs a scrolled composite and adds the style bits SWT.H_SCROLL and SWT.V_SCROLL
	 * @param parent The parent UI component for this scrolled composite
	 * @param style The SWT style, combined with SWT.H_SCROLL|SWT.V_SCROLL
	 */
	public EditorPage(Composite parent, int style)
	{
		// Scroll bars are always added, whatever style the caller passes.
		super(parent, style | SWT.H_SCROLL | SWT.V_SCROLL);
	}

	/**
	 * Creates layout for the page's header and content. 
	 * This page consists of title, header, message, and 
	 * a composite control representing the content which is 
   * implemented by subclasses through the createControl method.
	 * @param pageTitle The title of the page
	 * @param pageHeader The header of the page
	 * @param pageMessage The message of the page
	 */
	protected void layout(String pageTitle, String pageHeader, String pageMessage)
	{
		// Must be called by subclasses after construction; it builds the header and calls
		// createControl to fill the body.
		this.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The factory is owned by this page and released in dispose.
		fFactory = new EditorWidgetFactory(getDisplay());
		this.setBackground(fFactory.getBackgroundColor());
		Composite tempComposite = fFactory.createComposite(this);
		tempComposite.setLayout(new GridLayout());
		tempComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		tempComposite.setBackground(fFactory.getBackgroundColor());

		// create header
		Composite header = fFactory.createComposite(tempComposite);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		header.setLayout(gridLayout);
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Title
		fPageTitle = fFactory.createTitleLabel(header, pageTitle);

		// Header
		if(pageHeader != null)
		{
			Color hcolor = fFactory.getColor("__default__header__"); //$NON-NLS-1$
			fPageHeader = fFactory.createHeadingLabel(header, pageHeader, hcolor);

			Composite sep = fFactory.createCompositeSeparator(header);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.heightHint = 2;
			sep.setLayoutData(data);

			// Message
			if(pageMessage != null)
			{
				fPageMessage = fFactory.createLabel(header, pageMessage);
			}
		}

		// create content
		createControl(tempComposite);

		// Minimum sizes come from the finished content, so scroll bars appear once the page is
		// smaller than its content.
		setContent(tempComposite);
		Point prop = tempComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		setMinHeight(prop.y);
		setMinWidth(prop.x);
		setExpandHorizontal(true);
		setExpandVertical(true);
	}

	/**
	 * Disposes the resources used in this EditorPage
	 */
	public void dispose()
	{
		if(fFactory != null)
			fFactory.dispose();
		super.dispose();
	}

	/**
	 * Sets the page header to the specified string
	 * @param pageHeader the header to be used
	 */
	public void setPageHeader(String pageHeader)
	{
		// Throws NullPointerException when layout was called with a null header, because the label
		// is then never created.
		fPageHeader.setText(pageHeader);
	}

	/**
	 * Sets the page message to the specified string
	 * @param pageMessage the message to be specified
	 */
	public void setPageMessage(String pageMessage)
	{
		// Throws NullPointerException when layout was called without a header or message, because
		// the label is then never created.
		fPageMessage.setText(pageMessage);
	}

	/**
	 * Sets the page title to the specified string
	 * @param pageTitle the title to be set
	 */
	public void setPageTitle(String pageTitle)
	{
		fPageTitle.setText(pageTitle);
	}

	/**
	 * Abstract method to be implemented by the subclasses
	 * @param body The Composite area in which the contents of the page are to be created
	 */
	protected abstract void createControl(Composite body);
}
