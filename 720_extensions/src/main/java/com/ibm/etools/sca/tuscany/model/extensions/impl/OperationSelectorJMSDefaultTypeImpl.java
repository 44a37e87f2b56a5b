/*
 * Model object for the Tuscany default JMS operation selector. It adds no features of its own and
 * differs from its OperationSelectorImpl parent only in the EClass it reports to EMF.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.impl.OperationSelectorImpl;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of the model object '<em><b>OperationSelectorJMSDefaultType</b></em>'.
 */
public class OperationSelectorJMSDefaultTypeImpl extends OperationSelectorImpl implements OperationSelectorJMSDefaultType {

	protected OperationSelectorJMSDefaultTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TuscanyPackage.Literals.OPERATION_SELECTOR_JMS_DEFAULT_TYPE;
	}

}
