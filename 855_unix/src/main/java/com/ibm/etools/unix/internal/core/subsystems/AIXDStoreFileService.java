package com.ibm.etools.unix.internal.core.subsystems;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.IDataStoreProvider;
import org.eclipse.rse.internal.services.dstore.files.DStoreFileService;
import org.eclipse.rse.services.clientserver.ISystemFileTypes;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * Adjusts the binary/text transfer flag chosen by the caller, using only the local file name,
 * before each transfer goes to the standard data store file service.
 */
public class AIXDStoreFileService extends DStoreFileService 
{
	/**
	 * Exact, case-sensitive base names that are always sent as text even when the caller marks
	 * them binary.
	 */
	private List<String> TEXT_FILES = new ArrayList<String>();
	private List<String> BINARY_EXTENSIONS;
	
	public AIXDStoreFileService(IDataStoreProvider dataStoreProvider, ISystemFileTypes fileTypeRegistry)
	{
		super(dataStoreProvider, fileTypeRegistry);
		
		// There are some file names that get passed to download but really
		// they are text files.
		TEXT_FILES.add("makefile");
		TEXT_FILES.add("Makefile");
		TEXT_FILES.add("GNUmakefile");		
		
		// Source file extensions that are transferred in binary mode
		// even when they are marked as text.
		BINARY_EXTENSIONS = new ArrayList<String>();
		// Matched as suffixes, in either all-lower or all-upper case, so "main.C" matches but
		// "main.Cpp" does not.
		BINARY_EXTENSIONS.add(".c");
		BINARY_EXTENSIONS.add(".cpp");
		BINARY_EXTENSIONS.add(".cxx");
		BINARY_EXTENSIONS.add(".c++");
		BINARY_EXTENSIONS.add(".h");
		BINARY_EXTENSIONS.add(".hpp");
		BINARY_EXTENSIONS.add(".hxx");
		BINARY_EXTENSIONS.add(".t");		
	}
	
	
	/*
	 * Returns true if we can treat this as a really binary file.
	 */
	protected boolean isReallyBinary(File localFile)
	{
		// Only the base name counts, so any directory path is ignored.
		String name = localFile.getName();
		return !TEXT_FILES.contains(name);
	}
	
	
	/*
	 * Returns true if we can treat this ASCII file as really ASCII
	 */
	protected boolean isReallyText(File localFile)
	{
		// Stops at the first matching suffix; a name of ".t" alone also matches.
		String name = localFile.getName();
		boolean binary = false;
		
		for (int i=0; i<BINARY_EXTENSIONS.size() && !binary; i++)
		{
			String binExt = BINARY_EXTENSIONS.get(i);
			binary = name.endsWith(binExt) || name.endsWith(binExt.toUpperCase());
		}
		
		return !binary;
	}
	
		
	/*
	 * Correct binary/ASCII mode based on check of the file name before handing off
	 */
	public void download(String remoteParent, String remoteFile, File localFile, boolean isBinary, String encoding, IProgressMonitor monitor) throws SystemMessageException
	{
		// A binary flag is cleared only for the make file names, and a text flag becomes binary
		// only for the listed suffixes.
		if (isBinary)
			isBinary = isReallyBinary(localFile);
		else
			isBinary = !isReallyText(localFile);
		
		super.download(remoteParent, remoteFile, localFile, isBinary, encoding, monitor);		
	}
	
	
	public void downloadMultiple(String[] remoteParents, String[] remoteFiles, File[] localFiles, boolean[] isBinaries, String[] hostEncodings, IProgressMonitor monitor) throws SystemMessageException
	{
		// if marked binary then treat the string as a potential filename and test 
		// the extension. There are some files types that are applied the binary
		// setting but shouldn't be.
		for (int i=0; i<localFiles.length; i++)
		{
			// Overwrites the caller's array in place, so the caller sees the corrected flags
			// afterwards.
			if (isBinaries[i])
				isBinaries[i] = isReallyBinary(localFiles[i]);
			else
				isBinaries[i] = !isReallyText(localFiles[i]);
		}
		
		super.downloadMultiple(remoteParents, remoteFiles, localFiles, isBinaries, hostEncodings, monitor);			
	}

	public void upload					(File file, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding, String hostEncoding, IProgressMonitor monitor) throws SystemMessageException
	{
		if (isBinary)
			isBinary = isReallyBinary(file);
		else
			isBinary = !isReallyText(file);
				
		super.upload(file, remoteParent, remoteFile, isBinary, srcEncoding, hostEncoding, monitor);
	}
	
	
	public void uploadMultiple(File[] localFiles, String[] remoteParents, String[] remoteFiles, boolean[] isBinaries, String[] srcEncodings, String[] hostEncodings, IProgressMonitor monitor) throws SystemMessageException
	{
		// Assumes isBinaries is at least as long as localFiles; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i=0; i<localFiles.length; i++)
		{
			if (isBinaries[i])
				isBinaries[i] = isReallyBinary(localFiles[i]);
			else
				isBinaries[i] = !isReallyText(localFiles[i]);				
		}
		
		super.uploadMultiple(localFiles, remoteParents, remoteFiles, isBinaries, srcEncodings, hostEncodings, monitor);
	}
	
	
}
