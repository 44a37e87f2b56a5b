/*
 * Builds and hands out the plugin's icons. When the class loads, the static block resolves the
 * icons folder inside the plugin bundle. The descriptor and image fields are then filled in
 * textual order through create and getImageObject, and both turn a relative file name into a URL
 * with makeIconFileName. Descriptors made by create are also stored in the plugin's shared image
 * registry under their file name, so get can later return a registry-managed image for that name.
 * Images from getImageObject are kept only in their fields.
 */
package com.ibm.etools.webfacing;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebFacingImagePlugin {
    public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved");
    private final static String ICONS_FOLDER =  ((WebFacingPlugin)WebFacingPlugin.getPlugin()).getInstallLocation().concat("icons");
    /**
     * Java runs static initializers in textual order, so this null is assigned before the static
     * block below sets the real value; an initializer placed after the block would overwrite it.
     */
    private static URL fgIconBaseURL = null;
    /**
     * Images this registry builds from its descriptors are owned and disposed by the registry, not
     * by this class.
     */
    private static final ImageRegistry PLUGIN_REGISTRY =  (((AbstractUIPlugin)WebFacingPlugin.getPlugin()).getImageRegistry());

	    // base URL of the plugin's icons folder
	    static {
		    try {

			    // Resolves "icons/" against the bundle root entry, so "full/obj16/ddsfolder.gif"
			    // later becomes <bundle root>/icons/full/obj16/ddsfolder.gif. If this throws, the
			    // field stays null, and makeIconFileName then logs a warning and returns null for
			    // every icon.
			    fgIconBaseURL = new URL(WebFacingPlugin.getPlugin().getBundle().getEntry("/"), "icons/");
		    }
		    catch (MalformedURLException e) {
			    // do nothing
		    }
	    }

    public static final String FOLDER               = "folder.gif";
    public static final String PRJ13_FOLDER      = "projectv13_obj.gif"; 
    public static final String PRJ12_FOLDER      = "projectv12_obj.gif"; 
    public static final String STYLE_VIEW        = "style_view.gif";
    public static final String CODE400_IMAGE     = "code400.gif";
    public static final String CODEDSU_IMAGE     = "codedesigner.gif";
    public static final String BANNER_IMAGE_NAME = "form_banner.gif";
    public static final String WAR_EXPORT_WIZ_IMAGE = "warexport_wiz.gif";
    public static final String EAR_EXPORT_WIZ_IMAGE = "earpub_wiz.gif";


    public static final String UP_ARROW_NAME = "upArrow.gif";
    public static final String DOWN_ARROW_NAME = "downArrow.gif";


    // full/obj16
    public static final String STYLE_FOLDER         = "full/obj16/folderstyle.gif";
    public static final String STYLE_IMAGE          = "full/obj16/styleobject.gif";
    public static final String IBM_STYLE_IMAGE      = "full/obj16/ibmstyle.gif";
    public static final String USER_STYLE_IMAGE     = "full/obj16/userstyle.gif";
    public static final String DDS_FOLDER           = "full/obj16/ddsfolder.gif";
    public static final String DDS_IMAGE            = "full/obj16/ddsobject.gif";
    public static final String CL_FOLDER            = "full/obj16/clfolder.gif";
    public static final String CL_IMAGE             = "full/obj16/clobject.gif";
    public static final String RECORD_IMAGE         = "full/obj16/ddsrecord.gif"; 
    public static final String UIM_OBJECT 		    = "full/obj16/uimobject.gif";
    public static final String UIM_FOLDER		    = "full/obj16/uimfolder.gif";
    public static final String REFRESH_ICON         = "full/obj16/refresh.gif";

    // full/wizban
    public static final String NEW_PRJ_IMAGE = "full/wizban/createwebfacingprj_wiz.gif";
    public static final String NEW_STY_IMAGE = "full/wizban/createwebfacingstyle_wiz.gif";
    public static final String IMPORT_PRJ_IMAGE = "full/wizban/createwebfacingprj_import_wiz.gif";

    public static final String PREF_DIALOG_TITLE_NAME = "pref_dialog_title.gif";
    public static final String PREF_DIALOG_TITLE_ERROR_NAME = "title_error.gif";

    // Wizards
    public static final ImageDescriptor NEW_WZ = create(NEW_PRJ_IMAGE);
    /**
     * Each descriptor field registers its file name as a registry key at class load, so these
     * names can be passed to get; they depend on fgIconBaseURL, which the static block above has
     * already set.
     */
    public static final ImageDescriptor NEW_SWZ = create(NEW_STY_IMAGE);
    public static final ImageDescriptor MIGRATION_BANNER = create(IMPORT_PRJ_IMAGE);
    // DSU
    public static final ImageDescriptor CL_DESC  = create(CL_IMAGE);
    public static final ImageDescriptor CLF_DESC = create(CL_FOLDER);
    public static final ImageDescriptor DD_DESC  = create(DDS_IMAGE);
    public static final ImageDescriptor DDF_DESC = create(DDS_FOLDER);
    public static final ImageDescriptor FO_DESC  = create(FOLDER);
    public static final ImageDescriptor RE_DESC  = create(RECORD_IMAGE);
    // Style
    public static final ImageDescriptor ST_DESC  = create(STYLE_IMAGE);
    public static final ImageDescriptor STF_DESC = create(STYLE_FOLDER);
    public static final ImageDescriptor IBM_ST_DESC = create(IBM_STYLE_IMAGE);
    public static final ImageDescriptor USER_ST_DESC = create(USER_STYLE_IMAGE);
    // UIM
    public static final ImageDescriptor UI_DESC  = create(UIM_OBJECT);
    public static final ImageDescriptor UIF_DESC = create(UIM_FOLDER);
    // utility
    public static final ImageDescriptor REFRESH_DESC = create(REFRESH_ICON);
    // external
    public static final ImageDescriptor C4_DESC = create(CODE400_IMAGE);
    public static final ImageDescriptor CD_DESC = create(CODEDSU_IMAGE);
    public static final ImageDescriptor CP13_DESC = create(PRJ13_FOLDER);  
    public static final ImageDescriptor CP12_DESC = create(PRJ12_FOLDER);
    // view
    public static final ImageDescriptor STYLEVIEW_DESC = create(STYLE_VIEW);
    
    // Others
    public static final Image BANNER_IMAGE = getImageObject(BANNER_IMAGE_NAME);
    /**
     * These images are built directly, not through the registry, so the registry never disposes of
     * them.
     */
    public static final Image PREF_DIALOG_TITLE_IMAGE = getImageObject(PREF_DIALOG_TITLE_NAME);
    public static final Image PREF_DIALOG_TITLE_ERROR_IMAGE = getImageObject(PREF_DIALOG_TITLE_ERROR_NAME);

    public static final Image UPARROW_IMAGE = getImageObject(UP_ARROW_NAME);
    public static final Image DOWNARROW_IMAGE = getImageObject(DOWN_ARROW_NAME);

	/**
	 * Creates an image descriptor for the given icon file and stores it in
	 * the plugin's image registry under the file name.
	 * 
	 * @param a_filename icon path relative to the icons folder
	 * @return ImageDescriptor the created descriptor
	 */
	public static ImageDescriptor create(String a_filename) {
        // The registry rejects a key that is already present, so calling create again with a name
        // already used by a descriptor field above throws instead of replacing it.
        ImageDescriptor imageDesc = ImageDescriptor.createFromURL(makeIconFileName(a_filename));
        PLUGIN_REGISTRY.put(a_filename, imageDesc);
        return imageDesc;
	}

	/**
	 * Returns the registry image for a name given earlier to create, such as DDS_IMAGE; the
	 * registry builds it from the descriptor on first request and keeps it, and an unregistered
	 * key yields null.
	 */
	public static Image get(String key) {
		return PLUGIN_REGISTRY.get(key);
	}

    /**
     * @param iconName
     * @return Image
     */
    public static Image getImageObject(String iconName) {        
        // Each call makes a new Image that the caller must dispose; passing true makes JFace
        // return a default image instead of null when the file cannot be loaded.
        return ImageDescriptor.createFromURL(makeIconFileName(iconName)).createImage(true);
    }

    /**
     * Does nothing; the images are created when the class is loaded.
     */
    public static void initialize() {
    }
    
    /**
     * Resolves name against the icons base URL, so "upArrow.gif" becomes <base>/icons/upArrow.gif.
     * On any failure, including a null base, it logs a warning and returns null, which create and
     * getImageObject pass straight to ImageDescriptor.createFromURL.
     */
    public static URL makeIconFileName(String name) {
        URL iconsURL = null;
        try {
            iconsURL = new URL(fgIconBaseURL, name);
        }
        catch (Exception e) {
            WFTrace.logWarning("Image Plugin Exception= "+e.getMessage());
        }
        return iconsURL;
    }      
}
