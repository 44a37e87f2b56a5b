/*
 * Checks, without changing the project, whether its migration from JSF features to facets is
 * complete. doValidate first confirms the project is JSF, either by nature or through
 * JsfProjectUtil. It then repeats the migration's version scan with its own extractVersion and
 * compareVersions, and reports an error for each old feature family found whose meta property is
 * missing. Finally it reports on two facets at version 7.0: a missing jsf.base is an error, while
 * a missing jsf.ibm is only information.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.features.migration.util.FeaturesMigrationUtil;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class JsfMigrationValidator extends AbstractMigrationValidator {
	private final static String OLD_JSF_BASE = "jsf.base"; //$NON-NLS-1$
	private final static String OLD_JSF_RI   = "jsf.ri"; //$NON-NLS-1$
	private final static String OLD_JSF_EXTENDED = "jsf.extended"; //$NON-NLS-1$
	private final static String OLD_JSF_RTE  = "rte.base"; //$NON-NLS-1$
	private final static String OLD_JSF_ODC  = "feature.odc.base"; //$NON-NLS-1$
	private final static String NEW_JSF_BASE = "jsf.base"; //$NON-NLS-1$
	private final static String NEW_JSF_RI   = "jsf.ri"; //$NON-NLS-1$
	private final static String NEW_JSF_EXTENDED = "jsf.extended"; //$NON-NLS-1$
	private final static String NEW_JSF_RTE  = "jsf.rte"; //$NON-NLS-1$
	private final static String NEW_JSF_ODC  = "jsf.odc"; //$NON-NLS-1$
	
	protected void doValidate(IProject project, IProgressMonitor monitor) {
		
		// A CoreException from any step ends validation silently, and checks not yet reached are
		// skipped.
		try {
			boolean isJsf = project.hasNature("com.ibm.etools.jsf.JSFNature"); //$NON-NLS-1$
			if (! isJsf) {
				isJsf = JsfProjectUtil.isJsfProject(project);
			}
			if (!isJsf) {
				reportInformation(Messages.JsfMigrationValidator_not_JSF);
				return;
			}
			// The condition for each error below mirrors the one under which migrate writes that
			// property: a family was found and its key is absent.
			String[] allIds = FeaturesMigrationUtil.getProjectFeatures(project);
			String versionBase = "-1"; //$NON-NLS-1$
			String versionRi   = "-1"; //$NON-NLS-1$
			String versionExtended = "-1"; //$NON-NLS-1$
			String versionRte  = "-1"; //$NON-NLS-1$
			String versionOdc  = "-1"; //$NON-NLS-1$
			
			for (int i = 0; i < allIds.length; i++) {
				String id = allIds[i];
				if (id.startsWith(OLD_JSF_BASE)) {
					String newVersionBase = extractVersion( OLD_JSF_BASE, id );
					// compareVersions(held, candidate) is positive when the candidate is higher,
					// so the higher version is kept; starting from "-1", a candidate "6.0.0" gives
					// 6 - (-1) = 7 and replaces it.
					if (compareVersions(versionBase, newVersionBase) > 0) {
						versionBase = newVersionBase;
					}
				} else if (id.startsWith(OLD_JSF_RI)) {
					String newVersionRi = extractVersion( OLD_JSF_RI, id );
					if (compareVersions(versionRi, newVersionRi) > 0) {
						versionRi = newVersionRi;
					}
				} else if (id.startsWith(OLD_JSF_EXTENDED)) {
					String newVersionExtended = extractVersion( OLD_JSF_EXTENDED, id );
					if (compareVersions(versionExtended, newVersionExtended) > 0) {
						versionExtended = newVersionExtended;
					}
				} else if (id.startsWith(OLD_JSF_RTE)) {
					String newVersionRte  = extractVersion( OLD_JSF_RTE, id );
					if (compareVersions(versionRte, newVersionRte) > 0) {
						versionRte = newVersionRte;
					}
				} else if (id.startsWith(OLD_JSF_ODC)) {
					String versionString = extractVersion( OLD_JSF_ODC, id );
					String newVersionOdc = versionString.substring( 0, versionString.length() / 2);
					if (compareVersions(versionOdc, newVersionOdc) > 0) {
						versionOdc = newVersionOdc;
					}
				}
			}
			
			IVirtualComponent component = ComponentCore.createComponent(project);
			Properties metaProps = component.getMetaProperties();
			if (! versionBase.equals("-1") && ! metaProps.containsKey(NEW_JSF_BASE)) { //$NON-NLS-1$
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_missing_metadata, NEW_JSF_BASE));
			}
			if (! versionRi.equals("-1") && ! metaProps.containsKey(NEW_JSF_RI)) { //$NON-NLS-1$
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_missing_metadata, NEW_JSF_RI));
			}
			if (! versionExtended.equals("-1") && ! metaProps.containsKey(NEW_JSF_EXTENDED)) { //$NON-NLS-1$
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_missing_metadata, NEW_JSF_EXTENDED));
			}
			if (! versionRte.equals("-1") && ! metaProps.containsKey(NEW_JSF_RTE)) { //$NON-NLS-1$
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_missing_metadata, NEW_JSF_RTE));
			}
			if (! versionOdc.equals("-1") && ! metaProps.containsKey(NEW_JSF_ODC)) { //$NON-NLS-1$
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_missing_metadata, NEW_JSF_ODC));
			}
			

			// Both facet checks ask for version 7.0 specifically, so a project with another
			// version of the facet is reported as not having it.
			IFacetedProject facetedProject = ProjectFacetsManager.create(project); 
			
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jsf.base");  //$NON-NLS-1$
			IProjectFacetVersion facetVersion = facet.getVersion("7.0");   //$NON-NLS-1$
			
			if (!facetedProject.hasProjectFacet(facetVersion) ) {
				reportError(MessageFormat.format(Messages.JsfMigrationValidator_facet_not_installed, "Faces (base)")); //$NON-NLS-1$
			} else {
				reportSuccess(MessageFormat.format(Messages.JsfMigrationValidator_facet_installed, "Faces (base)")); //$NON-NLS-1$
			}
			
			facet = ProjectFacetsManager.getProjectFacet("jsf.ibm");  //$NON-NLS-1$
			facetVersion = facet.getVersion("7.0");   //$NON-NLS-1$
			if (!facetedProject.hasProjectFacet(facetVersion) ) {
				reportInformation(MessageFormat.format(Messages.JsfMigrationValidator_facet_not_installed, "Faces (enhanced components)")); //$NON-NLS-1$
			} else {
				reportSuccess(MessageFormat.format(Messages.JsfMigrationValidator_facet_installed, "Faces (enhanced components)")); //$NON-NLS-1$
			}

		} catch (CoreException e) {
			// can't handle this
		}
	}

	public String getName() {
		return Messages.JsfMigrationValidator_JsfConsistency;
	}

	/**
	 * Same mapping as the migration's: the bare id gives "5.1.2", the id plus ".v600" gives
	 * "6.0.0", a longer v600 id gives its text after the separator character, and anything else
	 * gives "0.0".
	 */
	private String extractVersion(String oldFeatureId, String id) {
		if (id.equals( oldFeatureId )) {
			return "5.1.2"; //$NON-NLS-1$
		}
		String v6FeatureId = oldFeatureId + ".v600"; //$NON-NLS-1$
		if (id.startsWith(v6FeatureId)) {
			if (! id.equals(v6FeatureId)) {
				// + 1 for the dash
				return id.substring( v6FeatureId.length() + 1 );
			} else {
				return "6.0.0"; //$NON-NLS-1$
			}
		} 
		return "0.0"; //$NON-NLS-1$
	}

	private int compareVersions(String existing, String target) {
		// Segments may be non-numeric; number format exceptions fall back to a string compare
		StringTokenizer existingTokenizer = new StringTokenizer( existing, "." ); //$NON-NLS-1$
		int count = 0;
		String[] existingSegments = new String[4];
		while (existingTokenizer.hasMoreTokens()) {
			existingSegments[count++] = existingTokenizer.nextToken();
		}
		for (int i = count; i < 4; i++) {
			existingSegments[i] = "0"; //$NON-NLS-1$
		}
		StringTokenizer targetTokenizer = new StringTokenizer( target, "." ); //$NON-NLS-1$
		count = 0;
		String[] targetSegments = new String[4];
		while (targetTokenizer.hasMoreTokens()) {
			targetSegments[count++] = targetTokenizer.nextToken();
		}
		for (int i = count; i < 4; i++) {
			targetSegments[i] = "0"; //$NON-NLS-1$
		}
		// If any of the first three segments is not an integer, parsing throws and the whole
		// strings are compared as text instead, so "6.0.x" against "6.0.0" ranks the former
		// higher.
		try {
			int result = Integer.parseInt(targetSegments[0]) - Integer.parseInt(existingSegments[0]);
			if (result != 0) {
				return result;
			}
			result = Integer.parseInt(targetSegments[1]) - Integer.parseInt(existingSegments[1]);
			if (result != 0) {
				return result;
			}
			result = Integer.parseInt(targetSegments[2]) - Integer.parseInt(existingSegments[2]);
			if (result != 0) {
				return result;
			}
			return targetSegments[3].compareTo( existingSegments[3] );
		} catch (NumberFormatException nfe) {
			// give up
		}
		return target.compareTo( existing );
	}

}
