package com.ibm.etools.unix.cobol.ui.intro;

import com.ibm.etools.unix.cobol.projects.Activator;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * COBOLIntroElementFactory creates an editor input stored through the use of a URL for the xml file to display
 *
 */
public class COBOLIntroElementFactory
	implements IElementFactory
{
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	  
	public static final String ID = "com.ibm.etools.unix.cobol.projects.ui.intro.cobolIntroElementFactory"; //$NON-NLS-1$
	
	/**
	 * Memento Save parameter
	 */
	 public static final String COBOL_INTRO_URL_ID = "cobolIntroURLID"; //$NON-NLS-1$
	 
	/**
	 * Create the element of described by the memento.
	 * 
	 * @param memento memento to revive the element from
	 * @return IAdaptable
	 */
	public IAdaptable createElement(IMemento memento) {
		 // A missing key gives null, and null is also returned for a malformed URL, which is
		 // logged first. The workbench then skips restoring the editor.
		 String urlAsString = memento.getString(COBOL_INTRO_URL_ID);
		 if(urlAsString != null)
		 {
		 	try
		 	{
		 		URL url = new URL(urlAsString);
		 		return new COBOLIntroEditorInput(url);
		 	}
		 	catch (MalformedURLException e)
		 	{
		 		Activator.logError("CobolIntroElementFactory malformed URL: " + urlAsString, e); //$NON-NLS-1$
		 	}
		 }
		return null;
	}
}
