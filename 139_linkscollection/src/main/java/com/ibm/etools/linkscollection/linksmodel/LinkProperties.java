/*
 * Classifies one link tag as broken, external, unverified, self or internal by packing those
 * outcomes into a bit mask. Every constructor delegates to setValidationProperties, which resolves
 * the link's document root and then runs checks in a fixed order: dynamic or javascript links,
 * self and empty links, taglib locations, cross-project paths, doc-root lookups, WEB-INF rules,
 * server context roots, Java classes, servlet mappings and library jars. It returns at the first
 * check that settles the result. Along the way it records the resolved workspace resource, the
 * request URL, the target project and whether a servlet mapping redirected the link, and the
 * getters expose these. The fields absolutePath, classLocation, actualLocation and mappingSet
 * carry intermediate values between the helper methods and the main routine. A failure while
 * reading the web module is stored in fLinkException and rethrown from the constructor.
 */
package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linkscollection.Logger;
import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.nls.ResourceHandler;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.IURI;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.linksmanagement.management.AnchorManager;
import com.ibm.etools.linksmanagement.util.ContextRootManager;
import com.ibm.etools.linksmanagement.util.ModuleUtil;
import com.ibm.etools.linksmanagement.util.ProjectUtil;

import java.io.IOException;
import java.net.MalformedURLException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.JSPType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalog;

public class LinkProperties {
	/**
	 * Flags OR-ed into properties; each is a distinct power of two so several can be set at once,
	 * e.g. BROKEN together with UNVERIFIED gives 6.
	 */
	private static final int EXTERNAL = 1;
	private static final int BROKEN = 2;
	private static final int UNVERIFIED = 4;
	private static final int MYSELF = 8;
	private static final int INTERNAL = 16;

	/**
	 * Bit mask of the flags above; 0 means no flag is set, which toString reports as "Normal".
	 */
	private int properties = 0;
	/**
	 * Workspace resource the link resolved to; a failed doc-root lookup overwrites it with null,
	 * so it reflects the last lookup performed.
	 */
	private IResource linkResource;
	/**
	 * Set true when a servlet mapping in the web application matches the link path, so the request
	 * is served by a servlet or JSP rather than by a file at that path.
	 */
	boolean mapToAnotherResource = false;
	private IProject targetProject = null;
	/**
	 * Servlet class path, JSP location or Java resource path the link resolved to; stays empty
	 * when no mapping or class lookup succeeded.
	 */
	String requestURL = "";
	
	/**
	 * Constructor for LinkProperties.
	 * @param link
	 * @param linkTargetProject
	 * @throws LinkException
	 */
	public LinkProperties(IGeneralLinkTag link, IProject linkTargetProject) throws LinkException {
		// Null web app and container make validation derive the doc-root container from the link
		// and read the web model from the target component on demand.
		setValidationProperties(link,linkTargetProject,null,null);
	}

	public LinkProperties(
		IGeneralLinkTag link,
		IProject linkTargetProject,
		WebApp webApp,IContainer docRootContainer)
		throws LinkException {
		// A caller-supplied web app and container are used as given; a supplied web model is not
		// disposed by this class.
		setValidationProperties(link, linkTargetProject, webApp,docRootContainer);

	}

	public LinkProperties(
		IGeneralLinkTag link,
		IProject linkTargetProject,
		WebApp webApp)
		throws LinkException {
		setValidationProperties(link, linkTargetProject, webApp,null);

	}

	
	
	/**
	 * Turns a link string into an absolute IPath when it has no scheme or the file scheme, and
	 * returns null for null or empty input. Any other scheme leaves absolutePath untouched and
	 * returns its current value.
	 */
	private IPath existsAsFileLink(String link){

		String protocol;
		
		if (link == null || link.length() == 0) return  null;
		
		protocol = URI.getOnlyScheme(link);
		
		// No scheme means a plain path, e.g. "docs/a.html" becomes "/docs/a.html".
		if ("".equals(protocol)) {
			absolutePath = new Path(link).makeAbsolute();
		} 

		if ("file".equals(protocol)) {
			IURI linkURI = new URI(link);
		
			absolutePath = linkURI.getPath().makeAbsolute();
		
			// URI parsing splits the fragment off, so it is appended back to keep "#name" on the
			// path that callers receive.
			if (!"".equals(linkURI.getFragment())) {
			
				StringBuffer sb = new StringBuffer(absolutePath.toString());
				sb.append("#");
				sb.append(linkURI.getFragment());
				absolutePath = new Path(sb.toString());	
			}
			// A device that starts with a slash, e.g. "/C:", is reduced to "C:" so the path has
			// the local file-system device form.
			String device = absolutePath.getDevice();
			
			if (device != null && device.length () > 0 && (device.charAt(0) == '/')) {
				device = device.substring(1);
				absolutePath = absolutePath.setDevice(device);
			}
		}
		
		return  absolutePath;

	}
	
	/**
	 * Looks the path up in the project's Java model. A path ending in .class is searched as a
	 * relative element path; anything else is treated as a fully qualified type name, e.g.
	 * "com.x.MyServlet". On success it stores the corresponding resource in linkResource and
	 * prepends its file-system location to the caller's buffer. It returns true once an element or
	 * type is found, even without an underlying resource, and false on a JavaModelException.
	 */
	boolean existsAsJavaResource(IPath path,IProject reqProject,StringBuffer location){
		boolean valid = false;
		IJavaProject jproject = JavaCore.create(reqProject);
		try {
		
			String fileExtension = path.getFileExtension();
			if (fileExtension != null && fileExtension.equals("class")) {
				String resourceString = path.toString();
				IPath relativePath = new Path(resourceString).makeRelative();
				IJavaElement je = null;
				je = jproject.findElement(relativePath);
			
				if (je != null && je.exists()) {	
					IResource corrResource =
						((IJavaElement) je).getCorrespondingResource();
					linkResource= corrResource;
					valid = true;
					if (corrResource != null){	
						org.eclipse.core.runtime.IPath filePathWS =
							corrResource.getLocation();
						String fileLoc = filePathWS.toString();
						// Inserting at index 0 puts the location at the start of the buffer, which
						// the caller passes in empty and reads afterwards.
						location.insert(0,fileLoc);
						
					}
				}
			} else {
				String resourceString = path.toString();
				IType type = jproject.findType(resourceString);
			
				if (type != null) {	
					ICompilationUnit cu = type.getCompilationUnit();
					if (cu != null) { 
						IResource corrResource = cu.getCorrespondingResource();
						linkResource =corrResource;
						if (corrResource != null) {
							org.eclipse.core.runtime.IPath filePathWS =
								corrResource.getLocation();
							String fileLoc = filePathWS.toString();
							location.insert(0,fileLoc);
							
						}
					}
					valid = true;
				}
			}
		} catch (JavaModelException e1) {
				}
                return valid;
	}
	
		/**
		 * Returns the servlet that the web app maps to this path string, or null when none
		 * matches.
		 */
		Servlet existsAsServletMapping(IPath  path,WebApp web){
	
		String resourceString = path.toString();
	
		return WebXmlUtil.getServlet(web, resourceString);
		
					
	}
	
	/**
	 * Returns the mapping entry itself; a non-null result is what marks the link as mapped to
	 * another resource.
	 */
	ServletMapping getServletMapping(IPath path , WebApp web){
		String resourceString = path.toString();
		
		return WebXmlUtil.getServletMapping(web,resourceString);
	}
	
	
	/**
	 * Resolves the path relative to the doc-root container, deriving the container from the
	 * doc-root file-system location when none is given. Returns the member's file-system location
	 * or null, and always overwrites linkResource with the member found or null.
	 */
	String existsWithinDocRoot(
		IPath path,
		String docRootLocation,IContainer docRootContainer) {
		
		if (docRootContainer == null) {
			IWorkspaceRoot workspaceroot =
				ResourcesPlugin.getWorkspace().getRoot();
			docRootContainer =
				workspaceroot.getContainerForLocation(
					new Path(docRootLocation));
		}
		
		IResource corrResource = null;
		String fileLoc = null;
		if (docRootContainer != null) {
		
			corrResource = docRootContainer.findMember(path);
			
			if (corrResource != null) {	
				fileLoc = corrResource.getLocation().toString();			
			} 
		}
		linkResource = corrResource;
		return fileLoc;
	}
	
	/*
	 * Link is broken - cannot be resolved (e.g file not found or invalid tag attribute values(
	 */
	public boolean isBroken() {
		// Tests the BROKEN bit (2); the other getters test their own bits the same way, ignoring
		// any other flags that are set.
		if ((properties & 2) == 2) return true;
		return false;
	}
	/*
	 * The target file of the link is not part of the management project
	 */
	public boolean isExternal() {
		if ((properties & 1) == 1) return true;
		return false;
	}
	
	/*
	 * The target file is link management resource but not a link resource
	 */
	public boolean isInternalLink() {
		if ((properties & 16) == 16) {
			return true;
		}
		return false;
	}
	
	public IProject getLinkTargetProject() {

		return targetProject;

	}
	
	public boolean isMapToAnotherResource(){
		return mapToAnotherResource;
	}
	
	/*
	 * The link target is itself 
	 */
	public boolean isMySelfLink() {
		if ((properties & 8) == 8) {
			return true;
		}

		return false;
	}
	/*
	 * The link either points to itself, contains only a fragment value, or is empty(i.e style=""
	 */
	public boolean isSelfLink() {

		// True when either the MYSELF or the INTERNAL bit is set, so toString prints "Self Link"
		// for both.
		if (isMySelfLink() || isInternalLink())
			return true;
		return false;

	}
	/*
	 * Could not verify if the link, because it was a dynamic link or a parsing error occured
	 */
	public boolean isUnverified() {
		if ((properties & 4) == 4) {
			return true;
		}
		return false;
	}

	public void setBroken(boolean value) {

		if (value) {
			properties |= BROKEN;
		} else {
			// Clearing with &= ~BROKEN keeps the other flags, e.g. properties 6 becomes 4.
			properties &= ~BROKEN;
		}
	}

	public void setExternal(boolean value) {
		if (value) {
			properties |= EXTERNAL;
		} else {
			properties &= ~EXTERNAL;
		}
	}
	
	public void setInternalLink(boolean value) {
		if (value) {
			properties |= INTERNAL;
		} else {
			properties &= ~INTERNAL;
		}
	}
	
	public void setMySelfLink(boolean value) {
		if (value) {
			properties |= MYSELF;
		} else {
			properties &= ~MYSELF;
		}
	}
	
	
	public void setNormal() {
		// Clears every flag at once, returning to the "Normal" state.
		properties = 0;
	}
	
	/**
	 * Checks whether the link's fragment names an anchor that does not exist in the target.
	 * @return boolean
	 */
	private boolean isBrokenFragmentAbsolute(IGeneralLinkTag link, IProject reqProject, String absoluteLink){
		// Checks the fragment only when it is non-empty and not just "#", and only when the tag
		// allows anchors. The link must lie under the project's file-system location. It is
		// rewritten to start at the project-name segment: project /ws/Proj (2 segments) and link
		// /ws/Proj/WebContent/a.html drop 1 segment, giving /Proj/WebContent/a.html with no
		// device.
		boolean broken = false;
		
		String sFragment = link.getFragment();
		if (sFragment != null && !(sFragment.equals("")) && !(sFragment.equals("#")) ){	
			if(link.isAnchorsAllowed()){
				IPath linkPath = new Path(absoluteLink);
				IPath projPath = reqProject.getLocation();
				if (linkPath != null && projPath.isPrefixOf(linkPath)) {
				    IPath newIPath = linkPath.removeFirstSegments(projPath.segmentCount()-1);
					newIPath = newIPath.makeAbsolute();
					newIPath = newIPath.setDevice(null);
					
					// A leading '#' is stripped so "#top" is looked up as "top".
					if(sFragment.charAt(0) == '#' && sFragment.length() > 1)
						sFragment = sFragment.substring(1, sFragment.length());
					AnchorManager ancMgr = AnchorManager.getAnchorManager();
					if(!ancMgr.anchorExists(reqProject, newIPath.toString(), sFragment)){
						// The missing anchor name is reported through the tag's validation extra
						// info so it reaches the user.
						link.setValidationExtraInfo(NLS.bind(ResourceHandler._Anchor_does_not_exist__1, new Object[]{sFragment}));
						broken = true ;
					}
				}
			}
		}
		
		return broken;
	}
	
	/**
	 * Main classification routine. Each return keeps whatever flags were set before it, so a
	 * return with no flag means the link is valid, and every case that reaches the end is marked
	 * broken. Steps run from cheap syntactic checks to workspace, Java-model and
	 * deployment-descriptor lookups.
	 */
	private void setValidationProperties(IGeneralLinkTag link, IProject reqProject, WebApp webApp, IContainer docRootContainer) throws LinkException {
		
		String tempDocRootLocation = link.getDocRootLocation();
		
		String docRootLocation = tempDocRootLocation;

		IPath tempDocRoot = new Path(tempDocRootLocation);
		// The container is derived from the doc-root path only when the caller did not supply one.
		if (docRootContainer==null)
			docRootContainer = ProjectUtil.getContainerOfPath(tempDocRoot);
		IPath docRootIPath = ProjectUtil.getFullPathOfPath(tempDocRoot,docRootContainer);
		
		//If the source location is not under the doc root,
		//try stripping the last path segment of the doc root. 
		if(!link.isUseProjectRoot() && !link.isUseWorkspaceRoot()){
			if(!link.getSourceLocation().startsWith(tempDocRootLocation)){
					IPath tempIPath = new Path(tempDocRootLocation);
					tempIPath = tempIPath.removeLastSegments(1);
					tempDocRootLocation = tempIPath.toString();
					docRootContainer = ProjectUtil.getContainerOfPath(tempIPath);
					docRootIPath = ProjectUtil.getFullPathOfPath(tempIPath,docRootContainer);
			}
		}
	
		
		IProject linkTargetProject = link.getTargetProject();
		IProject sourceLocationProject = link.getContainerProject();
		
		// Recorded before any early return, so getLinkTargetProject answers for every outcome.
		targetProject = linkTargetProject;
		String initialRawLink = link.getRawLink();
		// A null raw link is broken with no further checks.
		if (initialRawLink==null){
			setBroken(true);
			return;
			
		}
		String rawLink = initialRawLink.trim();
		int linkStyle = link.getLinkStyle();
		
		String absoluteLink = null;
		if (rawLink != null) {
			
			// Case for undefined or javascript links
			
			if(link.isUndefined() || rawLink.toLowerCase().startsWith("javascript:")){
				// Undefined or javascript: links cannot be resolved statically, so they are marked
				// unverified. Validation stops if the project ignores unresolved dynamic links or
				// the tag ignores the base href; otherwise it continues and may also set other
				// flags.
				setUnverified(true);
				boolean ignoreDynamicURILinks = LinksBuilderPlugin.getLinksBuilderPlugin().getPreferenceIgnoreUnresolvedDynamic(sourceLocationProject);
				if(ignoreDynamicURILinks){
					return;
				}else{
				
					if (link.ignoreBaseHref()){
						return;
					}
				}
			}
			
			// JSP forward and include links are not checked further unless the project preference
			// to interpret relative JSP tags is on.
			if (link.isJspForwardOrInclude() && !LinksBuilderPlugin.getLinksBuilderPlugin().getPreferenceInterpretRelativeJspTags(sourceLocationProject))
				return;
		
			
		}
				
		
		// The self flags are copied from the tag. When either is set, the target is the page
		// containing the link, so only its anchor is checked, against the original source
		// location.
		setInternalLink (link.isInternalLink());
		setMySelfLink(link.isMySelfLink());
		if (isSelfLink()) {	
			String source = link.getOriginalSourceLocation();
			
			if (isBrokenFragmentAbsolute(link,linkTargetProject,source))
				setBroken(true);
			return;
		}
		// An empty link is broken unless it is internal or the tag permits empty values; when
		// permitted, only the fragment is checked against the source page.
		if (rawLink.length() == 0){
			if (!isInternalLink() && !link.isEmptyAllowed()){
				setBroken(true);
				return;
			}else {
				String source = link.getOriginalSourceLocation();
				if (isBrokenFragmentAbsolute(link,linkTargetProject,source))
					setBroken(true);
				return;
			}
		}
		
		
			
		String tagName = link.getTagName();
		// For taglib locations, a URI the XML catalog resolves is accepted at once. Otherwise
		// WebXmlUtil resolves it, and an unresolvable location is broken. A "jar:" result, or an
		// existing file on disk or in the workspace, is accepted. A result equal to the raw link
		// falls through to the general checks.
		if(tagName != null && ((tagName.compareToIgnoreCase("taglib") == 0) || 
								tagName.endsWith("taglib-location"))) {

			ICatalog catalog  = XMLCorePlugin.getDefault().getDefaultXMLCatalog();
			String systemId = null;
			try {
				systemId = catalog.resolveSystem(rawLink);
			} catch (MalformedURLException e) {
				Logger.logException(e);
			} catch (IOException e) {
				Logger.logException(e);
			}
			if(systemId != null){
				return;
			}
			absoluteLink = WebXmlUtil.getTaglibAbsPath(docRootLocation,rawLink,linkTargetProject,link.getSourceLocation());
			// A taglib location that cannot be resolved makes the link broken.
				
			if(absoluteLink == null){
				setBroken(true);
				return;

			}
			if (absoluteLink.equals(rawLink)){
//			  have to go on to check the other condition
			}else {
				if(absoluteLink.startsWith("jar:"))
					return;
				absolutePath = existsAsFileLink(absoluteLink);
	/*
	 *  The absolute link may be a workspace path such as /Dynamic Web Project/extra/ObjectA.jar,
	 *  so check both the file system and the workspace. 
	 */		
				java.io.File linkedFile = absolutePath.toFile();
				if(linkedFile.exists())
					return;
				// The same path is tried again as a workspace full path, such as
				// /Project/extra/A.jar.
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IFile ifile = root.getFile(absolutePath);
				if(ifile.exists())
					return;
		
			}
		}
	
			
		// A resolved taglib path takes precedence; otherwise the tag's own resolved absolute link
		// is used.
		if (absoluteLink == null)
			absoluteLink = link.getAbsoluteResolvedLink();
		
		// With no resolved link, the link is broken unless the target project differs from the
		// source project and the raw link names an existing workspace file under the target
		// project, e.g. "/OtherProj/WebContent/a.html".
		if (absoluteLink == null || absoluteLink.trim().length()==0) {
			if(linkTargetProject == null){
				setBroken(true);
				return;
			}else{
				if(linkTargetProject.equals(sourceLocationProject)){
					setBroken(true);
					return;
				}else{
					//possibly a link to another project.Validate the corresponding file and store the projectname 
				
					IPath linkTargetProjectPath = linkTargetProject.getFullPath();
					
					IPath newIPath = new Path(initialRawLink);
					if (linkTargetProjectPath.isPrefixOf(newIPath)) {
															
						IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
						IFile ifile = root.getFile(newIPath);
						
						if(ifile != null && ifile.exists()){
							
							setBroken(false);
							return;
						}
					}
					setBroken(true);
					return;
			
				}
			}
			
		}
				
		absolutePath = existsAsFileLink(absoluteLink);
		// A null path is reported as external and validation stops.
		if (absolutePath == null){
			setExternal(true);
			return;
		}
		// The path is converted to a workspace full path in the target project. Targets under the
		// doc root go through the WEB-INF rules and a doc-root lookup; other targets keep the
		// workspace path for the later checks.
		IPath linkIPath = ProjectUtil.getFullPathOfPath(absolutePath,linkTargetProject);
		if (linkIPath != null && docRootIPath != null){
			
			if (docRootIPath.isPrefixOf(linkIPath)){
				
				if (absoluteLink.indexOf("WEB-INF") != -1) {

					// A target under the module's own WEB-INF is allowed for tags that permit
					// WEB-INF targets or for class links. Otherwise it is allowed only when the
					// source file is under that same WEB-INF, and is broken with an explanatory
					// message in any other case.
					if(link.getContainerComponent() != null ){
						IPath containerPubRoot=  ContextRootManager.getWorkspaceRelativePath(link.getContainerComponent());
						
						if(containerPubRoot != null){
							containerPubRoot = containerPubRoot.append("WEB-INF");
						}
						
						if(containerPubRoot != null && containerPubRoot.isPrefixOf(linkIPath)){

							//ok cases
							//link to tld file, but not using a taglibInfo link
							if((link.isWEBINFTargetAllowed()) || (link.isClassLink()) ) { 
						
							}else {
								String sourceLocation = link.getSourceLocation();
								if (sourceLocation == null) {
									setBroken(true);
									link.setValidationExtraInfo(ResourceHandler.It_is_invalid_to_link_to_resources_under_the_WEB_INF_directory__1); //$NON-NLS-1$
									return;
									}	
								IPath linkSource = new Path(sourceLocation);
								
								IPath linkIPathSource = ProjectUtil.getFullPathOfPath(linkSource,sourceLocationProject);
								
										
								if(linkIPathSource != null && containerPubRoot.isPrefixOf(linkIPathSource)){
									// case where source and target are under WEB-INF but possibley in different packages
									
								}else{
									setBroken(true);
									link.setValidationExtraInfo(ResourceHandler.It_is_invalid_to_link_to_resources_under_the_WEB_INF_directory__1); //$NON-NLS-1$
									return;
								}	
								
							}
							
						}else{

								// check for tld file specified in web.xml
							if (rawLink.endsWith(".tld") && (tagName != null) && (tagName.compareToIgnoreCase("taglib") == 0 || tagName.endsWith("taglib-location")) &&
									(link.getContainerComponent() != null) && (WebXmlUtil.getJSPVersion(link.getContainerComponent()) == 12)) {
									// A .tld taglib location outside the module's WEB-INF is
									// rejected when WebXmlUtil reports JSP version 12 for the
									// container component.
									setBroken(true);
									link.setValidationExtraInfo(ResourceHandler.Standalone_TLD_files_must_be_under_the_WEB_INF_directory__2); //$NON-NLS-1$
									return;
								
								}
						}
					}
					

				}else{
					// case for url field in tag library descriptor <uri>url</uri>
					// file may not exist in virtual  doc root.
					if (rawLink.endsWith(".tld") && (tagName != null) && (tagName.compareToIgnoreCase("taglib") == 0 || tagName.endsWith("taglib-location")) &&
						(link.getContainerComponent() != null) && (WebXmlUtil.getJSPVersion(link.getContainerComponent()) == 12)) {
							setBroken(true);
							link.setValidationExtraInfo(ResourceHandler.Standalone_TLD_files_must_be_under_the_WEB_INF_directory__2); //$NON-NLS-1$
							return;
					}
				
				
				}
				
				
				// Drops the doc-root segments: root /Proj/WebContent (2 segments) and link
				// /Proj/WebContent/pages/a.html give /pages/a.html. This is found in the container
				// built from tempDocRootLocation, and a hit means the link is valid.
				absolutePath = linkIPath.removeFirstSegments(docRootIPath.segmentCount()).makeAbsolute();
				String temp = existsWithinDocRoot(absolutePath, tempDocRootLocation, docRootContainer);
				
				
				if (temp != null) {			
					return;
				}

			}else{
				absolutePath = linkIPath;
			}
		}
		

		
		
		// inWebXml is set when the source is the module's web.xml in a dynamic web project, which
		// enables the Java class lookup below for paths such as servlet class names.
		boolean checkForResource = link.isServerContextRootSensitive();
		boolean inWebXml = false;
		if(sourceLocationProject != null){
			String sourceLocation =link.getSourceLocation();
			if(sourceLocation != null && sourceLocation.endsWith("web.xml")){
				IPath linkSource = new Path(sourceLocation);
				IPath linkIPathSource = ProjectUtil.getFullPathOfPath(linkSource,sourceLocationProject);
				if (ModuleUtil.isDynamicWeb(reqProject)){
					if (WebXmlUtil.isWebXml(link.getContainerComponent(), linkIPathSource))
						inWebXml = true;	
				}
			}
		}
			
		// check if normal cases work, if not, does path start with context Root
		boolean removeServerContextRoot = false;
		String serverContextRoot=null;
		String contextRoot = null;
		if(checkForResource){
			// For link style 1 in a web project, a raw link starting with the server context root
			// has it removed. A link without it is broken unless the tag allows both context-root
			// and web-app-relative forms.
			if ( rawLink != null && linkStyle == 1 && ModuleUtil.isWebProject(reqProject)) {
				
				// get context root
				 serverContextRoot = link.getServerContextRoot(reqProject);
									 	 
				if ((serverContextRoot != null) && (serverContextRoot.length()> 0) ){
					contextRoot = LinkRefactorUtil.getContextRootForPath(serverContextRoot);
				
					if (rawLink.startsWith(contextRoot) ){
						removeServerContextRoot = true;
					}else if(!link.isAllowServerContextRootAndWebAppRelative()){
						setBroken(true);
						return;
					}
	
				}
			
			}
		}
		

		
		if(removeServerContextRoot){
			// With a context root of "/myapp", the raw link "/myapp/a.jsp" becomes "/a.jsp"; a
			// missing leading slash is added back.
			String temp = rawLink.substring(contextRoot.length());
			if (temp.length() > 0 ) {
				if (temp.charAt(0) != '/') {
					temp = '/' + temp;
				}
			}		
			absolutePath = new Path(temp);
		}
				
		// Class links keep the raw text, e.g. a fully qualified class name, because the Java
		// lookup needs that form.
		if (link.isClassLink() ){
			absolutePath = new Path(rawLink);
		}
		// The device is cleared so the path can be matched against workspace and mapping paths.
		absolutePath = absolutePath.setDevice(null);
			
		// Resets the intermediate values before the Java and servlet checks of this run.
		classLocation = false;	
	 	Servlet servlet = null;
		actualLocation = new StringBuffer("");
		if (linkTargetProject != null)	{	
			// For a target in another project, an existing workspace file under that project makes
			// the link valid.
			if (!linkTargetProject.equals(sourceLocationProject)){
			
			
				IPath linkTargetProjectPath = linkTargetProject.getFullPath();
				
				if (linkTargetProjectPath.isPrefixOf(absolutePath)) {
					
														
					IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
					IFile ifile = root.getFile(absolutePath);
					
					if(ifile != null && ifile.exists()){
						setBroken(false);
						return;
					}
				}
			}
				
			
			String jspLocation = null;

			// The Java-model lookup is tried only for links from web.xml or for class links.
			if (inWebXml || link.isClassLink()) {
				classLocation = existsAsJavaResource(absolutePath, linkTargetProject,actualLocation);
			}

			if (!classLocation) {
			
			
				// Cleared so that only a failure from this attempt is rethrown below.
				fLinkException = null;
				WebArtifactEdit webArtifact =null;
				try{
					WebApp web = null;
					// Without a supplied model, one is opened for reading from the target
					// component and disposed in the finally block.
					if (webApp == null ){
						if (link.getTargetComponent() != null ){
							 webArtifact = WebArtifactEdit.getWebArtifactEditForRead(link.getTargetComponent());
						}
						if(webArtifact != null)
							web = webArtifact.getWebApp();
					}else{
						web = webApp;						
					}
					if (web != null){
						ServletMapping servletmapping =	getServletMapping(absolutePath,web);
				 
					// A matching mapping sets mapToAnotherResource. The mapped servlet class is
					// looked up in the Java model, or the mapped JSP in the doc root, to fill
					// requestURL. Setting mappingSet then ends validation without the broken flag.
					if (servletmapping != null) {
						mapToAnotherResource = true;

						servlet =
							existsAsServletMapping(absolutePath, web);
					
						if (servlet != null) {
							link.setServletMapping(true);
							WebType webtype = servlet.getWebType();
							if (webtype.isServletType()) {
								IPath servletClassPath =	new Path(((ServletType) webtype).getClassName());
								requestURL = servletClassPath.toString();
								classLocation = existsAsJavaResource(servletClassPath,linkTargetProject,actualLocation);

							}
							if (webtype.isJspType()) {
								IPath jspfilepath =	new Path(((JSPType) webtype).getJspFile());
								
								jspLocation =existsWithinDocRoot(jspfilepath,	docRootLocation , docRootContainer);
								requestURL = jspLocation;										
								

								
							}			
						}
												
						mappingSet = true;
					
										
					}
					}

				} catch(Exception e){
					// Errors while reading the web model are logged and wrapped; the constructor
					// throws the wrapped error after the model is disposed.
					Logger.log(4, ResourceHandler.WTMSG___error_retrieving_w_EXC_); //$NON-NLS-1$
					Logger.logException(e);
					setLinkException(new LinkException(NLS.bind(ResourceHandler._18concat_EXC_, new Object[]{e.getMessage()}))); //$NON-NLS-1$
				}
				finally{
					try{
						if(webArtifact != null) webArtifact.dispose();
					}catch(Exception ex){
						
					}
	
				}

				if (fLinkException != null)
					throw fLinkException;

				if (mappingSet)
					return;

			}
		}	
								
			
		// A found Java class is mapped back to a workspace member to set requestURL and
		// linkResource. The link is unverified when no owning project or member is found, or when
		// the member does not exist.
		if (classLocation ) {	
					
			// need to perform validation against found java class
			if(actualLocation != null && actualLocation.toString().trim().length() >0){
				IPath actualPath = new Path(actualLocation.toString().trim());
				IProject classProject = ProjectUtil.getProjectForIPath(actualPath);
				if(classProject != null){
					IPath actualFullPath = ProjectUtil.getFullPathOfPath(actualPath,classProject);
					IResource actualResource = classProject.findMember(actualFullPath.removeFirstSegments(classProject.getFullPath().segmentCount()));
					if (actualResource != null){
						requestURL = actualResource.getFullPath().toString();
																	
						if(!actualResource.exists()){
							setUnverified(true);
						}	
						
						linkResource = actualResource;
					}else{
						setUnverified(true);
					}
				}else{
					setUnverified(true);
				}
				
				
			}

					
				
		} else {
							
			// look for the jar among the library modules of the web module
			if (absoluteLink.endsWith(".jar") && link.getContainerComponent()!=null ) {
				
				// A .jar link is accepted when it equals WEB-INF/lib plus a library module's
				// runtime path under the module root, e.g. /Proj/WebContent/WEB-INF/lib/util.jar.
				IPath publishablePathAbsolute =  ContextRootManager.getWorkspaceRelativePath(link.getContainerComponent());
				if(publishablePathAbsolute !=null){
					publishablePathAbsolute = publishablePathAbsolute.append("WEB-INF").append("lib").append("/");
				
					WebArtifactEdit WAE = WebArtifactEdit.getWebArtifactEditForRead(link.getContainerComponent());
					try{
						
						if(WAE!=null){
							IVirtualReference [] refs = WAE.getLibModules();
							
							for (int i = 0; i < refs.length; i++) {
								IPath lib = (IPath)publishablePathAbsolute.append(refs[i].getRuntimePath());
							
								if(lib.equals(linkIPath)){
									return;
								}
							}
					
						}  
					}finally{
						if(WAE != null)
							WAE.dispose();
					}
					
				}
				
			}
			// Reached only when no earlier check accepted the link.
			setBroken(true);
		}

		return;
	
		
	}
	/**
	 * Sets or clears both the MYSELF and INTERNAL bits together, e.g. 0 becomes 24.
	 */
	public void setSelfLink(boolean value) {
		if (value) {
			properties |= MYSELF;
			properties |= INTERNAL;
		} else {
			properties &= ~MYSELF;
			properties &= ~INTERNAL;
		}
	}
	public void setUnverified(boolean value) {
		if (value) {
			properties |= UNVERIFIED;
		} else {
			properties &= ~UNVERIFIED;
		}
	}
	/**
	 * Lists the flags in a fixed order, e.g. properties 6 gives "Broken Unverified". INTERNAL and
	 * MYSELF both print as "Self Link".
	 */
	public String toString() {
		if (properties == 0)
			return "Normal";
		StringBuffer msg = new StringBuffer();
		if (isBroken())
			msg.append("Broken ");
		if (isExternal())
			msg.append("External ");
		if (isSelfLink())
			msg.append("Self Link ");
		if (isUnverified())
			msg.append("Unverified");
		return msg.toString();
	}

	/**
	 * Intermediate path, written by existsAsFileLink and by the main routine as the link is
	 * resolved.
	 */
	IPath absolutePath ;

	
	/**
	 * True once the link resolved to a Java element; together with actualLocation it drives the
	 * class-location branch.
	 */
	boolean classLocation ;
	StringBuffer actualLocation ;
	
	/**
	 * Set once a servlet mapping matched, which ends validation.
	 */
	boolean mappingSet ;
	
	
	public IResource getLinkResource(){
		
		return linkResource;
	}

	public String getRequestURL(){
		return requestURL;
	}
	
	/**
	 * Stores the error that the main routine rethrows after the web model is released.
	 */
	public void setLinkException(LinkException le) {
		fLinkException = le;
	}
	public LinkException fLinkException = null;
}
