package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.MRHistory;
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
public interface MRHistory extends EObject {

	String getChangeHistory();

	void setChangeHistory(String newChangeHistory);

	String getSourceLanguage();

	void setSourceLanguage(String newSourceLanguage);

	String getSourceFileName();

	void setSourceFileName(String newSourceFileName);

	String getNativeTypeDefinition();

	void setNativeTypeDefinition(String newNativeTypeDefinition);

}
