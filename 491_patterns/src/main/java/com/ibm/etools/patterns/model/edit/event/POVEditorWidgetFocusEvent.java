/*
 * Marker event type for widget focus changes; adds nothing to POVEditorChangeEvent.
 */
package com.ibm.etools.patterns.model.edit.event;

public class POVEditorWidgetFocusEvent extends POVEditorChangeEvent {

}
