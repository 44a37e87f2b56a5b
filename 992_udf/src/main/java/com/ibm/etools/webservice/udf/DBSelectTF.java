/*
 * Supplies the wizard page with a single departure task that builds a web-service UDF generator
 * and stores it in the shared generator model; the arrival, finish and cancel tasks are null. The
 * nested task does all its work in its constructor: it reads the WSDL definition and schema from
 * the factory's model, builds the generator, then writes the generator and its function list back
 * into that model. Any failure is logged and shown in an error dialog instead of being thrown, so
 * a caller gets a task back even when generation failed.
 */
package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.udf.wsUDFGen.WSUDFUnSupportedDBException;
import com.ibm.etools.webservice.udf.wsUDFGen.WebServiceUDFGenerator;

import java.sql.SQLException;

import javax.wsdl.WSDLException;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Task factory for the DBSelectPage
 */
public class DBSelectTF implements WizardTaskFactory {
	
	public static final String copyright = 
    "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    "(c) Copyright International Business Machines Corporation, 2000,2002\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Shared with the nested task, which reads it directly; the same model carries the WSDL,
	 * schema, shell and the generator results.
	 */
	private WSUDFGeneratorModel model;
	
	/**
	 * Constructor for DBSelectTF.
	 */
	public DBSelectTF(WSUDFGeneratorModel myModel) {
		super();
		model = myModel;
	}
	
	//*************** Task factory operations *******************
    /**
     * @see com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory#createArrivalTask()
     */
    public Task createArrivalTask() {
        return null;
    }

	/**
	 * Creates the task that builds the UDF generator.
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory#createDepartureTask()
	 */
	public Task createDepartureTask() {
		// Constructing the task builds the generator at once, so each call here regenerates it and
		// replaces the generator and function list the model held.
		return new CreateUDFGenTask(this);
	}

    /**
     * @see com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory#createFinishTask()
     */
    public Task createFinishTask() {
        return null;
    }

    /**
     * @see com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory#createCancelTask()
     */
    public Task createCancelTask() {
        return null;
    }	
	
	//*************** UDFGenerator Task *******************
	
	/**
	 * Creates the UDF generator
	 */
	public static class CreateUDFGenTask extends SingleTask {

    	public static final String copyright = 
        "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
        "(c) Copyright International Business Machines Corporation, 2000,2002\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
		
		private final DBSelectTF owner;
		
		public CreateUDFGenTask(DBSelectTF aWizardTF1) {
			// The task carries an empty name and description.
			super("",""); //$NON-NLS-2$ //$NON-NLS-1$
			owner = aWizardTF1;
			try {
				WebServiceUDFGenerator generator = new WebServiceUDFGenerator(aWizardTF1.model.getWsdlDefinition(),
																			  aWizardTF1.model.getSchema());

				// The generator is stored before its functions are read; if the generator
				// constructor throws, neither setter runs and the model keeps its previous
				// generator and function list.
				aWizardTF1.model.setUdfGen(generator);
				aWizardTF1.model.setAvailableFunctionsVector(generator.getFunctions());

			}  catch (NullPointerException e) {
				// Every handler logs the exception first, then opens a modal error dialog whose
				// body is a case-specific message, a blank line, a nested-exception heading and
				// the exception's toString.
				WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
				MessageDialog.openError(aWizardTF1.model.getShell(),
						WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), //$NON-NLS-1$
						WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR")  //$NON-NLS-1$
													+ "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
													+ e.toString());
			} catch (WSDLException e) {
				// A WSDLException selects the wrong-WSDL message instead of the general one.
				WSUDFWizardPlugin.getPlugin().writeLog(4, 0, 
													   WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e); //$NON-NLS-1$
				MessageDialog.openError(aWizardTF1.model.getShell(),
						WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), WSUDFWizardPlugin.getResourceMsg("_UI_WRONGWSDL") //$NON-NLS-1$ //$NON-NLS-2$
																				  + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") //$NON-NLS-1$
																				  + "\n" + e.toString());
			} catch (WSUDFUnSupportedDBException e) {
				// Unsupported database and SQL failures each get their own message key.
				WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
				MessageDialog.openError(aWizardTF1.model.getShell(),
						WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), //$NON-NLS-1$
						WSUDFWizardPlugin.getResourceMsg("_UI_UNSUPPORTEDDB") //$NON-NLS-1$
									  + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
									  + e.toString());
			} catch (SQLException e) {
				// SQLException maps to the connection-error message.
				WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
				MessageDialog.openError(aWizardTF1.model.getShell(),
						WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), WSUDFWizardPlugin.getResourceMsg("_UI_CONNERROR") //$NON-NLS-1$ //$NON-NLS-2$
									  + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
									  + e.toString());
			} catch (Exception e) {
				// The catch-all must stay last, since Java rejects a catch for a subclass placed
				// after Exception.
				WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
				MessageDialog.openError(aWizardTF1.model.getShell(),
						WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), //$NON-NLS-1$
				WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR") //$NON-NLS-1$
									  + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
									  + e.toString());
			}
			
		}
		
		public boolean hasCommandLine() {
			return false;
		}
		
	}
}
