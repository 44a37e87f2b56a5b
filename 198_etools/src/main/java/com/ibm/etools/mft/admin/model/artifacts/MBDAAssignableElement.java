/*
 * Models an element deployed to an execution group: it keeps deployment metadata as strings on top
 * of MBDAElement, plus a table of free-form keywords. Values arrive through init from a
 * DeployedObjectAdapter, through the individual setters, or through setEditedProperty. That method
 * sends five fixed property ids to fields and stores any id that neither this class nor the
 * superclass handles as a keyword. getEditedProperty reads values back, checking the fixed ids
 * first, then keywords, then the superclass. getAdapter supplies an
 * AssignableElementPropertySource for the properties view, and deleteCommand builds the command
 * that removes the element from its execution group.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.DeployedObjectAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.property.AssignableElementPropertySource;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Abstract class for a resource which is assigned to an execution group
 */
public abstract class MBDAAssignableElement extends MBDAElement
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The extension, full name and version setters turn null into "", but the deploy and modify time
   * setters store whatever they are given, so those two fields can hold null.
   */
  private String ivDeployTime = "", ivFileExtension = "", ivFullName = "", ivVersion = "", ivModifyTime = "";
  /**
   * Maps property ids to values for any ids that setEditedProperty could not send to a field or to
   * the superclass.
   */
  private Hashtable ivKeywords = new Hashtable();
  
  protected MBDAAssignableElement()
  {
  }

  protected MBDAAssignableElement(int type)
  {
    super(type);
  }
  
  protected MBDAAssignableElement(int type, IMBDANavigContainer parent)
  {
    super(type, parent);
  }
  
  /**
   * Assignable elements are leaves, so this returns false for every element.
   */
  @Override
  public boolean hasChild( IMBDAElement element)
  {
    return false;
  }
  
  /**
   * Copies the metadata onto the superclass clone and returns null when that clone is null; the
   * keyword Hashtable is passed by reference, so the clone and this element share one table.
   */
  @Override
  public IMBDAElement clone( boolean useContainer)
  {
    MBDAAssignableElement assignableElement = (MBDAAssignableElement) super.clone( useContainer);
    
    if (  assignableElement != null)
    {
      assignableElement.setDeployTime( getDeployTime());
      assignableElement.setFileExtension( getFileExtension());
      assignableElement.setFullName( getFullName());
      assignableElement.setVersion( getVersion());
      assignableElement.setModifyTime( getModifyTime());
      assignableElement.setKeywords( getKeywords());

      return assignableElement;
    }
    
    return null;
  }

  @Override
  public String getPath()
  {
    // Appends a slash and the name to the parent's path, e.g. parent path "/b/eg" and name "flow1"
    // give "/b/eg/flow1"; String.valueOf turns a null parent path into "null", and a null parent
    // throws NullPointerException.
    String path = getParent().getPath();
    return new StringBuffer( String.valueOf( path)).append('/').append(getName()).toString();
  }

  /**
   * @return a command to delete the MBDAAssignableElement from the ExecutionGroup that it belongs to.  
   */
  public ArtifactCommand deleteCommand()
  {
    // The command edits the owning execution group and names this element as the subcomponent to
    // remove.
    ArtifactRemoveChildCommand command = new ArtifactRemoveChildCommand(true);
    command.setEditedElement(getExecutionGroup());
    command.setEditedSubcomponent( this);
    return command;
  }    
  public String getDeployTime()
  {
    return ivDeployTime;
  }

  public void setDeployTime(String deployTime)
  {
    ivDeployTime = deployTime;
  }

  public String getFileExtension()
  {
    return ivFileExtension;
  }

  public void setFileExtension(String value)
  {
    ivFileExtension = value == null ? "" : value;
  }

  public String getFullName()
  {
    return ivFullName;
  }

  public void setFullName(String value)
  {
    ivFullName = value == null ? "" : value;
  }

  public String getVersion()
  {
    return ivVersion;
  }

  public void setVersion(String value)
  {
    ivVersion = value == null ? "" : value;
  }

  public String getModifyTime()
  {
    return ivModifyTime;
  }

  public void setModifyTime(String modifyTime)
  {
    ivModifyTime = modifyTime;
  }


  /**
   * Copies each field, including the name, from the deployed object; if a getter throws, the
   * fields set before it keep their new values.
   */
  public void init(DeployedObjectAdapter deployedObject) throws CMPAPIPropertyNotInitializedException
  {
    setDeployTime(deployedObject.getDeployTime());
    setFileExtension(deployedObject.getFileExtension());
    setFullName(deployedObject.getFullName());
    setName(deployedObject.getName());
    setVersion(deployedObject.getVersion());
    setModifyTime(deployedObject.getModifyTime());
    setKeywords(deployedObject.getKeywords()); 
  }

  /**
   * Fixed ids take precedence over keywords, and keywords over the superclass, so id "Version"
   * returns the version field even when a keyword of that name exists.
   */
  public String getEditedProperty(String id)
  {
    
  	if( "messageflow.deploytime".equals( id ) )
	  {
  		return getDeployTime();
  	}
  		else
  	if( "deployedobject.fileextension".equals( id ) )
  	{
  		return getFileExtension();
  	}
  	else
  	if( "deployedobject.fullname".equals( id ) )
  	{
  		return getFullName();
  	}
  	else
  	if( "Version".equals( id ) )
  	{
  		return getVersion();
  	}
  	else
  	if( "messageflow.modifytime".equals( id ) )
  	{
  		return getModifyTime();
  	}
  	else
  	{
  		// A Hashtable cannot hold null values, so null here means the id is not a keyword.
  		String keywordValue = getKeyword( id );
  		if ( keywordValue != null )
  		{
  			return( keywordValue );
  		}

  		return( super.getEditedProperty( id ) );
    }
  }
  
	/**
	 * Always returns true, because an id that nothing else accepts ends up stored as a keyword.
	 */
	public boolean setEditedProperty(String id, String value) 
	{
		boolean bProcessed = false;
		
  	if( "messageflow.deploytime".equals( id ) )
	  {
  		setDeployTime(value);
  		bProcessed = true;
  	}
  	else
  	if( "deployedobject.fileextension".equals( id ) )
  	{
  		setFileExtension(value);
  		bProcessed = true;
  	}
  	else
  	if( "deployedobject.fullname".equals( id ) )
  	{
  		setFullName(value);
  		bProcessed = true;
  	}
  	else
  	if( "Version".equals( id ) )
  	{
  		setVersion(value);
  		bProcessed = true;
  	}
  	else
  	if( "messageflow.modifytime".equals( id ) )
  	{
  		setModifyTime(value);
  		bProcessed = true;
  	}
  	else
  	{
  		bProcessed = super.setEditedProperty( id, value);
  		// Any property not handled elsewhere is stored as a keyword
  		if ( !bProcessed )
  		{
    		// Hashtable.put throws NullPointerException for a null id or value, so a null value
    		// for an id that is not routed elsewhere fails here.
    		setKeyword( id, value );
    		bProcessed = true;
  		}	
  	}
  	
		return( bProcessed );
	}
	
	/**
	 * property source class
	 */
	static Class propertySourceClass;
	
  /**
   * @see IAdaptable#getAdapter(Class)
   */
  public Object getAdapter(Class adapter) 
  {
  	Class propSourceClass = propertySourceClass; // copy to local variable to avoid looking it up if it's cached
  	if ( propSourceClass == null )
  	{
  		try
  		{
  			propSourceClass = Class.forName( "org.eclipse.ui.views.properties.IPropertySource" );
  		}
  		catch ( ClassNotFoundException nf )
  		{
  			// A missing class is rethrown as the unchecked NoClassDefFoundError, so callers need
  			// no checked-exception handling.
  			throw new NoClassDefFoundError ( nf.getMessage() );
  		}
  		propertySourceClass = propSourceClass;
  	}
  	// Class objects are compared by identity; each matching call returns a new property source
  	// bound to this element.
  	if ( adapter == propSourceClass )
  	{
  		return( new AssignableElementPropertySource( this ) );
  	}
  	else
  	{
  		return super.getAdapter( adapter );
  	}
  }


  
  
	/*
		Keyword support
	 */
	public String getKeyword( String id)
	{
		// Returns null for an unknown id; a null id throws NullPointerException, as Hashtable
		// requires.
		return (String) ivKeywords.get( id);
	}
	
	public void setKeyword( String id, String value)
	{
		ivKeywords.put( id, value);
	}
	
	public Hashtable getKeywords()
	{
		// Returns the live table, so changes made through it alter this element's keywords.
		return ivKeywords;
	}
	
	public void setKeywords( Hashtable table)
	{
		// A null table is replaced by an empty one, so later keyword calls never dereference null.
		ivKeywords = table == null ? new Hashtable() : table;
	}
	
	@Override
	public void setEditedProperties(Properties props)
	{
		// Keywords left from earlier edits are discarded before the superclass applies the new
		// properties.
		clearKeywords();
		super.setEditedProperties( props);
	}
	
	public void clearKeywords()
	{
		ivKeywords.clear();
	}
}

// End of file
