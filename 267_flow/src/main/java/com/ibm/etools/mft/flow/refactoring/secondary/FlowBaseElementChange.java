package com.ibm.etools.mft.flow.refactoring.secondary;

import com.ibm.etools.mft.refactor.ui.change.BaseElementChange;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.resources.IFile;

/**
 * Base of the flow secondary changes: a change to an element that refers to the renamed one, made
 * at a location (a reference in a flow file) that is described in the change's texts.
 */
public abstract class FlowBaseElementChange extends BaseElementChange {

	protected String location;

	/**
	 * A change in the given flow file, to the element that refers to the renamed one.
	 */
	public FlowBaseElementChange(IFile file, IElement element, String location) {
		super(element);
		this.file = file;
		this.location = location;
	}

	/**
	 * A change to the given element; its file is the element's containing file.
	 */
	public FlowBaseElementChange(IElement element, String location) {
		super(element);
		this.location = location;
	}
}
