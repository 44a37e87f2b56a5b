package com.ibm.etools.webtools.services.api.objects;

import com.ibm.etools.webtools.services.internal.TypeBuilder;

/**
 * A method of a service that a page can invoke, described by its return type.
 */
public class ServiceMethodData {

	private final TypeBuilder.TypeData fReturnType;

	public ServiceMethodData(TypeBuilder.TypeData returnType) {
		fReturnType = returnType;
	}

	/** The method's return type ("void" for none). */
	public TypeBuilder.TypeData getReturnType() {
		return fReturnType;
	}
}
