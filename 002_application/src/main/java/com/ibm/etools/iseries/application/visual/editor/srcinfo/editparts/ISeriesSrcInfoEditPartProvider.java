/*
 * Tells the diagram which edit part class to create for each iSeries source-information view. The
 * constructor fills three lookup tables: node classes by model EClass, compartment classes by view
 * type string, and connection classes keyed by either relationship EClass or view type.
 * getNodeEditPartClass tries the compartment table by view type, then the EClass table.
 * getEdgeEditPartClass tries the view type, then the referenced EClass, then the inherited
 * provider.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.editparts;

import com.ibm.etools.iseries.app.model.src.SrcPackage;
import com.ibm.etools.iseries.application.visual.editor.editparts.ISeriesAggregateConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceInfoEditPartProvider;
import com.ibm.etools.systems.application.visual.editor.view.factories.ApplicationModelViewType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Provides the edit part classes for the iSeries source information model elements.
 * 
 */
public class ISeriesSrcInfoEditPartProvider 
extends SourceInfoEditPartProvider  {

	public final static String copyright = "(c) Copyright Example Corporation 2006."; //$NON-NLS-1$

	/** Caches the edit part class for each model element EClass. */
	private Map<Object, Object> supportedViewModelElementMap = new HashMap<Object, Object>();
	 
	/** Caches the edit part class for the shape compartment nodes. */
	private Map<Object,  Class> shapeCompartmentMap;

	/** Caches the edit part class for the connectors. */
	private Map<Object,  Class> connectorMap;

	public ISeriesSrcInfoEditPartProvider() {
		super();

		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getCOBOLProcedure(), COBOLProcedureEditPart.class);
		// The COBOL and RPG main entry point EClasses both map to ISeriesMainEntryPointEditPart,
		// while the CL main entry point gets its own class.
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getCOBOLMainEntryPoint(), ISeriesMainEntryPointEditPart.class);
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getRPGSubprocedure(), RPGSubprocedureEditPart.class);
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getRPGSubroutine(), RPGSubroutineEditPart.class);
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getRPGMainEntryPoint(), ISeriesMainEntryPointEditPart.class);
		// The source container EClass comes from the systems-level SrcPackage, not from the
		// iSeries one imported above.
		supportedViewModelElementMap.put(com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.getSourceContainer(), ISeriesSourceContainerEditPart.class);
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getCLSubroutine(), CLSubroutineEditPart.class);
		supportedViewModelElementMap.put(SrcPackage.eINSTANCE.getCLMainEntryPoint(), CLMainEntryPointEditPart.class);
		

		
		// Set up the map of shape compartment to its edit part class.
		shapeCompartmentMap= new HashMap<Object, Class>();
		shapeCompartmentMap.put(
		  "SourceContainerShapeCompartment", //$NON-NLS-1$
		  ISeriesSourceContainerCompartmentEditPart.class);		
		
        connectorMap = new HashMap<Object, Class>();
		
		connectorMap.put(
			com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.getInvokesRelationship(),
			ISeriesInvokesConnectionEditPart.class
			);	
		connectorMap.put(
				com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE.getIncludesRelationship(),
				ISeriesIncludesConnectionEditPart.class
				);	
		connectorMap.put(
				com.ibm.etools.systems.app.model.src.SrcPackage.eINSTANCE
						.getCallsRelationship(),
				ISeriesCallsConnectionEditPart.class);
		// This key is a view type rather than an EClass, and getEdgeEditPartClass matches it
		// before any EClass lookup.
		connectorMap.put(
				ApplicationModelViewType.AGGREGATE,
				ISeriesAggregateConnectionEditPart.class);
	}

	  /*
	   * (non-Javadoc)
	   * 
	   * @see
	   * com.ibm.etools.systems.application.visual.editor.editparts.BaseEditPartProvider
	   * #getNodeEditPartClass(org.eclipse.gmf.runtime.notation.View)
	   */
	  protected Class getNodeEditPartClass(View view)
	  {
		  Class clazz = null;
		  //is this SCCompartment node view?
		  String semanticHint = view.getType();
		  // A view whose type is SourceContainerShapeCompartment resolves here to
		  // ISeriesSourceContainerCompartmentEditPart without looking at its element.
		  clazz = (Class)shapeCompartmentMap.get(
		   semanticHint);
		  // Otherwise the referenced element's EClass is looked up. When neither table matches,
		  // the method returns null and never calls the inherited implementation.
		  if (clazz == null) {
			EClass eClass = getReferencedElementEClass(view);
			clazz = (Class)supportedViewModelElementMap.get(eClass);
		  }
			return clazz;
	  }

	/*
	   * (non-Javadoc)
	   * 
	   * @see
	   * com.ibm.etools.systems.application.visual.editor.editparts.BaseEditPartProvider
	   * #getEdgeEditPartClass(org.eclipse.gmf.runtime.notation.View)
	   */
	protected Class getEdgeEditPartClass(View view){

		   Class clazz = null;
			// An edge of type ApplicationModelViewType.AGGREGATE returns
			// ISeriesAggregateConnectionEditPart here. An edge whose type matches no key falls
			// through to its referenced EClass; for example, the calls relationship EClass maps to
			// ISeriesCallsConnectionEditPart.
			clazz = (Class)connectorMap.get(view.getType());
			if (clazz != null) {
				return clazz;
			}

			   clazz =
				(Class)connectorMap.get(getReferencedElementEClass(view));
			  // Edges that match neither key are resolved by the inherited getEdgeEditPartClass.
			  if (clazz == null) {
				clazz = super.getEdgeEditPartClass(view);
			  }

			  return clazz;			 
	}
}
