/*
 * Acts as a factory that returns a new generator bound to the given NTLTContext from each create
 * method, with one generator class per method. It also hands out a name service and a model
 * service, each created on first request and then kept for the life of this center.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.rad.codegen.struts.Generator;
import com.ibm.etools.rad.codegen.struts.GeneratorCenter;
import com.ibm.etools.rad.codegen.struts.ModelService;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.services.NTLTModelService;
import com.ibm.etools.rad.codegen.struts.services.NTLTNameService;

public class NTLTGeneratorCenter implements GeneratorCenter {

	private NameService _nameService;
	private ModelService _modelService;


	public NTLTGeneratorCenter() {
		super();
	}

	public Generator createInterfaceUnitGenerator(NTLTContext context) {
			return new NTLTPresentationGenerator(context);		
	}


	public Generator createViewGenerator(NTLTContext context) {
		// No view generator is produced here, so callers receive null and must check for it before
		// using the result.
		return null;
	}


	public Generator createInterfaceClusterGenerator(NTLTContext context) {
			return new NTLTConfigGenerator(context);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.GeneratorCenter#createAccessBeanGenerator(com.ibm.etools.rad.codegen.struts.NTLTContext)
	 */
	public Generator createAccessBeanGenerator(NTLTContext context) {
		return new NTLTAccessBeanGenerator(context);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.GeneratorCenter#createDataObjectGenerator(com.ibm.etools.rad.codegen.struts.NTLTContext)
	 */
	public Generator createDataObjectGenerator(NTLTContext context) {
		return new NTLTDataObjectGenerator(context);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.rad.codegen.struts.GeneratorCenter#createJavaBeanGenerator(com.ibm.etools.rad.codegen.struts.NTLTContext)
	 */
	public Generator createJavaBeanGenerator(NTLTContext context) {
		return new NTLTJavaBeanGenerator(context);
	}

	public NameService getNameService() {
		// Lazy creation: the first call builds an NTLTNameService and later calls return that same
		// instance; getModelService follows the same pattern with NTLTModelService.
		if (_nameService == null) {
			_nameService = new NTLTNameService();
		}
		return _nameService;
	}


	public ModelService getModelService() {
		if (_modelService == null) {
			_modelService = new NTLTModelService();
		}
		return _modelService;
	}
}
