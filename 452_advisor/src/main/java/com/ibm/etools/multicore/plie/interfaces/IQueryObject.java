package com.ibm.etools.multicore.plie.interfaces;

/** An object the inference engine asks its rules (attributes) about: fields are read by name. */
public interface IQueryObject {
	Object getFieldByName(String fieldName) throws NoSuchFieldException;
}
