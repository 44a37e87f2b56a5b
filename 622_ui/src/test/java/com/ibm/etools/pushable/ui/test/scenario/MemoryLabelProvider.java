package com.ibm.etools.pushable.ui.test.scenario;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels of the scenario's remote members: "member name [version]". */
public class MemoryLabelProvider extends LabelProvider {
	public String getText(Object element) {
		synchronized (MemoryTransfer.class) {
			return element + " [v" + MemoryTransfer.VERSIONS.get(element) + "]";
		}
	}
}
