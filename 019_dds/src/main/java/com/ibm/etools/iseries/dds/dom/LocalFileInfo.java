package com.ibm.etools.iseries.dds.dom;


/**
 * The 'LocalFileInfo' model object of the DDS model; LocalFileInfoImpl is its implementation.
 */
public interface LocalFileInfo extends SourceFileInfo {

	String getPathName();

	DdsType getDdsType();

	String getName();

	String getMemberType();

	void logErrors(DdsModel dom);

}
