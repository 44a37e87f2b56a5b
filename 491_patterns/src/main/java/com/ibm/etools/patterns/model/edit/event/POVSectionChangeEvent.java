/*
 * Base event naming the IPOVSection a change refers to; the section comes from the constructor or
 * setter, or stays null.
 */
package com.ibm.etools.patterns.model.edit.event;

import com.ibm.etools.patterns.model.edit.IPOVSection;

public class POVSectionChangeEvent {
    IPOVSection section;

    public POVSectionChangeEvent() {
    }
    
    public POVSectionChangeEvent(IPOVSection section) {
    	this.section = section;
    }

	public IPOVSection getSection() {
		return section;
	}

	public void setSection(IPOVSection section) {
		this.section = section;
	}
}
