/*
 * Builds the same three children as ServiceBeanPageDataNode, but from a ServiceMethodData and a
 * ServiceBuilder rather than from methods on a service class. When method data is present,
 * populateChildren adds children in this order. A parameter bean child is added when the builder
 * supplies a parameter bean builder. A result bean child is added unless the return type is void.
 * An action child is always added.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;
import com.ibm.etools.webtools.services.api.objects.ServiceMethodData;
import com.ibm.etools.webtools.services.internal.ServiceBuilder;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.ServiceBeanPageDataNode;

public class ServiceBeanPageDataNodeProxy extends ServiceBeanPageDataNode {

	ServiceBuilder fBuilder;
	
	protected ServiceMethodData fServiceMethodData;
	
	public ServiceBeanPageDataNodeProxy(IPageDataModel model, String className,
			String instanceId, ServiceMethodData serviceMethod,
			ServiceBuilder builder) {
		// Uses the base constructor without a service invocation bean; this class's
		// populateChildren replaces the base lookup.
		super(model, className, instanceId);
		fBuilder = builder;
		fServiceMethodData = serviceMethod;
	}

	private void addActionChild() {
		// The ID uses the constant doAction name, for example myService.doAction.
		String actionId = new StringBuilder(String.valueOf(getInstanceID()))
				.append(".").append(ACTION_METHOD_NAME).toString();
		ServiceBeanActionPageDataNodeProxy actionNode = new ServiceBeanActionPageDataNodeProxy(
				getPageDataModel(), this, actionId);
		addChildWithoutNotification(actionNode);
		fActionNode = actionNode;
	}

	private void addParamBeanChild() {
		if (fBuilder != null) {
			ServiceBuilder.ParamBeanBuilder pBuilder = fBuilder
					.getParamBeanBuilder();
			if (pBuilder != null) {
				// The child's class name is the builder's qualified type name, and the builder
				// itself is handed to the child so it can create its parameter fields.
				String qName = pBuilder.getTypeInfo().getQualifiedName(false);
				String instanceId = IntrospectionHelper
						.decapitalizePropertyMethod(PARAM_BEAN_GETTER_NAME);
				instanceId = new StringBuilder(String.valueOf(getInstanceID()))
						.append(".").append(instanceId).toString();
				ServiceBeanParamBeanPageDataNodeProxy paramBeanNode = new ServiceBeanParamBeanPageDataNodeProxy(
						getPageDataModel(), this, pBuilder, qName, instanceId);
				// prepopulate fields
				paramBeanNode.getChildren();
				addChildWithoutNotification(paramBeanNode);
				fParamNode = paramBeanNode;
			}	
		}
	}

	private void addResultBeanChild() {
		String fullyQualifiedType = fServiceMethodData.getReturnType()
				.getUntrimmedQName();
		// Compared against the untrimmed qualified name, so only an exact void skips the child and
		// leaves fResultNode null.
		if (fullyQualifiedType != null && fullyQualifiedType.equals("void")) {
			// if void return type, don't add a result bean at all
			return;
		}
		String instanceId = IntrospectionHelper
				.decapitalizePropertyMethod(RESULT_BEAN_GETTER_NAME);
		instanceId = new StringBuilder(String.valueOf(getInstanceID()))
				.append(".").append(instanceId).toString();
		ServiceBeanResultBeanPageDataNodeProxy resultBeanNode = new ServiceBeanResultBeanPageDataNodeProxy(
				getPageDataModel(), this, fullyQualifiedType, instanceId);

		// prepopulate fields
		resultBeanNode.getChildren();

		addChildWithoutNotification(resultBeanNode);
		fResultNode = resultBeanNode;
	}

	protected void populateChildren() {
		if (fServiceMethodData != null) {
			addParamBeanChild();
			addResultBeanChild();
			addActionChild();
		}
	}
}
