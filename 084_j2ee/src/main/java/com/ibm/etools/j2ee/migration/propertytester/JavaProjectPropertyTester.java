/*
 * Decides whether a project should be offered for migration. test first checks the project's own
 * facets against six facet IDs, then the facets of each project that references it. Next it checks
 * whether any EAR module map kept by the migration plugin lists the project as a utility JAR
 * project. Last, it asks whether an enabled pluggable migrator needs a nature beyond the Java
 * nature alone. The first check that matches returns true. isProjectOfType does every facet check,
 * and projectIsUtil walks the plugin's module maps through getUtilityProjectNames.
 */
package com.ibm.etools.j2ee.migration.propertytester;

import com.ibm.etools.common.internal.migration.PluggableMigratorDescriptor;
import com.ibm.etools.common.internal.migration.PluggableMigratorRegistry;
import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.UtilityJARMapping;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 *
 * Class to test to see if a project is a JEE project.
 *
 */
public class JavaProjectPropertyTester extends PropertyTester {
    /* (non-Javadoc)
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
     */
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        if (receiver != null) {
            // The receiver must be an IProject; a non-null receiver of any other type fails this
            // cast.
            IProject proj = (IProject)receiver;
            if (!isProjectOfType(proj, "jst.utility") && !isProjectOfType(proj, "jst.ear") && !isProjectOfType(proj, "jst.web") && !isProjectOfType(proj, "jst.ejb") && !isProjectOfType(proj, "jst.appclient") && !isProjectOfType(proj, "jst.connector")) {

                // A project without those facets still counts when any project referencing it,
                // such as an EAR or web module, carries one of the same six facets.
                IProject[] refProjs = proj.getReferencingProjects();
                for (int i = 0; i < refProjs.length; i++) {
                    if (isProjectOfType(refProjs[i], "jst.utility") ||
                        isProjectOfType(refProjs[i], "jst.ear") ||
                        isProjectOfType(refProjs[i], "jst.web") ||
                        isProjectOfType(refProjs[i], "jst.ejb") ||
                        isProjectOfType(refProjs[i], "jst.appclient") ||
                        isProjectOfType(refProjs[i], "jst.connector")) {
                        return true;
                    }
                }

                if (projectIsUtil(proj)) {
                    return true;
                }

                // Only migrators the registry reports as enabled for this project are considered.
                PluggableMigratorDescriptor[] descriptors = PluggableMigratorRegistry.getInstance().getMigratorDescriptorsEnabledFor(proj);
                for (int i = 0; i < descriptors.length; i++) {
                    PluggableMigratorDescriptor descriptor = descriptors[i];

                    // A migrator qualifies when its enablement names at least one nature and is
                    // not tied to Java alone. Example: a list holding only the Java nature (size
                    // 1) fails both branches, as does an empty list. A list of the Java nature
                    // plus one other nature (size 2) passes the second branch.
                    if (!descriptor.getEnablement().getNaturesList().contains("org.eclipse.jdt.core.javanature") && descriptor.getEnablement().getNaturesList().size() > 0) {
                        return true;
                    }
                    else if (descriptor.getEnablement().getNaturesList().contains("org.eclipse.jdt.core.javanature") && descriptor.getEnablement().getNaturesList().size() > 1) {
                        return true;
                    }
                }
                // No referencing project, utility mapping or migrator matched.
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Returns true when the project's name appears among the utility JAR project names of any EAR
     * key in the module maps; names are compared, not project handles.
     */
    private boolean projectIsUtil(IProject currentProject) {
        HashMap map = MigrationPlugin.getDefault().getModuleMaps();
        // without module maps there are no utility projects to look up
        if (map != null && map.size() != 0) {
            Collection earProjects = map.keySet();
            Iterator iter = earProjects.iterator();
            while (iter.hasNext()) {
                IProject earProj = (IProject)iter.next();
                // getUtilityProjectNames returns null only when the module maps are null, which
                // the guard above excludes.
                List utilProjectNames = getUtilityProjectNames(earProj);
                if (utilProjectNames.contains(currentProject.getName()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns the distinct utility project names mapped under the given EAR project, an empty list
     * when that EAR is not a key, or null when the plugin has no module maps.
     */
    protected List getUtilityProjectNames(IProject project) {
        HashMap map = MigrationPlugin.getDefault().getModuleMaps();
        List utilityProjects = new ArrayList();

        if (map == null) {
            return null;
        }

        Collection earProjects = map.keySet();
        Iterator iter = earProjects.iterator();
        while (iter.hasNext()) {
            IProject earProj = (IProject)iter.next();
            // Keys are compared by identity, so the argument must be the very IProject instance
            // stored as the map key.
            if (earProj == project) {
                EARProjectMap projectMap = (EARProjectMap)map.get(earProj);
                List utilityMaps = projectMap.getUtilityJARMappings();
                int m = utilityMaps.size();
                for (int j = 0; j < m; ++j) {
                    UtilityJARMapping jarMapping = (UtilityJARMapping)utilityMaps.get(j);
                    String utilProjectName = jarMapping.getProjectName();
                    // Skipping names already collected keeps each name once when several JAR
                    // mappings point at the same project.
                    if (project != null && !utilityProjects.contains(utilProjectName)) {
                        utilityProjects.add(utilProjectName);
                    }
                }
            }
        }

        return utilityProjects;
    }


    /**
     * Returns true only when the project adapts to a faceted project, the facet ID is registered
     * and the project has that facet; a CoreException while adapting yields false.
     */
    public static boolean isProjectOfType(IProject project, String typeID) {
        IFacetedProject facetedProject = null;
        try {
            facetedProject = ProjectFacetsManager.create(project);
        }
        catch (CoreException e) {
            return false;
        }
        // Checking that the ID is defined before the lookup makes an unregistered ID end in false.
        if (facetedProject != null && ProjectFacetsManager.isProjectFacetDefined(typeID)) {
            IProjectFacet projectFacet = ProjectFacetsManager.getProjectFacet(typeID);
            if (projectFacet != null && facetedProject.hasProjectFacet(projectFacet)) {
                return true;
            }
            return false;
        }
        return false;
    }


}
