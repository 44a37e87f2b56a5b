package com.ibm.etools.subuilder.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A section of the routine editor's form pages. Sections linked through a SectionChangeManager are told of each
 * other's changes through sectionChanged; a section ignores such notices unless it overrides sectionChanged.
 */
public abstract class FormSection {

	private SectionChangeManager manager;

	public void setManager(SectionChangeManager manager) {
		this.manager = manager;
	}

	/** Creates the section's control: its client area, which createClient builds with the factory's widgets. */
	public Control createControl(Composite parent, RLRoutineEditWidgetFactory factory) {
		return createClient(parent, factory);
	}

	/** Creates the client area of this section. */
	public abstract Composite createClient(Composite parent, RLRoutineEditWidgetFactory factory);

	/** Called for a change in a linked source section. */
	public void sectionChanged(FormSection source, int changeType, Object changeObject) {
	}
}
