package com.ibm.wtp.editor.extensions;

import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.emf.workbench.ui.custom.widgets.CommonFormSection;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;

/** Creates the sections an editor extension contributes to a page, by section id. */
public abstract class SectionExtensionFactory {

	/** Creates the section of the id; null when the factory has none. */
	public abstract CommonFormSection createSection(Composite parent, SectionControlInitializer initializer,
			String sectionID);
}
