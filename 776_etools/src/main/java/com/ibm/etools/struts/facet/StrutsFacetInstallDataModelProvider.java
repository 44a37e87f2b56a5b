/*
 * Supplies defaults, enablement, change notices and validation for the properties of a Struts
 * facet install data model. Defaults build on one another: the project name gives FACET_PROJECT,
 * but only when the master project model accepts that name; FACET_PROJECT gives FACET_COMPONENT,
 * which gives DEFAULT_PACKAGE_PREFIX, which in turn gives RESOURCE_BUNDLE_PACKAGE. propertySet
 * sends DEFAULT_CHG along these links when an upstream value changes. OVERRIDE_DEFAULTS and
 * CREATE_RESOURCE_BUNDLE control which fields are enabled, and ENABLE_CHG is sent when either
 * changes. validate adds checks of its own only after the superclass reports nothing.
 */
package com.ibm.etools.struts.facet;

import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.facet.StrutsVersionMediator;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Data model provider for installing the Struts facet that
 * supplies default property values and supports
 * validation.
 */


public class StrutsFacetInstallDataModelProvider extends FacetInstallDataModelProvider implements IStrutsFacetDataModelProperties {

	
	/**
	 * Lists the four properties that validate checks beyond the superclass; a new array is built
	 * on every call.
	 */
	public static String[] getValidationPropertyNames() {
		return new String[] {
			FACET_VERSION_STR,
			DEFAULT_PACKAGE_PREFIX,
			RESOURCE_BUNDLE_NAME,
			RESOURCE_BUNDLE_PACKAGE,
		};
	}
	@Override
	public Object getDefaultProperty(final String propertyName) {
		// Any property name not matched by these branches is handled by the superclass.
		if(FACET_ID.equals(propertyName)) {
			return "web.struts";
		} else if(OVERRIDE_DEFAULTS.equals(propertyName)) {
			return Boolean.FALSE;
		} else if(DEFAULT_PACKAGE_PREFIX.equals(propertyName)) {
			// The prefix is taken, in order, from the component's project, then from the project
			// named by FACET_PROJECT_NAME, then from the global prefix.
			final IVirtualComponent component = (IVirtualComponent)getProperty(FACET_COMPONENT);
			if(component != null) {
				return Model2ProjectPropertyUtils.getPackagePrefix(component.getProject());
			} else {
				final String projectName = (String)getProperty(FACET_PROJECT_NAME);
				if(projectName != null) {
					return Model2ProjectPropertyUtils.getPackagePrefix(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
				} else {
					return Model2ProjectPropertyUtils.getGlobalPackagePrefix();
				}
			}
		} else if(CREATE_RESOURCE_BUNDLE.equals(propertyName)) {
			return Boolean.TRUE;
		} else if(RESOURCE_BUNDLE_PACKAGE.equals(propertyName)) {
			// Built from the current prefix, so "com.acme" gives "com.acme.resources"; an empty
			// prefix gives "" rather than ".resources".
			final String prefix = getStringProperty(DEFAULT_PACKAGE_PREFIX);
			if(prefix.length() > 0) {
				final StringBuffer sb = new StringBuffer(prefix);
				sb.append('.');
				sb.append("resources");
				return sb.toString();
			} else {
				return ""; //$NON-NLS-1$
			}
		} else if(RESOURCE_BUNDLE_NAME.equals(propertyName)) {
			return "ApplicationResources";
		} else if(PACKAGE_FRAGMENT_ROOT.equals(propertyName)) {
			// Returns null when the project, its Java project or its source folder is missing.
			IProject project = (IProject)getProperty(FACET_PROJECT);
			if (project != null) {
				IJavaProject jProj = JavaCore.create(project);
				if (jProj != null) {
					IFolder srcFolder = Model2Util.getSourceFolder(jProj.getProject());
					if (srcFolder != null) {
						return jProj.getPackageFragmentRoot(srcFolder);
					}
				}
			}
			return null;
		} else if(PSEUDO_INSTALL.equals(propertyName)) {
			return Boolean.FALSE;
		} else if(FACET_PROJECT.equals(propertyName)) {
			// If there is no master model, or it rejects the name, this returns null, which also
			// makes the FACET_COMPONENT and PACKAGE_FRAGMENT_ROOT defaults null.
			IDataModel master = (IDataModel)getProperty("FacetInstallDataModelProvider.MASTER_PROJECT_DM");
			if(master != null) {
				IStatus status = master.validateProperty(FACET_PROJECT_NAME);
				if(status.isOK()) {
					final String projectName = (String)getProperty(FACET_PROJECT_NAME);
					if(projectName != null) {
						return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
					}
				}
			}
			return null;
		} else if(FACET_COMPONENT.equals(propertyName)) {
			final IProject project = (IProject)getProperty(FACET_PROJECT);
			if(project != null) {
				return Model2Util.findComponent(project);
			} else {
				return null;
			}
		}
		return super.getDefaultProperty(propertyName);
	}
	@Override
	@SuppressWarnings("unchecked")
	public Set getPropertyNames() {
		// Adds this provider's properties to the superclass's set so that the model accepts them.
		final Set names = super.getPropertyNames();
		names.add(OVERRIDE_DEFAULTS);
		names.add(DEFAULT_PACKAGE_PREFIX);
		names.add(CREATE_RESOURCE_BUNDLE);
		names.add(RESOURCE_BUNDLE_PACKAGE);
		names.add(RESOURCE_BUNDLE_NAME);
		names.add(PACKAGE_FRAGMENT_ROOT);
		names.add(PSEUDO_INSTALL);
		names.add(FACET_PROJECT);
		names.add(FACET_COMPONENT);
		return names;
	}
	@Override
	public boolean isPropertyEnabled(final String propertyName) {
		// The prefix and the bundle flag are editable only when overrides are on. The bundle
		// package and name also need CREATE_RESOURCE_BUNDLE, so override true with create false
		// disables both.
		if(DEFAULT_PACKAGE_PREFIX.equals(propertyName)) {
			return getBooleanProperty(OVERRIDE_DEFAULTS);
		} else if(CREATE_RESOURCE_BUNDLE.equals(propertyName)) {
			return getBooleanProperty(OVERRIDE_DEFAULTS);
		} else if(RESOURCE_BUNDLE_PACKAGE.equals(propertyName) || RESOURCE_BUNDLE_NAME.equals(propertyName)) {
			return getBooleanProperty(OVERRIDE_DEFAULTS) && getBooleanProperty(CREATE_RESOURCE_BUNDLE);
		}
		return super.isPropertyEnabled(propertyName);
	}
	@Override
	public boolean propertySet(final String propertyName,final Object propertyValue) {
		// These ENABLE_CHG notices match isPropertyEnabled: every field gated by OVERRIDE_DEFAULTS
		// or CREATE_RESOURCE_BUNDLE is refreshed when that flag changes.
		if(OVERRIDE_DEFAULTS.equals(propertyName)) {
			model.notifyPropertyChange(DEFAULT_PACKAGE_PREFIX,IDataModel.ENABLE_CHG);
			model.notifyPropertyChange(CREATE_RESOURCE_BUNDLE,IDataModel.ENABLE_CHG);
			model.notifyPropertyChange(RESOURCE_BUNDLE_PACKAGE,IDataModel.ENABLE_CHG);
			model.notifyPropertyChange(RESOURCE_BUNDLE_NAME,IDataModel.ENABLE_CHG);
		}
		if(CREATE_RESOURCE_BUNDLE.equals(propertyName)) {
			model.notifyPropertyChange(RESOURCE_BUNDLE_PACKAGE,IDataModel.ENABLE_CHG);
			model.notifyPropertyChange(RESOURCE_BUNDLE_NAME,IDataModel.ENABLE_CHG);
		}
		// Each DEFAULT_CHG notice names a property whose default is computed from the one just
		// set. A project change refreshes the component and fragment root, a component change
		// refreshes the prefix, and a name change refreshes the prefix, bundle package and
		// project.
		if (propertyName.equals(FACET_PROJECT)) {
			model.notifyPropertyChange(FACET_COMPONENT,IDataModel.DEFAULT_CHG);
			model.notifyPropertyChange(PACKAGE_FRAGMENT_ROOT, IDataModel.DEFAULT_CHG);
		}
		if (propertyName.equals(FACET_COMPONENT)) {
			model.notifyPropertyChange(DEFAULT_PACKAGE_PREFIX,IDataModel.DEFAULT_CHG);
		}
		if (propertyName.equals(FACET_PROJECT_NAME)) {
			model.notifyPropertyChange(DEFAULT_PACKAGE_PREFIX,IDataModel.DEFAULT_CHG);
			model.notifyPropertyChange(RESOURCE_BUNDLE_PACKAGE,IDataModel.DEFAULT_CHG);
			model.notifyPropertyChange(FACET_PROJECT, IDataModel.DEFAULT_CHG);
		}
		if(DEFAULT_PACKAGE_PREFIX.equals(propertyName)) {
			model.notifyPropertyChange(RESOURCE_BUNDLE_PACKAGE,IDataModel.DEFAULT_CHG);
		}
		if(RESOURCE_BUNDLE_PACKAGE.equals(propertyName)) {
			
		}
		return super.propertySet(propertyName,propertyValue);
	}
	private final IStatus status(final int severity,final String message) {
		// Builds a status with code 0 and no exception attached.
		return new Status(severity,StrutsPlugin.getPluginId(),0,message,null);
	}
	@Override
	public IStatus validate(final String propertyName) {
		// A non-null status from the superclass is returned first, so the checks below run only
		// when the superclass reports nothing.
		IStatus superStatus = super.validate(propertyName);
		if(superStatus != null) {
			return superStatus;
		} else if(FACET_VERSION_STR.equals(propertyName)) {
			// The version check is skipped for a pseudo install; otherwise indexes 1, 2 and 3
			// pass, and any other index is an error naming the version string.
			if(! getBooleanProperty(PSEUDO_INSTALL)) {
				final String version = (String)getProperty(FACET_VERSION_STR);
				final int major = StrutsVersionMediator.getStrutsVersionIntFor(version);
				if((major != 1) && (major != 2) && (major != 3)) {
					return status(IStatus.ERROR,NLS.bind(ResourceHandler.facet_install_error_badVersion,version));
				}
			}
			return null;
		} else if(DEFAULT_PACKAGE_PREFIX.equals(propertyName)) {
			final String pkg = getStringProperty(DEFAULT_PACKAGE_PREFIX);
			return Model2Util.validatePackageName(pkg);
		} else if(RESOURCE_BUNDLE_NAME.equals(propertyName)) {
			final String name = getStringProperty(RESOURCE_BUNDLE_NAME);
			// The name must be non-empty and unqualified: "a.B" fails the dot check before
			// JavaConventions is consulted, while "ApplicationResources" goes on to the Java
			// type-name check.
			if(name.length() == 0) {
				return status(IStatus.ERROR,ResourceHandler.facet_install_error_emptyTypeName);
			} else {
				if(name.indexOf('.') != -1) {
					return status(IStatus.ERROR,ResourceHandler.facet_install_error_qualifiedName);
				} else {
					return JavaConventions.validateJavaTypeName(name);
				}
			}
		} else if(RESOURCE_BUNDLE_PACKAGE.equals(propertyName)) {
			final String pkg = getStringProperty(RESOURCE_BUNDLE_PACKAGE);
			return Model2Util.validatePackageName(pkg);
		}
		// Properties not checked here return null, the same value the superclass result was tested
		// against above.
		return null;
	}
}
