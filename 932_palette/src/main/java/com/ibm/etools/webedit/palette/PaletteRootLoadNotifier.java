package com.ibm.etools.webedit.palette;

/** A palette viewer that loads its palette root in the background and tells its listeners when it is installed
 * (written for the build: in no part). */
public interface PaletteRootLoadNotifier {

	void addListener(PaletteRootLoadListener listener);

	void removeListener(PaletteRootLoadListener listener);

	/** Tells every listener, in the order they were added, that the palette root was installed. */
	void notifyPaletteRootLoadCompleted();
}
