package com.ibm.etools.msg.utilities.msgmodel;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utilities.MSGModelPluginFilesHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class WMQI21Helper {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
   private static WMQI21Helper fInstance = null;   

   // These are the base types of the WMQI 2.1 schema
   public static final String[] fComIbmMrm_BaseValue = {"ComIbmMrm_BaseValueString","ComIbmMrm_BaseValueInt","ComIbmMrm_BaseValueFloat",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                   "ComIbmMrm_BaseValueBinary","ComIbmMrm_BaseValueBoolean","ComIbmMrm_BaseValueDecimal","ComIbmMrm_BaseValueTime",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  
                                   "ComIbmMrm_BaseValueDateTime","ComIbmMrm_BaseValueDate","ComIbmMrm_BaseValueGYear",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
                                   "ComIbmMrm_BaseValueGYearMonth","ComIbmMrm_BaseValueGMonth","ComIbmMrm_BaseValueGMonthDay",  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
                                   "ComIbmMrm_BaseValueGDay"};    //$NON-NLS-1$ 
   
   // These are the Anon types of the WMQI 2.1 schema
   public static final String[] fComIbmMrm_Anon = {"ComIbmMrm_AnonString","ComIbmMrm_AnonInt","ComIbmMrm_AnonFloat",   //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$   
                                   "ComIbmMrm_AnonBinary","ComIbmMrm_AnonBoolean","ComIbmMrm_AnonDecimal","ComIbmMrm_AnonDateTime"};    //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$   //$NON-NLS-4$   //$NON-NLS-5$ //$NON-NLS-6$  
   
                      
/**
 * WMQI21Helper Default Constructor
 */
private WMQI21Helper() {
   super();
}

/**
 * This lazily created singleton is not synchronized. Two threads that race here could each build
 * an instance, which is harmless because the helper holds no instance state.
 */
public static WMQI21Helper getInstance() {
   if (fInstance == null ) {
      fInstance = new WMQI21Helper();
   }
   return fInstance;
}


   
   /////////////////////////////////////////////////////
   //
   // METHODS FOR MRM MIXED TYPES BEGIN HERE
   // IN THIS SECTION THE VOCABULARY "MIXED TYPES" AND 
   // "MIXED ELEMENTS" IS USED TO DESCRIBE THE WIDGETS 
   // CONTAINED WITHIN A DOCUMENT.  THESE ARE *NOT* XSD 
   // "COMPLEX CONTENT ELEMENTS" !!!
   /////////////////////////////////////////////////////
   
   


   /**
    * Method to determine if the type is a XSD reserved type for 
    * representing a mixed type, i.e. its name starts with one of the
    * reserved MRM prefixes.
    * 
    * @return true if the type name is reserved, false otherwise or if null is passed in
    */
   public boolean isWMQI21ReservedType(String typeName) {
      if (null==typeName) {
         return false;
      }
      // A match is by prefix, so any name that starts with either reserved prefix counts as
      // reserved, not only the exact names in the two arrays.
      if (typeName.startsWith("ComIbmMrm_Anon") || typeName.startsWith("ComIbmMrm_BaseValue")) { //$NON-NLS-1$ //$NON-NLS-2$
         return true;
      }
      return false;
   }
   /**
    * Method to determine if an XSDElement is in the preview Mixed format and 
    * if so to return the group definition reference.  
    * 
    * @param xsdElement
    * @return if element is defined locally and is in Mixed Preview format return group definition, otherwise null
    */
   public XSDModelGroupDefinition getGroupRefUnderElementWithMRMBaseType(XSDElementDeclaration xsdElement) {
      
      // Only a local element with an anonymous complex type, which is mixed and whose model group
      // is a sequence of exactly two particles, can qualify. Any other shape falls through to the
      // null at the end.
      if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
      
         XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();
         if (type instanceof XSDComplexTypeDefinition) {
               XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
               if (complexType.isMixed()) {
                  XSDModelGroup complexModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
                  if (complexModelGroup != null) {
                     if ("sequence".equals(complexModelGroup.getCompositor().getName())) { //$NON-NLS-1$
                        List particles = complexModelGroup.getContents();
                        // should be two particles one for the base ttpe and one for movement - order does not matter
                        if (particles.size() == 2) {
                           boolean hasMRMBaseTypeElement = false;
                           boolean hasGroupReference = false;
                           XSDModelGroupDefinition result = null;
                           Iterator iter = particles.iterator();
                           while (iter.hasNext()) {
                              XSDParticle particle = (XSDParticle) iter.next();
                              XSDParticleContent particleContent = particle.getContent();
                              if (particleContent instanceof XSDElementDeclaration) {
                                 if (isMRMBaseTypeElement((XSDElementDeclaration) particle.getContent())) {
                                    hasMRMBaseTypeElement = true;
                                 }
                              }
                              else if (particleContent instanceof XSDModelGroupDefinition) {
                                 // The reference counts only if its resolved definition sits
                                 // inside a container. A reference that did not resolve to a
                                 // definition in a loaded schema leaves hasGroupReference false,
                                 // so the method returns null.
                                 if (((XSDModelGroupDefinition) particleContent).getResolvedModelGroupDefinition().eContainer() != null) {
                                    hasGroupReference = true;
                                    // The particle content is returned as it stands, that is the
                                    // reference itself and not the resolved definition, so callers
                                    // get the particle's own model group definition.
                                    result = (XSDModelGroupDefinition) particle.getContent();
                                 }
                              }
                           }
                           // now we know if there is a base type and a group reference - apparently neither may be there
                           if (hasMRMBaseTypeElement && hasGroupReference) {
                              return result;
                           }
                        }
                     }
                  }
               }
         }
      }            
      return null;
   }
   
   /**
    * Method to determine if an XSDElement in the preview Mixed format has an XSD element 
    * with an MRM BaseType which says what the character content of the element is.  Note
    * that this element must be of type xsd complex type mixed.
    * 
    * @param xsdElement
    * @return MRM Basetype element if the element is defined locally and has MRM BaseType element, otherwise null
    */
   public XSDElementDeclaration getMRMBaseTypeUnderElementWithMRMBaseType(XSDElementDeclaration xsdElement) {
      
      // This uses the same shape test as getGroupRefUnderElementWithMRMBaseType, except that it
      // returns the base type element and not the group reference. A change to the rules in one of
      // these methods must be made in all three.
      if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
         XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();
         if (type instanceof XSDComplexTypeDefinition) {
               XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
               if (complexType.isMixed()) {
                  XSDModelGroup complexModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
                  if (complexModelGroup != null) {
                     if ("sequence".equals(complexModelGroup.getCompositor().getName())) { //$NON-NLS-1$
                        List particles = complexModelGroup.getContents();
                        // should be two particles one for the base ttpe and one for movement - order does not matter
                        if (particles.size() == 2) {
                           boolean hasMRMBaseTypeElement = false;
                           boolean hasGroupReference = false;
                           XSDElementDeclaration result = null;
                           Iterator iter = particles.iterator();
                           while (iter.hasNext()) {
                              XSDParticle particle = (XSDParticle) iter.next();
                              XSDParticleContent particleContent = particle.getContent();
                              if (particleContent instanceof XSDElementDeclaration) {
                                 XSDElementDeclaration xsdElem = (XSDElementDeclaration) particle.getContent();
                                 if (isMRMBaseTypeElement(xsdElem)) {
                                    hasMRMBaseTypeElement = true;
                                    // If both particles were base type elements, the last one
                                    // would be kept. Without a group reference, though, the final
                                    // check still fails, so null is returned.
                                    result = xsdElem;
                                 }
                              }
                              else if (particleContent instanceof XSDModelGroupDefinition) {
                                 if (((XSDModelGroupDefinition) particleContent).getResolvedModelGroupDefinition().eContainer() != null) {
                                    hasGroupReference = true;
                                 }
                              }
                           }
                           // now we know if there is a base type and a group reference - apparently neither may be there
                           if (hasMRMBaseTypeElement && hasGroupReference) {
                              return result;
                           }
                        }
                     }
                  }
               }
         }
      }            
      return null;
   }

   
   /**
    * Method to determine if an XSDElement in the preview Mixed format has an XSD element 
    * with an MRM BaseType which says what the character content of the element is.  
    * 
    * @param xsdElement
    * @return true if the element is defined locally and has MRM BaseType element, otherwise false
    */
   public boolean hasMRMMBaseType(XSDElementDeclaration xsdElement) {
      
      // This is the boolean form of the same shape test. It is true exactly when
      // getMRMBaseTypeUnderElementWithMRMBaseType would return a non-null element.
      if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement)) {
         XSDTypeDefinition type = xsdElement.getAnonymousTypeDefinition();
         if (type instanceof XSDComplexTypeDefinition) {
               XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
               if (complexType.isMixed()) {
                  XSDModelGroup complexModelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(complexType);
                  if (complexModelGroup != null) {
                     if ("sequence".equals(complexModelGroup.getCompositor().getName())) { //$NON-NLS-1$
                        List particles = complexModelGroup.getContents();
                        // should be two particles one for the base ttpe and one for movement - order does not matter
                        if (particles.size() == 2) {
                           boolean hasMRMBaseTypeElement = false;
                           boolean hasGroupReference = false;
                           Iterator iter = particles.iterator();
                           while (iter.hasNext()) {
                              XSDParticle particle = (XSDParticle) iter.next();
                              XSDParticleContent particleContent = particle.getContent();
                              if (particleContent instanceof XSDElementDeclaration) {
                                 XSDElementDeclaration xsdElem = (XSDElementDeclaration) particle.getContent();
                                 if (isMRMBaseTypeElement(xsdElem)) {
                                    hasMRMBaseTypeElement = true;
                                 }
                              }
                              else if (particleContent instanceof XSDModelGroupDefinition) {
                                 if (((XSDModelGroupDefinition) particleContent).getResolvedModelGroupDefinition().eContainer() != null) {
                                    hasGroupReference = true;
                                 }
                              }
                           }
                           // now we know if there is a base type and a group reference - apparently neither may be there
                           if (hasMRMBaseTypeElement && hasGroupReference) {
                              return true;
                           }
                        }
                     }
                  }
               }
         }
      }            
      return false;
   }


   
   /**
    * This is a reserved MRM type name that is used to hold the character data associated with
    * a mixed document type element.  It is used as part of the preview feature that allows MRM mixed content. 
    * 
    * This method can be called to find out if an xsdelement is a member of MRM Base Types, i.e. it has
    * cardinality 0 - 0 and its type, or one of the types it derives from, is a simple type named like one
    * of the MRM Base Types.
    * 
    * @param xsdElem maybe null XSDElementDeclaration.
    * @return true/false or false if null element passed in.
    */
   private boolean isMRMBaseTypeElement(XSDElementDeclaration xsdElem) {
      if (xsdElem == null) {
         return false;
      }
      boolean isMRMBaseTypeElement = false;
      
      // for this tobe considered an MRM BaseType the element must have cardinality 0 - 0 
      if (XSDHelper.getElementDeclarationHelper().getMinOccurs(xsdElem) == 0 &&
          XSDHelper.getElementDeclarationHelper().getMaxOccurs(xsdElem) == 0) {
         
         // we have a zero length element but we have to figure out if it's one of the MRM Base Types 
         // named like this ComIbmMrm_BaseValueString
         
         XSDTypeDefinition baseType = xsdElem.getTypeDefinition();
         // loop through the basetypes looking for one of the above names 
         while (baseType != null && !XSDHelper.getSchemaHelper().isAnySimpleType(baseType) && !XSDHelper.getSchemaHelper().isAnyType(baseType)) { 
            // Only simple types in the chain are compared by name. Complex types are passed over,
            // but the walk still continues to their base types.
            if (baseType instanceof XSDSimpleTypeDefinition) {
               String qname = ((XSDNamedComponent) baseType).getName();
               for (int i=0;i< fComIbmMrm_BaseValue.length; i++) {
                  if (fComIbmMrm_BaseValue[i].equals(qname) ) {
                     isMRMBaseTypeElement = true;
                     // This break leaves only the inner name loop. The outer loop goes on walking
                     // base types until anySimpleType, anyType or null, and the flag stays true. A
                     // base type that is its own base would be reached only at one of those stops.
                     break;
                  }
               }
            }
            // The chain is climbed so that a user type derived from, for example,
            // ComIbmMrm_BaseValueInt also matches.
            baseType = baseType.getBaseType();
         }
      }
      return isMRMBaseTypeElement;
   }
   
   
   /**
    * This is used for the XSD Preview Mixed content for MRM mixed elements in DT's.
    * 
    * This method can be called to find out if a nominal type representing a possible mixed content 
    * element is a local element without an anontype whose type is one of the MRM Anon types.  
    * 
    * @param xsdElem maybe null.  Represents an element with a simple content.
    * @return true if the element represents an MRM embedded type (not a base type) 
    */
   public boolean isMRMEmbeddedSimpleType(XSDElementDeclaration xsdElem) {
      if (xsdElem == null) { 
         return false;
      }
      // only elements without an anonymous type are considered
      XSDTypeDefinition baseType = xsdElem.getAnonymousTypeDefinition();
      if (baseType == null) {
         // The cast assumes that a local element is always held by a particle. A local element
         // held in some other container would cause a ClassCastException.
         if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElem)) {
            // the particle of the element must have minOccurs and maxOccurs 0 and the 
            // nominal type must be one of the MRM Anon types
            XSDParticle particle = (XSDParticle) xsdElem.eContainer();
            // The cardinality is read from the particle directly here, where isMRMBaseTypeElement
            // uses the element helper. Only the nominal type's own name is compared, and the
            // derivation chain is not walked.
            if (particle.getMinOccurs() == 0 && particle.getMaxOccurs() == 0) {
               XSDTypeDefinition nominalType = xsdElem.getTypeDefinition();
               if (nominalType instanceof XSDSimpleTypeDefinition) {
                  String qname = ((XSDNamedComponent) nominalType).getName();
                  for (int i=0;i< fComIbmMrm_Anon.length; i++) {
                     if (fComIbmMrm_Anon[i].equals(qname) ) {
                        return true;
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   
   
   
   
   /////////////////////////////////////////////////////
   //
   // THE METHODS FOR MRM MIXED TYPES END HERE
   //
   /////////////////////////////////////////////////////   

   public XSDSimpleTypeDefinition getSchemaTypeFromMRMBaseType(XSDSchema xsdSchema, String mrmType) {      
      // The reserved types are resolved from the WMQI 2.1 schema in the message set folder that
      // holds xsdSchema. That schema is loaded into the same resource set, so the returned
      // definitions belong to it. A null is returned if that file is missing or fails to load.
      IFolder folder = MessageSetUtils.getMessageSetFolderFromEMFObject(xsdSchema);
      // xsdSchema must belong to a resource. If eResource() were null, this would throw before the
      // null check.
      XSDSchema wmqi21Schema = getWMQI21XSDSchema(folder, ((EObject)xsdSchema).eResource().getResourceSet());   
      if(wmqi21Schema == null) {
         return null;
      }    
      
      // Only these seven MRM type names have a mapping, and the comparison is case-sensitive. Any
      // other name, including null, gives null. The WMQI 2.1 schema has more base types than this,
      // but the date and time ones are reached through
      // getSchemaTypeFromMRMBaseTypeDateTimeTemplate.
      if("STRING".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueString");      //$NON-NLS-1$
      }
      
      if("INTEGER".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueInt");      //$NON-NLS-1$
      }
      
      if("FLOAT".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueFloat");      //$NON-NLS-1$
      }
      
      if("BINARY".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueBinary");      //$NON-NLS-1$
      }
      
      if("BOOLEAN".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueBoolean");      //$NON-NLS-1$
      }
      
      if("DECIMAL".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDecimal");      //$NON-NLS-1$
      }
      
      if("DATETIME".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");      //$NON-NLS-1$
      }
      
      return null;
   }
   
   /**
    * Utility method to return the XSD schema type that matches the MRM Type.
    * If there's no match then null is returned.
    */
   public XSDSimpleTypeDefinition getSchemaTypeFromMRMAnonType(XSDSchema xsdSchema, String mrmType) {      
      // This mirrors getSchemaTypeFromMRMBaseType, but it maps to the seven ComIbmMrm_Anon types
      // listed in fComIbmMrm_Anon.
      IFolder folder = MessageSetUtils.getMessageSetFolderFromEMFObject(xsdSchema);
      XSDSchema wmqi21Schema = getWMQI21XSDSchema(folder, ((EObject)xsdSchema).eResource().getResourceSet());   
      if(wmqi21Schema == null) {
         return null;
      }    
      
      if("STRING".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonString");      //$NON-NLS-1$
      }
      
      if("INTEGER".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonInt");      //$NON-NLS-1$
      }
      
      if("FLOAT".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonFloat");      //$NON-NLS-1$
      }
      
      if("BINARY".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonBinary");      //$NON-NLS-1$
      }
      
      if("BOOLEAN".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonBoolean");      //$NON-NLS-1$
      }
      
      if("DECIMAL".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonDecimal");      //$NON-NLS-1$
      }
      
      if("DATETIME".equals(mrmType)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_AnonDateTime");      //$NON-NLS-1$
      }
      
      return null;
   }
 
   /**
    * Utility method to return the XSD schema type that matches the MRM Type.
    * If there's no match then the dateTime schema type is used.
    * @param template the MRMType.
    * @return XSDSimpleTypeDefinition the schema type.
    */
   public XSDSimpleTypeDefinition
      getSchemaTypeFromMRMDateTimeTemplate(XSDSchema xsdSchema,
         String template) {
         
      // The templates are matched exactly and case-sensitively. "--MM" and "--MM--" both map to
      // gMonth, and every template made only of time parts, with or without a leading "T", maps to
      // time. So does a truncated form such as "T--ss" or "-mm". A template that is unknown or
      // null falls back to dateTime, so this method never returns null for that reason.
      if("CCYY-MM-DDThh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"dateTime");   //$NON-NLS-1$
      }
      
      if("CCYY-MM-DD".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"date");   //$NON-NLS-1$
      }
      
      if("CCYY-MM".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gYearMonth");   //$NON-NLS-1$            
      }
      
      if("CCYY".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gYear");   //$NON-NLS-1$
      }
      
      if("--MM-DD".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gMonthDay");   //$NON-NLS-1$
      }
      
      if ("--MM".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gMonth");   //$NON-NLS-1$
      }
      
      if ("--MM--".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gMonth");   //$NON-NLS-1$
      }
      
      if ("---DD".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"gDay");   //$NON-NLS-1$
      }
      
      if ("Thh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("Thh:mm:ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("Thh:mm".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("Thh".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }

      if ("T-mm:ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }

      if ("T-mm:ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }

      if ("T-mm".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("T--ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("T--ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("hh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("hh:mm:ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("hh:mm".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("hh".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("-mm:ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("-mm:ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("-mm".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("--ss.s".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      
      if ("--ss".equals(template)) { //$NON-NLS-1$
         return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"time");   //$NON-NLS-1$
      }
      return XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema,"dateTime");      //$NON-NLS-1$

   }
   
   
   /**
    * Utility method to return the XSD schema type that matches the MRM Base Type Date MRM Type.
    * @param template the MRMType.
    * @return XSDSimpleTypeDefinition the schema type.
    */
   public XSDSimpleTypeDefinition
      getSchemaTypeFromMRMBaseTypeDateTimeTemplate(XSDSchema xsdSchema,
         String template) {
            
      // The table below matches the template table of getSchemaTypeFromMRMDateTimeTemplate one for
      // one, but it resolves reserved base value types instead of built-ins. A template added to
      // one of them should be added to the other. When the WMQI 2.1 schema cannot be loaded, null
      // is returned whatever the template is.
      IFolder folder = MessageSetUtils.getMessageSetFolderFromEMFObject(xsdSchema);
      XSDSchema wmqi21Schema = getWMQI21XSDSchema(folder, ((EObject)xsdSchema).eResource().getResourceSet());   
      if(wmqi21Schema == null) {
         return null;
      }    

      
      if("CCYY-MM-DDThh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");      //$NON-NLS-1$
      }
      
      if("CCYY-MM-DD".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDate");      //$NON-NLS-1$
      }
      
      if("CCYY-MM".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGYearMonth");      //$NON-NLS-1$            
      }
      
      if("CCYY".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGYear");      //$NON-NLS-1$
      }
      
      if("--MM-DD".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonthDay");      //$NON-NLS-1$
      }
      
      if ("--MM".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonth");      //$NON-NLS-1$
      }
      
      if ("--MM--".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonth");      //$NON-NLS-1$
      }
      
      if ("---DD".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGDay");      //$NON-NLS-1$
      }
      
      if ("Thh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("Thh:mm:ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("Thh:mm".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("Thh".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }

      if ("T-mm:ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }

      if ("T-mm:ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }

      if ("T-mm".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("T--ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("T--ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("hh:mm:ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("hh:mm:ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("hh:mm".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("hh".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("-mm:ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("-mm:ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("-mm".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("--ss.s".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      if ("--ss".equals(template)) { //$NON-NLS-1$
         return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");      //$NON-NLS-1$
      }
      
      // An unknown template falls back to the DateTime base value, the same as the dateTime
      // default of the built-in mapping.
      return wmqi21Schema.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");      //$NON-NLS-1$

   }
   
   
   /**
    * Add the WMQI 2.1 schema to the xsdSchema as an xsd:include.  
    *  
    * It will only add an include if there isn't already one for its schema location.
    * 
    * Returns the WMQI 2.1 schema(XSDSchema).  Returns null if cannot be resolved. 
    */
   public final XSDSchema addWMQI21(XSDSchema xsdSchema){
      
      IFile file = MSGResourceHelper.getIFileFromEMFObject(xsdSchema);
      IFolder folder = MessageSetUtils.getMessageSetFolder(file);
      // The URI is null when the WMQI 2.1 file does not exist. In that case wmqi21Schema is also
      // null, so no include with a null location is ever added.
      String wmqi21Uri = getWMQI21Uri(folder, file);
      
      // The include check comes first, so repeated calls add no second include for the same schema
      // location.
      XSDInclude include = XSDHelper.getSchemaHelper().isIncludedSchema(xsdSchema,wmqi21Uri);
      XSDSchema wmqi21Schema = getWMQI21XSDSchema(folder, ((EObject)xsdSchema).eResource().getResourceSet());
      XSDSchemaDirective directive = null;
      
      // add the wmqi21 include if we have to
      if (include == null && wmqi21Schema != null){      
         directive = EMFUtil.getXSDFactory().createXSDInclude();
         directive.setSchemaLocation(wmqi21Uri);
         // The include is put at index 0 because XML Schema requires include, import and redefine
         // directives to come before all other top-level components.
         xsdSchema.getContents().add(0,directive);
      }
      // The loaded schema is returned even when the include already existed, so callers can
      // resolve reserved types in either case.
      return wmqi21Schema;
   }
   
   public String getWMQI21Uri(IFolder messagesetFolder, IFile xsdFile){
      IFile wmqi21mxsd= getWMQI21File(messagesetFolder);
      if (wmqi21mxsd.exists()){         
         // The location is computed relative to xsdFile, so the same message set file can give a
         // different URI for schemas in different folders.
         return XSDHelper.getSchemaHelper().getSchemaLocation(xsdFile,wmqi21mxsd);
      }else{
         return null;
      }
   }
   
   
   public IFile getWMQI21File(IFolder messageSet){
      // The fixed file name is resolved inside the given message set folder. The handle is
      // returned whether or not the file exists, so callers must check exists().
      return messageSet.getFile(MSGModelPluginFilesHelper.WMQI21_MXSD);
   }
   
   public XSDSchema getWMQI21XSDSchema(IFolder messageSet, ResourceSet rs) {
      IFile wmqiFile = getWMQI21File(messageSet);
      XSDSchema xsdSchema = null;
      // The existence check lets a missing file give null without trying a load.
      if (wmqiFile.exists()){
         try {
            // Any exception from loading is swallowed, so a file that cannot be read looks the
            // same to callers as a missing one: both return null.
            xsdSchema = MSGResourceHelper.loadXSDFile(rs, wmqiFile);
         } catch (Exception ex) {
            // the schema could not be loaded; null is returned
         }
      }
      return xsdSchema;
   }


}
