/*
 * Holds a form's fields in two ordered lists, one for regular fields and one for message-control
 * fields. Adding a field to either list also makes this form the field's parent. The getters copy
 * a list into a new array or report its size.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

public class WTForm extends WTPageFieldData {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";
	/**
	 * Insertion order is kept, so getFields returns fields in the order addField received them.
	 */
	protected Vector wtFields = new Vector();
	protected Vector wtMsgCtrlFields = new Vector();
	public WTForm(String Id, String pageName)
	{
		super(Id, pageName);
	}

	public void addField(WTField field)
	{
		// If the list is null, the field is neither stored nor given this form as parent.
		if (wtFields != null)
		{
			wtFields.add(field);
			field.setParent(this);
		}
	}

    public void addMsgCtrlField(WTField field)
    {
        if (wtMsgCtrlFields != null)
        {
            wtMsgCtrlFields.add(field);
            field.setParent(this);
        }
    }
    public WTField[] getMsgCtrlFields() {
		// An empty array, not null, is returned when the list is null.
		WTField[] ret = new WTField[0];
		if (wtMsgCtrlFields != null )
		{
			ret = new WTField[wtMsgCtrlFields.size()];
			for (int i = 0; i < wtMsgCtrlFields.size(); i++)
			{
				 ret[i] = (WTField)wtMsgCtrlFields.get(i);
			}
			return ret;
		}
		return ret;
	}
	public WTField[] getFields() {
		WTField[] ret = new WTField[0];
		if (wtFields != null)
		{
			ret = new WTField[wtFields.size()];
			for (int i = 0; i < wtFields.size(); i++)
			{
				 ret[i] = (WTField)wtFields.get(i);
			}
			return ret;
		}
		return ret;		
	}
	public int getFieldsCount() {
		int ret = 0;
		if (wtFields != null)
		{
			ret = wtFields.size();
		}
		return ret;		
	}

	public int getMsgCtrlFieldsCount() {
        int ret = 0;
        if (wtMsgCtrlFields != null)
        {
            ret = wtMsgCtrlFields.size();
        }
        return ret;     
    }
    



}
