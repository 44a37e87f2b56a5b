/*
 * Supplies the property names, defaults, enablement and validation for a wizard data model that
 * adds resource serving to a portlet, and hands the finished model to ResourceServingOperation.
 * getValidPropertyDescriptors, getDefaultProperty and isPropertyEnabled read the RSWizardUtil
 * object stored in the model, so that property must be set before they are called. Choosing a
 * portlet id drives the rest: propertySet recomputes the class prefix, super-class and package
 * prefix, and isPropertyEnabled sets generateCustom from the selected portlet's current class. The
 * two static helpers inspect the project's jst.jsf facet to choose between the two Faces
 * super-classes.
 */
package com.ibm.etools.portlet.resource.serving.trigger;

import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.resource.serving.RSWizardUtil;
import com.ibm.etools.portlet.resource.serving.nls.ResourceServingUI;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This is the datamodel for adding resource serving to a portlet
 */
@SuppressWarnings("all")
public class ResourceServingDataModelProvider extends
		AbstractDataModelProvider implements IResourceServingDataModelProperties {

	// This is the default portlet super class
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet";
	/**
	 * Super-class used instead of DEFAULT_SUPER_CLASS when isJSF20OrHigherProject finds a jst.jsf
	 * facet at 2.0 or above; isPropertyEnabled also treats a portlet already declaring either
	 * class as eligible for a custom package prefix.
	 */
	private static String DEFAULT_SUPERJSF20_CLASS = "com.ibm.faces20.portlet.FacesPortlet";

	/*
	 * Return the operation tied to this model (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#
	 * getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// Binds the operation to this same model, so execute reads the values that propertySet and
		// the defaults below left in it.
		return new ResourceServingOperation(model);
	}

	/*
	 * Returns the property names contained in this data model (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Lists the 18 property names the model accepts, including RSWizardUtil, so the helper
		// object itself travels as a property; the initial capacity of 7 is only a sizing hint and
		// the set grows as needed.
		Set ret = new HashSet(7);
		ret.add(IResourceServingDataModelProperties.form);
		ret.add(IResourceServingDataModelProperties.link);
		ret.add(IResourceServingDataModelProperties.propertyParam);
		ret.add(IResourceServingDataModelProperties.actionValue);
		ret.add(IResourceServingDataModelProperties.RSWizardUtil);
		ret.add(IResourceServingDataModelProperties.portlet_id);
		ret.add(IResourceServingDataModelProperties.value);
		ret.add(IResourceServingDataModelProperties.title);
		ret.add(IResourceServingDataModelProperties.resource_id);
		ret.add(IResourceServingDataModelProperties.cache_value);
		ret.add(IResourceServingDataModelProperties.resource_var);
		ret.add(IResourceServingDataModelProperties.isdefaultNamespace);
		ret.add(IResourceServingDataModelProperties.iscustomNamespace);
		ret.add(IResourceServingDataModelProperties.isEdit);
		ret.add(IResourceServingDataModelProperties.generateCustom);
		ret.add(IResourceServingDataModelProperties.classPrefix);
		ret.add(IResourceServingDataModelProperties.superClassName);
		ret.add(IResourceServingDataModelProperties.packagePrefix);
		return ret;
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getValidPropertyDescriptors(java.lang.String)
	 * @param propertyName
	 * @return
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		// The helper is looked up under the RSWizardUtil property name from the interface; it must
		// already be set, since the portlet_id branch dereferences it.
		RSWizardUtil util = (RSWizardUtil) model
				.getProperty(RSWizardUtil);
		if (IResourceServingDataModelProperties.portlet_id.equals(propertyName)) {
			Map<String, String> portletMap = util.getRSPortletEnabler()
					.getPortlets();
			// Parallel arrays: vals holds portlet ids (map keys) and desc the matching display
			// text (map values) at the same index, in the map's key iteration order; an empty map
			// yields empty arrays.
			String[] vals = new String[portletMap.size()];
			String[] desc = new String[portletMap.size()];
			int index = 0;
			for (Iterator<String> ids = portletMap.keySet().iterator(); ids
					.hasNext();) {
				String id = ids.next();
				desc[index] = portletMap.get(id);
				vals[index] = id;
				index++;
			}
			return DataModelPropertyDescriptor.createDescriptors(vals, desc);
		} else
			return super.getValidPropertyDescriptors(propertyName);
	}

	/*
	 * Returns the default value the property specified by propertyName
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		RSWizardUtil util = (RSWizardUtil) model
				.getProperty(RSWizardUtil);

		if (IResourceServingDataModelProperties.portlet_id.equals(propertyName)) {
			// A portlet id already held by the helper wins; otherwise the first key of the
			// enabler's portlet map is used, and with no portlets this falls through to the
			// superclass default.
			if (util.getPortletId() != null)
				return util.getPortletId();
			Map<String, String> portletMap = util.getRSPortletEnabler()
					.getPortlets();
			if (portletMap != null && portletMap.size() >= 1)
				return portletMap.keySet().iterator().next();

		} else if (IResourceServingDataModelProperties.link
				.equals(propertyName)) {
			return Boolean.TRUE;
		} else if (IResourceServingDataModelProperties.classPrefix
				.equals(propertyName)) {
			((RSWizardUtil) model
					.getProperty(IResourceServingDataModelProperties.RSWizardUtil))
					.getModule().getProject();

			// Derives the prefix from the portlet currently selected in portlet_id; if that
			// portlet's info reports no id, the superclass default is returned instead.
			String id = util
					.getRSPortletEnabler()
					.getPortletInfo(
							model.getStringProperty(IResourceServingDataModelProperties.portlet_id))
					.getPortletId();
			if (id != null)
				return NamingConventions.getPortletClassPrefix(id);
		} else if (IResourceServingDataModelProperties.superClassName
				.equals(propertyName)) {
			IProject project = ((RSWizardUtil) model
					.getProperty(IResourceServingDataModelProperties.RSWizardUtil))
					.getModule().getProject();
			// For example, a project with jst.jsf at 2.0 gets the com.ibm.faces20 class, while one
			// at 1.2 or with no JSF facet gets the default class.
			if (isJSF20OrHigherProject(project))
				return DEFAULT_SUPERJSF20_CLASS;
			return DEFAULT_SUPER_CLASS;
		} else if (IResourceServingDataModelProperties.packagePrefix
				.equals(propertyName)) {
			IProject project = ((RSWizardUtil) model
					.getProperty(IResourceServingDataModelProperties.RSWizardUtil))
					.getModule().getProject();
			// The package prefix depends on the project name alone, not on the selected portlet.
			return NamingConventions.getPortletPackagePrefix(project.getName());
		} else if (IResourceServingDataModelProperties.generateCustom
				.equals(propertyName)) {
			// Custom generation starts off; isPropertyEnabled switches it on when the package
			// prefix is checked for a portlet already based on a known Faces portlet class.
			return false;
		}
		return super.getDefaultProperty(propertyName);
	}

	/*
	 * Returns the property description for propertyName (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #getPropertyDescriptor(java.lang.String)
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		if (IResourceServingDataModelProperties.portlet_id.equals(propertyName)) {
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			if (descriptors != null && descriptors.length > 0) {
				// Side effect: reading this descriptor also stores the first portlet's id as the
				// current portlet_id, so the selection defaults to the first entry of the valid
				// list.
				model.setStringProperty(propertyName, descriptors[0]
						.getPropertyValue().toString());
				return descriptors[0];
			}
		}
		return super.getPropertyDescriptor(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #isPropertyEnabled(java.lang.String)
	 */
	public boolean isPropertyEnabled(String propertyName) {
		RSWizardUtil util = (RSWizardUtil) model
				.getProperty(IResourceServingDataModelProperties.RSWizardUtil);

		util.getRSPortletEnabler().getPortletInfo(
				model.getStringProperty(IResourceServingDataModelProperties.portlet_id));

		// Always make the 'generate' button available
		if (IResourceServingDataModelProperties.generateCustom
				.equals(propertyName)) {
			return true;
		}
		// The package prefix field should only be enabled if we have a portlet
		// whose super-class is one of the known RAD portlet classes
		else if (IResourceServingDataModelProperties.packagePrefix
				.equals(propertyName)) {

			// Reads portlet_id through the provider's own accessor, then asks Portlet20Util for
			// the class currently declared for that portlet in the module.
			String id = getStringProperty(IResourceServingDataModelProperties.portlet_id);
			util = (RSWizardUtil) model
					.getProperty(IResourceServingDataModelProperties.RSWizardUtil);
			String portletClassName = Portlet20Util.getPortletClassName(
					util.getModule(), id);
			if (portletClassName.equals(DEFAULT_SUPER_CLASS)
					|| portletClassName.equals(DEFAULT_SUPERJSF20_CLASS)) {

				// The enablement check also writes generateCustom: true when the portlet already
				// uses one of the two known Faces classes, false otherwise, so the checkbox value
				// follows each evaluation of this property.
				model.setBooleanProperty(generateCustom, true);
				return true;
			}

			model.setBooleanProperty(generateCustom, false);
			return false;
		}
		// These few fields will never be enabled - as we always generate the
		// portlet we need
		// Keeping these disabled always will give the user a visual cue of
		// whats going in.
		else if (IResourceServingDataModelProperties.superClassName
				.equals(propertyName)
				|| IResourceServingDataModelProperties.classPrefix
						.equals(propertyName))
			return false;

		return super.isPropertyEnabled(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #propertySet(java.lang.String, java.lang.Object)
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (IResourceServingDataModelProperties.portlet_id.equals(propertyName)) {
			// Reads the id back from the model rather than from propertyValue; the dependent
			// values are recomputed on every portlet change, replacing whatever was in them
			// before.
			String id = model.getStringProperty(
					IResourceServingDataModelProperties.portlet_id);
			String classPrefix = NamingConventions.getPortletClassPrefix(id);

			IProject project = ((RSWizardUtil) model
				.getProperty(IResourceServingDataModelProperties.RSWizardUtil))
					.getModule().getProject();
		
			String pkgPrefix = NamingConventions.getPortletPackagePrefix(project.getName());

			model.setStringProperty(
					IResourceServingDataModelProperties.classPrefix,
					classPrefix);

			// Same JSF-level rule as getDefaultProperty, so the default and the value set here
			// agree.
			if (isJSF20OrHigherProject(project))
				model.setStringProperty(
					IResourceServingDataModelProperties.superClassName,
					DEFAULT_SUPERJSF20_CLASS);
			else
				model.setStringProperty(
						IResourceServingDataModelProperties.superClassName,
						DEFAULT_SUPER_CLASS);
			model.setStringProperty(
					IResourceServingDataModelProperties.packagePrefix,
					pkgPrefix);

			// Check the page to see if the checkbox needs to be enabled
			model.notifyPropertyChange(
					IResourceServingDataModelProperties.generateCustom,
					3);

		}
		// Returns true for every property, including those other than portlet_id that get no extra
		// handling.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider
	 * #validate(java.lang.String)
	 */
	public IStatus validate(String propertyName) {
		IStatus status = null;
		if (IResourceServingDataModelProperties.packagePrefix
				.equals(propertyName)) {
			// Each of the three required text properties must be non-empty; for example an empty
			// or null packagePrefix yields an ERROR status carrying the _UI_No_Prefix message.
			String prefix = model.getStringProperty(propertyName);
			if ((prefix == null || prefix.length() < 1))
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event",
						-1, ResourceServingUI._UI_No_Prefix, null);
		}

		if (IResourceServingDataModelProperties.resource_id
				.equals(propertyName)) {
			String id = model.getStringProperty(propertyName);
			if ((id == null || id.length() < 1))
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event",
						-1, ResourceServingUI._UI_No_ID, null);
		}

		if (IResourceServingDataModelProperties.resource_var
				.equals(propertyName)) {
			String var = model.getStringProperty(propertyName);
			if ((var == null || var.length() < 1))
				return new Status(IStatus.ERROR, "com.ibm.etools.portlet.event",
						-1, ResourceServingUI._UI_No_VAR, null);
		}
		// Still null here: any other property, or a non-empty value, produces no status object.
		return status;
	}

	/**
	 * Matches only a jst.jsf facet whose version string is exactly 2.0; a failure reading the
	 * facets is printed and the answer is false.
	 */
	public static boolean isJSF20Project(IProject project) {
		try {
			org.eclipse.wst.common.project.facet.core.IFacetedProject facetedProject = ProjectFacetsManager
					.create(project);
			Set<IProjectFacetVersion> existingFacets = facetedProject
					.getProjectFacets();
			for (IProjectFacetVersion iter : existingFacets) {
				if (iter.getProjectFacet().getId().equals("jst.jsf")) {
					if (iter.getVersionString().equals("2.0") == true)
						return true;
				}
			}
		} catch (CoreException e) {
			// Exception encountered in retrieving the facets from the project
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isJSF20OrHigherProject(IProject project) {
		if(project != null){
			try{
				org.eclipse.wst.common.project.facet.core.IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				 Set<IProjectFacetVersion> existingFacets = facetedProject.getProjectFacets();
				 for(IProjectFacetVersion iter : existingFacets){
					 if(iter.getProjectFacet().getId().equals("jst.jsf")){
						 // Lexical comparison of version strings: 2.2 compares above 2.0 at its
						 // third character and returns true, while 1.2 compares below at its first
						 // and is passed over.
						 if(iter.getVersionString().compareToIgnoreCase("2.0") >= 0)
							 return true;
					 }
				 }
			}catch(CoreException e){
				// Facet lookup failures are logged through the design-time plugin and the method
				// answers false, as it does for a null project.
				PortletDesignTimePlugin.getLogger().log(e);
			}
		}
		return false;		
	}
}
