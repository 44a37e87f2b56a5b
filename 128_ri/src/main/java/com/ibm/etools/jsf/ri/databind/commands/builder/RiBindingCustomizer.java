/*
 * Chooses the HTMLCommand that binds page data to a JSF tag, either through the tag that contains
 * the target or through the target tag itself. For a containing column the choice goes to
 * RepeatingValueBindingHelper. For a containing dataTable a DataTableCommand is built only for a
 * complex binding to a target that is not itself a table or iterator and not inside a facet. On
 * the target side, select tags, outputFormat and dataTable are routed by whether the binding is
 * simple, by the bean type and by whether the bean or its first property is an array, list or map.
 * Every path that matches nothing returns null.
 */
package com.ibm.etools.jsf.ri.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.DataTableCommand;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.ri.databind.commands.AddSelectItemsCommand;
import com.ibm.etools.jsf.ri.databind.commands.OutputMessageCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.constants.BasicTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.w3c.dom.Node;

public class RiBindingCustomizer extends BindingCustomizerBase {
	
	public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context) {		
		String tagName = containingNode.getLocalName();
		if (tagName.equals("column")) {
			return RepeatingValueBindingHelper.determineCommandForDataTableChildContainer(containingNode, targetNode, context);
		} else if (tagName.equals("dataTable")) {
			// Don't try DataTableCommand for a target within a dataTable's facet
			// (header/footer), where nested dataTables are placed.
			Node node = targetNode;
			// The walk assumes targetNode lies inside containingNode and stops once it reaches the
			// container.
			while (node != containingNode) {
				if ("facet".equalsIgnoreCase(node.getLocalName())) {
					return null;
				}
				node = node.getParentNode();
			}
			
			// A simple binding gets no command at the container level.
			if (context.isSimpleBinding())	{
				return null;
			}
			else {
				// Targets that are themselves tables or iterators get no command from the
				// enclosing dataTable.
				if (!"dataTable".equals(targetNode.getLocalName()) &&
					!"dataTableEx".equals(targetNode.getLocalName()) &&
					!"dataIterator".equals(targetNode.getLocalName())
					) {
					boolean columnTarget = false;
					
					if ("column".equals(targetNode.getLocalName()) ||
					    "columnEx".equals(targetNode.getLocalName())) {
						columnTarget = true;
					}

					// With exactly one property only a column target gets a DataTableCommand. For
					// example, one property dropped on an outputText inside the table returns
					// null, while the same drop on a column still builds the command.
					if (context.getPropertyNames().length == 1) {
						if (!columnTarget) {
							return null;
						}
					}
					DataTableCommand command = new DataTableCommand();
					// The command uses the beanName (vbl name) to generate
					// a value and a var, so the model is reset for
					// the dataTable target node.
					BindingHelper.resetModelForVarTag(targetNode, context);
					// A column target is regenerated on its own; any other target makes the
					// command act on the whole containing dataTable.
					if (columnTarget) {
						command.setTargetNode(targetNode);
					} else {
						command.setTargetNode(containingNode);
					}
					command.setBindingContext(context);
					return command;
				}
				else {
					return null;
				}
			}
		}
		return null;
	}

	
	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
		String tagName = targetNode.getLocalName();
		
		if (StringUtil.belongsTo(tagName, BasicTags.SELECT_TAGS)) {
			// A simple binding writes a plain value, and it is marked multi-valued only for the
			// three selectMany tags; unlike the later branches, no target node is set here.
			if (context.isSimpleBinding()) 	{
				SetValueCommand command = new SetValueCommand();
				command.setBindingContext(context);
				if ("selectManyCheckbox".equals(tagName) ||
					"selectManyListbox".equals(tagName) ||
					"selectManyMenu".equals(tagName)) {		
					command.setMultiValuedReference(true);
				}				
				return command;
			}		
			
			// This is a substring test on the bean type name, so any type string that mentions
			// SelectItem, such as a generic list of SelectItem, takes the items path.
			boolean selectItemContains = context.getBeanType().indexOf("javax.faces.model.SelectItem") > -1;
			
			if (selectItemContains) {
				AddSelectItemsCommand command = new AddSelectItemsCommand();
				command.setBindingContext(context);
				return command;				
			}
			
			IPageDataNode beanNode = context.getBeanNode();
			
			// A single-select tag bound to an array bean falls through to the list and property
			// checks below.
			if (BindingHelper.isArrayType(beanNode)) {
				// The selectXXX tag is bound to an array
				if ("selectManyCheckbox".equals(tagName) ||
						"selectManyListbox".equals(tagName) ||
						"selectManyMenu".equals(tagName)) {
								
					SetValueCommand command = new SetValueCommand();
					command.setBindingContext(context);	
					command.setTargetNode(targetNode);
					command.setMultiValuedReference(true);
					return command;				
				}					
			}
			
			if (context.isListNode(beanNode)) {
				// The selectXXX tag is bound to a list
				// List<SelectItem>
				AddSelectItemsCommand command = new AddSelectItemsCommand();
				command.setBindingContext(context);
				return command;
			}
			
			// The property checks read getPropertyNodes()[0], so they assume at least one property
			// node is present.
			if (BindingHelper.isArrayType(context.getPropertyNodes()[0])) {
				// The selectXXX tag is bound to an array property
				if ("selectManyCheckbox".equals(tagName) ||
					"selectManyListbox".equals(tagName) ||
					"selectManyMenu".equals(tagName)) {
				
					SetValueCommand command = new SetValueCommand();
					command.setBindingContext(context);	
					command.setTargetNode(targetNode);
					command.setMultiValuedReference(true);
					return command;					
				}
				else {
					AddSelectItemsCommand command = new AddSelectItemsCommand();
					command.setBindingContext(context);
					command.setTargetNode(targetNode);
					return command;
				}
			}	
		
			if (BindingHelper.isListType(context.getPropertyNodes()[0])) {
				// The selectXXX tag is bound to a List property
				AddSelectItemsCommand command = new AddSelectItemsCommand();
				command.setBindingContext(context);
				command.setTargetNode(targetNode);
				return command;				
			}			

			// A select tag whose bean and first property match none of these cases falls through
			// to the final null.
			if (BindingHelper.isMapType(context.getPropertyNodes()[0])) {
				// The selectXXX tag is bound to a Map property
				AddSelectItemsCommand command = new AddSelectItemsCommand();
				command.setBindingContext(context);
				command.setTargetNode(targetNode);
				return command;
			}	 
			
		}
		else if (tagName.equals("outputFormat")) {
			// Only the value attribute of outputFormat builds a message command; any other
			// attribute is set directly.
			if ("value".equals(context.getTargetAttribute())) {
				OutputMessageCommand command = new OutputMessageCommand();
				command.setBindingContext(context);
				command.setTargetNode(targetNode);
				return command;
			}
			SetValueCommand command = new SetValueCommand();
			command.setBindingContext(context);
			command.setTargetNode(targetNode);
			return command; 				 
		}
		else if (tagName.equals("dataTable")) {
			// A complex binding regenerates the table through DataTableCommand.
			if (!context.isSimpleBinding()) {
				DataTableCommand command = new DataTableCommand();
				command.setBindingContext(context);
				command.setTargetNode(targetNode);
				return command;				
			}
			else {
				// A simple binding to any attribute other than value is written as a multi-valued
				// reference.
				if (!"value".equals(context.getTargetAttribute())) {
					SetValueCommand command = new SetValueCommand();
					command.setBindingContext(context);
					command.setMultiValuedReference(true);
					command.setTargetNode(targetNode);
					return command;				
				}
				String ref = null;
				int numProperties = context.getPropertyNames().length;
				// With one property whose first code-gen node is a list, the table binds to that
				// property's full name; in every other case it binds to the bean name.
				if (numProperties == 1) {		
					ICodeGenNode node = (ICodeGenNode)context.getModel().getCodeGenNodes().get(0);
					if (node.isListNode()) {
						ref = context.getFullPropertyNames()[0];
					}
					else {
						ref = context.getBeanName();
					}	
				}
				else {
					ref = context.getBeanName();
				}			
				// The last index reference is removed from ref before ref becomes the value
				// expression and the source for the var name. Both are written by one
				// SetValueAndVarCommand, which gets no binding context.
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
