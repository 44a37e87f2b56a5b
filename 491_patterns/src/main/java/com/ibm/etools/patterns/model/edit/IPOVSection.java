/*
 * Describes a group of parameter editors that adapters refer to by section id
 * (IPOVEditorAdapter.getSectionId). A section keeps its own title, description, expansion and
 * visibility state, builds its widget through createControl, and reacts to section change events
 * and action handlers.
 */
package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.model.dependency.IPOVAction;
import com.ibm.etools.patterns.model.dependency.IPOVActionHandler;
import com.ibm.etools.patterns.model.edit.event.POVSectionChangeEvent;

/**
 * A section of the pattern configuration editor grouping pattern parameters (POVs).
 */
public interface IPOVSection extends IPOVAction {

	boolean isExpand();

	boolean isSectionVisible();

	boolean isVisible();

	String getSectionDescription();

	void setSectionDescription(String sectionDescription);

	String getSectionTitle();

	void setSectionTitle(String sectionTitle);

	String getSectionId();

	void setSectionId(String sectionId);

	void setExpand(boolean expand);

	void setSectionVisible(boolean visible);

	void setVisible(boolean visible);

	Object createControl(Object parent);

	void update(POVSectionChangeEvent event);

	void addEventHandler(IPOVActionHandler handler);
}
