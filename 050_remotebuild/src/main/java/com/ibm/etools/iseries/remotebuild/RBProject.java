package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.iseries.remotebuild.internal.BuildStyleFactory;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.model.SystemProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This implements a project resource.
 */

public class RBProject extends RBResource
{
	
	public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved.";

	/**
	 * Active build style for the receiving project.
	 */
	private static final String ActiveStyle = RBPlugin.ID + ".ActiveBuildStyle";
	
	/**
	 * Constructor.
	 */
	public RBProject(AbstractISeriesProject res)
	{
		super(res);
		// Retrieve the system name from the IISeriesProject
		String systemName = getModelProperty("com.ibm.etools.iseries.perspective.host-name");
		setSystemName(systemName);
		
		
	}

	/**
	 * Clean slate constructor.
	 */
	public RBProject(String name, long localStamp, long targetStamp)
	{
		super(name, localStamp, targetStamp);
	}

	/**
	 * @see RBResource.getNameSpace
	 */
	public final int getNameSpace()
	{
		// Projects use name space 1, distinct from the 2 used by every QSYS resource.
		return 1;
	}

	/**
	 * @see RBResource.getGender
	 */
	public int getGender()
	{
		return 1;
	}

	/**
	 * @see RBResource.getTagName
	 */
	public String getTagName()
	{
		return "system";
	}
	
	/**
	 * As the root of the local storage, the receiving resource is relative
	 * to itself.
	 * @return a path to the receiver.
	 */
	public IPath getProjectRelativePath()
	{	return new Path("");
	}
	
	/**
	 * Return all RBLibrary children in an array.
	 * @return an array of RBLibrary descendants.
	 */
	public RBLibrary[] getLibraries()
	{
		List list = new Vector(5);
		RBResource[] children = getChildren();
		for (int i = 0; i < children.length; ++i)
		{
			RBResource child = children[i];
			if (child instanceof RBLibrary)
			{
				list.add(child);
			}
		}
		RBLibrary[] result = new RBLibrary[list.size()];
		
		int i = 0;
		Iterator z = list.iterator();
		while (z.hasNext())
		{
			result[i++] = (RBLibrary)z.next();
		}
		return result;
	}
	
	/**
	 * Return all RBSourceFile children in an array.
	 * @return an array of RBSourceFile descendants.
	 */
	public RBSourceFile[] getSourceFiles()
	{
		List list = new Vector(30);
		RBLibrary[] libraries = getLibraries();
		for (int i = 0; i < libraries.length; ++i)
		{
			RBLibrary lib = libraries[i];
			RBSourceFile[] sourceFiles = lib.getSourceFiles();
			list.addAll((Collection) Arrays.asList(sourceFiles));
		}
		RBSourceFile[] result = new RBSourceFile[list.size()];
		int i = 0;
		Iterator z = list.iterator();
		while (z.hasNext())
		{
			result[i++] = (RBSourceFile)z.next();
		}
		return result;
	}
	
	/**
	 * Return the ISeriesConnection for this project
	 * @return the connection named in the project properties.
	 */
	public ISeriesConnection getConnection()
	{
		AbstractISeriesProject modelProject = (AbstractISeriesProject)getModelResource();
		IISeriesPropertiesModel properties = modelProject.getPropertiesModel();
		String connectionName = properties.getProperty("com.ibm.etools.iseries.perspective.connection-name");				
		String profileName = properties.getProperty("com.ibm.etools.iseries.perspective.profile-name");
		ISeriesConnection connection = ISeriesConnection.getConnection(profileName, connectionName);
		return connection;
	}
	
		/**
	 * Return the system profile named in the project properties.
	 * @return null if no profile has that name.
	 */
	public SystemProfile getProfile()
	{
		AbstractISeriesProject modelProject = (AbstractISeriesProject)getModelResource();
		IISeriesPropertiesModel properties = modelProject.getPropertiesModel();
		String profileName = properties.getProperty("com.ibm.etools.iseries.perspective.profile-name");
		SystemProfile[] profiles = SystemPlugin.getTheSystemRegistry().getAllSystemProfiles();
		SystemProfile profile = null;
		// The loop stops at the first profile whose name matches, so with duplicate names the
		// earliest in the registry wins.
		for (int i = 0;(profile == null && i < profiles.length); ++i)
		{
			if (profiles[i].getName().equals(profileName))
			{
				profile = profiles[i];
			}
		}
		return profile;
	}

	/**
	 * Return the RBSystem object associated with this connection.
	 * @override
	 */
	public RBSystem getSystem()
	{
		AbstractISeriesProject p = (AbstractISeriesProject) getModelResource();
		if (p == null)
		{
			RBPlugin.logInfo("Model Resource for project is null.");
			return null;
		}
		ISeriesConnection c = getConnection();
		// getConnection can return null when the named profile or connection is absent, and this
		// call would then throw.
		if (!c.isConnected())
		{
			try 
			{
				c.connect();
			}
		   	catch(SystemMessageException e) 
		   	{
				RBPlugin.logError("Error occurred on connect",e);
				return null;
		   	}
		}
		// The state is checked again because connect can return without raising an exception yet
		// leave the connection closed.
		if (c.isConnected())
		{
			return RBSystem.getSystemFor(c);    
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Return the prefix part of the name on the host system.
	 * @return a string; a project doesn't need one.
	 */
	public String getIFSName() {return "";}

	/**
	 * Return the prefix part of the name on the host system.
	 * @return a string; a project doesn't need one.
	 */
	public String getQSYSName() {return "";}

	/**
	 * Set the system name for this project.
	 * @param systemName the name of the system
	 */
	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}
	
	/**
	 * The name of the associated i5/OS system.
	 */
	private String systemName;
	
	/**
	 * Return the system name for this project.
	 * @return the name of the associated i5/OS system.
	 */
	public String getSystemName()
	{	return systemName;
	}

	/**
	 * Return a copy of the receiver.
	 * @override
	 */
	public RBResource copy()
	{
		RBProject result = (RBProject)super.copy();
		result.setSystemName(systemName);
		return result;
	}
	
	/**
	 * Does this system object exist on the host system?
	 * Projects are conceptual, not physical, so this always returns false.
	 * @param system the system of concern
	 * @return the truth value
	 */
	public boolean existsOn(RBSystem system)
	{	
		return false;
	}

	/**
	 * Attempt to ensure that this system object exists on the
	 * host system.
	 * @param system the system of concern
	 * @return OK
	 */
	public RBStatus createOn(RBSystem system)
	{	
		return RBStatus.OK;
	}

	/**
	 * Compute the directory for storage of data, using the
	 * workspace project of the same name if there is no base resource.
	 * @return a general path specification, or null if there is no project.
	 */	
	public IPath getWorkingLocation()	
	{
		IProject base = (IProject)getBaseResource();
		if (base == null)
		{
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// findMember returns an IResource; the cast assumes a member with the project's name
			// at the root is a project.
			base = (IProject)root.findMember(getName());
		}
		if (base == null)
		{
			return null;
		}
		IPath path = base.getWorkingLocation(RBPlugin.ID);
		return path;
	
	}

	/**
	 * Return a place to store temporary files.
	 */
	public IPath getTicketLocation()
	{
		IPath location = getWorkingLocation();
		// This dereferences getWorkingLocation without a null check, so with no matching workspace
		// project this throws.
		location = location.append("tickets");
		File directory = location.toFile();
		if (!directory.exists())
		{
			directory.mkdirs();
		}
		return location;
	}

	/**
	 * Set the active style to be associated with the receiving project.
	 * @param style the style which will be used.
	 */
	public void setActiveStyle(IBuildStyle style)
	{
		String styleId = style.getId();
		setModelProperty(ActiveStyle, styleId);
		// The model properties are saved at once, so the active style persists without a separate
		// save by the caller.
		saveModelProperties();
	}

	/**
	 * Return the active style associated with the receiving project.
	 * @return null if there's no active style indicated.
	 */
	public IBuildStyle getActiveStyle()
	{
		BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
		String styleId = getModelProperty(ActiveStyle);
		if (styleId == null)
		{
			return null;
		}
		IBuildStyle style = factory.getStyle(styleId);
		return style;
	}
	
	/**
	 * Get a configuration for the receiving project from the model material.
	 * The style must be specified because the receiving project may not have
	 * an active style association yet.
	 * @param styleId the ID of the target (active) style.
	 * @return null if no style ID is given.
	 */
	public IBuildStyleConfiguration getConfiguration(String styleId)
	{

		if (styleId == null)
		{
			return null;
		}
		BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();
		IBuildStyle style = factory.getStyle(styleId);
		// If the factory knows no style with this id, style is null and this line throws.
		IBuildStyleConfiguration configuration = style.getDefaultConfiguration();
		// A fresh default configuration is overlaid with whatever values this project holds, so
		// unset values keep their defaults.
		configuration.loadFrom(this);
		return configuration;
	}

	/**
	 * Save the supplied configuration in the model material.
	 * @param configuration the configuration to save
	 */
	public void saveConfiguration(IBuildStyleConfiguration configuration)
	{
		configuration.saveTo(this);
	}
	
	/**
	 * Obtain the name of the snapshot file, possibly setting up for its
	 * existence by creating the snapshot directory.
	 * @return the name, with a system-based path included, suitable for Java.
	 */
	private final String getSnapshotLocation()
	{
		RBResource home = getHome();
		if (home == null)
		{
			return null;
		}
		// Form the name of the file.
		String systemName = getSystemName();
		String homeType = home.getTagName(); // e.g. 'library'
		String homeName = home.getName(); // e.g., 'HI/THERE'
		String filename = "";
		// The system name is lower-cased and the home name's slashes become dots, e.g. system
		// "SYS1", tag "library", name "HI/THERE" gives "sys1.library.HI.THERE.xml".
		filename += systemName.toLowerCase(); // Make sure it's lower case.
		filename += ".";
		filename += homeType;
		filename += "." + (homeName.replace('/', '.')); // e.g., HI.THERE
		filename += ".xml";

		// Form a file from the location and the filename
		IPath path = getWorkingLocation();
		path = path.append("snapshots");
		// Make sure the directory exists.
		(new File(path.toOSString())).mkdir();
		path = path.append(filename);

		String result = path.toOSString();
		return result;
	}
	
	/**
	 * Load the receiving project's snapshot.
	 */
	private final RBProject load(InputStream stream)
	{
		// Now create an XML Reader to use to parse the file.
		XMLReader r = null;
		try
		{
			r = XMLReaderFactory.createXMLReader();
		}
		catch (SAXException e)
		{
			RBPlugin.logError("RBProject - error creating XMLReader", e);
			return null;
		}

		// Do not resolve external entities; parsers that lack these features are used as they are.
		try
		{
			// External entities are turned off so a snapshot file cannot pull in content from
			// outside itself.
			r.setFeature("http://xml.org/sax/features/external-general-entities", false);
			r.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e)
		{
		}

		class MyContentHandler extends DefaultHandler
		{
			/**
			 * The resource I'm filling in.
			 */
			RBResource current = null;
			
			/**
			 * The root of the hierarchy (the project).
			 */
			RBResource root = null;
			
			/**
			 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
			 */
			public void startElement(String uri, String localName, String qName, Attributes atts)
			{
				RBResource parent = current;
				// Each element's tag name decides the resource kind, the reverse of getTagName,
				// e.g. "system" for a project.
				int gender = RBResource.getGender(qName);
				String attribute = null;
				String name = "unknown";
				long localstamp = -1L;
				long targetstamp = -1L;
			
				// Retrieve the three basic pieces of information.
				attribute = atts.getValue("name");
				if (attribute != null)
				{
					name = attribute;
				}
				attribute = atts.getValue("localstamp");
				if (attribute != null)
				{
					// A stamp that is not a number makes parseLong throw out of the parse; a
					// missing stamp stays -1.
					localstamp = Long.parseLong(attribute);
				}
				attribute = atts.getValue("targetstamp");
				if (attribute != null)
				{
					targetstamp = Long.parseLong(attribute);
				}
			
				// Elements nest as resources: each new one becomes a child of the element still
				// open, and the first becomes the root.
				current = RBResource.makeFrom(gender, name, localstamp, targetstamp);
				if (parent == null)
				{
					root = current;
				}
				else
				{
					parent.addChild(current);
				}
			}

			/**
			 * Record the fact that a sub-element is finished by stepping the resource hierarchy.
			 * @param uri The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
			 * @param name The local name (without prefix), or the empty string if Namespace processing is not being performed.
			 * @param qname The qualified name (with prefix), or the empty string if qualified names are not available.
	 		 */
			public void endElement(String uri, String name, String qName)
			{
				// Stepping to the parent keeps current in line with the nesting, so getParent must
				// return the resource that addChild was given.
				current = current.getParent();
			}

			public RBResource getRoot()
			{
				return root;
			}
		}
		r.setContentHandler(new MyContentHandler());

		class MyErrorHandler extends DefaultHandler
		{
			MyErrorHandler()
			{
				super();
			}

			public void error(SAXParseException exception) throws SAXException
			{
				logError(exception);
				super.error(exception);
			}
			
			public void fatalError(SAXParseException exception) throws SAXException
			{
				logError(exception);
				super.fatalError(exception);
			}

			public void warning(SAXParseException exception) throws SAXException
			{
				logError(exception);
				super.warning(exception);
			}
                        
			private void logError(Exception e)
			{
				RBPlugin.logInternalError(e, "SAX Parsing Error during snapshot processing");
			}
		}
		r.setErrorHandler(new MyErrorHandler());
		
		// Start the parsing.
		try
		{
			r.parse(new InputSource(stream));
		}
		catch (IOException e)
		{
			RBPlugin.logError(e);
		}
		catch (SAXException e)
		{
			RBPlugin.logError(e);
		}
		
		// After a parse error the root is whatever was built before the failure, so a partial tree
		// can come back.
		RBResource result = ((MyContentHandler)r.getContentHandler()).getRoot();
		// A root that is not a project is discarded, so the cast below is always applied to a
		// project or to null.
		if (result != null && ! result.isProject())
		{
			// If it's not a project, it's trash.
			result = null;
		}
		return (RBProject) result;
	}

	/**
	 * Load the receiving project's snapshot.
	 */
	public final RBProject load()
	{
		// Load the snapshot from the appropriate location.
		RBProject snapshot = null;
		String fileName = getSnapshotLocation();
		if (fileName != null)
		{
			FileInputStream in;
			try
			{
				in = new FileInputStream(fileName);
				snapshot = load(in);
				in.close();
			}
			catch (FileNotFoundException e)
			{
			}
			catch (IOException ew)
			{
			}
                
			// Grab the system name and mix it into the project.
			if (snapshot != null && snapshot.isProject())
			{
				// In the snapshot file the root's name holds the system name, so it is moved to
				// systemName and the name is put back to this project's.
				snapshot.setSystemName(snapshot.getName());
				snapshot.setName(getName());
			}
			// With no readable snapshot, a fresh one is made from a copy of this project plus a
			// copy of its home; getHome is not null here, because getSnapshotLocation already
			// returned a name.
			if (snapshot == null && isProject())
			{
				snapshot = (RBProject)(copy());
				snapshot.addChild(getHome().copy());
			}
		}
		return snapshot;
	}

	/**
	 * Store the receiver as a persistent snapshot.
	 */
	public final void save()
	{
		String fileName = getSnapshotLocation();
		if (fileName == null)
		{
			RBPlugin.logInternalError(null, "Could not get snapshot file name.");
			return;
		}
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(fileName);
		}
		catch (FileNotFoundException e2)
		{
			RBPlugin.logInternalError(e2, "Could not get output stream to snapshot file.");
		}
		if (out == null)
		{
			return;
		}
		
		// The tree is written out starting at depth 0; the root element is this project.
		save(0, out);
		try
		{
			out.close();
		}
		catch (IOException e)
		{
			RBPlugin.logInternalError(e, "");
		}
	}
	
}
