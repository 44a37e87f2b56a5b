/*
 * Holds a wizard configuration step's label, description and parameter groups, and reports whether
 * the step is complete by asking the controller for each mandatory parameter's value. The
 * controller given to the constructor is the only source of those values, and callers fill the
 * groups through the list that getGroups returns.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Parameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Generic configuration step.  Additional functionality can be added by
 * implementing ICustomConfigurationStep or extending this class. 
 */
public class ConfigurationStep implements IConfigurationStep {
	
	private IController fController;
	private String fLabel;
	private String fDescription;
	/**
	 * Returned directly by getGroups, so callers add to and change this same list.
	 */
	private List<Group> fGroups = new ArrayList<Group>();
	
	public ConfigurationStep(IController controller) {
		fController = controller;
	}
	
	protected IController getController() {
		return fController;
	}
	
	@Override
	public String getLabel() {
		return fLabel;
	}
	
	public void setLabel(String label) {
		fLabel = label;
	}
	
	@Override
	public String getDescription() {
		return fDescription;
	}
	
	public void setDescription(String description) {
		fDescription = description;
	}
	
	@Override
	public List<Group> getGroups() {
		return fGroups;
	}
	
	@Override
	public boolean isComplete() {
		// Stays true when there are no groups or no mandatory parameters; one mandatory parameter
		// without a value makes it false.
		boolean isComplete = true;
		
		for (Group group : getGroups()) {
			Parameters parameters = group.getParameters();
			if (parameters != null && parameters.getParameter() != null) {
				Iterator<Parameters.Parameter> iter = parameters.getParameter().iterator();
				while (iter.hasNext()) {		
					Parameters.Parameter parameter = iter.next();
					if (parameter.isMandatory() && !isSet(parameter)) {
						isComplete = false;
						// Leaves only the current group's loop; later groups are still scanned but
						// cannot reset the result to true.
						break;
					}
				}
			}
		}
		return isComplete;
	}
	
	@Override
	public Boolean isEnabled() {
		return null;
	}
	
	protected boolean isSet(Parameters.Parameter parameter) {
		// Any non-null value counts as set, so an empty string passes.
		Object value = getController().getValue(parameter);
		if (value != null) {		
			return true;
		}
		return false;
	}
	
	@Override
	public IStatus pageIsGoingToChange(IBaseConfigurationStep nextStep) {
		return null;
	}
	
	
}
