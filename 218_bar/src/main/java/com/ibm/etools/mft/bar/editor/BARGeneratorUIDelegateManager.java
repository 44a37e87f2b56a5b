package com.ibm.etools.mft.bar.editor;

import com.ibm.etools.mft.bar.ui.api.IBarGeneratorUIDelegate;
import com.ibm.etools.mft.bar.ui.impl.EmptyUIHandler;

/**
 * Written (no part holds it): gives the build page the UI delegate of a BAR generator delegate
 * (compiler), by compiler id; a null id asks for the delegate that orders compilers. No file names
 * where compilers contribute UI delegates of their own, so every compiler has the EmptyUIHandler.
 */
public class BARGeneratorUIDelegateManager {

	private static BARGeneratorUIDelegateManager fInstance;

	private final IBarGeneratorUIDelegate fEmptyUIHandler = new EmptyUIHandler();

	public static synchronized BARGeneratorUIDelegateManager getInstance() {
		if (fInstance == null) {
			fInstance = new BARGeneratorUIDelegateManager();
		}
		return fInstance;
	}

	private BARGeneratorUIDelegateManager() {
	}

	/** The UI delegate of the compiler with that id. */
	public IBarGeneratorUIDelegate getUIDelegate(String compilerId) {
		return fEmptyUIHandler;
	}
}
