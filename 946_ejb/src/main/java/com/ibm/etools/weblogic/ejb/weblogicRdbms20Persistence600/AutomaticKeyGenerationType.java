/*
 * Declares an EMF model object holding automatic key generation settings: generator type,
 * generator name and key cache size, each as a plain string.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface AutomaticKeyGenerationType extends EObject {
	public String getGeneratorType();
	public void setGeneratorType(String generatorType);
	public String getGeneratorName();
	public void setGeneratorName(String generatorName);
	public String getKeyCacheSize();
	public void setKeyCacheSize(String keyCacheSize);

}
