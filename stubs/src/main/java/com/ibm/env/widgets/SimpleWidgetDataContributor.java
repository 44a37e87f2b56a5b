// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// widget contributor of a dynamic wizard page with no controls and an OK status.
package com.ibm.env.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

public class SimpleWidgetDataContributor implements WidgetDataEvents {
	public WidgetDataEvents addControls(Composite parent, Listener statusListener) {
		return this;
	}

	public Status getStatus() {
		return new SimpleStatus(""); //$NON-NLS-1$
	}

	public void internalize() {
	}

	public void externalize() {
	}
}
