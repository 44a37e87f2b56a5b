/*
 * Draws the patterns view's title bar: a bold title label over a vertical gradient background and,
 * when shell sharing is on, a twistie button that pops up a separate on-top shell listing
 * shell-share values. The constructor runs background, layout and listener setup before it creates
 * any child, because creating the children reads the font, HEIGHT and listener fields. Opening the
 * popup fills the list from the keys of shellShareValueNameMap. Choosing an item hides the popup
 * and sends the value and its mapped name to every registered SelectionListener, and each hide
 * disposes and rebuilds the button and shell.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.etools.patterns.utils.ui.IPatternImporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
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
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Twistie;
import org.osgi.framework.Bundle;

public class PatternTitleBarComposite extends Composite {
	
	/**
	 * A set, so adding the same listener twice notifies it only once, and add or remove returns
	 * whether the set changed.
	 */
	private Set<SelectionListener> shellShareSelectionListeners = new HashSet<SelectionListener>();

	// The dropdown listener opens the dropdown.
	protected DropdownOpenListener dropdownOpenListener;
	
	// The dropdown listener closes the dropdown.
	protected DropdownCloseListener dropdownCloseListener;
	
	// The selection listener for selecting the item in shellShareList.
	protected ListSelectionListener listSelectionListener;
	
	// The title label of this composite.
	protected Label titleLabel;
	
	// The dropdown button which holds the twistie icon.
	protected Composite dropdownButton;
	
	// The dropdown holds the shellShareList.
	protected Composite dropdown;
	
	// The List to hold a list of shell share options.
	private List shellShareList = null;

	// The map of the shell share value and name
	private Map<String, String> shellShareValueNameMap = new HashMap<String, String>();
	
	// Forms color
	private FormColors fc = new FormColors(getDisplay());
	
	// color to use for hover decorations
	private Color hoverDecorationColor = null;
	
	// a background gradient image for the Shell Share Composite
	private Image gradientImage = null;
	
	// title label font
	private Font font = null;
	
	/**
	 * Compared with KeyEvent.keyCode, so the main Enter key and the keypad Enter both trigger the
	 * same action.
	 */
	private static final int ENTER_KEY_CODE = 13;	
	private static final int NUMPAD_ENTER_KEY_CODE = 16777296;
	
	// the height of the dropdown button.
	private int HEIGHT = 25;
	
	/**
	 * Fixed at construction. Only when it is true do dropdownButton and dropdown exist, and the
	 * dropdown code relies on them.
	 */
	private boolean shellShared  = false;
	
	private String productId;
	
	private FormToolkit toolkit;

	public PatternTitleBarComposite(Composite parent, boolean isShellShared, String productId, FormToolkit toolkit)
	{
		super(parent, SWT.NONE);
		
		shellShared = isShellShared;
		this.toolkit = toolkit;
		this.productId = productId;

		// Must come first, because it creates the bold font that configureLayout measures and
		// createLabel applies, and it registers the resize listener that paints the background.
		configureBackground();

		// Grows HEIGHT to fit the bold font, so it has to run before createDropdownButton sizes
		// the button from HEIGHT.
		configureLayout();
 
		// The listener objects must exist before createDropdownButton attaches them, because SWT
		// rejects null listeners.
		initListeners();

		titleLabel = createLabel(this, SWT.TRANSPARENT);
				
		if(shellShared) {
			// Without shell sharing, dropdownButton and dropdown stay null.
			dropdownButton = createDropdownButton(this, SWT.TRANSPARENT);
			dropdown = createDropdown(this, SWT.NO_TRIM | SWT.ON_TOP);
			setTitleLabel("");//$NON-NLS-1$
		} 
		
		setTitleLabel(PatternUIMessages.PatternRoot_label);
		
	}

	private Hyperlink createDownloadButton(final PatternTitleBarComposite parent, int style)
	{
		// INHERIT_FORCE makes the children draw over the gradient background image rather than
		// with their own background.
		parent.setBackgroundMode(SWT.INHERIT_FORCE);

		Hyperlink createDownloadLink = toolkit.createHyperlink(parent, PatternUIMessages.DownloadLink_label, style);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalIndent = 3;
		
		createDownloadLink.setLayoutData(data);
		createDownloadLink.setToolTipText(PatternUIMessages.DownloadLink_ToolTip);
		
		// The importer opens on mouse down. Keyboard activation goes through the key listener
		// below.
		createDownloadLink.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {}

			public void mouseDown(MouseEvent e) {
				launchImportDialog();
			
			}

			public void mouseUp(MouseEvent e) {}
			
		});
		
		createDownloadLink.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent e) {}

			public void keyReleased(KeyEvent e) {
			if (e.keyCode == ENTER_KEY_CODE || e.keyCode == NUMPAD_ENTER_KEY_CODE) {
				launchImportDialog();
			}		
			}
			
		});

		return createDownloadLink;
	}
	//pops up the import dialog. 
	//The Importer must be registered in plugin.xml under the extension point
	//com.ibm.etools.patterns.ui.PatternImport with the product and uiContribution attributes.
	protected void launchImportDialog() {	
			// find the importer in plugin.xml
			IExtensionRegistry ier = Platform.getExtensionRegistry();
			IConfigurationElement importer = null;
			IPatternImporter patternImporter = null;
			// Each Importer element whose product attribute equals productId has its
			// uiContribution class loaded from its declaring bundle and told to open its dialog,
			// so several matching entries open one dialog each.
			IConfigurationElement[] importers = ier.getConfigurationElementsFor("com.ibm.etools.patterns.ui", "PatternImport"); //$NON-NLS-1$//$NON-NLS-2$
			if (importers != null) {
				for (int i = 0; i < importers.length; i++) {
					if (importers[i].getName().equals("Importer")) { //$NON-NLS-1$
						if ( importers[i].getAttribute("product") != null && importers[i].getAttribute("product").equals(productId)) {	//$NON-NLS-1$ //$NON-NLS-2$
							String uiContributionName = importers[i].getAttribute("uiContribution"); //$NON-NLS-1$
							Bundle importerBundle = Platform.getBundle(importers[i].getDeclaringExtension().getNamespaceIdentifier());
							try {
								// newInstance needs a public no-argument constructor. Failure to
								// load or create the class is logged as an ERROR status, and the
								// loop moves on to the next element.
								IPatternImporter patternUIInstance = (IPatternImporter) importerBundle.loadClass(uiContributionName).newInstance();	
								patternUIInstance.launchImportDialog(getShell());		
							} catch (IllegalAccessException e) {
								IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", e.getMessage()); //$NON-NLS-1$
								PatternsUIPlugin.getInstance().getLog().log(status);					
							} catch (InstantiationException e) {
								IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", e.getMessage()); //$NON-NLS-1$
								PatternsUIPlugin.getInstance().getLog().log(status);
							} catch (ClassNotFoundException e) {
								IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", e.getMessage()); //$NON-NLS-1$
								PatternsUIPlugin.getInstance().getLog().log(status);
							}		
						}
					}
				}
		}
	}
	protected Label createLabel(Composite parent, int style)
	{
		parent.setBackgroundMode(SWT.INHERIT_FORCE);

		Label titleLabel = new Label(parent, style);

		// FILL_HORIZONTAL lets the label take all the spare width, which pushes later children to
		// the right edge.
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalIndent = 3;
		titleLabel.setLayoutData(data);

		// The bold font built in configureBackground, so it must already exist when this runs.
		titleLabel.setFont(this.font);
		
		titleLabel.setForeground(fc.getColor(IFormColors.TB_TOGGLE));		
		
		return titleLabel;
	}

	public void addShellShareComboItems(Map shellShareValueNameMap)
	{
		this.shellShareValueNameMap.clear();
		// The entries are copied in after clearing, so later changes to the caller's map do not
		// reach the list.
		this.shellShareValueNameMap.putAll(shellShareValueNameMap);
	}

	/**
	 * This will add a new value to the combo.
	 * 
	 * @param value
	 * @param name
	 */
	public void addShellShareComboItem(String value, String name)
	{
		// Putting the same value again replaces its earlier name. The list shows the keys, so the
		// value is what the user sees, and the name only travels in the selection event.
		shellShareValueNameMap.put(value, name);
	}

	private void initListeners()
	{
		/**
		 * listeners
		 */
		dropdownOpenListener = new DropdownOpenListener();
		dropdownCloseListener = new DropdownCloseListener();
		listSelectionListener = new ListSelectionListener();
	}

	/**
	 * It configures the background.
	 */
	protected void configureBackground ()
	{		
		// get the color to use for hover decorations
		if (hoverDecorationColor == null)
			hoverDecorationColor = fc.getColor(IFormColors.TB_TOGGLE_HOVER);
		
		if (this.font == null) {
			// Bold font at 1.3 times the current height, truncated to an int. For example, a
			// 9-point font gives 11.7, so the title is 11 points.
			this.font = new Font(this.getDisplay(), this.getFont().getFontData()[0].getName(), (int)(1.3*this.getFont().getFontData()[0].getHeight()), SWT.BOLD);
		}
		
		// Rebuilds the background on every resize as an image one pixel wide and as tall as the
		// client area, which SWT tiles across the full width.
		addListener(SWT.Resize, new Listener(){
			public void handleEvent(Event event)
			{
				// Each resize allocates a new image, so the old one is released here first.
				if (gradientImage != null)
					gradientImage.dispose();
				Rectangle rect = getClientArea();
				gradientImage = new Image(getDisplay(), 1, rect.height);
				GC gc = new GC(gradientImage);
				
				gc.setBackground(fc.getColor(IFormColors.TB_BG));
				gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
				// Vertical gradient from the list background colour at the top to TB_BG at the
				// bottom. It stops one row short so the gray line can take the last row.
				gc.fillGradientRectangle(rect.x, rect.y, 1, rect.height-1, true);
				gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_GRAY));
				gc.drawLine(0, rect.height-1, rect.width, rect.height-1);
				gc.dispose();
				setBackgroundImage(gradientImage);
			}});
	}

	/**
	 * It configures the layout of this composite.
	 */
	protected void configureLayout()
	{		
		GridLayout gridUtilsLayout = new GridLayout();
		if (this.shellShared && "com.ibm.etools.msgbroker.tooling.ide".equals(productId)) {
			gridUtilsLayout.numColumns = 3;
		}
		else {
			gridUtilsLayout.numColumns = 3;
		}
		gridUtilsLayout.makeColumnsEqualWidth = false;
		// The margin also feeds the HEIGHT calculation below, which adds twice this value, 10
		// pixels, to the text height.
		gridUtilsLayout.marginHeight = 5;
		gridUtilsLayout.marginWidth = 2;
		this.setLayout(gridUtilsLayout);
		
		GridData data = null;

		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		
		// get the height of the font size plus twice the vertical margin
		if (this.font != null) {
			// use a transient Composite so that it would not show on the UI
			final Composite transientWc = new Composite(this, SWT.NONE);
			transientWc.setFont(this.font);
			final GC gc = new GC(transientWc);
			final Point q = gc.textExtent("dummy");//$NON-NLS-1$
			HEIGHT = Math.max(HEIGHT, q.y + gridUtilsLayout.marginHeight*2);
			gc.dispose();
			transientWc.dispose();
		}

		// Fixes this bar's height inside its parent's GridLayout.
		data.heightHint = HEIGHT;
		this.setLayoutData(data);


	}

	/**
	 * It creates dropdownButton.
	 * 
	 * @param parent
	 * @param style swt style
	 * @return
	 */
	protected Composite createDropdownButton(Composite parent, int style)
	{
		// Twistie subclass that always paints the downward triangle from onPoints, whatever its
		// expanded state. The fill colour, in order of priority, is a shadow colour when disabled,
		// then the hover colour, then the decoration colour, then the foreground.
		Twistie dropdownButton = new Twistie(parent, style) {			
			protected void paintHyperlink(GC hyperlinkGc)
			{
				Color paintColor;
				if (!isEnabled()) {
					paintColor = getDisplay().getSystemColor( SWT.COLOR_WIDGET_NORMAL_SHADOW );
				} else if (hover && getHoverDecorationColor() != null) {
					paintColor = getHoverDecorationColor();
				} else if (getDecorationColor() != null) {
					paintColor = getDecorationColor();
				} else {
					paintColor = getForeground();
				}

				hyperlinkGc.setBackground(paintColor);

				Point p = getSize();
				final int ONWIDTH = 9;
				final int ONHEIGHT = 9;
				// A quarter of the spare width puts the triangle left of centre. On a 25×25
				// button, tx = (25-9)/4 = 4 and ty = (25-9)/2 = 8.
				int tx = (p.x - ONWIDTH) / 4;
				int ty = (p.y - ONHEIGHT) / 2;
				hyperlinkGc.fillPolygon(translate(onPoints, tx, ty));
				// Resets the GC background so later painting uses the widget's own colour.
				hyperlinkGc.setBackground(getBackground());
			}

			private int[] translate(int[] orgPoint, int dx, int dy)
			{
				// SWT polygon arrays alternate x and y values. This returns a shifted copy and
				// leaves onPoints unchanged.
				int[] transPoint = new int[orgPoint.length];
				for (int i = 0; i < orgPoint.length; i += 2) {
					transPoint[i] = orgPoint[i] + dx;
				}
				for (int i = 1; i < orgPoint.length; i += 2) {
					transPoint[i] = orgPoint[i] + dy;
				}
				return transPoint;		
			}

			public Color getHoverDecorationColor()
			{
				return PatternTitleBarComposite.this.hoverDecorationColor;
			}
		};

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_CENTER);
		// A square button whose side is the HEIGHT computed in configureLayout.
		data.heightHint = HEIGHT;
		data.widthHint = HEIGHT;
		dropdownButton.setLayoutData(data);
		
		dropdownButton.setForeground(fc.getColor(IFormColors.TB_TOGGLE));
		
		dropdownButton.addMouseListener(dropdownOpenListener);

		// The close listener only tracks whether the pointer is over the button, so focusLost can
		// tell a click on the button from a click elsewhere.
		dropdownButton.addMouseTrackListener(dropdownCloseListener);

		dropdownButton.addKeyListener(dropdownOpenListener);

		return dropdownButton;
	}

	/**
	 * It creates dropdown which holds shellShareList.
	 * 
	 * @param parent
	 * @param style swt style
	 * @return
	 */
	protected Composite createDropdown(Composite parent, int style)
	{
		// A separate top-level shell rather than a child of this composite, so the list can reach
		// past the bar's bounds.
		Shell dropdown = new Shell(getDisplay(), style);
		dropdown.setBackground(getDisplay().getSystemColor(SWT.COLOR_BLUE));
		dropdown.setLayout(new FillLayout());

		return dropdown;
	}
 
	private void hideDropdown()
	{
		// Does nothing unless the popup is showing, so closing it twice has no effect.
		if (dropdown.getVisible()) {
			dropdown.setVisible(false);
			shellShareList.removeKeyListener(listSelectionListener);
			shellShareList.removeMouseListener(listSelectionListener);
			shellShareList.removeFocusListener(dropdownCloseListener);

			dropdownButton.removeMouseListener(dropdownOpenListener);
			dropdownButton.removeMouseTrackListener(dropdownCloseListener);
			dropdownButton.removeKeyListener(dropdownOpenListener);
			// Disposing the shell also disposes the list inside it. The button is recreated last
			// in this composite, so the next opening builds a new list in a new shell.
			dropdownButton.dispose(); //free up resource
			dropdown.dispose();
			dropdownButton = null;
			dropdown = null;
			dropdownButton = createDropdownButton(this, 8389636);
			dropdown = createDropdown(this, SWT.NO_TRIM | SWT.ON_TOP);	
			
			// Required because the new button is added after the previous layout pass.
			this.layout();
		}
	}
	

	public void setTitleLabel(String s)
	{
		titleLabel.setText(s);
	}

	protected String getShellShareLabel()
	{
		// Null only before the constructor has created the label.
		if(titleLabel == null) {
			return ""; //$NON-NLS-1$
		} else {
			return titleLabel.getText();
		}
	}

	private String getShellShareListSelection(Object source)
	{
		if (source instanceof List) {
			List list = (List) source;
			// Nothing selected gives null, and select still notifies listeners, with {null, null}
			// as the event data.
			if (list.getSelectionIndex() < 0) {
				return null;
			} else {
				return list.getItem(list.getSelectionIndex());
			}
		}
		return null;
	}

	public void dispose()
	{
		// Removes the dropdown listeners, then frees the colours, title font and gradient image
		// before SWT disposes the children.
		if (shellShareList != null && !shellShareList.isDisposed()) {
			shellShareList.removeKeyListener(listSelectionListener);
			shellShareList.removeMouseListener(listSelectionListener);
			shellShareList.removeFocusListener(dropdownCloseListener);
		}

		if (dropdownButton != null && !dropdownButton.isDisposed()) {
			dropdownButton.removeMouseListener(dropdownOpenListener);
			dropdownButton.removeMouseTrackListener(dropdownCloseListener);
			dropdownButton.removeKeyListener(dropdownOpenListener);	
		}
		
		fc.dispose();
		if (this.hoverDecorationColor != null)
			hoverDecorationColor.dispose();
		if (this.font != null)
			this.font.dispose();
		if (this.gradientImage != null)
			this.gradientImage.dispose();
		super.dispose();
	}

	public Point getMaxDropdownSize()
	{
		Rectangle bound = getBounds();
		// The popup may be at most 4/5 of the bar's width and 200 px tall. For example, a 500 px
		// bar allows a 400 px popup.
		int maxWidth = 4*bound.width/5;
		int maxHeight = 200;
		return new Point(maxWidth, maxHeight);
	}

	// The listener for dropdown.
	private class DropdownOpenListener extends MouseAdapter implements KeyListener {

		public void mouseDown(MouseEvent e)
		{
			if (e.widget != dropdownButton) {
				return;
			}
			
			Composite tb = (Composite) e.widget;
			// A click toggles the popup: a visible one closes and a hidden one opens.
			if (dropdown.getVisible()) {
				hideDropdown();
			} else {
				proceed(tb);
			}
		}

		private void proceed(Composite tb) {
			// create the shellShareList
			shellShareList = new List(dropdown, SWT.BORDER | SWT.V_SCROLL
					| SWT.SINGLE);
			// The items are the map keys in HashMap iteration order, not the order they were
			// added.
			shellShareList.setItems(shellShareValueNameMap.keySet().toArray(
					new String[shellShareValueNameMap.keySet().size()]));
			shellShareList.addKeyListener(listSelectionListener);
			shellShareList.addMouseListener(listSelectionListener);
			shellShareList.addFocusListener(dropdownCloseListener);

			// translate the parent's bounds to get the absolute location (absolute, in this case, is relative to the display, not the parent).
			Point loc = tb.getParent().getParent().toDisplay(tb.getParent().getLocation());
			// find out how big the list wants to be
			Point size = shellShareList.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			// maximum size of the shell share
			Point maxSize = getMaxDropdownSize();
			// set the bounds of the dropdown, limited to the maximum size, and set it to visible
			dropdown.setBounds(loc.x + tb.getParent().getSize().x - (Math.min(size.x, maxSize.x)), loc.y + tb.getParent().getSize().y - 5, 
					Math.min(size.x, maxSize.x), Math.min(size.y, maxSize.y));

			dropdown.setVisible(true);
			// Focus on the list lets Enter and Esc reach ListSelectionListener, and lets losing
			// focus close the popup.
			shellShareList.setFocus();
		}

		public void keyPressed(KeyEvent e)
		{
			
		}

		public void keyReleased(KeyEvent e)
		{
			if (e.keyCode == ENTER_KEY_CODE || e.keyCode == NUMPAD_ENTER_KEY_CODE) {
				if (e.widget != dropdownButton) {
					return;
				}
				Composite tb = (Composite) e.widget;
				if (dropdown.getVisible()) {
					hideDropdown();
				} else {
					proceed(tb);
				}
			}
		}
	}

	// The listener for mouse down and enter key press.
	private class ListSelectionListener extends MouseAdapter implements KeyListener {

		public void keyPressed(KeyEvent e)
		{
		}

		public void mouseUp(MouseEvent e)
		{
			if (e.getSource() instanceof List) {
				List l = (List) e.getSource();
				// The release position is checked against the list's bounds, so letting go outside
				// the list closes the popup without selecting anything.
				if (l.getBounds().contains(e.x, e.y)) {					
					select(l);
				} else {
					hideDropdown();
				}
			}
		}

		private void select(Object source)
		{
			// The selection is read before hideDropdown disposes the list, and only then are the
			// listeners notified.
			String value = getShellShareListSelection(source);
			hideDropdown();
			notifySelectionListeners(value);
		}

		public void keyReleased(KeyEvent e)
		{
			if (e.keyCode == ENTER_KEY_CODE || e.keyCode == NUMPAD_ENTER_KEY_CODE) {
				select(e.getSource());
			} else if (e.keyCode == SWT.ESC) {
				hideDropdown();
			}
		}
	}

	/**
	 * This will add a selection listener to event.
	 * 
	 * @param listener
	 */
	public boolean addSelectionListener(SelectionListener listener)
	{
		if (listener != null) {			
			return shellShareSelectionListeners.add(listener);
		} else {
			return false;
		}
	}
	
	/**
	 * This will remove a selection listener to event.
	 * 
	 * @param listener
	 */
	public boolean removeSelectionListener(SelectionListener listener)
	{
		if (listener != null) {			
			return shellShareSelectionListeners.remove(listener);
		} else {
			return false;
		}
	}	
	
	private void notifySelectionListeners(String value)
	{
		Event event = new Event();
		event.widget = this;
		// Event data is {value, name}. For example, value "A" mapped to "Alpha" gives {"A",
		// "Alpha"}, and a value missing from the map gives a null name.
		event.data = new String[] {value, shellShareValueNameMap.get(value)};
		
		for (SelectionListener shellShareSelectionListener : shellShareSelectionListeners) {
			shellShareSelectionListener.widgetSelected(new SelectionEvent(event));	
		}
		
	}
	
	private class DropdownCloseListener implements FocusListener, MouseTrackListener {
		/**
		 * While the pointer is over the button, losing focus does not close the list, so a click
		 * on the button toggles the popup only once, through DropdownOpenListener.
		 */
		private boolean hoverOverTheDropdownButton = false;
		public void focusGained(FocusEvent e)
		{
		}

		public void focusLost(FocusEvent e)
		{
			if (e.widget == shellShareList && !hoverOverTheDropdownButton) {
				hideDropdown();
			}
		}

		public void mouseEnter(MouseEvent e)
		{
			if (e.widget == dropdownButton) {
				hoverOverTheDropdownButton = true;
			}
		}

		public void mouseExit(MouseEvent e)
		{
			if (e.widget == dropdownButton) {
				hoverOverTheDropdownButton = false;
			}
		}

		public void mouseHover(MouseEvent e)
		{
		}
	}

	// According to the twistie icon 
	private static final int[] onPoints = {
			0, 2,
			8, 2,
			4, 6
	};

}
