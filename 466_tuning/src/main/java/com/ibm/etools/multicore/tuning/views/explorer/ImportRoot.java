/*
 * Serves as the root of the imported-data folder. On each call it reads TuningManager's sessions
 * and groups those flagged as imported by project, giving one ImportedModelElement per project.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The represents the folder for viewing imported data from prior tuning
 * sessions
 */

public class ImportRoot {

	ImportRoot() {
	}
	
	public Object[] getChildren() {
		// The set merges several imported sessions of one project into a single child, because
		// ImportedModelElement compares by project.
		Set<ImportedModelElement> setImported = new HashSet<ImportedModelElement>();
		
        Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
        for(Session session: sessions){
			if(session.isImported()){
				setImported.add(new ImportedModelElement(session.getProject()));
			}
		}
        
        return setImported.toArray();
	}
	
	public boolean hasChildren(){
        Collection<Session> sessions = TuningManager.instance().getSessionRoot().getSessions();
        for(Session session: sessions){
			if(session.isImported()){
				return true;
			}
		}
        
        return false;
	}
	
}
