package com.ibm.etools.portlet.personalization.internal.model;

/**
 * This event indicates that an attribute of the resource model has changed
 */
public class ModelChangeEvent {

	
}
