/*
 * Stand-in for GMF runtime diagram UI palette service (org.eclipse.gmf.runtime.diagram.ui.internal
 * .services.palette): not served at the 4.26 platform's release. Only the members the project
 * calls are present: a palette tool entry whose tool a palette factory makes from the entry's id.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.services.palette;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.services.palette.PaletteFactory;

/** A tool entry of a diagram palette. */
public class PaletteToolEntry extends ToolEntry
{
    private final PaletteFactory paletteFactory;

    public PaletteToolEntry(String id, String label, PaletteFactory paletteFactory)
    {
        super(label, null, null, null);
        setId(id);
        this.paletteFactory = paletteFactory;
    }

    public Tool createTool()
    {
        if (paletteFactory == null)
        {
            return super.createTool();
        }
        Tool tool = paletteFactory.createTool(getId());
        if (tool != null)
        {
            tool.setProperties(getToolProperties());
        }
        return tool;
    }
}
