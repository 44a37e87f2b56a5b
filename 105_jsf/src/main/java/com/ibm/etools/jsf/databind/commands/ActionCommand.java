package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**This command takes a bean node and uses it to deposit an attribute in the particular tag*/
public class ActionCommand  extends AbstractDataBindCommand{

	/**
	 * Valid only for tags whose component class derives from UICommand.
	 */
	protected boolean isValidTarget(Node target) {
		if (JsfComponentUtil.checkComponentSuperclass(target, "javax.faces.component.UICommand")){ //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Assumes the binding context and its bean node are set; the action becomes a value-binding
	 * expression of the bean reference.
	 */
	protected void doDataBind() {
		Element target = (Element)getTargetNode();
		//Validate value info and set as appropriate
		if(allowsAttribute(target, "action")){ //$NON-NLS-1$
			IPageDataNode node = getBindingContext().getBeanNode();
			IBindingAttribute bDefinition = (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
			String beanRef = bDefinition.getReferenceString(node);
			target.setAttribute("action", BindingUtil.makeVbl(beanRef)); //$NON-NLS-1$
		}
	}

}
