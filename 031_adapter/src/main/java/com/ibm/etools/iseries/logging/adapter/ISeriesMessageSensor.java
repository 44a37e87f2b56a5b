/*
 * Reads a log file in blocks of up to maximumBlocking lines. getNext opens a buffered periodic
 * reader on its first call, and stop closes it. Errors from opening, reading and closing are
 * logged as events instead of being thrown. The file name must be set before the first getNext,
 * and subclasses implement createXMLTmpFile.
 */
package com.ibm.etools.iseries.logging.adapter;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.impl.Sensor;
import org.eclipse.hyades.logging.adapter.impl.SensorStatus;
import org.eclipse.hyades.logging.adapter.util.BufferedPeriodicReader;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;

public abstract class ISeriesMessageSensor extends Sensor implements IISeriesLogAdapterConstant{

    public static final String copyright = "(c) Copyright Example Corporation 2005.";
	public static final String PATH_SEPARATOR = System.getProperty("file.separator");
	private SystemUtilWrapper systemUtil = null;
	
	private String logFileName = null;
	
	/**
	 * Reused across calls; it stays null if opening fails, so the next getNext tries again.
	 */
	private BufferedPeriodicReader fileReader = null;
	
	/**
	 * The same array is returned on every call, so a caller must use the lines before calling
	 * getNext again.
	 */
	private String[] linesToReturn = null;
	
	
	public ISeriesMessageSensor() {
		super();
	}
	

	
	public Object[] getNext() {  
		int linesReadCount=0;
		if (linesToReturn == null) {
			// Sized from maximumBlocking on the first call only.
			linesToReturn=new String[maximumBlocking];
		}
		try{
			if (fileReader == null){
				fileReader = new BufferedPeriodicReader(getLogFileName());
				fileReader.setCharset("UTF-8");
				fileReader.setConfidenceBufferSize(confidenceBufferSize);
				fileReader.setFileFooterSize(fileFooterSize);
				fileReader.setMultiFile(false);
				fileReader.setFlushingMode(true);
				fileReader.prepare();
			}
			((SensorStatus) status).setTotalSize(fileReader.getSize());
		} catch(Exception exp) {
				// Failures in opening or sizing are logged at severity 50; reading still runs if
				// the reader was created.
				CommonBaseEvent event=getEventFactory().createCommonBaseEvent();
				event.setMsg(exp.toString());
				event.setSeverity((short) 50);
				log(event);
		}
		if (fileReader != null){
			// Cleared so that lines from an earlier, longer block don't remain after the end of
			// input.
			for (int i=0;i<linesToReturn.length;i++) {
				linesToReturn[i]=null;
			}
			for (int i=0; i<maximumBlocking;i++) {
				try {
					linesToReturn[i]=fileReader.readLine();
				} catch(Exception e) {
					CommonBaseEvent event=getEventFactory().createCommonBaseEvent();
					event.setMsg(e.toString());
					event.setSeverity((short) 30);
					log(event);
				}
				if (linesToReturn[i]==null) { 
					// The first null line, whether from end of data or a failed read, ends the
					// block.
					i=maximumBlocking;
				} else {
					linesReadCount++;
					incrementItemsProcessedCount();
					((SensorStatus) status).incrementProcessedSize(linesToReturn[i].length());
				}
			}
		}

		trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(linesReadCount));
		// Returns null when no line was read; otherwise the whole array, whose unused trailing
		// slots are null.
		return linesToReturn[0]!=null?linesToReturn:null;
	}
	
	public void update() throws AdapterInvalidConfig {
		super.update();
	}

	

	public String getLogFileName() {
		return logFileName;
	}

	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}
	
	public SystemUtilWrapper getSystemUtilWrapper() {
		if (systemUtil == null) {
		    	systemUtil = new SystemUtilWrapper();
        }
		return systemUtil;
	}
	
	protected abstract void createXMLTmpFile(String name) throws LogParserException, Exception;
	
	public void stop() {
		super.stop();
		cleanUp();
	}
	
	public void cleanUp() {
		try{
			if (fileReader != null) {
				fileReader.close();
			} 
		} catch (Exception exp) {
			// Close failures are logged at severity 20.
			CommonBaseEvent event=getEventFactory().createCommonBaseEvent();
			event.setMsg(exp.toString());
			event.setSeverity((short) 20);
			log(event);
		}
	}
    
    public Object[] testGetNext() {
    	String[] lineArray = new String[2];
    	lineArray[0] = "test string";
    	return lineArray;
    }
}
