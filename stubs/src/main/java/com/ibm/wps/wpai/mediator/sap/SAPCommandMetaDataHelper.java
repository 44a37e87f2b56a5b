// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Sets the pre and post functions of an SAP command (made by SAPMediatorMetaDataHelper) over an
 * open SAP connection, and maps fields of the main function to fields of those functions.
 */
public class SAPCommandMetaDataHelper {
	public static final SAPCommandMetaDataHelper INSTANCE = new SAPCommandMetaDataHelper();

	public void setPreFunction(SAPConn conn, SAPCommandMetaData cmd, SAPBusObjectInfo busObj, SAPBusObjectMethodInfo method) throws MediatorException {
		SAPMediatorMetaDataHelper.checkOpen(conn);
		command(cmd).pre = SAPMediatorMetaDataHelper.Function.bapi(busObj, method);
	}

	public void setPreFunction(SAPConn conn, SAPCommandMetaData cmd, SAPFunctionInfo function) throws MediatorException {
		SAPMediatorMetaDataHelper.checkOpen(conn);
		command(cmd).pre = SAPMediatorMetaDataHelper.Function.rfm(function);
	}

	public void setPostFunction(SAPConn conn, SAPCommandMetaData cmd, SAPBusObjectInfo busObj, SAPBusObjectMethodInfo method) throws MediatorException {
		SAPMediatorMetaDataHelper.checkOpen(conn);
		command(cmd).post = SAPMediatorMetaDataHelper.Function.bapi(busObj, method);
	}

	public void setPostFunction(SAPConn conn, SAPCommandMetaData cmd, SAPFunctionInfo function) throws MediatorException {
		SAPMediatorMetaDataHelper.checkOpen(conn);
		command(cmd).post = SAPMediatorMetaDataHelper.Function.rfm(function);
	}

	/** Maps the main function field to the pre function field; a main field maps to one field only. */
	public void setPreMapping(SAPCommandMetaData cmd, FieldMetaData mainField, FieldMetaData preField) throws MediatorException {
		if (cmd.getPreFunctionMetaData() == null)
			throw new InvalidMetaDataException("SAP command has no pre function");
		setMapping(command(cmd).preMapping, mainField, preField);
	}

	/** Maps the main function field to the post function field; a main field maps to one field only. */
	public void setPostMapping(SAPCommandMetaData cmd, FieldMetaData mainField, FieldMetaData postField) throws MediatorException {
		if (cmd.getPostFunctionMetaData() == null)
			throw new InvalidMetaDataException("SAP command has no post function");
		setMapping(command(cmd).postMapping, mainField, postField);
	}

	private static void setMapping(List mappings, FieldMetaData mainField, FieldMetaData field) {
		String mainPath = mainField.getPath();
		for (Iterator it = mappings.iterator(); it.hasNext();) {
			if (((MappingMetaData) it.next()).getMainPath().equals(mainPath))
				it.remove();
		}
		mappings.add(new MappingMetaData(mainPath, field.getPath()));
	}

	private static SAPMediatorMetaDataHelper.MetaData command(SAPCommandMetaData cmd) throws InvalidMetaDataException {
		if (!(cmd instanceof SAPMediatorMetaDataHelper.MetaData))
			throw new InvalidMetaDataException("not the command of an SAP mediator: " + cmd);
		return (SAPMediatorMetaDataHelper.MetaData) cmd;
	}
}
