package com.ibm.etools.webtools.debug.launch;

/**
 * Interface for listeners to the Fireclipse plugin launch event.
 * Listeners are contributed via a contribution to the 
 * <code>fireclipseLaunch</code> extension point, like this example:
 * <pre>
 * &lt;extension point="com.ibm.etools.webtools.debug.fireclipseLaunch"&gt;
 *    &lt;notify
 *         launchNotifyListener="com.example.this.MyClass"
 *         modes="run,debug"&gt;
 *   &lt;/notify&gt;
 * &lt;/extension&gt;
 * </pre>
 */
public interface ILaunchNotifyListener {
	
	/**
	 * Launch event notification for this plugin.
	 * Request to launch Firefox from Fireclipse is initiated with Fireclipse launch modes (e.g., run, debug, 
	 * profile, etc.)
	 * Listeners can enable based the mode or initiate their own action.
	 * 
	 * @param mode	The Fireclipse launch mode if it can be determined (e.g., run, debug, profile)
	 * May be null.
	 */
    public void notifyLaunch(String mode);
}
