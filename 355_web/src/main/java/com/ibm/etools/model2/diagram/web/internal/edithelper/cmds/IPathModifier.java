package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

/**
 * Contribution to the ExternalHrefPathModification extension point, under the package WebProvider names:
 * rewrites a path outside the document root (same contract as edithelper.cmds.edges.IPathModifier).
 */
public interface IPathModifier extends com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.IPathModifier {
}
