package com.ibm.etools.iseries.rse.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.IFSFileInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class contains methods that help analyze save files.
 * <p>
 * All the IFS versions of the methods expect a path relative to the root
 * path of the library file system.  For example, a form of the path might
 * be QSYS.LIB/MYLIB.LIB/myfile.savf.
 */
public class SaveFileUtil {
    public static final String Copyright = "(C) Copyright IBM Corp. 2008  All Rights Reserved.";

    /**
     * Used as the return value when the original command cannot be determined.
     */
    public static final int COMMAND_UNKNOWN = 0;

    /**
     * Used as the return value when the command is <b>SAVOBJ</b>.
     */
    public static final int COMMAND_SAVOBJ = 1;

    /**
     * Used as the return value when the command is <b>SAVLIB</b>.
     */
    public static final int COMMAND_SAVLIB = 2;

    /**
     * 16 blocks of 528 bytes, 8448 bytes, plus 256 more put the command byte at offset 8704.
     */
    private static final int BLOCK_SIZE = 528;
    private static SaveFileUtil instance;

    private SaveFileUtil() {
    }

    /**
     * Retrieve the singleton SaveFileUtil instance.
     * @return SaveFileUtil
     */
    public static SaveFileUtil getInstance() {
        // Lazy creation is unsynchronized, so two threads may each create an instance; the class
        // holds no state, so either works.
        if (instance == null) {
            instance = new SaveFileUtil();
        }
        return instance;
    }

    /**
     * Returns an integer that indicates the command that created
     * a save file <i>that is stored on the local file system</i>.
     * @param path The absolute file system path.
     * @throws FileNotFoundException if the file is not found
     * @throws IOException if an i/o error occurs
     * @return Returns {@link #COMMAND_UNKNOWN}, {@link #COMMAND_SAVLIB},
     *         or {@link #COMMAND_SAVOBJ}.
     */
    public int getSaveFileCommand(String path) throws IOException {
        FileInputStream stream = new FileInputStream(path);
        int num = getSaveFileCommand(stream);
        // Not closed if the read throws.
        stream.close();
        return num;
    }

    /**
     * Returns an integer that indicates the command that created
     * a save file <i>that is stored on the IFS</i>.
     * @param path Path relative to the root of the library file system.
     * @throws IOException if an i/o error occurs
     * @return Returns {@link #COMMAND_UNKNOWN}, {@link #COMMAND_SAVLIB},
     *         or {@link #COMMAND_SAVOBJ}.
     */
    public int getSaveFileCommand(AS400 system, String path) throws IOException, AS400SecurityException {
        IFSFileInputStream stream = new IFSFileInputStream(system, path);
        int num = getSaveFileCommand(stream);
        stream.close();
        return num;
    }

    private int getSaveFileCommand(InputStream stream) throws IOException {
    	// skip the over the standard save file header
        stream.skip(BLOCK_SIZE * 16);
        stream.skip(256);
        // Get the command
        int num = stream.read();
        // read returns -1 at end of stream, which falls through to COMMAND_UNKNOWN.
        if (num == 0x01) {
        	return COMMAND_SAVOBJ;
        } else if (num == 0x02) {
        	return COMMAND_SAVLIB;
        }
        return COMMAND_UNKNOWN;
    }
    
    /**
     * Returns the name of the library that was saved to the
     * save file <i>that is stored on the local file system</i>.
     * @param path The absolute file system path.
     * @throws IOException If there is a problem retrieving the save file contents.
     * @return The trimmed library name.
     */
    public String getSaveFileLibrary(String path) throws IOException {
        FileInputStream stream = new FileInputStream(path);
        String library = getSaveFileLibrary(stream);
        stream.close();
        return library;
    }
    
    /**
     * Returns the name of the library that was saved to the
     * save file <i>that is stored on the IFS</i>.
     * @param path Path relative to the root of the library file system.
     * @throws IOException If there is a problem retrieving the save file contents.
     * @return The trimmed library name.
     */
    public String getSaveFileLibrary(AS400 system, String path) throws IOException, AS400SecurityException {
        IFSFileInputStream stream = new IFSFileInputStream(system, path);
        String library = getSaveFileLibrary(stream);
        stream.close();
        return library;
    }
    
    private String getSaveFileLibrary(InputStream stream) throws IOException {
    	// skip the over the standard save file header
        stream.skip(BLOCK_SIZE * 16);
        stream.skip(256);
        // skip the command type
        stream.skip(2);
        // library name, 10 EBCDIC characters
        byte[] libBytes = new byte[10];
        // A short read leaves trailing zero bytes in the buffer.
        stream.read(libBytes);
        // Converts with CCSID 37 regardless of the host's CCSID.
        CharConverter converter = new CharConverter(37);
        String library = converter.byteArrayToString(libBytes).trim();
        return library;
    }    

}
