package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPushButtonPart;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class StyleButtonPart extends AVPushButtonPart implements StyleSelectionListener, StyleLabelEnabler {
	private StyleMenuProvider provider;
	private ILabelProvider labelProvider;
	private Menu menu;
	private MenuItem[] menuItems;
	private Control styleLabel;
	private Control styleControl;
/**
 * constructor
 */
public StyleButtonPart(AVData data, Composite parent, StyleMenuProvider provider, Control styleLabel, Control styleControl) {
	super(data, parent, null, ResourceHandler._UI_Label_ShowRelatedStyleProperties, ImageDescriptorUtil.createFullEView16ImageDescriptor("s.gif").createImage()); //$NON-NLS-1$
	
	this.provider = provider;
	// When no separate label is given, the style cue is attached to the style control itself, so
	// styleLabel is never null here unless styleControl is.
	this.styleLabel = (styleLabel != null) ? styleLabel : styleControl;
	this.styleControl = styleControl;
	
	// set style-cue
	StyleLabelProvider styleLabelProvider = new StyleLabelProvider(this);
	StyleFieldController.setStyleCue(this.styleLabel, this.styleControl, styleLabelProvider, this);

	// set validator
	((AttributeData)data).addValidator(new StyleValidator(styleLabelProvider));
}
/**
 * Disposes the item's image when the item itself is disposed.
 * @param item
 */
protected void addImageDisposeListener(MenuItem item) {
	if (item == null) return;
	item.addDisposeListener(new org.eclipse.swt.events.DisposeListener() {
		public void widgetDisposed(org.eclipse.swt.events.DisposeEvent e) {
			if (e.widget instanceof MenuItem) {
				org.eclipse.swt.graphics.Image img = ((MenuItem) e.widget).getImage();
				if (img != null && !img.isDisposed()) {
					img.dispose();
				}
			}
		}
	});
		

}
/**
 * Creates the contents without margins or spacing and starts disabled.
 */
protected void createContents() {
	super.createContents();
	Composite container = getContainer();
	GridLayout gridLayout = (GridLayout)container.getLayout();
	gridLayout.marginHeight = 0;
	gridLayout.marginWidth = 0;
	gridLayout.horizontalSpacing = 0;
	gridLayout.verticalSpacing = 0;
	// Parts start disabled, which also hides the button and excludes it from the layout until it
	// is enabled.
	setEnabled(false);
}
/**
 * The behavior to take when this UI component is disposed. 
 */
public void dispose() {
	super.dispose();
	
	if (labelProvider != null) {
		labelProvider.dispose();
		labelProvider = null;
	}
	dispose(menu);
	menu = null;
		dispose(menuItems);
		menuItems = null;
}
/**
 * dispose method
 * @param items
 */
protected static void dispose(MenuItem[] items) {
	if (items != null) {
		for (int i = 0; i < items.length; i++) {
			dispose(items[i]);
			// Slots are cleared so the array holds no disposed widgets.
			items[i] = null;
		}
	}
}
/**
 * It is called when the button is selected.
 */
protected void handleButtonSelected() {
	internalSelected(button);
}
/**
 * It is called when the control is selected.
 */
public void handleControlSelected(Control control) {
	internalSelected(control);
}
/**
 * Builds the style menu and shows it below the given control.
 * @param control
 */
private void internalSelected(Control control) {
	if (provider == null || control == null)
		return;

	Object[] items = provider.getMenuItems(getDataComponent());
	if (items == null)
		return;
	
	if(menu == null || menu.isDisposed())
		menu = new Menu(button);
	// Items from the previous showing are disposed before rebuilding; the menu itself is reused.
	// The new array matches the provider's item count one to one, so a menu index equals an item
	// index.
	dispose(menuItems);
	menuItems = new MenuItem[items.length];
	
	if (labelProvider == null)
		labelProvider = provider.getMenuLabelProvider(button);
	if (labelProvider == null)
		return;
	String text;
	for (int i = 0; i < items.length; i++) {
		text = labelProvider.getText(items[i]);
		// A null or empty label turns that entry into a separator. It gets no listener or data,
		// but it still takes its slot so indexes stay aligned.
		if (text == null || text.length() == 0) {
			menuItems[i] = new MenuItem(menu, SWT.SEPARATOR);
		} else {
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText(text);
			Image image = labelProvider.getImage(items[i]);
			if (image != null) {
				menuItem.setImage(image);
				// The menu item owns its image from here on; the image is disposed together with
				// the item.
				addImageDisposeListener(menuItem);
				}
			menuItem.addSelectionListener(this);
			menuItem.setData(MENU_ITEM_DATA_KEY, items[i]);
			menuItems[i] = menuItem;
		}
	}
	
	// Move the point down by the control's height so the menu opens just under it. For example, a
	// control at y=10 with height 20 gives y=30, which is then converted from parent coordinates
	// to display coordinates.
	Point p = control.getLocation();
	Rectangle r = control.getBounds();
	p.y += r.height;
	p = control.getParent().toDisplay(p);
	menu.setLocation(p.x, p.y);
	menu.setVisible(true);
}
/**
 * Checks the enabled state for contents
 */
public boolean isLabelEnabled() {
	return isEnabled();
}
/**
 * Sets the enabled state; a disabled button is hidden and excluded from the layout.
 */
public void setEnabled(boolean val) {
	super.setEnabled(val);
	// Visibility follows isEnabled() rather than val, so it matches whatever state the superclass
	// actually accepted.
	button.setVisible(isEnabled());
	setExclude(!isEnabled());
}
/**
 * It sets the excluded state. 
 * The size of the button is fixed. When it moves, it is good to set
 * exclude to the GridData of the container.parent and move it above the null.
 * @param exclude The state whether or not to exclude.
 */
protected void setExclude(boolean exclude) {
	Composite containerParent = getContainer().getParent();
	Object layoutData = containerParent.getLayoutData();
	if(layoutData instanceof GridData)
		((GridData)layoutData).exclude = exclude;
	else {
		GridData gridData = new GridData();
		gridData.exclude = exclude;
		containerParent.setLayoutData(gridData);
		}
	// Excluded parts go to the end of the sibling order and included ones to the front, so a
	// hidden button leaves no gap in the grid.
	if(exclude)
		containerParent.moveBelow(null);
	else
		containerParent.moveAbove(null);
	// Only the container's parent is laid out again, not the whole page.
	getPage().getPageContainer().layout(new Control[] { containerParent });
}
/**
 * Updates the part and its style cues.
 */
protected void update() {
	super.update(); 
	// Update the style cues.
	StyleFieldController.updateStyleCue(styleLabel, styleControl);
}
/**
 * The behavior to take when the selection listener is invoked
 */
public void widgetSelected(SelectionEvent e) {
	if (menuItems != null) {
		// The index stays -1 when the event did not come from one of these menu items, for example
		// from the button. Such events go only to the superclass.
		int index = -1;
		for (int i = 0; i < menuItems.length; i++) {
			if (e.widget == menuItems[i]) {
				index = i;
				break;
			}					
		}
		if (index != -1)
			provider.handleMenuSelected(menu, index, menuItems[index].getData(MENU_ITEM_DATA_KEY));
	}
	super.widgetSelected(e);
}
private static final String MENU_ITEM_DATA_KEY = "StyleButtonPart.menuItems"; //$NON-NLS-1$
}
