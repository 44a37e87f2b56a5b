package com.ibm.etools.msg.trace;

import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Class MsgModelTraceRuntimePlugin is the main plugin for the MsgModel Trace Component.
 */
public class MsgModelTraceRuntimePlugin extends EMFPlugin
{	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	
	private static final java.lang.String _DYNAMIC_PROVIDERS = "com.ibm.etools.msg.trace.TraceListenerFactory";


	/**
	 * Keep track of the one instance of this plugin.
	 */
	public final static MsgModelTraceRuntimePlugin INSTANCE = new MsgModelTraceRuntimePlugin();
	/**
	 * Must be called before the first getTraceListenerFactories call; after that the cached array
	 * is kept and extension factories are never reloaded.
	 */
	public void setExtensionsProvider(ExtensionsProvider plugin)
	{
		MsgModelTraceRuntimePlugin.plugin = plugin;
	}
	
	public void registerTraceListenerFactory( ITraceListenerFactory newTraceListenerFactory )
	{
		ITraceListenerFactory[] currentTraceListenerFactories = getTraceListenerFactories();
		// Builds a new array one longer than the current list and swaps it in whole, so an array
		// already returned by getTraceListenerFactories never changes; calling this first triggers
		// the lazy load, so the new factory goes after those already found.
		traceListenerFactories = new ITraceListenerFactory[currentTraceListenerFactories.length+1];
		// Add all of the current ones to the new array.
		for( int i=0; i < currentTraceListenerFactories.length; i++ )
		{
			traceListenerFactories[i] = currentTraceListenerFactories[i];
		}
		traceListenerFactories[traceListenerFactories.length-1] = newTraceListenerFactory;
	}
	
	/**
	 * Returns the known trace listener factories, loading them on first use.
	 */
	public ITraceListenerFactory[] getTraceListenerFactories()
	{
		// The lazy load is unsynchronised; two threads arriving together can each build and assign
		// the array.
		if( traceListenerFactories == null )
		{
			initTraceListenerFactories();
		}
		return traceListenerFactories;
	}
		
	/**
	 * Collects the factories from the extensions provider and the dynamic providers bundle.
	 */
	private void initTraceListenerFactories()
	{
		// get any plugins from trace
		java.util.Vector traceListenerFactoryImplementations = new java.util.Vector();
		if( plugin != null )
		{
			// The provider's vector replaces the empty one, so dynamic providers are appended to
			// the extension results.
			traceListenerFactoryImplementations = plugin.getExtensionImplementations();
		}

		// add any providers listed in the dynamicProviders properties bundle
		addDynamicProviders(traceListenerFactoryImplementations );

		traceListenerFactories = new ITraceListenerFactory[traceListenerFactoryImplementations.size()];
		traceListenerFactoryImplementations.copyInto( traceListenerFactories );
	}
	private ITraceListenerFactory[] traceListenerFactories;

	
	/**
	 * Adds instances of the factory classes named in the dynamic providers bundle,
	 * given either as a single class name or as "{name1,name2,...}".
	 * @param traceListenerFactoryImplementations
	 */
	private void addDynamicProviders(java.util.Vector traceListenerFactoryImplementations)
	{
		// instaniate the properties file if not already created.
		if( dynamicProvidersProperties == null )
		{
			dynamicProvidersProperties = 
				java.util.PropertyResourceBundle.getBundle(
					dynamicProvidersPropertiesLocation );
			// getBundle throws MissingResourceException when the bundle is absent instead of
			// returning null, so that case propagates to the caller.
			if( dynamicProvidersProperties == null )
			{
				return;
			}
		}
		// get all of the keys for the property file.
		java.util.Enumeration propertyKeys = dynamicProvidersProperties.getKeys();
		String key;	
		while( propertyKeys.hasMoreElements() )
		{
			key = (String)propertyKeys.nextElement();
			if( key.equals( _DYNAMIC_PROVIDERS ))
			{
				String className = dynamicProvidersProperties.getString( key ).trim();
				int bracket = className.indexOf( "{" );
				if( bracket == -1 )
				{
					// An empty single value adds nothing; the braced form has no such check.
					if( !className.equals( "" ) )
					{
						addToProvider( traceListenerFactoryImplementations, className );
					}
				}
				else
				{
					// Takes the text between the first "{" and the last "}", so "{a.B, c.D}"
					// yields "a.B, c.D"; a "{" with no closing "}" makes lastIndexOf return -1 and
					// substring throw.
					String trimmedName = className.substring( bracket+1, className.lastIndexOf( "}" ));
					int index = trimmedName.indexOf( "," );
					int startIndex = 0;
					while( index != -1 )
					{
						// Names before the last comma are passed on untrimmed, so " c.D" keeps its
						// leading space; an empty entry, as in "{a.B,,c.D}", is looked up as an
						// empty class name.
						className = trimmedName.substring( startIndex, index );
						addToProvider( traceListenerFactoryImplementations, className );
						// The remainder is re-sliced each time, which is why startIndex stays 0:
						// for "a.B,c.D" the first pass adds "a.B" and leaves "c.D".
						trimmedName = trimmedName.substring( index+1 );
						index = trimmedName.indexOf( "," );
					}
					// Only the final name is trimmed before lookup; "{}" sends an empty name to
					// addToProvider.
					trimmedName = trimmedName.trim();
					addToProvider( traceListenerFactoryImplementations, trimmedName );
				}
			}
		}
	}
		
	/**
	 * Instantiates the named class and adds it to the given vector.
	 * @param traceListenerFactoryImplementations
	 * @param className
	 */
	private static void addToProvider( 
		java.util.Vector traceListenerFactoryImplementations, 
		String className )
	{
		Object providerValue = null;
		try
		{
			// The class needs a public no-argument constructor. Any other runtime exception from
			// the constructor, or a class that is not an ITraceListenerFactory, is not caught
			// here; the latter fails later in copyInto with ArrayStoreException.
			providerValue = Class.forName( className ).newInstance();				
			traceListenerFactoryImplementations.addElement( providerValue );
		}
		catch( ClassNotFoundException clnfExc )
		{
			// Do nothing in this case, the class isn't there.
		}
		catch( IllegalAccessException ilAccExc )
		{
			ilAccExc.printStackTrace();
		}
		catch( InstantiationException instExc )
		{
			instExc.printStackTrace();
		}
	}


  /**
   * Do not allow this class to be instantiated, only the singular
   * MsgModelTraceRuntimePlugin.INSTANCE will ever be available.
   */
  private MsgModelTraceRuntimePlugin()
  {
    // An empty locator list means this plugin resolves no resources through EMF.
    super(new ResourceLocator [] { });
  }

	private static String dynamicProvidersPropertiesLocation = "com.ibm.etools.msg.trace.properties.dynamicProviders";

	private static java.util.ResourceBundle dynamicProvidersProperties = null;

	/**
	 * Supplies the trace listener factories contributed through extensions.
	 */
	private static ExtensionsProvider plugin;
	

  public ResourceLocator getPluginResourceLocator()
  {
    return null;
  }

  /**
   * Prints each factory found, for a quick check outside the platform where only the dynamic
   * providers bundle contributes.
   */
  public static void main( String[] args )
  {
	  ITraceListenerFactory[] traceListenersFactories = INSTANCE.getTraceListenerFactories();
	  for( int i=0; i < traceListenersFactories.length; i++ )
	  {
		  System.out.println( "allTraceInfo" + i + ": " + traceListenersFactories[i] );
	  }
  }
  
}
