package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCWFNumberRep extends MRCWFBaseNumberRep {



}
