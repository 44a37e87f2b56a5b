/*
 * Builds a two-column bar with a client area on the left and, on the right, a tool bar region.
 * That region holds the JFace tool bar manager's control and one drop-down button, which opens the
 * menu manager's items as a pop-up menu. The constructor creates both managers before
 * createControl runs, because the tool bar region reads them. Subclasses override createClientArea
 * to supply their own content. Callers add contributions to the managers after construction and
 * call refresh to show new tool bar items. The bar tags itself with a key and value pair so that
 * other code can recognize it among widgets.
 */
package com.ibm.etools.multicore.tuning.views.bars;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class PerformanceEditorActionBars extends Composite
{
	private MenuManager _menuManager;
	private ToolBarManager _toolBarManager;
	private Composite _compositeClient;
	private Composite _compositeToolBar;
	private ToolBar _isvToolBar;
	private ToolBar _menuToolBar;
	private String _dropDownMenuTooltip;
	
	/**
	 * Flat x,y pairs for the arrow polygon: (1,1), (10,1), (6,5) and (5,5) form a downward wedge
	 * at the top of the 11 by 16 icon.
	 */
	private int[] shapeArray ={ 1, 1, 10, 1, 6, 5, 5, 5 };
	
	/**
	 * Stored with setData at the end of the constructor as the marker for this kind of bar.
	 */
	public static final String	ID_KEY			        = "ID";              // $NON-NLS-1$
	public static final String  ID_VALUE                = "PFACTIONBARS";    // $NON-NLS-1$

	public PerformanceEditorActionBars(Composite compositeParent, int iStyle)
	{
		this(compositeParent, iStyle, Messages.NL_Editor_Toolbar_DropDown_Tooltip);
	}
	
	public PerformanceEditorActionBars(Composite compositeParent, int iStyle, String dropDownMenuTooltip)
	{
		super(compositeParent, iStyle);
		
		// Must come before createControl, which calls createToolBar, which calls
		// _toolBarManager.createControl; swapping the order would throw a NullPointerException.
		_menuManager= new MenuManager();
		_toolBarManager= new ToolBarManager();
		
		// Also set before createControl, since createToolBar reads it for the button tooltip.
		_dropDownMenuTooltip= dropDownMenuTooltip;
		
		createControl();
		
		setData(ID_KEY, ID_VALUE);
	}
	
	public MenuManager getMenuManager()
	{
		return _menuManager;
	}
	
	public ToolBarManager getToolBarManager()
	{
		return _toolBarManager;
	}
	
	protected void createControl()
	{
		// Column one receives the client area and column two the tool bar region, in the order
		// they are created below.
		GridLayout layout= new GridLayout(2, false);
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.horizontalSpacing= 0;
		layout.verticalSpacing= 0;
		setLayout(layout);
		// Stretches across the parent's width but keeps its preferred height, pinned to the top.
		GridData layoutdata= new GridData(SWT.FILL, SWT.TOP, true, false);
		setLayoutData(layoutdata);

		_compositeClient= createClientArea(this);
		_compositeToolBar= createToolBar(this);
		
		// Sizes the bar to its preferred size once both children exist.
		pack();
	}
	
	protected Composite createClientArea(Composite compositeParent)
	{
		Composite compositeClient= new Composite(compositeParent, SWT.NONE);

		GridLayout layout= new GridLayout();
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.horizontalSpacing= 0;
		layout.verticalSpacing= 0;
		compositeClient.setLayout(layout);
		GridData layoutdata= new GridData(GridData.FILL_BOTH);
		// An empty label placeholder, so the default client area has a child and takes no visible
		// room.
		new Label(compositeClient, SWT.NONE);
		compositeClient.setLayoutData(layoutdata);

		return compositeClient;
	}
	
	protected Composite createToolBar(Composite compositeParent)
	{
		Composite compositeToolBar= new Composite(compositeParent, SWT.NONE);

		GridLayout layout= new GridLayout(2, false);
		layout.marginHeight= 0;
		layout.marginWidth= 0;
		layout.horizontalSpacing= 0;
		layout.verticalSpacing= 0;
		compositeToolBar.setLayout(layout);
		
		// Does not grab extra space, so the client area takes all the remaining width.
		GridData layoutdata= new GridData(GridData.FILL, GridData.CENTER, false, false);
		compositeToolBar.setLayoutData(layoutdata);
		
		// The manager's own ToolBar control; contributions added to the manager later appear here
		// after refresh.
		_isvToolBar= _toolBarManager.createControl(compositeToolBar);
		layoutdata= new GridData(SWT.RIGHT, SWT.FILL, true, true);
		_isvToolBar.setLayoutData(layoutdata);
		
		// A separate flat tool bar so the drop-down button stays at the far right, after every
		// contributed item.
		_menuToolBar= new ToolBar(compositeToolBar, SWT.FLAT | SWT.NO_BACKGROUND);
		ToolItem pullDownButton= new ToolItem(_menuToolBar, SWT.PUSH);
		pullDownButton.setDisabledImage(getDropdownImage(shapeArray));
		pullDownButton.setImage(getDropdownImage(shapeArray));
		pullDownButton.setToolTipText(_dropDownMenuTooltip);
	
		// A mouse press on the menu tool bar, and a selection of the button, each open the pop-up.
		_menuToolBar.addMouseListener(new MouseAdapter()
		{
			public void mouseDown(MouseEvent e)
			{
				showDropDownMenu();
			}
		});
	
		pullDownButton.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				showDropDownMenu();
				super.widgetSelected(e);
			}
		});

		return compositeToolBar;
	}
	
	private void showDropDownMenu()
	{
		// The pop-up's contents come from whatever the menu manager holds at click time.
		Menu menu= _menuManager.createContextMenu(_compositeToolBar);
		
		Point location= getDropDownMenuLocation();
		
		menu.setLocation(location.x, location.y);
		menu.setVisible(true);
	}
	
	private Point getDropDownMenuLocation()
	{
		// Returns the tool bar's bottom-left corner in display coordinates, so the menu opens just
		// below the button; for a tool bar 22 pixels high, local point (0,22) is converted.
		Point toolbarSize= _menuToolBar.getSize();
	      
		return _menuToolBar.toDisplay(0, toolbarSize.y);
	}
	
	/**
	 * Draws the wedge onto an 11 by 16 image, then builds a mask with a black background and a
	 * white wedge; SWT treats the mask's white as opaque, so only the wedge shows.
	 */
	private  Image getDropdownImage(int[] shape) 
	{
		Display    display     = Display.getCurrent();
		Color      white       = display.getSystemColor(SWT.COLOR_WHITE);

		Image dropDown = new Image(display, 11, 16);
		GC gc = new GC(dropDown);
		gc.setForeground(display.getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW));
		gc.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		gc.fillPolygon(shape);
		gc.drawPolygon(shape);
		gc.dispose();
		
		Image maskImage = new Image(display, 11, 16);
		
		GC maskImageGC = new GC(maskImage);
		
		maskImageGC.setBackground(display.getSystemColor(SWT.COLOR_BLACK));
		// Fills 14 by 18 pixels, which covers the whole 11 by 16 mask.
		maskImageGC.fillRectangle(0, 0, 14, 18);
		maskImageGC.setBackground(white);
		maskImageGC.setForeground(white);
		maskImageGC.fillPolygon(shape);
		maskImageGC.drawPolygon(shape);
		maskImageGC.dispose();
	
		ImageData data = dropDown.getImageData();
		data.transparentPixel = data.getPixel(0,0);
		
		Image img = new Image(display, dropDown.getImageData(), maskImage.getImageData());

		// The two working images are freed here; the returned image belongs to the caller.
		dropDown.dispose();
		maskImage.dispose();
		
		return  img;
	}
	
	public void refresh()
	{
		// With false, the manager rebuilds only when its contributions have changed.
		_toolBarManager.update(false);
	}
	
	public void setClientAreaVisible(boolean isVisible)
	{
		// No exclude flag is set in GridData, so the hidden client area still keeps its cell in
		// the layout.
		_compositeClient.setVisible(isVisible);
	}
	
	public boolean isClientAreaVisible()
	{
		return _compositeClient.isVisible();
	}
}
