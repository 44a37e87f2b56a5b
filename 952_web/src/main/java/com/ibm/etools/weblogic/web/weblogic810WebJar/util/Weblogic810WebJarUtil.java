package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

import com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarFactory;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Sets up the web-jar descriptor kept in the project's web edit model at RESOURCE_URI, which
 * differs from the wls61 one.
 */
public class Weblogic810WebJarUtil
{
	// constants
	public static final String WEBLOGIC_WEB_JAR_RESOURCE_URI =
		"/weblogic-web-jar.xml.wls81";
	/** URI of the Weblogic web-jar resource  */
	public static final URI RESOURCE_URI =
		URI.createURI("/weblogic-web-jar.xml.wls81");

	/**
	 * The same key takes and releases write access, so each get has a matching release.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = Weblogic810WebJarUtil.class.getName();

	private static Weblogic810WebJarFactory factory = Weblogic810WebJarFactory.eINSTANCE;

	/**
	 * Set up the weblogic-web.xml resource, with jsp compiler 
	 * options set to default values, creating it if it does not yet exist.
	 */
	public static void createDefaultWeblogicWebApp(IProject project)
	{

		WebEditModel webEditModel = getWebEditModelForWrite(project);
		try
		{
			WeblogicWebAppType weblogicWebApp = getWeblogicWebApp(webEditModel);

			// set the reference descriptor
			weblogicWebApp.setReferenceDescriptor(factory.createReferenceDescriptorType());
			weblogicWebApp.setJspDescriptor(createDefaultJspDescriptorType(project));
			// Saved once, after both descriptors are set.
			webEditModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
		finally
		{
			// The model is null when the project has no J2EE web nature; otherwise write access
			// must always be released.
			if (webEditModel != null)
				webEditModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
		}
	}

	/**
	 * Return a WebEditModel for the web project.
	 * Make sure the Resource is tracking modifications.
	 */
	private static WebEditModel getWebEditModelForWrite(IProject project)
	{

		WebEditModel result = null;

		// Determine whether the project's nature is a J2EE Web project
		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
		if (nature != null)
		{
			result = nature.getWebAppEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			Resource r = getWeblogicResource(result);
			// Turned on so the edits mark the resource modified and saveIfNecessary writes them.
			if (!r.isTrackingModification())
				r.setTrackingModification(true);
		}

		return result;
	}

	/**
	 * Return the weblogic extension resource to the specified model.
	 */
	private static Resource getWeblogicResource(WebEditModel webEditModel)
	{

		return webEditModel == null ? null : webEditModel.getResource(RESOURCE_URI);
	}

	/**
	 * Return the root WeblogicWebApp from a weblogic-web.xml resource.
	 * If necessary, create a new resource.
	 */
	private static WeblogicWebAppType getWeblogicWebApp(WebEditModel webEditModel)
	{
		WeblogicWebAppType result = null;

		Resource weblogicResource = getWeblogicResource(webEditModel);
		// Any other resource type at this URI yields null.
		if (weblogicResource instanceof Weblogic810WebJarResourceImpl)
		{
			Weblogic810WebJarResourceImpl r = (Weblogic810WebJarResourceImpl) weblogicResource;
			EList properties = r.getContents();
			// Empty contents get a fresh root holding an empty web app; otherwise the resource is
			// loaded again. A failed load is only printed, and the current contents are used.
			if (properties.size() == 0)
			{
				// If the resource not yet created, then create it
				// and add the WeblogicWebApp to it.
				DocumentRoot root = factory.createDocumentRoot();
				root.setWeblogicWebApp(factory.createWeblogicWebAppType());
				properties.add(root);
			}
			else
			{
				try
				{
					r.load(Collections.EMPTY_MAP);
				}
				catch (IOException exc)
				{
					exc.printStackTrace();
				}
			}

			// Both branches leave the DocumentRoot at index 0.
			DocumentRoot root = (DocumentRoot) properties.get(0);
			result = root.getWeblogicWebApp();
		}

		return result;
	}

	/**
	 * Builds the default jsp params in a fixed order, with workingDir last.
	 */
	private static JspDescriptorType createDefaultJspDescriptorType(IProject project)
	{
		JspDescriptorType jspDescriptor = factory.createJspDescriptorType();
		EList jspParams = jspDescriptor.getJspParam();

		jspParams.add(createJspParamType("compilerSupportsEncoding", "false"));
		jspParams.add(createJspParamType("verbose", "false"));
		jspParams.add(createJspParamType("precompile", "false"));
		jspParams.add(createJspParamType("pageCheckSeconds", "1"));
		jspParams.add(createJspParamType("keepgenerated", "true"));
		jspParams.add(createJspParamType("noTryBlocks", "false"));
		jspParams.add(createJspParamType("packagePrefix", "jsp_servlet"));
		jspParams.add(createJspParamType("compilerClass", "com.sun.tools.javac.Main"));

		// Create workingDir property.
		IPath workingDir = project.getLocation().makeAbsolute().append("WebContent/WEB-INF/classes");
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
		if (runtime != null)
			workingDir = runtime.getMetaFolder().getLocation().makeAbsolute().append("classes");
		String strWorkingDirPath = workingDir.makeAbsolute().toString();
		jspParams.add(createJspParamType("workingDir", strWorkingDirPath));

		return jspDescriptor;
	}

	private static JspParamType createJspParamType(String aParamName, String aParamValue)
	{
		JspParamType param = factory.createJspParamType();
		param.setParamName(aParamName);
		param.setParamValue(aParamValue);
		return param;
	}

}
