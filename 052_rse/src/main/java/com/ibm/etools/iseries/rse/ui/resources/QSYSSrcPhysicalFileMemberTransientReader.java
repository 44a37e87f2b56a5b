package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * Reader class for performing a quick download of the iseries file member in order to read
 * it line by line without maintaining a live connection
 */
public class QSYSSrcPhysicalFileMemberTransientReader implements ISequentialFileReader {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$
	private File _localFile;
	private BufferedReader _reader;
	/**
	 * Starts as non-null so the first call reads. After end of file it stays null, so later calls
	 * return null without touching the closed reader.
	 */
	private String _line = ""; //$NON-NLS-1$
	
	/**
	 * Constructor for QSYSSrcPhysicalFileMemberTransientReader.
	 * 
	 * Performs a quick download of the remote file
	 * 
	 * @param member the member which is being downloaded and read
	 * @param bidiVisual Whether to treat this as visual text and thus apply BIDI logic to the lines
	 */
	public QSYSSrcPhysicalFileMemberTransientReader(IQSYSMember member, boolean bidiVisual) throws Exception {
		
        // The local copy goes to <RSE state location>/temp/<member name>.<type>, or .MBR when the
        // type is blank. The same member name and type always map to the same file.
        StringBuffer buffer = new StringBuffer(RSEUIPlugin.getDefault().getStateLocation().toOSString());
        
        buffer.append(File.separator);
        buffer.append("temp"); //$NON-NLS-1$
        
        File directory = new File(buffer.toString());
        
        if (!directory.exists()) {
        	directory.mkdirs();
        }
        
        buffer.append(File.separator);
        buffer.append(member.getName());

        String type = member.getType();
        
        if ((type != null) && (!type.trim().equals("")))
        {
            buffer.append('.');
            buffer.append(type);
        }
        else
        {
            buffer.append(".MBR"); //$NON-NLS-1$
        }
        
        _localFile = new File(buffer.toString());
        
        QSYSRemoteMemberTransfer transfer = new QSYSRemoteMemberTransfer(member, _localFile.getAbsolutePath(), bidiVisual);
        
        transfer.download();
        
        // The file is read as UTF-8. It is closed and deleted only when the caller reads through
        // to end of file.
        _reader = new BufferedReader(new InputStreamReader(new FileInputStream(_localFile), "UTF8")); //$NON-NLS-1$
	}
	

	/**
	 * Reads a line; at end of file closes the reader and deletes the local copy
	 * 
	 * @return the line read
	 * @throws IOException
	 */
	public String readNextLine() throws IOException {
		
		if (_line != null) {
			
			_line  = _reader.readLine();
			
			// Closes the reader and deletes the local copy once at end of file. Failures are
			// logged, not thrown.
			if (_line == null) { // eof
				
				// remove the file from the temp directory
				try {
					_reader.close();
					_localFile.delete();
				}
				catch (Exception e) {
					RSEUIPlugin.logError("ISeriesSrcPhysicalFileMemberBIDIVisualReader.readNextLine:  error deleting file " + _localFile, e); //$NON-NLS-1$
				}

			}
		
		}
		
		return _line;
	}
	

}
