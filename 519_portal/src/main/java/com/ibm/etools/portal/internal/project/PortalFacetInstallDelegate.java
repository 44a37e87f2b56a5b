/*
 * Sets up a project when the portal facet is installed. execute registers PortalConfiguration as
 * the component's meta resource folder, writes the portal version from the install data model into
 * the portal settings and turns off a fixed set of validators. It then adds, depending on the
 * version, a JSP content type builder and theme content type settings (6.0 and later) and a static
 * page topology builder (6.1 and later). For versions below 6.0, updatePortalSettings stores the
 * jst.web facet model in webFacetModel, which addPortalPortletsEAR later reads to create a
 * portlets EAR. Several helpers log their exceptions through the plugin instead of passing them
 * on.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.css.contentproperties.PortalCSSJSPSettingsUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.EARFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.validation.internal.ConfigurationManager;
import org.eclipse.wst.validation.internal.ProjectConfiguration;
import org.eclipse.wst.validation.internal.ValidatorMetaData;

/**
 * Handle the PortalFacetInstall
 *
 *
 */
public class PortalFacetInstallDelegate implements IDelegate, PortalArtifactEditConstants {

	protected static final String WPS_NAME = "wps.war"; //$NON-NLS-1$

	/**
	 * Web facet data model of the project being created. Only updatePortalSettings sets it, and
	 * only for versions below 6.0, so addPortalPortletsEAR needs that call to come first.
	 */
	protected IDataModel webFacetModel = null;
	protected boolean fromUTE = false;

	/**
	 * The monitor may be null, and done is reported in finally even when a step throws. config is
	 * cast to IDataModel. When the version is 6.1 or later both builders are inserted at index 0,
	 * so a build spec [A, B] becomes [content type, A, B] and then [topology, content type, A, B].
	 */
	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {

		if (monitor != null) {
			monitor.beginTask("", 1); //$NON-NLS-1$
		}
		try {
			IDataModel model = (IDataModel) config;  
			IVirtualComponent component = ComponentCore.createComponent(project);

			addPropertiesToComponent(monitor, project, component);
			updatePortalSettings(component, model);
			disableValidators(monitor, project);
			
			if (VersionUtil.isGreaterThanOrEqualTo(ProjectUtil.getPortalVersion(component), "6.0")) { //$NON-NLS-1$
				addPortalContentTypeBuilder(project);

				/* enable content type for styles_*.jsp files as default */
				setDefaultPortalContentTypeSettings(project);
			}

			if (VersionUtil.isGreaterThanOrEqualTo(ProjectUtil.getPortalVersion(component), "6.1")) { //$NON-NLS-1$
				addStaticPagePortalTopologyBuilder(project);
			}

			if (monitor != null) {
				monitor.worked(1);
			}

		} finally {
			if (monitor != null) {
				monitor.done();
			}
		}

	}

	/**
	 * Puts the portal nature id ahead of the existing natures and forces the description update,
	 * so natures [a, b] become [portal nature, a, b]. A CoreException is logged, not rethrown.
	 */
	private void addPortalNature(IProgressMonitor monitor, IProject project) {
		try {
			IProjectDescription description = project.getDescription();

			String[] natures = description.getNatureIds();
			String[] newNatures = new String[natures.length + 1];
			newNatures[0] = "com.ibm.etools.portaledit.portalprojectnature"; //$NON-NLS-1$
			System.arraycopy(natures, 0, newNatures, 1, natures.length);
			description.setNatureIds(newNatures);

			project.setDescription(description, IResource.FORCE, monitor);
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		}

	}

	/**
	 * Creates an EAR project whose name is the web facet project name plus PortletsEAR, so
	 * MyPortal yields MyPortalPortletsEAR. It copies the web model's properties that the EAR model
	 * also defines, runs the creation operation and then disables the XML and EAR validators on
	 * the new project. Any exception is logged.
	 */
	private void addPortalPortletsEAR(IProgressMonitor monitor, IDataModel model) {
		try {
			EARFacetProjectCreationDataModelProvider efcdmp = new EARFacetProjectCreationDataModelProvider();
			IDataModel efcdmpm = DataModelFactory.createDataModel(efcdmp);
			efcdmpm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", webFacetModel.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME") + "PortletsEAR"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Collection c = webFacetModel.getAllProperties();
			Iterator i = c.iterator();
			Object o = null;

			String propertyName = null;
			while (i.hasNext()) {
				o = i.next();
				propertyName = o.toString();

				// The name is skipped so the PortletsEAR name set above is not overwritten with
				// the web project's own name.
				if (!"IFacetDataModelProperties.FACET_PROJECT_NAME".equals(propertyName)) { //$NON-NLS-1$
					if (efcdmpm.isProperty(propertyName)) {
						efcdmpm.setProperty(propertyName, webFacetModel.getProperty(propertyName));
					}
				}
			}
			efcdmpm.getDefaultOperation().execute(monitor, null);
			String[] validatorNames = {"org.eclipse.wst.xml.core.internal.validation.eclipse.Validator", //$NON-NLS-1$
				"org.eclipse.jst.j2ee.internal.validation.UIEarValidator"}; //$NON-NLS-1$
			// Looks up the newly created EAR project by the name given to the creation model.
			IProject project = ProjectUtilities.getProject(efcdmpm.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME")); //$NON-NLS-1$
			disableValidators(project, validatorNames, monitor);
		} catch (Exception e) {
			PortalPlugin.getDefault().log(e);
		}
	}

	/*
	 * Enables the content type settings of the theme's styles*.jsp files
	 * so that they are picked up for builders validation.
	 */
	private void setDefaultPortalContentTypeSettings(IProject project) {
		// getFile only builds a resource handle, so the existence of each of the seven theme style
		// files is not checked here before the handle goes to the settings helper.
		IResource file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles.jsp")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_theme.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_portlet.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_ibm.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_oob.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_help.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);

		file = project.getFile(new Path(project.getFullPath() + "/PortalContent/themes/html/IBM/styles_palette.jspf")); //$NON-NLS-1$
		PortalCSSJSPSettingsUtil.processaddProjectContentTypeSettings(file);
	}

	/**
	 * Adds the builder only when no command with that builder name is present, so repeated
	 * installs do not duplicate it. It is placed at index 0 so that it runs before the project's
	 * other builders.
	 */
	private void addPortalContentTypeBuilder(IProject project) {

		IProjectDescription desc = null;
		try {
			desc = project.getDescription();
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		}
		ICommand[] commands = desc.getBuildSpec();
		boolean found = false;
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals("com.ibm.etools.portal.portalJSPContentTypeBuilder")) //$NON-NLS-1$
			{
				found = true;
				break;
			}
		}
		if (!found) {
			//add builder to project
			ICommand command = desc.newCommand();
			command.setBuilderName("com.ibm.etools.portal.portalJSPContentTypeBuilder"); //$NON-NLS-1$
			ICommand[] newCommands = new ICommand[commands.length + 1];

			// Add it before other builders.
			System.arraycopy(commands, 0, newCommands, 1, commands.length);
			newCommands[0] = command;
			desc.setBuildSpec(newCommands);
			try {
				project.setDescription(desc, null);
			} catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}

		}
	}

	/**
	 * This follows the same pattern as addPortalContentTypeBuilder, but for the static page
	 * topology builder: it is inserted at index 0 only when absent, and a failed description write
	 * is logged.
	 */
	private void addStaticPagePortalTopologyBuilder(IProject project) {

		IProjectDescription desc = null;
		try {
			desc = project.getDescription();
		} catch (CoreException e) {
			PortalPlugin.getDefault().log(e);
		}
		ICommand[] commands = desc.getBuildSpec();
		boolean found = false;
		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals("com.ibm.etools.portal.editor.staticPagePortalTopologyBuilder")) //$NON-NLS-1$
			{
				found = true;
				break;
			}
		}
		if (!found) {
			//add builder to project
			ICommand command = desc.newCommand();
			command.setBuilderName("com.ibm.etools.portal.editor.staticPagePortalTopologyBuilder"); //$NON-NLS-1$
			ICommand[] newCommands = new ICommand[commands.length + 1];

			// Add it before other builders.
			System.arraycopy(commands, 0, newCommands, 1, commands.length);
			newCommands[0] = command;
			desc.setBuildSpec(newCommands);
			try {
				project.setDescription(desc, null);
			} catch (CoreException e) {
				PortalPlugin.getDefault().log(e);
			}

		}
	}

	/**
	 * Replaces the component's meta resource paths with the single folder PortalConfiguration.
	 * Subclasses may override this to register other folders.
	 */
	protected void addPropertiesToComponent(IProgressMonitor monitor, IProject project, IVirtualComponent component) {

		IPath resourcePath = new Path("PortalConfiguration"); //$NON-NLS-1$
		IPath[] resourcePaths = new IPath[1];
		resourcePaths[0] = resourcePath;
		component.setMetaResources(resourcePaths);

	}

	/**
	 * A null model or absent settings leaves everything unchanged. Otherwise the version is stored
	 * and the settings are saved, and release runs in finally so the settings are given back even
	 * if saving throws.
	 */
	private void updatePortalSettings(IVirtualComponent component, IDataModel model) {
		if (model == null) {
			return;
		}
		PortalSettings settings = PortalSettingsManager.getInstance().getPortalSettings(component);
		if (settings != null) {
			try {
				String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$

				// chop blank
				if (portalVersion.indexOf(" ") != -1) //$NON-NLS-1$
				{
					// Keeps only the text before the first blank and writes it back to the model.
					// For example, 6.1 beta becomes 6.1 in both the model and the settings.
					portalVersion = portalVersion.substring(0, portalVersion.indexOf(" ")); //$NON-NLS-1$
					model.setStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION", portalVersion); //$NON-NLS-1$
				}

				settings.setPortalVersion(portalVersion);
				// Below 6.0 the jst.web facet model is taken from the master project model's facet
				// map and kept in webFacetModel. Its project name plus PortletsEAR is then saved
				// as the portlets EAR name.
				if (!VersionUtil.isGreaterThanOrEqualTo(portalVersion, "6.0")) { // portlets EAR //$NON-NLS-1$
					IDataModel masterModel = (IDataModel) model.getProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM"); //$NON-NLS-1$

					IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) masterModel
							.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
					webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
					settings.setPortletsEARProjectName(webFacetModel.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME") + "PortletsEAR"); //$NON-NLS-1$ //$NON-NLS-2$
				}

				PortalSettingsManager.getInstance().savePortalSettings(component, settings);
			} finally {
				settings.release();
			}
		}
	}

	/**
	 * A null or nonexistent project is ignored. Otherwise the listed web services extension, JSP,
	 * JSF, WAR, XML, HTML, XSD, WSDL and DTD validators are removed.
	 */
	protected void disableValidators(IProgressMonitor monitor, IProject project) {
		if (project == null || !project.exists()) {
			return;
		}

		String[] validatorNames =
		{ "com.ibm.ast.ws.ext.validator.WsExtValidator", //$NON-NLS-1$
			"org.eclipse.jst.jsp.core.internal.validation.JSPContentValidator", //$NON-NLS-1$
			"org.eclipse.jst.jsf.validation.internal.JSPSemanticsValidator", //$NON-NLS-1$
			"org.eclipse.jst.j2ee.internal.web.validation.UIWarHelper", //$NON-NLS-1$
			"org.eclipse.wst.xml.core.internal.validation.eclipse.Validator", //$NON-NLS-1$
			"org.eclipse.wst.html.internal.validation.HTMLValidator", //$NON-NLS-1$
			"org.eclipse.wst.xsd.core.internal.validation.eclipse.XSDDelegatingValidator", //$NON-NLS-1$
			"org.eclipse.wst.wsdl.validation.internal.eclipse.WSDLDelegatingValidator", //$NON-NLS-1$
			"org.eclipse.jst.jsp.core.internal.validation.JSPBatchValidator", //$NON-NLS-1$
			"org.eclipse.wst.dtd.core.internal.validation.eclipse.Validator" }; //$NON-NLS-1$

		disableValidators(project, validatorNames, monitor);
	}

	/**
	 * Filters both the manually enabled and the build enabled validator lists, then marks the
	 * project configuration as overriding and stores it. When filtering gives null, that list is
	 * left as it was. An InvocationTargetException is logged.
	 */
	protected void disableValidators(IProject project, String[] validatorNames, IProgressMonitor monitor) {

		try {
			ProjectConfiguration projConf = ConfigurationManager.getManager().getProjectConfiguration(project);
			ValidatorMetaData[] vmds = null;

			//Disable validators
			vmds = filterOutValidators(projConf.getManualEnabledValidators(), validatorNames, monitor);
			if (vmds != null) {
				projConf.setEnabledManualValidators(vmds);
			}
			vmds = filterOutValidators(projConf.getBuildEnabledValidators(), validatorNames, monitor);
			if (vmds != null) {
				projConf.setEnabledBuildValidators(vmds);
			}
			projConf.setDoesProjectOverride(true);
			projConf.store();

		} catch (InvocationTargetException e) {
			PortalPlugin.getDefault().log(e);
		}
	}

	/**
	 * Keeps the entries whose unique name is not listed, in their original order. For example, [X,
	 * JSPContentValidator, Y] with JSPContentValidator listed gives [X, Y]. A null input or an
	 * empty result returns null instead of an empty array.
	 */
	protected ValidatorMetaData[] filterOutValidators(ValidatorMetaData[] vmds, String[] validatorNames, IProgressMonitor monitor) {
		if (vmds == null)
		{
			return null;
		}
		List vmdsList = new ArrayList(vmds.length);
		for (int i = 0; i < vmds.length; i++) {
			ValidatorMetaData vmd = vmds[i];
			boolean isDisabled = false;
			for (int j = 0; j < validatorNames.length; j++) {
				// Names must match exactly by equals on the validator's unique name.
				if (vmd.getValidatorUniqueName().equals(validatorNames[j])) {
					isDisabled = true;
				}
			}
			if (!isDisabled) {
				vmdsList.add(vmd);
			}
		}
		if (!vmdsList.isEmpty()) {
			ValidatorMetaData[] vmdsRes = new ValidatorMetaData[vmdsList.size()];
			System.arraycopy(vmdsList.toArray(), 0, vmdsRes, 0, vmdsRes.length);
			return vmdsRes;
		} else {
			return null;
		}
	}
}
