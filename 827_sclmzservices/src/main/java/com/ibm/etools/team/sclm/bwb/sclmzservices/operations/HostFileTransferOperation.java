/*
 * Moves SCLM members between the host and local workspace copies, in the direction given by the
 * transfer data. execute resolves the remote system, then either downloads through
 * getFilesFromHost or uploads through putFilesToHost. An upload writes each changed local copy
 * into a temporary partitioned work data set, one per source data set. That work data set is
 * allocated through the resources API using the source data set's characteristics, or else through
 * a SANDBOX TSO command. A download first asks the host (MEMLANG) for the languages of members not
 * yet present locally, maps those languages to file extensions, then downloads the members and
 * marks them read-only. Callers read the results through getZDSResources and getDownloadedFiles
 * after execute.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.resources.DSNameResolver;
import com.ibm.etools.team.sclm.bwb.resources.SCLMCacheManager;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.IzServicesConstants;
import com.ibm.etools.team.sclm.bwb.util.ZOSResourceManager;
import com.ibm.ftt.resource.utils.PBResourceUtils;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalFile;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;
import com.ibm.ftt.resources.zos.zosphysical.DataSetType;
import com.ibm.ftt.resources.zos.zosphysical.IDataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;
import com.ibm.ftt.resources.zos.zosphysical.SpaceUnits;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class HostFileTransferOperation extends SCLMOperation implements IzServicesConstants
{
	/** A copyright notice */
	public static final String copyright =
			"Licensed Materials - Property of IBM "+"5724-T07"+"(C) Copyright IBM Corp. 2009 "
			+"All Rights Reserved. US Government Users Restricted Rights - "
			+"Use, duplication or disclosure restricted by GSA ADP Schedule "
			+"Contract with IBM Corp.";

	/**
	 * Transfer request: location, project, "DSNAME(MEMBER)" names, direction, forced extension
	 * and, for uploads, local copies in the same order as the names.
	 */
	private HostFileTransferData fileXferData = null;
	/**
	 * True selects a download from the host; false selects an upload to it.
	 */
	private boolean direction;
	private String projectName;
	private String projDef;
	private ISCLMLocation location;
	/**
	 * Connection key for the location; both transfer directions synchronize on it for their whole
	 * run.
	 */
	private Object connectionKey;
	private IOSImage system;
	/**
	 * Maps a source data set name to its generated work data set name, so every member of one
	 * source data set goes to the same work data set within this operation.
	 */
	private Hashtable<String,String> resourceMap = new Hashtable<String,String>();
	/**
	 * Physical resources already found on the host, keyed by work data set name, so later members
	 * skip the host lookup.
	 */
	private Hashtable<String,IZOSResource> cachedZOSResources = new Hashtable<String,IZOSResource>();
	/**
	 * Maps each source data set to the work data set that received its uploaded members.
	 */
	private Hashtable<String,IZOSPartitionedDataSet> zDSresources = new Hashtable<String,IZOSPartitionedDataSet>();
	/**
	 * Downloaded files outside the CheckedOut folder that were marked read-only.
	 */
	private ArrayList<IFile> downloadedFiles = new ArrayList<IFile>();
	private SclmMember selectedTreeMember;

	/**
	 * Constructs a host file transfer operation
	 * @param fileTransferData contains the location, datasets and direction for this operation
	 */
	public HostFileTransferOperation(HostFileTransferData fileTransferData)
	{
		// The connection is looked up from the transfer data's location before the fields are set.
		super(null, SCLMTeamPlugin.getConnections().getConnection(fileTransferData.getLocation()),fileTransferData.getLocation());
		fileXferData = fileTransferData;
	}

	public HostFileTransferOperation(HostFileTransferData fileTransferData, SclmMember selectedMember)
	{
		super(null, SCLMTeamPlugin.getConnections().getConnection(fileTransferData.getLocation()),fileTransferData.getLocation());
		fileXferData = fileTransferData;
		selectedTreeMember = selectedMember;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
		String[] dsnames = fileXferData.getDatasets().toArray(new String[fileXferData.getDatasets().size()]);
		// Work units are one per data set plus two; one unit is reported once the system is
		// resolved.
		int workUnits = 2 + dsnames.length;

		monitor.beginTask("", workUnits); //$NON-NLS-1$
		monitor.setTaskName(NLS.getString("HostFileTransferOperation.Receiving"));

		putBeginTraceMessage();
		direction = fileXferData.getDirection();
		location = fileXferData.getLocation();
		// Find the remote system for this location
		system = PBResourceUtils.findSystem(location.toString(),2);
		if (system==null)
		{
			setRC(8);
			this.getMessage().append(NLS.getString("HostFileTransferOperation.SystemResolution",fileXferData.getLocation().toString()));
			throw new SCLMException(4,NLS.getString("HostFileTransferOperation.SystemResolutionFailure"));
		}

		projectName = fileXferData.getProject();
		projDef = fileXferData.getProjDef();
		connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		monitor.worked(1);
		if (direction)
		{
			getFilesFromHost(monitor, dsnames);
		}
		else
		{
			putFilesToHost(monitor, dsnames);
		}
		putEndTraceMessage();
	}

	private void putFilesToHost(final IProgressMonitor monitor, String[] dsnames) throws SCLMException
	{
		// Holding the key's monitor means other code that synchronizes on the same connection key
		// waits until the whole upload finishes.
		synchronized(connectionKey)
		{
			IFile[] localFiles = fileXferData.getLocalFileCopies();
			try
			{
				// Unlike the download path, no reconnect is attempted here; the upload just ends
				// with RC 8 and a message, without throwing.
				if (!system.isConnected())
				{
					setRC(8);
					this.getMessage().append(NLS.getString("HostFileTransferOperation.FileTransferFailed",fileXferData.getLocation().toString()));
					return;
				}
				for (int dsIndex=0;dsIndex<dsnames.length;dsIndex++)
				{
					monitor.setTaskName(NLS.getString("HostFileTransferOperation.SendingDataSet",dsnames[dsIndex]));
					// The name must contain "(member)". For example "USER.SRC(MEM1)" gives dsname
					// "USER.SRC" and member "MEM1".
					String[] parts = dsnames[dsIndex].split("\\(");
					String dsname = parts[0];
					String member = parts[1].substring(0,parts[1].indexOf(")"));
					IFile sourceFile = localFiles[dsIndex];
					// Null, deleted or unchanged local copies are skipped and report no progress
					// unit.
					if (sourceFile==null||!sourceFile.exists()||!SCLMCacheManager.isFileChanged(sourceFile))
					{
						System.out.println("SCLM DT HostFileTransfer(): File resource not uploaded: "+dsnames[dsIndex]);
						continue; // must have not changed or been deleted
					}
					String sandBoxDs = generateSandBoxName(dsname);
					IZOSResource physicalDSResource = cachedZOSResources.get(sandBoxDs);
					if (physicalDSResource==null)
					{
						physicalDSResource = ZOSResourceManager.findPhysicalResource(system, sandBoxDs);
						if (physicalDSResource!=null)
						{
							cachedZOSResources.put(sandBoxDs, physicalDSResource);
						}
					}
					// A missing resource, or a physical file that does not exist, means the work
					// data set still has to be allocated.
					if (physicalDSResource==null||(physicalDSResource instanceof IPhysicalFile)&&!(physicalDSResource.exists()))
					{
						// Try to allocate a work dataset by API
						try
						{
							// The work data set copies the source data set's characteristics, with
							// the volume serial cleared, 75 tracks primary and secondary, 75
							// directory blocks and library type. Any exception here falls through
							// to the SANDBOX command.
							IZOSCatalog catalog = (IZOSCatalog)system.getRoot();
							if (catalog != null)
							{
								IPhysicalResourceFactory physicalFactory = ResourcesCorePlugin.getPhysicalResourceFactory("zos");
								IZOSDataSet res = (ZOSDataSet)physicalFactory.getPhysicalResource(catalog,ZOSPartitionedDataSet.class,sandBoxDs);
								IZOSPartitionedDataSet modelDS = (IZOSPartitionedDataSet)ZOSResourceManager.findPhysicalResource(system, dsname);
								IDataSetCharacteristics characteristics =  modelDS.getCharacteristics();
								characteristics.setVolumeSerial("");
								characteristics.setSpaceUnits(SpaceUnits.get("TRACKS"));
								characteristics.setPrimaryQuantity(75);
								characteristics.setSecondaryQuantity(75);
								characteristics.setDirectoryBlocks(75);
								characteristics.setDSNType(DataSetType.LIBRARY_LITERAL);
								res.setCharacteristics(characteristics);
								res.allocate(monitor);
							}
						}
						catch (Exception e) 
						{
							// fall back to the SANDBOX command below
						}
						// The host is searched again because the API attempt may have created the
						// data set. Only if it is still absent is the SANDBOX command run with the
						// source and work names.
						physicalDSResource = ZOSResourceManager.findPhysicalResource(system, sandBoxDs);
						if (physicalDSResource==null||(physicalDSResource instanceof IPhysicalFile)&&!(physicalDSResource.exists()))
						{
							String[] commandData = new String[2];
							commandData[0] = dsname;
							commandData[1] = sandBoxDs;

							TSOCommandOperation cmdOperation = new TSOCommandOperation(location,"SANDBOX",commandData);
							cmdOperation.setTitle(NLS.getString("HostFileTransferOperation.CreatingWorkDataSet",sandBoxDs));
							cmdOperation.execute(monitor);
							// Restores the task name that the TSO command replaced.
							monitor.setTaskName(NLS.getString("HostFileTransferOperation.SendingDataSet",dsnames[dsIndex])); //back
							monitor.worked(1);
							// A failing command's messages, info and RC are copied into this
							// operation before it aborts.
							if (cmdOperation.getRC()!=0)
							{
								this.getMessage().append(cmdOperation.getMessage());
								this.getInfo().append(cmdOperation.getInfo());
								this.getAllInfo().append(cmdOperation.getAllInfo());
								setRC(cmdOperation.getRC());
								throw new SCLMException(4,NLS.getString("HostFileTransferOperation.WorkAllocFailed"));
							}
						}
					}
	
					// Looked up again so that a data set created just above is found and cached
					// for the next members.
					physicalDSResource = cachedZOSResources.get(sandBoxDs);
					if (physicalDSResource==null)
					{
						physicalDSResource = ZOSResourceManager.findPhysicalResource(system, sandBoxDs);
						if (physicalDSResource!=null)
						{
							cachedZOSResources.put(sandBoxDs, physicalDSResource);
						}
					}				
					if (physicalDSResource==null||(physicalDSResource instanceof IZOSPartitionedDataSet)&&!(physicalDSResource.exists()))
					{
						throw new SCLMException(4,NLS.getString("HostFileTransferOperation.WorkAllocFailed"));
					}
					// The first work data set recorded for a source data set is kept.
					if (!zDSresources.containsKey(dsname))
					{
						zDSresources.put(dsname,(IZOSPartitionedDataSet)physicalDSResource);
					}
					IPhysicalResourceFactory factory = ResourcesCorePlugin.getPhysicalResourceFactory("zos");
					// Builds the member resource inside the work data set under the same member
					// name as on the host.
					IPhysicalFile zosMember = (IPhysicalFile)factory.getPhysicalResource((IZOSPartitionedDataSet)physicalDSResource,IZOSDataSetMember.class,member);
					try
					{
						File localFile = new File(sourceFile.getRawLocation().toOSString());
						// Member content is written only when the "sclm bidi enabled" preference
						// is false. An OperationFailedException becomes an SCLMException.
						if (!SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"))
							zosMember.create(new FileInputStream(localFile), true, monitor);
					}
					catch (OperationFailedException e)
					{
						e.printStackTrace();
						throw new SCLMException(4, NLS.getString("HostFileTransferOperation.UploadMemberNotFound"));
					}
					monitor.worked(1);
				}
				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				SCLMTeamPlugin.log(4,NLS.getString("HostFileTransferOperation.FileTransferFailedShort"),e);
				if (e instanceof SCLMException)
				{
					throw (SCLMException)e;
				}
				throw new SCLMException(4,13,(Exception)e.fillInStackTrace());
			}
		}
	}

	/**
	 * Returns the cached name when one exists. Otherwise it builds USERID.SCLMDTMP.Lnnnnnnn from a
	 * random number. For example, 123456.789 gives "00000000123456.789.", which is cut at the
	 * first dot to "00000000123456", and its last seven digits give "L0123456". A name is accepted
	 * if the host lookup finds nothing or a non-existent file. After 20 tries the last name is
	 * used anyway.
	 */
	private String generateSandBoxName(String dsname)
	{
		String outname = "";
		IZOSResource physicalResource = null;
		if (resourceMap.containsKey(dsname))
		{
			return resourceMap.get(dsname);
		}
		boolean goodChoice = false;
		int attemptsLeft = 20;
		do
		{
			String userid = system.getUserId().toUpperCase();
			String suffix = "00000000" + Double.toString(Math.random()*9999999.0) + '.'; //$NON-NLS-1$
			suffix = suffix.substring(0, suffix.indexOf(".")); //$NON-NLS-1$
			suffix = 'L'+suffix.substring(suffix.length()-7); //$NON-NLS-1$
			outname = userid + ".SCLMDTMP." + suffix; //$NON-NLS-1$
			physicalResource = ZOSResourceManager.findPhysicalResource(system,outname );
			goodChoice = (physicalResource==null)||((physicalResource instanceof IPhysicalFile)&&!(physicalResource.exists()));
		} while (!goodChoice && (--attemptsLeft>0));
		resourceMap.put(dsname, outname);
		return outname.toUpperCase();
	}

	private void getFilesFromHost(final IProgressMonitor monitor, String[] dsnames) throws SCLMException
	{
		synchronized(connectionKey)
		{
			String defaultExtension = fileXferData.getReferenceMember().getExtension();
			String usedExtension = "";
			ArrayList<String> dataSetsWithoutKnownExtensions = new ArrayList<String>();
			Hashtable<String, String> sclmExtensions = new Hashtable<String, String>();
			try
			{
				if (!system.isConnected())
				{
					// Connecting runs on the display thread through syncExec. Its exceptions are
					// ignored because the connection state is checked right after.
					Display.getDefault().syncExec(
							new Runnable()
						    {
								public void run()
								{
									try
									{
										system.connect();
									}
									catch (Exception e) { ; } // connection state is checked below
								}
						    }
					);
				}
				if (!system.isConnected())
				{
					setRC(8);
					this.getMessage().append(NLS.getString("HostFileTransferOperation.FileTransferFailedLong",fileXferData.getLocation().toString()));
					return;
				}
				// collect members not yet present locally, so their languages can be looked up on the host
				for(int i=0;i<dsnames.length;i++)
				{
					if (monitor.isCanceled())
					{
						return;
					}
					String[] parts = dsnames[i].split("\\(");
					String dsname = parts[0];
					String member = parts[1].split("\\)")[0];
					// Passes false here and true in the second pass. A file is queued for the
					// language lookup only if it lies outside the CheckedOut folder of the config
					// project and does not exist yet.
					IFile targetFile = SCLMCacheManager.findOrDownloadMember(location, projectName, projDef, dsnames[i], defaultExtension, false, monitor);
					if (targetFile!=null)
					{
						String folder = targetFile.getLocation().removeFirstSegments(SCLMTeamPlugin.getConfigProject().getLocation().segmentCount()).segment(0);
						if (!folder.equals("CheckedOut"))
						{
							if (!targetFile.exists())
							{
								String sclmname = DSNameResolver.getSCLMName(location, projectName, projDef, dsname);
								if (sclmname!=null)
								{
									if (dataSetsWithoutKnownExtensions.size()==0)
									{
										dataSetsWithoutKnownExtensions.add(fileXferData.getProject()+","+fileXferData.getProjDef()+","+fileXferData.getDevGroup());
									}
									dataSetsWithoutKnownExtensions.add("/*"+sclmname+"("+member+")");								
								}
							}
						}
					}
				}
				if (!system.isConnected())
				{
					setRC(8);
					this.getMessage().append(NLS.getString("HostFileTransferOperation.FileTransferFailedLong",fileXferData.getLocation().toString()));
					return;
				}
				if (monitor.isCanceled())
				{
					return;
				}
				if (dataSetsWithoutKnownExtensions.size()>0)
				{
					String[] commandData = dataSetsWithoutKnownExtensions.toArray(new String[dataSetsWithoutKnownExtensions.size()]);
	
					TSOCommandOperation cmdOperation = new TSOCommandOperation(location,"MEMLANG",commandData);
					cmdOperation.setTitle(NLS.getString("HostFileTransferOperation.RetrievingLanguage",Integer.toString(dataSetsWithoutKnownExtensions.size())));
					monitor.setTaskName(NLS.getString("HostFileTransferOperation.RetrievingLanguage",Integer.toString(dataSetsWithoutKnownExtensions.size())));
					cmdOperation.execute(monitor);
					// A non-zero RC copies the command's messages and RC into this operation and
					// aborts the whole download.
					if (cmdOperation.getRC()!=0)
					{
						this.getMessage().append(cmdOperation.getMessage());
						this.getInfo().append(cmdOperation.getInfo());
						this.getAllInfo().append(cmdOperation.getAllInfo());
						setRC(cmdOperation.getRC());
						throw new SCLMException(4,NLS.getString("HostFileTransferOperation.LanguageRetrievalFailed"));
					}
					String results = cmdOperation.getInfo().toString();
					try
					{
						// each result line is "<member> <language>"
						BufferedReader reader = new BufferedReader(new CharArrayReader(results.toCharArray()));
						String line = reader.readLine();
						while(line!=null)
						{
							// Only lines with exactly two space-separated tokens are used; the
							// first token must match "SCLMNAME(MEMBER)" as built below. A read
							// error leaves whatever was parsed so far.
							String[] resultParts = line.split(" ");
							if (resultParts.length == 2)
							{
								sclmExtensions.put(resultParts[0], resultParts[1]);
							}
							line = reader.readLine();
						}
					}
					catch (Exception e)
					{
						;
					}
				}
			    
				for(int i=0;i<dsnames.length;i++)
				{
					monitor.setTaskName(NLS.getString("HostFileTransferOperation.ReceivingLong",dsnames[i]));
					String[] parts = dsnames[i].split("\\(");
					String member = parts[1].split("\\)")[0];
					// Extension choice: with no SCLM name the reference member's extension is
					// used. Otherwise the member's returned language is mapped through
					// ExtensionPreferences, falling back to the default when nothing maps. A
					// non-empty forced extension from the transfer data overrides both.
					String sclmname = DSNameResolver.getSCLMName(location, projectName, projDef, dsnames[i]);
					if ((sclmname==null)||(sclmname.length()==0))
					{
						usedExtension = defaultExtension;
					} else
					{
						sclmname += "("+member+")";
						String sclmExtension = null;
						String sclmLanguage = sclmExtensions.get(sclmname);
						if (sclmLanguage!=null&&sclmLanguage.length()>0)
						{
							sclmExtension = ExtensionPreferences.getExtension(sclmLanguage);
						}
						if (sclmExtension!=null&&sclmExtension.length()>0)
						{
							usedExtension = sclmExtension;
						}
						else
						{
							usedExtension = defaultExtension;
						}
					}
					// The connection is checked before each member. Losing it ends the loop with
					// RC 8, and files downloaded so far stay in downloadedFiles.
					if (!system.isConnected())
					{
						setRC(8);
						this.getMessage().append(NLS.getString("HostFileTransferOperation.FileTransferFailedLong",fileXferData.getLocation().toString()));
						return;
					}
					if (monitor.isCanceled())
					{
						return;
					}
					String forcedExtension = fileXferData.getExtension();
					if (forcedExtension.length()>0)
					{
						usedExtension = forcedExtension;
					}				
					IFile targetFile = SCLMCacheManager.findOrDownloadMember(location, projectName, projDef, dsnames[i], usedExtension, true, monitor);

					if (targetFile!=null)
					{
						// The first path segment below the config project location decides the
						// folder. Files under CheckedOut are left writable and are not reported.
						String folder = targetFile.getLocation().removeFirstSegments(SCLMTeamPlugin.getConfigProject().getLocation().segmentCount()).segment(0);
						if (!folder.equals("CheckedOut"))
						{
							if (targetFile.exists())
							{
								ResourceAttributes ra = targetFile.getResourceAttributes();
								ra.setReadOnly(true);
								targetFile.setResourceAttributes(ra);								
								downloadedFiles.add(targetFile);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				SCLMTeamPlugin.log(4,NLS.getString("HostFileTransferOperation.FileTransferFailedShort"),e);
				if (e instanceof SCLMException)
				{
					throw (SCLMException)e;
				}
				throw new SCLMException(4,13,(Exception)e.fillInStackTrace());
			}
		}
	}

	/**
	 * Always disconnects the connection, sets RC 8 and throws InterruptedException, so callers see
	 * cancellation as an exception.
	 */
	public void cancel() throws InterruptedException
	{
		con.disconnect();
		setRC(8);
		throw new InterruptedException(NLS.getString("Common.OperationCancelled"));
	}

	/**
	 * Returns the live table rather than a copy; it is filled only by uploads.
	 */
	public Hashtable<String,IZOSPartitionedDataSet> getZDSResources() 
	{
		return zDSresources;
	}

	/**
	 * Returns the live list; it is filled only by downloads.
	 */
	public ArrayList<IFile> getDownloadedFiles() 
	{
		return downloadedFiles;
	}
}
