package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRCLanguageBinding;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Model interface of the message set core model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCLanguageBinding extends MRMessageSetLanguageBinding {

	String getMainHeaderFileName();

	void setMainHeaderFileName(String newMainHeaderFileName);

	String getOrphanHeaderFileName();

	void setOrphanHeaderFileName(String newOrphanHeaderFileName);

}
