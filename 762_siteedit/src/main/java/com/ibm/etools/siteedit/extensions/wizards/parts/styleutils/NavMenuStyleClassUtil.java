package com.ibm.etools.siteedit.extensions.wizards.parts.styleutils;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.siteedit.internal.builder.navmenuscript.NavMenuStyleConstants;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.FileUtil2;
import com.ibm.etools.siteedit.util.NavigationTagUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.css.core.internal.parserz.CSSRegionContexts;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * When selecting from existed style files, 
 * this loads style file list and analyzes 
 * if the selected is a menu style file. 
 */
public class NavMenuStyleClassUtil extends NavMenuStyleConstants implements CSSRegionContexts {
    /**
     * Shared cache holder, created lazily on first getInstance call with no synchronization.
     */
    private static NavMenuStyleClassUtil navStyleUtil = null;
    // Hash map
    private Map knownItems = new HashMap();
    
    private NavMenuStyleClassUtil() {
    }
    /**
     * All callers share one cache of file path to style class, so a dispose from one caller
     * empties it for the others.
     */
    public static NavMenuStyleClassUtil getInstance() {
        if (navStyleUtil == null) {
            navStyleUtil = new NavMenuStyleClassUtil();
        }
        return navStyleUtil;
    }
    // Clean up... use once only!
    public void dispose() {
        knownItems.clear();
        knownItems = new HashMap();
    }
    /**
     * Checks if the file is Nav menu style file or not
     * @param file
     * @return boolean
     */
    public boolean isValidStyleFile(IFile file) {
        if (file != null && file.exists()) {
            IPath fullPath = file.getLocation();
            return isValidStyleFile(fullPath);
        }
        return false;
    }
    
    /**
     * A file counts as a menu style file when it yields a non-empty style class; the test relies
     * on the cached empty result being the same string instance as the "" literal.
     */
    public boolean isValidStyleFile(IPath fullPath) {
        if (fullPath == null) return false;
        // check the result
        if ( getUserDefinedStyleClass(fullPath) != ""){
            return true;
        }
        return false;
    }
    
    /**
     * Caches every result, empty ones included, so a file that is not a menu style is not parsed
     * again until dispose.
     */
    private String getUserDefinedStyleClass(IPath fullPath) {
         
         if (knownItems.containsKey(fullPath)) {
             return (String)knownItems.get(fullPath);
         }
         // Call function
         String styleClass = findStyleClass(fullPath);
         knownItems.put(fullPath, styleClass);
         return styleClass;
    }
    
    private String getUserDefinedStyleClass(IFile file) {
        if (file != null && file.exists()) {
            IPath fullPath = file.getLocation();
            return getUserDefinedStyleClass(fullPath);
        }
        return "";  //$NON-NLS-1$
    }
    
    /**
     * Returns null when no known CSS file defines the style class, even after scanning the
     * component.
     */
    public IPath getCSSFile(IVirtualComponent targetComponent ,String styleClass,SiteTagDocumentUtil docUtil) {

        if ( isStyleClass (targetComponent ,styleClass) ){
            return findCSSFile(styleClass,docUtil);
        }
        return null;
    }

    /**
     * find a CSS file contains given styleClass and linked to the HTML
     * @param styleClass
     * @param docUtil
     * @return IPath
     */
    private IPath findCSSFile(String styleClass,SiteTagDocumentUtil docUtil) {
        // Keys are copied to an array first because the loop reads them by index alongside the
        // map's values.
        Object[] keySet = knownItems.keySet().toArray();

        List cssLinkPath = null;
        int size =0;

        // Collects the resolved file locations of every CSS link in the page, skipping links whose
        // target cannot be resolved.
        if (docUtil != null) {
            List cssLink =  docUtil.getCssLinkList();
            size = cssLink.size();
            cssLinkPath = new ArrayList(size);

            for (int i = 0;i < size;i++) {
                ILink link = (ILink)cssLink.get(i);
                Collection<IResolvedReference> references = link.resolveReference(null, null);
                for (IResolvedReference reference : references) {
                    if (reference.getTarget() != null) {
                        IPath pathofCssTarget = reference.getTarget().getContainer().getResource().getLocation();
                        cssLinkPath.add(pathofCssTarget);
                    }
                }
            }
        }
        
        IPath cssFilePath = null;   
        // Among files defining the class, a linked one is preferred; without a link match the last
        // matching file in map order is returned.
        for (int i=0; i < knownItems.size(); i++) {
            Object data = knownItems.get(keySet[i]);
            if ( data.equals(styleClass) ) {
                cssFilePath = (IPath)keySet[i];
                // With no document there is nothing to compare against, so the first matching file
                // wins.
                if (cssLinkPath == null) {
                    //if null HTML has not <LINK> tag
                    //no needs the linked file, so return first one.
                    return cssFilePath;
                }
                //------------------------------------------------------
                //Get target file's path(without OS device name.)
                //------------------------------------------------------
                String pathString = cssFilePath.toString();

                for (int j=0;j<cssLinkPath.size(); j++) {
                    //mach linkList as virtual path name.(without project name and OS device name)
                    String linkString = ((IPath)cssLinkPath.get(j)).toString();
                    
                    // A suffix match lets a linked path compare equal to a cached location that
                    // carries a longer prefix.
                    if ( pathString.endsWith(linkString) ) {
                        //if it matches, use it.
                        return cssFilePath;
                    }
                }
            }
        }
        
        return cssFilePath;
    }
    
    /**
     * First answers from the cache; only on a miss are all CSS files of the component parsed and
     * cached, which fills knownItems for findCSSFile.
     */
    public boolean isStyleClass(IVirtualComponent targetComponent ,String styleClass) {

        if ( styleClass ==null || styleClass.equals("") ) {
            return false;
        }
        //------------------
        //load StyleFile List
        //------------------
        if ( knownItems.containsValue(styleClass) ) {
             return true;   
        }else{
            IResource[] resources = FileUtil2.collectCSSFiles(targetComponent);
            for (int i=0; i < resources.length; i++)  {
                if (resources[i] instanceof IFile) {
                    getUserDefinedStyleClass((IFile)resources[i]);
                }
            }
            return knownItems.containsValue(styleClass);
        }
    }
    
    /**
     * Falls back to the file name when the file gives no style class, so every thumbnail has a
     * label.
     */
    public String getThumbnailLabel(IPath fullPath) {
         String label = ""; //$NON-NLS-1$
         
         if (knownItems.containsKey(fullPath)) {
             label = (String)knownItems.get(fullPath);
         } else {
             label = findStyleClass(fullPath);
             knownItems.put(fullPath, label);
         }
         if (label == "") { //$NON-NLS-1$
             return fullPath.lastSegment();
         }
         return label;
    }
    
    /**
     * Only files whose kind is 1 are parsed; every other kind, or a file with no structured
     * document, gives "".
     */
    private String findStyleClass(IPath fileLocation) {
        // Check if the file is a CSS?
        IStructuredDocument flatModel = NavigationTagUtil.getStructuredDocument(fileLocation);
        if (flatModel != null) {
            switch (SiteFileTypeUtil.whatKindOfFile(fileLocation)) {
            case 1:
                return checkContents(flatModel);
            default:
                break;
            }
        }
        return ""; //$NON-NLS-1$
    }
    
    /**
     * A file qualifies only when every class selector belongs to one style class: the first
     * selector fixes the prefix, later ones must be ".prefix" itself or ".prefix_..." ending in a
     * known CLASS_SUFFIX. Any element or id selector, or a foreign class, makes the result "".
     */
    private String checkContents(IStructuredDocument flatModel) {
        IStructuredDocumentRegion node = flatModel.getFirstStructuredDocumentRegion();
        String styleClass = ""; //$NON-NLS-1$
        boolean styleClassIsFound = false;
        // When we will keep trying to check Nav menu class
        boolean isNavMenuClass = false;
        
        while (node != null) {
            // ".xxxx_Yyy, zzzz", where "xxxx" is a styleClass and "Yyy" is a class suffix
            String regionType = NavigationTagUtil.getFirstRegionType(node); 
            if (regionType.equalsIgnoreCase("SELECTOR_CLASS")){ //$NON-NLS-1$
                String fullClassName = getFullClassName(node.getText()); // Returns first class entered
                fullClassName = fullClassName.trim();
                isNavMenuClass = false;
                // Checking if there is a style class
                if (!styleClassIsFound) {
                    styleClass = getPrefix(fullClassName);
                    // If the first class selector yields no prefix, the next class selector tries
                    // again.
                    styleClassIsFound = (styleClass != ""); //$NON-NLS-1$
                }
                if (styleClassIsFound) {
                    // Check if full className equals to ".styleClass" & whether CLASS_SUFFIX contains "full class name"
                    if (!fullClassName.equalsIgnoreCase("." + styleClass)) { //$NON-NLS-1$
                        for (int i=0; i<CLASS_SUFFIX.length; i++){
                            if (fullClassName.startsWith("." + styleClass + "_")   //$NON-NLS-1$ //$NON-NLS-2$
                                    && fullClassName.endsWith(CLASS_SUFFIX[i])){ 
                                isNavMenuClass = true;
                                break;
                            }
                        }
                    } else {
                        isNavMenuClass = true;
                    }
                }
                if (!isNavMenuClass) {
                    return ""; //$NON-NLS-1$
                }
            } else if (regionType.equalsIgnoreCase("SELECTOR_ELEMENT_NAME")   //$NON-NLS-1$
                    || regionType.equalsIgnoreCase("SELECTOR_ID")){   //$NON-NLS-1$
                return ""; //$NON-NLS-1$
            }
            // Iteration
            node = node.getNext();
        }
        return styleClass;
    }
    
    /**
     * @param classes
     * @return String
     */
    private String getFullClassName(String classes) {
        int segment = classes.indexOf(","); //$NON-NLS-1$
        if ( segment == -1 ) {
            return classes;
        }
        return classes.substring(0,(segment)); 
    }
    
    /**
     * The prefix runs from after the first dot to the first underscore, keeping any run of
     * underscores, e.g. ".Nav_item_top" gives "Nav_" and ".Nav__x" gives "Nav__"; with no
     * underscore it runs to the end, and with no dot it is "".
     */
    private String getPrefix(String fullClassName) {
        int start = fullClassName.indexOf(".") + 1; //$NON-NLS-1$
        int end = fullClassName.indexOf("_") + 1; //$NON-NLS-1$
        if (start>0){
            if (end==0){ //$NON-NLS-1$
                end=fullClassName.length();
            } else {
                while (end<fullClassName.length() && fullClassName.charAt(end)=='_'){
                    end++;
                }
            }
            return fullClassName.substring(start, end);
        }
        return ""; //$NON-NLS-1$
    }
    
    /**
     * 
     * 
     * @param cssFile if not use sample, this parameter is ignored
     * @param styleFilePath
     * @param isUseSample
     * @return String
     */
    public static String getStyleClass(IFile cssFile, IPath styleFilePath, boolean isUseSample) throws CoreException {
        String styleClass = ""; //$NON-NLS-1$
        if (isUseSample) {
            styleClass = NavtagSampleWriter.decideAndReplaceStyleClass(cssFile);
        } else {
            NavMenuStyleClassUtil styleUtil = getInstance();
            styleClass = styleUtil.getUserDefinedStyleClass(styleFilePath);
            styleUtil.dispose();
        }
        return styleClass;
    }

}
