/*
 * Shows the response data binding for the operation chosen in a linked operation editor, read from
 * the MQ export information; it stays empty until that editor has announced itself through
 * notifyChanged.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.mq;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IDifferentDisplayableStringValue;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.etools.mft.sca.scdlmodel.SCDLMQExportInformation;

public class SCAResponseDataBindingEditor extends AbstractSCAMQBindingPropertyEditor implements IDifferentDisplayableStringValue
{

	private SCAMQSelectedOperationEditor selectedOperationEditor;

	public SCAResponseDataBindingEditor()
	{

	}

	public void notifyChanged(IPropertyEditor p)
	{
		if(p instanceof SCAMQSelectedOperationEditor)
		{
			// The operation editor is kept so that getPropertyValue can later read its current
			// selection.
			selectedOperationEditor = (SCAMQSelectedOperationEditor)p;
			SCDLBean scdlBean = selectedOperationEditor.getScdlBean();

			isEditorShowing = selectedOperationEditor.isEditorShowing();
			updateEditorFromSCDLBean(scdlBean);
		}
	}

	protected String getPropertyValue()
	{

		// Until the operation editor has notified this one, there is no selected operation to look
		// up, so the empty string is returned.
		if(selectedOperationEditor!=null)
		{
			String selectedOp = (String)selectedOperationEditor.getValue();
			SCDLMQExportInformation scamqExportInfo = getMQExportInfoObject();
			if(scamqExportInfo != null)
			{
				return scamqExportInfo.getResponseDataBindingValue(selectedOp);
			}
		}
		return "";
	}

}
