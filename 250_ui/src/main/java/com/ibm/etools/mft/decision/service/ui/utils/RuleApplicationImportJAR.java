/*
 * Reads a rule application archive, from a file path or from a Base64 string, and sorts its
 * rulesets into accepted and rejected sets. Each constructor opens a JarInputStream and calls
 * accessRuleApplication. That method holds every entry in memory, parses META-INF/archive.xml for
 * the first ruleapp element and builds one candidate ApplicationRuleSet per canonical path,
 * keeping the highest version. It then hands each candidate its nested ruleset.jar, so the nested
 * class can read descriptor.xml and index.xml for parameters and schema locations. writeRuleFile
 * turns the accepted rulesets and the Base64 form of the source file into a DecisionService model,
 * and every message goes through the registered LogListener objects.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.ImportedFileContents;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.ParameterKind;
import com.ibm.wmb.rulesmodel.Parameters;
import com.ibm.wmb.rulesmodel.RuleSet;
import com.ibm.wmb.rulesmodel.RuleSets;
import com.ibm.wmb.rulesmodel.Rules;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.impl.dv.util.Base64;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * All parsing happens inside the constructors, so an instance either ends fully populated or its
 * constructor has thrown; every getter below only reads state set during that parse.
 */
public class RuleApplicationImportJAR {

	/**
	 * Receives message text that has already been bound with its arguments, so a listener never
	 * has to format anything itself.
	 */
	public interface LogListener {
		public void logMessage(String message);
		public void logError(String message);
		public void logException(String message, Exception ex);
	}
	
	/**
	 * Listeners are called in the order they were added; the same listener added twice is called
	 * twice.
	 */
	private List<LogListener> _logListeners = new ArrayList<LogListener>();

	/**
	 * Null is ignored so the constructors can pass an absent listener straight through without
	 * checking it themselves.
	 */
	public void addLogListener(LogListener listener) {
		if (listener != null) {
			_logListeners.add(listener);
		}
	}
	
	/**
	 * Stays null when the instance is built from encoded data; writeRuleFile and
	 * logRuleApplication both read it.
	 */
	String _jarFileName = null;
	JarInputStream _jarStream = null;
	String _name = null;
	String _displayName = null;
	Date _creationDate = null;
	String _version = null;
	int _versionMajor = 0;
	int _versionMinor = 0;
	String _description = null;
	HashMap<String, String> _appProperties = new HashMap<String, String>();
	/**
	 * These three maps are recreated by accessRuleApplication and keyed by canonical path such as
	 * "/MyApp/rs"; the potential map only holds candidates during parsing and is emptied once they
	 * are sorted.
	 */
	HashMap<String, ApplicationRuleSet> _acceptedRuleSets = null;
	HashMap<String, ApplicationRuleSet> _potentialRuleSets = null;
	HashMap<String, ApplicationRuleSet> _rejectedRuleSets = null;
	
	// ####################################################################################
	//
	// CONSTRUCTORS
	
	public RuleApplicationImportJAR(String jarFileName) throws Exception {
		// With no listener registered, every message produced while parsing is bound and then
		// dropped.
		this(jarFileName, (LogListener) null);
	}
	
	/**
	 * The file stream is closed in the finally block once accessRuleApplication has copied every
	 * entry into memory; a failure while closing is swallowed so it cannot replace an exception
	 * thrown by the parse.
	 */
	public RuleApplicationImportJAR(String jarFileName, LogListener listener) throws Exception {
		addLogListener(listener);
		FileInputStream fileInput = null;
		try {
			_jarFileName = jarFileName;
			// Logged before the file is opened, so a path that cannot be opened still appears in
			// the log, shown relative to the workspace when it lies inside one.
			logMessage(Messages.ODMImporter_ParsingJARFile, getPathForLog(_jarFileName));
			fileInput = new FileInputStream(_jarFileName);
			_jarStream = new JarInputStream(fileInput);
			accessRuleApplication();
		} finally {
			try {
				if (fileInput != null) {
					fileInput.close();
				}
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * Only the encoding name "base64" is accepted, compared without regard to case; the whole
	 * archive is decoded into memory before any entry is read.
	 */
	public RuleApplicationImportJAR(String rawJarBytes, String encoding) throws Exception {
		this(rawJarBytes, encoding, null);
	}
	
	/**
	 * Here _jarFileName is left null, so writeRuleFile, which rereads the archive from that path,
	 * cannot be used on an instance built this way.
	 */
	public RuleApplicationImportJAR(String rawJarBytes, String encoding, LogListener listener) throws Exception {
		addLogListener(listener);
		_jarFileName = null;
		logMessage(Messages.ODMImporter_ParsingEncodedData, encoding);
		// Any other encoding name is logged and causes an exception before accessRuleApplication
		// runs, so no rule application state is ever filled in.
		if (encoding.equalsIgnoreCase("base64")) {
			byte[] bytes = Base64.decode(rawJarBytes);
			ByteArrayInputStream rawInputStream = new ByteArrayInputStream(bytes);
			_jarStream = new JarInputStream(rawInputStream);
		} else {
			logError(Messages.ODMImporter_InvalidEncodingScheme, encoding);
			throwException("Cannot import a rule application stream that is encoded as: " + encoding);	//$NON-NLS-1$
		}
		accessRuleApplication();
	}

	/**
	 * Resolves an operating system path against the workspace root: a matching workspace file wins
	 * over a matching container, and a path outside the workspace is returned unchanged. For
	 * example, with the workspace at /ws, "/ws/proj/app.jar" is shown as "/proj/app.jar".
	 */
	public String getPathForLog(String location) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = Path.fromOSString(location);
		IFile file = root.getFileForLocation(path);
		IContainer container = root.getContainerForLocation(path);
		if (file != null) {
			return file.getFullPath().toString();
		} else if (container != null) {
			return container.getFullPath().toString();
		} else {
			return location;
		}
	}
	
	// ####################################################################################
	// ####################################################################################
	//
	// LOG ALL OF THE ARCHIVE CONTENTS
	
	private void accessRuleApplication() throws Exception {

		// Fresh maps mean each parse starts from empty results, with nothing carried over from
		// earlier state.
		_acceptedRuleSets = new HashMap<String, ApplicationRuleSet>();
		_potentialRuleSets = new HashMap<String, ApplicationRuleSet>();
		_rejectedRuleSets = new HashMap<String, ApplicationRuleSet>();
		
		try {
			// If there is a manifest in the JAR then log its main attributes.
			Manifest manifest = _jarStream.getManifest();
			if (manifest != null) {
				Attributes attributes = manifest.getMainAttributes();
				Iterator<Object> keys = attributes.keySet().iterator();
				while (keys.hasNext()) {
					Object key = keys.next();
					Object value = attributes.get(key);
					logMessage(Messages.ODMImporter_ReadJARManifestEntry, key, value.toString());
				}
			}
			
			String archiveXmlString = null;
			int indexXmlSize = 0;
			int descriptorXmlSize = 0;
			int irlsSize = 0;
	
			// Keyed by the lowercased entry name, such as "myapp/1.0/rs/1.2/ruleset.jar", which is
			// matched later against each ruleset's archive path plus "ruleset.jar".
			Map<String, ByteArrayOutputStream> rulesetJars = new HashMap<String, ByteArrayOutputStream>();
			
			// Each entry is read to its end before getNextEntry is called, because the jar stream
			// gives one entry's data at a time and only moves on when asked.
			for (ZipEntry entry = _jarStream.getNextEntry(); entry != null; entry = _jarStream.getNextEntry()) {
				
				String entryName = entry.getName();
				// The jar stream reports end of data at each entry boundary, so this buffer can
				// never pull in bytes that belong to the next entry.
				BufferedInputStream bufferedInputStream = new BufferedInputStream(_jarStream);
				ByteArrayOutputStream svByteArrayOutputStream = new ByteArrayOutputStream();
				byte[] buff = new byte[65535];
				int nb = 0;
				// The loop stops when read returns -1 at the end of the current entry.
				while ((nb = bufferedInputStream.read(buff)) > 0) {
					svByteArrayOutputStream.write(buff, 0, nb);
				}
				svByteArrayOutputStream.flush();
	
				// For entries whose sizes are not stored in the local header, ZipEntry reports -1
				// here, so the logged sizes may be -1.
				long compressedSize = entry.getCompressedSize();
				long size = entry.getSize();
				logMessage(Messages.ODMImporter_ReadJAREntry, entryName, compressedSize, size);
				
				// Keep the contents of each ruleset jar, read archive.xml as a string and note the presence of
				// index.xml, descriptor.xml and irl or resource entries. All other entries are ignored.
				//
				String entryNameLowerCase = entryName.toLowerCase();
				// Matched by suffix, so a ruleset archive is found at any depth, for example
				// "myapp/1.0/rs/1.2/ruleset.jar"; both slash styles are accepted for the META-INF
				// entries below.
				if (entryNameLowerCase.endsWith("ruleset.jar")) {
					rulesetJars.put(entryNameLowerCase, svByteArrayOutputStream);
				} else if (entryNameLowerCase.equals("meta-inf/archive.xml") ||
						   entryNameLowerCase.equals("meta-inf\\archive.xml")) {
					archiveXmlString = svByteArrayOutputStream.toString("UTF-8");		//$NON-NLS-1$
				} else if (entryNameLowerCase.equals("meta-inf/index.xml") ||
						   entryNameLowerCase.equals("meta-inf\\index.xml")) {
					// The three size variables serve only as found-or-not flags (0 or 1); the
					// contents of index.xml, descriptor.xml and irl or resource entries are not
					// kept at this level.
					indexXmlSize = 1;
				} else if (entryNameLowerCase.equals("meta-inf/descriptor.xml") ||
						   entryNameLowerCase.equals("meta-inf\\descriptor.xml")) {
					descriptorXmlSize = 1;
				} else if (entryNameLowerCase.startsWith("irl") ||
						   entryNameLowerCase.startsWith("resources")) {
					irlsSize = 1;
				}
			}
	
			// The archive.xml file is required. If it is missing or empty then either this is a ruleset archive
			// (index.xml, descriptor.xml and resource files but no archive.xml), which is not supported, or it
			// is not a rule application archive at all.
			//
			if (archiveXmlString == null || archiveXmlString.length() == 0) {
				// An archive that has all three ruleset markers but no archive.xml gets its own
				// message; anything else without archive.xml is reported as not being a rule
				// application archive.
				if (indexXmlSize > 0 && descriptorXmlSize > 0 && irlsSize > 0) {
					logError(Messages.ODMImporter_RulesetArchiveUnsupported);
					throwException(Messages.ODMImporter_RulesetArchiveUnsupported);
				} else {
					logError(Messages.ODMImporter_NoArchiveXML);
					throwException("The Rule application archive does not contain an archive.xml file and so is not a valid archive.");		//$NON-NLS-1$
				}
			}
			
			// Parse archive.xml. If the parser fails then this is not a valid supported rule application.
			//
			DocumentBuilder parser = null;
			// Namespace awareness is needed because getElementsByTagNameNS and getLocalName are
			// used below; without it getLocalName returns null and the name comparisons would
			// fail.
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    factory.setNamespaceAware (true); 
				// These settings turn off external general entities, external parameter entities
				// and external DTD loading, so parsing archive.xml reads nothing beyond the string
				// itself.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				parser = factory.newDocumentBuilder();
				ByteArrayInputStream bai = new ByteArrayInputStream(archiveXmlString.getBytes("UTF-8"));		//$NON-NLS-1$
				InputSource inputSource = new InputSource(bai);
				Document document = parser.parse(inputSource);
				Element xmlElement = document.getDocumentElement();
				// The "*" namespace wildcard finds ruleapp elements anywhere below the root
				// element, whatever namespace they are in.
				NodeList nodeList = xmlElement.getElementsByTagNameNS("*", "ruleapp");		//$NON-NLS-1$ //$NON-NLS-2$
				int nodeListSize = nodeList.getLength();
				if (nodeListSize == 0) {
					logError(Messages.ODMImporter_NoRuleApplications);
					throwException("The rule application JAR does not contain any rule applications.");		//$NON-NLS-1$
				} else if (nodeListSize > 1) {
					// Only the first rule application is used; the others are just reported.
					logMessage(Messages.ODMImporter_MultipleRuleApplications, nodeListSize);
				}
				// The first ruleapp in document order is the one used, even when several were
				// found and reported.
				xmlElement = (Element) nodeList.item(0);
				parseRuleApplication(xmlElement);
			} catch (Exception ex) {
				// After being logged here the exception is rethrown, and the outer handler logs it
				// a second time with the general archive message.
				logException(Messages.ODMImporter_ArchiveXMLError, ex);
				throw ex;
			}
			
			// Read the cached ruleset jar for each candidate ruleset and sort the rulesets
			// into accepted and rejected ones.
			//
			Iterator<String> iterator = _potentialRuleSets.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				ApplicationRuleSet rulesetObj = (ApplicationRuleSet) _potentialRuleSets.get(key);
				if (rulesetObj != null) {
					String rulesetDataName = rulesetObj.getArchivePath() + "ruleset.jar";	//$NON-NLS-1$
					ByteArrayOutputStream jarBytes = rulesetJars.get(rulesetDataName);
					if (jarBytes != null) {
						rulesetObj.readRuleSet(jarBytes.toByteArray());
						// A ruleset is accepted only if reading its nested jar left it both schema
						// based and valid; any failed check during readRuleSet sends it to the
						// rejected map.
						if (rulesetObj.isSchemaBased() && rulesetObj.isValid()) {
							logMessage(Messages.ODMImporter_AddedRuleset, rulesetObj.getName(), rulesetObj.getVersion());
							_acceptedRuleSets.put(rulesetObj.getCanonicalPath(), rulesetObj);
						} else {
							logMessage(Messages.ODMImporter_RejectedRuleset, rulesetObj.getName(), rulesetObj.getVersion());
							if (rulesetObj.getRejectionReason() != null) {
								rulesetObj.setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_Invalid, rulesetObj.getName(), rulesetObj.getVersion()));
							}
							// The rejected map is keyed by canonical path, so a ruleset rejected
							// here replaces any older version that parseRuleApplication moved
							// there under the same key.
							_rejectedRuleSets.put(rulesetObj.getCanonicalPath(), rulesetObj);
						}
					} else {
						logMessage(Messages.ODMImporter_RulesetNoArchive, rulesetObj.getName(), rulesetObj.getVersion());
						rulesetObj.setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_NoArchive, rulesetObj.getName(), rulesetObj.getVersion()));
						_rejectedRuleSets.put(rulesetObj.getCanonicalPath(), rulesetObj);
					}
				}
			}
	
			// By now every candidate has moved to the accepted or the rejected map, so the
			// potential map is no longer needed.
			_potentialRuleSets.clear();
			
		} catch (Exception ex) {
			// Any failure in the whole archive pass is logged and rethrown, so the constructor
			// fails rather than leaving a half-read application.
			logException(Messages.ODMImporter_ArchiveError, ex);
			throw ex;
		}
	}
	
	/**
	 * Only the direct children of the ruleapp element are scanned, in document order. ruleset
	 * elements read getName() and getVersion() at the moment they are met, so ruleapp-name and
	 * ruleapp-version must come before them, or the paths will contain the text "null".
	 */
	private void parseRuleApplication(Element ruleApp) throws Exception {
		NodeList nodeList = ruleApp.getChildNodes();
		int nodeListSize = nodeList.getLength();
		for (int i = 0; i < nodeListSize; i++) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				String name = element.getLocalName();
				if (name.equalsIgnoreCase("ruleapp-display-name") ) {		//$NON-NLS-1$
					_displayName = element.getTextContent();
				} else if (name.equalsIgnoreCase("ruleapp-name") ) {		//$NON-NLS-1$
					_name = element.getTextContent();
				} else if (name.equalsIgnoreCase("ruleapp-version") ) {		//$NON-NLS-1$
					// A version that is not one or two integers throws NumberFormatException,
					// which fails the whole import through the archive.xml handler.
					setVersion(element.getTextContent());
				} else if (name.equalsIgnoreCase("ruleapp-description") ) {		//$NON-NLS-1$
					_description = element.getTextContent();
				} else if (name.equalsIgnoreCase("creation-date") ) {		//$NON-NLS-1$
					// The creation date is read as milliseconds since the epoch; text that is not
					// a number throws and fails the import.
					Long timestamp = new Long(element.getTextContent());
					_creationDate = new Date(timestamp.longValue());
				} else if (name.equalsIgnoreCase("ruleapp-property") ) {		//$NON-NLS-1$
					NodeList childNodeList = element.getChildNodes();
					int childNodeListSize = childNodeList.getLength();
					String propertyName = null;
					String propertyValue = null;
					for (int j = 0; j < childNodeListSize; j++) {
						Node childNode = childNodeList.item(j);
						if (childNode.getNodeType() == Node.ELEMENT_NODE) {
							Element childElement = (Element) childNode;
							String childName = childElement.getLocalName();
							if (childName.equalsIgnoreCase("ruleapp-property-name") ) {		//$NON-NLS-1$
								propertyName = childElement.getTextContent();
							}
							if (childName.equalsIgnoreCase("ruleapp-property-value") ) {		//$NON-NLS-1$
								propertyValue = childElement.getTextContent();
							}
						}
					}
					// Ignore any that didn't have a valid name or a valid value
					if (propertyName != null && propertyValue != null) {
						_appProperties.put(propertyName, propertyValue);
					}
				} else if (name.equalsIgnoreCase("ruleset") ) {		//$NON-NLS-1$
					// The application name is passed as the jar name, so it becomes the first
					// segment of both the canonical path and the archive path.
					ApplicationRuleSet rulesetObj = parseBasicRuleSet(this.getName(), this.getVersion(), element);
					// A ruleset missing its name or version is not valid and is dropped here
					// without being placed in any map.
					if (rulesetObj.isValid()) {
						// The application may contain several versions of the same ruleset. Only the highest
						// version is kept; a replaced older version is moved to the rejected rulesets.
						//
						boolean addRuleset = true;
						String key = rulesetObj.getCanonicalPath();

						// Versions are compared as numbers, so an existing 1.9 is replaced by a
						// new 1.10, while a new 1.2 against an existing 1.2 is not greater and is
						// ignored.
						ApplicationRuleSet otherRuleset = _potentialRuleSets.get(key);
						if (otherRuleset != null) {
							if (rulesetObj.hasGreaterVersion(otherRuleset)) {
								otherRuleset = _potentialRuleSets.remove(key);
								// The replaced older version keeps a reason naming both versions,
								// so callers of getRejectedRuleSets can see why it was dropped.
								otherRuleset.setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_Newer, new Object[] {otherRuleset.getName(), otherRuleset.getVersion(), rulesetObj.getVersion()}));
								_rejectedRuleSets.put(key, otherRuleset);
								logMessage(Messages.ODMImporter_RemovingRulesetVersion, otherRuleset.getVersion(), otherRuleset.getName(), rulesetObj.getVersion());
							} else {
								// An ignored newer candidate is only logged; it is not added to
								// the rejected map.
								addRuleset = false;
								logMessage(Messages.ODMImporter_IgnoringRulesetVersion, rulesetObj.getVersion(), rulesetObj.getName(), otherRuleset.getVersion());
							}
						}
						if (addRuleset) {
							_potentialRuleSets.put(key, rulesetObj);
							logMessage(Messages.ODMImporter_StoredRulesetVersion, rulesetObj.getVersion(), rulesetObj.getName());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Always returns an object, which is valid only when both ruleset-name and ruleset-version
	 * were found. Any exception, such as a non-numeric version or creation date, is caught here
	 * and marks the ruleset invalid, so parseRuleApplication drops it.
	 */
	private ApplicationRuleSet parseBasicRuleSet(String jarName, String jarVersion, Element ruleset) throws Exception {
		ApplicationRuleSet rulesetObj = new ApplicationRuleSet();
		boolean hasName = false;
		boolean hasVersion = false;
		try {
			NodeList nodeList = ruleset.getChildNodes();
			int nodeListSize = nodeList.getLength();
			for (int i = 0; i < nodeListSize; i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					String name = element.getLocalName();
					if (name.equalsIgnoreCase("ruleset-display-name") ) {		//$NON-NLS-1$
						rulesetObj.setDisplayName(element.getTextContent());
					} else if (name.equalsIgnoreCase("ruleset-name") ) {		//$NON-NLS-1$
						rulesetObj.setName(element.getTextContent());
						// The canonical path is set as soon as the name is seen, for example
						// "/MyApp/rs" for application "MyApp" and ruleset "rs".
						rulesetObj.setCanonicalPath(jarName, rulesetObj.getName());
						hasName = true;
					} else if (name.equalsIgnoreCase("ruleset-version") ) {		//$NON-NLS-1$
						rulesetObj.setVersion(element.getTextContent());
						hasVersion = true;
					} else if (name.equalsIgnoreCase("ruleset-description") ) {		//$NON-NLS-1$
						rulesetObj.setDescription(element.getTextContent());
					} else if (name.equalsIgnoreCase("creation-date") ) {		//$NON-NLS-1$
						// The ruleset creation date is also milliseconds since the epoch.
						rulesetObj.setCreationDate(new Long(element.getTextContent()).longValue());
					} else if (name.equalsIgnoreCase("ruleset-property") ) {		//$NON-NLS-1$
						NodeList childNodeList = element.getChildNodes();
						int childNodeListSize = childNodeList.getLength();
						String propertyName = null;
						String propertyValue = null;
						for (int j = 0; j < childNodeListSize; j++) {
							Node childNode = childNodeList.item(j);
							if (childNode.getNodeType() == Node.ELEMENT_NODE) {
								Element childElement = (Element) childNode;
								String childName = childElement.getLocalName();
								if (childName.equalsIgnoreCase("ruleset-property-name") ) {		//$NON-NLS-1$
									propertyName = childElement.getTextContent();
								}
								if (childName.equalsIgnoreCase("ruleset-property-value") ) {		//$NON-NLS-1$
									propertyValue = childElement.getTextContent();
								}
							}
						}
						// Ignore any that didn't have a valid name or a valid value
						if (propertyName != null && propertyValue != null) {
							rulesetObj.addProperty(propertyName, propertyValue);
						}
					}
				}
			}
			
			// The archive path is built only after the loop, because it needs the ruleset's own
			// name and version, which may come from any child element.
			if (hasName && hasVersion) {
				rulesetObj.setValid(true);
				rulesetObj.setArchivePath(jarName, jarVersion);
			} //else the object is already flagged as invalid
		} catch (Exception ex) {
			logException(Messages.ODMImporter_RulesetError, ex, rulesetObj.getName());
			rulesetObj.setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_Error, this.getName()));
			rulesetObj.setValid(false);
		}
		return rulesetObj;
	}

	// ####################################################################################
	// ####################################################################################
	//
	// I N T E R N A L   M E S S A G E   L O G G I N G
	
	private void logMessage(String pattern, Object... arguments) {
		// Bind the message once here so that every listener receives a complete message.
		String text = NLS.bind(pattern, arguments);
		// Listeners are called in registration order; if one throws, the later listeners are
		// skipped and the exception reaches the code that logged.
		Iterator<LogListener> iterator = _logListeners.iterator();
		while (iterator.hasNext()) {
			LogListener listener = iterator.next();
			listener.logMessage(text);
		}
	}

	private void logError(String pattern, Object... arguments) {
		// The pattern placeholders such as {0} are filled from the arguments by NLS.bind before
		// any listener is called.
		String text = NLS.bind(pattern, arguments);
		Iterator<LogListener> iterator = _logListeners.iterator();
		while (iterator.hasNext()) {
			LogListener listener = iterator.next();
			listener.logError(text);
		}
	}

	private void logException(String pattern, Exception ex, Object... arguments) {
		// The exception goes to each listener unchanged, while the trailing arguments fill the
		// placeholders in the pattern.
		String text = NLS.bind(pattern, arguments);
		Iterator<LogListener> iterator = _logListeners.iterator();
		while (iterator.hasNext()) {
			LogListener listener = iterator.next();
			listener.logException(text, ex);
		}
	}

	// ####################################################################################
	// ####################################################################################
	//
	// C O M M O N   E R R O R   C A P T U R E

	public void throwException(String message) throws Exception {
		// Always throws, but the compiler cannot see that, so callers still write else branches
		// and follow-on code after the call.
		throw new Exception(message);
	}

	// ####################################################################################
	// ####################################################################################
	//
	// P U B L I C   A C C E S S   M E T H O D S
	
	public boolean hasAcceptableRuleSets() {
		// True when at least one ruleset survived parsing and reading; it needs the maps that the
		// constructor created.
		if (_acceptedRuleSets.size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getJarFileName() {
		return _jarFileName;
	}
	
	public String getName() {
		return _name;
	}
	
	public String getDisplayName() {
		return _displayName;
	}
	
	public Date getCreationDate() {
		return _creationDate;
	}
	
	/**
	 * Example: "8.5" gives major 8 and minor 5, and "7" gives 7 and 0; "1.2.3" throws because
	 * "2.3" is not an integer, and a null version throws as well.
	 */
	public void setVersion(String version) {
		_version = version;
		int pos = version.indexOf(".");		//$NON-NLS-1$
		if (pos == -1) {
			_versionMajor = Integer.valueOf(version).intValue();
			_versionMinor = 0;
		} else {
			_versionMajor = Integer.valueOf(version.substring(0, pos)).intValue();
			_versionMinor = Integer.valueOf(version.substring(pos + 1)).intValue();
		}
	}
	
	public String getVersion() {
		return _version;
	}
	
	public int getMajorVersion() {
		return _versionMajor;
	}
	
	public int getMinorVersion() {
		return _versionMinor;
	}
	
	public String getDescription() {
		return _description;
	}
	
	/**
	 * Returns the map itself, so a caller that changes it changes this object's accepted rulesets.
	 */
	public HashMap<String, ApplicationRuleSet> getRuleSets() {
		return _acceptedRuleSets;
	}
	
	public HashMap<String, ApplicationRuleSet> getRejectedRuleSets() {
		return _rejectedRuleSets;
	}
	
	public String toString() {
		String str = "";		//$NON-NLS-1$
		return str;
	}

	public void logRuleApplication() {
		// Logs the application summary, then each accepted ruleset in the map's iteration order,
		// which a HashMap does not define.
		logMessage(Messages.ODMImporter_LogRuleApplication, getName(), getDisplayName(), getCreationDate(), getVersion(), getMajorVersion(), getMinorVersion(), getDescription(), getPathForLog(getJarFileName()), getRuleSets().values().size());
		if (getRuleSets() != null) {
			Iterator<String> iterator = getRuleSetNames();
			while (iterator.hasNext()) {
				String key = iterator.next();
				ApplicationRuleSet rulesetObj = getRuleSets().get(key);
				if (rulesetObj != null) {
					rulesetObj.logRuleSet();
				}
			}
		}
	}

	/**
	 * The keys are canonical paths, not bare ruleset names.
	 */
	public Iterator<String> getRuleSetNames() {
		return getRuleSets().keySet().iterator();
	}
	
	public Iterator<String> getRejectedRuleSetNames() {
		return getRejectedRuleSets().keySet().iterator();
	}

	/**
	 * The key must be the canonical path, such as "/MyApp/rs"; a bare ruleset name finds nothing
	 * and returns null.
	 */
	public ApplicationRuleSet getRuleSet(String name) {
		return getRuleSets().get(name);
	}
	
	/**
	 * Builds one model RuleSet per accepted ruleset, named by its canonical path, with an empty
	 * Rules element and parameters taken from descriptor.xml. The archive must have supplied a
	 * creation-date, because its string form is stored as the last-modified value.
	 */
	public void writeRuleFile(IFile ruleFile) throws Exception {
		DecisionService decisionService = new DecisionService();
		decisionService.setType(DecisionServiceKind.ODM_RULE_APPLICATION_JAR);
		decisionService.setName(getName());
		decisionService.setVersion(getVersion());
		decisionService.setLastModified(getCreationDate().toString());
		decisionService.setDescription((getDescription() != null) ? getDescription() : ""); //$NON-NLS-1$
		
		RuleSets rulesets = new RuleSets();
		decisionService.setRuleSets(rulesets);
		for (ApplicationRuleSet rulesetObj : getRuleSets().values()) {
			RuleSet ruleset = new RuleSet();
			ruleset.setName(rulesetObj.getCanonicalPath());
			
			Rules rules = new Rules();
			ruleset.setRules(rules);
			
			Parameters parameters = new Parameters();
			ruleset.setParameters(parameters);
			
			for (ApplicationRuleSet.RuleSetParameter parameterObj : rulesetObj.getParameters().values()) {
				Parameter parameter = new Parameter();
				parameter.setName(parameterObj.getName());
				// The direction was uppercased when the parameter was built, for example "in"
				// becomes "IN", and that uppercased text is what is passed to
				// ParameterKind.fromValue.
				parameter.setKind(ParameterKind.fromValue(parameterObj.getDirection()));
				// QName.valueOf reads the "{namespace}local" form, so a type with no braces
				// becomes a name with no namespace.
				parameter.setType(QName.valueOf(parameterObj.getXmlType()));
				parameters.getParameter().add(parameter);
			}
			
			decisionService.getRuleSets().getRuleSet().add(ruleset);
		}
		
		String base64String = null;
		FileInputStream fileInput = null;
		try {
			// The archive bytes are reread from _jarFileName on disk, so this needs an instance
			// built from a file path.
			fileInput = new FileInputStream(_jarFileName);
			// Create a byte array on the length of the input file
			byte[] byteArray = new byte[fileInput.available()];
			// Read all of the data from the stream into the byte array then encode it as Base64 data
			fileInput.read(byteArray, 0, fileInput.available());
			base64String = Base64.encode(byteArray);
		} catch (Exception ex) {
			logException(Messages.ODMImporter_DecisionServiceError, ex);
			throw ex;
		} finally {
			if (fileInput != null) {
				fileInput.close();
			}
		}

		// Makes sure the model never receives a null value for the file contents.
		if (base64String == null) {
			base64String = "";		//$NON-NLS-1$
		}
		
		ImportedFileContents importedFileContents = new ImportedFileContents();
		importedFileContents.setEncoding("base64");		//$NON-NLS-1$
		importedFileContents.setFileName(getJarFileName());
		importedFileContents.setValue(base64String);
		decisionService.setImportedFileContents(importedFileContents);
		
		String ruleFileName = ruleFile.getFullPath().toPortableString();
		try {
			logMessage(Messages.ODMImporter_DecisionServiceAttempting, getPathForLog(ruleFileName));
			// The third argument tells the serializer whether the rule file is being created for
			// the first time.
			JAXBUtils.serialize_DecisionService(ruleFile, decisionService, !ruleFile.exists());
			logMessage(Messages.ODMImporter_DecisionServiceSuccessful, getPathForLog(ruleFileName));
		} catch (Exception ex) {
			logException(Messages.ODMImporter_DecisionServiceError, ex);
			throw ex;
		}
	}

	// ####################################################################################
	// ####################################################################################
	//
	// C L A S S   SUPPORTING MISCELLANEOUS FILE MANIPULATION
	
	/**
	 * Split a fully-qualified schema name of the form:
	 *    {namespace}name
	 * into an array of two strings:
	 *    [ "namespace", "name" ]
	 * 
	 * The result always has exactly two entries. If there is no namespace part then
	 * the first entry is an empty string and the second entry is the whole input.
	 * 
	 * @param fullName
	 * @return
	 */
	public String[] splitFullSchemaName(String fullName) {
		// Examples: "{urn:a}Order" gives ["urn:a", "Order"], and "{urn:a Order", with no closing
		// brace, gives ["", "{urn:a Order"].
		String nullString = "";
		String[] result = new String[2];
		result[0] = nullString;
		result[1] = nullString;
		if (fullName.startsWith("{")) {	//$NON-NLS-1$
			int pos = fullName.indexOf("}");	//$NON-NLS-1$
			if (pos > -1) {
				result[0] = fullName.substring(1, pos);
				result[1] = fullName.substring(pos + 1);
			} else {
				// No closing brace, so the whole string is taken as the name.
				result[1] = fullName;
			}
		} else {
			// If there was no namespace then this is just the name.
			result[1] = fullName;
		}
		return result;
	}

	//###########################################################################################
	//###########################################################################################
	//###########################################################################################
	// A C C E S S E D   R U L E   A P P L I C A T I O N S
	
	public class ApplicationRuleSet {

		/**
		 * Starts false; parseBasicRuleSet sets it true only when both name and version are
		 * present, and readRuleSet and the parsers it calls can clear it again.
		 */
		boolean _isValid = false;
		String _name = null;
		String _displayName = null;
		String _version = null;
		int _versionMajor = 0;
		int _versionMinor = 0;
		Date _creationDate = null;
		String _description = null;
		String _canonicalPath = null;
		String _archivePath = null;
		HashMap<String, String> _rulesetProperties = new HashMap<String, String>();
		String _encoding = null;
		String _xmlEncoding = null;
		String _xmlSignature = null;
		/**
		 * Stays null until a signature-declaration element in descriptor.xml is parsed.
		 */
		HashMap<String, RuleSetParameter> _parameters = null;
		boolean _parametersAreAllSimpleTypes = false;
		/**
		 * Holds the whole nested ruleset jar in memory once readRuleSet has run.
		 */
		byte[] _ruleSetBytes = null;
		int _jrulesVersionMajor = 0;
		int _jrulesVersionMinor = 0;
		
		// Set to false when the ruleset has no index.xml file
		boolean _indexFileFound = true;
		
		// Cleared when the ruleset parameters are not XML types or cannot be read
		boolean _isSchemaBased = true;	
		
		/**
		 * _schemas maps a "{namespace}xsdName" key to a lowercased entry path, and _schemaFiles
		 * maps lowercased .xsd entry names to their bytes; getSchema joins the two lookups.
		 */
		HashMap<String, String> _schemas = null;
		HashMap<String, ByteArrayOutputStream> _schemaFiles = null;
		
		String _rejectionReason;
		
		/**
		 * A new ruleset starts out invalid until parseBasicRuleSet has found both its name and its
		 * version.
		 */
		public ApplicationRuleSet() {
			_isValid = false;
		}
		
		public String getRejectionReason() {
			return _rejectionReason;
		}

		public void setRejectionReason(String rejectionReason) {
			_rejectionReason = rejectionReason;
		}

		/**
		 * Requires descriptor.xml; index.xml may be missing, in which case parseIndexFile gets
		 * null, catches its own exception and records no schemas. A ruleset with no .xsd entries
		 * is rejected unless _parametersAreAllSimpleTypes is true.
		 */
		public void readRuleSet(byte[] rulesetData) {
			_ruleSetBytes = rulesetData;
			_schemaFiles = new HashMap<String, ByteArrayOutputStream>();
			_schemas = new HashMap<String, String>();
			try {
				// Access the ruleset archive information and get all of the relevant information
				ByteArrayInputStream byteInputStream = new ByteArrayInputStream(_ruleSetBytes);
				JarInputStream jarStream = new JarInputStream(byteInputStream);
				String descriptorXmlString = null;
				String indexXmlString = null;
				// The entry loop works the same way as in accessRuleApplication: each entry is
				// copied fully into memory before the next one is requested.
				for (ZipEntry entry = jarStream.getNextEntry(); entry != null; entry = jarStream.getNextEntry()) {
					String entryName = entry.getName();
					BufferedInputStream bufferedInputStream = new BufferedInputStream(jarStream);
					ByteArrayOutputStream svByteArrayOutputStream = new ByteArrayOutputStream();
					byte[] buff = new byte[65535];
					int nb = 0;
					while ((nb = bufferedInputStream.read(buff)) > 0) {
						svByteArrayOutputStream.write(buff, 0, nb);
					}
					svByteArrayOutputStream.flush();
					long compressedSize = entry.getCompressedSize();
					long size = entry.getSize();
					logMessage(Messages.ODMImporter_ReadRulesetEntry, entryName, getName(), compressedSize, size);
					String entryNameLowerCase = entryName.toLowerCase();
					if (entryNameLowerCase.equals("meta-inf/descriptor.xml") ||		//$NON-NLS-1$
						entryNameLowerCase.equals("meta-inf\\descriptor.xml")) {	//$NON-NLS-1$
						descriptorXmlString = svByteArrayOutputStream.toString("UTF-8");	//$NON-NLS-1$
					} else if (entryNameLowerCase.equals("meta-inf/index.xml") ||	//$NON-NLS-1$
							   entryNameLowerCase.equals("meta-inf\\index.xml") ) {	//$NON-NLS-1$
						indexXmlString = svByteArrayOutputStream.toString("UTF-8");	//$NON-NLS-1$
					} else if (entryNameLowerCase.endsWith(".xsd")) {	//$NON-NLS-1$
						_schemaFiles.put(entryNameLowerCase, svByteArrayOutputStream);
					} else {
						// Other files can be safely ignored
						logMessage(Messages.ODMImporter_IgnoredRulesetEntry, entryName, getName());
					}
				}
				// Without a descriptor the ruleset is marked invalid at once, so the parsing steps
				// below are skipped.
				if (descriptorXmlString == null || descriptorXmlString.length() == 0) {
					logError(Messages.ODMImporter_NoDescriptorXML, getName());
					
					// Reject it now because this file is required for the ruleset
					setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_NoDescriptorXML, getName()));
					setValid(false);
				}
				if (indexXmlString == null || indexXmlString.length() == 0) {
					logError(Messages.ODMImporter_NoIndexXML, getName());
					_indexFileFound = false;
				}
				if (_schemaFiles.size() == 0) {
					logMessage(Messages.ODMImporter_NoXMLSchemas, getName());
				}
				// Validity is checked again after each step because parseRuleSetSignatureFile can
				// clear it, and then index.xml is not parsed at all.
				if (isValid()) {
					parseRuleSetSignatureFile(descriptorXmlString);
					if (isValid()) {
						parseIndexFile(indexXmlString);
						if (_schemaFiles.size() == 0 && !_parametersAreAllSimpleTypes) {
							logError(Messages.ODMImporter_IgnoredNoXMLSchemas, getName());
							setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_NeedXMLSchemas, getName()));
							setValid(false);
						}
					}
				}
			} catch (Exception ex) {
				// A corrupt nested jar or any other failure while reading rejects this ruleset
				// only; the other rulesets are still read.
				logException(Messages.ODMImporter_RulesetArchiveError, ex, getName());
				setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_Error, getName()));
				_isValid = false;
			}
		}

		/**
		 * Uses the same parser settings as archive.xml and scans only the direct children of the
		 * root element. A parse failure is caught here and rejects the ruleset instead of
		 * propagating.
		 */
		private void parseRuleSetSignatureFile(String xmlString) throws Exception {
			// Parse descriptor.xml. If the parser fails then the ruleset is rejected.
			//
			DocumentBuilder parser = null;
			ByteArrayInputStream bai;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    factory.setNamespaceAware (true); 
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				parser = factory.newDocumentBuilder();
				bai = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));		//$NON-NLS-1$
				InputSource is = new InputSource(bai);
				Document doc = parser.parse(is);
				Element rootElement = doc.getDocumentElement();
				NodeList list = rootElement.getChildNodes();
				int listSize = list.getLength();
				for (int i = 0; i < listSize; i++) {
					Node node = list.item(i);
					if (node.getNodeType() ==Node.ELEMENT_NODE) {
						Element element = (Element) node;
						String localName = element.getLocalName();
						if (localName.equalsIgnoreCase("signature-declaration")) {		//$NON-NLS-1$
							// The ruleset parameters are taken from the signature declaration
							extractRuleSetParameters(element);
						} else if (localName.equalsIgnoreCase("ruleset-name") ) {		//$NON-NLS-1$
						} else if (localName.equalsIgnoreCase("encoding") ) {		//$NON-NLS-1$
							// Both fields receive the same text; getSchemaAsString later uses it
							// as the charset name for the schema bytes.
							setEncoding(element.getTextContent());
							setXmlEncoding(element.getTextContent());
						} else if (localName.equalsIgnoreCase("jrules-version") ) {		//$NON-NLS-1$
							// A missing attribute gives an empty string and an invalid one a parse
							// error; in both cases the caught exception resets both numbers to 0.
							try {
								_jrulesVersionMajor = Integer.valueOf(element.getAttribute("major")).intValue();
								_jrulesVersionMinor = Integer.valueOf(element.getAttribute("minor")).intValue();
							} catch (Exception ex) {
								_jrulesVersionMajor = 0;
								_jrulesVersionMinor = 0;
							}
						} else if (localName.equalsIgnoreCase("version") ) {		//$NON-NLS-1$
						}
					}
				}
			} catch (Exception ex) {
				logException(Messages.ODMImporter_DescriptorXMLError, ex, getArchivePath());
				setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_DescriptorXMLError, getName()));
				_isValid = false;
			}
		}

		/**
		 * Only the first toc element and the first xsdToc inside it are read, and only xsdEntry
		 * elements that are direct children of that xsdToc are considered.
		 */
		private void parseIndexFile(String xmlString) throws Exception {
			// Parse index.xml and record the file-based XML schemas listed in its xsdToc element.
			// If the parser fails then no schemas are recorded.
			//
			DocumentBuilder parser = null;
			ByteArrayInputStream bai;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    factory.setNamespaceAware (true); 
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				parser = factory.newDocumentBuilder();
				bai = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));		//$NON-NLS-1$
				InputSource is = new InputSource(bai);
				Document doc = parser.parse(is);
				Element rootElement = doc.getDocumentElement();
				NodeList tocList = rootElement.getElementsByTagNameNS("*", "toc");		//$NON-NLS-1$ //$NON-NLS-2$
				if (tocList.getLength() > 0) {
					Element tocElement = (Element) tocList.item(0);
					NodeList xsdTocList = tocElement.getElementsByTagNameNS("*", "xsdToc");		//$NON-NLS-1$ //$NON-NLS-2$
					if (xsdTocList.getLength() > 0) {
						Element xsdTocElement = (Element) xsdTocList.item(0);
						NodeList nodeList = xsdTocElement.getChildNodes();
						int nodeListSize = nodeList.getLength();
						for (int i = 0; i < nodeListSize; i++) {
							Node node = nodeList.item(i);
							if (node.getNodeType() == Node.ELEMENT_NODE) {
								Element element = (Element) node;
								String name = element.getLocalName();
								if (name.equalsIgnoreCase("xsdEntry") ) {		//$NON-NLS-1$
									// getAttribute returns an empty string, not null, for an
									// absent attribute, so the length checks below are what decide
									// each case.
									String url = element.getAttribute("URL");		//$NON-NLS-1$
									String filename = element.getAttribute("name");		//$NON-NLS-1$
									String namespace = element.getAttribute("schemaNamespace");	//$NON-NLS-1$
									String xsdName = element.getAttribute("xsdName");	//$NON-NLS-1$
									
									// An entry with a URL is logged but not recorded, so that
									// schema can never be fetched or written.
									if (url != null && url.length() > 0) {
										// This is not a file-based XSD
										logMessage(Messages.ODMImporter_XMLSchemaNotFileBased, url);
									} else if (xsdName != null && xsdName.length() > 0) {
										// xsdName is the actual name of the schema file - e.g. 'schema_001.xsd'
										// name is the 'virtual' name of the schema file - e.g. 'resources/urn_example_xsd_001.xsd'
										// namespace is the namespace value within the schema file
										//
										// The key is the xsdName qualified by the namespace, and the value is the
										// lower-case path of the schema file within the ruleset archive.
										//
										String key = xsdName;
										// Example: namespace "urn:a" and xsdName "Order.xsd" give
										// the key "{urn:a}Order.xsd", which writeSchemaToDirectory
										// later splits into a directory and a file name.
										if (namespace != null && namespace.length() > 0) {
											key = "{" + namespace + "}" + key;		//$NON-NLS-1$ //$NON-NLS-2$
										}
										String value = "resources/" + filename;
										value = value.toLowerCase();
										_schemas.put(key, value);
										logMessage(Messages.ODMImporter_XMLSchemaFound, key, value);
									}
								}
							}
						}
					}
				}
				// Finding no schemas is only logged; it does not change validity, which
				// readRuleSet checks afterwards.
				if (_schemas.size() == 0) {
					logMessage(Messages.ODMImporter_NoXMLSchemasFound, getArchivePath());
				}
			} catch (Exception ex) {
				// On failure, any schemas recorded so far are cleared, so a half-parsed index
				// leaves nothing behind.
				logException(Messages.ODMImporter_IndexXMLError, ex, getArchivePath());
				_schemas.clear();
			}
		}

		/**
		 * Finds every descendant "parameter" element and reads its direct children. An empty name
		 * or direction element has no first child, so the resulting exception falls to the outer
		 * catch, which clears every parameter and marks the ruleset not schema based.
		 */
		private void extractRuleSetParameters(Element parameters) {
			try {
				NodeList nodeList1 = parameters.getElementsByTagNameNS("*", "parameter");		//$NON-NLS-1$ //$NON-NLS-2$
				int listSize1 = nodeList1.getLength();
				boolean failed = false;
				_parameters = new HashMap<String, RuleSetParameter>();
				for (int i = 0; i < listSize1; i++) {
					Element parameter = (Element) nodeList1.item(i);
					String name = null;
					String direction = null;
					String xmlType = null;
					String bomType = null;
					String xomType = null;
					NodeList nodeList2 = parameter.getChildNodes();
					int listSize2 = nodeList2.getLength();
					for (int j = 0; j < listSize2; j++) {
						Node node = nodeList2.item(j);
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element = (Element) node;
							Node childNode = element.getFirstChild();
							String localName = element.getLocalName();
							if (localName.equalsIgnoreCase("name") ) {		//$NON-NLS-1$
								name = childNode.getNodeValue();
							} else if (localName.equalsIgnoreCase("direction") ) {		//$NON-NLS-1$
								direction = childNode.getNodeValue();
							} else if (localName.equalsIgnoreCase("type") ) {		//$NON-NLS-1$
								String kind = element.getAttribute("kind");		//$NON-NLS-1$
								// Any type kind other than "xml" sets the failure flag; break ends
								// only this parameter's child loop, and because the flag stays
								// set, no later parameter is added either.
								if (!kind.equalsIgnoreCase("xml")) {	//$NON-NLS-1$
									// We can only work with XML types
									failed = true;
									// If the type element comes before the name element, name is
									// still null in this message.
									logError(Messages.ODMImporter_ParameterTypeUnsupported, name, kind);
									break;
								} else {
									xmlType = element.getAttribute("xml-type");	//$NON-NLS-1$
									// A blank xml-type falls back to the xml-element attribute,
									// which may itself be an empty string.
									if (xmlType == null || xmlType.trim().length() == 0) {
										// Use xml-element if xml-type is null or ALL spaces
										xmlType = element.getAttribute("xml-element");	//$NON-NLS-1$
									}
									// Clear the simple-types flag for types in the XML Schema namespace
									if (xmlType.indexOf("{http://www.w3.org/2001/XMLSchema}") > 0) {	//$NON-NLS-1$
										_parametersAreAllSimpleTypes = false;
									}
									bomType = element.getAttribute("bom-type");	//$NON-NLS-1$
									xomType = element.getAttribute("xom-type");	//$NON-NLS-1$
								}
							}
						}
					}
					if (!failed) {
						RuleSetParameter parameterObj = new RuleSetParameter(name, direction, xmlType, bomType, xomType);
						// Parameters are keyed by name, so a repeated name replaces the earlier
						// parameter.
						_parameters.put(name, parameterObj);
					}
				}
				// One unsupported parameter rejects the whole ruleset: setNotSchemaBased also
				// clears validity, so readRuleSet skips parsing index.xml.
				if (failed) {
					logError(Messages.ODMImporter_UnsupportedParameterRulesetIgnored);
					_parameters.clear();
					_parametersAreAllSimpleTypes = false;
					setNotSchemaBased();
				}
			} catch (Exception ex) {
				logException(Messages.ODMImporter_ParametersError, ex, getName());
				logError(Messages.ODMImporter_InvalidParameterRulesetIgnored);
				_parameters.clear();
				_parametersAreAllSimpleTypes = false;
				setNotSchemaBased();
			}
		}

		// ####################################################################################
		// ####################################################################################
		//
		// P U B L I C   A C C E S S   M E T H O D S
		
		public void logRuleSet() {
			// Needs readRuleSet to have run first, because getSchemaNames reads the schema map
			// that it creates.
			logMessage(Messages.ODMImporter_LogRuleset, getName(), getCreationDate(), getVersion(), getMajorVersion(), getMinorVersion(), getDescription(), getCanonicalPath(), getArchivePath(), isSchemaBased(), getEncoding(), getXmlEncoding());
			if (getParameters() != null) {
				Iterator<String> iterator = getParameters().keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					RuleSetParameter parameter = getParameters().get(key);
					logMessage(Messages.ODMImporter_LogParameter, parameter.toString());
				}
			}
			Iterator<String> iterator = getSchemaNames();
			while (iterator.hasNext()) {
				String schemaName = iterator.next();
				logMessage(Messages.ODMImporter_LogSchemas, schemaName);
			}
		}
		
		public void setValid(boolean isValid) {
			_isValid = isValid;
		}
		
		public boolean isValid() {
			return _isValid;
		}
		
		public String getName() {
			return _name;
		}
		
		public void setName(String name) {
			_name = name;
		}
		
		public String getDisplayName() {
			return _displayName;
		}
		
		public void setDisplayName(String displayName) {
			_displayName = displayName;
		}
		
		/**
		 * Parses the version the same way as the application-level setVersion: "1.2" gives 1 and
		 * 2, "3" gives 3 and 0.
		 */
		public void setVersion(String version) {
			_version = version;
			int pos = version.indexOf(".");		//$NON-NLS-1$
			if (pos == -1) {
				_versionMajor = Integer.valueOf(version).intValue();
				_versionMinor = 0;
			} else {
				_versionMajor = Integer.valueOf(version.substring(0, pos)).intValue();
				_versionMinor = Integer.valueOf(version.substring(pos + 1)).intValue();
			}
		}
		
		public String getVersion() {
			// Throws when no version was set; parseBasicRuleSet marks a ruleset valid only after
			// its version was set.
			return _version.toString();
		}
		
		public int getMajorVersion() {
			return _versionMajor;
		}
		
		public int getMinorVersion() {
			return _versionMinor;
		}
		
		/**
		 * Compares major numbers first, then minor numbers: 2.0 against 1.9 is true, 1.10 against
		 * 1.9 is true, and equal versions give false.
		 */
		public boolean hasGreaterVersion(ApplicationRuleSet other) {
			if (this.getMajorVersion() > other.getMajorVersion()) {
				return true;
			} else if (this.getMajorVersion() == other.getMajorVersion()) {
				if (this.getMinorVersion() > other.getMinorVersion()) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		public void setCreationDate(long creationDate) {
			_creationDate = new Date(creationDate);
		}
		
		/**
		 * Returns the Date's default string form, and throws if no creation-date was read.
		 */
		public String getCreationDate() {
			return _creationDate.toString();
		}
		
		public void setDescription(String description) {
			_description = description;
		}
		
		public String getDescription() {
			return _description;
		}
		
		public String getCanonicalPath() {
			return _canonicalPath;
		}
		
		/**
		 * Example: jar "MyApp" and ruleset "rs" give "/MyApp/rs"; case is kept, unlike in the
		 * archive path.
		 */
		public void setCanonicalPath(String jarName, String rulesetName) {
			// This is a path in the tree of objects, not a file system path, so it always
			// uses forward-slash (/) separators.
			_canonicalPath  = "/" + jarName +  "/" + rulesetName;	//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		public String getArchivePath() {
			return _archivePath;
		}
		
		/**
		 * Example: "MyApp", "1.0", "rs", "1.2" give "myapp/1.0/rs/1.2/".
		 */
		public void setArchivePath(String jarName, String jarVersion) {
			// Lowercased to match the lowercased entry names of the cached ruleset jars.
			_archivePath = (jarName + "/" + jarVersion + "/" + getName() + "/" + getVersion() + "/").toLowerCase();	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		
		public void addProperty(String name, String value) {
			_rulesetProperties.put(name, value);
		}
		
		public boolean isSchemaBased() {
			return _isSchemaBased;
		}
		
		public void setNotSchemaBased() {
			// Marks the ruleset as not schema based and invalid, and records why it was rejected.
			_isSchemaBased = false;
			_isValid = false;
			setRejectionReason(NLS.bind(Messages.ODMImporter_Rejected_NotXMLSchemaBased, this.getName()));
		}
		
		public String getEncoding() {
			return _encoding;
		}
		
		public void setEncoding(String encoding) {
			_encoding = encoding;
		}
		
		public void setXmlEncoding(String xmlEncoding) {
			_xmlEncoding = xmlEncoding;
		}
		
		public String getXmlEncoding() {
			return _xmlEncoding;
		}
		
		public String getParameterSignature() {
			return _xmlSignature;
		}

		public HashMap<String, RuleSetParameter> getParameters() {
			return _parameters;
		}
		
		public Iterator<String> getSchemaNames() {
			return _schemas.keySet().iterator();
		}
		
		/**
		 * If no encoding element was read, the charset name is null and the String constructor
		 * throws; the exception is logged and rethrown.
		 */
		public String getSchemaAsString(String xsdName) throws Exception {
			byte[] bytes = getSchema(xsdName);
			String xmlString = null;
			try {
				xmlString = new String(bytes, getXmlEncoding());
			} catch (Exception ex) {
				logException(Messages.ODMImporter_CouldNotRetrieveXMLSchema, ex, xsdName);
				throw ex;
			}
			return xmlString;
		}
		
		/**
		 * The name must be a key from getSchemaNames, such as "{urn:a}Order.xsd"; an unknown name
		 * or a schema with no bytes makes this throw.
		 */
		public byte[] getSchema(String xsdName) throws Exception {
			logMessage(Messages.ODMImporter_RetrievingXMLSchema, xsdName, getName());
			
			byte[] bytes = null;
			
			String xsdFileName = _schemas.get(xsdName);
			if (xsdFileName != null) {
				bytes = _schemaFiles.get(xsdFileName).toByteArray();
				if (bytes.length == 0) {
					logError(Messages.ODMImporter_XMLSchemaNoBytes, xsdName, getName());
					throwException("The schema bytes could not be found in for the schema " + xsdName + " in the ruleset " + getName());		//$NON-NLS-1$
				} else {
					logMessage(Messages.ODMImporter_XMLSchemaReturning, bytes.length, xsdName);
				}
			} else {
				logError(Messages.ODMImporter_XMLSchemaNotFound, xsdName, getName());
				throwException("The XSD could not be found in the the schema " + xsdName + " in the ruleset " + getName());		//$NON-NLS-1$
			}
			
			return bytes;
		}

		/**
		 * Returns true only when the file was written; any exception is caught, logged and turned
		 * into false. A null, empty or non-existent path writes nothing and returns false.
		 */
		public boolean writeSchemaToDirectory(String path, String schemaName) {
			logMessage(Messages.ODMImporter_ExtractingXMLSchemaForRuleset, schemaName, getName(), RuleApplicationImportJAR.this.getName() + ".rules", getPathForLog(path));
			String pathName = null;
			boolean written = false;
			try {
				if (path != null && path.length() > 0) {
					pathName = path;
				}
				if (pathName != null && pathName.length() > 0) {
					File file = new File(pathName);
					if (file.exists()) {
						// If the path is actually a file name then we just want to work with its
						// parent directory.
						if (!file.isDirectory()) {
							// When the path names an existing file, its parent directory becomes
							// the base directory for the schema.
							file = file.getParentFile();
						}
						// A schema namespace becomes a single directory name below the target directory,
						// with path separators replaced by dots. e.g.:
						//
						//   Namespace:   http://example.com/2008/BusinessRules
						//   Directory:   example.com.2008.BusinessRules
						//
						String[] tagNameParts = splitFullSchemaName(schemaName);
						// A schema name with no namespace part is written directly into the base
						// directory.
						if (!tagNameParts[0].isEmpty()) {
							pathName = file.getAbsolutePath();
							if (tagNameParts[0].toUpperCase().startsWith("HTTP://")) {
								URL url = new URL(tagNameParts[0]);
								String dirs = url.getHost() + url.getFile();
								dirs = dirs.replace('\\', '.').replace('/', '.');
								pathName = pathName +  File.separator + dirs;
							} else {
								String dirs = tagNameParts[0].replace('\\', '.').replace('/', '.');
								pathName = pathName +  File.separator + dirs;
							}
						}
						File dir = new File(pathName);
						// Resolves the directory to its canonical form and refuses any that
						// escapes the base; a namespace of "..", which the dot replacement leaves
						// unchanged, would point to the parent and so throws.
						if (!isWithinDirectory(file, dir)) {
							throwException("The schema " + schemaName + " cannot be written outside the directory " + file.getAbsolutePath());		//$NON-NLS-1$ //$NON-NLS-2$
						}
						if (!dir.exists()) {
							// Create all of the directories in the specified path
							logMessage(Messages.ODMImporter_CreatingDirectory, getPathForLog(dir.toString()));
							dir.mkdirs();
						}
						pathName = pathName + File.separator + tagNameParts[1];
						// The file name part is not changed by the dot replacement, so it is
						// checked again; a name such as "../x.xsd" would resolve outside the base
						// directory and throws.
						if (!isWithinDirectory(file, new File(pathName))) {
							throwException("The schema " + schemaName + " cannot be written outside the directory " + file.getAbsolutePath());		//$NON-NLS-1$ //$NON-NLS-2$
						}
						logMessage(Messages.ODMImporter_WritingXMLSchema, getPathForLog(pathName));
						byte[] bytes = getSchema(schemaName);
						FileOutputStream fileOutputStream = null;
						try {
							File xsdFile = new File(pathName);
							if (!xsdFile.exists()) {
								// An existing file is truncated by FileOutputStream and
								// overwritten, and that overwrite is logged.
								xsdFile.createNewFile();
							} else {
								logMessage(Messages.ODMImporter_OverwritingFile, getPathForLog(xsdFile.toString()));
							}
							fileOutputStream = new FileOutputStream(xsdFile);
							fileOutputStream.write(bytes);
							written = true;
						} finally {
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						}
						logMessage(Messages.ODMImporter_WroteXMLSchema, getPathForLog(pathName));
					}
				}
			} catch (Exception ex) {
				logException(Messages.ODMImporter_WritingXMLSchemaError, ex, schemaName, getPathForLog(pathName));
			}
			return written;
		}
		
		private boolean isWithinDirectory(File baseDir, File target) throws IOException {
			// Path.startsWith compares whole name elements, so "/a/bc" does not count as inside
			// "/a/b".
			return target.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath());
		}
		
		/**
		 * Tries every schema even after a failure, and returns false if any single write failed;
		 * with no schemas it returns true.
		 */
		public boolean writeAllSchemasToDirectory(String path) {
			logMessage(Messages.ODMImporter_ExtractingXMLSchemasForRuleset, getName(), RuleApplicationImportJAR.this.getName() + ".rules", getPathForLog(path));
			boolean written = true;
			if (getSchemaNames() != null) {
				Iterator<String> iterator = getSchemaNames();
				while (iterator.hasNext()) {
					String tagNameKey = iterator.next();
					if (!writeSchemaToDirectory(path, tagNameKey)) {
						written = false;
					}
				}
			}
			logMessage(Messages.ODMImporter_ExtractedXMLSchemasForRuleset, getName(), RuleApplicationImportJAR.this.getName() + ".rules", getPathForLog(path));
			return written;
		}

		//###########################################################################################
		//###########################################################################################
		//###########################################################################################
		// P A R A M E T E R S
		
		//
		// A ruleset parameter as read from the signature declaration in the ruleset's descriptor.xml.
		 
		public class RuleSetParameter {
			/**
			 * Holds the values read for one parameter; only the name, direction and XML type are
			 * exposed by getters.
			 */
			String _name = null;
			String _direction = null;
			String _xmlType = null;
			String _bomType = null;
			String _xomType = null;
			
			public RuleSetParameter(String name, String direction, String xmlType, String bomType, String xomType) {
				_name = name;
				// The direction is uppercased, for example "in" becomes "IN"; a null direction
				// throws here, and extractRuleSetParameters catches that and rejects the whole
				// ruleset.
				_direction = direction.toUpperCase();
				_xmlType = xmlType;
				_bomType = bomType;
				_xomType = xomType;
			}
			
			public String toString() {
				String str = "[name=" + _name + ", direction=" + _direction + ", xmlType=" + _xmlType + "]";		//$NON-NLS-1$		//$NON-NLS-2$	//$NON-NLS-3$
				return str;
			}
			
			public String getName() {
				return _name;
			}
			
			public String getDirection() {
				return _direction;
			}
			
			public String getXmlType() {
				return _xmlType;
			}
		}
		
	}
	
}
