/*
 * Creates instances of the binary model's classes for EMF. init() prefers a factory already
 * registered in EPackage.Registry under the BinaryModel namespace URI, and otherwise falls back to
 * a new instance; any lookup error is logged through EcorePlugin rather than thrown.
 * create(EClass) dispatches on the classifier ID to the typed create methods, so those IDs must
 * match the ones BinPackageImpl passes to createEClass. Each typed create method just constructs
 * the matching Impl class.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BinFactoryImpl
	extends EFactoryImpl
	implements BinFactory
{
	/**
	 * Constructs and returns the factory instance.
	 * 
	 * @return The factory instance.
	 */
	public static BinFactory init()
	{
		// A failed lookup is logged and ends in the fallback below instead of propagating. So is a
		// registered factory of another type, whose cast throws ClassCastException.
		try
		{
			BinFactory theBinFactory = (BinFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://www.ibm.com/etools/systems/app/model/BinaryModel"); //$NON-NLS-1$
			if (theBinFactory != null)
			{
				return theBinFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when nothing is registered and after a logged exception; the new factory is
		// not put into the registry here.
		return new BinFactoryImpl();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @Override
	 */
	public EObject create(EClass eClass)
	{
		// Classifier ID 0 is IDebuggable, which BinPackageImpl declares as an abstract interface,
		// so it falls to the default and cannot be instantiated. For example, an EClass with ID 3
		// yields a BoundModuleImpl.
		switch(eClass.getClassifierID())
		{
			case 1: // BoundRelationship
				return createBoundRelationship();
			case 2: // LibraryCallableExport
				return createLibraryCallableExport();
			case 3: // BoundModule
				return createBoundModule();
			case 4: // BinaryArtifact
				return createBinaryArtifact();
			case 5: // BinaryCallableBlock
				return createBinaryCallableBlock();
			case 6: // Library
				return createLibrary();
			case 7: // Executable
				return createExecutable();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");//$NON-NLS-1$//$NON-NLS-2$
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public BoundRelationship createBoundRelationship()
	{
		BoundRelationshipImpl boundRelationship = new BoundRelationshipImpl();
		return boundRelationship;
	}

	/**
	 * {@inheritDoc}
	 */
	public LibraryCallableExport createLibraryCallableExport()
	{
		LibraryCallableExportImpl libraryCallableExport = new LibraryCallableExportImpl();
		return libraryCallableExport;
	}

	/**
	 * {@inheritDoc}
	 */
	public BinaryArtifact createBinaryArtifact()
	{
		BinaryArtifactImpl binaryArtifact = new BinaryArtifactImpl();
		return binaryArtifact;
	}

	/**
	 * {@inheritDoc}
	 */
	public BoundModule createBoundModule()
	{
		BoundModuleImpl boundModule = new BoundModuleImpl();
		return boundModule;
	}

	/**
	 * {@inheritDoc}
	 */
	public Library createLibrary()
	{
		LibraryImpl library = new LibraryImpl();
		return library;
	}

	/**
	 * {@inheritDoc}
	 */
	public BinaryCallableBlock createBinaryCallableBlock()
	{
		BinaryCallableBlockImpl binaryCallableBlock = new BinaryCallableBlockImpl();
		return binaryCallableBlock;
	}

	/**
	 * {@inheritDoc}
	 */
	public Executable createExecutable()
	{
		ExecutableImpl executable = new ExecutableImpl();
		return executable;
	}

	/**
	 * {@inheritDoc}
	 */
	public BinPackage getBinPackage()
	{
		// Returns the package this factory is attached to; the cast fails if that package is not a
		// BinPackage.
		return (BinPackage) getEPackage();
	}

	/**
	 * Returns the package supported by this factory.
	 * 
	 * @return The supported package.
	 */
	public static BinPackage getPackage()
	{
		return BinPackage.eINSTANCE;
	}

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "\u00A9 Copyright Example Vendor 2003, 2006."; //$NON-NLS-1$
} //BinFactoryImpl
