// Stand-in for outside code: the Web Tools XML schema multi-page editor (org.eclipse.wst.xsd.ui, which no registry serves). Only the members callers use; the editor itself comes from the real plug-in at run time.
package org.eclipse.wst.xsd.ui.internal.editor;

import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

/** The XML schema editor: the schema it edits and bringing a global component of it into view. */
public abstract class InternalXSDMultiPageEditor extends MultiPageEditorPart {

	/** The schema shown in the editor. */
	public abstract XSDSchema getXSDSchema();

	/** Reveals and selects the given global element, type or other schema component. */
	public abstract void openOnGlobalReference(XSDConcreteComponent component);
}
