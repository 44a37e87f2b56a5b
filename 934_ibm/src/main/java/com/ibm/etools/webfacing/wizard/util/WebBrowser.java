package com.ibm.etools.webfacing.wizard.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * This class provides methods to launch an HTML browser
 */
public class WebBrowser {
	static final String copyRight = new String(" (C) Copyright Sample Vendor 1999, 2000");

public WebBrowser() {
	super();
}


/*
* Hook for reporting a file that could not be found; does nothing
*/
static private void displayError( String file ) {
}


/*
* Test the class
*/
static public void main( String[] fileName ) {
	try {
		setHtml( "http://localhost" );
	}
	catch( IOException ie ) {
	}
}


/*
* Set which html file to view in the browser
*/
static public void setHtml( String fileName ) throws IOException, FileNotFoundException {
	// Names shorter than four characters make substring throw; names starting with "http" skip the
	// file check.
	if( !( fileName.substring( 0, 4 ).equals( "http"))) {
		File infile = new File(fileName);
		if( ! infile.exists() ) {
			displayError( fileName );
  			return;
  		}
  		
  		// Opening the file throws FileNotFoundException if it is not readable.
  		FileReader fr = new FileReader(fileName);
  	}
  	
  	String browserPath = Configuration.getConfigurationVariable( Configuration.BROWSER );
  	File infile = new File( browserPath );
	if( ! infile.exists() ) {
		displayError( browserPath );
  		return;
  	}
  	
  	// Browser path and target are joined by one space, so exec splits on spaces in either part.
  	String cmd = browserPath + " " + fileName;
  	Runtime r = Runtime.getRuntime();
  	r.exec( cmd );
}
}
