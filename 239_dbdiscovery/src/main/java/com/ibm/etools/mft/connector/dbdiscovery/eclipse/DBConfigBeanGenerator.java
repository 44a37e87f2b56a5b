/*
 * Command-line utility that turns the discovery definition XML into an XSD schema and then
 * generates bean classes from that schema. The XSD must exist before the bean generator reads it,
 * so the two generator steps run in this fixed order. Any exception in either step is printed
 * rather than rethrown, and main still returns normally.
 */
package com.ibm.etools.mft.connector.dbdiscovery.eclipse;

import com.ibm.etools.mft.connector.base.beangenerator.BeanGenerator;
import com.ibm.etools.mft.connector.base.beangenerator.XSDGenerator;

import java.io.File;

/**
 * Generates the XSD and the model beans from the discovery definition descriptor.
 */
public class DBConfigBeanGenerator {

	// Copyright sub-statement
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	
	public static void main(String[] args) {
		
		String workspaceDir = "C:\\dev\\w\\d\\";
		File descriptorFile = new File(workspaceDir + "com.ibm.etools.mft.connector.dbdiscovery\\descriptor\\db_connector_discovery_definition.xml");
		File xsdFile = new File(workspaceDir + "com.ibm.etools.mft.connector.dbdiscovery\\descriptor\\db_connector_discovery_definition.xsd");

		try {
			
			// Creates the XSD file if it is absent; createNewFile returns false without an error
			// when the file already exists, so reruns carry on.
			xsdFile.createNewFile();
			
			XSDGenerator.generateXSD(descriptorFile, xsdFile);
			
			BeanGenerator generator = new BeanGenerator(xsdFile);
			generator.setPackageName("com.ibm.etools.mft.connector.dbdiscovery.model.beans");
			generator.setOutputDirectory(workspaceDir + "com.ibm.etools.mft.connector.dbdiscovery\\src");
			generator.setOutputStream(System.out);
			generator.generateBeans();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println();
		
	}

}
