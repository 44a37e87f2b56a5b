/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Says whether a diagram element stands for something that exists (is realized). */
public interface IRealizationProvider extends IProvider {
	boolean isRealized(CommonElement element);
}
