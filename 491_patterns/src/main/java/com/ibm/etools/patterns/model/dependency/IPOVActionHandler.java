/*
 * Contract for handlers configured with a type, condition-to-value expressions, a default value,
 * and an expression provider with its argument, then driven by editor-adapter events or
 * section-change events. POVAbstractActionHandler supplies the storage for these settings, and
 * subclasses decide what each event does.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVSection;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionChangeEvent;
import com.ibm.etools.patterns.xpath.PatternExpressionProvider;

public interface IPOVActionHandler {

	public void setType(String type);

	public String getType();

	public void addValueExp(String condition, String value);

	public void setDefaultValue(String type);

	public void setExpressionProviderArgument(Object arg);

	public void setPatternExpressionProvider(PatternExpressionProvider provider);

	public void handleEvent(IPOVEditorAdapter adapter, IPOVEditorEvent event);

	/**
	 * Handles a change event sent by a section.
	 * 
	 * @param section
	 * @param secEvent
	 */
	public void handleEvent(IPOVSection section, POVSectionChangeEvent secEvent);

}
