package com.ibm.etools.msg.msgmodel;
import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.coremodel.MRInclusionRep;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDFeature;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRTDSInclusionRep extends MRInclusionRep, RepeatRefMixin {

	String getRepeatingElementDelimiter();

	void setRepeatingElementDelimiter(String newRepeatingElementDelimiter);

	void unsetRepeatingElementDelimiter();

	boolean isSetRepeatingElementDelimiter();

	String getDataPattern();

	void setDataPattern(String newDataPattern);

	XSDFeature getLengthReference();

	void setLengthReference(XSDFeature newLengthReference);

}
