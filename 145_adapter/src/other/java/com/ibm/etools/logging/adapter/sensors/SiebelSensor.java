package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.logging.adapter.util.MultipleFilesReader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IComponent;
import org.eclipse.hyades.logging.adapter.IContext;
import org.eclipse.hyades.logging.adapter.impl.Context;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.adapter.impl.SensorStatus;
import org.eclipse.hyades.logging.adapter.util.BufferedPeriodicReader;
import org.eclipse.hyades.logging.adapter.util.Messages;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sensor polling a single file, indicated by the directory and file name
 * configuration. When several files match, they are concatenated into a
 * temporary file by a MultipleFilesReader so that a single parser can
 * process them.
 * <br>
 * The configuration contains the additional settings directory, fileName,
 * converterCommand and converterShell.
 */
public class SiebelSensor extends Sensor {

    /** The location of the data file. */
    private String directory = null;

    /** The name of the data file being forwarded. */
    private String fileName = null;

    /** The configured external converting command. */
    private String converterCommand = null;

    /** The configured external converting command shell. */
    private String converterShell = null;

    /** Full path of the processing log file. */
    private String rawLogFileName = null;

    /** input stream reader for the raw collected file for processing */
    private BufferedPeriodicReader input = null;

    /** The running block of (not yet log-written) string data. */
    private String[] lastLine = new String[maximumBlocking];
    
    /** System characteristic for making Unix/Windows distinction. */
    private String pathSeparator = System.getProperty("file.separator");
    
    /** The character set we are dealing with */
    private String charset;
    
    /** Is this a multi file case? */
    private boolean multi = false;
    
    /** MultipleFilesReader reference */
    private MultipleFilesReader mfr = null;
    
    private RandomAccessFile tmpLog = null;
    private File tmpFile = null;
    private static String prefix = "hgla"; 

    /**
     * Constructor.
     */
    public SiebelSensor() {
        super();
        try {
            tmpFile = File.createTempFile(prefix, null);
            // The temporary file is created up front so several matched files can be concatenated
            // into it; if creation fails tmpLog is null and only the single-file path works.
            tmpLog = new RandomAccessFile(tmpFile,"rws");
        } catch (Exception e) {
            tmpLog = null;
        }
    }

    /**
     * Fires the stop method in super class, then cleans.
     */
    public void stop() {
        super.stop();
        clean();
    }

    /**
     * Retrieve settings from the Properties if they are available, otherwise
     * retrieve them from the configuration.
     */
    public void update() throws AdapterInvalidConfig {
        super.update();

        // Prepare the return messages blocking array. 
        lastLine = new String[maximumBlocking];

        // Get the sensor-specific settings
        String fdirectory = null;
        String ffileName = null;
        String fconverterCommand = null;

        Element sensorConfiguration = getConfiguration();

        Hashtable ht = getProperties();
        // Properties override the configuration element; the configuration is read only when no
        // properties are given.
        if (ht == null || ht.isEmpty()) { // pick up from the configuration file

            NodeList sensorChildNodes = sensorConfiguration.getChildNodes();
            for (int i = 0; i < sensorChildNodes.getLength(); i++) {
                if (sensorChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element sensorChildElement = (Element) sensorChildNodes
                            .item(i);

                    if (sensorChildElement.getTagName().equals(
                            Messages.getString("HyadesGASingleFileSensorTagName"))) {

                        // Directory
                        if (sensorChildElement
                                .hasAttribute(Messages
                                        .getString("HyadesGAdirectoryAttributeName")))
                            fdirectory = sensorChildElement
                                    .getAttribute(Messages
                                            .getString("HyadesGAdirectoryAttributeName"));

                        // File Name
                        if (sensorChildElement
                                .hasAttribute(Messages
                                        .getString("HyadesGAfileNameAttributeName")))
                            ffileName = sensorChildElement
                                    .getAttribute(Messages
                                            .getString("HyadesGAfileNameAttributeName"));

                        // Converter Command
                        if (sensorChildElement.hasAttribute(Messages
                                .getString("HyadesGAconverterCmdAttributeName")))
                            fconverterCommand = sensorChildElement
                                    .getAttribute(Messages
                                            .getString("HyadesGAconverterCmdAttributeName"));

                        // Converter Shell
                        if (sensorChildElement.hasAttribute(Messages
                                .getString("HyadesGAconverterShellAttributeName")))
                            converterShell = sensorChildElement.getAttribute(Messages
                                            .getString("HyadesGAconverterShellAttributeName"));
                    }
                }
            } // end of iteration through sensor child nodes

        } // end of pick up from configuration file
        else { // pick up from the properties

            fdirectory = (String) ht.get(Messages
                    .getString("HyadesGAdirectoryAttributeName"));
            ffileName = (String) ht.get(Messages
                    .getString("HyadesGAfileNameAttributeName"));
            fconverterCommand = (String) ht.get(Messages
                    .getString("HyadesGAconverterCmdAttributeName"));
            converterShell = (String) ht.get(Messages
                    .getString("HyadesGAconverterShellAttributeName"));

        } // end of pick up from the properties

        if (fconverterCommand != null) {
            fconverterCommand = fconverterCommand.trim();
            if (0 == fconverterCommand.length())
                fconverterCommand = null;
        }

        if (converterShell != null) {
            converterShell = converterShell.trim();
            if (0 == converterShell.length())
                converterShell = null;
        }

        // Get the character set from parent context
        boolean continuousOperation = false;
        // Walks up the parent chain to the first context to take its charset and
        // continuous-operation flag.
        IComponent x = this;
        while (x != null) {
            if (x instanceof IContext) {
                IContext tmpC = (IContext)x;
                charset = tmpC.getCharset();
                if (tmpC instanceof Context) {
                    continuousOperation = ((Context)tmpC).getContinuousOperation();
                }
                break;
            }
            x = x.getParent();
        }

        // Checking for valid parameters...

        // There has to be a directory,
        if ((null == fdirectory) || (0 == fdirectory.trim().length())) {
            throw new AdapterInvalidConfig(Messages
                    .getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_"));
        }

        // and also a file name.
        if ((null == ffileName) || (0 == ffileName.trim().length())) {
            throw new AdapterInvalidConfig(Messages
                    .getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_"));
        }

        // Create a new instance of MultipleFilesReader to find the files
        // matching the configured name.
        mfr = new MultipleFilesReader(fdirectory, ffileName, tmpLog);
        mfr.init();
        // With zero or one matching file the temporary log is not needed and is closed here.
        if (mfr.size() <= 1) { 
            // We have either a single file or no file.
            multi = false;
            if (tmpLog != null) {
                try {
                    tmpLog.close();
                } catch (IOException e) {
                }
            }
            // No, in these cases we need to be able to parse the filename
            // since we have a single file. 
            if (mfr.size() == 1) {
                String tmpF = mfr.getNext();
                // A single file is accepted when it is readable, or when a converter command will
                // produce the data instead.
                if ((null != (tmpF)) 
                        && (0 != tmpF.trim().length()) 
                        && ((null != fconverterCommand) 
                        || (new File(tmpF).canRead()))) {
                    setFileName(new File(tmpF).getName());
                } else {
                    throw new AdapterInvalidConfig(
                            Messages
                                    .getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_"));
                }
            } else {
                // With no matching file, configuration is only valid if the sensor runs
                // continuously or a converter is given, so the file may appear later.
                if ( !(continuousOperation || (null != fconverterCommand)) ) {
                    throw new AdapterInvalidConfig(
                            Messages
                                    .getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_"));
                }

                setFileName(ffileName.trim());
            }
        } else {
            // Multiple files being processed, set control default
            multi = true;
            // And since our filename will be the name of the log file created
            // for the streaming process.
            setFileName(tmpFile.getAbsolutePath());
            mfr.start();
        }

        setDirectory(fdirectory.trim());
        setConverterCommand(fconverterCommand);

        // After this message, new Parser will take over.
        CommonBaseEvent cbeMsg = this.getEventFactory().createCommonBaseEvent();
        cbeMsg.setMsg(Messages.getString("HyadesGASensor_SingleOSFileSensor_Configuration_INFO_",
                        getFileName(), getDirectory(), getConverterCommand())
           );
        cbeMsg.setSeverity((short) 10);
        log(cbeMsg);

        // Default the charset by platform when the context did not give one.
        if (charset == null) {
            // z/OS and OS/390 default to the EBCDIC charset; other platforms default to UTF-8.
            if (System.getProperty("os.name", "Windows").equals("z/OS") || System.getProperty("os.name", "Windows").equals("OS/390")) { // EBCDIC charset on this platform
                charset = "IBM-1047";
            } else { // assume Unicode charset on other platforms
                charset = "UTF-8";
            }
        }
    }

    /**
     * Test method for development set up test only.  The getNext method is used
     * during runtime.
     */
    public Object[] testGetNext() {
        return testGetNextLine();
    }

    /**
     * Returns a fixed block of test data.
     */
    public String[] testGetNextLine() {
        String[] test = new String[2];
        test[0] = "test string";
        return test;
    }

    /**
     * Checks if a new line has arrived or becomes available.
     */
    public Object[] getNext() {
        int messagesCounter = 0; // keep track of messages that we stored
        // The reader is opened once per pass; rawLogFileName is reset to null when all appended
        // files are done.
        if ((rawLogFileName == null) && (!flushingMode)) {
            if (multi) {
                rawLogFileName = getFileName();
            } else {
                if (getDirectory().endsWith(pathSeparator)) {
                    rawLogFileName = getDirectory() + getFileName();
                } else {
                    rawLogFileName = getDirectory() + pathSeparator
                            + getFileName();
                }
            }
            if (rawLogFileName != null) {
                try {
                    if (input == null) {
                        input = new BufferedPeriodicReader(rawLogFileName,
                                    converterCommand, converterShell);
                        input.setCharset(charset);
                        input.setConfidenceBufferSize(confidenceBufferSize);
                        input.setFileFooterSize(fileFooterSize);

                        input.setMultiFile(multi);
                              
                    }
                    // prepare is called on each reopen, also for an existing reader.
                    input.prepare();

                    ((SensorStatus) status).setTotalSize(input.getSize());
                } catch (Exception e) {
                    CommonBaseEvent sensorFileFailure = this.getEventFactory()
                        .createCommonBaseEvent();
                    sensorFileFailure.setMsg(e.toString());
                    sensorFileFailure.setSeverity((short) 50);
                    log(sensorFileFailure);
                }
            }
        }

        // Clear previous results.
        for (int i = 0; i < lastLine.length; i++) {
            lastLine[i] = null;
        }

        // Do collection and processing,
        if (input != null) {
            for (int i = 0; i < maximumBlocking; i++) {
                try {
                    lastLine[i] = input.readLine();
                } catch (Exception e) {
                    CommonBaseEvent sensorReadingError = this
                            .getEventFactory().createCommonBaseEvent();
                    sensorReadingError.setMsg(e.toString());
                    sensorReadingError.setSeverity((short) 30);
                    log(sensorReadingError);
                }

                if (lastLine[i] == null) { // End of readable data.
                    // An empty read ends processing only once the file reader has finished
                    // appending; before that the sensor waits 100 ms and keeps reading.
                    if (mfr.appendComplete) {
                        // We are done processing all files
                        int tmpI = maximumBlocking;
                        rawLogFileName = null;
                        mfr.stop();
                        // Returning null signals the end of data after the reader thread is
                        // stopped.
                        return null;
                    }
                    // Just wait till this streaming process is done.
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                } else {
                    messagesCounter++;
                    incrementItemsProcessedCount();
                    ((SensorStatus) status).incrementProcessedSize(lastLine[i]
                            .length());

                }
            }
        }

        trace("HyadesGATrace_Component_Processing_End_INFO_", this.getName(),
                Integer.toString(messagesCounter));
        // A block whose first entry is null is reported as no data.
        if (lastLine[0] != null) {
            return lastLine;
        } else {
            return null;
        }
    }

    /**
     * Closes the currently associated file before final clean up.
     */
    public void clean() {
        try {
            if (input != null) {
                input.close();
            }
            // mfr is only set in update, so calling clean before update throws and is logged
            // below.
            mfr.interrupt();
            if (tmpLog != null) {
                try {
                    tmpLog.close();
                } catch (IOException e) {
                }
            }
            // The temporary file is deleted after its handle is closed.
            tmpFile.delete();
        } catch (Exception e) {
            CommonBaseEvent sensorCleaningFailure = this
                    .getEventFactory().createCommonBaseEvent();
            sensorCleaningFailure.setMsg(e.toString());
            sensorCleaningFailure.setSeverity((short) 20);
            log(sensorCleaningFailure);
        }
    }

    /**
     * Directory getter.
     */
    public final String getDirectory() {
        return directory;
    }

    /**
     * File name getter.
     */
    public final String getFileName() {
        return fileName;
    }

    /**
     * Converter command getter. The converter gets the raw data from the
     * source and converts it to the specific format that the parser knows.
     */
    public final String getConverterCommand() {
        return converterCommand;
    }

    /**
     * Directory setter.
     */
    public final void setDirectory(String arg) {
        directory = arg;
    }

    /**
     * File name setter.
     */
    public final void setFileName(String arg) {
        fileName = arg;
    }

    /**
     * Converter command setter.
     */
    public final void setConverterCommand(String arg) {
        converterCommand = arg;
    }
}
