package com.ibm.etools.webtools.pagedataview.jspscripting.internal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * The JSP scripting page data: the scripting variables (jsp:useBean ids) that JSP pages declare in
 * session scope (any JSP of the project) or request scope (the given page).
 */
public class PersistenceManager {

	private static final Pattern USE_BEAN = Pattern.compile("<jsp:useBean\\b([^>]*)>"); //$NON-NLS-1$
	private static final Pattern ATTR = Pattern.compile("(\\w+)\\s*=\\s*[\"']([^\"']*)[\"']"); //$NON-NLS-1$

	public static List getSessionVariables(IProject project) {
		final List vars = new ArrayList();
		if (project == null || !project.isAccessible()) {
			return vars;
		}
		try {
			project.accept(resource -> {
				if (resource.getType() == IResource.FILE && isJsp(resource.getName())) {
					addVariables((IFile) resource, "session", vars); //$NON-NLS-1$
				}
				return true;
			});
		} catch (CoreException e) {
			// an unreadable project has no variables
		}
		return vars;
	}

	public static List getRequestVariables(IFile jspFile) {
		List vars = new ArrayList();
		if (jspFile != null && jspFile.isAccessible()) {
			addVariables(jspFile, "request", vars); //$NON-NLS-1$
		}
		return vars;
	}

	private static boolean isJsp(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".jsp") || n.endsWith(".jspf") || n.endsWith(".jspx"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	static void addVariables(IFile file, String scope, List vars) {
		String text;
		try (InputStream in = file.getContents(true); Scanner s = new Scanner(in, file.getCharset()).useDelimiter("\\A")) { //$NON-NLS-1$
			text = s.hasNext() ? s.next() : ""; //$NON-NLS-1$
		} catch (Exception e) {
			return;
		}
		Matcher bean = USE_BEAN.matcher(text);
		while (bean.find()) {
			String id = null, beanScope = "page"; //$NON-NLS-1$
			Matcher a = ATTR.matcher(bean.group(1));
			while (a.find()) {
				if ("id".equals(a.group(1))) { //$NON-NLS-1$
					id = a.group(2);
				} else if ("scope".equals(a.group(1))) { //$NON-NLS-1$
					beanScope = a.group(2);
				}
			}
			if (id != null && scope.equals(beanScope) && !vars.contains(id)) {
				vars.add(id);
			}
		}
	}
}
