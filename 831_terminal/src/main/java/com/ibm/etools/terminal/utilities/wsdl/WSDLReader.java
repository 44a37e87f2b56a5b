/*
 * Rebuilds EMF model objects from XML held in a WSDL definition, mainly turning an operation's
 * documentation element into a terminal-model Documentation object. The static invokeWSDLReader
 * creates a reader and calls reviveOperation, which passes the element to reviveEObject.
 * reviveEObject copies the element's XML attributes onto matching features through
 * reviveAttributes and, unless the filter rejects the element, walks its child elements in
 * reviveContainedReferences. Each child creates a new object that is revived recursively and then
 * attached to the parent's feature. The shared naming service translates between XML names and
 * model names, and the compositorEnabled flag, set at construction, decides whether compositor
 * steps run.
 */
package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;
import com.ibm.etools.msg.coremodel.resource.mxsd.IMXSDReaderExtension;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDCompositor;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDNamingService;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDPackageRegistry;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDReader;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Operation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reader that revives model state from WSDL XML; as an IWSDLModelListener it also receives
 * recursion callbacks through handleRecursion.
 */
public class WSDLReader implements IWSDLModelListener
{
  public static final String copyright = "Licensed Materials - Property of Example 5724-E115724-E26AIMCSFM00 (C) Copyright Example Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Every method routes its entry, exit and error tracing through this component.
   */
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDReader.class, "WBIMessageModel");

  private WSDLFilter filter = WSDLFilter.getInstance();
  /**
   * Maps names both ways: getMappedNameForward turns a model name into an XML tag name,
   * getMappedNameBackward turns a tag or attribute name into a model feature name, and
   * getDefaultName gives an object's default name.
   */
  private MXSDNamingService namingService = MXSDNamingService.getInstance();
  /**
   * Used only when compositorEnabled is true, to compose appInfo content for the top object.
   */
  private MXSDCompositor compositor = MXSDCompositor.getInstance();

  private Definition definition;
  private MRMsgCollection fMSGCollection;
  private MXSDAppInfoHelper mxsdAppInfoHelper;
  /**
   * Decides whether reviveExtraInfo composes the appInfo element and whether reviveEObject
   * decomposes each element before reading it.
   */
  private boolean compositorEnabled = true;

  private List delayedReferences;
  /**
   * Holds {object, reference, refline} triples queued by addReferenceToDelayedList and replayed by
   * reviveDelayedReferences.
   */
  private List fDelayedReferences;

  /**
   * Used by invokeWSDLReader; compositor handling is on.
   */
  private WSDLReader(Definition definition)
  {
    super();
    this.definition = definition;
    compositorEnabled = true;
    delayedReferences = new ArrayList();
  }

  /**
   * Variant that lets a caller turn compositor handling off.
   */
  @SuppressWarnings("unused")
  private WSDLReader(Definition definition, boolean compositionEnabled)
  {
    super();
    this.definition = definition;
    this.compositorEnabled  = compositionEnabled;
    delayedReferences = new ArrayList();
  }

  /**
   * This method reads the annotations which are in the app info of the given schema
   * component and uses them to revive the state of the given emf object.
   * @param object the emf object which has to be revived
   * @param xsdConcreteComponent the schema component whose annotation holds the info to revive this object 
   */
  public void reviveExtraInfo(EObject object, XSDConcreteComponent xsdConcreteComponent)
  {
    tc.entry("reviveExtraInfo", new Object[] { object, xsdConcreteComponent });
    // A null object or component is logged as an error, and the method returns without changing
    // anything.
    if (object == null || xsdConcreteComponent == null)
    {
      tc.error("reviveExtraInfo(..), NULL object cannot be revived.", new Object[] { object, xsdConcreteComponent });
      tc.exit("reviveExtraInfo");
      return;
    }

    try
    {
      XSDAnnotation annotationElement = mxsdAppInfoHelper.getAnnotation(xsdConcreteComponent, false);
      // With no annotation there is nothing to revive, so the method exits early.
      if (annotationElement == null)
      {
        tc.exit("reviveExtraInfo");
        return;
      }
      Element appInfoElement = mxsdAppInfoHelper.getAppInfo(annotationElement);

      // If appInfo element is not present then there is no annotation to be revived.
      if (appInfoElement != null)
      {
        // If compositor handling is required then the appInfoElement needs to be composed.
        if (compositorEnabled)
        {
          // The object's default name is mapped forward to its XML tag name, and the compositor
          // rebuilds the appInfo element around that tag before the children are read.
          String objectName = namingService.getDefaultName(object);
          String tagName = MXSDNamingService.getInstance().getMappedNameForward(objectName);
          appInfoElement = compositor.handleTopMRObjectCASEBWD(appInfoElement, tagName);
        }

        // Now we can read all the children of appInfo element and revive corresponding objects
        // from appInfo XML.
        NodeList objectNodes = appInfoElement.getChildNodes();
        Node objectNode;
        Element objectElement;

        // Now loop through all the objectNodes
        for (int index = 0; index < objectNodes.getLength(); index++)
        {
          objectNode = objectNodes.item(index);
          // Only element children describe objects; text and whitespace nodes between them are
          // skipped.
          if (objectNode instanceof Element)
          {
            objectElement = (Element) objectNode;
            // Each child element revives more state into the same object, so later children can
            // overwrite values set by earlier ones.
            reviveEObject(object, objectElement);
          }
        }
      }
    }
    catch (RuntimeException runtimeEx)
    {
      // Runtime failures are logged rather than thrown, so the object may be left partly revived.
      tc.error("reviveExtraInfo(..), Unable to read object." , new Object[] { object, runtimeEx });
    }
    tc.exit("reviveExtraInfo");
  }

  public void reviveEObject(EObject object, Element wsdlConcreteComponent)
  {
    tc.entry("reviveEObject", new Object[] { object, wsdlConcreteComponent });
    if (object == null || wsdlConcreteComponent == null)
    {
      tc.error("reviveEObject(..), NULL object cannot be revived.", new Object[] { object, wsdlConcreteComponent });
      tc.exit("reviveEObject");
      return;
    }

    // Now we can start reading the state of the object
    Element element = wsdlConcreteComponent;

    if (compositorEnabled)
    {
      // Decomposition runs before any attribute or child is read, so both steps see the decomposed
      // element.
      element = MXSDCompositor.decompose(element);
    }

    // Revive attributes.
    reviveAttributes(object, element);

    // Revive contained references.
    // If needed we will create a reference for the object in appinfo.

    String elementName = element.getNodeName();

    // The filter gets the object's default name and the element's model-side name; when it
    // matches, only attributes are revived and child elements are ignored.
    if (!(WSDLFilter.getInstance().filterReference(namingService.getDefaultName(object), namingService.getMappedNameBackward(elementName))))
    {
      reviveContainedReferences(object, element);
    }

    tc.exit("reviveEObject");
  }

  public void reviveAttributes(EObject object, Element element)
  {
    tc.entry("reviveAttributes", new Object[] { object, element });

    Node node;
    Attr attr;
    String attrName, attrValue;
    // Each XML attribute name is mapped back to a feature name; a name with no matching feature
    // yields null and is skipped.
    NamedNodeMap attrs = element.getAttributes();
    for (int index = 0; index < attrs.getLength(); index++)
    {
      node = attrs.item(index);
      if (node instanceof Attr)
      {
        // revive each attribute
        attr = (Attr) node;
        attrName = attr.getName();
        attrName = namingService.getMappedNameBackward(attrName);
        attrValue = attr.getValue();

        EStructuralFeature feature = object.eClass().getEStructuralFeature(attrName);

        if (feature instanceof EAttribute)
        {
          // A plain attribute is converted from its text form.
          updateAttribute(object, (EAttribute) feature, attrValue);
        }
        else if (feature instanceof EReference)
        {
          // A reference feature given as an attribute is handed to updateReference as reference
          // text.
          updateReference(object, (EReference) feature, attrValue);
        }
      }
    }
    tc.exit("reviveAttributes");
  }

  public void reviveContainedReferences(EObject object, Element element)
  {
    tc.entry("reviveContainedReferences", new Object[] { object, element });

    Node node;
    Element elementChild;
    String elementId;
    String attrValue;
    Object containedObj;

    // Now loop through all the child nodes
    NodeList children = element.getChildNodes();
    for (int index = 0; index < children.getLength(); index++)
    {
      node = children.item(index);
      if (node instanceof Element)
      {
        // revive each child element
        elementChild = (Element) node;
        elementId = elementChild.getNodeName();
        elementId = namingService.getMappedNameBackward(elementId);
        String eclassID = null, featureID = null;
        containedObj = null;
        // A name such as "A_b" splits at the first underscore into class "A" and feature "b"; a
        // name with no underscore, or one starting with it such as "_a", is used whole as both.
        if(elementId.indexOf("_")>0){
          // The name may join the class name and the feature name with "_"; split at the first one
          eclassID = elementId.substring(0, elementId.indexOf("_"));
          featureID = elementId.substring(elementId.indexOf("_")+1);
        } else {
          eclassID = elementId;
          featureID = elementId;  
        }
        
        // Filtered features are skipped entirely, and their element subtree is never read.
        if (!(WSDLFilter.getInstance().filterReference(namingService.getDefaultName(object), featureID)))
        {
          // Now get the feature information
          EStructuralFeature feature = object.eClass().getEStructuralFeature(featureID);

          // A new object is created unless the feature is a non-containment many-valued reference;
          // this path also runs when the feature is missing or is an attribute, and those cases
          // are then logged below.
          if (!(feature instanceof EReference) || ((EReference) feature).isContainment() || !((EReference) feature).isMany())
          {

            EPackage ePackage = EMFUtilBase.getMSGCoreModelPackage();

            // The message core package is asked first for a class with the split-off class name.
            EClass eClass = (EClass) ePackage.getEClassifier(eclassID);
            if (eClass != null)
            {
              containedObj = EMFUtilBase.getMSGCoreModelFactory().create(eClass);
            }
            
            List<IMXSDReaderExtension> readerExtensions = getReviveModelObjectsExtension();

            // Contributed reader extensions are asked in turn, and the loop stops at the first one
            // that returns an object.
            for (IMXSDReaderExtension reader : readerExtensions)
            {
              containedObj = reader.reviveContainedReference(eclassID);
              if (containedObj != null)
                break;
            }

            if(containedObj == null){
              // As a last resort, every registered package URI is tried; URIs missing from the
              // global EMF registry are skipped, and the first package that has a classifier with
              // this name creates the object.
              List<String> registeredPackages = MXSDPackageRegistry.getInstance().getMXSDResourcePackageUris();
              
              for (String pkg : registeredPackages)
              {
                ePackage = EPackage.Registry.INSTANCE.getEPackage(pkg);
                if(ePackage == null)
                  continue;
                EClassifier eClassifier = ePackage.getEClassifier(eclassID);
                if(eClassifier != null){
                  containedObj = ePackage.getEFactoryInstance().create((EClass)eClassifier);
                  if(containedObj != null)
                    break;
                }
              }
            }

            // Anything that is not an EObject, including null, is logged and the child is dropped.
            if (containedObj instanceof EObject)
            {
              EObject eobj = (EObject)containedObj;
              EStructuralFeature containmentFeature = object.eClass().getEStructuralFeature(featureID);
              if (containmentFeature instanceof EReference)
              {
                EReference containerReference = (EReference) containmentFeature;
                // For a many-valued feature, the new object is fully revived from the child
                // element and then added to the feature's current collection.
                if (containerReference.isMany())
                {
                  // We need to add this contained element into the many-valued eReference
                  Object ref = object.eGet(containerReference);
                  if (ref == null)
                  {
                    ref = new ArrayList();
                  }
                  if (ref instanceof Collection)
                  {
                    reviveAttributes(eobj, elementChild);
                    reviveEObject(eobj, elementChild);
                    ((Collection) ref).add(eobj);
                  }
                }
                else
                {
                  // For a single-valued feature, the object is revived first and then set, which
                  // replaces any value a previous child with the same feature placed there.
                  reviveEObject(eobj, elementChild);
                  object.eSet(containerReference, eobj);
                }
              }
              else
              {
                tc.error("updateReference(..), Cannot revive the reference: " + featureID);
              }
            }
            else
            {
              tc.error("updateReference(..), Cannot revive the reference: " + elementId);
            }
          }
          else
          {
            EReference reference = (EReference) feature;

            // A non-containment many-valued reference is stored as text in the child's "ref"
            // attribute, which is passed to updateReference.
            attrValue = elementChild.getAttribute("ref");
            if (attrValue != null)
            {
              // Now update the reference
              updateReference(object, reference, attrValue);
            }
            else
            {
              tc.error("updateReference(..), Cannot revive the reference: " + featureID);
            }
          }
        }
      }
    }

    tc.exit("reviveContainedReferences");
  }

  /**
   * Only MacroActions objects change: a new MacroScreen carrying the reference text as its uuid
   * becomes the next screen. The reference feature and the delay flag do not affect the result,
   * and other object types are left as they are.
   */
  public void updateReference(EObject object, EReference reference, String refline, boolean delay)
  {
    tc.entry("updateReference", new Object[] { object, reference, refline, new Boolean(delay) });
     if(object instanceof MacroActions){
      MacroScreen scr = EMFUtil.getTerminalModelFactory().createMacroScreen();
      scr.setUuid(refline);
      ((MacroActions)object).setNextScreen(scr);
      
    }
    tc.exit("updateReference");
  }

  public void updateReference(EObject object, EReference reference, String refline)
  {
    tc.entry("updateReference", new Object[] { object, reference, refline });
    // Delegates with delay set to true.
    updateReference(object, reference, refline, true);
    tc.exit("updateReference");
  }

  public void updateAttribute(EObject object, EAttribute attribute, String attrValue)
  {
    tc.entry("updateAttribute", new Object[] { object, attribute, attrValue });
    
    // EcoreUtil.createFromString uses the data type's factory; for example, "42" for an int
    // attribute becomes Integer 42.
    EClassifier classifier = attribute.getEType();
    Object value = null;
    if (classifier instanceof EDataType)
    {
      value = EcoreUtil.createFromString((EDataType) classifier, attrValue);
    }
    // A null conversion leaves the current attribute value in place rather than clearing it.
    if (value != null)
    {
      // Now set the attribute value only if value is not null.
      object.eSet(attribute, value);
    }
    tc.exit("updateAttribute");
  }

  /**
   * Listener callback for recursion; it takes no action and returns null.
   */
  public Object handleRecursion(RecursionAnalysis rc)
  {
    tc.entry("handleRecursion", new Object[] { rc });
    tc.exit("handleRecursion", null);
    return null;
  }

  /**
   * This method adds the reference into a list of delayed references.
   * @param object
   * @param reference
   * @param refline
   */
  private void addReferenceToDelayedList(EObject object, EReference reference, String refline)
  {
    tc.entry("addReferenceToDalayedList", new Object[] { object, reference, refline });
    // Slot order 0 object, 1 reference, 2 text must match the casts in reviveDelayedReferences.
    Object[] objInfo = {object, reference, refline};
    fDelayedReferences.add(objInfo);
    tc.exit("addReferenceToDalayedList");
  }

  /**
   * This method will go through the delayed list of references and tries to revive them.
   */
  private void reviveDelayedReferences()
  {
    tc.entry("reviveDelayedReferences", new Object[0]);
    for(Object[] objectInfo : (List<Object[]>) fDelayedReferences){
      // Replays each queued triple with delay set to false, in the order the triples were added.
      updateReference((EObject) objectInfo[0], (EReference) objectInfo[1], (String) objectInfo[2], false);
    }

    tc.exit("reviveDelayedReferences");
  }

  /**
   * Invoke a WSDL reader to use this interface.
   * @param definition the WSDL definition which contains the operation
   * @param operation the operation whose documentation is revived
   */
    @SuppressWarnings("deprecation")
  public static Documentation invokeWSDLReader(Definition definition, Operation operation)
  {
    // The reader is built with compositor handling on.
    WSDLReader wsdl = new WSDLReader(definition);
    // The cast holds because reviveOperation returns either null or the Documentation it created.
    Documentation documentation = (Documentation)wsdl.reviveOperation(operation);
    return documentation;
  }


  /**
   * This method will get all the revive extensions from the base plugin and returns a list
   * containing extension objects
   * @return List of extension objects
   */
  public static List getReviveModelObjectsExtension(){
    List exts = new ArrayList();
    try{
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      // Reads the "reviveModelObjects" extension point of the message core model plug-in from the
      // platform registry.
      IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.msg.coremodel", "reviveModelObjects");
      IExtension[] extensions = point.getExtensions();
      for (int i = 0; i < extensions.length; i++) {
        IConfigurationElement[] elements = extensions[i].getConfigurationElements();
        for (int j = 0; j < elements.length; j++) {
          IConfigurationElement element = elements[j];
          // Only configuration elements with the same name count; each one's "class" attribute is
          // instantiated anew on every call, and this method runs once per revived child element.
          if("reviveModelObjects".equals(element.getName())){
            IMXSDReaderExtension reader =
              (IMXSDReaderExtension) element.createExecutableExtension("class");
            exts.add(reader);
          } 
        }
      }
    } catch(CoreException ce){
      ce.printStackTrace();
    }  
    return exts;
  }


  /**
   * @param operation the operation whose documentation element is revived
   * @return the revived documentation, or null if the operation or its documentation element is missing
   */
  public EObject reviveOperation(Operation operation)
  {
    tc.entry("reviveOperation", new Object[] {operation});
    
    // A null operation is logged and yields null.
    if(operation == null){
      tc.error("reviveOperation", new Object[] {operation});
      return null;
    }
    
    // The Documentation is created before the element is read, so it is what gets filled in and
    // returned.
    Documentation objectDocumentation = EMFUtil.getTerminalModelFactory().createDocumentation();
    // Now we can start reading the state of the object
    Element operationElement = null;
    try {
      operationElement = operation.getDocumentationElement();
      // An operation without a documentation element yields null rather than an empty
      // Documentation.
      if (operationElement == null){
        return null;  
      }

      if (operationElement != null)
      {
        reviveEObject(objectDocumentation, operationElement);
      }
    }
    catch (RuntimeException runtimeEx)
    {
      // A runtime failure is logged, and the partly revived Documentation is still returned below.
      tc.error("reviveExtraInfo(..)", new Object[]{operation, runtimeEx.toString()});
      tc.exit("reviveOperation");
    }

    tc.exit("reviveOperation");
    return objectDocumentation;
  }  
}
