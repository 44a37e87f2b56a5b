/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/** Supplies the Deployment Assembly page's controls for the faceted projects it handles. */
public interface IDependencyPageProvider
{
    boolean canHandle(IFacetedProject project);

    IModuleDependenciesControl[] createPages(IFacetedProject project, ModuleAssemblyRootPage parent);

    Composite createRootControl(IFacetedProject project, IModuleDependenciesControl[] pages, Composite parent);

    String getPageTitle(IProject project);
}
