// Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the maker's, not served):
// the factory of reference bindings; it hands out the bindings of CommonbndFactoryImpl, kept in memory.
package com.ibm.ejs.models.base.bindings.commonbnd;

import com.ibm.ejs.models.base.bindings.commonbnd.impl.CommonbndFactoryImpl;

public interface CommonbndFactory {

	CommonbndFactory eINSTANCE = new CommonbndFactory() {
		public EjbRefBinding createEjbRefBinding() {
			return CommonbndFactoryImpl.getActiveFactory().createEjbRefBinding();
		}

		public ResourceRefBinding createResourceRefBinding() {
			return CommonbndFactoryImpl.getActiveFactory().createResourceRefBinding();
		}
	};

	EjbRefBinding createEjbRefBinding();

	ResourceRefBinding createResourceRefBinding();
}
