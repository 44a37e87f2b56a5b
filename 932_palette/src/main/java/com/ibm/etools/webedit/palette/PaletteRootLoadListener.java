package com.ibm.etools.webedit.palette;

/** Told when a palette viewer has installed a newly loaded palette root (written for the build: in no part). */
public interface PaletteRootLoadListener {

	void paletteRootLoaded(PaletteRootLoadNotifier notifier);
}
