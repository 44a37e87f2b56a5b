/*
 * An action node used by code generation. It is named by an action name and carries no method, and
 * its binding adapter builds the reference strings used in generated bindings. getReferenceString
 * starts with the code-behind name, then walks from the topmost non-root ancestor down to the
 * node. For each node it appends the binding name, adds "[0]" for collections or arrays, and puts
 * dots between segments; a bean method node instead cuts the text back to the first dot.
 * getRelativeReferenceString strips a reference node's prefix from that result.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.binding.CBActionBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

public class CBCodeGenActionPageDataNode extends CBActionPageDataNode {
	
	private String actionName;
	
	
	/**
	 * This class overrides CBActionBindingAttribute for CodeGenerator purposes
	 * only.  The name of the node is its action name.
	 * 
	 */
	public class CBCodeGenActionBindingAttribute extends CBActionBindingAttribute {

		/*
		 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
		 */
		public String getName(IPageDataNode object) {
			String ret = null;
			if (object instanceof CBCodeGenActionPageDataNode) {
				CBCodeGenActionPageDataNode action = (CBCodeGenActionPageDataNode) object;
				String actionName = action.getActionName();
				// A node without an action name shows the unbound label from the resource bundle;
				// nodes of any other type get null.
				if (actionName == null) {
					ret = ResourceHandler.UI_Unbnd_JB; 
				} else {
					ret = actionName;
				}
			}
			return ret;
		}
		
		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode object) {			
			String fullRef = getReferenceString(object);
			
			if (refNode == null) {
				return fullRef;
			}
			String startRef = getReferenceString(refNode);
			
			// Example: fullRef "pc.bean.item" with startRef "pc.bean" gives "item".
			if (fullRef.startsWith(startRef)) {
				// +1 to get rid of the '.'
				return fullRef.substring(startRef.length() + 1);
			}
			return fullRef;
		}
		
		/*
		 * @see com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute#getReferenceString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
		 */
		public String getReferenceString(IPageDataNode object) {
			if (object == null || object.getParent() == null) {
				return null;
			}
			
			StringBuffer sb = new StringBuffer();
			
			if (object instanceof CBActionPageDataNode) {
				CBActionPageDataNode action = (CBActionPageDataNode) object;
				// this case is specific to the CodeGeneration model, the
				// reference starts with the code behind name
				sb.append(action.getCodeBehindName());
				sb.append("."); //$NON-NLS-1$
			}
			List nodes = new ArrayList();
			IBindingAttribute binding = null;
			// Builds the path from the node just below the root down to the given node; the root
			// itself has no parent and is left out.
			while (object.getParent() != null) {
				nodes.add(0, object);
				object = object.getParent();
			}
			for (int i = 0; i < nodes.size(); i++) {
				IPageDataNode child = (IPageDataNode) nodes.get(i);				
				if (child instanceof IJavaBeanMethodPDN) {
					int dotIndex = sb.indexOf("."); //$NON-NLS-1$
					// Keeps the text up to and including the first dot, which for an action node
					// is the code-behind name prefix, so a method node resets the path; if there
					// is no dot, indexOf gives -1 and the whole buffer is cleared.
					sb.delete(dotIndex + 1, sb.length());
				} else {					
					binding = (IBindingAttribute) child.getAdapter(IBindingAttribute.ADAPTER_KEY);
					sb.append(binding.getName(child));					
					if (binding.getCollectionType(child) != 0 || 
						binding.isArrayType(child)) {
						sb.append("[0]"); //$NON-NLS-1$						
					}
					if (i < nodes.size() - 1) {
						int len = sb.length();
						// Skips the separator when the buffer already ends in a dot, as it does
						// right after a method node reset.
						if (len > 0 && sb.charAt(sb.length() - 1) != '.') {
							sb.append("."); //$NON-NLS-1$
						}
					}
				}
			}					
			return sb.toString();
		}		
	}	
	
	public CBCodeGenActionPageDataNode(IPageDataModel model, IPageDataNode parent, String codebehindname, String actionName) {
		// Passes a null method, so getCodeBehindMethod returns null for these nodes.
		super(model, parent, null, codebehindname);
		this.actionName = actionName;
	}
	
	public String getActionName() {
		return actionName;
	}
	
	public Object getAdapter(Class key) {
		if (key == IBindingAttribute.ADAPTER_KEY) {
			return new CBCodeGenActionBindingAttribute();
		}
		return super.getAdapter(key);
	}	
}
