/*
 * Provides the summary step. It is complete once every other step handed to its constructor is
 * complete, and it supplies the summary tree and description text from the controller. It also
 * keeps a label and a generation parameter that callers set; both start null.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IController;
import com.ibm.etools.mft.wizard.editor.model.ISummaryConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.TreeModel;
import com.ibm.mb.common.model.Parameters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class SummaryDescriptionStep implements ISummaryConfigurationStep {

	private String fLabel; // Display name
	private IController fController;
	private Parameters.Parameter fGenerationParameter;
	private List<IBaseConfigurationStep> fOtherSteps;

	public SummaryDescriptionStep(IController controller, List<IBaseConfigurationStep> steps) {
		this.fController = controller;
		this.fOtherSteps = steps;
	}

	private IController getController() {
		return fController;
	}

	public Parameters.Parameter getGenerationParameter() {
		return fGenerationParameter;
	}

	public void setGenerationParameter(Parameters.Parameter parameter) {
		this.fGenerationParameter = parameter;
	}

	/**
	 * Returns a new empty list whatever status is passed.
	 */
	protected List<String> getObjectsWithProvidedStatus(int status) {
		List<String> list = new ArrayList<String>();
		return list;
	}

	public boolean isComplete() {
		// A null step list is treated as having nothing to check. The first incomplete step stops
		// the loop and returns false.
		if (fOtherSteps != null) {			
			for (IBaseConfigurationStep step : fOtherSteps) {
				if(!step.isComplete())
					return false;
			}
		} 
		
		return hasGenerationComplete();
	}
	
	/**
	 * Returns null rather than a Boolean value.
	 */
	public Boolean isEnabled() {
		return null;
	}

	/**
	 * Calls getSummaryTree on the controller and returns true regardless of the tree, so
	 * isComplete depends only on the other steps.
	 */
	private boolean hasGenerationComplete() {
		getController().getSummaryTree();

	
		return true;
	}

	public String getDescription() {
		return MessageResource.SUMMARY_PAGE_DESC;
	}

	public String getLabel() {
		return fLabel;
	}

	public void setLabel(String label) {
		this.fLabel = label;
	}

	@Override
	public TreeModel getSummaryTree() {
		return fController.getSummaryTree();
	}

	public String getDetailedDescription() {
		// Uses the controller's detailed interface description when it is set, and falls back to
		// the fixed summary text when it is null. fController must be a Controller for the cast to
		// succeed.
		if (((Controller)fController).getDetailedInterfaceDescription() == null) {
			return MessageResource.SUMMARY_PAGE_DETAILED_DESC;
		}
		return ((Controller)fController).getDetailedInterfaceDescription();
	}

	/**
	 * Returns null for any target page.
	 */
	public IStatus pageIsGoingToChange(IBaseConfigurationStep newPage) {	
		
		return null;
	}
}
