/*
 * Manages a set of alternative EObjects, keyed by strings, that can occupy a list-valued feature
 * of a parent object. getAttachedEObject reports which alternative is currently in the list.
 * appendEObjectCommand switches the list to a chosen alternative by adding it and removing the
 * others that are present. appendSetValueCommand performs that switch and then sets an attribute
 * on the chosen object.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.model.DomainModel;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class EObjectProperties {
	
	private EObject fParent;
	private EStructuralFeature fFeature;
	private Hashtable fEObjects;
	private DomainModel fDomainModel;
	
	public EObjectProperties(DomainModel model, EObject parent, EStructuralFeature feature) {
		fParent = parent;
		fFeature = feature;
		fEObjects = new Hashtable();	
		fDomainModel = model;
	}
	
	public void addEObject(String key, EObject eObject) {
		fEObjects.put(key, eObject);	
	}
	
	public EStructuralFeature getFeature() {
		return fFeature;
	}
	
	public Hashtable getEObjects() {
		return fEObjects;
	}
	
	public EObject getParent() {
		return fParent;
	}
	
	/**
	 * Returns the first alternative found in the feature's list, in Hashtable iteration order. It
	 * returns null if the feature is not a list or holds none of them.
	 */
	public EObject getAttachedEObject() {
		Object eValue = getParent().eGet(getFeature());
		if (eValue instanceof List) {
			List list = (List) eValue;
			Iterator objectIter = getEObjects().values().iterator();
			while (objectIter.hasNext()) {
				EObject eObject = (EObject) objectIter.next();
				if (list.contains(eObject)) {
					return eObject;
				}
			}
		}
		return null;
	}
	
	public void appendEObjectCommand(PropertiesCommand command, EObject eObject) {
		// A marker keyed by this class in the command data makes the switch happen only once per
		// command, even for another EObjectProperties instance sharing that command. The marker is
		// set even when no add or remove was needed.
		if (command.getCommandData().get(EObjectProperties.class) == null) {
			Object eValue = getParent().eGet(getFeature());
			// If eObject is already in the list, nothing is added or removed. For example, if the
			// list holds X and Y is chosen, the command adds Y and removes X.
			if (eValue instanceof List && !((List) eValue).contains(eObject)) {
				List list = (List) eValue;
				Iterator objectIter = getEObjects().values().iterator();
				while (objectIter.hasNext()) {
					EObject eObject2 = (EObject) objectIter.next();
					if (eObject2 == eObject) {
						command.appendAddCmd(getParent(), getFeature(), eObject2);
					}
					else {
						if (list.contains(eObject2)) {
							command.appendRemoveCmd(getParent(), getFeature(), eObject2);
						}
					}
				}
			}
			command.getCommandData().put(EObjectProperties.class, new Boolean(true));
		}
	}
	
	public void appendSetValueCommand(PropertiesCommand command, EObject eObject, EAttribute eAttribute, Object newValue) {
		// The add/remove commands are appended before the set command, so the attribute is set on
		// the object after it is attached.
		appendEObjectCommand(command, eObject);
		command.appendSetCmd(eObject, eAttribute, newValue);
	}
}
