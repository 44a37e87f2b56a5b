/*
 * Section event that also carries a map from each editor adapter to its IStatus. Each constructor
 * fills only one of the two fields, section or statuses; the other stays null until its setter is
 * called.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVSection;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public class POVSectionStatusChangeEvent extends POVSectionChangeEvent{
	
	Map<IPOVEditorAdapter,IStatus> statuses;

    public POVSectionStatusChangeEvent() {
    }
    
    public POVSectionStatusChangeEvent(Map<IPOVEditorAdapter,IStatus>statuses) {
        this.statuses = statuses;
    }
    
    public POVSectionStatusChangeEvent(IPOVSection section) {
    	super(section);
    }

	public Map<IPOVEditorAdapter,IStatus> getStatuses() {
		return statuses;
	}

	public void setStatuses(Map<IPOVEditorAdapter,IStatus> statuses) {
		this.statuses = statuses;
	}

}
