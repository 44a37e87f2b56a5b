package com.ibm.etools.portlet.appedit.provider;

import com.ibm.etools.portlet.appedit.internal.LabelPicker;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The base class uses a feature set to determine which
 * attributes of an EObject to grab in order to form a
 * list of attributes that should be used to describe the
 * EObject. The feature set determines the list and 
 * the list's order. If the feature set does not correspond
 * statically or at least reasonably, the output label
 * is rather nonsensical.
 * 
 *
 */

public class LabelPickerImpl implements LabelPicker {
	private char separator = ',';
	private EObject[] fFeatures;

	public LabelPickerImpl() {
		super();
		fFeatures = new EObject[0];
	}

	public LabelPickerImpl(EObject[] features) {
		super();
		fFeatures = features;
	}

	/**
		 * Gets the string to label the associated element with.
		 * 
		 * 
		 * @return String
		 */
	public String getText(Object element) {
		return internalGetText(element, 0);
	}


	/**
	 * @see LabelPicker#setSeparator(char)
	 */
	public void setSeparator(char c){
		separator = c;
	}
	
	/**
	 * Walks one feature per depth. An EObject moves on to the value of fFeatures[depth]; a List
	 * joins its items, all at the same depth. For example, with features [a, b], an element whose
	 * a is a list of two objects with b values "x" and "y" gives "x,y". A String is returned as it
	 * is even past the last feature; anything else, and running out of features, gives "".
	 */
	private String internalGetText(Object element, int depth) {
		if (element instanceof String) {
			return (String) element;
		} else if (!(element == null) && depth < fFeatures.length) {
			if ((element instanceof EObject)) {
				return internalGetText(((EObject) element).eGet((EStructuralFeature) fFeatures[depth]), ++depth);
			} else if ((element instanceof List)) {
				StringBuffer buf = new StringBuffer();
				Iterator ite = ((List) element).iterator();
				while (ite.hasNext()) {
					buf.append(internalGetText(ite.next(), depth));
					buf.append(separator);
				}
				// Removes the separator left after the last item; an empty list gives "".
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}

				return buf.toString();
			}
		}
		return "";
	}

	/** 
	 * Gets the label text starting at the given feature depth
	 * instead of the first feature.
	 */

	public synchronized String getText(Object element, int start) {
		return internalGetText(element, start);
	}


	public void setFeatures(EObject[] objects) {
		fFeatures = objects;
	}

}
