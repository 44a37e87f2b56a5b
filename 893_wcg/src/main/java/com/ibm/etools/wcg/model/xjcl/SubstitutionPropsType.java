/*
 * Substitution properties: a list of PropType name and value entries.
 */
package com.ibm.etools.wcg.model.xjcl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SubstitutionPropsType extends EObject {

	EList<PropType> getProp();

}
