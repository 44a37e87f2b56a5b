/*
 * Static helpers that list and classify style folders. Styles come from two sources: the folders
 * directly under the plugin's styles directory, and the styles reported by each IAddStylesAction
 * extension from ExtensionPointManager. isIBMStyle classifies a name by testing the fixed
 * StyleComposite list, then the two names isWebSiteDesignerFolder matches, then each extension in
 * turn. The three string constants choose which folders getWebFacingCompleteStyles returns.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAddStylesAction;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.ui.StyleComposite;

import java.io.File;
import java.util.Vector;

public class StyleUtil {
	public static final String copyRight = new String(
			"(C) Copyright Example Vendor 2004 all rights reserved");

	public static final String ALL_STYLES = "ALL_STYLES";

	public static final String ONLY_IBM_STYLES = "IBM_STYLES";

	public static final String ONLY_USER_STYLES = "USER_STYLES";

	/**
	 * Returns the names of the subdirectories of the styles directory, filtered by styleType;
	 * plain files are skipped. An unrecognised styleType gives an empty Vector. Any exception
	 * while listing is logged, and the names collected up to that point are returned.
	 */
	public static Vector getWebFacingCompleteStyles(String styleType) {
		Vector v = new Vector();

		try {

			File[] potentialStyles;
			// get the root style path
			String stylesFolder = WebFacingPlugin.getPlugin()
					.getStylesDirectory();
			File f = new File(stylesFolder);
			potentialStyles = f.listFiles();
			String name = null;
			for (int i = 0; i < potentialStyles.length; i++) {
				if (potentialStyles[i].isDirectory()) {
					name = potentialStyles[i].getName();
					if (styleType.equals(ALL_STYLES))
						v.addElement(name);
					else if (styleType.equals(ONLY_USER_STYLES)) {
						if (!isIBMStyle(name)) {
							v.addElement(name);
						}
					} else if (styleType.equals(ONLY_IBM_STYLES)) {
						if (isIBMStyle(name)) {
							v.addElement(name);
						}
					}
				}
			}

		} catch (Exception e) {
			WFTrace.logError("GetWebFacingCompleteStyles()", e);
		}
		return v;

	}

	/**
	 * The fixed list is compared without regard to case. Extensions are asked in order until one
	 * answers true, and none is asked once found is already true.
	 */
	public static boolean isIBMStyle(String styleName) {
		boolean found = false;
		for (int i = 0; i < StyleComposite.IBM_STYLES.length && !found; i++) {
			if (styleName.equalsIgnoreCase(StyleComposite.IBM_STYLES[i])) {
				found = true;
			}
		}
		if (!found) {
			// Setting found here keeps the extension loop below from running for these two names.
			if (isWebSiteDesignerFolder(styleName))
				found = true;

			Vector addIBMStylesAction = ExtensionPointManager.getInstance()
					.getAddStylesActionExtension();
			for (int i = 0; i < addIBMStylesAction.size() && !found; i++) {
				IAddStylesAction stylesAction = (IAddStylesAction) addIBMStylesAction
						.elementAt(i);
				found = stylesAction.isIBMStyle(styleName);
			}

		}
		return found;
	}

	/**
	 * The comparison is case-sensitive, so Website does not match.
	 */
	public static boolean isWebSiteDesignerFolder(String styleName) {
		if (styleName.equals("website") || styleName.equals("website_config")) {
			return true;
		}
		return false;
	}

	/**
	 * Looks first for a case-insensitive match among all local style folders, then asks each
	 * extension's styleExists until one answers true.
	 */
	public static boolean styleExists(String styleName) {
		boolean found = false;

		Vector completeStyles = getWebFacingCompleteStyles(StyleUtil.ALL_STYLES);
		for (int i = 0; i < completeStyles.size() && !found; i++) {
			String name = (String) completeStyles.elementAt(i);
			if (styleName.equalsIgnoreCase(name)) {
				found = true;
				break;
			}
		}
		if (!found) {
			Vector addIBMStylesAction = ExtensionPointManager.getInstance()
					.getAddStylesActionExtension();
			for (int i = 0; i < addIBMStylesAction.size() && !found; i++) {
				IAddStylesAction stylesAction = (IAddStylesAction) addIBMStylesAction
						.elementAt(i);
				found = stylesAction.styleExists(styleName);
			}

		}
		return found;
	}

	/**
	 * Get the user styles, dont go into ext
	 */

	public static Vector getUserStyles(String stylesDir) {
		// Unlike getWebFacingCompleteStyles, this takes the directory as a parameter and never
		// asks extensions for their style lists, although isIBMStyle still consults them when
		// classifying each name.
		Vector v = new Vector();
		File[] potentialStyles;

		File f = new File(stylesDir);
		potentialStyles = f.listFiles();
		String name = null;
		for (int i = 0; i < potentialStyles.length; i++) {
			if (potentialStyles[i].isDirectory()) {
				name = potentialStyles[i].getName();
				if (!isIBMStyle(name)) {
					v.addElement(name);
				}
			}
		}
		return v;
	}

	/**
	 * Get the styles of the given type, including those contributed by
	 * extensions.
	 */
	public static Vector getCompleteStyles(String getType) {
		// Local folders come first, followed by each extension's styles in the order the extension
		// Vector lists them; duplicate names are kept.
		Vector v = StyleUtil.getWebFacingCompleteStyles(getType);
		Vector addIBMStylesAction = ExtensionPointManager.getInstance()
				.getAddStylesActionExtension();
		for (int i = 0; i < addIBMStylesAction.size(); i++) {
			IAddStylesAction stylesAction = (IAddStylesAction) addIBMStylesAction
					.elementAt(i);
			Vector vExt = stylesAction.getCompleteStyles(getType);
			for (int j = 0; j < vExt.size(); j++) {
				v.addElement(vExt.elementAt(j));
			}
		}

		return v;
	}
	
	
	/**
	 * Retreive the location of the styles directory for the defined element
	 * type.  If 'definedElementType' is null or it does not match one of the registered
	 * defined element types, the default style root directory will be returned.
	 * 
	 * @param definedElementType target defined element type
	 * 
	 * @return path of the style root directory
	 */
	public static String getStyleDirectory(String definedElementType) {
		String stylePath = WebFacingPlugin.getPlugin().getStylesDirectory();
		
		if (definedElementType == null)
			return stylePath;
		
		IDefinedElementType elementType = null;
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		// The first type whose project type matches without regard to case wins, and its style
		// template path replaces the default.
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType)types.elementAt(i);
			if (elementType.getProjectType().equalsIgnoreCase(definedElementType)) {
				found = true;
				stylePath = elementType.getStyleTemplatePath();
			}
		}
		
		return stylePath;
	}
	

}
