/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

/** Told when a collapsable section opens or closes. */
public interface ISystemCollapsableSectionListener
{
    void sectionCollapsed(boolean collapsed);
}
