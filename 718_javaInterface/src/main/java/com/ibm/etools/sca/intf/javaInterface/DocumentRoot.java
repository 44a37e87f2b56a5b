/*
 * EMF model root holding mixed content, namespace-prefix and schema-location string maps, and the
 * single Java interface element.
 */
package com.ibm.etools.sca.intf.javaInterface;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject{

	FeatureMap getMixed();


	Map<String,String> getXMLNSPrefixMap();

	Map<String,String> getXSISchemaLocation();

	JavaInterface getInterfaceJava();

	void setInterfaceJava(JavaInterface value);

}
