/*
 * Stand-in for Eclipse JavaScript Development Tools UI (org.eclipse.wst.jsdt.ui), which no registry
 * serves at the release the project builds against (Maven Central holds its core only). Only the
 * members the project calls are present.
 */
package org.eclipse.wst.jsdt.ui;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;

/** Labels JavaScript model elements by name; functions with their parameter names. */
public class JavaScriptElementLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof IFunction) {
			IFunction function = (IFunction) element;
			StringBuffer text = new StringBuffer(function.getElementName()).append('(');
			try {
				String[] names = function.getParameterNames();
				for (int i = 0; i < names.length; i++) {
					if (i > 0) {
						text.append(", "); //$NON-NLS-1$
					}
					text.append(names[i]);
				}
			} catch (JavaScriptModelException e) {
				// no parameter names: the bare name
			}
			return text.append(')').toString();
		}
		if (element instanceof IJavaScriptElement) {
			return ((IJavaScriptElement) element).getElementName();
		}
		return super.getText(element);
	}
}
