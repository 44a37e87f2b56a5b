package com.ibm.etools.msg.reporting.infrastructure.generator.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.infrastructure.messages.ReportInfrastructureDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Creates the master document chapter, which lists and links the generated
 * chapter documents.
 */
public class ChapterMasterDocument {

    /**
     * Copyright information statement
     */
    static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

    private static final String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$

    /**
     * Creates the main document entry point for all generated chapters. The
     * chapter documents are iterated in a sorted manner using the entire
     * chapter name, and one chapter is created for each of them.
     * 
     * @param chapterEntries
     *            Map of linked chapter document entries and referenced chapters.
     *            Each chapter document can contain multiple chapter entries
     *            mapped to their components.
     * @param layoutSettings
     *            User preferences used to create the document.
     * 
     * @return The formatted XSL FO string for this chapter.
     */
    public String createChapter(final Map<String, List<ReportResource>> chapterEntries,
	    final ReportLayoutSettings layoutSettings) {

	XslFoDocument xslFoDocument = new XslFoDocument(layoutSettings);
	IChapter chapter = xslFoDocument
		.createChapter(ReportInfrastructureDictionary.MasterDocument);

	if (chapterEntries != null) {
	    // iterate over the complete map
		List<String> keyList = new ArrayList<String>(chapterEntries.size());
		// The keys are copied and sorted so chapters appear in alphabetical order of the full
		// document path.
		for (String chapterDocument : chapterEntries.keySet()) {
		keyList.add(chapterDocument);
	}
		Collections.sort(keyList);
		for (String key : keyList) {
		createChapterDocumentFile(chapter, key, chapterEntries.get(key));
	    }
	}

	return xslFoDocument.asFormattedString();
    }

    /**
     * Creates a chapter inside the master document that links to another
     * chapter document and lists its entries.
     * 
     * @param chapter
     *            The current document to attach the information to
     * @param chapterDocument
     *            The referenced chapter file relative to the documentation
     *            root.
     * @param chapterEntries
     *            The currently linked chapters.
     */
    private void createChapterDocumentFile(IChapter chapter,
	    final String chapterDocument,
	    final List<ReportResource> chapterEntries) {

	if (chapter != null && chapterDocument != null
		&& chapterEntries != null) {
	    // create a chapter to each document
	    IChapter newChapter = chapter.createChapter(chapterDocument);

		String documentName = chapterDocument;
		int lastindex = chapterDocument.lastIndexOf(FILE_SEPARATOR);
		// Keeps only the part after the last platform file separator as the link target. The
		// length check always holds, so a path that ends with a separator gives an empty name.
		if (lastindex >= 0 && chapterDocument.length() > lastindex) {
			documentName = chapterDocument.substring(lastindex + 1);
		}

		newChapter.getTextAttributes().setHyperlinkExternalDestination(documentName);
	    // add one item for each named element
	    for (ReportResource chapterEntry : chapterEntries) {
		newChapter.createText(DocumentTextType.PLAIN_TEXT,
				chapterEntry.getDisplayName(), DocumentBullet.DOT_MEDIUM);
	    }
	}
    }

}
