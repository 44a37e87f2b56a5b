/*
 * Chooses edit part classes for the iSeries binary-information diagram. Node views are matched by
 * their element's EClass to the program, service program and bound module edit parts. Edges are
 * matched first by view type and then by element EClass to connection edit parts, with the
 * superclass as the edge fallback.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.application.visual.editor.editparts.ISeriesAggregateConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.BinInfoEditPartProvider;
import com.ibm.etools.systems.application.visual.editor.view.factories.ApplicationModelViewType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.notation.View;

public class ISeriesBinInfoEditPartProvider extends BinInfoEditPartProvider {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; 
	
	/**
	 * Maps model element EClasses to their supported EditPart classes.
	 */
	private Map supportedViewModelElementMap = new HashMap();
	private Map connectorMap;
	
	/**
	 * Construct our ISeriesBinInfoEditPartProvider object.
	 */
	public ISeriesBinInfoEditPartProvider() 
	{		
		// Keys are model EClasses; getNodeEditPartClass() looks them up with the view's referenced
		// element EClass.
		supportedViewModelElementMap.put(BinPackage.eINSTANCE.getILEProgram(),ILEProgramEditPart.class);
		supportedViewModelElementMap.put(BinPackage.eINSTANCE.getOPMProgram(),OPMProgramEditPart.class);
		supportedViewModelElementMap.put(BinPackage.eINSTANCE.getServiceProgram(),ServiceProgramEditPart.class);	
		supportedViewModelElementMap.put(BinPackage.eINSTANCE.getILEBoundModule(),ILEBoundModuleEditPart.class);
		
		connectorMap = new HashMap();  	
	    // One map holds two kinds of key: the bound-relationship EClass and the aggregate view
	    // type.
	    connectorMap.put(com.ibm.etools.systems.app.model.bin.BinPackage.eINSTANCE.getBoundRelationship(), ISeriesBoundConnectionEditPart.class);
	    connectorMap.put(ApplicationModelViewType.AGGREGATE, ISeriesAggregateConnectionEditPart.class);
	    
	}
	
	protected Class getDiagramEditPartClass(View view) 
	{
		return super.getDiagramEditPartClass(view);
	}


	protected Class getNodeEditPartClass(View view) 
	{
		Class clazz = null;
		EClass eClass = getReferencedElementEClass(view);		
		// Yields null for any EClass not mapped above; node lookups have no superclass fallback.
		clazz = (Class) supportedViewModelElementMap.get(eClass);
	  	return clazz;
	}
	
	
	
	protected Class getEdgeEditPartClass(View view) 
	{
		Class clazz = null;		
		// The view type is checked before the element EClass, so an aggregate view gets the
		// aggregate edit part whatever its element is; unmatched edges go to the superclass.
		clazz = (Class) connectorMap.get(view.getType()); 
		if (clazz != null)
			return clazz;
		
		clazz = (Class) connectorMap.get(getReferencedElementEClass(view));
		if (clazz == null)
			clazz = super.getEdgeEditPartClass(view);		
		
	    return clazz;
	}
	
}
