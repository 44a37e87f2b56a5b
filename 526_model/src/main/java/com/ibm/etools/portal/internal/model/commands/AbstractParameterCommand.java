/*
 * Serves as the base for undoable commands that change one named parameter of a topology element.
 * The constructor picks the parameter list feature from the owner's type, and canExecute fails
 * when there is none. execute only snapshots the existing values under name; subclasses supply
 * redo, which applies the change. undo restores the snapshot, or removes the parameter if it did
 * not exist before.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

public abstract class AbstractParameterCommand extends AbstractCommand {
	protected EditingDomain domain;
	protected EObject owner;
	protected String name;
	protected Collection values;
	/**
	 * Null means the parameter was absent before execute, so undo removes it instead of restoring
	 * values.
	 */
	protected Collection oldValues;
	protected EStructuralFeature feature;
	/**
	 * The live parameter list captured by execute and reused by undo.
	 */
	protected EList parameters;


    public AbstractParameterCommand(EditingDomain domain, EObject owner, String name) {
    	this(domain, owner, name, (Collection)null);
    }
    
	public AbstractParameterCommand(EditingDomain domain, EObject owner, String name, String value) {
		// A single value is wrapped in an immutable one-element collection.
		this(domain, owner, name, Collections.singleton(value));
	}
	
	public AbstractParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		this.domain = domain;
		this.owner = owner;
		this.name = name;
		this.values = values;
		
		this.feature = getFeature(owner);
	}    
    
    public boolean canExecute() {
    	if (feature != null) {
    		return true;
    	}
    	
    	return false;
    }   
    
    public void execute () {
    	parameters = (EList)owner.eGet(feature);
    	if (ModelUtil.hasParameter(parameters, name)) {
    		List list = ModelUtil.getParameters(parameters, name);
    		// The values are copied so later changes to the live list do not alter the snapshot.
    		oldValues = new ArrayList(list);        		
    	}
    }
    
    public void undo() {
    	if (oldValues != null) {
    		ModelUtil.setParameter(parameters, name, oldValues);
    	}
    	else {
    		ModelUtil.removeParameter(parameters, name);
    	}
    }
    
    public abstract void redo();
    
    public Collection getResult() {
        return Collections.singleton(owner);
    }

    public Collection getAffectedObjects() {
        return Collections.singleton(owner);
    }
    
	/**
	 * Checks ApplicationElement, LayoutElement, Container, Window and NavigationElement in that
	 * order, and the first match wins.
	 */
	private EStructuralFeature getFeature(EObject o) {
    	EStructuralFeature sf = null;
    	
    	if (o instanceof ApplicationElement) {
        	sf = TopologyPackage.eINSTANCE.getApplicationElement_Parameter();
    	}
    	else if (o instanceof LayoutElement) {
        	sf = TopologyPackage.eINSTANCE.getLayoutElement_Parameter();
    	}
    	else if (o instanceof Container) {
        	sf = TopologyPackage.eINSTANCE.getContainer_Parameter();
    	}
    	else if (o instanceof Window) {
        	sf = TopologyPackage.eINSTANCE.getWindow_Parameter();
    	}
    	else if (o instanceof NavigationElement) {
        	sf = TopologyPackage.eINSTANCE.getNavigationElement_Parameter();
    	}
    	
    	return sf;    	
    }
}
