package com.ibm.etools.iseries.dds.dom.annotation;

import org.eclipse.emf.common.notify.Notification;

/**
 * The 'AdditionalWrite' model object of the DDS model; AdditionalWriteImpl is its implementation.
 */
public interface AdditionalWrite extends WrittenRecord {

	void notifyChanged(Notification notification);

}
