package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.PaletteReader;

import org.eclipse.equinox.memory.LowMemoryListener;

/**
 * This class can be used to free models as the result of memory usage at a global level.
 */
public class HTMLPaletteLowMemoryListener extends LowMemoryListener {

	/**
	 * Shared by all listener instances. Set from the palette UI and read in memoryIsLow, so the
	 * model is kept while the palette is shown.
	 */
	private static boolean paletteIsUp = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.equinox.memory.LowMemoryListener#getDescription()
	 */
	public String getDescription() {
		return "HTML Palette Model"; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.equinox.memory.LowMemoryListener#getCount()
	 */
	public int getCount() {
		// -1 reports the number of held objects as unknown.
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.equinox.memory.LowMemoryListener#getSize()
	 */
	public long getSize() {
		// -1 reports the memory held as unknown.
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.equinox.memory.LowMemoryListener#memoryIsLow(int)
	 */
	public void memoryIsLow(int severity) {
		// Discard the palette model if it's not in use and the severity
		// is 2 or higher
		if (!paletteIsUp && severity >= 2)
			PaletteReader.getInstance().clearDefinitions();
	}
	
	public static void setPaletteIsUp(boolean isUp) {
		paletteIsUp = isUp;
	}
}
