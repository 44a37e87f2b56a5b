/*
 * Writes a default WebLogic 7.0 web descriptor into a web project through its web edit model.
 * createDefaultWeblogicWebApp takes write access and fetches or creates the weblogic-web-jar
 * resource root. It then installs an empty reference descriptor and a default JSP descriptor,
 * saves if needed, and releases access in finally. The same requester key must be passed both to
 * getWebAppEditModelForWrite and to releaseAccess, so both use EDIT_MODEL_REQUESTER_KEY.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarFactory;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class Weblogic700WebJarUtil {

	/**
	 * The edit model looks the descriptor resource up by this URI, and the resource factory
	 * creates new resources under it.
	 */
	public static final String WEBLOGIC_WEB_JAR_RESOURCE_URI = "/weblogic-web-jar.xml.wls70";
	public static final URI RESOURCE_URI = URI.createURI(WEBLOGIC_WEB_JAR_RESOURCE_URI);

	static Class utilClass;

	/**
	 * Evaluated during class initialization while utilClass is still null, so initiateClass
	 * supplies the class and the key is this class's fully qualified name.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = utilClass != null ? utilClass.getName() : (utilClass = Weblogic700WebJarUtil.initiateClass()).getName();

	static Class initiateClass() {
		Class class1;
		try {
			class1 = Class.forName("com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarUtil");
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}
	
	private static Weblogic700WebJarFactory factory = Weblogic700WebJarFactory.eINSTANCE;

	public static void createDefaultWeblogicWebApp(IProject project) {
		WebEditModel editModel = getWebEditModelForWrite(project);
		try {
			WeblogicWebAppType weblogicWebApp = getWeblogicWebApp(editModel);
			weblogicWebApp.setReferenceDescriptor(factory.createReferenceDescriptorType());
			weblogicWebApp.setJspDescriptor(createDefaultJspDescriptorType(project));
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);  
		} finally {
			if (editModel != null)
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);   
		}
	}

	/**
	 * Returns null when the project has no J2EE web nature runtime.
	 */
	private static WebEditModel getWebEditModelForWrite(IProject project) {
		WebEditModel editModel = null;
		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);	
		if(nature != null) {
			editModel = nature.getWebAppEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			Resource weblogicResource = getWeblogicResource(editModel);
			// Turning on modification tracking makes later edits set the resource's modified flag.
			if(!weblogicResource.isTrackingModification()){
				weblogicResource.setTrackingModification(true);
			}
		}
		return editModel;
	}

	private static Resource getWeblogicResource(WebEditModel editModel) {
		return editModel == null ? null: editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Returns null unless the resource under RESOURCE_URI is a Weblogic700WebJarResourceImpl. An
	 * empty resource first gets a new document root holding an empty web app, so contents.get(0)
	 * below has an element in both branches.
	 */
	private static WeblogicWebAppType getWeblogicWebApp(WebEditModel editModel) {
		WeblogicWebAppType result = null;
		Resource resource = getWeblogicResource(editModel);
		if(resource instanceof Weblogic700WebJarResourceImpl){
			Weblogic700WebJarResourceImpl weblogicWebJarResource =
				(Weblogic700WebJarResourceImpl)resource;
			EList contents = weblogicWebJarResource.getContents();
			if (contents.size() == 0) {
				DocumentRoot documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicWebApp(factory.createWeblogicWebAppType());
				contents.add(documentRoot);
			} else {
				//	already loaded
				try {
					// A load failure is only printed; the existing first root is still used.
					weblogicWebJarResource.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
			result = documentRoot.getWeblogicWebApp();		
		}
		return result;
	}

	private static JspDescriptorType createDefaultJspDescriptorType(IProject project) {
		
		JspDescriptorType jspDescriptor = factory.createJspDescriptorType();
		
		EList jspParams = jspDescriptor.getJspParam();
		
		jspParams.add(createJspParamType("compilerSupportsEncoding","false"));
		jspParams.add(createJspParamType("verbose","false"));
		jspParams.add(createJspParamType("precompile","false"));
		jspParams.add(createJspParamType("pageCheckSeconds","1"));
		jspParams.add(createJspParamType("keepgenerated","true"));
		jspParams.add(createJspParamType("noTryBlocks","false"));
		jspParams.add(createJspParamType("packagePrefix","jsp_servlet"));
		jspParams.add(createJspParamType("compilerClass","com.sun.tools.javac.Main")); 

		// default to WEB-INF/classes, or the classes folder under the web meta folder if available
		IPath location = project.getLocation().makeAbsolute().append("WebContent/WEB-INF/classes");
		// Example: a project located at /ws/p gets /ws/p/WebContent/WEB-INF/classes. When a web
		// nature runtime exists, this is replaced by the meta folder's location plus classes.
		J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime.getRuntime(project);
		if(runtime != null) {
			location = runtime.getMetaFolder().getLocation().makeAbsolute().append("classes");
		}
		
		String workingDir = location.makeAbsolute().toString();
		JspParamType jspParam = createJspParamType("workingDir",workingDir);
		// workingDir is added last, making it the ninth parameter after the eight fixed ones.
		jspParams.add(jspParam);
		
		return jspDescriptor;
	}

	private static JspParamType createJspParamType(String name, String value) {

		JspParamType jspParam = factory.createJspParamType();
		jspParam.setParamName(name);
		jspParam.setParamValue(value);
		return jspParam;
		
	}
}
