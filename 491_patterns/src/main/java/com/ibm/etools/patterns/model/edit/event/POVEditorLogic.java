/*
 * Enum with exactly two constants, AND and OR.
 */
package com.ibm.etools.patterns.model.edit.event;

public enum POVEditorLogic { 
	AND, OR;
}
