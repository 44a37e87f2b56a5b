/*
 * Backs a project wizard page with three data-model properties: the JSF facet version and two
 * boolean options, the IBM enhanced library and JCDI support. Each property change is pushed to
 * the contribution project manager, which changes, adds or removes facets. The selected version
 * decides which option applies: at 2.0 or above the enhanced library is cleared and disabled, and
 * below 2.0 JCDI support is cleared and disabled. The default version is the JSF facet version the
 * project manager already holds. The selectable versions come from static lists loaded once from
 * the facet registry.
 */
package com.ibm.etools.jsf.internal.wizard.configuration.datamodel;

import com.ibm.faceted.project.wizard.core.configuration.IContributionProjectManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.VersionFormatException;

@SuppressWarnings("restriction")
public class DefaultJsfDataModelProvider extends AbstractDataModelProvider implements IJsfDataModelProvider {

    public static final String JSF_FACET_ID = "jst.jsf";
    /**
     * Static fields are set in source order, so this facet is resolved before the static block
     * below reads it.
     */
    public static final IProjectFacet JSF_FACET = ProjectFacetsManager.getProjectFacet(JSF_FACET_ID);

    public static final String JSF_IBM_FACET_ID = "jsf.ibm";

    public static final String JCDI_FACET_ID = "com.ibm.etools.javaee.cdi";
    public static final IProjectFacet JCDI_FACET = ProjectFacetsManager.getProjectFacet(JCDI_FACET_ID);

    protected IDataModel delegateDataModel;

    protected IContributionProjectManager projectManager;

    /**
     * Shared by all instances and filled once by the static block, in the order
     * getSortedVersions(false) returns.
     */
    public static List<IProjectFacetVersion> JSF_FACET_VERSIONS = null;

    public static List<IProjectFacetVersion> JSF_IBM_FACET_VERSION = null;

    public static List<IProjectFacetVersion> JCDI_FACET_VERSION = null;

    static {
        // If a lookup throws, that list and any list after it stay null.
        try {
            JSF_FACET_VERSIONS = JSF_FACET.getSortedVersions(false);
            JCDI_FACET_VERSION = JCDI_FACET.getSortedVersions(false);
        } catch (VersionFormatException e1) {
        } catch (CoreException e1) {
        }
    }

    /**
     * Both references are cleared by dispose, so any method that reaches projectManager needs them
     * set.
     */
    public DefaultJsfDataModelProvider(IDataModel delegateDataModel, IContributionProjectManager projectManager) {
        this.delegateDataModel = delegateDataModel;
        this.projectManager = projectManager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<String> getPropertyNames() {
        // A new set is built on each call, holding only the three names declared in
        // IJsfDataModelProvider.
        Set<String> names = new HashSet<String>();

        names.add(JSF_FACET_VERSION);
        names.add(USE_IBM_ENHANCED_LIBRARY);
        names.add(USE_JCDI_SUPPORT);

        return names;
    }

    @Override
    public Object getDefaultProperty(String propertyName) {

        if (USE_IBM_ENHANCED_LIBRARY.equals(propertyName)) {
            return false;
        }
        if (USE_JCDI_SUPPORT.equals(propertyName)) {
            return false;
        }
        if (JSF_FACET_VERSION.equals(propertyName)) {
            // The first JSF facet version found in the project manager's current set is the
            // default, or null when the project has none.
            return getJsfFacet(projectManager.getProjectFacetVersions());
        }

        return super.getDefaultProperty(propertyName);
    }

    @Override
    public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName) {
        if (JSF_FACET_VERSION.equals(propertyName)) {
            IProjectFacetVersion pfv = (IProjectFacetVersion) getProperty(propertyName);
            // With no version chosen, the request falls through to the superclass descriptor.
            if (pfv != null) {
                return new DataModelPropertyDescriptor(pfv, pfv.getVersionString());
            }
        }

        return super.getPropertyDescriptor(propertyName);
    }

    @Override
    public boolean propertySet(String propertyName, Object propertyValue) {

        if (JSF_FACET_VERSION.equals(propertyName)) {
            IProjectFacetVersion pfv = (IProjectFacetVersion) propertyValue;
            // The facet change reaches the project manager before the dependent options are
            // adjusted.
            projectManager.changeFacetVersion(pfv, true);

            // clear the option that does not apply to the chosen JSF version
            float version = Float.parseFloat(pfv.getVersionString());
            if (version >= 2.0) {
                if (model.getBooleanProperty(USE_IBM_ENHANCED_LIBRARY)) {
                    model.setBooleanProperty(USE_IBM_ENHANCED_LIBRARY, false);
                }
            } else {
                if (model.getBooleanProperty(USE_JCDI_SUPPORT)) {
                    model.setBooleanProperty(USE_JCDI_SUPPORT, false);
                }
            }
            // Both options are announced whatever their value, so listeners can re-check their
            // enabled state after a version change.
            model.notifyPropertyChange(USE_JCDI_SUPPORT, 3);
            model.notifyPropertyChange(USE_IBM_ENHANCED_LIBRARY, 3);

        } else if ((USE_IBM_ENHANCED_LIBRARY).equals(propertyName)) {
            if ((Boolean) propertyValue == true) {
                // Turning the option on adds the first listed version, and turning it off removes
                // the facet only when the project has it.
                projectManager.addFacetVersion(JSF_IBM_FACET_VERSION.get(0));
            } else {
                if (projectManager.hasFacet(JSF_IBM_FACET_ID)) {
                    projectManager.removeFacet(JSF_IBM_FACET_ID);
                }
            }
        } else if (USE_JCDI_SUPPORT.equals(propertyName)) {
            if ((Boolean) propertyValue == true) {
                projectManager.addFacetVersion(JCDI_FACET_VERSION.get(0));
            } else {
                if (projectManager.hasFacet(JCDI_FACET_ID)) {
                    projectManager.removeFacet(JCDI_FACET_ID);
                }
            }
        }
        // The superclass result is returned for every property, including the ones handled above.
        return super.propertySet(propertyName, propertyValue);
    }

    @Override
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
        if (JSF_FACET_VERSION.equals(propertyName)) {
            // The descriptors go into a new list, so reversing them does not reorder the shared
            // static version list.
            List<DataModelPropertyDescriptor> versionDescriptors = new ArrayList<DataModelPropertyDescriptor>();
            for (IProjectFacetVersion pfv : JSF_FACET_VERSIONS) {
                versionDescriptors.add(new DataModelPropertyDescriptor(pfv, pfv.getVersionString()));
            }

            // The list is shown in the reverse of the stored static order.
            Collections.reverse(versionDescriptors);
            return versionDescriptors.toArray(new DataModelPropertyDescriptor[] {});
        }

        return super.getValidPropertyDescriptors(propertyName);
    }

    @Override
    public void dispose() {
        delegateDataModel = null;
        projectManager = null;
    }

    public IProjectFacetVersion getJsfFacet(Set<IProjectFacetVersion> projectFacetVersions) {
        return getFacetVersion(projectFacetVersions, JSF_FACET);
    }

    public static IProjectFacetVersion getEnhancedFacet(Set<IProjectFacetVersion> projectFacetVersions) {
        return null;
    }

    public static IProjectFacetVersion getJCDIFacet(Set<IProjectFacetVersion> projectFacetVersions) {
        return getFacetVersion(projectFacetVersions, JCDI_FACET);
    }

    /**
     * A linear scan that returns the first version belonging to the given facet. It returns null
     * for an empty set or when nothing matches.
     */
    public static IProjectFacetVersion getFacetVersion(Set<IProjectFacetVersion> projectFacetVersions, IProjectFacet facet) {
        IProjectFacetVersion facetVersion = null;
        for (IProjectFacetVersion projectFacetVersion : projectFacetVersions) {
            if (projectFacetVersion.getProjectFacet().equals(facet)) {
                facetVersion = projectFacetVersion;
                break;
            }
        }
        return facetVersion;
    }

    @Override
    public boolean isPropertyEnabled(String propertyName) {
        if (USE_IBM_ENHANCED_LIBRARY.equals(propertyName)) {
            // The threshold matches propertySet: "1.2" keeps this option enabled, while "2.0" or
            // "2.2" disables it.
            IProjectFacetVersion pfv = (IProjectFacetVersion) model.getProperty(JSF_FACET_VERSION);

            // the enhanced library only applies before JSF 2.0
            float version = Float.parseFloat(pfv.getVersionString());
            if (version >= 2.0) {
                return false;
            }
            return true;
        } else if (USE_JCDI_SUPPORT.equals(propertyName)) {
            // This is the inverse of the check above, so exactly one of the two options is enabled
            // for any parsed version.
            IProjectFacetVersion pfv = (IProjectFacetVersion) model.getProperty(JSF_FACET_VERSION);

            // JCDI support requires JSF 2.0 or later
            float version = Float.parseFloat(pfv.getVersionString());
            if (version >= 2.0) {
                return true;
            }
            return false;
        }

        return super.isPropertyEnabled(propertyName);
    }
}
