/*
 * Builds page-data node trees for a bean method, and offers two string helpers for generated code.
 * createJavaBeanMethodNode hangs a method node under the bean node. Under that method node it adds
 * a parameter bean node, with one bean child per parameter, and a result bean node when the method
 * returns a value. Every child is attached without notification. getFieldName picks a field name
 * not yet used in a type, and getMethodSignature renders a readable signature. The static methods
 * share no state.
 */
package com.ibm.etools.webtools.services.ui.internal;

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

import java.beans.Introspector;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaParameter;
import org.eclipse.jem.java.Method;

/**
 * Utility class to help generate java bean and result bean for managed bean that calls services
 */
public class JBDataUtil {
	/**
	 * Delegates to the three-argument overload, using the method's own getSignature() as the node
	 * signature.
	 */
	@Deprecated
	public static IJavaBeanMethodPDN createJavaBeanMethodNode(IJavaBeanPageDataNode jbNode, Method method) {
	    
	    final IJavaBeanMethodPDN methodData = createJavaBeanMethodNode(jbNode, method, method.getSignature());
	    return methodData;
	}
	public static IJavaBeanMethodPDN createJavaBeanMethodNode(IJavaBeanPageDataNode jbNode, Method method, String signature) {
	    CBMethodPageDataNode methodNode = new CBMethodPageDataNode(null, jbNode, jbNode.getPageDataModel(), null, signature);
		((PageDataNode) jbNode).addChildWithoutNotification(methodNode);
		methodNode.setClassExists(false);
		List paramList = method.getParameters();
		// A method without parameters gets no parameter bean node. The method node then has at
		// most two children: a parameter bean and a result bean.
		if (!paramList.isEmpty()) {
			CBParamBeanPageDataNode paramBean = new CBParamBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null);
			paramBean.setClassExists(false);
			
			for (int i = 0; i < paramList.size(); i++) {
				JavaParameter jp = (JavaParameter) paramList.get(i);
				String jbClassName = jp.getJavaType().getJavaName();
				String nodeDisplayID = jp.getName();
				// Capitalizing before Introspector.decapitalize keeps names whose first two
				// letters become uppercase. For example, "uRL" becomes "URL" and stays "URL",
				// while "name" becomes "Name" and then "name" again.
				nodeDisplayID = JavaCodeUtil.capitalizeFirst(nodeDisplayID);
				nodeDisplayID = Introspector.decapitalize(nodeDisplayID);
				CBJavaBeanPageDataNode fJBPageDataNode = new CBJavaBeanPageDataNode(jbNode.getPageDataModel(), paramBean, jbClassName, nodeDisplayID);
				((PageDataNode) paramBean).addChildWithoutNotification(fJBPageDataNode);
			}
			((PageDataNode) methodNode).addChildWithoutNotification(paramBean);
		}
		if (!method.isVoid()) {
			String rbClassName = method.getReturnType().getJavaName();
			CBResultBeanPageDataNode rbNode = new CBResultBeanPageDataNode(null, methodNode, jbNode.getPageDataModel(), null, rbClassName);
			((PageDataNode) methodNode).addChildWithoutNotification(rbNode);
			// This cast requires jbNode to be a JavaBeanPageDataNode. Its instance ID serves as
			// the root name when generating the result bean's instance ID.
			String managedRootName = ((JavaBeanPageDataNode)jbNode).getInstanceID();
			rbNode.setInstanceID(ResultBeanGenInfo.generateResultBeanInstanceID(managedRootName, method, null));
		}
		return methodNode;

	}
	
	/**
	 * Lowercases the first letter, then appends 1, 2, … until the type has no field of that name.
	 * For example, "Customer" in a type with fields customer and customer1 yields "customer2". If
	 * the model has no type, the lowercased name is returned unchecked.
	 */
	public static String getFieldName(String instanceIndex, final JavaModel javaModel) {
		final IType javaType = javaModel.getType();
		instanceIndex = JavaCodeUtil.lowercaseFirst(instanceIndex);
		final String baseName = instanceIndex;
		if (javaType != null) {
			int count = 1;
			while (javaType.getField(instanceIndex).exists()) {
				instanceIndex = baseName + (count++);
			}			
		}
		return instanceIndex;
	}
	
	/**
	 * Produces text such as "Public static java.lang.String pkg.Foo.bar(int,java.lang.String)
	 * throws IOException". The access word is always "Public". The return and parameter types use
	 * qualified names, while the class and exceptions use getJavaName.
	 */
	public static String getMethodSignature(Method m, JavaClass javaClass){
        StringBuffer signature = new StringBuffer();
        
        //Access Type
        signature.append("Public ");
        
        //Other modifiers
        if (m.isAbstract())
            signature.append("abstract ");
        
        if (m.isStatic())
            signature.append("static ");
        
        if (m.isFinal())
            signature.append("final ");
        
        if (m.isSynchronized())
            signature.append("synchronized ");
        
        if (m.isNative())
            signature.append("native ");
        
        //Return Type
        if(m.isVoid())
            signature.append("void ");
        else
            signature.append(m.getReturnType().getQualifiedName() + " ");
        
        //Parent/Method
        signature.append(javaClass.getJavaName() + ".");
        signature.append(m.getName() + "(");
        
        List params = m.getParameters();
        //Get parameter types
        for (int j = 0, parmSize = params.size(); j < parmSize; j++) {
            JavaParameter param = (JavaParameter) params.get(j);
            signature.append(((JavaHelpers) param.getEType())
                    .getQualifiedName());
            // A comma without a space separates parameters, and none follows the last one.
            if (j < params.size() - 1) {
                signature.append(",");
            }
        }
        signature.append(")");
        
        List exceptions = m.getJavaExceptions();
        // With no declared exceptions, the throws clause is left out entirely.
        if(exceptions.size() > 0){
            signature.append(" throws ");
            for(int k = 0; k<exceptions.size(); k++) {
                JavaClass e = (JavaClass)exceptions.get(k);
                signature.append(e.getJavaName());
                if(k < exceptions.size() - 1){
                    signature.append(",");
                }
            }
        }
        
        return signature.toString();
    }
	
}
