package com.ibm.etools.mft.ibmnodes.editors;

/**
 * Base class for WSDL editors that need to store state between invokations
 */
public abstract class WSDLStatePersistedEditor extends SOAPWSDLPropertyEditors {

	protected Object previous = null;
	protected Object current = null;
	
	protected void storeState(Object newState) {
		// Holds only the last two states: after storeState(a) then storeState(b), previous is a
		// and current is b.
		previous = current;
		current = newState;
	}
}
