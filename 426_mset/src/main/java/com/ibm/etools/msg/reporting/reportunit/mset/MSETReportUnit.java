/*
 * Builds one report chapter that describes a message set. setMainSource stores the file the set is
 * read from. createReportChapter then resolves the report type and, when a file is stored, renders
 * an XSL-FO document into the returned chapter. The document lists the set's ID, alias, type
 * prefix, parser domains, namespace and length-facet flags, and description.
 * getChapterReferencedFiles uses the same stored file to list the schema files behind the cached
 * global complex types. setMainSource must succeed first; otherwise the chapter gets status -1 and
 * the file list is null.
 */
package com.ibm.etools.msg.reporting.reportunit.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetDomain;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ComplexTypeDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocument;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.mset.messages.Messages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.osgi.util.NLS;

public class MSETReportUnit extends ReportUnitBase {
	final static String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n \u00a9 Copyright Example Corp."; //$NON-NLS-1$

	/**
	 * Page size as text with an "mm" suffix, rebuilt each time setReportPageLayout runs.
	 */
	private String pageHeightString;
	private String pageWidthString;

	/**
	 * Main source; null until setMainSource accepts an IFile, and both chapter generation and the
	 * file list test it.
	 */
	private IFile resource = null;

	private ReportType reportType = ReportType.DEFAULT;

	/**
	 * One chapter object is reused, so each createReportChapter call overwrites the type, status
	 * and contents of the object returned earlier.
	 */
	private ReportChapter reportChapter = new ReportChapter();

	/**
	 * MSETReportUnit constructor
	 */
	public MSETReportUnit() {
		super();
	}

	/**
	 * setMainSource method
	 * 
	 * @param rootFileResource
	 * @return <code>true</code> if the main source is set onto the Report Unit, <code>false</code> otherwise
	 */
	public boolean setMainSource(IResource rootFileResource) {
		// A null input or a resource that is not a file reports a fault and returns false, leaving
		// any earlier stored file in place; only an IFile is stored and gives true.
		boolean result = false;

		if (rootFileResource == null) {
			// With no resource there is no name to insert, so the message is bound with an empty
			// string.
			ReportingManager
					.handleFault(
							MSETReportUnit.class.getName() + "_12", 1, 2, MSETPlugin //$NON-NLS-1$
									.getDefault(), NLS.bind(Messages.InvalidResource, ""), //$NON-NLS-1$
							NLS.bind(Messages.getString_en("InvalidResource"), ""), //$NON-NLS-1$ //$NON-NLS-2$
							null, null);

			result = false;
		}

		else if (rootFileResource instanceof IFile) {
			IFile rootFile = (IFile) rootFileResource;

			if (rootFile != null) {
				this.resource = rootFile;
				result = true;
			}

			else {
				ReportingManager.handleFault(MSETReportUnit.class.getName() + "_13", //$NON-NLS-1$
						1, 2, MSETPlugin.getDefault(), (Messages.NoResource),
						(Messages.getString_en("NoResource")), null, null); //$NON-NLS-1$

				result = false;
			}
		} else {
			// A folder or project lands here, and its name is put into the fault message.
			ReportingManager.handleFault(MSETReportUnit.class.getName() + "_11", //$NON-NLS-1$
					1, 2, MSETPlugin.getDefault(), NLS.bind(Messages.InvalidResource,
							rootFileResource.getName()), NLS.bind(Messages.getString_en("InvalidResource"), //$NON-NLS-1$
							rootFileResource.getName()), null, null);

			result = false;
		}

		return result;
	}

	/**
	 * createReportChapter method
	 * 
	 * @param reportTypeString
	 *            see ReportType class
	 * @return ReportChapter instance holding the chapter contents
	 */
	public ReportChapter createReportChapter(String reportTypeString) {
		// The type is resolved first, so a wrong type string still reports its fault; the status 1
		// it may set is replaced below by -1 or 0.
		this.setReportType(reportTypeString);

		this.reportChapter.setReportType(this.getReportType().toString());

		String chapterContent;

		if (this.resource == null) {
			// -1 marks a chapter with no main source; no contents are generated.
			this.reportChapter.setCreationStatus(-1);
		} else {
			chapterContent = generateChapterContents();

			this.reportChapter.setChapterContents(chapterContent);

			this.reportChapter.setCreationStatus(0);

		}

		return this.reportChapter;
	}

	/**
	 * Appends to the chapter in a fixed order: a headline, the file's full path, then subheaders
	 * each followed by one bulleted value indented 5. Alias, prefix and documentation appear only
	 * when non-null.
	 */
	protected String generateChapterContents() {

		IChapter chapter = null;
		Object placeholder = null;

		ReportLayoutSettings layoutSettings = this.generateReportLayoutSettings();

		IDocument document = new XslFoDocument(layoutSettings);

		MessageSetCacheManager msgTypeCacheMgr = MessageSetCacheManager.getInstance();
		MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(this.resource);
		MRMessageSet messageSet = msetHelper.getMessageSet();

		// For a set named orders the headline is the MessageSet label, a space, then "orders" in
		// quotes.
		StringBuffer chapterHeadline = new StringBuffer(50);
		chapterHeadline.append(Messages.MessageSet);
		chapterHeadline.append(" "); //$NON-NLS-1$
		chapterHeadline.append("\""); //$NON-NLS-1$
		chapterHeadline.append(messageSet.getName());
		chapterHeadline.append("\""); //$NON-NLS-1$
		chapter = document.createChapter(chapterHeadline.toString());
		chapter.createText(DocumentTextType.PLAIN_TEXT, this.resource.getFullPath().toString());
		// MessageSet ID
		chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.MessageSetID);
		// The ID comes from the message set cache for the set's folder, not from the model object.
		chapter.createText(DocumentTextType.PLAIN_TEXT, msgTypeCacheMgr.getMessageSetCache(
				msetHelper.getMessageSetFolder()).getMessageSetID(), DocumentBullet.DOT_MEDIUM)
				.setIndentMarginLeft(5.0f);

		// MessageSet Alias
		if (messageSet.getMessageSetAlias() != null) {
			chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.MessageSetAlias);
			chapter.createText(DocumentTextType.PLAIN_TEXT, messageSet.getMessageSetAlias(),
					DocumentBullet.DOT_MEDIUM).setIndentMarginLeft(5.0f);
		}

		// MessageType prefix
		if (messageSet.getMessageTypePrefix() != null) {
			chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.MessageSetTypePrefix);
			chapter.createText(DocumentTextType.PLAIN_TEXT, messageSet.getMessageTypePrefix(),
					DocumentBullet.DOT_MEDIUM).setIndentMarginLeft(5.0f);
		}

		// Runtime parser
		chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.RuntimeParsers);

		// Maps parser domain to its description; a domain with no entry is appended as the text
		// null. A domain D described as X yields "D:X - " plus the Default label.
		Hashtable MRParserTable = MRParserExtensions.getInstance().getMRParsersWithDescription();
		StringBuilder parserSummary = new StringBuilder();
		parserSummary.append(messageSet.getParserDomain());
		parserSummary.append(":"); //$NON-NLS-1$
		parserSummary.append(MRParserTable.get(messageSet.getParserDomain()));
		parserSummary.append(" - ").append(Messages.Default); //$NON-NLS-1$

		chapter.createText(DocumentTextType.PLAIN_TEXT, parserSummary.toString(), DocumentBullet.DOT_MEDIUM)
				.setIndentMarginLeft(5.0f);

		// Other supported domains of the message set, if any
		for (int i=0; i<messageSet.getOtherSupportedDomains().size(); i++) {
			MRMessageSetDomain msdom = (MRMessageSetDomain) messageSet.getOtherSupportedDomains().get(i);
			String domain = msdom.getParserDomain(); 
			StringBuilder domainSummary = new StringBuilder();
			domainSummary.append(domain);
			domainSummary.append(":"); //$NON-NLS-1$
			// The null check keeps null out of Hashtable.get, which throws on a null key; a
			// missing domain prints as null:null.
			domainSummary.append(domain == null ? null : MRParserTable.get(domain));
			
			chapter.createText(DocumentTextType.PLAIN_TEXT, domainSummary.toString(), DocumentBullet.DOT_MEDIUM)
				.setIndentMarginLeft(5.0f);
		}

		// Use namespace
		chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.UseNamespaces);
		// Flags print as true or false.
		chapter.createText(DocumentTextType.PLAIN_TEXT, Boolean.toString(messageSet.isNamespacesEnabled()),
				DocumentBullet.DOT_MEDIUM).setIndentMarginLeft(5.0f);

		// length facet as max length
		chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.LengthFacetAsMaxLength);
		chapter.createText(DocumentTextType.PLAIN_TEXT, Boolean.toString(messageSet.isLengthFacetAsMaxLength()),
				DocumentBullet.DOT_MEDIUM).setIndentMarginLeft(5.0f);

		// Documentation
		if (messageSet.getDescription() != null) {
			chapter.createText(DocumentTextType.SUBHEADER_TEXT, Messages.Documentation);
			// Documentation alone uses the large bullet.
			chapter.createText(DocumentTextType.PLAIN_TEXT, messageSet.getDescription(), DocumentBullet.DOT_LARGE)
					.setIndentMarginLeft(5.0f);
		}

		return document.asFormattedString();
	}

	/**
	 * A fresh settings object is built on each call from the page size and chapter settings held
	 * by the base class.
	 */
	protected ReportLayoutSettings generateReportLayoutSettings() {
		ReportLayoutSettings result = new ReportLayoutSettings();

		result.setPageHeight(this.pageheight);
		result.setPageWidth(this.pagewidth);

		result.setReportLayout(this.chapterSettings);

		return result;
	}

	/**
	 * Returns null without a main source, otherwise a list that may be empty.
	 */
	public List<FileDataBean> getChapterReferencedFiles() {

		List<FileDataBean> refFiles = null;
		
		//if a resource didnt initialize, there is no list to return
		if(  (this.resource==null) )
			return null;
		else
			refFiles = new ArrayList<FileDataBean>();
		
		MessageSetCacheManager msgTypeCacheMgr = MessageSetCacheManager.getInstance();
		MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(this.resource);
		
		// The "*" pattern fetches every cached global complex type definition of the set.
		List gctds = msgTypeCacheMgr.getMessageSetCache(msetHelper.getMessageSetFolder())
				.getGlobalComplexTypeDefinitions("*"); //get cached GCTDs //$NON-NLS-1$
		Iterator iter = gctds.iterator();
		ComplexTypeDefinitionCache gctdc = null;
		IFile refMXSD;
		FileDataBean bean;
		//iterate the GCTD list 
		// to collect different file references
		Set fileHrefUnique = new HashSet();
		// Several types can share one schema file; Set.add returns false for a repeated href, so
		// each file yields at most one bean.
		while (iter.hasNext()) {	// explore/"visit" the next GCTD
			gctdc = (ComplexTypeDefinitionCache) iter.next();
			//only process each file reference once
			if( fileHrefUnique.add(gctdc.getMXSDFileHref())){
				// The href is resolved relative to the message set folder, and files that do not
				// exist in the workspace are skipped.
				refMXSD = MSGResourceHelper.getIFileFromURI(gctdc.getMXSDFileHref(), msetHelper
						.getMessageSetFolder());
				if (refMXSD.exists()) {
					bean = new FileDataBean();
					bean.setFile(refMXSD);
					refFiles.add(bean);
				}
			}
		}
		
		return refFiles;
	}
	
	
	/**
	 * setReportPageLayout method
	 * 
	 * @param pageWidth
	 *            the page width (in millimeter; e.g. 210 for din a4 portrait)
	 * @param pageHeight
	 *            the page height (in millimeter; e.g. 297 for din a4 portrait)
	 */
	@Override
	public void setReportPageLayout(float pageWidth, float pageHeight) {
		// The base call runs first so the strings use the values the base stores; 297 gives
		// "297.0mm".
		super.setReportPageLayout(pageWidth, pageHeight);

		this.pageHeightString = new StringBuilder().append(new Float(super.pageheight).toString()).append("mm") //$NON-NLS-1$
				.toString();
		this.pageWidthString = new StringBuilder().append(new Float(super.pagewidth).toString()).append("mm") //$NON-NLS-1$
				.toString();
	}
	
	private ReportType getReportType() {
		return this.reportType;
	}

	private void setReportType(String reportTypeString) {
		// Reset on every call so a previous type does not carry over; a null string keeps the
		// default without a fault.
		this.reportType = ReportType.DEFAULT;

		if (reportTypeString != null) {
			// Only the exact text of DETAILED matches; any other non-null string sets status 1 and
			// reports a fault.
			if (reportTypeString.equals(ReportType.DETAILED.toString()))
				this.reportType = ReportType.DETAILED;

			else {
				reportChapter.setCreationStatus(1);
				// The message is bound with the current type, which here is already DEFAULT rather
				// than the rejected string.
				ReportingManager
						.handleFault(
								MSETReportUnit.class.getName() + "_41", 2, 2, MSETPlugin //$NON-NLS-1$
										.getDefault(), NLS.bind(Messages.WrongReportType, this.getReportType()
										.toString()), NLS.bind(Messages.getString_en("WrongReportType"), this //$NON-NLS-1$
										.getReportType().toString()), null, null);
			}
		}
	}
	
}
