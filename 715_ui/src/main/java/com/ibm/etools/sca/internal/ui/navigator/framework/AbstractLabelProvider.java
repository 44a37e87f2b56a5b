/*
 * Base label provider that supplies text and an icon only for loading placeholders. It returns
 * null for every other element, leaving those to subclasses.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.navigator.ICommonLabelProvider;

public abstract class AbstractLabelProvider implements ICommonLabelProvider {
	
	public AbstractLabelProvider() {
		super();
	}

	public AbstractLabelProvider(String aViewerId) {
		super();
		initialize(aViewerId);
	}
	
	/**
	 * Empty hook, called by the single-argument constructor with the viewer id.
	 */
	public void initialize(String aViewerId) {}

	public Image getImage(Object element) {
		if(element instanceof LoadingModelNode){
			return ((LoadingModelNode)element).getImage();
		}
		return null;
	}

	public String getText(Object element) {
		if(element instanceof LoadingModelNode){
			return ((LoadingModelNode)element).getText();
		}
		return null;
	}	
	
	public String toString() {
		return super.toString();
	}
}
