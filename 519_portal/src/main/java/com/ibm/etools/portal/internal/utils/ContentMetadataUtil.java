/*
 * Builds the keys under which content metadata parameters are stored, and reads their values. A
 * key either stays as given or is passed through ModelUtil.convertMetadataName. The EObject
 * variants convert unless isV5X flags the object's project as below portal version 6, while the
 * no-argument getters always convert. List getters fetch every parameter stored under the key for
 * an owner. Selection getters resolve the first selected model object, choose the key form for it,
 * and fall back to a fixed default when the value is missing or empty.
 */
package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ContentMetadataUtil {

    public static String getRemoteCacheScopeName(EObject obj) {
        return createContentMetadataName("remote-cache-scope", obj); //$NON-NLS-1$
    }
    
    public static String getRemoteCacheExpiryName(EObject obj) {
        return createContentMetadataName("remote-cache-expiry", obj); //$NON-NLS-1$
    }
    
	public static String getIgnoreAccessControlInCachesName(EObject obj) {
	    return createContentMetadataName("ignore-access-control-in-caches", obj); //$NON-NLS-1$
	}
    
    public static String getBookmarkableName(EObject obj) {
        return createContentMetadataName("bookmarkable", obj); //$NON-NLS-1$
    }
	
	/**
	 * No-argument names are always converted, whatever the project version.
	 */
	public static String getThemePolicyName() {
		return createContentMetadataName("ThemePolicy", true); //$NON-NLS-1$
	}   
	
	public static String getPageIconName() {
		return createContentMetadataName("PageIcon", true); //$NON-NLS-1$
	}	
	
	public static String getHiddenName() {
		return createContentMetadataName("Hidden", true); //$NON-NLS-1$
	}	

    public static String getStaticHtmlFileName() {
        return createContentMetadataName("static.page.file.name.html", true); //$NON-NLS-1$
    }	

    public static String getLayoutNodeLocalName() {
        return createContentMetadataName("layoutnode.localname", true); //$NON-NLS-1$
    }	

    public static String getFriendlyURLName() {
        return createContentMetadataName("friendly.name", true); //$NON-NLS-1$
    }	
	
	public static String getColorPaletteName() {
		return createContentMetadataName("colorPalette", true); //$NON-NLS-1$
	}	
    
    /**
     * The key is derived from owner itself, so owners in pre-6 projects are looked up under the
     * raw name.
     */
    public static List getBookmarkableList(EObject owner) {
    	return ModelUtil.getParameterList(owner, getBookmarkableName(owner));
    }
    
    /**
     * Returns "yes" when nothing, or an empty string, is stored under the resolved key.
     */
    public static String getBookmarkable(ISelection selection) {
    	return getParameter(selection, "bookmarkable", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
    } 

    public static List getRemoteCacheScopeList(EObject owner) {
    	return ModelUtil.getParameterList(owner, getRemoteCacheScopeName(owner));
    }
    
    /**
     * Falls back to "undefined", as does the expiry getter below.
     */
    public static String getRemoteCacheScope(ISelection selection) {
    	return getParameter(selection, "remote-cache-scope", "undefined"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public static List getRemoteCacheExpiryList(EObject owner) {
    	return ModelUtil.getParameterList(owner, getRemoteCacheExpiryName(owner));
    }
    
    public static String getRemoteCacheExpiry(ISelection selection) {
    	return getParameter(selection, "remote-cache-expiry", "undefined"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static List getIgnoreAccessControlInCachesList(EObject owner) {
    	return ModelUtil.getParameterList(owner, getIgnoreAccessControlInCachesName(owner));
    }
    
    public static String getIgnoreAccessControlInCaches(ISelection selection) {
    	// The default is the string "false".
    	return getParameter(selection, "ignore-access-control-in-caches", Boolean.FALSE.toString()); //$NON-NLS-1$
    }    
    
    /**
     * A null obj keeps the raw name, as does an object whose project isV5X flags. For example,
     * "bookmarkable" on an object in a version 5 project stays "bookmarkable"; otherwise it
     * becomes whatever ModelUtil.convertMetadataName returns.
     */
    public static String createContentMetadataName(String name, EObject obj) {
        return obj != null && !isV5X(obj) ? ModelUtil.convertMetadataName(name) : name;
    }
    
    public static String createContentMetadataName(String name, boolean convert) {
        return convert ? ModelUtil.convertMetadataName(name) : name;
    }
    
	private static String getParameter(ISelection selection, String name, String defaultValue) {
		// Only a structured selection can convert the key. Any other selection, or a first element
		// that ModelUtil.getModelObject does not map to an EObject, leaves name as given.
		if(selection instanceof IStructuredSelection) {
			Object o = ((IStructuredSelection)selection).getFirstElement();
			o = ModelUtil.getModelObject(o);
			if(o instanceof EObject)
			    name = createContentMetadataName(name, (EObject)o);
		}
		String retVal = defaultValue;
		// ModelUtil.getParameter receives the whole selection, not the resolved object, together
		// with the possibly converted key.
		String value = ModelUtil.getParameter(selection, name);
		// An empty value counts as absent, so both null and "" yield defaultValue.
		if(value != null && value.length() > 0) {
			retVal = value;
		}
		return retVal;
	}

    private static boolean isV5X(EObject obj) {
        // The component comes from the object's project. With no component the object is treated
        // as not pre-6, so its names get converted.
        IVirtualComponent component = ComponentCore.createComponent(ProjectUtilities.getProject(obj));
        if (component == null)
            return false;
        String ver = ProjectUtil.getPortalVersion(component);
        // Only a lower result from VersionUtil.isLower against "6" marks the project as pre-6.
        return VersionUtil.isLower(ver, "6");  //$NON-NLS-1$
    }    
}
