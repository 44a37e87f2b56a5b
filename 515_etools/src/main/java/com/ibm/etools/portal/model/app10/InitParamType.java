/*
 * Groups a NameType and a ValueType child object, an id string and a description list as one EMF
 * model object; the children are replaced whole through their setters, and the list is edited in
 * place.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface InitParamType extends EObject {

	public abstract EList getDescription();

	public abstract NameType getName();

	public abstract void setName(NameType value);

	public abstract ValueType getValue();

	public abstract void setValue(ValueType value);

	public abstract String getId();

	public abstract void setId(String value);

}
