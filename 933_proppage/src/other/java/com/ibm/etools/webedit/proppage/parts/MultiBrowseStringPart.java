/*
 * Pairs a text field with a browse button whose pop-up menu is chosen by the current page, so a
 * caller can switch among several sets of menu choices. Each element of the items array becomes
 * one menu, and menus and menuItemsList are parallel arrays indexed by page. Picking a menu item
 * does not change the text; it only reports the item's position to the value listener, which
 * decides what to do. Typed text is reported as a string value on Enter, and cursor or selection
 * changes in the text are reported as text-selection events.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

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
	/**
	 * Lets the owner enable or disable items of the current page's menu just before it is shown.
	 */
	public interface MenuEnabler  {
		public void enable(Menu menu, int page);
	}

	Text text;

	Button button;

	Menu menus[];
	Object menuItemsList[];

	int page = 0;
	
	private MenuEnabler menuEnabler = null;

	/**
	 * A single label array becomes a one-page menu set, so page 0 shows these labels.
	 */
	public MultiBrowseStringPart(Composite parent, String title, String[] items) {
		this(parent, title, new Object[] { items});
	}

	public MultiBrowseStringPart(Composite parent, String title, Object[] items) {
		super(parent);

		if (title != null) {
			// Three columns hold the title, the text and the button panel; without a title, two
			// columns remain.
			createRoot(3, 4, 1);
			createTitleLabel(title);
		}
		else {
			createRoot(2, 4, 1);
		}

		text = PartsUtil.createTextField(getRoot(), true);
		Composite buttonPanel = PartsUtil.createAreaComposite(getRoot(), 1, 1, 2);
		button = PartsUtil.createFileBrowseButton(buttonPanel);
		if (items != null) {
			menus = new Menu[items.length];
			menuItemsList = new Object[items.length];
			for (int i = 0; i < items.length; i++) {
				// Each element must be a String array, or this cast throws.
				String[] menuItems = (String[])items[i];
				menus[i] = new Menu(button);
				MenuItem[] menuItemsI = new MenuItem[menuItems.length];
				for (int j = 0; j < menuItems.length; j++) {
					menuItemsI[j] = new MenuItem(menus[i], SWT.PUSH);
					menuItemsI[j].setText(menuItems[j]);
					menuItemsI[j].addSelectionListener(this);
				}
				menuItemsList[i] = menuItemsI;
			}
		}

		page = 0;

		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		button.addFocusListener(this);
		button.addSelectionListener(this);

		setControls(new Control[] {
			text });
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

	/**
	 * The selection number is the item's position within the current page's menu, not an index
	 * across all pages.
	 */
	public void firePropertySelectionEvent(EventObject object, int selection) {
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueSelectionEvent(object, this, selection));
		}
	}

	/**
	 * The validation listener is notified first, then the value listener receives the current
	 * string, which is null when the text is empty.
	 */
	public void firePropertyStringEvent(EventObject object) {
		if (validationListener != null) {
			validationListener.valueChanged(new PropertyValidationEvent(object, this));
		}

		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueStringEvent(object, this, getString()));
		}
	}

	public Button getBrowseButton() {
		return button;
	}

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

	/* (non Javadoc)
	 * @see IStringData#getString();
	 */
	public String getString() {
		// Empty text is reported as null, so isSpecified becomes false after reset.
		String string = text.getText();
		if (string != null && string.length() > 0) {
			return string;
		}

		return null;
	}

	public Text getText() {
		return text;
	}

	/* (non Javadoc)
	 * @see IStringData#getValue();
	 */
	public String getValue() {
		return getString();
	}

	/* (non Javadoc)
	 * @see IStringData#isSpecified();
	 */
	public boolean isSpecified() {
		String string = getString();
		return string != null;
	}

	public void keyPressed(KeyEvent keyEvent) {
		// CR
		if (keyEvent.character == SWT.CR) {
			firePropertyStringEvent(keyEvent);
		}

		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(keyEvent, this, text.getSelection()));
		}
	}

	public void mouseDoubleClick(MouseEvent event) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(event, this, text.getSelection()));
		}
	}

	public void mouseUp(MouseEvent event) {
		if (valueListener != null) {
			valueListener.textSelected(new PropertyTextSelectionEvent(event, this, text.getSelection()));
		}
	}

	public void reset() {
		setString(""); //$NON-NLS-1$
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	public void setMenuEnabler(MenuEnabler value) {
		menuEnabler = value;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setString(String string) {
		// Null is shown as empty text, which getString then reads back as null.
		text.setText(string != null ? string : ""); //$NON-NLS-1$
	}

	/* (non Javadoc)
	 * @see IStringData#setValue( IStringData data );
	 */
	public void setValue(IStringData data) {
		// A null or unspecified input clears the text. The ambiguous flag is updated only when a
		// string is applied.
		if (data != null && data.isSpecified()) {
			setString(data.getString());
			setAmbiguous(data.isAmbiguous());
		}
		else {
			reset();
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == button) {
			// If the page is outside the menu array, the button does nothing. Otherwise the menu
			// opens below the button, in display coordinates, after the enabler has had a chance
			// to adjust it.
			if (page >= 0 && page < menus.length) {
				Point pt = button.getLocation();
				Rectangle r = button.getBounds();
				pt.y += r.height;
				pt = button.getParent().toDisplay(pt);
				menus[page].setLocation(pt.x, pt.y);
				if (menuEnabler != null) menuEnabler.enable(menus[page], page);
				menus[page].setVisible(true);
			}
		}
		else {
			// Menu picks are matched against the current page's items only. A match fires a
			// selection event with that item's index; for example, the third item of page 1
			// reports 2.
			if (page >= 0 && page < menus.length) {
				MenuItem[] menuItems = (MenuItem[])menuItemsList[page];
				for (int i = 0; i < menuItems.length; i++) {
					if (e.widget == menuItems[i]) {
						firePropertySelectionEvent(e, i);
					}
				}
			}
		}
	}
}
