package com.ibm.etools.struts.index.webtools;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.ResourceHandle;
import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.base.UriLinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionMap;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.handles.LinkType;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.filter.impl.ActionMappingTypeFilter;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.index.webtools.indexing.StrutsModuleIndexing;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsProjectUtil;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class Util{
	public static final String DEFAULT_MODULE_NAME = "";
	
	public static final Servlet findServlet(WebArtifactEdit webmodel , String path) {
		WebApp webApp = webmodel.getWebApp();
		return WebXmlUtil.getServlet(webApp , path);
	}
	
	public static final IProject getProject(IHandle handle){
		IHandle current = handle;
		// Walks up the parent chain until a file handle is found; a handle with no file ancestor
		// would reach a null parent and fail with a NullPointerException.
		while (!(current instanceof FileHandle)){
			current = current.getParent();
		}
		return ((FileHandle)current).getFile().getProject();
	}
	
	public static final IVirtualComponent getComponent(IHandle handle){
			IHandle current = handle;
			// Same parent walk as getProject; the handle must have a file handle among its
			// ancestors.
			while (!(current instanceof FileHandle)){
				 current = current.getParent();
			}

			return Model2Util.findComponent(((FileHandle)current).getFile());
	}

	/**
	 * Returns false on a null or empty mapping list; otherwise true as soon as any single pattern
	 * matches.
	 */
	public static final boolean matchServletUrl(List servletMappingUrls , String targetPath , String linkPath){
		if (servletMappingUrls == null || servletMappingUrls.isEmpty())
			return false;
			
		Iterator strMappings = servletMappingUrls.iterator();
		while(strMappings.hasNext()){
			if (match((String)strMappings.next(), targetPath , linkPath))
				return true;
		}
		return false;
	}
		/**
		 * Unlike matchServletUrl, only null is short-circuited; an empty list falls through the
		 * loop and yields false.
		 */
		public static final boolean match(List servletMappings , String targetPath , String linkPath){
		if (servletMappings == null)
			return false;
		
		Iterator mappings = servletMappings.iterator();
		while(mappings.hasNext()){
			if (match((String)mappings.next() , targetPath , linkPath))
				return true;
		}
		
		return false;
	}
	
	/**
	 * A null pattern never matches; linkPath must not be null, because startsWith is called on it.
	 */
	public static final boolean match(String pattern , String targetPath , String linkPath){
		
		if (pattern != null){
			int patternLen = pattern.length();
			
			// Every comparison below assumes the link starts with "/", so a relative link is given
			// one first; an input of "login.do" is compared as "/login.do".
			if (!linkPath.startsWith("/"))
				linkPath = "/" + linkPath;
			
			if ((patternLen > 0) && pattern.charAt(0) == '/' && pattern.endsWith("/*")){
				String pathMapping = pattern.substring(0, patternLen-2) + targetPath;
				if(linkPath.compareTo(pathMapping) == 0)
					return true;
			}
			
			// An extension pattern "*.do" matches when the link equals the target with the suffix
			// appended; for target "/login" the link must be "/login.do".
			if (pattern.startsWith("*.")) {
				String extensionMapping = targetPath + pattern.substring(1);
				if (linkPath.equals(extensionMapping))
					return true;
			}
			
			if((pattern + targetPath).compareTo(linkPath) == 0)
				return true;
			
			if ((targetPath + pattern).compareTo(linkPath) == 0)
				return true;
			

			// Patterns without a leading "/" or "." are tried both glued directly to the target
			// and joined by a "/"; for "do" and target "login" the candidates are "/dologin" and
			// "/do/login".
			if (!pattern.startsWith("/") && !pattern.startsWith(".")) {
				String temporaryPattern = "/" + pattern + targetPath;
				if(temporaryPattern.compareTo(linkPath) == 0)
					return true;
				temporaryPattern = "/" + pattern + "/" + targetPath;
				if(temporaryPattern.compareTo(linkPath) == 0)
					return true;
			}
		}
		
		return false;
		}
	
	/**
	 * Given the component and a link path, retrieve the handle of the matching
	 * <b>action</b> or <b>forward</b> node from the struts config files.
	 * For Struts version 1 all modules are searched, otherwise only the default module.
	 * @param component
	 * @param linkPath
	 * @return IHandle for the matching ActionMapping or Forward, or <code>null</code> if
	 * no match could be found.
	 */
	public static final IHandle getActionServletTarget(IVirtualComponent component , String linkPath){
		// Only a project at Struts version 1 searches every module; any other version value
		// searches just the default module.
		int strutsVersion = StrutsProjectUtil.getStrutsVersion(component.getProject());
		if(strutsVersion == 1)
			return getActionServletTarget_1_1(component, linkPath);
	
		return getActionServletTarget(component, linkPath, DEFAULT_MODULE_NAME);
	}
	
		
	/**
	 * Scans every config file of the module; later matches overwrite earlier ones, so the last
	 * matching action or forward wins, and forwards are checked after actions.
	 */
	public static final IHandle getActionServletTarget(IVirtualComponent component, 
			                                           String linkPath, 
			                                           String modulePrefix){
		
		List servletMappings = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);
		List configFiles = ConfigFileCache.getConfigFileCacheForComponent(component).
		                                   getConfigFileHandlesForModule(modulePrefix);
		
		Iterator names = configFiles.iterator();
		IHandle ret = null;
		while(names.hasNext()){
			IHandle configHandle = (IHandle)names.next();
			// Non-null handles of any other type in the list are skipped.
			if (configHandle != null && configHandle.getType() == StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE){
				IHandle[] children = configHandle.getChildren(ACTIONMAPPING_FILTER);
				int i;
				for (i = 0 ; i < children.length ; i ++) {
					ActionMappingHandle actionHandle = (ActionMappingHandle)children[i];
					ActionMapping actionMapping = actionHandle.getActionMapping();
					if (match(servletMappings , modulePrefix + actionMapping.getPath() , linkPath))
						ret = actionHandle;
				}
				children = configHandle.getChildren(FORWARD_FILTER);
				for (i = 0; i < children.length; i++) {
					ForwardHandle forwardHandle = (ForwardHandle) children[i];
					Forward forward = forwardHandle.getForward();
					// Forward paths get a "/" inserted after the module prefix, while action paths
					// are appended as they are, so a forward "x.jsp" in module "/m" is compared as
					// "/m/x.jsp".
					if (match(servletMappings , modulePrefix + "/" + forward.getPath() , linkPath))
						ret = forwardHandle;
				}
			}
		}
		return ret;
	}
		
	/**
	 * Modules are tried in the order the cache lists them, and the first one that yields a target
	 * wins; null is returned when none does.
	 */
	private final static IHandle getActionServletTarget_1_1(IVirtualComponent component, String linkPath){		
		List moduleNames = ConfigFileCache.getConfigFileCacheForComponent(component)
		                                  .getModuleNames();
		
		IHandle ret = null;
		Iterator iter = moduleNames.iterator();
		while(iter.hasNext()){
			String moduleName = (String) iter.next();
			ret = getActionServletTarget(component, linkPath, moduleName);
			if(ret != null)
				return ret;			
		}
		return ret;
		
	}

	
	/**
	 * Takes the first container the cache reports; an empty list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	public static final IFile getWebXmlFile(IVirtualComponent component){

		List list = ConfigFileCache.getConfigFileContainers(component);
		
		// always return the first in the list for our one and only.
		return (IFile) list.get(0);
	}
	
	
	/**
	 * Only the first piece of the parsed link is returned; the other two slots are discarded.
	 */
	public static final String getRawLink(String path){
		String[] linkPieces = new String[3];
		Link.parseRawLink(path , linkPieces);
		return linkPieces[0];
	}

	/**
	 * Returns true if it can be predetermined for certain that the link param can be resolved
	 * to a target.
	 * 
	 * NOTE: We can only determine this relatively cheaply if the link is a servlet mapping.
	 * Other links are resolved relative to their module.
	 * @param link
	 * @param module
	 * @return
	 */
	public static final boolean isLinkResolvable(Link link , String module){
		// Servlet-mapped links are checked against web.xml and the Struts config; every other link
		// is resolved to a file through getModuleRelativeTarget.
		if (link.isServletMapping()){
			IVirtualComponent component = link.getContainerComponent();
			WebArtifactEdit webmodel = null;
			boolean ret = false;
			try {
				webmodel = Model2Util.getWebArtifactEdit(component , true);
			} catch (Exception e) {
				StrutsPlugin.getLogger().log(e);
			}
			
			// Without a web model nothing can be looked up, so the link is reported as
			// unresolvable.
			if(webmodel == null)
				return false;
			
			String linkString = link.getRawLink();
			if (isModuleRelative(link))
				linkString = calculateRawLink(link, module);
			
			Servlet servlet = findServlet(webmodel , com.ibm.etools.struts.index.webtools.Util.stripContextRoot(linkString , component));
	
			
			if (servlet == null)
				ret = false;
			else if (ConfigFileIdentifierQuizMaster.isActionServlet(component, servlet)) {
				String targetModule = Finder.calculateTargetModule(link, module);
				
				// A link that is not module relative is rebuilt from its raw form with the current
				// module as prefix, e.g. module "/m" and "a.do" give "/m/a.do"; an empty raw link
				// would make charAt(0) throw.
				if (! isModuleRelative(link)) {
					linkString = link.getRawLink();
					if (linkString.charAt(0) != '/')
						linkString = "/" + linkString;
				
					linkString = module + linkString;		
				}
					
					
				ret = getActionServletTarget(component, 
											 linkString,
											 targetModule) != null;
			}
			else
				ret = true;

			// The web model was opened for read and is released here; the early returns above
			// happen before it is opened, or when it is null.
			webmodel.dispose();
			return ret;
		}else {
			
			if (getModuleRelativeTarget(link, module) != null)
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Given a link, resolve it "relative to its module".
	 * 
	 * @param link
	 * @param module
	 * @return
	 */
	
	public static final IHandle getModuleRelativeTarget(Link link, String module){
		// Mirrors isLinkResolvable but returns the handle itself instead of a boolean, so the two
		// methods need to change together.
		if (link.isServletMapping()){
			IHandle ret = null;
			IVirtualComponent component = link.getContainerComponent();
			WebArtifactEdit webmodel = null;
			try {
				webmodel = Model2Util.getWebArtifactEdit(component , true);
			} catch (Exception e) {
				StrutsPlugin.getLogger().log(e);
			}
			
			if(webmodel == null)
				return null;
			
			String linkString = link.getRawLink();
			if (isModuleRelative(link))
				linkString = calculateRawLink(link, module);
			
			Servlet servlet = findServlet(webmodel , com.ibm.etools.struts.index.webtools.Util.stripContextRoot(linkString , component));
	
			
			if (servlet == null)
				ret = null;
			else if (ConfigFileIdentifierQuizMaster.isActionServlet(component, servlet)) {
				String targetModule = Finder.calculateTargetModule(link, module);
				if (! isModuleRelative(link)) {	
					linkString = link.getRawLink();
					if (linkString.charAt(0) != '/')
						linkString = "/" + linkString;
				
					linkString = module + linkString;		
				}
					
					
				ret = getActionServletTarget(component, 
											  linkString,
					                          targetModule);
			}
			else{
				// For a servlet that is not the action servlet, the target is the file handle of
				// the link's own target resource.
				ret = Model2ImageUtil.getFileHandleFor((IFile)link.getTargetResource());
			}

			webmodel.dispose();
			return ret;
		}else {
			
			// Non-servlet links are looked up as a file at the module prefix plus the raw link,
			// unless the link is module relative and the controller pattern applies.
			String linkPath = module + link.getRawLink();
			if (isModuleRelative(link))
				linkPath = calculateRawLink(link, module);
			
		
			IFile file = Model2Util.fileFor(link.getContainerComponent(), linkPath);
			if (file == null)
				return null;
			
			return Model2ImageUtil.getFileHandleFor(file);
		}
	}

	public static final IHandle getTarget(Link link){
		if(link == null)
			return null;
		
		IHandle ret = null;
		
		ResolutionResult result = LinksResolutionPlugin.getDefault().resolve(link);
		Object target = null;
		// Type 2 is a single target; type 1 is a map of results per module, from which the first
		// module, in cache order, with a single-target result is used.
		switch(result.getType()){
			// single target
			case 2:					
				target = ((ResolutionTarget)result).getTarget();
				break;
			// map of results per module
			case 1:
				ResolutionMap map = (ResolutionMap)result;
				List moduleNames = ConfigFileCache.getConfigFileCacheForComponent(link.getContainerComponent())
				                                  .getModuleNames();
				
				result = null;
				Iterator iter = moduleNames.iterator();
				while(iter.hasNext()){
					String moduleName = (String) iter.next();
					result = map.getResult(moduleName);
					if(result != null && result.getType() == 2){
						target = ((ResolutionTarget)result).getTarget();
						break;
					}
						
					
				}
				
				break;
			default:
				break;
		}
		
		// Targets that are not handles already are turned into handles through the plugin's index;
		// without a target the result stays null.
		if (target != null) {
			if (target instanceof IHandle)
				ret = (IHandle)target;
			else
				ret = StrutsPlugin.getDefault().getUberIndex().getHandle(target);
		}
		
		return ret;
	}
	
	/**
	 * Analyses the link and the module's struts config files to calculate the actual raw link form to be used,
	 * taking into account Controller tag configurations made in the struts-config.xml
	 * @param link Link with raw link form
	 * @param module module whose config files determine which Controller tag configurations to take into account
	 * @return the actual raw link to use
	 */
	public static String calculateRawLink(Link link, String module) {
		StrutsConfig strutsConfig = null;
		Controller controller = null;
		// get controller element
		ArrayList handles = ConfigFileCache.getConfigFileCacheForComponent(link.getTargetComponent())
						.getConfigFileHandlesForModule(module);
		Iterator iter = handles.iterator();
		// Uses the first Controller found across the module's config files; each artifact edit is
		// disposed in the finally block, even on failure.
		while (iter.hasNext()) {
			StrutsConfigFileHandle handle = (StrutsConfigFileHandle) iter.next();
			// open StrutsConfig
			IFile file = handle.getFile();
			StrutsArtifactEdit strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForRead(file);
			try {
				strutsConfig = strutsArtifactEdit.getStrutsConfig();
				controller = strutsConfig.getController();
				if ( controller != null) {
					break;
				}
			} finally {
				strutsArtifactEdit.dispose();
			}
					
		}
		
		String rawLink = "";
		
		String linkString = link.getRawLink();
		// A null or empty raw link gives an empty result, before any pattern is applied.
		if (linkString == null || linkString.length() == 0)
			return rawLink;
		if ( linkString.charAt(0) != '/')
			linkString ="/" + linkString;
		LinkType type = new LinkType(link.getTaglibName(), link.getTagName(), link.getAttributeName());
		// Forward-type links use the controller's forwardPattern and all other links its
		// pagePattern; both default to "$M$P".
		if ( forwardModuleTypes.contains(type)) {
			// use forward pattern
			String forwardPattern = null;
			if ( controller != null )
				forwardPattern = controller.getForwardPattern();
			if (forwardPattern == null )
				forwardPattern = "$M$P";
				StringBuffer sb = new StringBuffer();
				// In the pattern, "$M" becomes the module, "$P" the link and "$$" a literal "$";
				// any other character after "$" is dropped together with the "$", and a trailing
				// lone "$" ends the output. With module "/m" and link "/a.jsp", "$M/pages$P" gives
				// "/m/pages/a.jsp".
				for ( int counter = 0; counter < forwardPattern.length(); counter++) {
					char myChar = forwardPattern.charAt(counter);
					if ( myChar != '$')
						sb.append(myChar);
					else {
						counter++;
						if ( counter >= forwardPattern.length())
							break;
						char nextChar = forwardPattern.charAt(counter);
						if ( nextChar == '$')
							sb.append('$');
						else if (nextChar == 'M')
							sb.append(module);
						else if (nextChar == 'P')
							sb.append(linkString);
						
					}
				}
				rawLink = sb.toString();
		} else {
			// use page pattern
			String pagePattern = null;
			if ( controller != null )
				pagePattern = controller.getPagePattern();
			if (pagePattern == null )
				pagePattern = "$M$P";
				StringBuffer sb = new StringBuffer();
				for ( int counter = 0; counter < pagePattern.length(); counter++) {
					char myChar = pagePattern.charAt(counter);
					if ( myChar != '$')
						sb.append(myChar);
					else {
						counter++;
						if ( counter >= pagePattern.length())
							break;
						char nextChar = pagePattern.charAt(counter);
						if ( nextChar == '$')
							sb.append('$');
						else if (nextChar == 'M')
							sb.append(module);
						else if (nextChar == 'P')
							sb.append(linkString);
						
					}
				}
				rawLink = sb.toString();
		}
		return rawLink;
	}
	
	/**
	 * Just determines if the link is e.g struts-html.tld '<html:link' module relative in nature
	 * @param link
	 * @return
	 */
	public static boolean isModuleRelative(Link link) {
		LinkType type = new LinkType(link.getTaglibName(), link.getTagName(), link.getAttributeName());
		// Forward-type links count as module relative only when they are not server context root
		// sensitive; struts-html page attributes always count.
		if ( forwardModuleTypes.contains(type) && !link.isServerContextRootSensitive())
			return true;
		if (pageModuleTypes.contains(type))
			return true;
		return false;
	}
	
	private static final HashSet forwardModuleTypes = new HashSet();
	private static final String STRUTS_HTML_TAGLIB = "/WEB-INF/struts-html.tld";
	static {
		// Entries use an empty taglib name, so they match config-file links by element path and
		// attribute only.
		forwardModuleTypes.add(new LinkType("", "/struts-config/action-mappings/action/forward", "path"));
		forwardModuleTypes.add(new LinkType("", "/struts-config/action-mappings/action", "forward"));
		forwardModuleTypes.add(new LinkType("", "/struts-config/global-forwards/forward", "path"));
	}
	
	private static final HashSet pageModuleTypes = new HashSet();
	static {
		// known limitation with this implementation is it doesn't take in to account that you have to have been importing the
		// tld without a prefix - solid solution requires TLD based lookup for url i.e /WEB-INF/struts-html.tld thrown away
		// leaving just link, frame etc.
		pageModuleTypes.add(new LinkType(STRUTS_HTML_TAGLIB, "link", "page"));
		pageModuleTypes.add(new LinkType(STRUTS_HTML_TAGLIB, "frame", "page"));
		pageModuleTypes.add(new LinkType(STRUTS_HTML_TAGLIB, "image", "page"));
		pageModuleTypes.add(new LinkType(STRUTS_HTML_TAGLIB, "img", "page"));
		pageModuleTypes.add(new LinkType(STRUTS_HTML_TAGLIB, "rewrite", "page"));
	}

	/**
	 * @param link
	 * @param component
	 * @return
	 */
	public static final String getContextRootRelativePath(Link link, IVirtualComponent component) {
		String linkString = link.getAbsoluteLink();
		if (linkString == null || linkString.length() == 0)
			return "";
		
		String webModulePath = Model2Util.getWorkspaceRelativeDocRootPath(component).toString();
		// Cuts everything up to and including the doc root path; if the path is not found, indexOf
		// returns -1, so the cut begins at that path's length minus one.
		linkString = linkString.substring(linkString.indexOf(webModulePath) + webModulePath.length());
		if (link.isServerContextRootSensitive())
			linkString = stripContextRoot(linkString, component);
		
		return linkString;
	}

	/**
	 * Given a raw link, starting with "/" and having a full path from doc root, yield the portion of the link
	 * that doesn't include the context root.
	 * @param rawLink
	 * @param component
	 * @return
	 */
	public static final String stripContextRoot(String rawLink, IVirtualComponent component) {
		return UriLinkResolver.stripContextRoot(rawLink, component);
	}
	
	public static final String makeContextRootRelative(String rawLink, IVirtualComponent component) {
		return UriLinkResolver.makeContextRootRelative(rawLink, component);
	}
	
	
	/**
	 * Get the target of the given link, given the
	 * component in which the link lies and the URL of the link.  Does not handle complex resolution, and must know if the link is contextRootSensitive or not
	 *
	 * @param component component containing the link
	 * @param linkPath the url of the link
	 * @param contextRootSensitive whether the url is sensitive to context root
	 * @return the target object, or <code>null</code> if no target is found
	 */
	public static final IHandle getTarget(IVirtualComponent component, String linkPath, boolean contextRootSensitive) {
		String path = getRawLink(linkPath);
		// A context-root-sensitive path must begin with the context root, with or without a
		// leading "/", or null is returned; with root "app", "/app/x.do" becomes "/x.do".
		if (contextRootSensitive) {
			String contextRoot = Model2Util.getContextRoot(component);
			int offset = 0;
			if (path.startsWith("/"))
				offset = 1;
			if (!path.substring(offset).startsWith(contextRoot))
				return null;
			path = path.substring(contextRoot.length() + offset);
		}
		if (!path.startsWith("/"))
			path = "/" + path;
			
		
		WebArtifactEdit webmodel = null;
		Servlet servlet = null;
		try {
			webmodel = Model2Util.getWebArtifactEdit(component , true);
			servlet = findServlet(webmodel , path);
		} catch (Exception e) {
			if (webmodel != null)
				webmodel.dispose();
			StrutsPlugin.getLogger().log(e);
			return null;
		}
		
		IHandle ret = null;
		// Without a matching servlet, the path is taken as a file under the doc root.
		if (servlet == null) {
			IPath targetPath = Model2Util.getWorkspaceRelativeDocRootPath(component).append(path);
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
			ret = Model2ImageUtil.getFileHandleFor(file);
		}
		else if (ConfigFileIdentifierQuizMaster.isActionServlet(component, servlet))
			ret = getActionServletTarget(component, path);
		else //If not an ActionServlet, then the target is the web.xml file handle
			ret = Model2ImageUtil.getFileHandleFor(getWebXmlFile(component));
		
		webmodel.dispose();
		return ret;
	}
	
	public static final boolean speculateOnHTMLPage(String rawLink, IProject project){

		int length = rawLink.length();
		boolean maybe = false;
		// A link needs more than five characters to be tested for ".html"; a link of exactly five
		// can only match ".htm". The check ignores case.
		if (length > 5){
			if (rawLink.substring(length-5).toUpperCase().equals(".HTML"))
				maybe = true;
			else{
				String temp = rawLink.substring(length-4).toUpperCase();
				if (temp.equals(".HTM"))
					maybe = true;
			}
		} else if (length > 4){
			String temp = rawLink.substring(length-4).toUpperCase();
			if (temp.equals(".HTM"))
				maybe = true;
		}
		
		return maybe;
	}

	public static final boolean speculateOnJSPPage(String rawLink, IProject project){

		int length = rawLink.length();
		boolean maybe = false;
		// Needs more than four characters, so a link that is exactly ".jsp" is rejected; the check
		// ignores case.
		if (length > 4){
			String temp = rawLink.substring(length-4).toUpperCase();
			if (temp.equals(".JSP"))
				maybe = true;
		}
		
		return maybe;
	}
	
	/**
	 * determine the action mapping handle for a given action path
	 * @param actionPath Action path, e.g. /myAction
	 * @param component JEE component file in which the action mapping resides
	 * @param modulePath Name of the module e.g. /subapp/abc
	 * @return
	 */
	public static ActionMappingHandle getActionMappingHandle(String actionPath, IVirtualComponent component,String modulePath) {

		
		// Only the default module gets a leading "/" added to the action path; for other modules
		// the path is used exactly as given.
		if (modulePath.equals(DEFAULT_MODULE_NAME)) {
			if (actionPath != null && !actionPath.equals("") && actionPath.charAt(0) != '/') {
								
				actionPath = "/" + actionPath;
			}			
			return getActionMappingHandleForDefaultModule(actionPath, component);
			
		}

		ArrayList files = ConfigFileCache.getConfigFileCacheForComponent(component)
										.getConfigFilesForModule(modulePath, true);

		if (files.size() == 0)
			return null;

		ActionMappingHandle result = null;
		int numFiles = files.size();
		// Keeps the latest wildcard hit but stops at the first file whose handle name equals the
		// path exactly.
		for (int i = 0; i < numFiles; i++) {
				ActionMappingHandle temp = getActionMappingHandleFromFile(actionPath, (IFile)files.get(i));
				if (temp != null) {
					result = temp;
					if(result.getName().equals(actionPath))
					   break;
				}
		}

		
		return result;
		
	}
	/**
	 * determine the action mapping handle for a given action path within one struts config file
	 * @param actionPath Action path, e.g. /myAction
	 * @param strutsConfigFile the struts config file to check for the action mapping with actionPath
	 * @return
	 */
	private static ActionMappingHandle getActionMappingHandleFromFile(String actionPath,  IFile strutsConfigFile) {
		
		// A null path or one containing "*" never matches.
		if (actionPath == null || (actionPath.indexOf("*") >= 0) ) {

			return null;
		}
		
		ActionMappingHandle ret = null;
		ResourceHandle configHandle = Model2ImageUtil.getFileHandleFor(strutsConfigFile);
		
		if (configHandle != null && configHandle.getType() == StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE){
			IHandle[] actionmappings = configHandle.getChildren(ACTIONMAPPING_FILTER);
			for (int i = 0 ; i < actionmappings.length ; i ++) {
				ActionMappingHandle actionHandle = (ActionMappingHandle)actionmappings[i];
				ActionMapping actionMapping = actionHandle.getActionMapping();

				if (actionMapping.getPath() != null) {

					// From Struts 1.2 on, an exact path ends the search at once, while wildcard
					// matches keep the last one seen; older versions accept only exact matches,
					// and among those the last one wins.
					if (StrutsProjectUtil.isStruts1_2OrHigher(configHandle.getResource().getProject()) ) {
						ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(actionMapping.getPath());	
						
						if (actionMapping.getPath().equals(actionPath)) {
							ret = actionHandle;
							break;


						} else if ( util.actionPathMatchesPattern(actionPath) )
							ret = actionHandle;
						
					} else if (actionMapping.getPath().equals(actionPath))
						ret = actionHandle;					
				}

			}
		
		}
		return ret;
	}
	/**
	 * determine the action mapping handle for a given action path in the default module
	 * @param actionPath Action path, e.g. /myAction
	 * @param component JEE component file in which the action mapping resides
	 * @return
	 */

	private static ActionMappingHandle getActionMappingHandleForDefaultModule(String actionPath,IVirtualComponent component) {
		ActionMappingHandle ret = null;
		ArrayList files = ConfigFileCache.getConfigFileCacheForComponent(component)
										.getConfigFilesForModule(DEFAULT_MODULE_NAME, true);

		//Since a wildcard can match multiple action mapping, it is not optimal to stop once finding 1st matching of multiple ones
		
		Iterator iter = files.iterator();
		// Every file is searched and the last non-null result wins.
		while(iter.hasNext()){
			IFile file = (IFile)iter.next();
			ActionMappingHandle handle = getActionMappingHandleFromFile(actionPath, file);
			if (handle != null)
				ret = handle;
		}
		return ret;
		
	}
	/**
	 * determine the forward handle with the given name in the default module
	 * @param component JEE component in which the forward resides
	 * @param forwardName Name of the forward element to find
	 * @return
	 */
	public static ForwardHandle getForwardHandle(IVirtualComponent component, String forwardName) {
	        return getForwardHandle(component, forwardName, DEFAULT_MODULE_NAME);
	   }
	/**
	 * determine the forward handle with the given name in the given module
	 * @param component JEE component in which the forward resides
	 * @param forwardName Name of the forward element to find
	 * @param modulePath Name of the module e.g. /subapp/abc
	 * @return
	 */
	
	public static ForwardHandle getForwardHandle(IVirtualComponent component, String forwardName, String modulePath) {
		ForwardHandle ret = null;
		ArrayList configFiles = ConfigFileCache.getConfigFileCacheForComponent(component)
											.getConfigFilesForModule(modulePath, true);
	    if(configFiles.size() == 0)
	    	return null;
	
	    Iterator iter = configFiles.iterator();
	    // Every file is searched and the last file holding the forward wins.
	    while(iter.hasNext()){
	    	IFile file = (IFile)iter.next();
	    	ForwardHandle handle = getForwardHandle(forwardName, file);
	    	if (handle != null)
	    		ret = handle;
	    }
	    
	    return ret;
	}
	
	private static ForwardHandle getForwardHandle(String forwardName, IFile strutsConfigFile) {
	
		ForwardHandle ret = null;
	    
		ResourceHandle configHandle = Model2ImageUtil.getFileHandleFor(strutsConfigFile);
		
		if (configHandle != null && configHandle.getType() ==  StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE){
			IHandle[] children = configHandle.getChildren(FORWARD_FILTER);
			for (int i = 0 ; i < children.length ; i ++) {
				ForwardHandle forwardHandle = (ForwardHandle)children[i];
				Forward forward = forwardHandle.getForward();
				
				String handleForwardName = "";
				// A forward without a name is compared as "", so asking for "" matches nameless
				// forwards.
				if (forward != null &&  forward.getName() != null)
					handleForwardName = forward.getName();

				if (handleForwardName.equals(forwardName)) {
					ret =  forwardHandle;
				}					
			}
		}
		return ret;
	}
	    

	/**
	 * Has no limitation on the form bean node, the 1st form bean found is returned which may not be unique.
	 * @param component
	 * @param formBeanName
	 * @return
	 */
	 public static IHandle getFormBeanHandle(IVirtualComponent component, String formBeanName) {

	    List config = ConfigFileCache.getConfigFileCacheForComponent(component).
	                                  getWebModuleRelativeConfigFileNames(true);
        Iterator names = config.iterator();
        IHandle ret = null;
        
        while(names.hasNext()){
			String strutsConfigPath = (String)names.next();
			ret = getFormBeanHandle(formBeanName, component, strutsConfigPath);
			if (ret != null)
				break;
        }
	
        return ret;

	 }

	/**
	 * Has no limitation on the form bean node, the 1st form bean found is returned which may not be unique.
	 * @param component
	 * @param formBeanName
	 * @param moduleName
	 * @return
	 */
	public static IHandle getFormBeanHandle(IVirtualComponent component, String formBeanName, String moduleName){
		

		List configNames = ConfigFileCache.getConfigFileCacheForComponent(component)
						.getWebModuleRelativeConfigFileNamesForModule(moduleName, false);
		int size = configNames.size() ;//there can be multiple config files in the same module
		for(int i = 0; i < size; i++){
			
			String  strutsConfigPath = (String)configNames.get(i);
			// An empty or null name stops the search with null, even when later files remain.
			if(strutsConfigPath == null ||	strutsConfigPath.equals("")	)
				return null;
			else{
				IHandle handle = getFormBeanHandle(formBeanName, component, strutsConfigPath);
				if( handle != null )
					return handle;

			}
		}
		return null;

	}
	
	private static IHandle getFormBeanHandle(String formBeanName, IVirtualComponent component, String strutsConfigPath) {

		IHandle ret = null;
		IFile file = Model2Util.fileFor(component, strutsConfigPath);
		if (file == null)
			return null;
		ResourceHandle configHandle = Model2ImageUtil.getFileHandleFor(file);
        
        if (configHandle != null && configHandle.getType() ==  StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE){
			IHandle[] children = configHandle.getChildren(FORMBEAN_FILTER);
			for (int i = 0 ; i < children.length ; i ++) {
				FormBeanHandle formBeanHandle = (FormBeanHandle)children[i];
				FormBean formBean = formBeanHandle.getFormBean();
				// A form bean with a null name throws here; among duplicate names, the last one in
				// the file wins.
				if (formBean.getName().equals(formBeanName)) {
					ret = formBeanHandle;
				}					
			}
        }
		return ret;
	}
	
    private static final HandleTypeFilter ACTIONMAPPING_FILTER = new ActionMappingTypeFilter();
    private static final HandleTypeFilter FORWARD_FILTER = new HandleTypeFilter(new IHandleType[]{ForwardHandle.TYPE_FORWARD_HANDLE});
    private static final HandleTypeFilter FORMBEAN_FILTER = new HandleTypeFilter(new IHandleType[]{FormBeanHandle.TYPE_FORM_BEAN_HANDLE});
    
	public static final Object invokeMethodUsingReflection(String className, String methodName, Class[] parmTypes, Object[] parms, Object classInstance, boolean createInstance) throws java.lang.ClassNotFoundException, java.lang.NoSuchMethodException, InvocationTargetException, java.lang.IllegalAccessException {
		Object result = null;
		Class c = Class.forName(className);
		Method m = c.getMethod(methodName, parmTypes);
		// A null instance invokes the method statically.
		if (classInstance != null)
			result = m.invoke(classInstance, parms);
		else
			result = m.invoke(null, parms);
		return result;
	}

	
	public static final Object createInstanceUsingReflection(String className) throws java.lang.ClassNotFoundException, java.lang.InstantiationException, java.lang.IllegalAccessException {
		Object result = null;
		Class c = Class.forName(className);
		result = c.newInstance();
		return result;
	}
	
	
	/**
	 * Find out if the passed in file is a member of the module.
	 * @param file
	 * @param moduleName
	 * @return
	 */
	public static final boolean isModuleMember(IFile file, String moduleName){
		Set memberships = StrutsModuleIndexing.getModuleMemberships(file);
		return memberships.contains(moduleName);
	}
	
	/**
	 * Return true if there is a forward name INPUT in the given module.
	 * @param module
	 * @param component
	 * @return
	 */
	public static final boolean isInputForward(IVirtualComponent component, String module){

		boolean ret = false;

		List handles = ConfigFileCache.getConfigFileCacheForComponent(component).
		                               getConfigFileHandlesForModule(module);
		if(handles == null)
			return false;
		Iterator iterator = handles.iterator();
		// Only the last handle's answer counts, because each iteration overwrites the one before.
		while(iterator.hasNext()){
			StrutsConfigFileHandle handle = (StrutsConfigFileHandle)iterator.next();	
			ret =  handle.isInputForward();

		}
		return ret;

	}
	
	public static List getUrlPatterns(IVirtualComponent component) throws Exception{

		List ret = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);
		return ret;				

	}
	
	public static String getUrlPattern(IVirtualComponent component) throws Exception{
		List patterns = Collections.EMPTY_LIST;
		String ret = "";
		try{
		  patterns	= getUrlPatterns(component);
		}catch(Exception e){
			StrutsPlugin.getLogger().log(e);
			throw e;
		}
		
		// The assertion runs only when assertions are enabled; otherwise an empty list makes
		// get(0) throw.
		assert(patterns != null && patterns.size() > 0); 
	
		ret = (String)patterns.get(0);
	
		return ret;

	}

    public static boolean isSuffixUrlPattern(String p) {
        boolean ret = false;
        if (!WizardUtils.isEmpty(p)) {
            // True only for "*." followed by at least one character, such as "*.do".
            if (p.indexOf("*") == 0 && p.indexOf(".") == 1) {
                String suffix = p.substring(2);
                if (!WizardUtils.isEmpty(suffix)) {
                    ret = true;
                }
            }
        }
        return ret;
    }
    
    public static String getUrlPatternSuffix(String sp) {
        // Assumes a pattern of the form "*.ext"; "*.do" gives "do".
        return sp.substring(2);
    }

    public static String getFirstSuffixUrlPattern(IVirtualComponent component) throws Exception {
        String ret = "";
        List patterns = Collections.EMPTY_LIST;
        try {
            patterns = getUrlPatterns(component);
        }
        catch (Exception e) {
           // When the lookup fails, patterns stays empty and the method returns "".
           assert(false);
        }
        
        Iterator it = patterns.iterator();
        while (it.hasNext()) {
            String s = (String) it.next();
            if (isSuffixUrlPattern(s)) {
                ret = s;
                break;
            }
        }
        return ret;
    }
    
    public static IPath getComponentFullPath(IVirtualComponent component) {
        IPath ret = component.getRootFolder().getWorkspaceRelativePath();
        return ret;
    }

    
}
