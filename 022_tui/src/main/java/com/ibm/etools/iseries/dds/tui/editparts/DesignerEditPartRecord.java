/*
 * Base edit part for a designer record that caches the root's viewer and keeps an on-top flag,
 * which RdEditPartField reads to decide whether fields inside the record can be selected.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.tui.ui.editparts.TuiMapEditPart;

import org.eclipse.gef.EditPartViewer;

public class DesignerEditPartRecord 
       extends TuiMapEditPart {

    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";

	protected boolean _bOnTop = false;
	
    protected EditPartViewer _viewer = null;
    
	public EditPartViewer getViewer() {
	    if (_viewer == null) {
	        _viewer = getRoot().getViewer();
	    }
	    
	    return _viewer;
	}
	
	public boolean isOnTop() {
		return _bOnTop;
	}

	public void setOnTop(boolean bOnTop) {
		_bOnTop = bOnTop; 
	}
}
