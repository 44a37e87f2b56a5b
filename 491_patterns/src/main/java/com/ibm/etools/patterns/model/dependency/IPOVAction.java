/*
 * Contract for attaching IPOVActionHandler instances to an action.
 */
package com.ibm.etools.patterns.model.dependency;

public interface IPOVAction {

	public void addEventHandler(IPOVActionHandler actionHandler);

}
