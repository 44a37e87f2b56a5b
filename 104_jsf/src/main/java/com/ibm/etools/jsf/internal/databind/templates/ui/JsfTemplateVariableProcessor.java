package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplateContextType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Content assist of the template edit dialogs' pattern viewers: proposes the variables of the
 * template's context type (one per resolver, shown with its description) as <code>${type}</code>.
 * Typing <code>$</code> activates it; the part typed after <code>${</code> narrows the list.
 */
public class JsfTemplateVariableProcessor implements IContentAssistProcessor {

	private DataTemplateContextType contextType;

	public void setContextType(DataTemplateContextType contextType) {
		this.contextType = contextType;
	}

	public DataTemplateContextType getContextType() {
		return contextType;
	}

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		if (contextType == null)
			return null;
		IDocument document = viewer.getDocument();
		String text;
		try {
			text = document.get(0, offset);
		} catch (BadLocationException e) {
			return null;
		}
		// The variable being typed: from "${" or "$" just before the caret (no "}" in between).
		int start = offset;
		String prefix = ""; //$NON-NLS-1$
		int dollar = text.lastIndexOf('$');
		if (dollar >= 0 && text.indexOf('}', dollar) < 0) {
			String typed = text.substring(dollar + 1);
			if (typed.startsWith("{")) //$NON-NLS-1$
				typed = typed.substring(1);
			if (isIdentifier(typed)) {
				start = dollar;
				prefix = typed;
			}
		}
		List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
		for (Iterator<TemplateVariableResolver> i = contextType.resolvers(); i.hasNext();) {
			TemplateVariableResolver resolver = i.next();
			String type = resolver.getType();
			if (type == null || !type.startsWith(prefix))
				continue;
			String replacement = "${" + type + "}"; //$NON-NLS-1$ //$NON-NLS-2$
			String display = resolver.getDescription() != null && resolver.getDescription().length() > 0
					? type + " - " + resolver.getDescription() : type; //$NON-NLS-1$
			proposals.add(new CompletionProposal(replacement, start, offset - start, replacement.length(), null, display, null, resolver.getDescription()));
		}
		return proposals.toArray(new ICompletionProposal[proposals.size()]);
	}

	private static boolean isIdentifier(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '.' && c != '-')
				return false;
		}
		return true;
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return new char[] { '$' };
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
