/*
 * Decides how page-data objects dropped onto cooperative (C2A) portlet tags are handled in the
 * page editor. getDropTargetType classifies a DOM node by comparing its name with the prefixed
 * encodeProperty and encodeProperties tag names. getDropTargetConfig turns that code into a target
 * config. For the encodeProperty code, getDropHint builds the feedback message and
 * getDropActionConfig builds the action that binds the dropped object to the tag's value
 * attribute: a code-generated binding command on JSF pages, a scripting expression on other pages.
 * The parent field is shared across these calls: getDropTargetConfig clears it on every call, and
 * the other two switch to it when it is set.
 */
package com.ibm.etools.portlet.cooperative.pagedataview;

import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.portlet.cooperative.C2aPlugin;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class C2ADropActionMediator implements IDropActionMediator {

	/**
	 * Alternative tag that the hint and action methods use in place of the drop target when it is
	 * non-null; getDropTargetConfig resets it to null each time it runs.
	 */
	private IDOMNode parent;



	public C2ADropActionMediator() {
	}

	// Drop target types: 0 = none, 2 = encodeProperty tag, 3 = encodeProperties tag
	public static short getDropTargetType(IDOMNode node) {
		if (node == null)
			return 0;

		String nodeName = node.getNodeName();
		String uri = getURI(node);
		// A node only counts as a target when getURI recognises it as a C2A tag, so a same-named
		// tag from another library gives 0.
		if (uri == null)
			return 0;

		String prefix = node.getPrefix();
		// The expected names are built from the node's own prefix, so the comparison follows
		// whatever prefix the page uses for the tag.
		String encodePropertyName = DesignTimeUtil.getTagName(prefix, "encodeProperty"); //$NON-NLS-1$
		String encodePropertiesName = DesignTimeUtil.getTagName(prefix, "encodeProperties"); //$NON-NLS-1$

		if (nodeName.equals(encodePropertyName)) {
			return 2;
		}
		else if (nodeName.equals(encodePropertiesName)) {
			return 3;		
		}
		return 0;
	}

	/**
	 * Returns the C2A tag library URI for a C2A tag: the JSF namespace URI when the node's model
	 * is a JSF page, the TLD path otherwise; a null or non-C2A node gives null.
	 */
	public static String getURI(IDOMNode node) {
		if (node == null)
			return null;

		if (C2AUtil.isC2ATag(node)) {
			return DesignTimeUtil.isJSF(node.getModel()) ? "http://www.ibm.com/jsf/portlet_c2a" : "/WEB-INF/tld/c2a.tld"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		return null;
	}

	public DropTargetConfig getDropTargetConfig(IDropColleague colleague, IPageDataNode[] dropObject, DropTargetDescription target) {
		// Cleared first so that a parent kept from an earlier target cannot carry over into this
		// target's hint or action.
		parent = null;

		Node targetNode = target.getTargetNode();
		if (targetNode == null || colleague == null) {
			return null;
		}

		// The cast assumes the editor supplies IDOMNode instances.
		short type = getDropTargetType((IDOMNode)targetNode);

		if(type == 2) {
			// Only the encodeProperty case carries the target node inside the config;
			// encodeProperties gets type 3 with no object.
			DropTargetObject obj = new DropTargetObject(target.getTargetNode());
			DropTargetConfig config = new DropTargetConfig((short) 2, obj);
			return config;
		}
		else if(type == 3) {
			DropTargetConfig config = new DropTargetConfig((short) 3, null);
			return config;
		}else {
			parent = null;
			
		}
		 
		return null;
		
	}

	/**
	 * Only type 2 gets a hint, and every other type returns null; dropObject must hold at least
	 * one node, because only the first is read.
	 */
	public DropHint getDropHint(IDropColleague colleague, IPageDataNode[] dropObject, DropTargetDescription target, short type) {
		String msg = null;
		Image img = null;

		if (type == 2) {

			String dropObjectName = null;

			IDOMNode targetNode = (IDOMNode) target.getTargetNode();

			if (DesignTimeUtil.isJSF(targetNode.getModel())) {
				// On JSF pages the shown name is the binding-attribute name in quotes, e.g.
				// "customer"; other pages use the colleague's full name for an input target.
				IBindingAttribute attrs = (IBindingAttribute) dropObject[0].getAdapter(IBindingAttribute.ADAPTER_KEY);
				dropObjectName = new StringBuilder("\"").append(attrs.getName(dropObject[0])).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else {
				dropObjectName = colleague.getDropObjectFullName(dropObject[0], DropActionConfig.TYPE_INPUT);
			}

			if(parent != null) {
				targetNode = parent;
			}

			String nodeName = targetNode.getNodeName();
			String prefix = targetNode.getPrefix();
			String encodePropertyName = DesignTimeUtil.getTagName(prefix, "encodeProperty"); //$NON-NLS-1$
			// When the chosen node is not an encodeProperty tag, a hint is still returned, but its
			// image and message are null.
			if (nodeName.equals(encodePropertyName)) {
				img = DropHint.DEFAULT_BIND_IMAGE;
				msg = NLS.bind(CooperativeUI._UI_C2A_drop_encodeProperty, new Object[]{dropObjectName});
			}
			return new DropHint(img, msg);
		}

		return null;		
	}

	/**
	 * Only type 2 yields a config, always typed as an input target; if the chosen node is not an
	 * encodeProperty tag, the config carries no value and no command.
	 */
	public DropActionConfig getDropActionConfig(IDropColleague colleague, IPageDataNode[] dropObject, DropTargetDescription target, short type) {

		if (type == 2) {
			DropActionConfig config = new DropActionConfig();
			config.setTargetType(DropActionConfig.TYPE_INPUT);

			IDOMNode targetNode = (IDOMNode) target.getTargetNode();

			
			if (parent != null) {
				// set the value attribute on the parent tag before the drop action
				if(!DesignTimeUtil.isJSF(targetNode.getModel())) {
					SetAttributeAdapter adapter = new SetAttributeAdapter();
					String beanName = colleague.getDropObjectFullName(dropObject[0], DropActionConfig.TYPE_UNKNOWN);
					String newValue = DesignTimeUtil.isJSF(targetNode.getModel()) ? DesignTimeUtil.getJSFExpression(beanName) : DesignTimeUtil.getScriptingExpression(beanName);
					adapter.addAttribute("value", newValue);  //$NON-NLS-1$
					StringBuffer buf = new StringBuffer(CooperativeUI._UI_Edit);
					buf.append(' ');
					buf.append("value"); //$NON-NLS-1$
					// The command label is the localized edit text, a space, then "value".
					AttributesCommand cmd = new AttributesCommand(buf.toString());
					cmd.setTargetElement((Element)parent);
					cmd.addAttributeChangeAdapter(adapter);
					// Registered to run before the drop action so that the parent tag's value
					// attribute is written first.
					config.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION, cmd);
				}
				targetNode = parent;
			}


			String nodeName = targetNode.getNodeName();
			String beanName = colleague.getDropObjectFullName(dropObject[0], DropActionConfig.TYPE_UNKNOWN);

			String prefix = targetNode.getPrefix();
			String encodePropertyName = DesignTimeUtil.getTagName(prefix, "encodeProperty"); //$NON-NLS-1$
			if (nodeName.equals(encodePropertyName)) {
				if (DesignTimeUtil.isJSF(targetNode.getModel())) {
					try {
						IFile file = dropObject[0].getPageDataModel().getResource();
						ICodeGenModel model = null;
						try {
							// The model is built from all dropped nodes for the page's file; if
							// creation fails, the stack trace is printed and model stays null but
							// is still passed on.
							model = CodeGenModelFactory.createCodeGenModel(dropObject, null, file, PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
						} catch (WebModelCreationException e) {
							e.printStackTrace();
						}

						// The generated binding for the value attribute becomes the before-action
						// command; if any of the three caught exceptions occurs, it is logged and
						// the config is returned without the command.
						config.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION, BindingCommandFactory.generateCommand(targetNode, "value", model, false)); //$NON-NLS-1$
					} catch (IllegalArgumentException e) {
						C2aPlugin.getLogger().log(e);
					} catch (CoreException e) {
						C2aPlugin.getLogger().log(e);
					} catch (UserCancelledException e) {
						C2aPlugin.getLogger().log(e);
					}
				} else {
					// Non-JSF pages get the value as a scripting expression of the colleague's
					// full name for the first dropped object.
					config.addValueEntry("value", DesignTimeUtil.getScriptingExpression(beanName)); //$NON-NLS-1$
				}
			}

		
			return config;
		}

		return null;
	}

	

	
}
