/*
 * Generates the web side of an interface cluster by handing each interface unit, in list order, to
 * one interface unit generator from the generator center. doVisit(EObject) first stores the
 * context and services in fields, then calls the cluster overload. Nothing is generated when the
 * context reports several data sets.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.EGLVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * EGLRDBWebGen
 * 
 */
public class EGLRDBWebGen extends MdlGenerator {


	private EGLNameService			_nameService		=	null;
	private ModelService			_modelService		=	null;
	
	private EGLVisitorContext _context;
	
	/**
	 * Constructs a new EGLRDBWebGen
	 */
	public EGLRDBWebGen(MdlVisitorContext ctx) {
		super(ctx);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mdl.egl.codegen.base.MdlGenerator#doVisit(org.eclipse.emf.ecore.EObject)
	 */
	protected Object doVisit(EObject object) throws JefException {
		InterfaceCluster interfaceCluster = (InterfaceCluster)object;
		// The context must be an EGLVisitorContext. The cluster is stored on it before the unit
		// generator is created from it.
		_context = (EGLVisitorContext)getMdlContext();
		_context.setInterfaceCluster(interfaceCluster);
		
		_nameService = (EGLNameService)getNameService();
		_modelService = getModelService();
		doVisit(interfaceCluster);
		return null;
	}
	protected void doVisit(InterfaceCluster interfaceCluster) throws JefException {
		// Pages are generated only for a single data set, matching the configuration generator,
		// which writes the index and website config only in that case.
		if (!_context.isMultiDatasets()){
			MdlGenerator interfaceUnitGen = getGeneratorCenter().createInterfaceUnitGenerator(_context);	
			EList interfaceUnits = interfaceCluster.getInterfaceUnits();
			int interfaceUnitsSize = interfaceUnits.size();
			for (int i=0; i<interfaceUnitsSize; i++) {
				InterfaceUnit interfaceUnit = (InterfaceUnit)interfaceUnits.get(i);
				interfaceUnitGen.visit(interfaceUnit);
			}				
		}
	}

}
