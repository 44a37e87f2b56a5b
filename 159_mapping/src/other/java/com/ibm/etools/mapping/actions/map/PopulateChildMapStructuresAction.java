/*
 * Builds one compound command that populates child map structure statements for every map node
 * selected in the command tree. It returns an unexecutable command when no viewer with usage bit 4
 * is focused, or when any selected map node fails to qualify. Nodes with IDs 1008 to 1010 qualify
 * when their model object is a MapStructureStatement. ID 1015 qualifies when its element
 * statement's mappable is an element declaration that XSDChildVisitor finds to have attribute or
 * element content. The visitor drives an AcyclicXSDWalker and stops descending once any child is
 * found.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.commands.PopulateChildMapStructuresCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mft.builder.xsi.xsdwalker.AcyclicXSDWalker;
import com.ibm.etools.mft.builder.xsi.xsdwalker.IXSDModelHandler;

import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Action to populate the child map structure statements of the selected
 * map statements.
 *
 */

public class PopulateChildMapStructuresAction extends AbstractSelectionCommandAction {

  
    public static final String ACTION_ID = "com.ibm.etools.mft.mapping.populate.children"; //$NON-NLS-1$

    public PopulateChildMapStructuresAction() {
        super();
        setEnabled(false);
        setText(bundle.getString("EditorAction.Map.Commands.Populate.Children.label")); //$NON-NLS-1$
        setId(ACTION_ID);
        setActionDefinitionId(getId());
    }
    
    /*
     *  (non-Javadoc)
     *  put a filter here, if it cannot be handled, the command will not be created or executed
     *  @see AbstractSelectionCommandAction#createCommand()
     */
    protected Command createCommand() {
        // Returned unchanged when the mediator is missing or the focused viewer lacks usage bit 4.
        Command cmd = UnexecutableCommand.INSTANCE;
        SelectionProviderMediator mediator = getSelectionProvider();
        if( mediator!=null && (mediator.getViewerInFocusUsage() & 4)>0)
        {
            Iterator it = mediator.getCommandTreeSelection().iterator();
            CompoundCommand compoundCmd;
            // cmd and compoundCmd are the same object, so the appends below change what is
            // returned; an empty selection returns an empty compound command.
            cmd = compoundCmd = new CompoundCommand();
            while( it.hasNext())
            {
                Object node = it.next();
                // Anything that is not a map node is skipped, whereas a map node that fails to
                // qualify makes the whole result unexecutable.
                if( !(node instanceof AbstractMapTreeNode))
                    continue; // Skip anything that is not a map tree node
                AbstractMapTreeNode mapChild = (AbstractMapTreeNode)node;
                MapStructureStatement mss = null;
                switch( mapChild.getNodeID())
                {
                    // These three IDs qualify only when the model object is a
                    // MapStructureStatement; otherwise mss stays null.
                    case 1008: 
                    case 1009:
                    case 1010:
                        Object key = mapChild.getModelObject();
                        if( key instanceof MapStructureStatement)
                            mss = (MapStructureStatement)key;
                        break;
                    case 1015: // Mapping element to structure
                         // The cast assumes nodes with this ID carry an ElementMsgStatement, and
                         // the statement itself then serves as the map structure statement.
                         ElementMsgStatement ems = (ElementMsgStatement)mapChild.getModelObject();              
                         EObject mappable = ems.getMappable();
                         if( mappable!=null && mappable.eClass()
                                 == XSDPackage.eINSTANCE.getXSDElementDeclaration() )
                         {
                             // A fresh visitor is made for each node because childFound is never
                             // reset; a shared one would report true for every node after the
                             // first hit.
                             XSDChildVisitor childVisitor = new XSDChildVisitor();
                             if( childVisitor.hasChild(
                                     (XSDElementDeclaration)mappable) )
                               mss = ems;
                         }
                         break;
                    default: 
                        break;
                }
                // One map node that does not qualify discards commands already appended. Two
                // qualifying nodes plus one with an unlisted ID return
                // UnexecutableCommand.INSTANCE.
                if ( mss == null)
                    return UnexecutableCommand.INSTANCE;
                compoundCmd.append( new PopulateChildMapStructuresCommand(getEditDomain(),mss));
            }
        }
        return cmd;
    }

    /**
     * Appears on a viewer's context menu only when that viewer's tree usage has bit 4 set, the bit
     * createCommand tests on the focused viewer.
     */
    public boolean onContextMenu(IMappingViewer viewer) {
        return (viewer.getTreeUsage()&4) > 0;
    }
    
    /*
     *  Walks an XSD component and records whether it has any attribute or
     *  element children.
     */
    class XSDChildVisitor implements IXSDModelHandler
    {
        /**
         * Set by any attribute declaration, attribute wildcard, element declaration or element
         * wildcard the walker reports; once true, the container handlers stop calling back into
         * the walker.
         */
        private boolean childFound = false;
        /**
         * The walker calls the handle methods below, and those call the walker again for groups,
         * uses, particles and complex types, giving a depth-first search that stops expanding
         * after a hit.
         */
        private final AcyclicXSDWalker walker = new AcyclicXSDWalker(this);
        
        /**
         * Each overload starts the walk from a different kind of component and returns the shared
         * flag; createCommand uses only the element declaration form.
         */
        boolean hasChild( XSDComplexTypeDefinition ctd )
        {
            walker.walkComplexTypeDefinition(ctd);
            return childFound;
        }
        boolean hasChild( XSDElementDeclaration ed )
        {
            walker.walkElementDeclaration(ed);
            return childFound;
        }
        boolean hasChild( XSDModelGroup mg )
        {
            walker.walkModelGroup(mg);
            return childFound;
        }
        boolean hasChild ( XSDModelGroupDefinition mgd)
        {
            walker.walkModelGroupDefinition(mgd);
            return childFound;
        }
        public void handleAttributeDeclaration (XSDAttributeDeclaration attr) {
        childFound = true;
        }
        public void handleAttributeGroupDefinition (XSDAttributeGroupDefinition group) {
            if(!childFound)
                walker.walkAttributeGroupDefinition(group);
        }
        public void handleAttributeUse (XSDAttributeUse au) {
            if(!childFound)
                walker.walkAttributeUse(au);
        }
        public void handleAttributeWildcard (XSDWildcard wc) {
            childFound = true;
        }
        public void handleComplexTypeDefinition (XSDComplexTypeDefinition ctDefn) {
            if(!childFound)
                walker.walkComplexTypeDefinition(ctDefn);
        }
        public void handleElementDeclaration (XSDElementDeclaration ed) {
        childFound = true;
        }
        public void handleElementWildcard (XSDWildcard wc) {
            childFound = true;
        }
        /**
         * Identity constraints and simple type definitions count as no child and are not walked
         * further.
         */
        public void handleIdentityConstraintDefinition (XSDIdentityConstraintDefinition icd) {
        }
        public void handleModelGroup (XSDModelGroup group) {
            if(!childFound)
                walker.walkModelGroup(group);
        }
        public void handleModelGroupDefinition (XSDModelGroupDefinition group) {
            if(!childFound)
                walker.walkModelGroupDefinition(group);
        }
        public void handleParticle (XSDParticle particle) {
            if(!childFound)
                walker.walkParticle(particle);
        }
        public void handleSimpleTypeDefinition (XSDSimpleTypeDefinition stDefn) {
        }
    }

}
