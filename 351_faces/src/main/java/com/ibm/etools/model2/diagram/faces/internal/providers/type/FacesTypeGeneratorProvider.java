/*
 * Maps a model object to the diagram element type id used to create its node: FacesAction
 * instances get the Faces action node type, and any other object, including null, gets null.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.type;

import com.ibm.etools.diagram.model.internal.providers.ITypeGeneratorProvider;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.references.web.faces.FacesAction;

public class FacesTypeGeneratorProvider	extends FacesProvider
	implements		ITypeGeneratorProvider
{

	public FacesTypeGeneratorProvider() {
		super();
	
	}

	public String getElementType(Object adaptable) {
		if (adaptable instanceof FacesAction) {
			return "com.ibm.etools.model2.diagram.faces.FacesActionNode"; //$NON-NLS-1$
		}
		return null;
	}


}
