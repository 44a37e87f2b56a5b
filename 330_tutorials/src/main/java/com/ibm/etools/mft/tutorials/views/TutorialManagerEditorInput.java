/*
 * Carries the two values a gallery editor opens with: the start URL and the selected tutorial
 * name. The input is its own persistable element. saveState hands both values to
 * TutorialManagerElementFactory, and the factory id returned here lets the workbench find that
 * factory to rebuild the input. exists is always true.
 */
package com.ibm.etools.mft.tutorials.views;

import com.ibm.etools.mft.tutorials.TutorialsMessages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

public class TutorialManagerEditorInput implements IEditorInput,
		IPersistableElement {

	private String mainURL = "";
	private String selectedTutorialName = "";

	public TutorialManagerEditorInput(String url, String selectedTutorialName) {
		this.mainURL = url;
		this.selectedTutorialName = selectedTutorialName;
	}

	/**
	 * Returns false only when both the URL and the name differ, so two inputs sharing either one
	 * compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TutorialManagerEditorInput other = (TutorialManagerEditorInput) obj;
		if (!(mainURL.equals(other.mainURL))
				&& !(selectedTutorialName.equals(other.selectedTutorialName)))
			return false;
		return true;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return TutorialsMessages.Tutorial_gallery_view_name;
	}

	@Override
	public IPersistableElement getPersistable() {
		return this;
	}

	@Override
	public String getToolTipText() {
		return "";
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {
		return null;
	}

	@Override
	public String getFactoryId() {
		return "com.ibm.etools.mft.tutorials.editorFactory";
	}

	/**
	 * Hashes the URL and name joined together; for example "a"+"bc" and "ab"+"c" give the same
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		String toCompare = mainURL + selectedTutorialName;
		result = prime * result
				+ ((toCompare == null) ? 0 : toCompare.hashCode());
		return result;
	}

	@Override
	public void saveState(IMemento memento) {
		TutorialManagerElementFactory.saveState(memento, this);

	}

	@Override
	public boolean exists() {
		return true;
	}

	public String getSelectedTutorialName() {
		return this.selectedTutorialName;
	}

	public String getMainURL() {
		return this.mainURL;
	}

}
