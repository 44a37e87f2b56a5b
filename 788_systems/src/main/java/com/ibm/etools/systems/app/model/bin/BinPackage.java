package com.ibm.etools.systems.app.model.bin;

import com.ibm.etools.systems.app.model.bin.impl.BinPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Describes the binary metamodel as an EMF package. It gives integer IDs for eight classes and
 * their features, getters for the matching EClass, EReference and EAttribute objects, and a
 * Literals interface that caches them from the eINSTANCE singleton. Classes that extend the core
 * Artifact or Relationship repeat the inherited feature IDs first and then number their own, so
 * every artifact subclass keeps name at 0 through location at 5. Feature getters exist only for
 * features a class declares itself.
 */
public interface BinPackage extends EPackage {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	String eNAME = "bin"; //$NON-NLS-1$

	/**
	 * Differs from the core package's URI and prefix so that both packages can be registered side
	 * by side.
	 */
	String eNS_URI = "http://www.ibm.com/etools/systems/app/model/BinaryModel"; //$NON-NLS-1$

	String eNS_PREFIX = "BinaryModel"; //$NON-NLS-1$

	/**
	 * Set by BinPackageImpl.init() on first initialization of this interface; Literals reads every
	 * constant from it.
	 */
	BinPackage eINSTANCE = BinPackageImpl
			.init();

	/**
	 * IDebuggable has class ID 0 but no features, so its feature count is 0. Its isDebuggable()
	 * method is not a modeled feature.
	 */
	int IDEBUGGABLE = 0;

	int IDEBUGGABLE_FEATURE_COUNT = 0;

	/**
	 * BoundRelationship declares nothing new, so its IDs copy Relationship's: source is 0, subtype
	 * is 3, and the count is 4.
	 */
	int BOUND_RELATIONSHIP = 1;

	int BOUND_RELATIONSHIP__SOURCE = 0;

	int BOUND_RELATIONSHIP__TARGET = 1;

	int BOUND_RELATIONSHIP__TYPE = 2;

	int BOUND_RELATIONSHIP__SUBTYPE = 3;

	int BOUND_RELATIONSHIP_FEATURE_COUNT = 4;

	int LIBRARY_CALLABLE_EXPORT = 2;

	int LIBRARY_CALLABLE_EXPORT__SOURCE_MODULE = 0;

	int LIBRARY_CALLABLE_EXPORT__NAME = 1;

	int LIBRARY_CALLABLE_EXPORT_FEATURE_COUNT = 2;

	/**
	 * Class IDs do not follow declaration order: BinaryArtifact is 4, while BoundModule, declared
	 * after it, is 3. Look up IDs by name, not by position.
	 */
	int BINARY_ARTIFACT = 4;

	int BOUND_MODULE = 3;

	int BOUND_MODULE__NAME = 0;

	int BOUND_MODULE__TYPE = 1;

	int BOUND_MODULE__SUBTYPE = 2;

	int BOUND_MODULE__VERSION = 3;

	int BOUND_MODULE__EXTERNAL = 4;

	int BOUND_MODULE__LOCATION = 5;

	/**
	 * BoundModule's own features start at 6, after the six inherited Artifact features 0 to 5, and
	 * run to 9, giving a count of 10.
	 */
	int BOUND_MODULE__BINARY_CONTAINER = 6;

	int BOUND_MODULE__SOURCE_CONTAINER = 7;

	int BOUND_MODULE__DEBUGGABLE = 8;

	int BOUND_MODULE__CALLABLE_BLOCKS = 9;

	int BOUND_MODULE_FEATURE_COUNT = 10;

	int BINARY_ARTIFACT__NAME = 0;

	int BINARY_ARTIFACT__TYPE = 1;

	int BINARY_ARTIFACT__SUBTYPE = 2;

	int BINARY_ARTIFACT__VERSION = 3;

	int BINARY_ARTIFACT__EXTERNAL = 4;

	int BINARY_ARTIFACT__LOCATION = 5;

	/**
	 * Modules follows the six Artifact features at 6. Library and Executable keep it at 6 because
	 * both extend BinaryArtifact.
	 */
	int BINARY_ARTIFACT__MODULES = 6;

	int BINARY_ARTIFACT_FEATURE_COUNT = 7;

	int LIBRARY = 6;

	/**
	 * BinaryCallableBlock is class 5 even though it is declared after Library's ID of 6. Its own
	 * features, name and exported, are 0 and 1.
	 */
	int BINARY_CALLABLE_BLOCK = 5;

	int BINARY_CALLABLE_BLOCK__NAME = 0;

	int BINARY_CALLABLE_BLOCK__EXPORTED = 1;

	int BINARY_CALLABLE_BLOCK_FEATURE_COUNT = 2;

	int LIBRARY__NAME = 0;

	int LIBRARY__TYPE = 1;

	int LIBRARY__SUBTYPE = 2;

	int LIBRARY__VERSION = 3;

	int LIBRARY__EXTERNAL = 4;

	int LIBRARY__LOCATION = 5;

	int LIBRARY__MODULES = 6;

	/**
	 * Library adds callable exports at 7, after the inherited modules feature at 6, so its count
	 * is 8.
	 */
	int LIBRARY__CALLABLE_EXPORTS = 7;

	int LIBRARY_FEATURE_COUNT = 8;

	int EXECUTABLE = 7;

	int EXECUTABLE__NAME = 0;

	int EXECUTABLE__TYPE = 1;

	int EXECUTABLE__SUBTYPE = 2;

	int EXECUTABLE__VERSION = 3;

	int EXECUTABLE__EXTERNAL = 4;

	int EXECUTABLE__LOCATION = 5;

	int EXECUTABLE__MODULES = 6;

	/**
	 * Executable adds no features, so its count equals BinaryArtifact's count of 7.
	 */
	int EXECUTABLE_FEATURE_COUNT = 7;

	EClass getIDebuggable();

	EClass getBoundRelationship();

	EClass getLibraryCallableExport();

	EReference getLibraryCallableExport_SourceModule();

	EAttribute getLibraryCallableExport_Name();

	EClass getBinaryArtifact();

	EReference getBinaryArtifact_Modules();

	EClass getBoundModule();

	EReference getBoundModule_BinaryContainer();

	EReference getBoundModule_SourceContainer();

	EAttribute getBoundModule_Debuggable();

	EReference getBoundModule_CallableBlocks();

	EClass getLibrary();

	EReference getLibrary_CallableExports();

	EClass getBinaryCallableBlock();

	EAttribute getBinaryCallableBlock_Name();

	EAttribute getBinaryCallableBlock_Exported();

	EClass getExecutable();

	BinFactory getBinFactory();

	/**
	 * Holds constants only for classes and for features each class declares itself. Each field
	 * reads eINSTANCE on the first use of Literals.
	 */
	interface Literals {

		EClass IDEBUGGABLE = eINSTANCE.getIDebuggable();

		EClass BOUND_RELATIONSHIP = eINSTANCE.getBoundRelationship();

		EClass LIBRARY_CALLABLE_EXPORT = eINSTANCE.getLibraryCallableExport();

		EReference LIBRARY_CALLABLE_EXPORT__SOURCE_MODULE = eINSTANCE
				.getLibraryCallableExport_SourceModule();

		EAttribute LIBRARY_CALLABLE_EXPORT__NAME = eINSTANCE
				.getLibraryCallableExport_Name();

		EClass BINARY_ARTIFACT = eINSTANCE.getBinaryArtifact();

		EReference BINARY_ARTIFACT__MODULES = eINSTANCE
				.getBinaryArtifact_Modules();

		EClass BOUND_MODULE = eINSTANCE.getBoundModule();

		EReference BOUND_MODULE__BINARY_CONTAINER = eINSTANCE
				.getBoundModule_BinaryContainer();

		EReference BOUND_MODULE__SOURCE_CONTAINER = eINSTANCE
				.getBoundModule_SourceContainer();

		EAttribute BOUND_MODULE__DEBUGGABLE = eINSTANCE
				.getBoundModule_Debuggable();

		EReference BOUND_MODULE__CALLABLE_BLOCKS = eINSTANCE
				.getBoundModule_CallableBlocks();

		EClass LIBRARY = eINSTANCE.getLibrary();

		EReference LIBRARY__CALLABLE_EXPORTS = eINSTANCE
				.getLibrary_CallableExports();

		EClass BINARY_CALLABLE_BLOCK = eINSTANCE.getBinaryCallableBlock();

		EAttribute BINARY_CALLABLE_BLOCK__NAME = eINSTANCE
				.getBinaryCallableBlock_Name();

		EAttribute BINARY_CALLABLE_BLOCK__EXPORTED = eINSTANCE
				.getBinaryCallableBlock_Exported();

		EClass EXECUTABLE = eINSTANCE.getExecutable();
	}
}
