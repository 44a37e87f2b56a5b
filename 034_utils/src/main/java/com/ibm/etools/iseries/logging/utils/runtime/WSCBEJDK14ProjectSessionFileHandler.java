/*
 * Picks the formatter for a project session log file: an XmlFormatter when the inherited
 * _useXMLFormatter flag is set, otherwise a plain SimpleFormatter, while the superclass does all
 * the construction.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.SimpleFormatter;

import org.eclipse.hyades.logging.java.XmlFormatter;

public class WSCBEJDK14ProjectSessionFileHandler extends JDK14ProjectSessionFileHandler {

	WSCBEJDK14ProjectSessionFileHandler(String directoryName,String projectName,boolean tracingEnabled, int maxLog,boolean useXMLFormatter) throws IOException{
		super(directoryName,projectName,tracingEnabled,maxLog,useXMLFormatter);
	}
	
	/**
	 * Each call returns a new formatter instance rather than reusing a shared one.
	 */
	protected Formatter getFileFormatter(){
		if (_useXMLFormatter) {
			return new XmlFormatter();
		}
		return new SimpleFormatter();
	}
}
