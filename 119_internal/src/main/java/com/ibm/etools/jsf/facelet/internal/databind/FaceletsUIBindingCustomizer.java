package com.ibm.etools.jsf.facelet.internal.databind;

import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FaceletsUIBindingCustomizer extends BindingCustomizerBase {

	/**
	 * Builds the commands for the node containing the target (i.e. ui:repeat)
	 * in response to a data drop.
	 * @param containingNode The node containing the target
	 * @param targetNode The target node
	 * @param context The binding context
	 * @return The command, or null
	 */
	public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context) {

		String tagName = containingNode.getLocalName();
		if (tagName.equals("repeat")) { //$NON-NLS-1$
			// A target inside a facet is left to the default binding behavior
			Node currentNode = targetNode;
			// Walks up from the target to the ui:repeat; any facet on that path stops the
			// repeat-specific handling and null is returned.
			while(currentNode != containingNode) {
				if ("facet".equalsIgnoreCase(currentNode.getLocalName())) //$NON-NLS-1$
					return null;
				currentNode = currentNode.getParentNode();
			}
						
			Element repeatNode = (Element) containingNode;
			String repeatValue = repeatNode.getAttribute("value"); //$NON-NLS-1$
			String repeatVar = repeatNode.getAttribute("var"); //$NON-NLS-1$
			// From the root of the model, remove any bean name that references the var tag
			
			BindingHelper.resetModelForVarTag(containingNode, context);
			
			// The bean name without its last index reference
			String beanName = BindingHelper.removeLastIndexReference(context.getBeanName());
			
						
			if (!context.isSimpleBinding() && "value".equals(context.getTargetAttribute())) { //$NON-NLS-1$
				// The ui:repeat may still need its value and var attributes; the command
				// for the target node is then appended after them
				JsfCompoundCommand compoundCommand = null;
	
				// Detect if we have just added the "var" and "value" command
				// to the container (e.g. because the container was empty), 
				// so we can skip looking at the string var value
				boolean newValue = false;
				
				// An empty value attribute can only be filled when the dropped bean is a list
				// node; otherwise there is nothing to repeat over and null is returned.
				if (repeatValue == null || "".equals(repeatValue)) { //$NON-NLS-1$
					
					// Bean name could be a list node	
					if (context.isListNode(context.getBeanNode()))  {
											
						repeatVar = BindingHelper.computeVarAttribute(repeatNode, beanName);
						
						repeatValue = beanName;
					
						compoundCommand = new JsfCompoundCommand(""); //$NON-NLS-1$
						compoundCommand.append(new SetValueAndVarCommand(repeatNode, repeatValue, repeatVar));
						
						// Lets the equivalent value be taken from the value just set rather than
						// recomputed from the node, which still holds the old empty attribute.
						newValue = true;						
					} else {
						return null;
					}
				}
				
				// Set value and var if var is empty
				if (repeatVar == null || "".equals(repeatVar)) { //$NON-NLS-1$
					repeatVar = BindingHelper.computeVarAttribute(repeatNode, beanName);
					
					repeatValue = beanName;
					
					// This replaces any compound command built above, so the value and var are set
					// by one command, not appended twice.
					compoundCommand = new JsfCompoundCommand(""); //$NON-NLS-1$
					compoundCommand.append(new SetValueAndVarCommand(repeatNode, repeatValue, repeatVar));
				}				

				String equivalentValue = null;
				// If we just set the "value" attribute no need to calculate it
				if (newValue)
					equivalentValue = repeatValue;
				else
					equivalentValue = BindingHelper.calculateEquivalentValue(repeatNode);
				
				// Both names are compared with every index reference stripped, so an indexed bean
				// name still matches the repeat's value; on a match the target is bound through
				// the var instead of the full bean path.
				if (BindingHelper.removeAllIndexReferences(beanName).equals(BindingHelper.removeAllIndexReferences(equivalentValue))) {
					context.setBeanName(repeatVar);
				}
				// Null here means no attribute changed on the ui:repeat, so no command for the
				// target is built either.
				if (compoundCommand != null) {
					HTMLCommand commandForTarget = RepeatingValueBindingHelper.createCommandForVarTagChild(targetNode, context);
					compoundCommand.append(commandForTarget);
					return compoundCommand;
				}
				return null;				
			} else {
				// If the calculated equivalent reference is the same as the
				// bean name, replace the bean name with var.
				String equivalentValue = BindingHelper.calculateEquivalentValue(repeatNode);
				// The equivalent value is unwrapped from its value binding expression before
				// comparing; the bean name is only replaced when the repeat really has a var.
				if (BindingHelper.removeAllIndexReferences(beanName).equals(BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(equivalentValue)))) {
					// Make sure there really is a var attribute
					if (repeatVar != null && !"".equals(repeatVar)) { //$NON-NLS-1$
						context.setBeanName(repeatVar);
					}
				}
			}
			return null;
		}
		return null;
	}


	/**
	 * Builds the commands to model the target (i.e. ui:repeat)
	 * @param targetNode The target node
	 * @param context The binding context
	 * @return The command, or null
	 */
	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {

		String tagName = targetNode.getLocalName();
		if (tagName.equals("repeat")) { //$NON-NLS-1$
			// Any attribute other than value gets a multi-valued SetValueCommand; only the value
			// attribute also computes a var.
			if (!"value".equals(context.getTargetAttribute())) { //$NON-NLS-1$
				SetValueCommand command = new SetValueCommand();
				command.setBindingContext(context);
				command.setMultiValuedReference(true);
				command.setTargetNode(targetNode);
				return command;
			} else {
				// A single dropped list property is referenced by its full name,
				// otherwise the bean name is used
				String ref = null;
				int numProperties = context.getPropertyNames().length;
				// With exactly one property that is itself a list, that property's full name
				// becomes the repeat's value; in every other case the bean name is used.
				if (numProperties == 1 && ((ICodeGenNode) context.getModel().getCodeGenNodes().get(0)).isListNode()) {
					ref = context.getFullPropertyNames()[0];
				} else {
					ref = context.getBeanName();
				}
				// Only the last index is removed, so the reference names the whole collection
				// being iterated.
				ref = BindingHelper.removeLastIndexReference(ref);
				
				String value = BindingHelper.makeVbl(ref);
				String var = BindingHelper.computeVarAttribute(targetNode, ref);
				SetValueAndVarCommand command = new SetValueAndVarCommand(targetNode, value, var);
				return command;
			}
		}
		return null;
	}
}
