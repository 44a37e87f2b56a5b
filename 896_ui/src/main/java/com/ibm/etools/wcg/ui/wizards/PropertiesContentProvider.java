/*
 * Feeds a JFace structured viewer the entries of a Pattern's required or optional property map,
 * chosen by the property type fixed at construction.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.core.datamodel.Pattern;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PropertiesContentProvider implements
		IStructuredContentProvider {

	private PatternControl.PROPSTYPE propsType;
	
	public PropertiesContentProvider(PatternControl.PROPSTYPE _propsType) {
		propsType = _propsType;
	}
	
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * Any non-null input must be a Pattern or the cast throws; each element is a map entry, and
	 * null is returned for null input or any other property type.
	 */
	public Object[] getElements(Object inputElement) {
		Pattern patternMetaData = (Pattern) inputElement;
		if (patternMetaData != null) {
	    	if (propsType.equals(PatternControl.PROPSTYPE.REQUIRED)) 
	    		return patternMetaData.getRequiresPropsMap().entrySet().toArray();
	    	if (propsType.equals(PatternControl.PROPSTYPE.OPTIONAL)) 
	    		return patternMetaData.getOptionalPropsMap().entrySet().toArray();
		}
		return null;
	}

}
