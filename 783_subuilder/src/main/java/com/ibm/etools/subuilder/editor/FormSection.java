package com.ibm.etools.subuilder.editor;

/**
 * A section of the routine editor's form pages. Sections linked through a SectionChangeManager are told of each
 * other's changes through sectionChanged; a section ignores such notices unless it overrides sectionChanged.
 */
public abstract class FormSection {

	private SectionChangeManager manager;

	public void setManager(SectionChangeManager manager) {
		this.manager = manager;
	}

	/** Called for a change in a linked source section. */
	public void sectionChanged(FormSection source, int changeType, Object changeObject) {
	}
}
