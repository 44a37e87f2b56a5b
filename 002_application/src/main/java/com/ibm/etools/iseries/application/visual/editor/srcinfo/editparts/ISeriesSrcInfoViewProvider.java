/*
 * Chooses the view factory class for iSeries source-information nodes. The constructor registers
 * ArtifactViewFactory for each of the seven iSeries callable-block EClasses. getNodeViewClass
 * resolves a node by its semantic hint, then by its semantic EClass, while diagram and edge
 * requests go straight to the inherited provider.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceInfoViewProvider;
import com.ibm.etools.systems.application.visual.editor.view.factories.ArtifactViewFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.View;

/**
 * View provider for the iSeries source information model elements.
 * 
 */
public class ISeriesSrcInfoViewProvider extends SourceInfoViewProvider {

	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	public ISeriesSrcInfoViewProvider() {
		super();	
		// nodeMap is declared below, but its initializer runs after super() and before these puts,
		// so it already holds a new HashMap here.
		nodeMap.put(SrcPackage.eINSTANCE.getCOBOLProcedure(),
			ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getCOBOLMainEntryPoint(),
			ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getRPGSubprocedure(),
			ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getRPGSubroutine(),
			ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getRPGMainEntryPoint(),
			ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getCLSubroutine(),
				ArtifactViewFactory.class);
		nodeMap.put(SrcPackage.eINSTANCE.getCLMainEntryPoint(),
				ArtifactViewFactory.class);
	}
	/** Caches the View factory class for each EClass. */
	private Map<Object,  Class> nodeMap = new HashMap<Object,  Class>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.systems.application.visual.editor.view.presentation.ApplicationModelViewProvider
	 * #getNodeViewClass(org.eclipse.core.runtime.IAdaptable)
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		Class clazz = null;

		// A null or empty hint skips the first lookup and goes straight to the EClass of the
		// semantic element.
		if (semanticHint != null && semanticHint.length() > 0) {

			clazz = (Class) nodeMap.get(semanticHint);

		}

		// If both lookups miss, null is returned, and this method never consults the inherited
		// getNodeViewClass.
		if (clazz == null) {
			clazz = (Class) nodeMap.get(getSemanticEClass(semanticAdapter));
		}

		if (clazz != null)
			return clazz;

		return clazz;
	}

	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		return super.getDiagramViewClass(semanticAdapter, diagramKind);
	}

	/**
	 * Edges have no iSeries-specific view classes, so the inherited result is returned unchanged.
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		// Get the View classes from the super class implementation.
		Class viewClass = super.getEdgeViewClass(semanticAdapter, containerView, semanticHint);
		
		return viewClass;
	}

}
