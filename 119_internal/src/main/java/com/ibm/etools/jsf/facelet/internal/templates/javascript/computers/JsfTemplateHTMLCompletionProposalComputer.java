/*
 * Provides the same "jsf_js" template proposals for JavaScript embedded in structured web pages
 * edited with SSE content assist. Each request first makes sure the page model has the JavaScript
 * translation adapter factory registered. It then finds the file buffer for the document to locate
 * its workspace project and checks that the project has a JSF facet version. Next it takes the
 * compilation unit from the page's JavaScript translation, runs the shared template engine at the
 * invocation offset, and returns proposals sorted by template name. Every structured model read
 * here is released in a finally block, which balances each getExistingModelForRead call.
 */
package com.ibm.etools.jsf.facelet.internal.templates.javascript.computers;

import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;
import org.eclipse.wst.jsdt.web.core.javascript.JsTranslationAdapter;
import org.eclipse.wst.jsdt.web.core.javascript.JsTranslationAdapterFactory;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.sse.ui.contentassist.ICompletionProposalComputer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JsfTemplateHTMLCompletionProposalComputer implements
		ICompletionProposalComputer {
	/**
	 * Null when the "jsf_js" context type was missing at construction, in which case every request
	 * returns an empty list.
	 */
	private final JsfTemplateEngine jsfTemplateEngine;

	public JsfTemplateHTMLCompletionProposalComputer() {
		TemplateContextType contextType = FaceletPlugin.getDefault()
				.getTemplateContextRegistry().getContextType("jsf_js"); //$NON-NLS-1$
		if (contextType != null) {
			jsfTemplateEngine = new JsfTemplateEngine(contextType);
		} else {
			jsfTemplateEngine = null;
		}
	}

	public String getErrorMessage() {
		return null;
	}

	public void sessionEnded() {

	}

	public void sessionStarted() {
	}

	public List computeCompletionProposals(
			CompletionProposalInvocationContext context,
			IProgressMonitor monitor) {

		if (jsfTemplateEngine != null) {
			IProject project = null;
			String jsfVersionString = null;

			IDocument doc = context.getDocument();
			// need to setup adapter factory (if it's not already setup)
			IStructuredModel model = StructuredModelManager
					.getModelManager().getExistingModelForRead(
							context.getViewer().getDocument());
			// The factory must be registered before getJSPTranslation runs, because the
			// translation is obtained through the adapter it creates. The finally block gives back
			// the read reference even if setup throws.
			try {
				setupAdapterFactory((IDOMModel) model);
			} finally {
				if (model != null)
					model.releaseFromRead();
			}

			if (doc != null) {
				ITextFileBuffer buffer = FileBufferModelManager.getInstance()
						.getBuffer(doc);
				if (buffer != null) {
					IPath location = buffer.getLocation();
					// The buffer's location path is resolved to a workspace resource only to get
					// its owning project for the facet lookup.
					project = ResourcesPlugin.getWorkspace().getRoot()
							.findMember(location).getProject();
					// Any failure while reading the facet version is printed. The version then
					// stays null, so the request ends with an empty list.
					try {
						Object jsfVersion = JsfProjectUtil
								.getJsfFacetVersion(project);
						if (jsfVersion != null)
							jsfVersionString = jsfVersion.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (jsfVersionString == null) {
						return Collections.EMPTY_LIST;
					}

					IJsTranslation jspTranslation = getJSPTranslation(context
							.getViewer());
					IJavaScriptUnit unit = jspTranslation.getCompilationUnit();

					// The engine instance is reused across requests, so it is reset before each
					// completion run.
					jsfTemplateEngine.reset();
					jsfTemplateEngine.complete(context.getViewer(), context
							.getInvocationOffset(), unit, jsfVersionString);

					TemplateProposal[] templateProposals = jsfTemplateEngine
							.getResults();
					List result = new ArrayList(Arrays.asList(templateProposals));

					// Case-sensitive name order, as in the JavaScript-editor computer: "Zone"
					// comes before "alert".
					Collections.sort(result, new Comparator<TemplateProposal>() {

						public int compare(TemplateProposal object1,
								TemplateProposal object2) {
							return object1.getTemplate().getName().compareTo(
									object2.getTemplate().getName());
						}

					});
					return result;
				}
			}
		}
		// Reached when there is no engine, no document, or no file buffer for the document.
		return Collections.EMPTY_LIST;
	}

	public List computeContextInformation(
			CompletionProposalInvocationContext context,
			IProgressMonitor monitor) {
		// Returns null, not an empty list; callers must handle null.
		return null;
	}

	/**
	 * Opens its own read reference to the viewer's model and asks the DOM document for its
	 * IJsTranslation adapter. It returns the adapter's translation, or null when there is no
	 * adapter or an exception is caught and printed. The read reference is released in finally
	 * either way.
	 */
	private static IJsTranslation getJSPTranslation(ITextViewer viewer) {
		IJsTranslation fTranslation = null;
		IDOMModel xmlModel = null;
		try {
			xmlModel = (IDOMModel) StructuredModelManager.getModelManager()
					.getExistingModelForRead(viewer.getDocument());

			IDOMDocument xmlDoc = xmlModel.getDocument();
			JsTranslationAdapter fTranslationAdapter = (JsTranslationAdapter) xmlDoc
					.getAdapterFor(IJsTranslation.class);
			if (fTranslationAdapter != null) {
				fTranslation = fTranslationAdapter.getJsTranslation(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (xmlModel != null)
				xmlModel.releaseFromRead();
		}
		return fTranslation;
	}

	/**
	 * Registers the factory only when none exists for IJsTranslation. Repeated content-assist
	 * requests on the same model therefore do not add another factory.
	 */
	private static void setupAdapterFactory(IStructuredModel sm) {
		// if not already done so
		if (sm.getFactoryRegistry().getFactoryFor(IJsTranslation.class) == null) {
			JsTranslationAdapterFactory.setupAdapterFactory(sm);
		}
	}
}
