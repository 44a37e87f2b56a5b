/*
 * Narrows the runtime choices offered for a project's server target to runtimes that match the
 * chosen module type and version and that the project's facets can target. Both lookup methods
 * read the type and version properties from the data model, convert the version through
 * J2EEMigrationHelper.getModuleVersion, ask ServerUtil for matching runtimes and filter them
 * through getValidRuntimesList, which puts the project's primary runtime first. Setting the
 * version property also copies the project's target runtime into the runtime-target property.
 */
package com.ibm.etools.j2ee.migration.internal;

import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.internal.servertarget.J2EEProjectServerTargetDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

/**
 * Overrides the server target page
 * to filter target server based on the valid versions selected
 *
 */
public class J2EEExtendedProjectServerTargetDataModelProvider extends J2EEProjectServerTargetDataModelProvider  {

	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		// Only the runtime-target property gets the version-filtered descriptors; every other
		// property name falls back to the inherited ones.
		if (propertyName.equals("IJ2EEProjectServerTargetDataModelProperties.RUNTIME_TARGET_ID")) {
			return getVersionsSpecificValidServerTargetDescriptors();
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/**
	 * Return the list of valid server targets based on the selected versions
	 * @return
	 */
	private DataModelPropertyDescriptor[] getVersionsSpecificValidServerTargetDescriptors() {
		String j2eeType = getDataModel().getStringProperty("IJ2EEProjectServerTargetDataModelProperties.DD_TYPE_ID");
		String j2eeVersion = getDataModel().getStringProperty("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID");
		j2eeVersion = J2EEMigrationHelper.getModuleVersion(j2eeType, j2eeVersion);
		// The lookup goes ahead when either value is present; only when both are null does this
		// return null instead of an array.
		if ((j2eeType == null) && (j2eeVersion == null))
			return null;
		IRuntime [] runtimes = ServerUtil.getRuntimes(j2eeType, j2eeVersion);
		List runtimesList = getValidRuntimesList(runtimes);
		// Each descriptor pairs a runtime's id with its display name, in the order
		// getValidRuntimesList produced. When no runtime is valid the result is an empty array,
		// not null.
		DataModelPropertyDescriptor[] descriptors = null;
		if(!runtimesList.isEmpty()){
			int serverTargetListSize = runtimesList.size();
			descriptors = new DataModelPropertyDescriptor[serverTargetListSize];
			for (int i = 0; i < runtimesList.size(); i++) {
				IRuntime runtime = (IRuntime)runtimesList.get(i);
				descriptors[i] = new DataModelPropertyDescriptor(runtime.getId(), runtime.getName());	
			}
		}else{
			descriptors = new DataModelPropertyDescriptor[0];
		}
		return descriptors;
	}

	/**
	 * Return the list of valid server targets based on the selected versions
	 * @return
	 */
	public List getVersionsSpecificValidServerTargets() {
		// Unlike the descriptor method, this returns the runtime objects themselves, and it stays
		// null when type and version are both null.
		List runtimesList = null;
		String j2eeType = getDataModel().getStringProperty("IJ2EEProjectServerTargetDataModelProperties.DD_TYPE_ID");
		String j2eeVersion = getDataModel().getStringProperty("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID");
		j2eeVersion = J2EEMigrationHelper.getModuleVersion(j2eeType, j2eeVersion);
		if ((j2eeType != null) || (j2eeVersion != null)){ 
			IRuntime [] runtimes = ServerUtil.getRuntimes(j2eeType, j2eeVersion);
			runtimesList = getValidRuntimesList(runtimes);
		}
		return runtimesList;
	}

	/**
	 * Filters the runtimes to those the project can target, with the primary runtime first
	 */
	private List getValidRuntimesList(IRuntime[] targetedRuntimes) {
		// Returns an empty list when there is no project, or when the faceted project cannot be
		// read; that CoreException is logged, not rethrown.
		IProject project = getProject();
		
		if (project != null) {
			try {
				ArrayList<IRuntime> validServerTargets = new ArrayList<IRuntime>();
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				org.eclipse.wst.common.project.facet.core.runtime.IRuntime primaryFacetedRuntime = facetedProject.getPrimaryRuntime();
				IRuntime primaryServerRuntime = null;
				if (primaryFacetedRuntime != null) {
					primaryServerRuntime = FacetUtil.getRuntime(primaryFacetedRuntime);
				}
				// Runtimes with no facet counterpart, or that the project cannot target, are
				// dropped. The primary runtime is inserted at index 0 and the others are appended:
				// with primary P and input [A, P, B] the list grows as [A], then [P, A], then [P,
				// A, B]. With no primary runtime the input order is kept.
				for (int i = 0; i < targetedRuntimes.length; i++) {
					org.eclipse.wst.common.project.facet.core.runtime.IRuntime target = FacetUtil.getRuntime(targetedRuntimes[i]);
					if (target != null && facetedProject.isTargetable(target)) {
						if (primaryServerRuntime != null && !targetedRuntimes[i].equals(primaryServerRuntime)) {
							//add the non-primary orientation target to the end of the list
							validServerTargets.add(targetedRuntimes[i]);
						}
						else if (primaryServerRuntime != null && targetedRuntimes[i].equals(primaryServerRuntime)) {
							//add the primary orientation target to the head of the list
							validServerTargets.add(0, targetedRuntimes[i]);
						}
						else if (primaryServerRuntime == null) {
							validServerTargets.add(targetedRuntimes[i]);
						}
					}
				}
				
				return validServerTargets;
			} catch (CoreException e) {
				J2EEMigrationPlugin.logError(e);
			}
		}
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Stores the type and version; setting the version also selects the project's target runtime
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		
		
		// Each branch stores the value itself, and super.propertySet still receives the same name
		// and value at the end.
		if (propertyName.equals("IJ2EEProjectServerTargetDataModelProperties.DD_TYPE_ID")) {
			setProperty("IJ2EEProjectServerTargetDataModelProperties.DD_TYPE_ID", propertyValue);
		} else if (propertyName.equals("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID")) {
			setProperty("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID", propertyValue);
			// get the target runtime and set it as the default
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime primary = null;
			IRuntime primaryRuntime = null;
			try {
				// A failure to read the target runtime is logged, and the runtime-target property
				// is then left unchanged.
				primary = J2EEMigrationHelper.getTargetRuntime(getProject());
				if (primary != null) {
					primaryRuntime = FacetUtil.getRuntime(primary);
				}
			} catch (CoreException e) {
				J2EEMigrationPlugin.logError(e);
			}
			if (primaryRuntime != null) {
				// This nested call uses the runtime-target name, which matches neither branch
				// above, so it goes straight to super.propertySet.
				propertySet("IJ2EEProjectServerTargetDataModelProperties.RUNTIME_TARGET_ID", primaryRuntime.getId());
			}
		} 
		return super.propertySet(propertyName, propertyValue);
	}
	
	private String getDefaultVersionID() {
		return "6.0"; //$NON-NLS-1$
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		// When the version property has no value set, the fixed version from getDefaultVersionID
		// is returned.
		if (propertyName.equals("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID")) {
			return getDefaultVersionID();
		} 
		if (propertyName.equals("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID")) {
			return getDefaultVersionID();
		}
		return super.getDefaultProperty(propertyName);
	}
}
