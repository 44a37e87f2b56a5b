/*
 * Opens the zip archive named by the request and reads every entry whose name ends in
 * activity.props.original into its own Properties set, returning them all in a
 * ScanArchiveResponse. invoke does the work, and getRequestType and getResponseType expose the
 * classes it takes and returns. An IOException from opening or reading gives an ERROR response
 * with no list. The archive is handed to MinerUtil.closeZip on every path.
 */
package com.ibm.etools.multicore.tuning.remote.miner.importexport.scanarchive;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;

public class ScanArchiveCommand implements IRemoteCommand<ScanArchiveRequest,ScanArchiveResponse>
 {
	
	public static final String NAME = ScanArchiveCommand.class.getName();
	
	public Class<ScanArchiveResponse> getResponseType() {
		return ScanArchiveResponse.class;
	}

	public Class<ScanArchiveRequest> getRequestType() {
		return ScanArchiveRequest.class;
	}
	
	public ScanArchiveResponse invoke(ScanArchiveRequest request, ILogger logger, IProgressMonitor monitor)
	{
		List<Properties> listActivityProperties = new ArrayList<Properties>();
		
		ZipFile zipFile = null;
		
		try
		{
			zipFile = new ZipFile(request.getArchiveFilePath());
			Enumeration<? extends ZipEntry> enumZipEntries = zipFile.entries();
			
			while(enumZipEntries.hasMoreElements())
			{
				ZipEntry entry = enumZipEntries.nextElement();
				String entryName = entry.getName();
				// Matching is by suffix, so entries at any folder depth count, e.g.
				// a/b/activity.props.original, and so does a name such as
				// x.activity.props.original.
				if(entryName.endsWith("activity.props.original"))
				{
					Properties properties = new Properties();
					// Each matching entry yields a separate Properties in the order the zip lists
					// its entries; load on a stream reads the text as ISO 8859-1.
					properties.load(zipFile.getInputStream(entry)); 
					listActivityProperties.add(properties);
				}
			}
			return new ScanArchiveResponse(ScanArchiveResponse.OK,listActivityProperties);
		}
		catch (IOException e)
		{
			// Sets already read are dropped: a failure part way through returns null, not a
			// partial list.
			return new ScanArchiveResponse(ScanArchiveResponse.ERROR,null);
		}
		finally
		{
			// zipFile is still null here when the ZipFile constructor threw.
			MinerUtil.closeZip(zipFile);
		}
	}
}
