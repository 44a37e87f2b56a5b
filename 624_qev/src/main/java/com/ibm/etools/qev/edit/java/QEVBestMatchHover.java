/*
 * Shows the hover text of the first contributed Java editor hover that returns any non-blank text
 * for a region, and remembers that hover so its control creators display the result. The
 * constructor collects every registered hover descriptor except the best-match one. Each
 * getHoverInfo call then turns the remaining descriptors into hover instances, serving the
 * debug-hover descriptor with one lazily created QEVJavaDebugHover. The control creator methods
 * depend on getHoverInfo having run first, and dispose releases only that debug hover.
 */
package com.ibm.etools.qev.edit.java;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.java.hover.BestMatchHover;
import org.eclipse.jdt.internal.ui.text.java.hover.JavaEditorTextHoverDescriptor;
import org.eclipse.jdt.ui.text.java.hover.IJavaEditorTextHover;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.ITextHoverExtension;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.information.IInformationProviderExtension2;
import org.eclipse.ui.IEditorPart;

public class QEVBestMatchHover extends BestMatchHover {
    
	/**
	 * Compared with a descriptor's hover class name so the debug hover is served by
	 * QEVJavaDebugHover.
	 */
	private final String JAVA_DEBUG_HOVER_NAME = "org.eclipse.jdt.internal.debug.ui.JavaDebugHover"; //$NON-NLS-1$
	
	/**
	 * Holds descriptors not yet turned into hovers; an entry leaves once its hover exists, so one
	 * whose creation returns null stays and is retried on the next request.
	 */
	private List fTextHoverSpecifications;
	private List fInstantiatedTextHovers;
	/**
	 * Set by getHoverInfo to the hover whose text was returned, or null when none had text; both
	 * control creator methods read it.
	 */
	private ITextHover fBestHover;
	
    private QEVJavaDebugHover fDebugHover = null;


	/**
	 * Creates a new best match hover.
	 */
	public QEVBestMatchHover() {
		installTextHovers();		
	}
	
	/**
	 * Creates a new best match hover.
	 */
	public QEVBestMatchHover(IEditorPart editor) {
	    this();
		// The editor must be set before the first getHoverInfo, because checkTextHovers hands
		// getEditor() to each hover as it is created.
		setEditor(editor);		
	}	
	
	/**
	 * Collects all text hovers.
	 */
	private void installTextHovers() {
        fTextHoverSpecifications= new ArrayList(2);
		fInstantiatedTextHovers= new ArrayList(2);

		JavaEditorTextHoverDescriptor[] hoverDescs= JavaPlugin.getDefault().getJavaEditorTextHoverDescriptors();
		int i= 0;
		int n= hoverDescs.length;
		while (i < n) {
		    // Skipping the best-match descriptor keeps this hover from wrapping another hover of
		    // its own kind.
		    if ("org.eclipse.jdt.ui.BestMatchHover".equals(hoverDescs[i].getId())) { //$NON-NLS-1$
		        ;
		    } else {
	            fTextHoverSpecifications.add(hoverDescs[i]);
		    }
			i++;
		}
	}

	/**
	 * Instantiates all text hovers for this hover.
	 */
	private void checkTextHovers() {
	    if (fTextHoverSpecifications.size() == 0)
	        return;
	    
		// Iterates over a copy because matched specs are removed from the original list inside the
		// loop.
		Iterator iterator= (new ArrayList(fTextHoverSpecifications)).iterator();
		while (iterator.hasNext()) {
			IJavaEditorTextHover hover= null;
			JavaEditorTextHoverDescriptor spec= (JavaEditorTextHoverDescriptor) iterator.next();
			if (JAVA_DEBUG_HOVER_NAME.equals(spec.getHoverClassName())) {
			    hover = getQEVJavaDebugHover();
			} else {
			    hover= spec.createTextHover();
			}
			if (hover != null) {
				hover.setEditor(getEditor());
				addTextHover(hover);
				fTextHoverSpecifications.remove(spec);
			}
		}
	}

	/**
	 * Adds the hover to this hover if it has not yet
	 * been added.
	 */
	protected void addTextHover(ITextHover hover) {
		// Keeps each hover at most once, so list order is the order of first instantiation.
		if ( fInstantiatedTextHovers.contains(hover))
			return;
		fInstantiatedTextHovers.add(hover);
	}
	
	/*
	 * @see org.eclipse.jface.text.ITextHover#getHoverInfo(ITextViewer, IRegion)
	 */
	public String getHoverInfo(ITextViewer textViewer, IRegion hoverRegion) {
	    
	    checkTextHovers();
		fBestHover= null;
		if (fInstantiatedTextHovers == null)
			return null;
		Iterator e= fInstantiatedTextHovers.iterator();
		while (e.hasNext()) {
			ITextHover hover= (ITextHover) e.next();
			String s= hover.getHoverInfo(textViewer, hoverRegion);
			// List order decides the winner: if hover A returns "  " and hover B returns "x", B's
			// text is shown and B becomes fBestHover.
			if (s != null && s.trim().length() > 0) {
				fBestHover= hover;
				return s;
			}
		}
		return null;
	}

	/*
	 * @see org.eclipse.jface.text.ITextHoverExtension#getHoverControlCreator()
	 */				 
	public IInformationControlCreator getHoverControlCreator() {
		// Returns null after a getHoverInfo call that found no text, since fBestHover is then
		// null.
		if (fBestHover instanceof ITextHoverExtension) {
			ITextHoverExtension ext= (ITextHoverExtension) fBestHover;
			return ext.getHoverControlCreator();
		}
		return null;
	}
	
	/*
	 * @see org.eclipse.jface.text.information.IInformationProviderExtension2#getInformationPresenterControlCreator()
	 */
	public IInformationControlCreator getInformationPresenterControlCreator() {
		if (fBestHover instanceof IInformationProviderExtension2) {
			IInformationProviderExtension2 ext= (IInformationProviderExtension2) fBestHover;
			return ext.getInformationPresenterControlCreator();
		}
		return null;
	}	

    private QEVJavaDebugHover getQEVJavaDebugHover() {
        if (fDebugHover == null)
            fDebugHover = new QEVJavaDebugHover();
        return fDebugHover;
    }

    // Dispose of any instances being held.
    void dispose() {
        // Only the debug hover created here is disposed; other hovers in the list are left as they
        // are.
        if (fDebugHover != null)
            fDebugHover.dispose();
    }

}
