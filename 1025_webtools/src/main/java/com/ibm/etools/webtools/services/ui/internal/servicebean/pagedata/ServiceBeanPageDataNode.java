/*
 * Models a service invocation bean as a page data node with up to three children: a parameter
 * bean, a result bean and an action. populateChildren looks up getParamBean, getResultBean and
 * doAction on the service class held by the ServiceInvocationBeanData. It adds a child only for
 * each method that exists, storing it in fParamNode, fResultNode or fActionNode. While
 * fInitialized is false, the three getters call getChildren before reading these fields. Each
 * child's instance ID is this node's instance ID, a dot, and a name taken from its method.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.services.api.servicebean.ServiceInvocationBeanData;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

public class ServiceBeanPageDataNode extends AbstractServiceBeanPageDataNode
		implements IJavaBeanMethodPDN
{
	protected static final String ACTION_METHOD_NAME = "doAction";
	protected static final String PARAM_BEAN_GETTER_NAME = "getParamBean";
	protected static final String RESULT_BEAN_GETTER_NAME = "getResultBean";
	
	/**
	 * Set only while children are added; it stays null if that step has not run or the matching
	 * method is absent.
	 */
	protected IPageDataNode fActionNode;
	protected IPageDataNode fParamNode;
	protected IPageDataNode fResultNode;

	private ServiceInvocationBeanData fServiceInvocationBean;
	/**
	 * Becomes true only when populateChildren runs with a service invocation bean, so nodes built
	 * without one keep calling getChildren from the getters.
	 */
	private boolean fInitialized = false;
	
	public ServiceBeanPageDataNode(IPageDataModel model,
			ServiceInvocationBeanData service, String clazzName,
			String instanceid)
	{
		super(model, clazzName, instanceid, false);
		fServiceInvocationBean = service;
	}

	/**
	 * Leaves the service invocation bean null, so the inherited populateChildren adds no children.
	 */
	public ServiceBeanPageDataNode(IPageDataModel model, String clazzName,
			String instanceid)
	{
		super(model, clazzName, instanceid, false);
	}

	private void addActionChild(IMethod method)
	{
		// For example, instance ID myService gives myService.doAction; a null instance ID gives
		// the prefix null through String.valueOf.
		String actionName = new StringBuilder(String.valueOf(getInstanceID())).append(".")
				.append(method.getElementName()).toString();
		ServiceBeanActionPageDataNode actionNode = new ServiceBeanActionPageDataNode(
				getPageDataModel(), this, actionName);
		addChildWithoutNotification(actionNode);
		fActionNode = actionNode;
	}

	private void addParamBeanChild(IMethod method)
	{
		String fullyQualifiedType = IntrospectionHelper.getFullyQualifiedType(method);
		String instanceId = IntrospectionHelper.decapitalizePropertyMethod(method.getElementName());
		instanceId = new StringBuilder(String.valueOf(getInstanceID())).append(".").append(instanceId).toString();
		ServiceBeanParamBeanPageDataNode paramBeanNode = new ServiceBeanParamBeanPageDataNode(
				getPageDataModel(), this, fullyQualifiedType, instanceId);
		
		// force population of children IMMEDIATELY
		//
		paramBeanNode.getChildren();
		
		addChildWithoutNotification(paramBeanNode);
		fParamNode = paramBeanNode;
	}

	private void addResultBeanChild(IMethod method)
	{
		String fullyQualifiedType = IntrospectionHelper.getFullyQualifiedType(method);
		String instanceId = IntrospectionHelper.decapitalizePropertyMethod(method.getElementName());
		instanceId = new StringBuilder(String.valueOf(getInstanceID())).append(".").append(instanceId).toString();
		ServiceBeanResultBeanPageDataNode resultBeanNode = new ServiceBeanResultBeanPageDataNode(
				getPageDataModel(), this, fullyQualifiedType, instanceId);
		
		// force population of children IMMEDIATELY
		//
		resultBeanNode.getChildren();

		addChildWithoutNotification(resultBeanNode);
		fResultNode = resultBeanNode;
	}

	public IPageDataNode getActionNode()
	{
		if (!fInitialized) {
			getChildren();
		}
		return fActionNode;
	}

	public Object getAdapter(Class key)
	{
		// The view adapter and the action delegate adapter are shared instances; any other key
		// falls through to the superclass.
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return ServiceBeanMethodViewAdapter.getInstance();
		}

		if (key.equals(IActionDelegateAdapter.class)) {
			return ServiceBeanActionDelegateAdapter.getInstance();
		}

		return super.getAdapter(key);
	}

	public String getCategory()
	{
		return "Services";
	}

	public String getMethodSignature() {
		return ""; //$NON-NLS-1$
	}

	public IPageDataNode getParamBean() {
		if (!fInitialized) {
			getChildren();
		}
		return fParamNode;
	}

	public IPageDataNode getResultBean() {
		if (!fInitialized) {
			getChildren();
		}
		return fResultNode;
	}

	protected void populateChildren()
	{
		if (fServiceInvocationBean != null) {
			// The flag is set before the lookups, so the getters stop calling getChildren even
			// when the service class is null or no method exists.
			fInitialized = true;
			IType serviceType = fServiceInvocationBean.getServiceClass();
			if (serviceType != null) {
				// getMethod returns a handle whether or not such a method is declared, so exists()
				// decides whether the child is added.
				IMethod paramBeanGetter = serviceType.getMethod(
						PARAM_BEAN_GETTER_NAME, null);
				if ((paramBeanGetter != null) && paramBeanGetter.exists()) {
					addParamBeanChild(paramBeanGetter);
				}
	
				IMethod resultBeanGetter = serviceType.getMethod(
						RESULT_BEAN_GETTER_NAME, null);
				if ((resultBeanGetter != null) && resultBeanGetter.exists()) {
					addResultBeanChild(resultBeanGetter);
				}
	
				IMethod actionMethod = serviceType.getMethod(ACTION_METHOD_NAME,
						null);
				if ((actionMethod != null) && actionMethod.exists()) {
					addActionChild(actionMethod);
				}
			}
		}
	}
}
