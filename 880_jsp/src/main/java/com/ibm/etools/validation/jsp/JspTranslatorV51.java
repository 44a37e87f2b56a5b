/*
 * Translates one JSP into a Java source file through a JasperUtil that is created on first use and
 * kept until terminateRegistry. Each call applies the JSP encoding from the context, the platform
 * file encoding, the working dir, tag libs and loose libs. It then works out the JSP path relative
 * to the context root and calls jspToJava with the target Java path and class name.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.ws.webcontainer.jsp.compiler.ibmtools.JasperUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JspTranslatorV51 extends AJspTranslator {
	
	/**
	 * Public and set on first use; its constructor arguments come from the first translateJsp call
	 * only.
	 */
	public JasperUtil jasperUtil = null;
	
	public JspTranslatorV51(IVirtualComponent component) throws Exception
	{
		this.component = component;
	}
	
	public int getJSPLevel()
	{
		return 1;
	}
	
	public void translateJsp(
		JspTranslationContext jspContext,
		String classpath,
		String additionalClasspath,
		Hashtable taglibs,
		HashMap libModules,
		String workingdir,
		IPath rootPublishableFolder)
		throws Exception, Throwable {
		try {
			if (jasperUtil == null) {
				jasperUtil =
					new JasperUtil(classpath, workingdir, taglibs, true);
				jasperUtil.setUseFullPackageName(true);
			}
			String encoding = getEncoding(jspContext);
			// A null or empty encoding leaves the earlier JSP encoding on the shared JasperUtil
			// unchanged.
			if (encoding != null && !encoding.equals(""))
				jasperUtil.setJspEncoding(encoding);
			encoding = System.getProperty("file.encoding");
			if (encoding != null)
				jasperUtil.setJavaEncoding(encoding);
			// A null working dir likewise keeps the one set by an earlier call.
			if (workingdir != null)
				jasperUtil.setWorkingDir(workingdir);
			jasperUtil.setTagLibs(taglibs);
			jasperUtil.setLooseLibs(libModules);
			String contextRoot = "";
			if(rootPublishableFolder != null)
			{
				contextRoot = rootPublishableFolder.toFile().toString();
			}
			String relativeJspPath = jspContext.getJspSource().toString();
			// Root /w/WebContent with source /w/WebContent/x.jsp yields x.jsp. If the root is not
			// found, the source's parent folder becomes the root.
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
					relativeJspPath = jspContext.getJspSource().toString();
				}
			}
			else
			{
				contextRoot = jspContext.getJspSource().getParentFile().getAbsolutePath();
				relativeJspPath = jspContext.getJspSource().getAbsolutePath();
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
						relativeJspPath = jspContext.getJspSource().toString();
					}
				}
			}
			// The JSP's parent folder is passed as the last argument whichever context root was
			// chosen.
			jasperUtil.jspToJava(relativeJspPath, jspContext.getJavaSource().toString(), jspContext.getClassName(),contextRoot,jspContext.getJspSource().getParentFile().getAbsolutePath());
		} catch (Exception e) {
			throw e;
		} catch (Throwable t) {
			throw t;
		}

	}
	
	/**
	 * Call only after translateJsp; otherwise jasperUtil is null and this throws
	 * NullPointerException.
	 */
	public void terminateRegistry() throws Exception
	{
		jasperUtil.setClassLoader(null);
		jasperUtil = null;
	}
}
