/*
 * Strips two specific jar entries from an Eclipse project's raw Java classpath. editClasspath
 * reads the raw entries and reduces each entry path to a base name. It drops entries whose base
 * name equals either constant, ignoring case, and writes the remaining entries back in their
 * original order. Any exception along the way is logged under message id IWTL0006; nothing is
 * written if the failure comes before setRawClasspath.
 */
package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;

public class ClassPathModifier {

	public static final String ECLIPSE_HOME_VARIABLE = "ECLIPSE_HOME"; //$NON-NLS-1$
	public static final String oldJar1 = "wdt400rt";
	public static final String oldJar2 = "wdt400tb";
	
	public static void editClasspath(IProject aProject){
		try {
			IJavaProject iJavaProject = JemProjectUtilities.getJavaProject(aProject);
			IClasspathEntry[] origClasspathEntries = iJavaProject.getRawClasspath();
			int origLen = origClasspathEntries.length;
			ArrayList classpathEntries = new ArrayList();
			ArrayList origEntriesAL = new ArrayList();
			String[] origJarFileName = new String[origClasspathEntries.length];
			int slashIndex = -1;
			int jarIndex = -1;
			for (int i=0;i<origLen; i++){
				classpathEntries.add(origClasspathEntries[i]);
				origEntriesAL.add(origClasspathEntries[i]);
				// The base name is the text between the last slash and the first ".jar". For
				// "/lib/wdt400rt.jar", slashIndex is 4 and jarIndex is 13, so substring(5, 13)
				// gives "wdt400rt". A path lacking either part keeps its whole path as the name.
				slashIndex = origClasspathEntries[i].getPath().toString().lastIndexOf("/");
				jarIndex = origClasspathEntries[i].getPath().toString().indexOf(".jar");
				if (slashIndex >= 0 && jarIndex >= 0){

					try {
						origJarFileName[i] =origClasspathEntries[i].getPath().toString().substring(slashIndex+1, jarIndex);
					}
					catch (RuntimeException e){
						WebIntPlugin.logExceptionError("IWTL0006",e);
					}
				}
				else {
					origJarFileName[i] = origClasspathEntries[i].getPath().toString();
				}
			}
			
			for (int j=0; j<origLen; j++) {
				if (origJarFileName[j].equalsIgnoreCase(oldJar1) || origJarFileName[j].equalsIgnoreCase(oldJar2)){
					// Removes the matching entry by equality from the working copy; the surviving
					// entries keep their relative order.
					classpathEntries.remove(origClasspathEntries[j]);					
				}
			}
			
			IClasspathEntry[] newClasspathEntries = new IClasspathEntry[classpathEntries.size()];
			classpathEntries.toArray(newClasspathEntries);
			iJavaProject.setRawClasspath(newClasspathEntries, null);
		}
		catch (Exception e) {
			WebIntPlugin.logExceptionError("IWTL0006",e);			
		}
		
	}

}
