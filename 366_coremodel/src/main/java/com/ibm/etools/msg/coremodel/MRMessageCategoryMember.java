package com.ibm.etools.msg.coremodel;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utils.MSGModelResolver;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Model interface of the message set core model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRMessageCategoryMember extends MRBase {

	String getRoleName();

	void setRoleName(String newRoleName);

	MRWSDLRoleKind getWsdlRole();

	void setWsdlRole(MRWSDLRoleKind newWsdlRole);

	String getDocRole();

	void setDocRole(String newDocRole);

	MRWSDLRoleUsageKind getWsdlRoleUsage();

	void setWsdlRoleUsage(MRWSDLRoleUsageKind newWsdlRoleUsage);

	MRMessage getMRMessage();

	void setMRMessage(MRMessage newMRMessage);

}
