package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;

/**
 * Base class of style pairs.
 */
public abstract class HTMLStylePair extends HTMLPair {
	/**
	 * The filter class for the style menu item.
	 */
	private class MyStyleMenuProvider implements StyleMenuProvider {
		/**
		 * Returns the style menu items including the default menu items and the menu item provided by the original style menu provider.
		 */
		public Object[] getMenuItems(Object pair) {
			// Always asks the page's provider for items on behalf of the outer pair, whatever pair
			// is passed in.
			Object[] items = getStyleMenuProvider().getMenuItems(HTMLStylePair.this);
			// The prefix items are only added when a style page exists and the base provider has
			// at least one item; otherwise the provider's result, possibly null, is returned
			// unchanged.
			if(!canUseStylePage() || items == null ||  items.length <= 0) {
				return items;
			} else {
				// Example: with 2 prefix items and 3 provider items, the new array has 5 entries,
				// the provider's items at indexes 2 to 4.
				Object[] newItems = new Object[STYLE_PREFIX_ITEMS.length + items.length];
				System.arraycopy(STYLE_PREFIX_ITEMS, 0, newItems, 0, STYLE_PREFIX_ITEMS.length);
				System.arraycopy(items, 0, newItems, STYLE_PREFIX_ITEMS.length, items.length);
				return newItems;
			}
		}
		/**
		 * Returns the label provider if there have been one provided by the origin provider. 
		 */
		public ILabelProvider getMenuLabelProvider(Object pair) {
			return getStyleMenuProvider().getMenuLabelProvider(pair);
		}
		/**
		 * Handles the menu selection. Displays the style page if the selected menu item is a default menu item.
		 */
		public void handleMenuSelected(Menu menu, int index, Object pair) {
			// Indexes below the prefix length open the style page; any other index is shifted back
			// by the prefix length before being handed on. This must match the offset used in
			// getMenuItems.
			if(canUseStylePage() && index < STYLE_PREFIX_ITEMS.length) {
				showStylePage();
		    } else {
				getStyleMenuProvider().handleMenuSelected(menu, index - STYLE_PREFIX_ITEMS.length, pair);
		    }
		}
	}
	protected AVPage page;
	protected String[] tagNames;
	protected String attrName;
	protected String[] attrNames;
	protected Composite parent;
	protected String title;
	protected static final int STYLE_CONTROL_LEFT = 1;
	protected static final int STYLE_CONTROL_RIGHT = 2;
	protected Composite root;
	private Composite styleComposite;
	private HTMLPair stylePair;
	private StyleMenuProvider styleMenuProvider;
	private String[] styleTagNames;
	private String styleAttrName;
	private String[] styleAttrNames;
	/**
	 * The null second entry takes a menu slot too, so the prefix length is 2 and every provider
	 * index is offset by 2.
	 */
	private static final String[] STYLE_PREFIX_ITEMS = new String[] {ResourceHandler._UI_StylePrefixItems, null};
	protected static final boolean STYLE_BUTTON_IN_PART = false;
	/**
	 * Creates an instance.
	 */
	protected HTMLStylePair() {
		super();
	}
	/**
	 * Initializes the values.
	 * 
	 * @param page the page that the pair belongs to.
	 * @param tagNames the style applicable tag names.
	 * @param attrName the style attribute name.
	 * @param parent the parent composite of the pair's controls.
	 * @param title the label text of the pair.
	 */
	protected HTMLStylePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Chains to the array constructor first and then sets the single name, so attrNames and
		// styleAttrNames stay null for this form.
		this(page, tagNames, (String[])null, parent, title);
		this.attrName = attrName;
		this.styleAttrName = attrName;
	}
	/**
	 * Initializes the values.
	 * 
	 * @param page the page that the pair belongs to.
	 * @param tagNames the style applicable tag names.
	 * @param attrNames the style applicable attribute names.
	 * @param parent the parent composite of the pair's controls.
	 * @param title the label text of the pair.
	 */
	protected HTMLStylePair(AVPage page, String[] tagNames, String[] attrNames, Composite parent, String title) {
		this();
		this.page = page;
		this.tagNames = tagNames;
		this.attrNames = attrNames;
		this.parent = parent;
		this.title = title;
		this.styleTagNames = tagNames;
		this.styleAttrNames = attrNames;
	}
	
	/**
	 * Returns whether the page allows a style button.
	 */
	protected boolean canUseStyleButton() {
		if(page instanceof HTMLPage) {
			return ((HTMLPage)page).canUseStyleButton();
		}
		return false;
	}
	/**
	 * Returns whether is this pair is in style pages or not.
	 */
	protected boolean canUseStylePage() {
		if(page instanceof HTMLPage && page.getFolder() instanceof HTMLFolder) {
			if(((HTMLFolder)page.getFolder()).getStylePage() != null) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns whether is the pair can use a style selector or not.
	 */
	private boolean canUseStyleSelector() {
		if(getStyleSelector() != null) {
			return true;
		}
		return false;
	}
	/**
	 * Creates the composite holding the style button.
	 */
	protected void createControllerComposite(Composite parent) {
		if(parent == null) {
			return;
		}
		this.styleComposite = WidgetUtil.createAreaComposite(this.page.getWidgetFactory(), parent, 1);
		this.styleComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER));
	}
	/**
	 * Wraps the pair's parent in a composite that also holds the style button.
	 */
	protected void createParentComposite(Composite parent) {
		if(parent == null) {
			return;
		}
		// Wraps the pair only when both a selector and a style button are available; otherwise
		// root stays null and parent is left unchanged.
		if(this.canUseStyleSelector() && this.canUseStyleButton()){
			this.root = WidgetUtil.createAreaComposite(this.page.getWidgetFactory(), parent, 2);
			if(this.getControllerPosition() == STYLE_CONTROL_LEFT) {
				this.createControllerComposite(this.root);
			}
			// The pair's own controls go into this inner composite, which replaces parent; the
			// button composite is created before or after it to sit on the left or right in the
			// two-column root.
			this.parent = WidgetUtil.createAreaComposite(this.page.getWidgetFactory(), this.root, 1);
			if(this.getControllerPosition() == STYLE_CONTROL_RIGHT) {
				this.createControllerComposite(this.root);
			}
		}
	}
	/**
	 * Returns the position of the style button.
	 */
	protected int getControllerPosition() {
		return STYLE_CONTROL_LEFT;
	}

	public String getStyleAttrName() {
		return this.styleAttrName;
	}

	public String[] getStyleAttrNames() {
		return this.styleAttrNames;
	}
	/**
	 * Returns the style menu provider.
	 */
	protected StyleMenuProvider getStyleMenuProvider() {
		// Resolved lazily and cached; it stays null if the page is not an HTMLPage.
		if(this.styleMenuProvider == null && this.page instanceof HTMLPage) {
		 	this.styleMenuProvider = ((HTMLPage)this.page).getStyleMenuProvider();
		}
		return this.styleMenuProvider;
	}

	public HTMLPair getStylePair() {
		return this.stylePair;
	}
	/**
	 * Returns the style selector which the pair belongs to.
	 */
	protected StyleSelector getStyleSelector() {
		if(page instanceof HTMLPage && page.getFolder() instanceof HTMLFolder) {
			return ((HTMLFolder)page.getFolder()).getStyleSelector();
		}
		return null;
	}

	public String[] getStyleTagNames() {
		return this.styleTagNames;
	}

	protected void postCreate() {
		if(this.canUseStyleSelector()) {
			if(this.canUseStyleButton()) {
				StyleMenuProvider provider = new MyStyleMenuProvider();
				
				// Needs styleComposite and root from preCreate, so it must run after the pair's
				// controls exist, which is why it is in postCreate.
				this.stylePair = new StyleButtonPair(this.page, this.tagNames, "style", this.styleComposite, provider, this.getLabel(), this.getControl()); //$NON-NLS-1$
				Object data = this.part.getContainer().getLayoutData();
				if(data instanceof GridData) {
					GridData gridData = (GridData)data;
					// Copies the container's alignment and grab settings to both wrapper
					// composites so wrapping does not change how the pair lays out.
					this.root.setLayoutData(new GridData(gridData.horizontalAlignment, gridData.verticalAlignment, gridData.grabExcessHorizontalSpace, gridData.grabExcessVerticalSpace));
					this.parent.setLayoutData(new GridData(gridData.horizontalAlignment, gridData.verticalAlignment, gridData.grabExcessHorizontalSpace, gridData.grabExcessVerticalSpace));
				}
			}
			if(this.canUseStylePage()) {
				StyleSelector selector = this.getStyleSelector();
				// Registers with the selector only when a style page exists, so showStylePage can
				// later select this pair.
				selector.addPairComponent(this);
			}
		}
		super.postCreate();
	}

	protected void preCreate() {
		// Must run before super.preCreate() so the pair's controls are created in the wrapped
		// parent.
		this.createParentComposite(this.parent);
		super.preCreate();
	}

	/**
	 * Sets the style attribute name.
	 * 
	 * @param styleAttrName the style attribute name.
	 */
	public void setStyleAttrName(String styleAttrName) {
		this.styleAttrName = styleAttrName;
	}

	public void setStyleAttrNames(String[] styleAttributeNames) {
		this.styleAttrNames = styleAttributeNames;
	}

	public void setStyleTagNames(String[] styleTagNames) {
		this.styleTagNames = styleTagNames;
	}

	private void showStylePage() {
		// Assumes a style selector and an HTMLFolder exist; it is only reached through the menu
		// path that first checks canUseStylePage().
		StyleSelector selector = getStyleSelector();
		selector.setSelection(this);
		
		HTMLFolder folder = (HTMLFolder)page.getFolder();
		HTMLPage sPage = folder.getStylePage();
		if(sPage != null) {
			folder.setPageDescriptor(sPage.getPageDescriptor());
			folder.getAttributesView().refreshContents();
		}
	}
}
