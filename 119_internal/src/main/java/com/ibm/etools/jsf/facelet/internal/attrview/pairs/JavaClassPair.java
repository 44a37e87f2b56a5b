package com.ibm.etools.jsf.facelet.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVBrowseButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * A Java class name attribute (composite:attribute's type) written in a text field, with a browse
 * button that opens the Java type selection on the page's project and writes the chosen type's
 * fully qualified name (written in; in no part).
 */
public class JavaClassPair extends HTMLPair {

	public JavaClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		data = new StringData(page, tagNames, attrName);
		part = new AVBrowseButtonPart(data, parent, title) {
			protected void browse(TypedEvent event) {
				Shell shell = getParent().getShell();
				try {
					SelectionDialog dialog = JavaUI.createTypeDialog(shell, new ProgressMonitorDialog(shell), getScope(getPage()),
							IJavaElementSearchConstants.CONSIDER_ALL_TYPES, false, getString() != null ? getString() : ""); //$NON-NLS-1$
					if (dialog.open() != Window.OK || dialog.getResult() == null || dialog.getResult().length == 0)
						return;
					setString(((IType) dialog.getResult()[0]).getFullyQualifiedName('.'));
					fireValueChange();
				} catch (Exception e) {
					// no Java search available: the name is typed in the field
				}
			}
		};
	}

	/** The Java project of the page's selected node, else the whole workspace. */
	static IJavaSearchScope getScope(AVPage page) {
		Node node = page instanceof JsfPage ? ((JsfPage) page).getSelectedNode() : null;
		if (node instanceof IDOMNode && ((IDOMNode) node).getModel().getBaseLocation() != null) {
			String base = ((IDOMNode) node).getModel().getBaseLocation();
			IProject project = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new org.eclipse.core.runtime.Path(base)).getProject();
			if (project != null && project.exists())
				return SearchEngine.createJavaSearchScope(new IJavaElement[] { JavaCore.create(project) });
		}
		return SearchEngine.createWorkspaceScope();
	}
}
