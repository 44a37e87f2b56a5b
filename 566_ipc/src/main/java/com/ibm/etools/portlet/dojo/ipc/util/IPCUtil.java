/*
 * Builds the names and strings the IPC code works with: unique names made by adding a counter to a
 * prefix, dojo.byId and dijit.byId expressions, namespace markers for portlet tags, and the
 * portlet helper JavaScript file or class name worked out from the JSP being edited.
 */
package com.ibm.etools.portlet.dojo.ipc.util;

import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class IPCUtil {
	
	/**
	 * Tries the prefix with 1, then 2, and so on, and returns the first name not in the list,
	 * ignoring case; e.g. prefix "topic" with {"Topic1"} gives "topic2".
	 */
	public static String getUniqueName(String prefixString, String[] existingNames) {
		int i = 1;
		while (true) {
			String name = prefixString + Integer.toString(i);
			if (isUnique(name, existingNames)) {
			   return name;
			}
			i++;
		}
	}
	public static boolean isUnique(String nameId, String[] existingNames) {
		// A null list has no names to clash with, so any name counts as unique.
		if (existingNames == null) return true;
		for (int j=0; j<existingNames.length; j++) {
			if (nameId.equalsIgnoreCase(existingNames[j])) {
				return false;
			}
		}
		return true;
	}
	public static org.eclipse.core.resources.IFile getJsFileForPortletJsp (HTMLCommandTarget target) {
		IFile targetIFile = DocumentUtil.getTargetIFile(target);
		IProject project = DocumentUtil.getTargetProject(target);
		// portlet class name
		String portletJspName = targetIFile.getName();
		// Keeps the text before the first dot, e.g. "view.jsp" becomes "view"; the name must
		// contain a dot.
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = CodeGenUtil.getPortletHelperJsFilePath(project, portletJspName);
		return DocumentUtil.getIFile(path);
	}
	public static IPath getJsPathForPortletJsp (HTMLCommandTarget target, String namespace) {
		IFile targetIFile = DocumentUtil.getTargetIFile(target);
		IProject project = DocumentUtil.getTargetProject(target);
		// portlet class name
		String portletJspName = targetIFile.getName();
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = CodeGenUtil.getPortletHelperJsFilePath(project, portletJspName, namespace);
		return new Path(path);
	}
	public static org.eclipse.core.resources.IFile getJsFileForPortletJsp (HTMLCommandTarget target, String namespace) {
		IFile targetIFile = DocumentUtil.getTargetIFile(target);
		IProject project = DocumentUtil.getTargetProject(target);
		// portlet class name
		String portletJspName = targetIFile.getName();
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = CodeGenUtil.getPortletHelperJsFilePath(project, portletJspName, namespace);
		return DocumentUtil.getIFile(path);
	}
	public static String getPortletHelperClassName(org.eclipse.core.resources.IFile jsFile, String namespace) {
		if (jsFile == null) {
			return null;
		}
		String className = jsFile.getName();
		// Cuts at the first ".ext" match, so "view.js" with namespace "ns" gives
		// "ns.portlethelper.view".
		className = className.substring(0, className.indexOf("." + (jsFile.getFileExtension())));
		return namespace + "." + "portlethelper" + "." + className;
	}
	public static String getDojoById(String idVal) {
		// These strings must match publisher object values exactly, e.g. idVal btn gives
		// dojo.byId("btn").
		return "dojo.byId(\"" + idVal + "\")";
	}
	public static String getDijitById(String idVal) {
		return "dijit.byId(\"" + idVal + "\")";
	}
	/**
	 * Non-IBM projects are checked for the suffix, IBM projects for the prefix; e.g. tag prefix
	 * "portlet" gives suffix "_<portlet:namespace/>".
	 */
	public static boolean isIDEncoded(String id, boolean isIBMProject, String tagLibPrefix) {
		if (!isIBMProject) {
			return id.endsWith(getJSRSuffix(tagLibPrefix));
		} else {
			return id.startsWith(getIBMPrefix(tagLibPrefix));
		}
	}
	public static String getJSRSuffix(String tagLibPrefix) {
		return "_<" + tagLibPrefix + ":namespace/>";
	}
	public static String getIBMPrefix(String tagLibPrefix) {
		return "<" + tagLibPrefix + ":encodeNamespace";
	}
}
