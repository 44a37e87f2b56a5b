/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The FunctionKeyList element of the MFS model. */
public interface MFSFunctionKeyList extends EObject {

	MFSDeviceField getDeviceField();

	void setDeviceField(MFSDeviceField value);

	void unsetDeviceField();

	boolean isSetDeviceField();

	EList getFunctionKeys();

	/** True when the PFK operand lists the literals by position, not as number=literal. */
	boolean isPositionalFormat();

	void setPositionalFormat(boolean value);
}
