/*
 * Holds the model side of the slider wizard: it names the properties the model carries, seeds them
 * with string defaults, checks the four numeric ones whenever the model validates a property, and
 * hands the model to the operation that runs on finish. Every value is kept and checked as a
 * String, so the page's text fields bind directly to these keys.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.model;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.operations.HorizontalSliderOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class HorizontalSliderWizardModelProvider extends AbstractDataModelProvider {

    public HorizontalSliderWizardModelProvider() {
        super();
    }

    @Override
    public Set getPropertyNames() {
        Set<String> ret = new HashSet<String>();
        ret.add(HorizontalSliderWizardProperties.VALUE);
        ret.add(HorizontalSliderWizardProperties.MAXIMUM);
        ret.add(HorizontalSliderWizardProperties.MINIMUM);
        ret.add(HorizontalSliderWizardProperties.INTERMEDIATECHGS);
        ret.add(HorizontalSliderWizardProperties.DISCRETEVAL);
        ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
        ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$
        return ret;
    }

    /**
     * The operation is built on the inherited model field, that is, the model this provider
     * serves.
     */
    public IDataModelOperation getDefaultOperation() {
        return new HorizontalSliderOperation(model);
    }

    @Override
    public Object getDefaultProperty(String propertyName) {
        if (propertyName.equals(HorizontalSliderWizardProperties.VALUE)) {
            return "5"; //$NON-NLS-1$
        } else if (propertyName.equals(HorizontalSliderWizardProperties.MINIMUM)) {
            return "-10"; //$NON-NLS-1$
        } else if (propertyName.equals(HorizontalSliderWizardProperties.MAXIMUM)) {
            return "10"; //$NON-NLS-1$
        } else if (propertyName.equals(HorizontalSliderWizardProperties.DISCRETEVAL)) {
            return "11"; //$NON-NLS-1$
        } else if (propertyName.equals(HorizontalSliderWizardProperties.INTERMEDIATECHGS)) {
            return "true"; //$NON-NLS-1$
        }
        return super.getDefaultProperty(propertyName);
    }

    //TODO move this to core
    public Boolean isValidInt(String value) {
    	if(value == null || value.length() == 0) return false;
        for (int i = 0; i < value.length(); i++)
            if (!Character.isDigit(value.charAt(i)))
                return false;
        return true;
    }

    //TODO move this to core
    public Boolean isValidSignedInt(String value) {
        if(value == null || value.length() == 0) return false;
    	for (int i = 0; i < value.length(); i++) {
            if (!(Character.isDigit(value.charAt(i)) || value.charAt(i) == '-'))
                return false;
        }
        return true;
    }

    @Override
    public IStatus validate(String name) {
        if (name.equals(HorizontalSliderWizardProperties.VALUE)) {
            String value = (String) model.getProperty(HorizontalSliderWizardProperties.VALUE);
            if (!isValidSignedInt(value))
                return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.HorizontalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
        }
        if (name.equals(HorizontalSliderWizardProperties.MINIMUM)) {
            String value = (String) model.getProperty(HorizontalSliderWizardProperties.MINIMUM);
            if (!isValidSignedInt(value))
                return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.HorizontalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$

        }
        if (name.equals(HorizontalSliderWizardProperties.MAXIMUM)) {
            String value = (String) model.getProperty(HorizontalSliderWizardProperties.MAXIMUM);
            if (!isValidSignedInt(value))
                return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.HorizontalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
        }
        if (name.equals(HorizontalSliderWizardProperties.DISCRETEVAL)) {
            String value = (String) model.getProperty(HorizontalSliderWizardProperties.DISCRETEVAL);
            if (!isValidInt(value))
                return new Status(IStatus.ERROR, "com.ibm.etools.webtools.dojo.ui", -1, Messages.HorizontalSliderWizardModelProvider_notAnInt, null); //$NON-NLS-1$
        }
        return super.validate(name);
    }

}
