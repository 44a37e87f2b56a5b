/*
 * Provides a property-page field that pairs an editable text box with a browse button whose click
 * pops up one of several menus of preset strings. Each element of the list passed to the
 * constructor becomes one menu "page", and the page index chooses which menu the button shows. The
 * part listens to its own widgets: typing, Enter and mouse clicks report the text or its
 * selection, and picking a menu item reports the item's index through a selection event. Empty
 * text is treated as an unset value throughout.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

import java.util.EventObject;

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
import org.eclipse.swt.widgets.Widget;

public class MultiBrowseStringPart extends PropertyPart implements IStringData {

	/** Menu Enabler Interface */
	public interface MenuEnabler {
		public void enable(Menu menu, int page);
	}

	Text		text;
	Button	button;
	/**
	 * Parallel to menuItemsList: menus[i] holds the items stored at menuItemsList[i].
	 */
	Menu[]	menus;
	/**
	 * Each element is the MenuItem[] built for the menu at the same index, used to map a selected
	 * widget back to its position.
	 */
	Object[]	menuItemsList;
	/**
	 * Index of the menu the browse button opens; a value outside 0..menus.length-1 makes the
	 * button click do nothing.
	 */
	int		page = 0;

	private MenuEnabler menuEnabler = null;

public MultiBrowseStringPart(Composite parent, String title, String [] menuItems) {
	// A single item array becomes a one-page list, so page 0 is its only menu.
	this(parent, title, new Object[] { menuItems });
}

public MultiBrowseStringPart(Composite parent, String title, Object[] menuItemsList) {
	super(parent);

	if (title != null) {
		createRoot(3, 4, 1);
		createTitleLabel(title);
	}
	else
		createRoot(2, 4, 1);

	text = PartsUtil.createTextField(getRoot(), true);
	Composite buttonRoot = PartsUtil.createAreaComposite(getRoot(), 1, 1, 2);
	button = PartsUtil.createFileBrowseButton(buttonRoot);
	
	if (menuItemsList != null) {
		this.menus = new Menu[menuItemsList.length];
		this.menuItemsList = new Object[menuItemsList.length];

		for (int i = 0; i < menuItemsList.length; i++) {
			// Every element must be a String[]; any other type throws ClassCastException here.
			String[] menuItems = (String[]) menuItemsList[i];
			menus[i] = new Menu(button);
			MenuItem[] items = new MenuItem[menuItems.length];
			for (int j = 0; j < menuItems.length; j++) {
				items[j] = new MenuItem(menus[i], /* SWT.PUSH */ 8);
				items[j].setText(menuItems[j]);
				items[j].addSelectionListener(this);
			}
			this.menuItemsList[i] = items;
		}
	}

	page = 0;

	text.addFocusListener(this);
	
	text.addKeyListener(this);
	text.addModifyListener(this);
	text.addMouseListener(this);
	button.addFocusListener(this);
	button.addSelectionListener(this);

	setControls(new Control[] {text});
}

public boolean compare(IStringData data) {
	return PropertyDataUtil.compare(this, data);
}

public void dispose() {
	super.dispose();

	PropertyPart.dispose(text);
	text = null;
	PropertyPart.dispose(button);
	button = null;
}

public void firePropertySelectionEvent(EventObject event, int page) {
	if (valueListener != null) {
		valueListener.valueChanged(new PropertyValueSelectionEvent(event, this, page));
	}
}

public void firePropertyStringEvent(EventObject event) {
	if (validationListener != null) {
		validationListener.valueChanged(new PropertyValidationEvent(event, this));
	}

	if (valueListener != null) {
		valueListener.valueChanged(new PropertyValueStringEvent(event, this, getString()));
	}
}

public Button getBrowseButton() {
	return button;
}

public Control getFocusControl() {
	if (text.isFocusControl())
		return text;
	else if (button.isFocusControl())
		return button;
	else
		return super.getFocusControl();
}

public int getPage() {
	return page;
}

/**
 * Returns null rather than "" when the box is empty, so isSpecified is false after reset.
 */
public String getString() {
	String value = text.getText();
	if (value == null || value.length() <= 0)
		return null;
	else
		return value;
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

/**
 * Enter fires validation and then the string value; every key press also reports the current text
 * selection.
 */
public void keyPressed(KeyEvent event) {
	if (event.character == '\r')
		firePropertyStringEvent(event);

	if (valueListener != null) {
		valueListener.textSelected(new PropertyTextSelectionEvent(
								event, this, text.getSelection()));
	}
}

public void mouseDoubleClick(MouseEvent event) {
	if (valueListener != null) {
		valueListener.textSelected(new PropertyTextSelectionEvent(
								event, this, text.getSelection()));
	}
}

public void mouseUp(MouseEvent event) {
	if (valueListener != null) {
		valueListener.textSelected(new PropertyTextSelectionEvent(
								event, this, text.getSelection()));
	}
}

public void reset() {
	setString("");
}

public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	text.setEnabled(enabled);
	button.setEnabled(enabled);
}

public void setMenuEnabler(MenuEnabler newMenuEnabler) {
	this.menuEnabler = newMenuEnabler;
}

public void setPage(int page) {
	this.page = page;
}

/**
 * Null is written as an empty string, which getString then reads back as null.
 */
public void setString(String string) {
	text.setText(string != null ? string : "");
}

/**
 * An unspecified or null source clears the field instead of copying its ambiguity flag.
 */
public void setValue(IStringData data) {
	if (data != null && data.isSpecified()) {
		setString(data.getString());
		setAmbiguous(data.isAmbiguous());
	}
	else
		reset();
}

public void widgetSelected(SelectionEvent event) {
	Widget widget = event.widget;

	if (widget == button) {
		if (page >= 0 && page < menus.length) {
			// show the current page's menu just below the browse button
			Point point = button.getLocation();
			Rectangle bounds = button.getBounds();
			// Moves the point from the button's top-left to its bottom edge in parent coordinates,
			// e.g. a button at (10,20) with height 25 gives (10,45) before conversion to display
			// coordinates.
			point.y += bounds.height;
			point = button.getParent().toDisplay(point);
			menus[page].setLocation(point.x, point.y);

			// Runs before setVisible so the enabler's changes are in place when the menu appears.
			if (menuEnabler != null) {
				menuEnabler.enable(menus[page], page);
			}

			menus[page].setVisible(true);
		}
	}
	else if (page >= 0 && page < menus.length) {
		// Any other selection is taken as a menu item; only the current page's items are checked.
		MenuItem[] menuItems = (MenuItem[]) menuItemsList[page];
		for (int i = 0; i < menuItems.length; i++) {
			if (widget == menuItems[i]) {
				// The value passed is the chosen item's position within the page, not the page
				// index.
				firePropertySelectionEvent(event, i);
			}	
		}
	}
}
}
