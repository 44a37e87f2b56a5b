package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemConnectionEditPart;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Connection edit part of an invokes relationship (shown as a call): the editor's relationship edge whose figure carries a
 * tooltip naming the source, the relationship and the target (createTooltipText, refined by
 * the platform edit parts).
 */
public class InvokesConnectionEditPart extends SystemConnectionEditPart {

	public InvokesConnectionEditPart(View view) {
		super(view);
	}

	/** Tooltip set once both ends are attached. */
	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getSource() != null && getTarget() != null) {
			getFigure().setToolTip(new Label(createTooltipText()));
		}
	}

	/** Source name, the indented relationship label, then the target name. */
	protected String createTooltipText() {
		return nameOf(getSource()) + "\n    " + SystemGraphicalEditorMessages.Calls + "\n" + nameOf(getTarget()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String nameOf(EditPart part) {
		Object element = ((View) part.getModel()).getElement();
		return element instanceof Artifact ? ((Artifact) element).getName() : String.valueOf(element);
	}
}
