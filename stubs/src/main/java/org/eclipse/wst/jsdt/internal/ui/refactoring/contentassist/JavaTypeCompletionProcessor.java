/*
 * Stand-in for Eclipse JavaScript Development Tools UI (org.eclipse.wst.jsdt.ui), which no registry
 * serves at the release the project builds against (Maven Central holds its core only). Only the
 * members the project calls are present.
 */
package org.eclipse.wst.jsdt.internal.ui.refactoring.contentassist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.contentassist.IContentAssistSubjectControl;
import org.eclipse.jface.contentassist.ISubjectControlContentAssistProcessor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchConstants;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchScope;
import org.eclipse.wst.jsdt.core.search.SearchEngine;
import org.eclipse.wst.jsdt.core.search.SearchPattern;
import org.eclipse.wst.jsdt.core.search.TypeNameMatch;
import org.eclipse.wst.jsdt.core.search.TypeNameMatchRequestor;
import org.eclipse.wst.jsdt.internal.ui.text.java.JavaTypeCompletionProposal;

/**
 * Completes type names: the word before the cursor is a type name prefix, searched for in the
 * project of the completion context (the whole workspace without one).
 */
public class JavaTypeCompletionProcessor implements ISubjectControlContentAssistProcessor {
	private final boolean fEnableBaseTypes;
	private final boolean fEnableVoid;
	private final boolean fFullyQualify;
	private IJavaScriptElement fContext;

	public JavaTypeCompletionProcessor(boolean enableBaseTypes, boolean enableVoid, boolean fullyQualify) {
		fEnableBaseTypes = enableBaseTypes;
		fEnableVoid = enableVoid;
		fFullyQualify = fullyQualify;
	}

	/**
	 * This stub only takes the element's project as the type search scope. JSDT's processor
	 * completes against a compilation unit built around the context element.
	 */
	public void setExtendsCompletionContext(IJavaScriptElement context) {
		fContext = context;
	}

	public ICompletionProposal[] computeCompletionProposals(IContentAssistSubjectControl subject, int offset) {
		IDocument document = subject.getDocument();
		int start = offset;
		try {
			while (start > 0 && isNamePart(document.getChar(start - 1))) {
				start--;
			}
			final String prefix = document.get(start, offset - start);
			final int replaceStart = start;
			final int replaceLength = offset - start;
			final List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
			if (fEnableVoid && "void".startsWith(prefix)) { //$NON-NLS-1$
				proposals.add(new JavaTypeCompletionProposal("void", start, replaceLength, null, "void", "void")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if (fEnableBaseTypes) {
				String[] base = { "Boolean", "Number", "String", "Object", "Array", "Function" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				for (int i = 0; i < base.length; i++) {
					if (base[i].startsWith(prefix)) {
						proposals.add(new JavaTypeCompletionProposal(base[i], start, replaceLength, null, base[i], base[i]));
					}
				}
			}
			IJavaScriptSearchScope scope = fContext != null && fContext.getJavaScriptProject() != null
					? SearchEngine.createJavaSearchScope(new IJavaScriptElement[] { fContext.getJavaScriptProject() })
					: SearchEngine.createWorkspaceScope();
			new SearchEngine().searchAllTypeNames(null, SearchPattern.R_PATTERN_MATCH, prefix.toCharArray(),
					SearchPattern.R_PREFIX_MATCH, IJavaScriptSearchConstants.TYPE, scope, new TypeNameMatchRequestor() {
						public void acceptTypeNameMatch(TypeNameMatch match) {
							String qualified = match.getFullyQualifiedName();
							String simple = match.getSimpleTypeName();
							String replacement = fFullyQualify ? qualified : simple;
							proposals.add(new JavaTypeCompletionProposal(replacement, replaceStart, replaceLength, null,
									simple + " - " + qualified, qualified)); //$NON-NLS-1$
						}
					}, IJavaScriptSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, null);
			return proposals.toArray(new ICompletionProposal[proposals.size()]);
		} catch (BadLocationException e) {
			return new ICompletionProposal[0];
		} catch (org.eclipse.core.runtime.CoreException e) {
			return new ICompletionProposal[0];
		}
	}

	private static boolean isNamePart(char c) {
		return Character.isJavaIdentifierPart(c) || c == '.';
	}

	public IContextInformation[] computeContextInformation(IContentAssistSubjectControl subject, int offset) {
		return null;
	}

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		return null;
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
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
