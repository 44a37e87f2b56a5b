package com.ibm.etools.iseries.dds.tui.palette;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;

public class RdPaletteRoot extends DesignerPaletteRoot
{
    public static final String copyright = "(c) Copyright Sample Works 2005, 2009."; //$NON-NLS-1$

    /**
     * Constructor
     */
    public RdPaletteRoot(DesignerEditor editor, String extensionID)
    {
	super(editor, extensionID);
    }

    /**
     * Returns false to disable the static marquee tool group
     */
    @Override
    protected boolean hasMarqueeTool()
    {
        // The palette shows no marquee tool group.
        return false;
    }

    /**
     * Returns false to disable the static selection tool group
     */
    @Override
    protected boolean hasSelectionTool()
    {
        // The palette shows no selection tool group.
        return false;
    }
    
    
} // end of class
// end of file
