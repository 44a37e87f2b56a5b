/*
 * Blocks the calling thread until the workspace auto build finishes, by giving JobHelper a
 * callback that sets a flag and then polling that flag.
 */
package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARPlugin;

public class BuildJobWaiter {
    private boolean autoBuildCompleted = true;
    
    public void waitForAutoBuild() {
    	if (BARPlugin.getInstance().isBARCmdLineDebugging())
    		System.out.println("BuildJobWaiter: setting up callback ");
    	
    	// Cleared before registering, because JobHelper calls the callback at once when no auto
    	// build job exists; clearing afterwards would leave the loop spinning forever.
    	autoBuildCompleted = false;
    	AutoBuildJobCompletedCallback callback = new AutoBuildJobCompletedCallback() {
    		public void autoBuildCompleted() {
    			if (BARPlugin.getInstance().isBARCmdLineDebugging())
    				System.out.println("BuildJobWaiter callback is called.");
    			
    			autoBuildCompleted = true;
    		}
    	};
    	
		if (BARPlugin.getInstance().isBARCmdLineDebugging())
			System.out.println("BuildJobWaiter: passing callback to JobHelper ");
		
    	JobHelper.waitForAutoBuild(null, callback);
		if (BARPlugin.getInstance().isBARCmdLineDebugging())
			System.out.println("");
    	
        // Checks once a second; an interrupt is swallowed, so only the callback ends the wait.
        while ( !autoBuildCompleted ) {
        	try {
				if (BARPlugin.getInstance().isBARCmdLineDebugging())
					System.out.print("^");
        		
        		Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
        }
    }
}
