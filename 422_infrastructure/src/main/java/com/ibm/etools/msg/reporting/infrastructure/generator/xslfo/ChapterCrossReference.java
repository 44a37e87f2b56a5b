package com.ibm.etools.msg.reporting.infrastructure.generator.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.infrastructure.messages.ReportInfrastructureDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * Creates the cross references chapter by using an intermediate hash map. This
 * map suggests the logical artifact file structure and relationships. This
 * information allows to later search for references between files and their
 * contained logical artifacts.
 */
public class ChapterCrossReference {

    /**
     * Copyright information statement
     */
    static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

    /**
     * Creates an overall output document for the multiple cross references
     * tables. At first, the cross-reference hash map is separated into a
     * references-to and references-by hash map, as both maps now just contain
     * string representations of file names.
     * <p>
     * Each additional string may also contain the logical artifact name next to
     * the file path. Thus, only the relationships are reflected by the maps,
     * and the cross reference list is not required anymore.
     * <p>
     * One table is created for the references-to list, another for the
     * references-by list. Each consists of two columns of which the first
     * represents the key of the map, whereas the second column represents
     * values respectively. Both lists are sorted alphabetically.
     * <p>
     * The tables are not sent back as created, but as formatted string including
     * all modifications.
     * 
     * @param crossReferences
     *            Hash map representing the complete list of cross reference
     *            data.
     * @param layoutSettings
     *            User preferences used to create the document.
     * 
     * @return The final formatted output string.
     */
    public String createChapter(
	    final Map<FileDataBean, List<FileDataBean>> crossReferences,
			final ReportLayoutSettings layoutSettings) {

	XslFoDocument xslFoDocument = new XslFoDocument(layoutSettings);
	IChapter chapter = xslFoDocument
		.createChapter(ReportInfrastructureDictionary.CrossReference);

	chapter.createText(DocumentTextType.PLAIN_TEXT,
		ReportInfrastructureDictionary.CrossReferenceDescription);

	Map<String, Set<String>> referencesToList = new HashMap<String, Set<String>>(
		100);
	Map<String, Set<String>> referencedByList = new HashMap<String, Set<String>>(
		100);

	// add all keys and values to the target list for further processing
	initializeReferencesLists(crossReferences, referencesToList,
		referencedByList);

	// Create both table with different content.

	createReferencesTable(chapter, 0, ReportInfrastructureDictionary.ReferencedToList,
		ReportInfrastructureDictionary.Resource,
		ReportInfrastructureDictionary.ReferencesTo, referencesToList);

	createReferencesTable(chapter, 0, ReportInfrastructureDictionary.ReferencedByList,
		ReportInfrastructureDictionary.Resource,
		ReportInfrastructureDictionary.ReferencedBy, referencedByList);

	return xslFoDocument.asFormattedString();
    }

    /**
     * Creates a two-column table listing each key of the map in sorted order,
     * with one row for each of its sorted values.
     * 
     * @param chapter
     *            The chapter to add the table to.
     * @param topSpacing
     *            Spacing above the table.
     * @param title
     *            Title of the table.
     * @param caption1
     *            Header of the key column.
     * @param caption2
     *            Header of the value column.
     * @param map
     *            The keys and their values to be shown.
     * 
     * @return The created table.
     */
    private ITable createReferencesTable(
			final IChapter chapter,
		    float topSpacing,
	    final String title,
			final String caption1,
			final String caption2,
	    final Map<String, Set<String>> map) {
	// Keys and, later, each value set are sorted into copies so the table order is alphabetical,
	// whatever the HashMap order is.
	List<String> keyList = new ArrayList<String>(map.keySet());
	Collections.sort(keyList);
	List<String> sortedList = null;
	ITable table = chapter.createTable(topSpacing, title, null);
	// create table elements
	table.createTableColumns(new float[] {
	      50.0F,
			50.0F });

	table.createTableHeader(new String[] { caption1, caption2 });

		// iterate over key list
		for (String sKey : keyList) {
			// One row is written for each key and value pair, so a key with three values appears
			// in three rows.
			sortedList = new ArrayList<String>(map.get(sKey));
		Collections.sort(sortedList);
			for (String sEntry : sortedList) {
				table.createTableBody(new String[] { sKey, sEntry });
			}
		}

	return table;
    }

    /**
     * Implicitly creates the list of references and referenced-by resources. As
     * it becomes clear later which files are referenced by which, the string
     * includes both files with and without logical artifact names.
     * 
     * @param crossReferences
     *            Hash map to be analyzed for relationships. The list of cross
     *            references is already determined.
     * @param referencesTo
     *            Newly created list of references, with file paths and names
     *            including their list of references.
     * @param referencedBy
     *            Newly created list of referenced-by, with file paths and names
     *            including their list of referenced-by files.
     */
    private void initializeReferencesLists(
	    final Map<FileDataBean, List<FileDataBean>> crossReferences,
	    final Map<String, Set<String>> referencesTo,
			final Map<String, Set<String>> referencedBy) {
		String fileName = null;
		IFile file = null;
		String referenceTo = null;
		IFile reference = null;
		String logicalArtifactName = null;
		Set<String> fileSet = null;

	if (crossReferences != null && !crossReferences.isEmpty()) {
		for (FileDataBean fileDataBean : crossReferences.keySet()) {
		    List<FileDataBean> fileDataBeansReferences = crossReferences
			    .get(fileDataBean);
		    if (fileDataBeansReferences != null
			    && !fileDataBeansReferences.isEmpty()) {
			    file = fileDataBean.getFile();
			logicalArtifactName = fileDataBean
				.getLogicalArtifactName();
			// Label rule: the full OS path alone, the path followed by " (name)" when a logical
			// name is set, or the name alone when there is no file; for example "/P/a.mxsd
			// (Order)". With neither a file nor a name, the label is null.
			if (file == null) {
				if (logicalArtifactName != null && logicalArtifactName.length() > 0) {
				// the complete file references other resources
				    fileName = logicalArtifactName;
				} else {
				    fileName = null;
				}
			} else {
			    fileName = file.getFullPath().toOSString();
				if (logicalArtifactName != null && logicalArtifactName.length() > 0) {
				// a distinct logical artifact references other resources
				    fileName = fileName + " "
					    + "("
					    + logicalArtifactName
					    + ")";
				}
			}

				// A LinkedHashSet keeps the first-seen order and collapses repeated labels; the
				// final order comes from sorting in createReferencesTable.
				fileSet = new LinkedHashSet<String>(100);
			// add all references on the same time
			for (FileDataBean referenceFileDataBean : fileDataBeansReferences) {
			    reference = referenceFileDataBean.getFile();
			    logicalArtifactName = referenceFileDataBean
				    .getLogicalArtifactName();
			    if (reference != null) {
				referenceTo = reference.getFullPath()
					.toOSString();
				if (logicalArtifactName != null
					&& logicalArtifactName.length() > 0) {
				    referenceTo = referenceTo
					    + " "
					    + "("
					    + logicalArtifactName
					    + ")";
				}
			    } else {
				if (logicalArtifactName != null
					&& logicalArtifactName.length() > 0) {
				    referenceTo = logicalArtifactName;
				} else {
				    referenceTo = null;
				}
			    }

			    // References with no file and no name are skipped, so they appear in neither map.
			    if (referenceTo != null) {
				// avoid to process an additional reference if it
				// becomes null
				fileSet.add(referenceTo);
				// Builds the reverse map at the same time: each reference label collects the
				// labels of the sources that point to it. A null source label can be stored here.
				if (referencedBy.containsKey(referenceTo)) {
				    Set<String> newSet = referencedBy
					    .get(referenceTo);
					newSet.add(fileName);
				} else {
					Set<String> newSet = new LinkedHashSet<String>(100);
					newSet.add(fileName);
				    referencedBy.put(referenceTo, newSet);
				}
			    }
			}
			// A source whose references all give null labels gets no references-to row.
			if (!fileSet.isEmpty()) {
			    referencesTo.put(fileName, fileSet);
			}
		    }
		}
	    }
    }

}
