package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EObject;

/** SQL run before or after a routine's run: its task, the statements' text. */
public interface RLExecution extends EObject {
	String getTask();
	void setTask(String value);
}
