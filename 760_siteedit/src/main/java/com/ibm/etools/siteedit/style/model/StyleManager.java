/*
 * Parses the style file at a path into a StyleModel and answers lookups on it by background image.
 * getPageOf searches depth-first, each component before its children, and returns the first PAGE
 * whose background image equals the argument, or null. getParentOf returns that page's direct
 * parent only when it is also a page. getHomeOf climbs parent links until the next parent is the
 * STYLE root.
 */
package com.ibm.etools.siteedit.style.model;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.util.SiteParseUtil;

import java.util.Iterator;

public class StyleManager {

private StyleModel siteModel = null;

public StyleManager(String path) throws Exception{
	SiteParseUtil parse = null;
	
	parse =new SiteParseUtil(path);

	try {
		siteModel = StyleMaker.createStyle(parse.getDocument());
	} catch(Exception e) {
		// Errors while building the model are rethrown as ParsingException carrying only the
		// message; errors from the SiteParseUtil constructor propagate unchanged.
		throw new ParsingException(e.getMessage());	
	}
}

public PropModel getHomeOf(String bgimage){

	PropModel von = getPageOf(bgimage);
	PropModel home = von;
	while (true) {
		if (getParent(von).getType() == StyleComponent.STYLE) {
			home = von;
			break;
		}
		von = (PropModel )getParent(von);
	}
	return home;
}

private StyleComponent getParent(PropModel comp) {
	return comp.getParent(); 
}

public PropModel getParentOf(String bgimage){

	PropModel von = getPageOf(bgimage);

	if (getParent(von).getType() == StyleComponent.PAGE) {
		return (PropModel )getParent(von);
	} else {
			return null;
	}
}
public PropModel getPageOf(String bgimage){
	Iterator iter = siteModel.iterator();
	PropModel page = null;
	while (iter.hasNext()) {
		StyleComponent comp = (StyleComponent )iter.next();
		if (comp.getType() == StyleComponent.PAGE) {
			PropModel tmpPage = (PropModel)comp;
			String tempimage = tmpPage.getBGImage();
			// Matching uses equals, so the comparison is exact and case-sensitive.
			if (tempimage.equals(bgimage)) {
				return tmpPage;
			}
		}

		// inspect comp's children
		page = findPageFromChildren(bgimage,comp);
		if (page != null) {
			return page;
		}
	}
	return null;
}

private PropModel findPageFromChildren(String bgimage, StyleComponent comp){
	// inspect comp's children
	Iterator iter2 = comp.iterator();
	PropModel page = null;
	while (iter2.hasNext()) {
		StyleComponent child = (StyleComponent )iter2.next();
		if (child.getType() == StyleComponent.PAGE) {
			PropModel tmpPage = (PropModel)child;
			String tempimage = tmpPage.getBGImage();
			if (tempimage.equals(bgimage)) {
				return tmpPage;
			}
		}
		page = findPageFromChildren(bgimage,child);
		if (page != null) {
			return page;
		}
	}
	return null;
}

}
