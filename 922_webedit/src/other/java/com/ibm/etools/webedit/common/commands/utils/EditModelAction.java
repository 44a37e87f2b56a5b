/*
 * Copies and removes attributes between two elements for editing commands. One copyAttribute
 * filters each attribute by whether the edit-model query reports it, or its value, as available on
 * both elements. The other copies all but an excluded list and can move them. removeAttribute
 * strips from one element every attribute name present on another, and each method returns without
 * change when either element is null.
 */
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Helper class used by commands.
 *
 */
public class EditModelAction {
	/**
	 * With onlyNotAltOfImg false every attribute is copied; when true, an attribute is copied only
	 * if its availability on src and dst is the same, judged by its value when it has one.
	 */
	public void copyAttribute(Element src, Element dst, boolean onlyNotAltOfImg) {
		if(src == null || dst == null)
			return;
		NamedNodeMap attrs = src.getAttributes();
		EditModelQuery  emquery = EditQueryUtil.getEditQuery(src);
		// Nothing is copied when no query is found for src.
		if(emquery == null)
			return;
		for(int i=0;i<attrs.getLength();i++) {
			Attr attr = (Attr) attrs.item(i);
			String attrname = attr.getName();
			String value = attr.getValue();
			if(attrname == null)
				continue;
			
			// copy only when the availability on the source matches the availability on the destination
			if(!onlyNotAltOfImg ||
				((value != null)
					? (emquery.isAttributeValueAvailable(src, attrname, value) == emquery.isAttributeValueAvailable(dst, attrname, value))
					: (emquery.isAttributeAvailable(src, attrname) == emquery.isAttributeAvailable(dst, attrname))))
				dst.setAttribute(attrname,value);
		}
	}
	public void copyAttribute(Element src, Element dst, boolean delete, String[] excludeAttrs) {
		if(src == null || dst == null)
			return;
		NamedNodeMap attrs = src.getAttributes();
		for(int i=0;i<attrs.getLength();i++) {
			Attr attr = (Attr) attrs.item(i);
			String attrname = attr.getName();
			String value = attr.getValue();
			if(attrname == null)
				continue;
			boolean exclude = false;
			if(excludeAttrs != null && excludeAttrs.length > 0){
				for(int j=0;j<excludeAttrs.length;j++){
					// Names match the exclude list case-insensitively, so "ID" excludes "id".
					if(excludeAttrs[j].equalsIgnoreCase(attrname)){
						exclude = true;
						break;
					}
				}
			}	
			if(!exclude) {
				dst.setAttribute(attrname,value);
				// With delete set, the attribute moves from src to dst instead of being copied.
				if(delete)
					src.removeAttribute(attrname);
			}
		}
	}
	
	public void removeAttribute(Element srcElement, Element target) {
		
		if(srcElement == null || target == null)
			return;
	
		NamedNodeMap attrs = target.getAttributes();
		
		// Only the names from target are used; their values play no part.
		for(int i=0;i<attrs.getLength();i++) 
			srcElement.removeAttribute(((Attr) attrs.item(i)).getName());
	}

}
