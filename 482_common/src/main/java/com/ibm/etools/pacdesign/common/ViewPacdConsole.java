/*
 * Implements the conversion callbacks by writing every message to a java.util.logging logger named
 * "rpp". That logger writes to a workspace file, or to the console if the file cannot be opened.
 * One shared instance is created on the first getInstance call. Its overwrite flag answers
 * askForOverwrite without asking anyone, and the monitor passed to it is ignored.
 */
package com.ibm.etools.pacdesign.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

public class ViewPacdConsole implements PacdesignToUmlView{

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
					+ "5725-H03\n"
					+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private boolean overwriteModel;
	/**
	 * Static and shared by the single instance; it is set in the constructor or built lazily by
	 * getLogger.
	 */
	private static Logger logger ;
	
	/**
	 * Formats each record as the date, the level name, " : " and the message on one line, then the
	 * stack trace of any attached throwable.
	 */
	private static class RppFormatter extends Formatter {
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
		@Override
		public String format(LogRecord r) {
			StringBuilder sb = new StringBuilder();
			
			sb.append(simpleFormat.format(new Date(r.getMillis()))).append(" "); 
			sb.append(r.getLevel().getName()).append(" : ");
			// formatMessage applies any record parameters before the text is appended.
			sb.append(formatMessage(r)).append(System.getProperty("line.separator"));
			if (r.getThrown() != null) {
				sb.append("Throwable occurred: "); 
				Throwable t = r.getThrown();
				PrintWriter pw = null;
				try {
					StringWriter sw = new StringWriter();
					pw = new PrintWriter(sw);
					t.printStackTrace(pw);
					sb.append(sw.toString());
				} finally {
					if (pw != null) {
						try {
							pw.close();
						} catch (Exception e) {
							// ignore
						}
					}
				}
			}
			return sb.toString();
		}
		
	}
	
	//Implémentation du Singleton
	private static ViewPacdConsole instance = null;
	/**
	 * Defaults to overwriting existing models and to the lazily built file logger.
	 */
	public static synchronized ViewPacdConsole getInstance(){
		return getInstance(true, null);
	}
	/**
	 * Only the first call's arguments count; later calls return the existing instance unchanged.
	 */
	public static synchronized ViewPacdConsole getInstance(boolean overwriteModel, Logger aLogger){
		if(instance == null)
			instance = new ViewPacdConsole(overwriteModel, aLogger);
		return instance;
	}
	/**
	 * Constructor
	 */
	private ViewPacdConsole(boolean overwriteModel, Logger aLogger){
		if (aLogger == null && logger == null) {
			this.initLogger();
		} else {
			this.logger = aLogger;
		}	
		this.overwriteModel = overwriteModel;
	}

	/**
	 * Each call adds another handler to the same named logger, and callers reach it only while the
	 * field is null.
	 */
	private void initLogger() {
		this.logger = Logger.getLogger("rpp");
		if (this.logger != null) {
			// Log in a file .pacdesignconvert.log in workspace
			Handler handler = null;
			try {
				// The file is opened in append mode, so the log builds up across runs under
				// .metadata in the workspace.
				handler = new FileHandler (getWorkpaceFolder() + "/.metadata/"
						+ ".pacdesignconvert.log", true); //$NON-NLS-1$
			} catch (Exception e) {
				// file not opened => use console handler
				handler = new ConsoleHandler(); // NOSONAR
			}
			// Stops records from also going to the root logger's handlers.
			this.logger.setUseParentHandlers(false);
			logger.addHandler(handler);
			// FINEST lets records of every level through the logger itself.
			logger.setLevel(Level.FINEST);
			handler.setFormatter(new RppFormatter());
		}	
	}	
	
	public String getWorkpaceFolder() {
		Location instanceLoc = Platform.getInstanceLocation();
		// Returns null when there is no workspace location.
		if (instanceLoc.getURL() == null) {
			return null ;
		}
		// Outside Linux the URL path has a slash before the drive, so "/C:/work/" becomes
		// "C:/work/". On Linux the leading slash belongs to the path and is kept.
		if (!System.getProperty("os.name").equals("Linux")) { //$NON-NLS-1$
			return instanceLoc.getURL().getPath().substring(1); 
		} else {
			return instanceLoc.getURL().getPath();
		}
	}
	
	private Logger getLogger() {
		if (this.logger == null) {
			this.initLogger();
		}
		return this.logger;
	}
	
	public void printStartTransition(String nomFichier) {
		getLogger().log(Level.INFO,Messages.ViewPacdConsole_START_TRANSITION + nomFichier);
	}

	public void printEndTransition(String nomFichier) {
		getLogger().log(Level.INFO,Messages.ViewPacdConsole_END_TRANSITION + nomFichier);
	}

	/**
	 * Nothing is asked interactively; the configured flag is logged and then returned.
	 */
	public boolean askForOverwrite(String nomModel) {
		if(this.overwriteModel){
			getLogger().log(Level.INFO,nomModel + Messages.ViewPacdConsole_ALREADY_EXIST_OVERWRITE);
		}
		else{
			getLogger().log(Level.INFO,nomModel + Messages.ViewPacdConsole_ALREADY_EXIST_TRANSITION_CANCEL);
		}
		return this.overwriteModel;
	}

	public void printStartImportDirectory(String nomDossier, int nbgraphe) {
		getLogger().log(Level.INFO,Messages.ViewPacdConsole_START_EXPLORING + nomDossier);
	}

	public void printStep(int numeroStep, int nbgraphe) {
		// Turns the zero-based index into a one-based count, so step 0 of 5 is logged as 1/5.
		numeroStep++;
		getLogger().log(Level.INFO,Messages.ViewPacdConsole_STEP
				+numeroStep+"/"+nbgraphe+" ----------------------------------");
	}

	public void printEndImportDirectory(String nomDossier) {
		getLogger().log(Level.INFO,Messages.ViewPacdConsole_END_EXPLORING + nomDossier);
	}

	@Override
	public void setIProgressMonitor(IProgressMonitor monitor) {	}

	public void setOverwriteModel(boolean overwriteModel) {
		this.overwriteModel = overwriteModel;
	}
	public boolean isOverwriteModel() {
		return overwriteModel;
	}
	@Override
	public void printErrorDuringTransition(String nomModel, String message, Exception exception) {
		// When an exception is given, its trace goes to standard error and also into the log
		// record, where RppFormatter appends it again.
		if (exception != null) {
			exception.printStackTrace(); 
		
			getLogger().log(
					Level.SEVERE, 
					Messages.ViewPacdConsole_ERROR_DURING_TRANSITION + " " + nomModel + " : " + message,
					exception); 
		} else {
			getLogger().log(
					Level.SEVERE, 
					Messages.ViewPacdConsole_ERROR_DURING_TRANSITION + " " + nomModel + " : " + message); 
			
		}
		
	}
	@Override
	public void printWarningDuringTransition(String nomModel, String message) {
		getLogger().log(
				Level.WARNING, 
				nomModel + " : " + message); 
	}
	
	/**
	 * Logged at WARNING level, the same as printWarningDuringTransition.
	 */
	public void printInformationDuringTransition(String nomModel,String message){
		getLogger().log(
				Level.WARNING, 
				nomModel + " : " + message); 
	}
}
