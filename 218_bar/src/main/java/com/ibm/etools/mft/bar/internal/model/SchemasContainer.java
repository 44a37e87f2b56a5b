package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups the schema and WSDL entries (.xsd, .wsdl) of an application or library archive under
 * one node of the BAR editor's manage tree.
 */
public class SchemasContainer {

	private final BrokerArchiveIOFile fArchive;

	public SchemasContainer(BrokerArchiveIOFile archive) {
		fArchive = archive;
	}

	public BrokerArchiveIOFile getArchive() {
		return fArchive;
	}

	/**
	 * The archive's .xsd and .wsdl entries, without META-INF entries and without source entries
	 * while the archive hides its sources.
	 */
	public List getSchemaEntries() {
		List result = new ArrayList();
		Iterator names = fArchive.barEntries().iterator();
		while (names.hasNext()) {
			String name = (String) names.next();
			if (name.startsWith("META-INF")) //$NON-NLS-1$
				continue;
			if (fArchive.isSourceRes(name) && !fArchive.getShowSrc())
				continue;
			if (name.endsWith(".xsd") || name.endsWith(".wsdl")) { //$NON-NLS-1$ //$NON-NLS-2$
				BrokerArchiveEntry entry = fArchive.getEntry(name);
				if (entry != null)
					result.add(entry);
			}
		}
		return result;
	}
}
