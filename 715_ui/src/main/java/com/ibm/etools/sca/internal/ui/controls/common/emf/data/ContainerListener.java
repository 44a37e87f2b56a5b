/*
 * Callback interface whose single method is handed an EMFContainer.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

public interface ContainerListener {
	void notify(EMFContainer newContainer);

}
