package com.ibm.etools.logging.parsers;

import java.util.Enumeration;

import org.eclipse.tptp.platform.agentcontroller.config.Agent;
import org.eclipse.tptp.platform.agentcontroller.config.AgentControllerEnvironment;
import org.eclipse.tptp.platform.agentcontroller.config.Application;
import org.eclipse.tptp.platform.agentcontroller.config.Option;
import org.eclipse.tptp.platform.agentcontroller.config.Parameter;
import org.eclipse.tptp.platform.agentcontroller.config.PluginConfig;
import org.eclipse.tptp.platform.agentcontroller.config.SetConfigSkeleton;
import org.eclipse.tptp.platform.agentcontroller.config.Variable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Only generateConfiguration does any work. The help, example and user prompt methods produce
 * nothing.
 */
public class SetConfig extends SetConfigSkeleton
{
	public void askUser ()
	{
	}
	
	
	public void generateConfiguration ()
	{
		// Without a document there is nothing to build or save, so the method returns before
		// touching the holder or the file.
		Document doc = configFile.getDoc();
		if ( doc == null )
			return;
	    Element		pConfig	= doc.createElement( PluginConfig.TAG );
	    
	    // Update the "requires" attribute
	    PluginConfig.setRequires( pConfig, "org.eclipse.hyades.logging.core, org.eclipse.hyades.logging.parsers, org.eclipse.hyades.logging.adapter, com.ibm.etools.logging.adapter, com.ibm.etools.ac.event.wef" );
	    
		// The environment element is added first because the applications below refer to
		// %CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS%, which it defines.
		pConfig.appendChild( createAgentControllerEnvironment(doc) );
		pConfig.appendChild( createLogParserApp(doc) );
		pConfig.appendChild( createWASApp( doc ) );
		pConfig.appendChild( createWASLoggingAgent( doc ) );
		pConfig.appendChild( createVersionOption ( doc ) );
		
		// Retrieve the top-level holder for the plugin_config element
		Element holder = configFile.getHolder();
		
		// Add the auto-generated plugin_config element to the holder
		holder.appendChild( pConfig );
		
		// Saving only happens after the plugin_config element is attached to the holder, so the
		// file holds the complete element.
		configFile.saveToFile();
	}
	
	
	/**
	 * Builds the agent controller environment that defines the parser CLASSPATH variable. It holds
	 * the log parser jar, the events jar and any nl jars, in that order.
	 */
	private Element createAgentControllerEnvironment ( Document doc )
	{
		// The agent controller environment element
		Element		aEnv			= doc.createElement( AgentControllerEnvironment.TAG );
		
		// Set the configuration of the agent controller to 'default'
		AgentControllerEnvironment.setConfiguration( aEnv, "default" );
		
		// The agent controller environment variables.  Begin by setting up
		// the CLASSPATH for the log parser classes
		Element		variable		= doc.createElement( Variable.TAG );
		
		// Set the variable properties
		Variable.setName( variable, "CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS" );
		// The first entry uses "replace", so any earlier value of this variable is discarded.
		// Every later entry must use "append", or it would wipe out the jars added before it.
		Variable.setPosition( variable, "replace" );
		// For a plugin directory "p" and separator "/", this yields
		// "%PLUGINS_HOME%/p/logparsers.jar".
		Variable.setValue( variable, ("%PLUGINS_HOME%" + sr + getPluginName() + sr + "logparsers.jar") );
		
		aEnv.appendChild( variable );
		
		variable = doc.createElement( Variable.TAG );
		Variable.setName( variable, "CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS" );
		Variable.setPosition( variable, "append" );
		Variable.setValue( variable, ("%PLUGINS_HOME%" + sr + getPluginName() + sr + "IBMsecEvents.jar") );
		
		aEnv.appendChild( variable );
		
		// There may be additional entries required on the CLASSPATH if
		// this log parser contains nl jars
		Enumeration jars = getNLFiles();
		
		// The loop runs zero times when there are no nl jars, leaving only the two fixed jar
		// entries. Each jar path is added as given, without the plugins home prefix used above.
		while ( jars.hasMoreElements() )
		{
			// Set the variable properties
			variable = doc.createElement( Variable.TAG );
			Variable.setName( variable, "CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS" );
			Variable.setPosition( variable, "append" );
			Variable.setValue( variable, (String)jars.nextElement() );
			aEnv.appendChild( variable );
		}
		
		return aEnv;
	}
	
	
	/**
	 * Builds the logging agent entry. Its single option takes WAS_HOME from the environment.
	 */
	private Element createWASLoggingAgent( Document doc )
	{
		// Create the agent controller agent element
		Element	agent		= doc.createElement( Agent.TAG );
		
		// Set the client property of the agent to DYNAMIC
		Agent.setClient( agent, "DYNAMIC" );
		
		// Set the configuration for the agent to 'default'
		Agent.setConfiguration( agent, "default" );
		
		// Set the data channel size of the agent to the empty string
		Agent.setDataChannelSize( agent, "" );
		
		// Set the name property of the agent to "WAS Activity Log Agent"
		Agent.setName( agent, "WAS Activity Log Agent" );
		
		// Set the type property of the agent to "Logging"
		Agent.setType( agent, "Logging" );
		
		// The option that will be used for user configurable values
		Element					option			= doc.createElement( Option.TAG );
		
		// Set the name property of the option to WAS_HOME
		Option.setName( option, "WAS_HOME" );
		// Set the value property of the option to "%WAS_HOME%"
		Option.setValue( option, "%WAS_HOME%" );
		// Set the type of the option to "environment"
		Option.setType( option, "environment" );
		
		agent.appendChild( option );
		
		return agent;
	}
	
	
	/**
	 * Builds the version option from the plugin name, so the plugin directory name determines both
	 * the reported name and the version.
	 */
	private Element createVersionOption ( Document doc )
	{
		// The option that will hold version information
		Element					option	= doc.createElement( Option.TAG );
		
		// Set the type property of the option to "version"
		Option.setType( option, "version" );
		
		// The plugin name is split at its last underscore, so "a_b_1.0" gives name "a_b" and value
		// "1.0". A name with no underscore keeps the whole name and gets the value "unknown".
		if ( getPluginName().indexOf( '_' ) != -1 )
		{
			Option.setName( option, getPluginName().substring( 0, getPluginName().lastIndexOf( '_' ) ) );
			Option.setValue( option, getPluginName().substring( getPluginName().lastIndexOf( '_' ) + 1 ) );
		}
		else
		{
			// Set the name property of the option to the full plugin name
			Option.setName( option, getPluginName() );
		
			// Set the value property of the option to "unknown"
			Option.setValue( option, "unknown" );
		}
		
		return option;
	}
	
	
	/**
	 * Builds the launch entry for the activity log parser. The parser class name is prepended to
	 * the command line, and the shared parser CLASSPATH is appended to CLASSPATH.
	 */
	private Element createWASApp( Document doc )
	{
		// Create the application node for the WAS activity log parser
		Element			app				= doc.createElement( Application.TAG );
		
		// Set the application configuration to 'default'
		Application.setConfiguration( app, "default" );
		
		// Set the executable property for the application to ActivityLogParser
		Application.setExecutable( app, "ActivityLogParser" );
		
		// Set the location property for the application to '%SYS_TEMP_DIR%'
		Application.setLocation( app, "%SYS_TEMP_DIR%" );
		
		// Set the path property for the application to '%JAVA_PATH%'
		Application.setPath( app, "%JAVA_PATH%" );
		
		// Create the parameter to provide the WAS parsers class name
		Element			param			= doc.createElement( Parameter.TAG );
		
		// Set the position property for the parameter to "prepend"
		Parameter.setPosition( param, "prepend" );
		
		// Set the parameter's value.
		Parameter.setValue( param, "com.ibm.etools.logging.was.WASActivityLogParser" );
		app.appendChild( param );
		
		// Create the environment variables that will be used when launching
		// the application
		Element		variable	= doc.createElement( Variable.TAG );
		
		// Set the variable property of the variable to "CLASSPATH"
		Variable.setName( variable, "CLASSPATH" );
		
		// Set how the variable should be merged if it already exists
		Variable.setPosition( variable, "append" );
		
		// Set the value for the CLASSPATH variable
		Variable.setValue( variable, "%CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS%" );
		
		app.appendChild( variable );
		
		return app;
	}
	
	
	/**
	 * Builds the launch entry for the remote log parser loader. It sets GLA_CONFIG_PATH to the
	 * plugin's config directory and passes that path as a quoted config_path argument.
	 */
	private Element createLogParserApp( Document doc )
	{
		// Create the application node that contains the parameters
		// required to launch the remote log parser loader.
		Element			app				= doc.createElement( Application.TAG );
		// Set the application configuration to 'default'
		Application.setConfiguration( app, "default" );
		// Set the executable property for the application to RemoteLogParserLoader
		Application.setExecutable( app, "RemoteLogParserLoader" );
		// Set the extends property for the application to 'default'
		Application.setExtends( app, "default" );
		
		// Set the location property for the application to '%SYS_TEMP_DIR%'
		Application.setLocation( app, "%SYS_TEMP_DIR%" );
		
		// Set the path property for the application to '%JAVA_PATH%'
		Application.setPath( app, "%JAVA_PATH%" );
		
		// Create the environment variables that will be used when launching
		// the application
		Element		variable	= doc.createElement( Variable.TAG );
		
		// Set the variable property of the variable to "GLA_CONFIG_PATH"
		Variable.setName( variable, "GLA_CONFIG_PATH" );
		
		// Set how the variable should be merged if it already exists
		Variable.setPosition( variable, "append" );
		
		// Set the value for the GLA_CONFIG_PATH variable
		Variable.setValue( variable, ("%PLUGINS_HOME%" + sr + getPluginName()
										+ sr + "config") );
		
		app.appendChild( variable );
		
		// Create the environment variables that will be used when launching
		// the application
		variable	= doc.createElement( Variable.TAG );
		
		// Set the variable property of the variable to "CLASSPATH"
		Variable.setName( variable, "CLASSPATH" );
		
		// Set how the variable should be merged if it already exists
		Variable.setPosition( variable, "append" );
		
		// Set the value for the CLASSPATH variable
		Variable.setValue( variable, "%CLASSPATH_COM_IBM_ETOOLS_LOGGING_PARSERS%" );
		
		// Each CLASSPATH variable is a separate element with its own position. The adapter entry
		// below is appended after this one.
		app.appendChild( variable );
		
		// Add an environment variable to include the logging adapter
		// classes on the CLASSPATH
		variable	= doc.createElement( Variable.TAG );
		
		// Set the variable property of the variable to "CLASSPATH"
		Variable.setName( variable, "CLASSPATH" );
		
		// Set how the variable should be merged if it already exists
		Variable.setPosition( variable, "append" );
		
		// Set the value for the CLASSPATH variable
		Variable.setValue( variable, "%CLASSPATH_COM_IBM_ETOOLS_LOGGING_ADAPTER%" );
		
		app.appendChild( variable );
		
		// Add an environment variable to include the classes required to
		// access the agent controller WEF on the CLASSPATH
		variable	= doc.createElement( Variable.TAG );
		
		// Set the variable property of the variable to "CLASSPATH"
		Variable.setName( variable, "CLASSPATH" );
		
		// Set how the variable should be merged if it already exists
		Variable.setPosition( variable, "prepend" );
		
		// Set the value for the CLASSPATH variable
		Variable.setValue( variable, "%CLASSPATH_COM_IBM_ETOOLS_AC_EVENT_WEF%" );
		
		// This entry is prepended rather than appended, so the WEF classes come ahead of the other
		// CLASSPATH entries.
		app.appendChild( variable );
		
		// Add the config path to the command line arguments
		// Create an application parameter
		Element			param		= doc.createElement( Parameter.TAG );
		// Set the position property for the parameter to "append"
		Parameter.setPosition( param, "append" );
		// Set the value for the parameter to the path of the config
		// directory
		Parameter.setValue( param, "&quot;config_path=%GLA_CONFIG_PATH%&quot;" );
		
		// Append the parameter to the application
		app.appendChild( param );
		
		return app;
	}
	
	
	public void printHelp ()
	{
	}
	
	
	public void printExamples ()
	{
	}
}
