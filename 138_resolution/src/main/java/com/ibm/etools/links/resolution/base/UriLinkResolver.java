/*
 * Resolves a URI link against web modules. A ResolutionHelper gathers the context root of the
 * link's source module and any servlet there matching the link path. Depending on how many modules
 * and unresolved EARs it holds, resolve returns one result or a LinkMap with an entry per module
 * and per EAR. For each module a servlet match wins; otherwise the path, minus the context root,
 * is appended to the module's root folder and checked as a workspace file.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.Logger;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.NoResolverKnown;
import com.ibm.etools.links.resolution.model.ResolutionFailure;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class UriLinkResolver implements LinkResolver {

	/**
	 * Strip the context root from the rawLink String.
	 * @param rawLink
	 * @param webModule
	 * @return rawLink without context root if it is prefixed by it, otherwise rawLink unchanged
	 */
	public static final String stripContextRoot(String rawLink, IVirtualComponent webModule) {
		
		// Worked example: a context root of "app" becomes "/app"; "/app/x.html" gives "/x.html",
		// while "/app" alone and "/apple/x.html" come back unchanged.
		String ret = rawLink;
		// The context root is read from the module's project; null means the link is returned as
		// is.
		String contextRoot = ModuleUtil.getServerContextRoot(webModule.getProject());
		/*Without a context root, the rawLink is taken as already being
		 * in the context root relative form.*/
		if(contextRoot == null)
			return rawLink;
		/*
		 * Prepend the beginning slash "/"
		 */
		if(!contextRoot.startsWith("/"))
			contextRoot = new StringBuffer("/").append(contextRoot).toString();
		/*
		 * As a preventive measure from intricate cases like
		 * context root case("/A/AB") with sub context root("/A/ABC/demo.html"),
		 * the context root is matched together with a trailing slash.
		 */
		if(ret.startsWith(contextRoot + "/"))
			return ret.substring(contextRoot.length());
		else {
			// Not prefixed by the context root
			return rawLink;
		}
	}
	
	/**
	 * @param rawLink
	 * @param webModule
	 * @return a String representing a context-root-relative path based on the given rawLink
	 */
	public static final String makeContextRootRelative(String rawLink, IVirtualComponent webModule) {
		// Example: context root "app" and raw link "a.html" give "/app/a.html"; raw link "/a.html"
		// adds no second slash.
		StringBuffer ret = new StringBuffer();
		
		/*
		 * Start with the context root, then make sure there is a slash
		 * at its beginning and between it and the rawLink.
		 */
		ret.append(WebXmlUtil.getServerContextRoot(webModule.getProject()).toString());
		// This charAt needs a non-empty context root, and the one below a non-empty raw link, or
		// an index exception is thrown.
		if (ret.charAt(0) != '/'){
		    ret.insert(0,'/');
		}
		
		if (rawLink.charAt(0) != '/'){
		    ret.append('/');
		}
		
		ret.append(rawLink);
		return ret.toString();
	}
	/**
	 * A null server-root-relative path yields a null result, not a failure.
	 */
	public ResolutionResult resolve(Link link) {
		
		ResolutionResult ret = null;
		UriLink uriLink = (UriLink)link;
		if (uriLink.getServerRootRelativePath() != null) { 
			
			ResolutionHelper helper = new ResolutionHelper(uriLink);

			
			// A map is built when the helper found more than one module and EAR combined;
			// otherwise a single result is returned.
			if (helper.shouldConstructMapResult()) {
				ret = constructResolutionMap(uriLink, helper);
			} else {
				ret = constructResolutionResult(uriLink, helper);
			}
		}
		return ret;
	}
	
	/**
	 * Each resolved module gets its own resolveFor result and each unresolved EAR an ambiguity
	 * failure, keyed by that module or EAR object.
	 */
	private ResolutionResult constructResolutionMap(UriLink link, ResolutionHelper helper) {
		LinkMap ret = new LinkMap();
		IVirtualComponent webModules[] = helper.getResolvedModules();
		for (int i = 0; i < webModules.length; i++) {
			ret.put(webModules[i], resolveFor(link, helper, webModules[i]));
		}
		EARArtifactEdit[] ears = helper.getUnresolvedEars();
		for (int i = 0; i < ears.length; i++) {
			ret.put(ears[i], new AmbiguousEarFailure(link, ears[i]));
		}
		return ret;
	}
	
	private ResolutionResult constructResolutionResult(UriLink link, ResolutionHelper helper) {
		ResolutionResult ret = null;
		IVirtualComponent[] webModules = helper.getResolvedModules();
		// With no module holding a known context root, the source component is tried directly, and
		// any failure there is reported as no resolver known instead.
		if (webModules.length == 0) {
			ret = resolveFor(link, helper, link.getSourceComponent());
			if (ret instanceof ResolutionFailure) {
				ret = new NoResolverKnown(link);
			}
		} else {
			EARArtifactEdit[] unresolvedEars = helper.getUnresolvedEars();
			// One module resolves directly; with several, a single unresolved EAR gives an
			// ambiguity failure for it, and any other count gives a broken link.
			if (webModules.length == 1) {
				ret = resolveFor(link, helper, webModules[0]);
			} else { // length > 1
				if (unresolvedEars.length == 1) {
					ret = new AmbiguousEarFailure(link, unresolvedEars[0]);
				} else {
					ret = new BrokenLinkFailure(link);
				}
			}
		}
		return ret;
	}
	
	/**
	 * A servlet recorded for the module takes precedence over a file; only without one is the path
	 * resolved to a workspace resource.
	 */
	private ResolutionResult resolveFor(UriLink link, ResolutionHelper helper, IVirtualComponent webModule) {
		ResolutionResult ret = null;;
		Servlet resolvedServlet = helper.getServletTargetFor(webModule);
		if (resolvedServlet != null) {
			ret = new ResolutionTarget(resolvedServlet);
		} else {
			ret = resolveToResource(link, helper, webModule);
		}
		return ret;
	}	
	
	private ResolutionResult resolveToResource(UriLink link, ResolutionHelper helper, IVirtualComponent webModule) {
		ResolutionResult ret = null;
		IPath absolutePath = makeAbsolutePath(link, webModule); // a path to a potential target in the module
		// Workspace root getFile needs at least two segments (project and file), so shorter paths,
		// including the empty path returned for a null component, fail without a lookup.
		if (absolutePath.segmentCount() < 2) { 
			ret = constructResolutionFailure(link, helper, webModule);
		} else { // it is not just a context root path anymore (there are some segments following the context root)
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(absolutePath);
			// Only an existing file counts; a handle to a missing file is a broken link.
			if ( (file != null) && file.exists()) {
				ret = new ResolutionTarget(file);
			} else {
				ret = constructResolutionFailure(link, helper, webModule);
			}
		}
		return ret;
	}
	
	private ResolutionResult constructResolutionFailure(UriLink link, ResolutionHelper helper, IVirtualComponent project) {
		return new BrokenLinkFailure(link);
	}
	
	private IPath makeAbsolutePath(UriLink link, IVirtualComponent component) {
		
		if (component == null) return Path.EMPTY;
		
		IPath ret = component.getRootFolder().getUnderlyingFolder().getFullPath();
		
		String linkPath = link.getServerRootRelativePath().toString();
		String contextRoot = WebXmlUtil.getServerContextRoot(component.getProject()).toString();
		
		// Worked example: root folder /MyWeb/WebContent, link path /app/index.html, context root
		// app; "app" is found at index 1, leaving /index.html, so the result is
		// /MyWeb/WebContent/index.html. A path without the context root is appended whole.
		int index = linkPath.indexOf(contextRoot);
		if (index >= 0) {
			linkPath = linkPath.substring(index+contextRoot.length());
		}
		
		ret = ret.append(linkPath);		
		
		return ret.makeAbsolute();
	}	
	
	/**
	 * Per-link lookup state built once in the constructor; each map is keyed by a module's
	 * root-folder string, and keyToComponentMap turns keys back into components.
	 */
	private class ResolutionHelper {
		private UriLink link;
		
		private HashMap contextRootsByTargetModule = new HashMap();
				
		private HashMap servletTargetByTargetModule = new HashMap();
		
		private ArrayList unresolvedEars = new ArrayList();;
	
		private IPath serverRootRelativePath;
		
		ResolutionHelper(UriLink link) {
			super();
			this.link = link;
			this.serverRootRelativePath = link.getServerRootRelativePath();
			init();
		}
		
		public boolean shouldConstructMapResult() {
			// Example: one module and no unresolved EARs sum to 1, giving a single result; one
			// module plus one EAR sum to 2, giving a map.
			if (contextRootsByTargetModule.size() + unresolvedEars.size() > 1) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Order follows HashMap iteration and is not fixed; an empty array is returned when no
		 * context root was recorded.
		 */
		public IVirtualComponent[] getResolvedModules() {
			Set moduleKeys = contextRootsByTargetModule.keySet();
			if (moduleKeys != null && !moduleKeys.isEmpty()) {
				IVirtualComponent[] components = new IVirtualComponent[moduleKeys.size()];
				Iterator iter = moduleKeys.iterator();
				int i = 0;
				while (iter.hasNext()) {
					components[i] = getComponent((String)iter.next());
					i++;
				}
				return components;
			} else {
				return new IVirtualComponent[0];
			}
		}
		
		public EARArtifactEdit[] getUnresolvedEars() {
			return (EARArtifactEdit[])unresolvedEars.toArray(new EARArtifactEdit[0]);
		}
		
		public String getContextRootFor(IVirtualComponent webModule) {
			return (String)getEntry(contextRootsByTargetModule, webModule);
		}
		
		public Servlet getServletTargetFor(IVirtualComponent webModule) {
			return (Servlet)getEntry(servletTargetByTargetModule, webModule);
		}
		
		/**
		 * Context roots must be found first, since the servlet search only visits modules recorded
		 * there.
		 */
		private void init() {
			findMatchingContextRoots();
			findServletTargets();
		}
		
		private void findServletTargets() {
			Iterator modulesIterator = contextRootsByTargetModule.keySet().iterator();
			while (modulesIterator.hasNext()) {
				String moduleKey = (String)modulesIterator.next();
				IVirtualComponent webModule = getComponent(moduleKey);
				WebArtifactEdit artifactEdit = null;
				try {
					artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(webModule);
					WebApp webApp = artifactEdit.getWebApp();
					// The context root is stripped using the link's source component, not the
					// module being iterated, before a servlet is matched.
					Servlet servlet = WebXmlUtil.getServlet(webApp, stripContextRoot(serverRootRelativePath.toString(), link.getSourceComponent()));
					if (servlet != null) {
						addEntry(servletTargetByTargetModule, webModule, servlet);
					}
				} catch (Exception exception) {
					// Any exception is logged, and only that module loses its servlet target.
					Logger.logException(this.toString(), exception);
				} finally {
					if (artifactEdit != null) {
						artifactEdit.dispose();
					}
				}
			}
		}

		/**
		 * Strip the context root from the rawLink String.
		 * @param rawLink
		 * @param webModule
		 * @return rawLink without context root if it is prefixed by it, otherwise rawLink unchanged
		 */
		private String stripContextRoot(String rawLink, IVirtualComponent webModule) {
			return UriLinkResolver.stripContextRoot(rawLink, webModule);
		}
		
		private void findMatchingContextRoots() {
			
			// At most one module is recorded; a null component or a null context root leaves the
			// maps empty.
			IVirtualComponent webModule = link.getSourceComponent();
			
			/*
			 * Only the link's immediate container is considered.
			 */
			if (webModule != null) {
				IPath contextRoot = WebXmlUtil.getServerContextRoot(webModule.getProject());
				if (contextRoot != null) {
					addEntry(contextRootsByTargetModule, webModule, contextRoot.toString());
				}
			} 
		}
		
		private String getModuleKey(IVirtualComponent webModule) {
			return webModule.getRootFolder().toString();
		}
		
		private HashMap keyToComponentMap = new HashMap();
		
		private void addEntry(HashMap map, IVirtualComponent component, Object obj) {
			String key = getModuleKey(component);
			map.put(key, obj);
			keyToComponentMap.put(key, component);
		}
		
		private Object getEntry(HashMap map, IVirtualComponent component) {			
			String key = getModuleKey(component);		
			return map.get(key);
		}
		
		private IVirtualComponent getComponent(String key) {
			return (IVirtualComponent)keyToComponentMap.get(key);
		}
	}
	
}
