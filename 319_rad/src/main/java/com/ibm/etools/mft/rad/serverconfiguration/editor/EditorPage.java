/*
 * Builds an abstract scrollable editor page. A subclass calls layout once to create a header area
 * with a title, an optional heading, a separator and a message. layout then calls the subclass's
 * createControl to fill the same composite with the page content. That composite becomes the
 * scrolled content, and its preferred size sets the minimum size below which scroll bars appear.
 * The widget factory made in layout is kept in a field and released in dispose, and the setters
 * change the label texts afterwards.
 */
package com.ibm.etools.mft.rad.serverconfiguration.editor;

import com.ibm.etools.mft.rad.enqueue.editor.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public abstract class EditorPage extends  ScrolledComposite {	

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	protected EditorWidgetFactory fFactory;
	private Label fPageTitle;
	private Label fPageHeader;
	private Label fPageMessage;

	public EditorPage(Composite parent,int style) {
		// Both scroll styles are always added to the caller's style, whatever style is passed in.
		super(parent,style|SWT.H_SCROLL|SWT.V_SCROLL);		
	}

	protected void layout(String title,String header,String message)
	{		
		this.setLayoutData(new GridData(GridData.FILL_BOTH));		
		// The factory is created here rather than in the constructor, so fFactory stays null until
		// layout runs.
		fFactory = new EditorWidgetFactory(getDisplay());
		this.setBackground(fFactory.getBackgroundColor());
		Composite composite = fFactory.createComposite(this);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));		
		composite.setBackground(fFactory.getBackgroundColor());
		
		Composite headerComposite = fFactory.createComposite(composite);
		GridLayout theGridLayout = new GridLayout();
		theGridLayout.marginHeight = 0;
		headerComposite.setLayout(theGridLayout);
		headerComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL|GridData.FILL_HORIZONTAL));																	
		fPageTitle = fFactory.createTitleLabel(headerComposite,title);
		// The separator and message appear only when a heading is given, so a message passed with
		// a null header is dropped.
		if(header != null)
		{
			Color headerColor = fFactory.getColor("__default__header__");
			fPageHeader = fFactory.createHeadingLabel(headerComposite,header,headerColor);

			Control separator = fFactory.createCompositeSeparator(headerComposite);
			GridData gridData = new GridData(GridData.GRAB_HORIZONTAL|GridData.FILL_HORIZONTAL);
			gridData.heightHint = 2;
			separator.setLayoutData(gridData);

			if(message != null)
			  fPageMessage = fFactory.createLabel(headerComposite,message);
		}
        
		//call the overridden method to draw the content of this page into the composite
        createControl(composite);
        this.setContent(composite);               
        // The size is measured after createControl so the minimums include the page content, and
        // the expand flags still let a larger viewport stretch it.
        Point size = composite.computeSize(SWT.DEFAULT,SWT.DEFAULT,true);
        this.setMinHeight(size.y);
        this.setMinWidth(size.x);  
        this.setExpandHorizontal(true);
        this.setExpandVertical(true);
	}

    protected abstract void createControl(Composite composite);
    
    public void dispose()
    {
    	// fFactory is null when layout was never called.
    	if(fFactory != null)
    	{
    	  fFactory.dispose();
    	}
    	super.dispose();
    }
    
    /**
     * layout must have run with a non-null header first, because fPageHeader is created only then;
     * setPageMessage likewise needs a non-null message.
     */
    public void setPageHeader(String text)
    {
    	fPageHeader.setText(text);
    }
    
    public void setPageMessage(String text)
    {
    	fPageMessage.setText(text);
    }
    
    public void setPageTitle(String text)
    {
    	fPageTitle.setText(text);
    }
}
