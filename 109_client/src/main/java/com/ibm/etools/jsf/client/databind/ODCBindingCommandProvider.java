/*
 * Builds the editor commands that bind a page-data bean to a tag, for beans that come from ODC
 * page data. getBindingIntent claims only such beans dropped on ODC tags or on JSF tags that allow
 * client binding, and determineBindingCommand then takes one of two paths. ODC tags get a compound
 * command that binds through a clientBinder child, adds tag-specific fixups for data grids, trees
 * and graphs, and ends with a range command. Other client-bindable tags get a customizer's command
 * or a plain set-value command, followed by a conversion to client binding. Commands are only
 * assembled here, so the DOM is untouched until the returned command runs.
 */
package com.ibm.etools.jsf.client.databind;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.databind.command.ClientBindingCommand;
import com.ibm.etools.jsf.client.databind.command.ConvertClientBindingCommand;
import com.ibm.etools.jsf.client.databind.command.DummySetRangeCommand;
import com.ibm.etools.jsf.client.databind.command.SetupTreeNodeAttrCommand;
import com.ibm.etools.jsf.client.pagedata.action.command.FixupDataGridColCommand;
import com.ibm.etools.jsf.client.pagedata.model.IODCPageDataNode;
import com.ibm.etools.jsf.client.pagedata.model.ODCPageDataNode;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCommandProvider;
import com.ibm.etools.jsf.databind.commands.builder.IBindingCustomizer;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.adapters.AttributeAdapter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ODCBindingCommandProvider implements IBindingCommandProvider {

	/**
	 * ODCBindingCommandProvider constructor comment.
	 */
	public ODCBindingCommandProvider() {
		super();
	}

	/**
	 * Returns 1 to claim the drop and 0 otherwise; a bean that is not an ODCPageDataNode is
	 * declined before the tag is even inspected.
	 */
	public int getBindingIntent(Node targetNode, BindingContext context) {
		if (!(context.getBeanNode() instanceof ODCPageDataNode)) {
			return 0;
		}
		if ((JsfComponentUtil.isJsfTag(targetNode)
				&& ODCTagUtil.canClientBinding(targetNode))
				|| ODCTagUtil.isODCTag(targetNode))
			return 1;
		return 0;
	}

	/**
	 * Returns null when the target is neither an ODC tag nor client-bindable, so such nodes get no
	 * command.
	 */
	public HTMLCommand determineBindingCommand(Node targetNode,
			BindingContext context) {
		HTMLCommand result = null;
		if (ODCTagUtil.isODCTag(targetNode)) {
			CompoundHTMLCommand cmd = new CompoundHTMLCommand(null);
			String tagName = targetNode.getLocalName();
			ClientBindingCommand c = new ClientBindingCommand();
			// The cast assumes the bean implements IODCPageDataNode; a bean that does not would
			// throw ClassCastException here.
			int dataType = ((IODCPageDataNode) context.getBeanNode()).getServerDataType();
			// A tag needing list data, or a tag needing class data when the server data type is 2,
			// binds as a multi-valued reference.
			if (ODCTagUtil.requiresListData(targetNode)) {
				c.setMultiValuedReference(true);
			}
			if (ODCTagUtil.requiresClassData(targetNode) && dataType == 2) {
				c.setMultiValuedReference(true);
			}
			c.setTargetNode(targetNode);
			c.setBindingContext(context);
			cmd.append(c);
			if ("dataGrid".equals(tagName)) { //$NON-NLS-1$
				cmd
						.append(new FixupDataGridColCommand(
								(org.w3c.dom.Element) targetNode, context.getBeanNode()));
			} else if ("tree".equals(tagName)) { //$NON-NLS-1$
				cmd.append(new SetupTreeNodeAttrCommand(targetNode));
			} else if ("wsInput".equals(tagName) || "wsOutput".equals(tagName)) { //$NON-NLS-2$ //$NON-NLS-1$
				// the range is set on the enclosing element
				targetNode = targetNode.getParentNode();
			} else if ("graphDraw".equals(tagName)) { //$NON-NLS-1$
				// clear the label attribute and the children of the labels and data tags
				appendCommandsForGraph(cmd, targetNode);
			}
			// Appended last so it receives the reassigned parent for wsInput and wsOutput, while
			// the ClientBindingCommand above keeps the original tag as its target.
			cmd.append(new DummySetRangeCommand((org.w3c.dom.Element) targetNode));
			result = cmd;
		} else if (ODCTagUtil.canClientBinding(targetNode)) {
			HTMLCommand cmd = null;
			// A customizer registered for the tag's namespace URI may supply its own command; when
			// none exists or it returns null, the generic SetValueCommand below is used.
			IBindingCustomizer cust = getCustomizer(targetNode);
			if (cust != null)
				cmd = cust.getCommandForTargetNode(targetNode, context);
			if (cmd == null) {
				SetValueCommand setCmd = new SetValueCommand();
				setCmd.setTargetNode(targetNode);
				setCmd.setBindingContext(context);
				cmd = setCmd;
			}
			CompoundHTMLCommand cmpCmd = new CompoundHTMLCommand(null);
			cmpCmd.append(cmd);
			// Appended after the value command, so in the compound the conversion follows the
			// binding step.
			cmpCmd.append(new ConvertClientBindingCommand(
					(org.w3c.dom.Element) targetNode));
			result = cmpCmd;
		}
		return result;
	}

	/**
	 * Maps the node's prefix to a taglib URI through the document's prefix mapping, then looks up
	 * a customizer by that URI; the caller handles a null result.
	 */
	private IBindingCustomizer getCustomizer(Node targetNode) {
		String uri = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode))
				.getUriForPrefix(targetNode.getPrefix());
		IBindingCustomizer cust = ExtensionRegistry.getRegistry()
				.getBindingCustomizer(uri);
		return cust;
	}

	/**
	 * Looks only at direct children of the graph tag: graphDrawLabels gets an attribute command
	 * removing attributeName, and every child of graphDrawLabels or graphDrawData gets a
	 * RemoveNodeCommand. The sibling loops stay valid because removals are only queued, not
	 * performed, while iterating.
	 */
	private void appendCommandsForGraph(CompoundHTMLCommand cmd, Node domNode) {
		Node c;
		c = domNode.getFirstChild();
		while (c != null) {
			String childname = c.getLocalName();
			if ("graphDrawLabels".equals(childname)) { //$NON-NLS-1$
				AttributesCommand setcmd = new AttributesCommand(null);
				setcmd.setTargetElement((Element) c);
				setcmd.addAttributeChangeAdapter(new AttributeAdapter() {
					public boolean canUpdateAttribute(
							org.w3c.dom.Element targetElement) {
						// Lets the update run only when the command has a target element.
						return (targetElement != null);
					}

					public void updateAttribute(org.w3c.dom.Element targetElement) {
						targetElement.removeAttribute("attributeName"); //$NON-NLS-1$
					}
				});
				cmd.append(setcmd);
			}
			if ("graphDrawLabels".equals(childname) //$NON-NLS-1$
					|| "graphDrawData".equals(childname)) { //$NON-NLS-1$
				Node ci = c.getFirstChild();
				while (ci != null) {
					cmd.append(new RemoveNodeCommand(null, ci));
					ci = ci.getNextSibling();
				}
			}
			c = c.getNextSibling();
		}

	}
}
