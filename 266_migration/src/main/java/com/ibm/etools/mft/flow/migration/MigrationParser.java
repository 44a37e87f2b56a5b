package com.ibm.etools.mft.flow.migration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 	Reads exported data from a file and sends each message processing node to a flow generator.
 */

public class MigrationParser {

	/** The program's copyright information. */
	public static final String copyright =
		"Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/** the eclipse project containing the resources */
	private IProject project;

	/** The file containing the exported data to be evaluated */
	private File exportFile;

	/** the report for logging detected processing details */
	private MigrationReport report;

	/**
	 * Do not allow a default constructor
	 */
	@SuppressWarnings("unused")
	private MigrationParser() {
		// EMPTY
	}	// end constructor()

	/**
	 * Constructor for contextual parsing which receives maximum information at construction.
	 * 
	 * @param project - the project to apply to workbench save operations
	 * @param exportFile - the intermediate exported file whose contents are parsed
	 * @param report - where the log formatted results of processing are to be written
	 */
	public MigrationParser(IProject project, File exportFile, MigrationReport report) {
		this.project = project;
		this.exportFile = exportFile;
		this.report = report;
	}


	/**
	 * Method called to originate the processing of export file. Newly generated
	 * model profiles are written to the workbench in the supplied project.
	 * Prior to generation, basic preliminary checks guarantee that interpretation
	 * can begin.
	 */
	public void migrateFlows() {

		// prepare to report details of this processing
		report.addEntry(exportFile);

		if (exportFile.canRead()) {

			// from the known export file, establish a parsing interpreter
			FileInputStream fileStream = null;
			try {
				fileStream = new FileInputStream(exportFile);
				try {
					// only parse files that have content
					if (fileStream.available() > 0) {
						Document d = parseXML(fileStream);
						// parseXML returns a document even after a parse error has been logged. A
						// null return comes only from a failure while closing the stream.
						if (d != null) {
							// only pursue message processing nodes
							NodeList nList =
								d.getElementsByTagName(
									"MessageProcessingNodeType"); //$NON-NLS-1$

							for (int n = 0; n < nList.getLength(); n++) {
								Node nodeImp = nList.item(n);
								// Only element nodes are processed. Each MessageProcessingNodeType
								// element gets its own generator, in document order.
								if (nodeImp.getNodeType() == Node.ELEMENT_NODE) {
									Element elementImp = (Element) nodeImp;
									elementImp.getAttribute("xmi.uuid"); //$NON-NLS-1$

									// build of profile delegated until workbench persistence steps
									new MigrationFlowGenerator(project, elementImp, report)
										.generate();
								}
							}
						}
					} else {
						Object[] inserts = { exportFile.getName()};
						report.addEntry(855, 2, inserts, null);
					}
				} catch (IOException e) {
					Object[] inserts = { exportFile.getAbsolutePath()};
					Object[] noise = { e.getClass().getName(), e.getMessage()};
					report.addEntry(849, 2, inserts, noise);
				} finally {
					try {
						// parseXML has already closed this stream, so this is a second close of
						// the same stream. Any IOException from it is logged as 850.
						fileStream.close();
					} catch (IOException e) {
						Object[] inserts = { exportFile.getAbsolutePath()};
						Object[] noise = { e.getClass().getName(), e.getMessage()};
						report.addEntry(850, 2, inserts, noise);
					}
				}
			} catch (FileNotFoundException e) {
				// report file error
				Object[] inserts = { exportFile.getAbsolutePath()};
				Object[] noise = { e.getClass().getName(), e.getMessage()};
				report.addEntry(849, 2, inserts, noise);
			}
		} else {
			Object[] inserts = { exportFile.getName()};
			report.addEntry(856, 2, inserts, null);
		}
	}


	/**
	 * Hands contents of the export file to a parser that returns the resulting DOM object.
	 * 
	 * @return Document - a DOM object constructed from the parsed contents of the export file
	 */
	private Document parseXML(InputStream fileStream) {

		// the dtd is not retrieved in this migration
		DOMParser dP = null;
		Object[] inserts;
		Object[] noise;

		InputSource source = new InputSource(fileStream);
		dP = new DOMParser();
		
		// The custom resolver keeps the parser from fetching the DTD that an export file refers
		// to. Parsing then works without mqsi.dtd being present at the referenced location.
		dP.setEntityResolver(new EmptyEntityResolver());			

		try {
			dP.parse(source);
		} catch (SAXException e) {
			inserts = new Object[] { exportFile.getName()};
			noise = new Object[] { e.getClass().getName(), e.getMessage()};
			report.addEntry(848, 2, inserts, noise);
		} catch (FileNotFoundException e) {
			inserts = new Object[] { exportFile.getAbsolutePath()};
			noise = new Object[] { e.getClass().getName(), e.getMessage()};
			report.addEntry(849, 2, inserts, noise);
		} catch (IOException e) {
			inserts = new Object[] { exportFile.getAbsolutePath()};
			noise = new Object[] { e.getClass().getName(), e.getMessage()};
			report.addEntry(850, 2, inserts, noise);
		} finally {
			try {
				fileStream.close();
			} catch (IOException e) {
				inserts = new Object[] { exportFile.getAbsolutePath()};
				noise = new Object[] { e.getClass().getName(), e.getMessage()};
				report.addEntry(850, 2, inserts, noise);
				// The method returns null only when closing the stream fails. A parse error still
				// reaches line 698 and returns whatever document the parser produced.
				return null;
			}
		}

		return dP.getDocument();
	}
}
