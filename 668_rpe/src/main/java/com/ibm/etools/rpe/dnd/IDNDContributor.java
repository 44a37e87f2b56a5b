package com.ibm.etools.rpe.dnd;

/** Written (in no part): recognizes objects dragged onto the rich page editor. */
public interface IDNDContributor {
	/** @return what the object is to the editor, or null when this contributor does not handle it */
	DNDObject analyzeObject(Object object);
}
