/*
 * Supplies GMF parsers for Faces diagram edges. provides accepts only parser requests whose hint
 * adapts to EdgeItemConnectionAdapter, and getParser then returns a new FacesEdgeParser on every
 * call, ignoring the element passed in.
 */
package com.ibm.etools.model2.diagram.faces.ui.providers;

import com.ibm.etools.diagram.ui.internal.adapters.EdgeItemConnectionAdapter;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider;

public class FacesEdgeParserProvider 
	extends FacesProvider
	implements IParserProvider {


	public IParser getParser(IAdaptable element) {
		return new FacesEdgeParser();		
	}

	public boolean provides(IOperation operation) {		
		if (operation instanceof GetParserOperation) {
			IAdaptable hint = ((GetParserOperation)operation).getHint();
			if (hint.getAdapter(EdgeItemConnectionAdapter.class) != null) {
				return true;
			}
		}
		return false;
	}
}
