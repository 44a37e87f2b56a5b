/*
 * EMF model object holding three string settings for automatic key generation; the cache size is a
 * string too, so any parsing is left to callers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface AutomaticKeyGenerationType extends EObject {
	String getGeneratorType();
	void setGeneratorType(String value);
	
	String getGeneratorName();
	void setGeneratorName(String value);
	
	String getKeyCacheSize();
	void setKeyCacheSize(String value);

}
