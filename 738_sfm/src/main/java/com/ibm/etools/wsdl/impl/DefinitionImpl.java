/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): the model's WSDL definition, as far as its users go. */
package com.ibm.etools.wsdl.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;

public abstract class DefinitionImpl implements Definition {
	private static final long serialVersionUID = 1L;

	/** All imports of the definition, over every namespace. */
	public List getEImports() {
		List all = new ArrayList();
		for (Iterator it = getImports().values().iterator(); it.hasNext();)
			all.addAll((List) it.next());
		return all;
	}
}
