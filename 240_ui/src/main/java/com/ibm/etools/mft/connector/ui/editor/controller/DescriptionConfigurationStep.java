/*
 * Wizard step that only carries the location of a description. It has no label or description
 * text, always reports itself complete, and returns null from isEnabled and pageIsGoingToChange.
 */
package com.ibm.etools.mft.connector.ui.editor.controller;

import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.IDescriptionConfigurationStep;

import org.eclipse.core.runtime.IStatus;

/**
 * Empty configuration step.
 */
public class DescriptionConfigurationStep implements IDescriptionConfigurationStep {
	
	/**
	 * Set through setLocationOfDescription; it is null until then.
	 */
	private String fLocationOfDescription;
	
	public DescriptionConfigurationStep() {
		super();
	}
	
	@Override
	public String getLocationOfDescription() {
		return fLocationOfDescription;
	}
	
	public void setLocationOfDescription(String locationOfDescription) {
		fLocationOfDescription = locationOfDescription;
	}
	
	@Override
	public String getDescription() {
		return null;
	}
	
	@Override
	public String getLabel() {
		return null;
	}
	
	@Override
	public boolean isComplete() {
		// The step has no fields to fill, so it never holds the wizard back.
		return true;
	}
	
	@Override
	public Boolean isEnabled() {
		return null;
	}
	
	@Override
	public IStatus pageIsGoingToChange(IBaseConfigurationStep nextStep) {
		return null;
	}
	
}
