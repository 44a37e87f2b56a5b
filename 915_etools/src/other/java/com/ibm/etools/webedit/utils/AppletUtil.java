/*
 * Lets the user pick an applet for an APPLET element and records values for its code, codebase and
 * archive attributes. selectApplet picks an Applet subclass from the Java model, and importApplet
 * brings in a jar or class file. Each clears the three fields only after the user accepts, and
 * returns true when the fields hold a new result that callers then read through the getters.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.webedit.common.utils.FileUtil;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.util.JavaUtil;
import com.ibm.etools.webedit.utils.internal.SubclassSelectionDialog;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * Utilities for Applet element
 * 
 */
public final class AppletUtil {

	private String code;
	private String codebase;
	private String archive;

	public AppletUtil() {
	}

	public boolean selectApplet(Shell shell, DocumentUtil docUtil) {
		SubclassSelectionDialog d = new SubclassSelectionDialog(shell, new ProgressMonitorDialog(shell), "java.applet.Applet"); //$NON-NLS-1$
		d.setTitle(ResourceHandler.UI_UTILS_Applet_Selection);
		d.setMessage(ResourceHandler.UI_UTILS_Choose_an_applet_class);
		d.setUpperListLabel(ResourceHandler.UI_UTILS_BeanUtil_Matching_types_3);
		d.setLowerListLabel(ResourceHandler.UI_UTILS_BeanUtil_Qualifier);
		// A result of 0 means the user confirmed; cancelling returns false and leaves the earlier
		// values as they were.
		if (d.open() == 0) {
			code = null;
			codebase = null;
			archive = null;
			try {
				IType t = (IType) d.getFirstResult();
				if (t != null) {
					// japplet warning
					ITypeHierarchy h = t.newSupertypeHierarchy(new NullProgressMonitor());
					// A JApplet subclass only triggers a warning; the selection still goes ahead.
					IType[] ts = h.getAllSuperclasses(t);
					for (int i = 0; i < ts.length; i++) {
						if (/*found japplet*/"javax.swing.JApplet".equals(ts[i].getFullyQualifiedName())) { //$NON-NLS-1$
							MessageDialog msg = new MessageDialog(shell,
								ResourceHandler.INFO_JAPPLET_WARNING_TITLE,
								null,
								ResourceHandler.INFO_JAPPLET_WARNING_MESSAGE,
								MessageDialog.WARNING,
								new String[] {
									IDialogConstants.OK_LABEL },
								0);
							msg.open();
							break;
						}
					}

					ICompilationUnit javaSrc = t.getCompilationUnit();
					IClassFile c = (javaSrc != null)? JavaUtil.getClass(javaSrc): null;
					if (c != null) {
						IType type = c.getType();
						IPath path = type.getPath();
						IJavaProject jproject = type.getJavaProject();
						IProject project = jproject.getProject();
						// Joins the folder above the project location with the workspace-relative
						// path of the compiled class to get an absolute file path. This becomes a
						// file URL that link fix-up turns into a code value for the document.
						IPath classFile = project.getLocation().removeLastSegments(1).append(path);
						String fileurl = FileURL.getURL(classFile);

						code = docUtil.getFileUtil().doLinkFixup(fileurl, "APPLET", "code", shell); //$NON-NLS-1$ //$NON-NLS-2$
						if (docUtil.getProject() == project) { // in same project context
							String className = t.getFullyQualifiedName();
							if (className != null && className.length() > 0) {
								String classFileName = className.replace('.', '/')  + ".class"; //$NON-NLS-1$
								// Within the same project the class path is split off the link:
								// code classes/com/x/MyApplet.class for com.x.MyApplet gives
								// codebase classes/ and code com/x/MyApplet.class. If the link
								// does not end that way, code stays whole and codebase stays null.
								if (code.endsWith(classFileName)) {
									codebase = code.substring(0, code.length()-classFileName.length());
									code = classFileName;
								}
								return true;
							}
						}
					}
					else {	
						// A type without source falls back to its qualified class name, and a type
						// found in a jar also records that jar's path as the archive.
						code = t.getFullyQualifiedName();
						IPath path = t.getPath();
						if (path != null) {
							String ext = path.getFileExtension();
							if (ext != null && ext.equalsIgnoreCase("jar")) { //$NON-NLS-1$
								archive = path.toString();
								return true;
							}
						}
					}
					return true;
				}
				return true;
			}
			catch (JavaModelException e) {
				return false;
			}
		}
		return false;
	}

	public boolean importApplet(Shell shell, DocumentUtil docUtil) {
		FileUtil fileUtil = docUtil.getFileUtil();
		String url = fileUtil.importFile(shell, "APPLET", "archive"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			code = null;
			codebase = null;
			archive = null;
			// For a jar, the archive is set whether or not an applet was chosen; code stays null
			// when the jar lists no applets or the dialog returns no class.
			if (url.endsWith(".jar")) { //$NON-NLS-1$
				String applets = JavaUtil.getAppletsInJar(url);
				if (applets != null && applets.length() > 0) {
					SelectAppletDialog dlg = new SelectAppletDialog(shell, applets);
					dlg.open();
					String c = dlg.getBeanClass();
					if (c != null)
						code = c;
				}
				archive = url;
			}
			else {
				code = url;
				IPath path = LinkUtilBase.getFilePath(new URLContextMediator(docUtil), url, "APPLET", "code", false); //$NON-NLS-1$ //$NON-NLS-2$
				// The class name from JavaUtil.getClassName tells how much of the URL is package
				// path. For example, url lib/com/x/A.class with class com.x.A gives codebase lib/
				// and code com/x/A.class, while any other ending leaves code as the whole URL.
				String className = JavaUtil.getClassName(path.toString(), true);
				if (className != null && className.length() > 0) {
					className = className.replace('.', '/');
					className = className + ".class"; //$NON-NLS-1$
					if (url.endsWith(className)) {
						code = className;
						codebase = url.substring(0, url.length()-className.length());
					}
				}
			}
			return true;
		}
		return false;
	}
	public String getCode() {
		return code;
	}
	public String getCodebase() {
		return codebase;
	}
	public String getArchive() {
		return archive;
	}


}
