/*
 * Adapts one JDT Java element to the engine's node-wrapper contract, holding reconciliation data
 * (node identifier, input id and name, update state and rule) that is fixed at construction.
 * isModified compares this element's source text with another element's source. rename rewrites a
 * field or method declaration under a new name, creates it in the enclosing type beside the old
 * member, then deletes the old one. Java model failures surface as ReconciliationException with a
 * message from SCGPlugin resources.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation;

import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.INodeWrapper;
import com.ibm.etools.rad.codegen.struts.reconciliation.api.ReconciliationException;

import org.eclipse.jdt.core.IImportDeclaration;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceManipulation;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class JElementWrapper implements INodeWrapper {

	private IJavaElement elem;
	private String inputID;
	private String inputName;
	private String updateState;
	private String nodeIdentifier;
	private String updateRule;

	/**
	 * Protected, so instances come from subclasses or this package; no field is reassigned after
	 * this constructor.
	 */
	protected JElementWrapper(
		IJavaElement elem,
		String nodeIdentifier,
		String inputID,
		String inputName,
		String updateState,
		String updateRule) {
		this.elem = elem;
		this.nodeIdentifier = nodeIdentifier;
		this.inputID = inputID;
		this.inputName = inputName;
		this.updateState = updateState;
		this.updateRule = updateRule;
	}

	public String getInputID() {
		return inputID;
	}

	public String getInputName() {
		return inputName;
	}

	public String getName() {
		return elem.getElementName();
	}

	public Object getNode() {
		return elem;
	}

	public String getNodeIdentifier() {
		return nodeIdentifier;
	}

	/**
	 * Builds the parent's identifier by prefixing its name with the JReconciliation constant for
	 * its kind, type or compilation unit. Any other parent kind yields null, and the engine passes
	 * this value straight to getNewNode.
	 */
	public String getParentNodeIdentifier() {
		if (elem.getParent().getElementType() == IJavaElement.TYPE)
			return JReconciliation.TYPE + elem.getParent().getElementName();
		else if (elem.getParent().getElementType() == IJavaElement.COMPILATION_UNIT)
			return JReconciliation.COMPILATION_UNIT + elem.getParent().getElementName();
		return null;
	}

	public String getUpdateRule() {
		return updateRule;
	}

	public String getUpdateState() {
		return updateState;
	}

	/**
	 * Rejects anything that is not a Java element, then casts so the call resolves to the
	 * IJavaElement overload rather than back to this one.
	 */
	public boolean isModified(Object aNode) throws ReconciliationException {

		if (!(aNode instanceof IJavaElement)) {
			String errorMessageString = SCGPlugin.getResourceString("CodeGen_ERROR_0035");
			throw new ReconciliationException(errorMessageString);
		}
		IJavaElement tt = (IJavaElement) aNode;
		return isModified(tt);
	}

	public boolean isModified(IJavaElement aNode) throws ReconciliationException {

		if (!(elem instanceof ISourceReference)) {
			String errorMessageString = SCGPlugin.getResourceString("CodeGen_ERROR_0019");
			throw new ReconciliationException(errorMessageString);
		}
		if (!(aNode instanceof ISourceReference)) {
			String errorMessageString = SCGPlugin.getResourceString("CodeGen_ERROR_0019");
			throw new ReconciliationException(errorMessageString);
		}

		// A type on either side is reported unmodified without its source being read, so a changed
		// type body never counts as a modification here.
		if (elem instanceof IType || aNode instanceof IType)
			return false;
		else {

			String thisString;
			try {
				thisString = ((ISourceReference) elem).getSource();
			} catch (JavaModelException e1) {
				String errorMessageString =
					SCGPlugin.getResourceString(
						"CodeGen_ERROR_0020",
						elem.getElementName(),
						e1.toString());
				throw new ReconciliationException(errorMessageString);
			}

			String aString;
			try {
				aString = ((ISourceReference) aNode).getSource();
			} catch (JavaModelException e2) {
				String errorMessageString =
					SCGPlugin.getResourceString(
						"CodeGen_ERROR_0021",
						elem.getElementName(),
						e2.toString());
				throw new ReconciliationException(errorMessageString);
			}
			// Exact text comparison: a difference in whitespace or comments alone makes the
			// element count as modified.
			return !(thisString.equals(aString));
		}
	}
	
	public void rename(String aNewName) throws ReconciliationException {
		
		// Members and imports pass this check, but only fields and methods get a terminator below,
		// so only they can match and be rewritten.
		if( !(elem instanceof IMember || elem instanceof IImportDeclaration) ) {
		    String errorMessageString = SCGPlugin.getResourceString("CodeGen_ERROR_0049");
			throw new ReconciliationException(errorMessageString);
		}

		int elementType;
		int spaceIndex = 0;
		int spaceLength = 0;
		int nameLength;
		String oldName;
		String space = " ";
		String terminator = "";
		String oldSource;
		String newSource = "";
		IJavaElement parentElem;

		try {
			parentElem = elem.getParent();
			oldSource = ((ISourceReference) elem).getSource();
			oldName= elem.getElementName();
			elementType=elem.getElementType();
		} catch (JavaModelException e1) {
			String errorMessageString =
				SCGPlugin.getResourceString(
					"CodeGen_ERROR_0051",
					elem.getElementName(),
					e1.toString());
			throw new ReconciliationException(errorMessageString);
		}

		nameLength = oldName.length();
		// The terminator marks where a declared name ends: a semicolon after a field name, an
		// opening parenthesis after a method name.
		if (elementType == IJavaElement.FIELD)
			terminator = ";";
		if (elementType == IJavaElement.METHOD)
			terminator = "(";

		// Replace the name where it follows a space and is followed (after optional spaces) by the terminator
		while ((spaceIndex = oldSource.indexOf(space + oldName, spaceIndex))
			!= -1) {
			// i starts just after the matched space and name; the inner loop skips spaces and
			// accepts the match only if the terminator comes next. Example: "private String name;"
			// renamed to "title" matches at 14, i is 19, which holds the semicolon, so newSource
			// becomes "private String title;". "int count = 0;" never matches, because the equals
			// sign follows the spaces.
			int i = spaceIndex + nameLength + space.length();
			boolean noMoreSpaces = true;
			while ((i < oldSource.length()) && noMoreSpaces) {
				if (oldSource.substring(i, i + 1).equals(" "))
					;
				else if (oldSource.substring(i, i + 1).equals(terminator)) {
					newSource =
						oldSource.substring(0, spaceIndex)
							+ space
							+ aNewName
							+ oldSource.substring(
								spaceIndex + nameLength + space.length(),
								oldSource.length());
					noMoreSpaces = false;
					i = oldSource.length();
				} else
					noMoreSpaces = false;
				i++;
			}
			// Advancing one past the match start keeps indexOf from finding the same occurrence
			// again.
			spaceIndex++;
		}

		// The old element is passed as sibling, so JDT inserts the rewritten member just before
		// it; force is false, so a clash with an existing member comes back as JavaModelException.
		if (parentElem.getElementType() == IJavaElement.TYPE)
			switch (elementType) {
				case IJavaElement.FIELD:
					try {
						((IType) parentElem).createField(
							newSource,
							elem,
							false,
							null);
					} catch (JavaModelException e2) {
						String errorMessageString =
							SCGPlugin.getResourceString(
								"CodeGen_ERROR_0076",
								elem.getElementName(),
								parentElem.getElementName(),
								e2.toString());
						throw new ReconciliationException(errorMessageString);
					}
					break;
				case IJavaElement.METHOD:
					try {
						((IType) parentElem).createMethod(
							newSource,
							elem,
							false,
							null);
					} catch (JavaModelException e2) {
						String errorMessageString =
							SCGPlugin.getResourceString(
								"CodeGen_ERROR_0077",
								elem.getElementName(),
								parentElem.getElementName(),
								e2.toString());
						throw new ReconciliationException(errorMessageString);
					}
					break;				
			}

		// Deletion follows creation, so if creating the new member fails, the old one is still in
		// place.
		try {
			switch (elementType) {
				case IJavaElement.METHOD :
				case IJavaElement.FIELD :
					((ISourceManipulation) elem).delete(false, null);
					break;
			}
		} catch (JavaModelException e3) {
		    String errorMessageString = SCGPlugin.getResourceString("CodeGen_ERROR_0078", elem.getElementName(), e3.toString());
			throw new ReconciliationException(errorMessageString);
		}		
    }
}
