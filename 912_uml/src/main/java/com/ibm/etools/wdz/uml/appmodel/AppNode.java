/*
 * Base model object whose one feature links it to a SourceElement.
 */
package com.ibm.etools.wdz.uml.appmodel;

import org.eclipse.emf.ecore.EObject;

public interface AppNode extends EObject {

	SourceElement getSource();

	void setSource(SourceElement value);

}
