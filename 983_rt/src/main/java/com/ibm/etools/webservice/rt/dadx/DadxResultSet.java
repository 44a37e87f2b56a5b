package com.ibm.etools.webservice.rt.dadx;

import java.util.Map;

import org.w3c.dom.Element;

import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;

/**
 * DadxResultSet
 * A result_set element of a call operation: the name of the result and the name of the
 * result_set_metadata that describes it, which must be one of the service's.
 */
public class DadxResultSet {

	private String name;
	private String metadataName;

	public DadxResultSet(Element resultSet, Map metadatas) throws DADXSyntaxException {
		name = resultSet.getAttribute("name"); //$NON-NLS-1$
		metadataName = resultSet.getAttribute("metadata"); //$NON-NLS-1$
		if (name.length() == 0)
			throw new DADXSyntaxException(DADX.E_RESULT_SET.getLocalPart() + ": name missing"); //$NON-NLS-1$
		if (metadatas == null || metadatas.get(metadataName) == null)
			throw new DADXSyntaxException(DADX.E_RESULT_SET.getLocalPart() + " " + name + ": no " //$NON-NLS-1$ //$NON-NLS-2$
				+ DADX.E_RESULT_SET_METADATA.getLocalPart() + " " + metadataName); //$NON-NLS-1$
	}

	public String getName() {
		return name;
	}

	public String getMetadataName() {
		return metadataName;
	}
}
