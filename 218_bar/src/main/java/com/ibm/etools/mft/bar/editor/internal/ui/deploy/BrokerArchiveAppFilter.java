package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveAppLibDeployableEntry;

import org.eclipse.jface.viewers.IFilter;

/**
 * Selects the applications of a broker archive (the .appzip application entries), the entries
 * whose properties the BAR editor's configure tab shows.
 */
public class BrokerArchiveAppFilter implements IFilter {

	private static final BrokerArchiveAppFilter instance = new BrokerArchiveAppFilter();

	public static BrokerArchiveAppFilter getInstance() {
		return instance;
	}

	public boolean select(Object toTest) {
		if (toTest instanceof BrokerArchiveAppLibDeployableEntry) {
			String name = ((BrokerArchiveAppLibDeployableEntry) toTest).getName();
			return name != null && name.endsWith(".appzip"); //$NON-NLS-1$
		}
		return false;
	}
}
