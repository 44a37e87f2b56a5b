package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDSchema;

public class AttributeDeclarationHelper extends ConcreteComponentHelper {

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Constructor for AttributeDeclarationHelper.
	 */
	protected AttributeDeclarationHelper() {
		super();
	}
	
  /**
   * A helper class that supports XSDAttributeDeclarations.
   * This "Singleton" factory method is used, because this only needs to be created once.
   */
  public static AttributeDeclarationHelper getInstance() {
    if ( fInstance == null ) {
      fInstance = new AttributeDeclarationHelper();
    }
    return fInstance;
  }
  
  /**
   * For local attributes, return the lexical value of the associated XSDAttributeUse content.
   * For global attributes, return the lexical value of the attribute declaration.
   * <br>
   */
  public String getLexicalValue(XSDAttributeDeclaration attribute) {
    
    if (isLocalAttribute(attribute)) {
      XSDAttributeUse attributeUse = (XSDAttributeUse)attribute.eContainer();
      return attributeUse.getLexicalValue();
    }
    else {
      return attribute.getLexicalValue();
    }
  }

  /**
   * For local attributes, return the constraint of the associated XSDAttributeUse content.
   * For global attributes, return the constraint of the attribute declaration.
   * <br>
   * 
   * @return null if the constraint is unspecified.
   * @see org.eclipse.xsd.XSDConstraint
   */
  public XSDConstraint getConstraint(XSDAttributeDeclaration attribute) {
    
    if ( isLocalAttribute(attribute) ) {
      XSDAttributeUse attributeUse = (XSDAttributeUse)attribute.eContainer();
      return attributeUse.getConstraint();
    }
    else {
      return attribute.getConstraint();
    }
  }

  /**
   * Internal method.
   * <br>
   *
   * @param attributeGroupContents The collection of XSDAttributeUse and XSDAttributeGroupDefinition objects to traverse.
   * @param visited Used to track which XSDAttributeGroupDefinition objects have been traversed in this search.
   * @return The duplicate, otherwise null if this attribute is unique.
   */
  private XSDAttributeDeclaration internalGetDuplicateAttributeDeclaration(XSDAttributeDeclaration attribute,  List attributeGroupContents, HashSet visited) {
    
    // A null set starts a fresh search; the same set is meant to be shared so each resolved group
    // is entered at most once.
    if (visited == null) {
      visited = new HashSet();
    }
    
    List childAttributeGroups = new ArrayList();
    XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
    
    for (Iterator contents = attributeGroupContents.iterator(); contents.hasNext(); ) {
      XSDAttributeGroupContent content = (XSDAttributeGroupContent)contents.next();
      if (content instanceof XSDAttributeUse ) {
        XSDAttributeDeclaration childAtt = ((XSDAttributeUse)content).getContent();
        XSDAttributeDeclaration resolvedChildAtt = childAtt.getResolvedAttributeDeclaration();
        // The identity check skips the attribute itself, so a declaration is never reported as its
        // own duplicate; names are compared after resolving refs, so a ref and a local with the
        // same name and namespace count as duplicates.
        if (attribute != childAtt && resolvedChildAtt.hasSameNameAndTargetNamespace(resolvedAttribute)) {
          return childAtt;
        }
      }
      else if (content instanceof XSDAttributeGroupDefinition) {
        // Groups are keyed by their resolved definition, so a ref and the group it names are added
        // to the visited set only once.
        XSDAttributeGroupDefinition resolvedGroup = ((XSDAttributeGroupDefinition)content).getResolvedAttributeGroupDefinition();
        if (visited.add(resolvedGroup)) {
          childAttributeGroups.add(resolvedGroup);
        }
      }     
    }
    // Nested groups are searched only after all direct uses, so a direct duplicate is always
    // returned ahead of one inside a group.
    for (Iterator iter = childAttributeGroups.iterator(); iter.hasNext(); ) {
      XSDAttributeGroupDefinition childAttributeGroup = (XSDAttributeGroupDefinition)iter.next();
      // Only the group's flattened attribute uses are scanned here, and without the identity check
      // used for direct uses.
      for (Iterator contents = childAttributeGroup.getAttributeUses().iterator(); contents.hasNext(); ) {      
        XSDAttributeDeclaration childAtt = ((XSDAttributeUse)contents.next()).getContent();
        XSDAttributeDeclaration resolvedChildAtt = childAtt.getResolvedAttributeDeclaration();
        if (resolvedChildAtt.hasSameNameAndTargetNamespace(resolvedAttribute)) {
          return childAtt;
        }
      }
    }

    return null;
  }
  
  /**
   * Has to check the use in the schema to see if there is a value. 
   * If first looks at the attribute to see if it is set on the component, then at the schema. 
   * <br>
   * 
   * @return "qualified" | "unqualified"
   */
  public String getFormQualification(XSDAttributeDeclaration attribute) {
    
    XSDSchema schema = attribute.getSchema(); 
    String targetNamespace = schema.getTargetNamespace();
    
    // The global check comes before the namespace check, so a global attribute is reported as
    // qualified even in a schema with no target namespace.
    if ( isGlobalAttribute(attribute) ) {
      return "qualified"; //  Global attributes are always qualified
    }
    
    if ( targetNamespace != null ) {      
      // An explicit form on the attribute wins; otherwise the schema's attributeFormDefault
      // applies.
      if ( attribute.isSetForm() ) {
        return attribute.getForm().getName();
      }
      else {
        return schema.getAttributeFormDefault().getName();
      }  
    }
    else {
      return "unqualified"; // If there is no TNS then it's always unqualified.
    }
  }
  
  /** 
   * Returns all the Integer attributes in the containing complexType, and above it. 
   * Covers the case for when the local attribute being passed in is part of an AttributeGroup or a Complex Type. 
   *<br> 
   * 
   *  @param attribute The attribute that you want to search above 
   *  @return a List of the integer attributes above this attribute's scope. Returns an empty collection if no integer attributes are found, or for one of several reasons (see above) 
   */ 
  public List getAllIntegerAttributesAboveAndInTheSameScope(XSDAttributeDeclaration attribute) { 
       
    List result = new ArrayList(); 
    if (attribute == null) { 
      return result; 
    } 
       
   // Only attributes held by an attribute use are searched; globals and anything else return the
   // empty list.
   EObject parent = attribute.eContainer(); 
   if (parent instanceof XSDAttributeUse) { 
     XSDAttributeUse attributeUse = (XSDAttributeUse) parent; 
 
     if (attributeUse.getContainer() instanceof XSDComplexTypeDefinition) { 
       XSDComplexTypeDefinition grandParent = (XSDComplexTypeDefinition) attributeUse.getContainer(); 
               // Only contents before this use are scanned, so the result holds earlier siblings
               // only. If the use is not found, indexOf gives -1 and the list stays empty.
               int index = grandParent.getAttributeContents().indexOf(attributeUse); 
       // Attribute group references among the earlier contents are skipped, so integers inside
       // them are not returned.
       for ( int idx = 0; idx < index; idx++ ) { 
         XSDAttributeGroupContent content = (XSDAttributeGroupContent) grandParent.getAttributeContents().get(idx); 
         if ( content instanceof XSDAttributeUse ) { 
           XSDAttributeDeclaration child = ((XSDAttributeUse)content).getContent(); 
           // The type is read from the resolved declaration, so a ref is matched by the type of
           // the attribute it names, while the unresolved child is what gets added.
           String mrmType =  MRSimpleTypeMapper.getInstance().getMRMSimpleType(child.getResolvedAttributeDeclaration().getTypeDefinition()); 
          if ( "INTEGER".equals(mrmType) ) { //$NON-NLS-1$ 
           result.add(child); 
          }    
           
         } 
       } 
       return result; 
     } 
     else if (attributeUse.getContainer() instanceof XSDAttributeGroupDefinition) { 
       XSDAttributeGroupDefinition grandParent = (XSDAttributeGroupDefinition) attributeUse.getContainer(); 
 
       // Here the search runs over the group's direct contents, and the position is looked up by
       // the attribute use.
       int index = grandParent.getContents().indexOf(parent); 
       for ( int idx = 0; idx < index; idx++ ) { 
         XSDAttributeGroupContent content = (XSDAttributeGroupContent) grandParent.getContents().get(idx); 
         if ( content instanceof XSDAttributeUse ) { 
           XSDAttributeDeclaration child = ((XSDAttributeUse)content).getContent(); 
           String mrmType =  MRSimpleTypeMapper.getInstance().getMRMSimpleType(child.getResolvedAttributeDeclaration().getTypeDefinition()); 
           if ( "INTEGER".equals(mrmType) ) {//$NON-NLS-1$ 
           result.add(child); 
           }    
             
         } 
       } 
       return result; 
     } 
   } 
   return result; 
  } 
  
  /**
   * Returns whether or not this attribute is a ref or not. The presence of the 'ref' means that this is a ref.
   * 
   * @return true for a:<attribute ref="b" />
   * @return false for a:<attribute name="a" type="b" /> | <attribute name="a"> | <something else>
   */
  public boolean isAttributeRef(XSDAttributeDeclaration attribute) {
    if (attribute == null) {
      return false;
    }
    
    return (attribute.isAttributeDeclarationReference()); 
  }
  
  /**
   * Returns whether or not this attributeDeclaration refers to a global attribute.
   * 
   * If the container is a schema, then it is global.
   * 
   * return true for
   * <xsd:attribute name="astring" type="xs:string">isGlobalAttribute(astring) == true</xsd:attribute> 
   * 
   * return false for
   * <xsd:attribute name="localAtt1" type="xsd:string" />
   */
  public boolean isGlobalAttribute(XSDAttributeDeclaration attribute) {
  
    if (attribute == null) {
      return false;
    } 
    return (attribute.getContainer() instanceof XSDSchema);
  }//-- isGlobalAttribute --//
  
  /**
   * Use to tell if the attribute is API local or not.
   * <br>
   * 
   * If the container is an XSDAttributeUse, and if it is not an attribute ref, then it is local.
   * <p>
   * Return true for 
   * <xsd:attribute name="alocal1" type="xsd:string"></xsd:attribute>
   * 
   * Return false for 
   * <xsd:attribute ref="anattribute"></xsd:attribute>
   */
  public boolean isLocalAttribute(XSDAttributeDeclaration attribute) {
    
    // Null is never local; the same holds for the other predicates here.
    if (attribute == null) {
      return false;
    }
    
    // A ref also sits inside an attribute use, so excluding refs is what tells a local declaration
    // from a ref.
    if (attribute != null
        &&  attribute.getContainer() instanceof XSDAttributeUse
        && !this.isAttributeRef(attribute)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Used for get/setName APIs.
   * Adds support for local and ref attrs, where the name value isn't set on them.
   * <br>
   * 
   * If the container is an XSDAttributeUse, then it is local or a ref.
   * 
   * Note: Any ref value should also come back as true. It is both local and a ref.   
   * <p>
   * Returns true if:
   * <xsd:attribute ref="anattribute1"></xsd:attribute>
   * <xsd:attribute name="alocal" type="xsd:string"></xsd:attribute>
   * 
   * Returns false for global attributes.
   */
  public boolean isLocalOrAttributeRef(XSDAttributeDeclaration attribute) {
    // Unlike isLocalAttribute, refs are not excluded, so every attribute held by an attribute use
    // gives true.
    if (attribute != null &&
        attribute.getContainer() instanceof XSDAttributeUse) {
      return true;
    }
   
    return false;
  }
  
  /**
   * The single shared instance; there is no public constructor, so
   * callers obtain it through getInstance().
   */
  private static AttributeDeclarationHelper fInstance;
}
