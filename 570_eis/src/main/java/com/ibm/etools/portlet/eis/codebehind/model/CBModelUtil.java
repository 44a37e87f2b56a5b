package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.deploy.core.ConnectionInterpretersRegistryReader;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.portlet.eis.pagedata.EISMediatorBeanPageDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class CBModelUtil extends com.ibm.etools.webtools.codebehind.java.CBModelUtil {

	public final static String JavaDoc_eisConnection = "EISConnection"; //$NON-NLS-1$
	final static public String JavaDoc_graphId = "graphId="; //$NON-NLS-1$

	public static String readConnectionName(IMethod method) throws JavaModelException {
		JavaDocInfo javaDoc = readJavaDoc(method);
		return readConnectionName(javaDoc);
	}

	public static String readConnectionName(JavaDocInfo javaDoc) {
		return javaDoc == null ? null : javaDoc.getCommentForTag(JavaDoc_eisConnection);
	}

	// Get the connection properties based on the connection name
	public static Map loadConnectionPropsMap(String connectionId, IVirtualComponent module) throws CoreException, IOException  {
		// The first connection whose name equals connectionId wins; later duplicates are ignored.
		List connections = ConnectionsManager.loadConnections(module);
		Connection conn = null;
		for (int i = 0; i < connections.size(); i++) {
			Connection one = (Connection) connections.get(i);
			if (one.getName().equals(connectionId)) {
				conn = one;
				break;
			}
		}

		// Did we find the connection?
		if (conn != null) {
			// Get the Connection Interpreter for the connection type
			Map ints = ConnectionInterpretersRegistryReader.getInstance().getInterpreters();
			// The interpreter is chosen by the connection's EIS type, and the map it creates is
			// then extended in place.
			IConnectionInterpreter interpreter = (IConnectionInterpreter) ints.get(conn.getEisType());

			// create the connection props map
			Map map = interpreter.createConnectionProperties(conn);

			// Add the user credentials to the properties
			map.put("user", conn.getUserID());//$NON-NLS-1$
			// The credentials are written after the interpreter builds its properties, so they
			// replace any "user" or "password" entries it set.
			map.put("password", conn.getPassword());//$NON-NLS-1$
			return map;
		}
		// A connection name that is not found yields null rather than an empty map.
		return null;
	}

	/**
	 * Returns the <code>ICBDataNode</code> whose code behind method is named <code>sdoGetterName</code>
	 * and gets the SDO object from a parent-child sdo.
	 * 
	 * The retrieval of the sdo object is a sub path from a parent's SDO object.
	 * For Example: if the SDODataObject <code>sdoObj2</code> is a child of SDOObject <code>sdoObj1</code>
	 * then <code>sdoGetterName</code> can be <code>sdoObj2Getter</code>
	 * 
	 * @param sdoGetterName
	 * @param containerNode
	 * @return the matching node, or null if none has a sub path
	 */
	public static ICBDataNode findSDOGetterWithSubPath(String sdoGetterName, EISMediatorBeanPageDataNode containerNode){
		// Only code-behind children whose method name matches and whose javadoc carries a sub path
		// qualify.
		List children = containerNode.getChildren();
		ICBDataNode sdoGetterWithSubPath = null;
		if(children != null){
			for(int i=0; i < children.size(); i++){
				IPageDataNode child = (IPageDataNode)children.get(i);
				if(child instanceof ICBDataNode){
					ICBDataNode cbNode = (ICBDataNode)child; 
					String methodName = cbNode.getCodeBehindMethod().getElementName();
					if(methodName.equals(sdoGetterName)){
						String subPath = null;
						try {
							subPath = readSDOSubPath(cbNode.getCodeBehindMethod());
						} catch (JavaModelException e) {
							// A javadoc read failure is reported and treated as having no sub
							// path, so the search goes on.
							EISToolsPlugin.handleException(e);
						}
						if(subPath != null)
							sdoGetterWithSubPath = cbNode; 
					}
				}
			}
		}
		// When several children match, the last one wins, because the loop does not stop at the
		// first.
		return sdoGetterWithSubPath;
	}

}
