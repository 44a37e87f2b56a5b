package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Model interface of the message set core model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRBaseAuxiliaryInfo extends EObject {

	String getCreationTimestamp();

	void setCreationTimestamp(String newCreationTimestamp);

	String getLastModifiedTimestamp();

	void setLastModifiedTimestamp(String newLastModifiedTimestamp);

}
