package com.ibm.etools.webservice.udf;

import com.ibm.etools.webservice.command.SingleTask;
import com.ibm.etools.webservice.udf.wsUDFGen.WSFunction;

import java.util.Enumeration;

import org.eclipse.jface.dialogs.MessageDialog;

public class UDFCodeGenTask extends SingleTask {

	/**
	 * Constructor for Command.
	 * @param name String - Task name
	 * @param description String - task description
	 */
	public UDFCodeGenTask(String name, String description) {
		super(name,description);
	}
	/**
	 * Generates UDFs and UDFs body code
	 * @param generatorModel WSUDFGeneratorModel - The DB model
	 */
	public UDFCodeGenTask(WSUDFGeneratorModel generatorModel)
	{
		this("",""); //$NON-NLS-2$ //$NON-NLS-1$
		try {
			// generate all selected functions
			Enumeration funcEnum = generatorModel.getSelectedFunctionsVector().elements();
			while (funcEnum.hasMoreElements())
			{
				WSFunction nextFunction = (WSFunction)funcEnum.nextElement();
				nextFunction.build();	
			}
		}
		catch (Exception e) {
			WSUDFWizardPlugin.getPlugin().writeLog(4,0,  WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"), e);					 //$NON-NLS-1$
			MessageDialog.openError(generatorModel.getShell(),
									WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"), //$NON-NLS-1$
									WSUDFWizardPlugin.getResourceMsg("_UI_STOREERROR")  //$NON-NLS-1$
										+ "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC") + "\n" //$NON-NLS-1$ //$NON-NLS-2$
										+ e);
			
		}
		
	}
	
	public boolean hasCommandLine()
	{
		return false;
	}	
}
