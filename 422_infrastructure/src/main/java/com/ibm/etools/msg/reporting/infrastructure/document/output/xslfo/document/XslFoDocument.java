/*
 * Serves as the root of an XSL-FO document. The public constructor stores the layout settings,
 * then creates a Flow with them and adds it as the first element. Chapters are created by
 * delegating to that flow, and asFormattedString joins the rendered elements in order between two
 * CRLF line breaks.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Iterator;
import java.util.Vector;

public class XslFoDocument implements IDocument {

	final static String					COPYRIGHT					="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private ReportLayoutSettings			reportLayoutSettings						=null;
	private Vector<IDocumentElement>				elements									= new Vector<IDocumentElement>(
			1);
	private Flow flow 											=null;
	
	/**
	 * Because this constructor is private, the settings constructor is the only way to build an
	 * instance from outside.
	 */
	private XslFoDocument(){
		super();
	}
	
	public XslFoDocument(ReportLayoutSettings reportLayoutSettings){
		super();
		// The settings must be set before createFlow runs, because it reads them for the new Flow.
		setReportLayoutSettings(reportLayoutSettings);
		setFlow(createFlow());
	}

	
	public String asFormattedString() {
		StringBuffer buffer = new StringBuffer(50);

		buffer.append("\r\n"); //$NON-NLS-1$
		for(Iterator iter = getElements().iterator(); iter.hasNext();){
			Object objElement = iter.next();
			if(objElement instanceof IDocumentElement)
				buffer.append(((IDocumentElement)objElement).asFormattedString());
			else if(objElement instanceof String)
				buffer.append((java.lang.String)objElement);
		}
		buffer.append("\r\n"); //$NON-NLS-1$

		return buffer.toString();
	}
	
	protected Flow createFlow() {
		Flow flow = new Flow(getReportLayoutSettings());
		// The flow is stored in the element list so that it gets rendered, and it is also returned
		// to setFlow so that chapters can be added to it.
		getElements().add(flow);
		return flow;
	}
	// IDocument
	public IChapter createChapter() {
		IChapter chapter = null;
		
		// Returns null when no flow has been set.
		if (this.getFlow() != null)
			chapter = this.getFlow().createChapter();

		return chapter;
	}
	// IDocument
	public IChapter createChapter(String title) {
		IChapter chapter = null;
		
		if (this.getFlow() != null)
			chapter = this.getFlow().createChapter(title);

		return chapter;
	}

	protected Vector<IDocumentElement> getElements() {
		return elements;
	}
	protected void setElements(Vector<IDocumentElement> elements) {
		this.elements = elements;
	}
	protected ReportLayoutSettings getReportLayoutSettings() {
		return reportLayoutSettings;
	}
	protected void setReportLayoutSettings(
			ReportLayoutSettings reportLayoutSettings) {
		this.reportLayoutSettings = reportLayoutSettings;
	}

	protected Flow getFlow() {
		return flow;
	}
	protected void setFlow(Flow flow) {
		this.flow = flow;
	}

}
