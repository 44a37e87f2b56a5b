package com.ibm.etools.mft.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The list of dataType entries of a service. */
@XmlAccessorType(XmlAccessType.FIELD)
public class DataTypes {

	protected List<DataType> dataType;

	public List<DataType> getDataType() {
		if (dataType == null) {
			dataType = new ArrayList<DataType>();
		}
		return dataType;
	}
}
