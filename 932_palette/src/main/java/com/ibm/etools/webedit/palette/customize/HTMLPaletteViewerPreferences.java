package com.ibm.etools.webedit.palette.customize;

import com.ibm.etools.webedit.palette.HTMLPaletteViewer;

import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.DefaultPaletteViewerPreferences;

/**
 * The preferences of a page editor's palette (written for the build: in no part): GEF's palette preferences, plus
 * the palette context of the page (see PaletteContextRegistryReader) and the viewer and root they apply to, kept as
 * set until the listeners are released.
 */
public class HTMLPaletteViewerPreferences extends DefaultPaletteViewerPreferences {

	private String context;
	private HTMLPaletteViewer viewer;
	private PaletteRoot root;

	public HTMLPaletteViewerPreferences() {
		super();
	}

	public String getContext() {
		return context;
	}

	public void setContext(String newContext) {
		context = newContext;
	}

	public HTMLPaletteViewer getHTMLPaletteViewer() {
		return viewer;
	}

	public void setHTMLPaletteViewer(HTMLPaletteViewer viewer) {
		this.viewer = viewer;
	}

	public PaletteRoot getPaletteRoot() {
		return root;
	}

	public void setPaletteRoot(PaletteRoot root) {
		this.root = root;
	}

	/** Lets go of the viewer and root when the palette page goes away. */
	public void releaseListeners() {
		viewer = null;
		root = null;
	}
}
