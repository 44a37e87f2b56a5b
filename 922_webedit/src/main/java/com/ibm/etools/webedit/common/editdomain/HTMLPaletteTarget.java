package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPart;

/*
 * Accessible by HTMLPaletteProvider and PaletteProviders THE ACTION:
 * HTMLEditDomain.paletteLoadCompleted and paletteLoadStarted
 */
public interface HTMLPaletteTarget {

	/**
	 * Each document type is a single bit, so types combine into one mask. For example HTML|JSP|JSF
	 * is 1|2|4 = 7, and ODC is 1 << 5 = 32. New types must take the next unused shift to stay
	 * distinct.
	 */
	public static final int DOCUMENT_HTML = 1;
	public static final int DOCUMENT_JSP = 1 << 1;
	public static final int DOCUMENT_JSF = 1 << 2;
	public static final int DOCUMENT_STRUTS = 1 << 3;
	public static final int DOCUMENT_EGL = 1 << 4;
	public static final int DOCUMENT_ODC = 1 << 5;
	
	/**
	 * Translate the given Point (in design viewer and absolute coordinates)
	 * to global (screen) coordinates
	 * 
	 * @param pt the point to translate
	 * 
	 * @return <code>pt</code> in the same object.
	 */
	public Point translateToGlobal(Point pt);
	
	/**
	 * Delegate to the <code>targetEditPartViewer</code> to determine the default creation
	 * action for the given <code>position</code>.  This is useful when attempting to
	 * trigger the "default action" on a given object type when bypassing the drag-drop
	 * symantics for an object that has drag-drop support.  When called the runAfter value
	 * is set to true, and then once the editor as finished its default actions, it will
	 * reset the value to false.  This is necessary because a palette entry is actually
	 * set to active instead of the palette default tool causing all canvas click 
	 * actions to be overridden until the entry is deactivated. 
	 *   
	 * @param action IAction
	 */
	public void delegateActionRun(IAction action);
	
	/**
	 * Receive full characteristics of creation feedback, as
	 * given by the tool.  Notifies the client of the tool's state.
	 * Return <code>null</code> if no handling available for this
	 * event.
	 *    
	 * @param requestRect
	 * @param inViewer
	 * @param isMove
	 * @return the current rectangle if it has been changed by the delegate
	 */
	public Rectangle delegateCreationFeedback(Rectangle requestRect, EditPartViewer inViewer, boolean isMove);
	
	/**
	 * Delegate the current HTMLEditPart at the caret.
	 * @param location
	 */
	public void delegateCaretUpdate(Point location);
	
	/**
	 * Returns true if no one has already delegated this right
	 * 
	 * @param String id
	 * @param String source
	 * @return boolean 
	 */
	public boolean shouldDelegateAction(String id, String source);

	public void loadDefaultTool();
	
	/**
	 * Compare the result against the DOCUMENT_ constants bitwise. A combined value such as JSP|JSF
	 * (2|4 = 6) equals neither constant, so an equality test would miss both.
	 */
	public int getDocumentType();
	
	public IWorkbenchPart getWorkbenchPart();
}
