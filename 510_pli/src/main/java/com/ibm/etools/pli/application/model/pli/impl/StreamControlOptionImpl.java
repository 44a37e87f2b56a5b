/*
 * Abstract base for StreamLineOptionImpl, StreamPageOptionImpl and StreamSkipOptionImpl. It adds
 * no features of its own and only reports its EClass to EMF reflection.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StreamControlOption;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>StreamControlOption</b></em>'.
 */
public abstract class StreamControlOptionImpl extends PLINodeImpl implements StreamControlOption {

	protected StreamControlOptionImpl() {
		super();
	}

	/**
	 * Each concrete subclass overrides this again, so eClass() reports the most specific type.
	 */
	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STREAM_CONTROL_OPTION;
	}

} //StreamControlOptionImpl
