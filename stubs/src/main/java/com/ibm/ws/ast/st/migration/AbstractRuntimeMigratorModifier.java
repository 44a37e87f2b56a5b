/*
 * Stand-in for the WebSphere server tools' runtime migration hook (com.ibm.ws.ast.st.migration, the
 * maker's runtime migration plug-in, not served): when projects are moved to another target runtime,
 * each registered modifier is told the migration action, the faceted project, the new targeted facet
 * runtime and the server runtime the user picked, and adjusts the project.
 */
package com.ibm.ws.ast.st.migration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public abstract class AbstractRuntimeMigratorModifier
{
    public abstract void runtimeMigrationAction(int action, IFacetedProject facetedProject, IRuntime targetedRuntime,
            org.eclipse.wst.server.core.IRuntime userSelectedRuntime) throws CoreException;
}
