package com.ibm.etools.webtools.services.internal;

import java.util.List;

/**
 * Builds the service bean that invokes a service method from a page: the bean class (its type)
 * and the parameter bean holding the method's parameters.
 */
public class ServiceBuilder {

	private final TypeBuilder.TypeData fServiceBeanType;
	private final ParamBeanBuilder fParamBeanBuilder;

	/** paramBeanBuilder is null when the service bean has no parameter bean. */
	public ServiceBuilder(TypeBuilder.TypeData serviceBeanType, ParamBeanBuilder paramBeanBuilder) {
		fServiceBeanType = serviceBeanType;
		fParamBeanBuilder = paramBeanBuilder;
	}

	/** The builder of the parameter bean, or null when there is none. */
	public ParamBeanBuilder getParamBeanBuilder() {
		return fParamBeanBuilder;
	}

	/** The service bean's class name without its package, e.g. "MyService" for "pkg.MyService". */
	public String getServiceBeanSimpleName() {
		String name = fServiceBeanType.getQualifiedName(false);
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	/** Builds the parameter bean: one field per parameter of the service method. */
	public static class ParamBeanBuilder extends TypeBuilder {

		private final TypeData fType;

		public ParamBeanBuilder(TypeData type) {
			fType = type;
		}

		/** The parameter bean's type. */
		public TypeData getTypeInfo() {
			return fType;
		}

		/** The parameter fields, in the order they were added. */
		public List<FieldData> getParameterFields() {
			return getFields();
		}
	}
}
