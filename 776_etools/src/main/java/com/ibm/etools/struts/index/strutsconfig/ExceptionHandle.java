/*
 * Wraps one exception element of a Struts configuration model as a handle in the index tree,
 * exposes its attributes, and works out where its path points. Whether it is global or local
 * depends on the type of the parent handle. Target lookup runs from constructTargetPath, which
 * resolves the path against a module, to getLink, which builds a StrutsConfigModelLink under the
 * global or action tag, and then to Util.getTarget. getTargetModule then sorts the target by
 * handle type. The resolvesTo methods compare the exception path with a resource path, or with an
 * action path through the component's action-servlet URL mappings.
 */
package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.JSPHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.index.webtools.Finder;
import com.ibm.etools.struts.index.webtools.Util;
import com.ibm.etools.struts.index.webtools.collection.StrutsConfigModelLink;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ExceptionHandle extends StrutsConfigModelHandle implements IAdaptable {
	private Exception0 exception;
	/**
	 * A single handle type is shared by all instances; getType returns it so callers can compare
	 * handle kinds.
	 */
	public final static IHandleType TYPE_EXCEPTION_HANDLE = new ClassBasedHandleType( ExceptionHandle.class );

	public ExceptionHandle(Exception0 exception, IHandle parent) {
		super(parent);
		this.exception = exception;
	}
  
	public Object getAdapter(Class adapter) {
		// Adapts only to its own class; any other class gives null.
		return (adapter==ExceptionHandle.class? this: null);
	}	

	public Notifier getPart() {
		return exception;
	}
	
	public IHandleType getType() {
		return TYPE_EXCEPTION_HANDLE;
	}

	public String getName() {
		// A null display name becomes an empty string, so callers need no null check; getPath does
		// the same for the path.
		return exception.getDisplayName() == null ? "" : exception.getDisplayName(); //$NON-NLS-1$
	}

	public String getPath() {
		return exception.getPath() == null ? "" : exception.getPath(); //$NON-NLS-1$
	}

	public boolean isResoluable() {
		// True when no handler is set or the handler is the default ExceptionHandler class name;
		// any other handler class gives false.
		return (("org.apache.struts.action.ExceptionHandler".equals(exception.getHandler()))||(exception.getHandler() == null)) ? true : false; //$NON-NLS-1$
	}

	public String getExceptionType() {
		return exception.getType();
	}

	public String getExceptionKey() {
		return exception.getKey();
	}

	public String getExceptionPath() {
		return exception.getPath();
	}

	public String getExceptionHandler() {
		return exception.getHandler();
	}

	public String getExceptionBundle() {
		return exception.getBundle();
	}

	public Exception0 getException() {
		return exception;
	}

	// Global or local?
	public boolean isGlobalException() {
		// if parent is an action mapping, it is a local exception
		return (getParent().getType().equals(ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE)) ? false : true; 
	}
	
	public boolean isLocalException() {
		return !isGlobalException();
	}

	// Target Info
	public IHandle getTarget() {
		// An empty module makes constructTargetPath resolve against the root "/".
		return getTarget(""); //$NON-NLS-1$
	}

	
	/**
	 * Returns null when the exception has no path, because getLink then builds no link.
	 */
	public IHandle getTarget(String module) {
		Link link = getLink(module);
		if (link == null)
			return null;
		else
			return Util.getTarget(link);
	}

	/**
	 * JSP targets stay in fromModule, HTML and other kinds map to the "" module, and action
	 * mappings are matched to a module by their path.
	 */
	public String getTargetModule(String fromModule) {
		IHandle target = getTarget(fromModule);
		if (target == null)
			return null;
		if (target.getType().equals(JSPHandle.TYPE_JSP_HANDLE))
			return fromModule;
		// HTML handle
		else if (target.getType().equals(HTMLHandle.TYPE_HTML_HANDLE))
			return ""; //$NON-NLS-1$
		else if (target.getType().equals(ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE)) {
			String path = exception.getPath();
			// Adds a leading slash, e.g. "save.do" becomes "/save.do"; an empty path stays empty
			// rather than null.
			if (path != null && path.length() > 0){
				if(path.charAt(0) != '/'){
					path = '/'+path;
				}
			}
			if (path == null)
				return null;
			else
				return Finder.findMatchingModule(path, Util.getComponent(this));
		} else
			return ""; //$NON-NLS-1$
	} 
	
	private Link getLink(String module) {
		String targetPath = constructTargetPath(module);
		
		if (targetPath == null)
			return null;

		// Local exceptions use the action-mapping tag by default; global ones switch to the
		// global-exception tag below.
		String tagName = "/struts-config/action-mapping/action/exception"; //$NON-NLS-1$
		if (isGlobalException())
			tagName = "/struts-config/global-exception/exception"; //$NON-NLS-1$

		Link newLink = new StrutsConfigModelLink(tagName, "path", targetPath, false); //$NON-NLS-1$

		// Attaches this handle's project and source location to the link before it is resolved.
		newLink.setContainerProject(Util.getProject(this));
		newLink.setSourceLocation(StrutsUtil.getSourceLocation(this));
		return newLink;
	}

	public String getRootRelativeTargetPath(String module) {
		return constructTargetPath(module);
	}
	
	/**
	 * Example: path "error.jsp" with module "/admin" has no leading "..", so it becomes
	 * "/admin/error.jsp"; with module "" it becomes "/error.jsp".
	 */
	public String constructTargetPath(String module) {
		String path = exception.getPath();
		// A null or empty path gives null, which makes getLink and getTarget return null.
		if (path == null || path.equals(""))  //$NON-NLS-1$
			return null;
		if (path.charAt(0) != '/')
			path = "/" + path; //$NON-NLS-1$
		IPath ipath = new Path(path);

		int escape = 0;
		String[] segments = ipath.segments();
		// Counts leading ".." segments, skips ".", and stops at the first other segment.
		loop:
		for (int i = 0; i < segments.length; i++) {
			if (segments[i].equals("..")) //$NON-NLS-1$
				escape++;
			else if (segments[i].equals("."))  //$NON-NLS-1$
				;
			else
				break loop;
		}

		IPath modulePath;
		if (module.equals("")) //$NON-NLS-1$
			modulePath = new Path("/"); //$NON-NLS-1$
		else
			modulePath = new Path(module);
		String[] moduleSegments = modulePath.segments();
		if (escape > moduleSegments.length)
			ipath.removeFirstSegments(moduleSegments.length);
		else {
			// When escape does not exceed the module's segment count, that many trailing module
			// segments are dropped before the exception path is appended.
			modulePath = modulePath.removeLastSegments(escape);
			ipath = modulePath.append(ipath);
		}
		path = ipath.toString();		

		return path;
	}	

	// Determine if file with 'path' is the file that exception resolves to
	public boolean resolvesToResource(String path) {
		// Matches either the slash-prefixed exception path or its raw link, so "error.jsp" in the
		// config matches "/error.jsp".
		String targetPath = exception.getPath();
		if (targetPath != null && !targetPath.equals("")) { //$NON-NLS-1$
			if (targetPath.charAt(0) != '/')
				targetPath = "/" + targetPath; //$NON-NLS-1$
		}
		if (path.equals(targetPath)) 
			return true;
		if(path.equals(Util.getRawLink(targetPath)))
			return true;
		return false;
	}
	
	/**
	 * Only the length of fromModule is used: that many leading characters are dropped, e.g.
	 * "/admin" and "/admin/error.jsp" give "/error.jsp". A path no longer than fromModule gives
	 * false.
	 */
	public boolean resolvesToResource(String fromModule, String path) {
		if (fromModule.length() >= path.length()) {
			return false;
		}

		String constructedPath = path.substring(fromModule.length());

		return resolvesToResource(constructedPath);

	}
	
	public boolean resolvesToActionMapping(String path) {
		return doResolvesToActionMapping(Util.getRawLink(exception.getPath()), path);
	}
	
	public boolean resolvesToActionMapping(String fromModule, String path) {
		String forwardPath = exception.getPath();
		if (forwardPath.charAt(0) != '/')
			forwardPath = "/" + forwardPath; //$NON-NLS-1$
		// The module prefix is joined to the slash-prefixed path before the raw link is taken.
		String realPath = Util.getRawLink(fromModule + forwardPath);
		return doResolvesToActionMapping(realPath, path);
	}
	
	private boolean doResolvesToActionMapping(String constructedPath, String targetPath) {
		IVirtualComponent component = Util.getComponent(this);
		List servletMappingStrings = null;
		servletMappingStrings = ConfigFileIdentifierQuizMaster.getAllActionServletUrlMappingFromServlet(component);


		// If the component has no action-servlet URL mappings, no action path can match, so the
		// result is false.
		if (!servletMappingStrings.isEmpty()) {
			return Util.matchServletUrl(servletMappingStrings, targetPath, constructedPath);
		} else {
			return false;
		}
	}
	
	public boolean resolvesToHandle(IHandle handle) {
		// Compares using the target resolved in the default "" module.
		return this.getTarget().equals(handle);
	}

	public boolean resolvesToAction(String actionName) {
		IHandle target = getTarget();
		// Only an ActionMappingHandle target is matched, by name; a null target fails the
		// instanceof test and gives false.
		if (target instanceof ActionMappingHandle && actionName.equals(target.getName()))
			return true;
		else
			return false;
	}
} // -- ExceptionHandle
