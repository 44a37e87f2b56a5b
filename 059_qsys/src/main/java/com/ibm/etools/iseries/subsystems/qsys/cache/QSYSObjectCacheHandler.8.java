package com.ibm.etools.iseries.subsystems.qsys.cache;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectTypeAttrList;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordDevice;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordDevice;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteFileRecordFormatFactory;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.util.IPropertyChangeListener;

public class QSYSObjectCacheHandler extends AbstractCacheHandler implements IPropertyChangeListener {

	/**
	 * Reads one field entry in a fixed order, one value per line, so this order must match
	 * whatever writes field entries. An empty line for default value, edit word, file type,
	 * referenced field or user-defined type leaves that property unset. A missing or non-numeric
	 * line where a number is read throws, and so does an empty line where a single character is
	 * read, since charAt(0) needs one character.
	 */
	private IQSYSDatabaseField loadDatabaseField(String field, BufferedReader reader) throws Exception {
		IQSYSDatabaseField fieldFormat = new QSYSRemoteFileRecordFormatFactory().createDatabaseField();
		fieldFormat.setName(field);
		fieldFormat.setAllocatedLength(new Integer(reader.readLine()));
		fieldFormat.setAlternativeName(reader.readLine());
		fieldFormat.setBufferLength(new Integer(reader.readLine()));
		fieldFormat.setColumnHeading1(reader.readLine());
		fieldFormat.setColumnHeading2(reader.readLine());
		fieldFormat.setColumnHeading3(reader.readLine());
		fieldFormat.setColumnHeadingCCSID(new Integer(reader.readLine()));
		fieldFormat.setDataCCSID(new Integer(reader.readLine()));
		fieldFormat.setDataEncodingScheme(new Integer(reader.readLine()));
		fieldFormat.setDatalinkIntegrity(reader.readLine().charAt(0));
		fieldFormat.setDatalinkReadPermission(reader.readLine().charAt(0));
		fieldFormat.setDatalinkUnlinkAction(reader.readLine().charAt(0));
		fieldFormat.setDatalinkWritePermission(reader.readLine().charAt(0));
		fieldFormat.setDataType(reader.readLine().charAt(0));
		fieldFormat.setDateTimeFormat(reader.readLine());
		fieldFormat.setDateTimeSeparator(reader.readLine().charAt(0));
		fieldFormat.setDecimalPosition(new Integer(reader.readLine()));
		String s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setDefaultValue(s);
		fieldFormat.setDerivedOperator(new Byte(reader.readLine()));
		fieldFormat.setDescription(reader.readLine());
		fieldFormat.setDescriptionCCSID(new Integer(reader.readLine()));
		fieldFormat.setDigits(new Integer(reader.readLine()));
		fieldFormat.setDisplayLength(new Integer(reader.readLine()));
		fieldFormat.setDTFlags(new Integer(reader.readLine()));
		fieldFormat.setEditCode(reader.readLine());
		fieldFormat.setEditCodeSymbol(reader.readLine().charAt(0));
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setEditWord(s);
		fieldFormat.setEditWordCCSID(new Integer(reader.readLine()));
		fieldFormat.setEncodingScheme(new Integer(reader.readLine()));
		fieldFormat.setFile(reader.readLine());
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setFileType(s);
		fieldFormat.setHasDatalinkControl(new Boolean(reader.readLine()));
		fieldFormat.setHasDatalinkRecovery(new Boolean(reader.readLine()));
		fieldFormat.setHasHostVariable(new Boolean(reader.readLine()));
		fieldFormat.setInputBufferPosition(new Integer(reader.readLine()));
		fieldFormat.setInternalName(reader.readLine());
		fieldFormat.setIsVariableLength(new Boolean(reader.readLine()));
		fieldFormat.setLargeObjectPadLength(new Integer(reader.readLine()));
		fieldFormat.setLibrary(reader.readLine());
		fieldFormat.setMaxLargeObjectLength(new Integer(reader.readLine()));
		fieldFormat.setNbrDBCSCharacters(new Integer(reader.readLine()));
		fieldFormat.setNullValuesAllowed(new Boolean(reader.readLine()));
		fieldFormat.setOutputBufferPosition(new Integer(reader.readLine()));
		fieldFormat.setRecord(reader.readLine());
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setReferencedField(s);
		fieldFormat.setReferenceShift(reader.readLine().charAt(0));
		fieldFormat.setSubstringEnd(new Integer(reader.readLine()));
		fieldFormat.setSubstringStart(new Integer(reader.readLine()));
		fieldFormat.setUCS2DisplayedLength(new Integer(reader.readLine()));
		fieldFormat.setUse(reader.readLine().charAt(0));
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setUserDefinedTypeLibrary(s);
		s = reader.readLine();
		if (!"".equals(s))
			fieldFormat.setUserDefinedTypeName(s);
		fieldFormat.setIsConvertUCS2(new Boolean(reader.readLine()));
		fieldFormat.setIsDisplayLengthSpecified(new Boolean(reader.readLine()));
		fieldFormat.setIsMinimumDisplayLength(new Boolean(reader.readLine()));
		// The entry ends with a keyword count; each keyword is its name, a parameter count, then
		// that many parameter lines, e.g. "2","K1","1","P","K2","0" gives K1 with one parameter
		// and K2 with none.
		int count = new Integer(reader.readLine()).intValue();
		for (int i = 0; i < count; i++) {
			// first line is the keyword
			// second is the number of parameters
			// then each of the parameters on each line
			String keyword = reader.readLine();
			int number = new Integer(reader.readLine()).intValue();
			List<String> list = new ArrayList<String>();
			for (int j = 0; j < number; j++) {
				list.add(reader.readLine());
			}
			fieldFormat.addKeyword(keyword, (String[]) list.toArray(new String[0]));
		}
		return fieldFormat;
	}

	/**
	 * Each entry is a name line followed by the eight lines loadDeviceRecord reads. Returns null
	 * when caching is disabled, when no cache file is found or when reading fails; an empty file
	 * gives an empty array.
	 */
	public IISeriesHostRecordDevice[] loadDeviceRecords(IQSYSFile file) {
		if (isCachingDisabled())
			return null;
		String text = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE") + File.separatorChar + "deviceRecordListings.cache";
		List<IISeriesHostRecordDevice> records = new ArrayList<IISeriesHostRecordDevice>();
		BufferedReader reader = null;
		try
		{
			reader = getReader(text);
			if (reader != null) {
				String name = reader.readLine();
				while (name != null) {
					// A truncated last entry makes a parse throw, so it ends in the catch below
					// instead of yielding a partial record.
					records.add(loadDeviceRecord(name, reader));
					name = reader.readLine();
				}
				return (IISeriesHostRecordDevice[]) records.toArray(new IISeriesHostRecordDevice[0]);
			}
		}catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + text, e);
			//Assume the cache file is corrupt so don't leave it around to cause random errors
			backupAndDeleteCacheFile(text);
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception ioe)
			{
			}
		}

		return null;
	}

	/**
	 * Reads eight lines in exactly the order writeDeviceRecordProperties writes them after the
	 * name.
	 */
	private IISeriesHostRecordDevice loadDeviceRecord(String name, BufferedReader reader) throws Exception {
		IISeriesHostRecordDevice dev = new ISeriesHostRecordDevice();
		dev.setName(name);
		dev.setBufferSize(new Integer(reader.readLine()));
		dev.setFile(reader.readLine());
		dev.setFileType(reader.readLine());
		dev.setHasSeparateIndicatorArea(new Boolean(reader.readLine()));
		dev.setHasStartingLineNumber(new Boolean(reader.readLine()));
		dev.setLibrary(reader.readLine());
		dev.setLowestResponseIndicator(reader.readLine());
		dev.setType(reader.readLine());
		return dev;
	}

	public void saveDeviceRecords(IQSYSFile file, IISeriesHostRecordDevice[] values) {
		if (isCachingDisabled())
			return;
		String text = buildCachePathForObject(file.getLibrary(), file.getName(), "FILE") + File.separatorChar + "deviceRecordListings.cache";
		// The old file is removed first, so the cache holds only the given values and nothing from
		// an earlier listing.
		File file2 = new File(text);
		if (file2.exists())
			file2.delete();
		BufferedWriter writer = null;
		try {
			writer = getWriter(text);
			// A null values array throws inside the try and is only logged.
			for (int i = 0; i < values.length; i++) {
				writeDeviceRecordProperties(values[i], writer);
			}
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("Error writing cache file " + text, e);
		}
		finally
		{
			try
			{
				if (writer != null)
					writer.close();
			}catch (Exception ioe)
			{
			}
		}
		
		checkCacheSize();
	}

	/**
	 * Writes nine lines per device, the name first; changing this order or count needs
	 * loadDeviceRecord changed to match.
	 */
	private void writeDeviceRecordProperties(IISeriesHostRecordDevice dev, BufferedWriter writer) throws Exception {
		writer.write(dev.getName());
		writer.newLine();
		writer.write(String.valueOf(dev.getBufferSize()));
		writer.newLine();
		writer.write(dev.getFile());
		writer.newLine();
		writer.write(dev.getFileType());
		writer.newLine();
		writer.write(String.valueOf(dev.getHasSeparateIndicatorArea()));
		writer.newLine();
		writer.write(String.valueOf(dev.getHasStartingLineNumber()));
		writer.newLine();
		writer.write(dev.getLibrary());
		writer.newLine();
		writer.write(dev.getLowestResponseIndicator());
		writer.newLine();
		writer.write(dev.getType());
		writer.newLine();
	}

	/**
	 * Entries in databaseRecordListings.cache are eleven lines: the record name plus the ten lines
	 * after it. The file is rebuilt in memory, a matching entry is replaced where it stands,
	 * others are copied unchanged, and the entry is appended when no match exists.
	 */
	public void saveDatabaseFileRecord(IQSYSDatabaseFile record, String recordName, IQSYSDatabaseFileRecordFormat recordFormat) {

		if (isCachingDisabled()) return;
		
		String path = buildCachePathForObject(record.getLibrary(), record.getName(), "FILE") + File.separatorChar + "databaseRecordListings.cache";
		List<String> output = new ArrayList<String>();
		BufferedReader reader = null;
		try
		{
			reader = getReader(path);
			if (reader != null) {
				boolean fileAdded = false;
				//replace the entry of this record if it is already cached
				String s = reader.readLine();
				while (s != null) {
					// Every entry with this name is replaced, so duplicate entries stay
					// duplicated.
					if (recordName.equals(s)) {
						writeDatabaseFileRecordProperties(recordName, recordFormat, output);
						fileAdded = true;
						// The ten skipped lines must equal the lines
						// writeDatabaseFileRecordProperties adds after the name.
						skipNumberOfLines(10, reader);
					} else {
						output.add(s);
						addToOutputXNumberOfLines(10, reader, output);
					}
					s = reader.readLine();
				}
				if (!fileAdded)
					writeDatabaseFileRecordProperties(recordName, recordFormat, output);
			}
			else
				writeDatabaseFileRecordProperties(recordName, recordFormat, output);
		}
		catch (IOException ioe)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + path, ioe);
			backupAndDeleteCacheFile(path);
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}catch (IOException ioe)
			{
			}
		}
		writeFile(path, output);
		checkCacheSize();
	}

	/**
	 * Adds eleven lines; the order must match what loadDatabaseFileRecord reads and the skip count
	 * of ten used elsewhere.
	 */
	private void writeDatabaseFileRecordProperties(String name, IQSYSDatabaseFileRecordFormat fileRecord, List<String> output) {
		output.add(name);
		output.add(fileRecord.getName());
		output.add(String.valueOf(fileRecord.getCCSID()));
		output.add(fileRecord.getDescription());
		output.add(String.valueOf(fileRecord.getFieldCount()));
		output.add(fileRecord.getFileType());
		output.add(fileRecord.getID());
		output.add(String.valueOf(fileRecord.getLength()));
		output.add(fileRecord.getLibrary());
		output.add(String.valueOf(fileRecord.hasDBCSorGraphicData()));
		output.add(fileRecord.getFile());
	}

	/**
	 * Returns null when caching is disabled, no cache file exists or no entry matches. The whole
	 * file is scanned, so when a name occurs more than once the last entry wins. Only IOException
	 * is caught here; a parse error in an entry reaches the caller.
	 */
	public IQSYSDatabaseFileRecordFormat loadDatabaseFileRecord(IQSYSDatabaseFile record, String recordName) {
		if (isCachingDisabled())
			return null;
		IQSYSDatabaseFileRecordFormat recordFormat = null;
        String path = buildCachePathForObject(record.getLibrary(), record.getName(), "FILE") + File.separatorChar + "databaseRecordListings.cache";
		BufferedReader reader = null;
		try
		{
			reader = getReader(path);
			if (reader != null) {
				String s = reader.readLine();
				while (s != null) {
					if (s.equals(recordName)) {
						recordFormat = new QSYSRemoteFileRecordFormatFactory().createFormatDefinition();
						recordFormat.setName(reader.readLine());
						recordFormat.setCCSID(new Integer(reader.readLine()));
						recordFormat.setDescription(reader.readLine());
						recordFormat.setFieldCount(new Integer(reader.readLine()));
						// An empty line means the file type was not set.
						String s2 = reader.readLine();
						if (!"".equals(s2))
							recordFormat.setFileType(s2);
						recordFormat.setID(reader.readLine());
						recordFormat.setLength(new Integer(reader.readLine()));
						recordFormat.setLibrary(reader.readLine());
						recordFormat.setDBCSorGraphicData(new Boolean(reader.readLine()));
						recordFormat.setFile(reader.readLine());
					} else
						skipNumberOfLines(10, reader);
					s = reader.readLine();
				}
			}
		}
		catch (IOException ioe)
		{
			QSYSSubSystemPlugin.logError("Error reading cache file " + path); //$NON-NLS-1$
			//Assume the cache file is corrupt so don't leave it around to cause random errors
			backupAndDeleteCacheFile(path);
			
		}
		finally
		{
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (Exception ioe)
			{
			}
		}
		return recordFormat;
	}

	/**
	 * True when the object name is generic or any listed type is "*".
	 */
	private boolean isObjectOrTypeGeneric(ISeriesObjectFilterString filter) {
		boolean objectGeneric = ISeriesAbstractFilterString.isGenericName(filter.getObject());
		if (!objectGeneric) {
			ISeriesObjectTypeAttrList typeList = filter.getObjectTypeAttrList();
			for (int i = 0; i < typeList.getObjectTypeCount() && !objectGeneric; i++) {
				if ("*".equals(typeList.getObjectType(i)))
					objectGeneric = true;
			}
		}

		return objectGeneric;
	}

	public void removeFromCache(IQSYSResource resource) {
        String path = cacheLocationForResource(resource);
		deleteResourceFromListing(path, resource);
		//delete resource details
		if (resource instanceof IQSYSMember) {
			// Members keep details in NAME-details.cache; other resources use NAME.cache, where
			// the suffix is escaped together with the name.
			String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + "-details.cache";
			File file = new File(detailsFilePath);
			if (file.exists())
				file.delete();
		} else {
			//Now remove the cache file for the details of this object.
			String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName() + ".cache");
			File file = new File(detailsFilePath);
			if (file.exists())
				file.delete();
		}
		//For a file, delete the record details 'NAME.FILE-details.cache'
		if (resource instanceof IQSYSDatabaseFile) {
            // Database files also have a record details file, removed in addition to the one
            // above.
            String detailsFilePath = path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + ".FILE" + "-details.cache";
            File file = new File(detailsFilePath);
            if (file.exists())
                file.delete();
        }

		//Finally remove the cache folder of the resource
        StringBuilder buf = new StringBuilder();
        buf.append(path);
        buf.append(QSYSSubSystemUtil.escapeFileName(resource.getName()));
        // Folders of objects other than libraries are named NAME.TYPE with the leading '*'
        // dropped, e.g. "ORDERS" of type "*FILE" gives "ORDERS.FILE" before escaping. A type that
        // is only "*" or has no leading '*' adds no extension.
        if (resource instanceof IQSYSObject && !(resource instanceof IQSYSLibrary))
        {
        	String type = resource.getType();
        	if (type != null && type.length() > 1 && type.charAt(0) == '*')
        	{
	            type = type.substring(1);
	            buf.append('.');
	            buf.append(type);
        	}
        }
        
        File file = new File(buf.toString());
        if (file.exists())
        	deleteFile(file);
	}

	/**
	 * Removes the entry of the resource from the listings cache file at the given location.
	 * Each entry is its name followed by 4 more lines.
	 * @param path
	 * @param resource
	 */
	private void deleteResourceFromListing(String path, IQSYSResource resource) {
        // Each entry is the name followed by four lines; every entry matching the resource name is
        // dropped and the rest are written back.
        File lstFile = new File(path + "listings.cache");
		if (lstFile.exists()) {
			BufferedReader reader = getReader(lstFile.toString());
			try
			{
				List<String> output = new ArrayList<String>();
				String name = reader.readLine();
				while (name != null) {
					if (name.equals(resource.getName()))
						skipNumberOfLines(4, reader);
					else {
						output.add(name);
						addToOutputXNumberOfLines(4, reader, output);
					}
					name = reader.readLine();
				}
				// The reader is closed before writeFile rewrites the same file, and set to null so
				// the finally block does not close it again.
				reader.close();
				reader = null;
				writeFile(lstFile.toString(), output);
			}catch (IOException ioe)
			{
				QSYSSubSystemPlugin.logError("Error deleting from listings cache file at " + path, ioe);
			}
			finally
			{
				try
				{
					if (reader != null)
						reader.close();
				}
				catch (IOException ioe2)
				{
				}
			}
		}
	}

	/**
	 * Update listing and details cache.
	 * 
	 * @param resource
	 * @param newName
	 */
	public void resourceRenamed(IQSYSResource resource, String newName) {
		// This must run while the resource still has its old name, since the listing removal and
		// all file names below use getName(); setName comes only at the end.
		String path = cacheLocationForResource(resource);
		//remove old resource from listings
		deleteResourceFromListing(path, resource);

		/*
		 * Check and rename any details cache file for this resource.
		 */
        StringBuilder buf = new StringBuilder();
        buf.append(path);
        buf.append(QSYSSubSystemUtil.escapeFileName(resource.getName()));
        String ext = "";
        if (resource instanceof IQSYSObject && !(resource instanceof IQSYSLibrary))
        {
        	String type = resource.getType();
        	if (type != null && type.length() > 1 && type.charAt(0) == '*')
        	{
	            type = type.substring(1);
	            ext = '.' + type;
        	}
        }
        buf.append(ext);
        File file = new File(buf.toString());
        if (file.exists())
        {
			// A failed rename is only logged, leaving the folder under the old name.
			boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + ext));
			if (!worked)
			{
				QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
			}
        }
		
		if (resource instanceof IQSYSMember) {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + "-details.cache");
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + "-details.cache"));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		} else {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName() + ".cache"));
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName + ".cache")));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		}
		if (resource instanceof IQSYSDatabaseFile) {
			file = new File(path + QSYSSubSystemUtil.escapeFileName(resource.getName()) + ".FILE" + "-details.cache");
			if (file.exists()){
				boolean worked = file.renameTo(new File(path + QSYSSubSystemUtil.escapeFileName(newName) + ".FILE" + "-details.cache"));
				if (!worked)
				{
					QSYSSubSystemPlugin.logError("Failed to rename folder for rename at: " + file.toString());
				}
			}
		}

		/*
		 * Now rename this resource and cache its details.
		 */
		resource.setName(newName);
		// The resource is cached again under its new name, replacing the listing entry removed
		// above.
		String filterString = getFilterStringForResource(resource);
		cacheFilterStringResults(filterString, new IQSYSResource[] {resource}, false);
	}


}
