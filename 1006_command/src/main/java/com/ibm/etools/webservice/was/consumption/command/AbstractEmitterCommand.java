package com.ibm.etools.webservice.was.consumption.command;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Base of the commands that run a WebSphere web service emitter (WSDL2Java, Java2WSDL,
 * deployment): a data model operation carrying the emitter's data (its parameter object) and the
 * server runtime whose emitter is used when the project names none.
 */
public abstract class AbstractEmitterCommand extends AbstractDataModelOperation {

	protected Object emitterData_;
	protected IRuntime runtime;

	public Object getEmitterData() {
		return emitterData_;
	}

	/**
	 * Public so that it can be called by reflection on an emitter loaded by another class loader.
	 */
	public void setEmitterData(Object emitterData) {
		emitterData_ = emitterData;
	}

	public IRuntime getRuntime() {
		return runtime;
	}

	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
	}
}
