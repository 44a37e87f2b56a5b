package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;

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

/**
 * Preset factory for creating the Faces Project predefined facet set. If a runtime is present, we let the preset
 * factory consult the runtime for the default versions. If no runtime is present, fall back to just using
 * the default versions for each declared dependency.
 * 
 * 
 */
public class FacesProjectFacetPresetFactory extends DefaultConfigurationPresetFactory {
    /**
     * Create the preset!
     * 
     * @throws CoreException
     */
    public PresetDefinition createPreset(final String id, final Map<String, Object> context) throws CoreException {
        // if there are no fixed facets, don't provide the configuration
        final Set<IProjectFacet> fixed = (Set<IProjectFacet>) context.get("CONTEXT_KEY_FIXED_FACETS");

        if (fixed == null) {
            return null;
        }

        String name;
        String description;
        Set<IProjectFacetVersion> facets;

        final IRuntime runtime = (IRuntime) context.get("CONTEXT_KEY_PRIMARY_RUNTIME");

        // if we don't have a runtime reference, we'll make up a default set of facets
        if (runtime == null) {
            name = Messages.FacesProject;
            description = Messages.FacesProjectDescription;
            // Without a runtime, each fixed facet adds its default version; a facet with no
            // default adds nothing.
            facets = new HashSet();

            for (IProjectFacet f : fixed) {
                if (f.getDefaultVersion() != null) {
                    facets.add(f.getDefaultVersion());
                }
            }

        } else {
            name = Messages.FacesProject;
            description = Messages.FacesProjectDescription;
            // With a runtime the parent factory picks versions; a null result, or a null facet set
            // from it, leaves an empty set to which the additions below are made.
            final PresetDefinition defaultConfig = super.createPreset(id, context);

            if (defaultConfig != null) {
                final Set<IProjectFacetVersion> facetsTemp = defaultConfig.getProjectFacets();

                if (facetsTemp != null) {
                    // delete all in the set that are references to null
                    final LinkedList<IProjectFacetVersion> toBeRemoved = new LinkedList<IProjectFacetVersion>();
                    // Nulls are collected first and removed after the loop, because removing
                    // during the loop would fail the iterator.
                    facets = new HashSet<IProjectFacetVersion>(facetsTemp);

                    for (IProjectFacetVersion p : facets) {
                        if (p == null) {
                            toBeRemoved.add(p);
                        }
                    }

                    for (IProjectFacetVersion p : toBeRemoved) {
                        facets.remove(p);
                    }
                } else {
                    facets = new HashSet<IProjectFacetVersion>();
                }
            } else {
                facets = new HashSet<IProjectFacetVersion>();
            }
        }
        // add Faces facet
        // check JST_WEB for version - 2.5 -> add JSF 1.2; otherwise add JSF 1.1
        final IProjectFacet wtpJsfFacet = ProjectFacetsManager.getProjectFacet("jst.jsf");
        
        final IProjectFacet webFacet = ProjectFacetsManager.getProjectFacet("jst.web");
        String webVersion = null;
        Iterator<IProjectFacetVersion> facetsIter = facets.iterator();
        String wtpJsfVersion = "1.1";
        while (facetsIter.hasNext()) {
            IProjectFacetVersion version = facetsIter.next();
            if (version != null && version.getProjectFacet() == webFacet) {
                webVersion = version.getVersionString();
                // Only web 2.5 selects JSF 1.2; every other web version, or no web facet, keeps
                // JSF 1.1.
                if ("2.5".equals(webVersion)) {
                    wtpJsfVersion = "1.2";
                }
            }
        }
        if ("1.2".equals(wtpJsfVersion)) {
            // fall back to JSF 1.1 if the runtime doesn't support the EAR facet
            try {
                final IProjectFacet earFacet = ProjectFacetsManager.getProjectFacet("jst.ear");
                if (runtime != null) {
                    // A runtime lacking EAR support drops the choice back to JSF 1.1; with no
                    // runtime JSF 1.2 stays.
                    if (!runtime.supports(earFacet)) {
                        wtpJsfVersion = "1.1";
                    }
                }
            } catch (Exception e) {
            }
        }
        IProjectFacetVersion wtpJsfFacetVersion = wtpJsfFacet.getVersion(wtpJsfVersion);
        // A version missing from the facet is skipped rather than adding null.
        if (wtpJsfFacetVersion != null) {
            facets.add(wtpJsfFacetVersion);
        }

        // add JSTL facet
        // check JST_WEB for version - 2.3 -> add JSTL 1.0; otherwise add JSTL
        // 1.1
        final IProjectFacet jstlFacet = ProjectFacetsManager.getProjectFacet("web.jstl");
        final IProjectFacetVersion jstlFacetVersion;
        // Web 2.3 gets JSTL 1.0; any other version, including none found, gets JSTL 1.1.
        if ("2.3".equals(webVersion)) {
            jstlFacetVersion = jstlFacet.getVersion("1.0");
            } else {
			jstlFacetVersion = jstlFacet.getVersion("1.1");
			}
        if (jstlFacetVersion != null) {
			facets.add(jstlFacetVersion);			
			}

        // jsf.ibm 7.0
        final IProjectFacet extendedFacet = ProjectFacetsManager.getProjectFacet("jsf.ibm");
        // The jsf.ibm and jsf.base facets are always requested at 7.0, whatever web version was
        // found.
        final IProjectFacetVersion extendedFacetVersion = extendedFacet.getVersion("7.0");
        if (extendedFacetVersion != null) {
            facets.add(extendedFacetVersion);
        }
        // jsf.base 7.0
        final IProjectFacet baseFacet = ProjectFacetsManager.getProjectFacet("jsf.base");
        final IProjectFacetVersion baseFacetVersion = baseFacet.getVersion("7.0");
        if (baseFacetVersion != null) {
            facets.add(baseFacetVersion);
        }
        return new PresetDefinition(name, description, facets);
    }
}
