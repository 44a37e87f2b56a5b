/*
 * Translates one JSP to Java source through a JasperUtil that the first translateJsp call creates
 * and reuses until terminateRegistry clears it. Each call reapplies encodings, the working
 * directory and tag libraries, then reduces the JSP path to one relative to the root. It writes
 * Java source to the path given by the context, which must be a JavaContext.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.ws.webcontainer.jsp.compiler.ibmtools.JasperUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Wrapper class for JasperUtil used for EE 1.2
 */
public class JspTranslator extends AJspTranslator {
 
	public JasperUtil jasperUtil = null;
	
	public JspTranslator(IProject aproject) throws Exception {
		super.project = aproject;
	}

	public int getJSPLevel()
	{
		return 1;
	}
	
	public void translateJsp (JspTranslationContext ctx, String classPath, String tldInfo, Hashtable tagLibInfo, HashMap classPathForTaglibsOnly, String workingDir, IPath root) throws Exception, Throwable 
	{
		try
		{
			if (jasperUtil == null) 
			{   
				// The class path passed here stays fixed for the life of this instance; class path
				// values in later calls are ignored until terminateRegistry.
				jasperUtil = new JasperUtil(classPath, workingDir, tagLibInfo, true);

				//must always define fully qualified class name 
				jasperUtil.setUseFullPackageName(true);
			}
					
			String jspEncoding = super.getEncoding(ctx);
			 
			// A null or empty encoding leaves in force whatever JSP encoding an earlier call set
			// on the reused instance.
			if ((jspEncoding != null) && (!(jspEncoding.equals("")))) 
			{	
				jasperUtil.setJspEncoding(jspEncoding);
			}   	
		  
			//always set the Java encoding to file.encoding
			String platformEncoding = System.getProperty("file.encoding");
			if (platformEncoding != null)
				jasperUtil.setJavaEncoding(platformEncoding);
					
			if (workingDir != null)
				jasperUtil.setWorkingDir(workingDir);
	   		    
			jasperUtil.setTagLibs(tagLibInfo);
			jasperUtil.setLooseLibs(classPathForTaglibsOnly);

			String JspSourceString = "";
			String tempDir = "";
			if (root != null)
				tempDir = root.toFile().toString();		

			JspSourceString = ctx.getJspSource().toString();
			
			// The same relative-path rule as JspCompiler applies: the root prefix and one leading
			// separator are removed, and an empty root gives index 0, which keeps the whole path.
			int relativePathStart = JspSourceString.indexOf(tempDir);
			if (relativePathStart != -1)
			{
				try{
		        	JspSourceString = JspSourceString.substring(relativePathStart + tempDir.length(), JspSourceString.length());
			        if (JspSourceString.startsWith(File.separator))
			        	JspSourceString = JspSourceString.substring(1);
				} catch (IndexOutOfBoundsException exc){
		        	JspSourceString = ctx.getJspSource().toString();
		        }
			}
			else
			{
				//2nd try for jsp dependencies
    			tempDir = ctx.getJspSource().getParentFile().getAbsolutePath();
    			JspSourceString = ctx.getJspSource().getAbsolutePath();
	    		relativePathStart = JspSourceString.indexOf(tempDir);
	    		if (relativePathStart != -1)
	    		{
	    			try{
	    				JspSourceString = JspSourceString.substring(relativePathStart + tempDir.length(), JspSourceString.length());
	    		        if (JspSourceString.startsWith(File.separator))
	    		        	JspSourceString = JspSourceString.substring(1);
	    			} catch (IndexOutOfBoundsException exc){
	    				JspSourceString = ctx.getJspSource().toString();
	    			}
	    		}
			}
			// The cast throws ClassCastException unless ctx is a JavaContext; the last two
			// arguments are the base directory chosen above and the JSP's folder.
			jasperUtil.jspToJava(JspSourceString, ((JavaContext) ctx).getJavaSource().toString(),ctx.getClassName(), tempDir, ctx.getJspSource().getParentFile().getAbsolutePath());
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

  
   /**
    * Dereferences jasperUtil, so it needs a translateJsp call since construction or the last
    * termination.
    */
   public void terminateRegistry() throws Exception {
	   jasperUtil.setClassLoader(null);
	   jasperUtil = null;  
   }

}
