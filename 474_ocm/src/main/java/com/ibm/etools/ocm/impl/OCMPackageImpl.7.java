package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.OCMPackage;

import java.util.List;

/**
 * Builds the OCM metamodel in phases per class: create allocates the EClass, addInheritedFeatures
 * appends inherited features at fixed slots, initClass sets name, instance class and package,
 * initLinks wires supertypes and registers the class, and initFeature fills in each declared
 * feature.
 */
public class OCMPackageImpl extends EPackageImpl implements OCMPackage, EPackage {

	private EClass classOperationSink = null;
	
	private EClass classSink = null;
	
	private EClass classTerminal = null;
	
	private EClass classParameterTerminal = null;
	
	private EClass classTerminalToNodeLink = null;
	

	private boolean isInitializedOperationSink = false;
	
	private boolean isInitializedSink = false;
	
	private boolean isInitializedTerminal = false;
	
	private boolean isInitializedParameterTerminal = false;
	
	private boolean isInitializedTerminalToNodeLink = false;
	
	private EcorePackage ePackage = null;

	/**
	 * Lazily filled caches for Class.forName lookups, each set on first use by the ternary in the
	 * matching initClass method so the lookup runs once per type.
	 */
	static Class class$com$ibm$etools$ocm$OperationSink;
	static Class class$com$ibm$etools$ocm$Sink;
	static Class class$com$ibm$etools$ocm$Terminal;
	static Class class$com$ibm$etools$ocm$ParameterTerminal;
	static Class class$com$ibm$etools$ocm$TerminalToNodeLink;

	/**
	 * Slots 0 and 1 are left for OperationSink's own references, so inherited features start at 2:
	 * six from Node, four from EModelElement, four from EObject, ending at 15.
	 */
	protected EClass addInheritedFeaturesOperationSink(){
		
		//Inherited Feature EReference Node.inbound
		EReference eNode_inbound = getNode_Inbound();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_inbound, "inbound", 2);
				
		//Inherited Feature EReference Node.outbound
		EReference eNode_outbound = getNode_Outbound();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_outbound, "outbound", 3);
				
		//Inherited Feature EReference Node.composition
		EReference eNode_Composition = getNode_Composition();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_Composition, "Composition", 4);
				
		//Inherited Feature EReference Node.inTerminals
		EReference eNode_InTerminals = getNode_InTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_InTerminals, "inTerminals", 5);
				
		//Inherited Feature EReference Node.outTerminals
		EReference eNode_OutTerminals = getNode_OutTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_OutTerminals, "outTerminals", 6);
				
		//Inherited Feature EReference Node.faultTerminals
		EReference eNode_FaultTerminals = getNode_FaultTerminals();
		((InternalEClassifier)classOperationSink).addEFeature(eNode_FaultTerminals, "faultTerminals", 7);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// The inherited indices keep counting across supertypes in order Node, EModelElement,
		// EObject; inserting a feature anywhere shifts every later slot by one.
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_isDeprecated, "isDeprecated", 8);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_eDecorators, "eDecorators", 9);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_constraints, "constraints", 10);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classOperationSink).addEFeature(eModelElement_eContainer, "eContainer", 11);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		// The Ecore package is looked up again under the same key, so this is the same registered
		// package as above.
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eID, "eID", 12);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eObjectContainer, "eObjectContainer", 13);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eObjectContains, "eObjectContains", 14);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classOperationSink).addEFeature(eObject_eMetaObj, "eMetaObj", 15);
				
				
		return classOperationSink;
	}

	/**
	 * Sets the metaclass, Java instance class, name and package of an EClass that must already
	 * exist; classOperationSink has to be created before this runs.
	 */
	protected EClass initClassOperationSink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		// Metaobject 2 of the Ecore package is used as the metaclass for every class in this file,
		// matching the eCreateInstance(2) used to create them.
		initClass(
			classOperationSink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$OperationSink == null) ? (class$com$ibm$etools$ocm$OperationSink = class$("com.ibm.etools.ocm.OperationSink")) : class$com$ibm$etools$ocm$OperationSink, //InstanceClass
			"OperationSink",
			"com.ibm.etools.ocm"
		);
		
		return classOperationSink;
	}

	
	protected EClass initLinksOperationSink(){
		
		// The flag is set before any supertype is linked, so a second or recursive call returns at
		// once instead of adding the supertype and the package entry again.
		if (isInitializedOperationSink) return classOperationSink;
		isInitializedOperationSink = true;
		
		//Super Types Definition 	
		initLinksSink();
		List eSuperConformsTo = (List)((EGeneralizableElement)classOperationSink).getESuper();
		// Metaobject 26 of this package is added as the direct supertype, following the same
		// pattern as Sink (15), ParameterTerminal (27) and TerminalToNodeLink (32).
		eSuperConformsTo.add(getEMetaObject(26));
		
		//Inclusion into Package
		((List)getEMetaObjects()).add(classOperationSink);

		//Features Definition
		List classFeatures = ((EStructure)classOperationSink).getEReferences();
		// Added in this order; getEReferences keeps inputParameters before behavior, the order of
		// slots 0 and 1.
		classFeatures.add(getOperationSink_InputParameters());
		classFeatures.add(getOperationSink_Behavior());

		return classOperationSink;
	}
	
	
	//Feature EReference OperationSink.inputParameters
	private EReference initFeatureOperationSinkInputParameters(){
		EReference eReference = getOperationSink_InputParameters();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEParameter(),	//EClassifier
			"inputParameters",						//Name
			"OperationSink",						//inClass
			"com.ibm.etools.ocm",					//inPackage
				true,
				false,
				false,
				true
		);
		initReference(
			eReference,			
			null,										//Opposite, if exist
			true,
			true
		);
		return eReference;
	}

	
	//Feature EReference OperationSink.behavior
	private EReference initFeatureOperationSinkBehavior(){
		EReference eReference = getOperationSink_Behavior();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			getOperationBehavior(),					//EClassifier
			"behavior",							//Name
			"OperationSink",						//inClass
			"com.ibm.etools.ocm",					//inPackage
				false,
				true,
				false,
				true
		);
		// Passing the opposite here pairs this end with OperationBehavior.sinks; changing either
		// side alone leaves them out of step.
		initReference(
			eReference,			
			getOperationBehavior_Sinks(),			//Opposite, if exist
			true,
			false
		);
		return eReference;
	}

	/**
	 * Returns the existing EClass on repeat calls, so creation happens only once per package
	 * instance.
	 */
	protected EClass createSink(){
		if (classSink != null) return classSink;
		// ePackage must already be set when this runs, or the call fails with a
		// NullPointerException.
		classSink = (EClass)(ePackage).eCreateInstance(2);	

		return classSink;
	}
	
	/**
	 * Sink declares no features of its own, so its inherited features start at slot 0 and run to
	 * 13.
	 */
	protected EClass addInheritedFeaturesSink(){
		
		//Inherited Feature EReference Node.inbound
		EReference eNode_inbound = getNode_Inbound();
		((InternalEClassifier)classSink).addEFeature(eNode_inbound, "inbound", 0);
				
		//Inherited Feature EReference Node.outbound
		EReference eNode_outbound = getNode_Outbound();
		((InternalEClassifier)classSink).addEFeature(eNode_outbound, "outbound", 1);
				
		//Inherited Feature EReference Node.composition
		EReference eNode_Composition = getNode_Composition();
		((InternalEClassifier)classSink).addEFeature(eNode_Composition, "Composition", 2);
				
		//Inherited Feature EReference Node.inTerminals
		EReference eNode_InTerminals = getNode_InTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_InTerminals, "inTerminals", 3);
				
		//Inherited Feature EReference Node.outTerminals
		EReference eNode_OutTerminals = getNode_OutTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_OutTerminals, "outTerminals", 4);
				
		//Inherited Feature EReference Node.faultTerminals
		EReference eNode_FaultTerminals = getNode_FaultTerminals();
		((InternalEClassifier)classSink).addEFeature(eNode_FaultTerminals, "faultTerminals", 5);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classSink).addEFeature(eModelElement_isDeprecated, "isDeprecated", 6);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classSink).addEFeature(eModelElement_eDecorators, "eDecorators", 7);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classSink).addEFeature(eModelElement_constraints, "constraints", 8);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classSink).addEFeature(eModelElement_eContainer, "eContainer", 9);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classSink).addEFeature(eObject_eID, "eID", 10);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classSink).addEFeature(eObject_eObjectContainer, "eObjectContainer", 11);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classSink).addEFeature(eObject_eObjectContains, "eObjectContains", 12);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classSink).addEFeature(eObject_eMetaObj, "eMetaObj", 13);
				
				
		return classSink;
	}
	
	protected EClass initClassSink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classSink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$Sink == null) ? (class$com$ibm$etools$ocm$Sink = class$("com.ibm.etools.ocm.Sink")) : class$com$ibm$etools$ocm$Sink, //InstanceClass
			"Sink",
			"com.ibm.etools.ocm"
		);
		
		return classSink;
	}
	
	/**
	 * Sink's only supertype is metaobject 15, linked after Node so the chain is built from the
	 * root down.
	 */
	protected EClass initLinksSink(){
		
		if (isInitializedSink) return classSink;
		isInitializedSink = true;
		
		//Super Types Definition 	
		initLinksNode();
		List eSuperConformsTo = (List)((EGeneralizableElement)classSink).getESuper();
		eSuperConformsTo.add(getEMetaObject(15));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classSink);
		
		return classSink;
	}

	
	/**
	 * Terminal owns name at slot 0 and type at slot 1; the placeholders are allocated here and
	 * filled later by initFeatureTerminalName and initFeatureTerminalType.
	 */
	protected EClass createTerminal(){
		if (classTerminal != null) return classTerminal;
		classTerminal = (EClass)(ePackage).eCreateInstance(2);	

		// Metaobject 0 makes an attribute and metaobject 29 a reference; TerminalToNodeLink uses
		// the same pair.
		EAttribute attribute = (EAttribute)(ePackage).eCreateInstance(0);
		((InternalEClassifier)classTerminal).addEFeature(attribute, "name", 0);
		EReference eReference = (EReference)(ePackage).eCreateInstance(29);
		((InternalEClassifier)classTerminal).addEFeature(eReference, "type", 1);

		return classTerminal;
	}
	
	/**
	 * Terminal has no supertype in this package, so only the EModelElement and EObject features
	 * follow, at slots 2 to 9.
	 */
	protected EClass addInheritedFeaturesTerminal(){
		
		
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_isDeprecated, "isDeprecated", 2);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_eDecorators, "eDecorators", 3);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_constraints, "constraints", 4);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classTerminal).addEFeature(eModelElement_eContainer, "eContainer", 5);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eID, "eID", 6);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eObjectContainer, "eObjectContainer", 7);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eObjectContains, "eObjectContains", 8);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classTerminal).addEFeature(eObject_eMetaObj, "eMetaObj", 9);
				
				
		return classTerminal;
	}
	
	protected EClass initClassTerminal(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classTerminal,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$Terminal == null) ? (class$com$ibm$etools$ocm$Terminal = class$("com.ibm.etools.ocm.Terminal")) : class$com$ibm$etools$ocm$Terminal, //InstanceClass
			"Terminal",
			"com.ibm.etools.ocm"
		);
		
		return classTerminal;
	}
	
	protected EClass initLinksTerminal(){
		
		if (isInitializedTerminal) return classTerminal;
		isInitializedTerminal = true;
		
		//Super Types Definition 	
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		List eSuperConformsTo = (List)((EGeneralizableElement)classTerminal).getESuper();
		eSuperConformsTo.add(ePackageEcore.getEMetaObject(19));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classTerminal);

		//Features Definition
		List classFeatures = (List)((EDataStructure)classTerminal).getEAttributes();
		classFeatures.add(getTerminal_Name());
		classFeatures = ((EStructure)classTerminal).getEReferences();
		classFeatures.add(getTerminal_Type());

		return classTerminal;
	}
	
	//Feature EAttribute Terminal.name
	private EAttribute initFeatureTerminalName(){
		EAttribute eAttribute = getTerminal_Name();
		initStructuralFeature(
			eAttribute, 								//EStructuralFeature
			(EClassifier) ((InternalEPackage)ePackage).getEMetaObject(48),				//EClassifier
			"name",								//Name
			"Terminal",							//inClass
			"com.ibm.etools.ocm",				//inPackage
				false,
				false,
				false,
				true
		);
		return eAttribute;
	}

	
	//Feature EReference Terminal.type
	private EReference initFeatureTerminalType(){
		EReference eReference = getTerminal_Type();
		initStructuralFeature(
			eReference, 								//EStructuralFeature
			((EcorePackage)RefRegister.getPackage("ecore.xmi")).getEClassifier(),	//EClassifier
			"type",										//Name
			"Terminal",									//inClass
			"com.ibm.etools.ocm",						//inPackage
				false,
				false,
				false,
				true
		);
		initReference(
			eReference,			
			null,										//Opposite, if exist
			true,
			false
		);
		return eReference;
	}

	/**
	 * ParameterTerminal declares nothing of its own; its ten features all come from Terminal and
	 * Ecore.
	 */
	protected EClass createParameterTerminal(){
		if (classParameterTerminal != null) return classParameterTerminal;
		classParameterTerminal = (EClass)(ePackage).eCreateInstance(2);	

		return classParameterTerminal;
	}
	
	/**
	 * Terminal's name and type keep slots 0 and 1 here, the same as in Terminal, so both classes
	 * use the same indices for these features.
	 */
	protected EClass addInheritedFeaturesParameterTerminal(){
		
		//Inherited Feature EAttribute Terminal.name
		EAttribute terminal_name = getTerminal_Name();
		((InternalEClassifier)classParameterTerminal).addEFeature(terminal_name, "name", 0);
				
		//Inherited Feature EReference Terminal.type
		EReference terminal_type = getTerminal_Type();
		((InternalEClassifier)classParameterTerminal).addEFeature(terminal_type, "type", 1);
				
		//Inherited Feature EAttribute EModelElement.isDeprecated
		EcorePackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_isDeprecated = ePackageEcore.getEModelElement_IsDeprecated();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_isDeprecated, "isDeprecated", 2);
				
		//Inherited Feature EReference EModelElement.eDecorators
		EReference eModelElement_eDecorators = ePackageEcore.getEModelElement_EDecorators();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_eDecorators, "eDecorators", 3);
				
		//Inherited Feature EReference EModelElement.constraints
		EReference eModelElement_constraints = ePackageEcore.getEModelElement_Constraints();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_constraints, "constraints", 4);
				
		//Inherited Feature EReference EModelElement.eContainer
		EReference eModelElement_eContainer = ePackageEcore.getEModelElement_EContainer();
		((InternalEClassifier)classParameterTerminal).addEFeature(eModelElement_eContainer, "eContainer", 5);
				
		//Inherited Feature EAttribute EObject.eID
		EcorePackage ePackageEcore1 = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_eID = ePackageEcore1.getEObject_EID();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eID, "eID", 6);
				
		//Inherited Feature EReference EObject.eObjectContainer
		EReference eObject_eObjectContainer = ePackageEcore1.getEObject_EObjectContainer();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eObjectContainer, "eObjectContainer", 7);
				
		//Inherited Feature EReference EObject.eObjectContains
		EReference eObject_eObjectContains = ePackageEcore1.getEObject_EObjectContains();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eObjectContains, "eObjectContains", 8);
				
		//Inherited Feature EReference EObject.eMetaObj
		EReference eObject_eMetaObj = ePackageEcore1.getEObject_EMetaObj();
		((InternalEClassifier)classParameterTerminal).addEFeature(eObject_eMetaObj, "eMetaObj", 9);
				
				
		return classParameterTerminal;
	}
	
	protected EClass initClassParameterTerminal(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classParameterTerminal,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$ParameterTerminal == null) ? (class$com$ibm$etools$ocm$ParameterTerminal = class$("com.ibm.etools.ocm.ParameterTerminal")) : class$com$ibm$etools$ocm$ParameterTerminal, //InstanceClass
			"ParameterTerminal",
			"com.ibm.etools.ocm"
		);
		
		return classParameterTerminal;
	}
	
	
	protected EClass initLinksParameterTerminal(){
		
		if (isInitializedParameterTerminal) return classParameterTerminal;
		isInitializedParameterTerminal = true;
		
		//Super Types Definition 	
		initLinksTerminal();
		List eSuperConformsTo = (List)((EGeneralizableElement)classParameterTerminal).getESuper();
		eSuperConformsTo.add(getEMetaObject(27));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classParameterTerminal);
		
		return classParameterTerminal;
	}

	
	/**
	 * sourceTerminalName (slot 0) and sourceTerminal (slot 1) are the features this class declares
	 * itself.
	 */
	protected EClass createTerminalToNodeLink(){
		if (classTerminalToNodeLink != null) return classTerminalToNodeLink;
		classTerminalToNodeLink = (EClass)(ePackage).eCreateInstance(2);	

		EAttribute attribute = (EAttribute)(ePackage).eCreateInstance(0);
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(attribute, "sourceTerminalName", 0);
		EReference eReference = (EReference)(ePackage).eCreateInstance(29);
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eReference, "sourceTerminal", 1);

		return classTerminalToNodeLink;
	}
	
	/**
	 * Only the three Connection features are appended, at slots 2 to 4; unlike the other classes,
	 * no EModelElement or EObject features are added here.
	 */
	protected EClass addInheritedFeaturesTerminalToNodeLink(){
		
		//Inherited Feature EReference Connection.targetNode
		EReference eConnection_targetNode = getConnection_TargetNode();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_targetNode, "targetNode", 2);
				
		//Inherited Feature EReference Connection.sourceNode
		EReference eConnection_sourceNode = getConnection_SourceNode();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_sourceNode, "sourceNode", 3);
				
		//Inherited Feature EReference Connection.composition
		EReference eConnection_composition = getConnection_Composition();
		((InternalEClassifier)classTerminalToNodeLink).addEFeature(eConnection_composition, "Composition", 4);
				
				
		return classTerminalToNodeLink;
	}
	
	protected EClass initClassTerminalToNodeLink(){
		
		InternalEPackage ePackageEcore = (EcorePackage)RefRegister.getPackage("ecore.xmi");
		
		initClass(
			classTerminalToNodeLink,
			(EClass) ePackageEcore.getEMetaObject(2),
			(class$com$ibm$etools$ocm$TerminalToNodeLink == null) ? (class$com$ibm$etools$ocm$TerminalToNodeLink = class$("com.ibm.etools.ocm.TerminalToNodeLink")) : class$com$ibm$etools$ocm$TerminalToNodeLink, //InstanceClass
			"TerminalToNodeLink",
			"com.ibm.etools.ocm"
		);
		
		return classTerminalToNodeLink;
	}
	
	protected EClass initLinksTerminalToNodeLink(){
		
		if (isInitializedTerminalToNodeLink) return classTerminalToNodeLink;
		isInitializedTerminalToNodeLink = true;
		
		//Super Types Definition 	
		initLinksConnection();
		List eSuperConformsTo = (List)((EGeneralizableElement)classTerminalToNodeLink).getESuper();
		eSuperConformsTo.add(getEMetaObject(32));
		//Inclusion into Package
		((List)getEMetaObjects()).add(classTerminalToNodeLink);

		//Features Definition
		List classFeatures = (List)((EDataStructure)classTerminalToNodeLink).getEAttributes();
		classFeatures.add(getTerminalToNodeLink_SourceTerminalName());
		classFeatures = ((EStructure)classTerminalToNodeLink).getEReferences();
		classFeatures.add(getTerminalToNodeLink_SourceTerminal());

		return classTerminalToNodeLink;
	}
}
