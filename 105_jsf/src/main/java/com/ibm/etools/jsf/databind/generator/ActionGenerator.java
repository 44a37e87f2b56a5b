/*
 * Generates the markup for one action node, normally a command button, by filling template
 * variables and running a template. perform stores the code gen node, keeps the enclosed node when
 * it is a PageActionNode, flags the model as requiring a form, and fills any unset button fields
 * with defaults. It then passes this generator to the template, which reads the fields back
 * through the getters. Every perform ends by clearing all fields, so values pushed through setters
 * apply to one call only.
 */
package com.ibm.etools.jsf.databind.generator;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.databind.templates.ActionInterface;
import com.ibm.etools.jsf.pagedataview.adapters.IJsfBindingAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/**
 * JSF Action generator. Will normally generate a commandButton.
 *
 */
public class ActionGenerator extends SingleControlGenerator implements ActionInterface {
	/**
	 * Stays null when the enclosed node is not a PageActionNode, which leads to an empty action
	 * attribute.
	 */
	PageActionNode actionNode;
	
	private String buttonType;
	private String buttonLabel;
	private String buttonActionAttribute;
	private String buttonId;
	
	protected void clear() {
		super.clear();
		actionNode = null;
		buttonType = null;
		buttonLabel = null;
		buttonActionAttribute = null;
		buttonId = null;
	}
	
	public String perform(ICodeGenNode cgNode) {
		String result = ""; //$NON-NLS-1$
		try {
			setCodeGenNode(cgNode);
			IPageDataNode bn = cgNode.getEnclosedNode();
	
			if (bn instanceof PageActionNode)
				actionNode = (PageActionNode) bn;
			
			// Sets the custom property requires_form to TRUE on the model; nothing in this class
			// removes it afterward.
			getModel().addCustomProperty("requires_form", Boolean.TRUE); //$NON-NLS-1$

			setVariables();

			IGenerationTemplate t = getTemplate();
			if (t != null)
				result = t.generate(this);
		} catch (Exception e2) {
			// generation failed; an empty result is returned
			result = ""; //$NON-NLS-1$
		} finally {
			// Runs even when generation throws, so no node, action or button value carries into
			// the next perform.
			clear();
		}
		
		return result;
	}
	
	/**
	 * Only null or empty fields get defaults, so a value set through a setter before perform is
	 * kept.
	 */
	protected void setVariables(){
		if ("".equals(buttonActionAttribute)||buttonActionAttribute == null){ //$NON-NLS-1$
			setButtonActionAttribute();
		}
		if ("".equals(buttonType)||buttonType == null){ //$NON-NLS-1$
			setButtonType();
		}
		if ("".equals(buttonLabel)||buttonLabel == null){ //$NON-NLS-1$ 
			setButtonLabel();
		}
		if ("".equals(buttonId)||buttonId == null){ //$NON-NLS-1$
			setButtonId();
		}
	}
	
	protected void setButtonType(){
		buttonType = "submit"; //$NON-NLS-1$
	}

	protected void setButtonActionAttribute() {
		setButtonActionAttribute(actionNode);
	}

	
	protected void setButtonLabel(){
		buttonLabel = ResourceHandler.getString("ActionButtonLabel"); //$NON-NLS-1$ 
	}
	
	/**
	 * Prefers an id built from the binding adapter's id prefix, and falls back to a
	 * commandExButton id in the extended namespace when there is no adapter, the prefix is empty,
	 * or that id comes out empty.
	 */
	public void setButtonId(){
		IJsfBindingAdapter bind = (IJsfBindingAdapter) getCodeGenNode().getEnclosedNode().getAdapter(IJsfBindingAdapter.ADAPTER_KEY);
		String ip = null;
		if (bind != null) {
			ip = bind.getIdPrefix();
			if (!"".equals(ip) && ip != null) { //$NON-NLS-1$
				buttonId = getId(null, null, ip);
			}
		}
		if ("".equals(buttonId) || buttonId == null) { //$NON-NLS-1$
			buttonId = getId("http://www.ibm.com/jsf/html_extended", "commandExButton"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	
	public void setButtonType(String buttonType){
		this.buttonType = buttonType;
	}
	
	/**
	 * For a reference string such as pc.doIt this yields action="#{pc.doIt}", while a null node or
	 * an empty reference gives an empty attribute.
	 */
	public void setButtonActionAttribute(PageActionNode actionNode) {
		if (actionNode != null) {
			String ref = ((IBindingAttribute) ((PageDataNode)actionNode).getAdapter(IBindingAttribute.ADAPTER_KEY)).getReferenceString(actionNode);
			if (!"".equals(ref) && ref != null) { //$NON-NLS-1$
				this.buttonActionAttribute = "action=\"#{" + ref + "}\""; //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				this.buttonActionAttribute = ""; //$NON-NLS-1$
			}
		} else {
			this.buttonActionAttribute = ""; //$NON-NLS-1$
		}
	}

	public void setButtonActionAttribute(String buttonActionAttribute){
		this.buttonActionAttribute = buttonActionAttribute;
	}
	
	public void setButtonLabel(String buttonLabel){
		this.buttonLabel = buttonLabel;
	}
	
	public void setButtonId (String buttonId){
		this.buttonId = buttonId;
	}
	
	public String getButtonType(){
		return this.buttonType;
	}
	
	public String getButtonActionAttribute(){
		return this.buttonActionAttribute;
	}
	
	public String getButtonLabel(){
		return this.buttonLabel;
	}
	
	public String getButtonId(){
		return this.buttonId;
	}
}
