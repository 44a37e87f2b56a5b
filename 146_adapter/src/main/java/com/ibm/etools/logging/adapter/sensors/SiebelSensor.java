/*
 * Reads log lines from the files in a directory whose names match a configured name, and hands
 * them on in blocks of up to maximumBlocking lines. The constructor creates a temporary file, and
 * update() then works out the settings and a MultipleFilesReader that is given that file. When
 * more than one file matches, the sensor reads the temporary file; otherwise it reads the single
 * matching file directly. getNext() opens a BufferedPeriodicReader on its first call and uses the
 * reader that update() created, so update() must run first. stop() and clean() close the reader,
 * interrupt the file reader, and delete the temporary file.
 */
package com.ibm.etools.logging.adapter.sensors;

import com.ibm.etools.logging.adapter.AdapterPlugin;
import com.ibm.etools.logging.adapter.LogMessages;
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
 * SiebelSensor reads lines from one or more
 * log files matching a name in a directory.
 */
public class SiebelSensor extends Sensor {
  /**
   * These keys name the configuration property children that the setters rewrite, so the saved
   * configuration holds the values resolved by update().
   */
  public static String DIRECTORY = "directory"; //NLS-1$
  public static String FILENAME = "fileName"; //NLS-1$
  public static String CONVERTERCOMMAND = "converterCommand"; //NLS-1$
  public static String CONVERTERSHELL = "converterShell"; //NLS-1$

  private String directory;
  private String fileName;
  private String converterCommand;
  private String converterShell;

  /**
   * Full path that getNext() opens; it is set back to null once all input has been delivered, so
   * the next call works out the path again and prepares the reader again.
   */
  private String rawLogFileName = null;
  private String converterCmdAttribute = null;
  private BufferedPeriodicReader input = null;
  /**
   * One slot per line of a block; update() allocates it again after super.update(), so its length
   * follows the current maximumBlocking.
   */
  private String[] lastLine = new String[maximumBlocking];

  /**
   * Used by getNext() when it joins the directory and the file name.
   */
  private String pathSeparator = System.getProperty("file.separator"); //NLS-1$
  private String charset;
  /**
   * True when more than one file matched; fileName then holds the temporary file's absolute path,
   * and the reader is told through setMultiFile.
   */
  private boolean multi = false;
  private MultipleFilesReader mfr = null;
  private RandomAccessFile tmpLog = null;
  private File tmpFile = null;
  
  /**
   * Prefix of the temporary file that collects the contents of multiple logs.
   */
  private static String prefix = "hgla"; //NLS-1$
  
  public SiebelSensor() {
    super();

    try
    {
   	  // With a null suffix createTempFile names the file with ".tmp"; mode "rws" writes content
   	  // and metadata to storage on each update. If either step fails, tmpLog stays null.
   	  tmpFile = File.createTempFile(prefix, null);
   	  tmpLog = new RandomAccessFile(tmpFile, "rws");  //NLS-1$
    }
    catch (Exception e)
    {
    	tmpLog = null;
    }
    
  }

  public void stop() {
    super.stop();
    clean();
  }

  @Override
public void update() throws AdapterInvalidConfig {
    super.update();
    lastLine = new String[maximumBlocking];
    // Holds the trimmed converter command for this call; it reaches the sensor only through
    // setConverterCommand at the end.
    String converterCmdAttribute = null;

    Element sensorTypeInstance = null;
    Element element = getConfiguration();
    boolean continuousContext = false;

    Hashtable<String,String> sensorProperties = getProperties();
    // Properties, when present, take precedence; the XML child elements are read only when there
    // are none.
    if (null != sensorProperties && !sensorProperties.isEmpty())
    {
      directory = (String) sensorProperties.get(Messages.getString("HyadesGAdirectoryAttributeName")); //NLS-1$
      fileName = (String) sensorProperties.get(Messages.getString("HyadesGAfileNameAttributeName")); //NLS-1$
      converterCmdAttribute = (String) sensorProperties.get(Messages.getString("HyadesGAconverterCmdAttributeName")); //NLS-1$
      converterShell = (String) sensorProperties.get(Messages.getString("HyadesGAconverterShellAttributeName")); //NLS-1$
    }
    else
    {
      NodeList sensorNodes = element.getChildNodes();
      for (int i = 0; i < sensorNodes.getLength(); i++)
      {
        if (sensorNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
        {
          Element sensorNode = (Element) (sensorNodes.item(i));
          // Only children with the single-file sensor tag are read; if there are several, the
          // later ones overwrite the earlier values.
          if (sensorNode.getTagName().equals(Messages.getString("HyadesGASingleFileSensorTagName"))) //NLS-1$
          {
            sensorTypeInstance = sensorNode;
            if (sensorTypeInstance.hasAttribute(Messages.getString("HyadesGAdirectoryAttributeName"))) //NLS-1$
              directory = sensorTypeInstance.getAttribute(Messages.getString("HyadesGAdirectoryAttributeName")); //NLS-1$
            if (sensorTypeInstance.hasAttribute(Messages.getString("HyadesGAfileNameAttributeName"))) //NLS-1$
              fileName = sensorTypeInstance.getAttribute(Messages.getString("HyadesGAfileNameAttributeName"));             //NLS-1$
            if (sensorTypeInstance.hasAttribute(Messages.getString("HyadesGAconverterCmdAttributeName"))) //NLS-1$
              converterCmdAttribute = sensorTypeInstance.getAttribute(Messages.getString("HyadesGAconverterCmdAttributeName")); //NLS-1$
            if (sensorTypeInstance.hasAttribute(Messages.getString("HyadesGAconverterShellAttributeName"))) //NLS-1$
              converterShell = sensorTypeInstance.getAttribute(Messages.getString("HyadesGAconverterShellAttributeName")); //NLS-1$
          }
        }
      }
    }

    // A blank converter command counts as absent, so the readable-file check below applies to it.
    if (converterCmdAttribute != null)
    {
      converterCmdAttribute = converterCmdAttribute.trim();
      if (converterCmdAttribute.length() == 0)
        converterCmdAttribute = null;
    }

    if (converterShell != null)
    {
      converterShell = converterShell.trim();
      if (converterShell.length() == 0)
        converterShell = null;
    }

    // get the charset from the parent context
    Object obj = (Object) this;
    // Walks up the parent chain, testing the sensor itself first, and stops at the first IContext,
    // whose charset and continuous flag are used.
    while(obj != null)
    {
      if (obj instanceof IContext)
      {
        IContext context = (IContext)obj;

        charset = context.getCharset();

        // save the operation mode
        if (context instanceof Context) {
        		// In continuous operation a directory with no matching file is accepted, because
        		// files may appear later.
        		continuousContext = ((Context)context).getContinuousOperation();
        }
        
        break;
      } else {
      	obj = (Object) ((IComponent)obj).getParent();
      }
    };
        
    // Directory and file name are both required and must not be blank.
    if ((directory == null)||(directory.trim().length()==0) ||
        (fileName == null) || (fileName.trim().length()==0))
    {
      AdapterPlugin.logError(LogMessages.HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_);
      throw new AdapterInvalidConfig(Messages.getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_")); //NLS-1$
    }
    
    if (mfr != null)
    	mfr = null;
    
    mfr = new MultipleFilesReader(directory, fileName, tmpLog);
    mfr.init();
    // With zero or one match the temporary log is not needed and is closed here; the file itself
    // is deleted only by clean().
    if (mfr.size() <= 1) {
    	multi = false;
    	if (tmpLog != null) {  // clean up
    		try { tmpLog.close(); } catch (IOException e) {}
    	}
    	
    	if (mfr.size() == 1) {
    		String fn = mfr.getNext();
    		// may be we should test fn wildcard ... 
    		// having the proper access ... 
    		if ((fn == null) || (fn.trim().length()==0) || 
    			((converterCmdAttribute == null) && (!(new File(fn).canRead())))) {
    			AdapterPlugin.logError(LogMessages.HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_);
    			throw new AdapterInvalidConfig(Messages.getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_")); //NLS-1$
    		}
    		// Only the base name is kept; getNext() joins it to the directory again.
    		setFileName((new File(fn)).getName());
    	} else {
    		// no matching file: only allowed with a converter command or in continuous operation
    		if ((converterCmdAttribute == null) && (!continuousContext))
    		{
	    		AdapterPlugin.logError(LogMessages.HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_);
	    		throw new AdapterInvalidConfig(Messages.getString("HyadesGA_CBE_SingleFileSensor_Invalid_Config_File_ERROR_")); //NLS-1$
    		}
    		// With no match the configured name is kept, so the reader can open it later.
    		setFileName(fileName.trim());
    	}
    } else {
    	multi = true;
  		// In multi mode getNext() uses this absolute path as it is, without the directory.
  		setFileName(tmpFile.getAbsolutePath());
    	// The file reader is started only in multi mode.
    	mfr.start();
    }

    setDirectory(directory.trim());
    setConverterCommand(converterCmdAttribute);


    // Informational event with severity 10 that records the resolved file, directory and command.
    CommonBaseEvent ev = getEventFactory().createCommonBaseEvent();
    ev.setMsg(Messages.getString("HyadesGASensor_SingleOSFileSensor_Configuration_INFO_", getFileName(), getDirectory(), getConverterCommand())); //NLS-1$
    ev.setSeverity((short) 10);
    log(ev);

    // Preparing charset
		if (charset == null)
		{
			// A missing os.name defaults to "Windows"; only z/OS and OS/390 get the EBCDIC code
			// page IBM-1047, and every other system gets UTF-8.
			if (!System.getProperty("os.name", "Windows").equals("z/OS") && !System.getProperty("os.name", "Windows").equals("OS/390"))
			{
				charset = "UTF-8";
			} else {
				charset = "IBM-1047";
			}
		}
  }

	@Override
  public Object[] testGetNext() {
		return testGetNextLine();
	}

	/**
	 * Get a fixed test line
         * @return String[] holding the test line
	 */
	public String[] testGetNextLine() {
		// Length 2 with the second slot left null.
		String[] lineArray = new String[2];
		lineArray[0] = "test string"; //NLS-1$
		return lineArray;
	}
	
	
	/**
	 * Returns the shared lastLine array, which the next call overwrites, or null when the first
	 * slot is empty.
	 */
	public Object[] getNext() {
		int cnt = 0;
	 	// A file is opened only when none is current and the sensor is not flushing.
	 	if ((rawLogFileName == null) && (!flushingMode)) {
			if (multi)
	 			rawLogFileName = getFileName();
	 		else {
				// Avoids a doubled separator: "/logs/" and "a.log" give "/logs/a.log", and "/logs"
				// gives the same result.
				if (getDirectory().endsWith(pathSeparator)){
					rawLogFileName = new StringBuffer(getDirectory()).append(getFileName()).toString();
				} else {
					rawLogFileName = new StringBuffer(getDirectory()).append(pathSeparator).append(getFileName()).toString();;
				}
	 		}
			if (null != rawLogFileName)
			{
			try {
				// The reader is created once and reused; prepare() runs each time a path is worked
				// out again, and the total size is refreshed after it.
				if (null == input)
				{
					input = new BufferedPeriodicReader(rawLogFileName, converterCommand, converterShell); 
					input.setCharset(charset);
					input.setConfidenceBufferSize(confidenceBufferSize);
					input.setFileFooterSize(fileFooterSize);
					input.setMultiFile(multi);
				}
				input.prepare();
		 		((SensorStatus) status).setTotalSize(input.getSize());
			} catch (Exception ex) {
				// Open failures are logged at severity 50 and not rethrown; input can then stay
				// null and the call returns null.
				CommonBaseEvent ev = getEventFactory().createCommonBaseEvent();
				ev.setMsg(ex.toString());
				ev.setSeverity((short) 50);
				log(ev);
			}
			}
	 	}

	 	// Clears lines left over from the previous block.
	 	for (int block = 0; block < lastLine.length; block++) {
	 		lastLine[block] = null;
	 	}

		if (null != input) {
		 	for (int block = 0; block < maximumBlocking; block++) {
					try {
						lastLine[block] = input.readLine();
					} catch (Exception e) {
						// A read failure is logged at severity 30 and leaves the slot null, so it
						// is handled like a missing line.
						CommonBaseEvent ev = getEventFactory().createCommonBaseEvent();
						ev.setMsg(e.toString());
						ev.setSeverity((short) 30);
						log(ev);
					}
			  		
			  		if (null == lastLine[block]) {
			  			// A missing line once the file reader reports appendComplete means the
			  			// input is used up: the path is reset, the file reader is stopped, and
			  			// null is returned. Otherwise the loop waits 100 ms and moves on, leaving
			  			// this slot null.
			  			if (mfr.appendComplete) {
			  				block = maximumBlocking;
			  				
			  				// this is very important when the current is the last one.
			  				rawLogFileName = null;
			  				
			  				// close the MultipleFilesReader;
			  				mfr.stop();
			  				return null;
			  			} else {
			  				try {
			  					Thread.sleep(100);
			  				} catch (Exception te) {}
			  			}
			  		} else {
			  			// Each line counts as one item, and its length in characters is added to
			  			// the processed size.
			  			cnt++;
			  			incrementItemsProcessedCount();
			  			((SensorStatus) status).incrementProcessedSize(lastLine[block].length());
			  		}
		  	}
		}
		
		trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(cnt));
		// Only the first slot decides whether the block is returned.
		if (lastLine[0] != null) {
			return lastLine;
		} else {
			return null;
		}
	}
	
	public void clean()
	{
		// An exception at any step is logged at severity 20, and the steps after it are skipped.
		try {
			if (null != input) {
				input.close();
			}
			
			mfr.interrupt();
			
			if (tmpLog != null) {
				try {
				  tmpLog.close();
				} catch (IOException e) {}
			}
			
			tmpFile.delete();
		} catch (Exception e) {
			CommonBaseEvent ev = getEventFactory().createCommonBaseEvent();
			ev.setMsg(e.toString());
			ev.setSeverity((short) 20);
			log(ev);
		}
	}

	/**
	 * Get the name of the directory containing the log to monitor
	 * @return String
	 */
	final public String getDirectory() {
		return directory;
	}
	
	/**
	 * @return Returns the converter shell.
	 */
	final public String getConverterShell() {
		return converterShell;
	}
	
	/**
	 * Get the name of the file to monitor
	 * @return String
	 */
	final public String getFileName() {
		return fileName;
	}

	/**
	 * Get the command to convert the log to raw format
	 * @return String
	 */
	final public String getConverterCommand() {
		return converterCommand;
	}
	

	/** Set the name of the directory containing the log to monitor
	 * @param directory The name of the directory containing the log to monitor.
	 */
	final public void setDirectory(String directory) {
		 	this.directory = directory;
		 	// Each setter also rewrites the matching configuration property child, so the
		 	// configuration follows the field.
		 	this.updateConfigurationPropertyChild(DIRECTORY,directory);
	}

	/** Set the name of the file to monitor
	 * @param fileName The name of the file to monitor.
	 */
	final public void setFileName(String fileName) {
		this.fileName = fileName;
		this.updateConfigurationPropertyChild(FILENAME, fileName);
	}

	/** Set the command to convert the log to raw format
	 * @param converterCmd The command to convert the log to raw format
	 */
	final public void setConverterCommand(String converterCmd) {
		this.converterCommand = converterCmd;
		this.updateConfigurationPropertyChild(CONVERTERCOMMAND, converterCmd);	
	}
	
	/**
	 * @param converterShell The converter shell to set.
	 */
	final public void setConverterShell(String converterShell) {
		this.converterShell = converterShell;
		this.updateConfigurationPropertyChild(CONVERTERSHELL, converterShell);
	}

}
