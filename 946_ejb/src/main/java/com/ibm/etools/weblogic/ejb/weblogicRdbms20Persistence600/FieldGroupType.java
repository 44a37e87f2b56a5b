/*
 * Declares an EMF model object naming a field group with a single CMP field and a single CMR
 * field, all strings rather than lists.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface FieldGroupType extends EObject {
	public String getGroupName();
	public void setGroupName(String groupName);
	public String getCmpField();
	public void setCmpField(String cmpField);
	public String getCmrField();
	public void setCmrField(String cmrField);
}
