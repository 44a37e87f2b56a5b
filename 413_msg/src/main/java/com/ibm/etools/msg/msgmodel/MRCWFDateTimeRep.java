package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCWFDateTimeRep extends MRCWFSimpleTD {

	String getFormat();

	void setFormat(String newFormat);

	void unsetFormat();

	boolean isSetFormat();

	MRCWFSimpleTD getMRCWFSimpleTD();

	void setMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD);

	void unsetMRCWFSimpleTD();

	boolean isSetMRCWFSimpleTD();

}
