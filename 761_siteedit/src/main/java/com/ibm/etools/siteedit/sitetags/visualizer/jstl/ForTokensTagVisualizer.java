/*
 * Provides the design-time preview and the attribute editor for a forTokens tag.
 * createCustomAttributeView builds a tabbed, scrollable form of labelled Text fields. Each field
 * has a listener that calls one of the setters here, and the setter writes the value into the DOM
 * element held in node. updateCustomAttributeView fills the fields from a newly selected element,
 * so it needs the view to exist first. The repeat count lives only in this object and makes doEnd
 * emit the tag's body that many times, while scrolling is done by moving base inside
 * scrollableBase on resize and scroll-bar events.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ForTokensTagVisualizer extends CustomTagVisualizer{
	
	/**
	 * Tag being edited; set by updateCustomAttributeView and read by every attribute setter, which
	 * do nothing until it holds an Element.
	 */
	private Node node;

	private final String VAR_ATTR = "var";
	private final String VAR_LABEL = "Loop variable: ";
	private Text varText;
	
	private final String ITEMS_ATTR = "items";
	private final String ITEMS_LABEL = "Loop items: ";	
	private Text itemsText;

	private final String DELIMS_ATTR = "delims";
	private final String DELIMS_LABEL = "Item delimiters: ";	
	private Text delimsText;

	private final String VARSTATUS_ATTR = "varStatus";
	private final String VARSTATUS_LABEL = "Status variable: ";	
	private Text varStatusText;

	private final String BEGIN_ATTR = "begin";
	private final String BEGIN_LABEL = "Initial value: ";	
	private Text beginText;

	private final String END_ATTR = "end";
	private final String END_LABEL = "Final value: ";	
	private Text endText;
	
	private final String STEP_ATTR = "step";
	private final String STEP_LABEL = "Increment: ";	
	private Text stepText;
	
	private final String REPEAT_LABEL = "Repeat body content: ";	
	private Text repeatText;
	/**
	 * Trial count of body copies for doEnd; edited through repeatText but never written to the
	 * tag, so it starts at 1 and is not restored from the document.
	 */
	private int repeat = 1;
	
    /**
     * Viewport created with native scroll bars; base is its larger child, and scrolling moves base
     * to a negative offset inside it.
     */
    private Composite scrollableBase	= null;
 	private Composite base = null;  

    /**
     * Size base packs to, measured once in addScrollBarListeners; it stays null until then, and
     * handlePageResized reads it.
     */
    private Point preferredSize = null;
    /**
     * Current scroll offsets in pixels, clamped by handlePageResized and reset to 0 on an axis
     * that no longer needs scrolling.
     */
    private Point scrollSize	= new Point(0, 0);

	/**
	 * Builds the visual by importing a deep copy of the tag into the document once per repeat and
	 * collecting that copy's child nodes. A tag with 3 children and repeat 2 yields 6 nodes, and a
	 * repeat of 0 or less yields an empty list.
	 */
	public VisualizerReturnCode doEnd(Context context) {
		Document document	= context.getDocument();
		org.w3c.dom.Node self	= context.getSelf();
		List l = new ArrayList();
		for (int i = 0; i < repeat; i++) {
			// A fresh import on each pass makes every copy a distinct set of nodes rather than the
			// same children listed twice.
			NodeList nl = document.importNode(self, true).getChildNodes();
			int length = nl.getLength();
			for (int j = 0; j < length; j++) {
				l.add(nl.item(j));
			}
		}
		context.putVisual(l);

		return VisualizerReturnCode.OK;
	}

//************Scroll bar begin************
    private void addScrollBarListeners() {
        // Must run after all widgets are added, because pack sizes base to its contents and that
        // client area becomes the preferred size that scroll ranges are measured against.
        base.pack();

        Rectangle defaultSize = base.getClientArea();
        preferredSize = new Point(defaultSize.width , defaultSize.height);
        
        // Handle resize of the window
        scrollableBase.addControlListener(new ControlAdapter() 
                                              {
                                                  public void controlResized (ControlEvent e) 
                                                  {
                                                      handlePageResized();
                                                  }
                                              });
        // Handle scrolling the base area horizontally.
        scrollableBase.getHorizontalBar().addSelectionListener(new SelectionAdapter()
                                                                               {
                                                                                    public void widgetSelected(SelectionEvent e)
                                                                                    {
                                                                                        handlePageHScroll();
                                                                                    }
                                                                               });
        // Handle scrolling the entire page vertically.
        scrollableBase.getVerticalBar().addSelectionListener(new SelectionAdapter() 
                                                                               {
                                                                                    public void widgetSelected(SelectionEvent e)
                                                                                    {
                                                                                        handlePageVScroll();
                                                                                    }
                                                                               });

    } // addScrollBarListeners

    /**
     * Shifts base left by the horizontal bar's selection and keeps its vertical position, so a
     * selection of 40 puts base at x = -40; nothing happens while the bar is hidden.
     */
    final void handlePageHScroll() 
	{
	    if ( scrollableBase.getHorizontalBar().isVisible() == false )
	        return;
	
	    scrollSize.x = scrollableBase.getHorizontalBar().getSelection();
	    Rectangle bounds = base.getBounds();
	    base.setBounds(-scrollSize.x, bounds.y, bounds.width, bounds.height);
	} // handlePageHScroll

    /**
     * Shows each bar only when the viewport is smaller than preferredSize, then sizes base to the
     * larger of the two on each axis and offsets it by the clamped scroll position. For example,
     * with preferredSize 400x300 and a re-read client area of 250x500, diffX is 150 and a saved
     * offset of 200 is clamped to 150. The thumb becomes 250 and base is set to (-150, 0, 400,
     * 500); diffY is negative, so scrollSize.y drops to 0.
     */
    final void handlePageResized() 
	{
	    int hStart = 0;
	    int vStart = 0;
	    ScrollBar hBar = scrollableBase.getHorizontalBar();
	    ScrollBar vBar = scrollableBase.getVerticalBar();
	
	    // Here we need to check if scroll bars are needed
	    int width = scrollableBase.getClientArea().width;
	    int height = scrollableBase.getClientArea().height;
	    hBar.setVisible(width < preferredSize.x);
	    vBar.setVisible(height < preferredSize.y);
	
	    // Re-read the client area, which shrinks once scroll bars are shown.
	    width = scrollableBase.getClientArea().width;
	    height = scrollableBase.getClientArea().height;
	    int diffX = preferredSize.x - width;
	    int diffY = preferredSize.y - height;
	
	    if (diffX > 0) {
	        hBar.setMinimum(0);
	        hBar.setMaximum(preferredSize.x);
	
	        // Clamping keeps the right edge of base at the viewport's edge after the viewport
	        // grows, instead of scrolling past the content.
	        if (scrollSize.x > diffX)
	            scrollSize.x = diffX;
	
	        if (hBar.getSelection() != scrollSize.x)
	            hBar.setSelection(scrollSize.x);
	
	        // Page increment and thumb both equal the visible width, so the thumb's length shows
	        // the visible share of the range 0..preferredSize.x.
	        hBar.setPageIncrement(width);
	        hBar.setThumb(width);
	        hStart -= scrollSize.x;
	        width = preferredSize.x;
	    } else {
	        scrollSize.x = 0;
	    }
	
	    if (diffY > 0) {
	        vBar.setMinimum(0);
	        vBar.setMaximum(preferredSize.y);
	
	        if (scrollSize.y > diffY)
	            scrollSize.y = diffY;
	
	        if (vBar.getSelection() != scrollSize.y)
	            vBar.setSelection(scrollSize.y);
	
	        // Same rule on the vertical axis: the thumb equals the visible height within the range
	        // 0..preferredSize.y.
	        vBar.setPageIncrement(height);
	        vBar.setThumb(height);
	
	        vStart -= scrollSize.y;
	        height = preferredSize.y;
	    } else {
	        scrollSize.y = 0;
	    }
	
	    Rectangle baseSize = new Rectangle(hStart, vStart, width, height);
	
	    if (!base.getClientArea().equals(baseSize))
	        base.setBounds(baseSize);
	
	}  // handlePageResized

    /**
     * Shifts base up by the vertical bar's selection and keeps its horizontal position; nothing
     * happens while the bar is hidden.
     */
    final void handlePageVScroll() 
	{
	    if ( scrollableBase.getVerticalBar().isVisible() == false ) 
	        return;
	
	    scrollSize.y = scrollableBase.getVerticalBar().getSelection();
	    Rectangle bounds = base.getBounds();
	    base.setBounds(bounds.x, -scrollSize.y, bounds.width, bounds.height);
	} // handlePageVScroll

//************Scroll bar end************


	private static Point getDefaultTextExtent(Control control, String s) {
		// Measures s in the JFace default font rather than the control's own font; the GC wraps a
		// native resource, so it is disposed before the result is returned.
		GC gc = new GC(control);

		gc.setFont(JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT));
		Point result = gc.textExtent(s);

		gc.dispose();
		return result;
	}

	public boolean useCustomAttributeView() {
		return true;
	}


	/**
	 * Builds one tab whose control is the scrollable viewport, then fills base with a label and a
	 * bordered Text for each tag attribute. Each Text gets a listener that forwards edits to the
	 * matching setter here.
	 */
	public void createCustomAttributeView(Composite parent) {
		parent.setLayout(new FillLayout());
 
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
    	TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);
		tabItem1.setText("forTokens Attributes and Trial Setting");

		scrollableBase = new Composite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL);

		GridLayout gridLayout = new GridLayout();
		scrollableBase.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		scrollableBase.setLayoutData(gridData);
		tabItem1.setControl(scrollableBase);


		// The grab flags let base take any spare room in the viewport before the scroll handlers
		// start moving it.
		base = DialogUtil.createComposite(scrollableBase, 2);
		((GridData)base.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)base.getLayoutData()).grabExcessVerticalSpace = true;
      		
		Label varLabel = new Label(base, SWT.NONE);
		varLabel.setText(VAR_LABEL);
		varText = new Text(base, SWT.BORDER);
		varText.addModifyListener(new ForTokensTagVarModifyListener(this));
		GridData varData = new GridData();
		varData.horizontalAlignment = GridData.FILL;
		varText.setLayoutData(varData);

		Label itemsLabel = new Label(base, SWT.NONE);
		itemsLabel.setText(ITEMS_LABEL);
		itemsText = new Text(base, SWT.BORDER);
		itemsText.addModifyListener(new ForTokensTagItemsModifyListener(this));
		GridData itemsData = new GridData();
		itemsData.horizontalAlignment = GridData.FILL;
		itemsText.setLayoutData(itemsData);

		Label delimsLabel = new Label(base, SWT.NONE);
		delimsLabel.setText(DELIMS_LABEL);
		delimsText = new Text(base, SWT.BORDER);
		delimsText.addModifyListener(new ForTokensTagDelimsModifyListener(this));
		GridData delimsData = new GridData();
		delimsData.horizontalAlignment = GridData.FILL;
		delimsText.setLayoutData(delimsData);

		Label varStatusLabel = new Label(base, SWT.NONE);
		varStatusLabel.setText(VARSTATUS_LABEL);
		varStatusText = new Text(base, SWT.BORDER);
		varStatusText.addModifyListener(new ForTokensTagVarStatusModifyListener(this));
		GridData varStatusData = new GridData();
		varStatusData.horizontalAlignment = GridData.FILL;
		varStatusText.setLayoutData(varStatusData);

		Label beginLabel = new Label(base, SWT.NONE);
		beginLabel.setText(BEGIN_LABEL);
		beginText = new Text(base, SWT.BORDER);
		beginText.addModifyListener(new ForTokensTagBeginModifyListener(this));
		GridData beginData = new GridData();
		beginData.horizontalAlignment = GridData.FILL;
		beginText.setLayoutData(beginData);

		Label endLabel = new Label(base, SWT.NONE);
		endLabel.setText(END_LABEL);
		endText = new Text(base, SWT.BORDER);
		endText.addModifyListener(new ForTokensTagEndModifyListener(this));
		GridData endData = new GridData();
		endData.horizontalAlignment = GridData.FILL;
		endText.setLayoutData(endData);

		Label stepLabel = new Label(base, SWT.NONE);
		stepLabel.setText(STEP_LABEL);
		stepText = new Text(base, SWT.BORDER);
		stepText.addModifyListener(new ForTokensTagStepModifyListener(this));
		GridData stepData = new GridData();
		stepData.horizontalAlignment = GridData.FILL;
		stepText.setLayoutData(stepData);



		// The trial group spans both cells of a row and holds a heading plus a separator stretched
		// across the remaining width. It sets the tag's attributes apart from the repeat setting,
		// which affects only the preview.
		Composite trialGroup = new Composite(base, SWT.NONE);
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.marginHeight = 0;
		gridLayout3.marginWidth = 0;
		gridLayout3.numColumns = 2;
		GridData trialGroupData = new GridData();
		trialGroupData.horizontalAlignment = GridData.FILL;
		trialGroupData.grabExcessHorizontalSpace = true;
		trialGroupData.horizontalSpan = 2;
		trialGroup.setLayout(gridLayout3);
		trialGroup.setLayoutData(trialGroupData);
	
		Label trialSettingLabel = new Label(trialGroup, SWT.NONE);
		trialSettingLabel.setText("Trial Setting");

		Label separator1 = new Label(trialGroup, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData separator1Data = new GridData();
		separator1Data.horizontalAlignment = GridData.FILL;
		separator1Data.grabExcessHorizontalSpace = true;
		separator1.setLayoutData(separator1Data);
		
		// An indent one 'x' wide in the default font sets the repeat label slightly right of the
		// attribute labels above it.
		int indent = getDefaultTextExtent(base, "x").x;
   

		Label repeatLabel = new Label(base, SWT.NONE);
		repeatLabel.setText(REPEAT_LABEL);
		GridData repeatLabelData = new GridData();
		repeatLabelData.horizontalIndent = indent;
		repeatLabel.setLayoutData(repeatLabelData);

		repeatText = new Text(base, SWT.BORDER);
		repeatText.addModifyListener(new ForTokensTagRepeatModifyListener(this));
		// The text is set after the listener is attached, so this call also passes through the
		// repeat listener and sets repeat to its current value of 1.
		repeatText.setText(new Integer(repeat).toString());
		GridData repeatData = new GridData();
		repeatData.horizontalAlignment = GridData.FILL;
		repeatText.setLayoutData(repeatData);

		// Runs last, once every widget exists, so the packed size covers the whole form.
		addScrollBarListeners();

	}

	/**
	 * node is stored before the fields are filled because each setText fires that field's
	 * listener, which writes the value back through the setters into this node. If an attribute is
	 * missing from the element, its field keeps the previous text, and a non-Element node changes
	 * no fields.
	 */
	public void updateCustomAttributeView(Node node) {
		this.node = node;
		if (node instanceof Element) {
			Element element = (Element)node;
			Attr attr = element.getAttributeNode(VAR_ATTR);
			if (attr != null) {
				this.varText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(ITEMS_ATTR);
			if (attr != null) {
				this.itemsText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(DELIMS_ATTR);
			if (attr != null) {
				this.delimsText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(VARSTATUS_ATTR);
			if (attr != null) {
				this.varStatusText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(BEGIN_ATTR);
			if (attr != null) {
				this.beginText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(END_ATTR);
			if (attr != null) {
				this.endText.setText(attr.getValue());
			}
			attr = element.getAttributeNode(STEP_ATTR);
			if (attr != null) {
				this.stepText.setText(attr.getValue());
			}
		}
	}

	/**
	 * Writes only when node is an Element; an empty field sets the attribute to an empty string
	 * rather than removing it.
	 */
	public void setVarAttribute(String var) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(VAR_ATTR, var);
		}
	}

	public void setItemsAttribute(String items) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(ITEMS_ATTR, items);
		}
	}

	/**
	 * Reached from the delimiter field's listener; it follows the same Element check as the other
	 * setters.
	 */
	public void setDelimsAttribute(String delims) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(DELIMS_ATTR, delims);
		}
	}

	public void setVarStatusAttribute(String value) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(VARSTATUS_ATTR, value);
		}
	}

	public void setBeginAttribute(String value) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(BEGIN_ATTR, value);
		}
	}

	public void setEndAttribute(String value) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(END_ATTR, value);
		}
	}

	public void setStepAttribute(String value) {
		if (node instanceof Element) {
			Element element = (Element)node;
			element.setAttribute(STEP_ATTR, value);
		}
	}

	/**
	 * Takes the parsed count from the repeat listener. Any int is accepted, and doEnd produces no
	 * copies for 0 or a negative value.
	 */
	public void setRepeat(int value) {
		repeat = value;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

}
