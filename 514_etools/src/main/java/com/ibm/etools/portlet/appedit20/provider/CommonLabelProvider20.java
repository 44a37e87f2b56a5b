/*
 * Produces viewer labels by delegating to a LabelPickerImpl20 that follows a chain of model
 * features. The chain is either given at construction or, for the no-argument form, looked up per
 * element from the LPDisplayFeatureSwitch20 singleton.
 */
package com.ibm.etools.portlet.appedit20.provider;

import com.ibm.etools.portal.model.app20.util.JSRPortlet20Switch;
import com.ibm.etools.portlet.appedit.internal.LabelPicker;
import com.ibm.etools.portlet.appedit20.util.LPDisplayFeatureSwitch20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;

public class CommonLabelProvider20 extends LabelProvider {

    private LabelPicker picker;
    /**
     * True only after the array constructor; while false, getText must receive an EObject and
     * overwrites the picker's features before every lookup.
     */
    private boolean fixed;
    
    public CommonLabelProvider20(final EObject[] features){
        super();
        picker = new LabelPickerImpl20(features);
        fixed = true;
    }
    
    public CommonLabelProvider20(){
        super();
        picker = new LabelPickerImpl20();
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
        if (!fixed){
            JSRPortlet20Switch sw = LPDisplayFeatureSwitch20.getInstance();
            picker.setFeatures((EObject[])sw.doSwitch((EObject)element));
        }
        String retString = picker.getText(element);
        return retString;
    }
    
    
    public void setSeparator(char c){
        picker.setSeparator(c);
    }

}
