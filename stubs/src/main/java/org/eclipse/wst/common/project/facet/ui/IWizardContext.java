/*
 * Stand-in for the Web Tools faceted-project UI (org.eclipse.wst.common.project.facet.ui), which is
 * not served: the context the facet wizard hands its pages (the facets chosen so far). No caller
 * reads it yet, so it has no members here.
 */
package org.eclipse.wst.common.project.facet.ui;

public interface IWizardContext
{
}
