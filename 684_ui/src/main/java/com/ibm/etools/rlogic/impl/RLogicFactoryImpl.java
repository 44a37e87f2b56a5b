package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.etools.rlogic.*;

/** The routine model's factory: makes the model's objects by class. */
public class RLogicFactoryImpl extends EFactoryImpl implements RLogicFactory {
	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("RLStoredProcedure".equals(name)) return new RLStoredProcedureImpl();
		if ("RLUDF".equals(name)) return new RLUDFImpl();
		if ("RLMethod".equals(name)) return new RLMethodImpl();
		if ("RLParameter".equals(name)) return new RLParameterImpl();
		if ("RLSource".equals(name)) return new RLSourceImpl();
		if ("RLExtendedOptions".equals(name)) return new RLExtendedOptionsImpl();
		if ("RLExtOpt390".equals(name)) return new RLExtOpt390Impl();
		if ("RLDBConnection".equals(name)) return new RLDBConnectionImpl();
		if ("RLFilter".equals(name)) return new RLFilterImpl();
		if ("RLFilterElement".equals(name)) return new RLFilterElementImpl();
		if ("RLRun".equals(name)) return new RLRunImpl();
		if ("RLExecution".equals(name)) return new RLExecutionImpl();
		return super.create(eClass);
	}
	public RLStoredProcedure createRLStoredProcedure() { return new RLStoredProcedureImpl(); }
	public RLUDF createRLUDF() { return new RLUDFImpl(); }
	public RLMethod createRLMethod() { return new RLMethodImpl(); }
	public RLParameter createRLParameter() { return new RLParameterImpl(); }
	public RLSource createRLSource() { return new RLSourceImpl(); }
	public RLExtendedOptions createRLExtendedOptions() { return new RLExtendedOptionsImpl(); }
	public RLExtOpt390 createRLExtOpt390() { return new RLExtOpt390Impl(); }
	public RLDBConnection createRLDBConnection() { return new RLDBConnectionImpl(); }
	public RLFilter createRLFilter() { return new RLFilterImpl(); }
	public RLFilterElement createRLFilterElement() { return new RLFilterElementImpl(); }
	public RLRun createRLRun() { return new RLRunImpl(); }
	public RLExecution createRLExecution() { return new RLExecutionImpl(); }
}
