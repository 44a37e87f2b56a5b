/*
 * Event asking an editor widget to be enabled or disabled, carrying the adapter it concerns and a
 * POVEditorLogic value used to combine it with other requests, OR unless another value is given.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

public class POVEditorWidgetEnableEvent extends POVEditorChangeEvent {
    POVEditorLogic logic = POVEditorLogic.OR;
	boolean enable;

    /**
     * Leaves enable false and logic OR until the setters are called.
     */
    public POVEditorWidgetEnableEvent() {
    }
    
	public POVEditorWidgetEnableEvent(boolean enable, IPOVEditorAdapter ad, POVEditorLogic logic) {
        super(ad);
        this.enable = enable;
        this.logic = logic;
    }
    
    public POVEditorWidgetEnableEvent(boolean enable, IPOVEditorAdapter ad) {
    	this(enable,ad,POVEditorLogic.OR);
    }

    public POVEditorWidgetEnableEvent(boolean enable) {
    	// With no adapter given, the adapter passed on to the super constructor is null.
    	this(enable, null);
    }

    public boolean getEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

	public POVEditorLogic getLogic() {
		return logic;
	}

	public void setLogic(POVEditorLogic logic) {
		this.logic = logic;
	}

}
