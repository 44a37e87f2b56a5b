package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;

/**
 * The type mappings of an ISD service (&lt;isd:mappings&gt;), holding its maps.
 */
public class MappingElement extends BasicElement {

	public static final String MAPPING_LABEL = "mappings";

	public static final String REL_SERVICE = "service";
	public static final String REL_MAPS = "maps";

	public MappingElement(ServiceElement serviceElement, String name) {
		super(name, serviceElement, REL_SERVICE, ServiceElement.REL_MAPPINGS);
	}

	public MappingElement(String name, Model model) {
		super(name, model);
	}

	public Element shallowClone() {
		return new MappingElement(MAPPING_LABEL, getModel());
	}

	public Enumeration getMaps() {
		return getElements(REL_MAPS);
	}

	public int getNumberOfMaps() {
		return getNumberOfElements(REL_MAPS);
	}

	/**
	 * The last mappings element of the ISD's service; one is made and linked when there is none.
	 */
	public static MappingElement getMappingElement(ISDElement isdElement) {
		ServiceElement service = ServiceElement.getServiceElement(isdElement);
		MappingElement mapping = null;
		Enumeration mappings = service.getMappings();
		while (mappings.hasMoreElements())
			mapping = (MappingElement) mappings.nextElement();
		if (mapping == null)
			mapping = new MappingElement(service, MAPPING_LABEL);
		return mapping;
	}
}
