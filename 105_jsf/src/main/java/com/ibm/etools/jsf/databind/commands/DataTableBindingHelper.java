package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DataTableBindingHelper {

	public DataTableBindingHelper() {
		super();
	}
	
	
	/**
	 * Produce a command which creates an appropriate binding command for the current
	 * selection. This newly returned command is a "preprocessor" for instances where the 
	 * cursor is in a dataTable container but is not a direct child, as well as instances 
	 * where it is directly in a column component. 
	 * @param node current selection
	 * @param buildNode node the child binding command is built for
	 * @param bindingContext
	 * @return command
	 */
	public static HTMLCommand determineCommandForDatagridChildContainer(Node node, Node buildNode, BindingContext bindingContext){
		// Returns a command to bind a node inside or at a dataTable, or null when nothing applies;
		// may change the bean name in bindingContext as a side effect.
		String name = node.getLocalName();
		//Command to be returned;
		JsfCompoundCommand cmd = null;
		//in case the initial bean reference has index references, strip them off
		String lastIndexLessBeanName = BindingUtil.removeLastIndexReference(bindingContext.getBeanName());
		
		//find the datagrid container node
		Node datagridContainer = node;
		String var = null;
		// Walks up from the node to the nearest enclosing dataTable; no dataTable ancestor means
		// null.
		while (datagridContainer != null) {
			if ("dataTable".equals(datagridContainer.getLocalName())){ //$NON-NLS-1$
				var = ((Element)datagridContainer).getAttribute("var"); //$NON-NLS-1$
				break;
			}
			datagridContainer = datagridContainer.getParentNode();
		}
		if (datagridContainer == null) return null;
		String datagridValueReference = ((Element)datagridContainer).getAttribute("value"); //$NON-NLS-1$
		
		// Only non-simple bindings of the "value" attribute build commands; other cases just
		// redirect the bean name.
		if ((!bindingContext.isSimpleBinding()) && ("value".equals(bindingContext.getTargetAttribute()))){ //$NON-NLS-1$
			// With no value reference the table is bound to the bean first, provided the bean is a
			// list.
			if (datagridValueReference == null){//check in case we can add the value attribute directly
				if (!bindingContext.isListNode(bindingContext.getBeanNode())){
					return null;
				}
				var = BindingUtil.computeVarAttribute(datagridContainer, lastIndexLessBeanName);
				cmd = new JsfCompoundCommand(ResourceHandler.getString("DataTableBindingHelper.Datatable_binding_1")); //$NON-NLS-1$
				cmd.append(new SetValueRefAndVarCommand(datagridContainer, lastIndexLessBeanName, var));
				datagridValueReference = lastIndexLessBeanName;
			}
			// Repeats the binding when var is missing; this can also replace the compound command
			// built just above.
			if (var == null) {
				var = BindingUtil.computeVarAttribute(datagridContainer, lastIndexLessBeanName);
				cmd = new JsfCompoundCommand(ResourceHandler.getString("DataTableBindingHelper.Datatable_binding_1")); //$NON-NLS-1$
				cmd.append(new SetValueRefAndVarCommand(datagridContainer, lastIndexLessBeanName, var));
				datagridValueReference = lastIndexLessBeanName;
			}
			String[] propertyNames = bindingContext.getPropertyNames();
			if (propertyNames.length == 1){
				//a single property: the child needs one direct value binding
				String absDatagridValueRefWithoutVbls = BindingUtil.removeAllIndexReferences(lastIndexLessBeanName);
				String currentDatagridValueRefWithoutVbls = BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(datagridValueReference));
				// Index references are stripped on both sides so "a.b[0]" matches "a.b"; on a
				// match the child binds through the row variable.
				if (absDatagridValueRefWithoutVbls.equals(currentDatagridValueRefWithoutVbls)){
					//set to the var reference
					bindingContext.setBeanName(var);
				}
				HTMLCommand command = createCommandForDatagridChild(buildNode, bindingContext);
				if (cmd != null){
					//a new datagrid value reference was computed, return compound command
					cmd.append(command);
					return cmd;
				}else{
					//datagrid value reference is set, only have to process the child
					return command;
				}
			}
			else{
				// With several properties, a column target is rebuilt as a whole table binding
				// instead of a single child.
				if ("column".equals(name)){ //$NON-NLS-1$
					//Treat as a datagrid
					DataTableCommand dataBindCmd = new DataTableCommand();
					dataBindCmd.setTargetNode(node);
					dataBindCmd.setBindingContext(bindingContext);
					return dataBindCmd;
				}
				//There are nested properties in the parent container, ask the child to build the command
				bindingContext.setBeanName(var);
				HTMLCommand command = createCommandForDatagridChild(buildNode, bindingContext);
				if (cmd != null){
					//a new datagrid value reference was computed, return compound command
					cmd.append(command);
					return cmd;
				}else{
					//datagrid value reference is set, only have to process the child
					return command;
				}				
			}				
		}
		else{
			//No command is built here; only switch the bean name to the var reference
			//when the datagrid value reference matches the bean.
			String settableDatagridValueRefWithoutVbls = BindingUtil.removeAllIndexReferences(lastIndexLessBeanName);
			String currentDatagridValueRefWithoutVbls = BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(datagridValueReference));
			// Without a var there is nothing to redirect to, so the bean name is left alone.
			if ((settableDatagridValueRefWithoutVbls.equals(currentDatagridValueRefWithoutVbls)) && (var != null)){
				//set to the var reference
				bindingContext.setBeanName(var);
			}	
			return null;
		}	
	}
	
	/**
	 * Utility to find the var name value of the geometric parent dataTable.
	 * @param childNode Node to start search from
	 * @return var String or null if container node not found
	 */
	public static String getContainingDatagridVar(Node childNode){
		//find the datagrid container node
		Node datagridContainer = childNode;
		String var = null;
		// Returns the var of the nearest dataTable ancestor, or null if there is none.
		while ((datagridContainer != null) ) { 
			if ("dataTable".equals(datagridContainer.getLocalName())){ //$NON-NLS-1$
				var = ((Element)datagridContainer).getAttribute("var"); //$NON-NLS-1$
				return var; //no further processing to do at this point, return
			}
			datagridContainer = datagridContainer.getParentNode();
		}
		return var;
	}
	
	/**
	 * Determine the command that can be worked on in this node
	 * @param childNode the selected node inside of a dataGrid
	 * @param bindingContext current bindingContext
	 * @return command or null
	 */
	public static HTMLCommand createCommandForDatagridChild(Node childNode, BindingContext bindingContext){
		// A customizer registered for the node's taglib gets first choice; SetValueCommand is the
		// fallback when it declines or none exists.
		IBindingCustomizer customizer = getCustomizer(childNode);
		HTMLCommand cmd = null;
		if (customizer != null){
			cmd = customizer.getCommandForTargetNode(childNode, bindingContext);
		}
		if (cmd == null){
			SetValueCommand svc = new SetValueCommand();
			svc.setBindingContext(bindingContext);
			svc.setTargetNode(childNode);
			cmd = svc;
		}
		return cmd;
	}
	
	/**
	 * Test/Return a BindingCustomizer for the current namespace, if present
	 * @param node
	 * @return customizer or null
	 */
	private static IBindingCustomizer getCustomizer(Node node) {
		//determine registered taglib customizer
			TaglibPrefixUtil prefixUtil = TaglibPrefixUtil.getMapperUtil(node.getOwnerDocument());
			// The namespace URI is found from the node's prefix, so unprefixed nodes depend on the
			// mapper's handling of a null prefix.
			String uri = prefixUtil.getUriForPrefix(node.getPrefix());
			ExtensionRegistry registry = ExtensionRegistry.getRegistry();
			IBindingCustomizer customizer = registry.getBindingCustomizer(uri);
			return customizer;
	}	
}
