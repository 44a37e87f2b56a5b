/*
 * Lets page data objects be dropped onto a person tag, or onto text inside one, to bind them to
 * the tag's value attribute. getDropTargetConfig classifies the target and stores the enclosing
 * tag in the parent field; getDropHint and getDropActionConfig, called with type 2, read that
 * field. They therefore depend on getDropTargetConfig having run first for the same drop. JSF
 * pages bind through a generated binding command, while other pages receive a scripting
 * expression.
 */
package com.ibm.etools.portlet.peopleawareness.pagedataview;

import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.peopleawareness.nls.PeopleAwarenessUI;
import com.ibm.etools.portlet.peopleawareness.utils.PeopleAwarenessUtil;
import com.ibm.etools.webedit.common.commands.AttributesCommand;
import com.ibm.etools.webedit.common.commands.adapters.SetAttributeAdapter;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.PageDataViewRegistryReader;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Handles page data objects dropped onto a person tag (or onto text
 * inside one) by binding the dropped object to the tag's value attribute.
 */
public class PersonTagDropActionMediator implements IDropActionMediator {
	
	/**
	 * Enclosing person tag when the drop lands on its text, else null; shared state across the
	 * three drop calls.
	 */
	private IDOMNode parent;

	/**
	 * Returns the node type of the drop target.
	 * 
	 * @param node Target node.
	 * @return 2 (input) if the node is a person tag, otherwise 0 (unknown)
	 */
	public static short getDropTargetType(IDOMNode node) {
		if (node == null)
			return 0;
		
		String nodeName = node.getNodeName();
		
		// determine whether the node is PA taglib aware
		String URI = getURI(node);
		// Only nodes that PeopleAwarenessUtil.isPATag accepts have a URI, so any other node is
		// rejected before its name is checked.
		if (URI == null)
			return 0;
		
		String prefix = node.getPrefix();				
		// The expected name is built from the node's own prefix, so a page that uses a non-default
		// prefix still matches.
		String personTag = DesignTimeUtil.getTagName(prefix, "person"); //$NON-NLS-1$
		
		boolean bindable = nodeName.equals(personTag);
		
		if (bindable) 
			return 2;
		
		return 0;
		
	}

	
	public static String getURI(IDOMNode node) {
		if (node == null)
			return null;
		
		if (PeopleAwarenessUtil.isPATag(node)) {
			//jsf resource path
			return DesignTimeUtil.isJSF(node.getModel()) ? "http://www.ibm.com/jsf/portlet_person" : "/WEB-INF/tld/people.tld"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		return null;
	}
	

	public DropTargetConfig getDropTargetConfig(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target) {
		
		// Clears the tag stored by a previous drop so it cannot leak into this one.
		parent = null;
		
		Node targetNode = target.getTargetNode();
		
		if (targetNode == null || colleague == null)
			return null;

		if (targetNode.getNodeType() == Node.TEXT_NODE) {
			// text inside a person tag: use the person tag as the target
			Node parent = targetNode.getParentNode();
			// This suffix test is loose; getDropTargetType below still checks the parent against
			// the exact person tag name.
			if (parent != null && parent.getNodeName().endsWith("person")) { //$NON-NLS-1$
				this.parent = (IDOMNode)parent;
				targetNode = parent;
			}
		}
				
		// determine whether the node is PA taglib aware
		short targetType = getDropTargetType((IDOMNode) targetNode);
		if (targetType == 2) {
			// Wraps the original target, which may be the text node; the later calls swap in
			// parent themselves.
			DropTargetObject obj = new DropTargetObject(target.getTargetNode());
			DropTargetConfig config = new DropTargetConfig((short) 2, obj);
			return config;
		} else if (targetType == 3) {
			DropTargetConfig config = new DropTargetConfig((short) 3, null);
			return config;
		} else {
			// Clearing here keeps later hint or action calls from using a tag that is not a
			// bindable target.
			parent = null;
		}
		
		return null;
	}

	public DropHint getDropHint(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target, short type) {
		
		String msg = null;
		Image img = null;
		
		// Only the bindable type 2 gets a hint; every other type gets null.
		if (type == 2) {
			String dropObjectName = null;

			IDOMNode targetNode = (IDOMNode) target.getTargetNode();
			// On JSF pages the hint shows the binding name in quotes, for example "name";
			// otherwise the colleague's full name is shown.
			if (DesignTimeUtil.isJSF(targetNode.getModel())) {
				
				IBindingAttribute attrs = (IBindingAttribute) dropObject[0]
						.getAdapter(IBindingAttribute.ADAPTER_KEY);
				dropObjectName = "\"" + attrs.getName(dropObject[0]) + "\""; //$NON-NLS-1$ //$NON-NLS-2$

			} else {
				dropObjectName = colleague.getDropObjectFullName(
						dropObject[0], DropActionConfig.TYPE_INPUT);
			}

			// A drop on text is named after its enclosing tag.
			if (parent != null)
				targetNode = parent;

			String nodeName = targetNode.getNodeName();

			String prefix = targetNode.getPrefix();
			String personTag = DesignTimeUtil.getTagName(prefix, "person"); //$NON-NLS-1$
			
			// For a non-person target, the hint is built with a null image and a null message.
			if (nodeName.equals(personTag)) {
				img = DropHint.DEFAULT_BIND_IMAGE;
				msg = NLS.bind(PeopleAwarenessUI._UI_people_awareness_drop_person, new Object[] { dropObjectName });
			}

			return new DropHint(img, msg);
			
		}
		
		return null;
		
	}

	public DropActionConfig getDropActionConfig(IDropColleague colleague,
			IPageDataNode[] dropObject, DropTargetDescription target, short type) {
		
		if (type == 2) {
			
			DropActionConfig config = new DropActionConfig();
			
			// The target is treated as an input whose value receives the dropped object.
			config.setTargetType(DropActionConfig.TYPE_INPUT);
			
			IDOMNode targetNode = (IDOMNode)target.getTargetNode();
			
			// A drop on text inside a tag: on non-JSF pages an AttributesCommand labelled with
			// _UI_Edit plus "value" sets value on the enclosing tag before the action runs.
			if (parent != null) {
			
				if (!DesignTimeUtil.isJSF(targetNode.getModel())) {
					SetAttributeAdapter adapter = new SetAttributeAdapter();
					String beanName = colleague.getDropObjectFullName(dropObject[0], DropActionConfig.TYPE_UNKNOWN);
					String newValue = DesignTimeUtil.isJSF(targetNode.getModel()) ? 
							DesignTimeUtil.getJSFExpression(beanName) : DesignTimeUtil.getScriptingExpression(beanName);
                    adapter.addAttribute("value", newValue); //$NON-NLS-1$
                    StringBuffer buf = new StringBuffer(PeopleAwarenessUI._UI_Edit);
                    buf.append(' ');
                    buf.append("value"); //$NON-NLS-1$
                    AttributesCommand cmd = new AttributesCommand(buf.toString());
                    cmd.setTargetElement((Element)parent);
                    cmd.addAttributeChangeAdapter(adapter);
					config.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION, cmd);
				}
				
				// From here on, the name check and binding work on the enclosing tag.
				targetNode = parent;
				
			}			
			
			String nodeName = targetNode.getNodeName();
			
			String beanName = colleague.getDropObjectFullName(dropObject[0], DropActionConfig.TYPE_UNKNOWN);			
			
			String prefix = targetNode.getPrefix();			
			String personTag = DesignTimeUtil.getTagName(prefix, "person"); //$NON-NLS-1$
			
			if (nodeName.equals(personTag)) { 
				if (DesignTimeUtil.isJSF(targetNode.getModel())) {
					
					try {
						
						// The code-gen model covers all dropped objects and the page type
						// registered for this mediator; the generated command binds them to value
						// before the drop action.
						ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(dropObject, 
								null, dropObject[0].getPageDataModel().getResource(), 
								PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
						
						config.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION, 
							BindingCommandFactory.generateCommand(targetNode, "value", model, false)); //$NON-NLS-1$
					
					} catch (IllegalArgumentException e) {
						PortletDesignTimePlugin.getLogger().log(e);
					} catch (CoreException e) {
						PortletDesignTimePlugin.getLogger().log(e);
					} catch (UserCancelledException e) {
						PortletDesignTimePlugin.getLogger().log(e);
					} catch (WebModelCreationException e) {
						PortletDesignTimePlugin.getLogger().log(e);
					}
					
				} else {
					// Non-JSF pages write a scripting expression of the bean name straight into
					// value.
					config.addValueEntry("value", DesignTimeUtil.getScriptingExpression(beanName)); //$NON-NLS-1$
				}
				
			}
						
			// Returned even when the target is not a person tag, then holding only the input type.
			return config;
			
		}
		
		return null;
	}
	
}
