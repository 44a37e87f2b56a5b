package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.emf.MapXSDHandler;
import com.ibm.etools.mft.builder.xsi.xsdwalker.XSDModelVisitor;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * The message handler is used to handle visiting message components
 * called by the visitor.  It is used to expand a node one level at a time.
 * 
 */
public class ParentMsgExpansionHandler extends MapXSDHandler {

    /**
     * Set if navigated to derived complexType.
     */
    private boolean derivedFlag = false;
    
    /**
     * This is a stack of model groups that parented an expanded node in order to keep track of choice groups.
     */
    private Stack parentGroup = null;

    /**
     * The message handler is used to handle visiting message components
     * called by the visitor.  It is used to expand a node one level at a time.
     * @param editDomain
     * @param parentStatement
     * @param mappable
     */
    public ParentMsgExpansionHandler(EditDomain editDomain, MapStructureStatement parentStatement, EObject mappable) {
	super();
	this.editDomain = editDomain ;
	this.mappable = mappable;
	this.parentStatement = parentStatement;
	
	Assert.isNotNull(editDomain);
	Assert.isNotNull(mappable);	
	Assert.isNotNull(parentStatement);	
    }

    private final EditDomain editDomain;
    private EObject mappable;
    private MapStructureStatement parentStatement;
    protected PathExpansionHelper pathExpansionHelper;
    
    /**
     * If set to true, nested choices and sequences will be expanded for model groups.
     */
    private boolean expandNestedModelGroups = false;
    
    /**
     * The analyzer is created before expanding so it can compare the statement's state before and
     * after and record undo points on cmd.
     */
    public void expandChildren(AbstractMapStatementCommand cmd)
    {
    	// create the analyzer for the target statement
    	MapStructureExpansionAnalyzer analyzer = new MapStructureExpansionAnalyzer(parentStatement);
    	
    	// expand the children
    	expandChildren();
    	
    	// get the analyzer to calculate the changes caused by the expansion and add them to the command
    	analyzer.addUndoPointsForExpansion(cmd);    	
    }
    
    /**
     * This method is used to expand the children of the current node one level deep. 
     */
    public void expandChildren()
    {  	
  	    // map root can only contain one element
  	    if (mappable instanceof IMsgMapRoot) {		
  	    		EObject tempMappable = this.editDomain.getMappable((IMsgMapRoot) mappable);
  	    		new XSDModelVisitor(this).visitConcreteComponent((XSDConcreteComponent) tempMappable) ;
				// From here on the component to expand replaces the map root, so the handlers
				// called later receive it as their mappable.
				mappable = tempMappable;   	    		
  	            // Falls back to the current parent statement when no child statement maps this
  	            // component, so expansion still has a target.
  	            this.parentStatement = findChildForMappable((XSDConcreteComponent)tempMappable);
  				// A model group definition is walked a second time only when handleBaseTypes did
  				// not already walk a derived complex type.
  				if (handleBaseTypes(mappable) == false)  {
  				    if (mappable instanceof XSDModelGroupDefinition)  {
  				        // The abort flag is cleared before walking, because an earlier walk may
  				        // have left it set and would stop this one at once.
  				        walker.setAbortFlag(false);
						walker.walkConcreteComponent((XSDConcreteComponent)mappable);
  				    }
  				}
 		} else if (mappable instanceof XSDConcreteComponent) {
			if (handleBaseTypes(mappable) == false) {
				walker.setAbortFlag(false);
				walker.walkConcreteComponent((XSDConcreteComponent) mappable);
			}
		}
    }
    
    /**
     * Returns the first structure statement among the parent's block contents whose mappable is
     * this exact instance (identity, not equality), or the parent itself if none match.
     */
    private MapStructureStatement findChildForMappable (XSDConcreteComponent concreteComponent)
    {
    	MapStructureStatement child = parentStatement;
    	
    	for (Iterator iter = parentStatement.getBlockContents().iterator(); iter.hasNext();)
    	{
    		Object content = iter.next();
        	if (!(content instanceof MapStructureStatement)) {
        		continue;
        	}
        	
        	MapStructureStatement statement = (MapStructureStatement)content;
        	
        	if (statement.getMappable() == concreteComponent) {
        		child = statement;
        		break;
        	}	    		
    	}
    	
    	return child;
    }
    
    /**
     * Walks a complex type only when its QName differs from its base type's QName, and returns
     * true exactly in that case so callers skip their own walk.
     */
    private boolean handleBaseTypes (EObject complexType)
    {
        boolean rc = false;
        
		if (complexType instanceof XSDComplexTypeDefinition)
		{		
     	    XSDTypeDefinition baseType =
				((XSDTypeDefinition) complexType).getBaseType();	

			// A type whose QName equals its base type's, such as anyType whose base is itself,
			// counts as not derived and is left to the caller.
			if (!getEditDomain().getNamespaceProvider().getQName((XSDTypeDefinition) complexType).equals(getEditDomain().getNamespaceProvider().getQName(baseType)))
			{
				rc = true;
				
			    // Recursion stops at a circular base type, which would otherwise recurse without
			    // end; the base chain is handled before the type itself.
			    if (baseType.isCircular() == false)  {
			    	handleBaseTypes (baseType);
			    }

			    // Each walk resets the abort flag, so a nested walk of a base type does not stop
			    // this one.
			    this.walker.setAbortFlag(false);
			    this.walker.walkConcreteComponent ((XSDConcreteComponent) complexType);				
			}
		}
		
		return rc;
    }

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleAttributeDeclaration(org.eclipse.xsd.XSDAttributeDeclaration)
	 */
	public void handleAttributeDeclaration(XSDAttributeDeclaration declaration) {
	    new AttributeDeclarationExpansion(this, declaration, mappable, parentStatement).expand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleAttributeWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleAttributeWildcard(XSDWildcard wildcard) {
	    new AttributeWildcardExpansion(this, wildcard, mappable, parentStatement).expand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleComplexTypeDefinition(org.eclipse.xsd.XSDComplexTypeDefinition)
	 */
	public void handleComplexTypeDefinition(XSDComplexTypeDefinition complexType) {
        // DO NOT call super
		// use the derived complex type of the element if there is one
		 if(!derivedFlag && parentStatement instanceof ElementMsgStatement)
		 {
			// An xsi:type recorded on the element statement replaces the declared complex type,
			// but only once per visit.
			XSDTypeDefinition resolvedType = ((ElementMsgStatement)parentStatement).getXsiType();
			
			if(resolvedType != null && resolvedType instanceof XSDComplexTypeDefinition)
			{
				complexType = (XSDComplexTypeDefinition)resolvedType;
				// derivedFlag stops a nested visit during this expansion from swapping in the xsi
				// type again.
				derivedFlag = true;
			}
		}

		new ComplexTypeDefinitionExpansion(this, complexType, mappable, parentStatement).expand();
		// Cleared after expanding so the next complex type visited can again use the element's xsi
		// type.
		derivedFlag = false;
	}
	
	/**
	 * This method walks the base types of a complex type definition if the base type is a derived complex type.
	 * so associated attribute declarations will be expanded as well.
	 * @param complexType
	 */
	public void handleSuperComplexTypeDefinition(XSDComplexTypeDefinition complexType)
	{
	    // Goes straight to the base handler's walk, skipping the xsi type substitution and
	    // expansion done in handleComplexTypeDefinition.
	    super.handleComplexTypeDefinition(complexType);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleElementDeclaration(org.eclipse.xsd.XSDElementDeclaration)
	 */
	public void handleElementDeclaration(XSDElementDeclaration element) {
	    new ElementDeclarationExpansion(this, element, mappable, parentStatement).expand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleElementWildcard(org.eclipse.xsd.XSDWildcard)
	 */
	public void handleElementWildcard(XSDWildcard wildcard) {
	    new ElementWildcardExpansion(this, wildcard, mappable, parentStatement).expand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleModelGroup(org.eclipse.xsd.XSDModelGroup)
	 */
	public void handleModelGroup(XSDModelGroup modelGroup) 
	{
		// keep track of any model groupWalked to handle choice groups
		if (parentGroup == null)
			parentGroup = new Stack();
		
		// The group stays on the stack only while its contents are walked, so getParentGroup
		// returns the nearest group that encloses the item being expanded.
		parentGroup.push(modelGroup);		
		this.walker.walkModelGroup (modelGroup);
		parentGroup.pop();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleModelGroupDefinition(org.eclipse.xsd.XSDModelGroupDefinition)
	 */
	public void handleModelGroupDefinition(XSDModelGroupDefinition model) {
	    // The definition is walked directly without a push, so only the model group it holds
	    // appears on the parent group stack.
	    this.walker.walkModelGroupDefinition(model);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.emf.MapXSDHandler#handleSimpleTypeDefinition(org.eclipse.xsd.XSDSimpleTypeDefinition)
	 */
	public void handleSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType)
	{
	}
	
	/**
	 * When setExpandNestedModelGroups is set, this handler will be used to expand nested model groups
	 */
	public void setExpandNestedModelGroups()
	{
		expandNestedModelGroups = true;
	}
	
	/**
	 * return true if expanded nested model groups when walking model group.
	 * @return
	 */
	public boolean isExpandNestedModelGroups()
	{
		return expandNestedModelGroups;
	}
	
	public void setExpandNestedModelGroups (boolean value)
	{
		expandNestedModelGroups = value;
	}
	
	public EditDomain getEditDomain()
	{
		return editDomain;
	}
	
	/**
	 * Returns null before any model group has been visited and also after every pushed group has
	 * been popped.
	 */
	public XSDModelGroup getParentGroup()
	{
		if (parentGroup == null)
			return null;
		
		if (parentGroup.isEmpty())
			return null;
		
		return (XSDModelGroup) parentGroup.peek();
	}
	
	/**
	 * May return null if no model group has been visited yet.
	 */
	public Stack getParentGroups()
	{
		return parentGroup;
	}

	public PathExpansionHelper getPathExpansionHelper() {
		return pathExpansionHelper;
	}

	public void setPathExpansionHelper(PathExpansionHelper pathExpansionHelper) {
		this.pathExpansionHelper = pathExpansionHelper;
	}
}
