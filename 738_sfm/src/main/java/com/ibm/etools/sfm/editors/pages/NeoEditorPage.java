package com.ibm.etools.sfm.editors.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Editor page with a header on top and a scrollable content area below; subclasses add their
 * controls to getContentArea().
 */
public class NeoEditorPage extends Composite implements ControlListener {
	public static final String copyright = "Licensed Materials - Property of IBM " +
		"AIMCSFM00 " + 
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with IBM Corp.";

	private Composite parent;
	private String title,
		instructions;
	private NeoEditorHeader header;
	private ScrolledComposite contentHolder;
	private Composite contentArea;
	
	/**
	 * <code>scrollingContent</code> is set to true if the state of the content
	 * allows horizontal and vertical scrolling. If set to false, then the 
	 * page will set the size of the content to the preferred size of the 
	 * content.
	 */
	private boolean scrollingContent = true;

	public NeoEditorPage(Composite parent, String title, String instructions) {
    super(parent, SWT.NONE);
    this.parent = parent;
    this.title = title;
		this.instructions = instructions;
    // The page is built before the resize listener is added, so packContent never runs before
    // contentArea exists.
    buildPage();
    this.addControlListener(this);
	}

  private void buildPage() {
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    setLayout(layout);
  	 
  	buildHeader();
  	buildContentArea();

  	// Must come after buildHeader and buildContentArea, because the overridden setBackground uses
  	// the header and the content area.
  	setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
  }

	private void buildHeader()
	{
		header = new NeoEditorHeader(this,title,instructions);
		header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	 private void buildContentArea()
	 {
	 	contentHolder = new ScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
		contentArea = new Composite(contentHolder,SWT.NONE);
	 	contentHolder.setLayoutData(
	 		new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
	 	GridLayout layout = new GridLayout();
	 	layout.numColumns = 1;
	 	layout.marginWidth = 0;
	 	layout.marginHeight = 0;
	 	contentArea.setLayout(layout);
	 	// Expanding in both directions fills the viewport; the minimum sizes set in packContent
	 	// decide when scroll bars appear.
	 	contentHolder.setExpandVertical(true);
	 	contentHolder.setExpandHorizontal(true);
	 	contentHolder.setContent(contentArea);
	}
	

	/**
	 * All of the contents we hold are in the contentArea. This method provides
	 * a way to get access to the content area used to hold items located on the
	 * page.
	 * 
	 * @return	Composite The contentArea used to hold our children.
	 */
	public Composite getContentArea()
	{
		return contentArea;
	}

	public void controlMoved(ControlEvent e)
	{
	}

	/**
	 * When the page is resized, recompute the size of the content.
	 * @see org.eclipse.swt.events.ControlListener#controlResized(ControlEvent)
	 */
	public void controlResized(ControlEvent e)
	{
		packContent();
	}

	/**
	 * <code>packContent()</code> sets the min height and width on the
	 * contentHolder when the scrollingContent flag is set to true; otherwise
	 * it sizes the contentArea to the preferred size of the contentHolder.
	 * 
	 * @see #setScrollingContent(boolean)
	 */
	private void packContent() 
	{
		if (scrollingContent) {
			// In scrolling mode the content's preferred size becomes the minimum, so a smaller
			// page shows scroll bars instead of squeezing the content.
			Point preferredSize = contentArea.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			
			contentHolder.setMinWidth(preferredSize.x);
			contentHolder.setMinHeight(preferredSize.y);
		} else {
			// In non-scrolling mode the content area gets the holder's preferred size and is then
			// packed to its own preferred size.
			Point preferredSize = contentHolder.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			Rectangle bounds = contentArea.getBounds();
			bounds.width = preferredSize.x;
			bounds.height = preferredSize.y;
			contentArea.setBounds(bounds);
			contentArea.pack(true);
		}
	}
		
	/**
	 * If the content needs to scroll horizontally or vertically, then set the
	 * <code>scrollingContent</code> flag to true. This flag is true by default.
	 */
	public void setScrollingContent(boolean scrollingContent)
	{
		// Applies on the next resize only; nothing is re-laid out right away.
		this.scrollingContent = scrollingContent;		
	}

	/**
	 * To keep the content area and any composites placed on it the same color,
	 * we setBackground on all of the composites that we contain.
	 */
	public void setBackground(Color color) {
	  super.setBackground(color);
	  header.setBackground(color);
	  contentArea.setBackground(color);
	  contentHolder.setBackground(color);
	  
	  // Only direct child composites of the content area are recoloured; other controls and deeper
	  // children keep their own colour.
	  Control[] children = contentArea.getChildren();
	  for (int x = 0; x < children.length; x++)
	  	if (children[x] instanceof Composite)
	  		children[x].setBackground(color);
	}
}
