/*
 * Picks the view factory class for nodes in the iSeries binary-information diagram. ILE programs
 * and service programs get ProgramViewFactory, while OPM programs and bound modules get
 * ArtifactViewFactory. Diagram and edge lookups go straight to the superclass.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.editparts;

import com.ibm.etools.iseries.app.model.bin.BinPackage;
import com.ibm.etools.iseries.application.visual.editor.bininfo.view.factories.ProgramViewFactory;
import com.ibm.etools.systems.application.visual.editor.bininfo.editparts.BinInfoViewProvider;
import com.ibm.etools.systems.application.visual.editor.view.factories.ArtifactViewFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.notation.View;

public class ISeriesBinInfoViewProvider extends BinInfoViewProvider {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; 
	
	public ISeriesBinInfoViewProvider(){
		super();
	    // nodeMap is already built at this point, because field initializers run after super() and
	    // before the rest of this body.
	    nodeMap.put(BinPackage.eINSTANCE.getILEProgram(), 			ProgramViewFactory.class);
	    nodeMap.put(BinPackage.eINSTANCE.getOPMProgram(), 	ArtifactViewFactory.class);
	    nodeMap.put(BinPackage.eINSTANCE.getServiceProgram(),  ProgramViewFactory.class);
	    nodeMap.put(BinPackage.eINSTANCE.getILEBoundModule(),  ArtifactViewFactory.class);

	    connectorMap = new HashMap();
	}
	
	private Map nodeMap = new HashMap();	
	private Map connectorMap;		

	
	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) 
	{
		Class clazz = null;
		// A non-empty semantic hint is tried first as the key; if it finds nothing, the adapter's
		// semantic EClass is used.
		if(semanticHint != null && semanticHint.length() > 0)
		  clazz = (Class)nodeMap.get(semanticHint);
		if(clazz == null)
		  clazz = (Class)nodeMap.get(getSemanticEClass(semanticAdapter));
	    // Returns null when neither key is mapped.
	    if(clazz != null)  
	      return clazz;
	    else
	      return clazz;
	}
	
	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) 
	{
		return super.getDiagramViewClass(semanticAdapter, diagramKind);
	}

	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) 
	{
	  return super.getEdgeViewClass(semanticAdapter, containerView, semanticHint);
	}	
}
