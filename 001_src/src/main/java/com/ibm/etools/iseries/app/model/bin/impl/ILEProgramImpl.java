package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.systems.app.model.bin.impl.ExecutableImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An ILE program: an executable of bound modules, debuggable when one of them is.
 */
public class ILEProgramImpl extends ExecutableImpl implements ILEProgram {

	protected EClass eStaticClass() {
		return BinPackage.eINSTANCE.getILEProgram();
	}

	public String getLibrary() {
		return ISeriesModelUtil.getLibrary(getLocation());
	}

	public String getHostName() {
		return ISeriesModelUtil.getHostName(getLocation());
	}

}
