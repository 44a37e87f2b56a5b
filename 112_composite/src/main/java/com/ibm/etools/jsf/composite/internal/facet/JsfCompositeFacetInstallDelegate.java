/*
 * Installs the composite facet into a project. execute copies two runtime jars from the plugin
 * bundle into WEB-INF/lib and generates support folders and classes. It then stores the taglib
 * URI, tag prefix and package prefix from the install data model as component meta properties, and
 * finally edits WEB-INF/faces-config.xml. The faces-config step adds resolver entries suited to
 * the project's JSF level plus a renderer, each naming a class in the util subpackage of the
 * configured package prefix.
 */
package com.ibm.etools.jsf.composite.internal.facet;

import com.ibm.etools.jsf.composite.internal.generator.ProjectConfig;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.composite.internal.util.FileUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentFamilyType;
import org.eclipse.jst.jsf.facesconfig.emf.ELResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererClassType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

public class JsfCompositeFacetInstallDelegate implements IDelegate 
{

    /**
     * The config argument is cast to IDataModel, so the caller must pass the facet install data
     * model.
     */
    public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor) throws CoreException 
    {
    	copyJar(project, "runtime/customcomponent.jar");
    	copyJar(project, "runtime/customcomponent_annotations.jar");
    	createJavaClasses(project, monitor);
    	setupPrefs((IDataModel)config, project);
    	
		// The artifact edit is disposed in finally even when updating or saving throws; the
		// exception still propagates out of execute.
		FacesConfigArtifactEdit edit = null;
		
		try {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml");
			updateFacesConfig(edit, project);
			edit.save(null);
		} finally {
			if (edit != null) {
				edit.dispose();
			}
		}
    }
 
	/**
	 * Resolves jarName inside the plugin bundle, converts it to a local file URL and copies the
	 * file under its own name into WEB-INF/lib, either creating it or replacing its contents.
	 * CoreException and IOException are caught and ignored, so a failed copy does not stop the
	 * install.
	 */
	private void copyJar(IProject project, String jarName) {
    	
    	try {
    		IContainer webInfLibFolder = JsfProjectUtil.getWebInfLibFolder(project);
    		Bundle bundle = Platform.getBundle("com.ibm.etools.jsf.composite");
    		Path path = new Path(jarName);
    		URL jarUrl = FileLocator.find(bundle, path, null);
    		URL fileUrl = FileLocator.toFileURL(jarUrl);
    		String fileName = fileUrl.getPath().toString();
    		File file = new File(fileName);
    		IFile copyFile = webInfLibFolder.getFile(new Path(file.getName()));
			FileInputStream	fis	= new FileInputStream(file);
			
			// The true flag forces the write even when the workspace is out of sync with the file
			// system; replaced contents are not kept in local history.
			if (!copyFile.exists())
				copyFile.create(fis, true, null);
			else
				copyFile.setContents(fis, true, false, null);

			fis.close();
			
			JsfProjectUtil.isJava5Project(project);
		} catch (CoreException e) {
		} catch (IOException e) {
		}
		
	}


	/**
	 * Each property is copied only when the data model holds a value; a null leaves any existing
	 * meta property untouched.
	 */
	private void setupPrefs(IDataModel model, IProject project) {

		IVirtualComponent component = ComponentCore.createComponent(project);
    	String taglibUri = model.getStringProperty(ICompositeProjectDataModelProperties.TAGLIB_URI);
    	String tagPrefix = model.getStringProperty(ICompositeProjectDataModelProperties.TAG_PREFIX);
    	String packagePrefix = model.getStringProperty(ICompositeProjectDataModelProperties.PACKAGE_PREFIX);
    	if (taglibUri != null) {
    		component.setMetaProperty(ICompositeProjectDataModelProperties.TAGLIB_URI, taglibUri);
    	}
    	if (tagPrefix != null) {
    		component.setMetaProperty(ICompositeProjectDataModelProperties.TAG_PREFIX, tagPrefix);
    	}
    	if (packagePrefix != null) {
    		component.setMetaProperty(ICompositeProjectDataModelProperties.PACKAGE_PREFIX, packagePrefix);
    	}

	}


	/**
	 * Reuses the first application element and the first render-kit element, creating each one
	 * when its list is empty. A project with the JSF 1.2 facet gets one EL resolver; otherwise a
	 * variable resolver and a property resolver are added. For prefix "com.example", the EL
	 * resolver text is "com.example.util.CustomComponentELResolver". Each call appends new entries
	 * without looking for existing ones.
	 */
	private void updateFacesConfig(FacesConfigArtifactEdit edit, IProject project) 
	{
		
		EList applications = edit.getFacesConfig().getApplication();
		ApplicationType application = null;
		if (applications.isEmpty())
		{
			application = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(application);
		}
		else
		{
			application = (ApplicationType)applications.get(0);
		}

		// The Java class names below are built from this config's package prefix.
		ProjectConfig config = CompositeUtil.createProjectConfig(project);

		if (JsfProjectUtil.hasJsf12Facet(project)) {
			EList elResolvers = application.getELResolver();
			ELResolverType elResolver = FacesConfigFactory.eINSTANCE.createELResolverType();
			elResolver.setTextContent(config.getPackagePrefix()+"."+"util"+".CustomComponentELResolver");
			elResolvers.add(elResolver);
		}
		else {
			EList varResolvers = application.getVariableResolver();
			VariableResolverType varResolver = FacesConfigFactory.eINSTANCE.createVariableResolverType();
			varResolver.setTextContent(config.getPackagePrefix()+"."+"util"+".CustomComponentVariableResolver");
			varResolvers.add(varResolver);

			EList propResolvers = application.getPropertyResolver();
			PropertyResolverType propResolver = FacesConfigFactory.eINSTANCE.createPropertyResolverType();
			propResolver.setTextContent(config.getPackagePrefix()+"."+"util"+".CustomComponentPropertyResolver");
			propResolvers.add(propResolver);
		}
		
		EList renderKits = edit.getFacesConfig().getRenderKit();
		RenderKitType renderKit = null;
		if (renderKits.isEmpty())
		{
			renderKit = FacesConfigFactory.eINSTANCE.createRenderKitType();
			renderKits.add(renderKit);
		}
		else
		{
			renderKit = (RenderKitType)renderKits.get(0);
		}
	
		EList renderers = renderKit.getRenderer();
		
		// Adds a renderer for the javax.faces.Panel family whose class is CustomComponentRenderer
		// in the util subpackage.
		RendererType render = FacesConfigFactory.eINSTANCE.createRendererType();
		ComponentFamilyType componentFamily = FacesConfigFactory.eINSTANCE.createComponentFamilyType();
		componentFamily.setTextContent("javax.faces.Panel");
		RendererTypeType rendererType = FacesConfigFactory.eINSTANCE.createRendererTypeType(); 
		rendererType.setTextContent("com.ibm.faces.Composite");
		RendererClassType rendererClass = FacesConfigFactory.eINSTANCE.createRendererClassType();
		rendererClass.setTextContent(config.getPackagePrefix()+"."+"util"+".CustomComponentRenderer");
		render.setComponentFamily(componentFamily);
		render.setRendererType(rendererType);
		render.setRendererClass(rendererClass);
		renderers.add(render);
		
	}

	
	/**
	 * Reserves ten units of progress but hands only one each to folder setup and class generation;
	 * done completes the rest.
	 */
	private void createJavaClasses(IProject project, IProgressMonitor monitor) 
	{
		SubMonitor progress	= SubMonitor.convert(monitor, null, 10);
		
		// Set up the folders, then generate the support classes
		ProjectConfig config = CompositeUtil.createProjectConfig(project);
		FileUtil.setupFolders(config, progress.newChild(1));
		FileUtil.createSupportClasses(config, progress.newChild(1));
		
		progress.done();
	}
    
}
