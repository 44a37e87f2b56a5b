/*
 * Writes report-generation trace through java.util.logging into rotating files under the plugin's
 * state location. Construction first builds the output path, then creates a FileHandler on it and
 * attaches it to a named Logger; when the FileHandler cannot be created, logger stays null and the
 * trace methods write nothing. handle turns each ReportingTrace into a logp call at the mapped
 * Level, and faults are converted into traces first. Each entry is preceded by a dashed separator
 * line, and finish writes a closing banner and closes the file handler.
 */
package com.ibm.etools.msg.reporting.infrastructure.tracehandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class TraceHandler implements ITraceHandler {

	static final String COPYRIGHT = 
        "Example Vendor Confidential \r\n" + //$NON-NLS-1$
        " OCO Source Materials \r\n" + //$NON-NLS-1$
        " 5724-I66 \r\n" + //$NON-NLS-1$
        " \u00A9 Copyright Example Vendor Inc. 2004, 2011."; //$NON-NLS-1$

	/**
	 * Logger.getLogger returns one shared logger per name, so FileHandlers added by separate
	 * TraceHandler instances all attach to the same logger.
	 */
	private String loggerName = "IBM.Reporting.Infrastructure"; //$NON-NLS-1$
	/**
	 * ALL lets every record through unless the Level constructor replaces it.
	 */
	private Level loggerLevel = Level.ALL;
	/**
	 * In the FileHandler pattern, %u is a number chosen to avoid clashing with a file another
	 * process has locked, and %g is the rotation generation, so with two files the generations are
	 * numbered 0 and 1.
	 */
	private String outFile = "IBM.Reporting.trace%u.%g.txt"; //$NON-NLS-1$
	private String outLocation = ""; //$NON-NLS-1$
	private Formatter formatter = new SimpleFormatter();
	/**
	 * This is the per-file byte limit; with two files the trace on disk stays around 20,000,000
	 * bytes, and the oldest generation is overwritten on rotation.
	 */
	private int maxTraceFileSize = 10000000;
	private int numTraceFiles = 2;
	/**
	 * Appending keeps the earlier trace when a new handler opens the current file, instead of
	 * truncating it.
	 */
	private boolean appendToTraceFile = true;
	private Logger logger = null;
	private FileHandler fh = null;

	/**
	 * Default Constructor.
	 */
	public TraceHandler() {
		super();
		// The path must be set before initializeLogger, which passes outLocation to the
		// FileHandler.
		makeAndSetDefaultOutLocation();
		initializeLogger();

		if(logger != null)
		    logger.log( Level.INFO, //$NON-NLS-1$
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n========================== >>>>>>>>>> Start Report Generation Trace <<<<<<<<<< ========================"+ //$NON-NLS-1$
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n");
	}

	/**
	 * Constructor.
	 * 
	 * @param aLevel
	 */
	public TraceHandler(Level aLevel) {
		super();
		makeAndSetDefaultOutLocation();
		// This is assigned before initializeLogger because that method applies loggerLevel to the
		// logger.
		loggerLevel = aLevel;
		initializeLogger();

        if(logger != null)
            logger.log( Level.INFO, 
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n========================== >>>>>>>>>> Start Report Generation Trace <<<<<<<<<< ========================"+ //$NON-NLS-1$
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n");
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.tracehandler.ITraceHandler#handle(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
	 */
	public void handle(ReportingFault aFault) {
		handle(makeTraceFromFault(aFault));
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.tracehandler.ITraceHandler#handle(com.ibm.etools.msg.reporting.infrastructure.tracehandler.ReportingTrace)
	 */
	public void handle(ReportingTrace aTrace) {
        // The separator is logged at INFO, so a logger level above INFO, such as WARNING, drops it
        // while still passing trace entries at that level or higher.
        if(logger != null) {
            logger.log( Level.INFO,
                        "--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\r\n" //$NON-NLS-1$
                       ); 
            // The overload depends on which optional parts the trace carries: with neither params
            // nor a throwable the message is logged as is; with params only, the formatter
            // substitutes them into placeholders like {0}; with a throwable only, its stack trace
            // is written after the message.
            if (aTrace.getExceptionStackTrace() == null && aTrace.getParams() == null)
                logger.logp( makeLoggerLevelFromTraceLevel(aTrace.getLevel()),
                             aTrace.getSourceClass(),
                             aTrace.getSourceMethod(),
                             aTrace.getMessage() );
            else if (aTrace.getExceptionStackTrace() == null)
                logger.logp( makeLoggerLevelFromTraceLevel(aTrace.getLevel()),
                             aTrace.getSourceClass(),
                             aTrace.getSourceMethod(),
                             aTrace.getMessage(),
                             aTrace.getParams() );
            else if (aTrace.getParams() == null)
                logger.logp( makeLoggerLevelFromTraceLevel(aTrace.getLevel()),
                             aTrace.getSourceClass(),
                             aTrace.getSourceMethod(),
                             aTrace.getMessage(),
                             aTrace.getExceptionStackTrace() );
        }
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.tracehandler.ITraceHandler#entering(String aSourceClass, String aSourceMethod)
	 */

	public void entering(String aSourceClass, String aSourceMethod) {
        if(logger != null) {
            logger.log( Level.INFO,
                        "--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\r\n" //$NON-NLS-1$
                       ); 
            
            // Logger.entering writes an ENTRY record at FINER, so at a logger level of FINE only
            // the separator reaches the file.
            logger.entering( aSourceClass, aSourceMethod );
        }
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.tracehandler.ITraceHandler#exiting(String sourceClass, String sourceMethod)
	 */

	public void exiting(String aSourceClass, String aSourceMethod) {
        if(logger != null) {
            logger.log( Level.INFO,
                        "--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------\r\n" //$NON-NLS-1$
                       ); 
            // Logger.exiting writes a RETURN record at FINER and is filtered the same way as
            // entering.
            logger.exiting( aSourceClass, aSourceMethod );
        }
	}

	/**
	 * @see com.ibm.etools.msg.reporting.infrastructure.tracehandler.ITraceHandler#finish()
	 */
	public void finish() {
        if(logger != null)
            logger.log( Level.INFO,
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n========================== >>>>>>>>>> End Report Generation Trace <<<<<<<<<< =========================="+ //$NON-NLS-1$
                        "\r\n======================================================================================================="+ //$NON-NLS-1$
                        "\r\n");

		// Closing flushes buffered output and releases the lock on the trace file.
		if (fh != null)
			fh.close();
	}

	/**
	 * Builds the state location plus a trace directory plus the file pattern into outLocation.
	 * getStateLocation throws IllegalStateException when the plugin has no state location, and
	 * file access can raise SecurityException; both are reported to the plugin log and leave
	 * outLocation empty.
	 */
	private void makeAndSetDefaultOutLocation() {
	    IPath tracePath = null;
	    try {
	        // Make the Path
            tracePath =
                ReportPlugin.getDefault().getStateLocation().makeAbsolute().addTrailingSeparator().append("trace").addTrailingSeparator();
            File fDir = new File (tracePath.toString());
            // mkdir creates only the last directory and its result is ignored, so an existing
            // trace directory is simply reused.
            fDir.mkdir();
            outLocation = tracePath.append(outFile).toString();
        } catch (IllegalStateException e) {
            //TODO: NLS Message
            ReportPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, ReportPlugin.getDefault().getBundle().getSymbolicName(), 0, "The trace file for the Reporting Infrastructure cannot be created. No trace will be written.", e)); //$NON-NLS-1$
        } catch (SecurityException e) {
            //TODO: NLS Message
            ReportPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, ReportPlugin.getDefault().getBundle().getSymbolicName(), 0, "The trace file for the Reporting Infrastructure cannot be created. No trace will be written.", e)); //$NON-NLS-1$
        }
	}

	/**
	 * Matches the exact ReportingTrace constants, and any other value falls to FINER. For example,
	 * 900 gives WARNING, while 700, which setLevel accepts because it is within range, gives
	 * FINER.
	 */
	private Level makeLoggerLevelFromTraceLevel(int aTraceLevel) {
		Level returnLevel = Level.FINER;
		switch (aTraceLevel) {
			case ReportingTrace.ERROR :
				returnLevel = Level.SEVERE;
				break;
			case ReportingTrace.WARNING :
				returnLevel = Level.WARNING;
				break;
			case ReportingTrace.INFO :
				returnLevel = Level.INFO;
				break;
			case ReportingTrace.FINE :
				returnLevel = Level.FINE;
				break;
			case ReportingTrace.FINER :
				returnLevel = Level.FINER;
				break;
			default :
				returnLevel = Level.FINER;
		}

		return returnLevel;
	}

	/**
	 * Packs a fault into a trace: the vendor and name headers, joined without a separator, go into
	 * the class field, the bundle version into the method field, and the fault ID, the English
	 * fault and solution messages and the stack trace into the message.
	 */
	private ReportingTrace makeTraceFromFault(ReportingFault aFault) {

		String bundleVendor;
		String bundleName;
		String bundleVersion;

		Bundle bundle = aFault.getFaultSource().getBundle();

		bundleVendor = (String) bundle.getHeaders().get("Bundle-Vendor"); //$NON-NLS-1$
		// A missing header becomes an empty string, since StringBuffer.append would otherwise
		// insert the text null.
		if(bundleVendor == null)
			bundleVendor = ""; //$NON-NLS-1$
		
		bundleName = (String) bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
		if(bundleName == null)
		    bundleName = ""; //$NON-NLS-1$
		
		bundleVersion = (String) bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
		if(bundleVersion == null)
			bundleVersion = ""; //$NON-NLS-1$

		StringBuffer faultClassBuf = new StringBuffer(50); 
		faultClassBuf.append(bundleVendor).append(bundleName);

		StringBuffer faultMethodBuf = new StringBuffer(512);
		faultMethodBuf.append("Fault-ID: ").append(aFault.getFaultID()).append("; ").append(aFault.getFaultMessageEn()).append("; ").append(aFault.getSolutionMessageEn()).append(aFault.getExceptionStackTrace()); 
		
		ReportingTrace traceMessage =
			new ReportingTrace(
				ReportingTrace.ERROR,
				faultClassBuf.toString(),
				bundleVersion,
				faultMethodBuf.toString());

		// map the fault severity to a trace level
		switch (aFault.getFaultSeverity()) {
			// Severities 1, 2 and 3 become ERROR, WARNING and INFO, and any other severity becomes
			// FINER, replacing the ERROR set in the constructor; severity 2, for example, is later
			// logged at Level.WARNING.
			case 1 :
				traceMessage.setLevel(ReportingTrace.ERROR);
				break;
			case 2 :
				traceMessage.setLevel(ReportingTrace.WARNING);
				break;
			case 3 :
				traceMessage.setLevel(ReportingTrace.INFO);
				break;
			default :
				traceMessage.setLevel(ReportingTrace.FINER);
				break;
		}

		return traceMessage;
	}

	/**
	 * Either failure is reported to the plugin log and leaves fh null, so the logger is not set
	 * up.
	 */
	private void initializeLogger() {
		try {
			// Creates a FileHandler writing to a rotating set of trace files
			// of the specified size, appending to existing ones
            fh = new
			FileHandler(
				/*String prefix*/			outLocation,
				/*int maxBytes*/			maxTraceFileSize,
				/*int numBackupFiles*/		numTraceFiles,
				/*boolean appendOrTruncate*/appendToTraceFile);
		} catch (SecurityException e) {
			// TODO: NLS message
			ReportPlugin.getDefault().getLog()
				.log(new Status(IStatus.ERROR,
								ReportPlugin.getDefault().getBundle().getSymbolicName(),
								0,
								"The FileHandler for the Reporting Infrastructure tracing cannot be initialized: SecurityException.", //$NON-NLS-1$
								e));
		} catch (IOException e) {
			// TODO: NLS message
			ReportPlugin.getDefault().getLog()
				.log(new Status(IStatus.ERROR,
								ReportPlugin.getDefault().getBundle().getSymbolicName(),
								0,
								"The FileHandler for the Reporting Infrastructure tracing cannot be initialized: IOException", //$NON-NLS-1$
								e));
		}
		// without a file handler no logger is set up and nothing is traced
		if (fh != null) {
			fh.setFormatter(formatter);
			logger = Logger.getLogger(loggerName);
			// The logger also keeps sending records to its parent handlers, since
			// useParentHandlers is left unchanged.
			logger.addHandler(fh);
			logger.setLevel(loggerLevel);
		}

	}
}
