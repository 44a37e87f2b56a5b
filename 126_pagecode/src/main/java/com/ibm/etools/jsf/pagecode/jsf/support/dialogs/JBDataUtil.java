/*
 * Builds the page-data tree that describes one bean method for code generation: a method node
 * under the given bean node, a parameter-bean node with one child per parameter when the method
 * takes any, and a result-bean node when it returns a value. There are two builders, one fed by a
 * JDT IMethod and its signature strings and one by a JEM Method model. Both attach every child
 * with addChildWithoutNotification, so no listener hears about the partial tree. The class also
 * formats a readable signature string from the JEM model and picks a field name the Java model's
 * type does not yet declare.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.jsf.support.ResultBeanGenInfo;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBMethodPageDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBParamBeanPageDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBResultBeanPageDataNode;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.introspection.IntrospectionHelper;
import com.ibm.etools.webtools.pagedataview.javabean.ui.adapters.JavaBeanMethodViewAdapter;

import java.beans.Introspector;
import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;

/**
 * Java Bean utility methods.
 */
public class JBDataUtil {

	@Deprecated
	static public void createJavaBeanNode(IJavaBeanPageDataNode jbNode, JavaClass jClass) {
	}

	/**
	 * Any exception is printed and swallowed. The result is null if the failure comes before the
	 * method node exists, and a partly filled node if it comes later.
	 */
	static public IJavaBeanMethodPDN createJavaBeanMethodNode(IJavaBeanPageDataNode jbNode, IMethod method) {
		CBMethodPageDataNode methodNode = null;

		try {
			// The id from JavaBeanMethodViewAdapter becomes the node's signature, so it must match
			// what the method view uses to find this node.
			String signature = JavaBeanMethodViewAdapter.generateMethodId(method);
			methodNode = new CBMethodPageDataNode(null, jbNode, jbNode.getPageDataModel(), null, signature);
			((PageDataNode) jbNode).addChildWithoutNotification(methodNode);
			methodNode.setClassExists(false);
			// JDT gives type signatures, not names; paramNames is read with the same index i, so
			// both arrays are treated as parallel.
			String[] parameters = method.getParameterTypes();
			String[] paramNames = method.getParameterNames();
			if ((parameters != null) && (parameters.length > 0)) {
				CBParamBeanPageDataNode paramBean = new CBParamBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null);
				paramBean.setClassExists(false);
				for (int i = 0; i < parameters.length; i++) {
					// Turns the JDT type signature into a fully qualified type name, using the
					// method as context.
					String param = IntrospectionHelper.getFullyQualifiedType(parameters[i], method);
					String displayID = paramNames[i];
					//has to be capitalized and then decapitalized 
					displayID = JavaCodeUtil.capitalizeFirst(displayID);
					// decapitalize keeps a name whose first two letters are upper case: "uRL"
					// becomes "URL" and stays "URL", while "count" becomes "Count" and then
					// "count" again.
					displayID =java.beans.Introspector.decapitalize(displayID);
					CBJavaBeanPageDataNode fJBPageDataNode = new CBJavaBeanPageDataNode(jbNode.getPageDataModel(), paramBean, param,
							displayID);
					((PageDataNode) paramBean).addChildWithoutNotification(fJBPageDataNode);
				}
				((PageDataNode) methodNode).addChildWithoutNotification(paramBean);
			}
			// "V" is the JDT signature for void, so void methods get no result-bean node.
			if (!("V".equals(method.getReturnType()))) {//only if we have a result
				String resultBeanClassName = IntrospectionHelper.getFullyQualifiedType(method.getReturnType(), method);
				CBResultBeanPageDataNode resultBean = new CBResultBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null,
						resultBeanClassName);
				((PageDataNode) methodNode).addChildWithoutNotification(resultBean);
				// The cast needs jbNode to be a JavaBeanPageDataNode; otherwise the
				// ClassCastException lands in the catch below and the node is returned without a
				// result bean.
				String rootBeanName = ((JavaBeanPageDataNode) jbNode).getInstanceID();
				resultBean.setInstanceID(ResultBeanGenInfo.generateResultBeanInstanceID(rootBeanName, method, null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return methodNode;
	}

	@Deprecated
	static public IJavaBeanMethodPDN createJavaBeanMethodNode(IJavaBeanPageDataNode jbNode, Method method) {
		// Uses the model's own signature string as the method node id.
		return createJavaBeanMethodNode(jbNode, method, method.getSignature());
	}

	/**
	 * Unlike the IMethod variant there is no try/catch, so failures reach the caller. jbNode must
	 * be a PageDataNode, and for non-void methods also a JavaBeanPageDataNode.
	 */
	static public IJavaBeanMethodPDN createJavaBeanMethodNode(IJavaBeanPageDataNode jbNode, Method method, String methodSignature) {
		CBMethodPageDataNode methodNode = new CBMethodPageDataNode(null, jbNode, jbNode.getPageDataModel(), null, methodSignature);
		((PageDataNode) jbNode).addChildWithoutNotification(methodNode);
		methodNode.setClassExists(false);
		List parametersList = method.getParameters();
		if (!parametersList.isEmpty()) {
			CBParamBeanPageDataNode paramBean = new CBParamBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null);
			paramBean.setClassExists(false);
			for(int i = 0;i<parametersList.size();i++){
				JavaParameter param = (JavaParameter)parametersList.get(i);
				// Takes the parameter type's Java name straight from the JEM model; no signature
				// resolving is needed here.
				String className = param.getJavaType().getJavaName();
				String displayID = param.getName();
				displayID = JavaCodeUtil.capitalizeFirst(displayID);
				displayID =java.beans.Introspector.decapitalize(displayID);
				CBJavaBeanPageDataNode fJBPageDataNode = new CBJavaBeanPageDataNode(jbNode.getPageDataModel(), paramBean, className,
						displayID);
				((PageDataNode) paramBean).addChildWithoutNotification(fJBPageDataNode);
			}
			((PageDataNode) methodNode).addChildWithoutNotification(paramBean);
			
		}

		// find return type and add a node for it
		if (!method.isVoid()) {
			String resultBeanClassName = method.getReturnType().getJavaName();
			CBResultBeanPageDataNode resultBean = new CBResultBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null,
					resultBeanClassName);
			((PageDataNode) methodNode).addChildWithoutNotification(resultBean);
			String rootBeanName = ((JavaBeanPageDataNode) jbNode).getInstanceID();
			resultBean.setInstanceID(ResultBeanGenInfo.generateResultBeanInstanceID(rootBeanName, method, null));
		}

		return methodNode;
	}

	/**
	 * The text always starts with "Public " whatever the method's real access, then modifiers in a
	 * fixed order. A static int method count(String) in p.Foo that throws IOException gives
	 * roughly "Public static int p.Foo.count(java.lang.String) throws java.io.IOException".
	 */
	static public String getMethodSignature(Method method, JavaClass javaClass) {
		StringBuffer sb = new StringBuffer();
		sb.append("Public ");
		if (method.isAbstract()) {
			sb.append("abstract ");
		}
		if (method.isStatic()) {
			sb.append("static ");
		}
		if (method.isFinal()) {
			sb.append("final ");
		}
		if (method.isSynchronized()) {
			sb.append("synchronized ");
		}
		if (method.isNative()) {
			sb.append("native ");
		}

		if (method.isVoid()) {
			sb.append("void ");
		} else {
			sb.append(method.getReturnType().getQualifiedName() + " ");
		}

		sb.append(javaClass.getJavaName() + ".");
		sb.append(method.getName() + "(");
		List params = method.getParameters();
		int parmSize = params.size();
		for (int j = 0; j < parmSize; j++) {
			JavaParameter param = (JavaParameter) params.get(j);
			// Parameter types are joined by bare commas with no spaces; the exception list below
			// is joined the same way.
			sb.append(((JavaHelpers) param.getEType()).getQualifiedName());
			if (j < params.size() - 1)
				sb.append(",");
		}
		sb.append(")");

		List exceptions = method.getJavaExceptions();
		if (exceptions.size() > 0) {
			sb.append(" throws ");
			for (int k = 0; k < exceptions.size(); k++) {
				JavaClass exception = (JavaClass) exceptions.get(k);
				sb.append(exception.getJavaName());
				if (k < exceptions.size() - 1)
					sb.append(",");
			}
		}

		return sb.toString();
	}

	/**
	 * Lowers the first letter, then adds a counter from 1 until the type has no field of that
	 * name: "Customer" gives "customer", or "customer1" if that is taken. When the model has no
	 * type, the lowered name is returned unchecked.
	 */
	public static String getFieldName(String beanName, JavaModel model) {
		String finalName = null;

		IType type = model.getType();
		beanName = JavaCodeUtil.lowercaseFirst(beanName);

		finalName = beanName;

		if (null != type) {
			int i = 1;
			while (type.getField(finalName).exists()) {
				finalName = beanName + i++;
			}
			return finalName;
		}

		return finalName;
	}

}
