package com.ibm.etools.eflow.mbmonitor;

import org.eclipse.emf.ecore.EObject;

/** One application data entry (payload item) of a monitoring event, from the monitoring model. */
public interface ApplicationData extends EObject {
}
