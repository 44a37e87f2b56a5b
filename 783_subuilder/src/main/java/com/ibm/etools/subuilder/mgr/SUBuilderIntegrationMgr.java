package com.ibm.etools.subuilder.mgr;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.util.ViewCoords;
import com.ibm.db2.tools.dev.dc.im.IMInterface;
import com.ibm.db2.tools.dev.dc.svc.util.ConService;
import com.ibm.db2.tools.dev.dc.util.MsgQueueInterface;
import com.ibm.etools.subuilder.SUBuilderConConnect;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Display;

/**
 * This class integrates the DatabaseConnectivity Framework with the SUBuilder.
 *
 */
public class SUBuilderIntegrationMgr implements IMInterface, MsgQueueInterface {

	/**
	 * Static, so every instance writes the same field; the constructor sets it each time.
	 */
	protected static ComponentMgr cm = null;
	/**
	 * Folder under the plug-in state location that ComponentMgr is given as its working directory.
	 */
	public static final String DC_DIR = "dc"; //$NON-NLS-1$
	protected String db2Path = null;

	/**
	 * Not read or changed by any method of this class.
	 */
	private static int count = 0;
    protected static SUBuilderIntegrationMgr myself = null;

	/**
	 * Creates an instance of this manager.
	 */
    public SUBuilderIntegrationMgr() {
		// The ComponentMgr instance is fetched before initialize registers this object with it.
		cm = ComponentMgr.getInstance();
		initialize();
    }

    /**
     * Returns the singleton instance of this manager.
     */ 
    public static synchronized SUBuilderIntegrationMgr getInstance() {
		// A new instance runs initialize again, which is why only getInstance should create one.
		if (myself == null)
	    	myself = new SUBuilderIntegrationMgr();
		return myself;
    }

    /**
     * Initializes this manager.
     */
    public void initialize() {
		String dcPath;
		StringBuffer sb = new StringBuffer();
		// The state location must be available, so this can only run once the plug-in is active.
		dcPath = ((Plugin)SUBuilderPlugin.getPlugin()).getStateLocation().toOSString();
		sb.append(dcPath).append(
	    	System.getProperty( "file.separator" )).append( //$NON-NLS-1$
	    	DC_DIR); 
		// Passes this object as the IMInterface, so framework queue calls come back to putMsg.
		ComponentMgr.initialize(this, "OS", sb.toString(), 3);
		//setup the Data Connectivity Framework for SUB builder
		ConService.getInstance().setConnecterForWSAD(new SUBuilderConConnect());
	}

	/**
	 * Called from the Component when an action occurs. The Component does
	 * not have a default implementation for this.
	 */
	public void processAction(String command, Object object) {
	}

	/**
	 * Runs the given action asynchronously on the UI thread.
	 */
	public void putMsg(Runnable runnable) 
	{
		// Does not block; the runnable runs later on the SWT UI thread, so callers must not expect
		// it to be done when this returns.
		Display.getDefault().asyncExec(runnable);
	}

	/**
	 * Just returns this object, which in this case is the MsgQueueInterface.
	 * This is invoked when the Data Connectivity Framework is initialized.
	 */
	public MsgQueueInterface getCMQueue() {
		// This object serves as both the integration manager and the message queue.
		return this;
	}

	/**
	 * Invoked when the Data Connectivity Framework wants a view opened.
	 * Not really a behavior that has a default implementation in this class.
	 */
	public void openView(int viewType, ViewCoords viewCoords) {
	}

}
