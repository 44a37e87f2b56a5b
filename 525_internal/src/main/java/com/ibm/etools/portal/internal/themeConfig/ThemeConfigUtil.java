package com.ibm.etools.portal.internal.themeConfig;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Util class for the ThemeConfig
 * */
public class ThemeConfigUtil {

    private static final String EL_START = "${"; //$NON-NLS-1$
    private static final String EL_END = "}";    //$NON-NLS-1$    
    private static final String EL_THEMECONFIG_NAME = "themeConfig"; //$NON-NLS-1$

    public static boolean isThemeConfigValue(String attribute) {
        // Matches any attribute starting with "${themeConfig", even without the dot or closing
        // brace that getPropertyName requires.
        return attribute.startsWith(EL_START+EL_THEMECONFIG_NAME);
    }

    /**
     * @param attribute
     * @return the property key of a "${themeConfig.key}" expression, or null
     */
    public static String getPropertyName(String attribute) {
        // Example: "${themeConfig.color}" gives key "color"; "${themeConfig.}" gives an empty key.
        String prefix = EL_START+EL_THEMECONFIG_NAME+'.'; //$NON-NLS-1$            
        String suffix = EL_END; //$NON-NLS-1$
        if (attribute.startsWith(prefix) && attribute.endsWith(suffix)){
            return attribute.substring(prefix.length(),attribute.length()-suffix.length());
        }
        return null;
    }

    /**
     * @param obj the model object whose theme is looked up
     * @return the resource root of the effective theme, or the default theme
     */
    static String getEffectiveThemeLocation(EObject obj){
    	
    	IbmPortalTopology root = ModelUtil.getRoot(obj);
    	
    	NavigationElement ne = null;
    	// Navigation elements are used directly; any other model object is first mapped to its
    	// navigation element.
    	if (obj instanceof NavigationElement){
    		ne = (NavigationElement) obj;
    	}else{
    		ne = ModelUtil.getNavigationElementFor(obj);
    	}
    	String themeLocation = null;
    	if (ne!=null){
    		themeLocation = getThemeLocation(root,ne);
    	}
    	// Falls back to the topology default theme when no element up the tree yields a resource
    	// root.
    	if (themeLocation==null){
    		themeLocation = ModelUtil.getDefaultTheme(root);
    	}
    	return themeLocation;
    }

    /**
     * Walks up the navigation tree until an element references a theme with a
     * resource root.
     */
    static String getThemeLocation(IbmPortalTopology root, NavigationElement obj) {
    	EObject target = ElementRefUtil.getLinkedElement(obj);
    	String themeRef = ModelUtil.getParameter(target, "themeref"); //$NON-NLS-1$
    	// The literal "undefined" is treated like a missing reference, so lookup continues at the
    	// parent.
    	if ((themeRef!=null) && (!themeRef.equals("undefined"))){ //$NON-NLS-1$
    		ApplicationElement theme = (ApplicationElement) ModelUtil.getThemeByUniqueName(root,themeRef);
    		if (theme!=null){
		    	// A referenced theme without a resource root does not stop the search; the walk
		    	// continues upward.
		    	String value = ModelUtil.getParameter(theme, "resourceroot"); //$NON-NLS-1$
		    	if (value != null){
		    		return value;
		    	}
    		}
    	}
    	// Recursion ends at the first container that is not a navigation element.
    	EObject eContainer = obj.eContainer();
    	if (eContainer instanceof NavigationElement){
    		return getThemeLocation(root, (NavigationElement) eContainer);
    	}
    	
        return null;
	}

    /**
     * @return the workspace relative path of the themeConfig file 
     */
    public static IPath getThemeConfigFile(EObject current, String themeLocation, String themeConfigUrlRelativeToTheme){
        IProject project = ProjectUtilities.getProject(current);
        IVirtualComponent component = ComponentCore.createComponent(project);
        IPath location = toWorkspaceRelativeFileName(component,getBaseLocation(current,themeLocation));
        // Result has the form component name / theme path / "html" / theme location / relative
        // URL.
        location = location.append(themeConfigUrlRelativeToTheme);
    	return location;
    }

    public static IPath getBaseLocation(EObject current, String themeLocation) {
        IProject project = ProjectUtilities.getProject(current);
        IVirtualComponent component = ComponentCore.createComponent(project);
        return getBaseLocation(component,themeLocation);        
    }

    public static IPath getBaseLocation(IVirtualComponent component, String themeLocation){        
        IPath themePath = toProjectRelativePath(component, themeLocation);
        return themePath;
    }
    
    /**
     * @param component
     * @param location
     * @return the theme path of the component followed by "html" and the location
     */
    static IPath toProjectRelativePath(IVirtualComponent component, String location) {
    	
        IPath themeLocation = ProjectUtil.getThemePath(component);
        // Theme resources are expected under an "html" folder below the component's theme path.
        themeLocation = themeLocation.append("html"); //$NON-NLS-1$
        themeLocation = themeLocation.append(location);
        return themeLocation;
    }

    /**
     * @param component
     * @param baseLocation project relative path
     * @return workspace relative path
     */
    public static IPath toWorkspaceRelativeFileName(IVirtualComponent component,
            IPath baseLocation) {
        // The component name is used as the first segment, so the path is workspace relative only
        // when it matches the project name.
        IPath location = new Path(component.getName());
        location = location.append(baseLocation);
        return location;
    }

    public static PageViewState getPageViewState(Context context) {
        //get the calculated value
        OptionSet options = (OptionSet) context.getAttribute("OptionSet"); //$NON-NLS-1$
        return (PageViewState) options.getOption("viewState"); //$NON-NLS-1$
    }

}
