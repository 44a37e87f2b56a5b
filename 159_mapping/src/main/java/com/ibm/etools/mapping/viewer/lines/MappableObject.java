package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.maplang.MapRoot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Node in a tree of mapped model objects. The entity together with xsiType and headElement
 * identify a tree node. Children and mapping items are exposed only as unmodifiable views.
 */
public class MappableObject {
    protected final MappableObject parent;
    protected final ArrayList children;
    protected final List immutableChildren;
    public final EObject entity;
    public final XSDTypeDefinition xsiType;
    public final XSDElementDeclaration headElement;
    
    protected final ArrayList mappingItems;
    protected final List immutableItems;

    public MappableObject(MappableObject parent, 
            EObject entity, 
            XSDTypeDefinition xsiType, 
            XSDElementDeclaration headElement) {
        this.entity = entity;
        this.xsiType = xsiType;
        this.headElement = headElement;
        
        this.mappingItems = new ArrayList();
        this.immutableItems = Collections.unmodifiableList(mappingItems);
        
        this.parent = parent;
        this.children = new ArrayList();
        this.immutableChildren = Collections.unmodifiableList(children);
        
        // Add this mappable object to the appropriate list of 
        // children contained in the parent.
        if (this.parent != null)
        {
            // The child registers itself with its parent on construction. Creating the same object
            // twice therefore adds a duplicate child.
            this.parent.children.add(this);
        }
    }

    final void addMappingItem(MappingItem mappingItem)
    {
        mappingItems.add(mappingItem);
    }
    
    /**
     * Fills the input <tt>Stack</tt> with all objects in this
     * object's path to the root (including itself).  This
     * object is pushed on the stack first and the root object last.
     * 
     * @param _stack A collection that is cleared and then populated with 
     * mappable objects.
     */
    public final void computePathToRoot(Stack _stack)
    {
        // The stack is cleared first, so the caller can reuse one stack. Example: for root R,
        // child A and grandchild B, calling on B pushes B, A, R, so pop returns R first.
        _stack.clear();
        _stack.push(this);
        MappableObject next = this.getParent();
        while (next != null)
        {
            _stack.push(next);
            next = next.getParent();
        }
    }
    
    /**
     * Determine if this entity meanders deeper into a mapping hierarchy
     * to find a mappingitem in the search territory.
     * 
     * @param searchFlag the mapping item kinds to look for; 0 matches any kind
     * @return whether this object or one of its descendants holds a matching mapping item
     */
    public final boolean containsNestedMappingItems(int searchFlag) {
        
        // searchFlag is a bit mask over kind. For example, with flag 0b10, kinds 0b11 and 0b10
        // match but 0b01 does not. A flag of 0 matches any item, but only if at least one exists.
        if (searchFlag == 0 
            && mappingItems.size() > 0)
        {
            return true;
        }
        for (int i = 0; i < mappingItems.size(); i++)
        {
            if ((((MappingItem) mappingItems.get(i)).kind 
                & searchFlag) > 0)
            {
                return true;
            }
        }
        // pay for the recursion cost only if the initial search
        // does not succeed
        for (int j = 0; j < children.size(); j++)
        {
            if (((MappableObject) children.get(j)).containsNestedMappingItems(searchFlag))
            {
                return true;
            }
        }
        return false;
    }

    public final List getChildren() {
        return this.immutableChildren;
    }

    /**
     * @return Returns the parent.
     */
    public final MappableObject getParent() {
        return this.parent;
    }

    /**
     * @return Returns an unmodifiable view of the mappingItems.
     */
    public final List getMappingItems() {
        return this.immutableItems;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        if (entity instanceof XSDNamedComponent)
        {
            if (xsiType == null){
                return ((XSDNamedComponent) entity).getQName();
            }
            else
            {
                StringBuffer expBuff = new StringBuffer();

                expBuff.append("element("); //$NON-NLS-1$
                expBuff.append(((XSDNamedComponent) entity).getQName());
                expBuff.append(',');
                expBuff.append(xsiType.getQName());
                expBuff.append(')');

                return expBuff.toString();
            }
        }
        else if (entity instanceof MapRoot) 
        {
            return ((MapRoot) entity).getRootName();
        }
        else if (entity instanceof XSDWildcard)
        {
            // All wildcards share the same display symbol.
            return "*"; //$NON-NLS-1$
        }
        return this.entity.toString();
    }
}
