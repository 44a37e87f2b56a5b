/*
 * Declares, as an EMF object, what a DDS model keeps about its source: CCSID, DDS type,
 * description, name, timestamp, host connection, connection name and host job info. Name,
 * connection name and job info are read-only here; logErrors is passed the DdsModel.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import java.util.Calendar;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'SourceFileInfo' model object of the DDS model; SourceFileInfoImpl is its implementation.
 */
public interface SourceFileInfo extends EObject {

	int getCcsid();

	void setCcsid(int newCcsid);

	DdsType getDdsType();

	void setDdsType(DdsType newDdsType);

	String getDescription();

	void setDescription(String newDescription);

	IISeriesConnection getConnection();

	void setConnection(IISeriesConnection newConnection);

	String getConnectionName();

	IHostJobInfo getHostJobInfo();

	String getName();

	Calendar getTimestamp();

	void setTimestamp(Calendar newTimestamp);

	void logErrors(DdsModel dom);

}
