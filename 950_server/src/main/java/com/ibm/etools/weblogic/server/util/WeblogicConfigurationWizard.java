/*
 * Runs a jar with the java executable of the given JDK directory as java
 * -Dplatform.properties=platform.properties -jar followed by the jar, passing the working
 * directory to the base command. The two constructors differ only in taking the jar as a File,
 * turned into a String with toString, or directly as a String.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.WeblogicCommand;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.runtime.Path;

public class WeblogicConfigurationWizard extends WeblogicCommand {

	private String wizardJar;

	public WeblogicConfigurationWizard(File workingDir, File wizardJarFile, String jdkDir) {
		super(JdkUtil.getJavaExec(new Path(jdkDir)), workingDir);
		this.wizardJar = wizardJarFile.toString();
	}
	
	public WeblogicConfigurationWizard(File workingDir, String wizardJar, String jdkDir) {
		super(JdkUtil.getJavaExec(new Path(jdkDir)), workingDir);
		this.wizardJar = wizardJar;
	}

	public String[] getCommand() {
		ArrayList args = new ArrayList();
		args.add(getCmd());
		args.add("-Dplatform.properties=platform.properties"); //$NON-NLS-1$
		args.add("-jar"); //$NON-NLS-1$
		args.add(wizardJar);

		String[] callAndArgs = new String[args.size()];
		args.toArray(callAndArgs);

		return callAndArgs;
	}
}
