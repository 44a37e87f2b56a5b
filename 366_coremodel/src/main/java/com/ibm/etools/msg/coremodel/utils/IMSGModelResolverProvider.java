package com.ibm.etools.msg.coremodel.utils;

import org.eclipse.emf.ecore.EObject;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/**
 * What MSGModelResolver asks of the registered resolver (written for the build: the members that
 * MSGModelResolver calls and 415's MSGModelResolverProvider implements).
 */
public interface IMSGModelResolverProvider {

	MRMessageSetRep resolveMessageSetDefaults(MRBaseRep mrBaseRep);

	MRMessage resolveMRMessage(MRMessageCategoryMember mrMessageCategoryMember);

	MRMessageSet getMessageSetFromEMFObject(EObject object);
}
