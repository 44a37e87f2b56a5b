/*
 * Groups a parent EObject, one of its features and a set of named candidate EObjects, of which the
 * feature's list is meant to hold one. getAttachedEObject finds which candidate is present, and
 * appendEObjectCommand appends commands that swap in a chosen candidate. appendSetValueCommand
 * runs that swap before setting an attribute, so the edited child is attached when the command
 * runs.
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
	
	private  EObject fParent;
	private EStructuralFeature fFeature;
	/**
	 * Candidates keyed by name; adding a second object under the same name replaces the first, and
	 * Hashtable rejects null names or objects.
	 */
	private Hashtable fEObjects;
	private DomainModel fDomainModel;
	
	public EObjectProperties(DomainModel editDomain, EObject parent, EStructuralFeature feature){
		fParent = parent;
		fFeature = feature;
		fEObjects = new Hashtable();
		fDomainModel = editDomain;
	}
	
	public void addEObject(String name, EObject eObject){
		fEObjects.put(name, eObject);
	}
	
	/**
	 * @return Returns the feature.
	 */
	public EStructuralFeature getFeature() {
		return fFeature;
	}
	/**
	 * @return Returns the candidate EObjects, keyed by id.
	 */
	public Hashtable getEObjects() {
		return fEObjects;
	}

	/**
	 * @return Returns the parent.
	 */
	public EObject getParent() {
		return fParent;
	}

	/**
	 * Returns the first candidate found in the feature's list; Hashtable order is unspecified, so
	 * if several are attached any one may come back. Returns null when the feature value is not a
	 * List or no candidate is in it.
	 */
	public EObject getAttachedEObject(){
		Object object = getParent().eGet(getFeature());
		if (object instanceof List){
			List list = (List)object;
			Iterator iter = getEObjects().values().iterator();
			while (iter.hasNext()){
				EObject eObject = (EObject)iter.next();
				if (list.contains(eObject)){
					return eObject;
				}
			}
		}
		return null;
	}

	public void appendEObjectCommand(PropertiesCommand propertiesCommand, EObject eObj){
		// The marker, keyed by this class rather than by instance, makes the swap happen at most
		// once per command, even when several attribute edits call in.
		if (propertiesCommand.getCommandData().get(EObjectProperties.class) == null) {
			Object object = getParent().eGet(getFeature());
			if (object instanceof List){
				List list = (List)object;
				if (!list.contains(eObj)){
					Iterator iter = getEObjects().values().iterator();
					while (iter.hasNext()){
						EObject eObject = (EObject)iter.next();
						// Example: candidates A and B, with B in the list and eObj A, appends add
						// A then remove B.
						if (eObject == eObj) {
							propertiesCommand.appendAddCmd(getParent(), getFeature(), eObject);
						} else if (list.contains(eObject)) { 
							propertiesCommand.appendRemoveCmd(getParent(), getFeature(), eObject);
						}
					}
				}
			}
			// The marker is stored even when nothing was appended, for instance when eObj was
			// already attached.
			propertiesCommand.getCommandData().put(EObjectProperties.class, new Boolean(true));
		}	
	}
	/**
	 * Append a setvalue command
	 * @param propertiesCommand
	 * @param parent
	 * @param eAttribute
	 * @param newValue
	 */
	public void appendSetValueCommand(PropertiesCommand propertiesCommand, EObject parent, EAttribute eAttribute, Object newValue){
		appendEObjectCommand(propertiesCommand, parent);
		propertiesCommand.appendSetCmd(parent, eAttribute, newValue);
	}
}
