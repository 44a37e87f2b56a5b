package com.ibm.etools.portal.internal.palette;

import org.eclipse.gef.palette.PaletteRoot;

public class PaletteUtil {
	
	/**
	 * Request type used for creation from the palette.
	 */
	public interface PaletteRequestConstants {
		String REQ_PALETTE_CREATE = "create from palette"; //$NON-NLS-1$
	}
	/**
	 * Element and attribute names read from the palette extension point.
	 */
	public interface NAMES {
		public static final String EXTENSION_POINT_ID = "PortalPaletteContributions";
		public static final String ID = "id";
		public static final String ACTIONCONTRIBUTOR = "actionContributor";
		public static final String FEEDBACKCONTRIBUTOR = "feedbackContributor";
		public static final String CLASS = "class";
		public static final String LABEL = "label";
		public static final String ICON_SMALL = "iconSmall";
		public static final String ICON_LARGE = "iconLarge";
		public static final String DESCRIPTION = "description";
		public static final String CATEGORY = "category";
		public static final String VISIBLE = "visible";
		public static final String TAGLIB_URI = "taglibUri";
		public static final String ATTRIBUTE = "attribute";
		public static final String TAGNAME = "tagname";
		public static final String ACTIONCLASS="actionclass";
		public static final String CONTRIBUTOR="contributor";
		public static final String ACTIONID="actionid";
		public static final String DROPONLY="droponly";
		
        public static final String PROPERTY="property";
        public static final String ATTR_NAME="attrname";
        public static final String ATTR_VALUE="attrvalue";        
	}
	
	
	
	/**
	 * Returns a newly generated PaletteRoot which has Palette loaded into it.
	 * A new one is generated on the first call to this method.  Subsequent calls
	 * will return the same PaletteRoot object.
	 * @return the loaded and created PaletteRoot
	 */
	protected static PaletteRoot paletteRoot;
	/**
	 * Built once, on the first call, from the loader's categories, with no locking; later calls
	 * return the same root even if the definitions change.
	 */
	public static PaletteRoot getPaletteRoot() {
		if (paletteRoot == null) {
			PaletteLoader loader = PaletteLoader.getInstance();
			loader.load();
			paletteRoot = new PaletteRoot();
			paletteRoot.addAll(loader.getCategories());
		}
		
		return paletteRoot;
	}
}
