/*
 * Supplies JFace field-assist proposals for typed text by running the JSDT type completion
 * processor against an in-memory document instead of a real widget, and wrapping each result as a
 * JavaScriptContentProposal. Results are cached under the exact text that produced them. Later
 * text that starts with a cached key, ignoring case, is answered by filtering that cached array
 * instead of querying the processor again. setCompilationUnit changes the completion context and
 * empties the cache. The fully qualified type name is read reflectively from a private field of
 * the JSDT proposal, with an empty string as the fallback.
 */
package com.ibm.etools.webtools.doh.ui.internal.fieldassist;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.contentassist.AbstractControlContentAssistSubjectAdapter;
import org.eclipse.jface.contentassist.IContentAssistSubjectControl;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.wst.jsdt.internal.ui.text.java.JavaTypeCompletionProposal;

public class JavaScriptContentProposalProviderAdapter implements IContentProposalProvider {

	private static final String DOT = "."; //$NON-NLS-1$
	private static final String BLANK = ""; //$NON-NLS-1$


	private  boolean useFullNames = true;


	
	private JavaTypeCompletionProcessor completionProcessor;
	private IJavaScriptElement compilationUnit;
	private DummyContentAssistSubjectAdapter subjectAdapter;
	/**
	 * Maps typed text to the proposals computed for it. Only non-null results are stored, and the
	 * map is emptied whenever the compilation unit changes.
	 */
	private Map<String, IContentProposal[]> cache;
	/**
	 * Stays null when the field lookup or setAccessible fails, in which case every label becomes
	 * the empty string.
	 */
	private Field fqnFieldAccess;


	/**
	 * cu must not be null, because setCompilationUnit calls getAncestor on it. Delegating to
	 * this(useFullNames) first runs initialize, so the processor exists before setCompilationUnit
	 * asserts it.
	 */
	public JavaScriptContentProposalProviderAdapter(IJavaScriptElement cu, boolean useFullNames) {
		this(useFullNames);
		setCompilationUnit(cu);
	}

	public JavaScriptContentProposalProviderAdapter() {
		this(true);
	}

	public JavaScriptContentProposalProviderAdapter(boolean useFullNames) {
		this.useFullNames  = useFullNames;
		initialize();
	}


	protected void initialize() {
		completionProcessor = new JavaTypeCompletionProcessor(false, false, true);
		subjectAdapter = new DummyContentAssistSubjectAdapter();
		clearCache();
		// Any reflection failure, such as a missing field or refused access, is swallowed and
		// leaves fqnFieldAccess null.
		try {
			//hack because the fully qualified type name is not exposed by the proposal class
			fqnFieldAccess = JavaTypeCompletionProposal.class.getDeclaredField("fFullyQualifiedTypeName"); 
			fqnFieldAccess.setAccessible(true);
		}
		catch (Exception e) {
			fqnFieldAccess = null;
		}
	}


	private void clearCache() {
		cache = null;
		cache = new HashMap<String, IContentProposal[] >();
	}


	public void setCompilationUnit(IJavaScriptElement compilationUnit) {
		Assert.isNotNull(completionProcessor);
		this.compilationUnit = compilationUnit;
		// Uses the enclosing package fragment as the completion context, or the element itself
		// when it has no such ancestor.
		IJavaScriptElement parentPackage = this.compilationUnit.getAncestor(IJavaScriptElement.PACKAGE_FRAGMENT);
		if (parentPackage == null) {
			parentPackage = this.compilationUnit;
		}
		completionProcessor.setExtendsCompletionContext(parentPackage);
		// Cached proposals were computed under the previous context, so they are dropped.
		clearCache();
	}

	protected JavaTypeCompletionProcessor getCompletionProcessor() {
		return completionProcessor;
	}

	/**
	 * Reuses one shared document, so each call overwrites the text from the previous call.
	 */
	protected IContentAssistSubjectControl getSubjectAdapterFor(String contents, int position) {
		subjectAdapter.document.set(contents);
		return subjectAdapter;
	}

	/**
	 * Never returns null. Suppose "str" was computed and cached. A later "Stri" finds key "str" as
	 * a case-insensitive prefix and gets "str"'s proposals filtered by "Stri", without using
	 * position.
	 */
	public IContentProposal[] getProposals(String contents, int position) {
		IContentProposal[] proposals = (IContentProposal[]) null;

		if (hasCachedProposals(contents)) {
			String key = getCachedKeyForContents(contents);
			proposals = cache.get(key);
			return filterCachedProposals(contents, proposals);
		}

		proposals = computeProposals(contents, position);


		// computeProposals returns null for blank input or when the processor returns nothing, and
		// that null becomes an empty array here.
		return proposals == null ? new IContentProposal[0] : proposals;
	}

	protected boolean hasCachedProposals(String contents) {
		String cachedKey = getCachedKeyForContents(contents);
		if (cachedKey != null)
			return true;
		return false;
	}

	/**
	 * An exact key wins first. Otherwise the first key that is a case-insensitive prefix of the
	 * contents is returned. HashMap iteration order decides which key wins when several match.
	 */
	private String getCachedKeyForContents(String contents) {
		if (cache.containsKey(contents))
			return contents;

		//find a cached key that is a prefix of the contents
		for (Iterator<String> iterator = cache.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			if (startsWithIgnoreCase(contents, key)) {
				return key;
			}
		}
		return null;
	}

	public boolean startsWithIgnoreCase(String text, String prefix) {
		String lowerString = text.toLowerCase();
		String prefixLower = prefix.toLowerCase();
		return lowerString.startsWith(prefixLower);
	}

	/**
	 * Keeps a proposal if its content starts with the typed text, or if its segment after the last
	 * dot does. For example, "dojo.Deferred" matches "Def" through "Deferred". An empty segment
	 * after a trailing dot is never matched.
	 */
	protected IContentProposal[] filterCachedProposals(String contents, IContentProposal[] cachedProposals) {
		ArrayList<IContentProposal> filtered = new ArrayList<IContentProposal>();

		for (int i = 0; i < cachedProposals.length; i++) {
			String currentProposal = cachedProposals[i].getContent();

			if (startsWithIgnoreCase(currentProposal, contents)) {
				filtered.add(cachedProposals[i]);
			}
			else if (currentProposal.contains(DOT)) {
				String lastSegment = currentProposal.substring(currentProposal.lastIndexOf(DOT) + 1);
				if (lastSegment.trim().length() > 0 && startsWithIgnoreCase(lastSegment, contents)) {
					filtered.add(cachedProposals[i]);
				}
			}
		}

		return filtered.toArray(new IContentProposal[filtered.size()]);
	}

	protected IContentProposal[] computeProposals(String contents, int position) {
		IContentProposal[] proposals  = (IContentProposal[]) null;

		// Blank text is neither sent to the processor nor cached.
		if (contents == null || contents.trim().isEmpty()) {
			return null;
		}

		IContentAssistSubjectControl subjectControl = getSubjectAdapterFor(contents, position);
		// The processor reads the text from the subject's document and takes the offset from the
		// position argument.
		ICompletionProposal[] completions = getCompletionProcessor().computeCompletionProposals(subjectControl, position);

		if (completions != null) {
			proposals = createContentProposalAdapters(completions);
			cache.put(contents, proposals);
		}


		return proposals;
	}

	protected JavaScriptContentProposal[] createContentProposalAdapters(ICompletionProposal[] proposals) {

		JavaScriptContentProposal[] result = new JavaScriptContentProposal[proposals.length];
		for (int i = 0; i < proposals.length; i++) {
			// Assumes the processor yields only JavaTypeCompletionProposal instances; any other
			// type throws ClassCastException.
			JavaTypeCompletionProposal p = (JavaTypeCompletionProposal) proposals[i];
			String fQualifiedName = getFullName((JavaTypeCompletionProposal) p);
			result[i] = new JavaScriptContentProposal(p.getReplacementString(), fQualifiedName, p.getImage());
		}

		return result;
	}


	private String getFullName(JavaTypeCompletionProposal p) {
		if (fqnFieldAccess == null)
			return BLANK;

		try {
			// String.valueOf turns a null field value into the text "null".
			return String.valueOf(fqnFieldAccess.get(p));
		}
		catch (Exception e) {
			return BLANK;
		}
	}

	/** Document-backed subject control that feeds the typed contents to
	 * the completion processor without a real widget.
	 */
	private static class DummyContentAssistSubjectAdapter extends AbstractControlContentAssistSubjectAdapter {

		/**
		 * Public so that getSubjectAdapterFor can set the text directly.
		 */
		public Document document = new Document();

		public void setText(String text) {
			document.set(text);
		}

		@Override
		public Control getControl() {
			return null;
		}

		@Override
		public boolean addSelectionListener(SelectionListener selectionListener) {
			return false;
		}

		/**
		 * Always reports offset 0; the real offset reaches the processor as the position argument
		 * in computeProposals.
		 */
		@Override
		public int getCaretOffset() {
			return 0;
		}

		@Override
		public IDocument getDocument() {
			return document;
		}

		@Override
		public int getLineHeight() {
			return 0;
		}

		@Override
		public Point getLocationAtOffset(int offset) {
			return null;
		}

		@Override
		public Point getSelectedRange() {
			return null;
		}

		@Override
		public Point getWidgetSelectionRange() {
			return null;
		}

		@Override
		public void removeSelectionListener(SelectionListener selectionListener) {
		}

		@Override
		public void revealRange(int offset, int length) {
		}

		@Override
		public void setSelectedRange(int offset, int length) {
		}
	}


}
