package com.ibm.etools.patterns.model.edit;

import java.util.List;

import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;

/**
 * Lays out the editors of a pattern instance's parameters (POVs) in their sections.
 */
public interface IPOVEditorsHandler {

	void createEditors(Object composite, PatternUIInstance instance);

	Pattern getPattern();

	IPOVEditorFactory getPOVEditorFactory();

	List<IPOVEditorAdapter> getPOVEditorAdapters();

	List<IPOVSection> getPOVSections();
}
