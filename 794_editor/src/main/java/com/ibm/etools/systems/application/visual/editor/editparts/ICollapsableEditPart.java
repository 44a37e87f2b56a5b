package com.ibm.etools.systems.application.visual.editor.editparts;

/**
 * The edit part of a container node whose children can be hidden.
 */
public interface ICollapsableEditPart {

	/** How many semantic children the container has (a twistie shows from two on). */
	public int getSemanticChildrenNumber();

	public boolean isCollapsed();

	public void setCollapsed(boolean collapsed);
}
