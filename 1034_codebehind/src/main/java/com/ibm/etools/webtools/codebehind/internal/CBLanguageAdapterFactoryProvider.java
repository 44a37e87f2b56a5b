package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryProvider;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;

import org.eclipse.jst.jsp.core.internal.modelhandler.ModelHandlerForJSP;
import org.eclipse.wst.sse.core.internal.PropagatingAdapter;
import org.eclipse.wst.sse.core.internal.ltk.modelhandler.IDocumentTypeHandler;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CBLanguageAdapterFactoryProvider implements AdapterFactoryProvider,
        ModelAdapterFactoryProvider, CBFactoryProvider {

    public boolean isFor(IDocumentTypeHandler contentTypeDescription) {
        boolean result = false;
        // if the current handler is for JSP, this relates to us
        if (contentTypeDescription instanceof ModelHandlerForJSP) {
            result = true;
        }
        return result;
    }

    /**
     * Install the factory for the code behind into the Edit Model to support the ICBLanguage
     * interface.
     */
    public void addAdapterFactories(IStructuredModel structuredModel) {

        if (structuredModel instanceof IDOMModel) {
            IDOMModel xmlModel = (IDOMModel) structuredModel;
            IDOMDocument document = xmlModel.getDocument();

            // the factory is only added if the document has a propagating adapter
            PropagatingAdapter propagatingAdapter = (PropagatingAdapter) document
                    .getAdapterFor(PropagatingAdapter.class);

            // Without a propagating adapter the factory is not installed, so the document gets no
            // ICBLanguage adapter by this route.
            if (propagatingAdapter != null) {
                INodeAdapterFactory factory = new CBLanguageAdapterFactory();
                propagatingAdapter.addAdaptOnCreateFactory(factory);
                // Initialising the factory right away adapts the already-loaded document, not just
                // nodes created later.
                propagatingAdapter.initializeForFactory(factory, document);
            }
        }
    }
    
    public void reinitializeFactories(IStructuredModel structuredModel) {
        // nothing
    }

    /*
     * This gets added as a factory directly into the registry
     */
    public void addFactory(IDOMDocument doc) {
        INodeAdapterFactory factory = (INodeAdapterFactory) doc.getModel().getFactoryRegistry()
                .getFactoryFor(ICBLanguage.class);
        // The registry check keeps repeated calls from registering a second factory for
        // ICBLanguage.
        if (factory == null) {
            factory = new CBLanguageAdapterFactory();
        	doc.getModel().getFactoryRegistry().addFactory(factory);
        }
    }
}
