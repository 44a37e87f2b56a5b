/*
 * Adds integer parsing to the string editor's validation, and reports empty text as a null value.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class IntegerPropertyEditor extends StringPropertyEditor
{
	@Override
	public IStatus validateInPropertyEditor()
	{
		IStatus status = super.validateInPropertyEditor();
		// The integer check runs only when the superclass found no error. Empty text passes, while
		// text such as "12a", or "2147483648" (beyond int range), makes Integer.valueOf throw and
		// gives an error status.
		if (status == null || status.getSeverity() != IStatus.ERROR)
		{
			if ( shouldValidate() )
			{
				if (! "".equals(text.getText())) //$NON-NLS-1$
				{
					try
					{
						Integer.valueOf(text.getText());
					}
					catch (NumberFormatException e)
					{
						status = new Status(IStatus.ERROR,"com.ibm.etools.mft.wizard.editor",NLS.bind(Messages.INVALID_INTEGER_VALUE_SET_ON_PROPERTY_ERROR, getPropertyDisplayName()));
					}
				}
			}
		}
		return status;
	}
	
	@Override
	public Object getValue()
	{
		// Empty text maps to null, while a missing or disposed widget defers to the superclass.
		if (text == null || text.isDisposed() || ! "".equals(text.getText())) //$NON-NLS-1$
		{
			return super.getValue();
		}
		return null;
	}
}
