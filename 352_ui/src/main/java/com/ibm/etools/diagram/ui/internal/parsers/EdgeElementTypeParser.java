/*
 * The diagram UI framework (com.ibm.etools.diagram.ui) is in no part; the faces diagram edge parser names
 * this parser as its base. Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.ui.internal.parsers;

import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** Label text of an edge: the display name of the edge's element type. */
public class EdgeElementTypeParser implements IParser {

	public String getPrintString(IAdaptable adapter, int flags) {
		EdgeItemConnectionAdapter edgeAdapter = adapter == null ? null
			: (EdgeItemConnectionAdapter) adapter.getAdapter(EdgeItemConnectionAdapter.class);
		IElementType edgeType = edgeAdapter == null ? null : edgeAdapter.getEdgeType();
		return edgeType == null ? null : edgeType.getDisplayName();
	}
}
