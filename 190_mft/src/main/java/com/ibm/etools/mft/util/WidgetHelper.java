package com.ibm.etools.mft.util;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.internal.PartSite;
import org.eclipse.e4.ui.internal.workbench.renderers.swt.SWTRenderersMessages;

/**
 * Static helpers that drive SWT widgets in tests, either by firing events straight at listeners or
 * by using AWT Robot input. Events sent through notifyListeners bypass the OS, so only listeners
 * registered on the widget react.
 */
public class WidgetHelper {
	
	public static String WIZARD_FINISH_BUTTON	= "finishButton"; //$NON-NLS-1$
	public static String WIZARD_CANCEL_BUTTON  	= "cancelButton"; //$NON-NLS-1$
	public static String WIZARD_NEXT_BUTTON     = "nextButton";   //$NON-NLS-1$
	/**
	 * Result slot for findViewMenuButton's recursion. getViewMenuToolBarButton resets it on each
	 * call, so the class is not safe for concurrent use.
	 */
	private static ToolItem viewMenuToolBarItem = null;
	
	public static void select_Widget(Widget widget){
		
		send_Selection_Event_To_Widget(widget);
		
			
	}
	
	/**
	 * Returns the first item whose label equals menuItemLabel once the first '&' mnemonic is
	 * stripped. For example "&File" matches "File". Returns null for a null menu, a null label or
	 * no match.
	 */
	public static MenuItem getMenuItem(String menuItemLabel, Menu menu){
		
		MenuItem menuItem = null;
		
		if(menu == null){
			return menuItem;
		}
		
		MenuItem temp_menuItemList[] = menu.getItems();
		
		if(temp_menuItemList == null || menuItemLabel == null){
			return menuItem;
		}
		
		MenuItem	menuItemList[] = null;
		menuItemList = temp_menuItemList;
		
		// loop through the menu's items and return the item whose label (without mnemonic) matches
		
		for(int index = 0; index < menuItemList.length; index++){
			
			 // Empty-text items such as separators are skipped. Only the first '&' is removed, so
			 // "A&&B" becomes "A&B".
			 if(!menuItemList[index].getText().equals("")&& menuItemLabel.equals(menuItemList[index].getText().replaceFirst("&", "")) ){
				return menuItemList[index];
			
			}

		}
		
		return menuItem;
		
	}
	

	/**
	 * Despite the name, this fires SWT.Show rather than MenuDetect, carrying the given location.
	 */
	public static void send_MenuDetect_To_Cascading_Menu_Item(MenuItem menuItem,Point location){
		
		Event event = new Event();
		event.x = location.x;
		event.y = location.y;
		menuItem.notifyListeners(SWT.Show, event);
		
	}
	
	/**
	 * Sends a selection event to be broad cast to all the listeners in the widgets
	 * pop of the stack.
	 * 
	 * @param widget Widget to which selection event is to be sent
	 */
	public static void send_Selection_Event_To_Widget(Widget widget){
		// The cast to int truncates the millisecond clock, which is acceptable because SWT event
		// time is an int.
		Event event 		= new Event();
		event.time    		= (int) System.currentTimeMillis();
		event.widget 	    = widget;
		event.display 		= widget.getDisplay();
		// The type field is set to KeyUp, but notifyListeners dispatches under SWT.Selection, and
		// that argument determines which listeners run.
		event.type    		= SWT.KeyUp;
		widget.notifyListeners(SWT.Selection, event);
		
	}
	
	public static void send_Selection_Event_To_Widget_With_Coordinates(Widget widget, Point location){
		Event event 		= new Event();
		event.time    		= (int) System.currentTimeMillis();
		event.widget 	    = widget;
		event.display 		= widget.getDisplay();
		event.type    		= SWT.KeyUp;
		event.x				= location.x;
		event.y				= location.y;
		widget.notifyListeners(SWT.Selection, event);
		
	}
	/**
	 * Sends a modify event to the listeners of the widget
	 * pop of the stack.
	 * 
	 * @param widget Widget to which modify event is to be sent
	 */
	public static void send_Modify_Event_To_Widget(Widget widget){
		Event event 		= new Event();
		event.time    		= (int) System.currentTimeMillis();
		event.widget 	    = widget;
		event.display 		= widget.getDisplay();
		event.type    		= SWT.Modify;
		widget.notifyListeners(SWT.Modify, event);
		
	}
	
	
	/**
	 * Sends MouseDown, then MouseUp 200 ms later, with no coordinates or button set.
	 */
	public static void send_Mouse_Click_Event_To_Control(Widget widget){
		send_Mouse_Down_Event_To_Widget(widget);
		Wait(200);
		send_Mouse_Up_Event_To_Widget(widget);		
	}

	

	/**
	 * Simulates a mouse click event on a MenuItem
	 * 
	 * @param menuItem MenuItem on which mouse click is to be simulated
	 * 
	 */
	public static void send_Mouse_Click_Event_To_Cascading_Menu_Item(MenuItem menuItem){
		Robot robot = null;
		try{
			robot = new Robot();
		}catch(Exception exception){
			
		}
		Point actualPoint = null;
		// Both bounds and parent location come from private SWT members via reflection. Either may
		// be null if those members are absent on this platform.
		Rectangle	menuBounds = WidgetHelper.getBounds(menuItem);
		System.out.println("menu item=="+menuBounds.x+","+menuBounds.y); //$NON-NLS-1$ //$NON-NLS-2$
		Point menuParentLocation = WidgetHelper.getLocation((Menu)menuItem.getParent());
		
		// Targets the item's centre. For example, a menu at (100,50) with item bounds (0,20,80,20)
		// gives the point (140,80).
		actualPoint         = new Point(menuParentLocation.x+menuBounds.x+(menuBounds.width/2),menuParentLocation.y+menuBounds.y+(menuBounds.height/2));
		                                                                                      
		// Moves the real pointer there so hover-dependent behaviour sees it, then fires the
		// selection programmatically.
		robot.mouseMove(actualPoint.x, actualPoint.y);
		send_Selection_Event_To_Widget_With_Coordinates(menuItem,actualPoint);
		
		
		
	}
	
	
	public static void send_Mouse_Click_Event_To_Widget(Widget widget){
		send_Mouse_Down_Event_To_Widget(widget);
		Wait(200);
		send_Mouse_Up_Event_To_Widget(widget);		
	}
	
	public static void send_Mouse_Down_Event_To_Widget(Widget widget){
		
		Event event = new Event();
		event.time  = (int)System.currentTimeMillis();
		event.widget = widget;
		event.display = widget.getDisplay();
		event.type = SWT.MouseDown;
		widget.notifyListeners(SWT.MouseDown, event);
	}
	
	public static void send_Mouse_Up_Event_To_Widget(Widget widget){
		
		Event event = new Event();
		event.time  = (int)System.currentTimeMillis();
		event.widget = widget;
		event.display = widget.getDisplay();
		event.type = SWT.MouseUp;
		widget.notifyListeners(SWT.MouseUp, event);
	}
	
	
	
	
	/**
	 * Reads the Shell's private "activeMenu" field. It returns null and prints the trace if the
	 * field is not present.
	 */
	public static Menu getActiveMenu(Shell shell) {
		Menu menu = null;
		
		try {
			Class shellClass = shell.getClass();
			Field field = null;
			field = shellClass.getDeclaredField("activeMenu");
			field.setAccessible(true);
			menu = (Menu) field.get(shell);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return menu;
	}

	
	
	/**
	 * Finds a button in the dialog's private "buttons" map whose label, with its first '&'
	 * removed, equals buttonLabel, then fires Selection on it. Returns false on null arguments, an
	 * unreadable or empty map, or no match.
	 */
	public static boolean press_Dialog_Button(Dialog dialog, String buttonLabel) {
		
		if(dialog == null || buttonLabel == null) {
			return false;
		}

		// this method uses reflection to get hold of the private variable that
		// stores the dialog's action(OK/Cancel) buttons

		Button button = null;
		HashMap dialogButtons = null;
		
	try{
			
			Field field = Dialog.class.getDeclaredField("buttons");//$NON-NLS-1$
			field.setAccessible(true);
			dialogButtons = (HashMap)field.get(dialog);
			
		}catch(Exception e){
			e.printStackTrace();
			
		}
		
		if(dialogButtons == null || dialogButtons.isEmpty()) return false;
		
			Collection values = dialogButtons.values();
			
			Iterator iterator = values.iterator();
			Object temp = null;
			
			
			while(iterator.hasNext()){
				temp = iterator.next();
				
				if(temp instanceof Button){
					Button tempButton = (Button)temp;
					
					// Map iteration order is unspecified, so if two buttons share a label either
					// one may be pressed.
					if(tempButton.getText().replaceFirst("&", "").equals(buttonLabel)) {
						button = (Button)temp;
						break;
					}
				}
			}//end of while loop
			
			if(button == null) return false;
				
			// send a selection event to the Button
			
			select_Widget(button);
			return true;
			
			
	
	}
	
	/**
	 * Invokes MenuItem's non-public getBounds() reflectively. The result is relative to the parent
	 * menu, which is why callers add getLocation.
	 */
	public static Rectangle getBounds(MenuItem menuItem){
		
		Rectangle rectangle = null;
		
		try{
			Class menuItemClass = menuItem.getClass();
			
			Method method = menuItemClass.getDeclaredMethod("getBounds", null);
			
			method.setAccessible(true);
			
			
			rectangle = (Rectangle)method.invoke(menuItem,null);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return rectangle;
		
	}
	
	/**
	 * Reads the Menu's private x/y fields, giving its screen position. Returns null if either
	 * field is missing.
	 */
	public static Point getLocation(Menu menu){
		
		Point point = null;
		
		try{
			Class menuItemClass = menu.getClass();
			
			Field field = null;
			
			field = menuItemClass.getDeclaredField("x");
			field.setAccessible(true);
			int x        = field.getInt(menu);
			
			field = menuItemClass.getDeclaredField("y");
			field.setAccessible(true);
			int y        = field.getInt(menu);
			
			
			point = new Point(x,y);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return point;
		
	}
	
	/**
	 * Simulates the ESC key on the Wiget in focus
	 */
	public static void send_ESC() {

		Robot robot = null;
		try{
			robot = new Robot();
		}catch(Exception exception){
			
		}
		
		// A 100 ms gap between press and release lets the target register a distinct key stroke.
		robot.keyPress(java.awt.event.KeyEvent.VK_ESCAPE);
		WidgetHelper.Wait(100);
		robot.keyRelease(java.awt.event.KeyEvent.VK_ESCAPE);
	}
	
	
	/**
	 * Simulates the SPACE key on the Wiget in focus
	 */
	public static void send_SPACE() {

		Robot robot = null;
		try{
			robot = new Robot();
		}catch(Exception exception){
			
		}
		
		robot.keyPress(java.awt.event.KeyEvent.VK_SPACE);
		WidgetHelper.Wait(100);
		robot.keyRelease(java.awt.event.KeyEvent.VK_SPACE);
	}
	
	/**
	 * 
	 * Posts SHIFT+F10 key press and release events to the Display.
	 * 
	 */
	public static void send_SHIFT_F10 () {
		
		// post() injects OS-level events, so order matters. SHIFT goes down before F10 and comes
		// up after it, forming the chord that opens a context menu.
		Event event = new Event();
		event.type =  SWT.KeyDown;
		event.keyCode = SWT.SHIFT;
		Display.getDefault().post(event);

		Event event2 = new Event();
		event2.type = SWT.KeyDown;
		event2.keyCode = SWT.F10;
		Display.getDefault().post(event2);
		WidgetHelper.Wait(100);

		Event event4 = new Event();
		event4.type = SWT.KeyUp;
		event4.keyCode = SWT.F10;
		Display.getDefault().post(event4);
		WidgetHelper.Wait(100);

		Event event6 = new Event();
		event6.type = SWT.KeyUp;
		event6.keyCode = SWT.SHIFT;
		Display.getDefault().post(event6);

	}


	
	public static void send_DoubleClick(){
		
		Robot robot = null;
		try{
			robot = new Robot();
		}catch(Exception exception){
			
		}
		
		// These pass keyboard constants as mouse button masks, so the buttons actually pressed
		// depend on how Robot interprets those values.
		robot.mousePress(java.awt.event.KeyEvent.VK_SHIFT);
		robot.mouseRelease(java.awt.event.KeyEvent.VK_SHIFT);
		robot.mousePress(java.awt.event.KeyEvent.VK_SHIFT);
		robot.mouseRelease(java.awt.event.KeyEvent.VK_SHIFT);
	}
	

	
	public static void send_SingleClick(){
		
		Robot robot = null;
		try{
			robot = new Robot();
		}catch(Exception exception){
			
		}
		
		
		robot.mousePress(java.awt.event.KeyEvent.VK_SHIFT);
		robot.mouseRelease(java.awt.event.KeyEvent.VK_SHIFT);
		
	}

	/**
	 * Compares the icons of two tree items by capturing them from the screen.
	 * 
	 * @param treeItem1 first tree item
	 * @param treeItem2 second tree item
	 * @param tree Tree in which the comparison is to be done
	 * 
	 * @return True if both images are same
	 */
	public static boolean compare_TreeItemsIcon(TreeItem treeItem1, TreeItem treeItem2, Tree tree){
		
		// Only the image in column 0 is captured, at a fixed 16x16 pixel size.
		Rectangle treeItem1Bounds = treeItem1.getImageBounds(0);
		Point treeItem1Location   = tree.toDisplay(treeItem1Bounds.x,treeItem1Bounds.y);
		BufferedImage image1 = capture_RectangularArea_In_Workbnch(new java.awt.Rectangle(treeItem1Location.x, treeItem1Location.y, 16, 16));
		
		Rectangle treeItem2Bounds = treeItem2.getImageBounds(0);
		Point treeItem2Location   = tree.toDisplay(treeItem2Bounds.x,treeItem2Bounds.y);
		BufferedImage image2 = capture_RectangularArea_In_Workbnch(new java.awt.Rectangle(treeItem2Location.x, treeItem2Location.y, 16, 16));
		

		return compare_images(image1,image2);
		
	}
	


	
	/**
	 * Compares two images
	 * 
	 * @param image1 First image
	 * @param image2 Second image
	 * @return  True if images are same
	 */
	public static boolean compare_images(BufferedImage image1,BufferedImage image2){
		
		// A size mismatch sets the flag but does not return early. The loop then indexes image2
		// with image1's size and can go out of bounds.
		boolean flag = true;
		
		if(image1.getWidth() != image2.getWidth()) {
			flag =  false;
		}
		if(image1.getHeight() != image2.getHeight()){
			flag = false;
		}

		
		
		for(int counter1 = 0; counter1 < image1.getHeight(); counter1 ++){
			for(int counter2 = 0; counter2 < image1.getWidth(); counter2 ++){
				
				int treeItem1PixelInfo = image1.getRGB(counter2, counter1);
				int treeItem2PixelInfo = image2.getRGB(counter2, counter1);
				
				// Prints every pixel pair, so output grows with the image area, for example 256
				// lines for a 16x16 icon.
				System.out.println(treeItem1PixelInfo+"\t\t"+treeItem2PixelInfo); //$NON-NLS-1$
				
				
				if(treeItem1PixelInfo != treeItem2PixelInfo) {
					flag =  false;
				}
			}
		}
		

		return flag;
		
	}
	
	
	/**
	 * 
	 * Captures the given area of the screen
	 * 
	 * @param rectangle The rectangle whose image is to be captured
	 * @return AWT image holding the captured screen area
	 */
	public static BufferedImage capture_RectangularArea_In_Workbnch(java.awt.Rectangle rectangle){

		BufferedImage image = null;
		Robot robot = null;
			
		
		try{
			robot = new Robot();
		}catch(AWTException awtException){
			
			awtException.printStackTrace();
		}
		
		
		// Moves the pointer to the top-left corner and waits 1 s before capturing, so hover
		// effects and repaints settle.
		robot.mouseMove(rectangle.x, rectangle.y);
		WidgetHelper.Wait(1000);
		
		image  = robot.createScreenCapture(rectangle);
		
		return image;
				
		
	}
	
	/**
	 * Puts the thread to sleep for a specified amount of time.
	 * @param millis specified time.
	 */
	public static void Wait(long millis) {

	  try {			
		 Thread.sleep(millis);
	  }
	  catch (Exception exception) {		
	  }
	
	}
	
	/**
	 * Returns the index of the first exact, case-sensitive match, or -1 for a null or disposed
	 * list, an empty list, or no match.
	 */
	public static int index_Of_List_Entry(List listControl, String itemLabel) {
		

		int index = -1;
		
		if(listControl == null || listControl.isDisposed()) return index;
		

		String[] listItems = listControl.getItems();
		
		if(listItems == null || listItems.length <= 0) return index;
		

		for (int counter = 0; counter < listItems.length; counter++) {
			if (listItems[counter].equals(itemLabel)) {
				index = counter;
				break;
			}
		}

		return index;
	}
	
	public static void select_Item_In_List(List listControl, String itemLabel) {

		if(listControl == null || listControl.isDisposed()) return;
		
		int index = index_Of_List_Entry(listControl,itemLabel);
		
		if(index == -1) return;	
		listControl.setFocus();				
		// Sets the selection both by string and by index, then sends a synthetic click after a 300
		// ms pause so that click-driven listeners also react.
		listControl.setSelection(new String[]{itemLabel});
		listControl.select(index);
		WidgetHelper.Wait(300);
		WidgetHelper.send_Mouse_Click_Event_To_Widget(listControl);
			
		
	}
	
	
	/**
	 * wizardButtonName must be the name of a field declared on the runtime class itself, since
	 * getDeclaredField does not search superclasses. The WIZARD_* constants hold such names.
	 */
	public static void press_WizardDialog_Button(WizardDialog dialog,String wizardButtonName){
		
		try{
			
			Field field      = dialog.getClass().getDeclaredField(wizardButtonName);
			field.setAccessible(true);
			
			//get the named button instance from the dialog
			Button button  	 = (Button)field.get(dialog);
			select_Widget(button);
		}catch(Exception e){
			e.printStackTrace();
		}
			

		
	}
	

	
	/**
	 * Finds the particular tree item in the tree denoted by the object
	 * 
	 * @param tree        Tree viewer in which the particular TreeItem is supposed to be searched
	 * @param fileRefName Object for which it has to work
	 * @return the matching TreeItem, or null if none is found
	 */
	public static TreeItem findTreeItem(TreeViewer tree, Object fileRefName) {
		TreeItem ret = null;

		Widget item = tree.testFindItem(fileRefName);
		if( item instanceof TreeItem) {
			ret = (TreeItem)item;
		}
		return ret;
	}
	
	public static ToolItem getViewMenuToolBarButton(IViewPart viewPart) {
		// Reset first so that a failed search returns null rather than the previous result.
		viewMenuToolBarItem = null;

		// Assumes the site is a PartSite and that the toolbar manager is a ToolBarManager.
		// Otherwise the cast throws ClassCastException.
		Composite toolBarComp =  ((ToolBarManager) ((PartSite) viewPart
				.getSite()).getActionBars().getToolBarManager()).getControl()
				.getParent();
		findViewMenuButton(toolBarComp);
		return viewMenuToolBarItem;
	}

	private static void findViewMenuButton(Control toSearch) {
		if (toSearch instanceof Composite) {
			Composite controls = (Composite) toSearch;
			Control[] editorControls = controls.getChildren();
			if (editorControls != null) {
				for (int i = 0; i < editorControls.length; i++) {
					findViewMenuButton(editorControls[i]);
				}
			}
			if (controls instanceof ToolBar) {
				ToolBar tb = (ToolBar) controls;
				ToolItem[] ti = tb.getItems();
				// Only visible toolbars holding exactly one item qualify. The item is identified
				// by its tooltip matching the workbench's localized "View Menu" text.
				if (ti != null && ti.length== 1 && tb.isVisible()) {
				for (int i = 0; i < ti.length;i++) {
					if (ti[i] != null && ti[i].getToolTipText().equals(SWTRenderersMessages.viewMenu)) {
						viewMenuToolBarItem = ti[i];
						// This return only exits the current toolbar's frame. Sibling recursion
						// continues, so a later match overwrites an earlier one.
						return;
					}
				}
				}
			}
		}
	}
		

	
}
