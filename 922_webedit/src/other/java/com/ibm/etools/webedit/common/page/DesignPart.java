/*
 * Describes a design editor part. It reports the active file names, resource IDs and XML model,
 * and returns its GEF viewers. It can refresh views and scroll to the caret, and it exposes the
 * visualize mode and two free-layout flags with paired getters and setters.
 */
package com.ibm.etools.webedit.common.page;

import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.gef.EditPartViewer;

public interface DesignPart {
	
	public String[] getActiveFilename();

	public String getActiveResID(); 

	public String getActiveViewResID(); 

	public XMLModel getActiveViewModel(); 
	
	public int getVisualizeMode();

	public String getTopResID(); 

	public void refreshAllViews();

	public void scrollToCaretPosition();

	public EditPartViewer[] getAllViewers(boolean all);

	public boolean isFreeLayoutMode(); // returns freeLayoutMode

	public void setFreeLayoutMode(boolean freeLayoutMode);

	public boolean isFreeLayoutCreationMode(); // returns freeLayoutCreationMode

	public void setFreeLayoutCreationMode(boolean freeLayoutCreationMode);
}
