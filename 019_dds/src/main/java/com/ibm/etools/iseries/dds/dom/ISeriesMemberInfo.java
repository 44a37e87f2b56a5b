/*
 * Declares a model object that describes a DDS source member: its source physical file, member
 * name and type, CCSID and host job. It also gives access to the member itself and its DDS type,
 * and logs errors into a DdsModel.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;

/**
 * The 'ISeriesMemberInfo' model object of the DDS model; ISeriesMemberInfoImpl is its implementation.
 */
public interface ISeriesMemberInfo extends SourceFileInfo {

	ObjectName getSourcePf();

	void setSourcePf(ObjectName newSourcePf);

	String getMember();

	void setMember(String newMember);

	String getMemberType();

	String getName();

	IISeriesMember getIISeriesMember() throws Exception;

	DdsType getDdsType();

	void logErrors(DdsModel dom);

	int getCcsid();

	IHostJobInfo getHostJobInfo();

}
