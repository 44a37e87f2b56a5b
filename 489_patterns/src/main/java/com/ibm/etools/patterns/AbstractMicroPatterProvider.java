package com.ibm.etools.patterns;

import com.ibm.etools.patterns.model.base.Pattern;

import java.util.List;
import java.util.Observable;

/**
 * Contributes micro-patterns (element microPatternProvider of the Pattern extension point):
 * small patterns that are listed beside the pattern definitions. A provider whose patterns
 * change calls patternsChanged(); its observers (the PatternTemplateManager and the Patterns
 * Explorer) then read them again.
 */
public abstract class AbstractMicroPatterProvider extends Observable {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the micro-patterns this provider offers now; each names its parent pattern id.
	 */
	public abstract List<Pattern> getPatterns();

	/**
	 * Tells the observers that getPatterns() has changed.
	 */
	protected void patternsChanged() {
		setChanged();
		notifyObservers();
	}
}
