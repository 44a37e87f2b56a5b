/*
 * Wraps an in-memory PatternUIInstance as an editor input. The name is the instance name, and the
 * tooltip is the pattern name when the instance has a pattern. Two inputs are equal when their
 * names are equal, so the workbench treats two unsaved instances with the same name as the same
 * input.
 */
package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.model.base.PatternUIInstance;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * A pattern instance not saved yet: the pattern configuration editor's input until its first
 * save writes the instance project.
 */
public class PatternGenerateEditorInput implements IEditorInput {

	private final PatternUIInstance instance;

	public PatternGenerateEditorInput(PatternUIInstance instance) {
		this.instance = instance;
	}

	public PatternUIInstance getPatternInstance() {
		return instance;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return instance.getPatternInstanceName();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return instance.getPattern() != null ? instance.getPattern().getName() : getName();
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	public boolean equals(Object obj) {
		// String.valueOf turns a null name into "null", so two nameless inputs are equal and hash
		// alike, consistent with hashCode.
		return obj instanceof PatternGenerateEditorInput
				&& String.valueOf(getName()).equals(((PatternGenerateEditorInput) obj).getName());
	}

	public int hashCode() {
		return String.valueOf(getName()).hashCode();
	}
}
