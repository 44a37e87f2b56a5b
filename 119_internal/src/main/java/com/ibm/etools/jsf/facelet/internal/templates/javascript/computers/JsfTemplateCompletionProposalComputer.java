/*
 * Provides JavaScript content-assist proposals from templates registered under the "jsf_js"
 * context type. It only offers them when the edited unit belongs to a project with a JSF facet
 * version. The constructor looks up the context type once; if it is missing, the engine stays null
 * and every request returns an empty list. Otherwise each request resolves the project and facet
 * version, runs the shared engine at the invocation offset, and returns the proposals sorted by
 * template name.
 */
package com.ibm.etools.jsf.facelet.internal.templates.javascript.computers;

import com.ibm.etools.jsf.facelet.internal.FaceletPlugin;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.ui.text.template.contentassist.TemplateProposal;
import org.eclipse.wst.jsdt.ui.text.java.ContentAssistInvocationContext;
import org.eclipse.wst.jsdt.ui.text.java.IJavaCompletionProposalComputer;
import org.eclipse.wst.jsdt.ui.text.java.JavaContentAssistInvocationContext;

public class JsfTemplateCompletionProposalComputer implements IJavaCompletionProposalComputer {
	
	/**
	 * Null when the "jsf_js" context type was not registered at construction; every completion
	 * request checks this first.
	 */
	private final JsfTemplateEngine jsfTemplateEngine;
	
public JsfTemplateCompletionProposalComputer() {
	TemplateContextType contextType = FaceletPlugin.getDefault().getTemplateContextRegistry().getContextType("jsf_js"); //$NON-NLS-1$
	if (contextType != null)
		jsfTemplateEngine = new JsfTemplateEngine(contextType);
	else
		jsfTemplateEngine = null;
}

	public List computeCompletionProposals(ContentAssistInvocationContext context, IProgressMonitor monitor) {
		if (jsfTemplateEngine != null) {
			if (!(context instanceof JavaContentAssistInvocationContext)) {
				return Collections.EMPTY_LIST;
			}
			
			JavaContentAssistInvocationContext javaContext = (JavaContentAssistInvocationContext)context;
	
			IJavaScriptUnit unit = javaContext.getCompilationUnit();
			if(unit==null) {
				return Collections.EMPTY_LIST;
			}
			IProject project = null;
			String jsfVersionString = null;
			// A CoreException clears the version explicitly. Any other exception is printed, and
			// the version stays null, so both paths end in the empty-list return below.
			try {
				project = unit.getCorrespondingResource().getProject();
				Object jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);
				if (jsfVersion != null)
					jsfVersionString = jsfVersion.toString();
			} catch(CoreException ce) {
				jsfVersionString = null;
			} catch(Exception e) {
				e.printStackTrace();
			}
			if (jsfVersionString == null) {
				return Collections.EMPTY_LIST;
			}
			// The same engine instance serves every invocation, so it is reset before each
			// completion run.
			jsfTemplateEngine.reset();

			jsfTemplateEngine.complete(javaContext.getViewer(), javaContext.getInvocationOffset(), unit, jsfVersionString);
			
			TemplateProposal[] templateProposals = jsfTemplateEngine.getResults();
			List result = new ArrayList(Arrays.asList(templateProposals));

			// Sorting uses String.compareTo on template names, which is case-sensitive: "Zone"
			// sorts before "alert" because uppercase letters have lower char values.
			Collections.sort(result, new Comparator<TemplateProposal>() {

				public int compare(TemplateProposal object1, TemplateProposal object2) {
					return object1.getTemplate().getName().compareTo(object2.getTemplate().getName());
				}
					
			});
			return result;
		}
		else
			return Collections.EMPTY_LIST;
	}

	public List computeContextInformation(ContentAssistInvocationContext context, IProgressMonitor monitor) {
		// Returns null rather than an empty list, so callers must handle null.
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	/**
	 * No per-session state is kept, so session start and end need no work.
	 */
	public void sessionEnded() {
		
	}

	public void sessionStarted() {
	}

}
