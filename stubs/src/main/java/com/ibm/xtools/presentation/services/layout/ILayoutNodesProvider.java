/*
 * Stand-in for the layout service of the maker's modeling presentation layer
 * (com.ibm.xtools.presentation), the maker's library, which is never fetched. Only the members the
 * project calls are present.
 */
package com.ibm.xtools.presentation.services.layout;

/** Names the layouts of diagram nodes. */
public interface ILayoutNodesProvider
{
    String DEFAULT_LAYOUT = "DEFAULT"; //$NON-NLS-1$
}
