package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.runtime.IPath;

/** The code behind language of one page document (an adapter on the page's DOM document). */
public interface ICBLanguage {
	/** The page's binding; never null (a default binding when the page declares none). */
	CBLanguageInfo getCBInfo();

	/**
	 * Binds the page to newLanguage / newLocation (unbind: drop the page's event bindings first) and tells the
	 * language change listeners (also when nothing changed, if forceNotifyListeners).
	 */
	void switchLanguage(String newLanguage, IPath newLocation, boolean unbind, boolean forceNotifyListeners);
}
