/*
 * Enables and disables cooperative (C2A) behaviour for portlets in a web module by editing two
 * models: the portlet deployment descriptor, opened through PortletArtifactEdit, and the web
 * deployment descriptor, opened through WebArtifactEdit. Enabling updates both descriptors and
 * copies pbportlet.jar from the plug-in's lib folder into the module's lib folder. When message
 * info is given, enabling also runs the inherited WSDL and NLS file steps. Disabling deletes the
 * portlet's WSDL file and runs a disable command. Unless the portlet is a page-context task
 * portlet, disabling also removes the wrapper servlet setting and the jar. Each method opens its
 * models itself and disposes them in finally blocks, and the portlet model is released before the
 * web model is opened, so only the servlet id and portlet name are carried between the two phases.
 */
package com.ibm.etools.portlet.cooperative.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.Bundle;

/**
 * Enabling checks and removal act only on portlet applications whose portlet type is "WP4";
 * isC2AEnabled and removeC2AFromDeploymentDescriptors stop early for any other type.
 */
public class C2APortletEnabler extends AbstractC2APortletEnabler {
	
	public C2APortletEnabler(IVirtualComponent module) {
		super(module);
	}

	/**
	 * Return the names of the ConcretePortlets that can (but not necessarily will be made)
	 * Cooperative, keyed by portlet id
	 */
	protected Map getPortlets(PortletArtifactEdit model) {
		// Maps each concrete portlet's id to its portlet name; portlets whose id resolves to null
		// are left out, and with no concrete portlet list the result is an empty map, never null.
		Map map = new HashMap();
		PortletAppDef portletAppDef = (PortletAppDef) model.getPortletAppModel();
		EList list = C2AModelUtil.getConcretePortlets(portletAppDef);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ConcretePortlet concretePortlet = (ConcretePortlet) list.get(i);
				String id = C2AModelUtil.getConcretePortletId(concretePortlet, portletAppDef);
				if (id != null) {
					map.put(id, concretePortlet.getPortletName());
				}
			}
			return map;
		}
		return map;
	}
	
	/**
	 * Adds the resource bundles of the concrete portlets to the given list, skipping duplicates
	 */
	protected List getResourceBundles(PortletArtifactEdit model, List list) {
		// A null list gives null back rather than a new list; otherwise names are appended in
		// portlet order after the existing entries, and the contains check keeps each name once,
		// e.g. two portlets sharing "nls.Msgs" add it a single time.
		if (list == null) return null;
		PortletAppDef portletAppDef = (PortletAppDef) model.getPortletAppModel();
		EList concretePortletList = C2AModelUtil.getConcretePortlets(portletAppDef);
		if (concretePortletList != null) {
			for (int i = 0; i < concretePortletList.size(); i++) {
				ConcretePortlet concretePortlet = (ConcretePortlet) concretePortletList.get(i);
				String resourceBundle = C2AModelUtil.getResourceBundle(concretePortlet);
				if (resourceBundle != null && !list.contains(resourceBundle)) {
					list.add(resourceBundle);
				}
			}
			return list;
		}
		return list;
	} 

	/*
	 * @see AbstractC2APortletEnabler#getPortletName(EObject);
	 */
	public String getPortletName(EObject eobject) {
		// Any model object other than a ConcretePortlet yields null, including null itself.
		if (!(eobject instanceof ConcretePortlet)) {
			return null;
		}
		ConcretePortlet concretePortlet = (ConcretePortlet)eobject;
		return concretePortlet.getPortletName();
	}
	
	/*
	 * @see AbstractC2APortletEnabler#doEnable(C2APortletInfo, C2AMessageInfo)
	 */
	protected void doEnable(C2APortletInfo portletInfo, C2AMessageInfo controlInfo) {
		// Descriptors are updated before the jar is copied; the WSDL and NLS steps run only when
		// controlInfo is non-null, so enabling without a message just changes the descriptors and
		// adds the jar.
		addC2AToDeploymentDescriptors(portletInfo, controlInfo);
		copyJars();
		if (controlInfo != null) { 
			createWSDLFile(portletInfo, controlInfo);
			createNLSFile(portletInfo, controlInfo);
		}
	}
	
	/*
	 * @see AbstractC2APortletEnabler#doDisable(C2APortletInfo)
	 */
	protected void doDisable(C2APortletInfo portletInfo) {
		removeC2AFromDeploymentDescriptors(portletInfo);
	}
	
	/*
	 * @see AbstractC2APortletEnabler#isC2AEnabled(C2APortletInfo)
	 */
	public boolean isC2AEnabled(C2APortletInfo portletInfo) {
		// Follows the chain concrete portlet, portlet definition, servlet id in the portlet model,
		// then looks that servlet up in the web app and reports whether it is a portlet wrapper;
		// any missing link gives false.
		PortletArtifactEdit portletArtifactModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
		if (portletArtifactModel == null) {
			return false;
		}
		if (!"WP4".equals(portletArtifactModel.getPortletType())) {
			return false;
		}
		String servletId = null;
		try {
			PortletAppDef portletAppDef = (PortletAppDef) portletArtifactModel.getPortletAppModel();
			ConcretePortlet concretePortlet = PortletUtil.getConcretePortlet(portletInfo.getPortletId(), portletAppDef);
			if (concretePortlet == null) {
				return false;
			}
			Portlet portlet = PortletUtil.getPortlet(concretePortlet, portletAppDef);
			if (portlet == null) {
				return false;
			}
			servletId = PortletUtil.getServletId(portlet);
			if (servletId == null) {
				return false;
			}
		} finally {
			// The portlet model is disposed before the web model is opened; servletId is kept in
			// an outer variable so it survives into the second phase.
			portletArtifactModel.dispose();
		}
		WebArtifactEdit webArtifactModel = WebArtifactEdit.getWebArtifactEditForRead(module);
		if (webArtifactModel == null) {
			return false;
		}
		try {
			WebApp webApp = webArtifactModel.getWebApp();
			Servlet servlet = PortletUtil.getServlet(servletId, webApp);
			return PortletUtil.isPortletWrapper(servlet);
		} finally {
			webArtifactModel.dispose();
		}
	}

	/**
	 * Marks the servlet named by servletId as a portlet wrapper; nothing is changed or saved when
	 * the servlet is not found or no command is produced.
	 */
	protected void doAddC2AToWebDeploymentDescriptor(C2APortletInfo portletInfo, C2AMessageInfo controlInfo, String servletId, WebArtifactEdit webArtifactModel) {
		WebApp webApp = webArtifactModel.getWebApp();
		Servlet servlet = PortletUtil.getServlet(servletId, webApp);
		if (servlet != null) {
			// The command is built for the web app's version ID, so the change made to the
			// descriptor depends on that version.
			Command command =  C2AModelUtil.setPortletWrapperCommand(servlet, webApp.getVersionID());
			if (command != null) {
				Resource resource = webArtifactModel.getDeploymentDescriptorResource();
				executeCommand(command, resource, CooperativeUI._UI_ENABLE_C2A);
				webArtifactModel.saveIfNecessary(new NullProgressMonitor());
			}	
		}
	}
	
	/*
	 * @see AbstractC2APortletEnabler#getPortlet(PortletArtifactEdit, String)
	 */
	protected EObject getPortlet(PortletArtifactEdit portletArtifactModel, String portletId) {
		// Looks the id up among the concrete portlets of the application definition, the same
		// lookup the other methods here use.
		PortletAppDef portletAppDef = (PortletAppDef) portletArtifactModel.getPortletAppModel();
		return PortletUtil.getConcretePortlet(portletId, portletAppDef);
	}
	
	protected void removeC2AFromDeploymentDescriptors(C2APortletInfo portletInfo) {
		// portletName is set only after the portlet, its definition and its servlet id all
		// resolve; on any earlier miss the method returns before the web model is touched.
		String portletName = null;
		PortletArtifactEdit portletArtifactModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
		if (portletArtifactModel == null) {
			return;
		}
		if (!"WP4".equals(portletArtifactModel.getPortletType())) {
			return;
		}
		String servletId = null;
		try {
			PortletAppDef portletAppDef = (PortletAppDef) portletArtifactModel.getPortletAppModel();
			ConcretePortlet concretePortlet = PortletUtil.getConcretePortlet(portletInfo.getPortletId(), portletAppDef);
			if (concretePortlet == null) {
				return;
			}
			Portlet portlet = PortletUtil.getPortlet(concretePortlet, portletAppDef);
			if (portlet == null) {
				return;
			}
			servletId = PortletUtil.getServletId(portlet);
			if (servletId == null) {
				return;
			}
			portletName = concretePortlet.getPortletName();
			Command command = C2AModelUtil.disableC2ACommand(concretePortlet);
			if (command != null) {
				// The WSDL file is resolved from the concrete portlet and deleted before the
				// disable command runs; a CoreException from the delete skips the command and the
				// save but is only printed, so the web cleanup below still runs.
				IFile wsdlFile = C2AModelUtil.getWSDLIFile(concretePortlet);
				if (wsdlFile != null && wsdlFile.exists()) {
					wsdlFile.delete(true, new NullProgressMonitor());
				}
				Resource resource = portletArtifactModel.getDeploymentDescriptorResource();
				executeCommand(command, resource, CooperativeUI._UI_DISABLE_C2A);
				portletArtifactModel.saveIfNecessary(new NullProgressMonitor());
			}
		} catch (CoreException coreEx) {
			coreEx.printStackTrace();
		} finally {
			if (portletArtifactModel != null) {
				portletArtifactModel.dispose();
			}
		}

		// keep the wrapper servlet in project if it is for
		// BPC task portlet inside a ProcessCenter standard portlet	
		WebArtifactEdit webArtifactModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
		if (webArtifactModel == null) {
			return;
		}		
		try {
			// isBPTaskPortlet opens its own read model of the portlet descriptor while the web
			// model is held for write.
			boolean task = isBPTaskPortlet(module,portletName);
			if (!task){
				WebApp webApp = webArtifactModel.getWebApp();
				Servlet servlet = PortletUtil.getServlet(servletId, webApp);
				if (servlet != null) {
					Command command = C2AModelUtil.removePortletWrapperCommand(servlet, webApp.getVersionID());
					if (command != null) {
						Resource resource = webArtifactModel.getDeploymentDescriptorResource();
						executeCommand(command, resource, CooperativeUI._UI_DISABLE_C2A);
						webArtifactModel.saveIfNecessary(new NullProgressMonitor());
					}
				}				
				// The jar is removed whenever the portlet is not a task portlet, even if the
				// wrapper servlet was not found.
				removeJar();
			}
		} finally {
			if (webArtifactModel != null) {
				webArtifactModel.dispose();
			}
		}
	}	
	
	/**
	 * Remove the JAR
	 */
	protected void removeJar() {
		// Does nothing when the module has no lib folder or the jar is absent; a failed delete is
		// logged, not thrown.
		IFolder libFolder = DesignTimeUtil.getWebModuleLibFolder(module);
		if (libFolder == null) return;
		IFile jarFile = libFolder.getFile(new Path("pbportlet.jar"));
		if (jarFile != null && jarFile.exists()) {
			try {
				jarFile.delete(true, new NullProgressMonitor());
			} catch (CoreException c) {
				C2aPlugin.getLogger().log(c);
			}
		}
	}			

	/**
	 * Copy the JAR to the web module's lib folder
	 */
	protected void copyJars() {
		IFolder libFolder = DesignTimeUtil.getWebModuleLibFolder(module);
		if (libFolder == null) return;
		IFile jarFile = libFolder.getFile(new Path("pbportlet.jar"));
		// Copies only when the jar is absent, so an existing copy in the module is never
		// overwritten; open and create failures are logged, and the stream is closed in finally
		// whatever happens.
		if (jarFile != null && !jarFile.exists()) {
			String sourceJarLocation = getSourceLocation("pbportlet.jar");
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(sourceJarLocation);
				jarFile.create(fis, true, new NullProgressMonitor());
			} catch (FileNotFoundException f) {
				C2aPlugin.getLogger().log(f);
			} catch (CoreException c) {
				C2aPlugin.getLogger().log(c);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException i) {
						C2aPlugin.getLogger().log(i);
					}
				}
			}			
		}
	}
	
	/**
	 * Finds lib/<jarName> inside this plug-in's bundle and converts it with FileLocator.toFileURL
	 * to a file-system URL, returning its path; an IOException is logged and null is returned.
	 */
	private String getSourceLocation(String jarName) {
		String sourcePath = null;
		try {
			Bundle bundle = C2aPlugin.getPlugin().getBundle();
			URL urlToCheck=FileLocator.find(bundle, new Path("lib/"+jarName), null);
			URL fileUrl = FileLocator.toFileURL(urlToCheck);
			sourcePath =  fileUrl.getPath();
		} catch (IOException e) {
			C2aPlugin.getLogger().log(e);
		}
		return sourcePath;
	}
	
	/*
	 * @see AbstractC2APortletEnabler#getMessageInfo(C2APortletInfo, C2AWSDLFile, IFile,String, String, String, boolean, PortletArtifactEdit)
	 */	
	
	protected C2AMessageInfo getMessageInfo(C2APortletInfo portletInfo, 
			C2AWSDLFile wsdlFile, IFile file, String targetNamespace, String messageName, String actionName, boolean isInput, 
			PortletArtifactEdit portletArtifactModel) {
		
		// store ConfigParam for action to update message in WSDL file 
		EList configParams = null;

		// JSF portlet message contains action in WSDL file 
		boolean needParse = "com.ibm.etools.portal.designtime.portlet.jsf".equals(portletInfo.getPortletType());
		// Only JSF portlets get this mapping: the given actionName is matched against config param
		// values and replaced by that param's name, e.g. actionName "doSearch" with a param named
		// "act1" valued "doSearch" becomes "act1" before the WSDL lookup; the first match wins.
		if (needParse) {
			PortletAppDef portletAppDef = (PortletAppDef) portletArtifactModel.getPortletAppModel();
			if (portletAppDef != null) {
				 ConcretePortlet concretePortlet = PortletUtil.getConcretePortlet(portletInfo.getPortletId(), portletAppDef);
				 if (concretePortlet != null) {
					 configParams = concretePortlet.getConfigParams();
				 }
			}
			if ((actionName != null) && (configParams != null)) {
				for (int k = 0; k < configParams.size(); k++) {
					ConfigParam param = (ConfigParam) configParams.get(k);
					if (actionName.equals(param.getParamValue()) ) {
						actionName = param.getParamName();
						break;
					}
				}
			}
		}
		// The WSDL file is loaded, queried once and closed straight away, so no WSDL state is kept
		// between calls.
		wsdlFile.load(file,true);
		C2AMessageInfo messageInfo = wsdlFile.getMessageInfo(targetNamespace, messageName, actionName, isInput);
		wsdlFile.close();

		// update message in WSDL file for JSF portlet afterwards 
		if (needParse && (messageInfo != null) && (configParams != null)) {
			String action = messageInfo.getAction();
			String parameter = messageInfo.getParameter();
			if ( (action == null) && (parameter == null) ) {
				return messageInfo;
			}
			for (int i = 0; i < configParams.size(); i++) {
				ConfigParam param = (ConfigParam) configParams.get(i);
				// The continue stops one param from setting both the action and the parameter;
				// later params can still overwrite earlier settings.
				if ( (action != null) && action.equals(param.getParamName()) ) {
					messageInfo.setAction(param.getParamValue());
					continue;
				}
				if ( (parameter != null) && parameter.equals(param.getParamName()) ) {
					messageInfo.setParameter(param.getParamValue());
				}
			}
		}
		return messageInfo;
	}
	
	/**
	 * If the concretePort for portletName  is for ProcessCenter task portlet - return true.
	 * In such case("BPC standard portlet(view and edit mode) with BPC Task inside"), "com.ibm.portal.pagecontext.enable"
	 * attribute and value "true" are under the portlet element in DD
	 * @param module IVirtualComponent
	 * @param portletName java.lang.String
	 * @return boolean
	 */
	private boolean isBPTaskPortlet(IVirtualComponent module, String portletName){
		// Scans every portlet object; true only when a concrete portlet with exactly this name has
		// a config param named "com.ibm.portal.pagecontext.enable" whose value is exactly "true"
		// (both compared case-sensitively).
		if (module == null || portletName == null){
			return false;
		}
		String BPC_PAGE_CONTEXT_NAME = "com.ibm.portal.pagecontext.enable";
		String BPC_PAGE_CONTEXT_VALUE = "true";
		PortletArtifactEdit portletArtifactModel = null;
		try {
			portletArtifactModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			Object[] objects = portletArtifactModel.getPortletAppModel().getPortletObjects();
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] instanceof ConcretePortlet) {
					ConcretePortlet portlet = (ConcretePortlet) objects[i];
					if (portlet.getPortletName().equals(portletName)){
						List init = portlet.getConfigParams();
						if (init != null && init.size() > 0){
							for ( Iterator itr = init.iterator(); itr.hasNext() ; ){
								ConfigParam param = (ConfigParam)itr.next();
								if (param.getParamName().equals(BPC_PAGE_CONTEXT_NAME) &&
									param.getParamValue().equals(BPC_PAGE_CONTEXT_VALUE)){
									return true;
								}
							}
						}
					}
				}
			}
			return false;
		} finally {
			if (portletArtifactModel != null) {
				portletArtifactModel.dispose();
			}
		}		
	}	
}
