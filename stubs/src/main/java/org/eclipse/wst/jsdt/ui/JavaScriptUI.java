/*
 * Stand-in for Eclipse JavaScript Development Tools UI (org.eclipse.wst.jsdt.ui), which no registry
 * serves at the release the project builds against (Maven Central holds its core only). Only the
 * members the project calls are present.
 */
package org.eclipse.wst.jsdt.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.jsdt.core.IType;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchConstants;
import org.eclipse.wst.jsdt.core.search.IJavaScriptSearchScope;
import org.eclipse.wst.jsdt.core.search.SearchEngine;
import org.eclipse.wst.jsdt.core.search.SearchPattern;
import org.eclipse.wst.jsdt.core.search.TypeNameMatch;
import org.eclipse.wst.jsdt.core.search.TypeNameMatchRequestor;

public final class JavaScriptUI {

	private JavaScriptUI() {
	}

	/**
	 * A dialog listing the types of the scope (found with the JavaScript search engine), filtered by
	 * the initial pattern; its result is the chosen IType(s).
	 */
	public static SelectionDialog createTypeDialog(Shell parent, IRunnableContext context, IJavaScriptSearchScope scope,
			int style, boolean multipleSelection, String filter) throws JavaScriptModelException {
		final List<IType> types = new ArrayList<IType>();
		try {
			new SearchEngine().searchAllTypeNames(null, SearchPattern.R_PATTERN_MATCH, null,
					SearchPattern.R_PREFIX_MATCH, IJavaScriptSearchConstants.TYPE, scope, new TypeNameMatchRequestor() {
						public void acceptTypeNameMatch(TypeNameMatch match) {
							types.add(match.getType());
						}
					}, IJavaScriptSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, null);
		} catch (CoreException e) {
			throw new JavaScriptModelException(e);
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent, new JavaScriptElementLabelProvider());
		dialog.setElements(types.toArray());
		dialog.setMultipleSelection(multipleSelection);
		dialog.setFilter(filter);
		return dialog;
	}
}
