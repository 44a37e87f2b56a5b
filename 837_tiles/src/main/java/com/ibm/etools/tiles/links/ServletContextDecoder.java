package com.ibm.etools.tiles.links;

import com.ibm.etools.linkscollection.util.AbstractUrlEncoder;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.tiles.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Decode external visible URLs to the internal representation.
 * i.e: Remove all the server dependancy of the external URLs
 */

public class ServletContextDecoder extends AbstractUrlEncoder{
	
    /**
     * strings to identify tokens of a JSP expression 
     */
	public static final String[] DECODE_TOKENS = {"<%=", "request", ".", "getContextPath", "(", ")", "%>" }; //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    /**
     * strings to identify tokens of a EL expression
     */
	public static final String[] DECODE_EL_TOKENS = {"${", "pageContext", ".", "request", ".", "contextPath", "}" }; //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	
	/**
	 * cached version of the jsp version
	 */
	private int jspVersion = 0;
	/**
	 * is the current project a dynamic web project
	 */
	private boolean isDynWebProject = false;
	/**
     * project used when jspVerison is calculated
	 */
	private IProject projectCacheForJspVersion;
	
	/**
	 * get a file in the workspace
	 * @param sourceLocation file system location
	 * @return an instance of IFile
	 */
	protected static IFile getFile(String sourceLocation){
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(sourceLocation));
	}

	/**
	 * initialize the decoder by checking the type of the project dynamic web project or not
	 * @param project the project 
	 */
	public void init(IProject project) {
		// The component may be null for a project without component support; isDynamicWeb then
		// returns false and every later decode call returns its url unchanged.
		if (isDynamicWeb(ComponentCore.createComponent(project))) {
			this.isDynWebProject = true;
			// Resetting to 0 makes getJspVersion recompute the version for the newly cached
			// project instead of reusing the previous project's value.
			this.jspVersion = 0;
			this.projectCacheForJspVersion = project; 
		}else {
		    this.isDynWebProject = false;
		}
	}
	
	/**
	 * Determine if a component is a dynamic web module
	 * @param component the component
	 * @return true if it is dynamic web module, false otherwise
	 */
	protected static boolean isDynamicWeb(IVirtualComponent component){
	    // A facet lookup failure is logged and treated as "not a dynamic web project" rather than
	    // propagated.
	    if (component == null) return false; 
		try {
			final String facetID = "jst.web";
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			if (facetedProject == null){
				return false;
			}
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetID);
			return facetedProject.hasProjectFacet(facet);
		} catch (CoreException ce) {
            Logger.logException(ce);
		}
		return false;
	}
	
	/**
	 * get the facet version of the dynamic web module version of that component
	 * @param component the component
	 * @return the version
	 */
	protected static String getJstWebFacetVersion(IVirtualComponent component){
	    if (component == null) return null; 
		try {
			final String facetID = "jst.web";
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			if (facetedProject == null){
				return null;
			}
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetID);
			if (facetedProject.hasProjectFacet(facet)){
				// Only reached when the facet is installed, so the installed version is looked up
				// only for a facet the project has.
				IProjectFacetVersion version = facetedProject.getInstalledVersion(facet);
				return  version.getVersionString();
			}
		} catch (CoreException ce) {
            Logger.logException(ce);
		}
		return null;
	}
	
	/**
	 * resolve the actual workspace relative resource path
	 * @param project the filter search in the project
	 * @param url a string representing serlvet context for expression language string that appended in front of the resource url
	 * @param sourceLocation source file system location
	 * @param rootLocation document root location
	 */
	public String decodeResourceURL(IProject project, String url, String sourceLocation, String rootLocation) {
	    // Non dynamic web projects never decode; the url is returned as given.
	    if (!isDynWebProject) return url;
		String subUrl = splitDecodePrefixJspExp(url);
		if (subUrl == null) {
            subUrl = splitDecodePrefixEL(url);
            // other versions will not redecode
			if (subUrl != null && getJspVersion() != 20 /* JSP_VERSION_20 */){
				subUrl = null;
			}
        }
        if (subUrl == null) {
            // do not process
            return url;
        }
		// The remaining part after the context prefix is resolved against the document root of the
		// source file's component.
		String decodedLink = LinkRefactorUtil.createAbsoluteLink(subUrl, sourceLocation, rootLocation, getComponentRoot(project, getFile(sourceLocation)), project, "/", 3, null /* renamed map */, false /* preferSlashesinURL */);
		return decodedLink;
	}
	
	/**
	 * remove the context response expression from the given url
	 * @param url the url
	 * @return url without the context response
	 */
	protected static String splitDecodePrefixEL(String url){
		if (url == null) return null;
		// Tokens are matched in order with whitespace trimmed before each, so "${ pageContext .
		// request . contextPath }/a.jsp" yields "/a.jsp"; any mismatch returns null.
		for (int i = 0; i < DECODE_EL_TOKENS.length; i++) {
			url = url.trim();
			if (!url.startsWith(DECODE_EL_TOKENS[i])){
				return null;
			}
			url = url.substring(DECODE_EL_TOKENS[i].length());
		}
		return url;
	}
	
	/**
	 * remove the context response expression from the given url
	 * @param url the url
	 * @return url without the context response
	 */
	protected static String splitDecodePrefixJspExp(String url){
		if (url == null) return null;
		// Same token walk as the EL variant, e.g. "<%= request.getContextPath() %>/x.jsp" yields
		// "/x.jsp".
		for (int i = 0; i < DECODE_TOKENS.length; i++) {
			url = url.trim();
			if (!url.startsWith(DECODE_TOKENS[i])){
				return null;
			}
			url = url.substring(DECODE_TOKENS[i].length());
		}
		return url;
	}
	
	/**
	 * get the jsp version used in the dynamic web module of the cached project
	 * @return the version of the module
	 */
	protected int getJspVersion(){
		// 0 means not yet computed; an unrecognised facet version leaves it 0, so the lookup is
		// repeated on every call.
		if (jspVersion == 0) {
    		IVirtualComponent component = ComponentCore.createComponent(projectCacheForJspVersion);
    		String versionName = getJstWebFacetVersion(component);
    		if (versionName != null) {
    			// Web facet versions map to the internal codes 20, 12 and 11 that callers compare
    			// against.
    			if ("2.4".equals(versionName)){ //$NON-NLS-1$
    				jspVersion = 20;
    			}else if ("2.3".equals(versionName)){ //$NON-NLS-1$
    				jspVersion = 12;
    			}else if ("2.2".equals(versionName)){ //$NON-NLS-1$
    				jspVersion = 11;
    			} 
    		}
        }
	    return jspVersion;
	}
	
	/**
	 * A JSP expression prefix always needs decoding; an EL prefix only when the version code is
	 * 20, mirroring decodeResourceURL.
	 */
	public boolean needsDecoding(String url){
		String subUrl = splitDecodePrefixJspExp(url);
		if (subUrl == null) {
            subUrl = splitDecodePrefixEL(url);
			if (subUrl != null && getJspVersion() == 20 /* JSP_VERSION_20 */){
				return true;
			}
            return false;
        }
		return true;
	}

	public boolean needsEncoding(IFile file) {
		if (file == null) return false;
		return isJSP(file);
	}
	
	/**
	 * test if the IFile represents a JSP or JSPF
	 * @param file the file
	 * @return true if it is JSP or JSPF, false otherwise
	 */
	protected boolean isJSP(IFile file){
		if (file == null) return false;
		// Existing files are checked by the inherited isJsp; nonexistent files fall back to
		// matching their name against the JSP and JSP fragment content types.
		if (file.exists()){
			return isJsp(file);
		}
		boolean isJsp = false;
		isJsp = isJSP(file, ContentTypeIdForJSP.ContentTypeID_JSP);
		if (!isJsp){
			isJsp = isJSP(file, ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT);
		}
		return isJsp;
	}
	
	/**
	 * test if the IFile represents a JSP or JSPF
	 * @param file the file
	 * @param contentTypeIdentifier the content type string in test, one of ContentTypeID_JSP or ContentTypeID_JSPFRAGMENT
	 * @return true if it is content type specified, false otherwise
	 */	
	private boolean isJSP(IFile file, String contentTypeIdentifier){
		boolean isJsp = false;
		IContentType contentTypeJSP = Platform.getContentTypeManager().getContentType(contentTypeIdentifier);
		// The name association alone is not enough; the id must equal the requested one, so a
		// related but different type does not count.
		if (contentTypeJSP.isAssociatedWith(file.getName())) {
			isJsp = contentTypeIdentifier.equals(contentTypeJSP.getId());
		}
		return isJsp;
	}
}
