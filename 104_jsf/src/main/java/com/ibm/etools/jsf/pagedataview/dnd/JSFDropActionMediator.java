/*
 * Decides how page-data nodes dropped onto a JSF page are handled and then carries the drop out.
 * getDropTargetConfig classifies the target. It returns null outside a JSF page. It returns
 * operation 1 (insert new controls) for non-JSF nodes and JSF container tags. Other JSF tags get
 * operation 2 (bind the data to that tag) or 3. getDropHint turns an operation code into a bind or
 * insert message. getDropActionConfig acts on the code: for 1 it runs a code-generation insert
 * operation in a progress dialog, and otherwise it attaches a binding command to the returned
 * config. All three methods take the same nodes array and target description.
 */
package com.ibm.etools.jsf.pagedataview.dnd;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.PageDataViewRegistryReader;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;
import com.ibm.sed.model.xml.XMLDocument;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// JSF-specific Implementation of the Drop Action Mediator Interface
public class JSFDropActionMediator implements IDropActionMediator {

	/**
	 * Returns null when there is no target node or the page is not a JSF page, so the drop is not
	 * offered at all. Otherwise it returns one of three operation codes, and only the binding code
	 * carries a drop target.
	 */
	public DropTargetConfig getDropTargetConfig(IDropColleague dropColleague, IPageDataNode[] nodes, DropTargetDescription dtd) {
		// Verify that we are inside a JSF page and over a valid target
		Node targetNode = dtd.getTargetNode();
		if (targetNode == null || !JsfComponentUtil.isJsfPage(JsfCommandUtil.getDocument(targetNode))) {
			return null;
		}

		// Starts with operation 0 and no target; every path below overwrites dropOperation, so 0
		// is never returned.
		DropTargetConfig dtc = new DropTargetConfig((short) 0, null);
		// Any non-JSF node inside a JSF page, such as an HTML table cell, is treated as a place to
		// insert new controls.
		if (!JsfComponentUtil.isJsfTag(targetNode)) {
			dtc.dropOperation = 1;
			return dtc;
		}
		
		// Container tags accept insertion of new controls
		String uri = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)).getUriForPrefix(targetNode.getPrefix());
		// The URI comes from the page's own prefix mapping, so a form tag matches under whatever
		// prefix the page binds to the html URI. The constant-first equals calls make a null URI
		// or local name simply fail to match.
		String tagName = targetNode.getLocalName();
		if (("http://java.sun.com/jsf/core".equals(uri) && "view".equals(tagName)) ||
				("http://java.sun.com/jsf/html".equals(uri) && "form".equals(tagName)) ||
				("http://java.sun.com/jsf/html".equals(uri) && "panelGrid".equals(tagName)) ||
				("http://www.ibm.com/jsf/html_extended".equals(uri) && "panelBox".equals(tagName)) ||
				("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "bfPanel".equals(tagName)) ||
				("http://www.ibm.com/jsf/html_extended".equals(uri) && "jspPanel".equals(tagName)) ||
				("http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(tagName))) {
			dtc.dropOperation = 1;
			return dtc;
		}

		// Only the first dropped node decides between binding and operation 3, so nodes must hold
		// at least one element.
		IPageDataNode droppedNode = nodes[0];
		if (droppedNode != null && "Action".equals(droppedNode.getDataCategory())
				&& !JsfComponentUtil.checkComponentSuperclass(targetNode, "javax.faces.component.UICommand")) {
			// an Action dropped on a non-command component
			dtc.dropOperation = 3;
		} else {
			// Bind the dropped data to the target
			dtc.dropOperation = 2;
			// Only the binding case records a drop target, built from the range of the target
			// description.
			dtc.dropTarget = new DropTargetObject(dtd.getRange());
		}

		return dtc;
	}
	
	public DropHint getDropHint(IDropColleague dropColleague, IPageDataNode[] nodes, DropTargetDescription dtd, short dropOperation) {
		String dataName = null;
		// With several nodes a generic resource string stands in for their names.
		if (nodes.length > 1) {
			dataName = ResourceHandler.getString("JSFDropActionMediator.selected_data_1"); //$NON-NLS-1$
		} else {
			// A single node is named through its binding-attribute adapter and wrapped in double
			// quotes, so a node named customer shows as "customer".
			IBindingAttribute bindAttrib = (IBindingAttribute)nodes[0].getAdapter(IBindingAttribute.ADAPTER_KEY);
			dataName = new StringBuffer().append("\"").append(bindAttrib.getName(nodes[0])).append("\"").toString();  //$NON-NLS-2$//$NON-NLS-1$
		}
		// Choose the hint based on the drop operation
		if (dropOperation == 2) {
			Node targetNode = dtd.getTargetNode();
			String targetId = null;
			// Only elements carry attributes; for any other node type targetId stays null and the
			// node name is used.
			if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
				targetId = ((Element)targetNode).getAttribute("id");
			}
			// fall back to the node name when there is no id
			if (targetId == null || targetId.length() == 0) {
				targetId = targetNode.getNodeName();
			}

			// For example, dataName "customer" (with its quotes) and targetId text1 fill
			// placeholders {0} and {1} of the bind message.
			String hintMessage = MessageFormat.format(ResourceHandler.getString("JSFDropActionMediator.Drop_here_to_bind_{0}_to_the_control___{1}__4"), //$NON-NLS-1$
					new String[] { dataName, targetId });
			return new DropHint(DropHint.DEFAULT_BIND_IMAGE, hintMessage);
		} else {
			// Every operation other than 2, including 1, gets the insert hint, which uses only the
			// data name.
			String hintMessage = MessageFormat.format(ResourceHandler.getString("JSFDropActionMediator.Drop_here_to_insert_new_controls_for_{0}_5"), //$NON-NLS-1$
					new String[] { dataName });
			return new DropHint(DropHint.DEFAULT_INSERT_IMAGE, hintMessage);
		}
	}

	public DropActionConfig getDropActionConfig(IDropColleague dropColleague, IPageDataNode[] nodes,
			DropTargetDescription dtd, short dropOperation) {
		DropActionConfig dac = new DropActionConfig();
		Node target = dtd.getTargetNode();
		// The cast requires the target's owning document to be an XMLDocument; its project scopes
		// the code-generation model.
		IProject project = JsfProjectUtil.getProjectForPage((XMLDocument)JsfCommandUtil.getDocument(target));

		if (dropOperation == 1) {
			try {
				ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(nodes, project,
						PageDataViewRegistryReader.getPageTypeOfMediator(this));
				// Check if the extend registry has some insert overrides
				String bindingCategory = getType(model.getRoot());
				CodeGenInsertOperation operation = null;
				// compare the runtime type by class name
				if(bindingCategory.equals("com.ibm.websphere.sdo.DataObjectAccessBean")) {
					// The registry override is consulted only when the root node's runtime type is
					// that exact class name. The class must have a public constructor taking an
					// ICodeGenModel and must be a CodeGenInsertOperation.
					Class sdoOperationClass = ExtensionRegistry.getRegistry().getInsertOperationClass("sdo.dataobject"); //$NON-NLS-1$
					if(sdoOperationClass != null) {
						// switch the context classloader to the operation class's loader while constructing it
						ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
						// call the constructor that takes the model.
						try {
							Thread.currentThread().setContextClassLoader(sdoOperationClass.getClassLoader());
							operation= (CodeGenInsertOperation) sdoOperationClass.getConstructor(new Class[] {ICodeGenModel.class}).newInstance(new Object[] { model });
						} catch (IllegalAccessException e) {
						} catch (InstantiationException e) {
						} catch (NoSuchMethodException e) {
						} finally {
							// Restoring in finally returns the thread to its original loader even
							// when construction throws.
							Thread.currentThread().setContextClassLoader(originalClassLoader);
						}
					}				
				}
				// The default operation is used when no override is registered or when reflection
				// fails with one of the three inner exceptions. An exception thrown by the
				// constructor itself arrives as InvocationTargetException at the outer catch, and
				// no insert runs.
				if(operation == null) {
					operation = new CodeGenInsertOperation(model);
				}
				// run(false, true, ...) runs the operation on the calling UI thread with cancel
				// enabled and blocks until it finishes.
				new ProgressMonitorDialog(
						WorkbenchPlugin.getDefault().getWorkbench()
								.getActiveWorkbenchWindow().getShell()).run(false, true, operation);
			} catch (UserCancelledException uce) {
			} catch (CoreException e2) {
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) {
			}
		} else {
			try {
				ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(nodes, project,
						PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
				// The command binds the dropped data to the target's value attribute and is stored
				// under COMMAND_BEFORE_ACTION. If model creation or command generation throws one
				// of the caught exceptions, no property is added.
				dac.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION,
						BindingCommandFactory.generateCommand(target, "value", model, false));
			}
			catch (IllegalArgumentException iae2) {
			}
			catch (CoreException e1) {
			} catch (UserCancelledException e) {
			}
			
		}
		
		// For an insert the work is already done inside the dialog, so the returned config carries
		// no properties.
		return dac;
	}
	
	// Get the type for an object value.
	private String getType(ICodeGenNode objectNode) {
		// The runtime type of the root's enclosed page-data node is read through its
		// binding-attribute adapter; getDropActionConfig compares it with a class name.
		IPageDataNode pNode = objectNode.getEnclosedNode();
		IBindingAttribute bindingAtt = (IBindingAttribute)pNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
		return bindingAtt.getRuntimeType(pNode);
	}
}
