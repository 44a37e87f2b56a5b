/*
 * Builds a property editor row from an optional title label, a text field and a browse button
 * whose pop-up menu lists candidate strings. Several menus can be built, one per page, and setPage
 * chooses which one the button opens. Picking a menu item reports its index as a
 * PropertyValueSelectionEvent. Pressing Enter in the text fires validation and then a string value
 * event, and key and mouse actions also report the text selection to the value listener.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

/**
 * Multiple property string part with browse button.
 * Displays a text widget and a drop-down push button.
 * After the push button is pressed, the different menu items will be eligible for
 * the contents of the text widget.
 */
public class MultiBrowseStringPart extends PropertyPart implements IStringData{
	Text text;
	Button button;
	/**
	 * One menu per page, kept in step with menuItemsList, whose entry for each page is that page's
	 * MenuItem[].
	 */
	Menu[] menus;
	Object[] menuItemsList;
	/**
	 * Index of the menu the button opens; a value outside 0 to menus.length-1 makes both the
	 * button and the items do nothing.
	 */
	int page = 0;

	/**
	 * Optional hook that is handed the menu and the page just before the menu becomes visible.
	 */
	private MenuEnabler menuEnabler = null;
	public interface MenuEnabler {
		public void enable(Menu menu, int page);
	}
	
	/**
	 * Convenience form that builds a single page of items.
	 */
	public MultiBrowseStringPart(Composite parent, String title, String[] popupitems){
		this(parent, title, new Object[]{popupitems});
	}
	public MultiBrowseStringPart(Composite parent, String title, Object[] popupitems){
		super(parent);
		if(title != null){
			// Three columns hold title, text and button; without a title only two are needed.
			createRoot(3, FILL, BEGINNING);
			createTitleLabel(title);
		}else
			createRoot(2, FILL, BEGINNING);
		text = PartsUtil.createTextField(getRoot(), true);
		button = PartsUtil.createFileBrowseButton(PartsUtil.createAreaComposite(getRoot(), 1, BEGINNING, CENTER));
		if(popupitems != null){
			menus = new Menu[popupitems.length];
			menuItemsList = new Object[popupitems.length];
			for(int i = 0; i < popupitems.length; i++){
				// Each page entry must be a String[]; anything else fails this cast.
				String[] popupitem = (String[])popupitems[i];
				menus[i] = new Menu(button);
				MenuItem[] menuItems = new MenuItem[popupitem.length];
				for(int j = 0; j < popupitem.length; j++){
					menuItems[j] = new MenuItem(menus[i], SWT.PUSH);
					menuItems[j].setText(popupitem[j]);
					// The part itself listens to every item, so widgetSelected must tell items
					// apart from the button.
					menuItems[j].addSelectionListener(this);
				}
				menuItemsList[i] = menuItems;
			}
		}
		page = 0;
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		button.addFocusListener(this);
		button.addSelectionListener(this);
		// Only the text field is registered, so the base class's ambiguity clearing empties just
		// the text field.
		setControls(new Control[]{text});
	}
	public boolean compare(IStringData target){
		return PropertyDataUtil.compare(this, target);
	}
	public void dispose(){
		super.dispose();
		dispose(text); text = null;
		dispose(button); button = null;
	}
	public void firePropertySelectionEvent(EventObject e, int index){
		if(valueListener != null){
			valueListener.valueChanged(new PropertyValueSelectionEvent(e, this, index));
		}
	}
	/**
	 * Validation listeners are told first, then value listeners get the current string, which is
	 * null when the field is empty.
	 */
	public void firePropertyStringEvent(EventObject e){
		if(validationListener != null){
			validationListener.valueChanged(new PropertyValidationEvent(e, this));
		}
		if(valueListener != null){
			valueListener.valueChanged(new PropertyValueStringEvent(e, this, getString()));
		}
	}
	public Button getBrowseButton(){
		return button;
	}
	public Control getFocusControl(){
		if(text.isFocusControl()) return text;
		if(button.isFocusControl()) return button;
		return super.getFocusControl();
	}
	public int getPage(){
		return page;
	}
	public String getString(){
		String value = text.getText();
		// Empty text is reported as null, so isSpecified is false for an empty field.
		return (value != null && value.length() > 0) ? value : null;
	}
	public Text getText(){
		return text;
	}
	public String getValue(){
		return getString();
	}
	public boolean isSpecified(){
		return (getString() != null) ? true : false;
	}
	public void keyPressed(KeyEvent e){
		// Enter commits the value; every key press, Enter included, also reports the current text
		// selection.
		if(e.character == KC_ENTER) firePropertyStringEvent(e);
		if(valueListener != null){
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	public void mouseDoubleClick(MouseEvent e){
		if(valueListener != null){
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	public void mouseUp(MouseEvent e){
		if(valueListener != null){
			valueListener.textSelected(new PropertyTextSelectionEvent(e, this, text.getSelection()));
		}
	}
	public void reset(){
		// Clearing the text raises modifyText, but the base handler acts only while the field has
		// focus.
		setString("");
	}
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}
	public void setMenuEnabler(MenuEnabler menuEnabler) {
		this.menuEnabler = menuEnabler;
	}
	public void setPage(int new_value){
		page = new_value;
	}
	public void setString(String new_value){
		text.setText((new_value != null) ? new_value : "");
	}
	public void setValue(IStringData new_value){
		// A null or unspecified source clears the field rather than keeping the old text.
		if(new_value != null && new_value.isSpecified()){
			setString(new_value.getString());
			setAmbiguous(new_value.isAmbiguous());
		}
		else reset();
	}
	public void widgetSelected(SelectionEvent e){
		if(e.widget == button){
			if(0 <= page && page < menus.length){
				// show the menu of the current page just below the button
				Point location = button.getLocation();
				location.y += button.getBounds().height;
				// Button coordinates are relative to its parent, so a button at (10,20) that is 25
				// high gives (10,45), which is then converted to display coordinates for the menu.
				location = button.getParent().toDisplay(location);
				menus[page].setLocation(location.x, location.y);
				if (this.menuEnabler != null) {
					// The enabler runs before setVisible so its changes show in the menu being
					// opened.
					this.menuEnabler.enable(menus[page], page);
				}
				menus[page].setVisible(true);
			}
		}
		else if(0 <= page && page < menus.length){
			// Any other widget is taken as a menu item; only the current page's items are matched,
			// and the fired index is the item's position, so the third item gives 2.
			MenuItem[] menuItems = (MenuItem[])menuItemsList[page];
			for(int i = 0; i < menuItems.length; i++)
				if(e.widget == menuItems[i]) firePropertySelectionEvent(e, i);
		}
	}
}
