package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Sources providing palettes should implement this interface, in addition to
 * HTMLPaletteProvider
 * 
 * @see HTMLPaletteProvider
 */
public interface HTMLPaletteSource {
	
	/**
	 * Return a PaletteViewer to be displayed on the unified palette
	 * 
	 * @return a PaletteViewer, or null if one shouldn't be displayed
	 */
	public PaletteViewer getPaletteViewer();
	
	/**
	 * @param event
	 * @param target
	 * @return false if no further processing is desired
	 */
	public boolean delegateDropAction(
		DropTargetEvent event,
		IExtendedSimpleEditor target);

	/**
	 * 
	 * @param event
	 * @param target
	 * @return the GEF DropTargetObject for which further action
	 *         can be delegated or null
	 */
	public DropTargetObject getDropTargetObject(
		DropTargetEvent event,
		IExtendedSimpleEditor target,
		EditPartViewer targetEditPartViewer);

}
