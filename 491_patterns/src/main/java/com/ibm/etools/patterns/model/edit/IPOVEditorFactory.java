package com.ibm.etools.patterns.model.edit;

import java.util.List;

import org.w3c.dom.Document;

import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;

/**
 * Builds the editors (adapters) and sections of a pattern's parameters (POVs) from its schema and
 * meta data, and the pattern instance document from the edited values.
 */
public interface IPOVEditorFactory {

	List<IPOVSection> getPOVSections(Pattern pattern, PatternUIInstance uiInstance);

	Object getOutputFromAdapters(Pattern pattern, List<IPOVEditorAdapter> adapters, String instanceName);

	List<IPOVEditorAdapter> getPOVEditorAdaptors(Pattern pattern, Document povXML, PatternUIInstance uiInstance);

	IPOVEditorsHandler getPOVEditorsHandler();

	void refreshPOVEditorAdaptors(Pattern pattern, Document povXML, List<IPOVEditorAdapter> adapters);
}
