/*
 * Fixes the property name of DirectUpdateEdgePropertyCommand to the edge-name key, so callers pass
 * only the edge, value, keys to delete and create flag.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.emf.MEdge;

import java.util.Collection;

public class DirectUpdateEdgeNamePropertyCommand extends DirectUpdateEdgePropertyCommand {
    public DirectUpdateEdgeNamePropertyCommand(MEdge edge, String targetPath, Collection propertiesToDelete, boolean create) {
        super("web.edgename.key", edge, targetPath, propertiesToDelete, create); //$NON-NLS-1$
    }
}
