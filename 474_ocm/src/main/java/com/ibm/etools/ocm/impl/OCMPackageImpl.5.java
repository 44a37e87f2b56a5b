package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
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

public class OCMPackageImpl
	extends EPackageImpl
	implements OCMPackage, EPackage
{
	private EcorePackage ePackage = null;

	private EClass classNode = null;
	private EClass classFunction = null;
	private EClass classCommand = null;
	private EClass classPromotedOperation = null;
	private EClass classBehavior = null;

	private boolean isInitializedNode = false;
	private boolean isInitializedFunction = false;
	private boolean isInitializedCommand = false;
	private boolean isInitializedPromotedOperation = false;

	/**
	 * Appends the inherited ecore features to Node at fixed positions 6 to 13. Slots 0 to 5 are
	 * not filled here, so any positions assigned to Node elsewhere must stay in step with this
	 * numbering.
	 */
	protected EClass addInheritedFeaturesNode()
	{

		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classNode).addEFeature(eModelElement_IsDeprecated,"isDeprecated",6);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classNode).addEFeature(eModelElement_EDecorators,"eDecorators",7);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classNode).addEFeature(eModelElement_Constraints,"constraints",8);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classNode).addEFeature(eModelElement_EContainer,"eContainer",9);


		// The ecore package is fetched again under another name. Both lookups use the same key,
		// and the numbering simply continues from the model-element features.
		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classNode).addEFeature(eObject_EID,"eID",10);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classNode).addEFeature(eObject_EObjectContainer,"eObjectContainer",11);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classNode).addEFeature(eObject_EObjectContains,"eObjectContains",12);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classNode).addEFeature(eObject_EMetaObj,"eMetaObj",13);


		// Inherited: isDeprecated, eID, eContainer, eObjectContainer, eDecorators, constraints, eObjectContains, eMetaObj
		return classNode;
	}

	protected EClass initClassNode()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		// The Java class object is looked up by name on first use and cached in the static field,
		// so later calls skip the lookup.
		initClass(	classNode,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Node == null ? ( class$com$ibm$etools$ocm$Node = class$("com.ibm.etools.ocm.Node")) : class$com$ibm$etools$ocm$Node,"Node", "com.ibm.etools.ocm");
		return classNode;
	}

	/**
	 * These fields start out null and are filled lazily by the initClass methods.
	 */
	static Class class$com$ibm$etools$ocm$Node, class$com$ibm$etools$ocm$Function, class$com$ibm$etools$ocm$Command, class$com$ibm$etools$ocm$PromotedOperation, class$com$ibm$etools$ocm$Behavior;
	protected EClass initLinksNode()
	{
		
		// The flag is set before any superclass is linked, so a re-entrant call during that
		// linking returns at once instead of adding classNode to the supertype and meta-object
		// lists a second time.
		if(isInitializedNode)
			return classNode;
		// From here on every call returns early, so this body runs at most once per package
		// instance.
		isInitializedNode = true;
			
		// SuperClass initialization if necessary
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((List) ((EGeneralizableElement)classNode).getESuper()).add(internalPackage.getEMetaObject(19));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classNode);
		// References of this class
		List eReferences = ((EStructure)classNode).getEReferences();
		eReferences.add(getNode_Inbound());
		eReferences.add(getNode_Outbound());
		eReferences.add(getNode_Composition());
		eReferences.add(getNode_InTerminals());
		eReferences.add(getNode_OutTerminals());
		eReferences.add(getNode_FaultTerminals());
		return classNode;
	}

	/**
	 * Inbound is paired with Connection's targetNode as its opposite, so the two ends must stay
	 * consistent.
	 */
	private EReference initFeatureNodeInbound()
	{
		EReference feature = getNode_Inbound();
		initStructuralFeature(feature,getConnection(),"inbound","Node","com.ibm.etools.ocm",true,true,false,true);
		initReference(feature,getConnection_TargetNode(),true,false);
		return feature;
	}

	/**
	 * Outbound is paired with Connection's sourceNode, the mirror of inbound.
	 */
	private EReference initFeatureNodeOutbound()
	{
		EReference feature = getNode_Outbound();
		initStructuralFeature(feature,getConnection(),"outbound","Node","com.ibm.etools.ocm",true,true,false,true);
		initReference(feature,getConnection_SourceNode(),true,false);
		return feature;
	}

	/**
	 * The feature name is capitalized as "Composition", and the inherited-feature lists repeat
	 * that spelling exactly.
	 */
	private EReference initFeatureNodeComposition()
	{
		EReference feature = getNode_Composition();
		initStructuralFeature(feature,getComposition(),"Composition","Node","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,getComposition_Nodes(),true,false);
		return feature;
	}

	/**
	 * The three terminal references pass null as the opposite, so they have no back-pointer on
	 * Terminal. Their flags differ from inbound and outbound in the last two arguments.
	 */
	private EReference initFeatureNodeInTerminals()
	{
		EReference feature = getNode_InTerminals();
		initStructuralFeature(feature,getTerminal(),"inTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}

	private EReference initFeatureNodeOutTerminals()
	{
		EReference feature = getNode_OutTerminals();
		initStructuralFeature(feature,getTerminal(),"outTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}

	private EReference initFeatureNodeFaultTerminals()
	{
		EReference feature = getNode_FaultTerminals();
		initStructuralFeature(feature,getTerminal(),"faultTerminals","Node","com.ibm.etools.ocm",true,true,true,false);
		initReference(feature,null,true,false);
		return feature;
	}

	/**
	 * Creates the Function class only once and reuses it afterwards. Its own reference, invokes,
	 * takes position 0, and inherited features follow from 1.
	 */
	protected EClass createFunction()
	{
		// A repeated call returns the existing class without creating a second invokes reference.
		if(classFunction != null)
			return classFunction;
		// Meta object 2 is an EClass, 29 an EReference
		classFunction = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classFunction).addEFeature(reference,"invokes",0);
		return classFunction;
	}

	/**
	 * The positions continue from Function's own feature: six Node references at 1 to 6, four
	 * model-element features at 7 to 10, and four object features at 11 to 14, giving 15 slots in
	 * all. The trailing comment lists the same names in another order, but the indices passed here
	 * are what count.
	 */
	protected EClass addInheritedFeaturesFunction()
	{
		// References used by this
		EReference reference = getNode_Inbound();
		((InternalEClassifier)classFunction).addEFeature(reference,"inbound",1);

		EReference reference1 = getNode_Outbound();
		((InternalEClassifier)classFunction).addEFeature(reference1,"outbound",2);

		EReference reference2 = getNode_Composition();
		((InternalEClassifier)classFunction).addEFeature(reference2,"Composition",3);

		EReference reference3 = getNode_InTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference3,"inTerminals",4);

		EReference reference4 = getNode_OutTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference4,"outTerminals",5);

		EReference reference5 = getNode_FaultTerminals();
		((InternalEClassifier)classFunction).addEFeature(reference5,"faultTerminals",6);


		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_IsDeprecated,"isDeprecated",7);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_EDecorators,"eDecorators",8);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_Constraints,"constraints",9);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classFunction).addEFeature(eModelElement_EContainer,"eContainer",10);


		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classFunction).addEFeature(eObject_EID,"eID",11);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classFunction).addEFeature(eObject_EObjectContainer,"eObjectContainer",12);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classFunction).addEFeature(eObject_EObjectContains,"eObjectContains",13);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classFunction).addEFeature(eObject_EMetaObj,"eMetaObj",14);

		// Inherited: isDeprecated, inbound, eID, eContainer, outbound, eObjectContainer, Composition, eDecorators, inTerminals, constraints, outTerminals, eObjectContains, faultTerminals, eMetaObj
		return classFunction;
	}

	protected EClass initClassFunction()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(	classFunction,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Function == null ? ( class$com$ibm$etools$ocm$Function = class$("com.ibm.etools.ocm.Function")) : class$com$ibm$etools$ocm$Function,"Function", "com.ibm.etools.ocm");
		return classFunction;
	}
	protected EClass initLinksFunction()
	{
		
		// The guard makes this safe to call from initLinksCommand, which reaches Node both through
		// Function and directly.
		if(isInitializedFunction)
			return classFunction;
		isInitializedFunction = true;
			
		// SuperClass initialization if necessary
		initLinksNode();
		((List) ((EGeneralizableElement)classFunction).getESuper()).add(((EPackageImpl)this).getEMetaObject(15));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classFunction);
		// References of this class
		List eReferences = ((EStructure)classFunction).getEReferences();
		eReferences.add(getFunction_Invokes());
		return classFunction;
	}

	/**
	 * Invokes targets ecore's EOperation type rather than a class of this package.
	 */
	private EReference initFeatureFunctionInvokes()
	{
		EReference feature = getFunction_Invokes();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEOperation(),"invokes","Function","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}

	/**
	 * Command owns performedBy at position 0. addInheritedFeaturesCommand must start at 1 so no
	 * two features share a slot.
	 */
	protected EClass createCommand()
	{
		if(classCommand != null)
			return classCommand;
		classCommand = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classCommand).addEFeature(reference,"performedBy",0);
		return classCommand;
	}

	/**
	 * The layout is invokes at 1, the Node references at 2 to 7, model-element features at 8 to
	 * 11, and object features at 12 to 15, giving 16 slots. Adding a feature to Function or Node
	 * shifts every later index here.
	 */
	protected EClass addInheritedFeaturesCommand()
	{
		// References used by this
		EReference reference = getFunction_Invokes();
		((InternalEClassifier)classCommand).addEFeature(reference,"invokes",1);

		EReference reference1 = getNode_Inbound();
		((InternalEClassifier)classCommand).addEFeature(reference1,"inbound",2);

		EReference reference2 = getNode_Outbound();
		((InternalEClassifier)classCommand).addEFeature(reference2,"outbound",3);

		EReference reference3 = getNode_Composition();
		((InternalEClassifier)classCommand).addEFeature(reference3,"Composition",4);

		EReference reference4 = getNode_InTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference4,"inTerminals",5);

		EReference reference5 = getNode_OutTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference5,"outTerminals",6);

		EReference reference6 = getNode_FaultTerminals();
		((InternalEClassifier)classCommand).addEFeature(reference6,"faultTerminals",7);


		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eModelElement_IsDeprecated = ecoreModel.getEModelElement_IsDeprecated();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_IsDeprecated,"isDeprecated",8);

		EReference eModelElement_EDecorators = ecoreModel.getEModelElement_EDecorators();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_EDecorators,"eDecorators",9);

		EReference eModelElement_Constraints = ecoreModel.getEModelElement_Constraints();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_Constraints,"constraints",10);

		EReference eModelElement_EContainer = ecoreModel.getEModelElement_EContainer();
		((InternalEClassifier)classCommand).addEFeature(eModelElement_EContainer,"eContainer",11);


		EcorePackage ecoreObject = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eObject_EID = ecoreObject.getEObject_EID();
		((InternalEClassifier)classCommand).addEFeature(eObject_EID,"eID",12);

		EReference eObject_EObjectContainer = ecoreObject.getEObject_EObjectContainer();
		((InternalEClassifier)classCommand).addEFeature(eObject_EObjectContainer,"eObjectContainer",13);

		EReference eObject_EObjectContains = ecoreObject.getEObject_EObjectContains();
		((InternalEClassifier)classCommand).addEFeature(eObject_EObjectContains,"eObjectContains",14);

		EReference eObject_EMetaObj = ecoreObject.getEObject_EMetaObj();
		((InternalEClassifier)classCommand).addEFeature(eObject_EMetaObj,"eMetaObj",15);

		// Inherited: isDeprecated, inbound, eID, eContainer, outbound, eObjectContainer, Composition, eDecorators, inTerminals, constraints, outTerminals, eObjectContains, faultTerminals, invokes, eMetaObj
		return classCommand;
	}

	protected EClass initClassCommand()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(	classCommand,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Command == null ? ( class$com$ibm$etools$ocm$Command = class$("com.ibm.etools.ocm.Command")) : class$com$ibm$etools$ocm$Command,"Command", "com.ibm.etools.ocm");
		return classCommand;
	}
	protected EClass initLinksCommand()
	{
		
		// Command is linked only once, even though its two supertypes share Node as a common
		// ancestor.
		if(isInitializedCommand)
			return classCommand;
		isInitializedCommand = true;
			
		// SuperClass initialization if necessary
		initLinksFunction();
		((List) ((EGeneralizableElement)classCommand).getESuper()).add(((EPackageImpl)this).getEMetaObject(16));
		// This call is normally a no-op, because initLinksFunction has already linked Node through
		// its own guard.
		initLinksNode();
		((List) ((EGeneralizableElement)classCommand).getESuper()).add(((EPackageImpl)this).getEMetaObject(15));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classCommand);
		// References of this class
		List eReferences = ((EStructure)classCommand).getEReferences();
		eReferences.add(getCommand_PerformedBy());
		return classCommand;
	}

	/**
	 * PerformedBy targets ecore's ERefObject and has no opposite.
	 */
	private EReference initFeatureCommandPerformedBy()
	{
		EReference feature = getCommand_PerformedBy();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(),"performedBy","Command","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}

	/**
	 * PromotedOperation owns two references, invokes at 0 and performedBy at 1. Its inherited
	 * features therefore begin at 2.
	 */
	protected EClass createPromotedOperation()
	{
		if(classPromotedOperation != null)
			return classPromotedOperation;
		classPromotedOperation = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		EReference reference = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classPromotedOperation).addEFeature(reference,"invokes",0);
		EReference reference1 = (EReference) ((EPackage) ePackage).eCreateInstance(29);
		((InternalEClassifier)classPromotedOperation).addEFeature(reference1,"performedBy",1);
		return classPromotedOperation;
	}

	/**
	 * Only the named-element features are inherited here, at positions 2 and 3, and none of the
	 * Node or object features are included.
	 */
	protected EClass addInheritedFeaturesPromotedOperation()
	{
		EcorePackage ecoreModel = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		EAttribute eNamedElement_Name = ecoreModel.getENamedElement_Name();
		((InternalEClassifier)classPromotedOperation).addEFeature(eNamedElement_Name,"name",2);

		EReference eNamedElement_ENamespaceContainer = ecoreModel.getENamedElement_ENamespaceContainer();
		((InternalEClassifier)classPromotedOperation).addEFeature(eNamedElement_ENamespaceContainer,"eNamespaceContainer",3);


		// Inherited: name, eNamespaceContainer
		return classPromotedOperation;
	}

	protected EClass initClassPromotedOperation()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(	classPromotedOperation,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$PromotedOperation == null ? ( class$com$ibm$etools$ocm$PromotedOperation = class$("com.ibm.etools.ocm.PromotedOperation")) : class$com$ibm$etools$ocm$PromotedOperation,"PromotedOperation", "com.ibm.etools.ocm");
		return classPromotedOperation;
	}
	protected EClass initLinksPromotedOperation()
	{
		
		if(isInitializedPromotedOperation)
			return classPromotedOperation;
		isInitializedPromotedOperation = true;
			
		// SuperClass initialization if necessary
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		((List) ((EGeneralizableElement)classPromotedOperation).getESuper()).add(internalPackage.getEMetaObject(21));
		// Behavior's links are brought up before PromotedOperation's second supertype is added,
		// keeping the same superclass-first order as the other classes.
		initLinksBehavior();
		((List) ((EGeneralizableElement)classPromotedOperation).getESuper()).add(((EPackageImpl)this).getEMetaObject(19));
		((List) ((EPackageImpl) this).getEMetaObjects()).add(classPromotedOperation);
		// References of this class
		List eReferences = ((EStructure)classPromotedOperation).getEReferences();
		eReferences.add(getPromotedOperation_Invokes());
		eReferences.add(getPromotedOperation_PerformedBy());
		return classPromotedOperation;
	}

	/**
	 * This mirrors Function's invokes, but the feature is declared on PromotedOperation.
	 */
	private EReference initFeaturePromotedOperationInvokes()
	{
		EReference feature = getPromotedOperation_Invokes();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getEOperation(),"invokes","PromotedOperation","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}

	private EReference initFeaturePromotedOperationPerformedBy()
	{
		EReference feature = getPromotedOperation_PerformedBy();
		initStructuralFeature(feature,((EcorePackage) RefRegister.getPackage("ecore.xmi")).getERefObject(),"performedBy","PromotedOperation","com.ibm.etools.ocm",false,false,false,true);
		initReference(feature,null,true,false);
		return feature;
	}

	/**
	 * Behavior is created without any features of its own.
	 */
	protected EClass createBehavior()
	{
		if(classBehavior != null)
			return classBehavior;
		classBehavior = (EClass) ((EPackage) ePackage).eCreateInstance(2);
		return classBehavior;
	}

	/**
	 * Nothing is inherited, so the class is returned unchanged. The method still exists so that
	 * Behavior follows the same create, inherit, init sequence as the other classes.
	 */
	protected EClass addInheritedFeaturesBehavior()
	{
		return classBehavior;
	}

	protected EClass initClassBehavior()
	{
		InternalEPackage internalPackage = (EcorePackage) RefRegister.getPackage("ecore.xmi");
		initClass(	classBehavior,(EClass) internalPackage.getEMetaObject(2),class$com$ibm$etools$ocm$Behavior == null ? ( class$com$ibm$etools$ocm$Behavior = class$("com.ibm.etools.ocm.Behavior")) : class$com$ibm$etools$ocm$Behavior,"Behavior", "com.ibm.etools.ocm");
		return classBehavior;
	}

}
