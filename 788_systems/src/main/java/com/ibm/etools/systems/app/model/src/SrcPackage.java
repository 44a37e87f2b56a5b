package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.src.impl.SrcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>each data type</li>
 * </ul>
 */
public interface SrcPackage extends EPackage{

	String copyright = "© Copyright IBM Corporation 2003, 2006.";

	/**
	 * The package name.
	 */
	String eNAME = "src";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://www.ibm.com/etools/systems/app/model/SourceModel";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "SourceModel";

	/**
	 * The singleton instance of the package.
	 */
	SrcPackage eINSTANCE = SrcPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.src.impl.IncludesRelationshipImpl <em>Includes Relationship</em>}' class.
	 *
	 */
	int INCLUDES_RELATIONSHIP = 0;

	/**
	 * The feature id for the '<em><b>Source</b></em>' reference.
	 */
	int INCLUDES_RELATIONSHIP__SOURCE = 0;

	/**
	 * The feature id for the '<em><b>Target</b></em>' reference.
	 */
	int INCLUDES_RELATIONSHIP__TARGET = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int INCLUDES_RELATIONSHIP__TYPE = 2;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int INCLUDES_RELATIONSHIP__SUBTYPE = 3;

	/**
	 * The feature id for the '<em><b>Source Position</b></em>' attribute.
	 */
	int INCLUDES_RELATIONSHIP__SOURCE_POSITION = 4;

	/**
	 * The number of structural features of the '<em>Includes Relationship</em>' class.
	 */
	int INCLUDES_RELATIONSHIP_FEATURE_COUNT = 5;


	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.internal.CallableBlockImpl <em>Callable Block</em>}' class.
	 */
	int CALLABLE_BLOCK = 3;

	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.src.impl.MainEntryPointImpl <em>Main Entry Point</em>}' class.
	 */
	int MAIN_ENTRY_POINT = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__SUBTYPE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__VERSION = 3;

	/**
	 * The feature id for the '<em><b>External</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__EXTERNAL = 4;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__LOCATION = 5;

	/**
	 * The feature id for the '<em><b>Source Container</b></em>' reference.
	 */
	int MAIN_ENTRY_POINT__SOURCE_CONTAINER = 6;

	/**
	 * The feature id for the '<em><b>Start Position</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__START_POSITION = 7;

	/**
	 * The feature id for the '<em><b>End Position</b></em>' attribute.
	 */
	int MAIN_ENTRY_POINT__END_POSITION = 8;

	/**
	 * The number of structural features of the '<em>Main Entry Point</em>' class.
	 */
	int MAIN_ENTRY_POINT_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.src.impl.SourceContainerImpl <em>Source Container</em>}' class.
	 */
	int SOURCE_CONTAINER = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__SUBTYPE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__VERSION = 3;

	/**
	 * The feature id for the '<em><b>External</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__EXTERNAL = 4;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__LOCATION = 5;

	/**
	 * The feature id for the '<em><b>Source Type</b></em>' attribute.
	 */
	int SOURCE_CONTAINER__SOURCE_TYPE = 6;

	/**
	 * The feature id for the '<em><b>Callableblocks</b></em>' containment reference list.
	 */
	int SOURCE_CONTAINER__CALLABLEBLOCKS = 7;

	/**
	 * The feature id for the '<em><b>Main Entry Point</b></em>' reference.
	 */
	int SOURCE_CONTAINER__MAIN_ENTRY_POINT = 8;

	/**
	 * The number of structural features of the '<em>Source Container</em>' class.
	 */
	int SOURCE_CONTAINER_FEATURE_COUNT = 9;


	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__SUBTYPE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__VERSION = 3;

	/**
	 * The feature id for the '<em><b>External</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__EXTERNAL = 4;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__LOCATION = 5;

	/**
	 * The feature id for the '<em><b>Start Position</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__START_POSITION = 6;

	/**
	 * The feature id for the '<em><b>End Position</b></em>' attribute.
	 */
	int CALLABLE_BLOCK__END_POSITION = 7;

	/**
	 * The feature id for the '<em><b>Source Container</b></em>' reference.
	 */
	int CALLABLE_BLOCK__SOURCE_CONTAINER = 8;

	/**
	 * The number of structural features of the '<em>Callable Block</em>' class.
	 */
	int CALLABLE_BLOCK_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.src.impl.InvokesRelationshipImpl <em>Invokes Relationship</em>}' class.
	 */
	int INVOKES_RELATIONSHIP = 4;

	/**
	 * The feature id for the '<em><b>Source</b></em>' reference.
	 */
	int INVOKES_RELATIONSHIP__SOURCE = 0;

	/**
	 * The feature id for the '<em><b>Target</b></em>' reference.
	 */
	int INVOKES_RELATIONSHIP__TARGET = 1;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int INVOKES_RELATIONSHIP__TYPE = 2;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int INVOKES_RELATIONSHIP__SUBTYPE = 3;

	/**
	 * The feature id for the '<em><b>Source Position</b></em>' attribute.
	 */
	int INVOKES_RELATIONSHIP__SOURCE_POSITION = 4;

	/**
	 * The number of structural features of the '<em>Invokes Relationship</em>' class.
	 */
	int INVOKES_RELATIONSHIP_FEATURE_COUNT = 5;


	/**
	 * The meta object id for the '{@link com.ibm.etools.systems.app.model.src.impl.CallableBlockWithSignatureImpl <em>Callable Block With Signature</em>}' class.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Subtype</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__SUBTYPE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__VERSION = 3;

	/**
	 * The feature id for the '<em><b>External</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__EXTERNAL = 4;

	/**
	 * The feature id for the '<em><b>Location</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__LOCATION = 5;

	/**
	 * The feature id for the '<em><b>Start Position</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__START_POSITION = 6;

	/**
	 * The feature id for the '<em><b>End Position</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__END_POSITION = 7;

	/**
	 * The feature id for the '<em><b>Source Container</b></em>' reference.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__SOURCE_CONTAINER = 8;

	/**
	 * The feature id for the '<em><b>Exported</b></em>' attribute.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED = 9;

	/**
	 * The number of structural features of the '<em>Callable Block With Signature</em>' class.
	 */
	int CALLABLE_BLOCK_WITH_SIGNATURE_FEATURE_COUNT = 10;

	/**
	 * A call from one artifact to another found in the source, with the position of the call and
	 * whether the call names its target with a qualified path.
	 */
	int CALLS_RELATIONSHIP = 6;

	int CALLS_RELATIONSHIP__SOURCE = 0;

	int CALLS_RELATIONSHIP__TARGET = 1;

	int CALLS_RELATIONSHIP__TYPE = 2;

	int CALLS_RELATIONSHIP__SUBTYPE = 3;

	int CALLS_RELATIONSHIP__SOURCE_POSITION = 4;

	int CALLS_RELATIONSHIP__QUALIFIED_PATH = 5;

	int CALLS_RELATIONSHIP_FEATURE_COUNT = 6;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.IncludesRelationship <em>Includes Relationship</em>}'.
	 */
	EClass getIncludesRelationship();

	/**
	 * Returns the meta object for the '{@link com.ibm.etools.systems.app.model.src.IncludesRelationship#getSourcePosition <em>Source Position</em>}' attribute.
	 */
	EAttribute getIncludesRelationship_SourcePosition();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint <em>Main Entry Point</em>}'.
	 */
	EClass getMainEntryPoint();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getSourceContainer <em>Source Container</em>}'.
	 */
	EReference getMainEntryPoint_SourceContainer();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getStartPosition <em>Start Position</em>}'.
	 */
	EAttribute getMainEntryPoint_StartPosition();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.MainEntryPoint#getEndPosition <em>End Position</em>}'.
	 */
	EAttribute getMainEntryPoint_EndPosition();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.CallableBlock <em>Callable Block</em>}'.
	 */
	EClass getCallableBlock();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getStartPosition <em>Start Position</em>}'.
	 */
	EAttribute getCallableBlock_StartPosition();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getEndPosition <em>End Position</em>}'.
	 */
	EAttribute getCallableBlock_EndPosition();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.systems.app.model.src.CallableBlock#getSourceContainer <em>Source Container</em>}'.
	 */
	EReference getCallableBlock_SourceContainer();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.SourceContainer <em>Source Container</em>}'.
	 */
	EClass getSourceContainer();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getSourceType <em>Source Type</em>}'.
	 */
	EAttribute getSourceContainer_SourceType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getCallableblocks <em>Callableblocks</em>}'.
	 */
	EReference getSourceContainer_Callableblocks();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.systems.app.model.src.SourceContainer#getMainEntryPoint <em>Main Entry Point</em>}'.
	 */
	EReference getSourceContainer_MainEntryPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship <em>Invokes Relationship</em>}'.
	 */
	EClass getInvokesRelationship();

	/**
	 * Returns the meta object for the '{@link com.ibm.etools.systems.app.model.src.InvokesRelationship#getSourcePosition <em>Source Position</em>}' attribute.
	 */
	EAttribute getInvokesRelationship_SourcePosition();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature <em>Callable Block With Signature</em>}'.
	 */
	EClass getCallableBlockWithSignature();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.systems.app.model.src.CallableBlockWithSignature#isExported <em>Exported</em>}'.
	 */
	EAttribute getCallableBlockWithSignature_Exported();

	EClass getCallsRelationship();

	EAttribute getCallsRelationship_SourcePosition();

	EAttribute getCallsRelationship_QualifiedPath();

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	SrcFactory getSrcFactory();

	/**
	 * Literals.
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>each data type</li>
	 * </ul>
	 */
	public interface Literals {
				
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.src.impl.IncludesRelationshipImpl <em>Includes Relationship</em>}' class.
		 */
		EClass INCLUDES_RELATIONSHIP= eINSTANCE.getIncludesRelationship();
	
		/**
		 * The meta object literal for the '<em><b>Source Position</b></em>' attribute feature.
		 */
		EAttribute INCLUDES_RELATIONSHIP__SOURCE_POSITION= eINSTANCE.getIncludesRelationship_SourcePosition();
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.src.impl.MainEntryPointImpl <em>Main Entry Point</em>}' class.
		 */
		EClass MAIN_ENTRY_POINT= eINSTANCE.getMainEntryPoint();

		/**
		 * The meta object literal for the '<em><b>Source Container</b></em>' reference feature.
		 */
		EReference MAIN_ENTRY_POINT__SOURCE_CONTAINER= eINSTANCE.getMainEntryPoint_SourceContainer();

		/**
		 * The meta object literal for the '<em><b>Start Position</b></em>' attribute feature.
		 */
		EAttribute MAIN_ENTRY_POINT__START_POSITION= eINSTANCE.getMainEntryPoint_StartPosition();

		/**
		 * The meta object literal for the '<em><b>End Position</b></em>' attribute feature.
		 */
		EAttribute MAIN_ENTRY_POINT__END_POSITION= eINSTANCE.getMainEntryPoint_EndPosition();
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.internal.CallableBlockImpl <em>Callable Block</em>}' class.
		 */
		EClass CALLABLE_BLOCK= eINSTANCE.getCallableBlock();

		/**
		 * The meta object literal for the '<em><b>Start Position</b></em>' attribute feature.
		 */
		EAttribute CALLABLE_BLOCK__START_POSITION= eINSTANCE.getCallableBlock_StartPosition();

		/**
		 * The meta object literal for the '<em><b>End Position</b></em>' attribute feature.
		 */
		EAttribute CALLABLE_BLOCK__END_POSITION= eINSTANCE.getCallableBlock_EndPosition();

		/**
		 * The meta object literal for the '<em><b>Source Container</b></em>' reference feature.
		 */
		EReference CALLABLE_BLOCK__SOURCE_CONTAINER= eINSTANCE.getCallableBlock_SourceContainer();
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.src.impl.SourceContainerImpl <em>Source Container</em>}' class.
		 */
		EClass SOURCE_CONTAINER= eINSTANCE.getSourceContainer();

		/**
		 * The meta object literal for the '<em><b>Source Type</b></em>' attribute feature.
		 */
		EAttribute SOURCE_CONTAINER__SOURCE_TYPE= eINSTANCE.getSourceContainer_SourceType();

		/**
		 * The meta object literal for the '<em><b>Callableblocks</b></em>' containment reference list feature.
		 */
		EReference SOURCE_CONTAINER__CALLABLEBLOCKS= eINSTANCE.getSourceContainer_Callableblocks();

		/**
		 * The meta object literal for the '<em><b>Main Entry Point</b></em>' reference feature.
		 */
		EReference SOURCE_CONTAINER__MAIN_ENTRY_POINT= eINSTANCE.getSourceContainer_MainEntryPoint();
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.src.impl.InvokesRelationshipImpl <em>Invokes Relationship</em>}' class.
		 */
		EClass INVOKES_RELATIONSHIP= eINSTANCE.getInvokesRelationship();
	
		/**
		 * The meta object literal for the '<em><b>Source Position</b></em>' attribute feature.
		 */
		EAttribute INVOKES_RELATIONSHIP__SOURCE_POSITION= eINSTANCE.getInvokesRelationship_SourcePosition();
		/**
		 * The meta object literal for the '{@link com.ibm.etools.systems.app.model.src.impl.CallableBlockWithSignatureImpl <em>Callable Block With Signature</em>}' class.
		 */
		EClass CALLABLE_BLOCK_WITH_SIGNATURE= eINSTANCE.getCallableBlockWithSignature();

		/**
		 * The meta object literal for the '<em><b>Exported</b></em>' attribute feature.
		 */
		EAttribute CALLABLE_BLOCK_WITH_SIGNATURE__EXPORTED= eINSTANCE.getCallableBlockWithSignature_Exported();

		EClass CALLS_RELATIONSHIP= eINSTANCE.getCallsRelationship();

		EAttribute CALLS_RELATIONSHIP__SOURCE_POSITION= eINSTANCE.getCallsRelationship_SourcePosition();

		EAttribute CALLS_RELATIONSHIP__QUALIFIED_PATH= eINSTANCE.getCallsRelationship_QualifiedPath();

	}
}
