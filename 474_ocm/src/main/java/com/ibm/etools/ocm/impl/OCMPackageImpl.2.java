package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewDimension;
import com.ibm.etools.ocm.ViewPoint;
import com.ibm.etools.ocm.ViewRectangle;

import java.util.List;

/**
 * Metadata package for the OCM model. Each EClass is built lazily on first request and then cached
 * in its field, so later calls return the same instance. Feature accessors look features up by
 * position through getEFeature(featureIndex, classIndex, "OCM.xmi"). The second number is fixed
 * per class, for example 1 for Annotation, 11 for View and 15 for Node. The first number must
 * match the order in which the create method added the features.
 */
public class OCMPackageImpl extends EPackageImpl implements OCMPackage, EPackage 
{		
	private EcorePackage ePackage = null;
	private EClass classComposition = null;
	private EClass classAnnotation = null;
	private EClass classVisualInfo = null;
	private EClass classKeyedValueHolder = null;
	private EClass classKeyedValue = null;
	private EClass classKeyedString = null;
	private EClass classKeyedLocation = null;
	private EClass classConnectionBendPointsVisualInfo = null;
	private EClass classConnectionVisualInfo = null;
	private EClass classKeyedConstraint = null;
	private EClass classKeyedSize = null;
	private EClass classView = null;
	private EClass classOcmAbstractString = null;
	private EClass classOcmTranslatableString = null;
	private EClass classOcmConstantString = null;
	private EClass classNode = null;
	private EClass classFunction = null;
	private EClass classCommand = null;
	private EClass classPromotedOperation = null;
	private EClass classBehavior = null;
	private EClass classOperationBehavior = null;
	private EClass classPromotedStructuralFeature = null;
	private EClass classStructuralFeature = null;
	private EClass classOperationSource = null;
	private EClass classSource = null;
	private EClass classOperationSink = null;
	private EClass classSink = null;
	private EClass classTerminal = null;
	private EClass classParameterTerminal = null;
	private EClass classTerminalToNodeLink = null;
	private EClass classTerminalToTerminalLink = null;
	private EClass classDataLink = null;
	private EClass classConnection = null;
	private EClass classControlLink = null;
	private ViewPoint classViewPoint = null;
	private ViewRectangle classViewRectangle = null;
	private ViewDimension classViewDimension = null;
	/**
	 * Guards initLinksComposition so Composition is added to the package's meta objects and gets
	 * its references registered only once.
	 */
	private boolean isInitializedComposition = false;


	/**
	 * Index 6 is the last slot added in createComposition, the "structuralFeatures" reference.
	 * Reordering the addEFeature calls there would make this return a different feature.
	 */
	public EReference getComposition_StructuralFeatures() {
		return (EReference)((EClassifier)getComposition()).getEFeature(6, 0, "OCM.xmi");
	}

	/**
	 * Same lazy pattern as every class getter below: create on first call, then reuse the cached
	 * instance.
	 */
	public EClass getAnnotation() {
		if (classAnnotation == null)
			classAnnotation = createAnnotation(); 
		return classAnnotation;
		}

	public EAttribute getAnnotation_NameInComposition() {
		// Features of the same class share the class index (1 here) and differ only in the
		// position given as the first argument.
		return (EAttribute)((EClassifier)getAnnotation()).getEFeature(0, 1, "OCM.xmi");
	}

	public EReference getAnnotation_Annotates() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(1, 1, "OCM.xmi");
	}

	public EReference getAnnotation_Composition() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(2, 1, "OCM.xmi");
	}

	public EReference getAnnotation_VisualInfo() {
		return (EReference)((EClassifier)getAnnotation()).getEFeature(3, 1, "OCM.xmi");
	}

	public EClass getVisualInfo() {
		if (classVisualInfo == null)
			classVisualInfo = createVisualInfo(); 
		return classVisualInfo;
		}

	public EReference getVisualInfo_View() {
		return (EReference)((EClassifier)getVisualInfo()).getEFeature(0, 2, "OCM.xmi");
	}

	public EClass getKeyedValueHolder() {
		if (classKeyedValueHolder == null)
			classKeyedValueHolder = createKeyedValueHolder(); 
		return classKeyedValueHolder;
		}

	public EReference getKeyedValueHolder_KeyedValues() {
		return (EReference)((EClassifier)getKeyedValueHolder()).getEFeature(0, 3, "OCM.xmi");
	}

	public EClass getKeyedValue() {
		if (classKeyedValue == null)
			classKeyedValue = createKeyedValue(); 
		return classKeyedValue;
		}

	public EAttribute getKeyedValue_Key() {
		return (EAttribute)((EClassifier)getKeyedValue()).getEFeature(0, 4, "OCM.xmi");
	}

	public EClass getKeyedString() {
		if (classKeyedString == null)
			classKeyedString = createKeyedString(); 
		return classKeyedString;
		}

	public EAttribute getKeyedString_Value() {
		return (EAttribute)((EClassifier)getKeyedString()).getEFeature(0, 5, "OCM.xmi");
	}

	public EClass getKeyedLocation() {
		if (classKeyedLocation == null)
			classKeyedLocation = createKeyedLocation(); 
		return classKeyedLocation;
		}

	public EAttribute getKeyedLocation_Value() {
		return (EAttribute)((EClassifier)getKeyedLocation()).getEFeature(0, 6, "OCM.xmi");
	}

	public EClass getConnectionBendPointsVisualInfo() {
		if (classConnectionBendPointsVisualInfo == null)
			classConnectionBendPointsVisualInfo = createConnectionBendPointsVisualInfo(); 
		return classConnectionBendPointsVisualInfo;
		}

	public EAttribute getConnectionBendPointsVisualInfo_BendPoints() {
		return (EAttribute)((EClassifier)getConnectionBendPointsVisualInfo()).getEFeature(0, 7, "OCM.xmi");
	}

	public EClass getConnectionVisualInfo() {
		// No feature accessor follows for this class, and the next class (KeyedConstraint) uses
		// class index 9. That leaves 8 unused by any accessor in this file.
		if (classConnectionVisualInfo == null)
			classConnectionVisualInfo = createConnectionVisualInfo(); 
		return classConnectionVisualInfo;
		}

	public EClass getKeyedConstraint() {
		if (classKeyedConstraint == null)
			classKeyedConstraint = createKeyedConstraint(); 
		return classKeyedConstraint;
		}

	public EAttribute getKeyedConstraint_Value() {
		return (EAttribute)((EClassifier)getKeyedConstraint()).getEFeature(0, 9, "OCM.xmi");
	}

	public EClass getKeyedSize() {
		if (classKeyedSize == null)
			classKeyedSize = createKeyedSize(); 
		return classKeyedSize;
		}

	public EAttribute getKeyedSize_Value() {
		return (EAttribute)((EClassifier)getKeyedSize()).getEFeature(0, 10, "OCM.xmi");
	}

	public EClass getView() {
		if (classView == null)
			classView = createView(); 
		return classView;
		}

	public EAttribute getView_Name() {
		return (EAttribute)((EClassifier)getView()).getEFeature(0, 11, "OCM.xmi");
	}

	public EAttribute getView_PaletteURI() {
		return (EAttribute)((EClassifier)getView()).getEFeature(1, 11, "OCM.xmi");
	}

	public EReference getView_VisualInfos() {
		return (EReference)((EClassifier)getView()).getEFeature(2, 11, "OCM.xmi");
	}

	public EClass getOCMAbstractString() {
		// No feature accessor is defined for this class. The next class, OCMTranslatableString,
		// uses class index 13.
		if (classOcmAbstractString == null)
			classOcmAbstractString = createOCMAbstractString(); 
		return classOcmAbstractString;
		}

	public EClass getOCMTranslatableString() {
		if (classOcmTranslatableString == null)
			classOcmTranslatableString = createOCMTranslatableString(); 
		return classOcmTranslatableString;
		}

	public EAttribute getOCMTranslatableString_Key() {
		// Key, BundleName and BundleURL occupy positions 0, 1 and 2 of class 13. Each accessor
		// depends on that exact order.
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(0, 13, "OCM.xmi");
	}

	public EAttribute getOCMTranslatableString_BundleName() {
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(1, 13, "OCM.xmi");
	}

	public EAttribute getOCMTranslatableString_BundleURL() {
		return (EAttribute)((EClassifier)getOCMTranslatableString()).getEFeature(2, 13, "OCM.xmi");
	}

	public EClass getOCMConstantString() {
		if (classOcmConstantString == null)
			classOcmConstantString = createOCMConstantString(); 
		return classOcmConstantString;
		}

	public EAttribute getOCMConstantString_String() {
		return (EAttribute)((EClassifier)getOCMConstantString()).getEFeature(0, 14, "OCM.xmi");
	}

	public EClass getNode() {
		if (classNode == null)
			classNode = createNode(); 
		return classNode;
		}

	public EReference getNode_Inbound() {
		// Node has six reference positions, 0 to 5, all under class index 15. getNode_Composition
		// at position 2 is the opposite end of Composition.nodes, as wired in
		// initFeatureCompositionNodes.
		return (EReference)((EClassifier)getNode()).getEFeature(0, 15, "OCM.xmi");
	}

	public EReference getNode_Outbound() {
		return (EReference)((EClassifier)getNode()).getEFeature(1, 15, "OCM.xmi");
	}

	public EReference getNode_Composition() {
		return (EReference)((EClassifier)getNode()).getEFeature(2, 15, "OCM.xmi");
	}

	public EReference getNode_InTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(3, 15, "OCM.xmi");
	}

	public EReference getNode_OutTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(4, 15, "OCM.xmi");
	}

	public EReference getNode_FaultTerminals() {
		return (EReference)((EClassifier)getNode()).getEFeature(5, 15, "OCM.xmi");
	}

	public EClass getFunction() {
		if (classFunction == null)
			classFunction = createFunction(); 
		return classFunction;
		}

	public EReference getFunction_Invokes() {
		return (EReference)((EClassifier)getFunction()).getEFeature(0, 16, "OCM.xmi");
	}

	public EClass getCommand() {
		if (classCommand == null)
			classCommand = createCommand(); 
		return classCommand;
		}

	public EReference getCommand_PerformedBy() {
		return (EReference)((EClassifier)getCommand()).getEFeature(0, 17, "OCM.xmi");
	}

	public EClass getPromotedOperation() {
		if (classPromotedOperation == null)
			classPromotedOperation = createPromotedOperation(); 
		return classPromotedOperation;
		}

	public EReference getPromotedOperation_Invokes() {
		return (EReference)((EClassifier)getPromotedOperation()).getEFeature(0, 18, "OCM.xmi");
	}

	public EReference getPromotedOperation_PerformedBy() {
		return (EReference)((EClassifier)getPromotedOperation()).getEFeature(1, 18, "OCM.xmi");
	}

	public EClass getBehavior() {
		if (classBehavior == null)
			classBehavior = createBehavior(); 
		return classBehavior;
		}

	public EClass getOperationBehavior() {
		if (classOperationBehavior == null)
			classOperationBehavior = createOperationBehavior(); 
		return classOperationBehavior;
		}

	public EReference getOperationBehavior_Source() {
		return (EReference)((EClassifier)getOperationBehavior()).getEFeature(0, 20, "OCM.xmi");
	}

	public EReference getOperationBehavior_Sinks() {
		return (EReference)((EClassifier)getOperationBehavior()).getEFeature(1, 20, "OCM.xmi");
	}

	public EClass getPromotedStructuralFeature() {
		if (classPromotedStructuralFeature == null)
			classPromotedStructuralFeature = createPromotedStructuralFeature(); 
		return classPromotedStructuralFeature;
		}

	public EReference getPromotedStructuralFeature_Feature() {
		return (EReference)((EClassifier)getPromotedStructuralFeature()).getEFeature(0, 21, "OCM.xmi");
	}

	public EReference getPromotedStructuralFeature_PerformedBy() {
		return (EReference)((EClassifier)getPromotedStructuralFeature()).getEFeature(1, 21, "OCM.xmi");
	}

	public EClass getStructuralFeature() {
		if (classStructuralFeature == null)
			classStructuralFeature = createStructuralFeature(); 
		return classStructuralFeature;
		}

	public EClass getOperationSource() {
		if (classOperationSource == null)
			classOperationSource = createOperationSource(); 
		return classOperationSource;
		}

	public EReference getOperationSource_OutputParameters() {
		return (EReference)((EClassifier)getOperationSource()).getEFeature(0, 23, "OCM.xmi");
	}

	public EReference getOperationSource_Behavior() {
		return (EReference)((EClassifier)getOperationSource()).getEFeature(1, 23, "OCM.xmi");
	}

	public EClass getSource() {
		if (classSource == null)
			classSource = createSource(); 
		return classSource;
		}

	public EClass getOperationSink() {
		if (classOperationSink == null)
			classOperationSink = createOperationSink(); 
		return classOperationSink;
		}

	public EReference getOperationSink_InputParameters() {
		return (EReference)((EClassifier)getOperationSink()).getEFeature(0, 25, "OCM.xmi");
	}

	public EReference getOperationSink_Behavior() {
		return (EReference)((EClassifier)getOperationSink()).getEFeature(1, 25, "OCM.xmi");
	}

	public EClass getSink() {
		if (classSink == null)
			classSink = createSink(); 
		return classSink;
		}

	public EClass getTerminal() {
		if (classTerminal == null)
			classTerminal = createTerminal(); 
		return classTerminal;
		}

	public EAttribute getTerminal_Name() {
		return (EAttribute)((EClassifier)getTerminal()).getEFeature(0, 27, "OCM.xmi");
	}

	public EReference getTerminal_Type() {
		// Terminal mixes an attribute (Name, position 0) and a reference (Type, position 1). The
		// cast in each accessor must match the kind of feature created at that position.
		return (EReference)((EClassifier)getTerminal()).getEFeature(1, 27, "OCM.xmi");
	}

	public EClass getParameterTerminal() {
		if (classParameterTerminal == null)
			classParameterTerminal = createParameterTerminal(); 
		return classParameterTerminal;
		}

	public EClass getTerminalToNodeLink() {
		if (classTerminalToNodeLink == null)
			classTerminalToNodeLink = createTerminalToNodeLink(); 
		return classTerminalToNodeLink;
		}

	public EAttribute getTerminalToNodeLink_SourceTerminalName() {
		return (EAttribute)((EClassifier)getTerminalToNodeLink()).getEFeature(0, 29, "OCM.xmi");
	}

	public EReference getTerminalToNodeLink_SourceTerminal() {
		return (EReference)((EClassifier)getTerminalToNodeLink()).getEFeature(1, 29, "OCM.xmi");
	}

	public EClass getTerminalToTerminalLink() {
		if (classTerminalToTerminalLink == null)
			classTerminalToTerminalLink = createTerminalToTerminalLink(); 
		return classTerminalToTerminalLink;
		}

	public EAttribute getTerminalToTerminalLink_TargetTerminalName() {
		return (EAttribute)((EClassifier)getTerminalToTerminalLink()).getEFeature(0, 30, "OCM.xmi");
	}

	public EReference getTerminalToTerminalLink_TargetTerminal() {
		return (EReference)((EClassifier)getTerminalToTerminalLink()).getEFeature(1, 30, "OCM.xmi");
	}

	public EClass getDataLink() {
		if (classDataLink == null)
			classDataLink = createDataLink(); 
		return classDataLink;
		}

	public EClass getConnection() {
		if (classConnection == null)
			classConnection = createConnection(); 
		return classConnection;
		}

	public EReference getConnection_TargetNode() {
		return (EReference)((EClassifier)getConnection()).getEFeature(0, 32, "OCM.xmi");
	}

	public EReference getConnection_SourceNode() {
		return (EReference)((EClassifier)getConnection()).getEFeature(1, 32, "OCM.xmi");
	}

	public EReference getConnection_Composition() {
		// Position 2 of Connection is the back-reference used as the opposite of
		// Composition.connections.
		return (EReference)((EClassifier)getConnection()).getEFeature(2, 32, "OCM.xmi");
	}

	public EClass getControlLink() {
		if (classControlLink == null)
			classControlLink = createControlLink(); 
		return classControlLink;
		}

	public ViewPoint getViewPoint() {
		if (classViewPoint == null)
			classViewPoint = createViewPoint(); 
		return classViewPoint;
		}

	public ViewRectangle getViewRectangle() {
		if (classViewRectangle == null)
			classViewRectangle = createViewRectangle(); 
		return classViewRectangle;
		}

	public ViewDimension getViewDimension() {
		if (classViewDimension == null)
			classViewDimension = createViewDimension(); 
		return classViewDimension;
		}

	public OCMFactory getOCMFactory()
	{
		// Relies on the inherited factory being an OCMFactory. Any other factory type fails here
		// with a ClassCastException.
		return (OCMFactory)this.getFactory();
	}

	/**
	 * Calling this again returns the cached class without adding duplicate features. The seven
	 * references are appended in slots 0 to 6, and the getComposition_* accessors depend on
	 * exactly those slots.
	 */
	protected EClass createComposition() {
		if (classComposition != null)
			return classComposition;
		// Only the class object exists after this step. Its name, instance class and package are
		// set later in initClassComposition.
		classComposition = (EClass)ePackage.eCreateInstance(2);
	    // add "components"
	    EReference reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "components", 0);
	    // add "annotations"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "annotations", 1);
	    // add "nodes"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "nodes", 2);
	    // add "views"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "views", 3);
	    // add "connections"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "connections", 4);
	    // add "behaviors"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "behaviors", 5);
	    // add "structuralFeatures"
	    reference = (EReference)ePackage.eCreateInstance(29);
	    ((InternalEClassifier)classComposition).addEFeature(reference, "structuralFeatures", 6);
		// Features are added to the class here but not yet registered as references. That happens
		// in initLinksComposition.
		return classComposition;
	}

	/**
	 * Composition adds no inherited features, so this only hands back the cached class. It returns
	 * null if createComposition has not run yet.
	 */
	protected EClass addInheritedFeaturesComposition() {
		return classComposition;
	}

	/**
	 * Uses the field directly rather than getComposition(), so createComposition must already have
	 * run; otherwise initClass receives null.
	 */
	protected EClass initClassComposition() {
		// The Ecore package is fetched from the registry under "ecore.xmi" so its meta object can
		// be passed to initClass.
		EcorePackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		initClass(
			classComposition,
			(EClass)iep.getEMetaObject(2),
			Composition.class,
			"Composition",
			"com.ibm.etools.ocm" 
			);	
		return classComposition;
	}
	protected EClass initLinksComposition() {
		// The flag is set before any work is done. A repeated call, even one made while
		// registration is still running, returns immediately and never adds Composition or its
		// references twice.
		if (isInitializedComposition)	return classComposition;
		isInitializedComposition = true;
		// Registers the class with this package's meta objects. Skipping this step would leave
		// Composition unlisted even though its features exist.
		getEMetaObjects().add(classComposition);
	    // register all references of Composition
		List references = ((EStructure)classComposition).getEReferences();
		references.add(getComposition_Components());
		references.add(getComposition_Annotations());
		references.add(getComposition_Nodes());
		references.add(getComposition_Views());
		references.add(getComposition_Connections());
		references.add(getComposition_Behaviors());
		references.add(getComposition_StructuralFeatures());
		return classComposition;
	}
	/**
	 * "components" targets the generic reference type from the Ecore package rather than an OCM
	 * class. Any object can be held there.
	 */
	private EReference initFeatureCompositionComponents() {
		EReference reference = getComposition_Components();
		initStructuralFeature(
			reference, 
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getERefObject(),
			"components",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		// The opposite is null, so "components" has no inverse feature on the contained objects.
		initReference(reference, null, true, true);
		return reference;
	}
	/**
	 * Targets Annotation. The opposite passed below is Annotation.composition, so the two ends are
	 * wired as a pair.
	 */
	private EReference initFeatureCompositionAnnotations() {
		EReference reference = getComposition_Annotations();
		initStructuralFeature(
			reference, 
			getAnnotation(),
			"annotations",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		// Pairs this reference with getAnnotation_Composition(). If that class index or position
		// changes, the pairing points at the wrong feature.
		initReference(reference, getAnnotation_Composition(), true, true);
		return reference;
	}
	/**
	 * Targets Node, with Node.composition (Node position 2) as its opposite.
	 */
	private EReference initFeatureCompositionNodes() {
		EReference reference = getComposition_Nodes();
		initStructuralFeature(
			reference, 
			getNode(),
			"nodes",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, getNode_Composition(), true, true);
		return reference;
	}
	/**
	 * Targets View. The null opposite below means views hold no back-reference to their
	 * Composition.
	 */
	private EReference initFeatureCompositionViews() {
		EReference reference = getComposition_Views();
		initStructuralFeature(
			reference, 
			getView(),
			"views",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		initReference(reference, null, true, true);
		return reference;
	}
	/**
	 * Targets Connection, with Connection.composition (Connection position 2) as its opposite.
	 */
	private EReference initFeatureCompositionConnections() {
		EReference reference = getComposition_Connections();
		initStructuralFeature(
			reference, 
			getConnection(),
			"connections",
			"Composition",
			"com.ibm.etools.ocm",
			true, 
			false, 
			false, 
			true
		);
		// This call expects getConnection_Composition() to resolve to the back-reference. It
		// therefore depends on createConnection adding that feature at position 2.
		initReference(reference, getConnection_Composition(), true, true);
		return reference;
	}
}
