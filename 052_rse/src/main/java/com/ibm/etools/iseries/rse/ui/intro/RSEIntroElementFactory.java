/*
 * Rebuilds an RSEIntroEditorInput from the URL string that RSEIntroEditorInput's persistable
 * element saved in a memento, so an open intro editor can be restored.
 */
package com.ibm.etools.iseries.rse.ui.intro;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * A factory used by workbench to recreate input for RSEIntroEditor
 * across Eclipse sessions.
 */
public class RSEIntroElementFactory implements IElementFactory {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	/**
	 * Matches the factory id returned by RSEIntroEditorInput.getPersistable.
	 */
	public static final String ID = "com.ibm.etools.iseries.rse.ui.intro.rseIntroElementFactory"; //$NON-NLS-1$
	/**
	 * Memento key under which saveState writes the URL in external form.
	 */
	public static final String RSE_INTRO_URL_ID = "rseIntroURLID"; //$NON-NLS-1$
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IElementFactory#createElement(org.eclipse.ui.IMemento)
	 */
	public IAdaptable createElement(IMemento memento) {
		
		// A missing key or a malformed URL returns null, and the malformed case is also logged.
		String urlAsString = memento.getString(RSE_INTRO_URL_ID);
		if (urlAsString != null) {
			try {
				return new RSEIntroEditorInput(new URL(urlAsString));
			} catch (MalformedURLException e) {
				IBMiRSEPlugin.logError("RSEIntroElementFactory malformed URL: " + urlAsString, e); //$NON-NLS-1$
			}
		}
		return null;
	}

}
