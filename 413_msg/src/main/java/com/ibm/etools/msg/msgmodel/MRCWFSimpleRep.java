package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCWFSimpleRep extends SimpleInstanceTD, MRCWFBaseRep {

	EList getEAnnotations();

	String getName();

	void setName(String newName);

	String getDescription();

	void setDescription(String newDescription);

	EList getAlternateDescription();

	XSDComponent getSchemaObject();

	void setSchemaObject(XSDComponent newSchemaObject);

	MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo();

	void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo);

	MRHistory getChangeHistory();

	void setChangeHistory(MRHistory newChangeHistory);

	MRBaseLogicalModelextension getLogicalModelExtension();

	void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension);

	MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo();

	void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo);

	EList getSchemaRules();

	MRCWFSimpleTD getMRCWFSimpleTD();

	void setMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD);

	EAnnotation getEAnnotation(String source);

}
