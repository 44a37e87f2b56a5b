package com.ibm.etools.validation.jsp;

import com.ibm.etools.validation.jsp.nls.ResourceHandler;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class JspValidationPreferencesUtility {
	public static final int JSP1_1 = 0;
	public static final int JSP1_2 = 1;
	
	
	//	precompile jsps on/off
	public static String JSP_PRECOMP_ENABLE = "enabledJspPrecompilation"; //$NON-NLS-1$
	//	generate debuggable jsps on/off
	public static String JSP_PRECOMP_DEBUG = "debugJspPrecompilation"; //$NON-NLS-1$
	//	default
	public static boolean JSP_PRECOMP_ENABLE_DEFAULT_VALUE = false;
	//	default
	public static boolean JSP_PRECOMP_DEBUG_DEFAULT_VALUE = true;
	public static final String JSP_PRECOMP_EXTENSION_DEFINED_IN_PLUGIN = "com.ibm.etools.webtools.validation.jsp"; //$NON-NLS-1$
	public static final String JSP_PRECOMP_PROJECT_MARKER_ID = JSP_PRECOMP_EXTENSION_DEFINED_IN_PLUGIN + ".projectmarker"; //$NON-NLS-1$
	public static String BOOL_TRUE = "true"; //$NON-NLS-1$
	public static String BOOL_FALSE = "false"; //$NON-NLS-1$
	public static final String JSP_TEMP_DIRECTORY = "Jsp2Java"; //$NON-NLS-1$
	public static String JSP_COMPILATION_BUILDER_ID = "com.ibm.etools.webtools.validation.jsp.jspcompilationbuilder"; //$NON-NLS-1$
	public static String OVERRIDE = "override"; //$NON-NLS-1$
	
	/**
	 * Return a boolean indicating whether or not JSP precompilation is enabled
	 * for a particular project.
	 * 
	 * @param project is an <code>IProject</code>
	 * @return boolean indicating whether or not JSP precompilation is enabled
	 * for a particular project.
	 */
	public static boolean isPreferencePrecompileJSPs(IProject project) {
		IMarker marker = getProjectMarker(project);
		return getPrecompileJspValue(marker, JSP_PRECOMP_ENABLE, project);
	}

	/**
	 * Set a boolean indicating whether or not JSP precompilation is enabled
	 * for a particular project.
	 * 
	 * @param project is an <code>IProject</code>
	 * @param value is a boolean indicating whether or not to enable JSP precompilation
	 */
	public static void setPreferencePrecompileJSPs(IProject project, boolean value) {		
		try {
			IMarker marker = getProjectMarker(project);
			setValue(marker, JSP_PRECOMP_ENABLE, value);
		}
		catch (InvocationTargetException e) {
			JspValidationCorePlugin.getDefault().write(e);
		}
	}
	
	/**
	 * Return a boolean indicating whether JSPs for the project are to be compiled 
	 * in a debuggable form (on) or optimized form (off).
	 * 
	 * @param project
	 * @return boolean
	 */
	public static boolean isPreferenceGenerateDebugJSPs(IProject project) {		
		// The debug setting falls back to the global preference, with no server-specific default,
		// unlike the precompile setting.
		boolean defaultValue = isGlobalPreferenceGenerateDebugJSPs();
		IMarker marker = getProjectMarker(project);
		return getValue(marker, JSP_PRECOMP_DEBUG, defaultValue);		
	}

	/**
	 * Set a boolean to indicate whether JSPs for the project are to be compiled 
	 * in a debuggable form (on) or optimized form (off).
	 * 
	 * @param project
	 * @param value
	 */
	public static void setPreferenceGenerateDebugJSPs(IProject project, boolean value) {		
		try {
			IMarker marker = getProjectMarker(project);
			setValue(marker, JSP_PRECOMP_DEBUG, value);
		}
		catch (InvocationTargetException e) {
			JspValidationCorePlugin.getDefault().write(e);
		}		
	}
	
	/**
	 * Return a boolean indicating whether or not JSP precompilation is enabled
	 * as a global default value.
	 * 
	 * @return boolean indicating whether or not JSP precompilation is enabled
	 */
	public static boolean isGlobalPreferencePrecompileJSPs() {
		IPreferenceStore store = JspValidationCorePlugin.getDefault().getPreferenceStore();
		return store.getBoolean(JSP_PRECOMP_ENABLE);
	}

	/**
	 * Set a boolean indicating whether or not JSP precompilation is enabled
	 * as a global default value.
	 * 
	 * @param value is a boolean indicating whether or not to enable JSP precompilation
	 */
	public static void setGlobalPreferencePrecompileJSPs(boolean value) {
		IPreferenceStore store = JspValidationCorePlugin.getDefault().getPreferenceStore();
		store.setValue(JSP_PRECOMP_ENABLE, value);		
	}
	
	/**
		 * Return the global default indicating whether JSPs are to be compiled 
		 * in a debuggable form (on) or optimized form (off).
		 * 
		 * @return boolean
		 */
	public static boolean isGlobalPreferenceGenerateDebugJSPs() {
		IPreferenceStore store = JspValidationCorePlugin.getDefault().getPreferenceStore();
		return store.getBoolean(JSP_PRECOMP_DEBUG);
	}

	/**
	 * Set the global default indicating whether JSPs are to be compiled 
	 * in a debuggable form (on) or optimized form (off).
	 * 
	 * @param value is a boolean indicating the global default value for generate debug JSPs
	 */
	public static void setGlobalPreferenceGenerateDebugJSPs(boolean value) {
		IPreferenceStore store = JspValidationCorePlugin.getDefault().getPreferenceStore();
		store.setValue(JSP_PRECOMP_DEBUG, value);
	}	

	/**
	 * Return the JSP precompilation marker for the specified project.
	 * If it does not exist, create it.
	 * 
	 * @param project is an <code>IProject</code>
	 */
	protected static IMarker getProjectMarker(IProject project) {
		IMarker marker = null;
		try {
			// find a marker for this project
			IMarker[] markers = project.findMarkers(JSP_PRECOMP_PROJECT_MARKER_ID, false, IResource.DEPTH_ZERO);
			if((markers==null)||(markers.length==0)) {
				marker = project.createMarker(JSP_PRECOMP_PROJECT_MARKER_ID);
			}
			else {
				// If several markers exist, only the first is read or written.
				marker = markers[0]; // each project should have 1 or 0
			}
		}
		catch (CoreException e) {
		}
		return marker;
	}
	
	
	/**
	 * Reads a boolean marker attribute. A missing attribute is written back with the computed
	 * default, so later calls see a fixed value even after the global preference changes. A wrong
	 * attribute type ends in the catch and returns the default without storing it.
	 */
	protected static boolean getPrecompileJspValue(IMarker marker, String attribName, IProject project) {		
		if(marker==null)
			return getPrecompileJspValueDefault(project);
		try {
			// if attribute doesn't exist, set it with default value and return that value
			Boolean result = (Boolean) marker.getAttribute(attribName);
			if(result==null) {
				boolean defaultValue = getPrecompileJspValueDefault(project);
				setValue(marker, attribName, defaultValue);
				return defaultValue;
			}
			else
				return result.booleanValue();
		}
		catch (Exception exc) {
			JspValidationCorePlugin.getDefault().write(exc);
			boolean defaultValue = getPrecompileJspValueDefault(project);
			return defaultValue;	
		}
	}
	
	// Precompilation defaults to the global preference; when that is on,
	// the JspValidationServerUtility default for the project decides.
	protected static boolean getPrecompileJspValueDefault(IProject project) {
		boolean defaultValue = isGlobalPreferencePrecompileJSPs();
		if(defaultValue)
			defaultValue = JspValidationServerUtility.getPrecompileJspV5ValueDefault(project);
		return defaultValue;
	}
	
	protected static boolean getValue(IMarker marker, String attribName, boolean defaultValue) {
		if(marker==null)
			return defaultValue;
		try {
			// if attribute doesn't exist, set it with default value and return that value
			Boolean result = (Boolean) marker.getAttribute(attribName);
			if(result==null) {
				setValue(marker, attribName, defaultValue);
			return defaultValue;
			}
			else
			return result.booleanValue();
		}
		catch (Exception exc) {
			JspValidationCorePlugin.getDefault().write(exc);
			return defaultValue;	
		}
	}
	
	/**
	 * Same contract as the boolean variant, for Integer attributes.
	 */
	protected static int getValue(IMarker marker, String attribName, int defaultValue) {
		if(marker==null)
			return defaultValue;
		try {
			// if attribute doesn't exist, set it with default value and return that value
			Integer result = (Integer) marker.getAttribute(attribName);
			if(result==null) {
				setValue(marker, attribName, defaultValue);
				return defaultValue;
			}
			else
				return result.intValue();
		}
		catch (Exception exc) {
			JspValidationCorePlugin.getDefault().write(exc);
			return defaultValue;	
		}
	}	
	
	/**
	 * A null marker is reported as an InvocationTargetException so the public setters can log it.
	 * A CoreException from the write is logged and not passed on, so the caller cannot tell that
	 * the store failed.
	 */
	protected static void setValue(IMarker marker, String attribName, boolean value) throws InvocationTargetException {
		if(marker==null)
			throw new InvocationTargetException(null,"marker==null"); //$NON-NLS-1$
		
		try{
		marker.setAttribute(attribName, value);
		}
		catch (CoreException exc) {
			JspValidationCorePlugin.getDefault().write(exc);
		}  		
		
	}
	
	protected static void setValue(IMarker marker, String attribName, int value) throws InvocationTargetException {
		if(marker==null)
			throw new InvocationTargetException(null,"marker==null"); //$NON-NLS-1$
		
		try{
		marker.setAttribute(attribName, value);
		}
		catch (CoreException exc) {
			JspValidationCorePlugin.getDefault().write(exc);
		} 	
	}	
	
	public static boolean isPreferencePublishJspSource(IProject project) {
		return true;
	}

	public static void setPreferencePublishJspSource(IProject project, boolean publishSource) {
	}

	/**
	 * Visits every .jsp file under source and deletes its compiled output from workingdir. The
	 * path under workingdir is the JSP location after the first occurrence of contextRoot. When
	 * contextRoot is absent, only the bare file name is kept. CoreExceptions thrown during the
	 * walk are swallowed.
	 */
	public static void deleteOutputFiles(final IResource source, final String workingdir, final String contextRoot, IProgressMonitor monitor) throws CoreException {
		try {
			class Visitor implements IResourceProxyVisitor {
				public boolean visit(IResourceProxy res) throws CoreException {
					if(res.getType()==IResource.FILE) {
						if(res.getName().endsWith(".jsp")) { //$NON-NLS-1$
							IFile jspFile = (IFile)res.requestResource();
							String relativeJspPath = jspFile.getLocation().toOSString();
							int index = relativeJspPath.indexOf(contextRoot);
							if(index!=-1) {
								try {
									// Keeps the text after contextRoot and drops one leading
									// separator, so "C:\\ws\\Web\\a\\b.jsp" with contextRoot "Web"
									// gives "a\\b.jsp". An empty contextRoot matches at 0 and
									// keeps the whole path.
									relativeJspPath = relativeJspPath.substring(index+contextRoot.length(),relativeJspPath.length());
									if(relativeJspPath.startsWith(File.separator)) {
										relativeJspPath = relativeJspPath.substring(1);
									}
								}
								catch(IndexOutOfBoundsException e) {
									relativeJspPath = jspFile.getLocation().toOSString();
								}								
							}
							else {
								// context root not in the path: make it relative to the file's own folder
								File jFile = jspFile.getLocation().toFile();
								relativeJspPath = jFile.toString();
								String newContextRoot =jFile.getParentFile().getAbsolutePath();

								relativeJspPath = jFile.getAbsolutePath();
								index = relativeJspPath.indexOf(newContextRoot);
								if(index!=-1) {
									try {
										relativeJspPath = relativeJspPath.substring(index+newContextRoot.length(),relativeJspPath.length());
										if(relativeJspPath.startsWith(File.separator)) {
											relativeJspPath = relativeJspPath.substring(1);
										}
									}
									catch(IndexOutOfBoundsException e) {
										relativeJspPath = jspFile.toString();
									}								
								}
							}
							deleteOutputFiles(workingdir,relativeJspPath);
						}
					}
					// Returning true descends into folders, so JSPs at any depth are handled.
					return true;
				}
			}
			source.accept(new Visitor(), IResource.NONE);
		}
		catch (CoreException e) {
		}
	}
	
	public static void deleteOutputFiles(String workingDir, String relativeJspPath)  {
		char SEPARATORCHAR = File.separatorChar;

		// Splits the relative path into folder and file name on the platform separator. Example on
		// Windows: "sub\\index.jsp" gives outputDir "sub" and jspName "index", so the targets are
		// sub\\_index.class and sub\\_index.java under workingDir.
		int index = relativeJspPath.lastIndexOf(SEPARATORCHAR);
		 String jspName;
		if(index!=-1)
			jspName = relativeJspPath.substring(index+1);
		else
		 jspName = relativeJspPath;
				
		if (jspName.endsWith(".jsp")) { //$NON-NLS-1$
			jspName = jspName.substring(0, jspName.length()-4);
		}
		String outputDir = ""; //$NON-NLS-1$
		// An index of 0 means the path starts with the separator; outputDir stays empty then, and
		// the leading separator is dropped together with the folder part.
		if (index>0) {
		 outputDir = relativeJspPath.substring(0, index);
		}

		String outputName = mangle500 (jspName);
		
		Path p = new Path(workingDir);
		IPath classFile = p.append(outputDir).append (outputName + ".class"); //$NON-NLS-1$
		IPath javaFile = p.append(outputDir).append( outputName + ".java"); //$NON-NLS-1$
		java.io.File f = classFile.toFile();
		if(f.exists()) {
			File parent = f.getParentFile();
			f.delete();
			deleteParentDirectory(workingDir,parent);
		}
		f = javaFile.toFile();
		if(f.exists()) {
			File parent = f.getParentFile();
			f.delete();
			deleteParentDirectory(workingDir,parent);
		}
	}
	
	/**
	 * Walks upward from the folder of a deleted file, removing each folder that is now empty, and
	 * stops at the first one holding anything. The stop test is an exact string match of the
	 * absolute path against workingDir, so workingDir must be given as an absolute path in the
	 * same form or the walk goes on past it. listFiles returns null for a missing or unreadable
	 * folder, which makes the length check throw.
	 */
	private static void deleteParentDirectory(String workingDir, File parent) {
		boolean done = false;
		while(!done) {
			// Don't delete if we're all the way at the top
			if(parent.getAbsolutePath().equals(workingDir))
				done = true;
			else {
				// Delete this folder and continue upwards if no files here
				File[] files = parent.listFiles();
				if (files.length==0) {
					File child = parent;
					parent = child.getParentFile();
					child.delete();			
				}
				else
					done = true;
			}
		}
	}	

	
	/**
	 * Builds the generated class name from a JSP base name: a leading underscore, then identifier
	 * characters as they are, every other character escaped by mangleChar. Example: "my-page"
	 * becomes "_my_2D_page". deleteOutputFiles relies on this to find the .class and .java files,
	 * so the encoding must match whatever wrote them.
	 */
	protected static String mangle500 (String name)
	{
	  
	  StringBuffer modifiedName = new StringBuffer();

	  int length = name.length();
	  modifiedName.append('_'); // so all encoded names start with this
	  for (int i=0; i<length; i++) {
		char currentChar = name.charAt(i);
		if (Character.isJavaIdentifierPart (currentChar))
		{
		  modifiedName.append (currentChar);
		}
		else
		{
		  modifiedName.append (mangleChar (currentChar));
		}
	  }
	 
	 return modifiedName.toString();
	 
	}

	 /**
	  * Only called for characters that are not Java identifier parts. A platform separator is
	  * first mapped to '/', so "a\b" and "a/b" encode the same way ("_2F_"). Example: '.' (0x2E)
	  * becomes "_2E_".
	  */
	 protected static String mangleChar (char ch)
	{
	  if (ch == File.separatorChar )
	  {
		ch = '/';
	  }
	  if (Character.isLetterOrDigit (ch))
	  {
		return "" + ch; //$NON-NLS-1$
	  }
	  else
	  {
		// encode as "_" + upper-case hex code + "_"
		return "_" + Integer.toHexString(ch).toUpperCase()+ "_"; //$NON-NLS-1$ //$NON-NLS-2$
	  }
	}

	/**
	 * Always uses '/' as the separator, so the result is not in the platform-native form. That
	 * matters when it is passed as workingDir to the string comparison in deleteParentDirectory.
	 */
	public static String getTempDir() {
		String tempDir = JspValidationCorePlugin.getJspValidationCorePlugin().getStateLocation().toString() + '/' + JSP_TEMP_DIRECTORY; 
		return tempDir;
	}
	
	/**
	 * Return the output directory for compiled JSPs: WEB-INF/classes for web
	 * components, otherwise a CompiledJSPs folder under the component root.
	 */
	public static IFolder getOutputDir(IProject project) {
		IVirtualFolder tmpDir = null;
		WebArtifactEdit webEdit = null;
		IVirtualComponent component = ComponentCore.createComponent(project);
		IFolder folder = null;
		try {
			webEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
			if (webEdit != null) {
				IFolder rootFolder = (IFolder)component.getRootFolder().getUnderlyingFolder();
				IFolder metaFolder = rootFolder.getFolder("WEB-INF"); //$NON-NLS-1$
				folder = metaFolder.getFolder("classes"); //$NON-NLS-1$
			    if (folder != null && !folder.exists()) {
			    	try {
				    	folder.create(true, true, new NullProgressMonitor());
			    	} 
			    	catch (CoreException e) {
			    		e.printStackTrace();
			    	} 	
			    }			
			}
			else {
				IPath componentContextRoot = component.getRootFolder().getRuntimePath().append("CompiledJSPs"); //$NON-NLS-1$
				tmpDir = ComponentCore.createFolder(project, componentContextRoot);
				try {
					if(!tmpDir.exists()) {
						tmpDir.create(0, new NullProgressMonitor());
					}
					folder = (IFolder)tmpDir.getUnderlyingFolder();
				}
				catch (CoreException e) {
					JspValidationCorePlugin.getJspValidationCorePlugin().write(e);
				}				
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// The artifact edit is opened for read and must always be disposed, including when the
			// lookups above throw.
			if (webEdit != null) {
				webEdit.dispose();
			}
		}
		return folder;
	}
	
	public static void checkForRebuild(final IProject project, Shell shell) {	
		MessageDialog dialog = new MessageDialog(shell, ResourceHandler.jsp_compile_change, null,
				ResourceHandler.jsp_compile_change_question, MessageDialog.QUESTION,
				new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL }, 2);

		// Index 0 is Yes. No, Cancel (the default button, index 2) and closing the dialog all skip
		// the rebuild.
		int res = dialog.open();
		if (res != 0) {
			return;
		}
		doFullBuild(project, shell);
	}
	
	/**
	 * Runs in a forked, cancellable progress dialog. Cancelling is ignored, and CoreExceptions are
	 * wrapped so they come back to this thread and get logged.
	 */
	protected static void doFullBuild(final IProject project, Shell shell) {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		try {
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					monitor.beginTask("", 1); //$NON-NLS-1$
					String builderID = JSP_COMPILATION_BUILDER_ID;
					try {
						if (project != null && builderID != null) {
							// A build is only requested when the JSP compilation builder is in the
							// project's build spec. The "override" argument is passed to that
							// builder on this full build.
							if (isLinksBuilderInSpec(project, builderID)) 	{
								Map args = new HashMap(1);
								args.put(OVERRIDE, OVERRIDE);
								project.build(IncrementalProjectBuilder.FULL_BUILD, builderID, args, new SubProgressMonitor(monitor,1));
							}
						}
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
		} catch (InterruptedException e) {
		} catch (InvocationTargetException e) {
			JspValidationCorePlugin.getDefault().write(e);
		}
	}
	
	/**
	 * Returns false for a null project, a missing builder, or any failure reading the description.
	 */
	public static boolean isLinksBuilderInSpec(IProject p, String builderID) {
		if (p != null) {
			try {
				IProjectDescription description = p.getDescription();
				ICommand[] commands = description.getBuildSpec();
				for (int j = 0; j < commands.length; j++) {
					ICommand c = commands[j];
					String name = c.getBuilderName();
					if (name.equals(builderID)) {
						return true;
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

}
