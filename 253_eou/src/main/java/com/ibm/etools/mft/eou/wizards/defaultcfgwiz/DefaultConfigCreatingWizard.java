/*
 * Drives the default-configuration wizard. findDefaultConfig first collects installed runtimes
 * that pass a validity flag and are at version 5 or later. It then runs a hidden check task
 * against each runtime path in turn until one's output matches the default-configuration pattern,
 * leaving the outcome in defaultConfigState and runtimePath. performTasks later runs the queued
 * task list in the wizard container using that runtimePath and records whether it completed or was
 * cancelled. Both methods clear the task and removal lists afterwards, so tasks must be queued
 * again before each run.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.db.Db2InstanceInfo;
import com.ibm.etools.mft.eou.db.IDbInfoExtractor;
import com.ibm.etools.mft.eou.operations.EouGenericTask;
import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouCommands;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.wizards.EouRunnable;
import com.ibm.etools.mft.eou.wizards.EouWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DefaultConfigCreatingWizard extends EouWizard {
	
	protected boolean pubSubFlowEnabled = false;
	protected boolean removeConfigWizard = false;
	protected boolean bTasksSucceeded = false;
	protected boolean bTasksCancelled = false;
	public static final int DC_NO_RUNTIME =0;
	public static final int DC_NO_DEF_CFG = 1;
	public static final int DC_NO_RUNTIME_FOR_DEF_CFG = 2;
	public static final int DC_GOT_RUNTIME = 3;
	/**
	 * Holds one of the four DC_ constants, set only by findDefaultConfig, which resets it to
	 * DC_NO_RUNTIME on every call.
	 */
	private int defaultConfigState = DC_NO_RUNTIME;
	private String runtimePath = null;
	private String runtimeVersion = null;
	/**
	 * Rows copied from runtimePaths, where index 1 is the runtime path String and index 2 its
	 * Integer product version.
	 */
	private List<Object[]> validRuntimes = null;
	//the common EOU DB instance
	private Db2InstanceInfo db2Instance = null;
	
	//Listener port 
	protected String listenerPort;
	
	/**
	 * Looked up once, when the wizard is constructed, through the inherited plugin under the key
	 * "DbInfo".
	 */
	private IDbInfoExtractor dbInfoExtractor = (IDbInfoExtractor)  plugin.getInstanceOf("DbInfo",IDbInfoExtractor.class);

	/**
	 * running the EouRunnable object to perform tasks in the background
	 */
	public void performTasks() {
		
		EouRunnable theEouRunnable = (EouRunnable) plugin.getInstanceOf("eourunnable",
				   EouRunnable.class);
		showAdminPerspective();
		try
		{
		   if (theEouRunnable != null) {
			  theEouRunnable.setRunnableSettings(this,
				 Display.getCurrent(),
				 runtimePath, 
				 (EouMultiLineTextBox) getPageControl("DefaultCfgWizPgThree.mtxt_summary"), true);
			  // Runs forked and cancelable. The two flags are updated only when run returns
			  // normally, so an interrupt or task exception leaves them at their earlier values.
			  getContainer().run(true, true, theEouRunnable);  
			  
			  bTasksSucceeded = theEouRunnable.isTasklistComplete();
			  bTasksCancelled = theEouRunnable.isTasklistCancelled();
		   }
		}
		catch (InterruptedException e) {
		}
		catch (InvocationTargetException e) {
		}
		
		// Cleared whatever the outcome, so the next run starts from empty task and removal lists.
		clearTaskList();
		clearRemovalTaskList();
		
	}
	
	/**
	 * 
	 * @return the boolean flag which states the tasks were successful or not
	 */
	public boolean tasksSucceeded() {
		
		return bTasksSucceeded;

	}
	
	public boolean tasksCancelled() {
		
		return bTasksCancelled;

	}
	
	
	/*
	 * ************************************************
	 *
	 * Getters and Setters
	 *
	 * ************************************************
	 */
	
	public boolean isPubSubFlowEnabled() {
		return pubSubFlowEnabled;
	}

	public void setPubSubFlowEnabled(boolean pubSubFlowEnabled) {
		this.pubSubFlowEnabled = pubSubFlowEnabled;
	}
	
	public boolean isRemoveConfigWizard() {
		return removeConfigWizard;
	}

	public void setRemoveConfigWizard(boolean removeConfigWizard) {
		this.removeConfigWizard = removeConfigWizard;
	}
	
	public int getDefaultConfigState() {
		return defaultConfigState;
	}
	

	public String getRuntimePath() {
		return runtimePath;
	}

	public void setRuntimePath(String runtimePath) {
		this.runtimePath = runtimePath;
	}
	
	public String getRuntimeVersion() {
		return runtimeVersion;
	}

	public void setRuntimeVersion(String runtimeVersion) {
		this.runtimeVersion = runtimeVersion;
	}

	public List<Object[]> getValidRuntimes() {
		return validRuntimes;
	}
	
	public void findDefaultConfig() {
		clearTaskList();
		clearRemovalTaskList();
		
		defaultConfigState = DC_NO_RUNTIME;
		
		Display display  = Display.getCurrent();
		Shell theShell = display != null ? display.getActiveShell() : null;
		if(display != null) {
			 Cursor cursor = display.getSystemCursor(SWT.CURSOR_WAIT);
			//set theShell cursor and wait cursor
			if( theShell != null) {
				theShell.setCursor(cursor);
			}
		}

		// get runtime information
		Integer[] isValidProds = (Integer[]) getSingleTaskResults(-3,null);
		// With no results from task -3, the state stays DC_NO_RUNTIME and the whole search is
		// skipped.
		if( isValidProds == null || isValidProds.length == 0) {
			
		}
		else {
			// Get all valid Runtimes
		   runtimePaths = getRuntimePaths(false);
		   validRuntimes = new ArrayList<Object[]>();
	 	   // Only the low bit of each result is tested. For example, a result of 3 gives 3 & 1 = 1
	 	   // and passes, while 2 gives 0 and is rejected.
	 	   int testBit = 0x0001;
		   for (int i = 0; i < isValidProds.length ; i++) {
			   Integer prodVer = (Integer) ((Object[]) runtimePaths.get(i))[2];
			   // A null result or null version entry throws here, and that runtime is simply left
			   // out of validRuntimes.
			   try {
				   if ((isValidProds[i].intValue() & testBit) == testBit) {
					   if(prodVer.intValue() >= 5) 
						   validRuntimes.add((Object[]) runtimePaths.get(i));
				   }
				   
			   }
			   catch(NullPointerException e) {
				   
			   }
		   }
			
			// At least one result exists, so the state now means that no default configuration has
			// been found yet.
			defaultConfigState = DC_NO_DEF_CFG;
			
			// Operation to check if default config on MQ is present
			EouOperation dcCheckOper = new EouOperation()
			{
					
				@Override
				public boolean hasOperationFailed(EouCommands eouCmds)
				{
					// The output must match the whole pattern, since matches() is used. DOTALL
					// lets . span the line breaks of multi-line output.
					String inString = eouCmds.getStdOutput();
					try {
						Pattern pat = Pattern.compile(
								DefaultConfigCreatingWizard.this.getResourceString("DefaultConfigCreatingWizard.defaultConfigRegularExpression"), 
								Pattern.DOTALL);
						Matcher matcher = pat.matcher(inString);
						if (matcher.matches()) {
							defaultConfigState = DC_GOT_RUNTIME;
							// Records the runtime the check ran against. This may be replaced
							// below by the path of a valid runtime with the same version.
							runtimePath = alltokens;
						}
					}
					catch (PatternSyntaxException e) {
						System.out.println("invalid regex");
					}
					
					// Always reports success, so the match outcome is carried only through
					// defaultConfigState.
					return false;
				}
			
			};
			
			// Declared outside the loop so that, after the break, it still indexes the runtime
			// whose check matched, which is read again below.
			int testIndex;
			for( testIndex = 0 ; testIndex < runtimePaths.size(); testIndex++) {
				dcCheckOper.setTokens((String) ((Object[]) runtimePaths.get(testIndex))[1]);
				EouGenericTask checkTestTask= new EouGenericTask();
				checkTestTask.setMonitorMsg(getResourceString("SamplePrepWiz.defaultConfigCheck"));
				checkTestTask.setOperation(dcCheckOper);
				checkTestTask.setFailureMsg("SamplePrepWiz.failMsg");
				checkTestTask.setTaskNumber(-2);
				addTask(checkTestTask);

				addNullRemovalTask();
			
				EouRunnable theEouRunnable = (EouRunnable) EouPlugin.getEouInstance().getInstanceOf("eourunnable",
						   EouRunnable.class);
				try
				{
				   if (theEouRunnable != null) {
					  theEouRunnable.setRunnableSettings(this,
						 (String) ((Object[]) runtimePaths.get(testIndex))[1], true);
					  ProgressMonitorDialog curDialog = new ProgressMonitorDialog(getShell());
					  // The check runs with no visible progress dialog.
					  curDialog.setOpenOnRun(false); //Do not open this dialog
					  curDialog.run(true, true, theEouRunnable);  
				   }
				}
				catch (InterruptedException e) {
				}
				catch (InvocationTargetException e) {
				}
				
				// Each runtime's run must see only its own check task, so the lists are emptied
				// before the next iteration.
				clearTaskList();
				clearRemovalTaskList();
				if(defaultConfigState == DC_GOT_RUNTIME) {
					break;
				}
			}
			
			// A match alone is not enough. The state is demoted unless a valid runtime shares the
			// matched runtime's version. For example, a match on a version 6 runtime with only a
			// version 5 runtime valid ends at DC_NO_RUNTIME_FOR_DEF_CFG.
			if(defaultConfigState == DC_GOT_RUNTIME) {
				defaultConfigState = DC_NO_RUNTIME_FOR_DEF_CFG;
				if(validRuntimes != null) {
					Integer prodVer = (Integer) ((Object[]) runtimePaths.get(testIndex))[2];
					for(int i = 0; i < validRuntimes.size(); i++) {
						Object[] aRuntime = (Object[]) validRuntimes.get(i);
						Integer validProdVer = (Integer) aRuntime[2];
						if(prodVer.equals(validProdVer)) {
							// Finally got valid runtime here
							defaultConfigState = DC_GOT_RUNTIME;
							runtimePath = (String) aRuntime[1];
							break;
						}
					}
					
				}
			}
			else {
				// With no match, DC_NO_DEF_CFG is kept only if some valid runtime exists to create
				// one on.
				if(validRuntimes == null || validRuntimes.size() == 0) {
					defaultConfigState = DC_NO_RUNTIME;
				}
			}
			if(theShell != null) {
				theShell.setCursor(null);
			}

		}			
		return;
	}
	
	/**
	 * Set the port number retrieved for future use
	 * 
	 * @param port
	 */
	protected void setListenerPort(String port) {
		this.listenerPort = port;
		EouPlugin plugin = EouPlugin.getEouInstance();
		// Persisted under section "mq", key "ListenerPort", the same place getKnownListenerPort
		// reads from.
		plugin.storeDialogSetting("mq","ListenerPort", this.listenerPort);
	}
	
	/**
	 * Fetch the stored port number, or the default port if none is stored
	 * @return the listener port
	 */
	public String getKnownListenerPort() {
		String port = null;
		IDialogSettings mqSettings = (EouPlugin.getEouInstance()).getDialogSettings().getSection("mq");
		if (mqSettings != null) {
				port = mqSettings.get("ListenerPort");
		}
		
		// Falls back to 2414 when the "mq" section or the key is absent.
		if (port == null) {
				port = "2414";
		}
		return port;
	}
	
	
	/**
	 * this method checks whether database is installed or not
	 * 
	 * @return boolean - true if database is installed else it returns false
	 */
	public boolean isDatabaseInstalled() {
		
		// A DB2 instance already chosen short-circuits the check, so the extractor is consulted
		// only when none is set.
		if ( getDb2Instance() != null || dbInfoExtractor.isDatabaseInstalled())
			return true;
		return false;
	}
	
	public Db2InstanceInfo getDb2Instance() {
		return db2Instance;
	}

	public void setDb2Instance(Db2InstanceInfo db2Instance) {
		this.db2Instance = db2Instance;
	}
}
