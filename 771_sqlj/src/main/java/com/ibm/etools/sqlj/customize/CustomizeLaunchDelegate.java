/*
 * Before each launch, this rewrites an Ant build script in the project named by the launch
 * configuration, then hands off to the inherited Ant launch. The script reads CLASSPATH from the
 * environment. Its one target, named after the project, forks a Java run of a customizer class
 * with the serialized-profile folder and this plugin's jar on the classpath. When the Java output
 * folder differs from that profile folder, the target also copies the .ser files into the output
 * folder. generateNewScript sets the project field that genPackageTarget reads, so
 * genPackageTarget must only run after it.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.utils.CodeBuffer;
import com.ibm.etools.sqlj.utils.ProjectUtilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import org.eclipse.ant.internal.launching.launchConfigurations.AntLaunchDelegate;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Constants;

public class CustomizeLaunchDelegate extends AntLaunchDelegate {
	/**
	 * Set by generateNewScript from the configuration's project name; genPackageTarget uses it for
	 * the target name and output location.
	 */
	protected IProject project = null;

	public CustomizeLaunchDelegate() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {

		// The script is written before the inherited Ant launch starts, so a failure here throws
		// before anything runs.
		generateNewScript(configuration);

		super.launch(configuration, mode, launch, monitor);

	}

	protected void generateNewScript(ILaunchConfiguration configuration)
			throws CoreException {

		// get script file
		IFile file = null;
		String serDir = null;
		try {
			String projName = configuration.getAttribute(
					IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME,
					(String) null);
			project = SQLJPlugin.getWorkspace().getRoot().getProject(
					projName);
			String scriptName = configuration.getAttribute(
					"com.ibm.etools.sqlj.ATTR_CUSTOMIZE_SCRIPTFILE",
					(String) null);

			// The script name is resolved relative to the project, not the workspace.
			file = project.getFile(scriptName);
			
			// Folder of serialized profiles, relative to the project; it is used both on the
			// classpath and as the copy source.
			serDir = configuration.getAttribute(
			"com.ibm.etools.sqljATTR_CUSTOMIZE_SERDIR",
					(String) null);
			
			
		} catch (CoreException e) {
			SQLJPlugin.getDefault().writeLog(e.getStatus());
			throw e;
		}

		// gen new script as an ant file
		CodeBuffer buffer = new CodeBuffer();
		// The default target is the project name, which matches the single target that
		// genPackageTarget emits.
		buffer.put("<project name=\"Profile ").put(file.toString()).put("\"") //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-1$
				.put(" default=\"").put(project.getName()).put("\"").put(" basedir=\".\">").nl(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		buffer.indent();
		buffer.nl();
				
		buffer.put("<property environment=\"env\"/>").nl();
		buffer.put("<property name=\"cp\" value=\"${env.CLASSPATH}\"/>").nl();
		// Both spellings of the variable are read because environment names can be case-sensitive,
		// and both are appended to the classpath.
		buffer.put("<property name=\"lowercp\" value=\"${env.classpath}\"/>").nl(); //$NON-NLS-1$
		buffer.nl();

		// gen a target
		genPackageTarget(buffer, configuration, serDir);

		buffer.nl();
		buffer.undent().put("</project>").nl(); //$NON-NLS-1$

		// create a new file in the project
		try {
			// An existing script is overwritten with force set and no local history kept;
			// otherwise a new file is created.
			if (file.exists())
				file.setContents(new ByteArrayInputStream(buffer
						.toString().getBytes("UTF-8")), true,  //$NON-NLS-1$
						false, null);
			else
				file.create(new ByteArrayInputStream(buffer.toString()
						.getBytes("UTF-8")), true, null); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// won't come here
		} catch (CoreException e) {
			SQLJPlugin.getDefault().writeLog(e.getStatus());
			throw e;
		}

		return;
	}


	public void genPackageTarget(CodeBuffer buffer, ILaunchConfiguration configuration, String serDir)
			throws CoreException {

		IPath outputLocation = ProjectUtilities
				.getJavaProjectOutputLocation(project);

		String outDir;
		// For example, an output location of /MyProj/bin has two segments and yields "bin", while
		// /MyProj alone means the project root and yields "".
		if (outputLocation.segmentCount() > 1) {
			// output folder relative to the project
			outDir = outputLocation.removeFirstSegments(1)
					.toOSString();
		} else {
			outDir = "";
		}
		
		buffer.put("<target name=\"").put(project.getName()).put("\">").nl(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		buffer.indent();

		String clsname = "com.ibm.etools.sqlj.customize.script.DB2SQLJCustomize";
		// look up Bundle-ClassPath to get the jar name
		String customizeJar = null;
		try {
			// The jar name is the first value of the first Bundle-ClassPath entry; any failure
			// here, including a missing header, is logged and rethrown as a CoreException.
			ManifestElement[] bundleCP = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, (String) SQLJPlugin.getDefault().getBundle()
					  .getHeaders().get(Constants.BUNDLE_CLASSPATH));
			String jarName = bundleCP[0].getValueComponents()[0];
			URL jarURL = Platform.asLocalURL(SQLJPlugin.getDefault().getBundle().getEntry(jarName));
			// On Windows, a path such as "/C:/p/x.jar" becomes "C:/p/x.jar".
			customizeJar = jarURL.getPath();
			// on Windows the URL path has a leading slash before the drive letter
			if ( System.getProperty("os.name").startsWith("Windows"))
				customizeJar = customizeJar.substring(1);
		} catch (Throwable e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR,
					"###Error..com.ibm.etools.sqlj.CustomizeLaunchDelegate:genPackageTarget", e);
			SQLJPlugin.getDefault().writeLog(status);
			throw new CoreException(status);
		} 

		String CP = File.pathSeparator;

		buffer.put("<java fork=\"true\" failonerror=\"true\" classname=\"").put(clsname).put("\"").nl(); //$NON-NLS-1$
		buffer.indent();
		buffer.indent();
		// Paths are prefixed with ".." plus the separator. For example, serDir "ser" on Windows
		// gives "..\ser;C:/p/x.jar;${cp};${lowercp};".
		buffer.put(" classpath=\"").put("..").put(File.separator).put(serDir).put(CP).put(customizeJar).put(CP)
				.put("${cp}"). put(CP).put("${lowercp};").put("\">").nl(); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.undent();
		buffer.undent();

		buffer.indent();
		// The location of the launch configuration is the customizer's only argument.
		buffer.put("<arg value=\"").put(configuration.getLocation()).put("\"/>") //$NON-NLS-1$ //$NON-NLS-2$						
				.nl(); //$NON-NLS-1$
 		buffer.undent();

		buffer.put("</java>").nl(); //$NON-NLS-1$

		// When profiles are already written into the output folder, no copy is needed.
		if (!outDir.equals(serDir))
		{
			buffer.put("<copy  todir=\"..").put(
					File.separator).put(outDir).put("\"");                  //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-1$
			buffer.put(">").nl(); //$NON-NLS-1$
			
			buffer.indent();
			buffer.put("<fileset dir=\"..").put(
					File.separator).put(serDir).put("\"");  //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-1$		
			// The pattern uses File.separator, so on Windows it reads "**\*.ser".
			buffer.put(" includes=\"**")                             //$NON-NLS-1$ 
					.put(File.separator).put("*.ser\""); //$NON-NLS-1$		
			buffer.put(" />").nl(); //$NON-NLS-1$
			buffer.undent();
			buffer.put("</copy>").nl(); //$NON-NLS-1$
			
			buffer.nl();			
		}

		// This closes the indent opened after the target start tag.
		buffer.undent();

		buffer.put("</target>").nl(); //$NON-NLS-1$
		
		return;
	}
}
