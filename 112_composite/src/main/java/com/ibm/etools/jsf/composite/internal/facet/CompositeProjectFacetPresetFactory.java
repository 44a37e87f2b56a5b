/*
 * Builds a facet preset for a Faces component library project by taking a base set of facet
 * versions and adding JSF-related facets matched to the web facet version. The fixed facets and
 * primary runtime come from the context map. Without a runtime, the base set is each fixed facet's
 * default version; otherwise it is the inherited default preset with null entries dropped. The JSF
 * version then follows the jst.web version and the runtime's EAR support, JSTL follows the web
 * version, and fixed versions of three more facets are added.
 */
package com.ibm.etools.jsf.composite.internal.facet;

import com.ibm.etools.jsf.composite.internal.nls.Messages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.DefaultConfigurationPresetFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.PresetDefinition;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class CompositeProjectFacetPresetFactory extends
		DefaultConfigurationPresetFactory {

	@Override
	public PresetDefinition createPreset(String id, Map<String, Object> context)
			throws CoreException {
		Set<IProjectFacetVersion> result = null;
		String name = Messages.FacesComponentLibraryProject;
		String description = Messages.FacesComponentLibraryProjectDescription;

		Set<IProjectFacet> facets = (Set<IProjectFacet>) context
				.get("CONTEXT_KEY_FIXED_FACETS");
		// Without fixed facets no preset is offered, and the caller gets null rather than an empty
		// definition.
		if (facets == null) {
			return null;
		}
		IRuntime runtime = (IRuntime) context
				.get("CONTEXT_KEY_PRIMARY_RUNTIME");

		if (runtime == null) {
			result = new HashSet<IProjectFacetVersion>();
			for (IProjectFacet facet : facets) {
				// Facets lacking a default version are skipped, so the set can be smaller than the
				// fixed facet set.
				if (facet.getDefaultVersion() != null) {
					result.add(facet.getDefaultVersion());
				}
			}
		} else {
			PresetDefinition defaultPreset = super.createPreset(id, context);
			if (defaultPreset != null) {
				Set<IProjectFacetVersion> temp = defaultPreset
						.getProjectFacets();
				if (temp != null) {
					// Nulls are collected first and removed afterwards, because removing from the
					// set while looping over it would throw ConcurrentModificationException.
					LinkedList<IProjectFacetVersion> toBeRemoved = new LinkedList<IProjectFacetVersion>();
					result = new HashSet<IProjectFacetVersion>(temp);
					for (IProjectFacetVersion facetVersion : result) {
						if (facetVersion == null) {
							toBeRemoved.add(facetVersion);
						}
					}
					for (IProjectFacetVersion facetVersion : toBeRemoved) {
						result.remove(facetVersion);
					}
				} else {
					result = new HashSet<IProjectFacetVersion>();
				}
			} else {
				result = new HashSet<IProjectFacetVersion>();
			}
		}
		IProjectFacet wtpJsfFacet = ProjectFacetsManager
				.getProjectFacet("jst.jsf");
		IProjectFacet webFacet = ProjectFacetsManager
				.getProjectFacet("jst.web");
		String webVersion = null;
		Iterator<IProjectFacetVersion> iterator = result.iterator();
		// JSF defaults to 1.1, and only a jst.web 2.5 entry raises it to 1.2: web 2.4 keeps 1.1,
		// while web 2.5 gives 1.2.
		String webFacetVersion = "1.1";

		while (iterator.hasNext()) {
			IProjectFacetVersion aFacet = iterator.next();
			if ((aFacet != null) && (aFacet.getProjectFacet() == webFacet)) {
				webVersion = aFacet.getVersionString();
				if ("2.5".equals(webVersion)) {
					webFacetVersion = "1.2";
				}
			}
		}

		if ("1.2".equals(webFacetVersion)) {
			// Any exception from the EAR lookup or the support check is swallowed, which leaves
			// 1.2 in place.
			try {
				IProjectFacet earFacet = ProjectFacetsManager
						.getProjectFacet("jst.ear");
				// Fall back to JSF 1.1 when the runtime does not support EAR
				if ((runtime != null) && (!runtime.supports(earFacet))) {
					webFacetVersion = "1.1";
				}
			} catch (Exception e) {
				// ignored
			}
		}

		IProjectFacetVersion wtpJsfFacetVersion = wtpJsfFacet
				.getVersion(webFacetVersion);
		// Each facet here and below is added only when the requested version exists; otherwise it
		// is silently left out.
		if (wtpJsfFacetVersion != null) {
			result.add(wtpJsfFacetVersion);
		}

		IProjectFacet jstlFacet = ProjectFacetsManager
				.getProjectFacet("web.jstl");
		IProjectFacetVersion jstlFacetVersion = null;
		// webVersion holds the last jst.web version seen. Only 2.3 selects JSTL 1.0; any other
		// value, including no web facet, selects 1.1.
		if ("2.3".equals(webVersion)) {
			jstlFacetVersion = jstlFacet.getVersion("1.0");
		} else {
			jstlFacetVersion = jstlFacet.getVersion("1.1");
		}
		if (jstlFacetVersion != null) {
			result.add(jstlFacetVersion);
		}

		IProjectFacet extendedFacet = ProjectFacetsManager
				.getProjectFacet("jsf.ibm");
		IProjectFacetVersion extendedFacetVersion = extendedFacet
				.getVersion("7.0");
		if (extendedFacetVersion != null) {
			result.add(extendedFacetVersion);
		}

		IProjectFacet baseFacet = ProjectFacetsManager
				.getProjectFacet("jsf.base");
		IProjectFacetVersion baseFacetVersion = baseFacet.getVersion("7.0");
		if (baseFacetVersion != null) {
			result.add(baseFacetVersion);
		}

		IProjectFacet compositeFacet = ProjectFacetsManager
				.getProjectFacet("jsf.composite");
		IProjectFacetVersion compositeFacetVersion = compositeFacet
				.getVersion("1.0");
		if (compositeFacetVersion != null) {
			result.add(compositeFacetVersion);
		}

		// For example, web 2.5 on a runtime supporting EAR adds jst.jsf 1.2, web.jstl 1.1, jsf.ibm
		// 7.0, jsf.base 7.0 and jsf.composite 1.0, where those versions exist.
		return new PresetDefinition(name, description, result);
	}
}
