/*
 * Implements the service program as a LibraryImpl whose EMF class comes from BinPackage. Library
 * and host name are not stored but derived from the inherited location by ISeriesModelUtil on each
 * call.
 */
package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.systems.app.model.bin.impl.LibraryImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * A service program: a library of bound modules and callable exports.
 */
public class ServiceProgramImpl extends LibraryImpl implements ServiceProgram {

	protected EClass eStaticClass() {
		return BinPackage.eINSTANCE.getServiceProgram();
	}

	public String getLibrary() {
		return ISeriesModelUtil.getLibrary(getLocation());
	}

	public String getHostName() {
		return ISeriesModelUtil.getHostName(getLocation());
	}

}
