/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: a section of a server editor page.
 */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;

public interface IServerEditorSection {

	void init(IEditorSite site, IEditorInput input);

	void createSection(Composite parent);

	void dispose();
}
