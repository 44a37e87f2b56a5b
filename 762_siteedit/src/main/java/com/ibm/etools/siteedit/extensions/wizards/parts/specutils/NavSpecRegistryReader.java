/*
 * Builds the list of navigation sample items for one navigation spec id and spec type from the
 * "navSpecSamples" extension point of the site designer plugin. getSampleItemList stores the id
 * and type in fields, then readRegistry walks every configuration element and hands "folder"
 * elements to readFolderElement and "file" elements to readFileElement. Both resolve their path
 * through getLocation, which looks for a locale-specific copy first, and add NavSpecSampleItem
 * objects to the shared itemList. A folder element can end the walk early by returning true, so
 * the order of extensions and elements decides which samples appear.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.siteedit.util.SiteTagObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class NavSpecRegistryReader {

    public static final String NAVSPEC_SAMPLE = "navSpecSamples";

    public static final String ELE_FOLDER = "folder";


    public static final String ELE_FILE = "file";

    public static final String ATT_ID = "id";

    public static final String ATT_PATH = "path";

    public static final String ATT_IMGPATH = "imagePath";

    private static final String NL_KEY = "$nl$";

    private static final String DOT = ".";

    private static final String HTML = "html";

    private static final String HTM = "htm";

    private static final String JSP = "jsp";

    private static final String CSS = "css";

    private static final String GIF_EXT = "gif";

	/**
	 * Items gathered during the current getSampleItemList call; a new list is made at each call,
	 * so earlier results are never mixed in.
	 */
	private List itemList;

    /**
     * Spec id and type of the current call, read by readFolderElement and isValidFileName instead
     * of being passed as parameters, so they must be set before readRegistry runs.
     */
    private String id;
	
	private int specType;


    
    /**
     * Resets the per-call state and fills itemList by scanning the registry; the list returned is
     * the same object the reader filled, not a copy.
     */
    public List getSampleItemList(String id, int specType) {
        this.id = id;
		this.specType = specType;
        itemList = new ArrayList();
        readRegistry(NAVSPEC_SAMPLE);
        return itemList;
    }

    /**
     * Resolves a bundle-relative path with locale fallback: the path is prefixed with $nl$, and
     * FileLocator substitutes the override value for it. With default locale "en_US" it tries
     * "en_US", then "en", then the bare path without the $nl$ segment; it returns null if none
     * exists.
     */
    private static IPath getLocation(IPath relativePath) {
        Map override = new HashMap(1);
        IPath defaultSample = new Path(NL_KEY).append(relativePath);
        String localeString = Locale.getDefault().toString();
        URL url = null;

        Bundle bundle = SiteDesignerPlugin.getDefault().getBundle();
        while (localeString.length() > 0) {
            override.put(NL_KEY, localeString);
            url = FileLocator.find(bundle, defaultSample, override);
            if (url != null) {
                break;
            } else {
                // Strips the last "_" part, so "en_US" becomes "en" and "en" becomes "", which
                // ends the loop.
                int i = localeString.lastIndexOf('_');
                if (i < 0) {
                    localeString = "";
                } else {
                    localeString = localeString.substring(0, i);
                }
            }
        }
        if (url == null) {
            // Drops the leading $nl$ segment to look up the locale-neutral copy.
            url = FileLocator.find(bundle, defaultSample.removeFirstSegments(1), null);
            if (url == null)
                return null;
        }

        // Only the file part of the found URL is kept, which is what getResourceURL and
        // getResourcePath later resolve against.
        return  new Path(url.getFile());
    }


    /**
     * Adds a single sample file entry; the local id is only checked for null, while the file-type
     * filter in isValidFileName uses the id field of the current call.
     */
    protected void readFileElement(IConfigurationElement element) {
        if (!element.getName().equals(ELE_FILE)) {
            return;
        }
        String id = element.getAttribute(ATT_ID);
        String descriptor = element.getDeclaringExtension().getNamespaceIdentifier();
        String path = element.getAttribute(ATT_PATH);

        if (id == null || descriptor == null || path == null) {
            return;
        }

        // An unresolvable path silently skips the element; a missing image path only leaves the
        // item without a preview.
        IPath samplePath = getLocation(new Path(path));
        if (samplePath == null)
        	return;
        String imagePath = element.getAttribute(ATT_IMGPATH);
        IPath sampleImgPath = (imagePath == null)?null:getLocation(new Path(imagePath));

        String fName = samplePath.lastSegment();
        if(isValidFileName(fName)) {
            NavSpecSampleItem item = new NavSpecSampleItem(samplePath, sampleImgPath, null );
            itemList.add(item);
        }
    }

    /**
     * Returns true only when a matching folder was read and the spec is neither a bar nor an image
     * tab, which tells readRegistry to stop; every rejection returns false so the scan continues.
     */
    protected boolean readFolderElement(IConfigurationElement element) {
        if (!element.getName().equals(ELE_FOLDER)) {
            return false;
        }

        String id = element.getAttribute(ATT_ID);
        if (id == null)
            return false;

        String descriptor = element.getDeclaringExtension().getNamespaceIdentifier();
        if (descriptor == null)
            return false;

        String path = element.getAttribute(ATT_PATH);
        if (path == null)
            return false;

        IPath samplePath = getLocation(new Path(path));
        if (samplePath == null)
        	return false;
        String last = samplePath.lastSegment();
        
		// Each line rejects a folder whose last segment names a layout the current spec id does
		// not support; by operator precedence a "dropdown" folder is rejected either when the id
		// is neither dropdown nor bar, or whenever specType is 2 or more.
		if(last.equals("dropdown") && ((!NavSpecSampleUtil.isNavDropdown(this.id))&&(!NavSpecSampleUtil.isNavBar(this.id))||(this.specType>=2)))return false;
		if(last.equals("horizontal") && ((!NavSpecSampleUtil.isNavHorizontal(this.id))&&(!NavSpecSampleUtil.isNavBar(this.id)))) return false;
		if(last.equals("horizontalGraphical") && ((!NavSpecSampleUtil.isNavHorizontalGr(this.id))&&(!NavSpecSampleUtil.isNavImgTab(this.id))))return false;
		if(last.equals("sitemap") && (!NavSpecSampleUtil.isNavSitemap(this.id))) return false;
		if(last.equals("trail") && (!NavSpecSampleUtil.isNavTrail(this.id))) return false;
		if(last.equals("vertical") && ((!NavSpecSampleUtil.isNavVertical(this.id))&&(!NavSpecSampleUtil.isNavBar(this.id))))return false;
		if(last.equals("verticalGraphical") && ((!NavSpecSampleUtil.isNavVerticalGr(this.id))&&(!NavSpecSampleUtil.isNavImgTab(this.id))))return false;
		if(last.equals("horizontalmenu") && (!NavSpecSampleUtil.isNavHorizontalMn(this.id))) return false;
		if(last.equals("verticalmenu") && (!NavSpecSampleUtil.isNavVerticalMn(this.id))) return false;
		if(last.equals("horizontaltab") && (!NavSpecSampleUtil.isNavTabMn(this.id))) return false;

        String imagePath = element.getAttribute(ATT_IMGPATH);
        IPath sampleImgPath = (imagePath == null)?null:getLocation(new Path(imagePath));
        readSampleFolder(samplePath, sampleImgPath);
        
        // Bar and image-tab specs accept several layout folders, so returning false lets the scan
        // keep collecting from later folders.
        if(NavSpecSampleUtil.isNavBar(this.id)||NavSpecSampleUtil.isNavImgTab(this.id))
			return false;
        return true;
    }

    /**
     * Lists the sample folder on disk and adds one item per accepted file, in name order, each
     * paired with a same-named .gif from the image folder when it exists.
     */
    private void readSampleFolder(IPath samplePath, IPath sampleImagePath) {
        if(samplePath == null) return ;
        File folder = null;
        try {
            // toFileURL is needed so the bundle resource can be listed as a java.io.File; on an
            // IOException the error is logged and the folder is skipped.
            folder = (new Path(FileLocator.toFileURL(SiteDesignerPlugin.getResourceURL(samplePath)).getFile())).toFile();
        }
        catch (IOException e) {
            Logger.log(e);
        }
        if (folder == null) {
            return;
        }

        ArrayList fNameList = new ArrayList();
        File[] files = folder.listFiles();
        if(files == null) return;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String fName = files[i].getName();
                if(isValidFileName(fName))
                    fNameList.add(fName);
            }
        }

        if(fNameList.size() == 0) return;

        String[] fNameArray = (String[])fNameList.toArray(new String[fNameList.size()]);
        // Sorting gives a stable alphabetical order, because listFiles returns entries in no
        // guaranteed order.
        Arrays.sort(fNameArray);

        if(fNameArray.length > 0) {
            for (int i = 0; i < fNameArray.length; i++) {
                String fSortName = fNameArray[i];
                IPath filePath = samplePath.addTrailingSeparator().append(fSortName);
				
				// Keeps the name up to and including the last dot, so "sample1.html" gives
				// "sample1." and image "sample1.gif"; a name with no dot gives pos -1 and image
				// name "gif".
				int pos = fSortName.lastIndexOf(DOT);
				String fNameOnly = fSortName.substring(0, pos+1);
				IPath imgFilePath = (sampleImagePath == null) ? null : sampleImagePath.addTrailingSeparator().append(fNameOnly + GIF_EXT);

                // A preview image that cannot be found is dropped rather than passed on as a
                // broken path.
                if (imgFilePath != null && SiteDesignerPlugin.getResourceURL(imgFilePath) == null) {
                    imgFilePath = null;
                }
                NavSpecSampleItem item = new NavSpecSampleItem(filePath, imgFilePath, null );
                
                itemList.add(item);
            }
        }
    }

    /**
     * Accepts .htm, .html and .jsp names for every spec, and .css as well when
     * SiteTagObject.isNavMenu reports the current id as a menu.
     */
    private boolean isValidFileName(String fileName) {
        if(fileName == null) return false;
        if(fileName.endsWith(DOT + HTM) ||fileName.endsWith(DOT + HTML) ||fileName.endsWith(DOT + JSP) )
            return true;
			
			if (SiteTagObject.isNavMenu(id)) {
				if(fileName.endsWith(DOT + CSS))
					return true;
			}
		return false;
    }

    /**
     * Walks the extensions of the named point declared by this plugin's bundle; if the point is
     * missing, itemList stays empty.
     */
    private void readRegistry(String extensionPointId) {
        Bundle bundle = SiteDesignerPlugin.getDefault().getBundle();
        IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(bundle.getSymbolicName(), extensionPointId);
        if (point == null) {
            return;
        }

        IExtension[] extensions = point.getExtensions();
        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            for (int j = 0; j < elements.length; j++) {
                if (elements[j].getName().equals(ELE_FOLDER)) {
					boolean stop = readFolderElement(elements[j]);
					// The first folder that returns true ends the whole scan, including any later
					// file elements.
					if (stop) {
						return;
					}
                } else if (elements[j].getName().equals(ELE_FILE)) {
                    readFileElement(elements[j]);
                }
            }
        }
    }

}
