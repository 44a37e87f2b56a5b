/*
 * An attribute part whose browse button pops up a menu with two items. File opens a file selector
 * for the selected tag and attribute, and Alias asks a UrlTemplate for a URL alias. The part
 * listens to its own menu items, so button clicks and item choices both arrive in
 * browse(TypedEvent). The document, node, tag name and DocumentUtil all come from the data
 * component's selection. Each helper returns null when that selection is not a NodeSelection.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Part with a pop-up menu button for selecting a file or an alias. 
 */
public class StrutsIncludePagePropertyPart extends AVFileBrowsePart {	

	/** MENU ITEMS */
	private static final String FILE = ResourceHandler.ui_proppage_link_file;
	private static final String ALIAS = ResourceHandler.ui_proppage_link_alias;

	private static final String[] MENU_ITEMS ={ FILE, ALIAS };

	private static final int INDEX_FILE = 0;
	private static final int INDEX_ALIAS = 1;
	
	/**
	 * Holds two menus: index 0 has File and Alias, index 1 has Alias only. Only index 0 is ever
	 * read.
	 */
	private Vector menuList;	// contains menu
	private Vector menuItemsList;	// contains arrays of menu items
	
	public StrutsIncludePagePropertyPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
		// createMenu parents its menus on button, so the field must be set when the constructor
		// body runs.
		createMenu();
	}
	

	protected void browse() {
		// Dummy
	}

	/**
	 * A click on the browse button shows the menu. Any other widget is taken to be a menu item.
	 */
	protected void browse(TypedEvent e) {	
		if(e.widget != getBrowseButton()){

			DocumentUtil docUtil = getDocumentUtil();
			if (docUtil == null)
				return;

			String href = null;
	
			// Check if menu item ("File" or "Alias") was chosen
			MenuItem[] menuItems = getMenuItems();
			// A linear search for the item that fired. If none matches, index stays -1, neither
			// branch below runs and href stays null.
			int i = 0, index = -1;
			while( index < 0 && i < menuItems.length) {
				if (e.widget == menuItems[i]) 
					index = i;
				else
					i++;
			}
	
			if (index == INDEX_FILE) { // File Menu Item
				// Create OpenFileDialog
				String tagName = ((StringData)getDataComponent()).getTagNames()[0];
				String attrName = ((StringData)getDataComponent()).getAttributeName();
				href = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 1, true);
			}else if(index == INDEX_ALIAS){
				UrlTemplate urlTemplate = new UrlTemplate();
				href = urlTemplate.getUrlAlias(getParent().getShell());
			}
			// A null or empty href leaves the value untouched. Unlike the other parts, no modified
			// flag is set here.
			if(href != null && href.length()>0){
			    setString(href);
				fireValueChange();
			}			
		}else{
			// Places the menu just below the button. A button at (10, 40) with height 24 gives
			// (10, 64), which is then converted to display coordinates.
			Point p = button.getLocation();
	
			Rectangle r = button.getBounds();
			p.y += r.height;
			p = button.getParent().toDisplay(p);
			getMenu().setLocation(p.x,p.y);
			getMenu().setVisible(true);
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}
	
	private Menu createMenu(){

		menuList = new Vector();
		menuItemsList = new Vector();

		// Create MENU ITEMS		
		String[] items = MENU_ITEMS;
		// Both menus are parented on the browse button.
		Menu menu = new Menu(button);

		MenuItem[] menuItems = new MenuItem[items.length];
		for (int i = 0; i < items.length; i++) {
			menuItems[i] = new MenuItem(menu, SWT.PUSH);
			menuItems[i].setText(items[i]);
			menuItems[i].addSelectionListener(this);
		}
		menuList.add(menu);
		menuItemsList.add(menuItems);
		
		// Create MENU ITEMS for ALIAS mode
		String[] itemsLink = new String[]{ALIAS};
		menu = new Menu(button);
		menuItems = new MenuItem[itemsLink.length];
		menuItems[0] = new MenuItem(menu, SWT.PUSH);
		menuItems[0].setText(itemsLink[0]);
		menuItems[0].addSelectionListener(this);
		
		menuList.add(menu);
		menuItemsList.add(menuItems);
				
		// Returns the File and Alias menu, the one browse shows.
		return (Menu)menuList.get(0);
	}
	
	protected String getAttributeName() {
		Document document = getDocument();
		// A name is returned only for an IDOM document with AttributeData; anything else yields
		// null.
		if(document != null && document instanceof IDOMDocument ){
			AVData data = getDataComponent();
			if (data != null && data instanceof AttributeData){
				return ((AttributeData)data).getAttributeName();
			}
		}
		return null;		
	}
	
	protected Document getDocument(){
		AVData data = getDataComponent();
		if (data != null){
			AVSelection selection = data.getSelection();
			if(selection != null && selection instanceof NodeSelection)
				return ((NodeSelection)selection).getDocument();
		}
		return null;
	}
	
	protected DocumentUtil getDocumentUtil(){
		Document document = getDocument();
		if(document != null && document instanceof IDOMDocument ){
			// The result combines the document's model with its submodel context. Non-IDOM
			// documents yield null, which browse treats as nothing to do.
			return DocumentUtilFactory.create(((IDOMDocument)document).getModel(), SubModelContextUtil.getSubModelContext(getDataComponent()));
		}
		return null;
	}
	
	/**
	 * If the first menu has been disposed, both menus and item arrays are rebuilt. The vectors are
	 * replaced, so getMenuItems then sees the new items.
	 */
	private Menu getMenu(){
		Menu menu = (Menu)menuList.get(0);
		if(menu != null && !menu.isDisposed()){ // if it exists, return it
			return menu;
		}

		// It is created as necessary
		return createMenu();
	}
		
	private MenuItem[] getMenuItems(){
		return (MenuItem[])menuItemsList.get(0);
	}
	
	/**
	 * Returns the first IDOMNode in the selection. It is null when there is no node list or no
	 * such node.
	 */
	protected Node getNode(){
		NodeList nodeList = getNodeList();
		if(nodeList != null){
			for(int i=0;i<nodeList.getLength();i++){
				if (nodeList.item(i) instanceof IDOMNode)
					return nodeList.item(i);
			}
			return null;			
		}
		return null;
	}
	
	protected NodeList getNodeList(){
		AVData data = getDataComponent();
		if (data != null){
			AVSelection selection = data.getSelection();
			if(selection != null && selection instanceof NodeSelection)
				return ((NodeSelection)selection).getNodeList();
		}
		return null;		
	}
	
	/**
	 * The tag name is the node name of the first IDOMNode selected, or null when none is found.
	 */
	protected String getTagName(){
		Node node = getNode();
		if(node != null){
			return node.getNodeName();
		}
		return null;
	}
}
