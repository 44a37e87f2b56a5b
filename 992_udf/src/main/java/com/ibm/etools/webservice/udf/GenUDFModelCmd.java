/*
 * Builds a WebServiceUDFGenerator from the model's WSDL definition, which ObtainWSDLDefCmd stores,
 * together with the model's connection info. It then saves the generator on the model and
 * publishes its functions as the available functions. Each kind of failure is logged and shown in
 * an error dialog whose headline depends on the exception type. The same text is returned in an
 * ERROR status.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.udf.nls.WSUDFMessages;
import com.ibm.etools.webservice.udf.wsUDFGen.WSUDFUnSupportedDBException;
import com.ibm.etools.webservice.udf.wsUDFGen.WebServiceUDFGenerator;

import java.sql.SQLException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class GenUDFModelCmd extends AbstractDataModelOperation
{
	private WSUDFGeneratorModel model;

	private static String LINE_BRK = "\n";
	/**
	 * A blank line that separates the headline from the nested exception text.
	 */
	private static String LINE_BRK2 = LINE_BRK +  LINE_BRK;

	public GenUDFModelCmd(WSUDFGeneratorModel aModel)
	{
		model = aModel;
	}

	/*
	 * @see IDataModelOperation#execute(IProgressMonitor, IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Replaced by an ERROR status in any of the catch blocks below; otherwise returned as OK.
		IStatus status = new Status(IStatus.OK, "com.ibm.etools.webservice.udf", IStatus.OK, "", null);

		try
		{
			WebServiceUDFGenerator udfGen = new WebServiceUDFGenerator(model.getWsdlDefinition(), model.getConnectionInfo());
			// CreateUDFsCmd later reads this generator through getUdfGen.
			model.setUdfGen(udfGen);
			model.setAvailableFunctionsVector(udfGen.getFunctions());
		}
		catch (java.lang.NullPointerException e)
		{
			// A NullPointerException gets the same generic headline as the final catch-all.
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			String errMsg = WSUDFMessages._UI_GENERROR +
						LINE_BRK2 +
						WSUDFMessages._UI_NESTEDEXC +
						LINE_BRK +
						e.toString();
			MessageDialog.openError(
				model.getShell(),
				WSUDFMessages._UI_ERRORMSGTITLE,
				errMsg);
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, errMsg, null);
		}
		catch (javax.wsdl.WSDLException e)
		{
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			// WSDL parsing problems get the wrong-WSDL headline.
			String errMsg = WSUDFMessages._UI_WRONGWSDL +
						LINE_BRK2 +
						WSUDFMessages._UI_NESTEDEXC +
						LINE_BRK +
						e.toString();
			MessageDialog.openError(
				model.getShell(),
				WSUDFMessages._UI_ERRORMSGTITLE,
				errMsg);
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, errMsg, null);
		}
		catch (WSUDFUnSupportedDBException e)
		{
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			// An unsupported database type gets its own headline.
			String errMsg = WSUDFMessages._UI_UNSUPPORTEDDB +
						LINE_BRK2 +
						WSUDFMessages._UI_NESTEDEXC +
						LINE_BRK +
						e.toString();
			MessageDialog.openError(
				model.getShell(),
				WSUDFMessages._UI_ERRORMSGTITLE,
				errMsg);
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, errMsg, null);
		}
		catch (SQLException e)
		{
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			// SQL errors are reported as connection errors.
			String errMsg = WSUDFMessages._UI_CONNERROR +
						LINE_BRK2 +
						WSUDFMessages._UI_NESTEDEXC +
						LINE_BRK +
						e.toString();
			MessageDialog.openError(
				model.getShell(),
				WSUDFMessages._UI_ERRORMSGTITLE,
				errMsg);
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, errMsg, null);
		}
		catch (Exception e)
		{
			WSUDFPlugin.getDefault().writeLog(IStatus.ERROR, 0, WSUDFMessages._UI_GENERROR, e);
			String errMsg = WSUDFMessages._UI_GENERROR +
						LINE_BRK2 +
						WSUDFMessages._UI_NESTEDEXC +
						LINE_BRK +
						e.toString();
			MessageDialog.openError(
				model.getShell(),
				WSUDFMessages._UI_ERRORMSGTITLE,
				errMsg);
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, errMsg, null);
		}

	    return status;
	}
}
