package com.ibm.etools.patterns.model.base;

import java.util.List;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVEditorFactory;
import com.ibm.etools.patterns.model.edit.IPOVSection;
import com.ibm.etools.patterns.model.edit.POVEditorFactory;

/**
 * A pattern instance as the pattern configuration editor shows it: the editors (adapters) and
 * sections of its parameters, made from the pattern's schema and meta data and the instance's
 * parameter document (POV XML), on first use.
 */
public class PatternUIInstance extends PatternInstance {

	protected IPOVEditorFactory factory;
	protected List<IPOVEditorAdapter> adapters;
	protected List<IPOVSection> sections;

	public PatternUIInstance(Pattern selectedPattern) {
		super(selectedPattern);
	}

	/** @return the factory of the parameter editors */
	public IPOVEditorFactory getFactory() {
		if (factory == null) {
			factory = new POVEditorFactory();
		}
		return factory;
	}

	/** @return the editors of the parameters, with the values of the instance's document */
	public List<IPOVEditorAdapter> getAdapters() {
		if (adapters == null) {
			adapters = getFactory().getPOVEditorAdaptors(pattern, povXml, this);
		}
		return adapters;
	}

	/** @return the sections grouping the parameters */
	public List<IPOVSection> getSections() {
		if (sections == null) {
			sections = getFactory().getPOVSections(pattern, this);
		}
		return sections;
	}

	/** A new parameter document refreshes the values of editors already made. */
	public void setPovXml(org.w3c.dom.Document xmlModel) {
		super.setPovXml(xmlModel);
		if (adapters != null) {
			getFactory().refreshPOVEditorAdaptors(pattern, xmlModel, adapters);
		}
	}
}
