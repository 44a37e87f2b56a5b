package com.ibm.etools.webservice.rt.dadx;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;

/**
 * DadxResultSetMetadata
 * A result_set_metadata element of a DADX: the name the result sets refer to, the name of the
 * row elements (rowName, default: the name) and its column elements.
 */
public class DadxResultSetMetadata {

	private String name;
	private String rowName;
	private DadxColumn[] columns;

	public DadxResultSetMetadata(Element metadata) throws DADXSyntaxException {
		name = metadata.getAttribute("name"); //$NON-NLS-1$
		if (name.length() == 0)
			throw new DADXSyntaxException(DADX.E_RESULT_SET_METADATA.getLocalPart() + ": name missing"); //$NON-NLS-1$
		rowName = metadata.hasAttribute("rowName") ? metadata.getAttribute("rowName") : name; //$NON-NLS-1$ //$NON-NLS-2$
		Vector found = new Vector();
		for (Node child = metadata.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && DADX.E_COLUMN.getLocalPart().equals(child.getLocalName()))
				found.add(new DadxColumn((Element) child));
		}
		if (found.isEmpty())
			throw new DADXSyntaxException(DADX.E_RESULT_SET_METADATA.getLocalPart() + " " + name + ": no column"); //$NON-NLS-1$ //$NON-NLS-2$
		columns = (DadxColumn[]) found.toArray(new DadxColumn[found.size()]);
	}

	public String getName() {
		return name;
	}

	public String getRowName() {
		return rowName;
	}

	public DadxColumn[] getColumns() {
		return columns;
	}
}
