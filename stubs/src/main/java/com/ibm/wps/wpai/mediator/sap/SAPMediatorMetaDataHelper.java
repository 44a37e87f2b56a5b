// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Builds SAP mediator metadata for a BAPI or a remote-enabled function module over an open SAP
 * connection. The stand-in connection carries no SAP function repository, so the functions it
 * describes have no parameters and no help values are found for them.
 */
public class SAPMediatorMetaDataHelper {
	public static final SAPMediatorMetaDataHelper INSTANCE = new SAPMediatorMetaDataHelper();

	/** Metadata whose main function is the given method (BAPI) of the given business object. */
	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace,
			SAPBusObjectInfo busObj, SAPBusObjectMethodInfo method) throws MediatorException {
		checkOpen(conn);
		return new MetaData(Function.bapi(busObj, method));
	}

	/** Metadata whose main function is the given remote-enabled function module (no object type). */
	public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace,
			SAPFunctionInfo function) throws MediatorException {
		checkOpen(conn);
		return new MetaData(Function.rfm(function));
	}

	/**
	 * The help-value mediators (SAPMediatorMetaData) of the main function's parameters. Help values
	 * are looked up through the function's business object type, so a function without one is
	 * invalid metadata here.
	 */
	public List createHelpValueCommands(SAPConn conn, SAPMediatorMetaData metadata) throws MediatorException {
		checkOpen(conn);
		FunctionMetaData main = metadata.getSAPCommandMetaData().getMainFunctionMetaData();
		if (main.getObjectType() == null)
			throw new InvalidMetaDataException("SAP function " + metadata.getName() + " has no business object type");
		return new ArrayList();
	}

	static void checkOpen(SAPConn conn) throws ConnectionException {
		if (conn == null || conn.isClosed())
			throw new ConnectionException("SAP connection is not open");
	}

	/** The command of a mediator: its main function, the optional pre and post functions and their parameter mappings. */
	static final class MetaData extends EObjectImpl implements SAPMediatorMetaData, SAPCommandMetaData {
		private final Function main;
		Function pre;
		Function post;
		final List preMapping = new ArrayList();
		final List postMapping = new ArrayList();

		MetaData(Function main) { this.main = main; }

		/** Known by the name of the command's main function. */
		public String getName() { return main.name; }
		public SAPCommandMetaData getSAPCommandMetaData() { return this; }
		public FunctionMetaData getMainFunctionMetaData() { return main; }
		public FunctionMetaData getPreFunctionMetaData() { return pre; }
		public FunctionMetaData getPostFunctionMetaData() { return post; }
		public List getPreMainParamMapping() { return preMapping; }
		public List getPostMainParamMapping() { return postMapping; }
	}

	/**
	 * A BAPI (method of a business object: object and method names known, no function module
	 * name in the discovery information) or a remote-enabled function module (function name only).
	 */
	static final class Function implements FunctionMetaData {
		private final String name;
		private final boolean bapi;
		private final String objectType;
		private final String objectName;
		private final String methodName;
		private final String functionName;

		private Function(String name, boolean bapi, String objectType, String objectName, String methodName, String functionName) {
			this.name = name;
			this.bapi = bapi;
			this.objectType = objectType;
			this.objectName = objectName;
			this.methodName = methodName;
			this.functionName = functionName;
		}

		static Function bapi(SAPBusObjectInfo busObj, SAPBusObjectMethodInfo method) {
			return new Function(method.getName(), true, busObj.getType(), busObj.getName(), method.getName(), null);
		}

		static Function rfm(SAPFunctionInfo function) {
			return new Function(function.getFunctionName(), false, null, null, null, function.getFunctionName());
		}

		public List getImportParams() { return Collections.EMPTY_LIST; }
		public List getExportParams() { return Collections.EMPTY_LIST; }
		public List getTableParams() { return Collections.EMPTY_LIST; }
		public boolean isBapi() { return bapi; }
		public String getObjectType() { return objectType; }
		public String getObjectName() { return objectName; }
		public String getMethodName() { return methodName; }
		public String getFunctionName() { return functionName; }
	}
}
