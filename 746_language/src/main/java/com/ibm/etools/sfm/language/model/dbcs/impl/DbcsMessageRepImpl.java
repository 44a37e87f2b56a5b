package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Dbcs MessageRep</b></em>': the DBCS physical format of
 * a Message (its features are those of MRMessageRep, which it extends without adding any).
 */
public class DbcsMessageRepImpl extends MRMessageRepImpl implements DbcsMessageRep {
	protected DbcsMessageRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbcsPackage.eINSTANCE.getDbcsMessageRep();
	}
}
