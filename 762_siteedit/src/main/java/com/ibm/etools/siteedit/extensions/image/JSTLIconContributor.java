/*
 * Supplies palette icons for the siteedit tag library's comment elements. Each is looked up by an
 * id made of the core plugin's bundle symbolic name, a dot and the tag name. A static block fills
 * the id-to-file map and the set of ids without an end icon once, when the class loads. Both icon
 * methods find the file in the designer plugin's default comment element folder and turn its file
 * URL into an image descriptor. Unknown or null ids give null.
 */
package com.ibm.etools.siteedit.extensions.image;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.webedit.render.commentelement.IconContributor;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

/**
 * A contributor to provide the icons to use by the comment element.
 * These icons are provided for the siteedit tags. And 
 * the icons are added into the directory of siteedit as the default
 * icons for the comment element.
 */
public class JSTLIconContributor implements IconContributor {
	/**
	 * Folder, relative to the designer plugin bundle, that holds the icon files named in idMap.
	 */
	private static final String DEFAULT_CMTELM = "icons/full/cmtelm/";
	//resource store
	private static String idHeader = null;
	private static Map idMap = null;
	private static Set noEndSet = null;

	static {
		Bundle bundle = SiteCorePlugin.getDefault().getBundle();
		// Ids carry the core plugin's symbolic name, while the icon files are loaded from the
		// designer plugin's bundle.
		idHeader = bundle.getSymbolicName() + ".";
		
		idMap = new HashMap(8);
		//SiteEdit tag library tags
		idMap.put(idHeader + "siteedit:out","se_out_pal.gif");
		idMap.put(idHeader + "siteedit:forEach","se_loop_pal.gif");
		idMap.put(idHeader + "siteedit:if","se_if_pal.gif");
		idMap.put(idHeader + "siteedit:choose","se_choose_pal.gif");
		idMap.put(idHeader + "siteedit:when","se_when_pal.gif");
		idMap.put(idHeader + "siteedit:otherwise","se_othwse_pal.gif");
		idMap.put(idHeader + "siteedit:set","se_set_pal.gif");
		idMap.put(idHeader + "siteedit:remove","se_remove_pal.gif");
		
		// These three tags get only a start icon, so getEndIcon returns null for them.
		noEndSet = new HashSet(3);
		noEndSet.add(idHeader + "siteedit:out");
		noEndSet.add(idHeader + "siteedit:set");
		noEndSet.add(idHeader + "siteedit:remove");
	}

	/**
	 * @see com.ibm.etools.webedit.render.commentelement.IconContributor#getStartIcon(java.lang.String, java.util.Map)
	 */
	public ImageDescriptor getStartIcon(String id, Map attributes) {
		if (id == null) return null;
		String iconKey = (String) idMap.get(id);
		if( iconKey != null ) {
			ImageDescriptor image = getInternalDefaultCmtElmImage(iconKey);
			return image;
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.webedit.render.commentelement.IconContributor#getEndIcon(java.lang.String, java.util.Map)
	 */
	public ImageDescriptor getEndIcon(String id, Map attributes) {
		if (id == null) return null;
		String iconKey = (String) idMap.get(id);
		// For example, the id for siteedit:forEach gives se_loop_pal.gif at both ends, while the
		// id for siteedit:out gets its icon only at the start.
		if( iconKey != null && !noEndSet.contains(id) ) {
			ImageDescriptor image = getInternalDefaultCmtElmImage(iconKey);
			return image;
		}
		return null;
	}

	/**
	* get the file path of the default comment element images
	*/
	private static URL getInternalDefaultCmtElmPath(String fileName){
		URL url = null;
		IPath defaultNavSpec = new Path(DEFAULT_CMTELM).append(fileName);
		Bundle bundle = SiteDesignerPlugin.getDefault().getBundle();
		url = FileLocator.find(bundle, defaultNavSpec, null);
		
		if (url == null) return null;
		
		try {
			// Converts the bundle URL to a local file URL; if that fails, the caller gets null
			// instead of an exception.
			url = FileLocator.toFileURL(url);
		} 
		catch (IOException e) {
			return null;
		}
		return url;
	}
	
	private static ImageDescriptor getInternalDefaultCmtElmImage(String fileName){
		URL url = getInternalDefaultCmtElmPath(fileName);
		ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
		return imageDescriptor;
	}
}
