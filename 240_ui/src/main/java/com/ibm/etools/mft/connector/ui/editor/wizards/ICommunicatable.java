package com.ibm.etools.mft.connector.ui.editor.wizards;

/**
 * Provides communication with all wizard pages through a result
 *
 */
public interface ICommunicatable {
		
	/**
	 * Result is untyped; callers must cast to the expected type.
	 */
	void setResult(Object result);
	Object getResult();
	void setServiceName(String serviceName);
	
}
