package com.ibm.etools.portal.model.locale;

import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * 
 * ResourceBundleCollector is a utility for retrieving the names of
 * the resource bundles used in a web project.
 * 
 *
 */
public class ResourceBundleCollector
{
    /**
     * Extension without the dot, compared case-insensitively when collecting files and used to
     * strip the suffix (length 10 plus the dot) from paths.
     */
    private static final String EXT_PROPERTIES = "properties";
    
    /**
     * Filled lazily on first use and then reused for every later bundle name lookup.
     */
    private static Locale[] locales = null;
    
    /**
     * Constructor
     * 
     */
    public ResourceBundleCollector(){}
    

    /**
     * Returns a list of the resource bundle names used in the specified web project
     * 
     * @param module
     *        An IVirtualComponent
     * @return
     *        A list of resource bundle names
     * @throws JavaModelException 
     *        If there is some problem finding the java source folders of the project 
     */
    public static List getResourceBundles(IVirtualComponent module)
      throws JavaModelException
    {
        List resourceBundles = new ArrayList();
        IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
        
        // No source folders yields an empty list rather than null.
        if (folders == null)
            return resourceBundles;
        
        for (int i = 0 ; i < folders.length; i++) {
            // A fresh list per source folder, so each file's bundle name is computed relative to
            // the folder it was found in.
            List fileList = new ArrayList();
            IFolder source = folders[i];
            collectResourceBundleFiles(source, fileList);
            extractResourceBundles(source, fileList, resourceBundles);
        }
        
        return resourceBundles;
    }

    
    /**
     * Returns a list of the resource bundle names used under the specified folder
     * 
     * @param folder
     *        An IFolder
     * @return
     *        A list of resource bundle names
     */
    public static List getResourceBundles(IFolder folder)
    {
        List resourceBundles = new ArrayList();
        List fileList = new ArrayList();
        collectResourceBundleFiles(folder, fileList);
        extractResourceBundles(folder, fileList, resourceBundles);
        return resourceBundles;
    }
    
    
    /**
     * Returns a list of files for the specified resource bundle. There will only
     * be multiple entries in the list if the localeNames list is not null.
     * 
     * @param module
     *        The current IVirtualComponent
     * @param resourceBundleName
     *        The name of the resource bundle  
     * @param localeNames
     *        A list of locale names, such as "fr", "fr_FR" for French and France, respectively
     * @return
     *        A list of files found for the specified resource bundle
     * @throws JavaModelException
     *        If there is problem getting the source folders for the project
     */
    public static List getResourceBundleFiles(IVirtualComponent module,
                                              String resourceBundleName,
                                              List localeNames)
      throws JavaModelException
    {
        List fileList = new ArrayList();
        IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
        
        if (folders == null)
            return fileList;
        
        for (int i = 0 ; i < folders.length; i++) {
            List list = new ArrayList();
            collectResourceBundleFiles(folders[i], list);
            for (int j = 0; j < list.size(); j++)
            {
                IFile file = (IFile)list.get(j);
                // Path of the file below its source folder, starting with '/', e.g.
                // "/nls/Res_fr.properties" for a root "/P/src".
                String subPath = file.getFullPath().toString().substring(folders[i].getFullPath().toString().length());
                
                String bundlePath = resourceBundleName.replace('.', '/');
                String name = new StringBuffer().append('/').append(bundlePath).append('.').append(EXT_PROPERTIES).toString();
                // The base file matches whatever localeNames holds; localized files match only
                // when localeNames is non-null.
                if (compareFile(new File(name), subPath) == 0)
                {
                    fileList.add(file);
                }
                else
                {
                    if (localeNames != null)
                    {
                        for (int k = 0; k < localeNames.size(); k++)
                        {
                            name = new StringBuffer().append('/').append(bundlePath).append('_').append((String)localeNames.get(k)).append('.').append(EXT_PROPERTIES).toString();
                            if (compareFile(new File(name), subPath) == 0)
                            {
                                fileList.add(file);
                                // Stop at the first matching locale so a file is added at most
                                // once.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }
    
    
    /**
     * Recursively collects the accessible .properties files under the given folder.
     * 
     * folder - IFolder 
     * list - List receiving the found files
     */ 
    public static void collectResourceBundleFiles(IFolder folder, List list)
    {
        IResource[] members = (IResource[])null;
        try {
            members = folder.members();
        }
        catch (CoreException ex) {
            // An unreadable folder is logged and skipped; other folders are still searched.
            PortletModelPlugin.getLogger().log(Level.WARNING, ex);
            return;  
        }
        
        if (members == null)
            return;
        
        for (int i = 0; i < members.length; i++) {
            IResource resource = members[i];
            if (resource.isAccessible()) {
                switch(resource.getType()) {
                    case IResource.FILE:
                        String ext = resource.getFileExtension();
                        // Folders are only descended into when accessible, so closed or missing
                        // members are ignored.
                        if (ext != null && EXT_PROPERTIES.equalsIgnoreCase(ext.toLowerCase()))
                            list.add(resource);
                        break;
                    case IResource.FOLDER:
                        collectResourceBundleFiles((IFolder)resource, list);
                        break;
                    default:
                }
            }
        }
    }
    
    
    /**
     * From the list of resource bundle files, extract the resource bundle names
     * 
     * root - IFolder
     * fileList - List of resource bundle files
     * resourceBundles - List receiving the bundle names
     */
    private static void extractResourceBundles(IFolder root,             // java source folder
                                               List fileList,           // all the resource bundle files
                                               List resourceBundles)    // the list of resource bundle names
    {
        Iterator itr = fileList.iterator();
        while (itr.hasNext()) {
            IResource file = (IResource)itr.next();
            // Strips the source folder segments so the name starts at the package root, e.g.
            // "nls/Res_fr.properties".
            String pathName = file.getProjectRelativePath().removeFirstSegments(
                root.getProjectRelativePath().segmentCount()).toString();
            String bundleName = getResourceBundleName(pathName);
            // Duplicates are dropped, so the base file and its localized files add a single bundle
            // name.
            if (!contains(resourceBundles, bundleName))
                resourceBundles.add(bundleName);
        }
    }
    
    
    /**
     * To get the resource bundle name, we take the path given, which is relative
     * to the java source folder, and replace the forward slashes with dots.
     * 
     * For example, the bundle nls/MyPortletResources.properties gives
     * nls.MyPortletResources as the bundle name.
     * 
     * If the name ends with a locale suffix, such as
     * nls/MyPortletResources_fr.properties, the suffix is removed so that
     * the localized files map to the same bundle name.
     */
    private static String getResourceBundleName(String pathName)
    {
        // Assumes the name ends in ".properties"; "nls/Res.properties" (length 18) gives end 7 and
        // "nls/Res".
        int end = pathName.length() - EXT_PROPERTIES.length() - 1;
        pathName = pathName.substring(0, end);
        String bundleName = pathName.replace('/', '.');

        if (locales == null)
            locales = Locale.getAvailableLocales();
        
        // The first available locale whose "_" + name matches the end, ignoring case, is removed;
        // which locale wins for overlaps such as "_fr" and "_fr_FR" depends on the array order.
        for (int i = 0; i < locales.length; i++) {
            String name = new StringBuffer().append('_').append(locales[i].toString()).toString();
            
            int index = bundleName.length() - name.length();
            // Skips locale suffixes longer than the bundle name.
            if (index < 0)
                continue;
            
            String name2 = bundleName.substring(index);
            if (name.equalsIgnoreCase(name2)) {
                bundleName = bundleName.substring(0, bundleName.length() - name.length());
                break;
            }
        }
        return bundleName;
    }
    
    
    /**
     * Compares names through File.compareTo, so equality follows the platform's path comparison
     * rules, which may ignore case.
     */
    private static boolean contains(List list, String filename)
    {
        File file = new File(filename);
        Iterator itr = list.iterator();
        while (itr.hasNext()) {
            String resfile = (String)itr.next();
            if (compareFile(file, resfile) == 0)
              return true;
        }
        
        return false;
    }
    
    
    /**
     * Compares the abstract path of the given file with the given file name.
     */
    private static int compareFile(File file, String filename)
    {
        return file.compareTo(new File(filename));
    }
}
