package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.as400filesubsys.FileSubSystem;
import com.ibm.etools.systems.as400filesubsys.FileSubSystemFactory;
import com.ibm.etools.systems.core.resources.ISystemEditableRemoteObject;
import com.ibm.etools.systems.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.swt.widgets.Shell;

/**
 * Remote element adapter that describes RBResource objects
 * in terms of the iSeries objects subsystem.
 */
 
public class RBResourceAdapter implements ISystemRemoteElementAdapter
{


	/**************************************************************************
	 * Support Methods
	 */

	/**
	 * Return the first FileSubSystem associated with the given connection.
	 */
	private FileSubSystem getFileSubsystem(SystemConnection connection)
	{
		FileSubSystemFactory factory = getFileSubsystemFactory(connection);		
		// The first FileSubSystem found wins; the result is null when the connection has none.
		SubSystem[] subsystems = factory.getSubSystems(connection, true);
		FileSubSystem subsystem = null;
		for (int i = 0; i < subsystems.length; ++i)
		{
			if (subsystems[i] instanceof FileSubSystem)
			{
				subsystem = (FileSubSystem)subsystems[i];
				break;
			}
		}
			
		return subsystem;
	}

	/**
	 * Obtain the connection associated with this resource's project.
	 */
	private SystemConnection getConnection(RBResource resource)
	{
		// getProject is assumed non-null; a resource detached from its project would throw here.
		RBProject project = resource.getProject();
		ISeriesConnection iConnection = project.getConnection();
		if (iConnection == null)
		{
			return null;
		}
		SystemConnection connection = iConnection.getSystemConnection();
		return connection;
	}
	
	/**
	 * Select the appropriate SubsystemFactory
	 */
	private FileSubSystemFactory getFileSubsystemFactory(SystemConnection connection)
	{
		// The connection is not consulted: every connection shares the single iSeries objects
		// factory.
		FileSubSystemFactory factory = ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory();
		return factory;
	}

	/**************************************************************************
	 * ISystemRemoteElementAdapter interface methods
	 */

	/**
	 * Return the text label of the resource.
	 */
	public String getName(Object element)
	{
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			return resource.getName();
		}
		else
		{
			return null;
		}
	}

	/**
	 * @return The absolute name for this element, which is its QSYS name.
	 */
	public String getAbsoluteName(Object element)
	{
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource) element;
			return resource.getQSYSName();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Return the QSYS name of the element's parent, or null if it has none.
	 */
	public String getAbsoluteParentName(Object element)
	{
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			RBResource parent = resource.getParent();
			// Parents with an empty QSYS name, such as a project, are treated as no parent.
			if (parent != null && parent.getQSYSName().length() > 0)
				return parent.getQSYSName();
		}
		return null;
	}

	/**
	 * @return the SubSystem for this element
	 */
	public SubSystem getSubSystem(Object element)
	{
		SubSystem objectSubsystem = null;
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			SystemConnection connection = getConnection(resource);
			if (connection == null)
			{
				return null;
			}
			objectSubsystem = (SubSystem) getFileSubsystem(connection);	
			
		}
		return objectSubsystem;
	}


	/**
	 * Return the SubSystem Factory containing this element.
	 */
	public String getSubSystemFactoryId(Object element)
	{
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			SystemConnection connection = getConnection(resource);
			if (connection == null)
			{
				return null;
			}
			FileSubSystemFactory factory = getFileSubsystemFactory(connection);
			if (factory == null)
			{
				return null;
			}
			return factory.getId();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Categorize the children in the Remote content folder.
	 * This may be used to filter the contents of that folder.
	 */
	public String getRemoteTypeCategory(Object element)
	{
		String category;
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			int gender = resource.getGender();
			switch (gender)
			{
				// These gender codes match the "*FILE" and "*LIB" values given in getRemoteType;
				// members get a category but no remote type.
				case 2: // file
					category = "OBJECTFILES";
					break;
				case 6: // member
					category = "MEMBERS";
					break;
				case 7: // library
					category = "LIBRARIES";
					break;
				default:
					category = null;
			}
		}
		else
		{
			category = null;
		}
		return category;
	}

	/**
	 * Return type of remotely-located object.
	 * @see getRemoteTypeCategory function for short type.
	 */
	public String getRemoteType(Object element)
	{
		String type;
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			int gender = resource.getGender();
			switch (gender)
			{
				case 2: // file
					type = "*FILE";
					break;
				case 7: // library
					type = "*LIB";
					break;

				default:
					type = null;
			}
		}
		else
		{
			type = null;
		}
		return type;
	}

	/**
	 * Return the sub type of the remote object.
	 * Currently not used.
	 */
	public String getRemoteSubType(Object element)
	{
		return null;
	}

	/**
	 * Return the sub-subtype of the remote object.
	 * Currently not used.
	 */
	public String getRemoteSubSubType(Object element)
	{
		return null;
	}
	
	/**
	 * Return the source type of a member.
	 * If the current element is not a member, return null.
	 */
	public String getRemoteSourceType(Object element)
	{
		String sourceType;
		if (element instanceof RBResource)
		{
			RBResource resource = (RBResource)element;
			int gender = resource.getGender();
			switch (gender)
			{
				case 6: // member
					// Gender 6 is taken to mean the resource is an RBMember; another class
					// reporting 6 would fail this cast.
					RBMember member = (RBMember)resource;
					sourceType = member.getSourceType();
					break;
				default:
					sourceType = null;
					break;
			}
		}
		else
		{
			sourceType = null;
		}
		return sourceType;
	}

	/**
	 * Remote objects are never refreshed in place.
	 */
	public boolean refreshRemoteObject(Object oldElement, Object newElement)
	{
		return false;
	}

	// No editable remote objects are provided.
	public ISystemEditableRemoteObject getEditableRemoteObject(Object object)
	{
		return null;
	}
	
	public boolean canEdit(Object element)
	{
		return false;
	}
	
	/**
	 * No filter strings are provided.
	 */
	public String getFilterStringFor(Object element)
	{
		return null;
	}
	
	
	/**
	 * Parent lookup is not supported.
	 */
     public Object getRemoteParent(Shell shell, Object selectedObject) throws Exception
     {
         return null;
     }
     
     
     /**
      * Parent name lookup is not supported.
      */
     public String[] getRemoteParentNamesInUse(Shell shell, Object selectedObject) throws Exception
     {
         return null;
     }
     
     /**
      * Delegate to the factory of the element's subsystem.
      */
     public boolean supportsUserDefinedActions(Object element)
     {
       SubSystem ss = this.getSubSystem(element);
       // getSubSystem can return null for a non-RBResource or a missing connection, and this call
       // would then throw.
       return ss.getParentSubSystemFactory().supportsUserDefinedActions();
     }
     
}
