/*
 * Extends a file-browse part for link href attributes with a drop-down menu on its browse button
 * offering file, anchor, servlet and alias choices. The constructor builds two menus stored at
 * matching positions in menuList and menuItemsList. Position 0 holds all four choices; position 1
 * holds only the alias choice, for mailto values. Whether the current text has a mailto scheme
 * decides which menu pops up and which item array browse matches against. A non-empty result from
 * any picker replaces the text and is announced through fireValueChange.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.proppage.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.URLUtil;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.proppage.dialogs.LinkServletDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class LinkHrefPart extends FileBrowsePart {
	/**
	 * Menus and their item arrays sit at matching positions, so getMenu and getMenuItems index
	 * both with the same isMailto test.
	 */
	private Vector menuList = new Vector();
	private Vector menuItemsList = new Vector();
	/**
	 * These indexes follow the order of MENU_ITEMS, so an item's position in the full menu is its
	 * action code.
	 */
	private static final int INDEX_FILE = 0;
	private static final int INDEX_LABEL = 1;
	private static final int INDEX_SERVLET = 2;
	private static final int INDEX_ALIAS = 3;
	
	private static final String FILE = ResourceHandler.getString( "UI_PROPPAGE_Link_File_9" ); //$NON-NLS-1$
	private static final String LABEL = ResourceHandler.getString( "UI_PROPPAGE_Link_Anchor_10" ); //$NON-NLS-1$
	private static final String SERVLET = ResourceHandler.getString( "UI_PROPPAGE_Link_Servlet_11" ); //$NON-NLS-1$
	private static final String ALIAS = ResourceHandler.getString( "UI_PROPPAGE_Link_Alias_12" ); //$NON-NLS-1$
	private static final String MENU_ITEMS[] = { FILE, LABEL, SERVLET, ALIAS };

	public LinkHrefPart(Composite parent, String tag) {
		super(parent, tag);
		
		String[] labels = MENU_ITEMS;
		Menu menu = new Menu( button );
		MenuItem[] items = new MenuItem[labels.length];
		for (int i=0; i<labels.length;i++) {
			items[i] = new MenuItem(menu, SWT.PUSH);
			items[i].setText(labels[i]);
			// Every item reports to this part, so menu picks arrive in widgetSelected together
			// with the button click.
			items[i].addSelectionListener(this);
		}
		menuList.add( menu );
		menuItemsList.add( items );
		
		
        // for mailto
		labels = new String[]{ALIAS};
		menu = new Menu( button );
		items = new MenuItem[labels.length];
		for (int i=0; i<labels.length;i++) {
			items[i] = new MenuItem(menu, SWT.PUSH);
			items[i].setText(labels[i]);
			items[i].addSelectionListener(this);
		}
		// Added second, so it sits at position 1, which getMenu and getMenuItems pick for mailto
		// values.
		menuList.add( menu );
		menuItemsList.add( items );
	}

	
	protected void browse(TypedEvent event) {
		// Every picker needs the document utility, so without it the call does nothing.
		if( docUtil == null ) return;
		
		String presentation = null;
		MenuItem[] items = getMenuItems();
		int selectedIndex = -1;
		if( !isMailto() ) { // href 
			for( int i=0; i<items.length; i++) {
				if( event.widget == items[i] ) {
					selectedIndex = i;
					break;
				}
			}
		}
		else { // mailto
			// The mailto menu's only item is Alias, so its position 0 is mapped to INDEX_ALIAS
			// instead of being used directly.
			if( event.widget == items[0] )selectedIndex = 3;	
		}
		
		if( selectedIndex == INDEX_FILE ) { // File			
			presentation = docUtil.getFileUtil().selectFile( getParent().getShell(), tagName, attrName, 1, true );
		}
		else if( selectedIndex == INDEX_LABEL ) { // Anchor
			// Anchors are looked up in the document named by the current text, with its fragment
			// removed.
			String url = URLUtil.removeFragment(getString());
			if( url != null && url.length() > 0 ) {
				// The target model is opened for reading and released after the dialog closes. A
				// null model means the target could not be loaded, and a warning naming the URL is
				// shown instead.
				IStructuredModel model = LinkUtil.getModel( new URLContextMediator(docUtil.getLinkContext()), url, false, "A", "href");
				if( model != null ) {
					DocumentUtil dUtil = DocumentUtilFactory.create((XMLModel)model, null);
					LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), url, dUtil, docUtil, docUtil.getLinkContext(), "A", "href");
					if( dialog.open() == Window.OK ) {
						presentation = LinkLabelDialog.getLabel();
					}
					model.releaseFromRead();
				}
				else {
					String msg =  ResourceHandler.getString("UI_PROPPAGE_Link_Specified_file_is_not_found_in_the_current_project_17") + " "; //$NON-NLS-1$
					msg += url;
					new MessageDialog(getRoot().getShell(),
						ResourceHandler.getString("UI_PROPPAGE_DLG_Select_Anchor_1"), //$NON-NLS-1$
						null,
						msg,
						MessageDialog.WARNING,
						new String[] { IDialogConstants.CLOSE_LABEL },
						0) .open();
				}
			}
			else {
				// With no target URL, anchors are taken from the current document, so docUtil is
				// passed in both document positions.
				LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), url, docUtil, docUtil, docUtil.getLinkContext(), "A", "href");
				if( dialog.open() == Window.OK ) {
					presentation = LinkLabelDialog.getLabel();
				}
			}				
		}
		else if( selectedIndex == INDEX_SERVLET ) { // Servlet
			LinkServletDialog dialog = new LinkServletDialog( getParent().getShell(), docUtil );
			if( dialog.open() == Window.OK ) {
				presentation = dialog.getServletMapping(tagName, attrName); 
			}		
		}
		else if( selectedIndex == INDEX_ALIAS ) { // Alias
			UrlTemplate ut = new UrlTemplate();
			presentation = ut.getUrlAlias(getParent().getShell());			
		}
		
		// A cancelled dialog or an empty result leaves the text unchanged and fires no event.
		if( presentation != null && presentation.length() > 0 ) {
			setString( presentation );
			fireValueChange(event);
		}
	}
	
	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createMultiBrowseButton(parent);
	}
	
	public void dispose() {
		super.dispose();
		// Menus are disposed first, then each item of each stored array. Both lists are set to
		// null afterwards, so a second dispose skips the loops.
		if( menuList != null ) {
			for( int i=0; i<menuList.size(); i++) {
				Menu menu = (Menu)menuList.get( i );
				if( menu != null ) menu.dispose();
			}
			menuList = null;
		}
		if( menuItemsList != null ) {
			for( int i=0; i<menuItemsList.size(); i++) {
				MenuItem[] items= (MenuItem[])menuItemsList.get( i );
				if( items != null ) {
					for( int j=0; j<items.length; j++ ) {
						if( items[j] != null ) items[j].dispose();
					}
				}
			}
			menuItemsList = null;
		}
	} 

	private void enableMenuItems() {
		if( !isMailto() ) {
			// The servlet choice is enabled only for a J2EE project. The mailto menu has no
			// servlet item, so it is left alone.
			getMenu().getItem(INDEX_SERVLET).setEnabled( docUtil != null && docUtil.isJ2EEProject() ); // Servlet
		}
	}
	
	private Menu getMenu() {
		return (Menu)menuList.get( isMailto() ? 1 : 0 );
	}

	private MenuItem[] getMenuItems() {
		return (MenuItem[])menuItemsList.get( isMailto() ? 1 : 0 );
	}
	
	public boolean isMailto() {
		return URLUtil.getSchemeType( getString() ) == URLUtil.TYPE_MAILTO;
	}
	
	public void widgetSelected(SelectionEvent e) {
		// A button click pops up the menu just below the button: its location is shifted down by
		// the button height and converted from parent to display coordinates. Any other selection
		// comes from a menu item and goes to browse.
		if( e.widget == button ) {
			Point pt = button.getLocation();
			Rectangle r = button.getBounds();
			pt.y += r.height;
			pt = button.getParent().toDisplay( pt );
			getMenu().setLocation(pt.x, pt.y);
			enableMenuItems();
			getMenu().setVisible( true );
		}
		else {
			browse(e);
		}
	}
}
