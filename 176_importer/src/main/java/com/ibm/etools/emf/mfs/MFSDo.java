/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;


/** The Do element of the MFS model. */
public interface MFSDo extends MFSStatement {

	Integer getLineIncrement();

	void setLineIncrement(Integer value);

	void unsetLineIncrement();

	boolean isSetLineIncrement();

	Integer getColumnIncrement();

	void setColumnIncrement(Integer value);

	void unsetColumnIncrement();

	boolean isSetColumnIncrement();

	/** The DO's repetition count (DO count,line,column). */
	Integer getCount();

	void setCount(Integer value);

	boolean isSetCount();

	/** True for the ENDDO that closes a DO. */
	boolean getEndDo();

	void setEndDo(boolean value);

	boolean isSetEndDo();
}
