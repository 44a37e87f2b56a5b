/*
 * Registers FacesEdgeParser as the label parser for connection elements. provides accepts only
 * GetParserOperation requests whose hint adapts to EdgeItemConnectionAdapter, and getParser then
 * returns a new FacesEdgeParser on each call without examining the hint.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.providers;

import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;

public class FacesEdgeParserProvider extends FacesProvider implements IParserProvider {

	/**
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider#getParser(org.eclipse.core.runtime.IAdaptable)
	 */
	public IParser getParser(IAdaptable hint) {
		return new FacesEdgeParser();
	}

	/**
	 * @see org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Other operation kinds, and hints without the edge adapter, are left to other parser
		// providers.
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation) operation).getHint();
			if (hint.getAdapter(EdgeItemConnectionAdapter.class) != null) {
				return true;

			}
		}

		return false;
	}

}
