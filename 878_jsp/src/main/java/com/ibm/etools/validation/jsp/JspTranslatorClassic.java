/*
 * Translates a JSP page to Java through a JasperUtil held in jasperUtil, built on the first
 * translateJsp call and reused until terminateRegistry clears it. Each call applies the page
 * charset from getEncoding and the platform file.encoding. It then works out the page path
 * relative to the web nature's publishable root, or to the page's own folder. Finally it passes
 * paths and the class name from the context to jspToJava.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.jasper.compiler.ibmtools.JasperUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class JspTranslatorClassic extends AJspTranslator {

	/**
	 * Shared across calls; null means the next translateJsp builds a new one from that call's
	 * class path, working dir and tag info.
	 */
	public JasperUtil jasperUtil = null;

	public JspTranslatorClassic(IProject project) throws Exception {
		super();
		this.project = project;
	}

	public int getJSPLevel() {
		return JSP1_1;
	}

	public void translateJsp(JspTranslationContext jspTranslationContext, String cp, Hashtable inCusTagInfo, HashMap inPlugTags, String workingDir) throws Exception, Throwable {
		try {
			if (jasperUtil == null) {				
				jasperUtil = new JasperUtil(cp, workingDir, inCusTagInfo, true);
               	jasperUtil.setLargeFile(false);
			}
			String encoding = getEncoding(jspTranslationContext);
			// With no declared charset the setter is not called for this page.
			if((encoding != null) && !encoding.equals("")) {
				jasperUtil.setJspEncoding(encoding);
			}
			
			// the generated Java source uses the platform default encoding
			String javaEncoding =System.getProperty("file.encoding");
			if ((javaEncoding != null)) {			
				jasperUtil.setJavaEncoding(javaEncoding);
			}
							
			if(workingDir != null)
				jasperUtil.setWorkingDir(workingDir);
			
			jasperUtil.setTagLibs(inCusTagInfo);  

			IBaseWebNature webNature = WebNatureRuntimeUtilities.getRuntime(jspTranslationContext.getProject());
			
			// default the publish root string to an empty string
			String publishRootString = "";
			// Without a web nature the root stays empty, and indexOf of an empty string returns 0,
			// so the first branch below keeps the whole path.
			if (webNature != null) {
				final String containerRoot = ((IResource) webNature.getRootPublishableFolder()).getLocation().toFile().toString();
				publishRootString = containerRoot;
			}
			
			String file = jspTranslationContext.getJspSource().toString();
			String relativeFileName = null;						
			
			// try the WebNature API to get the publish root string - if it doesn't work,
			// try using the parent directory of the source file
			int loc = file.indexOf(publishRootString);
			if (loc != -1) {
				try {
					relativeFileName = file.substring(loc + publishRootString.length(), file.length());
					if (relativeFileName.startsWith(File.separator))
						 relativeFileName = relativeFileName.substring(1);
				} catch (IndexOutOfBoundsException ioobe) {
					// use the full file path 
					relativeFileName = jspTranslationContext.getJspSource().toString(); 
				}
			} else {
				// When the root is not found in the path, the page's folder becomes the root, so
				// /x/y/page.jsp yields root /x/y and name page.jsp.
				publishRootString = jspTranslationContext.getJspSource().getParentFile().getAbsolutePath();
				
				relativeFileName = jspTranslationContext.getJspSource().getAbsolutePath();
				loc = relativeFileName.indexOf(publishRootString);
				if (loc != -1) {
					try {
						relativeFileName = relativeFileName.substring(loc + publishRootString.length(), relativeFileName.length());
						if (relativeFileName.startsWith(File.separator))
							 relativeFileName = relativeFileName.substring(1);
					} catch (IndexOutOfBoundsException ioobe) {
						// use the full file path 
						relativeFileName = jspTranslationContext.getJspSource().toString(); 
					}
					
				}
			}
			
			// The arguments are the relative page name, the target Java file, the class name, the
			// root chosen above and the page's folder.
			jasperUtil.jspToJava(relativeFileName, jspTranslationContext.getJavaSource().toString(), jspTranslationContext.getClassName(), publishRootString, jspTranslationContext.getJspSource().getParentFile().getAbsolutePath());
		} catch (Exception x) {
			throw x;
		} catch (Throwable tw) {
			throw tw;
		}
	}

	/**
	 * Drops the JasperUtil, so the next translateJsp constructs a new one.
	 */
	public void terminateRegistry() throws Exception {
		jasperUtil = null;
	}
}
