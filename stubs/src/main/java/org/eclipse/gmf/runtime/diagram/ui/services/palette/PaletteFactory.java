/*
 * Stand-in for GMF runtime diagram UI palette service (org.eclipse.gmf.runtime.diagram.ui.services
 * .palette): not served at the 4.26 platform's release. Only what the project's palette entries
 * need: the factory that makes a palette entry's tool.
 */
package org.eclipse.gmf.runtime.diagram.ui.services.palette;

import org.eclipse.gef.Tool;

/** Makes the tools of palette entries, by tool id. */
public interface PaletteFactory
{
    Tool createTool(String toolId);
}
