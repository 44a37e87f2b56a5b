package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRObjectStatusKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Model interface of the message set core model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRBaseModelElementAuxiliaryInfo extends EObject {

	MRObjectStatusKind getStatus();

	void setStatus(MRObjectStatusKind newStatus);

	boolean isDescoped();

	void setDescoped(boolean newDescoped);

	Integer getId_deprecated();

	void setId_deprecated(Integer newId_deprecated);

	MRMessageSetID getCreationMessageSetId();

	void setCreationMessageSetId(MRMessageSetID newCreationMessageSetId);

	MRMessageSetID getLastModifiedMessageSetId();

	void setLastModifiedMessageSetId(MRMessageSetID newLastModifiedMessageSetId);

}
