/*
 * Supplies the QEV Java editor's text hovers and information presenter. getTextHover walks JDT's
 * hover descriptors in order and returns a hover for the first enabled one whose modifier mask
 * matches. Debug and best-match descriptors get QEV subclasses that are created once and reused,
 * and every other descriptor gets a new proxy. The presenter and its provider are also built on
 * first request and cached, and the owning editor calls dispose to release whichever of these
 * objects were created.
 */
package com.ibm.etools.qev.edit.java;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.internal.text.html.HTMLTextPresenter;
import org.eclipse.jdt.internal.ui.text.java.hover.JavaEditorTextHoverDescriptor;
import org.eclipse.jdt.internal.ui.text.java.hover.JavaEditorTextHoverProxy;
import org.eclipse.jdt.ui.text.IColorManager;
import org.eclipse.jdt.ui.text.JavaSourceViewerConfiguration;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.ITextHover;
import org.eclipse.jface.text.information.IInformationPresenter;
import org.eclipse.jface.text.information.IInformationProvider;
import org.eclipse.jface.text.information.InformationPresenter;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.ITextEditor;

public class QEVJavaSourceViewerConfiguration extends JavaSourceViewerConfiguration {
    
	/**
	 * Compared with a descriptor's hover class name; the best-match hover is recognised by its
	 * descriptor id instead.
	 */
	private final String JAVA_DEBUG_HOVER_NAME = "org.eclipse.jdt.internal.debug.ui.JavaDebugHover"; //$NON-NLS-1$
    
    /**
     * Lazily filled caches, each holding one instance per configuration that is shared by every
     * caller of the matching getter.
     */
    private InformationPresenter fInformationPresenter = null;    
    private QEVBestMatchHover fBestMatchHover = null;
    private QEVJavaDebugHover fDebugHover = null;
    private QEVJavaInformationProvider fInformationProvider = null;

    
    /**
     * Default constructor.
     * 
     * @param colorManager
     * @param preferenceStore
     * @param editor
     * @param partitioning
     */
    public QEVJavaSourceViewerConfiguration(IColorManager colorManager, IPreferenceStore preferenceStore, ITextEditor editor, String partitioning) {
        super(colorManager, preferenceStore, editor, partitioning);        
    }

	/**
	 * Creates an information control creator.
	 * 
	 * @return the information control creator
	 */
	private IInformationControlCreator getInformationPresenterControlCreator(ISourceViewer sourceViewer) {
		return
			new IInformationControlCreator() {
				public IInformationControl createInformationControl(Shell parent) {
					int shellStyle= SWT.RESIZE;
					int style= SWT.V_SCROLL | SWT.H_SCROLL;
					return new DefaultInformationControl(parent, shellStyle, style, new HTMLTextPresenter(false));
				}
			};
	}    

    /*
     * @see SourceViewerConfiguration#getInformationPresenter(ISourceViewer)
     */
    public IInformationPresenter getInformationPresenter(ISourceViewer sourceViewer) {

        // Built only on the first call; later calls return the cached presenter and ignore their
        // sourceViewer argument, so its partitioning comes from the first viewer.
        if (fInformationPresenter == null) {
            InformationPresenter presenter = new InformationPresenter(getInformationPresenterControlCreator(sourceViewer));
            presenter.setDocumentPartitioning(getConfiguredDocumentPartitioning(sourceViewer));

            // Register information provider
            IInformationProvider provider= getQEVJavaInformationProvider();
            // The one provider is registered for these three content types; in a partition of any
            // other type the presenter finds no provider.
            String[] contentTypes= new String[] { "__dftl_partition_content_type", "__java_javadoc", "__java_character" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            for (int i= 0; i < contentTypes.length; i++)
                presenter.setInformationProvider(provider, contentTypes[i]);

            // Sizes the popup at 60 character columns by 10 lines, enforced as both its minimum
            // and its maximum size.
            presenter.setSizeConstraints(60, 10, true, true);
            fInformationPresenter = presenter;
        }
        return fInformationPresenter;
    }
	
	private QEVBestMatchHover getQEVBestMatchHover() {
	    if (fBestMatchHover == null) {
	        fBestMatchHover = new QEVBestMatchHover();
	        // The editor is set once at creation; every content type and state mask that selects
	        // the best-match hover gets this same instance.
	        fBestMatchHover.setEditor(getEditor());
	    }
	    return fBestMatchHover; 
	}
	
    private QEVJavaDebugHover getQEVJavaDebugHover() {
        if (fDebugHover == null) {
            fDebugHover = new QEVJavaDebugHover();
            fDebugHover.setEditor(getEditor());
        }
        return fDebugHover;
    }
   
    private QEVJavaInformationProvider getQEVJavaInformationProvider() {
        if (fInformationProvider == null)
            fInformationProvider = new QEVJavaInformationProvider(getEditor());
        return fInformationProvider;
    }

    /*
     * @see SourceViewerConfiguration#getTextHover(ISourceViewer, String, int)
     */
    public ITextHover getTextHover(ISourceViewer sourceViewer, String contentType, int stateMask) {

        JavaEditorTextHoverDescriptor[] hoverDescs= JavaPlugin.getDefault().getJavaEditorTextHoverDescriptors();
        int i= 0;
        while (i < hoverDescs.length) {
            // The first enabled descriptor whose mask equals stateMask decides the result, and the
            // class-name test runs before the id test. For example, with stateMask 0, if the first
            // enabled mask-0 descriptor has the best-match id, the cached QEVBestMatchHover is
            // returned. Proxies, unlike the two QEV hovers, are new on every call.
            if (hoverDescs[i].isEnabled() && hoverDescs[i].getStateMask() == stateMask) {
                if (JAVA_DEBUG_HOVER_NAME.equals(hoverDescs[i].getHoverClassName()))
                    return getQEVJavaDebugHover();
                else if ("org.eclipse.jdt.ui.BestMatchHover".equals(hoverDescs[i].getId())) //$NON-NLS-1$
                    return getQEVBestMatchHover();
                else
                    return new JavaEditorTextHoverProxy(hoverDescs[i], getEditor());
            }
            i++;
        }

        // No enabled descriptor has this mask, so the viewer gets no hover for that modifier
        // combination.
        return null;

    }
    
    // Dispose of the provider and hovers being held.
    public void dispose() {
        // Only the objects already created are disposed; a getter that was never called leaves its
        // field null, and that field is skipped.
        if (fInformationProvider != null)
            fInformationProvider.dispose();
        if (fBestMatchHover != null)
            fBestMatchHover.dispose();
        if (fDebugHover != null)
            fDebugHover.dispose();
    }    
    
}
