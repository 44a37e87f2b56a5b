// Stand-in for outside code: the J2C wizard framework's label provider for resource adapter elements.
package com.ibm.j2c.ui.internal.providers;

import org.eclipse.jface.viewers.LabelProvider;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;

/** Labels resource adapter elements by their display name. */
public class RAElementLabelProvider extends LabelProvider {

	protected final J2CUIMessageBundle messageBundle_;

	public RAElementLabelProvider(J2CUIMessageBundle messageBundle) {
		this.messageBundle_ = messageBundle;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof ResourceAdapterElement) {
			return ((ResourceAdapterElement) element).getDisplayName();
		}
		return super.getText(element);
	}
}
