/*
 * A table element that pairs a style name with the directory it was found in. getImage picks the
 * built-in or the user icon by asking StyleUtil.isIBMStyle. The first defined element type whose
 * style template path equals this folder's directory, ignoring case, then supplies its own icon
 * instead.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

public class StylesFolder implements IAdaptable{
	public static final String copyRight = new String(
	"(C) Copyright Example Vendor 2002-2004 all rights reserved");
	
	private String name = null;
	private String styleDirectory = null;
	
	public StylesFolder() {
		super();
	}
	public StylesFolder(String folderName, String _styleDir) {
		super();
		name = folderName;
		styleDirectory = _styleDir;
	}
	
	/**
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		// Offers no adapters; it returns null for every class.
		return null;
	}

	public String getName() {
		return name;
	}

	public Image getImage() {
		Image image = null;
		if (StyleUtil.isIBMStyle(name)) {
			image = WebFacingImagePlugin.get("full/obj16/ibmstyle.gif");
		} else {
			image = WebFacingImagePlugin.get("full/obj16/userstyle.gif");
		}

		boolean found = false;
		IDefinedElementType elementType = null;
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType)types.elementAt(i);
			// A null styleDirectory never matches, because equalsIgnoreCase returns false for
			// null.
			if (elementType.getStyleTemplatePath().equalsIgnoreCase(getStyleDirectory())) {
				if (StyleUtil.isIBMStyle(name)) {
					image = elementType.getIBMStyleImageForElement(0);
				} else {
					image = elementType.getUserStyleImageForElement(0);
				}
				found = true;
			}
		}
		
		return image;
	}
	public String getStyleDirectory() {
		return styleDirectory;
	}

}
