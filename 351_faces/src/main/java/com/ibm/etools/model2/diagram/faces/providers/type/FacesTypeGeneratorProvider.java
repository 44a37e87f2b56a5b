/*
 * Maps an adaptable to the diagram element type id of the Faces action node when it is a
 * `FacesActionHandle`, and returns null for anything else.
 */
package com.ibm.etools.model2.diagram.faces.providers.type;

import com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

public class FacesTypeGeneratorProvider extends FacesProvider implements ITypeGeneratorProvider {

	/**
	 * @see com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider#getElementType(java.lang.Object)
	 */
	public String getElementType(Object adaptable) {
		if (adaptable instanceof FacesActionHandle) {
			return "com.ibm.etools.model2.diagram.faces.FacesActionNode"; //$NON-NLS-1$
		}
		return null;
	}

}
