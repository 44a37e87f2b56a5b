package com.ibm.etools.patterns.views;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.Twistie;

/**
 * A composite that displays a list of shell shares 
 * in a dropdown combo. The selection causes the notification
 * to the registered listeners.
 */
public class ShellShareDropdownComposite extends Composite {
	private Set<SelectionListener> shellShareSelectionListeners = new HashSet<SelectionListener>();

	protected DropdownOpenListener dropdownOpenListener;
	protected DropdownCloseListener dropdownCloseListener;
	protected ListSelectionListener listSelectionListener;

	protected Label shellShareNameLabel;

	protected Composite dropdownButton;
	protected Composite dropdown;

	private List shellShareList = null;
	private Map<String, String> shellShareValueNameMap = new HashMap<String, String>();

	private FormColors fc = new FormColors(getDisplay());
	private Color hoverDecorationColor = null;
	private Image gradientImage = null;
	private Font font = null;

	/**
	 * Key codes for Enter and keypad Enter. The first is the carriage return character.
	 */
	private static final int ENTER_KEY_CODE = 13;
	private static final int NUMPAD_ENTER_KEY_CODE = 16777296;

	private int HEIGHT = 25;

	// polygon of the dropdown arrow
	private static final int[] onPoints = new int[] { 0, 2, 8, 2, 4, 6 };

	/**
	 * Create a combo box type of control with no combo data.
	 *   
	 * @param parent
	 */
	public ShellShareDropdownComposite(Composite parent) {
		super(parent, SWT.NONE);

		configureBackground();
		configureLayout();
		initListeners();

		shellShareNameLabel = createShellShareNameLabel(this, SWT.TRANSPARENT);
		dropdownButton = createDropdownButton(this, SWT.TRANSPARENT);
		// The dropdown is a separate top-level Shell on the display, not a child of this
		// composite, so it floats over other windows; the parent argument is not used for it.
		dropdown = createDropdown(this, SWT.NO_TRIM | SWT.ON_TOP);

		setShellShareNameLabel("");
	}

	/**
	 * Replace the combo items.
	 * @param shellShareComboItems Map<String, String> = Name (1st param) Value (2nd param) pair.
	 */
	public void addShellShareComboItems(Map shellShareComboItems) {
		// Replaces every entry. The keys are the names shown in the list and the values are
		// returned with a selection.
		shellShareValueNameMap.clear();
		shellShareValueNameMap.putAll(shellShareComboItems);
	}

	/**
	 * Add a combo item.
	 */
	public void addShellShareComboItem(String name, String value) {
		shellShareValueNameMap.put(name, value);
	}

	private void initListeners() {
		dropdownOpenListener = new DropdownOpenListener();
		dropdownCloseListener = new DropdownCloseListener();
		listSelectionListener = new ListSelectionListener();
	}

	/**
	 * Sets up the hover color, the bold font and the gradient background.
	 */
	protected void configureBackground() {
		if (hoverDecorationColor == null)
			hoverDecorationColor = fc.getColor(FormColors.TB_TOGGLE_HOVER);
		// The bold copy takes the name and height from the first FontData of the current font.
		if (font == null)
			font = new Font(getDisplay(), getFont().getFontData()[0].getName(),
					getFont().getFontData()[0].getHeight(), SWT.BOLD);
		addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				// The image made on the previous resize is disposed before a new one replaces it,
				// so only one gradient image exists at a time.
				if (gradientImage != null) {
					gradientImage.dispose();
				}
				Rectangle r = getClientArea();
				// The image is one pixel wide and is tiled across the width as the background. Its
				// last row is drawn as the gray bottom border.
				gradientImage = new Image(getDisplay(), 1, r.height);
				GC gc = new GC(gradientImage);
				gc.setBackground(fc.getColor(FormColors.TB_BG));
				gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
				gc.fillGradientRectangle(r.x, r.y, 1, r.height - 1, true);
				gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
				gc.drawLine(0, r.height - 1, r.width, r.height - 1);
				gc.dispose();
				setBackgroundImage(gradientImage);
			}
		});
	}

	/**
	 * Creates the label showing the shell share name with its layout data, color and font.
	 */
	protected Label createShellShareNameLabel(Composite parent, int style) {
		// INHERIT_FORCE lets the children show the gradient background image.
		parent.setBackgroundMode(SWT.INHERIT_FORCE);
		Label label = new Label(parent, style);
		GridData applicationNameGridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		applicationNameGridData.horizontalIndent = 3;
		label.setLayoutData(applicationNameGridData);
		label.setFont(font);
		label.setForeground(fc.getColor(FormColors.TB_TOGGLE));
		return label;
	}

	protected void configureLayout() {
		GridLayout rootLayout = new GridLayout();
		rootLayout.numColumns = 2;
		rootLayout.makeColumnsEqualWidth = false;
		rootLayout.marginHeight = 5;
		rootLayout.marginWidth = 2;
		setLayout(rootLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);

		// configureBackground runs first, so font is already set here. The row height is the
		// larger of 25 and the bold text height plus both margins, e.g. text 15 + 2*5 = 25.
		if (font != null) {
			Composite dummyComposite = new Composite(this, SWT.NONE);
			dummyComposite.setFont(font);
			GC gc = new GC(dummyComposite);
			org.eclipse.swt.graphics.Point point = gc.textExtent("dummy");
			HEIGHT = Math.max(HEIGHT, point.y + 2 * rootLayout.marginHeight);
			gc.dispose();
			dummyComposite.dispose();
		}
		gridData.heightHint = HEIGHT;
		setLayoutData(gridData);
	}

	protected Composite createDropdownButton(Composite parent, int style) {
		Twistie twistie = new Twistie(parent, style) {
			protected void paintHyperlink(GC gc) {
				Color bg;
				if (!isEnabled()) {
					bg = getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
				} else if (hover && getHoverDecorationColor() != null) {
					bg = getHoverDecorationColor();
				} else if (getDecorationColor() != null) {
					bg = getDecorationColor();
				} else {
					bg = getForeground();
				}
				gc.setBackground(bg);
				org.eclipse.swt.graphics.Point size = getSize();
				// 9 is taken as the arrow's size. It is placed a quarter of the free width from
				// the left and centred vertically.
				int x = (size.x - 9) / 4;
				int y = (size.y - 9) / 2;
				int[] data = translate(onPoints, x, y);
				gc.fillPolygon(data);

				// The background is put back after drawing the arrow.
				gc.setBackground(getBackground());
			}

			private int[] translate(int[] data, int x, int y) {
				int[] target = new int[data.length];

				for (int i = 0; i < data.length; i += 2) {
					target[i] = data[i] + x;
				}

				for (int i = 1; i < data.length; i += 2) {
					target[i] = data[i] + y;
				}
				return target;
			}

			public Color getHoverDecorationColor() {
				return hoverDecorationColor;
			}
		};
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		gd.heightHint = HEIGHT;
		gd.widthHint = HEIGHT;
		twistie.setLayoutData(gd);
		twistie.setForeground(fc.getColor(FormColors.TB_TOGGLE));

		twistie.addMouseListener(dropdownOpenListener);
		twistie.addMouseTrackListener(dropdownCloseListener);
		twistie.addKeyListener(dropdownOpenListener);

		return twistie;
	}

	protected Composite createDropdown(Composite parent, int style) {
		Shell shell = new Shell(getDisplay(), style);
		shell.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLUE));
		shell.setLayout(new FillLayout());
		return shell;
	}

	/**
	 * Does nothing unless the dropdown is showing. When it is, the listeners are detached, then
	 * the button and the dropdown shell are disposed and created again, so the next open starts
	 * from an empty shell.
	 */
	private void hideDropdown() {
		if (dropdown.getVisible()) {
			dropdown.setVisible(false);

			shellShareList.removeKeyListener(listSelectionListener);
			shellShareList.removeMouseListener(listSelectionListener);
			shellShareList.removeFocusListener(dropdownCloseListener);

			dropdownButton.removeMouseListener(dropdownOpenListener);
			dropdownButton.removeMouseTrackListener(dropdownCloseListener);
			dropdownButton.removeKeyListener(dropdownOpenListener);

			dropdownButton.dispose();
			dropdown.dispose();

			dropdownButton = null;
			dropdown = null;

			// The new button is created with a numeric style rather than the SWT.TRANSPARENT used
			// in the constructor.
			dropdownButton = createDropdownButton(this, 8389636);
			dropdown = createDropdown(this, SWT.NO_TRIM | SWT.ON_TOP);

			// The new button must be laid out again to take the place of the disposed one in the
			// grid.
			layout();
		}
	}

	/**
	 * Set the text showing the current shellShare selected for viewing
	 * @param newLabel new text to be displayed on the shellShare's name label.
	 */
	public void setShellShareNameLabel(String newLabel) {
		shellShareNameLabel.setText(newLabel);
	}

	/** 
	 * Returns the text displayed in the Shell Share Name Label,
	 * or an empty string if there is no label.
	 */
	protected String getShellShareLabel() {
		if (shellShareNameLabel == null) {
			return "";
		} else {
			return shellShareNameLabel.getText();
		}
	}

	/*
	 * Extract a string selection from the list if there is a selection or null.
	 */
	private String getShellShareListSelection(Object listControl) {
		if (!(listControl instanceof List)) {
			return null;
		}
		List list = (List) listControl;
		if (list.getSelectionIndex() < 0) {
			return null;
		}
		return list.getItem(list.getSelectionIndex());
	}

	private class ListSelectionListener extends MouseAdapter implements KeyListener {
		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
			if ((e.keyCode == ENTER_KEY_CODE) || (e.keyCode == NUMPAD_ENTER_KEY_CODE)) {
				select(e.getSource());
			} else if (e.keyCode == SWT.ESC) {
				hideDropdown();
			}
		}

		public void mouseUp(MouseEvent e) {
			if (e.getSource() instanceof List) {
				List list = (List) e.getSource();
				// A release outside the list's bounds closes the dropdown without selecting
				// anything.
				if (list.getBounds().contains(e.x, e.y)) {
					select(list);
				} else {
					hideDropdown();
				}
			}
		}

		private void select(Object listControl) {
			String selectedString = getShellShareListSelection(listControl);
			// The selection is read before hiding, because hideDropdown disposes the shell and
			// with it the list.
			hideDropdown();
			// With no selected row, the listeners get null as the name and a null value.
			notifySelectionListeners(selectedString);
		}
	}

	/**
	 * The selection listener is notified when 
	 * a new shell share is selected in the dropdown.
	 * @param listener
	 * @return true if the listener was added.
	 */
	public boolean addSelectionListener(SelectionListener listener) {
		if (listener != null) {
			return shellShareSelectionListeners.add(listener);
		}
		return false;
	}

	/**
	 * Remove the listener if listener != null.
	 * @param listener
	 * @return true the listener is successfully removed.
	 */
	public boolean removeSelectionListener(SelectionListener listener) {
		if (listener != null) {
			return shellShareSelectionListeners.remove(listener);
		}
		return false;
	}

	/**
	 * Notify the listeners with the chosen shell share. The event data holds
	 * the selected name and its value. The order is not guaranteed.
	 */
	private void notifySelectionListeners(String selection) {
		Event event = new Event();
		event.widget = this;
		// data holds {name, value}. The value is looked up by the name, which is the map key, so
		// an unknown or null name gives a null value.
		String[] nameValueData = new String[]{selection, shellShareValueNameMap.get(selection)};
		event.data = nameValueData;

		// Listeners are kept in a HashSet, so the calling order is not fixed and a listener added
		// twice is called once.
		for (SelectionListener listener : shellShareSelectionListeners) {
			listener.widgetSelected(new SelectionEvent(event));
		}
	}

	private class DropdownOpenListener extends MouseAdapter implements KeyListener {
		public void mouseDown(MouseEvent me) {
			// The same listener object is also registered for key events, so the event source is
			// checked against the current button.
			if (me.widget != dropdownButton) { // mouse down can be sent to anyone, not just the twistie
				return;
			}
			Composite button = (Composite) me.widget;
			// A second press while the list is open closes it instead of opening a new list.
			if (dropdown.getVisible()) {
				hideDropdown();
				return;
			}
			proceed(button);
		}

		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent ke) {
			if ((ke.keyCode == ENTER_KEY_CODE) || (ke.keyCode == NUMPAD_ENTER_KEY_CODE)) {
				if (ke.widget != dropdownButton) { // key events can be sent to anyone, not just the twistie
					return;
				}
				Composite button = (Composite) ke.widget;
				if (dropdown.getVisible()) {
					hideDropdown();
					return;
				}
				proceed(button);
			}
		}

		private void proceed(Composite button) {
			// A new List is created each time the dropdown opens, so it always shows the current
			// map keys. Items follow HashMap key order, not insertion order.
			shellShareList = new List(dropdown, SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
			shellShareList.setItems(shellShareValueNameMap.keySet().toArray(
					new String[shellShareValueNameMap.keySet().size()]));
			shellShareList.addKeyListener(listSelectionListener);
			shellShareList.addMouseListener(listSelectionListener);
			shellShareList.addFocusListener(dropdownCloseListener);

			// Show the dropdown below the combo, aligned to its right edge.
			// The size is that of the list, limited by getMaxDropdownSize().

			org.eclipse.swt.graphics.Point pt = button.getParent().getParent().toDisplay(
					button.getParent().getLocation());
				// Preferred size of the list with all items, before the getMaxDropdownSize() limit
				// is applied.
				org.eclipse.swt.graphics.Point size = shellShareList.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			org.eclipse.swt.graphics.Point maxSize = getMaxDropdownSize();
			// x aligns the dropdown's right edge with the right edge of this composite's parent; y
			// starts 5 pixels above that parent's bottom edge. Example: parent at display x 100,
			// width 300, list width 120: the dropdown spans x 280 to 400.
			dropdown.setBounds(pt.x + button.getParent().getSize().x
					- Math.min(size.x, maxSize.x), pt.y + button.getParent().getSize().y -5, Math.min(
					size.x, maxSize.x), Math.min(size.y, maxSize.y));
			dropdown.setVisible(true);
			shellShareList.setFocus();
		}
	}

	/**
	 * Handler for closing a combo drop down.
	 * It is responsible for removing the drop down from the display.
	 */
	private class DropdownCloseListener implements FocusListener, MouseTrackListener {
		private boolean hoverOverTheDropdownButton = false;

		public void focusGained(FocusEvent e) {
		}

		// if the list loses focus while the mouse is not over the twistie, close the dropdown
		public void focusLost(FocusEvent e) {
			// While the pointer is over the button, the focus loss is ignored. Otherwise a click
			// on the button would first close the dropdown here and then open it again in
			// mouseDown.
			if ((e.widget == shellShareList) && !hoverOverTheDropdownButton) {
				hideDropdown();
			}
		}

		// hovering over the twistie. Set a flag to
		// indicate that we are over the shell_share button,
		// so that pressing the twistie while the dropdown
		// is open does only one action rather than two
		// (close and then open again).
		public void mouseEnter(MouseEvent e) {
			if (e.widget == dropdownButton) {
				hoverOverTheDropdownButton = true;
			}
		}

		public void mouseExit(MouseEvent e) {
			if (e.widget == dropdownButton) {
				hoverOverTheDropdownButton = false;
			}
		}

		// interface requires this = just ignore
		public void mouseHover(MouseEvent e) {
		}

	}

	@Override
	public void dispose() {// cleanup
		// Listeners are detached only from widgets that still exist.
		if ((shellShareList != null) && !shellShareList.isDisposed()) {
			shellShareList.removeKeyListener(listSelectionListener);
			shellShareList.removeMouseListener(listSelectionListener);
			shellShareList.removeFocusListener(dropdownCloseListener);
		}
		if ((dropdownButton != null) && !dropdownButton.isDisposed()) {
			dropdownButton.removeMouseListener(dropdownOpenListener);
			dropdownButton.removeMouseTrackListener(dropdownCloseListener);
			dropdownButton.removeKeyListener(dropdownOpenListener);
		}
		fc.dispose();

		// The hover color comes from FormColors, which is disposed just before this.
		if (hoverDecorationColor != null) {
			hoverDecorationColor.dispose();
		}
		if (font != null) {
			font.dispose();
		}
		if (gradientImage != null) {
			gradientImage.dispose();
		}
		super.dispose();
	}

	/**
	 * Get the size limit for the drop down list
	 */
	public org.eclipse.swt.graphics.Point getMaxDropdownSize() {
		// The width limit is four fifths of this composite's width, e.g. 250 gives 200; the height
		// limit is always 200 pixels.
		int width = getBounds().width * 4 / 5;
		int height = 200;
		return new org.eclipse.swt.graphics.Point(width, height);
	}
}
