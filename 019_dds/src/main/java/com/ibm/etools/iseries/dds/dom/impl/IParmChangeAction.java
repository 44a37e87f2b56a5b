package com.ibm.etools.iseries.dds.dom.impl;

import org.eclipse.emf.common.notify.Notification;

/**
 * What a keyword does when one of its parameters changes; a {@link ParmChangeListener} calls it
 * with the change, or with null when the parameters are replaced as a whole.
 */
public interface IParmChangeAction {

	void parmChange(Notification notification);
}
