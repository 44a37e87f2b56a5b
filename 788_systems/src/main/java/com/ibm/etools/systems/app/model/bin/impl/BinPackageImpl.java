/*
 * Builds and holds the Ecore metadata for the binary model: one EClass per model type, plus their
 * attributes, references and operation. init() runs two phases in a fixed order, first for this
 * package and then for the core and source packages it depends on: createPackageContents()
 * allocates every EClass and feature with its numeric ID, then initializePackageContents() fills
 * in names, supertypes, types, multiplicities and opposites. Only after both phases have finished
 * for all three packages is this package frozen. Each phase is guarded by its own flag, so
 * repeated calls do nothing, and the feature getters index each class's own feature list by
 * creation order.
 */
package com.ibm.etools.systems.app.model.bin.impl;

import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.bin.BinFactory;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.bin.BoundRelationship;
import com.ibm.etools.systems.app.model.bin.Executable;
import com.ibm.etools.systems.app.model.bin.IDebuggable;
import com.ibm.etools.systems.app.model.bin.Library;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;
import com.ibm.etools.systems.app.model.impl.ModelPackageImpl;
import com.ibm.etools.systems.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.SrcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class BinPackageImpl
	extends EPackageImpl
	implements BinPackage
{
	/**
	 * Tracks whether or not the package has been initialized.
	 */
	private static boolean isInited = false;

	/**
	 * Constructs and returns the package.
	 * 
	 * @return The package.
	 */
	public static BinPackage init()
	{
		// A second call returns whatever the registry holds under the namespace URI instead of
		// building another package.
		if (isInited)
		{
			return (BinPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/etools/systems/app/model/BinaryModel"); //$NON-NLS-1$
		}

		// Obtain or create and register package
		BinPackageImpl theBinPackage = (BinPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/systems/app/model/BinaryModel") instanceof BinPackageImpl //$NON-NLS-1$
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/BinaryModel") //$NON-NLS-1$
				: new BinPackageImpl());

		// Set before the dependent packages are touched. If reaching their eINSTANCE leads back
		// into this init(), the nested call returns at the check above instead of building a
		// second package.
		isInited = true;

		// Initialize simple dependencies
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel") instanceof ModelPackageImpl //$NON-NLS-1$
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel") //$NON-NLS-1$
				: ModelPackage.eINSTANCE);
		// Like the core package above, the source package is taken from the registry when an
		// instance of the expected Impl type is there, and otherwise from its eINSTANCE. It is
		// cast to the Impl type so its create and initialize phases can be called directly.
		SrcPackageImpl theSrcPackage = (SrcPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel") instanceof SrcPackageImpl //$NON-NLS-1$
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel") //$NON-NLS-1$
				: SrcPackage.eINSTANCE);

		// Create package meta-data objects
		theBinPackage.createPackageContents();
		// All three packages finish the create phase before any of them initializes.
		// Initialization links classes across packages (supertypes come from ModelPackage, and
		// sourceContainer's type comes from SrcPackage), so those EClasses must already exist.
		theModelPackage.createPackageContents();
		theSrcPackage.createPackageContents();

		// Initialize created meta-data
		theBinPackage.initializePackageContents();
		theModelPackage.initializePackageContents();
		theSrcPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theBinPackage.freeze();

		return theBinPackage;
	}

	/**
	 * The meta-object for {@link IDebuggable} an interface marking objects as
	 * debuggable.
	 */
	private EClass iDebuggableEClass = null;

	/**
	 * The meta-class for the {@link BoundRelationship}, which represents
	 * binding relationships.
	 */
	private EClass boundRelationshipEClass = null;

	/**
	 * The meta-class for the {@link LibraryCallableExport}, which represents
	 * callables that are exported from libraries.
	 */
	private EClass libraryCallableExportEClass = null;

	/**
	 * The meta-class for the {@link BinaryArtifact}, the base class of
	 * libraries and executables.
	 */
	private EClass binaryArtifactEClass = null;

	/**
	 * The meta-class for <code>BoundModule</code> elements.
	 */
	private EClass boundModuleEClass = null;

	/**
	 * The meta-class for <code>Library</code> elements.
	 */
	private EClass libraryEClass = null;

	/**
	 * The meta-class for <code>BinaryCallableBlock</code> elements.
	 */
	private EClass binaryCallableBlockEClass = null;

	/**
	 * The meta-class for the <code>Executable</code> elements.
	 */
	private EClass executableEClass = null;

	/**
	 * Constructor.
	 * 
	 * @see BinPackageImpl#init()
	 */
	private BinPackageImpl()
	{
		// The namespace URI passed here is the same key init() uses for registry lookups, and
		// BinFactory.eINSTANCE becomes the factory that getBinFactory() returns.
		super("http://www.ibm.com/etools/systems/app/model/BinaryModel", BinFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getIDebuggable()
	{
		return iDebuggableEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getBoundRelationship()
	{
		return boundRelationshipEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getLibraryCallableExport()
	{
		return libraryCallableExportEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getLibraryCallableExport_SourceModule()
	{
		// Index 0 is the first feature created for this class in createPackageContents,
		// sourceModule. These getters need that method to have run first; otherwise the EClass
		// field is still null.
		return (EReference) libraryCallableExportEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public EAttribute getLibraryCallableExport_Name()
	{
		return (EAttribute) libraryCallableExportEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getBinaryArtifact()
	{
		return binaryArtifactEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getBinaryArtifact_Modules()
	{
		return (EReference) binaryArtifactEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getBoundModule()
	{
		return boundModuleEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getBoundModule_BinaryContainer()
	{
		return (EReference) boundModuleEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getBoundModule_SourceContainer()
	{
		return (EReference) boundModuleEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * {@inheritDoc}
	 */
	public EAttribute getBoundModule_Debuggable()
	{
		return (EAttribute) boundModuleEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getBoundModule_CallableBlocks()
	{
		// Position 3 in BoundModule's own feature list holds callableBlocks, the fourth feature
		// created, whose feature ID is 9. The list position and the ID passed to createEReference
		// are separate numbers.
		return (EReference) boundModuleEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getLibrary()
	{
		return libraryEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EReference getLibrary_CallableExports()
	{
		return (EReference) libraryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getBinaryCallableBlock()
	{
		return binaryCallableBlockEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public EAttribute getBinaryCallableBlock_Name()
	{
		return (EAttribute) binaryCallableBlockEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * {@inheritDoc}
	 */
	public EAttribute getBinaryCallableBlock_Exported()
	{
		return (EAttribute) binaryCallableBlockEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * {@inheritDoc}
	 */
	public EClass getExecutable()
	{
		return executableEClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public BinFactory getBinFactory()
	{
		// The cast holds for the BinFactory.eINSTANCE handed to the constructor.
		return (BinFactory) getEFactoryInstance();
	}

	/**
	 * Tracks whether or not the meta-objects have been created.
	 */
	private boolean isCreated = false;

	/**
	 * {@inheritDoc}
	 */
	public void createPackageContents()
	{
		// We're already done
		if (isCreated)
		{
			return;
		}

		// Set before any EClass is created, so the body runs at most once per package instance.
		isCreated = true;

		// Create the root class, just an interface
		iDebuggableEClass = createEClass(0);

		// Create the meta-classes
		boundRelationshipEClass = createEClass(1);
		// The number passed to createEClass is the classifier ID that BinFactoryImpl.create
		// switches on, so the two must stay in step.
		libraryCallableExportEClass = createEClass(2);
		{
			// sourceModule and name get feature IDs 0 and 1 and land at positions 0 and 1 of this
			// class's list, matching the getters' indexes.
			createEReference(libraryCallableExportEClass,
					0); // sourceModule
			createEAttribute(libraryCallableExportEClass,
					1); // name
		}

		boundModuleEClass = createEClass(3);
		{
			// BoundModule's feature IDs start at 6, the same first ID that BinaryArtifactImpl uses
			// for modules on top of ArtifactImpl. Creation order 6, 7, 8, 9 gives list positions 0
			// to 3, which is what the getters read.
			createEReference(boundModuleEClass,
					6); // binaryContainer
			createEReference(boundModuleEClass,
					7); // sourceContainer
			createEAttribute(boundModuleEClass, 8); // debuggable
			createEReference(boundModuleEClass, 9); // callableBlocks
		}
		binaryArtifactEClass = createEClass(4);
		{
			// ID 6 must match the feature ID that BinaryArtifactImpl hard-codes in getModules and
			// in its reflective and inverse switches.
			createEReference(binaryArtifactEClass, 6); // modules
		}
		binaryCallableBlockEClass = createEClass(5);
		{
			createEAttribute(binaryCallableBlockEClass,
					0); // name
			createEAttribute(binaryCallableBlockEClass,
					1); // exported
		}

		libraryEClass = createEClass(6);
		{
			// Library becomes a BinaryArtifact, which already uses 6 for modules, so
			// callableExports takes 7 while still sitting at position 0 of Library's own list.
			createEReference(libraryEClass, 7); // callableExports
		}

		executableEClass = createEClass(7);
	}

	/**
	 * Tracks whether or not the meta-objects have been initialized.
	 */
	private boolean isInitialized = false;

	/**
	 * {@inheritDoc}
	 */
	public void initializePackageContents()
	{
		// Already done
		if (isInitialized)
		{
			return;
		}

		isInitialized = true;

		// Initialize package
		setName("bin"); //$NON-NLS-1$
		setNsPrefix("BinaryModel"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/etools/systems/app/model/BinaryModel"); //$NON-NLS-1$

		// Initialize simple dependencies
		ModelPackage theModelPackage = (ModelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/systems/app/model/CoreModel"); //$NON-NLS-1$
		// Both dependency packages are looked up by namespace URI, and this method relies on both
		// being registered. If either lookup returns null, its first use below throws
		// NullPointerException.
		SrcPackage theSrcPackage = (SrcPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/systems/app/model/SourceModel"); //$NON-NLS-1$

		// Add supertypes to classes
		{
			boundRelationshipEClass.getESuperTypes().add(
					theModelPackage.getRelationship());
			
			boundModuleEClass.getESuperTypes().add(theModelPackage.getArtifact());
			boundModuleEClass.getESuperTypes().add(getIDebuggable());
			
			binaryArtifactEClass
					.getESuperTypes().add(theModelPackage.getArtifact());
			// Library and Executable each take BinaryArtifact first and IDebuggable second, so
			// both inherit modules and the isDebuggable operation.
			libraryEClass.getESuperTypes().add(getBinaryArtifact());
			libraryEClass.getESuperTypes().add(getIDebuggable());
			executableEClass.getESuperTypes().add(getBinaryArtifact());
			executableEClass.getESuperTypes().add(getIDebuggable());
		}

		// Initialize classes and features; add operations and parameters
		{
			// The IDebuggable
			initEClass(
					iDebuggableEClass,
					IDebuggable.class,
					"IDebuggable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				// isDebuggable is declared as an operation returning EBoolean with multiplicity
				// 0..1, so IDebuggable types carry it without a stored feature; BoundModule
				// additionally stores its own debuggable attribute.
				addEOperation(iDebuggableEClass, ecorePackage.getEBoolean(),
						"isDebuggable", 0, 1); //$NON-NLS-1$
			}
			
			// BoundRelationship
			initEClass(boundRelationshipEClass,
					BoundRelationship.class,
					"BoundRelationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			// No features to initialize

			// LibraryCallableExport
			initEClass(libraryCallableExportEClass,
					LibraryCallableExport.class,
					"LibraryCallableExport", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				// sourceModule is a required single reference (1..1) to a BoundModule with no
				// opposite. It is not containment, so it does not take ownership of the module,
				// and proxies are resolved on access.
				initEReference(getLibraryCallableExport_SourceModule(),
						getBoundModule(), null, "sourceModule", null, 1, 1, LibraryCallableExport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
				initEAttribute(getLibraryCallableExport_Name(),
						ecorePackage.getEString(), "name", "", 1, 1, LibraryCallableExport.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// BoundModule
			initEClass(boundModuleEClass,
					BoundModule.class,
					"BoundModule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				// binaryContainer and modules name each other as opposites, so setting one side
				// updates the other. Because modules is the containment side, binaryContainer
				// points at the module's container and does not resolve proxies.
				initEReference(getBoundModule_BinaryContainer(),
						getBinaryArtifact(), getBinaryArtifact_Modules(),
						"binaryContainer", null, 1, 1, BoundModule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
				// sourceContainer's type is SrcPackage's SourceContainer class, which is why the
				// source package's EClasses had to be created before this phase.
				initEReference(getBoundModule_SourceContainer(),
						theSrcPackage.getSourceContainer(),
						null,
						"sourceContainer", null, 1, 1, BoundModule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
				initEAttribute(getBoundModule_Debuggable(),
						ecorePackage.getEBoolean(), "debuggable", null, 1, 1,  //$NON-NLS-1$
						BoundModule.class,
						!IS_TRANSIENT,
						!IS_VOLATILE,
						IS_CHANGEABLE,
						!IS_UNSETTABLE,
						!IS_ID,
						IS_UNIQUE,
						!IS_DERIVED,
						IS_ORDERED);
				// callableBlocks is a containment list with lower bound 0 and upper bound -1
				// (unbounded). Blocks are owned by their module and have no back reference.
				initEReference(getBoundModule_CallableBlocks(), getBinaryCallableBlock(),
						null, "callableBlocks", null,
						0, -1, BoundModule.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
						!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
			}
			
			// BinaryArtifact
			initEClass(binaryArtifactEClass,
					BinaryArtifact.class,
					"BinaryArtifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				// The lower bound 0 lets an artifact have no modules, and for an empty list eIsSet
				// in BinaryArtifactImpl reports false.
				initEReference(getBinaryArtifact_Modules(), getBoundModule(),
						getBoundModule_BinaryContainer(), "modules", null, 0, -1, BinaryArtifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
			}

			// BinaryCallableBlock
			initEClass(binaryCallableBlockEClass,
					BinaryCallableBlock.class,
					"BinaryCallableBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				initEAttribute(getBinaryCallableBlock_Name(),
						ecorePackage.getEString(), "name", "", 1, 1, BinaryCallableBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
				initEAttribute(getBinaryCallableBlock_Exported(),
						ecorePackage.getEBoolean(), "exported", null, 1, 1, BinaryCallableBlock.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
			}

			// Library
			initEClass(libraryEClass,
					Library.class,
					"Library", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			{
				// callableExports is also containment, so each LibraryCallableExport is held in at
				// most one Library's list and reaches a module only through the non-containment
				// sourceModule reference.
				initEReference(getLibrary_CallableExports(),
						getLibraryCallableExport(), null, "callableExports", //$NON-NLS-1$
						null,
						0,
						-1,
						Library.class,
						!IS_TRANSIENT,
						!IS_VOLATILE,
						IS_CHANGEABLE,
						IS_COMPOSITE,
						!IS_RESOLVE_PROXIES,
						!IS_UNSETTABLE,
						IS_UNIQUE,
						!IS_DERIVED,
						IS_ORDERED);
			}

			// Executable
			initEClass(executableEClass,
					Executable.class,
					"Executable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
			// No features to initialize
		}

		// Create resource
		createResource("http://www.ibm.com/etools/systems/app/model/BinaryModel"); //$NON-NLS-1$
	}
} //BinPackageImpl
