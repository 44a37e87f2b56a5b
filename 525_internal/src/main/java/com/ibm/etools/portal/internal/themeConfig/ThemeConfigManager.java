package com.ibm.etools.portal.internal.themeConfig;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * This class is used to manage the current themeConfig
 */
public class ThemeConfigManager{

    private static ThemeConfigManager instance;
    private ThemeConfig activeThemeConfig;
    private ThemeConfigResourceChangeListener resourceChangeListener;
    private List<ThemeConfigUpdateListener> updateListners= new ArrayList<ThemeConfigUpdateListener>();
    private String currentTheme= "" ;
    private String activeThemeConfigVirtualPath;
    /**
     * @return the instance
     */
    public static ThemeConfigManager getDefault() {
        // Lazy creation without synchronization; intended for use from a single thread.
        if (instance == null) {
            instance = new ThemeConfigManager();
        }
        return instance;
    }

    /**
     * @param context
     * @param themeConfigUrlRelativeToTheme theme-relative URL
     * @return the themeConfig of the effective theme
     */
    public ThemeConfig getThemeConfig(Context context, String themeConfigUrlRelativeToTheme) {
        //get the current NavigationElement
        PageViewState pgvs = ThemeConfigUtil.getPageViewState(context);
        NavigationElement currentNavElement = pgvs.getActiveNavigationElementLeaf();
        //get the effective theme location 
       currentTheme = ThemeConfigUtil.getEffectiveThemeLocation(currentNavElement);
       // Cache key is theme location plus "/" plus the relative URL, e.g. "themes/a" and
       // "cfg.properties" give "themes/a/cfg.properties".
       String currentThemeConfigVirtualPath = currentTheme.concat(new StringBuilder().append('/').append(themeConfigUrlRelativeToTheme).toString());
        
        //get the themeConfig file which relative to the workspace
       if(activeThemeConfig == null)
       {
    	   //first time we access themeconfig
           activeThemeConfigVirtualPath = currentThemeConfigVirtualPath;
    	   // Path is resolved from the current navigation element's project, so the same virtual
    	   // path in another project still reuses the cached config.
    	   IPath themeConfigPath = ThemeConfigUtil.getThemeConfigFile(currentNavElement,currentTheme,themeConfigUrlRelativeToTheme);
           //create themeConfig
           createThemeConfig(themeConfigPath);
           return activeThemeConfig;


       }
       else if(!activeThemeConfigVirtualPath.equals(currentThemeConfigVirtualPath))
       {
    	   //themeConfig changed		   
    	   activeThemeConfigVirtualPath = currentThemeConfigVirtualPath;
    	   IPath themeConfigPath = ThemeConfigUtil.getThemeConfigFile(currentNavElement,currentTheme,themeConfigUrlRelativeToTheme);
           //create themeConfig
           createThemeConfig(themeConfigPath);
           return activeThemeConfig;
       }
       else
       {
    	   //themeConfig the same
		   return activeThemeConfig;
       }
       
    }
    
    /**
     * @param themeConfigPath the path of the themeConfig file relative to the workspace
     * 
     * */
    public void createThemeConfig(IPath themeConfigPath){
    	// The workspace listener is registered once and never removed, so it lives as long as this
    	// singleton.
    	if (resourceChangeListener == null){
    		//register the resourceChangeListener for the first time
    		resourceChangeListener = new ThemeConfigResourceChangeListener();
    		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,IResourceChangeEvent.POST_CHANGE);
    	}
    	// Each call reloads the file from disk and replaces the previous config.
    	activeThemeConfig = new ThemeConfig(themeConfigPath);    
    }
    
    /**
     * Notifies the update listeners when a themeConfig.properties file of the
     * current theme has changed.
     */
    void resourceChanged(IResource resource) {
    	
        IPath path = resource.getFullPath();
        path = path.makeRelative();  
        // Plain substring checks: the theme must appear as a whole path segment between slashes,
        // so a theme at the path start or containing slashes of its own may not match.
        if (path.toString().contains("themeConfig.properties") && path.toString().contains(new StringBuilder().append('/').append(currentTheme).append('/').toString())){
        	// Listeners are called in registration order; a listener added twice is notified
        	// twice.
        	for(int i =0;i<updateListners.size();i++){
        		ThemeConfigUpdateListener listener = updateListners.get(i);
        		listener.updateThemeConfig(path);
        	}
        }        
    }

    void resourceRemoved(IResource resource) {

    }
    
    public void addThemeConfigUpdateListener(ThemeConfigUpdateListener listener)
    {    	
    	updateListners.add(listener);

    }
    
}
