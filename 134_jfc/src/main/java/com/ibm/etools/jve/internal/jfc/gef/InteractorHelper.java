package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.gef.EditPart;

/**
 * Ties an expand interactor to the content it expands: a click on the interactor toggles it, expands
 * or collapses the content to match, and refreshes the edit part that shows them.
 */
public class InteractorHelper {

	public InteractorHelper(final EditPart editPart, final Interactor interactor, final ContainerFigure content) {
		content.setExpanded(interactor.isExpanded());
		interactor.addMouseListener(new MouseListener.Stub() {
			public void mousePressed(MouseEvent me) {
				interactor.setExpanded(!interactor.isExpanded());
				content.setExpanded(interactor.isExpanded());
				editPart.refresh();
				me.consume();
			}
		});
	}
}
