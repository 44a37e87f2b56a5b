package com.ibm.etools.rlogic;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the RLogic model's objects (its package's factory instance).
 */
public interface RLogicFactory extends EFactory {
	RLStoredProcedure createRLStoredProcedure();
	RLUDF createRLUDF();
	RLMethod createRLMethod();
	RLParameter createRLParameter();
	RLSource createRLSource();
	RLExtendedOptions createRLExtendedOptions();
	RLExtOpt390 createRLExtOpt390();
	RLDBConnection createRLDBConnection();
	RLFilter createRLFilter();
	RLFilterElement createRLFilterElement();
	RLRun createRLRun();
	RLExecution createRLExecution();
}
