package com.ibm.etools.siteedit.extensions.utils;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Register reader used for getting the information from extension point - NavActionUtil
 * We associate each util class with one item element. As a result, each item element must include one class attribute.
 */
public class NavUtilRegistryReader {

	/**
	 * The unique id for the NavActionUtil extension point
	 */
	private final String EXTENSION_ID = "NavActionUtil";//$NON-NLS-1$

	/**
	 * The item element in the NavActionUtil extension point
	 */
	private final String ELE_ITEM = "item";//$NON-NLS-1$

	/**
	 * The label attribute in the item element in the NavActionUtil extension point
	 */
	private final String ATT_LABEL = "label";//$NON-NLS-1$

	/**
	 * The tagname attribute in the item element in the NavActionUtil extension point
	 */
	private final String ATT_TAGNAME = "tagname";//$NON-NLS-1$

	/**
	 * The class attribute in the item element in the NavActionUtil extension point
	 */
	private final String ATT_CLASS = "class";//$NON-NLS-1$

	/**
	 * The id attribute in the item element in the NavActionUtil extension point
	 */
	private final String ATT_ID = "id";//$NON-NLS-1$

	/**
	 * The list for NavUtilItem used for output
	 */
	private List itemList = null;

	/**
	 * Output all the util items registered at the extension point
	 * @return the registered util items
	 */
	public NavUtilItem[] getItems( ) {
		// A fresh list on each call, so items are read again from the registry and no calls share
		// a result.
		itemList = new ArrayList( 0 );
		readRegistry( EXTENSION_ID );
		return( NavUtilItem[] )itemList.toArray( new NavUtilItem[itemList.size()] );
	}

	/**
	 * Read all the elements from registry list and add them into the itemList
	 * @param extension_id
	 */
	private void readRegistry( String extension_id ) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint( SiteDesignerPlugin.PLUGIN_ID, extension_id );
		// Returns an empty array when the extension point is not declared.
		if( extensionPoint == null ) {
			return;
		}
		IExtension extensions[] = extensionPoint.getExtensions();

		for( int i = 0; i < extensions.length; i++ ) {
			IConfigurationElement elements[] = extensions[i].getConfigurationElements();
			for( int j = 0; j < elements.length; j++ ) {
				if( elements[j].getName().equals( ELE_ITEM ) ) {
					getUtilItem( elements[j] );
				}
			}
		}
	}

	/**
	 * Parser target elments and fill the NavActionUtil value object.
	 * The target element must included the attributes - id, label, tagname and class
	 * @param element
	 */
	protected void getUtilItem( IConfigurationElement element ) {
		if( !element.getName().equals( ELE_ITEM ) ) {
			return;
		}
		String item_id = element.getAttribute( ATT_ID );
		String item_label = element.getAttribute( ATT_LABEL );
		String item_tagname = element.getAttribute( ATT_TAGNAME );
		// Items missing id, label or tagname are skipped without logging. The id is checked but
		// not stored.
		if (item_id == null || item_label == null || item_tagname == null ) {
			return;
		}
		
		Object obj = null;
		try {
			obj = element.createExecutableExtension( ATT_CLASS );
		}
		catch( CoreException e ) {
			// A class that cannot be loaded is logged and the item skipped; the other items are
			// still read.
			Logger.log( e );
		}

		if( obj == null || !( obj instanceof INavActionUtil ) ) {
			return;
		}
		// uri and prefix come from the util instance, not from the extension markup.
		String uri = ( ( INavActionUtil ) obj ).getTaglibUri();
		String prefix = ( ( INavActionUtil ) obj ).getDefaultPrefix();
		NavUtilItem item = new NavUtilItem( item_label, uri, prefix, item_tagname, ( INavActionUtil ) obj );
		itemList.add( item );
	}
}
