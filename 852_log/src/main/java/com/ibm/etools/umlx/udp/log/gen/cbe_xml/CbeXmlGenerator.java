/*
 * Serializes log entries as Common Base Event XML into a workspace file. before() starts a
 * StringBuffer with an XML header and a commonBaseEvents root. Each generate overload builds a
 * fresh event through prefetch(), stamps it with the entry's date and message plus a severity and
 * priority fixed per entry kind, and appends its canonical XML through bufferize(). after() closes
 * the root and writes the whole buffer at once. So before() must run before any generate call, and
 * nothing reaches disk until after() runs.
 */
package com.ibm.etools.umlx.udp.log.gen.cbe_xml;

import com.ibm.etools.umlx.udp.log.data.Create;
import com.ibm.etools.umlx.udp.log.data.Delete;
import com.ibm.etools.umlx.udp.log.data.Info;
import com.ibm.etools.umlx.udp.log.data.Read;
import com.ibm.etools.umlx.udp.log.data.Update;
import com.ibm.etools.umlx.udp.log.data.Warning;
import com.ibm.etools.umlx.udp.log.gen.AbstractGenerator;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryContext;
import org.eclipse.hyades.logging.java.CommonBaseEventLogRecord;

public class CbeXmlGenerator extends AbstractGenerator {
	
	/**
	 * Static, so one value is shared by every instance; prefetch() copies it into each event's
	 * source component location.
	 */
	private static String localHostIP = null;
	
	/**
	 * Holds the whole document in memory between before() and after(); it is null until before()
	 * runs.
	 */
	private StringBuffer buffer;
	
	public CbeXmlGenerator(String uri) {
		super(uri);
	}
	
	protected void before() {
		buffer = new StringBuffer(1024);
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buffer.append("<commonBaseEvents>");
	}
	
	/**
	 * target is taken as a workspace-relative path string. The file is created if absent and
	 * overwritten otherwise, with force set and, for overwrites, no local history kept. Failures
	 * are only printed, so callers never see them.
	 */
	protected void after() {
		buffer.append("</commonBaseEvents>");
		try {
			IPath p = new Path((String) target);
			IFile ifile = ResourcesPlugin.getWorkspace().getRoot().getFile(p);
			// Encoding as UTF-8 keeps the bytes consistent with the encoding declared in the
			// header written by before().
			ByteArrayInputStream source = new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
			if (!ifile.exists()) {
				ifile.create(source, true, null);
			} else {
				ifile.setContents(source, true, false, null);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new event on each call with a fresh GUID but identical situation and source
	 * component fields, so events differ only in what the generate overloads set afterwards.
	 */
	private CommonBaseEvent prefetch() {
		EventFactory eventFactory = EventFactoryContext.getInstance().getSimpleEventFactoryHome().getAnonymousEventFactory();
		// create reportsituation
		ReportSituation reportSituation = eventFactory.createReportSituation();
		reportSituation.setReasoningScope("INTERNAL");
		reportSituation.setReportCategory("LOG");
		// create a situation
		Situation situation = eventFactory.createSituation();
		situation.setCategoryName("model_transformation");
		situation.setSituationType(reportSituation);
		// create component identification
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.setLocation(localHostIP);
		sourceComponentId.setLocationType("IPV4");
		sourceComponentId.setExecutionEnvironment("JAVA");
		sourceComponentId.setComponentIdType("rsa");
		sourceComponentId.setComponentType("uml_transform");
		sourceComponentId.setApplication("RSA");
		// create a common base event
		CommonBaseEvent commonBaseEvent = eventFactory.createCommonBaseEvent();
		String guid = Guid.generate();
		commonBaseEvent.setGlobalInstanceId(guid);
		commonBaseEvent.setSourceComponentId(sourceComponentId);
		commonBaseEvent.setSituation(situation);
		return commonBaseEvent;
	}
	
	/**
	 * Appends the event's canonical XML directly after the previous one, with no separator between
	 * events.
	 */
	private void bufferize(CommonBaseEvent cbe) {
		buffer.append(new CommonBaseEventLogRecord(cbe).externalizeCanonicalXmlString());
	}
	
	/**
	 * Create, Read, Update and Delete entries all get severity 40 and priority 50; only Info
	 * (10/10), Warning (30/50) and Error (60/70) differ. The creation time is the entry's date in
	 * epoch milliseconds.
	 */
	public void generate(Create c) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(c.getDate().getTime());
		event.setMsg(c.getMessage());
		event.setSeverity((short)40);
		event.setPriority((short)50);
		bufferize(event);
	}
	
	public void generate(Read r) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(r.getDate().getTime());
		event.setMsg(r.getMessage());
		event.setSeverity((short)40);
		event.setPriority((short)50);
		bufferize(event);
	}
	
	public void generate(Update u) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(u.getDate().getTime());
		event.setMsg(u.getMessage());
		event.setSeverity((short)40);
		event.setPriority((short)50);
		bufferize(event);
	}
	
	public void generate(Delete d) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(d.getDate().getTime());
		event.setMsg(d.getMessage());
		event.setSeverity((short) 40);
		event.setPriority((short) 50);
		bufferize(event);
	}
	
	public void generate(Info i) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(i.getDate().getTime());
		event.setMsg(i.getMessage());
		event.setSeverity((short) 10);
		event.setPriority((short) 10);
		bufferize(event);
	}
	
	public void generate(Warning w) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(w.getDate().getTime());
		event.setMsg(w.getMessage());
		event.setSeverity((short) 30);
		event.setPriority((short) 50);
		bufferize(event);
	}
	
	/**
	 * Fully qualified so the parameter type is not confused with java.lang.Error; this overload
	 * uses the highest severity and priority of the seven, 60 and 70.
	 */
	public void generate(com.ibm.etools.umlx.udp.log.data.Error e) {
		CommonBaseEvent event = prefetch();
		event.setCreationTimeAsLong(e.getDate().getTime());
		event.setMsg(e.getMessage());
		event.setSeverity((short) 60);
		event.setPriority((short) 70);
		bufferize(event);
	}
	
}
