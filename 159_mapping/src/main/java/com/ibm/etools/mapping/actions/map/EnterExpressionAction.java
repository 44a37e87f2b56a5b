/*
 * Decides whether the single node selected in the target tree can take a mapping expression, and
 * on run creates a reference expression for that node. getValidTargetNode is shared by
 * refreshEnablement and run, so run re-checks the same conditions that enabled the action.
 * isNodeValidForAction holds the per-model rules for XSD components and RDB columns. run executes
 * an EnterExpressionCommand only when the expression's target is not yet mapped, then selects and
 * reveals the expression and moves focus asynchronously.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.command.mapfrom.EnterExpressionCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * Adds a mapping expression for the selected target tree node
 * 
 *
 */
public class EnterExpressionAction extends AbstractSelectionAction {

    public static final String ACTION_ID = "com.ibm.etools.mft.mapping.enterExpression"; //$NON-NLS-1$

    /**
     * Starts disabled until refreshEnablement finds a qualifying selection; the definition id is
     * set to the same string as the action id.
     */
    public EnterExpressionAction() {
        super();
        setEnabled(false);
        setText(bundle.getString("EditorAction.Map.Commands.EnterExpression.label")); //$NON-NLS-1$
        setId(ACTION_ID);
        setActionDefinitionId(getId());
    }

    /**
     * Returns a node only when all of these hold: a mediator exists, the focused viewer's usage
     * has bit 2 set, exactly one node is selected in the target tree, and that node passes
     * isNodeValidForAction. Otherwise it returns null; two selected nodes give null even if both
     * are valid.
     */
    protected AbstractMappableTreeNode getValidTargetNode() {
        SelectionProviderMediator mediator = getSelectionProvider();
        if (mediator == null || (mediator.getViewerInFocusUsage() & 2) == 0)
            return null;
        
        List targetSelection = mediator.getTargetTreeSelection();
        
        if (targetSelection.size() == 1)
        {
            // The cast assumes the target tree selection holds AbstractMappableTreeNode instances.
            AbstractMappableTreeNode node = (AbstractMappableTreeNode)targetSelection.get(0);
            if (isNodeValidForAction(node))
            {
                return node;
            }
        }
        return null;
    }
    
    protected void refreshEnablement() {
        setEnabled(getValidTargetNode() != null);
    }

    /**
     * Derives the node again rather than trusting the enabled state, so a selection that changed
     * since enablement makes this a no-op.
     */
    public void run() {
        AbstractMappableTreeNode node = getValidTargetNode();
        if (node == null)
        {
            return;
        }
        // A null reference means the node yields no mappable target, and nothing further happens.
        MappableReferenceExpression expr = node.createMappableReference();
        if (expr == null)
        {
            return;
        }
        // A target that is already mapped gets no second command, but control still falls through
        // to the selection and focus steps below.
        if (!node.getHelper().getEditDomain().getMappingTable().isTargetMapped(expr))
        {
            EnterExpressionCommand command = new EnterExpressionCommand(getEditDomain(), expr);
            getCommandStack().execute(command);
        }
        
        // A node was found, so getValidTargetNode saw a non-null mediator just before this call.
        final SelectionProviderMediator mediator = getSelectionProvider();
        mediator.selectReveal(expr, 4);
        // Move the focus once the pending UI events have been processed
        MappingPlugin.getInstance().getShell().getDisplay().asyncExec(new Runnable() {

            public void run() {
                mediator.setFocus(8);
            }
        });
    }

    /**
     * XSD components are judged by the classifier ID of their EClass. RDB columns are judged by
     * the class of the mappable behind their reference. Any other model object, and any XSD
     * classifier not listed in the switch, reaches the final return false.
     */
    private boolean isNodeValidForAction(AbstractMappableTreeNode node)
    {
        if ((node.getHelper().getTreeUsage() & 2) == 0)
            return false; // Not valid for non-target
        if (node instanceof IMXSDFolderNode)
        {
            return false; // Folders are never valid for mapping
        }
        
        XSDApiHelper apiHelper = XSDApiHelper.getInstance();
        Object obj = node.getModelObject();
        if (obj instanceof XSDConcreteComponent)
        {
            XSDConcreteComponent comp = (XSDConcreteComponent)obj;
            // Classifier IDs of the XSD model
            switch (comp.eClass().getClassifierID())
            {
                // This case casts to XSDComplexTypeDefinition. A complex type that is the root of
                // a target map is rejected before its abstract flag is checked.
                case 8:
                    if (node instanceof IMappableRoot &&
                        ((IMappableRoot)node).getMapRoot() instanceof TargetRoot)
                    {
                        return false;
                        // Cannot add a mapping to a type
                    }
                    XSDComplexTypeDefinition val = 
                        (XSDComplexTypeDefinition)comp;
                    if (val.isAbstract())
                        return false; // Abstract types were not used during the generation
                    return true;

                // Attribute declarations are handled here. Prohibited ones are always rejected.
                // Those whose resolved declaration has a fixed value are rejected only when tree
                // usage is exactly 2, so a usage that combines bit 2 with other bits keeps them.
                case 1:
                    XSDAttributeDeclaration attr = 
                        (XSDAttributeDeclaration)comp;
                    if (apiHelper.isProhibited(attr))
                        return false; // Prohibited attributes are not 
                                       // used during the generation
                    
                    if (node.getHelper().getTreeUsage() == 2 &&
                        apiHelper.hasFixedValue(attr.getResolvedAttributeDeclaration()))
                        return false; // Fixed attributes are not used during the generation
                    return true;

                // Every check uses the resolved declaration, so an element reference is rejected
                // exactly when its referenced declaration would be. The nested block also rejects
                // elements whose resolved type is an abstract complex type; simple types pass.
                case 13:
                    XSDElementDeclaration elem = 
                        (XSDElementDeclaration)comp;
                    if (elem.getResolvedElementDeclaration().isAbstract())
                        return false; // Abstract elements are not used during the generation
                    
                    if (apiHelper.hasFixedValue(elem.getResolvedElementDeclaration()))
                        return false; // Fixed elements are not used during the generation
                    
                    {
                        XSDTypeDefinition type = elem.getResolvedElementDeclaration().getTypeDefinition();
                        if (type instanceof XSDComplexTypeDefinition)
                        {
                            XSDComplexTypeDefinition ct = (XSDComplexTypeDefinition)type;
                            if (ct.isAbstract())
                                return false; // Abstract types are not used during the generation
                        }
                    }
                    
                    return true;

                // Applies the same rejection for roots of a target map as case 8, with no further
                // checks; any other node of this classifier is accepted.
                case 50:
                    if (node instanceof IMappableRoot &&
                        ((IMappableRoot)node).getMapRoot() instanceof TargetRoot)
                    {
                        return false;
                    }
                    return true;
            }
            
        }
        else if (obj instanceof RDBColumn)
        {
            // A column node is accepted only when the mappable behind its reference is an insert
            // or update statement; a null mappable or any other class falls through to false.
            EObject eo = node.getMappableReference().getMappable();
            if (eo != null)
            {
                EClass clazz = eo.eClass();
                if (clazz == RdbPackage.eINSTANCE.getInsertStatement() ||
                    clazz == RdbPackage.eINSTANCE.getUpdateStatement())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Appears on a viewer's context menu only when that viewer's tree usage has bit 2 set, the
     * same bit getValidTargetNode tests on the focused viewer.
     */
    public boolean onContextMenu(IMappingViewer viewer) {
        return (viewer.getTreeUsage() & 2) > 0;
    }
}
