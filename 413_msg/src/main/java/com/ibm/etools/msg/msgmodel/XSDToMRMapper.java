package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.XSDToMRMapper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.coremodel.helpers.SchemaObjectToMRObjectMap;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComponent;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface XSDToMRMapper extends EObject {

	XSDComponent getSchemaObject();

	void setSchemaObject(XSDComponent newSchemaObject);

	void unsetSchemaObject();

	boolean isSetSchemaObject();

	MRBase getMrObject();

	void setMrObject(MRBase newMrObject);

	void unsetMrObject();

	boolean isSetMrObject();

}
