/*
 * Migrates a project's old JSF feature ids to component meta properties and facets. migrate scans
 * the project's feature ids and picks one version for each of the five feature families. It writes
 * a meta property for each family that was found and not already present. It then installs the
 * JSTL, jsf.base 7.0 and jsf.ibm 7.0 facets when they are absent, in a single modify call. Finally
 * it queues the project on the shared JsfMigrationJob for further checks.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.webtools.features.migration.IMigrationOperation;
import com.ibm.etools.webtools.features.migration.util.FeaturesMigrationUtil;
import com.ibm.etools.webtools.webproject.features.taglibs.internal.util.JSTLFacetUtil;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JsfFeatureMigrationOperation implements IMigrationOperation {
	
	private static final String OLD_JSF_BASE = "jsf.base";
	private static final String OLD_JSF_RI = "jsf.ri";
	private static final String OLD_JSF_EXTENDED = "jsf.extended";
	private static final String OLD_JSF_RTE = "rte.base";
	private static final String OLD_JSF_ODC = "feature.odc.base";
	
	private static final String NEW_JSF_BASE = "jsf.base";
	private static final String NEW_JSF_RI = "jsf.ri";
	private static final String NEW_JSF_EXTENDED = "jsf.extended";
	private static final String NEW_JSF_RTE = "jsf.rte";
	private static final String NEW_JSF_ODC = "jsf.odc";
	
	public void migrate(IProject project)
	{
		String[] allIds = FeaturesMigrationUtil.getProjectFeatures(project);
		// "-1" marks a family with no matching id. A family still at "-1" after the loop gets no
		// meta property.
		String versionBase = "-1";
		String versionRi = "-1";
		String versionExtended = "-1";
		String versionRte = "-1";
		String versionOdc = "-1";
		for (int i = 0; i < allIds.length; i++)
		{
			String id = allIds[i];
			if (id.startsWith(OLD_JSF_BASE))
			{
				String newVersionBase = extractVersion(OLD_JSF_BASE, id);
				// A candidate replaces the current value when compareVersions returns a positive
				// result. This leaves one version per family when several ids match.
				if (WizardUtil.compareVersions(versionBase, newVersionBase) > 0)
					versionBase = newVersionBase;
			} else if (id.startsWith(OLD_JSF_RI))
			{
				String newVersionRi = extractVersion(OLD_JSF_RI, id);
				if (WizardUtil.compareVersions(versionRi, newVersionRi) > 0)
					versionRi = newVersionRi;
			} else if (id.startsWith(OLD_JSF_EXTENDED))
			{
				String newVersionExtended = extractVersion(OLD_JSF_EXTENDED, id);
				if (WizardUtil.compareVersions(versionExtended, newVersionExtended) > 0)
					versionExtended = newVersionExtended;
			} else if (id.startsWith(OLD_JSF_RTE))
			{
				String newVersionRte = extractVersion(OLD_JSF_RTE, id);
				if (WizardUtil.compareVersions(versionRte, newVersionRte) > 0)
					versionRte = newVersionRte;
			} else if (id.startsWith(OLD_JSF_ODC))
			{
				String versionString = extractVersion(OLD_JSF_ODC, id);
				// Only the first half of the extracted string is kept. For example, "1.21.2"
				// (length 6) becomes "1.2".
				String newVersionOdc = versionString.substring(0, versionString.length()/2);
				if (WizardUtil.compareVersions(versionOdc, newVersionOdc) > 0)
					versionOdc = newVersionOdc;
			}
		}
			 
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		Properties metaProps = component.getMetaProperties();
		
		// A property is written only when its family matched and the key is not already set.
		// Running migrate again therefore never overwrites an existing value.
		if (!(versionBase.equals("-1")) && !metaProps.containsKey(NEW_JSF_BASE))  
			component.setMetaProperty(NEW_JSF_BASE, versionBase);
		if (!(versionRi.equals("-1")) && !metaProps.containsKey(NEW_JSF_RI))
			component.setMetaProperty(NEW_JSF_RI, versionRi);
		if (!(versionExtended.equals("-1")) && !metaProps.containsKey(NEW_JSF_EXTENDED))
			component.setMetaProperty(NEW_JSF_EXTENDED, versionExtended);
		if (!(versionRte.equals("-1")) && !metaProps.containsKey(NEW_JSF_RTE))
			component.setMetaProperty(NEW_JSF_RTE, versionRte);
		if (!(versionOdc.equals("-1")) && !metaProps.containsKey(NEW_JSF_ODC))
			component.setMetaProperty(NEW_JSF_ODC, versionOdc);

		// now install the required facets if they are missing
		try
		{
			IProgressMonitor monitor = new NullProgressMonitor();
			// Actions are gathered first so that all facet installs happen in one modify call.
			Set actions = new HashSet();
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			// check for JSTL
			IProjectFacet jstlFacet = ProjectFacetsManager.getProjectFacet("web.jstl");
			// If the default JSTL version has no facet version, JSTL is skipped.
			IProjectFacetVersion jstlFacetVersion = jstlFacet.getVersion(JSTLFacetUtil.getDefaultJSTLVersion(project));
			// add JSTL facet if not present
			if ((null != jstlFacetVersion) && !facetedProject.hasProjectFacet(jstlFacet))
				actions.add(new Action(Action.Type.INSTALL, jstlFacetVersion, null));

			IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jsf.base");
			IProjectFacetVersion facetVersion = facet.getVersion("7.0");
			// The check is for this exact version, so a project that has another jsf.base version
			// still gets an install action for 7.0.
			boolean hasFacet = facetedProject.hasProjectFacet(facetVersion);
			if (!hasFacet)
				actions.add(new Action(Action.Type.INSTALL, facetVersion, null));

			// add IBM extension, if not present
			facet = ProjectFacetsManager.getProjectFacet("jsf.ibm");
			facetVersion = facet.getVersion("7.0");
			hasFacet = facetedProject.hasProjectFacet(facetVersion);
			if (!hasFacet)
				actions.add(new Action(Action.Type.INSTALL, facetVersion, null));
			// modify runs only when at least one install is pending. A CoreException from any step
			// skips the remaining facet work.
			if (0 < actions.size())
				facetedProject.modify(actions, monitor);
		} catch (CoreException ce)
		{
			// ignore
		}
		// The project is queued whether or not the facet changes succeeded.
		JsfMigrationJob.getSingletonJob().addProject(project);
	}
	
	/**
	 * Maps an old id to a version string. For family "jsf.ri": "jsf.ri" gives "5.1.2",
	 * "jsf.ri.v600" gives "6.0.0", and "jsf.ri.v600_6.1" gives "6.1", because one separator
	 * character after the v600 id is skipped. Any other id gives "0.0".
	 */
	private String extractVersion(String oldFeatureId, String id)
	{
		if (id.equals(oldFeatureId)) return "5.1.2";
		String v6FeatureId = oldFeatureId + ".v600";
		if (id.startsWith(v6FeatureId))
		{
			if(id.equals(v6FeatureId)) return "6.0.0";
			return id.substring(v6FeatureId.length()+1);
		}
		return "0.0";
		
	}

}
