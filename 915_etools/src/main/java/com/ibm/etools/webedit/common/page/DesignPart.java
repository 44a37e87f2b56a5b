/*
 * Declares what a design editor page exposes to other code: the file names, resource IDs and model
 * IDs of its top, active and active-view documents; the active view's DOM model and its GEF
 * viewers; the visualize mode; view refresh and caret scrolling; and the free-layout and
 * free-layout-creation mode flags.
 */
package com.ibm.etools.webedit.common.page;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface DesignPart {

	public java.lang.String[] getActiveFilename();
	
	public String getActiveResID();
	
	public String getActiveViewResID();
	
	public String getTopResID();
	
	public java.lang.Object[] getActiveFrameFilename();
	
	public Object getTopModelID();
	
	public Object getActiveModelID();
	
	public Object getActiveViewModelID();
	
	public IDOMModel getActiveViewModel();
	
	public int getVisualizeMode();
	
	public void refreshAllViews();
	
	public void scrollToCaretPosition();
	
	public EditPartViewer[] getAllViewers(boolean ignore);
	
	public boolean isFreeLayoutMode();
	
	public void setFreeLayoutMode(boolean mode);
	
	public boolean isFreeLayoutCreationMode();
	
	public void setFreeLayoutCreationMode(boolean mode);

}
