/*
 * Supplies the property names, defaults, valid choices, enablement, side effects and validation
 * for a wizard data model that creates a Facelet page in a portlet project. Most project-dependent
 * answers first scan the nesting models for one that carries the
 * IWebPageCreationDataModelProperties.PROJECT property, then read that project's installed facets
 * or persistent properties. Setting INITIAL_PAGE, TYPE, MOBILE or TABLET fires change
 * notifications for the properties whose enablement or default depends on them, and WEB2_ENABLE is
 * written back to the project. As a listener it watches the page template choice. Choosing the
 * basic Facelet template saves the page's markup, encoding, content type, doctype and XML syntax
 * settings and forces an OS-based encoding, and choosing any other template restores them, so the
 * saved fields are state shared between those two events.
 */
package com.ibm.etools.portlet.facelet.internal.model;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.facelet.internal.nls.PortletFaceletUI;
import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Serves two roles: it is the provider for the facelet properties, and it is a listener whose
 * events carry the page data model. The saved old* page settings live as long as this provider
 * instance.
 */
@SuppressWarnings("unchecked")
public class Portlet20FaceletDataModelProvider extends AbstractDataModelProvider
		implements IDataModelListener, IPortletFaceletDataModelProperties {

	/**
	 * Default superclass for SUPER_CLASS_NAME on projects below JSF 2.0. propertySet also compares
	 * a portlet's configured class against it to decide GENERATE_CUSTOM.
	 */
	private static String DEFAULT_SUPER_CLASS = "com.ibm.faces.portlet.FacesPortlet";//$NON-NLS-1$
	/**
	 * Default superclass used instead when isJSF20OrHigherProject finds a jst.jsf facet at version
	 * 2.0 or above.
	 */
	private static String DEFAULT_SUPERJSF20_CLASS = "com.ibm.faces20.portlet.FacesPortlet";//$NON-NLS-1$
	/**
	 * Extra boolean property registered in getPropertyNames, with a default of false.
	 */
	public static final String FACELET_PROPERTY = "IS_FACELET";//$NON-NLS-1$
	/**
	 * Snapshot of the page settings taken when the Facelet template is chosen. The restore branch
	 * in propertyChanged runs only while oldMarkup is non-null and clears all five fields
	 * afterwards.
	 */
	Object oldMarkup;
	Object oldEncoding;
	Object oldContentType;
	Object oldDocumentType;
	Object oldUseXMLStyleSyntax;

	/**
	 * Property keys are the quoted strings themselves, so every other method here must use exactly
	 * the same spelling to match them.
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IPortletFaceletDataModelProperties.INITIAL_PAGE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.MODE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.TYPE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.WEB2_ENABLE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.ASA_ENABLE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.MOBILE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.IPHONE"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.TABLET"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.GENERATE_CUSTOM"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.CLASS_PREFIX"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.SUPER_CLASS_NAME"); //$NON-NLS-1$
		propertyNames.add("IPortletFaceletDataModelProperties.PACKAGE_PREFIX"); //$NON-NLS-1$
		propertyNames.add(FACELET_PROPERTY);
		return propertyNames;
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {
		// Stays null when no nesting model carries PROJECT. In that case every isXxx check below
		// returns false and the TYPE and PORTLET_ID lists come back empty.
		IProject project = null;
		Collection names = model.getNestingModels();
		Iterator iter = names.iterator();
		while (iter.hasNext()) {
			IDataModel nestingModel = (IDataModel) iter.next();
			if (nestingModel.getAllProperties().contains(
					"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
				project = (IProject) nestingModel.getProperty(
						"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				// First match wins here. Some other lookups in this class have no break, so there
				// the last matching nesting model wins.
				break;
			}
		}
		// The array size depends on the runtime. Example: a project with jsr.portal 7.0 gets five
		// modes (view, edit, help, config, edit_defaults), a jsr.was 6.1 project gets the first
		// three only, and any other project, including a null one, gets four.
		if ("IPortletFaceletDataModelProperties.MODE".equals(propertyName)) { //$NON-NLS-1$
			String[] vals = null;
			String[] desc = null;
			// isWAS61 is tested before the portal versions, so a project with both kinds of facet
			// gets the three-mode list.
			if (isWAS61(project)) {
				vals = new String[3];
				desc = new String[3];
			} else if (isJSRWP61(project) || isJSRWP70(project)
					|| isJSRWP80(project)) {
				vals = new String[5];
				desc = new String[5];
				desc[3] = "config"; //$NON-NLS-1$
				vals[3] = "com.ibm.faces.portlet.page.config";//$NON-NLS-1$
				desc[4] = "edit_defaults"; //$NON-NLS-1$
				vals[4] = "com.ibm.faces.portlet.page.edit_defaults";//$NON-NLS-1$
			} else {
				vals = new String[4];
				desc = new String[4];
				desc[3] = "config"; //$NON-NLS-1$
				vals[3] = "com.ibm.faces.portlet.page.config";//$NON-NLS-1$
			}
			// The three common modes are filled in after the branches because every array built
			// above has at least three slots.
			desc[0] = "view"; //$NON-NLS-1$
			desc[1] = "edit"; //$NON-NLS-1$
			desc[2] = "help"; //$NON-NLS-1$
			vals[0] = "com.ibm.faces.portlet.page.view";//$NON-NLS-1$
			vals[1] = "com.ibm.faces.portlet.page.edit";//$NON-NLS-1$
			vals[2] = "com.ibm.faces.portlet.page.help";//$NON-NLS-1$
			return DataModelPropertyDescriptor.createDescriptors(vals, desc);
		} else if ("IPortletFaceletDataModelProperties.TYPE".equals(propertyName)) { //$NON-NLS-1$
			// Adds one jsf entry for each installed facet version that matches either faces
			// portlet facet. A project with both facets therefore lists the same choice twice.
			List vals = new ArrayList();
			List desc = new ArrayList();
			if (project != null) {
				IVirtualComponent module = ComponentCore
						.createComponent(project);
				try {
					Set installedFacets = ProjectFacetsManager.create(
							module.getProject()).getProjectFacets();
					Iterator iter1 = installedFacets.iterator();
					while (iter1.hasNext()) {
						IProjectFacet facet = ((IProjectFacetVersion) iter1
								.next()).getProjectFacet();
						if (facet
								.equals(ProjectFacetsManager
										.getProjectFacet("ibmportlet.faces")) || //$NON-NLS-1$
								facet.equals(ProjectFacetsManager
										.getProjectFacet("jsr.faces"))) {//$NON-NLS-1$
							vals.add("com.ibm.etools.portal.designtime.portlet.jsf"); //$NON-NLS-1$
							desc.add("Faces Portlet Facelet");//$NON-NLS-1$
						}
					}
				} catch (CoreException e) {
				}
			}
			// If ProjectFacetsManager throws, the exception is swallowed and the lists keep
			// whatever was collected, possibly nothing. The descriptions are then copied into a
			// String[] for createDescriptors.
			String[] descArray = new String[desc.size()];

			for (int i = 0; i < desc.size(); i++) {
				descArray[i] = (String) desc.get(i);
			}
			return DataModelPropertyDescriptor.createDescriptors(
					vals.toArray(), descArray);

		} else if ("IPortletFaceletDataModelProperties.PORTLET_ID".equals(propertyName)) { //$NON-NLS-1$
			// Portlet ids are the map keys and their descriptions are the map values. Listing
			// happens only when the read-only artifact edit can be opened, and it is disposed
			// right after the copy.
			List vals = new ArrayList();
			List desc = new ArrayList();
			if (project != null) {
				IVirtualComponent module = ComponentCore
						.createComponent(project);
				Map map = Portlet20Util.getPortlets(module);
				if (map != null) {
					PortletArtifactEdit portletModel = PortletArtifactEdit
							.getPortletArtifactEditForRead(module);
					if (portletModel != null) {
						Iterator ids = map.keySet().iterator();
						while (ids.hasNext()) {
							String id = (String) ids.next();
							vals.add(id);
							desc.add(map.get(id));
						}
						portletModel.dispose();
					}
				}
			}
			// The order of the ids follows the map's key iteration, which in turn decides which id
			// the PORTLET_ID default picks.
			return DataModelPropertyDescriptor.createDescriptors(vals
					.toArray(new String[vals.size()]), (String[]) desc
					.toArray(new String[vals.size()]));
		} else {
			return super.getValidPropertyDescriptors(propertyName);
		}
	}

	/**
	 * Defaults are computed on demand, so those that read project settings or facets see the
	 * project's state at the time of the call.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (FACELET_PROPERTY.equals(propertyName)) {
			return Boolean.FALSE;
		} else if ("IPortletFaceletDataModelProperties.INITIAL_PAGE".equals(propertyName)) { //$NON-NLS-1$
			return Boolean.FALSE;
		} else if ("IPortletFaceletDataModelProperties.CLASS_PREFIX".equals(propertyName)) { //$NON-NLS-1$
			// Derived from the portlet id currently chosen. When that id is null, the branch falls
			// through to the superclass default at the end.
			String portletId = getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
			if (portletId != null) {
				return NamingConventions.getPortletClassPrefix(portletId);
			}
		} else if ("IPortletFaceletDataModelProperties.SUPER_CLASS_NAME".equals(propertyName)) { //$NON-NLS-1$
			// The project is found by the first match, as in getValidPropertyDescriptors. A null
			// project makes isJSF20OrHigherProject false, so DEFAULT_SUPER_CLASS is returned.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel.getProperty(
							"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
					break;
				}
			}
			if (isJSF20OrHigherProject(project))
				return DEFAULT_SUPERJSF20_CLASS;
			else
				return DEFAULT_SUPER_CLASS;
		} else if ("IPortletFaceletDataModelProperties.PACKAGE_PREFIX".equals(propertyName)) { //$NON-NLS-1$
			// No break here, so if several nesting models carry PROJECT, the last one scanned
			// supplies the name used for the package prefix.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel.getProperty(
							"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			return NamingConventions.getPortletPackagePrefix(project.getName());
		} else if ("IPortletFaceletDataModelProperties.WEB2_ENABLE".equals(propertyName)) { //$NON-NLS-1$
			// Reads the flag that propertySet stores on the project when WEB2_ENABLE changes, so
			// an earlier choice becomes the next default.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel.getProperty(
							"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			String choice1 = null;
			try {
				choice1 = project
						.getPersistentProperty(PortletComponentCreationWizard.WEB2_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			// Boolean.valueOf returns the shared Boolean.TRUE instance, so the identity test holds
			// for any case of "true". Example: "TRUE" gives true, while "yes" or a missing
			// property gives false.
			if (choice1 != null && Boolean.valueOf(choice1) == Boolean.TRUE)
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		} else if ("IPortletFaceletDataModelProperties.GENERATE_CUSTOM".equals(propertyName)) { //$NON-NLS-1$
			// Recomputed after MOBILE or TABLET changes, because propertySet notifies
			// GENERATE_CUSTOM for both. Example: MOBILE false and TABLET true gives true.
			if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE") //$NON-NLS-1$
					|| model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		} else if ("IPortletFaceletDataModelProperties.ASA_ENABLE".equals(propertyName)) { //$NON-NLS-1$
			// Same persistent-flag pattern as WEB2_ENABLE, with the last matching nesting model
			// supplying the project. Nothing in propertySet writes this flag.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel.getProperty(
							"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			String choice = null;
			try {
				choice = project
						.getPersistentProperty(PortletComponentCreationWizard.ASA_ENABLE_SETTING);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if (choice != null && Boolean.valueOf(choice) == Boolean.TRUE)
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		} else if ("IPortletFaceletDataModelProperties.MOBILE".equals(propertyName)) { //$NON-NLS-1$
			// MOBILE and TABLET both start unchecked, which makes the GENERATE_CUSTOM default
			// start as false.
			return false;
		} else if ("IPortletFaceletDataModelProperties.TABLET".equals(propertyName)) { //$NON-NLS-1$
			return false;
		} else if ("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST".equals(propertyName)) { //$NON-NLS-1$
			return new String[0];
		} else if ("IPortletFaceletDataModelProperties.MODE".equals(propertyName)) { //$NON-NLS-1$
			// View is the default mode, and it is the one mode offered for every runtime.
			return "com.ibm.faces.portlet.page.view"; //$NON-NLS-1$
		} else if ("IPortletFaceletDataModelProperties.TYPE".equals(propertyName)) { //$NON-NLS-1$
			// Prefers the jsf type whenever the project offers it. Example: a project with no
			// faces portlet facet yields no descriptors, so the simple type is returned.
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			for (int i = 0; i < descriptors.length; i++) {
				String val = (String) descriptors[i].getPropertyValue();
				if (val.equals("com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
					return "com.ibm.etools.portal.designtime.portlet.jsf"; //$NON-NLS-1$
				}
			}
			return "com.ibm.etools.portal.designtime.portlet.simple"; //$NON-NLS-1$

		} else if ("IPortletFaceletDataModelProperties.PORTLET_ID".equals(propertyName)) { //$NON-NLS-1$
			// Picks the first listed portlet id. When the project has none, this falls through to
			// the superclass default.
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
			if (descriptors != null && descriptors.length > 0) {
				return descriptors[0].getPropertyValue();
			}
		}

		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Finds the descriptor whose value equals the current property value, for display. It rebuilds
	 * the valid list on every call, so each lookup re-reads the project's facets and portlets.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors(propertyName);
		Object val = getProperty(propertyName);
		if (descriptors != null) {
			for (int i = 0; i < descriptors.length; i++) {
				if (descriptors[i].getPropertyValue().equals(val)) {
					return descriptors[i];
				}
			}
		}
		return super.getPropertyDescriptor(propertyName);
	}

	public boolean isPropertyEnabled(String propertyName) {

		// Mode and portlet id can only be chosen when an initial page is requested for a jsf-type
		// portlet. propertySet notifies both when INITIAL_PAGE or TYPE changes so that this answer
		// is refreshed.
		if ("IPortletFaceletDataModelProperties.MODE".equals(propertyName) //$NON-NLS-1$
				|| "IPortletFaceletDataModelProperties.PORTLET_ID".equals(propertyName)) { //$NON-NLS-1$
			if (getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE") //$NON-NLS-1$
					&& getStringProperty("IPortletFaceletDataModelProperties.TYPE").equals( //$NON-NLS-1$
							"com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
				return true;
			}
			return false;
		} else if ("IPortletFaceletDataModelProperties.GENERATE_CUSTOM".equals(propertyName)) { //$NON-NLS-1$
			// GENERATE_CUSTOM is always editable, even though its default follows MOBILE and
			// TABLET.
			return true;
		} else if ("IPortletFaceletDataModelProperties.PORTLET_ID".equals(propertyName)) { //$NON-NLS-1$
			if (getValidPropertyDescriptors("IPortletFaceletDataModelProperties.PORTLET_ID").length > 1) { //$NON-NLS-1$
				return true;
			}
			return false;
		} else if ("IPortletFaceletDataModelProperties.INITIAL_PAGE".equals(propertyName)) { //$NON-NLS-1$
			// Example: type jsf with two portlets enables it, while type simple, or jsf with an
			// empty portlet list, disables it.
			if (getStringProperty("IPortletFaceletDataModelProperties.TYPE").equals( //$NON-NLS-1$
					"com.ibm.etools.portal.designtime.portlet.jsf") && //$NON-NLS-1$
					getValidPropertyDescriptors("IPortletFaceletDataModelProperties.PORTLET_ID").length > 0) { //$NON-NLS-1$
				return true;
			}
			return false;
		} else {
			return super.isPropertyEnabled(propertyName);
		}
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		// MODE and PORTLET_ID enablement depends on INITIAL_PAGE, so listeners are told to
		// re-query them.
		if ("IPortletFaceletDataModelProperties.INITIAL_PAGE".equals(propertyName)) { //$NON-NLS-1$
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.MODE", //$NON-NLS-1$
					3);
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.PORTLET_ID", //$NON-NLS-1$
					3);
		} else if ("IPortletFaceletDataModelProperties.TYPE".equals(propertyName)) { //$NON-NLS-1$
			// Switching away from the jsf type clears INITIAL_PAGE, because isPropertyEnabled only
			// allows it for jsf. The notification is sent in either case.
			if (!getStringProperty("IPortletFaceletDataModelProperties.TYPE").equals( //$NON-NLS-1$
					"com.ibm.etools.portal.designtime.portlet.jsf")) { //$NON-NLS-1$
				model.setBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE", false); //$NON-NLS-1$
			}
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.INITIAL_PAGE", //$NON-NLS-1$
					3);
		}
		if ("IPortletFaceletDataModelProperties.MOBILE".equals(propertyName)) { //$NON-NLS-1$
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.GENERATE_CUSTOM", //$NON-NLS-1$
					2);
		}
		if ("IPortletFaceletDataModelProperties.TABLET".equals(propertyName)) { //$NON-NLS-1$
			model.notifyPropertyChange("IPortletFaceletDataModelProperties.GENERATE_CUSTOM", //$NON-NLS-1$
					2);
		}

		if ("IPortletFaceletDataModelProperties.PACKAGE_PREFIX".equals(propertyName)) { //$NON-NLS-1$
			// PROJECT is read from this model itself here, not from a nesting model. The portlet
			// class name registered for the chosen id decides GENERATE_CUSTOM.
			String id = getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
			IProject project = (IProject) model
					.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
			IVirtualComponent module = ComponentCore.createComponent(project);
			String portletClassName = Portlet20Util.getPortletClassName(module,
					id);
			// A portlet still using the default superclass gets a custom class generated. Both
			// outcomes return directly and skip super.propertySet.
			if (portletClassName.equals(DEFAULT_SUPER_CLASS)) {
				model.setBooleanProperty("IPortletFaceletDataModelProperties.GENERATE_CUSTOM", true); //$NON-NLS-1$
				return true;
			} else {
				model.setBooleanProperty("IPortletFaceletDataModelProperties.GENERATE_CUSTOM", false); //$NON-NLS-1$
				return false;
			}
		} else if ("IPortletFaceletDataModelProperties.SUPER_CLASS_NAME".equals(propertyName) //$NON-NLS-1$
				|| "IPortletFaceletDataModelProperties.CLASS_PREFIX".equals(propertyName)) { //$NON-NLS-1$
			// Both are returned without calling super.propertySet.
			return false;
		} else if ("IPortletFaceletDataModelProperties.WEB2_ENABLE".equals(propertyName)) { //$NON-NLS-1$
			// Stores the new checkbox value as a persistent project property so that the
			// WEB2_ENABLE default reflects it next time. A CoreException is only printed.
			IProject project = null;
			Collection names = model.getNestingModels();
			Iterator iter = names.iterator();
			while (iter.hasNext()) {
				IDataModel nestingModel = (IDataModel) iter.next();
				if (nestingModel.getAllProperties().contains(
						"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
					project = (IProject) nestingModel.getProperty(
							"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
				}
			}
			String newvalue = String
					.valueOf(model.getBooleanProperty("IPortletFaceletDataModelProperties.WEB2_ENABLE")); //$NON-NLS-1$
			try {
				project
						.setPersistentProperty(
								PortletComponentCreationWizard.WEB2_ENABLE_SETTING,
								newvalue);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return super.propertySet(propertyName, propertyValue);
	}

	public IStatus validate(String propertyName) {
		// An empty portlet id is an error only when an initial page is requested. Otherwise it
		// passes to the superclass check.
		if ("IPortletFaceletDataModelProperties.PORTLET_ID".equals(propertyName)) { //$NON-NLS-1$
			String id = getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID"); //$NON-NLS-1$
			if (id == null || id.length() < 1) {
				boolean initialPage = getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE"); //$NON-NLS-1$
				if (initialPage) {
					return WTPCommonPlugin
							.createErrorStatus(PortletFaceletUI.PortletJspDataModelProvider_5);
				}
			}
		} else if ("IPortletFaceletDataModelProperties.TYPE".equals(propertyName)) { //$NON-NLS-1$
			// Choosing the simple type on a project that has a faces portlet facet yields a
			// warning rather than an error, so the wizard can still finish.
			if (getStringProperty("IPortletFaceletDataModelProperties.TYPE").equals( //$NON-NLS-1$
					"com.ibm.etools.portal.designtime.portlet.simple")) { //$NON-NLS-1$
				IProject project = null;
				Collection names = model.getNestingModels();
				Iterator iter = names.iterator();
				while (iter.hasNext()) {
					IDataModel nestingModel = (IDataModel) iter.next();
					if (nestingModel.getAllProperties().contains(
							"IWebPageCreationDataModelProperties.PROJECT")) { //$NON-NLS-1$
						project = (IProject) nestingModel.getProperty(
								"IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
						break;
					}
				}
				IVirtualComponent module = ComponentCore
						.createComponent(project);
				try {
					Set installedFacets = ProjectFacetsManager.create(
							module.getProject()).getProjectFacets();
					Iterator iter1 = installedFacets.iterator();
					while (iter1.hasNext()) {
						IProjectFacet facet = ((IProjectFacetVersion) iter1
								.next()).getProjectFacet();
						if (facet
								.equals(ProjectFacetsManager
										.getProjectFacet("ibmportlet.faces")) || //$NON-NLS-1$
								facet.equals(ProjectFacetsManager
										.getProjectFacet("jsr.faces"))) {//$NON-NLS-1$
							return WTPCommonPlugin
									.createWarningStatus(PortletFaceletUI.PortletJspDataModelProvider_8);
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}
		return super.validate(propertyName);
	}

	/**
	 * A null project, or a CoreException while reading facets, counts as not matching, so callers
	 * never need their own null check.
	 */
	private boolean isWAS61(IProject project) {
		try {
			if (project == null) {
				return false;
			}
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager
					.getProjectFacet("jsr.was") //$NON-NLS-1$
					.getVersion("6.1")); //$NON-NLS-1$
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Either jsr.portal 6.1 or 6.1.7 counts as a match. Both give the five-mode list in
	 * getValidPropertyDescriptors.
	 */
	private boolean isJSRWP61(IProject project) {
		try {
			if (project == null) {
				return false;
			}
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if (fProject.hasProjectFacet(ProjectFacetsManager
					.getProjectFacet("jsr.portal") //$NON-NLS-1$
					.getVersion("6.1")) //$NON-NLS-1$
					|| fProject.hasProjectFacet(ProjectFacetsManager
							.getProjectFacet("jsr.portal") //$NON-NLS-1$
							.getVersion("6.1.7"))) { //$NON-NLS-1$
				return true;
			}
			return false;
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Matches only jsr.portal 7.0. Like the other checks, it returns false on a null project or a
	 * CoreException.
	 */
	private boolean isJSRWP70(IProject project) {
		try {
			if (project == null) {
				return false;
			}
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager
					.getProjectFacet("jsr.portal") //$NON-NLS-1$
					.getVersion("7.0")); //$NON-NLS-1$
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Matches only jsr.portal 8.0, with the same null and exception handling as isJSRWP70.
	 */
	private boolean isJSRWP80(IProject project) {
		try {
			if (project == null) {
				return false;
			}
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager
					.getProjectFacet("jsr.portal") //$NON-NLS-1$
					.getVersion("8.0")); //$NON-NLS-1$
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Requires the version string to equal "2.0" exactly. Example: a jst.jsf 2.2 facet returns
	 * false here but true in isJSF20OrHigherProject.
	 */
	public static boolean isJSF20Project(IProject project) {
		try {
			Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager
					.create(project).getProjectFacets();
			for (IProjectFacetVersion iter : existingFacets) {
				if (iter.getProjectFacet().getId().equals("jst.jsf") //$NON-NLS-1$
						&& iter.getVersionString().equals("2.0")) { //$NON-NLS-1$
					return true;
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Compares version strings as text, not as numbers. Example: "2.2" against "2.0" gives a
	 * positive result, so it returns true, while "1.2" gives a negative one and returns false.
	 * Failures are logged through the plugin logger and treated as false.
	 */
	public static boolean isJSF20OrHigherProject(IProject project) {
		if (project != null) {
			try {
				Set<IProjectFacetVersion> existingFacets = ProjectFacetsManager
						.create(project).getProjectFacets();
				for (IProjectFacetVersion iter : existingFacets) {
					if (iter.getProjectFacet().getId().equals("jst.jsf") //$NON-NLS-1$
							&& iter.getVersionString().compareToIgnoreCase(
									"2.0") >= 0) { //$NON-NLS-1$
						return true;
					}
				}
			} catch (CoreException e) {
				PortletDesignTimePlugin.getLogger().log(e);
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
	 */
	public void propertyChanged(DataModelEvent event) {
		// Only template changes matter. A null template or any other template id falls through to
		// the restore branch below.
		if ("IWebPageDataModelProperties.TEMPLATE".equals(event.getPropertyName())) { //$NON-NLS-1$
			Object value = event.getProperty();
			if (value != null) {
				ITemplateDescriptor template = (ITemplateDescriptor) value;
				if (template
						.getID()
						.equals(
								"com.ibm.etools.portlet.facelet.BasicPortletFaceletTemplate")) { //$NON-NLS-1$
					/*
					 * Save the original page settings, then set the encoding
					 * when the Facelet template is selected
					 */
					oldMarkup = event
							.getDataModel()
							.getProperty(
									"IWebPageDataModelProperties.MARKUP_LANGUAGE"); //$NON-NLS-1$
					oldEncoding = event.getDataModel().getProperty(
							"IWebPageDataModelProperties.ENCODING"); //$NON-NLS-1$
					oldContentType = event.getDataModel().getProperty(
							"IWebPageDataModelProperties.CONTENT_TYPE"); //$NON-NLS-1$
					oldDocumentType = event.getDataModel().getProperty(
							"IWebPageDataModelProperties.DOCTYPE"); //$NON-NLS-1$
					if (event
							.getDataModel()
							.isProperty(
									"IJSPWebPageDataModelProperties.XML_SYNTAX")) { //$NON-NLS-1$
						// XML syntax is saved only when the page model defines that property,
						// which is why the restore branch checks isProperty again.
						oldUseXMLStyleSyntax = event
								.getDataModel()
								.getProperty(
										"IJSPWebPageDataModelProperties.XML_SYNTAX"); //$NON-NLS-1$
					}
					// Platform.getOS reports "win32" on Windows hosts, which get Cp1252. Every
					// other OS gets UTF-8.
					String osName = Platform.getOS();
					if (osName.contains("win32")) { //$NON-NLS-1$
						event
								.getDataModel()
								.setProperty(
										"IWebPageDataModelProperties.ENCODING", //$NON-NLS-1$
										"Cp1252"); //$NON-NLS-1$
					} else {
						event
								.getDataModel()
								.setProperty(
										"IWebPageDataModelProperties.ENCODING", //$NON-NLS-1$
										"UTF-8"); //$NON-NLS-1$

					}
					// Returning here keeps the restore branch from undoing the settings just
					// saved.
					return;
				}
			}
			/*
			 * Restore the original page settings when the Facelet
			 * template is unselected
			 */
			if (oldMarkup != null) {
				// Runs only after a Facelet selection saved settings. Example: choosing the
				// Facelet template and then another template puts the saved markup, encoding,
				// content type and doctype back.
				event.getDataModel().setProperty(
						"IWebPageDataModelProperties.MARKUP_LANGUAGE", oldMarkup); //$NON-NLS-1$
				event.getDataModel().setProperty(
						"IWebPageDataModelProperties.ENCODING", oldEncoding); //$NON-NLS-1$
				event.getDataModel().setProperty(
						"IWebPageDataModelProperties.CONTENT_TYPE", //$NON-NLS-1$
						oldContentType);
				event.getDataModel().setProperty(
						"IWebPageDataModelProperties.DOCTYPE", oldDocumentType); //$NON-NLS-1$
				if (event
						.getDataModel()
						.isProperty("IJSPWebPageDataModelProperties.XML_SYNTAX")) { //$NON-NLS-1$
					event
							.getDataModel()
							.setProperty(
									"IJSPWebPageDataModelProperties.XML_SYNTAX", //$NON-NLS-1$
									oldUseXMLStyleSyntax);
				}

				// Clearing the fields makes later non-Facelet selections skip the restore, until
				// the Facelet template is chosen again.
				oldMarkup = null;
				oldEncoding = null;
				oldContentType = null;
				oldDocumentType = null;
				oldUseXMLStyleSyntax = null;
			}
		}
	}
}
