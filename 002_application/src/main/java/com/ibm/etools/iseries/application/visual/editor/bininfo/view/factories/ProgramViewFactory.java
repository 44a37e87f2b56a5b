/*
 * Builds diagram views for binary artifacts so that their drawer compartment starts collapsed,
 * unless the artifact has exactly one module. createStyles appends a collapsed DrawerStyle to the
 * inherited style list. createView lets the superclass build the view, then asks
 * isSingleChildElement whether the element is a single-module BinaryArtifact, and if so sets the
 * first DrawerStyle on the view to expanded.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.view.factories;

import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.application.visual.editor.view.factories.ArtifactViewFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;

/**
 * View factory for an OPM/ILE program. Program views get a drawer style that
 * starts collapsed, unless the program has exactly one module.
 */
public class ProgramViewFactory extends ArtifactViewFactory {
	
	public static String copyright = "\u00A9 Copyright Sample Vendor 2007."; //$NON-NLS-1$	
	
	@Override
	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}
	
	/**
	 * Adds a collapsed drawer style to the inherited styles.
	 */
	@Override
	protected List createStyles(View view)
	{
		List styles = super.createStyles(view);
		// The drawer style is added after the inherited styles rather than replacing them, so
		// whatever the superclass created is kept.
		DrawerStyle style = NotationFactory.eINSTANCE.createDrawerStyle();
		style.setCollapsed(true);
		styles.add(style);
		return styles;
	}
	
	/**
	 * Creates the view and expands its drawer when the program has a single module.
	 */
	@Override
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted, PreferencesHint preferencesHint) {
		View view = super.createView(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		if (!isSingleChildElement(view)) {
			return view;
		}
		List styles = view.getStyles();
        Iterator theIterator = styles.iterator();
        Style theStyle = null;
        boolean found = false;
        // Stops on the first DrawerStyle: found is checked before next() is called again, so
        // theStyle still refers to that drawer style when the loop ends.
        while (!found && theIterator.hasNext()) {
			theStyle = (Style)theIterator.next();
			if (theStyle instanceof DrawerStyle) {
				found = true;
			}
		}
		// found guards the cast. With an empty style list theStyle stays null, and with no drawer
		// style it holds the last non-drawer style, so the view is returned unchanged.
		if (found) {
			((DrawerStyle) theStyle).setCollapsed(false);
		}
		return view;
	}	
	
	protected boolean isSingleChildElement(View view) {
		EObject element = view.getElement();
		if (element instanceof BinaryArtifact) {
			// Exactly one is required. Zero or two modules, an element that is not a
			// BinaryArtifact, or a null element all give false.
			if (((BinaryArtifact)element).getModules().size() == 1) {
				return true;
			}
		}
		return false;
	}
}
