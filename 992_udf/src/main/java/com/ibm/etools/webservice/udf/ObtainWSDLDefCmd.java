/*
 * Reads a WSDL document from the URL given through setWsdlURL or setWsdlURI. If the document
 * declares at least one service, the definition is stored on the model for generation. A read
 * failure or a missing service returns ERROR, and a null or empty URL leaves the model unchanged
 * and returns OK.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.text.MessageFormat;

import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.internal.impl.wsdl4j.WSDLFactoryImpl;

public class ObtainWSDLDefCmd extends AbstractDataModelOperation
{
	private WSUDFGeneratorModel model;
	/**
	 * Null until a setter is called; it must be set before execute for anything to be read.
	 */
	private String wsdlURL;

	public ObtainWSDLDefCmd(WSUDFGeneratorModel aModel)
	{
		model = aModel;
	}

	/*
	 * @see IDataModelOperation#execute(IProgressMonitor, IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (wsdlURL != null && wsdlURL.length() > 0)
		{
			// The reader comes from the WST WSDL factory, and its result is cast to the EMF
			// Definition.
			WSDLReader reader = new WSDLFactoryImpl().newWSDLReader();
			Definition wsdlDefinition = null;
			try
			{
				wsdlDefinition = (Definition)reader.readWSDL(wsdlURL);
			}
			catch (WSDLException e)
			{
				// The status carries only the fixed read-error text, not the exception.
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, WSUDFMessages._UI_IOREADEX, null);
				return status;
			}
			if (wsdlDefinition != null)
			{
				int numServices = wsdlDefinition.getServices().size();
				// For example, a WSDL with port types but no service element is rejected, and the
				// URL fills the message argument.
				if (numServices < 1)
				{
					String msg = MessageFormat.format(WSUDFMessages.MSG_ERROR_WSDL_HAS_NO_SERVICE_ELEMENT, wsdlURL);
					IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.udf", IStatus.ERROR, msg, null);
					return status;
				}
				model.setWsdlDefinition(wsdlDefinition);
			}
		}
	    return Status.OK_STATUS;
	}
	/**
	 * @param wsdlURL the wsdlURL to set
	 */
	public void setWsdlURL(String wsdlURL)
	{
		this.wsdlURL = wsdlURL;
	}
	/**
	 * Alias that stores the value as the URL.
	 */
	public void setWsdlURI(String wsdlURI)
	{
		setWsdlURL(wsdlURI);
	}
}
