package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.ControlLink;
import com.ibm.etools.ocm.DataLink;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.ViewDimension;
import com.ibm.etools.ocm.ViewPoint;
import com.ibm.etools.ocm.ViewRectangle;
import com.ibm.etools.ocm.model.Dimension;
import com.ibm.etools.ocm.model.Point;
import com.ibm.etools.ocm.model.Rectangle;

import java.util.List;

/**
 * Builds the metamodel of the ocm package in stages per class: create (empty EClass plus its own
 * features), addInheritedFeatures (feature slots copied from superclasses), initClass (name,
 * instance class, Ecore superclass) and initLinks (superclass links and registration in this
 * package's meta object list).
 */
public class OCMPackageImpl extends EPackageImpl implements OCMPackage,EPackage {

  private EcorePackage ePackage = null;
  
  private EClass classTerminalToTerminalLink = null;
  private EClass classDataLink = null;
  private EClass classConnection = null;
  private EClass classControlLink = null;
  private ViewPoint classViewPoint = null;
  private ViewRectangle classViewRectangle = null;
  private ViewDimension classViewDimension = null;
  
  private boolean isInitializedTerminalToTerminalLink = false;
  private boolean isInitializedDataLink = false;
  private boolean isInitializedConnection = false;
  private boolean isInitializedControlLink = false;

  private EAttribute initFeatureTerminalToNodeLinkSourceTerminalName() {
    // Init Feature: sourceTerminalName
    EAttribute feature = getTerminalToNodeLink_SourceTerminalName();
    initStructuralFeature(
      feature,
      (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
      "sourceTerminalName",
      "TerminalToNodeLink",
      "com.ibm.etools.ocm",
      false,
      false,
      false,
      true);
    return feature;
  }

  private EReference initFeatureTerminalToNodeLinkSourceTerminal() {
    // Init Feature: sourceTerminal
    EReference feature = getTerminalToNodeLink_SourceTerminal();
    initStructuralFeature(
      feature,
      getTerminal(),
      "sourceTerminal",
      "TerminalToNodeLink",
      "com.ibm.etools.ocm",
      false,
      true,
      false,
      true);
    // A null opposite means the reference has no inverse on the Terminal side, unlike the
    // Connection references below.
    initReference(
      feature,
      null,
      true,
      false);
    return feature;
  }

  
  // ==============================================================================================
  // Begin Class TerminalToTerminalLink
  // ==============================================================================================

    protected EClass createTerminalToTerminalLink() {
      // Returns the cached instance, so repeated calls yield the same EClass and never add its
      // features twice.
      if (classTerminalToTerminalLink != null)
        return classTerminalToTerminalLink;
      
      // Ids passed to ePackage.eCreateInstance are Ecore's own ids, unrelated to this package's
      // ids in eCreateInstance below: 2 yields an EClass, 0 an EAttribute and 29 an EReference.
      classTerminalToTerminalLink = (EClass)ePackage.eCreateInstance(2);
      EAttribute eatt0 = (EAttribute)ePackage.eCreateInstance(0);
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(eatt0,"targetTerminalName",0);
      EReference ref = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(ref,"targetTerminal",1);
      
      return classTerminalToTerminalLink;
    }
    
    protected EClass addInheritedFeaturesTerminalToTerminalLink() {
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceTerminalName,"sourceTerminalName",2);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceTerminal,"sourceTerminal",3);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(targetNode,"targetNode",4);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(sourceNode,"sourceNode",5);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classTerminalToTerminalLink).addEFeature(composition,"Composition",6);
      
      return classTerminalToTerminalLink;
    }
    
    protected EClass initClassTerminalToTerminalLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      // Ecore meta object 2 is the EClass metaclass, the same one ePackage.eCreateInstance(2) uses
      // in createTerminalToTerminalLink.
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classTerminalToTerminalLink,
        (EClass)superClass,
        TerminalToTerminalLink.class,
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm");
      
      return classTerminalToTerminalLink;
    }
    protected EClass initLinksTerminalToTerminalLink() {
      // The flag makes this idempotent. Several subclasses call it through their own initLinks,
      // and without the guard the superclass list and the meta object list would get duplicate
      // entries.
      if (isInitializedTerminalToTerminalLink) return classTerminalToTerminalLink;
      // Set before the recursive superclass call, so a cycle through the superclass chain ends
      // here instead of recursing without end.
      isInitializedTerminalToTerminalLink = true;
      
     // Superclasses 
      initLinksTerminalToNodeLink();
      List eList;
      eList = ((EClass)classTerminalToTerminalLink).getESuper();
      // Meta object id 29 of this package is TerminalToNodeLink; eCreateInstance maps 29 to
      // TerminalToNodeLinkImpl, so this id and that case must change together.
      eList.add(getEMetaObject(29));
      ((List)getEMetaObjects()).add(classTerminalToTerminalLink);
      // Features 
      eList = ((EDataStructure)classTerminalToTerminalLink).getEAttributes();
      eList.add(getTerminalToTerminalLink_TargetTerminalName());
      eList = ((EStructure)classTerminalToTerminalLink).getEReferences();
      eList.add(getTerminalToTerminalLink_TargetTerminal());
      
      return classTerminalToTerminalLink;
    }
  
    private EAttribute initFeatureTerminalToTerminalLinkTargetTerminalName() {
      // Init Feature: targetTerminalName
      EAttribute feature = getTerminalToTerminalLink_TargetTerminalName();
      initStructuralFeature(
        feature,
        (EClassifier)((InternalEPackage)ePackage).getEMetaObject(48),
        "targetTerminalName",
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      return feature;
    }
    
    private EReference initFeatureTerminalToTerminalLinkTargetTerminal() {
      // Init Feature: targetTerminal
      EReference feature = getTerminalToTerminalLink_TargetTerminal();
      initStructuralFeature(
        feature,
        getTerminal(),
        "targetTerminal",
        "TerminalToTerminalLink",
        "com.ibm.etools.ocm",
        false,
        true,
        false,
        true);
      initReference(
        feature,
        null,
        true,
        false);
      return feature;
    }
    
  
  // ==============================================================================================
  // End Class TerminalToTerminalLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class DataLink
  // ==============================================================================================

    protected EClass createDataLink() {
      if (classDataLink != null)
        return classDataLink;
      
      // An empty EClass; all of DataLink's feature slots are added in
      // addInheritedFeaturesDataLink.
      classDataLink = (EClass)ePackage.eCreateInstance(2);
      
      return classDataLink;
    }
    
    protected EClass addInheritedFeaturesDataLink() {
      EAttribute targetTerminalName = getTerminalToTerminalLink_TargetTerminalName();
      ((InternalEClassifier)classDataLink).addEFeature(targetTerminalName,"targetTerminalName",0);
      
      EReference targetTerminal = getTerminalToTerminalLink_TargetTerminal();
      ((InternalEClassifier)classDataLink).addEFeature(targetTerminal,"targetTerminal",1);
      
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classDataLink).addEFeature(sourceTerminalName,"sourceTerminalName",2);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classDataLink).addEFeature(sourceTerminal,"sourceTerminal",3);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classDataLink).addEFeature(targetNode,"targetNode",4);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classDataLink).addEFeature(sourceNode,"sourceNode",5);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classDataLink).addEFeature(composition,"Composition",6);
      
      return classDataLink;
    }
    
    protected EClass initClassDataLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classDataLink,
        (EClass)superClass,
        DataLink.class,
        "DataLink",
        "com.ibm.etools.ocm");
      
      return classDataLink;
    }
    protected EClass initLinksDataLink() {
      if (isInitializedDataLink) return classDataLink;
      isInitializedDataLink = true;
      
     // Superclasses 
      initLinksTerminalToTerminalLink();
      List eList;
      eList = ((EClass)classDataLink).getESuper();
      // Id 30 is TerminalToTerminalLink, matching case 30 of eCreateInstance; DataLink's only
      // superclass is TerminalToTerminalLink.
      eList.add(getEMetaObject(30));
      ((List)getEMetaObjects()).add(classDataLink);
      
      return classDataLink;
    }
  
  // ==============================================================================================
  // End Class DataLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class Connection
  // ==============================================================================================

    protected EClass createConnection() {
      if (classConnection != null)
        return classConnection;
      
      classConnection = (EClass)ePackage.eCreateInstance(2);
      // The three references take slots 0 to 2; subclasses reuse these objects at their own slot
      // numbers.
      EReference ref0 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref0,"targetNode",0);
      EReference ref1 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref1,"sourceNode",1);
      EReference ref2 = (EReference)ePackage.eCreateInstance(29);
      ((InternalEClassifier)classConnection).addEFeature(ref2,"Composition",2);
      
      return classConnection;
    }
    
    protected EClass addInheritedFeaturesConnection() {
      // Connection has no superclass in this package, so there is nothing to copy; its three
      // references were already added in createConnection.
      return classConnection;
    }
    
    protected EClass initClassConnection() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classConnection,
        (EClass)superClass,
        Connection.class,
        "Connection",
        "com.ibm.etools.ocm");
      
      return classConnection;
    }
    protected EClass initLinksConnection() {
      if (isInitializedConnection) return classConnection;
      isInitializedConnection = true;
      
      List eList;
      ((List)getEMetaObjects()).add(classConnection);
      // Features 
      eList = ((EStructure)classConnection).getEReferences();
      eList.add(getConnection_TargetNode());
      eList.add(getConnection_SourceNode());
      eList.add(getConnection_Composition());
      
      return classConnection;
    }
  
    private EReference initFeatureConnectionTargetNode() {
      // Init Feature: targetNode
      EReference feature = getConnection_TargetNode();
      initStructuralFeature(
        feature,
        getNode(),
        "targetNode",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      // Paired with Node's inbound reference, so targetNode and Node inbound are kept as two ends
      // of one link.
      initReference(
        feature,
        getNode_Inbound(),
        true,
        false);
      return feature;
    }
    
    private EReference initFeatureConnectionSourceNode() {
      // Init Feature: sourceNode
      EReference feature = getConnection_SourceNode();
      initStructuralFeature(
        feature,
        getNode(),
        "sourceNode",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      // Paired with Node's outbound reference as its opposite.
      initReference(
        feature,
        getNode_Outbound(),
        true,
        false);
      return feature;
    }
    
    private EReference initFeatureConnectionComposition() {
      // Init Feature: Composition
      EReference feature = getConnection_Composition();
      initStructuralFeature(
        feature,
        getComposition(),
        "Composition",
        "Connection",
        "com.ibm.etools.ocm",
        false,
        false,
        false,
        true);
      // Paired with Composition's connections reference, linking each Connection to the
      // Composition that holds it.
      initReference(
        feature,
        getComposition_Connections(),
        true,
        false);
      return feature;
    }
    
  
  // ==============================================================================================
  // End Class Connection
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class ControlLink
  // ==============================================================================================

    protected EClass createControlLink() {
      if (classControlLink != null)
        return classControlLink;
      
      classControlLink = (EClass)ePackage.eCreateInstance(2);
      
      return classControlLink;
    }
    
    protected EClass addInheritedFeaturesControlLink() {
      EAttribute sourceTerminalName = getTerminalToNodeLink_SourceTerminalName();
      ((InternalEClassifier)classControlLink).addEFeature(sourceTerminalName,"sourceTerminalName",0);
      
      EReference sourceTerminal = getTerminalToNodeLink_SourceTerminal();
      ((InternalEClassifier)classControlLink).addEFeature(sourceTerminal,"sourceTerminal",1);
      
      EReference targetNode = getConnection_TargetNode();
      ((InternalEClassifier)classControlLink).addEFeature(targetNode,"targetNode",2);
      
      EReference sourceNode = getConnection_SourceNode();
      ((InternalEClassifier)classControlLink).addEFeature(sourceNode,"sourceNode",3);
      
      EReference composition = getConnection_Composition();
      ((InternalEClassifier)classControlLink).addEFeature(composition,"Composition",4);
      
      return classControlLink;
    }
    
    protected EClass initClassControlLink() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(2);
      initClass(
        classControlLink,
        (EClass)superClass,
        ControlLink.class,
        "ControlLink",
        "com.ibm.etools.ocm");
      
      return classControlLink;
    }
    protected EClass initLinksControlLink() {
      if (isInitializedControlLink) return classControlLink;
      isInitializedControlLink = true;
      
     // Superclasses 
      initLinksTerminalToNodeLink();
      List eList;
      eList = ((EClass)classControlLink).getESuper();
      // Same superclass id as TerminalToTerminalLink: ControlLink also derives from
      // TerminalToNodeLink.
      eList.add(getEMetaObject(29));
      ((List)getEMetaObjects()).add(classControlLink);
      
      return classControlLink;
    }
  
  // ==============================================================================================
  // End Class ControlLink
  // ==============================================================================================
    
  // ==============================================================================================
  // Begin Class ViewPoint
  // ==============================================================================================

    protected ViewPoint createViewPoint() {
      if (classViewPoint != null)
        return classViewPoint;
      
      // Created directly rather than through ePackage.eCreateInstance, and carries no features of
      // its own.
      classViewPoint = new ViewPointImpl();     
      
      return classViewPoint;
    }
    
    protected ViewPoint initClassViewPoint() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      // The View classes use Ecore meta object 7, not 2 as the link classes do; they are
      // ViewPointImpl instances and not plain EClasses.
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewPoint,
        (EClass)superClass,
        Point.class,
        "ViewPoint",
        "com.ibm.etools.ocm");
      
      return classViewPoint;
    }
    protected ViewPoint initLinksViewPoint() {
      ((List)getEMetaObjects()).add(classViewPoint);
      
      return classViewPoint;
    }
    
  // ==============================================================================================
  // End Class ViewPoint
  // ==============================================================================================
  
  // ==============================================================================================
  // Begin Class ViewRectangle
  // ==============================================================================================

    protected ViewRectangle createViewRectangle() {
      if (classViewRectangle != null)
        return classViewRectangle;
      
      classViewRectangle = new ViewRectangleImpl();     
      
      return classViewRectangle;
    }
    
    protected ViewRectangle initClassViewRectangle() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewRectangle,
        (EClass)superClass,
        Rectangle.class,
        "ViewRectangle",
        "com.ibm.etools.ocm");
      
      return classViewRectangle;
    }
    protected ViewRectangle initLinksViewRectangle() {
      ((List)getEMetaObjects()).add(classViewRectangle);
      
      return classViewRectangle;
    }
    
  // ==============================================================================================
  // End Class ViewRectangle
  // ==============================================================================================
  
  // ==============================================================================================
  // Begin Class ViewDimension
  // ==============================================================================================

    protected ViewDimension createViewDimension() {
      if (classViewDimension != null)
        return classViewDimension;
      
      classViewDimension = new ViewDimensionImpl();     
      
      return classViewDimension;
    }
    
    protected ViewDimension initClassViewDimension() {
      EClass superClass;
      
      // name the PackageImpl and the class
      InternalEPackage iep = (EcorePackage)RefRegister.getPackage("ecore.xmi");
      superClass = (EClass)iep.getEMetaObject(7);
      initClass(
        classViewDimension,
        (EClass)superClass,
        Dimension.class,
        "ViewDimension",
        "com.ibm.etools.ocm");
      
      return classViewDimension;
    }
    protected ViewDimension initLinksViewDimension() {
      ((List)getEMetaObjects()).add(classViewDimension);
      
      return classViewDimension;
    }
    
  // ==============================================================================================
  // End Class ViewDimension
  // ==============================================================================================

 
  public RefObject eCreateInstance(int id) {
    // Maps this package's meta object ids to new instances. Most go through the factory; ids 3, 4,
    // 15, 19, 22, 27, 29 and 30 are built from their Impl class and initInstance.
    switch (id) {
      case 0:
        return getOCMFactory().createComposition();
      case 1:
        return getOCMFactory().createAnnotation();
      case 2:
        return getOCMFactory().createVisualInfo();
      case 3:
        return new KeyedValueHolderImpl().initInstance();
      case 4:
        return new KeyedValueImpl().initInstance();
      case 5:
        return getOCMFactory().createKeyedString();
      case 6:
        return getOCMFactory().createKeyedLocation();
      case 7:
        return getOCMFactory().createConnectionBendPointsVisualInfo();
      case 8:
        return getOCMFactory().createConnectionVisualInfo();
      case 9:
        return getOCMFactory().createKeyedConstraint();
      case 10:
        return getOCMFactory().createKeyedSize();
      case 11:
        return getOCMFactory().createView();
      case 12:
        return getOCMFactory().createOCMAbstractString();
      case 13:
        return getOCMFactory().createOCMTranslatableString();
      case 14:
        return getOCMFactory().createOCMConstantString();
      case 15:
        return new NodeImpl().initInstance();
      case 16:
        return getOCMFactory().createFunction();
      case 17:
        return getOCMFactory().createCommand();
      case 18:
        return getOCMFactory().createPromotedOperation();
      case 19:
        return new BehaviorImpl().initInstance();
      case 20:
        return getOCMFactory().createOperationBehavior();
      case 21:
        return getOCMFactory().createPromotedStructuralFeature();
      case 22:
        return new StructuralFeatureImpl().initInstance();
      case 23:
        return getOCMFactory().createOperationSource();
      case 24:
        return getOCMFactory().createSource();
      case 25:
        return getOCMFactory().createOperationSink();
      case 26:
        return getOCMFactory().createSink();
      case 27:
        return new TerminalImpl().initInstance();
      case 28:
        return getOCMFactory().createParameterTerminal();
      case 29:
        return new TerminalToNodeLinkImpl().initInstance();
      case 30:
        return new TerminalToTerminalLinkImpl().initInstance();
      case 31:
        return getOCMFactory().createDataLink();
      case 32:
        return getOCMFactory().createConnection();
      case 33:
        return getOCMFactory().createControlLink();
      default:
        // Any id outside 0 to 33 yields null, not an exception, so callers must check the result.
        return null;
    }
  }
  
}
