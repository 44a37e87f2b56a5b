package com.ibm.etools.jsf.client.events.actions;

import com.ibm.etools.qev.actions.ActionVariable;

public class JSSetAction extends JSAction
{
	private static final String THISEVENT = "thisEvent"; //$NON-NLS-1$

	//"Select & Set"
	private static final String FUNCNAME = "findEObjectByVBL";

		//  id needs to be unique
	private static final String VARPROPNAMEID = "var.odc.set.propname"; //$NON-NLS-1$
	private static final String VARVALUEREFID = "var.odc.set.valueref"; //$NON-NLS-1$
	private static final String VARATTRNAMEID = "var.odc.set.attrname"; //$NON-NLS-1$

	private static final String ACTIONID = "action.odc.selectandset"; //$NON-NLS-1$
	/**
	 * Each ${...} id here must equal one of the VAR*ID constants registered in the constructor.
	 */
	private static final String TEMPLATE = "SelectAndSetEventHandler(thisEvent, [[${var.odc.set.propname}, findEObjectByVBL(${var.odc.set.valueref})${var.odc.set.attrname}]]);"; //$NON-NLS-1$

	public JSSetAction()
	{
		super(ACTIONID);
		// SelectAndSetEventHandler(thisEvent, [[${var.odc.set.propname}, findEObjectByVBL(${var.odc.set.valueref})${var.odc.set.attrname}]]);

		//  Add the variables
		varPropName = new ActionVariable(VARPROPNAMEID, null, "var.odc.set.propname", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		addVariable(varPropName);

		// Unlike the other variables, this one is labelled "value", the same name
		// checkRequiredAttributes reports when it is empty.
		varValueRef = new ActionVariable(VARVALUEREFID, null, "value", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		addVariable(varValueRef);

		//  Now set the content as a template
		setContentString(TEMPLATE);

		//  Attribute name variable
		varAttrName = new ActionVariable(VARATTRNAMEID, null, "attributeName", "", null); //$NON-NLS-1$ //$NON-NLS-2$
		// This variable is added after the first setContentString call.
		addVariable(varAttrName);

		//  Set the content again now that all variables are added
		setContentString(TEMPLATE);
	}
	
	private ActionVariable varPropName;
	private ActionVariable varValueRef; //  reference to access member of the targetted object or on the object
	private ActionVariable varAttrName; //  attribute name
	
	public String getPropertyName()
	{
		return varPropName.getValue();
	}
	
	public String getValueRef()
	{
		return varValueRef.getValue();
	}
	
	public String getAttributeName()
	{
		return varAttrName.getValue();
	}
	
	public void setPropertyName(String newProperty)
	{
		varPropName.setValue(newProperty);
	}
	
	public void setValueRef(String refVal)
	{
		varValueRef.setValue(refVal);
	}
	
	public void setAttributeName(String newAttribute)
	{
		varAttrName.setValue(newAttribute);
	}

    /**
     * Returns "value" when the value reference is null or empty, otherwise null, so a non-null
     * result names the missing input.
     */
    public String checkRequiredAttributes() {
		String valNodel = varValueRef.getValue();
		String returnVal = null;
		String VarValue = "value";
		if (valNodel == null || valNodel.length() == 0)      
		  returnVal = VarValue;
      return returnVal;
    }    	
}
