/*
 * Rewrites a path string, given the virtual component it refers to.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public interface IPathModifier {
    public String modifyPath(String path, IVirtualComponent refProject);
}
