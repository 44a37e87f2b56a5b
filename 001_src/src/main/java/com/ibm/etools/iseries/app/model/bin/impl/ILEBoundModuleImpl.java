package com.ibm.etools.iseries.app.model.bin.impl;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.systems.app.model.bin.impl.BoundModuleImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An ILE module bound into a program or service program.
 */
public class ILEBoundModuleImpl extends BoundModuleImpl implements ILEBoundModule {

	protected EClass eStaticClass() {
		return BinPackage.eINSTANCE.getILEBoundModule();
	}

}
