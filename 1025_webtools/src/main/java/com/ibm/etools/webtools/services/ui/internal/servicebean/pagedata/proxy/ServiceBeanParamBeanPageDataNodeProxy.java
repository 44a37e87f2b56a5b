/*
 * A parameter bean node whose children come from a ServiceBuilder parameter bean builder instead
 * of introspection. It creates one child node per parameter field, named after the field's getter
 * and typed by the field's qualified type name.
 */
package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.proxy;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.services.internal.ServiceBuilder;
import com.ibm.etools.webtools.services.internal.TypeBuilder;
import com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata.ServiceBeanParamBeanPageDataNode;

import java.beans.Introspector;
import java.util.List;

public class ServiceBeanParamBeanPageDataNodeProxy extends
		ServiceBeanParamBeanPageDataNode {

	/**
	 * Source of the parameter fields; when null, populateChildren adds no children.
	 */
	ServiceBuilder.ParamBeanBuilder fParamBeanBuilder;
	
	public ServiceBeanParamBeanPageDataNodeProxy(IPageDataModel model,
			IPageDataNode parent, ServiceBuilder.ParamBeanBuilder pBuilder, String clazzName,
			String instanceid) {
		super(model, parent, clazzName, instanceid);
		fParamBeanBuilder = pBuilder;
	}
	
	/**
	 *  Creates the instance ID for a parameter field: the decapitalized
	 *  property name of its getter (get/is prefix), otherwise the raw
	 *  field name. Returns null for a null field.
	 */
	private String createInstanceId(TypeBuilder.FieldData field) {
		// For example, getFirstName gives firstName and isActive gives active, while getURL stays
		// URL under Introspector.decapitalize. A getter named just get or is, or no getter at all,
		// falls back to the field name.
		String id = null;
		if (field != null) {
			TypeBuilder.MethodData method = field.getGetterMethod();
			if (method != null) {
				String methodName = method.getName();
				if (methodName != null) {
					int methodNameLength = methodName.length();
					if (methodName.startsWith("get") && //$NON-NLS-1$
							methodNameLength > 3) {
						id = Introspector.decapitalize(methodName
								.substring(3));
					} else if (methodName.startsWith("is") && //$NON-NLS-1$
							methodNameLength > 2) {
						id = Introspector.decapitalize(methodName
								.substring(2));
					}
				}
			}
			if (id == null) {
				id = field.getName();
			}
		}
		return id;
	}
	
	protected void populateChildren() {
		if (fParamBeanBuilder != null) {
			// Each child gets its instance ID and class name before it is added, and the children
			// follow the order of getParameterFields.
			setGroupingType(0);
			List<TypeBuilder.FieldData> parameters = fParamBeanBuilder.getParameterFields();
			for (TypeBuilder.FieldData f : parameters) {
				JavaBeanPageDataNode child = createChildNode(getPageDataModel(), this);
				child.setInstanceID(createInstanceId(f));
				child.setClassName(f.getTypeData().getQualifiedName(
						false));
				addChildWithoutNotification(child);
			}
		}
	}
}
