package com.ibm.etools.model2.base.packages;

import com.ibm.etools.model2.base.packages.internal.Constants;
import com.ibm.etools.model2.base.packages.internal.PackagesPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Static helpers that resolve the default Java package prefix, workspace-wide from the preference
 * store and per project from a persistent project property.
 */
public class Util {
	/**
	 * Returns current value of Base workspace default package prefix. Empty string return value indicates
	 * default package is disabled.
	 * @return Returns current value of Base workspace default package prefix
	 */
	public static String getGlobalPackagePrefix(){
		return PackagesPlugin.getDefault().getPreferenceStore().getString(Constants.P_PACKAGE);
	}
	
	/**
	 * Change Base workspace default package prefix value.
	 * @param packagePrefix workspace default package prefix value
	 */
	public static void setGlobalPackagePrefix(String packagePrefix) {
		PackagesPlugin.getDefault().getPreferenceStore().setValue(Constants.P_PACKAGE, packagePrefix);
	}
	
	/**
	 * Returns Base project default package prefix. Empty string return value indicates
	 * default package is disabled.
	 * @param project a project to get default package prefix for
	 * @return Base project default package prefix
	 */
	public static String getPackagePrefix(IProject project) {
		// A stored property wins even when it is empty, so an empty string saved by the user
		// disables the prefix rather than falling back to the default. A null project or a
		// CoreException falls through to the computed default.
		if(project!=null) try {
			String packagePrefix = project.getPersistentProperty(Constants.PROJECT_PACKAGE_PREFIX_KEY);
			if(packagePrefix!=null)
				return packagePrefix;
		} catch(CoreException e) {
		}
		return getPackagePrefixDefault(project);
	}

	/**
	 * Returns default project package prefix value. Default Base workspace default package prefix
	 * is behaved as first segment (if it is not empty).
	 * @param project a project to get default package prefix for
	 * @return default project package prefix value
	 */
	public static String getPackagePrefixDefault(IProject project) {
		if(project==null)
			return getGlobalPackagePrefix();
		return getPackagePrefixDefault(project.getName());
	}
	
	/**
	 * Returns default project package prefix value. Default Base workspace default package prefix
	 * is behaved as first segment (if it is not empty).
	 * @param name a project name to get default package prefix for
	 * @return default project package prefix value
	 */
	public static String getPackagePrefixDefault(String name) {
		// A name that already reads as a lowercase dotted package, such as "com.acme.web", is
		// returned as is, without the global prefix.
		if(isLikeAPackageName(name))
			return name;
		StringBuffer buffer = new StringBuffer();
		boolean inWord = false;
		for(int i = 0; i<name.length(); i++) {
			char c = name.charAt(i);
			// Dots become underscores so that each dotted part stays inside one word. For example,
			// "My.App" becomes "my_app", not "my.app".
			if(c=='.') c = '_';
			// A run of valid identifier characters forms one segment. Any other character ends the
			// segment, and the next valid character starts a new one after a '.'. For example, "My
			// Web-App" becomes "my.web.app".
			if(isValidPackageChar(c, !inWord)) {
				if(buffer.length()>0 && !inWord) buffer.append('.');
				buffer.append(Character.toLowerCase(c));
				inWord = true;
			} else
				inWord = false;
		}
		String projectFragment = buffer.toString();
		buffer = new StringBuffer(getGlobalPackagePrefix());
		// The dot is added only when both parts are non-empty. With global prefix "org.x" and name
		// "My App", the result is "org.x.my.app".
		if(buffer.length()>0 && projectFragment.length()>0) buffer.append('.');
		buffer.append(projectFragment);
		return buffer.toString();
	}
	
	/**
	 * Change Base project default package prefix value.
	 * @param project a project to set default package prefix for
	 * @param packagePrefix project default package prefix value
	 */
	public static void setPackagePrefix(IProject project, String packagePrefix) {
		try {
			project.setPersistentProperty(Constants.PROJECT_PACKAGE_PREFIX_KEY, packagePrefix);
		} catch(CoreException e) {
		}
	}
	
	private final static boolean isLikeAPackageName(String string) {
		if (string == null || string.length() == 0)
			return false;
		if(Character.isUpperCase(string.charAt(0)))
			return false;
		if(string.indexOf('.')==-1)
			return false;
		// Always true here, since empty strings were rejected above.
		if (string.length() > 0) {
			IStatus status = JavaConventions.validatePackageName(string);
			if (status.getSeverity() != IStatus.OK)
				return false;
		}
		return true;
	}
	
	private final static boolean isValidPackageChar(char c, boolean isFirst) {
		return isFirst? Character.isJavaIdentifierStart(c): Character.isJavaIdentifierPart(c);
	}
}
