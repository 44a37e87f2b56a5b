/*
 * Abstract base for data transmission options that defines no features and only maps eStaticClass
 * to DATA_TRANSMISSION_OPTION, so only concrete subclasses can be instantiated.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DataTransmissionOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DataTransmissionOption</b></em>'.
 */
public abstract class DataTransmissionOptionImpl extends PLINodeImpl implements DataTransmissionOption {

	protected DataTransmissionOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DATA_TRANSMISSION_OPTION;
	}

} //DataTransmissionOptionImpl
