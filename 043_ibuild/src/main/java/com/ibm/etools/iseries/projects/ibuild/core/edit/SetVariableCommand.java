/*
 * Merges a collection of variables into a live variable list as an EMF command. Each incoming
 * variable updates the first existing variable that matches it. If nothing matches and isNew is
 * set, the incoming variable itself is appended. prepare always returns true and redo does
 * nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Variable;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;

public class SetVariableCommand extends AbstractCommand {
	public static String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$
	
	private boolean isNew;
	private Collection<Variable> variables;
	private AdapterFactory adaptFactory;
	private EList<Variable> existingVariables;
	
	/**
	 * Constructor.
	 */
	public SetVariableCommand (EList<Variable> existingVariables, Collection<Variable> variables, boolean isNew, AdapterFactory adaptFactory) {
		this.isNew = isNew;
		this.variables = variables;
		this.adaptFactory = adaptFactory;
		this.existingVariables = existingVariables;
	}

	/**
	 * Execute the command. Updates matching existing variables and, if requested,
	 * adds the variables that are not found.
	 */
	public void execute () {
	   
	    Iterator iterNew = variables.iterator();
	    while (iterNew.hasNext()) {
	        Variable newVariable = (Variable) iterNew.next();
	        String newVariableName = newVariable.getName();
	        String newVariableValue = newVariable.getValue();
	      
	        boolean found = false;
	        Iterator iterExist = existingVariables.iterator();
		    while (iterExist.hasNext()){
		        Variable existVariable = (Variable) iterExist.next();
		        // An existing variable with a null name counts as a match for any incoming name,
		        // and the scan stops at the first match, whichever kind it is.
		        if (existVariable.getName() == null 
		        		|| newVariableName.equals(existVariable.getName())){
		            found = true;
		        	String oldValue = existVariable.getValue();
		        	String tmpNewValue = newVariableValue;
		        	// Null and empty values compare as equal, so changing a value from null to
		        	// empty counts as no change. Type and format are copied only when the value
		        	// differs.
		        	if(oldValue == null) oldValue = "";
		        	if(tmpNewValue == null) tmpNewValue = "";
		        	
		        	if(!tmpNewValue.equals(oldValue)){
				        // The existing variable is adapted to an item provider before it is
				        // modified.
				        adaptFactory.adapt(existVariable, IEditingDomainItemProvider.class);
				        existVariable.setValue(newVariableValue);
				        existVariable.setType(newVariable.getType());
				        existVariable.setFormat(newVariable.getFormat());
		        	}
		        	// Only the first matching variable is updated; later variables with the same
		        	// name keep their values.
		        	break;
		        }
		    } 
		    	
		    // Nothing is appended when isNew is false. When it is true, the incoming object itself
		    // is added rather than a copy.
		    if (!found && isNew){	   
		        adaptFactory.adapt(newVariable, IEditingDomainItemProvider.class);
		        existingVariables.add(newVariable);
		    }
	    }
	}

	/**
	 * prepare the command for execution
	 */
	protected boolean prepare () {
		return true;
	}

	public void redo () {
	}
}
