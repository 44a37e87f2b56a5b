/*
 * Sets up portlet-bridge support when the facet is installed. Unless an older runtime JAR already
 * sits in the web library folder, execute copies the bridge JAR from the plug-in bundle into that
 * folder for projects below JSF 2.0. It then edits faces-config so the application element holds
 * the resolver and handler entries that fit the project's JSF level. hasOldRuntimeJAR gates both
 * the copy and the faces-config edit, and getRuntimeLocation turns the bundled path into a
 * file-system path. updateFacesConfig writes the faces-config model and, for the listed portal and
 * server versions, also removes a startup listener from web.xml.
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

/**
 * Facet delegate whose execute receives the project and facet version; the config argument is not
 * read.
 */
public class FacesPortletFacetOpDelegate implements IDelegate {

	/**
	 * Name of the JAR both inside the bundle's runtime folder and in the project's web library
	 * folder.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar"; //$NON-NLS-1$
	/**
	 * If a JAR with this name is in the web library folder, execute skips both the copy and the
	 * faces-config edit.
	 */
	private static final String OLD_JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portlet.jar"; //$NON-NLS-1$

	/**
	 * Bundle-relative folder; joined with the JAR name it gives runtime/jsf-portletbridge.jar.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/"; //$NON-NLS-1$
	/**
	 * Added only for projects below JSF 2.0.
	 */
	static private final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$

	/**
	 * This and the next two entries are added only for JSF 2.0 or higher projects.
	 */
	private static final String PARAM_VALUE_ELRESOLVER = "com.ibm.faces20.portlet.PortletELResolver"; //$NON-NLS-1$
	private static final String PARAM_VALUE_RESOURCEHANDLER = "com.ibm.faces20.portlet.httpbridge.PortletResourceHandler"; //$NON-NLS-1$
	private static final String PARAM_VALUE_VIEWHANDLER = "com.ibm.faces20.portlet.FaceletPortletViewHandler"; //$NON-NLS-1$
	/**
	 * Builder id that execute registers on every install.
	 */
	private static final String LOCALE_CONFIG_BUILDER = "com.ibm.etools.portlet.jsf.LocaleConfigBuilder";
	private static final String JSF_FACET_ID = "jsr.faces";
	private static final String JSF_10_VERSION = "1.0";

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {

		// Add jar file to be included with runtime.
		IContainer rootFolder = null;
		// Checked before anything is written, so it reflects the project as it was before this
		// install.
		boolean isOldJarPresent = hasOldRuntimeJAR(project);
		if (!isOldJarPresent) {
			IFile targetFile = null;
			String targetFilePath = null;
			String sourceFilePath = null;

			// JSF 2.0 or higher projects get no JAR copy but still get the faces-config edit
			// below.
			if (!FacesBridgeUtil.isJSF20OrHigherProject(project)) {
				// Copy jsf-portletbridge.jar
				sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLET_RUNTIME_JAR_NAME);
				// Path relative to the web content root: the web library folder followed by the
				// JAR name.
				targetFilePath = WebArtifactEdit.WEBLIB.toString() + '/' + JSF_PORTLET_RUNTIME_JAR_NAME;

				InputStream input = null;
				try {
					// getRuntimeLocation returns null when the bundle lookup fails with an
					// IOException; then no stream is opened and input stays null.
					if (sourceFilePath != null) {
						File sourceFile = new File(sourceFilePath);
						input = new FileInputStream(sourceFile);
					}
				} catch (FileNotFoundException e1) {
					FacesPortletPlugin.getLogger().log(e1.toString());
				}

				IVirtualComponent component = ComponentCore.createComponent(project);
				// The target path is resolved against this content root folder.
				rootFolder = component.getRootFolder().getUnderlyingFolder();

				try {
					if (rootFolder != null) {
						targetFile = rootFolder.getFile(new Path(targetFilePath));
						// Writes the bundled JAR's bytes to the target file under the given
						// monitor.
						FileUtil.createFile(targetFile, input, monitor);
					}
				} catch (CoreException e) {
					FacesPortletPlugin.getLogger().log(e.toString());
				}
			}

			try {

				// Runs for every project without the old JAR, whatever its JSF level; an
				// ExecutionException is printed and does not stop the builder step below.
				updateFacesConfig(ComponentCore.createComponent(project), monitor);
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}

		// Outside the old-JAR check, so the builder is added even when the old JAR is present.
		BuilderUtil.addBuilder(project, LOCALE_CONFIG_BUILDER, monitor);

	}

	/**
	 * If the old jar does not exist then false is returned.
	 * 
	 * @return true if the old runtime jar exists in the project's lib folder
	 */
	protected boolean hasOldRuntimeJAR(IProject project) {
		// Each missing link in the chain (project, component, content root, lib folder, JAR file)
		// yields false instead of an error.
		if (project == null || !project.exists())
			return false;
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null)
			return false;
		IContainer rootFolder = component.getRootFolder().getUnderlyingFolder();
		if (rootFolder == null || !rootFolder.exists())
			return false;

		IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
		if (libFolder == null || !libFolder.exists()) {
			return false;
		}
		IFile oldJarFile = libFolder.getFile(new Path(OLD_JSF_PORTLET_RUNTIME_JAR_NAME));
		if (oldJarFile == null || !oldJarFile.exists()) {
			return false;
		}

		return true;
	}

	protected String getRuntimeLocation(String seedPluginJarFile) {

		String seedPluginJarFileLocation = null;
		try {

			// find locates the entry inside the bundle, toFileURL turns it into a file: URL
			// (extracting it from a packed bundle if needed), and getPath gives the local path
			// string.
			seedPluginJarFileLocation = FileLocator.toFileURL(FileLocator.find(FacesPortletPlugin.getDefault().getBundle(), new Path(seedPluginJarFile), null)).getPath().toString();

		} catch (IOException e) {
			// On an IOException the method logs it and returns null.
			FacesPortletPlugin.getLogger().log(e.toString());
		}

		return seedPluginJarFileLocation;
	}

	/**
	 * Opens faces-config for write, adds the missing entries, saves and disposes the model, then
	 * edits web.xml for the listed versions.
	 */
	private void updateFacesConfig(IVirtualComponent comp, IProgressMonitor mon) throws ExecutionException {

		//Get FacesConfigArtifactEdit for write
		FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
		FacesConfigType facesConfig = facesConfigArtifactEdit.getFacesConfig();
		try {
			FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();

			//Add PARAM_VALUE_VARIABLERESOLVER

			boolean found = false;
			boolean viewHandlerFound = false;
			boolean resourceHandlerFound = false;
			boolean elResolverFound = false;

			EList applications = facesConfig.getApplication();

			// With no application element, an empty one is created and all flags stay false, so
			// every entry that applies is added to it.
			if (!applications.isEmpty()) {
				// Each match is an exact string comparison; an entry naming a different class, or
				// with extra whitespace, counts as absent.
				for (int i = 0; i < applications.size(); i++) {
					EList variableResolvers = ((ApplicationType) applications.get(i)).getVariableResolver();
					for (int j = 0; j < variableResolvers.size(); j++) {
						if (variableResolvers.get(j) != null) {
							if (PARAM_VALUE_VARIABLERESOLVER.equals(((VariableResolverType) variableResolvers.get(j)).getTextContent())) {
								found = true;
							}
						}
					}
				}

				for (int i = 0; i < applications.size(); i++) {
					EList viewHandlers = ((ApplicationType) applications.get(i)).getViewHandler();
					for (int j = 0; j < viewHandlers.size(); j++) {
						if (viewHandlers.get(j) != null) {
							if (PARAM_VALUE_VIEWHANDLER.equals(((ViewHandlerType) viewHandlers.get(j)).getTextContent())) {
								viewHandlerFound = true;
							}
						}
					}
				}
				for (int i = 0; i < applications.size(); i++) {
					EList resourceHandlers = ((ApplicationType) applications.get(i)).getResourceHandler();
					for (int j = 0; j < resourceHandlers.size(); j++) {
						if (resourceHandlers.get(j) != null) {
							if (PARAM_VALUE_RESOURCEHANDLER.equals(((ResourceHandlerType) resourceHandlers.get(j)).getTextContent())) {
								resourceHandlerFound = true;
							}
						}
					}
				}
				for (int i = 0; i < applications.size(); i++) {
					EList elResolvers = ((ApplicationType) applications.get(i)).getELResolver();
					for (int j = 0; j < elResolvers.size(); j++) {
						if (elResolvers.get(j) != null) {
							if (PARAM_VALUE_ELRESOLVER.equals(((ELResolverType) elResolvers.get(j)).getTextContent())) {
								elResolverFound = true;
							}
						}
					}
				}
			} else {
				applications.add(facesConfigFactory.createApplicationType());
			}

			// Additions always go to the first application element; a match found only in a later
			// element still sets its flag, so nothing is added.
			ApplicationType application = (ApplicationType) applications.get(0);

			// Example: a JSF 1.2 project with no resolver gets only the variable resolver; a JSF
			// 2.0 project gets the EL resolver, resource handler and view handler instead.
			if (!found && !FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
				VariableResolverType vr = facesConfigFactory.createVariableResolverType();
				vr.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
				application.getVariableResolver().add(vr);
			}

			if (FacesBridgeUtil.isJSF20OrHigherProject(comp.getProject())) {
				//check for ELResolver
				if (!elResolverFound) {
					ELResolverType elr = facesConfigFactory.createELResolverType();
					elr.setTextContent(PARAM_VALUE_ELRESOLVER);
					application.getELResolver().add(elr);
				}
				//check for ResourceHandler	
				if (!resourceHandlerFound) {
					ResourceHandlerType rh = facesConfigFactory.createResourceHandlerType();
					rh.setTextContent(PARAM_VALUE_RESOURCEHANDLER);
					application.getResourceHandler().add(rh);
				}
				//check for ViewHandler
				if (!viewHandlerFound) {
					ViewHandlerType vh = facesConfigFactory.createViewHandlerType();
					vh.setTextContent(PARAM_VALUE_VIEWHANDLER);
					application.getViewHandler().add(vh);
				}
			}
			// Saved only if every addition completed; dispose in finally releases the model even
			// when an addition or the save throws.
			facesConfigArtifactEdit.save(mon);
		} finally {
			facesConfigArtifactEdit.dispose();
		}

		// Remove the MyFaces startup listener from web.xml on newer portal and server versions
		if (PortalversionUtil.isPortal80Project(comp.getProject()) || PortalversionUtil.isWAS8Project(comp.getProject()) || PortalversionUtil.isPortal80WAS85Project(comp.getProject()) || PortalversionUtil.isWAS85Project(comp.getProject()) || PortalversionUtil.isPortal9onWAS85Project(comp.getProject()) || PortalversionUtil.isPortal9Project(comp.getProject()) || PortalversionUtil.isPortal95onWAS85Project(comp.getProject()) || PortalversionUtil.isPortal95Project(comp.getProject())) {
			IVirtualComponent vc = ComponentCore.createComponent(comp.getProject());
			// Write access to the web.xml model; released in the finally below.
			WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(vc);
			try {
				WebApp webApp = webModel.getWebApp();
				EList listeners = webApp.getListeners();
				Iterator itr = listeners.iterator();
				if (itr != null) {
					while (itr.hasNext()) {
						// The cast expects every listener in the list to be a ListenerImpl.
						ListenerImpl listener = (ListenerImpl) itr.next();
						// Only the first listener with this class name is removed; the break ends
						// the scan, so a second copy would remain.
						if (listener != null && listener.getListenerClassName().equals("org.apache.myfaces.webapp.StartupServletContextListener")) {
							itr.remove();
							break;
						}

					}
				}
				// web.xml is saved even when no listener matched; the null monitor means no
				// progress reporting.
				webModel.save(null);
			} finally {
				webModel.dispose();
			}
		}
	}

}
