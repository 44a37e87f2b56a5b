/*
 * Picks the editor command that applies a data binding to extended JSF tags, or returns null when
 * it produces no command. getCommandForContainingNode handles a target that sits inside a
 * container tag. Row, pager, selection and columnEx containers go to the repeating-value helper.
 * For dataTableEx and dataIterator containers it first skips targets under a facet, then either
 * builds a table or value-and-var command or points the context's bean name at the container's
 * var. getCommandForTargetNode handles the bound tag itself and picks the attribute (value, src or
 * label) and the command type by tag name. Both methods may change the shared BindingContext, so
 * code that runs after them sees the rewritten bean name or target attribute.
 */
package com.ibm.etools.jsf.extended.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.DataTableCommand;
import com.ibm.etools.jsf.internal.vis.databind.DataTemplateUtil;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Extended tags customizer
 */

public class ExtendedBindingCustomizer extends BindingCustomizerBase
{
    /**
     * Constructor
     */
    public ExtendedBindingCustomizer() {
        super();
    }

    /**
     * Chooses by the container's local name; a null result means this container produces no
     * command.
     */
    public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context) {
        String tagName = containingNode.getLocalName();
        // Row, pager and selection containers are all treated like data-table child containers.
        if (StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.ROW_TAGS) 
        		    || StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.PAGER_TAGS)
        		    || StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.SELECTION_TAGS)) {
                
            return RepeatingValueBindingHelper.determineCommandForDataTableChildContainer(containingNode, targetNode, context);
        }
        
        if (tagName.equals("columnEx")) { 
        	return RepeatingValueBindingHelper.determineCommandForDataTableChildContainer(containingNode, targetNode, context);
        }
        
        // Simple binding inside dataTableEx builds nothing here and falls through to the final
        // null.
        if (tagName.equals("dataTableEx")) { 
            Node nd = targetNode;
            // Walks up from the target and gives null if any node before the container, the target
            // included, is a facet; the walk only ends by reaching containingNode, so it must be
            // an ancestor of targetNode.
            while (nd != containingNode) {
                if ("facet".equalsIgnoreCase(nd.getLocalName())) {
                    return null;
                }
                nd = nd.getParentNode();
            }
            
            if (!context.isSimpleBinding()) {
                // A table or iterator nested inside the table is left alone.
                if ("dataTable".equals(targetNode.getLocalName()) || 
                    "dataTableEx".equals(targetNode.getLocalName()) ||
                    "dataIterator".equals(targetNode.getLocalName()) ) {
                	return null;
                }
                boolean columnTarget = false;
                if ("column".equals(targetNode.getLocalName()) || 
                	"columnEx".equals(targetNode.getLocalName())) {
                    columnTarget = true;
                }
                
                // Example: one property dropped onto a cell component gives null, while one
                // property dropped onto a column still builds a DataTableCommand.
                if (context.getPropertyNames().length == 1 && !columnTarget) {
                	return null;
                }
                // Don't set the value if it's a simple binding,
                // we will leave that up to the data table customizer
                DataTableCommand command = new DataTableCommand();
                BindingHelper.resetModelForVarTag(targetNode, context);
                // A column target is itself the command's target; for any other target the whole
                // table is.
                if (columnTarget) {
                    command.setTargetNode(targetNode);
                }
                else {
                    command.setTargetNode(containingNode);
                }
                command.setBindingContext(context);
                
                return command;
            }
        }
        
        if (tagName.equals("dataIterator")) { 
            Node nd = targetNode;
            while (nd != containingNode) {
                if ("facet".equalsIgnoreCase(nd.getLocalName())) {
                    return null;
                }
                nd = nd.getParentNode();
            }
            // DOM getAttribute gives "" for an absent attribute, which is why the checks below
            // test both null and "".
            Element dataIteratorNode = (Element)containingNode;
            // Get the UI variable for this data iterator container (if there is one)
            String dataIteratorValue = dataIteratorNode.getAttribute("value");
            String dataIteratorVar = dataIteratorNode.getAttribute("var");
            
            // Reduce the index references in the container var and context property/bean names to #{current}
            // if there is an #{current} reference before the last index reference (ie. #{rs[current].name})
            BindingHelper.resetModelForVarTag(containingNode, context);
        	// The bean name with its last index reference removed serves both as a new iterator
        	// value and as the comparison key below.
        	String beanName = BindingHelper.removeLastIndexReference(context.getBeanName());
            if (!context.isSimpleBinding() && "value".equals(context.getTargetAttribute())) {
                JsfCompoundCommand compoundCommand = null;
                boolean newValue = false;
                // An iterator with an empty value is unbound; it is only set up when the bean node
                // is a list, otherwise null.
                if (dataIteratorValue == null || "".equals(dataIteratorValue)) {
                    // Only a list bean can back a new data iterator
                	if (!context.isListNode(context.getBeanNode())) {
                        return null;
                    }
                    
                    // Need to create a new iterating data iterator
                    dataIteratorVar = BindingHelper.computeVarAttribute(dataIteratorNode, beanName);
                    dataIteratorValue = beanName;
                    compoundCommand = new JsfCompoundCommand("");
                    compoundCommand.append(new SetValueAndVarCommand(dataIteratorNode, dataIteratorValue, dataIteratorVar));
                    // Marks that the value was just set, so the equivalent value below is that
                    // bean name and is not read back from the node.
                    newValue = true;
                }
                
                // An iterator that has a value but an empty var also gets both value and var
                // rewritten from beanName, with a new compound command.
                if (dataIteratorVar == null || "".equals(dataIteratorVar)) {
                    dataIteratorVar = BindingHelper.computeVarAttribute(dataIteratorNode, beanName);
                    dataIteratorValue = beanName;
                    compoundCommand = new JsfCompoundCommand("");
                    compoundCommand.append(new SetValueAndVarCommand(dataIteratorNode, dataIteratorValue, dataIteratorVar));
                }
                String equivalentValue = null;
                if (newValue) {
                    equivalentValue = dataIteratorValue;
                }
                else {
                    equivalentValue = BindingHelper.calculateEquivalentValue(dataIteratorNode);
                }
                // Compared with all index references removed; for example, if beanName and the
                // iterator's equivalent value both reduce to "rs", the context's bean name becomes
                // the iterator's var, so the child binds through that var.
                if (BindingHelper.removeAllIndexReferences(beanName).equals(BindingHelper.removeAllIndexReferences(equivalentValue))) {
                    context.setBeanName(dataIteratorVar);
                }
                // A command is returned only when the iterator's attributes were changed; it
                // bundles that change with the child's binding command.
                if (compoundCommand != null) {
                    // Set the value now
                    HTMLCommand commandForTarget = RepeatingValueBindingHelper.createCommandForVarTagChild(targetNode, context);
                    compoundCommand.append(commandForTarget);
                    return compoundCommand;
                }
                
                return null;
            }
            else  {
                // Simple bindings and bindings to other attributes never produce a command here;
                // unlike the other branch, the equivalent value first goes through removeVbl
                // before the comparison.
                String equivalentValue = BindingHelper.calculateEquivalentValue(dataIteratorNode);
                if (BindingHelper.removeAllIndexReferences(beanName).equals(BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(equivalentValue)))) {
                	// Don't set the value if it's a simple binding, 
                	// we will leave that up to the data table customizer
                	if (dataIteratorVar != null && !"".equals(dataIteratorVar)) { 
                        // Change the variable reference to point to the data iterator's variable
                        context.setBeanName(dataIteratorVar);
                	}
                }
            }
            return null;
        }   
                
        return null;
    }

    public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {

        // Only "value" is bound directly for these tags
        String tagName = targetNode.getLocalName();
        // These four tags get a command only when bound to value; any other attribute ends in the
        // final null, since no later check matches them.
        if ("fileupload".equals(tagName) ||
            "graphicImageEx".equals(tagName) ||
            "outputLinkEx".equals(tagName) ||
            "inputRowSelect".equals(tagName) ) {
            if (context.getTargetAttribute().equals("value")) {
                SetValueCommand cmd = new SetValueCommand();
                cmd.setBindingContext(context);
                cmd.setTargetNode(targetNode);
                cmd.setMultiValuedReference(true);
                
                return cmd; 
            }
        }

        if (tagName.equals("playerGenericPlayer") ||
            tagName.equals("playerFlash") ||
            tagName.equals("playerMediaPlayer") ||
            tagName.equals("playerRealPlayer") ||
            tagName.equals("playerShockwave")) {
            // Complex binding on a player tag is forced onto src; simple binding gets a command
            // only if the requested attribute is already src.
            if (! context.isSimpleBinding()) {
              context.setTargetAttribute("src");
            }
              
            if (context.getTargetAttribute().equals("src")) {
                    SetValueCommand cmd = new SetValueCommand();
                    cmd.setBindingContext(context);
                    cmd.setTargetNode(targetNode);
                    cmd.setMultiValuedReference(true);
                    
                    return cmd; 
            } 
        } 
        
        
         // Binding on outputSeparator targetAttribute is "value" so we should set it to
         // the "label" attribute that is the corresponding attribute for output separator tag instead.              
         if (tagName.equals("outputSeparator")) {
             // Only the target attribute is rewritten; no later check matches outputSeparator, so
             // the method still returns null.
             if ("value".equals(context.getTargetAttribute()) && !context.isSimpleBinding()) {
                 context.setTargetAttribute("label");
             }
        }        

        
        if (tagName.equals("panelFormBox")) { 
            // The models for simple binding and complex binding are identical at the top level
            return DataTemplateUtil.getChildTemplateCommand(targetNode, context);
        }
        
        if (tagName.equals("dataTableEx")) { 
            // Complex binding gives a DataTableCommand; simple binding gives a plain value command
            // for non-value attributes or a value-and-var command for value.
            if (!context.isSimpleBinding()) {
                    DataTableCommand command = new DataTableCommand();
                    command.setBindingContext(context);
                    command.setTargetNode(targetNode);
                    return command;
            } else {
                if (!"value".equals(context.getTargetAttribute())) {
                    SetValueCommand command = new SetValueCommand();
                    command.setBindingContext(context);
                    command.setMultiValuedReference(true);
                    command.setTargetNode(targetNode);
                    return command;
                } else {
                    String ref = null;
                    int numProperties = context.getPropertyNames().length;
                    // With a single property whose first code-gen node is a list, the reference is
                    // that property's full name; otherwise it is the bean name. This relies on the
                    // code-gen node list being non-empty.
                    if (numProperties == 1 && ((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
                        ref = context.getFullPropertyNames()[0];        
                    } else {
                        ref = context.getBeanName();
                    }
                    // The last index reference is removed, the reference is wrapped with makeVbl
                    // for the value, and var is computed from the node and that reference.
                    ref = BindingHelper.removeLastIndexReference(ref);
                    String value = BindingHelper.makeVbl(ref);
                    String var = BindingHelper.computeVarAttribute(targetNode, ref);
                    SetValueAndVarCommand command = new SetValueAndVarCommand(targetNode, value, var);
                    return command;
                }
            }
        }
        
        // Uses the same value-and-var logic as a simple dataTableEx binding, but for both simple
        // and complex bindings.
        if (tagName.equals("dataIterator")) { 
            if (!"value".equals(context.getTargetAttribute())) {
                SetValueCommand command = new SetValueCommand();
                command.setBindingContext(context);
                command.setMultiValuedReference(true);
                command.setTargetNode(targetNode);
                return command;
            } else {
                String ref = null;
                int numProperties = context.getPropertyNames().length;
                if (numProperties == 1 && ((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
                    ref = context.getFullPropertyNames()[0];        
                } else {
                    ref = context.getBeanName();
                }
                ref = BindingHelper.removeLastIndexReference(ref);
                String value = BindingHelper.makeVbl(ref);
                String var = BindingHelper.computeVarAttribute(targetNode, ref);
                SetValueAndVarCommand command = new SetValueAndVarCommand(targetNode, value, var);
                return command;
            }
        }
        
        /*
         * <h:inputText value="#{customer.lastName}" ....>
         *      <hx:inputHelperTypeahead ....
         *           value="#{customer.lastName}">
         *            <f:selectItem/>
         */
        if (tagName.equals("inputHelperTypeahead")) { 

            // The bean node's collection type decides which branch runs; both branches call
            // setResetModel(false).
            IPageDataNode node = context.getBeanNode();
            IBindingAttribute iBindingAttribute = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
            if (iBindingAttribute.getCollectionType(node) == 3) {
            	SetValueCommand cmd = new SetValueCommand();
            	cmd.setTargetNode(targetNode);
            	cmd.setBindingContext(context);
            	
            	cmd.setResetModel(false);
            	// Binds to the parent when the bean has exactly one child whose collection type is
            	// not 3; beanCollectionType repeats the outer check and is 3 here.
            	if (context.getBeanNode().getChildren() != null && context.getBeanNode().getChildren().size() == 1) {
            		// Check the collection type of the single child
            		IPageDataNode child = (IPageDataNode)node.getChildren().get(0);
            		IBindingAttribute childBindingAttr = (IBindingAttribute)child.getAdapter(IBindingAttribute.ADAPTER_KEY);
            		int collectionType = childBindingAttr.getCollectionType(child);
            		
        			IBindingAttribute beanBindingAttr = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
        			int beanCollectionType = beanBindingAttr.getCollectionType(node);
        			if (collectionType != 3 &&
        					    beanCollectionType == 3 ) {
            			cmd.setBindToParent(true);
            		}
            	}
            	return cmd;
            } else {
            	// Otherwise only the first property node is checked, so at least one must exist;
            	// if its type is not 3, nothing is returned from this branch.
            	IPageDataNode[] iPageDataNodes = context.getPropertyNodes();
                node = iPageDataNodes[0];
            	iBindingAttribute = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
            	int collectionType = iBindingAttribute.getCollectionType(node);
            	if (collectionType == 3) {
            		SetValueCommand cmd = new SetValueCommand();
            		cmd.setTargetNode(targetNode);
            		cmd.setBindingContext(context);
            		
            		cmd.setResetModel(false);
            		return cmd;
            	}
            }
        }
        
        // Any tag not matched above, or matched without producing a command, ends here.
        return null; 
    }

}
