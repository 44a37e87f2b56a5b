/*
 * Batch data stream settings: a list of BdsType entries plus a timeout kept as text.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface BatchDataStreamsType extends EObject {
	EList<BdsType> getBds();
	
	String getTimeout();
	
	void setTimeout(String value);
}
