/*
 * Callbacks for property-part activity: focus changes get the base event, while selection and
 * value changes get their dedicated event types.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import java.util.EventListener;

public interface PropertyValueListener extends EventListener
{
 public void focusGained(PropertyEvent event);
 public void focusLost(PropertyEvent event);
 public void textSelected(PropertyTextSelectionEvent event);
 public void valueChanged(PropertyValueEvent event);
}
