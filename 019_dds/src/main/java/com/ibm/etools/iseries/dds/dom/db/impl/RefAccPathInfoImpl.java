package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * What a logical file's REFACCPTH keyword refers to: the file whose access path it shares.
 */
public class RefAccPathInfoImpl extends EObjectImpl implements RefAccPathInfo {

	protected RefAccPathInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DbPackage.eINSTANCE.getRefAccPathInfo();
	}
}
