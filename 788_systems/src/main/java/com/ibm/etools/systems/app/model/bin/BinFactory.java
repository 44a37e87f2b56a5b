/*
 * Factory for the binary model's seven creatable object kinds, one create method per kind. It is
 * reached through the eINSTANCE singleton set by BinFactoryImpl.init(). IDebuggable has no create
 * method.
 */
package com.ibm.etools.systems.app.model.bin;

import com.ibm.etools.systems.app.model.bin.impl.BinFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface BinFactory extends EFactory {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	BinFactory eINSTANCE = BinFactoryImpl
			.init();

	BoundRelationship createBoundRelationship();

	LibraryCallableExport createLibraryCallableExport();

	BinaryArtifact createBinaryArtifact();

	BoundModule createBoundModule();

	Library createLibrary();

	BinaryCallableBlock createBinaryCallableBlock();

	Executable createExecutable();

	BinPackage getBinPackage();

}
