/*
 * Wraps a nested application or library archive held inside a BAR file as one deployable entry and
 * exposes its parsed content as a BrokerApplicationLibraryIOFile. The parsed archive is built in
 * one of three ways: straight from a zip stream, from a filtered scan of that stream, or lazily
 * from the stored bytes on first access. Once parsed, the archive is the source of truth:
 * getFileContents re-serialises it. The update methods push broker values from a keyed document
 * map into this archive and recurse into nested library archives.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.w3c.dom.Document;

public class BrokerArchiveAppLibDeployableEntry extends
		BrokerArchiveDeployableEntry {

	/**
	 * Set only after a parse completes; if parsing fails or there are no bytes, it stays false and
	 * getAppArchiveFile retries.
	 */
	private boolean fLoaded = false;
	BrokerApplicationLibraryIOFile fArchiveFile = null;

	private boolean isService = false;
	private boolean isRestApi = false;

	public BrokerArchiveAppLibDeployableEntry(String fileName, byte[] contents,
			long time, String comment, Document document,
			BrokerArchiveIOFile archive) {
		super(fileName, contents, time, comment, document, archive);
	}

	@Override
	public String getVersion() {
		// Before parsing there is no archive to ask, so an empty version is returned.
		if (fArchiveFile!=null){
			return fArchiveFile.getAppLibVersion();
		}
		return "";
	}

	public BrokerArchiveAppLibDeployableEntry(String fileName,
			ZipInputStream zipInputStream, long time, String comment,
			Document document, BrokerArchiveIOFile archive, boolean lazyLoading) {
		super(fileName, null, time, comment, document, archive);

		// When true, only the refresh links and nested application/library entries are read; when
		// false, the whole stream is loaded by the archive file itself.
		if (lazyLoading) {
			loadFromZipInputStream(zipInputStream);
		} else {
			fArchiveFile = new BrokerApplicationLibraryIOFile();

			fArchiveFile.setBarFileName(this.fName);
			fArchiveFile.load(zipInputStream);
			
			// A nested archive holding a restapi.descriptor entry is marked as a REST API.
			if (fArchiveFile.getEntry("restapi.descriptor") != null) {
				setIsRestApi(true);
			}

			fLoaded = true;
		}
	}

	/**
	 * Any exception is swallowed, leaving fLoaded false, and the finally block closes the caller's
	 * stream in all cases.
	 */
	private void loadFromZipInputStream(ZipInputStream zipInputStream) {

		ZipEntry entry;
		if (zipInputStream == null) {
			return;
		}
		try {

			this.fArchiveFile = new BrokerApplicationLibraryIOFile();

			this.fArchiveFile.setBarFileName(this.fName);

			while ((entry = zipInputStream.getNextEntry()) != null) {
				String entryName = entry.getName();

				// check if more work needs to be done with this entry
				if (!(entryName
						.endsWith("bar-refresh.links"))
						&& !ApplicationLibraryHelper
								.isApplicationOrLibrary(entryName)) {
					continue;
				}

				// Get the contents of the entry
				ByteBuffer buffer = new ByteBuffer(0);
				// Reads the entry in 4096-byte chunks until the stream reports end of entry.
				byte[] tempBuffer = new byte[4096];

				int count;
				while ((count = zipInputStream.read(tempBuffer, 0,
						4096)) != -1) {
					if (count == -1)
						break;
					buffer.append(tempBuffer, count);
				}

				zipInputStream.closeEntry();

				long time = entry.getTime();
				String comment = "";
				if (entry.getExtra() != null) {
					// The zip extra field bytes become the entry comment.
					comment = new String(entry.getExtra());
				}
				if (entryName.startsWith("META-INF")) {

					if (entryName
							.endsWith("bar-refresh.links")) {

						BrokerArchiveEntry barEntry = this.fArchiveFile
								.getBrokerArchiveDeployModel().loadDeployXML(
										buffer.getBytes(), time);

						// Stored under a fixed key, whatever the entry's folder prefix.
						this.fArchiveFile.fModel
								.put("META-INF/bar-refresh.links",
										barEntry);
					}

				} else if (ApplicationLibraryHelper
						.isApplicationOrLibrary(entryName)) {

					// Empty nested archives are dropped rather than modelled.
					if (buffer.getBytes() != null && buffer.getBytes().length > 0) {
						BrokerArchiveAppLibDeployableEntry deployableEntry = new BrokerArchiveAppLibDeployableEntry(
								entryName, buffer.getBytes(), time, comment,
								null, this.fArchiveFile);
						
						// The service check runs first, so an entry that passes both checks is
						// marked only as a service.
						if (BrokerArchiveUtil.isBarEntryServiceProject(deployableEntry)) {
							deployableEntry.setIsService(true);
						} else if (BrokerArchiveUtil
								.isBarEntryRestApiProject(deployableEntry)) {
							deployableEntry.setIsRestApi(true);
						}
						
						this.fArchiveFile.fModel.put(entryName,
								deployableEntry);
					}
				}
			}

			this.fLoaded = true;

		} catch (Exception e) {
			// eat

		} finally {
			// NB: closeEntry() has already been called above
			if (zipInputStream != null) {
				try {
					zipInputStream.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	public boolean isLoaded() {
		return fLoaded;
	}

	/**
	 * Parses the stored bytes on first call; if there are none, this can return null.
	 */
	public BrokerApplicationLibraryIOFile getAppArchiveFile() {
		if (!isLoaded()) {
			load();
		}
		return fArchiveFile;
	}

	private void load() {
		if (fFileContents == null || fFileContents.length == 0)
			return;
		ByteArrayInputStream input = new ByteArrayInputStream(fFileContents);

		fArchiveFile = new BrokerApplicationLibraryIOFile();

		fArchiveFile.setBarFileName(this.fName);
		fArchiveFile.load(input);
		
		if (fArchiveFile.getEntry("restapi.descriptor") != null) {
			setIsRestApi(true);
		}

		fLoaded = true;
	}

	@Override
	public byte[] getFileContents() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// With no parsed archive, the original bytes are returned unchanged.
			if (this.fArchiveFile == null) {
				return super.getFileContents();
			}
			// Re-saving means edits made to the parsed model appear in the returned bytes; on an
			// IOException, whatever was written so far is returned.
			fArchiveFile.save(out);

		} catch (IOException e) {
			// ignore
		}

		return out.toByteArray();
	}

	public void setIsService(boolean isService) {
		this.isService = isService;
	}
	
	public boolean isService() {
		return isService;
	}
	
	public void setIsRestApi(boolean isRestApi) {
		this.isRestApi = isRestApi;
	}
	
	public boolean isRestApi() {
		return isRestApi;
	}

	/**
	 * Update Application section of broker project file.
	 * 
	 * @param dbDocumentToEntry
	 */
	public void updateBrokerAppValues(Map dbDocumentToEntry) {

		Iterator<String> keyIter = dbDocumentToEntry.keySet().iterator();
		String projectName = null;

		while (keyIter.hasNext()) {
			projectName = keyIter.next();

			// Only an exact match of the map key with this entry's name updates its application
			// section.
			if (projectName.equals(this.getName())) {
				this.getAppArchiveFile().updateAppSectionOfBrokerDocument(
						dbDocumentToEntry.get(projectName));
			}
		}

	}

	/**
	 * Update Broker section of broker project file.
	 * 
	 * @param dbDocumentToEntry
	 */
	public void updateBrokerValues(Map dbDocumentToEntry,
			Properties nodeProperties) {

		Iterator<String> keyIter = dbDocumentToEntry.keySet().iterator();
		String projectKey = "";

		while (keyIter.hasNext()) {
			projectKey = keyIter.next();
			// A key concerns this archive when it contains the name followed by a colon, for
			// example "App.appzip:".
			if (projectKey.indexOf(this.fName + ":") != -1) {
				Iterator<String> entryIter = this.getAppArchiveFile()
						.getModel().keySet().iterator();
				String entryKey = "";

				while (entryIter.hasNext()) {
					entryKey = entryIter.next();

					BrokerArchiveEntry entry = (BrokerArchiveEntry) this.getAppArchiveFile()
							.getModel().get(entryKey);

					// Nested library archives are cast to this class and handled by recursion,
					// which then matches deeper keys against their own names.
					if (entryKey
							.endsWith(".libzip")) {
						BrokerArchiveAppLibDeployableEntry subArchiveEntry = (BrokerArchiveAppLibDeployableEntry) entry;
						if (projectKey.indexOf(subArchiveEntry.getName() + ":") != -1) {
							subArchiveEntry.updateBrokerValues(
									dbDocumentToEntry, nodeProperties);
						}
					} else if (entryKey
							.endsWith(".shlibzip")) {
						BrokerArchiveAppLibDeployableEntry subArchiveEntry = (BrokerArchiveAppLibDeployableEntry) entry;
						if (projectKey.indexOf(subArchiveEntry.getName() + ":") != -1) {
							subArchiveEntry.updateBrokerValues(
									dbDocumentToEntry, nodeProperties);
						}
					} else if (projectKey.endsWith(this.getAppArchiveFile()
							.getBARFileName()
							+ ":"
							+ entryKey)) {

						BrokerArchiveDeployableEntry archiveEntry = (BrokerArchiveDeployableEntry) entry;

						// Entries without a broker fragment are left alone; otherwise the fragment
						// is replaced by the merge result.
						if (archiveEntry.getBrokerFragment() != null) {
							Document brokerDoc = BrokerApplicationLibraryIOFile
									.mergeBrokerValues(
											archiveEntry.getBrokerFragment(),
											(Document) dbDocumentToEntry.get(projectKey),
											nodeProperties);
							archiveEntry.setBrokerFragment(brokerDoc);
						}
					}

				}

			}
		}

	}
}
