package com.ibm.etools.iseries.dds.tui.preview;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;

/**
 * Graphical viewer for TUI preview.
 */
public class PreviewGraphicalViewer extends ScrollingGraphicalViewer
{

    public static final String copyright = "(c) Copyright Example Corp. 2005, 2009.";

}
