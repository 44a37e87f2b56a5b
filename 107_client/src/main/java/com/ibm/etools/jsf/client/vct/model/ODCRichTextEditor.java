/*
 * Models a rich text input control whose local tag name is "inputRichText". setNode lets the base
 * class bind the node, then copies id, value, width, height, rendered, binding and the read-only
 * flag from its attributes. The getters and setters work on those in-memory fields afterwards. The
 * width and height setters validate their input before storing it, while setNode takes the raw
 * attribute text unchecked.
 */
package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

public class ODCRichTextEditor extends AbstractODCControl implements ODCControl, ODCNames {

	private static final String CONTROL_NAME = Messages._UI_ODC_TOOLS_ODCRichTextEditor_Rich_Text_Editor_1; 

	// ===============================================================================
	// INSTANCE
	// ===============================================================================
	private String			fId;
	private String			fValue;
	private String			fWidth;		// width
	private String			fHeight;	// height
	private String 			fRendered;
	private String 			fBinding;
	private Boolean			fIsReadOnly;
	
	// ===============================================================================
	// PUBLIC
	// ===============================================================================	
	@Override
	public String getId() {
		return fId;
	}

	@Override
	public void setId(String id) {
		fId = id;
	}

	@Override
	public String getValue()
	{
		return fValue;
	}

	/**
	 * Stores the value reference text as given, with no validation.
	 */
	public void setValue(String valueRef)
	{
		fValue = valueRef;
	}

	public String getWidth()
	{
		return fWidth;
	}

	public void setWidth(String width) throws ODCAttributeValueException
	{
		// The check runs before the assignment, so when it throws ODCAttributeValueException the
		// previous width is kept.
		validateNonNegativeIntegerOrPercentageAttrValue(width);
		fWidth = width;
	}

	public String getHeight()
	{
		return fHeight;
	}

	public void setHeight(String height) throws ODCAttributeValueException
	{
		// Same order as setWidth: a rejected height leaves the stored one untouched.
		validateNonNegativeIntegerOrPercentageAttrValue(height);
		fHeight = height;
	}
	
	public String getRendered() {
		return fRendered;
	}

	public void setRendered(String rendered) {
		fRendered = rendered;
	}

	public String getBinding()
	{
		return fBinding;
	}

	public void setBinding(String binding)
	{
		fBinding = binding;
	}

	public boolean isReadOnly() {
		return getBooleanValue(fIsReadOnly);
	}

	public void setReadOnly(boolean readOnly) {
		// Passes the current Boolean to the base class helper, and isReadOnly turns the stored
		// object back into a primitive through getBooleanValue.
		fIsReadOnly = getBooleanObject(fIsReadOnly, readOnly);
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
		// Inserted as a solid control, not a container.
		return new InsertODCSolidCommand(odcFactory);
	}

	/**
	 * @see AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}

	protected String getLocalTagName() {
		return "inputRichText"; //$NON-NLS-1$
	}

	@Override
	public void setNode(Node node)
	{
		super.setNode(node);
		fId = getAttribute("id");
		fValue = getAttribute("value");
		fWidth = getAttribute("width");
		fHeight = getAttribute("height");
		fRendered = getAttribute("rendered");
		fBinding = getAttribute("binding");
		// Read as a Boolean object through the base class helper, unlike the string attributes
		// above.
		fIsReadOnly = getBooleanObjectAttribute("readOnly");
	}


}
