/*
 * Cache size limit given as a bytes string and a megabytes string, each set on its own.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;max-cache-size&gt;</code> element of the descriptor.
 */
public interface MaxCacheSizeType extends EObject {
	String getBytes();

	void setBytes(String value);

	String getMegabytes();

	void setMegabytes(String value);
}
