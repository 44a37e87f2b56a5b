/*
 * Adapts a pattern instance and its pattern to the PatternInstanceManager interface, forwarding
 * parameter, table, user-value, plug-in class and project calls straight to the instance.
 * runScript finds a script inside a named plug-in bundle through
 * PatternInstanceManagerUtility.getTemplateScript and hands its absolute path to a new
 * PatternTemplateManager. Any failure there is wrapped in a PatternException and reported through
 * the instance rather than thrown. Message-flow lookup and removal go through the instance's
 * "MessageFlowResourceManager" and do nothing when that manager is absent.
 */
package com.ibm.etools.mft.pattern.support.php;

import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.broker.config.appdev.patterns.PatternParameterTable;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternException;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.extensions.api.PatternInstanceResourceManager;

import java.io.IOException;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * This class implements the {@link PatternInstanceManager} interface for PHP based run-time environments
 * by delegating to a {@link PatternInstance} and its {@link Pattern}.
 */
public class PatternInstanceManagerImpl implements PatternInstanceManager
{
	/**
	 * Copyright string
	 */
	public static final String copyright =
		"Licensed Material - Property of IBM " +
		"5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// PatternInstance object
	private PatternInstance patternInstance;
    /**
     * Used only by runScript, both to run the template and to build the PatternException on
     * failure.
     */
    private Pattern pattern;
	
    /**
     * This constructor takes as parameters the {@link PatternInstance} object and the {@link Pattern}
     * it belongs to.
     */
	public PatternInstanceManagerImpl(PatternInstance patternInstance, Pattern pattern)
	{
		this.patternInstance = patternInstance;
        this.pattern = pattern;
	}
	
    
    public void runScript(String bundleId, String scriptPath){
        try{

            // Null when the bundle or the file inside it cannot be found.
            String templateScript = PatternInstanceManagerUtility.getTemplateScript(patternInstance, bundleId, scriptPath);
            
            if (templateScript == null)
            {
                // Turning a missing script into an exception sends it down the same reporting path
                // as other failures, e.g. "<message> scripts/gen.php (my.bundle)".
                throw new IOException(Messages.FileNotFoundExceptionMessage  + " " + scriptPath + " (" + bundleId + ")");
            }
            
            patternInstance.logInformation("Running script [" + templateScript + "]");
            
            // Run template
            PatternTemplateManager ptm = new PatternTemplateManager();
            ptm.runApplication(patternInstance, pattern, templateScript, null);
        
        }catch(Throwable t){
            // Catching Throwable means even errors are reported to the instance and never reach
            // the caller of runScript.
            PatternException pe = new PatternException(patternInstance, pattern, null, t);
            patternInstance.onException(pe);
        }

    }
    
    
	public String getParameterValue(String name)
	{
		return patternInstance.getParameterValue(name);
	}
	
	public boolean setParameterValue(String name, String value)
	{
		return patternInstance.setParameterValue(name, value);
	}
	
	public String[] getParameterList()
	{
		return patternInstance.getParameterList();
	}
	
	public String getPatternInstanceName()
	{
		return patternInstance.getPatternInstanceName();
	}
	
	public String getWorkspaceLocation()
	{
		// Read from the Eclipse workspace, not from the pattern instance.
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
	}

	public PatternParameterTable getParameterTable(String name)
	{
		return patternInstance.getParameterTable(name);
	}
	
	public boolean isParameterTable(String name)
	{
		return patternInstance.isParameterTable(name);
	}
	
	public MessageFlow getMessageFlow(String projectName, String messageFlowName)
	{
		// Stays null when no message-flow resource manager is registered, so callers must check
		// the result.
		MessageFlow result = null;
		
		PatternInstanceResourceManager resourceManager = patternInstance.getResourceManager("MessageFlowResourceManager");
		if (resourceManager != null)
			result = (MessageFlow)resourceManager.getResource(projectName, messageFlowName);
		
		return result;		
	}

	public void removeMessageFlow(MessageFlow messageFlow)
	{
		PatternInstanceResourceManager resourceManager = patternInstance.getResourceManager("MessageFlowResourceManager");
		// Without a resource manager the removal is silently skipped.
		if (resourceManager != null)
			resourceManager.removeResource(messageFlow);
	}
	
	public Object getUserDefinedValue(String key)
	{
		return patternInstance.getUserDefinedValue(key);
	}
	
	public void setUserDefinedValue(String key, Object value)
	{
		patternInstance.setUserDefinedValue(key, value);
	}
	
	public Class<?> getPluginClass(String bundleId, String className) throws ClassNotFoundException
	{
		return patternInstance.getPluginClass(bundleId, className);
	}

	public void addProjectToPatternInstance(String projectName) throws IllegalArgumentException
	{
		patternInstance.addProjectToPatternInstance(projectName);
	}
}
