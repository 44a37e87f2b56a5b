/*
 * Renders a JSTL out tag in the page designer and builds an editable attribute panel for it. doEnd
 * puts the default attribute's text into the page, or the value attribute's text when default is
 * absent. createCustomAttributeView builds one tab holding three labelled text fields with modify
 * listeners, and the value and escapeXml listeners write edits back through the matching setters.
 * Those setters only act after updateCustomAttributeView has stored the node they target. The
 * panel sits in a scrollable composite whose scroll bars move an inner composite by changing its
 * bounds, with the offset kept in scrollSize.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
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
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Visualizer for the "out" tag:
 * <pre>&lt;c:out</pre>
 *
 */
public class OutTagVisualizer extends CustomTagVisualizer {

	/**
	 * Element whose attributes the panel shows and edits; it is null until
	 * updateCustomAttributeView runs, and the setters do nothing while it is null or not an
	 * Element.
	 */
	private Node node;
	
	// Support for "value" attribute
	private final String VALUE_ATTR = "value";
	private final String VALUE_LABEL = "Expression: ";
	private Text valueText;
	
	// Support for "escapeXml" attribute
	private final String ESCAPEXML_ATTR = "escapeXml";
	private final String ESCAPEXML_LABEL = "Convert XML characters: ";
	private Text escapeXMLText;

	// Support for "default" attribute
	private final String DEFAULT_ATTR = "default";
	private final String DEFAULT_LABEL = "Default value: ";
	private Text defaultText;
	
	//Support for the variables for Scroll bars
    private Composite scrollableBase = null;
    /**
     * Inner composite holding the labels and fields; scrolling works by moving its origin to
     * negative coordinates inside scrollableBase.
     */
    private Composite base = null;
    /**
     * Content size measured once, after packing, in addScrollBarListeners; the scroll bars range
     * over it and it is not measured again later.
     */
    private Point preferredSize = null;
    /**
     * Current scroll offset in pixels, x horizontal and y vertical, kept so that a resize can
     * restore and clamp the position.
     */
    private Point scrollSize = new Point(0 ,0);
    
    /*
     * Method to add the Listeners for Scroll Bar
     */
    private void addScrollBarListeners() {
    	//get the viewable area
        ((Control)base).pack();
        // Packing first sizes base to fit its labels and fields, so this client area is their full
        // preferred size; this method must therefore run after all children exist.
        Rectangle clientArea = ((Scrollable)base).getClientArea();
        preferredSize = new Point(clientArea.width, clientArea.height);
        //Resize Listener
        ((Control)scrollableBase).addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {                
                // Each resize recomputes bar visibility, bar ranges and the content offset.
                handlePageResized();
            }
        });
        //Selection Listener for Horizontal Bar
        ((Scrollable)scrollableBase).getHorizontalBar().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e ) {
                handlePageHScroll();
            }
        });
        //Selection Listener for Vertical Bar
        ((Scrollable)scrollableBase).getVerticalBar().addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handlePageVScroll();
            }
        });

    }
    //Action for the Horizontal Scrolling
    final void handlePageHScroll() {
        // Acts only while the bar is shown, since handlePageResized hides it when the content
        // fits.
        if (((Scrollable)scrollableBase).getHorizontalBar().isVisible()) {
            int xAmount = ((Scrollable)scrollableBase).getHorizontalBar().getSelection() ;
            scrollSize.x = xAmount;
            // Shifting base left by the selection scrolls it: a selection of 40 moves its x to -40
            // while y, width and height stay as they are.
            Rectangle r = ((Control)base).getBounds();
            ((Control)base).setBounds(-xAmount, r.y, r.width, r.height);
        }
    }
    //Action for the Resizing of the viewable area
    final void handlePageResized() {
        ScrollBar horizontalBar = ((Scrollable)scrollableBase).getHorizontalBar();
        ScrollBar verticalBar = ((Scrollable)scrollableBase).getVerticalBar();
        
        // A bar is shown only where the client area is smaller than the preferred content size on
        // that axis.
        int tempWidth = ((Scrollable)scrollableBase).getClientArea().width;
        int tempHeight = ((Scrollable)scrollableBase).getClientArea().height;
        horizontalBar.setVisible(tempWidth < preferredSize.x);
        verticalBar.setVisible(tempHeight < preferredSize.y);
        
        // The client area is read again because showing a bar takes space from it, so the sizes
        // used below already exclude any visible bar.
        int ourWidth = ((Scrollable)scrollableBase).getClientArea().width;
        int ourHeight = ((Scrollable)scrollableBase).getClientArea().height;

        // A positive difference is the part of the content that does not fit, and so the largest
        // useful scroll offset on that axis.
        int diffX = this.preferredSize.x - ourWidth;
        int diffY = this.preferredSize.y - ourHeight;
        
        if(diffX > 0){
            horizontalBar.setMinimum(0);
            horizontalBar.setMaximum(this.preferredSize.x);
            // Example: preferred width 400 and client width 300 give diffX 100; the bar ranges 0
            // to 400 with a thumb of 300, so its selection runs 0 to 100, a saved offset of 150 is
            // clamped to 100, and base keeps its full width of 400.
            if (this.scrollSize.x > diffX) this.scrollSize.x = diffX;
            if (horizontalBar.getSelection() != this.scrollSize.x) horizontalBar.setSelection(this.scrollSize.x);
            horizontalBar.setPageIncrement(ourWidth);
            horizontalBar.setThumb(ourWidth);
            ourWidth = this.preferredSize.x;
        }
        else{
            // When everything fits, the offset resets to 0 and base takes the client width, so no
            // content stays shifted out of view.
            this.scrollSize.x = 0;
        }
        
        if(diffY > 0){
            verticalBar.setMinimum(0);
            verticalBar.setMaximum(this.preferredSize.y);
            if (this.scrollSize.y > diffY) this.scrollSize.y = diffY;
            if (verticalBar.getSelection() != scrollSize.y) verticalBar.setSelection(this.scrollSize.y);
            verticalBar.setPageIncrement(ourHeight);
            verticalBar.setThumb(ourHeight);
            ourHeight = this.preferredSize.y;
        }
        else{
            this.scrollSize.y = 0;
        }
        // The negative origin shifts the content by the scroll offset; base is only given new
        // bounds when its client area differs from them.
        Rectangle nb = new Rectangle(-this.scrollSize.x, -this.scrollSize.y, ourWidth, ourHeight);
        //set the Bounds of the Visual Area
        if (!((Scrollable)base).getClientArea().equals(nb)) {
            ((Control)base).setBounds(nb);
        }
    }
    //Action for the Vertical Scrolling
    final void handlePageVScroll() {
        // Same as handlePageHScroll for the vertical axis, keeping the current x.
        if (((Scrollable)scrollableBase).getVerticalBar().isVisible()) {
            int yAmount = ((Scrollable)scrollableBase).getVerticalBar().getSelection();
            this.scrollSize.y = yAmount;
            Rectangle r = ((Control)base).getBounds();
            ((Control)base).setBounds(r.x, -yAmount, r.width, r.height);
        }
    }
    
    private static Point getDefaultTextExtent(Control control, String text) {
    	GC textSizeGC = new GC(control);
		Font font = JFaceResources.getFontRegistry().get("org.eclipse.jface.defaultfont");
		textSizeGC.setFont(font);
		Point size = textSizeGC.textExtent(text);
		textSizeGC.dispose();
		return size;
    }
	
	/**
	 * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#doEnd(com.ibm.etools.webedit.vct.Context)
	 */
	public VisualizerReturnCode doEnd(Context context) {
		// The context's self node is cast to Element, so it is expected to be the out tag element
		// itself.
		Element elem = (Element) context.getSelf();
		NamedNodeMap attributes = elem.getAttributes();
		Node defaultNode = attributes.getNamedItem(DEFAULT_ATTR);

		// default wins: with value set to ${user.name} and default set to guest, the page shows
		// guest; with only value, it shows the literal text ${user.name}; with neither, nothing is
		// added but OK is still returned.
		if (defaultNode == null) {
			// No 'default' attribute, show the 'value' attribute
			Node valueNode = attributes.getNamedItem(VALUE_ATTR);
			if (valueNode != null) {
				// ''value'' attribute is present
				org.w3c.dom.Text defaultText = context.getDocument().createTextNode(valueNode.getNodeValue());
				context.putVisual(defaultText);
			}
		} else {
			// ''default'' attribute is present
			org.w3c.dom.Text defaultText = context.getDocument().createTextNode(defaultNode.getNodeValue());
			context.putVisual(defaultText);
		}
		return VisualizerReturnCode.OK;
	}

	/**
	 * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#useCustomAttributeView()
	 */
	public boolean useCustomAttributeView() {
		return true;
	}

	/**
	 * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#createCustomAttributeView(org.eclipse.swt.widgets.Composite)
	 */
	public void createCustomAttributeView(Composite parent) {
		// The tab folder fills the whole parent, the single tab's control is scrollableBase, and
		// base sits inside that.
		parent.setLayout(new FillLayout());
	    TabFolder folder1 = new TabFolder(parent, 0);
	    folder1.setLayout(new GridLayout());
	    folder1.setLayoutData(new GridData(1808));
	    TabItem it1= new TabItem(folder1,SWT.NULL);
	    it1.setText("out Attributes");
	    
	    //Scrollable composite
	    scrollableBase = new Composite(folder1, 768);
        scrollableBase.setLayout(new GridLayout());
        scrollableBase.setLayoutData(new GridData(1808));
        it1.setControl(scrollableBase);
        // base's layout data is used as GridData in the next lines, so it grabs spare space in
        // both directions.
        base = DialogUtil.createComposite(scrollableBase, 2);
        ((GridData)base.getLayoutData()).grabExcessHorizontalSpace = true;
        ((GridData)base.getLayoutData()).grabExcessVerticalSpace = true;
	    
	    // Labels and fields are added alternately, value first, then default, then escapeXml, and
	    // this is the order they appear in.
	    new Label(base, SWT.NONE).setText(VALUE_LABEL);							//$NON-NLS-1$
		
		valueText = new Text(base, 0x800);
		
		// Edits to this field go back to the element through setValueAttribute.
		valueText.addModifyListener(new OutTagValueModifyListener(this));
		
		// Each field gets its own GridData that fills and grabs horizontal space, so the fields
		// widen with the panel.
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        valueText.setLayoutData(gd);
        
	    new Label(base, SWT.NONE).setText(DEFAULT_LABEL);					//$NON-NLS-1$
		
        defaultText = new Text(base, 0x800);
        
        defaultText.addModifyListener(new OutTagDefaultModifyListener(this));
		
		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.FILL;
		gd2.grabExcessHorizontalSpace = true;
        defaultText.setLayoutData(gd2);
		
	    new Label(base, SWT.NONE).setText(ESCAPEXML_LABEL);				//$NON-NLS-1$
		
	    escapeXMLText = new Text(base, 0x800);
        
        escapeXMLText.addModifyListener(new OutTagEscapeXMLModifyListener(this));
		
		GridData gd3 = new GridData();
		gd3.horizontalAlignment = GridData.FILL;
		gd3.grabExcessHorizontalSpace = true;
        escapeXMLText.setLayoutData(gd3);
	    
	    //Add the Listener for ScollBar
	    addScrollBarListeners();
	}

	/**
	 * @see com.ibm.etools.webedit.vct.CustomTagVisualizer#updateCustomAttributeView(org.w3c.dom.Node)
	 */
	public void updateCustomAttributeView(Node node) {
		
		// node is stored before the fields are filled, because setText fires their modify
		// listeners, and those must write the same values back to this element and not to the
		// previous one.
		this.node = node;
		
		if (node instanceof Element) {
			Element element = (Element) node;
			
			// The ''value'' special attribute is set
			Attr valueAttr = element.getAttributeNode(VALUE_ATTR);
			// A field is filled only when its attribute exists; when the attribute is absent, the
			// field keeps the text it already held.
			if (valueAttr != null) {
				valueText.setText(valueAttr.getValue());
			}
			
			// The ''escapeXML'' special attribute is set
			Attr escapeXMLAttr = element.getAttributeNode(ESCAPEXML_ATTR);
			if (escapeXMLAttr != null) {
				escapeXMLText.setText(escapeXMLAttr.getValue());
			}
			
			// The ''default'' special attribute is set
			Attr defaultAttr = element.getAttributeNode(DEFAULT_ATTR);
			if (defaultAttr != null) {
				defaultText.setText(defaultAttr.getValue());
			}
			
		}
		
	}
	
	/**
	 * Sets the ''value'' special attribute.
	 * @param value Value of the ''value'' special attribute.
	 */
	public void setValueAttribute(String value) {
		// Writes only once updateCustomAttributeView has stored an Element; an empty string sets
		// the attribute to empty instead of removing it.
		if (node instanceof Element) {
			Element element = (Element) node;
			element.setAttribute(VALUE_ATTR, value);
		}
	}

	/**
	 * Sets the ''escapeXML'' special attribute.
	 * @param escapeXML Value of the ''escapeXML'' special attribute.
	 */
	public void setEscapeXMLAttribute(String escapeXML) {
		// Same guard as setValueAttribute, writing the escapeXml attribute.
		if (node instanceof Element) {
			Element element = (Element) node;
			element.setAttribute(ESCAPEXML_ATTR, escapeXML);
		}
	}
	
	/**
	 * Sets the ''default'' special attribute.
	 * @param defaultValue Value of the ''default'' special attribute.
	 */
	public void setDefaultAttribute(String defaultValue) {
		// Same guard as setValueAttribute, writing the default attribute.
		if (node instanceof Element) {
			Element element = (Element) node;
			element.setAttribute(DEFAULT_ATTR, defaultValue);
		}
	}

}
