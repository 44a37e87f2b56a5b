/*
 * Stand-in for Web Tools' web project creation data model provider (org.eclipse.jst.j2ee.web),
 * which is not served: a J2EE faceted project creation model that requires the web module facet.
 */
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.util.Collection;

import org.eclipse.jst.j2ee.project.facet.J2EEFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class WebFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider
{
    public void init()
    {
        super.init();
        if (ProjectFacetsManager.isProjectFacetDefined("jst.web")) //$NON-NLS-1$
            ((Collection) getProperty(REQUIRED_FACETS_COLLECTION)).add(ProjectFacetsManager.getProjectFacet("jst.web")); //$NON-NLS-1$
    }
}
