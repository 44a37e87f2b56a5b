package com.ibm.etools.siteedit.sitetags.attrview.descriptor;

import com.ibm.etools.siteedit.sitetags.util.SiteTagStrings;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Maps each site tag name to the attribute names it accepts, for the "all attributes" view.
 */
public class NavTagAllDescriptor implements SiteTagStrings{		
	public static final String[] NAVBAR_ALL_ATTR = {"target", "group", "groupname", "navclass","navstyle", "spec", "topsibling", "uservalue", "label", "targetlevel", "onlychildren"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

	public static final String[] NAVTAB_ALL_ATTR = {"target", "group", "groupname", "navclass","navstyle", "spec", "topsibling", "uservalue", "label", "targetlevel", "onlychildren", "img", "imgsel"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
	
	public static final String[] NAVTRAIL_ALL_ATTR = {"target", "navclass","navstyle", "spec", "topsibling", "uservalue", "label", "start", "end", "separator"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
	
	public static final String[] NAVSITEMAP_ALL_ATTR = {"spec", "topsibling", "uservalue", "navstyle","navclass","targetlevel", "onlychildren"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	
	public static final String[] NAVMENU_ALL_ATTR = {"type", "styleClass", "keepSelection", "startLevel", "startGroup", "depth", "includeTop"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		
	private static Map attrMap = new HashMap(5);
	static{		
		attrMap.put("siteedit:navbar", NAVBAR_ALL_ATTR); //$NON-NLS-1$
		attrMap.put("siteedit:navtab", NAVTAB_ALL_ATTR); //$NON-NLS-1$
		attrMap.put("siteedit:navtrail", NAVTRAIL_ALL_ATTR); //$NON-NLS-1$		
		attrMap.put("siteedit:sitemap", NAVSITEMAP_ALL_ATTR); //$NON-NLS-1$
		attrMap.put("siteedit:navmenu", NAVMENU_ALL_ATTR);  //$NON-NLS-1$
	}

/**
 * Unknown or null tag names yield an empty array rather than null, so callers can iterate or take
 * the length without a check.
 */
public static final String[] findAllAttr(String navTagName){
		if(!attrMap.containsKey(navTagName))return new String[0];
		// The shared static array is returned, not a copy; a caller that writes into it changes
		// the list for every later lookup.
		return (String[])attrMap.get(navTagName);
	}

	/**
	 * A null node gives a null tag name, which falls through to the empty array.
	 */
	public static final String[] findAllAttr(Node node){

		String navTagName = NavTagPageSpecification.findTagName(node);
		return findAllAttr(navTagName);		
	}
	
	/**
	 * Zero for any tag name that is not registered.
	 */
	public static final int getAttrSize(String tagName){
		return NavTagAllDescriptor.findAllAttr(tagName).length;
	}
}
