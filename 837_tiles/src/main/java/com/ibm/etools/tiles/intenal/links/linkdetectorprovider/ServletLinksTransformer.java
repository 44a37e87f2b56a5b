package com.ibm.etools.tiles.intenal.links.linkdetectorprovider;

import com.ibm.etools.palette.Logger;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.services.providers.ILinkTransformerProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.webedit.links.util.ModuleUtil;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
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
 * Default implementation for a Link transformer
 *
 */
@SuppressWarnings("restriction")
public class ServletLinksTransformer implements ILinkTransformerProvider {

	
	// encode url prefix
	public static final String ENCODE_PREFIX = "<%= request.getContextPath()%>"; 
	/**
	 * Links starting with either prefix are treated as context-root relative and are rewritten by
	 * expand.
	 */
	public static final String ENCODE_EL_PREFIX = "${pageContext.request.contextPath}"; 
	/**
	 * A value of 0 means not yet resolved; it is computed once and then cached for this instance,
	 * whatever file is asked about later.
	 */
	private int jspVersion = 0;
	
	private IProject projectCacheForJspVersion;
	
	
    /**
	 * Will call {@link #isKind(IFile, String)} to determine if this file is a JSP.
	 * 
	 * @param file
	 *            to be checked
	 * @return <code>true</code> if the file is a JSP
	 * @see org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP#ContentTypeID_JSP
	 * @see org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP#ContentTypeID_JSPFRAGMENT
	 */
	private boolean isJSP(IFile file) {
		boolean isJsp = isKind(file,ContentTypeIdForJSP.ContentTypeID_JSP ) || isKind(file, ContentTypeIdForJSP.ContentTypeID_JSPFRAGMENT );

		return isJsp;
	}

	
	/**
	 * Checks if a given file is a valid ".htpl" of ".jtpl" template.
	 * 
	 * @param file - the file to check
	 * @return true if the file is of one of the supported extensions
	 */
	private boolean isTemplate( IFile file) {

		if (file == null)
			return false;
		// getLocation can return null for a file that has no local location, and that would throw
		// here.
		String extension = file.getLocation().getFileExtension();
		if (extension == null)
			return false;
		// The extension is compared without regard to case, so "HTPL" also counts as a template.
		if (extension.compareToIgnoreCase("htpl") == 0) //$NON-NLS-1$
			return true;
		if (extension.compareToIgnoreCase("jtpl") == 0) //$NON-NLS-1$
			return true;

		return false;
	}
	

	/**
	 * Returns whether the given file is of the given kind, judged by its file name.
	 * 
	 * @param file
	 *            the file
	 * @param id
	 *            Content Type identifier
	 * @return <code>true</code> if the file is declared as having such
	 *         content type kind.
	 */
	private boolean isKind( IFile file, String id) {

		IContentType contentTypeToMatch = Platform.getContentTypeManager().getContentType(id);

		// Look at the filename.
		IContentType[] contentTypes = Platform.getContentTypeManager().findContentTypesFor(file.getFullPath().lastSegment());

		for (IContentType contentType : contentTypes) {
			// isKindOf also matches subtypes, so any content type derived from the JSP types
			// counts as a JSP.
			if (contentType.isKindOf(contentTypeToMatch))
				return true;
		}

		return false;
	}

	
	public String contract( ILink link, String prevResult, Set<ProviderArguments> renameArguments ) throws ReferenceException {
		
        return prevResult;
	}

	/**
	 * Will extract the contents of the link and expand the encoded context root.
	 * 
	 * @param link the link to be expanded
	 * @param prevResult the path to be transformed according to the implementation
	 * @param renameArguments
	 *            provider arguments as may be passed in a provider extension element
	 * @return will return the effectively expanded context root path, or <code>prevResult</code> if the link
	 *         is not an encoded context root link.
	 */
	public String expand(ILink link, String prevResult, Set<ProviderArguments> renameArguments)
			throws ReferenceException {

        //We will suppose that the grammar is the same for the JSP as in the HTML file.
		IFile fileContainingLink = (IFile)link.getContainer().getResource();
		// Only links in JSP or template files are expanded; any other file gets the previous
		// result back unchanged.
		if( !isJSP(  fileContainingLink) && !isTemplate(fileContainingLink))
			return prevResult;
		
		//Retrieves the link value.
		String origLink = AbstractWebProvider.trimQuotes(link.getLinkText());		
		//Value must start with "${pageContext.request.contextPath}" or "<%= request.getContextPath()%>"
		//so that it can be a context root.
		if( !origLink.startsWith(ENCODE_EL_PREFIX) && !origLink.startsWith(ENCODE_PREFIX) ) {
			return prevResult;
		}
        
        //Gets the complete path of the document root of its context root.
        IPath docRootCompletePath = null;
        String docRootString = null;
        IResource resourceContainingTheLink = link.getContainer().getResource();
        // When the container resource is not a file, docRootString stays null and the parse and
        // concat below will fail.
        if (resourceContainingTheLink instanceof IFile) {
        	IFile fileContainingTheLink = (IFile) resourceContainingTheLink;
        	IProject projectForTheLink = fileContainingTheLink.getParent().getProject();
        	String docRootLocation = ModuleUtil.getDocumentRootLocation(projectForTheLink);
        	docRootString = docRootLocation;
        }
        URIUtil.ParsedURI uri = URIUtil.parse(docRootString);
    	docRootCompletePath = new Path(uri.path);
    	
    	
    	String backTransformation = origLink;
    	//Cuts the encoding from the backTransformation.
    	if( origLink.startsWith(ENCODE_EL_PREFIX)) {
    		//Substitutes the encoding part.
    		backTransformation = backTransformation.replace(ENCODE_EL_PREFIX + "/", "");
    	}else if( origLink.startsWith(ENCODE_PREFIX)) {
    		//Substitutes the encoding part.
    		backTransformation = backTransformation.replace(ENCODE_PREFIX + "/", "");
    	}

    	//Get the complete path of the link.
		IPath completePathOfTheLink = docRootCompletePath.append(backTransformation);
		String pathOfTheLink = completePathOfTheLink.makeAbsolute().toString(); 
		// This overwrites the value built from the path just before, so the result is the raw
		// document root string joined with the remainder, with no separator added.
		pathOfTheLink = docRootString.concat(backTransformation);
		
		//Returns the path as a file URI.
        return "file:///" + pathOfTheLink;
	}
	
	/**
	 * Tells whether this Link Transformer should have the ability of expanding this path or not.
	 * @param path to be considered
	 * @return true if can expand the path and false if not. 
	 */
	boolean canExpand(String path) {
		//Starts with the prefix or the EL prefix.
		if( path.startsWith(ENCODE_EL_PREFIX) || path.startsWith(ENCODE_PREFIX) ) {
			// This returns false exactly for prefixed paths, which are the ones expand rewrites.
			return false;
		}
		return true;
	}
	
	/**
	 * Gets the jsp version associated with the resource.
	 * @param file to which the JSP version should be retrieved.
	 * @return the JSP version or 0 if not found.
	 */
	protected int getJspVersion( IFile file ) {
		this.projectCacheForJspVersion = file.getProject();
		if( jspVersion == 0 ){
			IVirtualComponent component = ComponentCore.createComponent(projectCacheForJspVersion);
			String versionName = getJstWebFacetVersion( component );
			if( versionName != null ){
				// Facet "2.4" maps to 20, "2.3" to 12 and "2.2" to 11; any other version leaves 0,
				// so the lookup is retried on the next call.
				if( "2.4".equals(versionName))
					jspVersion = 20;
				else if( "2.3".equals(versionName))
					jspVersion = 12;
				else if( "2.2".equals(versionName))
					jspVersion = 11;
			}
		}
		return jspVersion;
	}
	
	/**
	 * Returns the version of the <b>jst.web</b> for the given 
	 * component.
	 * 
	 * @param component
	 *            the component
	 * @return the version or <code>null</code> if this component is not
	 *         installed in the workspace or it can't be resolved
	 */
	protected static String getJstWebFacetVersion(IVirtualComponent component) {
		if (component == null) {
			return null;
		}
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(component
					.getProject());
			if (facetedProject == null) {
				return null;
			}

			final IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jst.web"); //$NON-NLS-1$
			if (!facetedProject.hasProjectFacet(facet)) {
				return null;
			}
			final IProjectFacetVersion version = facetedProject
					.getInstalledVersion(facet);
			
			// hasProjectFacet has already been checked, so an installed version is expected here.
			return version.getVersionString();

		} catch (CoreException ce) {
			// A CoreException is logged and the method falls through to return null.
			Logger.logException(ce);
		}
		return null;
	}

}
