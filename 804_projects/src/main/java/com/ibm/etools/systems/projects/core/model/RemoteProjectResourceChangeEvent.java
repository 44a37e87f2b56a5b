/*
 * Carries a single change notification: an int type plus the resources affected, the remote
 * context, resources changed outside that context, and the prior context. Constructors differ only
 * in which of these fields they fill; any field a constructor does not set stays null. The
 * single-resource constructors also wrap the resource in a one-element array, so getResources
 * returns something for either form. The type is the only value that can change after
 * construction.
 */
package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.resources.IResource;

public class RemoteProjectResourceChangeEvent implements IRemoteProjectResourceChangeEvent
{
	/**
	 * Can be changed after construction through setType. The notifier's deferred runnable reads it
	 * when it runs, not when the event is fired.
	 */
	private int _type;

	private IResource _resource = null;
	/**
	 * The single-resource constructors fill this with a one-element array holding _resource. The
	 * array constructors store the caller's array reference and leave _resource null, so
	 * getResource returns null for those events.
	 */
	private IResource[] _resources = null;
	private IRemoteContext _context = null;
	private IResource[] _changedOutOfContextResources = null;
	private IRemoteContext _previousContext = null;
	
	/**
	 * Leaves all resource and context fields null. If such an event has type 1 and goes through
	 * the notifier's deferred path, the notifier updates decorators for every workspace project.
	 */
	public RemoteProjectResourceChangeEvent(int type)
	{
		_type = type;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource resource)
	{
		_type = type;
		
		_resource = resource;
		
		_resources = new IResource[] { _resource };
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource[] resources)
	{
		_type = type;
		
		_resources = resources;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource resource, IRemoteContext context)
	{
		_type = type;
		
		_resource = resource;
		
		_resources = new IResource[] { _resource };
		
		_context = context;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource[] resources, IRemoteContext context)
	{
		_type = type;
		
		_resources = resources;
		
		_context = context;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource resource, IRemoteContext context, 
											IResource[] changedOutOfContextResources)
	{
		_type = type;
		
		_resource = resource;
		
		_resources = new IResource[] { _resource };
		
		_context = context;
		
		_changedOutOfContextResources = changedOutOfContextResources;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource[] resources, IRemoteContext context,
											IResource[] changedOutOfContextResources)
	{
		_type = type;
		
		_resources = resources;
		
		_context = context;
		
		_changedOutOfContextResources = changedOutOfContextResources;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource resource, IRemoteContext context, 
											IResource[] changedOutOfContextResources, IRemoteContext previousContext)
	{
		_type = type;
		
		_resource = resource;
		
		_resources = new IResource[] { _resource };
		
		_context = context;
		
		_changedOutOfContextResources = changedOutOfContextResources;
		
		_previousContext = previousContext;
	}
	
	public RemoteProjectResourceChangeEvent(int type, IResource[] resources, IRemoteContext context,
											IResource[] changedOutOfContextResources, IRemoteContext previousContext)
	{
		_type = type;
		
		_resources = resources;
		
		_context = context;
		
		_changedOutOfContextResources = changedOutOfContextResources;
		
		_previousContext = previousContext;
	}
	
	@Override
	public IResource getResource()
	{
		return _resource;
	}
	
	@Override
	public IResource[] getResources()
	{
		return _resources;
	}
	
	@Override
	public IResource[] getChangedOutOfContextResources()
	{
		return _changedOutOfContextResources;
	}
	
	@Override
	public IRemoteContext getRemoteContext()
	{
		return _context;
	}
	
	@Override
	public IRemoteContext getPreviousRemoteContext()
	{
		return _previousContext;
	}
	
	@Override
	public int getType()
	{
		return _type;
	}
	
	@Override
	public void setType(int type)
	{
		_type = type;
	}
}
