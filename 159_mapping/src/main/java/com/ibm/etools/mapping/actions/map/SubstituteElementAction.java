/*
 * Lets the user change the element, head element or xsi type of a single selected element
 * statement in the command tree through SubstituteElementDialog. refreshEnablement requires a
 * mappable that is not a map root. It also requires a head element or xsi type already on the
 * statement, or an element declaration for which the edit domain's providers report substituting
 * elements or derived types. run opens the dialog with the statement's current mappable, head and
 * type. On OK it executes a SubstituteElementCommand built from the dialog's choices on the edit
 * domain's command stack.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.commands.SubstituteElementCommand;
import com.ibm.etools.mapping.dialogs.substitute.SubstituteElementDialog;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * Substitutes the mappable element of the selected element statement
 */
public class SubstituteElementAction extends AbstractElementAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.substituteElement"; //$NON-NLS-1$

	public SubstituteElementAction() {
		super();
		setEnabled(false);
		setText(bundle
				.getString("EditorAction.Map.Commands.SubstituteElement.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(getId());
	}

	protected void refreshEnablement() {
		boolean enable = false;
		SelectionProviderMediator mediator = getSelectionProvider();

		// Requires bit 4 in the focused viewer's usage, exactly one selected command tree node,
		// and an ElementMsgStatement as that node's model object.
		if (mediator != null
				&& (mediator.getViewerInFocusUsage() & 4) > 0) {
			List selections = mediator.getCommandTreeSelection() ;
			if( selections.size() == 1 )
			{
				Object key = ((AbstractMapTreeNode)selections.get(0)).getModelObject();
				if ( key instanceof ElementMsgStatement )
				{
					ElementMsgStatement stmt = (ElementMsgStatement)key;
					EObject mappable = stmt.getMappable();
	                // isMappableMapRoot comes from AbstractElementAction; statements it reports as
	                // map roots keep the action disabled.
	                if (mappable != null && !isMappableMapRoot(stmt))
	                {
	                	// An existing head element or xsi type is enough to enable the action; the
	                	// providers are consulted only when both are null.
	                	if(stmt.getHeadElement() != null)
	                	{
	                		enable = true;
	                	}
	                	else if(stmt.getXsiType() != null)
	                	{
	                		enable = true;
	                	}
	                    else if(mappable.eClass() == XSDPackage.eINSTANCE.getXSDElementDeclaration())
	                    {
	                    	XSDElementDeclaration element = (XSDElementDeclaration)mappable;
	                        if (getEditDomain().getSubstitutionProvider().hasSubstitutingElement(element)) {
	                            enable = true;
	                        }
	                        else {
		                    	XSDElementDeclaration resolved = element
		                    		.getResolvedElementDeclaration();
		                    	XSDTypeDefinition type = resolved.getTypeDefinition();
		                        if( getEditDomain().getDerivedTypeProvider().hasDerivedType(type))
		                        	enable = true;
	                        }
	                    }
	                }	              
				}
				
			}
		}
		setEnabled(enable);
	}

	/**
	 * Only the mediator, the single selection and the statement class are re-checked here; focus,
	 * map root and provider checks are left to enablement.
	 */
	public void run() {
		SelectionProviderMediator mediator = getSelectionProvider();
		if ( mediator == null )
			return;
		List selections = mediator.getCommandTreeSelection() ;
		if( selections.size() == 1 )
		{
			Object obj = ((AbstractMapTreeNode)selections.get(0)).getModelObject();
			if ( obj instanceof ElementMsgStatement )
			{
				ElementMsgStatement stmt = (ElementMsgStatement)obj;

		        Shell shell = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
				XSDElementDeclaration mappable = (XSDElementDeclaration)stmt.getMappable();
				XSDElementDeclaration head = stmt.getHeadElement();
				XSDTypeDefinition type = stmt.getXsiType();
				SubstituteElementDialog dialog = new SubstituteElementDialog(shell,getEditDomain(),mappable,head,type);
				// Builds the dialog's controls before open. The substitution getters are read only
				// after OK, so cancelling leaves the statement unchanged.
				dialog.create();
				if(dialog.open()==Window.OK)
				{
					EditDomain domain = getEditDomain();
			        XSDElementDeclaration substitutingElementMappable = dialog.getSubstitutingElementMappable();
			        XSDElementDeclaration substitutingElementHead = dialog.getSubstitutingElementHead();
			        XSDTypeDefinition substitutingXsiType = dialog.getSubstitutingElementType();
			        SubstituteElementCommand command = new SubstituteElementCommand(domain,stmt, 
			        		substitutingElementMappable, substitutingElementHead, substitutingXsiType);
			        domain.getCommandStack().execute(command);
				}
				
			}		
		}
	}

}
