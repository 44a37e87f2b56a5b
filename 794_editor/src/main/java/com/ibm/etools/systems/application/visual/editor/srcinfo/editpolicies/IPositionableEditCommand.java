/*
 * Lets an open command move its editor to a given line after executing.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

public interface IPositionableEditCommand  {
	public void positionEditor(int lineNumber);
}
