package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDSchema;

public class AttributeGroupDefinitionHelper extends ConcreteComponentHelper {

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Constructor for AttributeGroupDefinitionHelper.
	 */
	protected AttributeGroupDefinitionHelper() {
		super();
	}

	/**
   * A helper class that supports XSDAttributeGroupDefinitions.
   * This "Singleton" factory method is used, because this only needs to be created once.
   */
  public static AttributeGroupDefinitionHelper getInstance() {
    if ( fInstance == null ) {
      fInstance = new AttributeGroupDefinitionHelper();
    }
    return fInstance;
  }
  
  /**
   * Builds the attribute sibling list and returns the duplicate for the attribute and that attribute group.
   * 
   * @return The duplicate, otherwise null if this attribute is unique.
   */
  public XSDAttributeDeclaration getDuplicateAttributeDeclaration(XSDAttributeGroupDefinition attributeGroup, XSDAttributeDeclaration attribute) {
    // The group's flattened attribute uses are passed as the contents, so nested groups are
    // already expanded and the nested-group branch of the search finds nothing to follow. The
    // search itself runs in the complex type helper.
    return XSDHelper.getComplexTypeDefinitionHelper().internalGetDuplicateAttributeDeclaration(attribute, attributeGroup.getAttributeUses(), null);
  }
  
  /**
   * Gets all the attributes that the attribute group definition defines
   * 
   * @param attributeGroup
   * @return a list of attributes in this single collection, including those of nested attribute groups.
   */
  public List getAllAttributeDeclarations(XSDAttributeGroupDefinition attributeGroup) {
    // Nulls let the internal method create the visited set and the result list on its first call.
    List result = internalGetAttributeDeclarations(attributeGroup, null, null);
    return result;
  }
  
  /**
   * Internal method.
   * <br>
   *
   * @param attributeGroup The attribute group.
   * @param visited Used to track which definitions you've been to already.
   * @param siblings The running list of sibling attributes.
   * @return The list of flattened attributes.
   */
  private List internalGetAttributeDeclarations(XSDAttributeGroupDefinition attributeGroup, HashSet visited, List siblings) {
    
    if (visited == null) {
      visited = new HashSet();
    }
    
    if (siblings == null) {
      siblings = new ArrayList();
    }
   
    XSDAttributeGroupDefinition resolvedAttGrp = attributeGroup.getResolvedAttributeGroupDefinition();
    // Each resolved group is expanded at most once, which stops endless recursion on circular
    // group references and keeps a group used twice from adding its attributes twice.
    if (visited.add(resolvedAttGrp)) {
      for (Iterator iter = resolvedAttGrp.getContents().iterator(); iter.hasNext(); ) {
        XSDAttributeGroupContent content = (XSDAttributeGroupContent)iter.next();
        if (content instanceof XSDAttributeUse) {
          // The declaration is added as held by the use, so refs are not resolved and can appear
          // next to locals in the list.
          siblings.add (((XSDAttributeUse)content).getContent());
        }
        else if (content instanceof XSDAttributeGroupDefinition) {
          // The nested group is passed unresolved; it is resolved and checked against the visited
          // set at the top of the recursive call, and its attributes are added to the same running
          // list in document order.
          internalGetAttributeDeclarations((XSDAttributeGroupDefinition) content, visited, siblings);
        }
      }
      return siblings;
    }
    else {
      // An already visited group adds nothing, and the running list is returned unchanged.
      return siblings;
    }
  }

  /**
   * Checks whether the attribute group is a reference.
   * 
   * The content is still contained within this model, just because it is a ref doesn't mean
   * that it has been removed from the model.
   * 
   * Returns true for:
   *   <xsd:attributeGroup ref="annotatedAttributeGroupInSchema"></xsd:attributeGroup>
   * 
   * Returns false for:
   *   <xsd:attributeGroup name="anattrgroup"></xsd:attributeGroup>
   * 
   * @return true in the case when the attribute group is a reference
   * @return false in the case when the attribute group definition is not a reference, or is null.
   */
  public boolean isAttributeGroupRef(XSDAttributeGroupDefinition attributeGroup) {
    
    if (attributeGroup != null
        && attributeGroup.isAttributeGroupDefinitionReference()) {
      return true;
    }
    
    return false;
  }
  
  /** 
   * This checks for an attributeGroup whether it is global.
   * 
   * If the container is a schema, then returns true.
   * 
   * Return true for
   * <xsd:attributeGroup name="annotatedTypeAttributeGroupInSchema"></xsd:attributeGroup>
   * 
   * Return false for
   * <xsd:complexType ...
   *   <xsd:attributeGroup ref="annotatedAttributeGroupInSchema"></xsd:attributeGroup>
   */
  public boolean isGlobalAttributeGroup(XSDAttributeGroupDefinition attributeGroup) {
  
    if (attributeGroup == null) {
      return false;
    } 
    // A ref to a group sits inside a complex type or another group, never directly in the schema,
    // so a ref is never global.
    return (attributeGroup.getContainer() instanceof XSDSchema);
  }
  
  /**
   * The single shared instance; there is no public constructor, so
   * callers obtain it through getInstance().
   */
  private static AttributeGroupDefinitionHelper fInstance;
}
