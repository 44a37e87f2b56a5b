/*
 * Renders a navigation custom tag in the visual page editor and offers a custom attribute view for
 * editing it. doStart copies the tag's link and type attributes into a NavigationTagProxy, and
 * doEnd resolves the page path, points the proxy at site.xml and hands its generated markup to the
 * context as the visual. createCustomAttributeView builds a tab with a type combo and link check
 * boxes, each wired to a listener built with this visualizer. updateCustomAttributeView remembers
 * the edited node and syncs the widgets from it, and the set*Attribute methods write values back
 * to that node. createCustomAttributeView must run before updateCustomAttributeView, because the
 * latter uses the widgets it creates.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.siteedit.sitetags.core.NavigationTagProxy;
import com.ibm.etools.siteedit.sitetags.core.VisualizerUtility;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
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

public class NavigationTagVisualizer extends CustomTagVisualizer {

	private final String HOME_ATTR = "homelink";
	private final String PARENT_ATTR = "parentlink";
	private final String ANCESTOR_ATTR = "ancestorlink";
	private final String SELF_ATTR = "selflink";
	private final String CHILDREN_ATTR = "childrenlink";
	private final String SIBLING_ATTR = "siblinglink";
	private final String TOPCHILDREN_ATTR = "topchildrenlink";
	private final String FIRSTCHILD_ATTR = "firstchildlink";
	private final String PREVIOUS_ATTR = "previouslink";
	private final String NEXT_ATTR = "nextlink";
	
	private final String TYPE_ATTR = "type";
	

	/**
	 * Shared by doStart and doEnd, so values copied in doStart are what doEnd renders; an
	 * attribute missing from the tag leaves whatever value the proxy already held.
	 */
	private NavigationTagProxy proxy = new NavigationTagProxy();
	public boolean isReadOnlyVisual() {
		return true;
	}

	/**
	 * Only attributes present on the element are passed on; an absent attribute makes no setter
	 * call.
	 */
	public VisualizerReturnCode doStart(Context context) {
		Element copy = (Element)(context.getSelf()); 

		Attr attr;
		
		attr = copy.getAttributeNode(HOME_ATTR);
		if (attr != null)
			proxy.setHomelink(attr.getValue());

		attr = copy.getAttributeNode(PARENT_ATTR);
		if (attr != null)
			proxy.setParentlink(attr.getValue());

		attr = copy.getAttributeNode(ANCESTOR_ATTR);
		if (attr != null)
			proxy.setAncestorlink(attr.getValue());

		attr = copy.getAttributeNode(SELF_ATTR);
		if (attr != null)
			proxy.setSelflink(attr.getValue());

		attr = copy.getAttributeNode(CHILDREN_ATTR);
		if (attr != null)
			proxy.setChildrenlink(attr.getValue());

		attr = copy.getAttributeNode(FIRSTCHILD_ATTR);
		if (attr != null)
			proxy.setFirstChildlink(attr.getValue());

		attr = copy.getAttributeNode(SIBLING_ATTR);
		if (attr != null)
			proxy.setSiblinglink(attr.getValue());

		attr = copy.getAttributeNode(TOPCHILDREN_ATTR);
		if (attr != null)
			proxy.setTopChildrenlink(attr.getValue());

		attr = copy.getAttributeNode(PREVIOUS_ATTR);
		if (attr != null)
			proxy.setPreviouslink(attr.getValue());

		attr = copy.getAttributeNode(NEXT_ATTR);
		if (attr != null)
			proxy.setNextlink(attr.getValue());
		
		attr = copy.getAttributeNode(TYPE_ATTR);
		if (attr != null)
			proxy.setType(attr.getValue());

		
		// map style attribute
		proxy.setStyleMap(VisualizerUtility.getStyleValueMap(context,proxy.getClasses()));

		return VisualizerReturnCode.IGNORE;
	}

	public VisualizerReturnCode doEnd(Context context) {
		// Makes the path relative to the document root when the root occurs in it, e.g.
		// "/ws/WebContent/a/b.html" with root "/ws/WebContent" gives "/a/b.html"; otherwise only
		// the last segment with its slash is kept, "/b.html".
		String path = context.getMyPath();
		String docRoot = context.getDocRoot();
		if (path.indexOf(docRoot) >= 0)
			path = path.substring(docRoot.length());
		else
			path = path.substring(path.lastIndexOf("/"));
		
		// When the page is rendered as an include, the including page's path is normalized the
		// same way and used instead; since equal paths leave path unchanged, the outcome is always
		// path2.
		String path2 = (String)context.getAttribute("IncludedIn");
		if (path2 != null)
		{
			
			if (path2.indexOf(docRoot) >= 0)
				path2 = path2.substring(docRoot.length());
			else
				path2 = path2.substring(path2.lastIndexOf("/"));
			
			if(path2.equals(path)) {
				// Do nothing
				
			} else {
				path = path2;
			}
		}
		
		// Location of site.xml in the context, without the file scheme, which proxy.init reads
		// along with the page path.
		String sitepath = context.getRealPath("site.xml");
		sitepath = VisualizerUtility.stripFileScheme(sitepath);

		proxy.setContextRoot(context.getRealPath(""));

		// Any exception from init, style resolution or rendering returns ERROR, and no visual is
		// put.
		try {
			proxy.init(path, sitepath);
			// The style path is read only after init, then turned into a real path through the
			// context.
			proxy.setRealStylePath(context.getRealPath(proxy.getStylePath()));
			String place = proxy.doEndTag();
			context.putVisual(place);
		} catch (Exception e) {
			return VisualizerReturnCode.ERROR;
		}

		return VisualizerReturnCode.OK;
	}
		

	private final String LINKTO_LABEL = "Link destination";
	  
	private final String HOME_LABEL = "Top page";
	private final String PARENT_LABEL = "Parent page";
	private final String ANCESTOR_LABEL = "Ancestor pages";
	private final String SELF_LABEL = "Current page";
	private final String CHILDREN_LABEL = "Children pages";
	private final String SIBLING_LABEL = "Sibling pages";
	private final String TOPCHILDREN_LABEL = "Children of top page";
	private final String FIRSTCHILD_LABEL = "First child page";
	private final String PREVIOUS_LABEL = "Previous page";
	private final String NEXT_LABEL = "Next page";
	
	private final String TYPE_LABEL = "Navigation type: ";


	/**
	 * scrollableBase owns the scroll bars and base holds the widgets; base is moved by hand inside
	 * it. preferredSize is base's packed size, captured once; scrollSize holds the current scroll
	 * offsets in pixels.
	 */
	private Composite scrollableBase = null;
	private Composite base = null;
	private Point preferredSize = null;
	private Point scrollSize = new Point(0,0);
	
	private Button homeButton;
	private Button parentButton;
	private Button ancestorButton;
	private Button selfButton;
	private Button childrenButton;
	private Button siblingButton;
	private Button topChildrenButton;
	private Button firstChildButton;
	private Button previousButton;
	private Button nextButton;
	
	private Combo typeCombo;
	
	/**
	 * Set by updateCustomAttributeView; while null, instanceof fails and every set*Attribute call
	 * does nothing.
	 */
	private Node node;

	public boolean useCustomAttributeView() {
		return true;
	}
	
	/**
	 * Packs base to record its natural size as preferredSize, so it must run after all child
	 * widgets exist; it is called last in createCustomAttributeView.
	 */
	private void addScrollBarListeners()
	{
		base.pack();
		Rectangle clientArea = base.getClientArea();
		
		preferredSize = new Point(clientArea.width, clientArea.height);
		scrollableBase.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				handlePageResized();
			}
		});

		
		scrollableBase.getHorizontalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageHScroll();
			}
		});
		
		scrollableBase.getVerticalBar().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handlePageVScroll();
			}
		});

	}

	/**
	 * Shifts base left by the bar's selection so the visible part follows the bar, keeping its
	 * vertical position.
	 */
	final void handlePageHScroll() {
		if (scrollableBase.getHorizontalBar().isVisible()) {
			scrollSize.x = scrollableBase.getHorizontalBar().getSelection();
			Rectangle clientArea = base.getBounds();
			base.setBounds(-scrollSize.x, clientArea.y, clientArea.width, clientArea.height);
		}
	}

	/**
	 * Shows each scroll bar only when the viewport is smaller than the fixed preferred size, then
	 * sizes the bars and repositions base.
	 */
	final void handlePageResized() {
		ScrollBar hBar = scrollableBase.getHorizontalBar();
		ScrollBar vBar = scrollableBase.getVerticalBar();
	
		// First check for visibility.
		// The preferred size is always fixed.
		int scrollableWidth = scrollableBase.getClientArea().width;
		int scrollableHeight = scrollableBase.getClientArea().height;
	
		boolean visible = scrollableWidth < preferredSize.x;
		hBar.setVisible(visible);
		visible = scrollableHeight < preferredSize.y;
		vBar.setVisible(visible);
	
		// Now reset the max/min and thumb size
		scrollableWidth = scrollableBase.getClientArea().width;
		scrollableHeight = scrollableBase.getClientArea().height;
	
		// Calculate the scroll excess
		int excessX = preferredSize.x - scrollableWidth;
		int excessY = preferredSize.y - scrollableHeight;
	
		int actualWidth = scrollableWidth;
		int actualHeight = scrollableHeight;
		if (excessX > 0) {
			hBar.setMinimum(0);
			hBar.setMaximum(preferredSize.x);
			// Clamping keeps the offset within the excess, so enlarging the viewport never scrolls
			// past the content's right edge.
			if (scrollSize.x > excessX)
				scrollSize.x = excessX;
			if (hBar.getSelection() != scrollSize.x)
				hBar.setSelection(scrollSize.x);
			hBar.setPageIncrement(scrollableWidth);
			hBar.setThumb(scrollableWidth);
			actualWidth = preferredSize.x;
		}
		else {
			// No horizontal excess means everything fits, so the offset resets and base is no
			// longer shifted.
			scrollSize.x = 0;
		}
	
		if (excessY > 0) {
			vBar.setMinimum(0);
			vBar.setMaximum(preferredSize.y);
			if (scrollSize.y > excessY)
				scrollSize.y = excessY;
			if (vBar.getSelection() != scrollSize.y) 
				vBar.setSelection(scrollSize.y);
			vBar.setPageIncrement(scrollableHeight);
			vBar.setThumb(scrollableHeight);
			actualHeight = preferredSize.y;
		}
		else {
			scrollSize.y = 0;
		}
		// On a scrolling axis base keeps its full preferred extent; otherwise it takes the
		// viewport's extent.
		Rectangle clientArea = new Rectangle(-scrollSize.x, -scrollSize.y, actualWidth, actualHeight);
		// Only set bounds if the clientarea is different.
		if (!base.getClientArea().equals(clientArea)) 
			base.setBounds(clientArea);
	}

	/**
	 * Vertical counterpart of handlePageHScroll: shifts base up by the bar's selection, keeping
	 * its horizontal position.
	 */
	final void handlePageVScroll() {
		if (scrollableBase.getVerticalBar().isVisible()) {
			scrollSize.y = scrollableBase.getVerticalBar().getSelection();
			Rectangle clientArea = base.getBounds();
			base.setBounds(clientArea.x, -scrollSize.y, clientArea.width, clientArea.height);
		}
	}


	/**
	 * Reuses existing GridData so other layout settings are kept, and creates one only when the
	 * control has none.
	 */
	public static void setHorizontalIndent(Control control, int indent){
		GridData grid;
		Object obj = control.getLayoutData();
		if (obj != null && obj instanceof GridData) {
			grid = (GridData) obj;
			grid.horizontalIndent = indent;
		} else {
			grid = new GridData();
			grid.horizontalIndent = indent;
			control.setLayoutData(grid);
		}
	}

	/**
	 * Measures text in the JFace default font; the GC is disposed because it holds a native
	 * resource.
	 */
	public static Point getDefaultTextExtent(Control parent, String text){
		GC gc = new GC(parent);
		Font f = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(f);
		Point p = gc.textExtent(text);
		gc.dispose();
		return p;
	}

	/**
	 * Builds a tab with a scrollable page holding a type combo, a "Link destination" heading with
	 * separator, and one check box per link kind; scroll handling is attached last.
	 */
	public void createCustomAttributeView(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL));

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText("navigation Type and Link Destination");
		scrollableBase = new Composite(tabFolder, SWT.H_SCROLL | SWT.V_SCROLL);
		scrollableBase.setLayout(new GridLayout());
		scrollableBase.setLayoutData(new GridData(GridData.FILL_BOTH|GridData.GRAB_HORIZONTAL|GridData.GRAB_VERTICAL));

		item.setControl(scrollableBase);
		
		
		// base is a two-column grid; the casts below rely on DialogUtil giving it GridData layout
		// data.
		base = DialogUtil.createComposite(scrollableBase,2);
		((GridData)base.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)base.getLayoutData()).grabExcessVerticalSpace = true;

		GridData grid;
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;

		Label l = new Label(base, SWT.NONE);
		l.setText("Navigation type: ");
		
		Composite combo = new Composite(base, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		combo.setLayout(layout);
		
		// Item order matters: updateCustomAttributeView selects by index, so a type digit 0, 1 or
		// 2 picks "top", "left" or "bottom".
		typeCombo = new Combo(combo, SWT.READ_ONLY|SWT.DROP_DOWN);
		typeCombo.add("top");
		typeCombo.add("left");
		typeCombo.add("bottom");
		typeCombo.addSelectionListener(new NavigationTagTypeModifyListener(this));
		
		Composite up = new Composite(base, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.marginHeight = 0;
		layout2.marginWidth = 0;
		layout2.numColumns = 2;
		GridData grid2 = new GridData();
		grid2.horizontalAlignment = GridData.FILL;
		grid2.grabExcessHorizontalSpace=true;
		grid2.horizontalSpan = 2;
		up.setLayout(layout2);
		up.setLayoutData(grid2);
		
		l = new Label(up, SWT.NONE);
		l.setText(LINKTO_LABEL);
		l = new Label(up, SWT.SEPARATOR | SWT.HORIZONTAL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.grabExcessHorizontalSpace=true;
		l.setLayoutData(grid);
		
		// Check boxes are indented by the width of one "x" in the default font.
		Point p = getDefaultTextExtent(base, "x");
		int ButtonIndent = p.x;
		
		// Each check box spans both columns of base so the boxes stack in one column.
		homeButton = new Button(base, SWT.CHECK | SWT.LEFT);
		homeButton.addSelectionListener(new NavigationTagHomeModifyListener(this));
		homeButton.setText(HOME_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		homeButton.setLayoutData(grid);

		parentButton = new Button(base, SWT.CHECK | SWT.LEFT);
		parentButton.addSelectionListener(new NavigationTagParentModifyListener(this));
		parentButton.setText(PARENT_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		parentButton.setLayoutData(grid);
		
		ancestorButton = new Button(base, SWT.CHECK | SWT.LEFT);
		ancestorButton.addSelectionListener(new NavigationTagAncestorModifyListener(this));
		ancestorButton.setText(ANCESTOR_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		ancestorButton.setLayoutData(grid);
		
		selfButton = new Button(base, SWT.CHECK | SWT.LEFT);
		selfButton.addSelectionListener(new NavigationTagSelfModifyListener(this));
		selfButton.setText(SELF_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		selfButton.setLayoutData(grid);
		
		childrenButton = new Button(base, SWT.CHECK | SWT.LEFT);
		childrenButton.addSelectionListener(new NavigationTagChildrenModifyListener(this));
		childrenButton.setText(CHILDREN_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		childrenButton.setLayoutData(grid);
		
		siblingButton = new Button(base, SWT.CHECK | SWT.LEFT);
		siblingButton.addSelectionListener(new NavigationTagSiblingModifyListener(this));
		siblingButton.setText(SIBLING_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		siblingButton.setLayoutData(grid);
		
		topChildrenButton = new Button(base, SWT.CHECK | SWT.LEFT);
		topChildrenButton.addSelectionListener(new NavigationTagTopChildrenModifyListener(this));
		topChildrenButton.setText(TOPCHILDREN_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		topChildrenButton.setLayoutData(grid);
		
		// No first-child box is created here, so firstChildButton stays null and
		// updateCustomAttributeView guards it.
		previousButton = new Button(base, SWT.CHECK | SWT.LEFT);
		previousButton.addSelectionListener(new NavigationTagPreviousModifyListener(this));
		previousButton.setText(PREVIOUS_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		previousButton.setLayoutData(grid);
		
		nextButton = new Button(base, SWT.CHECK | SWT.LEFT);
		nextButton.addSelectionListener(new NavigationTagNextModifyListener(this));
		nextButton.setText(NEXT_LABEL);
		grid = new GridData();
		grid.horizontalAlignment = GridData.FILL;
		grid.horizontalSpan = 2;
		grid.horizontalIndent = ButtonIndent;
		nextButton.setLayoutData(grid);

		addScrollBarListeners();
	}

	/**
	 * Only Element nodes update the widgets; the node is remembered either way.
	 */
	public void updateCustomAttributeView(Node node) {

		this.node = node;
		if (node instanceof Element) {
			Element copy = (Element) node;
			Attr attr;

			// A value matching "on" in any case checks a box and any other value unchecks it. The
			// home box is checked when its attribute is absent; the other boxes keep their current
			// state.
			attr = copy.getAttributeNode(HOME_ATTR);
			if (attr != null) {
				homeButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}
			else {
				// if there is no attribute, it is considered to be on.
				homeButton.setSelection(true);
			}

			attr = copy.getAttributeNode(PARENT_ATTR);
			if (attr != null) {
				parentButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(CHILDREN_ATTR);
			if (attr != null) {
				childrenButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(ANCESTOR_ATTR);
			if (attr != null) {
				ancestorButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(SELF_ATTR);
			if (attr != null) {
				selfButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(SIBLING_ATTR);
			if (attr != null) {
				siblingButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(TOPCHILDREN_ATTR);
			if (attr != null) {
				topChildrenButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			// the first child button is not created in this view
			attr = copy.getAttributeNode(FIRSTCHILD_ATTR);
			if (attr != null && firstChildButton != null) {
				firstChildButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(PREVIOUS_ATTR);
			if (attr != null) {
				previousButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}

			attr = copy.getAttributeNode(NEXT_ATTR);
			if (attr != null) {
				nextButton.setSelection(attr.getValue().equalsIgnoreCase("on"));
			}
			
			attr = copy.getAttributeNode(TYPE_ATTR);
			if (attr != null) {
				String value = attr.getValue();
				// The first character is read as a decimal digit, so "2" selects index 2,
				// "bottom".
				typeCombo.select(Character.digit(value.charAt(0), 10));
			}
			

		}

	}
	
	/**
	 * Writes to the remembered node only if it is an Element; setAttribute replaces any existing
	 * value.
	 */
	public void setHomeAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(HOME_ATTR, string);
		}
	}

	public void setParentAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(PARENT_ATTR, string);
		}
	}

	public void setChildrenAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(CHILDREN_ATTR, string);
		}
	}

	public void setAncestorAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(ANCESTOR_ATTR, string);
		}
	}

	public void setSelfAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(SELF_ATTR, string);
		}
	}

	public void setSiblingAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(SIBLING_ATTR, string);
		}
	}

	public void setTopChildrenAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(TOPCHILDREN_ATTR, string);
		}
	}

	public void setFirstChildAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(FIRSTCHILD_ATTR, string);
		}
	}

	public void setPreviousAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(PREVIOUS_ATTR, string);
		}
	}

	public void setNextAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(NEXT_ATTR, string);
		}
	}
	public void setTypeAttribute(String string) {
		if (node instanceof Element) {
			((Element) node).setAttribute(TYPE_ATTR, string);
		}		
	}
}
