/*
 * Decides whether a workspace resource change needs the given components republished to the
 * server. shouldRepublish flattens the delta into its leaf resources, keeps files that belong to
 * one of the components, skips JSP, class and Java files, and asks shouldRepublishPortlet. That
 * check matches the web deployment descriptor, the IBM web extension and binding files, any WSDL
 * or properties file, or WEB-INF/portlet.xml.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WP51RepublishStrategy {
	/**
	 * If the delta's own resource maps to a component, the answer is whether that component is in
	 * the list, without descending. Otherwise it recurses into each affected child and returns
	 * true at the first match; a delta with no affected children gives false.
	 */
	protected static boolean isAssociatedComponentAffected(List components, IResourceDelta delta) {
		IResourceDelta[] children = delta.getAffectedChildren();
		if (children == null)
			return false;
		
		for (int i = 0; i < children.length; i++) {
			IResource res = delta.getResource();
			if (res != null) {
				IVirtualComponent component = ComponentUtilities.findComponent(res);
				if (component != null) {
					if (components.contains(component)) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		
		for (int i = 0; i < children.length; i++) {
			if (isAssociatedComponentAffected(components,children[i]))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Walks the delta tree depth-first with an explicit stack and collects the resource of every
	 * delta that has no affected children; e.g. a root with one folder holding two changed files
	 * yields just those two files.
	 */
	protected static List getChangedResources(IResourceDelta rootDelta) {
		List list = new ArrayList();
		IResourceDelta delta = null;
		IResourceDelta[] children = null;
		
		Stack stack = new Stack();
		stack.push(rootDelta);
		
		while (!stack.isEmpty()) {
			delta = (IResourceDelta) stack.pop();
			children = delta.getAffectedChildren();
			if (children.length == 0) {
				list.add(delta.getResource());
			} else {
				for (int i = 0; i < children.length; i++) {
					stack.push(children[i]);
				}
			}
		}
		
		return list;
	}
	
	/**
	 * Returns whether a changed file in the delta belongs to one of the given
	 * components and requires the components to be republished.
	 * 
	 * @param components the components to check
	 * @param delta the resource delta
	 * @return true if a republish is needed
	 */
	public static boolean shouldRepublish(List components, IResourceDelta delta) {
		Iterator iterator = getChangedResources(delta).iterator();
		IResource resource = null;
		while (iterator.hasNext()) {
			resource = (IResource)iterator.next();
			if(resource == null) {
				continue;
			}
			IVirtualComponent component = ComponentUtilities.findComponent(resource);
			if(component != null && components.contains(component)) {
				// Only files count; a changed folder never triggers a republish here.
				if (resource instanceof IFile) {
					if (isNonRepublishFileExtension(((IFile)resource).getFileExtension())) {
						continue;
					}
					// Both branches apply the same portlet check, so a portlet module and any
					// other component are treated alike.
					if (WPSDebugUtil.isPortletModule(component)) {
						if (shouldRepublishPortlet(component, resource)) {
							return true;
						}
					} else {						
						if (shouldRepublishPortlet(component, resource)) {
							return true;	
						}
					}
				}
			}
		}	
		return false;
	}

	/**
	 * Case-insensitive, so "JSP" or "Class" is skipped, while a file with no extension (null) is
	 * not.
	 */
	protected static boolean isNonRepublishFileExtension(String ext) {
		if (ext == null) {
			return false;			
		} 
		
		if (ext.equalsIgnoreCase("jsp") || ext.equalsIgnoreCase("class") || ext.equalsIgnoreCase("java")) {
			return true;
		} else {
			return false; 
		}
	}
	
	/**
	 * Compares project-relative paths with the descriptor path minus its first segment, and with
	 * ibm-web-ext.xmi or ibm-web-bnd.xmi in the folder left after dropping the descriptor's last
	 * segment. Any wsdl or properties file also matches. Without an artifact edit nothing matches.
	 */
	protected static boolean checkCommonFiles(IVirtualComponent module, IFile file, WebArtifactEdit webAE) {
		if (webAE != null) {
			IPath webinfPath = webAE.getDeploymentDescriptorPath().removeLastSegments(1);
			if (file.getProjectRelativePath().equals(webAE.getDeploymentDescriptorPath().removeFirstSegments(1))) {
				return true;
			} else if (file.getProjectRelativePath().equals(webinfPath.append("ibm-web-ext.xmi"))) {
				return true;
			} else if (file.getProjectRelativePath().equals(webinfPath.append("ibm-web-bnd.xmi"))) {
				return true;
			} else if ("wsdl".equalsIgnoreCase(file.getFileExtension())) {
				return true;
			} else if ("properties".equalsIgnoreCase(file.getFileExtension())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same shape as shouldRepublishPortlet, but its second check is the portal topology file
	 * instead of portlet.xml.
	 */
	protected static boolean shouldRepublishPortal(IVirtualComponent comp, IResource res) {
		if (!(res instanceof IFile)) {
			return false;
		}
		
		WebArtifactEdit webAE = WebArtifactEdit.getWebArtifactEditForRead(comp);
		if (checkCommonFiles(comp, (IFile)res, webAE)) { 
			return true;
		} else if (checkPortalFiles(comp, (IFile)res, webAE)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Compares full workspace paths, so the file must be exactly the topology file under the
	 * component's root folder.
	 */
	protected static boolean checkPortalFiles(IVirtualComponent module, IFile file, WebArtifactEdit webAE) {
		if (file.getFullPath().equals(module.getRootFolder().getFile("PortalConfiguration/ibm-portal-topology.xml").getUnderlyingFile())) {
			// the topology file
			return true;
		}
		return false;
	}
	
	protected static boolean shouldRepublishPortlet(IVirtualComponent module, IResource res) {
		if (!(res instanceof IFile)) {
			return false;
		}
		
		WebArtifactEdit webAE = WebArtifactEdit.getWebArtifactEditForRead(module);
		if (checkCommonFiles(module, (IFile)res, webAE)) {
			return true;
		} else if (checkPortletFiles(module, (IFile)res, webAE)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Drops two segments from the descriptor path, appends WEB-INF/portlet.xml and compares the
	 * result with the file's full workspace path; with a null artifact edit nothing matches.
	 */
	protected static boolean checkPortletFiles(IVirtualComponent module, IFile file, WebArtifactEdit webAE) {
		if (webAE != null && file.getFullPath().equals(webAE.getDeploymentDescriptorPath().removeLastSegments(2).append("WEB-INF/portlet.xml"))) {
			// the portlet deployment descriptor
			return true;
		} 
		return false;
	}
}
