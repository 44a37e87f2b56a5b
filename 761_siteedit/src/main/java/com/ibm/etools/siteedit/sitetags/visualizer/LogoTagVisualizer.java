/*
 * Renders a logo tag as HTML through a LogoTagProxy and offers a property view for editing its
 * type attribute. doStart hands any type attribute to the proxy; doEnd resolves the site and page
 * location, asks the proxy for a style file and builds HTML from it. createCustomAttributeView
 * builds a manually scrolled tab with a combo. updateCustomAttributeView records the edited node
 * and syncs the combo, and the combo listener writes changes back through setTypeAttribute.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.siteedit.sitetags.core.LogoTagProxy;
import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LogoTagVisualizer extends CustomTagVisualizer {
	
	private final String TYPE_ATTR = "type"; 
			
	private LogoTagProxy proxy = new LogoTagProxy();
	
	public boolean isReadOnlyVisual(){
		return true;
	}
	
	/**
	 * Reads the type at the start tag so the proxy has it before doEnd; if the attribute is
	 * absent, setType is not called.
	 */
	public VisualizerReturnCode doStart(Context context) {
		Element self = null;
		Attr typeAttr = null; 
		
		self = (Element) context.getSelf();
		typeAttr = ((Element)self).getAttributeNode(TYPE_ATTR);
		if (typeAttr != null){
			proxy.setType(typeAttr.getValue());	
		}
		
		return VisualizerReturnCode.IGNORE;
	}
		
	public VisualizerReturnCode doEnd(Context context) {
		proxy.setContext(context);
					
	    String site = VisualizerUtility.stripFileScheme(context.getRealPath(proxy.getSite()));		
		String location = VisualizerUtility.getDocRootRelativePath(context.getMyPath());
		// LayoutTagVisualizer.doStart stores the layout page's path under IncludedIn. When the
		// context carries that value and its doc-root-relative form differs, that form replaces
		// the location used for the style lookup.
		String includedin = (String) context.getAttribute("IncludedIn");
		
		if (includedin != null) {
			String tmp = VisualizerUtility.getDocRootRelativePath(includedin);
			if (!tmp.equals(location)) {
				location = tmp;
			}
		}
		
		String w = null;	
		String html;
		try {
			w = VisualizerUtility.stripFileScheme(context.getRealPath(proxy.getStyle(site, location)));	
			html = proxy.getHTML(w);
		} catch (Exception e) {
			return VisualizerReturnCode.ERROR;
		} 
		context.putVisual(html);
		
		return VisualizerReturnCode.OK;
	}
	
	private final String TYPE_LABEL = "Logo type: ";
	
	/**
	 * State of the custom attribute view: base is the content composite moved inside
	 * scrollableBase, node is the element being edited, preferredSize is base's packed size and
	 * scrollSize is the current scroll offset.
	 */
	private Combo typeCombo; 
	private Composite scrollableBase = null;
	private Composite base = null;
	private Node node;
	private Point preferredSize = null;
	private Point scrollSize = new Point(0,0);
	
	public boolean useCustomAttributeView(){
		return true;
	}

	/**
	 * Must run after base is filled, because it packs base once and keeps that size as
	 * preferredSize for every later resize calculation.
	 */
	private void addScrollBarListeners(){
		((Control) base).pack();
		Rectangle compositeClientArea = ((Scrollable)base).getClientArea();
		preferredSize = new Point(compositeClientArea.width, compositeClientArea.height);

		((Control)scrollableBase).addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				handlePageResized();
			}
		});

		((Scrollable)scrollableBase).getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageHScroll();
			}
		});

		((Scrollable)scrollableBase).getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageVScroll();
			}
		});
	}
	
	/**
	 * Shifts base left by the horizontal bar's selection and keeps its y, e.g. a selection of 40
	 * places base at x=-40.
	 */
	final void handlePageHScroll() {
		ScrollBar horizontalBar = ((Scrollable)scrollableBase).getHorizontalBar();
		if (horizontalBar.isVisible()) {
			scrollSize.x = ((Scrollable)scrollableBase).getHorizontalBar().getSelection();
			Rectangle bounds = ((Control)base).getBounds();
			((Control)base).setBounds(-scrollSize.x, bounds.y, bounds.width, bounds.height);
		}
	}

	/**
	 * Example: preferred size 300x200 in a 250x250 client area shows only the horizontal bar, and
	 * the client area is read again because the bar shrinks it, say to 250x235. hValue 50 gives a
	 * range of 0..300 with thumb 250, caps scrollSize.x at 50 and widens base to 300. vValue is
	 * negative, so scrollSize.y resets to 0 and base gets bounds (-x, 0, 300, 235).
	 */
	final void handlePageResized() {
		ScrollBar horizontalBar = ((Scrollable)scrollableBase).getHorizontalBar();		
		ScrollBar verticalBar = ((Scrollable)scrollableBase).getVerticalBar();
	
		int clientWidth = ((Scrollable)scrollableBase).getClientArea().width;
		int clientHeight = ((Scrollable)scrollableBase).getClientArea().height;
		
		horizontalBar.setVisible(clientWidth < preferredSize.x);
		verticalBar.setVisible(clientHeight < preferredSize.y);

		clientWidth = ((Scrollable)scrollableBase).getClientArea().width;
		clientHeight = ((Scrollable)scrollableBase).getClientArea().height;			

		int hWidth=clientWidth;
		int hHeight=clientHeight;
		int hValue = preferredSize.x-hWidth;
		int vValue = preferredSize.y-hHeight;
					
		if (hValue > 0) {
			horizontalBar.setMinimum(0);
			horizontalBar.setMaximum(preferredSize.x);
			if (scrollSize.x > hValue) scrollSize.x = hValue;
			if (horizontalBar.getSelection() != scrollSize.x) horizontalBar.setSelection(scrollSize.x);
			horizontalBar.setPageIncrement(hWidth);
			horizontalBar.setThumb(hWidth);
			hWidth = preferredSize.x;
		} else {
			scrollSize.x = 0;
		}
		if (vValue > 0) {
			verticalBar.setMinimum(0);
			verticalBar.setMaximum(preferredSize.y);
			if (scrollSize.y > vValue) scrollSize.y = vValue;
			if (verticalBar.getSelection() != scrollSize.y) verticalBar.setSelection(scrollSize.y);
			verticalBar.setPageIncrement(hHeight);
			verticalBar.setThumb(hHeight);
			hHeight = preferredSize.y;
		} else {
			scrollSize.y = 0;
		}
		
		Rectangle rect = new Rectangle(-scrollSize.x, -scrollSize.y, hWidth, hHeight);
		
		if (!((Scrollable)base).getClientArea().equals(rect))
			((Control)base).setBounds(rect);
	}

	/**
	 * Mirrors the horizontal handler for y and keeps base's x.
	 */
	final void handlePageVScroll() {
		ScrollBar verticalBar = ((Scrollable)scrollableBase).getVerticalBar();		
		if (verticalBar.isVisible()) {
			scrollSize.y = ((Scrollable)scrollableBase).getVerticalBar().getSelection(); 
			Rectangle bounds = ((Control)base).getBounds();
			((Control)base).setBounds(bounds.x, -scrollSize.y, bounds.width, bounds.height);

		}
	}
	
	/**
	 * Builds one tab holding scrollableBase with both scroll bars. Inside it is a two-column base
	 * from DialogUtil, set to grab excess space, containing a label and a read-only combo of three
	 * types.
	 */
	public void createCustomAttributeView(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem logoTabItem = new TabItem(tabFolder, SWT.NONE);
		logoTabItem.setText("logo Type");
		
		scrollableBase = new Composite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH));
		logoTabItem.setControl(scrollableBase);
		
		base = DialogUtil.createComposite(scrollableBase, 2);
		GridData baseld = (GridData) ((Composite)base).getLayoutData();
		baseld.grabExcessHorizontalSpace = true;
		baseld.grabExcessVerticalSpace = true;

		GridData labelgd = new GridData();
		labelgd.horizontalAlignment = GridData.FILL;
		labelgd.horizontalSpan = 2;
			
		Label typeLabel = new Label(base, SWT.NONE);
		typeLabel.setText(TYPE_LABEL);

		Composite comboBase = new Composite(base, SWT.NULL);
		GridLayout layout = new GridLayout();		
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		comboBase.setLayout(layout);
		typeCombo = new Combo(comboBase, SWT.DROP_DOWN | SWT.READ_ONLY);
		// The item order must match setTypeAttribute: index 0 small, 1 medium, 2 large.
		typeCombo.add("small"); // index 0
		typeCombo.add("medium");
		typeCombo.add("large");

		LogoTagTypeModifyListener typeModifyListener = new LogoTagTypeModifyListener(this);
		typeCombo.addSelectionListener(typeModifyListener);
		
		// Called last so that the packed size includes the label and the combo.
		addScrollBarListeners();

	}

	/**
	 * Stores the node that setTypeAttribute will edit, then selects the combo item whose index is
	 * the first character of the type read as a decimal digit, e.g. "2" selects large; typeCombo
	 * must already exist.
	 */
	public void updateCustomAttributeView(Node node) {
		Attr typeAttr = null;
		String attrValue = null; 
		
		this.node = node;
		
		if (node instanceof Element){
			typeAttr = ((Element)node).getAttributeNode(TYPE_ATTR);
			if (typeAttr != null){
				attrValue = typeAttr.getValue(); 
				typeCombo.select(Character.digit(attrValue.charAt(0), 10));		
			}	
		}		
	}

	/**
	 * Acts only when updateCustomAttributeView has supplied an Element; "0" maps to small, "1" to
	 * medium and any other value, including "-1", to large.
	 */
	public void setTypeAttribute(String attrValue){
		String typeValue;
		
		if (node instanceof Element){
			Element element = (Element) node;
			if (attrValue.equals("0")){
				typeValue = "small";
			}
			else if (attrValue.equals("1")){
				typeValue = "medium";
			}
			else {
				typeValue = "large";
			}
			element.setAttribute(TYPE_ATTR, typeValue);
		}
	}	
}
