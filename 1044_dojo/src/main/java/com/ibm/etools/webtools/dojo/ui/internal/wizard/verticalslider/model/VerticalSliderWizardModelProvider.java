/*
 * Data model provider for the vertical slider wizard. It declares the slider properties together
 * with the common current-file and command-target properties. It supplies defaults that match the
 * text the definition page starts with and validates the four numeric fields. It also creates the
 * VerticalSliderOperation, built on this provider's model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.model;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.operations.VerticalSliderOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class VerticalSliderWizardModelProvider extends AbstractDataModelProvider {

    /**
     * Declares the five slider properties and two common properties by their literal names; a new
     * slider property must be added both here and in VerticalSliderWizardProperties.
     */
    @Override
    public Set getPropertyNames() {
        Set<String> ret = new HashSet<String>();
        ret.add(VerticalSliderWizardProperties.VALUE);
        ret.add(VerticalSliderWizardProperties.MAXIMUM);
        ret.add(VerticalSliderWizardProperties.MINIMUM);
        ret.add(VerticalSliderWizardProperties.INTERMEDIATECHGS);
        ret.add(VerticalSliderWizardProperties.DISCRETEVAL);

        ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$
        return ret;
    }
    
	@Override
	public IDataModelOperation getDefaultOperation() {
		return new VerticalSliderOperation(model);
	}
	
	
	/**
	 * Every default is a string, the boolean included, because the page binds text fields and a
	 * combo. Under Dojo's slider rules, a range of -10 to 10 with 11 discrete values gives a step
	 * of (10 - -10) / (11 - 1) = 2, and the start value is 5.
	 */
	@Override
	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(VerticalSliderWizardProperties.VALUE)) {
			return "5"; //$NON-NLS-1$
		} else if (propertyName.equals(VerticalSliderWizardProperties.MINIMUM)) {
			return "-10"; //$NON-NLS-1$
		} else if (propertyName.equals(VerticalSliderWizardProperties.MAXIMUM)) {
			return "10"; //$NON-NLS-1$
		} else if (propertyName.equals(VerticalSliderWizardProperties.DISCRETEVAL)) {
			return "11"; //$NON-NLS-1$
		} else if (propertyName.equals(VerticalSliderWizardProperties.INTERMEDIATECHGS)) {
			return "true"; //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}
	
	/**
	 * Accepts only a non-empty string made entirely of digits: "11" passes, while "-1", "1.5" and
	 * "" fail.
	 */
	public Boolean isValidInt(String value) {
		if (value == null || value.length() == 0) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (!(Character.isDigit(value.charAt(i)))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Like isValidInt, but a '-' is accepted at any position, not only at the start: "-10" passes
	 * and "5a" fails.
	 */
	public Boolean isValidSignedInt(String value) {
		if (value == null || value.length() == 0) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (!(Character.isDigit(value.charAt(i)) || (value.charAt(i) == '-'))) {
				return false;
			}
		}		
		return true;
	}
	
	/**
	 * Each numeric property is read back from the model and checked. VALUE, MINIMUM and MAXIMUM
	 * may carry a minus sign, while DISCRETEVAL must be plain digits. Any failure returns an ERROR
	 * status with the same not-an-integer message. Other names, and values that pass, fall through
	 * to the superclass.
	 */
	@Override
	public IStatus validate (String name) {
		if (name.equals(VerticalSliderWizardProperties.VALUE)) {
			String value = (String) model.getProperty(VerticalSliderWizardProperties.VALUE);
			if (!isValidSignedInt(value) )
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.VerticalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
		}
		if (name.equals(VerticalSliderWizardProperties.MINIMUM)) {
			String value = (String) model.getProperty(VerticalSliderWizardProperties.MINIMUM);
			if (!isValidSignedInt(value) )
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.VerticalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
		}
		if (name.equals(VerticalSliderWizardProperties.MAXIMUM)) {
			String value = (String) model.getProperty(VerticalSliderWizardProperties.MAXIMUM);
			if (!isValidSignedInt(value) )
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.VerticalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
		}
		if (name.equals(VerticalSliderWizardProperties.DISCRETEVAL)) {
			String value = (String) model.getProperty(VerticalSliderWizardProperties.DISCRETEVAL);
			if (!isValidInt(value) )
				return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.VerticalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
		}
		
	    return super.validate(name);
	}
}
