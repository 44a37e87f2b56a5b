package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.Executable;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * An executable program: a binary artifact made of bound modules.
 */
public class ExecutableImpl extends BinaryArtifactImpl implements Executable {

	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$

	protected ExecutableImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BinPackage.Literals.EXECUTABLE;
	}

	/**
	 * A program can be debugged when one of its bound modules can.
	 */
	public boolean isDebuggable() {
		return anyModuleDebuggable(getModules());
	}

	static boolean anyModuleDebuggable(List modules) {
		for (int i = 0; i < modules.size(); i++) {
			if (((BoundModule)modules.get(i)).isDebuggable()) {
				return true;
			}
		}
		return false;
	}

} //ExecutableImpl
