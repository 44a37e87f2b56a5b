package com.ibm.etools.webservice.rt.framework.axis;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ClassResourceLoader;

import javax.servlet.ServletContext;

/**
 * Group manager for the Axis runtime; loads group resources through the
 * class loader
 */

public class AxisGroupManager extends GroupManager
{

	public AxisGroupManager( )
	{
		WORFLogger.getLogger( ).log( (short) 4, this,
			"AxisGroupManager()", "trace entry" );
	}

	/**
	 * This method gets called immediately after a GroupManager is first
	 * instantiated
	 * 
	 * @param  context
	 *             the servlet context; may be null, in which case the
	 *             superclass initialisation is skipped
	 * @param  contextPath
	 *             the web application context path
	 * @param  factory
	 *             the owning factory
	 * @throws WORFRuntimeException
	 */
	public void init( ServletContext context, String contextPath, AxisFactory factory )
		throws WORFRuntimeException
	{
		// A null context, as passed by getFromContext, skips the superclass setup, so only the
		// fields set below are initialised.
		if (context != null){
			super.init(context, contextPath, factory);	
		}
		WORFLogger.getLogger( ).log( (short) 4, this,
			"init(HttpServlet, HttpServletRequest)", "trace entry" );
		// Group resources are loaded through the class loader that loaded this class.
		groupClassLoader = getClass( ).getClassLoader( );
		// groupLocation must be set before init runs; getFromContext assigns it first for that
		// reason.
		loader = new ClassResourceLoader( groupClassLoader, groupLocation );
		namespaceUri = new StringBuffer( ).append( "http://tempuri.org" )
			.append( contextPath ).toString( );
	}

	/**
	 * Builds a throwaway manager that is never registered with the factory, for loading a group
	 * when no shared manager can supply it.
	 */
	public static Group getFromContext(final String contextPath, String groupLocation, String groupName,
		String groupPath, String groupClassName ) throws Exception
	{
		WORFLogger.getLogger( ).log( (short) 4, "GroupManger",
			"getFromContext(HttpServeltRequest, HttpServlet, String, String, String, String)",
			"trace entry" );
		AxisGroupManager orphanedGroupManager = new AxisGroupManager( );
		orphanedGroupManager.groupLocation = groupLocation;
		orphanedGroupManager.init( null, contextPath, null );
		return orphanedGroupManager.getGroup( groupName, groupPath, groupClassName );
	}
}
