/*
 * Pairs an editor input with an annotation model, both given to the constructor, and returns them
 * unchanged through its getters; either may be null.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventEditorInfo;

import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;

public class EventEditorInfo implements IEventEditorInfo {
	
	IEditorInput input = null;
	IAnnotationModel annoModel = null;
	
	public EventEditorInfo(IEditorInput in, IAnnotationModel model) {
		this.input = in;
		this.annoModel = model;
	}
	
	
	public IEditorInput getEditorInput() {
		return input;
	}
	
	
	public IAnnotationModel getAnnotationModel() {
		return annoModel;
	}
}
