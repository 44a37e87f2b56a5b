/*
 * Runs the VERLIST function on the SCLM host for one resource, once for each development group,
 * and turns the reply text into VersionInformation records. The resource is either a workspace
 * IFile or an SclmMember, and the constructor used decides which branch of execute resolves the
 * connection and fills the function properties. execute only sends the requests and returns
 * nothing. The static parseVersionInformation is a separate entry point that walks reply text line
 * by line and hands each tagged section to a private helper, which reads up to that section's
 * closing tag. cancel acts on whichever connector execute created last.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.pages.DevelopmentGroupSelectionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This operation executes a VERLIST
 */

public class RetrieveVersionInformationOperation extends SCLMOperation
		implements SCLMTeamConstants
{

	public final static String copyright = "Licensed Materials - Property of Examplesoft 5724-T07(C) Copyright Examplesoft 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Set only by the IFile constructors; when it is non-null, execute takes the file branch, and
	 * when it is null, the member branch.
	 */
	private IFile file;
	
	/**
	 * Set only by the SclmMember constructors and read only when file is null.
	 */
	private SclmMember member;

	/**
	 * Group names, each cast to String in execute; the list size also scales the progress total.
	 * An empty list sends no VERLIST request, though the connection and lock key are still
	 * resolved.
	 */
	private ArrayList groups;

	/**
	 * Constructor
	 * 
	 * @param file
	 * @param page
	 */
	public RetrieveVersionInformationOperation(IFile file,
			DevelopmentGroupSelectionPage page)
	{
		super(null, null);
		this.file = file;
		// The page is asked for its groups here, when the operation is built, not when it runs.
		this.groups = page.getGroups();
	}

	/**
	 * Constructor
	 * 
	 * @param file
	 * @param groups
	 */
	public RetrieveVersionInformationOperation(IFile file,
			ArrayList groups)
	{
		super(null, null);
		this.file = file;
		this.groups = groups;
	}

	/**
	 * Constructor
	 * 
	 * @param member
	 * @param page
	 */
	public RetrieveVersionInformationOperation(SclmMember member,
			DevelopmentGroupSelectionPage page)
	{
		super(null, null);
		// The explicit null steers execute into the member branch.
		this.file = null;
		this.groups = page.getGroups();
		this.member = member;
	}

	/**
	 * Constructor
	 * 
	 * @param member
	 * @param groups
	 */
	public RetrieveVersionInformationOperation(SclmMember member,
			ArrayList groups)
	{
		super(null, null);
		this.file = null;
		this.groups = groups;
		this.member = member;
	}

	/**
	 * Runs VERLIST once for each selected group.
	 */
	@Override
	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException
	{

		// Five work units per group, so three groups give a total of 15.
		monitor.beginTask("", groups.size() * 5); //$NON-NLS-1$ 
		monitor.setTaskName(getName() + " " //$NON-NLS-1$
				+ NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ 

		try
		{
			if (file != null)
			{
				connection = SCLMTeamPlugin.getConnections().getConnection(file);

				// Returning here leaves without building properties or contacting the host.
				if (isFailedConnection())
					return; // Connection Failure Resolution Failed

				// build the funcProps
				funcProps = new SCLMFunctionProperties();
				funcProps.setProperty("SCLMFUNC", "VERLIST"); //$NON-NLS-1$ //$NON-NLS-2$

				funcProps.setProperties(file);

				Object key = null;
				ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin()
						.getSCLMLocation(file);

				key = SCLMTeamPlugin.getConnections()
						.getConnectorKey(location);

				// The lock comes from the connection registry for this location, so other
				// operations that lock the same key wait until every group has been sent.
				synchronized (key) // lock out all other threads during the
									// processing of VERLIST
				{
					for (int i = 0; i < groups.size(); i++)
					{
						String currentGroup = (String) groups.get(i);
						// One properties object is reused across the loop; only GROUP changes, so
						// the requests differ by group alone.
						funcProps.setProperty("GROUP", currentGroup); //$NON-NLS-1$

						// A new connector is fetched for every group and overwrites con, so cancel
						// reaches only the latest one.
						con = SCLMTeamPlugin.getConnectionPlugin()
								.getConnector(this);
						con.setMonitor(monitor);
						// Connect, put, then get must run in this order for each group before the
						// loop moves on.
						con.connect(connection);
						con.doPut(funcProps);
						con.doGet(connection);
					}
				}

			} else
			{
				// The connection is found through the project that owns the member, and the lock
				// location below is derived the same way.
				connection = SCLMTeamPlugin.getConnections().getConnection(
						SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(
								SclmResourceManager.getProjectFor(member).getLocation()));

				if (isFailedConnection())
					return; // Connection Failure Resolution Failed

				// build the funcProps
				funcProps = new SCLMFunctionProperties();
				funcProps.setProperty("SCLMFUNC", "VERLIST"); //$NON-NLS-1$ //$NON-NLS-2$

				funcProps.setProperties(member);

				Object key = null;
				ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(SclmResourceManager.getProjectFor(member).getLocation());

				key = SCLMTeamPlugin.getConnections()
						.getConnectorKey(location);

				synchronized (key) // lock out all other threads during the
									// processing of VERLIST
				{
					for (int i = 0; i < groups.size(); i++)
					{
						String currentGroup = (String) groups.get(i);
						funcProps.setProperty("GROUP", currentGroup); //$NON-NLS-1$

						con = SCLMTeamPlugin.getConnectionPlugin()
								.getConnector(this);
						con.setMonitor(monitor);
						con.connect(connection);
						con.doPut(funcProps);
						con.doGet(connection);
					}
				}

			}

		} catch (Exception ioe)
		{
			// Any exception from either branch, including one raised by the connector, is wrapped
			// with code 4; an InterruptedException raised inside the try would be wrapped as well.
			throw new SCLMException(4, ioe);
		}
	}

	/**
	 * Cancels the operation
	 */
	@Override
	public void cancel()
	{
		// con is assigned only inside execute's loop, so this disconnects the connector used for
		// the most recent group.
		con.disconnect();
	}

	/**
	 * Parses the VERLIST output from the SCLM Server.
	 */
	public static ArrayList parseVersionInformation(String details)
			throws IOException
	{
		ArrayList versions = new ArrayList();
		VersionInformation info = null;
		String line = null;

		BufferedReader reader = new BufferedReader(new StringReader(details));

		line = reader.readLine();

		while (line != null)
		{
			line = line.trim();

			if (line.equalsIgnoreCase("<MEMBER>")) //$NON-NLS-1$
			{
				info = new VersionInformation();
				// Each new record goes to index 0, so the list comes back in reverse order of
				// appearance: members A then B return as [B, A].
				versions.add(0, info);
			} else if (line.equalsIgnoreCase("<VERSION DETAILS>")) //$NON-NLS-1$
			{
				// Every section after a <MEMBER> line fills that record until the next <MEMBER>.
				// Opening tags match case-insensitively after trimming, and unrecognised lines,
				// including stray closing tags, are skipped.
				parseVersionDetails(info, reader);
			} else if (line.equalsIgnoreCase("<INCLUDE DETAILS>")) //$NON-NLS-1$
			{
				parseIncludeDetails(info, reader);
			} else if (line.equalsIgnoreCase("<CCODE DETAILS>")) //$NON-NLS-1$
			{
				parseChangeCodeDetails(info, reader);
			} else if (line.equalsIgnoreCase("<USER ENTRY DETAILS>")) //$NON-NLS-1$
			{
				parseUserEntryDetails(info, reader);
			} else if (line.equalsIgnoreCase("<AUDIT DATA>")) //$NON-NLS-1$
			{
				parseAuditData(info, reader);
			} else if (line.equalsIgnoreCase("<VERSION DATA>")) //$NON-NLS-1$
			{
				parseVersionData(info, reader);
			} else if (line.equalsIgnoreCase("<ACCOUNT DETAILS>")) //$NON-NLS-1$
			{
				parseAccountDetails(info, reader);
			} else if (line.equalsIgnoreCase("<STATISTICS DETAILS>")) //$NON-NLS-1$
			{
				parseStatsDetails(info, reader);
			}

			line = reader.readLine();
		}

		return versions;
	}

	private static void parseVersionDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		// Only the single line after the tag is read and split on spaces, with runs of spaces
		// counting as one separator. Ten tokens are expected in a fixed order, and fewer makes
		// nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(reader.readLine().trim(), " "); //$NON-NLS-1$ 

		String type = st.nextToken().trim();

		// "AUD" marks an audit entry, anything else a version entry
		if (type.equalsIgnoreCase("AUD")) //$NON-NLS-1$
		{
			// An AUD entry is type 0; any other first token gives type 1.
			info.setType(0);
		} else
		{
			info.setType(1);
		}

		// Member Name
		info.setMemberName(st.nextToken().trim());

		// Group Name
		info.setGroup(st.nextToken().trim());

		// Language
		info.setLanguage(st.nextToken().trim());

		// Audit Date
		info.setAuditDate(st.nextToken().trim());

		// Audit Time
		info.setAuditTime(st.nextToken().trim());

		// UserName
		info.setUserName(st.nextToken().trim());

		// Change Date
		info.setChangeDate(st.nextToken().trim());

		// Change Time
		info.setChangeTime(st.nextToken().trim());

		// Version ID
		info.setVersionID(st.nextToken().trim());

		// Any eleventh token marks the version as a deleted member, and its text is not stored.
		if (st.hasMoreTokens())
			info.setDeletedMember(true);
		else
			info.setDeletedMember(false);

		// Skips the line after the data line, the expected closing tag, so it never reaches the
		// main loop.
		reader.readLine();
	}

	private static void parseIncludeDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// The closing tag must match exactly after trimming, unlike the case-insensitive opening
		// tags. If it is missing, the rest of the input is consumed and later sections are lost.
		// Each kept line is trimmed and gets a newline appended.
		while (line != null && !line.trim().equals("</INCLUDE DETAILS>")) //$NON-NLS-1$ 
		{
			info.addIncludeDetails(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseChangeCodeDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern as the include section, ending at the change-code closing tag.
		while (line != null && !line.trim().equals("</CCODE DETAILS>")) //$NON-NLS-1$ 
		{
			info.addChangeCodeDetails(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseUserEntryDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern, collecting user entry lines.
		while (line != null && !line.trim().equals("</USER ENTRY DETAILS>")) //$NON-NLS-1$ 
		{
			info.addUserEntryDetails(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseAuditData(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern, collecting audit lines until its closing tag.
		while (line != null && !line.trim().equals("</AUDIT DATA>")) //$NON-NLS-1$ 
		{
			info.addAuditData(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseVersionData(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern for version data lines.
		while (line != null && !line.trim().equals("</VERSION DATA>")) //$NON-NLS-1$ 
		{
			info.addVersionData(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseAccountDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern for account lines.
		while (line != null && !line.trim().equals("</ACCOUNT DETAILS>")) //$NON-NLS-1$ 
		{
			info.addAccountDetails(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}

	private static void parseStatsDetails(VersionInformation info,
			BufferedReader reader) throws IOException
	{
		String line = reader.readLine();

		// Same pattern for statistics lines; a missing closing tag ends the parse at end of input.
		while (line != null && !line.trim().equals("</STATISTICS DETAILS>")) //$NON-NLS-1$ 
		{
			info.addStatsDetails(line.trim() + "\n"); //$NON-NLS-1$ 
			line = reader.readLine();
		}
	}
}
