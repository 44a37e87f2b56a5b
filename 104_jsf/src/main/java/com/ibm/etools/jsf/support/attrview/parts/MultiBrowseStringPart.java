/*
 * Provides a text field with a browse button that pops up one of several menus, chosen by the
 * current page. The constructor builds one menu for each entry of the array it receives, each
 * entry being a string array of item titles. It registers this part as listener on the text, the
 * button and every menu item. Pressing Enter in the text fires validation and value events
 * carrying the text, and key presses and mouse clicks report the text selection. Choosing a menu
 * item reports that item's index on the current page.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;

import java.util.EventObject;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;

public class MultiBrowseStringPart extends PropertyPart implements IStringData {

	// controls
	Text text;
	Button button;

	// Push-down menu
	Menu[] menus;
	/**
	 * Holds one MenuItem array per menu at the same index as menus, so widgetSelected can map a
	 * clicked item back to its position.
	 */
	Object[] menuItemsList;

	/**
	 * Index into menus and menuItemsList that picks which popup the button shows; it starts at 0
	 * and changes only through setPage.
	 */
	int page;

	public MultiBrowseStringPart(Composite parent, String title, String[] titles) {
		// Wraps the single title array as the only page, so page 0 shows its menu.
		this(parent, title, new Object[] { titles });
	}

	public MultiBrowseStringPart(Composite parent, String title, Object[] o) {
		super(parent);
		// root with title
		if (title != null) {
			createRoot(3, 4, 1);
			createTitleLabel(title);
		} else {
			createRoot(2, 4, 1);
		}
		text = PartsUtil.createTextField(getRoot(), true);
		button = PartsUtil.createFileBrowseButton(getRoot());

		// create pop up menu list
		int i = 0;
		if (o != null) {
			menus = new Menu[o.length];
			menuItemsList = new Object[o.length];
			for (i = 0; i < o.length; i++) {
				// Each element must be a String array; any other type throws ClassCastException.
				String[] titles = (String[]) o[i];

				// Creates a pop-up menu owned by the button.
				menus[i] = new Menu(button);
				MenuItem[] menuItems = new MenuItem[titles.length];
				for (int j = 0; j < titles.length; j++) {
					menuItems[j] = new MenuItem(menus[i], SWT.PUSH);
					menuItems[j].setText(titles[j]);
					// Item clicks return to widgetSelected, which tells them apart from button
					// clicks by the event widget.
					menuItems[j].addSelectionListener(this);
				}
				menuItemsList[i] = menuItems;
			}
		}

		page = 0;

		// listener
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		button.addFocusListener(this);
		button.addSelectionListener(this);
		// set part controls
		setControls(new Control[] { text });
	}

	// IAttributeData
	public boolean compare(IAttributeData data) {
		return PropertyDataUtil.compare(this, data);
	}

	public void dispose() {
		super.dispose();
		dispose(text);
		text = null;
		dispose(button);
		button = null;
	}

	/**
	 * Sends the chosen menu index to the value listener when one is set.
	 */
	public void firePropertySelectionEvent(EventObject e, int selection) {
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueSelectionEvent(e,
					this, selection));
		}
	}

	public void firePropertyStringEvent(EventObject event) {
		// validation notify
		if (validationListener != null) {
			// The validation listener is notified before the value listener receives the new
			// string.
			validationListener.valueChanged(new PropertyValidationEvent(event,
					this));
		}
		// value notify
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueStringEvent(event,
					this, getString()));
		}
	}

	public Button getBrowseButton() {
		return button;
	}

	// focus listener
	public Control getFocusControl() {
		if (text.isFocusControl()) {
			return text;
		}
		if (button.isFocusControl()) {
			return button;
		}
		return super.getFocusControl();
	}

	public int getPage() {
		return page;
	}

	public String getString() {
		String result = text.getText();
		// An empty field maps to null, so isSpecified is false for blank text.
		if (result == null || result.length() <= 0) {
			result = null;
		}
		return result;
	}

	public Text getText() {
		return text;
	}

	public String getValue() {
		return getString();
	}

	public boolean isSpecified() {
		return (getString() != null);
	}

	// key listener
	public void keyPressed(KeyEvent event) {
		// notify string changes
		if (event.character == SWT.CR) {
			// Only Enter commits the text; every key press still reports the text selection below.
			firePropertyStringEvent(event);
		}
		// text
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(event,
					this, text.getSelection()));
		}
	}

	// mouse listener
	public void mouseDoubleClick(MouseEvent event) {
		// text
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(event,
					this, text.getSelection()));
		}
	}

	public void mouseUp(MouseEvent event) {
		// text
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(event,
					this, text.getSelection()));
		}
	}

	public void reset() {
		// Clears the field, after which getString returns null.
		setString("");
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setString(String value) {
		// Null becomes empty text, since SWT Text rejects a null string.
		text.setText((value != null) ? value : "");
	}

	public void setValue(String value) {
		setString(value);
	}

	// selection listener
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == button) {
			// PopUp menu list
			if (0 <= page && page < menus.length) {
				// Places the menu just below the button: its location in parent coordinates is
				// moved down by its height, then converted to display coordinates; a button at
				// (10, 20) with height 25 anchors the menu at parent point (10, 45).
				Point point = button.getLocation();
				Rectangle rectangle = button.getBounds();
				point.y += rectangle.height;
				point = button.getParent().toDisplay(point);
				menus[page].setLocation(point.x, point.y);
				menus[page].setVisible(true);
			}
		} else {
			// menu item selection
			if (0 <= page && page < menus.length) {
				// Searches only the current page's items, so a click is matched against the menu
				// that was shown.
				MenuItem[] menuItems = ((MenuItem[]) menuItemsList[page]);

				for (int i = 0; i < menuItems.length; i++) {
					if (event.widget == menuItems[i]) {
						// Reports the item's position in its title array, for example 1 for the
						// second title.
						firePropertySelectionEvent(event, i);
					}
				}
			}
		}
	}
}
