/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

import java.util.Map;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Sets up a diagram element: when newly drawn, when made for an existing object, when loaded. */
public interface IConfiguratorProvider extends IProvider {
	void configureNew(CommonElement element);

	void configureExisting(CommonElement element, Object existing, Map options);

	void configureLoad(CommonElement element);
}
