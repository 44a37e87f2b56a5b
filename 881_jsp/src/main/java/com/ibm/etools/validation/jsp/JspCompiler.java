/*
 * Drives the WebSphere JSP compiler for one project. The first translateJsp call builds a
 * WsadJspCompiler, and later calls reuse it while reapplying the working directory, tag libraries,
 * loose libraries, debug and output flags. Each call works out the JSP path relative to the root,
 * deletes earlier output unless only compiling, compiles, and keeps the compiler buffer for
 * getResults. terminateRegistry drops the compiler so the next call builds a fresh one; it needs
 * translateJsp to have run since construction or the last termination.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.ws.webcontainer.jsp.compiler.ibmtools.JasperUtil;
import com.ibm.ws.webcontainer.jsp.compiler.ibmtools.WsadJspCompiler;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This is a wrapper class for the JspCompiler 
 */
public class JspCompiler extends AJspTranslator {
 
  private WsadJspCompiler myUtil = null;
  /**
   * Holds the compiler buffer of the last compile that returned normally; a compile that throws
   * leaves the previous value in place until clearResults.
   */
  private String results;
  private boolean isDebug = false;

  public JspCompiler(IProject aproject) throws Exception {
    super.project = aproject;
  }

  public boolean getPrecompilation() {
    return true;
  }
  
  public int getJSPLevel()
  {
    return 1;
  }
  
  public int getServerVersion() {
      return -1;
  }

  public String getResults() {
    return results;
  }
   
  public void clearResults() {
    results=null;
  }
  
  public void setIsDebug(boolean isDebug) {
    this.isDebug = isDebug;
  }

  public void translateJsp(JspTranslationContext ctx, String classPath, String tldInfo,	Hashtable tagLibInfo,	HashMap classPathForTaglibsOnly,	String workingDir,	IPath root)  throws Exception, Throwable  {	
    String jspfile = null;
    try 
    {
        if (myUtil == null)
        {   
          // These properties and the class path parameter below are fixed when the compiler is
          // built, so later calls with another class path or encoding keep the first values until
          // terminateRegistry.
          Properties props = new Properties();
          props.put("deprecation", "true");
		 
		  String platformEncoding = System.getProperty("file.encoding");
		  if (platformEncoding != null){
            props.put("javaEncoding", platformEncoding);
		  }
         
          //includes the location of the tags the user is using
          String parameter = tldInfo + File.pathSeparatorChar + classPath;
          myUtil = new WsadJspCompiler(parameter, workingDir, tagLibInfo, props, false);
          ((JasperUtil)myUtil).setLargeFile(false);
          ((JasperUtil)myUtil).setMidLoader(parameter);
          ((JasperUtil)myUtil).setForceCompilation(true);
        
        	// Setting bootclasspath
        	IPath libPath = ((IPath) WASRuntimeLocator.getCompatibleRuntimeLocation((byte) 8)).append("java").append("jre").append("lib");
            String[] compilerFlags = {"-bootclasspath", libPath.toString()};
			((JasperUtil)myUtil).setCompilerFlags(compilerFlags);
        }
        ((JasperUtil)myUtil).setWorkingDir(workingDir);
        
        ((JasperUtil)myUtil).setTagLibs(tagLibInfo);
        ((JasperUtil)myUtil).setLooseLibs(classPathForTaglibsOnly);
       
        // generatedTypes is read as bit flags: bit 2 keeps generated class files and bit 1 means
        // compile only, so a value of 3 sets both and 0 sets neither.
        boolean generateClassFiles = ((generatedTypes & 2) == 2);
		boolean compileOnly = ((generatedTypes & 1) == 1);
        ((JasperUtil)myUtil).setKeepGeneratedClassFiles(generateClassFiles);
        ((JasperUtil)myUtil).setIsDebug(isDebug);

        //argument format in which this method is expected to be called:
        // workingDir: c:\server\config\temp\app   <-- module       
        // classPath: c:\test\workspace\test2\WEB-INF\classes;c:\test\workspace\test2\WEB-INF\classes\EXTERNAL;c:\test\workspace\test1\debug\test1.jar;
        
	  	int relativePathStart = -1;
	  	String relativePath;

		String tempDir = "";
		if (root != null)
			tempDir = root.toFile().toString();
		       		
		    	if (super.jspFile != null)
		    	{
		    		relativePath = super.jspFile.toString();
	    			jspfile = relativePath;	
		    		// Strips the root prefix: root /ws/p and JSP /ws/p/a/b.jsp give index 0 and
		    		// the substring "/a/b.jsp", which becomes "a/b.jsp" once the leading separator
		    		// is dropped. With no root, tempDir is empty, indexOf returns 0, and the whole
		    		// path is kept minus any leading separator.
		    		relativePathStart = relativePath.indexOf(tempDir);
		    		if (relativePathStart != -1)
		    		{
		    			try{
		    	        	jspfile = relativePath.substring(relativePathStart + tempDir.length(), relativePath.length());
		    		        if (jspfile.startsWith(File.separator))
		    		        	jspfile = jspfile.substring(1);
		    			} catch (IndexOutOfBoundsException exc){
		    	        	jspfile = super.jspFile.toString();
		    	        }
		    		}
		    		else
		    		{
		    			//2nd try for jsp dependencies
		    			tempDir = super.jspFile.getParentFile().getAbsolutePath();
    					relativePath = super.jspFile.getAbsolutePath();
    					jspfile = relativePath;
			    		relativePathStart = relativePath.indexOf(tempDir);
			    		if (relativePathStart != -1)
			    		{
			    			try{
			    	        	jspfile = relativePath.substring(relativePathStart + tempDir.length(), relativePath.length());
			    		        if (jspfile.startsWith(File.separator))
			    		        	jspfile = jspfile.substring(1);
			    			} catch (IndexOutOfBoundsException exc){
			    	        	jspfile = super.jspFile.toString();
			    	        }
			    		}
		    		}
		    		if (!compileOnly)
		    			JspValidationPreferencesUtility.deleteOutputFiles(workingDir, jspfile);	 
		    	}
		    	else
		    	{
		    		// With no single JSP, the whole root is compiled and its old output deleted;
		    		// the project location is used when no root is given.
		    		if (tempDir.equals(""))
		    			tempDir = ((IResource)super.project).getLocation().toString();
		    		jspfile = "";
		    		if (!compileOnly)
		    			JspValidationPreferencesUtility.deleteOutputFiles(super.project, workingDir, tempDir, new NullProgressMonitor()); 
		    	}
		
		
     	try{
         	myUtil.compileDriver(tempDir, tempDir, jspfile, compileOnly);
	        results = myUtil.getCompilerBuffer();
     	}catch(Exception e){
			// Prints to standard output before rethrowing, so the caller still receives the
			// original exception.
			System.out.println("JasperUtilDriver(): caught exception during compilation");
			e.printStackTrace(System.out);
			throw e;
      	}
    }
    catch (Exception e)
    {
       throw e;
    }
    catch (Throwable t)
    {
       throw t;
    }
     
  }
 
  public void terminateRegistry() throws Exception {
      ((JasperUtil)myUtil).setClassLoader(null);
      myUtil = null;
  }

}
