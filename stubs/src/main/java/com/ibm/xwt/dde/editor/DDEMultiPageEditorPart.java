// Stand-in for the maker's design-driven XML editor framework (com.ibm.xwt.dde), which no registry
// serves: the framework's multi-page XML editor that hosts the customizations (callers cast the
// editor part to it and save it).
package com.ibm.xwt.dde.editor;

import org.eclipse.ui.part.MultiPageEditorPart;

public abstract class DDEMultiPageEditorPart extends MultiPageEditorPart {
}
