package com.ibm.etools.ocm.util;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.AdapterFactoryImpl;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Behavior;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.ConnectionBendPointsVisualInfo;
import com.ibm.etools.ocm.ConnectionVisualInfo;
import com.ibm.etools.ocm.ControlLink;
import com.ibm.etools.ocm.DataLink;
import com.ibm.etools.ocm.Function;
import com.ibm.etools.ocm.KeyedConstraint;
import com.ibm.etools.ocm.KeyedLocation;
import com.ibm.etools.ocm.KeyedSize;
import com.ibm.etools.ocm.KeyedString;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OCMTranslatableString;
import com.ibm.etools.ocm.OperationBehavior;
import com.ibm.etools.ocm.OperationSink;
import com.ibm.etools.ocm.OperationSource;
import com.ibm.etools.ocm.ParameterTerminal;
import com.ibm.etools.ocm.PromotedOperation;
import com.ibm.etools.ocm.PromotedStructuralFeature;
import com.ibm.etools.ocm.Sink;
import com.ibm.etools.ocm.Source;
import com.ibm.etools.ocm.StructuralFeature;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;

/**
 * A class to be subclassed to support an adapter framework for the classes of the package.
 */
public class OCMAdapterFactory extends AdapterFactoryImpl {

    public static final String copyright = "(c) Copyright IBM Corporation 2002.";
    
/**
 * Maps each model type to its matching create...Adapter method. Every case ignores the object
 * passed in and returns whatever that factory method returns. A subclass therefore customises
 * adapters by overriding the create methods, not this switch. A null result means the factory
 * offers no adapter for that type. This includes the inherited EMF and Ref types at the end of the
 * list.
 */
protected OCMSwitch sw = 
   new OCMSwitch() {
		public Object caseComposition(Composition object) {
			return createCompositionAdapter();
		}
		public Object caseAnnotation(Annotation object) {
			return createAnnotationAdapter();
		}
		public Object caseVisualInfo(VisualInfo object) {
			return createVisualInfoAdapter();
		}
		public Object caseKeyedValueHolder(KeyedValueHolder object) {
			return createKeyedValueHolderAdapter();
		}
		public Object caseKeyedValue(KeyedValue object) {
			return createKeyedValueAdapter();
		}
		public Object caseKeyedString(KeyedString object) {
			return createKeyedStringAdapter();
		}
		public Object caseKeyedLocation(KeyedLocation object) {
			return createKeyedLocationAdapter();
		}
		public Object caseConnectionBendPointsVisualInfo(ConnectionBendPointsVisualInfo object) {
			return createConnectionBendPointsVisualInfoAdapter();
		}
		public Object caseConnectionVisualInfo(ConnectionVisualInfo object) {
			return createConnectionVisualInfoAdapter();
		}
		public Object caseKeyedConstraint(KeyedConstraint object) {
			return createKeyedConstraintAdapter();
		}
		public Object caseKeyedSize(KeyedSize object) {
			return createKeyedSizeAdapter();
		}
		public Object caseView(View object) {
			return createViewAdapter();
		}
		public Object caseOCMAbstractString(OCMAbstractString object) {
			return createOCMAbstractStringAdapter();
		}
		public Object caseOCMTranslatableString(OCMTranslatableString object) {
			return createOCMTranslatableStringAdapter();
		}
		public Object caseOCMConstantString(OCMConstantString object) {
			return createOCMConstantStringAdapter();
		}
		public Object caseNode(Node object) {
			return createNodeAdapter();
		}
		public Object caseFunction(Function object) {
			return createFunctionAdapter();
		}
		public Object caseCommand(Command object) {
			return createCommandAdapter();
		}
		public Object casePromotedOperation(PromotedOperation object) {
			return createPromotedOperationAdapter();
		}
		public Object caseBehavior(Behavior object) {
			return createBehaviorAdapter();
		}
		public Object caseOperationBehavior(OperationBehavior object) {
			return createOperationBehaviorAdapter();
		}
		public Object casePromotedStructuralFeature(PromotedStructuralFeature object) {
			return createPromotedStructuralFeatureAdapter();
		}
		public Object caseStructuralFeature(StructuralFeature object) {
			return createStructuralFeatureAdapter();
		}
		public Object caseOperationSource(OperationSource object) {
			return createOperationSourceAdapter();
		}
		public Object caseSource(Source object) {
			return createSourceAdapter();
		}
		public Object caseOperationSink(OperationSink object) {
			return createOperationSinkAdapter();
		}
		public Object caseSink(Sink object) {
			return createSinkAdapter();
		}
		public Object caseTerminal(Terminal object) {
			return createTerminalAdapter();
		}
		public Object caseParameterTerminal(ParameterTerminal object) {
			return createParameterTerminalAdapter();
		}
		public Object caseTerminalToNodeLink(TerminalToNodeLink object) {
			return createTerminalToNodeLinkAdapter();
		}
		public Object caseTerminalToTerminalLink(TerminalToTerminalLink object) {
			return createTerminalToTerminalLinkAdapter();
		}
		public Object caseDataLink(DataLink object) {
			return createDataLinkAdapter();
		}
		public Object caseConnection(Connection object) {
			return createConnectionAdapter();
		}
		public Object caseControlLink(ControlLink object) {
			return createControlLinkAdapter();
		}
		public Object caseEModelElement(EModelElement object) {
			return createEModelElementAdapter();
		}
		public Object caseENamedElement(ENamedElement object) {
			return createENamedElementAdapter();
		}
		public Object caseRefObject(RefObject object) {
			return createRefObjectAdapter();
		}
		public Object caseEObject(EObject object) {
			return createEObjectAdapter();
		}
		public Object caseRefBaseObject(RefBaseObject object) {
			return createRefBaseObjectAdapter();
		}
   }; 

/**
 * The shared instance of the model package.
 */
protected static OCMPackage modelPackage;

/**
 * Constructor that looks up the model package on first use.
 */
public OCMAdapterFactory() {
	super();
	// The package is held in a static field, so it is looked up once and shared by every instance
	// and subclass. If the registry returns null, the lookup is tried again on the next
	// construction.
	if (modelPackage == null) {
     // The key "OCM.xmi" must match the name under which the package was registered. Otherwise
     // isFactoryForType will only match a null argument.
     modelPackage = (OCMPackage)RefRegister.getPackage("OCM.xmi");
   }
}

/**
 * Test if I am a factory for the targeted object.
 * Returns true if the target is in the same package as the receiver.
 */
public boolean isFactoryForType(Object object) {
	// The package object itself counts as a supported type, matched by identity.
	if (object == modelPackage) {
			return true;
			}
	// For a model object, the test is whether its meta object belongs to this exact package
	// instance. Objects from other packages, and any object that is not a RefObject, are refused.
	if (object instanceof RefObject) {
     // The meta object is cast to RefBaseObject to reach refPackage(). The comparison is by
     // identity, so a second loaded copy of the package would not match.
     return ((RefBaseObject)((RefObject)object).refMetaObject()).refPackage() == modelPackage;
   }
	return false;
}


/**
 * Use the switch to create an adapter instance for the target.
 */
public Adapter createAdapter(Notifier target) {
	 // The target must be a RefObject; any other Notifier raises ClassCastException here. The
	 // switch result is cast to Adapter, so a subclass's create method must return an Adapter or
	 // null.
	 return (Adapter)sw.doSwitch((RefObject)target);
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Composition.
 */
public Adapter createCompositionAdapter() {
	// Base hook for Composition. Returns null, so no adapter is made unless a subclass overrides
	// it.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Annotation.
 */
public Adapter createAnnotationAdapter() {
	// Returns null until overridden. The same holds for each create...Adapter method below.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type VisualInfo.
 */
public Adapter createVisualInfoAdapter() {
	// VisualInfo targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedValueHolder.
 */
public Adapter createKeyedValueHolderAdapter() {
	// KeyedValueHolder targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedValue.
 */
public Adapter createKeyedValueAdapter() {
	// KeyedValue targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedString.
 */
public Adapter createKeyedStringAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedLocation.
 */
public Adapter createKeyedLocationAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type ConnectionBendPointsVisualInfo.
 */
public Adapter createConnectionBendPointsVisualInfoAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type ConnectionVisualInfo.
 */
public Adapter createConnectionVisualInfoAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedConstraint.
 */
public Adapter createKeyedConstraintAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type KeyedSize.
 */
public Adapter createKeyedSizeAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type View.
 */
public Adapter createViewAdapter() {
	// View targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OCMAbstractString.
 */
public Adapter createOCMAbstractStringAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OCMTranslatableString.
 */
public Adapter createOCMTranslatableStringAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OCMConstantString.
 */
public Adapter createOCMConstantStringAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Node.
 */
public Adapter createNodeAdapter() {
	// Node targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Function.
 */
public Adapter createFunctionAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Command.
 */
public Adapter createCommandAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type PromotedOperation.
 */
public Adapter createPromotedOperationAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Behavior.
 */
public Adapter createBehaviorAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OperationBehavior.
 */
public Adapter createOperationBehaviorAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type PromotedStructuralFeature.
 */
public Adapter createPromotedStructuralFeatureAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type StructuralFeature.
 */
public Adapter createStructuralFeatureAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OperationSource.
 */
public Adapter createOperationSourceAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Source.
 */
public Adapter createSourceAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type OperationSink.
 */
public Adapter createOperationSinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Sink.
 */
public Adapter createSinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Terminal.
 */
public Adapter createTerminalAdapter() {
	// Terminal targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type ParameterTerminal.
 */
public Adapter createParameterTerminalAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type TerminalToNodeLink.
 */
public Adapter createTerminalToNodeLinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type TerminalToTerminalLink.
 */
public Adapter createTerminalToTerminalLinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type DataLink.
 */
public Adapter createDataLinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type Connection.
 */
public Adapter createConnectionAdapter() {
	// Connection targets get no adapter by default.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type ControlLink.
 */
public Adapter createControlLinkAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type EModelElement.
 */
public Adapter createEModelElementAdapter() {
	// Hook for the EMF EModelElement type. It is reached through the switch like the OCM types and
	// returns null unless overridden.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type ENamedElement.
 */
public Adapter createENamedElementAdapter() {
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type RefObject.
 */
public Adapter createRefObjectAdapter() {
	// Hook for RefObject. Returns null unless overridden.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type EObject.
 */
public Adapter createEObjectAdapter() {
	// Hook for EObject. Returns null unless overridden.
	return null;
}

/**
 * Default implementation does nothing; answers null.
 * Creates an adapter for a target of type RefBaseObject.
 */
public Adapter createRefBaseObjectAdapter() {
	// Hook for RefBaseObject. Returns null unless overridden.
	return null;
}
}
