package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Creates the connection parameters and checks, with a few retries,
 * that the config mgr can be reached. The connection is closed again
 * when the check is over.
 */
public class CheckConfigMgrOperation implements IRunnableWithProgress
{	
	public static final String copyright = 
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + 
	"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + 
	"US Government Users Restricted Rights - Use," + 
	"duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";
	private String      queueManagerName;
	private String      defaultIPHost;
	private int         defaultPort;
	private ConfigManagerProxy	configManagerProxy;
	private long				waitTime;	//	time to wait for a response after sending a request
	private EouWizard			wizard;
			
	/**
	 * Class constructor.
	 */
	public CheckConfigMgrOperation(EouWizard wizard)
	{
		// Wait time in milliseconds, handed to the proxy as its retry setting before connecting.
		this.waitTime = 5000;
		this.queueManagerName      =     ((SamplePrepWiz)wizard).getQueueManagerName();
		this.defaultIPHost         =     ((SamplePrepWiz)wizard).getHostName();
		this.defaultPort           =     ((SamplePrepWiz)wizard).getHostPort();
		// Create the member proxies
		this.configManagerProxy = null;
		// Save the current wizard reference
		this.wizard = wizard;
	}
	
	/**
	 * Runs the operation, reporting to the given progress monitor.
	 */
	public void run(IProgressMonitor monitor)
	throws InvocationTargetException, InterruptedException
	{
		// Set up the progress monitor to update status with
		if (monitor == null)
			monitor = new NullProgressMonitor();		
		monitor.beginTask("", 1);
		try
		{	
            // Connection details come from the wizard fields, which may have been prefilled from
            // the workspace connection file.
            MQConfigManagerConnectionParameters cmcp = new MQConfigManagerConnectionParameters(this.defaultIPHost, this.defaultPort, this.queueManagerName);
			ConfigManagerProxy.setRetryCharacteristics(this.waitTime);
			boolean retry = true;
			int maxRetryCount = 5;
			// At most five attempts with a 500 ms pause after each failure; the loop ends early
			// once the config mgr answers.
			for (int i = 0; retry && i < maxRetryCount; i++) {
				// Gives the user a chance to cancel between attempts.
				if (Thread.interrupted()) throw new InterruptedException();
				try {
					// Establish the connection to the config mgr		           
				
					this.configManagerProxy = ConfigManagerProxy.getInstance(cmcp);
					// A false result is not an error; the loop simply tries again.
					boolean isAlive = this.configManagerProxy.hasBeenUpdatedByConfigManager(true);
					if (isAlive) {
						retry = false;
					} else {
						Thread.sleep(500);
					}
				} catch (Exception e) {
					// Exceptions on the first four attempts (i = 0..3) are swallowed; one on the
					// fifth is rethrown. If every attempt only returns false, the run ends without
					// an error.
					if (i > 3) {
						throw new InvocationTargetException(e);
					} else {
						Thread.sleep(500);
					}
				}
			}

		}
		catch (InterruptedException e) { throw e; }
		catch (Exception e)            { throw new InvocationTargetException(e); }
		finally {
			monitor.done();
			// Disconnects even after success, so later operations must connect again.
			if (this.configManagerProxy != null) {
				this.configManagerProxy.disconnect();
				this.configManagerProxy = null;
			}
		}
	}

	
}
