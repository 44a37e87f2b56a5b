/*
 * Keeps all the behaviour of TypeDefinitionOptionsPage and replaces only its title and description
 * with this importer's XML-to-XSD texts.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.etools.xml.codegen.xsd.ui.wizards.TypeDefinitionOptionsPage;

public class TypeDefinitionOptionspage extends TypeDefinitionOptionsPage {

	public TypeDefinitionOptionspage(String pageName) {
		super(pageName);
		setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_XMLtoXSD_Option_title);
		setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_XMLtoXSD_Option_desc);
	}
}
