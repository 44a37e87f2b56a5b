/*
 * A single property, held as a name and value pair of strings.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.ecore.EObject;

public interface PropType extends EObject {
	
	String getName();
	
	void setName(String value);
	
	String getValue();
	
	void setValue(String value);

}
