/*
 * Loads the WSDL document named by a web service element in the task's model and stores its parsed
 * Definition back on that element. execute() fetches the element from the model, then calls
 * getWSDLDefinitionElement(), which tries a workspace file path first and a service URL second,
 * opens a stream and passes it to the WSDL resource factory. The two methods share the element and
 * the resolved resource URI through fields, so execute() names the URI built during loading in its
 * error statuses. Failures at each stage become IStatus errors that are either reported to the
 * status monitor or thrown inside a CoreException.
 */
package com.ibm.etools.webservice.consumption.beans.models;

import com.ibm.etools.ctc.resources.ServiceModelResourceSet;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.ctc.resources.ServiceResourceFactoryRegister;
import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.ctc.wsdl.resources.WSDLHelper;
import com.ibm.etools.ctc.wsdl.resources.WSDLOrXSDResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceFactoryImpl;
import com.ibm.etools.ctc.wsdl.resources.WSDLResourceImpl;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.xsd.util.XSDResourceFactoryImpl;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class LoadWSDLFileTask extends Task {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	// NLS Keys
	private static String LABEL = "%TASK_LABEL_WSDL_FILE_LOAD";
	private static String DESCRIPTION = "%TASK_DESC_WSDL_FILE_LOAD";
	/**
	 * Taken from the model in execute(); getWSDLDefinitionElement() reads its pathname and URL, so
	 * this must be set before that method runs.
	 */
	private WebServiceElement wse;
	/**
	 * Either the platform resource URI of a workspace file or the service URL as given; reset to
	 * empty at the start of each load and used as the message argument in error statuses of both
	 * methods.
	 */
	private String fResourceURI;

	/**
	 * Constructor without a model; the model must be set before execution.
	 */
	public LoadWSDLFileTask() {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	}

	/**
	 * Setting the model here lets execute() read the web service element from it without a
	 * separate setModel call.
	 */
	public LoadWSDLFileTask(final Model model) {
		super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
		setModel(model);
	}

	/**
	 * Indicates whether this command can be run from the command line.
	 */
	public boolean hasCommandLine() {
		return false;
	}

	/**
	 * This task has no command-line form, so nothing is written.
	 */
	public void writeCommandLine(final OutputStream aCommandLineStream) {

	}

	public void execute() {
		Definition wsdlDefElement = null;
		try {
			Log.write(this, "execute", 1, " Executing in LoadWSDLFileTask()");
			getProgressMonitor();
			ISDElement.getISDElement(getModel());
			// This assignment is what getWSDLDefinitionElement() relies on, so that method has to
			// be called after this point.
			wse = WebServiceElement.getWebServiceElement(getModel());

			wsdlDefElement = getWSDLDefinitionElement();
			// A null result means the load returned no Definition and threw no new error; the task
			// reports this with the service pathname and returns without updating the element.
			if (wsdlDefElement == null) {
				Log.write(this, "loadModel", 4, "WSDL document does not have a definition element.");

				getStatusMonitor().reportStatus(
					new Status(
						IStatus.ERROR,
						"com.ibm.etools.webservice.consumption",
						0,
						WebServiceConsumptionPlugin.getMessage(
							"%MSG_ERROR_WSDL_NO_DEFINITION",
							new String[] { wse.getWSDLServicePathname()}),
						null));
				return;
			}
			wse.setWSDLDefinitionElement(wsdlDefElement);
		} catch (CoreException e) {
			Log.write(this, "execute", 4, "Core Exception encountered while analyzing WSDL document.");
			Log.write(this, "execute", 4, e);

			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_FILE_LOAD", new String[] { fResourceURI }),
					e));

		} catch (Exception e) {
			Log.write(this, "execute", 4, "Error encountered while analyzing WSDL document.");
			Log.write(this, "execute", 4, e);

			getStatusMonitor().reportStatus(
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_FILE_LOAD", new String[] { fResourceURI }),
					e));
		}
	}

	public Definition getWSDLDefinitionElement() throws CoreException {
		// An exception already pending before this load is not reported again below
		boolean errorOccured = false;
		if (WSDLHelper.getInstance().getWSDLException() != null) {
			errorOccured = true;
		}

		Log.write(this, "LoadWSDLFileTask.getWSDLDefinitionElement", 1, "Getting definition element from WSDL file");
		Exception resException = null;
		fResourceURI = new String();
		Definition foundDef;
		try {

			// Registers resource factories by file extension. A name with no extension goes to the
			// factory that reads either WSDL or XSD. These registrations repeat on every call.
			ServiceResourceFactoryRegister.getInstance().registerExtension("", new WSDLOrXSDResourceFactoryImpl());
			ServiceResourceFactoryRegister.getInstance().registerExtension("wsdl", new WSDLResourceFactoryImpl());
			ServiceResourceFactoryRegister.getInstance().registerExtension("xsd", new XSDResourceFactoryImpl());

			String workspacePathname = null;

			InputStream inputStream = null;
			// A new resource set is created for each load, so documents from earlier calls are not
			// reused.
			ServiceModelResourceSet resSet = new ServiceModelResourceSet();			
			IFile resourceFile = null;
			workspacePathname = wse.getWSDLServicePathname();
			final IContainer root = ResourcesPlugin.getWorkspace().getRoot();
			// The workspace pathname takes precedence; the URL is consulted only when no pathname
			// is set.
			if (workspacePathname != null) {
				resourceFile = root.getFile(new Path(workspacePathname));
				fResourceURI = ResourceUtils.getPlatformResourceURI(resourceFile);
				// getContents(true) can throw CoreException, which is caught by the CoreException
				// handler below and rethrown under the WSDL_TO_ISD message.
				inputStream = resourceFile.getContents(true);
			} else if (wse.getWSDLServiceURL() != null) {
				try {
					
					fResourceURI = wse.getWSDLServiceURL();
					inputStream = new URL(fResourceURI).openStream();
				} catch (Exception e) {
					Log.write(this, "getWSDLDefinitionElement", 1, "Unable to get WSDL document from service URL = " + fResourceURI);
					Log.write(this, "execute", 4, e);

					getStatusMonitor().reportStatus(
						new Status(
							IStatus.ERROR,
							"com.ibm.etools.webservice.consumption",
							0,
							WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_FILE_LOAD", new String[] { fResourceURI }),
							e));
				}
			} else {
				Log.write(this, "getWSDLDefinitionElement", 1, "Unable to get WSDL document.");
				getStatusMonitor().reportStatus(
					new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_FILE_LOAD", new String[] { fResourceURI }), null));
			}
			Log.write(this, "getWSDLDefinitionElement", 1, "Loading WSDL resource from uri = " + fResourceURI);
			// Parses the stream into a resource and extracts its Definition element; parse
			// problems may be recorded on the shared WSDLHelper instead of being thrown.
			foundDef = WSDLResourceImpl.getDefinition(new WSDLResourceFactoryImpl().load(resSet, fResourceURI, inputStream, null));
			resException = WSDLHelper.getInstance().getWSDLException();
			// Only a helper exception that was not already pending on entry becomes a thrown
			// error; this CoreException is itself caught by the CoreException handler below and
			// wrapped a second time.
			if (resException != null && errorOccured == false) {
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_TO_ISD", new String[] { fResourceURI }), resException);
				// Clearing the helper's exception keeps the next load from treating it as already
				// pending and skipping its report.
				WSDLHelper.getInstance().setWSDLException(null);
				throw new CoreException(status);
			}
			
			if(foundDef == null)
				return null;
		} catch (ConnectException e) {
			Log.write(this, "getWSDLDefinitionElement", 4, "ConnectException in getting definition element from WSDL file " + wse.getWSDLServicePathname());
			IStatus status =
				new Status(
					IStatus.ERROR,
					"com.ibm.etools.webservice.consumption",
					0,
					WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_IMPORT", new String[] { fResourceURI }),
					e);
			throw new CoreException(status);
		} catch (FileNotFoundException e) {
			Log.write(this, "getWSDLDefinitionElement", 4, "FileNotFoundException in getting definition element from WSDL file " + wse.getWSDLServicePathname());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_IMPORT", new String[] { fResourceURI }), e);
			throw new CoreException(status);
		} catch (ServiceResourceException e) {
			Log.write(this, "getWSDLDefinitionElement", 4, "ServiceResourceException from loading " + wse.getWSDLServicePathname());
			IStatus status = null;
			// When the resource exception carries its own status, that status's message becomes
			// the message argument and its exception becomes the cause, so the resource URI is not
			// shown.
			if (e.getStatus() == null) {
				status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_IMPORT", new String[] { fResourceURI }), e);
			} else {
				status =
					new Status(
						IStatus.ERROR,
						"com.ibm.etools.webservice.consumption",
						0,
						WebServiceConsumptionPlugin.getMessage(
							"%MSG_ERROR_WSDL_IMPORT",
							new String[] {
								e.getStatus().getMessage() }),
						e.getStatus().getException());
			}
			throw new CoreException(status);
		} catch (CoreException e) {
			Log.write(this, "getWSDLDefinitionElement", 4, "CoreException in getting definition element from WSDL file " + wse.getWSDLServicePathname());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_TO_ISD", new String[] { fResourceURI }), e);
			throw new CoreException(status);
		} catch (Exception e) {
			Log.write(this, "getWSDLDefinitionElement", 4, "Error in getting definition element from WSDL file " + wse.getWSDLServicePathname());
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_WSDL_TO_ISD", new String[] { fResourceURI }), e);
			throw new CoreException(status);
		}

		// Non-null here; a null Definition has already returned null above, and execute() reports
		// that case.
		return foundDef;

	}

}
