package com.ibm.etools.systems.application.visual.editor.view.factories;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;
import org.eclipse.gmf.runtime.notation.DescriptionStyle;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Our Application Model View.  For the Application Model (Applications and
 * Files) diagram.
 *
 */
public class ApplicationModelViewFactory extends DiagramViewFactory {

	/** standard copyright */
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$


	/**
	 * Constructor
	 */
	public ApplicationModelViewFactory() {
		super();


	}

	protected void decorateView(View containerView, IAdaptable element, String semanticHint) {
		super.decorateView(containerView, element, semanticHint);
	}

	/**
	 * Return the list of styles.
	 */
	protected List createStyles(View view) {
		// The parent's list is extended rather than replaced, so every style the base diagram
		// factory supplies is kept and the description style is added after them.
		List styles = super.createStyles(view);

		DescriptionStyle descStyle = NotationFactory.eINSTANCE.createDescriptionStyle();
		// The description is a fixed string stored with each new diagram; changing it affects only
		// diagrams created afterwards.
		descStyle.setDescription("7.1.0"); //$NON-NLS-1$

		styles.add(descStyle);

		return styles;
	}

	/**
	 * For our views, we just want to use PIXEL units.
	 * 
	 */
	protected MeasurementUnit getMeasurementUnit() {
		// Coordinates and sizes in these diagrams are stored in pixels, so stored values and drawn
		// sizes match one to one.
		return MeasurementUnit.PIXEL_LITERAL;
	}
	
}
