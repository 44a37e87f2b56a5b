/*
 * Adds no members, so it differs from its parent only by type.
 */
package com.ibm.etools.patterns.model.edit.event;

public class POVEditorInitEvent extends POVEditorChangeEvent{

}
