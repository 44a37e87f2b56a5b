/*
 * Relays change notifications between form sections. linkSections records a one-way link from a
 * source section to a target and makes this manager the source's manager. dispatchNotification
 * calls sectionChanged on each target linked to the given source, in the order the links were
 * made.
 */
package com.ibm.etools.subuilder.editor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SectionChangeManager {

	/**
	 * Maps each source section to a Vector of its targets; duplicates are kept, so a target linked
	 * twice is notified twice.
	 */
	Hashtable sources = new Hashtable();
	
	public SectionChangeManager() {
		super();
	}
	

	public void dispatchNotification(FormSection section, int notificationType, Object notificationObject) {
		// A section with no links receives nothing and causes no error.
		Vector targets = (Vector)sources.get(section);
		if (targets != null) { 
			for (Iterator i = targets.iterator(); i.hasNext();) {
				((FormSection)i.next()).sectionChanged(section, notificationType, notificationObject);
			}
		}
		
	}
	
	public void linkSections(FormSection section, FormSection sectionToLink) {
		section.setManager(this);
		Vector targets = (Vector)sources.get(section);
		if (targets == null) {
			targets = new Vector();
			sources.put(section, targets);	
		}
		targets.addElement(sectionToLink);
	}
}
