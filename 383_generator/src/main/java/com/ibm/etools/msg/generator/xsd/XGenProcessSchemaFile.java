package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDCloneHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaCreateHelper;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This class is responsible for visiting all nodes of a XSD, and dongs all necessary actions with it. Actions will be the rendering of XMl nodes , removal of ComIbm21 XSD types, etc.
 */
public class XGenProcessSchemaFile
  extends XGenHandleBase {

  /**
   * This string represents the copyright notice.
   */
  public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * These element declarations are detached from their model groups only after the walk in
   * update() has finished. Declarations added to this list are removed from their parent group at
   * that time.
   */
  private List removeLocalElementList = new ArrayList();

  /**
   * Maps each element reference to the particle that will take its place in the same position of
   * its parent group. The replacement happens after the walk in update().
   */
  private Hashtable elemRefToLocalElem = new Hashtable();

  /**
   * Constructor for XGenProcessSchemaFile
   * 
   * @param file
   * @param msgCollection
   * @param xmlRep
   */
  public XGenProcessSchemaFile(XGenMessageFile file, MRMsgCollection msgCollection, MRXMLMessageSetRep xmlRep) {
    // Sets up the shared state for the walk: the message file, the root collection and the XML
    // representation. The XML representation may be null, in which case XML rendering is skipped.
    super(file, msgCollection, xmlRep);
  }

  /**
   * Update.
   */
  public void update() {
    // The include and import lists are brought up to date before the walk begins, because the
    // handlers called during the walk add further imports and includes through
    // updateImportOrInclude.
    updateIncludeFilesList();
    updateImportFilesList();
    MXSDShallowModelWalker walker = new MXSDShallowModelWalker(fRootMsgCollection);
    walker.register(this);
    debug("  *********** walk the whole Schema contents  *****************");
    walker.walk();
    // Removal is deferred until the walk has finished, so the walker never meets a model group
    // whose contents changed under it. Each queued declaration must still sit in a particle inside
    // a model group at this point, or the casts and lookups below fail.
    for (Iterator iter = removeLocalElementList.iterator(); iter.hasNext();) {
      XSDElementDeclaration aElem = (XSDElementDeclaration) iter.next();
      XSDParticle part = (XSDParticle) aElem.eContainer();
      XSDModelGroup grp = XSDHelper.getElementDeclarationHelper().getParentModelGroup(aElem);
      grp.getContents().remove(part);
    }
    // Each key is an element reference and each value is the particle that replaces it. The index
    // is read before the old particle is removed, so the new particle lands in the same position
    // and element order in the group is kept.
    for (Enumeration enumer = elemRefToLocalElem.keys(); enumer.hasMoreElements();) {
      XSDElementDeclaration busLocalElem = (XSDElementDeclaration) enumer.nextElement();
      XSDParticle part = (XSDParticle) busLocalElem.eContainer();
      XSDModelGroup grp = XSDHelper.getElementDeclarationHelper().getParentModelGroup(busLocalElem);
      EList list = grp.getContents();
      int i = list.indexOf(part);
      list.remove(part);
      // This new localElement was contructed earlier.
      // In this point just add the localElement
      XSDParticle newPart = (XSDParticle) elemRefToLocalElem.get(busLocalElem);
      list.add(i, newPart);
    }
  }

  public Object handleGlobalAttribute(XSDAttributeDeclaration xsdGlobalAttribute, MRGlobalAttribute mrGlobalAttribute) {
    debug(new StringBuffer("Global Attribute   : ").append(xsdGlobalAttribute).append(" tns =").append(xsdGlobalAttribute.getTargetNamespace()).toString());
    changeComIbm21TypeToSchemaSimpleType(xsdGlobalAttribute);
    return null;
  }

  public Object handleLocalAttribute(XSDAttributeDeclaration xsdLocalAttribute, MRLocalAttribute mrLocalAttribute) {
    debug(new StringBuffer("Local Attribute   : ").append(xsdLocalAttribute).append(" tns =").append(xsdLocalAttribute.getTargetNamespace()).toString());
    changeComIbm21TypeToSchemaSimpleType(xsdLocalAttribute);
    return null;
  }

  public Object handleGlobalElement(XSDElementDeclaration xsdGlobalElement, MRGlobalElement mrGlobalElement) {
    debug(new StringBuffer("Global Element  : ").append(xsdGlobalElement).append(" tns =").append(xsdGlobalElement.getTargetNamespace()).toString());
    changeComIbm21TypeToSchemaSimpleType(xsdGlobalElement);
    return null;
  }

  public Object handleLocalElement(XSDElementDeclaration xsdLocalElement, MRLocalElement mrLocalElement) {
    debug(new StringBuffer("Local Element  : ").append(xsdLocalElement).append(" tns =").append(xsdLocalElement.getTargetNamespace()).toString());
    changeComIbm21TypeToSchemaSimpleType(xsdLocalElement);
    if (xmlRep == null)
      return null;
    return handleXMLRenderingForElement(xsdLocalElement, mrLocalElement);
  }

  /**
   * Add ID Attribute To Element Declaration.
   * 
   * @param localElem The XSDElementDelcaration to which the ID attribute has to be added.
   * @param xmlInclRep The rep that will be used to create the ID Attribute.
   */
  public void addIDAttributeToElement(XSDElementDeclaration localElem, MRXMLInclusionRep xmlInclRep) {
    // Get type of the element
    XSDTypeDefinition elemType = localElem.getTypeDefinition();
    // The block is empty, so an anonymous type makes no difference on this path. The ID attribute
    // is always given type string.
    if (localElem.getAnonymousTypeDefinition() != null) {
    }
    // get base simple Type definition of element.
    XSDSimpleTypeDefinition stringType = SimpleTypeDefinitionHelper.getInstance().getBuiltInSimpleType(((XSDElementDeclaration) localElem).getSchema(), "string");
    XSDComplexTypeDefinition newType = createComplexTypeWithExtensionForTheElement(localElem);
    localElem.setAnonymousTypeDefinition(newType);
    // Get attributeNamespace URI from the XML Rep.
    String attrNSURI = xmlInclRep.getIdAttrNameNSURI();
    // Get the attribute name from the XML Rep.
    String attrName = xmlInclRep.getIdAttrName();
    // An empty namespace is treated the same as no namespace. A null value makes
    // createAndAddAttributeToComplexType add a local attribute.
    if (attrNSURI != null && attrNSURI.equals("")) {
      attrNSURI = null;
    }
    xmlInclRep.getIdAttrValue();
    createAndAddAttributeToComplexType(newType, attrName, attrNSURI, stringType, false);

  }

  /**
   * Add Val Attribute To Element Declaration.
   * 
   * @param localElem The XSDElementDelcaration to which the Val attribute has to be added.
   * @param xmlInclRep The rep that will be used to create the Val Attribute.
   */
  public void addValAttributeToElement(XSDElementDeclaration localElem, MRXMLInclusionRep xmlInclRep) {
    // The element's type is cast to a simple type, so this method expects a simple-typed element.
    // The val rendering is only reached after a complex type has been rejected.
    boolean anonymousType = false;
    // Get simple type of the element
    XSDSimpleTypeDefinition elemType = (XSDSimpleTypeDefinition) localElem.getTypeDefinition();
    // This must be read before setAnonymousTypeDefinition below replaces the element's type.
    if (localElem.getAnonymousTypeDefinition() != null) {
      anonymousType = true;
    }
    XSDComplexTypeDefinition newType = createComplexTypeWithExtensionForTheElement(localElem);
    localElem.setAnonymousTypeDefinition(newType);
    // Get attributeNamespace URI from the XML Rep.
    String attrNSURI = xmlInclRep.getValueAttrNameNSURI();
    // Get the attribute name from the XML Rep.
    String attrName = xmlInclRep.getValueAttrName();
    if (attrNSURI != null && attrNSURI.equals("")) {
      attrNSURI = null;
    }
    // If the original type was anonymous, the value attribute takes the simple type from the new
    // complex type, which extends the named copy. Otherwise it takes the element's original named
    // type.
    if (anonymousType) {
      createAndAddAttributeToComplexType(newType, attrName, attrNSURI, newType.getSimpleType(), anonymousType);
    } else {
      createAndAddAttributeToComplexType(newType, attrName, attrNSURI, elemType, anonymousType);
    }

  }

  /**
   * Add ID and Val Attributes To Element Declaration.
   * 
   * @param localElem The XSDElementDelcaration to which the ID and Val attributes have to be added.
   * @param xmlInclRep The rep that will be used to add the attributes.
   */
  public void addValAndIDAttributesToElement(XSDElementDeclaration localElem, MRXMLInclusionRep xmlInclRep) {
    // The ID attribute is added after the value attribute, into the same complex type.
    boolean anonymousType = false;
    // Get SimpleTypeDefinition of the element, we know it will be a simpleType here, since this is a
    // pure rendering to XSD Attribute
    XSDSimpleTypeDefinition elemType = (XSDSimpleTypeDefinition) localElem.getTypeDefinition();
    if (localElem.getAnonymousTypeDefinition() != null) {
      anonymousType = true;
    }
    XSDComplexTypeDefinition newType = createComplexTypeWithExtensionForTheElement(localElem);
    localElem.setAnonymousTypeDefinition(newType);
    // Get attributeNamespace URI from the XML Rep.
    String attrNSURI = xmlInclRep.getValueAttrNameNSURI();
    // Get the attribute name from the XML Rep.
    String attrName = xmlInclRep.getValueAttrName();
    if (attrNSURI != null && attrNSURI.equals("")) {
      attrNSURI = null;
    }
    if (anonymousType) {
      createAndAddAttributeToComplexType(newType, attrName, attrNSURI, newType.getSimpleType(), anonymousType);
    } else {
      createAndAddAttributeToComplexType(newType, attrName, attrNSURI, elemType, anonymousType);
    }
    // Get the namespace URI for the ID Attribute from the XML Rep.
    XSDSimpleTypeDefinition stringType = SimpleTypeDefinitionHelper.getInstance().getBuiltInSimpleType(((XSDElementDeclaration) localElem).getSchema(), "string");
    // The value attribute above reads its namespace and name from the value fields, and the ID
    // attribute here reads them from the ID fields. Each pair is checked for an empty namespace on
    // its own.
    attrNSURI = xmlInclRep.getIdAttrNameNSURI();
    // Get the ID attribute name from the XML Rep.
    attrName = xmlInclRep.getIdAttrName();
    if (attrNSURI != null && attrNSURI.equals("")) {
      attrNSURI = null;
    }
    xmlInclRep.getIdAttrValue();
    createAndAddAttributeToComplexType(newType, attrName, attrNSURI, stringType, false);

  }

  /**
   * Create an AttributeDecl of the given simple type and add it, locally or by reference, to a ComplexTypeDef
   * 
   * @param complexType
   * @param attrName
   * @param attrNSURI
   * @param stringType
   */
  public void createAndAddAttributeToComplexType(XSDComplexTypeDefinition complexType, String attrName, String attrNSURI, XSDSimpleTypeDefinition stringType, boolean isClone) {
    // An empty target namespace is treated the same as no namespace, so it can be compared with
    // attrNSURI, which has already been normalised the same way.
    String complexTns = complexType.getTargetNamespace();
    if (complexTns != null && complexTns.equals("")) {
      complexTns = null;
    }
    // A local attribute is used when the attribute has no namespace, or when its namespace matches
    // the complex type's namespace. In every other case a reference to a global attribute in that
    // namespace is added, and the schema is made to import or include the schema that holds it.
    if (attrNSURI == null) {
      createAndAddLocalAttributeToComplexType(complexType, attrName, stringType, isClone);
    } else if (complexTns != null && complexTns.equals(attrNSURI)) {
      createAndAddLocalAttributeToComplexType(complexType, attrName, stringType, isClone);
    } else {
      XSDAttributeDeclaration toBeAdded = getOrCreateGlobalAttributeDef(attrNSURI, attrName, stringType, isClone);
      XSDAttributeUse xsdAttrUse = XSDHelper.getSchemaCreateHelper().createAttributeUse(toBeAdded, true);
      complexType.getAttributeContents().add(xsdAttrUse);
      XGenMessageFile attrContainingFile = getFileContainingAttributeDeclaration(toBeAdded);
      updateImportOrInclude(complexType.getSchema(), toBeAdded.getSchema(), attrContainingFile.getMSDFile());
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_ATTR_REF_ADDED_TO_COMPLEX_TYPE", toBeAdded.getName(), complexType.getName());
    }
  }

  /**
   * Add a local attribute of the given type to the complex type, unless an attribute of that name is already present.
   * 
   * @param complexType
   * @param attrName
   * @param stringType
   */
  protected void createAndAddLocalAttributeToComplexType(XSDComplexTypeDefinition complexType, String attrName, XSDSimpleTypeDefinition stringType, boolean isClone) {
    // The attribute use is created before the duplicate check. It is only inserted into the type
    // when no attribute of the same name is found.
    XSDAttributeUse localAttribute = XSDHelper.getSchemaCreateHelper().createLocalAttribute(complexType);
    boolean attrExists = false;
    // If the attribute is already present no need to add again.
    for (Iterator iter = complexType.getAttributeUses().iterator(); iter.hasNext();) {
      XSDAttributeUse element = (XSDAttributeUse) iter.next();
      XSDAttributeDeclaration elemAttrDecl = element.getContent().getResolvedAttributeDeclaration();
      if (elemAttrDecl.getName().equals(attrName)) {
        attrExists = true;
        break;
      }
    }
    if (!attrExists) {
      complexType.getAttributeContents().add(localAttribute);
      localAttribute.getContent().setName(attrName);
      if (isClone) {
        localAttribute.getContent().setTypeDefinition(stringType);
      } else {
        localAttribute.getContent().setTypeDefinition(stringType);
      }
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ATTR_ADDED_TO_COMPLEX_TYPE", localAttribute.getContent().getName(), complexType.getName());
    }
  }

  /**
   * An existing global attribute with the same namespace and name is reused as it is, with its
   * existing type. The given type is applied only when a new attribute is created.
   */
  protected XSDAttributeDeclaration getOrCreateGlobalAttributeDef(String attrNSURI, String attrName, XSDSimpleTypeDefinition stringType, boolean isClone) {
    XSDAttributeDeclaration retVal = getGlobalAttributeDef(attrNSURI, attrName);
    if (retVal == null) {
      retVal = createGlobalAttributeDef(attrNSURI, attrName);
      // Create clone of the string type define it as the type of the attributeDef.
      if (isClone) {
        // When isClone is set, the simple type is copied. Otherwise a flattened simple type is
        // built from it. In both cases the new attribute is given its own anonymous type.
        retVal.setAnonymousTypeDefinition(XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition(stringType));
      } else {
        retVal.setAnonymousTypeDefinition(XSDHelper.getSchemaCreateHelper().createFlattenedSimpleTypeDefinition(stringType));

      }
    }
    return retVal;
  }

  /**
   * If the element declaration type is a simple type, then the complex type will look like <xsd:complexType > <xsd:simpleContent> <xsd:extension base="<derived Simple type can be built in
   * simpleType or other type> "/> </xsd:simpleContent> </xsd:complexType> If the elementDeclaration is a complexType and not extension, then the corresponding Complex Type will look like <xsd:complexType>
   * <xsd:complexContent> <xsd:extension base="<derived ComplexType can be built in complextTYpe or other complexType> "/> </xsd:complexContent> </xsd:complexType> If the anonymous complexType is already an
   * extension, it is cloned as a named type in the schema and extended.
   * 
   * @param elemDecl
   */
  protected XSDComplexTypeDefinition createComplexTypeWithExtensionForTheElement(XSDElementDeclaration elemDecl) {
    XSDComplexTypeDefinition newType;
    XSDTypeDefinition type = elemDecl.getTypeDefinition();
    boolean hasAnonType = elemDecl.getAnonymousTypeDefinition() != null;
    boolean isComplex = type instanceof XSDComplexTypeDefinition;
    boolean isExt = false;
    // A derivation method value of 1 is taken to mean extension. The test against 0 adds nothing
    // once the value is known to equal 1.
    if (hasAnonType && isComplex && ((XSDComplexTypeDefinition) type).getDerivationMethod().getValue() != 0 && ((XSDComplexTypeDefinition) type).getDerivationMethod().getValue() == 1) {
      isExt = true;
    }
    // Extending an anonymous type that is already an extension would nest a second extension. The
    // anonymous type is therefore copied into the schema as a named type, and the new type extends
    // that copy.
    if (hasAnonType && isComplex && isExt) {
      // Make the anonymous type a named type in the schema and extend it.
      XSDComplexTypeDefinition clone = XSDCloneHelper.getInstance().cloneXSDComplexTypeDefinition((XSDComplexTypeDefinition) type);
      String typeName = generateTypeName(elemDecl.getName());
      clone.setName(typeName);
      elemDecl.getSchema().getContents().add(clone);
      newType = XSDSchemaCreateHelper.getInstance().createXSDComplexTypeDefinitionWithExtensionNoFacets(clone);
    } else if (hasAnonType && isComplex) {
      newType = (XSDComplexTypeDefinition) type;
    } else if (hasAnonType && type instanceof XSDSimpleTypeDefinition) {
      // Make the anonymous type a named type in the schema.
      XSDSimpleTypeDefinition clone = XSDCloneHelper.getInstance().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) type);
      String typeName = generateTypeName(elemDecl.getName());
      clone.setName(typeName);
      elemDecl.getSchema().getContents().add(clone);
      // create new from the cloned simple type.
      newType = XSDSchemaCreateHelper.getInstance().createXSDComplexTypeDefinitionWithExtensionNoFacets(clone);
    }
    // create a complex type for the element.
    else {
      // This covers an element with a named type. The new complex type extends that named type.
      newType = XSDSchemaCreateHelper.getInstance().createXSDComplexTypeDefinitionWithExtension(type);
    }
    return newType;
  }

  public Object handleGroupRef(XSDModelGroupDefinition group, MRGroupRef xsdGroup) {
    debug(new StringBuffer("group Ref  : ").append(group).append(" tns =").append(group.getTargetNamespace()).toString());
    debug(new StringBuffer("  container  : ").append(group.eContainer()).toString());
    return null;
  }

  public Object handleElementRef(XSDElementDeclaration xsdElementRef, MRElementRef aBusElementRef) {
    debug(new StringBuffer("Element Reference : ").append(xsdElementRef).append(" tns =").append(xsdElementRef.getTargetNamespace()).toString());
    // Element references are left untouched when there is no XML representation.
    if (xmlRep == null)
      return null;
    // Get the XMLRep here.So you don't have to always go and run this check.
    // element name should be same as the XPathXSDPath.
    // This check is always performed.
    // Trace the Rep for the ".e.t" if it is Element ref
    // else farm to other handlers to make the appropriate changes.
    MRXMLInclusionRepHelper xmlInclusionRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(aBusElementRef, xmlRep);
    MRXMLInclusionRep xmlInclusionRep = xmlInclusionRepHelper.getMRXMLInclusionRep();
    if (xmlInclusionRep == null) {
      // nothing to be changed No XML rep for this objectRef.
      return null;
    }
    String repViewName = xmlInclusionRepHelper.getXmlName(xsdElementRef);
    XSDElementDeclaration originalGlobalElementDeclaration = xsdElementRef.getResolvedElementDeclaration();
    String globalElemXMLName = getXMLNameOfGlobalElement(originalGlobalElementDeclaration);
    String elementRefTns = originalGlobalElementDeclaration.getTargetNamespace();
    if (elementRefTns != null && elementRefTns.equals("")) {
      elementRefTns = null;
    }
    String schemaTns = xsdElementRef.getSchema().getTargetNamespace();
    if (schemaTns != null && schemaTns.equals("")) {
      schemaTns = null;
    }
    // schemaTns and Message Set View Name, are the key to identifying, the rendering of the Element
    // Declaration.
    // The above properties will not change in the first view of generating the XMLSchema in the physical
    // level.
    //    

    // Check the rendering of the Element, if it is an Attribute then remove the reference to this
    // ElementDeclaration.
    // create an AttributeDecl in the complex type.
    // if the rep is to Element with ID or Val,
    // then make this particle as an MRLocal Element ref and change the name of the element to viewName.
    // if the element has no viewName change the particle name, and the element decl name to the view
    // name and that is all.
    String elementRendering = xmlInclusionRepHelper.getStringRender(xsdElementRef);
    // For the attribute rendering, the reference is queued for removal even when no parent complex
    // type is found and nothing is added.
    if (elementRendering.equals("XMLAttribute")) {
      // Remove this element reference from it's model group.
      removeLocalElementList.add(xsdElementRef);
      XSDTypeDefinition elemType = originalGlobalElementDeclaration.getTypeDefinition();
      XSDComplexTypeDefinition currentType = XSDHelper.getElementDeclarationHelper().getParentComplexType(xsdElementRef);
      if (currentType == null) {
        return null;
      }
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ATTR", originalGlobalElementDeclaration.getName(), repViewName);
      createAndAddAttributeDefFromElemDef(currentType, xsdElementRef);
    } else if (elementRendering.equals("XMLElement")) {
      // if view Name and XPAth Name is different,
      if (repViewName.equals(globalElemXMLName)) {
        // Set the global element's name to its XML name.
        originalGlobalElementDeclaration.setName(globalElemXMLName);
        // the complex type of the globalref is fine as it is.
      } else {
        createLocalOrGlobalElementForElementRef(xsdElementRef);
      }
    } else if (elementRendering.equals("XMLElementAttrID")) {
      repViewName.equals(globalElemXMLName);
      XSDElementDeclaration localElement = createLocalOrGlobalElementForElementRef(xsdElementRef);
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_WITH_ID_ATTR", originalGlobalElementDeclaration.getName(), repViewName);
      addIDAttributeToElement(localElement, xmlInclusionRep);

    }
    // The val and ID-val renderings reject complex types with error 185 before any element is
    // created, so the schema is left unchanged for them.
    if (elementRendering.equals("XMLElementAttrVal")) {
      // Check if the type of the property is Complex type , if so log the Message.
      XSDTypeDefinition elemType = originalGlobalElementDeclaration.getTypeDefinition();
      if (elemType instanceof XSDComplexTypeDefinition) {
        XGenMessageFileList.getInstance().getGenerationReport().addError(185, xsdElementRef.getQName(), xmlRep.getName());
        return null;
      }
      // else
      // Fine, create a local Copy Element,
      // Change the Type of the localElement if it is a named type to Anonymous type.
      XSDElementDeclaration localElement = createLocalOrGlobalElementForElementRef(xsdElementRef);
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_VAL", originalGlobalElementDeclaration.getName(), repViewName);
      addValAttributeToElement(localElement, xmlInclusionRep);
    }
    if (elementRendering.equals("XMLElementAttrIDVal")) {
      // Mix and match, check if the Type is a complex type if so log a Message.
      XSDTypeDefinition refType = originalGlobalElementDeclaration.getTypeDefinition();
      if (refType instanceof XSDComplexTypeDefinition) {
        XGenMessageFileList.getInstance().getGenerationReport().addError(185, xsdElementRef.getQName(), xmlRep.getName());
        return null;
      }
      // else
      // Get the Element, either create a global and reference the global element or create a local
      // element.
      XSDElementDeclaration localElement = createLocalOrGlobalElementForElementRef(xsdElementRef);
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_ELEM_REF_RENDERED_AS_ELEM_ATTR_ID_VAL", originalGlobalElementDeclaration.getName(), repViewName);
      addValAndIDAttributesToElement(localElement, xmlInclusionRep);
    }
    return null;
  }

  /**
   * @param originalGlobalElementDeclaration
   * @return the XML name of the global element
   */
  protected String getXMLNameOfGlobalElement(XSDElementDeclaration originalGlobalElementDeclaration) {
    // The XML name is looked up through the message collection that owns the global element's
    // schema, which may be a different collection from the one being walked.
    MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(originalGlobalElementDeclaration.getSchema());
    MRMsgCollection msgCollection = adapter.getMRMsgCollection();
    MRMapperHelper mapperHelper = new MRMapperHelper(msgCollection);
    MRBaseElement originalMRGlobalElem = (MRBaseElement) mapperHelper.getMRObject(originalGlobalElementDeclaration);
    MRXMLPhysicalRepHelper xmlPhyRepHelper = new MRXMLPhysicalRepHelper(msgCollection);
    String globalElemXMLName = xmlPhyRepHelper.getMRXMLElementRepHelper(originalMRGlobalElem, xmlRep).getXmlName(originalGlobalElementDeclaration);
    return globalElemXMLName;
  }

  /**
   * Create a new particle which links to the localElement , which is a clone of the globalElementDef whose copy is referenced by the elementRef.
   * 
   * @param elementRef
   * @return
   */
  public XSDParticle createLocalElementFromElementRef(XSDElementDeclaration elementRef) {
    XSDElementDeclaration originalGlobalElementDeclaration = elementRef.getResolvedElementDeclaration();

    XSDTypeDefinition elemType = elementRef.getResolvedElementDeclaration().getTypeDefinition();
    XSDModelGroup group = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elementRef);
    // The new particle is created inside the reference's model group. Its placement relative to
    // the reference is handled by the caller.
    XSDParticle localElemPart = XSDHelper.getSchemaCreateHelper().createLocalElement(group);
    XSDElementDeclaration localElem = (XSDElementDeclaration) localElemPart.getContent();
    setElementTypeFromSourceGlobalElement(localElem, originalGlobalElementDeclaration);
    return localElemPart;
  }

  public void setElementTypeFromSourceGlobalElement(XSDElementDeclaration localElem, XSDElementDeclaration originalGlobalElementDeclaration) {
    XSDTypeDefinition elemType;
    elemType = originalGlobalElementDeclaration.getTypeDefinition();
    // A named simple type is shared. An anonymous simple type is copied, so the new element does
    // not take ownership of the original's type. A complex type is wrapped in a new extension
    // type.
    if (elemType instanceof XSDSimpleTypeDefinition) {
      // type is a named type
      if (originalGlobalElementDeclaration.getAnonymousTypeDefinition() == null) {
        localElem.setTypeDefinition(elemType);
      } else {
        // clone and place the cloned anon type in the new local element.
        XSDSimpleTypeDefinition clonedSimpleType = XSDHelper.getXSDCloneHelper().cloneXSDSimpleTypeDefinition((XSDSimpleTypeDefinition) elemType);
        localElem.setAnonymousTypeDefinition(clonedSimpleType);
      }
    } else {
      // Create a extension type from
      XSDComplexTypeDefinition clonedComplexType = XSDSchemaCreateHelper.getInstance().createXSDComplexTypeDefinitionWithExtension(elemType);
      localElem.setAnonymousTypeDefinition(clonedComplexType);
    }
  }

  /**
   * Create LocalElement or a Global Elemenet and return the element corresponding to the elementRef.
   * 
   * @param elementRef
   * @return
   */
  public XSDElementDeclaration createLocalOrGlobalElementForElementRef(XSDElementDeclaration elementRef) {
    MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(elementRef.getSchema());
    MRMsgCollection msgCollection = adapter.getMRMsgCollection();
    MRMapperHelper mapperHelper = new MRMapperHelper(msgCollection);
    MRBaseModelElement mrModelElement = (MRBaseModelElement) mapperHelper.getMRObject(elementRef);
    MRXMLPhysicalRepHelper xmlPhyRepHelper = new MRXMLPhysicalRepHelper(msgCollection);
    MRXMLInclusionRepHelper xmlInclRepHelper = xmlPhyRepHelper.getMRXMLInclusionRepHelper((MRBaseInclude) mrModelElement, xmlRep);
    String viewName = xmlInclRepHelper.getXmlName(elementRef);
    XSDElementDeclaration originalGlobalElementDeclaration = elementRef.getResolvedElementDeclaration();
    getXMLNameOfGlobalElement(originalGlobalElementDeclaration);
    String elementRefTns = originalGlobalElementDeclaration.getTargetNamespace();
    if (elementRefTns != null && elementRefTns.equals("")) {
      elementRefTns = null;
    }
    String schemaTns = elementRef.getSchema().getTargetNamespace();
    if (schemaTns != null && schemaTns.equals("")) {
      schemaTns = null;
    }
    // When the referenced element is in another namespace than this schema, a local element cannot
    // carry that namespace. A global element named by the view name is therefore found or created
    // in that namespace, and the reference is replaced by a particle that refers to it.
    if (elementRefTns != null && (schemaTns == null || !schemaTns.equals(elementRefTns))) {
      // get the namespace for the globalElement and then
      XSDElementDeclaration _global = getGlobalElementDecl(elementRefTns, viewName);
      if (_global == null) {
        _global = createGlobalElementDecl(elementRefTns, viewName);
        setElementTypeFromSourceGlobalElement(_global, originalGlobalElementDeclaration);
      }
      XGenMessageFile file = getFileContainingElementDeclaration(_global);
      // create a element in between the element.
      XSDParticle localDef = XSDHelper.getSchemaCreateHelper().createParticle(_global, true);
      elemRefToLocalElem.put(elementRef, localDef);
      // Update the Import or Include.
      updateImportOrInclude(elementRef.getSchema(), _global.getSchema(), file.getMSDFile());
      return _global;
    } else {
      // Create a local element
      // remove reference to the global element from
      XSDParticle localDefParticle = createLocalElementFromElementRef(elementRef);
      XSDElementDeclaration localDef = (XSDElementDeclaration) localDefParticle.getContent();
      localDef.setName(viewName);
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_CREATE_LOCAL_ELEM_DECL_FOR_ELEM_REF", localDef.getName(), originalGlobalElementDeclaration.getName());
      addLocalElementBeforeElementRef(localDefParticle, elementRef);
      removeLocalElementList.add(elementRef);
      return localDef;
    }
  }

  public void addLocalElementBeforeElementRef(XSDParticle localDefParticle, XSDElementDeclaration elementRef) {
    XSDParticle particle = (XSDParticle) elementRef.eContainer();
    XSDModelGroup grp = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elementRef);
    EList list = grp.getContents();
    // Inserting at the reference's own index puts the new particle directly in front of it.
    int i = list.indexOf(particle);
    list.add(i, localDefParticle);
  }

  public void replaceElementRefWithLocalElement(XSDParticle localDef, XSDElementDeclaration elementRef) {
    XSDParticle particle = (XSDParticle) elementRef.eContainer();
    XSDModelGroup grp = XSDHelper.getElementDeclarationHelper().getParentModelGroup(elementRef);
    EList list = grp.getContents();
    int i = list.indexOf(particle);
    list.remove(particle);
    list.add(i, localDef);
  }

  /**
   * Process the local element with Default Rendering. Change the Type to Flattend Variant.
   * 
   * @param xsdLocalElemDecl
   * @param localElement
   * @return
   */
  public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration xsdLocalElemDecl, MRLocalElement localElement) {
    // looking for type name, maybe change it to a name
    XSDElementDeclaration mrmBaseTypeElem = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(xsdLocalElemDecl);
    XSDTypeDefinition typeDef = mrmBaseTypeElem.getType();
    // For a named reserved simple type, the element is moved onto that type's base type. An
    // anonymous type is rewritten in place.
    if (mrmBaseTypeElem.getAnonymousTypeDefinition() == null) {
      XSDSimpleTypeDefinition simpleTypDef = ((XSDSimpleTypeDefinition) typeDef.getSimpleType());
      if (simpleTypDef != null) {
        String typeDefName = typeDef.getName();
        if (WMQI21Helper.getInstance().isWMQI21ReservedType(typeDefName)) {
          mrmBaseTypeElem.setTypeDefinition(typeDef.getBaseType());
        }
      }
    } else {
      modifyAnonTypeHavingComIbm21TypeToSchemaSimpleType(mrmBaseTypeElem.getAnonymousTypeDefinition());
    }
    if (xmlRep == null) {
      return null;
    }
    return handleXMLRenderingForElement(xsdLocalElemDecl, localElement);
  }

  /**
   * Process the XSD DEclarations and render accrroding to their XML rep
   * 
   * @param xsdRepresentation
   * @param localElement
   * @return
   */
  public Object handleXMLRenderingForElement(XSDElementDeclaration xsdRepresentation, MRLocalElement localElement) {
    MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdRepresentation.getSchema());
    MRMsgCollection msgCollection = adapter.getMRMsgCollection();
    MRXMLPhysicalRepHelper xmlPhysRepHelper = new MRXMLPhysicalRepHelper(msgCollection);
    MRXMLInclusionRepHelper xmlIncRepHelper = null;
    MRXMLInclusionRep xmlInclRep = null;
    String elementHint = null;
    xmlIncRepHelper = xmlPhysRepHelper.getMRXMLInclusionRepHelper(localElement, xmlRep);
    xmlInclRep = xmlIncRepHelper.getMRXMLInclusionRep();
    elementHint = xmlIncRepHelper.getXmlName(xsdRepresentation);
    // With no inclusion representation, only the name is aligned with the XML name. The MR element
    // is returned here, while every other path returns null.
    if (xmlInclRep == null) {
      // nothing to be changed
      // No XML rep for this objectRef.
      if (!elementHint.equals(xsdRepresentation.getName())) {
        xsdRepresentation.setName(elementHint);
      }
      return localElement;
    }
    String rendering = xmlIncRepHelper.getStringRender(xsdRepresentation);
    if (rendering.equals("XMLElement")) {
      // Change the element name to xml element name(elementHint).

      if (!elementHint.equals(xsdRepresentation.getName())) {
        xsdRepresentation.setName(elementHint);
      }
      return null;
    } else if (rendering.equals("XMLAttribute")) {
      // The local element is queued for removal before the parent type is checked, so it is
      // removed even if no attribute is created.
      removeLocalElementList.add(xsdRepresentation);
      XSDTypeDefinition elemType = xsdRepresentation.getTypeDefinition();
      XSDComplexTypeDefinition currentType = XSDHelper.getElementDeclarationHelper().getParentComplexType(xsdRepresentation);
      if (currentType == null) {
        return null;
      }
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ATTR", xsdRepresentation.getName(), elementHint);
      createAndAddAttributeDefFromElemDef(currentType, xsdRepresentation);
    } else if (rendering.equals("XMLElementAttrID")) {
      // Add the Specified value as an xmlAttribute of the type string
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_WITH_ID_ATTR", xsdRepresentation.getName(), elementHint);
      addIDAttributeToElement(xsdRepresentation, xmlInclRep);
      // Change the name of the element to the hint.
      if (!elementHint.equals(xsdRepresentation.getName())) {
        xsdRepresentation.setName(elementHint);
      }
    }
    if (rendering.equals("XMLElementAttrVal")) {
      XSDTypeDefinition originalType = xsdRepresentation.getTypeDefinition();
      // Error 184 is raised for local elements here, and error 185 for element references.
      if (originalType instanceof XSDComplexTypeDefinition) {
        XGenMessageFileList.getInstance().getGenerationReport().addError(184, xsdRepresentation.getQName(), xmlRep.getName());
        return null;
      }
      // else fine so far.
      // process this localElementRep as XML_ELEMENT_ATTRIBUTE_VALUE
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_VAL", xsdRepresentation.getName(), elementHint);
      addValAttributeToElement(xsdRepresentation, xmlInclRep);
      // Change the name of the element to the hint.
      if (!elementHint.equals(xsdRepresentation.getName())) {
        xsdRepresentation.setName(elementHint);
      }
    }
    if (rendering.equals("XMLElementAttrIDVal")) {
      //Check if the type of this element is a ComplexTYpe, if so flag an error.
      XSDTypeDefinition originalType = xsdRepresentation.getTypeDefinition();
      if (originalType instanceof XSDComplexTypeDefinition) {
        XGenMessageFileList.getInstance().getGenerationReport().addError(184, xsdRepresentation.getQName(), xmlRep.getName());
        return null;
      }
      //else fine
      getReport().addInfo("GENERATOR_SCHEMA_REPORT_LOCAL_ELEM_RENDERED_AS_ELEM_ATTR_ID_VAL", xsdRepresentation.getName(), elementHint);
      addValAndIDAttributesToElement(xsdRepresentation, xmlInclRep);
      // Change the name of the element to the hint.
      if (!elementHint.equals(xsdRepresentation.getName())) {
        xsdRepresentation.setName(elementHint);
      }
    }
    return null;
  }

  public Object handleGlobalSimpleType(XSDSimpleTypeDefinition aDef, MRSimpleType mrGlobalSimpleType) {
    String baseTypeName = aDef.getBaseType().getName();
    // A global simple type whose base is a reserved type is moved onto that type's own base, so
    // the reserved type no longer appears in the chain.
    if (WMQI21Helper.getInstance().isWMQI21ReservedType(baseTypeName)) {
      // this is a comIbm21 type
      aDef.setBaseTypeDefinition((XSDSimpleTypeDefinition) aDef.getBaseType().getBaseType());
    }
    return super.handleGlobalSimpleType(aDef, mrGlobalSimpleType);
  }

  public String generateTypeName(String baseName) {
    String typeName = null;
    if (xmlRep == null) {
      // For example, with XML representation "XML1" and base name "Order", this gives
      // "_XML_XML1_Order". With no XML representation it gives "_Order".
      typeName = new StringBuffer("_").append(baseName).toString();
    } else {
      typeName = new StringBuffer("_XML_").append(xmlRep.getName()).append("_").append(baseName).toString();
    }
    typeName = makeValidNCName(typeName);
    typeName = makeUniqueInSchema(typeName);
    return typeName;
  }

  public String makeValidNCName(String typeName) {
    Character c = new Character('_');
    String _typeName = c.toString();
    if (XMLUtilityValidation.getInstance().isValidNCName(typeName)) {
      _typeName = typeName;
    } else {
      if (typeName.length() == 0) {
        _typeName = c.toString();
      } else {
        // Spaces and colons become underscores, and an underscore is put in front when the first
        // character is neither an underscore nor a letter. No other characters are changed.
        _typeName = typeName.replace(' ', c.charValue());
        _typeName = _typeName.replace(':', c.charValue());
        if (_typeName.charAt(0) != c.charValue() && !Character.isLetter(_typeName.charAt(0))) {
          _typeName = new StringBuffer().append(c).append(_typeName).toString();
        }
      }
    }
    return _typeName;
  }

  public String makeUniqueInSchema(String typeName) {
    // Verify Type name uniqueness; each attempt appends the counter to the previous candidate.
    String tempName = typeName;
    // Each attempt appends the next counter to the previous candidate, not to the original name.
    // For example, "_X" taken and "_X1" taken gives "_X12" next.
    while (doesTypeExist(tempName)) {
      // Every name tried here is longer than the one before, and the schema holds only a finite
      // number of types, so in practice this loop returns long before the counter overflows.
      for (int i = 1; i < Integer.MAX_VALUE; i++) {
        tempName = new StringBuffer(String.valueOf(tempName)).append(i).toString();
        if (!doesTypeExist(tempName)) {
          return tempName;
        }
      }
      // to take care of Integer.MAX_VALUE
      tempName = new StringBuffer(String.valueOf(tempName)).append("g").toString();
    }
    return tempName;
  }

  public boolean doesTypeExist(String typeName) {
    // Only the type definitions of the root collection's schema are checked.
    Iterator iter = fRootMsgCollection.getXSDSchema().getTypeDefinitions().iterator();
    while (iter.hasNext()) {
      XSDTypeDefinition aType = (XSDTypeDefinition) iter.next();
      if (typeName.equals(aType.getName()))
        return true;
    }
    return false;
  }

}
