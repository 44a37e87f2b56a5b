// Stand-in: the mapping engine's RDB domain UI handler com.ibm.msl.mapping.rdb.ui.domain.RDBMappingDomainUIHandler (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.rdb.ui.domain;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;

/** Stand-in for the mapping engine's UI handler of RDB-domain maps: the XML handler plus the schema component of a submap input or output. */
public class RDBMappingDomainUIHandler extends XMLMappingDomainUIHandler {

	/** The XSD component a submap input or output designates: the named component its tree node wraps, else null. */
	public XSDNamedComponent getXSDComponentForSubmapIO(MappingDesignator designator) {
		EObject object = designator == null ? null : designator.getObject();
		if (object instanceof EObjectNode) {
			EObject wrapped = ((EObjectNode) object).getObject();
			if (wrapped instanceof XSDNamedComponent)
				return (XSDNamedComponent) wrapped;
		}
		return object instanceof XSDNamedComponent ? (XSDNamedComponent) object : null;
	}
}
