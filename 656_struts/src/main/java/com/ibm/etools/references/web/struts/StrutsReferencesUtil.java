package com.ibm.etools.references.web.struts;

import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebReferencesUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.internal.InternalUtil;
import com.ibm.etools.references.web.struts.internal.StrutsServletProviderRegistry;
import com.ibm.etools.references.web.struts.internal.StrutsXMLFileCache;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class StrutsReferencesUtil {
	
	/**
	 * Strips the URL pattern prefix or suffix from the action string and returns the
	 * corresponding Struts action path that is mapped to the action string.
	 * If no servlet mapping matches, the action string is returned unchanged.
	 * 
	 * @see StrutsReferencesUtil#patternActionString(IProject, String, IProgressMonitor)
	 * @param project Struts 1.x project
	 * @param actionString action string that might contain extra URL pattern information
	 * @param monitor progress monitor
	 * @return De-patterned action string
	 */
	public static String depatternActionString(IProject project, String actionString, IProgressMonitor monitor) throws ReferenceException {
		// The servlet mappings are fetched over the whole project, even when actionString is null.
		Collection<String> urlPatterns = getStrutsServletMappings(project, SearchEngine.createSearchScope(new IResource[] {project}), monitor);
		String actionPath = null;
		if(actionString != null) {
			// Only the path part of the URI is matched, so a query or fragment never affects the
			// match.
			actionPath = URIUtil.parse(actionString).path;
		}
		if(actionPath != null && !actionPath.startsWith("/")) {
			actionPath = "/" + actionPath;
		}
		String result = null;
		// With no project, no input or no mappings the result is null, not the input string.
		if(project != null && actionString != null && actionPath != null && urlPatterns != null && !urlPatterns.isEmpty()) {
			// The first mapping that both matches and has a supported shape wins; a matching
			// pattern of any other shape is skipped.
			for (String urlPattern : urlPatterns) {
				StringMatcher matcher = new StringMatcher(urlPattern);
				if(matcher.match(actionPath)) {
					// Extension mapping: "/shop/list.do" against "*.do" gives "/shop/list". The
					// match guarantees a dot, so lastIndexOf is never -1.
					if(urlPattern.startsWith("*.")) {
						int startIndex = actionPath.lastIndexOf(".");
						result = actionPath.substring(0, startIndex);
						break;
					} else if(urlPattern.startsWith("/") && urlPattern.endsWith("/*")) {
						String path = urlPattern.substring(0, urlPattern.lastIndexOf("/*"));
						result = actionPath.replaceFirst(path, "");
						break;
					}
				}
			}
			// When nothing matched, the original string comes back, including any query part.
			if(result == null) {
				return actionString;
			} else {
				// A path mapping can strip the leading slash, so it is put back.
				if(!result.startsWith("/")) {
					result = "/" + result;
				}
				return result;
			}
		}
		return result;
	}
	
	public static ILink getExceptionPathLinkForException(ILink link) {
		// Only exception path links in the same file as the given link are candidates.
		SearchScope scope = SearchEngine.createSearchScope(new IResource[] {link.getContainer().getResource()});
		Set<ILink> links = InternalUtil.getLinksOfType(StrutsRefConstants.STRUTS_EXCEPTIONPATH_LINK, scope, null);
		// Keeps the exception path links whose range relates to the context of the exception link.
		// When several remain, the iteration order of the set decides which one is returned.
		links = InternalUtil.rangeFilter(links, link.getContextLocation());
		
		if (links.isEmpty())
			return null;
		return (ILink) links.iterator().next();
	}
	
	public static String getModuleForConfigFile(ILink link, IProgressMonitor monitor) throws ReferenceException {
		// Two ways to find a module: a plain file node link defers to the struts-config node links
		// on its container, and a struts-config node link carries the module directly.
		SpecializedType type = ReferenceManager.getReferenceManager().getLinkType("builtin.file.nodeid");
		SpecializedType scType = ReferenceManager.getReferenceManager().getLinkType(StrutsRefConstants.STRUTS_CONFIG_NODE_ID);
		if (type.equals(link.getSpecializedType())) {
			return getModuleForConfigFile(link.getContainer(), monitor);   
		} else if (scType.equals(link.getSpecializedType())) { 
			return link.getParameter(StrutsRefConstants.PARAM_MODULE);
		}
		return null;
	}
	
	public static String getModuleForConfigFile(LinkNode<? extends IResource> moduleElement, IProgressMonitor monitor) throws ReferenceException {
		// Depth ZERO reads only the links on this element itself, not on its children. Only the
		// first one found is used.
		java.util.Collection<ILink> links = moduleElement.getLinks(ReferenceManager.getReferenceManager().getLinkType(StrutsRefConstants.STRUTS_CONFIG_NODE_ID), SpecializedType.Depth.ZERO, monitor);
		ILink scLink = null;
		if (!links.isEmpty())
			scLink = (ILink) links.iterator().next();
		if (scLink != null) 
			return scLink.getParameter(StrutsRefConstants.PARAM_MODULE);
		return null;
	}
	
	/**
	 * Given an IFile, determine the module using the WebContentRoot to determine path
	 * 
	 * Note: This is making the assumption that all struts-config files are directly in 
	 * the WebContentRoot.
	 * 
	 * @param file
	 * @param monitor 
	 * @return The module name, "" if there is no module or there was an error determining the module
	 */
	public static String getModuleForIFile(IFile file, IProgressMonitor monitor) {

		// JSPs and HTML files can not be configuration files, so skip the config file lookup
		String ext = file.getFileExtension();
		// A null extension still goes through the config file lookup, because it is neither jsp
		// nor html.
		if(ext == null || (!ext.equalsIgnoreCase("jsp") && !ext.equalsIgnoreCase("html"))) {
			// Use references shortcut of looking for struts-config named files
			// if not found then fall through to use WebContentRoot documentPath
			Set<ILink> configFiles = getStrutsConfigFileLinks(file.getProject(), monitor);
			if(configFiles != null) {
				for (Iterator iterator = configFiles.iterator(); iterator.hasNext();) {
					ILink configFileLink = (ILink) iterator.next();
					IFile configFile = (IFile)configFileLink.getContainer().getResource();
					if(configFile.equals(file)) {
						return getModuleForConfigFile(configFileLink, monitor);
					}
				}
			}
		}
		// check to see if the file is within the WebContentRoot documentPath
		IPath path =WebUtil.getDocumentRootRelativePath(file);
		if(path != null && path.segmentCount() > 0) {
			String potentialModule = path.segment(0);
			if(potentialModule != null && path.isAbsolute()) {
				// Module names are kept with a leading slash, such as "/admin", so the segment is
				// prefixed to compare like with like.
				potentialModule = '/' + potentialModule;
			}
			try {
				Set<String> modules = getModulesForProject(file.getProject(), monitor);
				if(!modules.contains(potentialModule)) {
					return "";
				} else {
					return potentialModule;
				}
			} catch (ReferenceException e) {
				return "";
			}
		}
		return "";
	}
	
	public static String getModuleForILink(ILink link, IProgressMonitor monitor) {
		if(link == null) {
			return null;
		}
		IResource resource = link.getContainer().getResource();
		if(resource instanceof IFile) {
			// Only links whose container is a file can yield a module; links on folders or
			// projects give null.
			return getModuleForIFile((IFile) link.getContainer().getResource(), monitor);
		}
		return null;
	}
	
	/**
	 * Utility to get the module the target (link text) is within
	 * 
	 * Note: This also resets the module to be "" if the target is for the 
	 * default module.
	 * 
	 * @param link
	 * @param monitor 
	 * @return Module for path in link text, and ("") if there is no module
	 */
	public static String getModuleForLinkTarget(ILink link, IProgressMonitor monitor) {
		// A null link gives null. Any other link gives a module, where "" means the default
		// module.
		String module = null;
		ILink checkedLink = link;
		if(checkedLink != null) {
			String spType = checkedLink.getSpecializedType().getId();
			// we should always start with the module where the source is
			module = getModuleForILink(link, monitor);
			if(module == null) {
				module = "";
			}
			if (StrutsRefConstants.STRUTS_EXCEPTION_LINK.equals(spType)) {
				// An exception link is resolved through its exception path link, and the target
				// text is read from that path link. The link type checks below still use the type
				// of the exception link.
				checkedLink = getExceptionPathLinkForException(checkedLink);
			}
			String targetPath = WebReferencesUtil.trimQuotes(checkedLink.getLinkText());
			IProject project = checkedLink.getContainer().getResource().getProject();
			
			// True when the source file is in the default module. Targets from the default module
			// may name any module in their path.
			boolean runningModule = module.equals("");
			// forward
			if(spType.equals(StrutsRefConstants.STRUTS_FORWARD_LINK)) {
				
				String paramValue = checkedLink.getParameter(StrutsRefConstants.CONTEXT_RELATIVE);
				boolean contextRelative = false;
				if(paramValue != null) {
					contextRelative = paramValue.equals(Boolean.TRUE.toString());
				}
				
				// Each Struts version has its own rule. A project that is none of these versions
				// keeps the module of the source file.
				if(StrutsProjectCoreUtil.isStruts1_1(project)) {
					// Struts 1.1 does context relative, module relative paths, or path relative
					if(contextRelative || runningModule) {
						module = parseModuleFromPath(project, targetPath);
					}
				} else if(StrutsProjectCoreUtil.isStruts1_2(project)) {
					// From 1.2 on, an explicit module parameter on the link wins over guessing
					// from the path.
					String tempModule = checkedLink.getParameter(StrutsRefConstants.PARAM_MODULE);
					if(tempModule == null) {
						if(contextRelative || runningModule) {
							module = parseModuleFromPath(project, targetPath);
						}
					} else {
						module = tempModule;
					}
				} else if (StrutsProjectCoreUtil.isStruts1_3(project)) {
					// We don't allow contextRelative flag, and we need to have a parameter for both
					String tempModule = checkedLink.getParameter(StrutsRefConstants.PARAM_MODULE);
					// In 1.3 the context-relative flag is ignored; only a source in the default
					// module guesses the module from the path.
					if(tempModule == null) {
						if(runningModule) {
							module = parseModuleFromPath(project, targetPath);
						}
					} else {
						module = tempModule;
					}
				}
			// html:link, html:form, jsp:forward
			} else if(spType.equals(StrutsRefConstants.STRUTS_JSP_HTMLLINK) ||
					  spType.equals(StrutsRefConstants.STRUTS_JSP_ACTION_LINK) ||
					  spType.equals(StrutsRefConstants.STRUTS_JSP_PAGE_LINK)) {
				// These tags take their module from the target path even when the source file is
				// in a non-default module.
				if(StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {
					// presume the param has a correct value and just use that,
					// otherwise guess the module from the path
					String tempModule = checkedLink.getParameter(StrutsRefConstants.PARAM_MODULE);
					if(tempModule == null) { 
						module = parseModuleFromPath(project, targetPath);
					} else {
						module = tempModule;
					}
				} else {
					module = parseModuleFromPath(project, targetPath);
				}
			// any other link type
			} else {
				// Form links always keep the module of the source file.
				if(!spType.equals(StrutsRefConstants.STRUTS_JSP_FORM_LINK)) {
					// only try and parse a module if we are running on the default
					if(runningModule) {
						String tempModule = parseModuleFromPath(project, targetPath);
						if(tempModule != null) {
							module = tempModule;
						}
					}
				}
			}
		}
		return module;
	}
	
	/**
	 * Given a module, creates a scope that contains files which might have declarations for that module
	 * 
	 * @param project
	 * @param module
	 * @param monitor
	 * @return SearchScope containing struts-config files for that module
	 * @throws ReferenceException
	 */
	public static SearchScope getModuleScope(IProject project, String module, IProgressMonitor monitor) throws ReferenceException {
		// The scope covers only the config files for the module, so a null module gives an empty
		// scope.
		Set<ILink> configFiles = getStrutsConfigFilesInAModule(project, module, monitor);
		ArrayList<IResource> files = new ArrayList<IResource>();
		for (ILink link : configFiles) {
			files.add(link.getContainer().getResource());
		}
		return SearchEngine.createSearchScope(files);
	}
	
	/**
	 * Gets the set of all modules (same as Struts modules) known in the project
	 * 
	 * @param project
	 * @param monitor
	 * @return Set\<String\> of module names that have configuration files
	 * @throws ReferenceException 
	 */
	public static Set<String> getModulesForProject(IProject project, IProgressMonitor monitor) throws ReferenceException {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		Set<String> modules = new HashSet<String>();
		// One unit of work finds the config files, then one unit is used per file.
		java.util.Set<ILink> strutsConfigs = getStrutsConfigFileLinks(project, InternalUtil.monitorFor(monitor, mon.newChild(1)));
		mon.setWorkRemaining(strutsConfigs.size());
		for (ILink link : strutsConfigs) {
			String mod = getModuleForConfigFile(link, InternalUtil.monitorFor(monitor, mon.newChild(1)));
			// Config links with no module parameter add nothing; a file with a module of "" adds
			// the default module.
			if(mod != null) {
				modules.add(mod);
			}
		}
		if(monitor != null) {
			monitor.done();
		}
		return modules;
	}
	
	/**
	 * Gets the struts-config file links
	 * 
	 * Note: The files are found among the project's XML files and are not filtered further.
	 * 
	 * @param project
	 * @param monitor
	 * @return Set<ILink> containing the struts-config node links
	 */
	public static java.util.Set<ILink> getStrutsConfigFileLinks(IProject project, IProgressMonitor monitor) throws ReferenceException {
		SearchPattern typePattern = SearchPattern.createPattern(StrutsRefConstants.STRUTS_CONFIG_NODE_ID, SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		// The search is limited to the cached XML files of the project rather than every resource
		// in it.
		List<IFile> aproximateFiles = StrutsXMLFileCache.INSTANCE.getXMLFiles(project);
		SearchScope scope = SearchEngine.createSearchScope(aproximateFiles);
		// we are always searching all XML files of the project as it is not possible to be sure where the configuration file for the current module might be
		new SearchEngine().search(typePattern, scope, requestor, monitor);
		Set<ILink> matches = requestor.getMatches();
		
		return matches;
	}
	
	/**
	 * Gets the struts-config file links in a module.
	 * 
	 * @param project
	 * @param module
	 * @param monitor
	 * @return the config file links applicable to the module, empty if the module is null
	 */
	public static Set<ILink> getStrutsConfigFilesInAModule(IProject project, String module, IProgressMonitor monitor) throws ReferenceException {		
		// we define a null module to be an illegal argument that doesn't match anything
		if(module == null) {
			return Collections.emptySet();
		}
		
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		Set<ILink> links = getStrutsConfigFileLinks(project, mon.newChild(1));
		// Half the work finds all config files and the other half filters them by module.
		Set<ILink> moduleLinks = InternalUtil.applicableToModule(module, links, mon.newChild(1));
		if(monitor != null) {
			monitor.done();
		}
		return moduleLinks;
	}
	
	/**
	 * Gets the Struts Servlet link for the given scope.
	 * Delegates to the Struts servlet providers.
	 * 
	 * @param project
	 * @param scope
	 * @param monitor
	 * @return the Struts servlet link
	 */
	public static ILink getStrutsServlet(IProject project, SearchScope scope,IProgressMonitor monitor) {
		return StrutsServletProviderRegistry.getInstance().getStrutsServlet(project, scope, monitor);
	}
	
	/**
	 * Gets Struts Servlet mappings.
	 * Delegates to the appropriate Struts Servlet providers.
	 * 
	 * @param project
	 * @param scope
	 * @param monitor
	 * @return the URL patterns mapped to the Struts servlet
	 */
	public static Collection<String> getStrutsServletMappings(IProject project, SearchScope scope, IProgressMonitor monitor) throws ReferenceException {
		return StrutsServletProviderRegistry.getInstance().getStrutsServletMappings(project, scope, monitor);
	}
    
	/**
	 * Gets Struts Servlet name.
	 * Delegates to the appropriate Struts Servlet providers.
	 * 
	 * @param project
	 * @param scope
	 * @param monitor
	 * @return the Struts servlet name
	 */
	public static String getStrutsServletName(IProject project, SearchScope scope, IProgressMonitor monitor) {
		return StrutsServletProviderRegistry.getInstance().getStrutsServletName(project, scope, monitor);
	}
	
	/**
	 * Given a path, attempts to parse a module based on the configured modules in the current setup
	 * 
	 * Note: Multiple-level modules are supported, deeper module names are preferred 
	 * when several match.
	 * 
	 * @param project to search for modules
	 * @param targetPath to use to determine likely module, if null returns ""
	 * @return module the targetPath is in, may not handle ambiguous matches
	 */
	public static String parseModuleFromPath(IProject project, String targetPath) {
		String module = "";
		if(targetPath != null && project != null) {
			String target = targetPath;
			if(!target.startsWith("/")) {
				target = "/" + target;
			}
			// Runs a full config file search on every call, with no progress monitor.
			Set<String> modules = getModulesForProject(project, null);
			// remove the default module because we assume the result has to be something else
			modules.remove("");
			// match the path as relative to the root first
			for (String mod : modules) {
				// The longest module that is a whole path prefix wins: for "/a/b/x", "/a/b" beats
				// "/a", and "/ab/x" does not match "/a".
				if(target.startsWith(mod) &&
						target.length() > mod.length() &&
						mod.length() > module.length() &&
						target.charAt(mod.length()) == '/') {
					module = mod;
				}
			}
			// Handles targets that start with the project name as a context root, such as
			// "/MyWeb/admin/x".
			String modRoot = "/" + project.getName();
			if(module.equals("") && module.startsWith(modRoot)) {
				if(target.startsWith(modRoot) && target.indexOf("/", 1) > 0) {
					target = target.substring(modRoot.length());
				}
				
				// match relative path to the root of the module
				for (String mod : modules) {
					if(target.startsWith(mod) &&
							mod.length() > module.length()) {
						module = mod;
					}
				}
				return module;
			}
			return module;
		}
		return module;
	}
	
	/**
	 * Transform an action string like "/test" into "/test.do" or whatever
	 * url pattern is employed in a project like "/module/*" or "*.foo".
	 * 
	 * @see StrutsReferencesUtil#depatternActionString(IProject, String, IProgressMonitor)
	 * @param project Struts project
	 * @param actionString action string without URL pattern information
	 * @param monitor progress monitor
	 * @return patterned action string
	 */
	public static String patternActionString(IProject project, String actionString, IProgressMonitor monitor) {
		
		Collection<String> urlPatterns = getStrutsServletMappings(project, SearchEngine.createSearchScope(new IResource[] {project}), monitor);
		if(urlPatterns != null && urlPatterns.size() != 0) {
			String result = "";
			String tempActionString = actionString;
			// Unlike depatternActionString, actionString must not be null here, because it is used
			// without a null check.
			if(!tempActionString.startsWith("/")) {
				tempActionString = "/" + tempActionString;
			}
			
			// Only the first mapping is used, so with several mappings the order of the collection
			// decides the result.
			String urlPattern = urlPatterns.iterator().next();
			if(urlPattern.startsWith("*.")) {
				// "/test" with "*.do" gives "/test.do".
				result = tempActionString + "." + urlPattern.substring(2);
			} else if(urlPattern.startsWith("/") && urlPattern.endsWith("/*")) {
				String pref = urlPattern.substring(0, urlPattern.length() - 2);
				result = pref + tempActionString;
			} else {
				// unsupported pattern, fall back to the "*.do" mapping
				result = tempActionString + ".do";
			}
			
			if(!result.startsWith("/")) {
				result = "/" + result;
			}
			return result;
		}
		return actionString;
	}
	
}
