/*
 * Concrete reserves node with no features of its own. It only reports its metaclass and inherits
 * all other behaviour from ReservesImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ReservesAll;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ReservesAll</b></em>'.
 */
public class ReservesAllImpl extends ReservesImpl implements ReservesAll {

	protected ReservesAllImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RESERVES_ALL;
	}

} //ReservesAllImpl
