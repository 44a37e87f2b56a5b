package com.ibm.etools.portlet.appedit.provider;

import com.ibm.etools.portal.model.app10.util.JSRPortletSwitch;
import com.ibm.etools.portlet.appedit.internal.LabelPicker;
import com.ibm.etools.portlet.appedit.util.LPDisplayFeatureSwitch;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * If the feature type is not passed into the ctor, then the 
 * label provider will use the factory to determine which
 * feature set to use to exclude some features and grab some
 * others to produce name value pairs that get distinguishable
 * string output.
 * 
 *
 */
public class CommonLabelProvider extends LabelProvider {

	private LabelPicker picker;
	// -- if ctor is passed features it will bypass the factory
	private boolean fixed;

	public CommonLabelProvider(EObject[] features) {
		super();
		picker = new LabelPickerImpl(features);
		fixed = true;
	}

	public CommonLabelProvider() {
		super();
		picker = new LabelPickerImpl();
	}

	/**
	 * Gets the string to label the associated element with.
	 * 
	 * 
	 * @return String
	 */
	public String getText(Object element) {
		// Without fixed features, the label feature set is chosen again for each element, which
		// replaces the picker's features on every call.
		if (!fixed) {
			JSRPortletSwitch sw = LPDisplayFeatureSwitch.getInstance();
			picker.setFeatures((EObject[]) sw.doSwitch((EObject) element));
		}
		return picker.getText(element);
	}


	/**
	 * @see LabelPicker#setSeparator
	 */
	public void setSeparator(char c){
		picker.setSeparator(c);
	}

}
