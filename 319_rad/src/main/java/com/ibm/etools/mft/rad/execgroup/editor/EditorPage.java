package com.ibm.etools.mft.rad.execgroup.editor;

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

/**
 * An EditorPage is the abstract superclass of a scrollable editor page with a
 * title, an optional header and message, and content supplied by subclasses.
 */
abstract public class EditorPage extends ScrolledComposite{
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Example Corp 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
									"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
									"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
									"Contract with Example Corp"; //$NON-NLS-1$
	
    /**
     * The editor widget factory for this editor page.
     */
    protected EditorWidgetFactory fFactory;
    
    /**
     * The page title label.
     */
    private Label fPageTitle;
    
    /**
     * The page header label.
     */
    private Label fPageHeader;
    
    /**
     * The page message label.
     */
    private Label fPageMessage;
    
    /**
     * Create the contents of the page. These will be drawn below the title and
     * header.
     * 
     * @param parent Composite containing page.
     */
    abstract protected void createControl(Composite parent);

    /**
     * Constructor.
     * 
     * @param parent Parent composite.
     * @param style SWT style bits.
     */
    public EditorPage(Composite parent, int style) {
        // Both scroll bars are always added, whatever style the caller passes.
        super(parent, style | SWT.V_SCROLL | SWT.H_SCROLL);
    }
    
    /*
     * Lay out the page.
     * 
     * @param pageTitle Text for page title.
     * @param header Text for page header.
     * @param message Text for page message.
     */
    protected void layout(String pageTitle, String header, String message) {
        setLayoutData(new GridData(GridData.FILL_BOTH));
        // Each layout call makes a new factory, so calling it more than once replaces the earlier
        // factory without disposing it.
        fFactory = new EditorWidgetFactory(getDisplay());
        
        setBackground(fFactory.getBackgroundColor());
        
        Composite pageBook_content = fFactory.createComposite(this);
        pageBook_content.setLayout(new GridLayout());
        GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        pageBook_content.setLayoutData(gData);
        pageBook_content.setBackground(fFactory.getBackgroundColor());
        
        Composite pageTitle_Header_Composite = fFactory.createComposite(pageBook_content);
        GridLayout gLayout = new GridLayout();
        // Zero vertical margin keeps the title block flush with the top of the page.
        gLayout.marginHeight = 0;
        pageTitle_Header_Composite.setLayout(gLayout);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        pageTitle_Header_Composite.setLayoutData(gData);

        fPageTitle = fFactory.createTitleLabel(pageTitle_Header_Composite, pageTitle);

        if (header != null) {
            Color headerColour = fFactory.getColor("__default__header__"); //$NON-NLS-1$
            fPageHeader = fFactory.createHeadingLabel(pageTitle_Header_Composite, header, headerColour);
            
            Control separator2 = fFactory.createCompositeSeparator(pageTitle_Header_Composite);
            GridData gData2 = new GridData(GridData.FILL_HORIZONTAL);
            gData2.heightHint = 2;
            separator2.setLayoutData(gData2);
            
            // The message is only created when a header is given. Without a header, the message
            // text is ignored.
            if (message != null) {
                fPageMessage = fFactory.createLabel(pageTitle_Header_Composite, message);
            }
        }
        
        createControl(pageBook_content);
        
        setContent(pageBook_content);
        // Measures the content only after createControl has added the subclass widgets, so the
        // scroll minimums cover them. Content smaller than the viewport is stretched to fill it,
        // and larger content gets scroll bars.
        Point size = pageBook_content.computeSize (SWT.DEFAULT, SWT.DEFAULT, true);
        setMinHeight(size.y);
        setMinWidth(size.x);
        setExpandHorizontal(true);
        setExpandVertical(true);   
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Widget#dispose()
     */
    public void dispose() {
        // fFactory stays null until layout runs, so a page that was never laid out can still be
        // disposed.
        if (fFactory != null) fFactory.dispose();
        super.dispose();
    }

    /**
     * Set page header.
     * 
     * @param text Text for header.
     */
    public void setPageHeader(String text) {
        // Fails unless layout was called with a non-null header.
        fPageHeader.setText(text);
    }
    
    /**
     * Set the page message.
     * 
     * @param text Message text.
     */
    public void setPageMessage(String text) {
        // Fails unless layout was called with both a header and a message.
        fPageMessage.setText(text);
    }
    
    /**
     * Set the page title.
     * 
     * @param text Title text.
     */
    public void setPageTitle(String text) {
        // Fails if layout has not yet been called, because the title label is created there.
        fPageTitle.setText(text);
    }
}
