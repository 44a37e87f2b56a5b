package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Dbcs MessageSetRep</b></em>': the DBCS physical format of
 * a MessageSet (its features are those of MRMessageSetRep, which it extends without adding any).
 */
public class DbcsMessageSetRepImpl extends MRMessageSetRepImpl implements DbcsMessageSetRep {
	protected DbcsMessageSetRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbcsPackage.eINSTANCE.getDbcsMessageSetRep();
	}
}
