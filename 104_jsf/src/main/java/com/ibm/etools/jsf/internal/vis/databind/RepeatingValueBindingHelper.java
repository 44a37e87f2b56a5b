package com.ibm.etools.jsf.internal.vis.databind;

import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RepeatingValueBindingHelper determines whether a given node is contained by
 * a dataTable or dataTableEx.
 * Provides methods for making decisions for such containers.
 */
public class RepeatingValueBindingHelper {
	
	/**
	 * Determine the command used to bind data to a child of a dataTable
	 * 
	 * @param containingNode The node containing the target node for the current drop operation
	 * @param targetNode The current target node for this drop operation
	 * @param context The binding context for this drop operation
	 * @return the Command needed to fullfill the drop operation or null if this is not a repeating value container. 
	 * 
	 * ContainingNode is used to find the first parent that's a dataTable or dataTableEx.
	 * If no such parent is found, null is returned.
	 * 
	 */
	public static HTMLCommand determineCommandForDataTableChildContainer( Node containingNode, Node targetNode, BindingContext context ){
				
		// first look for a dataTable tag
		Node gridNode = containingNode;
		// Walks up from the containing node to the nearest dataTable or dataTableEx, the node
		// itself included.
		while (gridNode != null && 
				!"dataTable".equals(gridNode.getLocalName())
				&& !"dataTableEx".equals(gridNode.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$
			gridNode = gridNode.getParentNode();
		}
		if (gridNode == null) {
			// not even a dataTable
			return null;
		}

		return singleGridCase(gridNode, containingNode, targetNode, context);

	}

	private static HTMLCommand singleGridCase(Node gridNode, Node containingNode, Node targetNode, BindingContext context) {
		// Figure out if this should be bound to the "value"
		// of this dataTable - or if it should get a columnTag and
		// be bound to an element in ${var}
		Element dataTableNode = (Element) gridNode;
		String dataTableValue = dataTableNode.getAttribute("value"); //$NON-NLS-1$
		String dataTableVar = dataTableNode.getAttribute("var"); //$NON-NLS-1$
		BindingHelper.resetModelForVarTag( containingNode, context);
		String beanName = BindingHelper.removeLastIndexReference(context.getBeanName());

		String tagName = containingNode.getLocalName();
		BindingCompoundCommand compoundCommand = null;
		// Simple bindings and bindings to any attribute other than value produce no command; when
		// the bean matches the table's equivalent value, the bean name is only redirected to the
		// table's var.
		if (context.isSimpleBinding() || !"value".equals(context.getTargetAttribute())) { //$NON-NLS-1$
			// This is a secondary binding ?

			String equivalentValue = BindingHelper.calculateEquivalentValue(dataTableNode);
			if( BindingHelper.removeAllIndexReferences(beanName).equals(
					BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(equivalentValue)))){
				if( dataTableVar != null ){
					context.setBeanName(dataTableVar);
				}
			}
			
			return null;
		}

		// See if this command is for the value or the "var" attributes of a
		// dataTable
		boolean newValue = false;
		// A table with an empty value takes its value and var from the dropped bean, but only when
		// that bean is a list; a non-list drop binds the target on its own.
		if (dataTableValue == null || "".equals(dataTableValue)) { //$NON-NLS-1$
			// This is a dataTable except that there isn't the normal
			// "value"
			// attribute specified

			if( !context.isListNode(context.getBeanNode())){
				// We haven't dropped a list id - so this must be a case of tag drop
				return createCommandForVarTagChild(targetNode, context);
			}
			
			dataTableVar = BindingHelper.computeVarAttribute(gridNode, beanName);
			dataTableValue = beanName;

			compoundCommand = new BindingCompoundCommand(Messages.DataTableBindingHelper_DataTableBinding);
			compoundCommand.append(new SetValueAndVarCommand(dataTableNode, dataTableValue, dataTableVar));
			newValue = true;
		}

		// Runs again when var is missing even if the block above already set value and var, and
		// then replaces that compound command.
		if( dataTableVar == null || "".equals(dataTableValue) ){
			dataTableVar = BindingHelper.computeVarAttribute(gridNode, beanName);
			dataTableValue = beanName;
			compoundCommand = new BindingCompoundCommand(Messages.DataTableBindingHelper_DataTableBinding);
			compoundCommand.append(new SetValueAndVarCommand(dataTableNode, dataTableValue, dataTableVar));
			
		}
		
		// When the bean equals the table's equivalent value, one property binds relative to var,
		// so a column-level drop uses ${var} and not the table's value.
		if (context.getPropertyNames().length == 1 ) {
			// Only one property is getting bound
			// So assume this is a "column" or var drop
			String equivalentValue = null;
			if( newValue ){
				equivalentValue = dataTableValue;
			} else {
				equivalentValue = BindingHelper.calculateEquivalentValue(dataTableNode);
			}
			if (BindingHelper.removeAllIndexReferences(beanName).equals(
					BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(equivalentValue)))) {
				// We haven't bound to the parent of the dataTable - so this must be a column
				// drop
				context.setBeanName(dataTableVar);
			}
			// Append the value command for the target to the dataTable binding
			if( compoundCommand != null){
				HTMLCommand commandForTarget = createCommandForVarTagChild(targetNode, context);
				compoundCommand.append(commandForTarget);
				return compoundCommand;		
			}			
		} else {
			// Multiple property nodes where selected
			if ("column".equals(tagName) || "columnEx".equals(tagName)) { //$NON-NLS-1$
				// We were dropped on a column
				// Let a DataTableCommand add columns for the selected properties
				DataTableCommand command = new DataTableCommand();
				command.setTargetNode(containingNode);
				command.setBindingContext(context);
				return command;
			}

			// Change the beanName so that the binding is relative to the
			// dataTable

			context.setBeanName(dataTableVar);
			
			// Append the value command for the target to the dataTable binding
			if( compoundCommand != null){
				HTMLCommand commandForTarget = createCommandForVarTagChild(targetNode, context);
				compoundCommand.append(commandForTarget);
				return compoundCommand;		
			}			

		}

		// Null also comes back when the table was already bound, since no compound command was
		// built in that case.
		return null;

	}

	
	/**
	 * This routine determines which command to use when setting a targets value in the context of a repeating value tag
	 * An example is a target that is a "outputText" child of a "column" of a "dataTable"
	 * 
	 * It can also be applied to any child of a component that accepts tags with a "var" parameter.
	 * 
	 * @param targetNode 	The target node that is getting data bound to it
	 * @param context		The binding context used for this data binding operation
	 * @return				The ICommand that will bind data to the target in a repeating value context
	 */
	public static HTMLCommand createCommandForVarTagChild( 
			Node targetNode,
			BindingContext context) {
		
		HTMLCommand cmd = null;
		
		// Get taglib for this target
		IBindingCustomizer customizer = getCustomizer(targetNode);
		// A taglib-specific customizer gets the first chance; SetValueCommand is the fallback when
		// there is no customizer or it returns null.
		if( customizer != null ){
			cmd = customizer.getCommandForTargetNode(targetNode, context);
		}
		
		// Get default if customizer is not found or doesn't find an explicit command
		if( cmd == null ){
			SetValueCommand setValueCmd = new SetValueCommand();
			setValueCmd.setBindingContext(context);
			setValueCmd.setTargetNode(targetNode);
			cmd = setValueCmd;
		}

		return cmd;
	}

	/*
	 * Compares two values. Always true if targetValue is null or ""
	 */
	public static boolean sameBean(String droppedValue, String targetValue) {


		// An empty or null target value matches any dropped value.
		if ("".equals(targetValue) || targetValue == null) { //$NON-NLS-1$
			return true;
		}

		droppedValue = stripPrefix(droppedValue);
		targetValue = stripPrefix(targetValue);

		return targetValue.equals(droppedValue);
	}

	private static String stripPrefix(String value) {
		//see if this has a page code prefix
		String pageCodePrefix = new String("pc_"); //$NON-NLS-1$
		// A value that starts with "pc_" and is longer than it loses everything up to and
		// including its first dot; for example "pc_Page.bean.x" becomes "bean.x". A "pc_" value
		// with no dot is returned unchanged, because indexOf gives -1 and the substring then
		// starts at 0.
		if( value.length() > pageCodePrefix.length() &&
				pageCodePrefix.equals(value.substring(0, pageCodePrefix.length()))){
			int prefixIndex = value.indexOf(".");			 //$NON-NLS-1$
			value = value.substring(prefixIndex+1, value.length());
		}
		
		return value;
	}

	private static IBindingCustomizer getCustomizer( Node targetNode ) {
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(targetNode.getOwnerDocument());
		String taglibUri = mapper.getUriForPrefix(targetNode.getPrefix());
		return ExtensionRegistry.getRegistry().getBindingCustomizer(taglibUri);
	}
}
