/*
 * Renames an element's id attribute and each attribute found to refer to it, through a
 * dialog-based refactoring wizard. The wizard wraps RenameIdRefactoring, which rejects a missing
 * or empty new id and, when the change is created, reads the current id and asks
 * RenameIdRefactoringSupport for the referring attributes. RenameIdChange writes the new id onto
 * the element and those attributes, then returns a change with the two ids swapped.
 */
package com.ibm.etools.jsf.internal.refactoring;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.internal.nls.Messages;

/**
 * Renames a component id on the page together with the attribute values that refer to it. The change is shown
 * for confirmation before it is applied; undo restores the old id everywhere.
 */
public class RenameIdWizard extends RefactoringWizard {

	public RenameIdWizard(IDOMDocument document, IDOMNode node, String newId) {
		// node must be an Element, since it is cast here before the refactoring is built.
		super(new RenameIdRefactoring(document, (Element) node, newId), DIALOG_BASED_USER_INTERFACE);
		setDefaultPageTitle(Messages.Rename_Id);
	}

	protected void addUserInputPages() {
		// the new id is already given: only the preview page is shown
	}

	static class RenameIdRefactoring extends Refactoring {
		private final IDOMDocument document;
		private final Element element;
		private final String newId;

		RenameIdRefactoring(IDOMDocument document, Element element, String newId) {
			this.document = document;
			this.element = element;
			this.newId = newId;
		}

		public String getName() {
			return Messages.Rename_Id;
		}

		public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
			// A null or empty id ends the refactoring with a fatal status before createChange
			// runs.
			if (newId == null || newId.length() == 0)
				return RefactoringStatus.createFatalErrorStatus(Messages.Rename_Id_label);
			return new RefactoringStatus();
		}

		public RefactoringStatus checkFinalConditions(IProgressMonitor pm) {
			return new RefactoringStatus();
		}

		public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
			// The old id is read when the change is made, so references are looked up by the value
			// the element holds at that moment.
			String oldId = element.getAttribute("id"); //$NON-NLS-1$
			return new RenameIdChange(element, RenameIdRefactoringSupport.findReferences(element, document, oldId), oldId, newId);
		}
	}

	static class RenameIdChange extends Change {
		private final Element element;
		private final List<Attr> references;
		private final String fromId, toId;

		RenameIdChange(Element element, List<Attr> references, String fromId, String toId) {
			this.element = element;
			this.references = references;
			this.fromId = fromId;
			this.toId = toId;
		}

		public String getName() {
			return Messages.Rename_Id + ": " + fromId + " -> " + toId; //$NON-NLS-1$ //$NON-NLS-2$
		}

		public void initializeValidationData(IProgressMonitor pm) {
		}

		public RefactoringStatus isValid(IProgressMonitor pm) {
			return new RefactoringStatus();
		}

		public Change perform(IProgressMonitor pm) {
			element.setAttribute("id", toId); //$NON-NLS-1$
			// Each reference's whole value is replaced, so a reference attribute holds exactly the
			// id afterwards.
			for (Attr attr : references)
				attr.setValue(toId);
			// The returned undo shares the element and reference list, so performing it writes
			// fromId back to the same attributes, and it returns a redo in turn.
			return new RenameIdChange(element, references, toId, fromId);
		}

		public Object getModifiedElement() {
			return element;
		}
	}
}
