/*
 * Compiles JSPs through a WsadJspCompiler that is built on the first translateJsp call and reused
 * until terminateRegistry drops it. Each call refreshes the working dir, tag libs and loose libs,
 * reads the keep flags from the generatedTypes bits, and works out a context root and a JSP path
 * relative to it. It may delete old output, then compiles and stores the compiler buffer for
 * getResults. When jspFile is null, the project is compiled with an empty relative path. The
 * server version given at construction decides whether a boot classpath flag is added.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.webcontainer.jsp.compiler.ibmtools.WsadJspCompiler;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JspCompilerV51 extends AJspTranslator {
	
	private WsadJspCompiler myUtil = null;
	private String results;
	private boolean isDebug = false;
	private int serverVersion;
	
	/**
	 * Defaults the server version to 2, so the first compile looks up the compatible runtime and
	 * adds its boot classpath.
	 */
	public JspCompilerV51(IVirtualComponent comp) throws Exception
	{
		component = comp;
		serverVersion = 2;
		}
		
	public JspCompilerV51(IVirtualComponent comp, int version) throws Exception
	{
		component = comp;
		serverVersion = version;
	}
	
	public int getServerVersion() { return serverVersion; }
	
	public boolean getPrecompilation() {
		return true;
	}
	
	public int getJSPLevel()
	{
		return 1;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.validation.jsp.AJspTranslator#getResults()
	 */
	public String getResults() {
		return results;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.validation.jsp.AJspTranslator#clearResults()
	 */
	public void clearResults() {
		results = null;
	}
	
	public void setIsDebug(boolean enabled)
	{
		isDebug = enabled;
	}
	
	public void translateJsp(
		JspTranslationContext jspcontext,
		String classpath,
		String additionalClasspath,
		Hashtable taglibs,
		HashMap libModules,
		String workingdir,
		IPath rootPublishableFolder)
		throws Exception, Throwable {
		try {
			// The classpath, properties and compiler flags set here are fixed on first use; later
			// calls with another classpath keep the old ones until terminateRegistry clears
			// myUtil.
			if (myUtil == null) {
				Properties prop = new Properties();
				prop.put("deprecation", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				String encoding = System.getProperty("file.encoding");
				if (encoding != null)
					prop.put("javaEncoding", encoding); // $NON-NLS-1$
				// additionalClasspath comes first, so "a.jar" and "b.jar" give "a.jar:b.jar" where
				// the separator is ':'.
				String completePath = additionalClasspath + File.pathSeparatorChar + classpath;
				myUtil = new WsadJspCompiler(completePath,workingdir,taglibs,prop,false);
				myUtil.setLargeFile(false);
				myUtil.setMidLoader(completePath);
				myUtil.setForceCompilation(true);
				IPath webSphereRuntimePathV5 = null;
				// Only server version 2 compiles against the compatible runtime's JRE boot classpath
				if(getServerVersion() == 2)
				{
					webSphereRuntimePathV5 = WASRuntimeLocator.getCompatibleRuntimeLocation((byte) 11);
				}
				// Null when the version is not 2 or no compatible runtime is found, and then no
				// compiler flags are set.
				if (webSphereRuntimePathV5 != null)
				{
					// A runtime at /opt/was becomes /opt/was/java/jre/lib, which is passed with
					// -bootclasspath.
					webSphereRuntimePathV5 = webSphereRuntimePathV5.append("java").append("jre").append("lib");
					String[] compileFlags = {"-bootclasspath",webSphereRuntimePathV5.toString()};
					myUtil.setCompilerFlags(compileFlags);
				}
			}
			myUtil.setWorkingDir(workingdir);
			myUtil.setTagLibs(taglibs);
			myUtil.setLooseLibs(libModules);
			// Bit 2 of generatedTypes keeps class files and bit 1 keeps Java files, so 3 keeps
			// both and 0 keeps neither, which triggers deleting old output below.
			boolean keepGeneratedClassFiles = (generatedTypes & 2) == 2;
			boolean keepGeneratedJavaFiles =  (generatedTypes & 1) == 1;
			myUtil.setKeepGeneratedClassFiles(keepGeneratedClassFiles);
			myUtil.setIsDebug(isDebug);
			String contextRoot = "";
			if(rootPublishableFolder != null)
			{
				contextRoot = rootPublishableFolder.toFile().toString();
			}
			String relativeJspPath = null;
			if(jspFile != null)
			{
				relativeJspPath = jspFile.toString();
				// Strips the context root prefix, so root /w/WebContent and file
				// /w/WebContent/a/b.jsp give a/b.jsp once the leading separator is removed. An
				// empty context root matches at index 0, so only a leading separator is dropped.
				int index = relativeJspPath.indexOf(contextRoot);
				if(index != -1)
				{
					try
					{
						relativeJspPath = relativeJspPath.substring(index + contextRoot.length(), relativeJspPath.length());
						if(relativeJspPath.startsWith(File.separator))
						{
							relativeJspPath = relativeJspPath.substring(1);
						}
					}
					catch(IndexOutOfBoundsException io)
					{
						relativeJspPath = jspFile.toString();
					}
				}
				else
				{
					// When the root is not in the path, the JSP's own folder becomes the root, so
					// the relative path reduces to the file name.
					contextRoot = jspFile.getParentFile().getAbsolutePath();
					relativeJspPath = jspFile.getAbsolutePath();
					index = relativeJspPath.indexOf(contextRoot);
					if(index != -1)
					{
						try
						{
							relativeJspPath = relativeJspPath.substring(index + contextRoot.length(), relativeJspPath.length());
							if(relativeJspPath.startsWith(File.separator))
							{
								relativeJspPath = relativeJspPath.substring(1);
							}
						}
						catch(IndexOutOfBoundsException io)
						{
							relativeJspPath = jspFile.toString();
						}
					}
				}
				
				if(!keepGeneratedJavaFiles)
				{
					// Removes old generated output only for this one JSP.
					JspValidationPreferencesUtility.deleteOutputFiles(workingdir,relativeJspPath);
				}
			}
			else
			{
				// With no single JSP file, the project location becomes the root when none was
				// given, and an empty relative path is passed to compileDriver.
				if(contextRoot.equals(""))
				{
					contextRoot = component.getProject().getLocation().toString();
				}
				relativeJspPath = "";
				// Cleanup here is keyed on the project, working dir and context root rather than
				// on one file.
				if(!keepGeneratedJavaFiles)
					JspValidationPreferencesUtility.deleteOutputFiles(component.getProject(),workingdir,contextRoot,new NullProgressMonitor());
			}
			try {
				myUtil.compileDriver(contextRoot,contextRoot,relativeJspPath,keepGeneratedJavaFiles);
				// Kept until clearResults or the next compile replaces it; getResults returns null
				// before the first compile.
				results = myUtil.getCompilerBuffer();
			}
			catch(Exception e)
			{
				// The failure is logged to standard output and rethrown, so the caller still sees
				// it.
				System.out.println("JasperUtilDriver(): caught exception during compilation");
				e.printStackTrace(System.out);
				throw e;
			}
		} catch (Exception e) {
			throw e;
		} catch (Throwable t) {
			throw t;
		}

	}
	
	/**
	 * Call only after translateJsp, because a null myUtil throws NullPointerException here;
	 * clearing it makes the next call build a fresh compiler with the current classpath.
	 */
	public void terminateRegistry() throws Exception
	{
		myUtil.setClassLoader(null);
		myUtil = null;
	}
}
