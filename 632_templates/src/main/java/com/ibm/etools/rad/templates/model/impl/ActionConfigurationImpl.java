package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.ActionConfiguration;
import com.ibm.etools.rad.templates.model.gen.ActionConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.ActionConfigurationGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class ActionConfigurationImpl  extends ActionConfigurationGenImpl implements ActionConfiguration, ActionConfigurationGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * ActionConfigurationImpl constructor.
 */
protected ActionConfigurationImpl() {
	// The constructor is protected, so instances come from the factory or the instance collection,
	// which create them by reflection rather than by direct construction.
	super();
}
}
