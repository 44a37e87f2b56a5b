/*
 * Backs the portal facet install wizard's data model: it declares the portal properties, supplies
 * their defaults and builds the list of selectable portal versions. init fills the version
 * descriptors, the default version and the default runtime target before calling the superclass
 * init. propertySet keeps the portal version and the facet version in step. When the facet version
 * changes, it picks one index into the parallel SERVER_* arrays and pushes the matching web, Java
 * and portal facet levels and the runtime into the master project creation model and its
 * faceted-project working copy.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portal.internal.resource.PortalResourceLocatorImpl;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.ws.ast.st.core.model.IWASRuntime;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

public class PortalFacetInstallDataModelProvider extends FacetInstallDataModelProvider implements IPortalFacetInstallDataModelProperties {

	private Map versionInfoMap = new HashMap();

	/**
	 * Version-type codes; they are stored in versionTypeList and used as indexes into
	 * versionManglers and versionDescriptions.
	 */
	protected static final int RESOURCE_PLUGIN_OPTION = 0;
	protected static final int UTE_OPTION = 1;

	/**
	 * Descriptions shown for a version, indexed by its version type: 0 for resource-plugin
	 * versions, 1 for UTE versions.
	 */
	protected static final String[] versionDescriptions = { Messages.getString("_UI_PortalFacetInstallDataModelProvider_4"), //$NON-NLS-1$
			Messages.getString("_UI_PortalFacetInstallDataModelProvider_5") //$NON-NLS-1$
	};
	/**
	 * MessageFormat patterns that turn a version string, passed as argument {0}, into its label;
	 * the entry is chosen by the version type.
	 */
	protected static final String[] versionManglers = { Messages.getString("_UI_PortalFacetInstallDataModelProvider_1"), //$NON-NLS-1$
			Messages.getString("_UI_PortalFacetInstallDataModelProvider_2"), //$NON-NLS-1$
			Messages.getString("_UI_PortalFacetInstallDataModelProvider_3") //$NON-NLS-1$
	};
	/**
	 * These five arrays are parallel and share one index: index 1, for example, gives target
	 * wps.base.v61, portal level 6.1, web 2.4, jst.java 5.0 and java 1.5.
	 */
	private final String[] SERVER_TARGETS = new String[] { "wps.base.v60", "wps.base.v61", "wps.base.v61.was7" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final String[] SERVER_TARGET_LEVELS = new String[] { "6.0", "6.1", "6.2" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final String[] SERVER_WEB_LEVELS = new String[] { "2.4", "2.4", "2.4" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final String[] SERVER_JSTJAVA_LEVELS = new String[] { "1.4", "5.0", "6.0" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final String[] SERVER_JAVA_LEVELS = new String[] { "1.4", "1.5", "1.6" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Built by init: values are version strings, in "version facet" form for UTE entries, and
	 * labels are the formatted display names.
	 */
	protected DataModelPropertyDescriptor[] portalVersions;
	protected DataModelPropertyDescriptor[] portalVersionDescriptions;
	protected String defaultVersion;
	protected String defaultRuntimeTargetID;
	/**
	 * Version type of each list position, either RESOURCE_PLUGIN_OPTION or UTE_OPTION; propertySet
	 * reads it to pick a replacement version of the same type.
	 */
	protected int[] versionTypeList;

	/**
	 * The literal keys added here must match the strings compared in getDefaultProperty,
	 * getPropertyDescriptor and propertySet, or those properties are not recognised.
	 */
	public Set getPropertyNames() {
		Set retVal = super.getPropertyNames();
		retVal.add("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.EMPTY_PROJECT"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.SKIN_UNIQUE_NAME"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.THEME_UNIQUE_NAME"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.PORTLETS_EAR_PROJECT_NAME"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.PORTAL_VERSION_LBL"); //$NON-NLS-1$
		retVal.add("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION"); //$NON-NLS-1$
		retVal.add("SELECTED_RUNTIME_TARGET_ID"); //$NON-NLS-1$
		retVal.add("SELECTED_FACET"); //$NON-NLS-1$

		return retVal;
	}

	public Object getDefaultProperty(String propertyName) {
		Object retVal = null;
		// Portal-specific defaults are answered here; any other key falls through to the
		// superclass. Context root returns early, while the others return through retVal.
		if ("PortalFacetInstallDataModel.PORTAL_VERSION".equals(propertyName)) //$NON-NLS-1$
			retVal = defaultVersion;
		else if ("PortalFacetInstallDataModel.EMPTY_PROJECT".equals(propertyName)) //$NON-NLS-1$
			retVal = null;
		else if ("IWebFacetInstallDataModelProperties.CONTEXT_ROOT".equals(propertyName)) //$NON-NLS-1$
			return "wps"; //$NON-NLS-1$
		else if ("IJ2EEFacetInstallDataModelProperties.RUNTIME_TARGET_ID".equals(propertyName)) //$NON-NLS-1$
			retVal = defaultRuntimeTargetID;
		else if ("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER".equals(propertyName)) { //$NON-NLS-1$
			retVal = "PortalContent"; //$NON-NLS-1$

		} else if ("PortalFacetInstallDataModel.THEME_UNIQUE_NAME".equals(propertyName)) { //$NON-NLS-1$

			IDataModel model = getDataModel();
			String version = model.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR"); //$NON-NLS-1$
			// Facet versions 6.1 and 6.2 default to the Portal theme; any other version, including
			// a null one, gets the IBM theme.
			if (version != null && (version.startsWith("6.1") || version.startsWith("6.2"))) { //$NON-NLS-1$ //$NON-NLS-2$
				retVal = "ibm.portal.theme.Portal"; //$NON-NLS-1$
			} else {
				retVal = "ibm.portal.theme.IBM"; //$NON-NLS-1$
			}
		} else if ("PortalFacetInstallDataModel.SKIN_UNIQUE_NAME".equals(propertyName)) //$NON-NLS-1$
			retVal = "ibm.portal.skin.IBM"; //$NON-NLS-1$
		else if ("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION".equals(propertyName)) { //$NON-NLS-1$
			// The default description is the description text of the descriptor that matches the
			// currently selected portal version.
			DataModelPropertyDescriptor descriptor = getPropertyDescriptor("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION"); //$NON-NLS-1$
			retVal = descriptor == null ? null : descriptor.getPropertyDescription();
		} else if (IFacetDataModelProperties.FACET_ID.equals(propertyName)) {
			retVal = "web.portal"; //$NON-NLS-1$
		} else {
			retVal = super.getDefaultProperty(propertyName);
		}
		return retVal;
	}

	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
		// Both portal keys look up the descriptor whose value equals the selected PORTAL_VERSION
		// string. With no selection or no match, the superclass answers.
		if ("PortalFacetInstallDataModel.PORTAL_VERSION".equals(propertyName)) { //$NON-NLS-1$
			String selectedVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
			if (selectedVersion != null) {
				DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
				for (int i = 0; i < desc.length; i++) {
					if (desc[i].getPropertyValue().equals(selectedVersion)) {
						return desc[i];
					}
				}
			}
		} else if ("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION".equals(propertyName)) { //$NON-NLS-1$
			String selectedVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
			if (selectedVersion != null) {
				DataModelPropertyDescriptor[] desc = getValidPropertyDescriptors("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION"); //$NON-NLS-1$
				for (int i = 0; i < desc.length; i++) {
					if (desc[i].getPropertyValue().equals(selectedVersion)) {
						return desc[i];
					}
				}
			}

		}
		return super.getPropertyDescriptor(propertyName);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		DataModelPropertyDescriptor[] retVal = null;
		// Both arrays come from init, so the choices are fixed once the model is initialised.
		if ("PortalFacetInstallDataModel.PORTAL_VERSION".equals(propertyName)) //$NON-NLS-1$
			retVal = portalVersions;
		else if ("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION".equals(propertyName)) //$NON-NLS-1$
			retVal = portalVersionDescriptions;
		else
			retVal = super.getValidPropertyDescriptors(propertyName);

		return retVal;
	}

	public boolean propertySet(String propertyName, Object propertyValue) {

		if ("PortalFacetInstallDataModel.PORTAL_VERSION".equals(propertyName)) { //$NON-NLS-1$
			String facetVersion = model.getStringProperty(IFacetDataModelProperties.FACET_VERSION_STR);
			String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
			if (portalVersion.contains(" ")) { //$NON-NLS-1$
				String facet = portalVersion.substring(portalVersion.indexOf(" ") + 1); //$NON-NLS-1$
				if (!facet.equals(facetVersion)) {
					model.setProperty(IFacetDataModelProperties.FACET_VERSION_STR, facet);
				}
			}
			// Tells listeners that the description has changed, since it depends on the portal
			// version just set.
			model.notifyPropertyChange("PortalFacetInstallDataModel.PORTAL_VERSION_DESCRIPTION", 1); //$NON-NLS-1$
		} else if (IFacetDataModelProperties.FACET_VERSION_STR.equals(propertyName)) {
			IDataModel webFacetModel = null;
			String facetVersion = model.getStringProperty(IFacetDataModelProperties.FACET_VERSION_STR);
			int index = 0;
			boolean found = false;
			String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
			String facet = model.getStringProperty("SELECTED_FACET"); //$NON-NLS-1$
			// Splits a combined value into the portal version and its facet, so the archive lookup
			// gets each part separately.
			if (portalVersion.indexOf(" ") != -1) { //$NON-NLS-1$
				facet = portalVersion.substring(portalVersion.indexOf(" ") + 1); //$NON-NLS-1$
				portalVersion = portalVersion.substring(0, portalVersion.indexOf(" ")); //$NON-NLS-1$
			}
			PortalProjectArchiveInfo info = PortalProjectArchiveInfo.getInstance(portalVersion, facet);
			String wasVersion = null;
			if (info != null) {
				String wasHome = info.getWasHome();
				wasVersion = ProjectUtil.getWASVersion(wasHome);
				// An archive whose WAS home reports 7.0 selects index 2 (wps.base.v61.was7, java
				// 1.6). An archive related to facet 6.1 selects index 1.
				if (wasVersion != null && wasVersion.startsWith("7.0")) { //$NON-NLS-1$
					found = true;
					index = 2;
				} else if (info.getRelatedFacet().equals("6.1")) { //$NON-NLS-1$
					found = true;
					index = 1;
				}
			} else if (portalVersion != null && VersionUtil.isSimilar(portalVersion, "6.1.0.1")) { //$NON-NLS-1$
				found = true;
				index = 2;
			} else if (portalVersion != null && VersionUtil.isSimilar(portalVersion, "6.1.0.0")) { //$NON-NLS-1$
				found = true;
				index = 1;
			}
			// Fallback: the first target level that VersionUtil.isCompatible accepts against the
			// facet version; the loop stops at that first match.
			for (int cnt = 0; !found && cnt < SERVER_TARGET_LEVELS.length; cnt++) {
				if (VersionUtil.isCompatible(SERVER_TARGET_LEVELS[cnt], facetVersion)) {
					found = true;
					index = cnt;
				}
			}
			if (found) {
				// The master project creation model holds one data model per facet; the web and
				// Java models receive the levels at the chosen index.
				IDataModel portalFacetCreationModel = (IDataModel) model.getProperty(FacetInstallDataModelProvider.MASTER_PROJECT_DM);
				FacetDataModelMap map = (FacetDataModelMap) portalFacetCreationModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
				webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
				webFacetModel.setProperty(IFacetDataModelProperties.FACET_VERSION_STR, SERVER_WEB_LEVELS[index]);

				IDataModel javaFacetModel = (IDataModel) map.get("jst.java"); //$NON-NLS-1$
				javaFacetModel.setProperty(IFacetDataModelProperties.FACET_VERSION_STR, SERVER_JAVA_LEVELS[index]);

				// The working copy's facet set is rebuilt. The jst.java, java, jst.web and
				// web.portal entries are replaced by the levels at the chosen index, and all other
				// facets are copied unchanged.
				IFacetedProjectWorkingCopy fpwc = (IFacetedProjectWorkingCopy) portalFacetCreationModel.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
				if (fpwc != null) {
					boolean isPortalFacetInstalled = false;
					HashSet facets = new HashSet();
					Set fvs = fpwc.getProjectFacets();
					for (Iterator iterator = fvs.iterator(); iterator.hasNext();) {
						IProjectFacetVersion fv = (IProjectFacetVersion) iterator.next();
						IProjectFacet pf = fv.getProjectFacet();
						if ("jst.java".equals(pf.getId())) { //$NON-NLS-1$
							if (!SERVER_JSTJAVA_LEVELS[index].equals(fv.getVersionString())) {
								fv = pf.getVersion(SERVER_JSTJAVA_LEVELS[index]);
								javaFacetModel.setProperty("IFacetDataModelPropeties.FACET_VERSION", fv); //$NON-NLS-1$
							}
						} else if ("java".equals(pf.getId())) { //$NON-NLS-1$
							if (!SERVER_JAVA_LEVELS[index].equals(fv.getVersionString())) {
								fv = pf.getVersion(SERVER_JAVA_LEVELS[index]);
								javaFacetModel.setProperty("IFacetDataModelPropeties.FACET_VERSION", fv); //$NON-NLS-1$
							}
						} else if ("jst.web".equals(pf.getId())) { //$NON-NLS-1$
							if (!SERVER_WEB_LEVELS[index].equals(fv.getVersionString())) {
								fv = pf.getVersion(SERVER_WEB_LEVELS[index]);
								webFacetModel.setProperty("IFacetDataModelPropeties.FACET_VERSION", fv); //$NON-NLS-1$
							}
						} else if ("web.portal".equals(pf.getId())) { //$NON-NLS-1$
							if (!SERVER_TARGET_LEVELS[index].equals(fv.getVersionString())) {
								fv = pf.getVersion(SERVER_TARGET_LEVELS[index]);
								// The flag is set only when an existing portal facet was replaced;
								// otherwise the target portal level is added after the loop.
								isPortalFacetInstalled = true;
							}
						}
						facets.add(fv);
					}

					if (!isPortalFacetInstalled) {
						IProjectFacet pf = ProjectFacetsManager.getProjectFacet("web.portal"); //$NON-NLS-1$
						IProjectFacetVersion fv = pf.getVersion(SERVER_TARGET_LEVELS[index]);
						facets.add(fv);
					}
					// The runtime for the chosen target is stored only if it is defined, and
					// RuntimeManager returns it.
					if (RuntimeManager.isRuntimeDefined(SERVER_TARGETS[index])) {
						IRuntime runtime = RuntimeManager.getRuntime(SERVER_TARGETS[index]);
						if (runtime != null)
							model.setProperty("SELECTED_RUNTIME_TARGET_ID", runtime); //$NON-NLS-1$
					}

					// The runtime goes onto the creation model only after the new facet set is in
					// the working copy.
					fpwc.setProjectFacets(facets);

					if (RuntimeManager.isRuntimeDefined(SERVER_TARGETS[index])) {
						IRuntime runtime = RuntimeManager.getRuntime(SERVER_TARGETS[index]);
						if (runtime != null)
							portalFacetCreationModel.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, runtime);
					}
				}

			}
			// Re-read, because the portal version may differ from the one at the top of this
			// branch.
			String portal_Version = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"); //$NON-NLS-1$
			if (!VersionUtil.isCompatible(portal_Version, facetVersion)) {
				if (webFacetModel == null) {
					IDataModel portalFacetCreationModel = (IDataModel) model.getProperty(FacetInstallDataModelProvider.MASTER_PROJECT_DM);
					FacetDataModelMap map = (FacetDataModelMap) portalFacetCreationModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
					webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
				}
				// When the portal version no longer fits the facet version, a replacement is
				// picked according to the web facet's runtime. Test-environment WAS runtimes look
				// for UTE versions, and any other runtime looks for resource-plugin versions.
				IRuntime runtime = (IRuntime) webFacetModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
				if (runtime != null) {
					String id = runtime.getProperty("id"); //$NON-NLS-1$
					org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
					RuntimeDelegate delegate = (RuntimeDelegate) realRuntime.getAdapter(RuntimeDelegate.class);
					boolean isUTE = false;
					if (delegate instanceof IWASRuntime) {
						if (((IWASRuntime) delegate).isTestEnvironment())
							isUTE = true;
					}
					int versionType = -1;
					if (isUTE)
						versionType = UTE_OPTION;
					else
						versionType = RESOURCE_PLUGIN_OPTION;
					String newPortalVersion = null;
					found = false;
					// Takes the first listed version of the matching type that is compatible with
					// the facet version. Setting it runs the PORTAL_VERSION branch again.
					for (int cnt = 0; !found && cnt < versionTypeList.length; cnt++) {
						newPortalVersion = portalVersions[cnt].getPropertyValue().toString();
						if (versionTypeList[cnt] == versionType && VersionUtil.isCompatible(newPortalVersion, facetVersion)) {
							model.setProperty("PortalFacetInstallDataModel.PORTAL_VERSION", newPortalVersion); //$NON-NLS-1$
							found = true;
						}
					}
				}

			}
		}
		// The superclass is consulted in every case, and its answer is the return value.
		return super.propertySet(propertyName, propertyValue);

	}

	/**
	 * Gathers plain portal versions from the resource locator, plus UTE versions in "version
	 * facet" form and their related facets.
	 */
	public void init() {
		String[] versions = PortalResourceLocatorImpl.getInstance().getPortalVersions();
		String[] uteVersions = PortalResourceLocatorImpl.getInstance().getPortalUTEVersionsWithFacet();
		String[] uteVersionFacet = PortalResourceLocatorImpl.getInstance().getPortalUTERelatedFacets();
		String[] versionsList;
		String[] versionsMangledList;
		Set allVersions;
		int counter = 0;
		Set combinedVersions;
		HashSet uteVersionList;

		String[] tempVersionList = null;

		// UTE branch. uteVersionList is a snapshot of the UTE entries taken before the plain
		// versions are merged in, so membership later marks an entry as UTE.
		if (uteVersions.length > 0) {
			allVersions = new HashSet();
			List allVersionsFacets = Arrays.asList(uteVersionFacet);
			List allVersions2 = Arrays.asList(uteVersions);
			String[] currentVersion = new String[1];
			combinedVersions = new HashSet();
			combinedVersions.addAll(allVersions2);
			uteVersionList = (HashSet) ((HashSet) combinedVersions).clone();
			allVersions2 = Arrays.asList(versions);
			combinedVersions.addAll(allVersions2);

			versionsList = new String[combinedVersions.size()];
			versionsList = (String[]) combinedVersions.toArray(versionsList);

			Arrays.sort(versionsList);

			String reworkedString = null;
			String facetPart = null;
			int index = -1;
			for (int i = 0; i < versionsList.length; i++) {
				if (versionsList[i].indexOf(" ") != -1) { //$NON-NLS-1$
					reworkedString = versionsList[i].substring(0, versionsList[i].indexOf(" ")); //$NON-NLS-1$
					facetPart = versionsList[i].substring(versionsList[i].indexOf(" ") + 1); //$NON-NLS-1$
					if (reworkedString.equals("6.1.0.0") && facetPart.equals("6.1")) { //$NON-NLS-1$ //$NON-NLS-2$
						index = allVersionsFacets.indexOf("6.1"); //$NON-NLS-1$
					} else if (VersionUtil.isSimilar(reworkedString,"6.1.0.1") && facetPart.equals("6.2")) { //$NON-NLS-1$ //$NON-NLS-2$
						index = allVersionsFacets.indexOf("6.2"); //$NON-NLS-1$
					} else if (reworkedString.equals("6.0.0.0") && facetPart.equals("6.0")) { //$NON-NLS-1$ //$NON-NLS-2$
						index = allVersionsFacets.indexOf("6.0"); //$NON-NLS-1$
					}
					if (index != -1 && combinedVersions.contains(reworkedString))
						combinedVersions.remove(reworkedString);
				}

			}

			versionsList = new String[combinedVersions.size()];
			versionsList = (String[]) combinedVersions.toArray(versionsList);
			Arrays.sort(versionsList);
			// The copy keeps the full "version facet" strings as descriptor values, while
			// versionsList is stripped to bare versions for display.
			tempVersionList = (String[]) versionsList.clone();

			versionTypeList = new int[versionsList.length];
			versionsMangledList = new String[versionsList.length];
			for (int cnt = 0; cnt < versionsList.length; cnt++) {

				// UTE entries lose their facet part and use manglers entry 1; all others use entry
				// 0.
				if (uteVersionList.contains(versionsList[cnt])) {
					versionTypeList[cnt] = UTE_OPTION;
					String rewworkedVersion = versionsList[cnt].substring(0, versionsList[cnt].indexOf(" ")); //$NON-NLS-1$
					versionsList[cnt] = rewworkedVersion;
				} else
					versionTypeList[cnt] = RESOURCE_PLUGIN_OPTION;
				currentVersion[0] = versionsList[cnt];
				versionsMangledList[cnt] = versionsMangledList[cnt] = MessageFormat.format(versionManglers[versionTypeList[cnt]], (Object[]) currentVersion);
			}
		} else {
			// No UTE versions: every entry is a resource-plugin version and is labelled with the
			// first pattern.
			versionsList = versions;
			versionTypeList = new int[versionsList.length];
			versionsMangledList = new String[versionsList.length];
			Arrays.fill(versionTypeList, RESOURCE_PLUGIN_OPTION);

			String[] currentVersion = new String[1];
			for (int cnt = 0; cnt < versionsList.length; cnt++) {
				currentVersion[0] = versionsList[cnt];
				versionsMangledList[cnt] = MessageFormat.format(versionManglers[0], (Object[]) currentVersion);
			}
		}

		Arrays.sort(versionsList);
		Arrays.sort(versionsMangledList);

		Map versionCountMap = new HashMap();
		portalVersions = new DataModelPropertyDescriptor[versionsList.length];
		portalVersionDescriptions = new DataModelPropertyDescriptor[versionsList.length];
		for (int cnt = 0; cnt < versionsList.length; cnt++) {
			if (tempVersionList != null) {
				Integer count = (Integer) versionCountMap.get(versionsList[cnt]);

				if (count != null) {
					counter = ((Integer) count).intValue();
				} else
					counter = 0;
				if (counter >= 1) {
					versionsMangledList[cnt] += "(" + (counter + 1) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				// Only entries with a facet part add to the count, so the first such entry raises
				// the count from 0 to 1.
				if (tempVersionList[cnt].indexOf(" ") != -1) //$NON-NLS-1$
					versionCountMap.put(versionsList[cnt], new Integer(counter + 1));

				// In the UTE case, the descriptor value is the full "version facet" string that
				// propertySet splits at the space.
				portalVersions[cnt] = new DataModelPropertyDescriptor(tempVersionList[cnt], versionsMangledList[cnt]);
				portalVersionDescriptions[cnt] = new DataModelPropertyDescriptor(tempVersionList[cnt], versionDescriptions[versionTypeList[cnt]]);

			} else {
				portalVersions[cnt] = new DataModelPropertyDescriptor(versionsList[cnt], versionsMangledList[cnt]);
				portalVersionDescriptions[cnt] = new DataModelPropertyDescriptor(versionsList[cnt], versionDescriptions[versionTypeList[cnt]]);
			}
		}
		// The default is the last entry in sorted order. In the UTE case it is the full string
		// from tempVersionList and may therefore carry a facet part.
		if (versionsList.length > 0) {
			if (tempVersionList != null)
				defaultVersion = tempVersionList[versionsList.length - 1];
			else
				defaultVersion = versionsList[versionsList.length - 1];
			PortalPlugin.setDefaultPortalVersion(defaultVersion);
			// The loop does not stop at a match, so the last compatible target in SERVER_TARGETS
			// becomes the default runtime target.
			for (int cnt = 0; cnt < SERVER_TARGET_LEVELS.length; cnt++) {
				if (VersionUtil.isCompatible(SERVER_TARGET_LEVELS[cnt], defaultVersion)) {
					defaultRuntimeTargetID = SERVER_TARGETS[cnt];
				}
			}
		}
		// Runs after every version field is filled, so defaults and descriptors requested from
		// then on see them.
		super.init();
	}

}
