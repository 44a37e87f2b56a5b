/*
 * Maps the icon path constants to SWT images that are created on first request and cached in
 * static fields. getImage compares the requested name, ignoring case, against each path constant.
 * On the first hit it builds the image from VARPGPlugin.getPlugin().getImageObject and stores it,
 * and later calls return the same cached object. dispose releases whatever images have been
 * created, and VARPGPlugin.stop calls it when the plug-in shuts down.
 */
package com.ibm.etools.iseries.varpg;

import org.eclipse.swt.graphics.Image;

public class Constants  
{

    /**
     * Each ICON_ path is relative to the plug-in's icons folder, because makeIconFileName resolves
     * it against the bundle entry "/icons/". These fields are public and not final, so reassigning
     * one changes both what getImage matches and which file it loads.
     */
    public static String ICON_REFRESH="full/clcl16/refresh.gif";
    
    public static  String ICON_NEWFOLDER = "full/clcl16/newfolder.gif";
    
    public static  String ICON_FOLDER = "full/clcl16/folder.gif";
    
    public static  String ICON_PRJFOLDER = "full/clcl16/prjfolder.gif";
    
    public static  String ICON_VARPG = "full/clcl16/varpg.gif";
    
    public static  String ICON_SEARCH = "full/clcl16/search.gif";
    
    public static  String ICON_NEWGUIPRJ = "full/clcl16/new_gui_project.gif";
    
    public static  String ICON_NEWNONGUI = "full/clcl16/new_nongui_project.gif";
    
    private static  Image refresh;
	
	private static  Image newfolder;
	
	private static  Image folder;
		
	private static  Image prjfolder;
	
	private static  Image varpg;
	
	private static  Image search;
	
	private static  Image guiproject;
	
	private static  Image nonguiproject;


	/**
	 * Returns the cached image for a matching constant, building it on the first hit. For example,
	 * "FULL/CLCL16/FOLDER.GIF" matches ICON_FOLDER because of equalsIgnoreCase. createImage(true)
	 * asks JFace for its default missing image if the file cannot be loaded. A null name throws
	 * NullPointerException at the first comparison.
	 */
	public static Image getImage(String name) 
	{

        if (name.equalsIgnoreCase(ICON_REFRESH))
        {
            if (refresh == null)
            {
                refresh = VARPGPlugin.getPlugin().getImageObject(ICON_REFRESH).createImage(true);
            }
            return refresh;
        }
        
        if (name.equalsIgnoreCase(ICON_NEWFOLDER))
        {
            if (newfolder == null)
            {
                newfolder = VARPGPlugin.getPlugin().getImageObject(ICON_NEWFOLDER).createImage(true);
            }
            return newfolder;
        }
        	
        if (name.equalsIgnoreCase(ICON_FOLDER))
        {
            if (folder == null)
            {
                folder = VARPGPlugin.getPlugin().getImageObject(ICON_FOLDER).createImage(true);
            }
            return folder;
        }

        if (name.equalsIgnoreCase(ICON_PRJFOLDER))
        {
            if (prjfolder == null)
            {
                prjfolder = VARPGPlugin.getPlugin().getImageObject(ICON_PRJFOLDER).createImage(true);
            }
            return prjfolder;
        }
 
        if (name.equalsIgnoreCase(ICON_VARPG))
        {
            if (varpg == null)
            {
                varpg = VARPGPlugin.getPlugin().getImageObject(ICON_VARPG).createImage(true);
            }
            return varpg;
        }

        if (name.equalsIgnoreCase(ICON_SEARCH))
        {
            if (search == null)
            {
                search = VARPGPlugin.getPlugin().getImageObject(ICON_SEARCH).createImage(true);
            }
            return search;
        }

        if (name.equalsIgnoreCase(ICON_NEWGUIPRJ))
        {
            if (guiproject == null)
            {
                guiproject = VARPGPlugin.getPlugin().getImageObject(ICON_NEWGUIPRJ).createImage(true);
           }
            return guiproject;
        }

        if (name.equalsIgnoreCase(ICON_NEWNONGUI))
        {
            if (nonguiproject == null)
            {
                nonguiproject = VARPGPlugin.getPlugin().getImageObject(ICON_NEWNONGUI).createImage(true);
            }
            return nonguiproject;
        }
		// Any name that matches no icon constant gets null, so callers must check the result.
		return null;
	}

	/**
	 * Disposes each image that getImage has created so far; icons that were never requested are
	 * still null and are skipped.
	 */
	public static void dispose() 
	{
        if (folder != null)
            folder.dispose();
        
		if (newfolder != null)
		    newfolder.dispose();
	
		if (prjfolder != null)
		    prjfolder.dispose();
		
		if (refresh != null)
	        refresh.dispose();
	    
	    if (varpg != null)
	        varpg.dispose();
	    
	    if (search != null)
            search.dispose();
        
        if (guiproject != null)
            guiproject.dispose();
        
        if (nonguiproject != null)
            nonguiproject.dispose();
	}
}
