package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.base.Pattern;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of the pattern browsing editor: the pattern selected in the Patterns Explorer. The
 * explorer keeps one input and changes its pattern, so one editor follows the selection.
 */
public class PatternBrowsingEditorInput implements IEditorInput {

	private Pattern pattern;

	public Pattern getPattern() {
		return pattern;
	}

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return pattern != null ? pattern.getName() : PatternUIMessages.PatternBrowsingEditor_Title;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return PatternUIMessages.PatternBrowsingEditor_Title;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
