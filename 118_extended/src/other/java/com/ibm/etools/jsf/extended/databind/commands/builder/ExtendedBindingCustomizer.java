/*
 * Picks the edit command, if any, for binding page data to the extended JSF tags.
 * getCommandForContainingNode handles a target that sits inside a row, pager, selection, column,
 * table or iterator tag. getCommandForTargetNode handles binding straight onto one of these tags.
 * A null result means this customizer builds no command. Some branches return null but first
 * change the shared BindingContext, either its bean name or its target attribute, and that change
 * is what steers the later binding.
 */
package com.ibm.etools.jsf.extended.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.DataTableBindingHelper;
import com.ibm.etools.jsf.databind.commands.DataTableCommand;
import com.ibm.etools.jsf.databind.commands.SetValueAndVarCommand;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExtendedBindingCustomizer extends BindingCustomizerBase {
	

	public HTMLCommand getCommandForContainingNode(Node containingNode, Node targetNode, BindingContext context) {
		String tagName = containingNode.getLocalName();
		// Row, pager and selection tags, like columnEx below, hand off to the shared data-table
		// helper. The tag names are matched ignoring case.
		if (StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.ROW_TAGS)
			|| StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.PAGER_TAGS)
			|| StringUtil.belongsToIgnoreCase(tagName, ExtendedTags.SELECTION_TAGS)
			) {
			return DataTableBindingHelper.determineCommandForDataTableChildContainer(containingNode, targetNode, context);
		} else if (tagName.equals("columnEx")) {
			return DataTableBindingHelper.determineCommandForDataTableChildContainer(containingNode, targetNode, context);
		} else if (tagName.equals("dataTableEx")) {
			// The loop climbs from the target to the containing node. A facet anywhere on that
			// path, the target included, means the target is not a per-row child, so no table
			// command is made.
			for (Node n = targetNode; n != containingNode; n = n.getParentNode()) {
				if ("facet".equalsIgnoreCase(n.getLocalName())) {
					return null;
				}
			}
			if (context.isSimpleBinding()) {
				return null;
			}
			if (("dataTable".equals(targetNode.getLocalName())) ||
				("dataTableEx".equals(targetNode.getLocalName())) ||
				("dataIterator".equals(targetNode.getLocalName()))){
				return null;
			}
			boolean columnTarget = false;
			if ("column".equals(targetNode.getLocalName()) ||
			    "columnEx".equals(targetNode.getLocalName())){
				columnTarget = true;
			}
			// A single bound property is left alone unless the target is a column. For example,
			// one property dropped on a plain output inside the table returns null, but the same
			// drop on a columnEx builds a command.
			if (context.getPropertyNames().length == 1 && !columnTarget) {
				return null;
			}
			DataTableCommand cmd = new DataTableCommand();
			// The var-tag model is reset before the command takes the context. A column target is
			// kept as the command's node; any other target is replaced by the table itself.
			BindingUtil.resetModelForVarTag(targetNode, context);
			if (columnTarget){
				cmd.setTargetNode(targetNode);
			} else {
				cmd.setTargetNode(containingNode);
			}
			cmd.setBindingContext(context);
			return cmd;
		}
		
		if (tagName.equals("dataIterator")) {
			for (Node n = targetNode; n != containingNode; n = n.getParentNode()) {
				if ("facet".equalsIgnoreCase(n.getLocalName())) {
					return null;
				}
			}
			Element dataIteratorNode = (Element) containingNode;
			String dataIteratorValue = dataIteratorNode.getAttribute("value");
			String dataIteratorVar = dataIteratorNode.getAttribute("var");
			BindingUtil.resetModelForVarTag(containingNode, context);
			String beanName = context.getBeanName();
			// Only the last index reference is stripped here. The equality tests below strip all
			// index references from both sides, so indexed and plain forms of the same path still
			// match.
			beanName = BindingUtil.removeLastIndexReference(beanName);
			
			// For a simple binding, or for any attribute other than value, the iterator is left
			// unchanged. If the bound bean is the same path as the iterator's value, the bean name
			// is swapped for the iterator's var, so the child binds through the loop variable.
			if (context.isSimpleBinding() || !"value".equals(context.getTargetAttribute())) {
				String equivalentValue = BindingUtil.calculateEquivalentValue(dataIteratorNode);
				if (BindingUtil.removeAllIndexReferences(beanName).equals(BindingUtil.removeAllIndexReferences(BindingUtil.removeVbl(equivalentValue))) && dataIteratorVar != null) {
					context.setBeanName(dataIteratorVar);
				}
				return null;
			}
			
			if ("value".equals(context.getTargetAttribute())) {
				JsfCompoundCommand compoundCommand = null;
				String equivalentValue = null;
				boolean newValue = false;
				// With no value on the iterator, a list bean becomes its new value and a fresh var
				// is computed. Both are set by one command. A bean that is not a list gives no
				// command.
				if (dataIteratorValue == null) {
					if (context.isListNode(context.getBeanNode())) {
						dataIteratorVar = BindingUtil.computeVarAttribute(dataIteratorNode, beanName);
						dataIteratorValue = beanName;
						compoundCommand = new JsfCompoundCommand("");
						compoundCommand.append(new SetValueAndVarCommand(dataIteratorNode, dataIteratorValue, dataIteratorVar));
						newValue = true;
					}
					else {
						return null;
					}
				}
				if (dataIteratorVar == null) {
					dataIteratorVar = BindingUtil.computeVarAttribute(dataIteratorNode, beanName);
					dataIteratorValue = beanName;
					compoundCommand = new JsfCompoundCommand("");
					compoundCommand.append(new SetValueAndVarCommand(dataIteratorNode, dataIteratorValue, dataIteratorVar));
				}
				// A freshly set value is the bean name itself, so it is compared directly.
				// Otherwise the value is derived from the existing iterator node.
				if (newValue) {
					equivalentValue = dataIteratorValue;
				}
				else {
					equivalentValue = BindingUtil.calculateEquivalentValue(dataIteratorNode);
				}
				if (BindingUtil.removeAllIndexReferences(beanName).equals(BindingUtil.removeAllIndexReferences(equivalentValue))) {
					context.setBeanName(dataIteratorVar);
				}
				
				// A command exists only when the iterator's value or var was set here. The child's
				// own binding command is appended to it, so both apply as one compound edit. When
				// nothing was set, null is returned even if the bean name was changed.
				if (compoundCommand != null) {
					HTMLCommand commandForTarget = DataTableBindingHelper.createCommandForVarTagChild(targetNode, context);
					compoundCommand.append(commandForTarget);
					return compoundCommand;
				}
				else {
					return null;
				}
				
			}
		}	else {
			return null;
		}
		return null;
	}
	
	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
		String tagName = targetNode.getLocalName();
		// These four tags bind their value attribute with a multi-valued reference; other
		// attributes on them fall through to null.
		if (("fileupload".equals(tagName) || "graphicImageEx".equals(tagName) || "outputLinkEx".equals(tagName) || "inputRowSelect".equals(tagName))
				&& context.getTargetAttribute().equals("value")) {
			SetValueCommand cmd = new SetValueCommand();
			cmd.setBindingContext(context);
			cmd.setTargetNode(targetNode);
			cmd.setMultiValuedReference(true);
			return cmd;
		}
		else if (
				"playerGenericPlayer".equals(tagName) ||
				"playerFlash".equals(tagName) ||
				"playerMediaPlayer".equals(tagName)  ||
				"playerRealPlayer".equals(tagName) ||
				"playerShockwave".equals(tagName)) {
			// A non-simple binding on a media player is always redirected to src. A simple binding
			// gets a command only if it already targets src.
			if (!context.isSimpleBinding()) {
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
		else if (tagName.equals("dataTableEx")) {
			// A non-simple binding on the table gets a full DataTableCommand. A simple binding of
			// another attribute just sets that attribute.
			if (!context.isSimpleBinding()) {
				DataTableCommand command = new DataTableCommand();
				command.setBindingContext(context);
				command.setTargetNode(targetNode);
				return command;
			}
			if (!"value".equals(context.getTargetAttribute())) {
				SetValueCommand command = new SetValueCommand();
				command.setBindingContext(context);
				command.setMultiValuedReference(true);
				command.setTargetNode(targetNode);
				return command;
			}
			String ref = null;
			int numProperties = context.getPropertyNames().length;
			// The reference is the single property's full name when exactly one property is bound
			// and the first code-gen node is a list; otherwise it is the bean name. Its last index
			// is then removed, it is wrapped as a value-binding expression, and a var name is
			// computed for the tag.
			if (numProperties == 1 && ((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
				ref = context.getFullPropertyNames()[0];
			}
			else {
				ref = context.getBeanName();
			}
			ref = BindingUtil.removeLastIndexReference(ref);
			String value = BindingUtil.makeVbl(ref);
			String var = BindingUtil.computeVarAttribute(targetNode, ref);
			SetValueAndVarCommand command = new SetValueAndVarCommand(targetNode, value, var);
			return command;
			
		}
		else if (tagName.equals("dataIterator")) {
			// This mirrors the dataTableEx simple-binding path, but an iterator has no separate
			// branch for non-simple bindings.
			if (!"value".equals(context.getTargetAttribute())) {
				SetValueCommand command = new SetValueCommand();
				command.setBindingContext(context);
				command.setMultiValuedReference(true);
				command.setTargetNode(targetNode);
				return command;
			}
			String ref = null;
			int numProperties = context.getPropertyNames().length;
			if (numProperties == 1 && ((ICodeGenNode)context.getModel().getCodeGenNodes().get(0)).isListNode()) {
				ref = context.getFullPropertyNames()[0];
			}
			else {
				ref = context.getBeanName();
			}
			ref = BindingUtil.removeLastIndexReference(ref);
			String value = BindingUtil.makeVbl(ref);
			String var = BindingUtil.computeVarAttribute(targetNode, ref);
			SetValueAndVarCommand command = new SetValueAndVarCommand(targetNode, value, var);
			return command;
		}
		else if (tagName.equals("inputHelperTypeahead")) {
			IPageDataNode node = context.getBeanNode();
			IBindingAttribute iBindingAttribute = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			// The bean node's collection type is checked first, then the first property node's. If
			// either equals 3 the value is set without resetting the model; if neither does, null
			// is returned. getPropertyNodes must hold at least one node here.
			if (iBindingAttribute.getCollectionType(node) == 3) {
				SetValueCommand cmd = new SetValueCommand();
				cmd.setTargetNode(targetNode);
				cmd.setBindingContext(context);
				cmd.setResetModel(false);
				return cmd;
			}
			IPageDataNode[] iPageDataNodes = context.getPropertyNodes();
			node = iPageDataNodes[0];
			iBindingAttribute = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (iBindingAttribute.getCollectionType(node) == 3) {
				SetValueCommand cmd = new SetValueCommand();
				cmd.setTargetNode(targetNode);
				cmd.setBindingContext(context);
				cmd.setResetModel(false);
				return cmd;
			}
		}
		else if (tagName.equals("outputSeparator") ) {
			// A non-simple value binding on a separator is moved to its label attribute. No
			// command is returned here; only the context changes.
			if ("value".equals(context.getTargetAttribute())){
				if (!context.isSimpleBinding()) {
					context.setTargetAttribute("label");
				}
			}			
		}
		return null;
	}

}
