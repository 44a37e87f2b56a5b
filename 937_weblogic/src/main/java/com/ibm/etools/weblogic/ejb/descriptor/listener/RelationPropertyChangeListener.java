/*
 * Base for property change listeners bound to one relation element: it keeps the relation given at
 * construction and returns it from getRelation, leaving propertyChange to subclasses.
 */
package com.ibm.etools.weblogic.ejb.descriptor.listener;

import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class RelationPropertyChangeListener implements PropertyChangeListener {
	WeblogicRdbmsRelationElement relationElement;

	public RelationPropertyChangeListener(WeblogicRdbmsRelationElement listeningRelation) {
		relationElement = listeningRelation;
	}

	public WeblogicRdbmsRelationElement getRelation() {
		return relationElement;
	}

	public abstract void propertyChange(PropertyChangeEvent arg0);
}
