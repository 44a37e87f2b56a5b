/*
 * Decides whether the editor may create an item from an element by reading the tag-type attribute
 * of its first drop-info descendant. Behavior tags are refused and every other tag type is
 * allowed.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.model.TagTypeType;
import com.ibm.xwt.dde.customization.ICustomCanCreateObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;

public class CanCreateBasedOnDropInfoTagTypeCustomization implements
		ICustomCanCreateObject {

	public boolean canCreate(Element element, IEditorPart part) {
		 Element dropInfo = (Element) element.getElementsByTagName("drop-info").item(0);
		 if (TagTypeType.BEHAVIOR.getName().equals(dropInfo.getAttribute("tag-type"))) {
			 return false;
		 } else {
			 return true;
		 }
	}
}
