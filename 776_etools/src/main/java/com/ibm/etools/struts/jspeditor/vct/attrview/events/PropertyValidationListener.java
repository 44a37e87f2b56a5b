/*
 * Single callback through which a property part's validation events are delivered.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview.events;

import java.util.EventListener;

public interface PropertyValidationListener extends EventListener
{
 public void valueChanged(PropertyValidationEvent event);
}
