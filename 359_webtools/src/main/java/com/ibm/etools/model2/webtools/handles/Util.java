package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.links.resolution.LinksResolutionPlugin;
import com.ibm.etools.links.resolution.base.UriLinkResolver;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WizardUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is a utility class for the JSPFileHandle.
 * 
 */
public class Util {
	/**
	 * start at some (file) handle and move up the tree to find the IProject
	 * 
	 * @param h The handle to start with
	 * @return IProject The project
	 */
	public static final IProject getProject(IHandle h) {
		// Walks parents until a FileHandle is reached; a chain with no FileHandle ancestor ends in
		// a NullPointerException once getParent returns null.
		while (h instanceof FileHandle == false) {
			h = h.getParent();
		}
		return ((FileHandle)h).getFile().getProject();
	}

	/**
	 * start at some (file) handle and move up the tree to find the virtual
	 * component of the file
	 * 
	 * @param h The handle to start with
	 * @return IVirtualComponent The component
	 */
	public static final IVirtualComponent getComponent(IHandle h) {
		while (h instanceof FileHandle == false) {
			h = h.getParent();
		}
		// Same upward walk as getProject; the component is looked up from the file of the nearest
		// enclosing FileHandle.
		return Model2Util.findComponent(((FileHandle)h).getFile());
	}
	
	/**
	 * True when any mapping's URL pattern matches; a null list matches nothing, and every element
	 * is cast to ServletMapping.
	 */
	public static final boolean match(List servletMappings, String targetPath, String linkPath) {

		if (servletMappings == null) {
			return false;
		}

		for (Iterator it = servletMappings.iterator(); it.hasNext();) {
			ServletMapping sm = (ServletMapping) it.next();
			if (match(sm.getUrlPattern(), targetPath, linkPath)) {
				return true;
			}
		}

		return false;
	}

	public static final boolean match(String urlPattern, String targetPath, String linkPath) {
		if (urlPattern != null) {
			int len = urlPattern.length();
			/* if link path is relative, make it absolute before proceeding */
			if (!linkPath.startsWith("/")) { //$NON-NLS-1$
				linkPath = "/" + linkPath; //$NON-NLS-1$
			}
			if (len > 0 && urlPattern.charAt(0) == '/' && urlPattern.endsWith("/*")) { //$NON-NLS-1$
				// path to folder including slash
				String temporaryPattern = urlPattern.substring(0, len - 1)
						+ targetPath;

				if (linkPath.compareTo(temporaryPattern) == 0) {
					return true;
				}
			}

			// Extension patterns append the suffix without the leading "*", so the target is
			// compared with no leading slash.
			if (urlPattern.startsWith("*.")) { //$NON-NLS-1$
				String temporaryPattern = targetPath + urlPattern.substring(1);
				if (linkPath.equals(temporaryPattern)) {
					return true;
				}
			}

			// Plain concatenation in both orders covers exact patterns that are prefixes or
			// suffixes of the target.
			String temporaryPattern = urlPattern + targetPath;
			if (temporaryPattern.compareTo(linkPath) == 0) {
				return true;
			}

			temporaryPattern = targetPath + urlPattern;
			if (temporaryPattern.compareTo(linkPath) == 0) {
				return true;
			}

			// A bare pattern such as "app" gets a leading slash, tried both joined directly and
			// with a separating slash: "/app" + target and "/app/" + target.
			if (!urlPattern.startsWith("/") && !urlPattern.startsWith(".")) { //$NON-NLS-1$ //$NON-NLS-2$
				temporaryPattern = "/" + urlPattern + targetPath; //$NON-NLS-1$
				if (temporaryPattern.compareTo(linkPath) == 0) {
					return true;
				}

				temporaryPattern = "/" + urlPattern + "/" + targetPath; //$NON-NLS-1$ //$NON-NLS-2$
				if (temporaryPattern.compareTo(linkPath) == 0) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * given a raw link return the link
	 * 
	 * @param link
	 * @return String
	 */
	public static final String getRawLink(String link) {
		// The parser fills the array; only the first slot is returned.
		String[] s = new String[3];
		Link.parseRawLink(link, s);
		return s[0];
	}

	/**
	 * Given a link for which we do not have the file pointed to, try to find
	 * the matching target.
	 * 
	 * @param l The link to resolve
	 * @return
	 */
	public static final IHandle getTarget(Link l) {
		if (l == null) {
			return null;
		}
		// A link whose target file is already known maps straight to that file's handle without
		// asking the resolver.
		IFile f = (IFile) l.getTargetResource();
		if (f != null) {
			return Model2ImageUtil.getFileHandleFor(f);
		}
		ResolutionResult res = LinksResolutionPlugin.getDefault().resolve(l);
		Object o = null;
		// Only result type 2 is cast to ResolutionTarget; every other type yields null.
		switch (res.getType()) {
		case 2:
			o = ((ResolutionTarget) res).getTarget();
			break;
		}
		if (o != null && o instanceof IHandle) {
			return (IHandle) o;
		} else {
			return null;
		}
	}

	/**
	 * Returns "" for a missing absolute link. Text up to and including the web module's root
	 * folder path is cut off, and the context root is removed as well for
	 * server-context-root-sensitive links; when the root folder path does not occur, the link is
	 * returned unchanged.
	 */
	public static final String getContextRootRelativePath(Link link, IVirtualComponent webModule) {
		String s = link.getAbsoluteLink();
		if (s == null || s.length() == 0) {
			return ""; //$NON-NLS-1$
		}

		String wmName = webModule.getRootFolder().getUnderlyingFolder().getFullPath().toString();
		if (s.indexOf(wmName) > -1) {
			s = s.substring(s.indexOf(wmName) + wmName.length());
			if (link.isServerContextRootSensitive()) {
				s = stripContextRoot(s, webModule);
			}
		}

		return s;
	}

	public static final String stripContextRoot(String s, IVirtualComponent webModule) {
		return UriLinkResolver.stripContextRoot(s, webModule);
	}
	
	public static final String makeContextRootRelative(String link,IVirtualComponent webModule ){
		return UriLinkResolver.stripContextRoot(link, webModule);
	 }

	/**
	 * Without a component the doc root falls back to the source file's folder, with a trailing
	 * separator. With a component, null is returned when the doc root folder is not in the
	 * workspace.
	 */
	public static final IPath getDocRootLocation(IVirtualComponent component, String sourceLocation) {
		if (component == null) {
			IPath sl = new Path(sourceLocation);
			IPath ret = sl.removeLastSegments(1).addTrailingSeparator();
			return ret;
		}
		IPath p = Model2Util.getWorkspaceRelativeDocRootPath(component);
		IWorkspaceRoot wr = component.getProject().getWorkspace().getRoot();
		IResource r = wr.findMember(p);
		if (r != null) {
			final IPath docRootLocation = r.getLocation().addTrailingSeparator();
			return docRootLocation;
		}
		return null;
	}

	/**
	 * guess from the extension whether the link points to an HTML page
	 * 
	 * @param raw
	 * @param p
	 * @return
	 */
	public static final boolean speculateOnHTMLPage(String raw, IProject p) {
		int n = raw.length();
		String temp;
		// The length must exceed the suffix length, so a bare ".html" does not count. The check
		// ignores case, and the project argument is unused.
		if (n > 5 && (temp = raw.substring(n - 5).toUpperCase()).equals(".HTML")) { //$NON-NLS-1$
			return true;
		} else if (n > 4 && (temp = raw.substring(n - 4).toUpperCase()).equals(".HTM")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * guess from the extension whether the link points to a JSP page
	 * 
	 * @param raw
	 * @param p
	 * @return
	 */
	public static final boolean speculateOnJSPPage(String raw, IProject p) {
		int n = raw.length();
		String temp;
		// Matches only ".jsp" in any case; ".jspf" is not matched.
		if (n > 4 && (temp = raw.substring(n - 4).toUpperCase()).equals(".JSP")) //$NON-NLS-1$
			return true;
		else
			return false;
	}

	/**
	 * test to see if some file would map to some webapp
	 * 
	 * @param webModuleName
	 *            String The web module name
	 * @return boolean - yes or no
	 */
	public static final boolean speculateOnWebApp(Link l, String webModuleName) {
		String raw = l.getRawLink();
		IVirtualComponent webModule = l.getContainerComponent();
		if (raw == null) {
			// null string can't point to webapp
			return false;
		}
		// Only server-context-root-sensitive links can point into another web app.
		if (!l.isServerContextRootSensitive()) {
			return false;
		}
		raw = raw.trim();
		if (raw.startsWith("file://")) { //$NON-NLS-1$
			return false;
		}

		if (raw.length() > 0) {
			IPath p = new Path(raw);

			// Each leading ".." both drops a segment from the link and moves the source location
			// up one folder. When the moved-up location still lies inside the link's own web
			// module, the link stays local and is not reported.
			if (raw.startsWith("../")) { //$NON-NLS-1$
				int n = p.segmentCount();
				String s = l.getSourceLocation();
				int temp2 = s.lastIndexOf('/');
				if (temp2 != -1) {
					s = s.substring(0, temp2);
				}

				for (int i = 0; i < n; i++) {
					String t = p.segment(0);
					if (!t.equals("..")) { //$NON-NLS-1$
						break;
					}
					p = p.removeFirstSegments(1);
					temp2 = s.lastIndexOf('/');
					if (temp2 != -1) {
						s = s.substring(0, temp2);
					}
				}
				if (webModule != null) {
					String wmName = webModule.getRootFolder().getUnderlyingFolder().getFullPath().toString();
					if (l.getSourceLocation().startsWith(wmName) && s.startsWith(wmName)) {
						return false;
					}
				}
				// The remaining segments are made absolute so that the prefix test below compares
				// against "/"-rooted text.
				p = p.makeAbsolute();
				raw = p.toString();
			}

			// A plain prefix test, so a module name "/ab" also matches a link starting "/abc".
			return raw.startsWith(webModuleName);
		}
		return false;
	}

	/**
	 * invoke a class that may not be a prerequisite of the plug-in. Use the
	 * Reflection API to find it (and its methods). Note that static methods are
	 * OK as well as instance methods. This is due to the fact that the handles
	 * may not be referencing jar files that are needed to run the plug-in. We
	 * try to load the handles when needed.
	 * 
	 * @param className -
	 *            the NAME of the class
	 * @param methodName -
	 *            the nam eof the method
	 * @param parmType -
	 *            what the parm types are
	 * @param parm -
	 *            and the actual parm
	 * @param u -
	 *            may NULL if it is a static method (test)
	 * @return - whatever the method returns
	 */
	public static final Object invokeMethodUsingReflection(String className, String methodName, Class[] parmType, Object[] parm, Object u, boolean isClassInstance) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Object o = null;
		// The class is loaded by name at call time so it needn't be a compile-time dependency; a
		// null target object invokes the method as static.
		Class handleClass = Class.forName(className);
		Method m = handleClass.getMethod(methodName, parmType);
		if (u != null) {
			o = m.invoke(u, parm);
		} else {
			o = m.invoke(null, parm);
		}
		return o;
	}

	/**
	 * invoke a class that may not be a prerequisite of the plug-in. Use the
	 * Reflection API to find it (and its methods). We only want the instance of
	 * it (a Object)
	 * 
	 * @param className -
	 *            the NAME of the class
	 * @return - whatever the method returns
	 */
	public static final Object createInstanceUsingReflection(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Object o = null;
		Class handleClass = Class.forName(className);
		o = handleClass.newInstance();
		return o;
	}

	public static boolean isSuffixUrlPattern(String urlPattern) {
		boolean isSuffixUrlPattern = false;

		// Accepts only "*." followed by at least one character, e.g. "*.do".
		if (!WizardUtils.isEmpty(urlPattern) && urlPattern.indexOf("*") == 0 && urlPattern.indexOf(".") == 1) {
			String suffixPattern = urlPattern.substring(2);
			if (!WizardUtils.isEmpty(suffixPattern)) {
				isSuffixUrlPattern = true;
			}
		}
		return isSuffixUrlPattern;
	}

	/**
	 * Assumes a pattern already accepted by isSuffixUrlPattern; "*.do" gives "do".
	 */
	public static String getUrlPatternSuffix(String urlPattern) {
		return urlPattern.substring(2);
	}
}
