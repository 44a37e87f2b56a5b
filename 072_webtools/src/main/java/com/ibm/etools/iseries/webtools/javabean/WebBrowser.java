package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Thin wrapper that drives the browser ActiveX control through OLE automation.
 */
public class WebBrowser {
	public static final String Copyright =  		"(C) Copyright IBM Corp. 2002, 2004, 2005, 2006" +
			" " + " All Rights Reserved.";
	
	/**
	 * ProgID of the browser control passed to OleControlSite.
	 */
	public final static String Style = "Shell.Explorer";
	
	private OleAutomation oleObject;
	
	public WebBrowser(OleControlSite controlSite) {
		super();
		
		// ole enable our browser javabean so it can call activex methods
		oleObject = new OleAutomation(controlSite);
	} 

	public void navigate(String url) throws Exception {
		// the dispatch ids of the navigation method and its URL argument
		int rgdispid[] = oleObject.getIDsOfNames(new String[] {
			"Navigate",  //$NON-NLS-1$
			"URL"}); //$NON-NLS-1$
			
		// A null result means the names could not be resolved on this control.
		if (rgdispid == null)
			throw new Exception();

		// the dispatch id of the method to invoke
		int dispIdMember = rgdispid[0];
		
		// all of the arguments we want to pass in
		final Variant rgvarg[] = new Variant[1];
		rgvarg[0] = new Variant(url);
					
		// each arg must get an id for the method
		int []rgdispidNamedArgs = new int[1];
		// Passing the argument by name binds the URL by name rather than by position.
		rgdispidNamedArgs[0] = rgdispid[1];
				
		// since the method will return a result, it will be in this variant
		Variant pVarResult = oleObject.invoke(dispIdMember, rgvarg, rgdispidNamedArgs);
		// A null result from invoke is treated as a failed navigation.
		if (pVarResult == null)
			throw new Exception(WebIntResources.Need_to_do_something_on_the_exception_9);
	}
	
	
}
