/*
 * Carries a module's name, its compilation-unit collection and the host model as a query object;
 * the three values are held in final fields set once by the constructor and only read back through
 * the getters.
 */
package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModelCollection;

/** Query object of a module: its name, its compilation units and the runtime host. */
public class ModuleCUQueryObjectWrapper implements IQueryObject {
	private final String moduleName;
	private final CompilationUnitModelCollection cuCollection;
	private final IHostModel host;

	public ModuleCUQueryObjectWrapper(String moduleName, CompilationUnitModelCollection cuCollection, IHostModel host) {
		this.moduleName = moduleName;
		this.cuCollection = cuCollection;
		this.host = host;
	}

	public String getModuleName() {
		return moduleName;
	}

	public CompilationUnitModelCollection getCUCollection() {
		return cuCollection;
	}

	public IHostModel getHost() {
		return host;
	}

	/**
	 * Exposes no field by name: every lookup throws NoSuchFieldException carrying the requested
	 * name, so callers must use the typed getters.
	 */
	public Object getFieldByName(String fieldName) throws NoSuchFieldException {
		throw new NoSuchFieldException(fieldName);
	}
}
