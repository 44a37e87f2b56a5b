/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.NodeEditPart;

/** A node edit part whose connection anchors are named by terminal strings kept in the notation model. */
public interface INodeEditPart extends NodeEditPart, IGraphicalEditPart
{
    String mapConnectionAnchorToTerminal(ConnectionAnchor anchor);

    ConnectionAnchor mapTerminalToConnectionAnchor(String terminal);
}
