package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.IISeriesPropertiesModel;
import com.ibm.etools.iseries.remotebuild.internal.BuildStyleFactory;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;
import com.ibm.etools.systems.model.SystemMessageException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Remote build representation of an iSeries project.
 * It gives access to the project's connection, libraries, source files
 * and build style configuration.
 **/
public class RBProject extends RBResource 
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; 
	private static final String ActiveStyle = "com.ibm.etools.iseries.remotebuild.ActiveBuildStyle";

	private String systemName;
	/**
	 * Constructor for project
	 **/
	public RBProject(AbstractISeriesProject baseResource)
	{
		super(baseResource);
		setSystemName(getModelProperty("com.ibm.etools.iseries.perspective.host-name"));
	}
	/**
	 * Deserialization constructor for project
	 **/
	public RBProject(String name, long localStamp, long targetStamp)
	{
		super(name, localStamp, targetStamp);
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getNameSpace()
	 **/
	public final int getNameSpace()
	{
		return 1;
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getGender()
	 **/
	public int getGender()
	{
		return 1;
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getTagName()
	 * We return "system" instead of "project".
	 */
	public String getTagName()
	{
		return "system";
	}	
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getProjectRelativePath()
	 **/
	public IPath getProjectRelativePath()
	{
		return new Path("");
	}
	/**
	 * Return all children object libraries.
	 **/
	public RBLibrary[] getLibraries()
	{
		// Libraries are direct children only; non-library children are skipped, and the result
		// keeps iteration order.
		List libraries = new Vector(5);
		Object child;
		for (Iterator iter = getChildIterator(); iter.hasNext(); )
		{
			child = iter.next();
			if (child instanceof RBLibrary)
			{
				libraries.add(child);
			}
		}
		RBLibrary[] result = new RBLibrary[libraries.size()];
		for (int i =0; i < result.length; i++)
		{
			// Removing the head each time drains the list in order, so result[i] matches the i-th
			// collected library.
			result[i] = (RBLibrary) libraries.remove(0);
		}
		return result;
	}
	/**
	 * Return all children source files
	 **/
	public RBSourceFile[] getSourceFiles()
	{
		// Source files are gathered library by library, so the array is grouped by library in
		// library order.
		List sourceFiles = new Vector(30);
		RBLibrary[] children = getLibraries();
		for (int i=0; i < children.length; i++)
		{
			sourceFiles.addAll(Arrays.asList(children[i].getSourceFiles()));
		}
		RBSourceFile[] result = new RBSourceFile[sourceFiles.size()];
		for (int i=0; i < result.length; i++)
		{
			result[i] = (RBSourceFile) sourceFiles.remove(0);
		}
		return result;
	}
	/**
	 * Return the connection object reflecting the project's properties
	 **/
	public ISeriesConnection getConnection()
	{
		// Connection and profile names are read fresh from the properties model on each call, so
		// edits to them take effect without rebuilding this object.
		IISeriesPropertiesModel model = ((AbstractISeriesProject)getModelResource()).getPropertiesModel();
		String connectionName = model.getProperty("com.ibm.etools.iseries.perspective.connection-name");
		String profileName = model.getProperty("com.ibm.etools.iseries.perspective.profile-name");
		return ISeriesConnection.getConnection(profileName, connectionName);
	}
	/**
	 * Return an object representing the RSE connection or null if not available.
	 **/
	public RBSystem getSystem()
	{
		// A project built by the deserialization constructor has no model resource, so it cannot
		// reach a connection.
		if ((AbstractISeriesProject)getModelResource() == null) 
		{
			return null;
		}
		ISeriesConnection  cc = getConnection();
		if (! cc.isConnected())
		{
			try
			{
				// A failed connect is swallowed; the isConnected check below decides the outcome,
				// so callers only see null.
				cc.connect();
			}
			catch (SystemMessageException e)
			{
			}
		}
		if (cc.isConnected())
		{
			return new RBSystem(cc);
		}
		else
		{
			return null;
		}
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getIFSName()
	 **/
	public String getIFSName()
	{
		return "";
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#getQSYSName()
	 **/
	public String getQSYSName()
	{
		return "";
	}
	/**
	 * Set the name of the system hosting the remote system.
	 **/
	public void setSystemName(String name)
	{
		systemName = name;
	}	
	/**
	 * Get the name of the target system 
	 **/
	public String getSystemName()
	{
		return systemName;
	}	
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#copy()
	 **/
	public RBResource copy()
	{
		// The superclass copy does not carry systemName, so it is set again here or the copy would
		// lose its target system.
		RBProject result = (RBProject) super.copy();
		result.setSystemName(systemName);
		return result;
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#existsOn(RBSystem)
	 **/
	public boolean existsOn(RBSystem system)
	{
		return false;
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#createOn(RBSystem)
	 **/
	public RBStatus createOn(RBSystem system)
	{
		return new RBStatus(0);
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#pushContentsTo(RBSystem)
	 **/
	public RBStatus pushContentsTo(RBSystem system)
	{
		return new RBStatus(0);
	}
	/**
	 * @see com.ibm.etools.iseries.remotebuild.RBResource#pushPropertiesTo(RBSystem, Set)
	 **/

	public RBStatus pushPropertiesTo(RBSystem system, Set properties)
	{
		return new RBStatus(0);
	}
	/**
	 * Return a Path to the location for the plug-in state directory.
	 * This can be used to store state that should persist between
	 * invocations of the plug-in.
	 **/
	public IPath getWorkingLocation()
	{
		IProject project = (IProject) getBaseResource();
		if (project == null)
		{
			// Deserialized projects have no base resource, so the workspace is searched by project
			// name instead.
			project = (IProject) WorkbenchPlugin.getPluginWorkspace().getRoot().findMember(getName());
		}
		if (project == null)
		{
			return null;
		}
		return project.getPluginWorkingLocation(RBPlugin.getDefault().getDescriptor());
	}
	/**
	 * Return a Path to the location for tickets.
	 **/
	public IPath getTicketLocation()
	{
		IPath workingLocation = getWorkingLocation();
		// Fails with a NullPointerException when getWorkingLocation returns null because the
		// project is not in the workspace.
		IPath ticketLocation = workingLocation.append("tickets");
		File testExistenceFile = ticketLocation.toFile();
		if (! testExistenceFile.exists())
		{
			// mkdirs creates missing parents too, so the ticket directory exists before the path
			// is returned.
			testExistenceFile.mkdirs();
		}
		return ticketLocation;
	}
	/**
	 * Set the build style to the specified build style object.
	 **/
	public void setActiveStyle(IBuildStyle style)
	{
		setModelProperty(ActiveStyle, style.getId());
		// Saved immediately so the chosen style persists without a separate save call.
		saveModelProperties();
	}
	/**
	 * Get the active build style
	 **/
	public IBuildStyle getActiveStyle()
	{
		BuildStyleFactory bsf = RBPlugin.getDefault().getBuildStyleFactory();
		String id = getModelProperty(ActiveStyle);
		if (id == null)
		{
			// No style has been chosen for this project yet.
			return null;
		}
		else
		{
			return bsf.getStyle(id);
		}
	}
	/**
	 * Get the build style configuration.
	 * No attempt is made to verify that the build style id corresponds to 
	 * an existing build style.
	 **/
	public IBuildStyleConfiguration getConfiguration(String id)
	{
		if (id == null)
		{
			return null;
		}
		// getStyle is assumed to return non-null; an unknown id throws a NullPointerException
		// here.
		IBuildStyleConfiguration conf = 
			RBPlugin.getDefault().getBuildStyleFactory().getStyle(id).getDefaultConfiguration();
		// The style's defaults are overwritten by whatever this project has stored for that style.
		conf.loadFrom(this);
		return conf;
	}
	/**
	 * Save the build configuration
	 **/
	public void saveConfiguration(IBuildStyleConfiguration conf)
	{
		conf.saveTo(this);
	}
	
	
	/** ================= Implementation below =================
	 * @return String the name of the persistence file to store a build snapshot for the target system.
	 **/
	private final String getSnapshotLocation()
	{
		// The name of the file depends on the name of system, tag and home resource.

		RBResource prototype = getHome();
		if (prototype == null)
		{
			return null;
		}
		String systemName = getSystemName();
		String tagName = prototype.getTagName();
		String fileName = prototype.getName();
		// Example: system "HOST1", tag "library", home name "A/B" give "host1.library.A.B.xml".
		// Throws if the system name is null.
		String fileNameBase = ""+systemName.toLowerCase();
		fileNameBase = fileNameBase + "." + tagName;
		fileNameBase = fileNameBase + "." + fileName.replace('/','.');
		fileName = fileNameBase + ".xml";
		IPath location = getWorkingLocation().append("snapshots");
		File snapshotLocation = new File(location.toOSString());
		// mkdir, not mkdirs: the working location itself must already exist.
		snapshotLocation.mkdir();
		String result = location.append(fileName).toOSString();
		return result;
	}

	/**
	 * @return RBProject a representation of this project as deserialized from a persistent state
	 *         This project is equivalent to this one (same stamps) 
	 *         A null value is returned if a problem occurs deserializing the state
	 **/
	private final RBProject load(InputStream input)
	{
		// Handlers get this project but build a fresh tree; the result is a new object, not this
		// one.
		XMLReader driver = new SAXParser();
		driver.setContentHandler(new MyContentHandler(this));
		driver.setErrorHandler(new MyErrorHandler(this));
		try
		{
			// do not resolve external entities
			driver.setFeature("http://xml.org/sax/features/external-general-entities", false);
			driver.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e)
		{
		}
		// Parse errors are logged, not thrown; any partial tree built before the error is still
		// examined below.
		try
		{
			driver.parse(new InputSource(input));
		}
		catch (IOException e)
		{
			RBPlugin.logError(e);
		}
		catch (SAXException e)
		{
			RBPlugin.logError(e);
		}
		RBResource result = ((MyContentHandler) driver.getContentHandler()).getRoot();
		// A root that is not a project, such as a file holding only a library, counts as no
		// snapshot.
		if (result != null && ! result.isProject())
		{
			result = null;
		}
		return (RBProject) result;
	}
	/**
	 * @return RBProject a representation of this project as deserialized from a persistent state
	 *         This project is equivalent to this one as resource from the target system.
	 *         As a result, the system name associated with this project and stored in the 
	 *         persistent state is not relevant.
	 **/
	public final RBProject load()
	{
		RBProject result = null;
		String baseName = getSnapshotLocation();
		if (baseName != null)
		{
			FileInputStream input = null;
			try
			{
				// A missing snapshot file is normal on first build and falls through to the
				// fallback below.
				input = new FileInputStream(baseName);
				result = load(input);
				input.close();
			}
			catch (FileNotFoundException e)
			{
				// let result be null
			}
			catch (IOException e)
			{
				// let result be null
			}
			if ((result != null) && (result.isProject()))
			{
				// adjust system and project names to get result congruent with RBProject.this
				result.setSystemName(result.getName()); // the project name is the system name
				result.setName(getName());
			}
			// Without a usable snapshot, the result is a copy of this project holding only a copy
			// of its home resource, so comparisons start from a minimal tree.
			if ((result == null)&& (this.isProject()))
			{
				result = (RBProject) this.copy();
				RBResource prototype = this.getHome().copy();
				result.addChild(prototype);
			}
		}
		return result;
	}

	/**
	 * Serialize this project to a persistent state.
	 * The location of the state file is specific to the target system.
	 * There is only one version of a given file.
	 **/
	public final void save()
	{
		FileOutputStream target = null;
		String baseName;

		baseName = getSnapshotLocation();
		if (baseName == null)
		 {
		 	RBPlugin.logInternalError(null, "Could not get snapshot file name.");
		 	return;
		 }
		try
		{
			// Overwrites any earlier snapshot for this system and home; only the latest is kept.
			target = new FileOutputStream(baseName);
		}
		catch (FileNotFoundException e)
		{
			RBPlugin.logInternalError(e, "Could not get output stream to snapshot file.");
		}
		if (target == null)
		{
			return;
		}
		// start the recursion with the complete project.
		save(0, target);

		try
		{
			target.close();
		}
		catch (IOException e)
		{
			RBPlugin.logInternalError(e, "");
		}
		return;

	}

}
