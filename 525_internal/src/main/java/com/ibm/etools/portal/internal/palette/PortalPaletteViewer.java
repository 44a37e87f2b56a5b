/*
 * Operations that a portal palette viewer exposes to editors. They cover delegating a drop event
 * to an editor and computing creation feedback bounds for an edit part viewer. They also reset to
 * the default tool, deselect one or all entries, check activation and selection changes, and lock
 * or unlock creation.
 */
package com.ibm.etools.portal.internal.palette;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

/**
 * Interface for the Portal palette viewer
 */
public interface PortalPaletteViewer {

    public boolean delegateDropAction(DropTargetEvent dte, IExtendedSimpleEditor editor);
    public Rectangle delegateCreationFeedback(Rectangle bounds, EditPartViewer viewer, boolean onDragEnter);
    
    public void loadDefaultTool();
    public void deselectAllEntries();
    public void deselect(EditPart part);
    public void setOpaqueActiveEntry();
    public boolean checkActivation();
    public boolean isSelectionChanged();
    /**
     * Sets whether creation is locked.
     * 
     * @param locked
     */
    public void setCreationLock(boolean locked);
}
