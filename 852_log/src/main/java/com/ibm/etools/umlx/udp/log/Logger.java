package com.ibm.etools.umlx.udp.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.uml.PackageableElement;

import com.ibm.etools.umlx.udp.log.data.LogData;
import com.ibm.etools.umlx.udp.log.data.LogDataType;
import com.ibm.etools.umlx.udp.log.gen.OutputType;
import com.ibm.etools.umlx.udp.log.gen.ez_xml.EzXmlGenerator;
import com.ibm.etools.umlx.udp.log.gen.uml2.UmlGenerator;
import com.ibm.ftt.common.logging.LogUtil;

/**
 * Each method forwards to LogUtil with a fixed IStatus severity.
 */
public class Logger {

	/**
	 * All three methods attribute their messages to this plugin ID.
	 */
	private static String pluginID = "com.ibm.etools.umlx.udp.log";
	
	public static void info(String info) {
		LogUtil.log(IStatus.INFO, info, pluginID);
	}
	
	public static void warning(String warning) {
		LogUtil.log(IStatus.WARNING, warning, pluginID);
	}
	
	public static void error(String error) {
		LogUtil.log(IStatus.ERROR, error, pluginID);
	}

	private static Logger logger;

	/** The entries logged since the last finish, in order. */
	private final List logs = new ArrayList();
	/** The kinds of entries that finish writes out (all off at first). */
	private final Filter types = new Filter();
	/** Where finish writes them: each output type with its target, on or off. */
	private final Filter outputs = new Filter();

	/**
	 * The log of model changes and traces, which writes its entries out at finish.
	 */
	public static synchronized Logger getLogger() {
		if (logger == null) {
			logger = new Logger();
		}
		return logger;
	}

	public void log(LogData data) {
		logs.add(data);
	}

	/** Whether entries of that kind are written out. */
	public void setActive(LogDataType type, boolean on) {
		types.addValue(type, type);
		types.setActive(type, on);
	}

	public void setCreate(boolean on) {
		setActive(LogDataType.create, on);
	}

	/** The model element whose model receives the entries as UML (null: none). */
	public void setUmlOutput(PackageableElement target) {
		setOutput(OutputType.uml, target);
	}

	public void setUmlGeneration(boolean on) {
		outputs.setActive(OutputType.uml, on);
	}

	/** The workspace path of the XML file the entries are written to (null: none). */
	public void setXmlOutput(String path) {
		setOutput(OutputType.ez_xml, path);
	}

	public void setXmlGeneration(boolean on) {
		outputs.setActive(OutputType.ez_xml, on);
	}

	/** Sets the target of an output, keeping whether it is on. */
	private void setOutput(OutputType type, Object target) {
		Filter.Encapsulator current = outputs.getValue(type);
		boolean on = current == null || current.getFlag();
		outputs.addValue(type, target);
		outputs.setActive(type, on);
	}

	/**
	 * Writes the entries of the active kinds to every output that is on and has a target, then
	 * starts a new log.
	 */
	public void finish() {
		List selected = new ArrayList();
		for (Iterator i = logs.iterator(); i.hasNext();) {
			LogData data = (LogData) i.next();
			if (types.isActive(data.getType())) {
				selected.add(data);
			}
		}
		if (outputs.isActive(OutputType.uml)) {
			new UmlGenerator((PackageableElement) outputs.getValue(OutputType.uml).getValue()).generate(selected);
		}
		if (outputs.isActive(OutputType.ez_xml)) {
			new EzXmlGenerator((String) outputs.getValue(OutputType.ez_xml).getValue()).generate(selected);
		}
		logs.clear();
	}
}
