package com.ibm.etools.siteedit.wizard.ui;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * This field editor is for specifying a directory path.
 */
public class TemplateFolderSelection extends DirectoryFieldEditor {
	// remember the associated TabPageControl which containing this folder selection
	private TabPageControls tabPageControl;

	/**
	 * Creates a new directory field editor 
	 */
	public TemplateFolderSelection(TabPageControls pageControl, String name, String labelText, Composite parent) {
		super(name, labelText, parent);
		tabPageControl = pageControl;
	}

	/**
	 * Each validity check also points the owning page at the typed folder and refreshes its
	 * thumbnails, even when the check fails.
	 */
	protected boolean doCheckState() {
		boolean returnValue = super.doCheckState();
		tabPageControl.setTmplFolderPath(new Path(getTextControl().getText()));
		tabPageControl.update();
		return returnValue;
	}
}
