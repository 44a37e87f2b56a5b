/*
 * The refactoring framework calls isApplicable and the condition checks before createChange.
 * createChange gathers replace edits in a map of one text change per file and wraps them in a
 * single composite change. The declaration link is the link of the subclass's link type whose
 * location contains the range offset, and that link's incoming references supply the extra edits.
 * Subclasses supply only the link type and the display name.
 */
package com.ibm.etools.struts.refactoring.processors;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.refactoring.processor.FileTextRange;
import com.ibm.etools.references.refactoring.processor.RenameTextRangeProcessor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;

/**
 * Renames a Struts artifact (action mapping path, form bean, forward or exception name) where the
 * struts-config file declares it: the text range the rename handler located is replaced by the new
 * text. With reference updating on, the links that refer to the artifact (its incoming references in
 * the links index) have the old name in their link text replaced too.
 */
public abstract class StrutsArtifactRenameProcessor extends RenameTextRangeProcessor {
	/**
	 * Link type searched in the struts-config file to find the declaration.
	 */
	private final String linkType;
	/**
	 * Display name, used for the composite change and at the start of error messages.
	 */
	private final String name;

	protected StrutsArtifactRenameProcessor(String linkType, String name) {
		this.linkType = linkType;
		this.name = name;
	}

	public Object[] getElements() {
		// The only element is the struts-config file holding the range, or none when no range is
		// set.
		return getTextRange() == null ? new Object[0] : new Object[] { getTextRange().getFile() };
	}

	public String getIdentifier() {
		// The subclass's class name serves as the identifier, so each kind of rename has its own.
		return getClass().getName();
	}

	public String getProcessorName() {
		return name;
	}

	public boolean isApplicable() throws CoreException {
		return getTextRange() != null && getTextRange().getFile() != null;
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		FileTextRange range = getTextRange();
		// A fatal status here stops the refactoring before any change is built.
		if (range == null || range.getFile() == null || !range.getFile().isAccessible())
			return RefactoringStatus.createFatalErrorStatus(name + ": no struts-config file"); //$NON-NLS-1$
		return new RefactoringStatus();
	}

	public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) throws CoreException, OperationCanceledException {
		String text = getNewText();
		// A new name that is only whitespace is rejected as well as a null one.
		if (text == null || text.trim().length() == 0)
			return RefactoringStatus.createFatalErrorStatus(name + ": the new name is empty"); //$NON-NLS-1$
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		FileTextRange range = getTextRange();
		Map<IFile, TextFileChange> changes = new LinkedHashMap<IFile, TextFileChange>();
		// The declaration is edited first, so a later reference edit that overlaps it is dropped
		// instead.
		edit(changes, range.getFile(), range.getOffset(), range.getLength());
		String old = getOldText();
		// An empty old text would match at index 0 of every link text, so references are updated
		// only when the old text is non-empty.
		if (getUpdateReferences() && old != null && old.length() > 0) {
			ILink declaration = findDeclaration(range, pm);
			if (declaration != null) {
				for (IResolvedReference ref : declaration.resolveIncomingReference(null, pm)) {
					ILink source = ref.getSource();
					// Without link text or a location no offset can be computed.
					if (source == null || source.getLinkText() == null || source.getLinkLocation() == null)
						continue;
					IResource res = source.getContainer().getResource();
					// Only the first occurrence in each link text is replaced. For example, a link
					// at offset 120 with text "/save.do" and old text "save" gives an edit at 121
					// of length 4.
					int i = source.getLinkText().indexOf(old);
					if (res instanceof IFile && i >= 0)
						edit(changes, (IFile) res, source.getLinkLocation().getOffset() + i, old.length());
				}
			}
		}
		// Text changes are added in the order their files were first edited.
		CompositeChange result = new CompositeChange(name);
		for (TextFileChange c : changes.values())
			result.add(c);
		return result;
	}

	/** The link of this processor's type in the range's file whose link location holds the range. */
	private ILink findDeclaration(FileTextRange range, IProgressMonitor pm) {
		for (ILink link : StrutsSearchUtil.getLinksOfType(linkType, SearchEngine.createSearchScope(range.getFile()), pm)) {
			TextRange loc = link.getLinkLocation();
			// The search is limited to the range's file, and the first link whose location
			// contains the range start is taken.
			if (loc != null && loc.contains(range.getOffset()))
				return link;
		}
		return null;
	}

	private void edit(Map<IFile, TextFileChange> changes, IFile file, int offset, int length) {
		TextFileChange change = changes.get(file);
		if (change == null) {
			// Each file gets one change with a MultiTextEdit root, so all replacements in that
			// file share one edit tree.
			change = new TextFileChange(file.getName(), file);
			change.setEdit(new MultiTextEdit());
			changes.put(file, change);
		}
		MultiTextEdit root = (MultiTextEdit) change.getEdit();
		ReplaceEdit replace = new ReplaceEdit(offset, length, getNewText());
		// MultiTextEdit rejects overlapping children, so an edit that overlaps one already added
		// is skipped silently.
		if (overlapsNone(root, offset, length))
			root.addChild(replace);
	}

	private static boolean overlapsNone(MultiTextEdit root, int offset, int length) {
		for (org.eclipse.text.edits.TextEdit e : root.getChildren())
			if (offset < e.getExclusiveEnd() && e.getOffset() < offset + length)
				return false;
		return true;
	}

	public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants shared) throws CoreException {
		// Returns no participants, so other rename participants do not take part in this
		// refactoring.
		return new RefactoringParticipant[0];
	}
}
