/*
 * Facet install delegate that prepares a web project for JSF portlets. execute looks for the
 * legacy runtime jar in WEB-INF/lib. When that jar is absent, a pre-JSF 2.0 project gets the
 * bridge jar copied from the plugin's runtime folder. Every such project then has faces-config.xml
 * updated with the portlet resolvers and handlers that match its JSF level, and on the listed
 * server versions a startup listener is removed from web.xml. Whatever the jar check finds, the
 * locale builder is registered last, so later portlet.xml changes keep the faces-config locales in
 * sync.
 */
package com.ibm.etools.portlet.jsf.internal.facets;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.builder.BuilderUtil;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.internal.impl.ListenerImpl;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.ELResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ResourceHandlerType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.ViewHandlerType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class Faces286PortletFacetOpDelegate
		implements IDelegate {

    /**
     * Jar copied into WEB-INF/lib for pre-JSF 2.0 projects; joined with
     * JSF_PORTLET_RUNTIME_JAR_LOC it forms the bundle-relative path runtime/jsf-portletbridge.jar.
     */
    private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar";
    /**
     * When this jar is present in WEB-INF/lib, execute skips both the jar copy and the
     * faces-config update.
     */
    private static final String OLD_JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portlet.jar";

    private static final String JSF_PORTLET_RUNTIME_JAR_LOC  = "runtime/";
	

	/**
	 * Registered as a variable resolver only for pre-JSF 2.0 projects; the three values below are
	 * registered only for JSF 2.0 or higher.
	 */
	private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver";
	private static final String PARAM_VALUE_ELRESOLVER = "com.ibm.faces20.portlet.PortletELResolver"; 
	private static final String PARAM_VALUE_RESOURCEHANDLER = "com.ibm.faces20.portlet.httpbridge.PortletResourceHandler"; 
	private static final String PARAM_VALUE_VIEWHANDLER = "com.ibm.faces20.portlet.FaceletPortletViewHandler"; 
	/**
	 * Builder id added to the project's build spec; addBuilder leaves the spec unchanged when an
	 * entry with this id already exists.
	 */
	private static final String LOCALE_CONFIG_BUILDER = "com.ibm.etools.portlet.jsf.LocaleConfigBuilder"; 
	

	@SuppressWarnings("rawtypes")
	public void execute(IProject p, IProjectFacetVersion fv, Object cfg, IProgressMonitor m) throws CoreException {
		
		String sourceFilePath = null;
		
		String targetFilePath = null;
		
		boolean hasOldJar = hasOldRuntimeJAR(p);
		
		// With the legacy jar present the project is left as it is, apart from the builder
		// registration at the end.
		if (!hasOldJar) {
				
			if (!FacesBridgeUtil.isJSF20OrHigherProject(p)) {
				sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC+JSF_PORTLET_RUNTIME_JAR_NAME);	
				targetFilePath = WebArtifactEdit.WEBLIB.toString()+'/'+JSF_PORTLET_RUNTIME_JAR_NAME;
				InputStream input = null;
	 			try {
					// If the jar cannot be located or opened, input stays null and the failure is
					// only logged, so execution still goes on to the file creation and the
					// faces-config update.
					if(sourceFilePath != null) {
						File file = new File(sourceFilePath);
						input = new FileInputStream(file);
					}
				} catch(FileNotFoundException e) {
					FacesPortletPlugin.getLogger().log(e.toString());
				}
	 			
	 			// create the new file in web lib folder
				IFile webLibFile = null;
				// The target path is resolved relative to the component's web content root folder,
				// not the project root.
				IContainer container = ComponentCore.createComponent(p).getRootFolder().getUnderlyingFolder();
				try {
					if(container != null) {
						webLibFile = container.getFile(new Path(targetFilePath));
						FileUtil.createFile(webLibFile, input, m);
					}
				} catch(CoreException e) {
					FacesPortletPlugin.getLogger().log(e.toString());						
				}
			}
				try {
					// Runs for JSF 2.0 projects as well; an ExecutionException is printed and does
					// not stop the builder registration below.
					updateFacesConfig(ComponentCore.createComponent(p),m);
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				
		}
		
		BuilderUtil.addBuilder(p, LOCALE_CONFIG_BUILDER, m);
	}
	
	/**
	 * Opens faces-config.xml for writing, scans all applications for entries already registered,
	 * adds the missing ones to the first application, then saves and disposes the edit. After that
	 * it edits web.xml separately through its own write edit.
	 */
	private void updateFacesConfig(IVirtualComponent comp, IProgressMonitor monitor) throws ExecutionException {

		FacesConfigArtifactEdit facesConfigEdit = 
			FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
		FacesConfigType facesConfig = facesConfigEdit.getFacesConfig();

		try {
						
			FacesConfigFactory fcFactory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();

			ApplicationType application = null;
			boolean found = false;
			boolean foundViewHandler = false;
			boolean foundResourceHandler = false;
			boolean foundELResolver = false;
			
			EList applications = facesConfig.getApplication();		
			// Guarantees an application element, so applications.get(0) below always succeeds.
			if (applications.isEmpty()) { 
				applications.add(fcFactory.createApplicationType());

			}
				
			// only the first registered entry of each application is checked
			for (int l=0;l<applications.size();l++) {
				ApplicationType application2 = (ApplicationType) applications.get(l);
				EList variableResolvers = application2.getVariableResolver();			
				if (!variableResolvers.isEmpty() && variableResolvers.get(0) != null) {
					VariableResolverType resolver = (VariableResolverType) variableResolvers.get(0);
					if (PARAM_VALUE_VARIABLERESOLVER.equals(resolver.getTextContent())) {
						// already registered in faces-config.xml, no need to add it again
						found = true;
					} 
				}
			}
			
			// Like the variable-resolver scan, this sets its flag when any application lists the
			// expected class first; a match in a later position leaves the flag false and the
			// entry is added again.
			for (int l=0;l<applications.size();l++) {
				ApplicationType application3 = (ApplicationType) applications.get(l);
				EList viewHandlers = application3.getViewHandler();			
				if (!viewHandlers.isEmpty() && viewHandlers.get(0) != null) {
					ViewHandlerType resolver = (ViewHandlerType) viewHandlers.get(0);
					if (PARAM_VALUE_VIEWHANDLER.equals(resolver.getTextContent())) {
						foundViewHandler = true;
					} 
				}
			}
			
			for (int l=0;l<applications.size();l++) {
				ApplicationType application4 = (ApplicationType) applications.get(l);
				EList resourceHandlers = application4.getResourceHandler();			
				if (!resourceHandlers.isEmpty() && resourceHandlers.get(0) != null) {
					ResourceHandlerType resolver = (ResourceHandlerType) resourceHandlers.get(0);
					if (PARAM_VALUE_RESOURCEHANDLER.equals(resolver.getTextContent())) {
						foundResourceHandler = true;
					} 
				}
			}
			
			for (int l=0;l<applications.size();l++) {
				ApplicationType application5 = (ApplicationType) applications.get(l);
				EList elResolvers = application5.getELResolver();			
				if (!elResolvers.isEmpty() && elResolvers.get(0) != null) {
					ELResolverType resolver = (ELResolverType) elResolvers.get(0);
					if (PARAM_VALUE_ELRESOLVER.equals(resolver.getTextContent())) {
						foundELResolver = true;
					} 
				}
			}
			
			// New entries always go to the first application, even when a flag was set by a
			// different one.
			application = (ApplicationType) applications.get(0);
				
			// add variable resolver
			if(!found){
				// For JSF 2.0 or higher no variable resolver is added, even when none is
				// registered.
				if (!FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
					VariableResolverType variableResolver = fcFactory.createVariableResolverType();		
					variableResolver.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
					application.getVariableResolver().add(variableResolver);
				}
			}
			
			// Example: a JSF 2.0 project whose only application already lists the facelet view
			// handler first gets just the EL resolver and the resource handler added.
			if (FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
				if (!foundELResolver) {
					ELResolverType elResolver = fcFactory.createELResolverType();
					elResolver.setTextContent(PARAM_VALUE_ELRESOLVER);
					application.getELResolver().add(elResolver);
				}
					
				if (!foundResourceHandler) {
					ResourceHandlerType resourceHandler = fcFactory.createResourceHandlerType();
					resourceHandler.setTextContent(PARAM_VALUE_RESOURCEHANDLER);
					application.getResourceHandler().add(resourceHandler);
				}
					
				if (!foundViewHandler) {
					ViewHandlerType viewHandler = fcFactory.createViewHandlerType();
					viewHandler.setTextContent(PARAM_VALUE_VIEWHANDLER);
					application.getViewHandler().add(viewHandler);
				}
			}
			
			// Saved even when nothing was added; the finally block still disposes the edit if
			// saving throws.
			facesConfigEdit.save(monitor);

			
		} finally {
			facesConfigEdit.dispose();
		}
		
		// remove the MyFaces startup listener from web.xml on WAS 8 / Portal 8 and later
		if ((PortalversionUtil.isPortal80Project(comp.getProject()))||(PortalversionUtil.isWAS8Project(comp.getProject()))||(PortalversionUtil.isPortal80WAS85Project(comp.getProject()))||(PortalversionUtil.isWAS85Project(comp.getProject()))||(PortalversionUtil.isPortal9onWAS85Project(comp.getProject()))||(PortalversionUtil.isPortal9Project(comp.getProject()))||(PortalversionUtil.isPortal95onWAS85Project(comp.getProject()))||(PortalversionUtil.isPortal95Project(comp.getProject()))) {
			// The web.xml edit starts only after the faces-config edit has been disposed, and only
			// for the server versions tested in the condition above.
			IVirtualComponent war = ComponentCore.createComponent(comp.getProject());
			WebArtifactEdit webArtifactEdit = WebArtifactEdit.getWebArtifactEditForWrite(war);
			try {
				WebApp webApp = webArtifactEdit.getWebApp();
				EList listeners = webApp.getListeners();
				// Only the first listener with the exact class name is removed, through the
				// iterator, which changes the EMF list in place; the loop stops there.
				for (Iterator itr=listeners.iterator();itr!=null&&itr.hasNext();) {
				   ListenerImpl listener = (ListenerImpl) itr.next();
				   if (listener != null && listener.getListenerClassName().equals("org.apache.myfaces.webapp.StartupServletContextListener")) {
					   itr.remove();
					   break;
				   }
				}
				// web.xml is saved even when no matching listener was found.
				webArtifactEdit.save(null);
			} finally {
				webArtifactEdit.dispose();
			}
		}

	}
	
	/**
	 * True only when each step down to WEB-INF/lib/jsf-portlet.jar exists; a missing project,
	 * component, root folder, lib folder or file yields false.
	 */
	protected boolean hasOldRuntimeJAR(IProject p) {
		if (p == null || !p.exists()) return false;
		IVirtualComponent component = ComponentCore.createComponent(p);
		if (component == null) return false;
		IContainer container = component.getRootFolder().getUnderlyingFolder();
		if (container == null || !container.exists()) return false;
		IFolder webLibFolder = container.getFolder(WebArtifactEdit.WEBLIB);
		if (webLibFolder == null || !webLibFolder.exists()) return false;
		IFile jarFile = webLibFolder.getFile(new Path(OLD_JSF_PORTLET_RUNTIME_JAR_NAME));
		if (jarFile == null || !jarFile.exists()) return false;
		return true;
	}
	
	/**
	 * Resolves a path inside this plugin's bundle to a local file system path, extracting the file
	 * if the bundle is packed; an IOException is logged and null is returned.
	 */
	protected String getRuntimeLocation(final String pluginRelativeFilePath) {
		try {
			return FileLocator.toFileURL(FileLocator.find(FacesPortletPlugin.getDefault().getBundle(), new Path(pluginRelativeFilePath), null)).getPath().toString();
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		
		return null;
	}
}
