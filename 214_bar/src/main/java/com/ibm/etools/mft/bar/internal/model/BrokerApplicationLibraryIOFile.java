/*
 * Reads an application or library archive from a zip stream into the inherited entry map fModel,
 * sorting each zip entry into an entry type by its name. It also holds three application settings
 * (start mode, Java isolation and default .NET app domain) that move in and out through the
 * CompiledApplication element of the broker deployment descriptor. load fills fModel, then
 * distributes the descriptor or generates one from CMF entries, distributes pattern documents and
 * synchronises the deploy model. processExtendedElement and
 * updateAppSectionOfBrokerDocument(Object) read the settings from XML, and composeBrokerDocument
 * writes them back. updateAppSectionOfBrokerDocument(String, String) changes one setting and
 * rebuilds the descriptor.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.handler.BARModelHandlerManager;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.RestApiHelper;
import com.ibm.etools.mft.bar.util.ServicesHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * IO class for application and library archives. It loads the model from a zip
 * stream and composes the broker deployment descriptor.
 */

public class BrokerApplicationLibraryIOFile extends BrokerArchiveIOFile {

	/**
	 * Default value of the .NET app domain, and the value that marks a start mode override as
	 * absent.
	 */
	private static String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Zero means no start mode override; composeBrokerDocument writes an override attribute only
	 * when this is non-zero.
	 */
	int startMode = 0;
	/**
	 * True is the default, so only false is written out as an override.
	 */
	boolean javaIsolation = true;
	/**
	 * An empty value means no defaultDotNetAppDomain property is written at all.
	 */
	String defaultDotNetAppDomain = EMPTY_STRING;
	/**
	 * Stays null unless distributeDeployDescriptor finds both a CompiledApplication element and an
	 * entry whose name contains .appzip.
	 */
	Document appFragmentDoc = null;

	/**
	 * The version comes from the bytes stored under META-INF/keywords.txt, parsed by the handler
	 * that BARModelHandlerManager supplies. It is an empty string when that entry is absent or
	 * empty, or when the handler returns null.
	 */
	public String getAppLibVersion() {
		BrokerArchiveEntry mFEntry = (BrokerArchiveEntry) fModel.get("META-INF/keywords.txt"); //$NON-NLS-1$
		if (fModel.get("META-INF/keywords.txt") != null) { //$NON-NLS-1$
			byte[] rawContents = ((BrokerArchiveEntry) fModel.get("META-INF/keywords.txt")).getFileContents(); //$NON-NLS-1$
			// Empty content is not passed to the handler; the method falls through to the empty
			// result.
			if (rawContents.length > 0) {
				ByteArrayInputStream in = new ByteArrayInputStream(rawContents);
				String version = BARModelHandlerManager.getInstance().getActiveHandler().getVersion(in);
				if (version != null)
					return version;
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * The superclass receives a null name.
	 */
	public BrokerApplicationLibraryIOFile() {
		this(null);
	}

	public BrokerApplicationLibraryIOFile(String name) {
		super(name);
	}

	/**
	 * Builds a new document whose root is Broker. Only when fBARFileName ends with .appzip does it
	 * add CompiledApplication with ConfigurableProperty children; for any other name the root
	 * stays empty. For example, startMode 0, javaIsolation true and an empty domain give two
	 * properties, startMode and javaIsolation, neither with an override attribute.
	 */
	@Override
	public Document composeBrokerDocument() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// The method declares no checked exceptions, so a parser setup failure is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
		Document doc = db.newDocument();

		Element broker = doc.createElement("Broker"); //$NON-NLS-1$
		doc.appendChild(broker);
		if (fBARFileName.endsWith(".appzip")) { //$NON-NLS-1$
			Element compiledApplication = doc.createElement("CompiledApplication"); //$NON-NLS-1$
			broker.appendChild(compiledApplication);

			// add startMode element
			Element startModeProperty = doc.createElement("ConfigurableProperty"); //$NON-NLS-1$
			startModeProperty.setAttribute("uri", "startMode"); //$NON-NLS-1$ //$NON-NLS-2$
			if (startMode != 0) {
				// The numeric mode is turned into its option name here; processExtendedElement
				// does the reverse when reading.
				startModeProperty.setAttribute("override", BrokerArchiveUtil.getStartModeOptionString(startMode)); //$NON-NLS-1$
			}
			compiledApplication.appendChild(startModeProperty);

			// add defaultDotNetAppDomain element
			if (defaultDotNetAppDomain != null && defaultDotNetAppDomain.length() > 0) {
				Element appDomainProperty = doc.createElement("ConfigurableProperty"); //$NON-NLS-1$
				appDomainProperty.setAttribute("uri", "defaultDotNetAppDomain"); //$NON-NLS-1$ //$NON-NLS-2$
				appDomainProperty.setAttribute("override", defaultDotNetAppDomain); //$NON-NLS-1$
				compiledApplication.appendChild(appDomainProperty);
			}

			// add javaIsolation element
			Element javaIsolationProperty = doc.createElement("ConfigurableProperty"); //$NON-NLS-1$
			javaIsolationProperty.setAttribute("uri", "javaIsolation"); //$NON-NLS-1$ //$NON-NLS-2$
			if (!javaIsolation) {
				// true is the default, so only set it to false
				javaIsolationProperty.setAttribute("override", String.valueOf(javaIsolation)); //$NON-NLS-1$
			}
			compiledApplication.appendChild(javaIsolationProperty);
		}
		return doc;
	}

	/**
	 * Only a CompiledApplication element is handled; each child element's uri selects the field
	 * and its override attribute gives the value. An empty override leaves the field unchanged.
	 * Boolean.valueOf yields true only for "true" in any case, so an override such as "yes" sets
	 * javaIsolation to false.
	 */
	@Override
	protected void processExtendedElement(Node element) {
		if (((Element) element).getNodeName().equals("CompiledApplication")) { //$NON-NLS-1$
			NodeList childNodes = ((Element) element).getChildNodes();
			Node node;
			for (int i = 0; i < childNodes.getLength(); i++) {
				node = childNodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String uri = ((Element) node).getAttribute("uri"); //$NON-NLS-1$
					// DOM getAttribute returns an empty string for a missing attribute, so it is
					// the emptiness tests below that skip absent overrides.
					if (uri.equals("startMode") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
						String startModeName = ((Element) node).getAttribute("override"); //$NON-NLS-1$
						if (!EMPTY_STRING.equals(startModeName)) {
							// The start mode name is mapped to its enum value as a string and then
							// parsed. A result that is not numeric throws NumberFormatException to
							// the caller.
							startMode = Integer.parseInt(BrokerArchiveUtil.getEnumValueAsStringForStartModeString(startModeName));
						}
					} else if (uri.equals("defaultDotNetAppDomain") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
						String domain = ((Element) node).getAttribute("override"); //$NON-NLS-1$
						if (domain != null && domain.length() > 0) {
							defaultDotNetAppDomain = domain;
						}
					} else if (uri.equals("javaIsolation") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
						String javaIso = ((Element) node).getAttribute("override"); //$NON-NLS-1$
						if (javaIso != null && javaIso.length() > 0) {
							javaIsolation = Boolean.valueOf(javaIso).booleanValue();
						}
					}
				}
			}
		}
	}

	/**
	 * The superclass handles the document first. Then, for each top-level CompiledApplication
	 * element and each app or library entry whose name contains .appzip, a fresh document is built
	 * holding a copy of that element. Every match replaces appFragmentDoc, so the last matching
	 * pair is the one kept.
	 */
	@Override
	protected void distributeDeployDescriptor(Document doc) {
		super.distributeDeployDescriptor(doc);
		// find the compiledApp element, build separate xml descriptor for '.appzip' file
		NodeList childNodes = doc.getDocumentElement().getChildNodes();
		Node node;
		for (int i = 0; i < childNodes.getLength(); i++) {
			node = childNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).getNodeName().equals("CompiledApplication")) { //$NON-NLS-1$
				for (Object barEntry : fModel.values()) {
					if (barEntry instanceof BrokerArchiveAppLibDeployableEntry) {
						if (((BrokerArchiveAppLibDeployableEntry) barEntry).getName().indexOf(".appzip") != -1) { //$NON-NLS-1$
							// found the '.appzip' entry
							try {
								DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
								appFragmentDoc = dbf.newDocumentBuilder().newDocument();
							} catch (ParserConfigurationException e) {
								throw new RuntimeException(e);
							}
							// importNode makes a deep copy owned by the new document; a node owned
							// by doc cannot be appended to a different document directly.
							Node app = appFragmentDoc.importNode(node, true);
							appFragmentDoc.appendChild(app);
						}
					}
				}
			}
		}
	}

	/**
	 * entry names the setting to change. The method returns true, and rebuilds the descriptor,
	 * only when a stored value actually changed. For example, with startMode 0, the value "2" sets
	 * startMode to 2 and returns true, and a second call with "2" returns false. A value that is
	 * not numeric, null included, goes to the name lookup and always counts as a change.
	 */
	public boolean updateAppSectionOfBrokerDocument(String entry, String value) {
		// Returns true if the model has been updated, false if not

		boolean updateNeeded = false;

		// Check which fields need to be updated
		if ("startMode".equals(entry)) { //$NON-NLS-1$
			try {
				// Only update when the numeric value differs from the current start mode
				if (Integer.parseInt(value) != startMode) {
					updateNeeded = true;
					startMode = Integer.parseInt(value);
				}
			} catch (NumberFormatException nfe) {
				// Not a number, so treat the value as a start mode name
				startMode = BrokerArchiveUtil.getStartModeIntFromString(value);
				updateNeeded = true;
			}
		}

		// A null or empty value clears a domain that is set. Any other value is stored if it
		// differs: with the current domain "A", the value "A" changes nothing and "B" replaces it.
		if ("defaultDotNetAppDomain".equals(entry)) { //$NON-NLS-1$
			if (value == null || value.length() == 0) {
				if (defaultDotNetAppDomain != null && defaultDotNetAppDomain.length() > 0) {
					defaultDotNetAppDomain = EMPTY_STRING;
					updateNeeded = true;
				}
			} else {
				if (defaultDotNetAppDomain == null || defaultDotNetAppDomain.length() == 0 || !(defaultDotNetAppDomain.equals(value))) {
					defaultDotNetAppDomain = value;
					updateNeeded = true;
				}
			}
		}

		// A null or empty value resets isolation to its default of true; otherwise the parsed
		// boolean is stored if it differs.
		if ("javaIsolation".equals(entry)) { //$NON-NLS-1$
			if (value != null && value.length() != 0) {
				boolean newJavaIsolation = Boolean.valueOf(value).booleanValue();
				if (newJavaIsolation != javaIsolation) {
					javaIsolation = newJavaIsolation;
					updateNeeded = true;
				}
			} else {
				if (javaIsolation == false) {
					javaIsolation = true;
					updateNeeded = true;
				}
			}
		}

		if (updateNeeded) {
			// Runs once at the end, so a call that changes nothing leaves the descriptor as it
			// was.
			composeDeployDescriptor(true);
		}
		return updateNeeded;
	}

	@Override
	protected boolean isSourceCompile() {
		// Whether source is compiled follows the include-ESQL setting on the deploy root of the
		// archive file's deploy model.
		return getBrokerArchiveFile().getBrokerArchiveDeployModel().getDeployRoot().isIncludeESQL();
	}

	/**
	 * Applies the same override parsing as processExtendedElement. It takes the first
	 * CompiledApplication found anywhere below the root and returns quietly for a value that is
	 * not a Document, or when no such element exists. Unlike the string variant, it neither
	 * reports changes nor rebuilds the descriptor.
	 */
	public void updateAppSectionOfBrokerDocument(Object value) {
		if (!(value instanceof Document))
			// unsupported document type
			return;
		Document doc = (Document) value;
		Node compiledApplication = doc.getDocumentElement().getElementsByTagName("CompiledApplication").item(0); //$NON-NLS-1$
		if (null == compiledApplication)
			return;
		NodeList properties = ((Element) compiledApplication).getChildNodes();
		Node node;
		for (int i = 0; i < properties.getLength(); i++) {
			node = properties.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String uri = ((Element) node).getAttribute("uri"); //$NON-NLS-1$

				if (uri.equals("startMode") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
					String startModeName = ((Element) node).getAttribute("override"); //$NON-NLS-1$
					if (!EMPTY_STRING.equals(startModeName)) {
						startMode = Integer.parseInt(BrokerArchiveUtil.getEnumValueAsStringForStartModeString(startModeName));
					}
				} else if (uri.equals("defaultDotNetAppDomain") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
					String domain = ((Element) node).getAttribute("override"); //$NON-NLS-1$
					if (domain != null && domain.length() > 0) {
						defaultDotNetAppDomain = domain;
					}
				} else if (uri.equals("javaIsolation") && ((Element) node).getAttribute("override") != null) { //$NON-NLS-1$ //$NON-NLS-2$
					String javaIso = ((Element) node).getAttribute("override"); //$NON-NLS-1$
					if (javaIso != null && javaIso.length() > 0) {
						javaIsolation = Boolean.valueOf(javaIso).booleanValue();
					}
				}
			}
		}

	}

	/**
	 * A null stream, a stream reporting zero available bytes, or one whose available call throws
	 * returns at once and leaves the model untouched.
	 */
	public void load(InputStream in) {
		if (null == in)
			return;
		try {
			if (in.available() == 0)
				return;
		} catch (Exception e) {
			return;
		}

		BufferedInputStream buffIn = null;
		ZipInputStream zin = null;
		// An exception while reading stops the load. Entries already put into fModel stay there,
		// and distribution and synchronisation are skipped.
		try {
			Document doc = null;
			byte[] b;
			List patternDocs = new ArrayList();

			if (in instanceof ZipInputStream) {
				zin = (ZipInputStream) in;
			} else {
				zin = new ZipInputStream(in);
			}
			// Reading buffIn until -1 stops at the end of the current entry, because zin returns
			// -1 there; getNextEntry then moves on to the next entry.
			buffIn = new BufferedInputStream(zin, 16384);
			ZipEntry z;

			while ((z = zin.getNextEntry()) != null) {
				String type = z.getName();
				// append the entry's data to a ByteBuffer to get its bytes
				ByteBuffer zcontent = new ByteBuffer(0);
				byte[] buffer = new byte[16384];
				int len;
				while ((len = buffIn.read(buffer, 0, 16384)) != -1) {
					zcontent.append(buffer, len);
				}
				zin.closeEntry();
				long time = z.getTime();
				String osVer = ""; //$NON-NLS-1$
				// The OS version comes from the entry comment first and falls back to the extra
				// field, decoded with the default charset.
				if (z.getComment() != null) {
					osVer = new String(z.getComment());
				} else {
					if (z.getExtra() != null) {
						if (z.getExtra().length > 0) {
							osVer = new String(z.getExtra());
							// an extra field starting with a line break is not an OS version
							if (osVer.startsWith("\n")) //$NON-NLS-1$
								osVer = ""; //$NON-NLS-1$
						}
					}
				}

				// META-INF entries are sorted by suffix. broker.xml is held in doc until every
				// entry is loaded, and META-INF entries matching no suffix are not added to
				// fModel.
				if (type.startsWith("META-INF")) { //$NON-NLS-1$
					if (type.endsWith("broker.xml")) //$NON-NLS-1$
					{
						doc = loadBrokerArchive(zcontent);
					} else if (type.endsWith("manifest.mf")) // manifest //$NON-NLS-1$
					{
						b = zcontent.getBytes();
						loadManifest(b);
					} else if (type.endsWith("service.log")) { //$NON-NLS-1$
						b = zcontent.getBytes();
						loadLog(b, "META-INF/service.log"); //$NON-NLS-1$
					} else if (type.endsWith("keywords.txt")) { //$NON-NLS-1$
						b = zcontent.getBytes();
						loadLog(b, "META-INF/keywords.txt"); //$NON-NLS-1$
					} else if (type.endsWith("user.log")) { //$NON-NLS-1$
						b = zcontent.getBytes();
						loadLog(b, "META-INF/user.log"); //$NON-NLS-1$
					} else if (type.endsWith("bar-refresh.links")) { //$NON-NLS-1$
						b = zcontent.getBytes();
						BrokerArchiveEntry barentry = getBrokerArchiveDeployModel().loadDeployXML(b, time);
						fModel.put("META-INF/bar-refresh.links", barentry); // make sure the file gets added even if it not in the deploy xml file. //$NON-NLS-1$
					}
				} else if (type.endsWith("pattern")) { // pattern //$NON-NLS-1$
					// Pattern documents are collected here and distributed only after the main
					// descriptor.
					patternDocs.add(loadBrokerArchive(zcontent));
				} else {
					// The first matching test decides an entry's type, so the order of these
					// branches matters. Jar entries are stored even when empty, while app or
					// library entries and the final catch-all branch need non-empty content.
					if (isSourceRes(type)) {
						BrokerArchiveEntry barentry = new BrokerArchiveSourceEntry(type, zcontent.getBytes(), time, osVer, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (BAMessageFlowUtil.isCMF(type)) {
						BrokerArchiveEntry barentry = new BrokerArchiveCMFDeployableEntry(type, zcontent.getBytes(), time, osVer, null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (ApplicationLibraryHelper.isApplicationOrLibrary(type) && zcontent.getBytes() != null
							&& zcontent.getBytes().length > 0) {
						BrokerArchiveAppLibDeployableEntry barentry = new BrokerArchiveAppLibDeployableEntry(type, zcontent.getBytes(), time,
								osVer, null, this);
						boolean isService = BrokerArchiveUtil.isBarEntryServiceProject(barentry);
						if (isService) {
							barentry.setIsService(true);
						} else {
							// The REST API flag is set only when an entry named exactly
							// restapi.descriptor was stored earlier in this same stream, so it
							// depends on the order of the zip entries.
							if (fModel.containsKey("restapi.descriptor")) { //$NON-NLS-1$
								barentry.setIsRestApi(true);
							}
						}
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (BAMessageFlowUtil.isMsgFlowFile(type) || BAMessageFlowUtil.isSubFlowFile(type)) {
						BrokerArchiveDeployableMsgflowEntry barentry = new BrokerArchiveDeployableMsgflowEntry(type, zcontent.getBytes(), time, osVer,
								null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (BAMessageFlowUtil.isESQLFile(type)) {// normal esql file
						BrokerArchiveDeployableESQLEntry barentry = new BrokerArchiveDeployableESQLEntry(type, zcontent.getBytes(), time, osVer,
								null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (BrokerArchiveUtil.isDotNETAppDomain(type)) {
						BrokerArchiveDotNETAppDomain barentry = new BrokerArchiveDotNETAppDomain(type, zcontent.getBytes(), time, osVer, null,
								this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (ServicesHelper.isDescriptorFile(type)) { // service descriptor
						BrokerArchiveServiceDescriptorEntry barentry = new BrokerArchiveServiceDescriptorEntry(type, zcontent.getBytes(), time, osVer,
								null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (RestApiHelper.isDescriptorFile(type)) {// REST API descriptor
						BrokerArchiveRestApiDescriptorEntry barentry = new BrokerArchiveRestApiDescriptorEntry(type, zcontent.getBytes(), time, osVer,
								null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (type.endsWith(".jar")) { // jar //$NON-NLS-1$
						BrokerArchiveEntry barentry = new BrokerArchiveDeployableEntry(type, zcontent.getBytes(), time, osVer, null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					} else if (zcontent.getBytes() != null && zcontent.getBytes().length > 0) {// any other non-empty file
						BrokerArchiveEntry barentry = new BrokerArchiveDeployableEntry(type, zcontent.getBytes(), time, osVer, null, this);
						barentry.setSize(z.getCompressedSize());
						fModel.put(type, barentry);
					}
				}
			}
			// Distribution runs after all entries are in fModel, because
			// distributeDeployDescriptor searches fModel for the .appzip entry.
			if (doc != null) {
				distributeDeployDescriptor(doc);
			} else {
				generateBrokerXMLFromCmf();
			}

			// now load the patterns
			if (patternDocs != null && !patternDocs.isEmpty()) {
				// The pattern maps are replaced only when this archive has patterns; otherwise
				// their earlier contents remain.
				patterns = new HashMap();
				patternDocuments = new HashMap();
				for (Iterator it = patternDocs.iterator(); it.hasNext();) {
					doc = (Document) it.next();
					distributeDeployDescriptorForPattern(doc);
				}
			}
			// synch up the deploy file's contents with model
			getBrokerArchiveDeployModel().synchUpWithBrokerArchive();

		} catch (Exception e) {
		} finally {
			// Closing zin also closes the caller's stream, even when it was passed in as a
			// ZipInputStream.
			try {
				if (zin != null)
					zin.close();
				if (buffIn != null)
					buffIn.close();
			} catch (IOException e) {
			}
		}
	}

}
