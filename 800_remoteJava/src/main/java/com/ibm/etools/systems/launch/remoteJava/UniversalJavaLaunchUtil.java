/*
 * Helpers that turn remote files into the paths, class names and package names a remote Java
 * launch needs, and that build launch settings from them. The path and package helpers all rest on
 * getQualifiedClassName, which asks the file's subsystem for its Java language utility. Path
 * shapes depend on the host: local Windows hosts keep the parent path as given, while other hosts
 * get a leading separator in front of the root-less parent. appendClasspath, searchJavaTypes and
 * getDebugOptions fill in the launch configuration, look up main types, and build the debug agent
 * option string.
 */
package com.ibm.etools.systems.launch.remoteJava;

import com.ibm.etools.systems.launch.UniversalLaunchUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.debug.ui.launcher.MainMethodSearchEngine;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.rse.internal.subsystems.files.core.IJavaLanguageUtility;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.subsystems.files.core.ILanguageUtilityFactory;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class UniversalJavaLaunchUtil implements IUniversalJavaLaunchConstants {
	/**
	 * Get the path to the parent remote file.
	 */
	public static String getPath(IRemoteFile element) {
		// Files inside an archive have virtual paths, so their location is taken from the real
		// file that holds them.
		IRemoteFile parentRemoteFile = UniversalLaunchUtil.getRealParentRemoteFile(element);
		boolean isArchive = ArchiveHandlerManager.isVirtual(element.getAbsolutePath());
		String location = null;
		if (isArchive) {
			location = getPathAndName(parentRemoteFile);
		} else if (UniversalLaunchUtil.isLocalWindows(element.getHost())) {
			location = element.getParentPath();
		} else {
			location = element.getSeparator() + element.getParentNoRoot();
		}
		return location;
	}

	/**
	 * On local Windows the result is parent path, separator and name. On other hosts a file gets a
	 * leading separator before its root-less parent, and a folder returns its absolute path.
	 */
	public static String getPathAndName(IRemoteFile element) {
		String location = null;

		if (UniversalLaunchUtil.isLocalWindows(element.getHost())) {
			location = element.getParentPath();
			return location + element.getSeparator() + element.getName();
		} else {
			if (element.isFile()) {
				location = element.getParentNoRoot();
				return element.getSeparator() + location + element.getSeparator() + element.getName();
			} else {
				return element.getAbsolutePath();
			}
		}
	}

	/**
	 * Computes the qualified class name for the given remote Java element.
	 * 
	 * @param remoteFile the remote Java element
	 * @return the qualified class name, or <code>null</code> if none
	 */
	public static String getQualifiedClassName(IRemoteFile remoteFile) {
		IRemoteFileSubSystem subsystem = remoteFile.getParentRemoteFileSubSystem();
		ILanguageUtilityFactory factory = subsystem.getLanguageUtilityFactory();
		// The factory is keyed by language name, and its result is cast to the Java utility.
		IJavaLanguageUtility utility = (IJavaLanguageUtility) factory.getUtility("Java"); //$NON-NLS-1$
		return utility.getQualifiedClassName(remoteFile);
	}

	public static String getAbsolutePathWithoutPackage(IRemoteFile remoteFile) {
		return getAbsolutePathWithoutPackage(remoteFile.getParentNoRoot(), getQualifiedClassName(remoteFile),
				remoteFile.getSeparatorChar(), UniversalLaunchUtil.isLocalWindows(remoteFile.getHost()));
	}

	/**
	 * Strips the package folders from the end of a directory path to find the classpath root. For
	 * example, on a non-Windows host with class "a.b.C" and path "home/u/src/a/b", the package
	 * becomes "a/b" and is found at index 11, so the result is "/home/u/src/". On Windows,
	 * "C:\src\a\b" gives "C:\src\". Returns "" when there is no class name and null when the
	 * package folders are not in the path.
	 */
	public static String getAbsolutePathWithoutPackage(String absPathWithPackage, String qualifiedClassName,
			char seperator, boolean isWindows) {
		if (qualifiedClassName == null)
			return ""; //$NON-NLS-1$

		int index = -1;
		String path = null;
		String class_package = null;

		index = qualifiedClassName.lastIndexOf("."); //$NON-NLS-1$
		if (index < 0) // no package
		{
			// A class with no package lives directly in the path, which only needs a leading
			// separator on non-Windows hosts that lack one.
			if (isWindows || absPathWithPackage.charAt(0) == seperator) {

				path = absPathWithPackage;
			} else {

				path = seperator + absPathWithPackage;

			}
		} else {
			class_package = qualifiedClassName.substring(0, index);
			class_package = class_package.replace('.', seperator);
			// lastIndexOf matches the package folders nearest the end of the path, where the
			// class's own package sits.
			index = absPathWithPackage.lastIndexOf(class_package);
			if (index < 0) {

				path = null;
			} else {
				if (isWindows) {

					path = absPathWithPackage.substring(0, index);
				} else {
					if (absPathWithPackage.charAt(0) == seperator) {

						path = absPathWithPackage;
					} else {

						path = seperator + absPathWithPackage.substring(0, index);
					}
				}
			}
		}
		return path;
	}

	/**
	 * Adds the given classpath to the already existing classpath in the launch
	 * configuration.
	 */
	public static void appendClasspath(String pathToBeAdded, ILaunchConfigurationWorkingCopy launchConfig) {
		List classPath;
		try {
			// A read failure is treated as an empty classpath, so the new entry still gets stored.
			classPath = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
		} catch (CoreException e) {
			classPath = new Vector();
		}

		// Don't add duplicates
		for (int i = 0; i < classPath.size(); i++) {

			// Entries are compared against the trimmed path, the same form that is stored below,
			// so repeated calls add it only once.
			if (((String) classPath.get(i)).equals(pathToBeAdded.trim())) {
				return;
			}
		}

		classPath.add(pathToBeAdded.trim());
		launchConfig.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, classPath);
	}

	/**
	 * Returns all types which contain the main method.
	 * 
	 * @param selection the Java elements on which to look for java main
	 *                  types
	 * @return all types on which the java main method were found
	 */
	public static IType[] searchJavaTypes(Object[] selection, int modifiers) {

		try {
			ProgressMonitorDialog context = new ProgressMonitorDialog(RemoteJavaLaunchPlugin.getActiveWorkbenchShell());
			MainMethodSearchEngine engine = new MainMethodSearchEngine();
			// Returns null when no selected object adapts to a Java element, so no search is run.
			IJavaElement[] elements = getJavaElements(selection);

			if (elements == null) {
				return null;
			}
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(elements, false);

			// The dialog shows progress while the search runs. If the user cancels or the search
			// fails, the method returns null below instead of throwing.
			IType[] foundElements = engine.searchMainMethods(context, scope, true);
			return foundElements;
		}

		catch (InterruptedException e) {
			return null;
		} catch (InvocationTargetException e) {
			return null;
		}
	}

	/**
	 * Objects that are not adaptable, or that do not adapt to a Java element, are skipped. Members
	 * are replaced by their declaring type so the search scope covers the whole type. Returns null
	 * rather than an empty array when nothing matched.
	 */
	private static IJavaElement[] getJavaElements(Object[] selection) {
		List fJavaElements = new ArrayList(selection.length);
		boolean hasFound = false;
		for (int i = 0; i < selection.length; i++) {
			if (!(selection[i] instanceof IAdaptable)) {
				continue;
			}
			IJavaElement je = (IJavaElement) ((IAdaptable) selection[i]).getAdapter(IJavaElement.class);
			if (je != null) {
				if (je instanceof IMember) {
					fJavaElements.add(((IMember) je).getDeclaringType());
				} else
					fJavaElements.add(je);
				hasFound = true;

			}

		}
		return hasFound ? (IJavaElement[]) fJavaElements.toArray(new IJavaElement[fJavaElements.size()]) : null;
	}

	/**
	 * For "a.b.C" this returns "a.b". For a class with no package it returns "", and it returns
	 * null when no class name can be computed.
	 */
	public static String getPackageName(IRemoteFile element) {
		String qualifiedClassName = getQualifiedClassName(element);
		if (qualifiedClassName == null)
			return null;
		int index = qualifiedClassName.lastIndexOf("."); //$NON-NLS-1$
		if (index >= 0)
			return qualifiedClassName.substring(0, index);
		else
			return ""; //$NON-NLS-1$
	}

	/**
	 * Builds the JDWP agent option. For example, host "h", port "8000", launch mode and suspend on
	 * gives "-agentlib:jdwp=transport=dt_socket,address=h:8000,server=n,suspend=y", so the VM
	 * connects out to the debugger. In attach mode the VM listens instead, with
	 * "address=*:8000,server=y".
	 */
	public static String getDebugOptions(String debugHost, String debugPort, String systemTypeName,
			boolean suspendOnStartup, boolean attachMode) {
		String debugOptions = ""; //$NON-NLS-1$
		// Only this system type gets the extra option that turns off the JIT compiler, placed
		// before the agent option.
		if (systemTypeName.equalsIgnoreCase("org.eclipse.rse.systemtype.iseries")) { //$NON-NLS-1$
			debugOptions += "-Djava.compiler=NONE "; //$NON-NLS-1$
		}
		debugOptions += "-agentlib:jdwp=transport=dt_socket,address=" + (attachMode ? "*:" : (debugHost + ":")) + debugPort; //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
		debugOptions += ",server=" + (attachMode ? "y" : "n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		debugOptions += ",suspend=" + (suspendOnStartup ? "y" : "n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return debugOptions.trim();
	}
}
