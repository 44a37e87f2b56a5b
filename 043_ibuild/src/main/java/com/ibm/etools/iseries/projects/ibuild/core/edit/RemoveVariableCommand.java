/*
 * Removes variables by name from a live variable list as an EMF command; prepare always returns
 * true and redo does nothing.
 */
package com.ibm.etools.iseries.projects.ibuild.core.edit;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Variable;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.util.EList;

public class RemoveVariableCommand extends AbstractCommand {
	public static final String copyright = "(C) Copyright Example Vendor 2009."; //$NON-NLS-1$

	private EList<Variable> existingVariables;
	private Collection<String> variableNames;
	
	/**
	 * Constructor.
	 */
	public RemoveVariableCommand (EList<Variable> existingVariables, Collection<String> variableNames) {
		this.existingVariables = existingVariables;
		this.variableNames = variableNames;
	}

	/**
	 * Execute the command. Removes the first existing variable matching each given name.
	 */
	public void execute () {
	    Iterator iterNew = variableNames.iterator();
	    // For each requested name, removes only the first variable with that name. The labeled
	    // continue leaves the inner iterator right after the removal, so it is never advanced past
	    // the change. Example: names A and A against two variables named A remove both, one per
	    // name. Names with no match are ignored, and a variable whose name is null never matches.
	    outer: while (iterNew.hasNext()) {
	    	String newVariableName = (String) iterNew.next();
	    	
	    	Iterator iterExist = existingVariables.iterator();
		    while (iterExist.hasNext()){
		        Variable existVariable = (Variable) iterExist.next();
		        if (newVariableName.equals(existVariable.getName())){
		        	existingVariables.remove(existVariable);
		        	continue outer;
		        }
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
