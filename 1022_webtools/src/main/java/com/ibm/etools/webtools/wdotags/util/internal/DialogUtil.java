package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webtools.flatui.HyperlinkAdapter;
import com.ibm.etools.webtools.flatui.LinkLabel;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * A utility class used to create standard widgets with grid layout data.
 */

public class DialogUtil {

	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/**
	 * Indent size used in compositeDialogs
	 */
	public static final int INDENT_SIZE = 6;
	
	/**
	 * Event type fired on a link label when it is activated.
	 */
	public static final int HYPERLINK_FIRE_EVENT = 666;
	


	/**
	 * Composite fills and grabs space in both directions of its parent's grid.
	 */
	public static Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		composite.setLayoutData(data);
		return composite;
	}

	/**
	 * Creates a wrapping Label. Label text is initialized to the passed string.
	 */
	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.WRAP | SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Creates a checkbox button. The button text is initialized to the passed
	 * string.
	 */
	public static Button createCheckBox(Composite parent, String text,
			SelectionListener s) {
		Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
		button.setText(text);
		if (s != null)
			button.addSelectionListener(s);
		GridData data = new GridData();
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Creates a checkbox button. The button label is set to the passed string.
	 */
	public static Button createCheckBox(Composite parent, String text) {
		return createCheckBox(parent, text, null);
	}



	/**
	 * Creates a group. The layout is initialized to the passed number of
	 * columns.
	 */
	public static Group createGroup(Composite parent, int numColumns) {
		Group group = new Group(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.horizontalSpacing = 2;
		group.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		return group;
	}

	/**
	 * Creates a single-line text field that fills horizontally.
	 */
	public static Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		text.setLayoutData(data);
		return text;
	}





	/**
	 * Creates a scrolling, wrapping text area that fills both directions.
	 */
	public static Text createTextArea(Composite parent) {
		Text text = new Text(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.WRAP
				| SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Creates a list. The list is initialized to only allow single selection,
	 * and to trigger <code>widgetDefaultSelected</code> events.
	 * <code>Table.getSelectionIndex</code> can be used to extract the currently
	 * selected index.
	 */
	public static Table createList(Composite parent, int height) {
		Table table = new Table(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData();
		// The height parameter is ignored; the table is always three item heights tall.
		data.heightHint = table.getItemHeight() * 3;
		data.horizontalAlignment = GridData.FILL;
		table.setLayoutData(data);
		return table;
	}
	
	/**
	 * Creates a list. The list is initialized to only allow single selection,
	 * and to trigger <code>widgetDefaultSelected</code> events.
	 * <code>List.getSelectionIndex</code> can be used to extract the currently
	 * selected index.
	 */
	public static List createListBox(Composite parent) {
		List table = new List(parent, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData();
		// Fixed at three rows high.
		data.heightHint = table.getItemHeight() * 3;
		data.horizontalAlignment = GridData.FILL;
		table.setLayoutData(data);
		return table;
	}



	/**
	 * Creates a combo. The layout is initialized to <br>
	 * <code>GridData.HORIZONTAL_ALIGN_FILL</code>. The style constants for
	 * this combo follow the <code>SWT.Combo</code> constants.
	 */
	public static Combo createCombo(Composite parent, int style) {
	
		Combo combo = new Combo(parent, style);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = false;
		
		combo.setLayoutData(data);
		return combo;
	}
	
	
	
	public static CCombo createCCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.grabExcessHorizontalSpace = true;
		combo.setLayoutData(data);
		return combo;
	}





	/**
	 * Push button whose label is drawn into an image with a trailing arrow, and whose click pops
	 * up the manager's context menu just below it.
	 */
	public static Button createMultiMenuButton(Composite parent, final String nameAdd, MenuManager manag) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(nameAdd);
		Display display = button.getDisplay();
		Font font = button.getFont();
		GC gc = new GC(display);
		gc.setFont(font);
		// Measured with four dots while three are drawn, so the extra dot plus 10 pixels leaves
		// room for the arrow at the right edge.
		Point nameAddSize = gc.textExtent(nameAdd+"....");
		
		nameAddSize.x += 10;
		// At least 9 pixels tall so the arrow, drawn from y-7 to y-3, stays inside the image.
		nameAddSize.y = (nameAddSize.y < 9)?9:nameAddSize.y;
		gc.dispose();
		
		Color bgColor = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		Color fgColor = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);
		RGB[] colorTable = {bgColor.getRGB(), fgColor.getRGB()};
		// Two-colour palette: index 0 is the widget background and index 1 the foreground.
		ImageData dt = new ImageData(nameAddSize.x, nameAddSize.y, 8, new PaletteData(colorTable));
		Image im = new Image(display, dt);
		im.setBackground(bgColor);
		gc = new GC(im);
		gc.setFont(font);
		gc.setBackground(bgColor);
		gc.setForeground(fgColor);
		gc.fillRectangle(0,0,nameAddSize.x,nameAddSize.y);
		gc.drawText(nameAdd+"...",0,0);
		gc.setBackground(fgColor);
		// small down arrow at the right edge
		gc.fillPolygon(new int[] {nameAddSize.x-10,nameAddSize.y-7,nameAddSize.x-3,nameAddSize.y-7,nameAddSize.x-7,nameAddSize.y-3});
		gc.dispose();
		button.setImage(im);
		// The image is created here and owned by the button, so it is freed when the button is
		// disposed.
		button.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent arg0) {
					if(arg0.widget instanceof Button){
						Image im = ((Button)arg0.widget).getImage();
						if(im!=null) im.dispose();
					}
				}
			});
		button.setMenu(manag.createContextMenu(button));
		
		button.addSelectionListener(new SelectionListener(){

			public void widgetSelected(SelectionEvent arg0) {
				Widget w = arg0.widget;
				if(w instanceof Control){
					Control ctrl = (Control)w;
					Point p = ctrl.getLocation();
					Rectangle r = ctrl.getBounds();
					// Moves the point from the button's top-left to its bottom-left, then converts
					// to display coordinates for the menu.
					p.y += r.height;
					p = ctrl.getParent().toDisplay(p);
					ctrl.getMenu().setLocation(p.x, p.y);
					ctrl.getMenu().setVisible(true);	
				}
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				widgetSelected(arg0);
			}
			
		});
		return button;
	}

	
	/**
	 * Creates a drawable canvas. The layout is initialized to fill
	 * horizontally.
	 */
	public static Canvas createCanvas(Composite parent) {
		Canvas canvas = new Canvas(parent, SWT.BORDER);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		canvas.setLayoutData(data);
		return canvas;
	}

	/**
	 * Creates a Hyperlink.
	 */
	public static Hyperlink createHyperLink(Composite parent, String text) {
		// A toolkit per hyperlink, disposed along with the hyperlink.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		toolkit.setBackground(parent.getBackground());
		Hyperlink hyperlink = toolkit.createHyperlink(parent, text, SWT.WRAP);
		hyperlink.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		hyperlink.addDisposeListener(new DisposeListener(){

			public void widgetDisposed(DisposeEvent arg0) {
				toolkit.dispose();
				
			}
			
		});
		return hyperlink;
		
	}

	/**
	 * Creates a LinkLabel.
	 */
	public static LinkLabel createHyperlinkLabelButton(Composite parent,
			String text) {
		final WidgetFactory factory = new WidgetFactory();
		final LinkLabel button = factory.createLinkLabel(parent,text);
		HyperlinkAdapter adp = new HyperlinkAdapter(){
			public void reselect() {
				}

				// Fires HYPERLINK_FIRE_EVENT rather than SWT.Selection, so callers must listen for
				// that type; the event's type field is not what is dispatched.
				public void linkActivated(Control c) {
					Event ev = new Event();
					ev.widget = c;
					ev.type = SWT.Selection;
					c.notifyListeners(HYPERLINK_FIRE_EVENT,ev);
				}

				/* (non-Javadoc)
				 * @see com.ibm.etools.webtools.flatui.HyperlinkAdapter#linkEntered(org.eclipse.swt.widgets.Control)
				 */
				public void linkEntered(Control c) {
					// Enter and exit both reset the background to the parent's, so hovering causes
					// no colour change.
					c.setBackground(c.getParent().getBackground());
				}

				/* (non-Javadoc)
				 * @see com.ibm.etools.webtools.flatui.HyperlinkAdapter#linkExited(org.eclipse.swt.widgets.Control)
				 */
				public void linkExited(Control c) {
					c.setBackground(c.getParent().getBackground());
				}
			};
		factory.turnIntoHyperlink(button,
			adp);
		
		button.setBackground(button.getParent().getBackground());
		// The factory lives as long as the label and is disposed with it.
		button.addDisposeListener(new DisposeListener(){

			public void widgetDisposed(DisposeEvent arg0) {
				factory.dispose();
			}
			
		});
				
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		return button;
	}
	
	/**
	 * Creates a push button. The button text is initialized to the passed
	 * string. The layout is initialized to GridData.HORIZONTAL_ALIGN_FILL
	 */
	public static Button createPushButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Creates a radio button. The button text is initialized to the passed
	 * string. The layout grabs excess horizontal and vertical space.
	 */
	public static Button createRadioButton(Composite parent, String text, int style) {
		Button button = new Button(parent, SWT.RADIO | style);
		button.setText(text);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		return button;
	}
	/**
	 * Creates a left-aligned radio button. The button text is initialized to
	 * the passed string.
	 */
	public static Button createRadioButton(Composite parent, String text) {
		return createRadioButton(parent,text,SWT.LEFT);
	}
	
	


	/**
	 * Create a ScrollComposite  Defaults
	 * horizontal setExpandHorizontal(true)
	 * Vertical setExpandVertical(true)
	 * Layout set to 1 column
	 * LayoutData set to horizontal fill and veticle fill
	 * style SWT.V_SCROLL|SWT.H_SCROLL|SWT.PUSH
	 * 
	 */
	public static ScrolledComposite createScrolledComposite(Composite parent) {
		// Fills both directions and expands its content to the visible area in both directions.
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL|SWT.H_SCROLL|SWT.PUSH);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		GridLayout layout = new GridLayout();
		sc.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		sc.setLayoutData(data);
		return sc;
	}
	
	

}
