package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;

/**
 * Import options for DTD. A DTD is converted to an XML schema first and then imported like one,
 * so the options are those of the XSD importer (DtdProvider hands them on as XSDImportOptions).
 */
public class DTDImportOptions extends XSDImportOptions {
}
