/*
 * Keeps a broker archive in memory as a map from zip entry path to BrokerArchiveEntry, and moves
 * it to and from a zip stream. load reads every entry into the map, applies the META-INF manifest
 * flags and logs, and then either splits META-INF/broker.xml into one fragment per cmf entry or
 * rebuilds those fragments from the cmf contents. addEntry and addEntryOnly work through a stack
 * of files, asking each registered generator delegate to compile a file, store the result and push
 * its dependencies. save writes the manifest, a broker.xml rebuilt from the fragments, the logs
 * and then all other entries. Edits such as rename, delete, flag changes and override updates work
 * on the same map, and most of them notify the registered change listeners.
 */
package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BrokerArchiveIOFile implements BARConstants {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government " +
			"Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Map from archive entry path to its entry, shared by load, the add methods, save and the edit
	 * methods; keys ending in cmf carry broker fragments, and the META-INF log paths hold the
	 * logs.
	 */
	protected Map fModel;
	
	/**
	 * When true, addEntry copies the source resources gathered by the delegates into the model and
	 * reserves one progress unit for that step; the value is saved in the manifest.
	 */
	protected boolean fSrcSelected;

	/**
	 * Saved in the manifest as esql21VersionSelected and restored from it by loadManifest.
	 */
	protected boolean fEsql21VersionSelected;
	
	/**
	 * Starts as true in the constructor; saved in the manifest and restored by loadManifest.
	 */
	private boolean fShowSrc;
	
	/**
	 * Created on the first addBrokerArchiveChangeListener call; while it is null, no events are
	 * fired.
	 */
	private List fListeners;
	
	protected BARPlugin fBARPlugin= BARPlugin.getInstance();
	
	/**
	 * Status for each file handled by the latest addEntry or addEntryOnly call, keyed by IFile; a
	 * later put for the same file replaces the earlier one, so the returned array holds one status
	 * per file.
	 */
	protected Hashtable fResults;
	
	/**
	 * Work stack for the add methods, popped last-in first-out; dependencies reported by a
	 * delegate are pushed during the run, so they are handled before the files still waiting below
	 * them.
	 */
	protected Stack fFilesToBeProcessed;

	/**
	 * Files already handled in the current add run; a popped file found here is skipped, which
	 * stops a dependency shared by several files from being compiled twice in addEntry.
	 */
	protected Set fProcessedFiles;
	
	/**
	 * The files the caller asked for, without their dependencies; only these advance the progress
	 * monitor by one unit.
	 */
	protected Set fMainFilesToBeProcessed;
	
	/**
	 * Reloaded from the plugin at the start of each add call; every file is offered to every
	 * delegate in array order.
	 */
	protected IBarGeneratorDelegate delegates[];
	
	/**
	 * Source resources gathered by the delegates during an add run; addEntry passes them to
	 * addSrcToModel when source is selected.
	 */
	protected Set fSource;
	
	/**
	 * Progress dialog created by addEntry when a workbench shell exists; it receives the user log
	 * text and an error result, and stays null in headless runs.
	 */
	protected BARDialog fDialog;	
	
	/**
	 * Used only in error message text; getBARFileName turns null into an empty string.
	 */
	private String fBARFileName;		
	
	/**
	 * Semicolon-separated suffixes read by isSourceRes; for example "flows/Main.msgflow" matches
	 * the token "msgflow".
	 */
	private final String srcExtensions = "project;msgflow;xsd;mset;category;esql;mfmap;msgmap";

	/**
	 * Creates an archive with no file name, so getBARFileName returns an empty string.
	 */
	public BrokerArchiveIOFile() {
		this(null);
	}
		
	/**
	 * Starts with an empty model and defaults of source not selected, source shown and ESQL 2.1
	 * off; load replaces these defaults with the values from the manifest.
	 */
	public BrokerArchiveIOFile(String barFileName) {
		setBarFileName(barFileName);
		fModel = new HashMap();
		fSrcSelected = false;
		fShowSrc = true;
		fEsql21VersionSelected = false;
	}
	
	/**
	 * The contains check ignores a second registration of the same listener, so each listener
	 * receives each event once.
	 */
	public synchronized void addBrokerArchiveChangeListener(BARChangeListener listener) {
		if (fListeners == null) {
			fListeners = new ArrayList();
		}
		if (!fListeners.contains(listener)) {
			fListeners.add(listener);
		}
	}
    
	/**
	 * Deep-copies only the first CompiledMessageFlow element of the fragment and appends it under
	 * the root; the fragment document itself is left unchanged, and if it has no such element the
	 * broker document is returned as it was.
	 */
	public Document importDeployDescFragNode(Document brokerXMLDocument, Document docFragment) {
		NodeList nodeList = docFragment.getElementsByTagName("CompiledMessageFlow");
		if (nodeList.getLength()>0) {
			Element fragment = (Element)nodeList.item(0);
			Node newFragment = brokerXMLDocument.importNode(fragment, true);
			brokerXMLDocument.getDocumentElement().appendChild(newFragment);			
		}
		return brokerXMLDocument;
	}	
	
	/**
	 * Walks the resources depth-first with an explicit stack: files go into the model one by one,
	 * folders and projects push their members, and a container whose members cannot be read is
	 * skipped silently. Cancelling the monitor stops the walk.
	 */
	protected void addSrcToModel(IResource[] list, IProgressMonitor monitor) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addSrcToModel", new Object[]{ list, monitor });
		Stack resources = new Stack();
		for (int i = 0; i < list.length; i++) {
			resources.push(list[i]);
		}
		while (!resources.isEmpty() && !monitor.isCanceled()) {
			IResource res = (IResource) resources.pop();
			switch (res.getType()) {
			case IResource.FILE :
				IFile file = (IFile) res;
				String ext = file.getFileExtension();
				// A file with no extension gives a null extension, which is not equal to "bar", so
				// such files are also added.
				if (!"bar".equals(ext)) {
					// Add any file but bar.
					addSrcFileToModel(file, monitor);
				}
				break;
			case IResource.FOLDER :
			case IResource.PROJECT :
				try {
					// Only add to list from folders and projects. .project files are of type IResource.FILE					
					IContainer container = (IContainer) res;
					IResource[] members = container.members();
					for (int i = 0; i < members.length; i++) {
						resources.push(members[i]);
						// This break only leaves the member loop; the outer while loop checks for
						// cancellation again before popping the next resource.
						if (monitor.isCanceled()) {
							break;
						}
					}
				} catch (CoreException ce) {
				}
				break;
			default :
				break;
			}
		}		
		TraceFactory.eINSTANCE.exit(this.getClass(), "addSrcToModel");
	}	

	/**
	 * This method returns true if the file is a source file according to certain extensions
	 * @param name
	 * @return
	 */
	public boolean isSourceRes(String name) {
		// Compares only the end of the name with each token, so no dot is needed before the
		// suffix; returns false once the tokens run out.
		StringTokenizer tokenizer = new StringTokenizer(srcExtensions,";");
		while (tokenizer.hasMoreTokens()){
			if (name.endsWith(tokenizer.nextToken())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The model key is the workspace full path without its leading separator, for example
	 * "/Proj/flows/Main.esql" becomes "Proj/flows/Main.esql".
	 */
	private void addSrcFileToModel(IFile file, IProgressMonitor monitor) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addSrcFileToModel");

		byte []fileContents = new byte[0];
		String name = file.getFullPath().toOSString();
		if (name != null && (name.startsWith("/") || name.startsWith("\\"))) {
			name = name.substring(1);
		}
		InputStream istr = null;
		try {
			istr = file.getContents();
			// Grows the array by one copy per chunk: the old bytes are copied first and the new
			// chunk is appended after them, so reads of 4096 and then 100 bytes give a 4196-byte
			// array.
			byte[] data = new byte[4096];
			int cumulative = 0;
			int read = 0;
			while ((read = istr.read(data,0,4096)) != -1) {
				byte[] temp = fileContents;
				fileContents = new byte[cumulative + read];
				System.arraycopy(temp,0,fileContents,0,temp.length);
				System.arraycopy(data,0,fileContents,cumulative, read);
				cumulative += read;
			}
			istr.close();
		
		} catch(Exception ce) {
			// A read failure is only logged; the bytes read before it, possibly none, are still
			// stored as the entry below.
			TraceFactory.eINSTANCE.FFDC(this.getClass(), "Error adding source:", ce);
		} finally {
			try {
				if (istr != null) {
					istr.close();
				}
			} catch (Exception e) {
				
			}
		}
		// The date is the file's last-modified time from the local file system, taken from its
		// location on disk.
		long date = new File(file.getLocation().toString()).lastModified();		
		// Preserve the comment for this entry if one exists
		String comments = "";
		// Carries over the comment of an existing entry with the same key, so adding a file again
		// keeps the user's comment.
		BrokerArchiveEntry oldEntry = (BrokerArchiveEntry) fModel.get(name);
		if (oldEntry != null) {
			comments = oldEntry.getComments();
		}
		// When the monitor has been cancelled, the file contents are read but no entry is stored.
		if (!monitor.isCanceled()) {
			BrokerArchiveEntry entry = new BrokerArchiveEntry(name, fileContents, date, comments, null);
			fModel.put(name, entry);
		}		
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "addSrcFileToModel");
	}	
	
	/**
	 * Builds a new Broker document on every call; with the flag set, cmf entries that have no
	 * fragment get one generated and cached on the entry.
	 */
	public Document getBrokerDocument(boolean generateCmfWhenNotFound) {
		return composeDeployDesc(generateCmfWhenNotFound);
	}
	
	/**
	 * Splits the document's top-level elements back onto the matching cmf entries, replacing their
	 * fragments.
	 */
	public void setBrokerDocument(Document doc) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "setBrokerDocument", new Object[]{ doc });
		distributeDeployDescriptor(doc);		
		TraceFactory.eINSTANCE.exit(this.getClass(), "setBrokerDocument");
	}	

	/**
	 * Returns null when the key is not in the model.
	 */
	public BrokerArchiveEntry getEntry(String key) {
		return (BrokerArchiveEntry) fModel.get(key);
	}

	public String getBARFileName() {
		return fBARFileName != null ? fBARFileName : "";
	}	
	
	public boolean getShowSrc() {
		return fShowSrc;
	}
	
	public boolean getSrcSelected() {
		return fSrcSelected;
	}
	
	public boolean getEsql21VersionSelected() {
		return fEsql21VersionSelected;
	}
	
	/*
     * Checks a file and its project looking for any errors
     */
	public IStatus getValidationStatus(IFile file) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "getValidationStatus", new Object[]{ file });
		// Starts from an OK status; only a marker whose severity is neither info nor warning
		// changes the result.
		IStatus result = new Status(IStatus.OK, "com.ibm.etools.sfm.mft.bar", IStatus.OK, "", null);
		
		try {
			//Check the project for errors
			//2 means search the full depth of the project
			//true means include subtypes
			IProject project = file.getProject();
			// Searches the whole project of the file, not just the file, for markers of this type;
			// the depth value 2 is the full-depth constant of IResource.
			IMarker[] markers = project.findMarkers("com.ibm.etools.sfm.mft.bar.barvalidationmarker", true, 2);
			int size = markers.length;
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					Integer sev = (Integer) markers[i].getAttribute(IMarker.SEVERITY);
					// A marker with no severity attribute counts as info and is ignored; the first
					// error-level marker ends the search with a status naming its resource.
					int severity = IMarker.SEVERITY_INFO;				
					if (sev != null) {
						severity = sev.intValue();
					}
					switch (severity) {					
					case IMarker.SEVERITY_INFO:
					case IMarker.SEVERITY_WARNING:
						continue;
					default:						
						String resname = markers[i].getResource().getFullPath().toString();
						String msg = fBARPlugin.getString("BrokerArchiveFile.fatalErrorInBuild", resname);//$NON-NLS-1$
						return new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.OK, msg, null); 
					}
				} // End of loop through markers
			} // End of markers
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.OK, "", null);
		}
		TraceFactory.eINSTANCE.exit(this.getClass(), "getValidationStatus", result);
		return result;
	}

	/**
	 * Iterates directly over the model's key set, so adding or removing entries while using it
	 * fails fast with the default HashMap.
	 */
	public Iterator filenames() {
		return fModel.keySet().iterator();
	}

    /**
     * Writes the entries in a fixed order: manifest, then broker.xml only when a cmf entry exists,
     * then the two logs, then the rest in map order. Closing the zip stream also closes the stream
     * passed in.
     */
    public void save(OutputStream ostr) throws IOException {
    	TraceFactory.eINSTANCE.entry(this.getClass(), "save", new Object[]{ ostr });
		ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(ostr));
		saveManifest(zipOut);
		boolean containsCmf = checkIfContainsCMF();
		if (containsCmf) {
			saveDeployDesc(zipOut);	
		}
		saveLog(zipOut, "META-INF/service.log");
		saveLog(zipOut, "META-INF/user.log");
	    Iterator iterator = fModel.keySet().iterator();
	    while (iterator.hasNext()) {
			String entryName = (String) iterator.next();
			// META-INF keys are skipped here because the logs were written above, and a second zip
			// entry with the same name would make ZipOutputStream throw.
			if (entryName.startsWith("META-INF")) {
				continue;
			}
			BrokerArchiveEntry row= (BrokerArchiveEntry) fModel.get(entryName);
			ZipEntry zipEntry = new ZipEntry(entryName);
			zipEntry.setTime(row.getDate());
			if (row.getComments() != null) {
				// The comment is stored in the zip extra field using the platform default charset;
				// load reads that field back as the comment.
				zipEntry.setExtra(row.getComments().getBytes());
			} else {
				zipEntry.setExtra("".getBytes());
			}
			zipOut.putNextEntry(zipEntry);

			byte[] entry = row.getFileContents();
			zipOut.write(entry, 0, entry.length);
		}
		zipOut.flush();
		zipOut.close();

		TraceFactory.eINSTANCE.exit(this.getClass(), "save");
	}
    
    /**
     * Tests only the end of each key, so any key ending in "cmf" counts.
     */
    private boolean checkIfContainsCMF() {
    	String entry = null;
    	Iterator iterator = fModel.keySet().iterator();
		while (iterator.hasNext()) {
			entry = (String) iterator.next();
			if (entry.endsWith("cmf")) {
				return true;
			}
		}	
		return false;
    }
	
	/**
	 * Writes three key=value pairs, each ending in ';', for example
	 * "srcSelected=false;showSrc=true;esql21VersionSelected=false;", which loadManifest splits on
	 * '=' and ';'.
	 */
	private void saveManifest(ZipOutputStream zipOut) throws IOException {
		ZipEntry zipEntry = new ZipEntry("META-INF/manifest.mf");
		zipOut.putNextEntry(zipEntry);	
		if (fSrcSelected) {			
			zipOut.write("srcSelected=true;".getBytes());
		} else {
			zipOut.write("srcSelected=false;".getBytes());
		}
		if (fShowSrc) {			
			zipOut.write("showSrc=true;".getBytes());
		} else {
			zipOut.write("showSrc=false;".getBytes());			
		}
		if (fEsql21VersionSelected) {			
			zipOut.write("esql21VersionSelected=true;".getBytes());
		} else {
			zipOut.write("esql21VersionSelected=false;".getBytes());			
		}
	}
	
	private void saveDeployDesc(ZipOutputStream zipOut) throws IOException {
		// Save the broker xml. Only write it if the model is non-empty			
		if (!fModel.keySet().isEmpty()) {
			ZipEntry zipEntry = new ZipEntry("META-INF/broker.xml");
			zipOut.putNextEntry(zipEntry);	
			// Passing true makes cmf entries without a fragment get one generated and stored
			// before the document is written.
			Document brokerDocument = composeDeployDesc(true);			
			byte[] brokerXMLContents = serialize(brokerDocument, false);
			zipOut.write(brokerXMLContents, 0, brokerXMLContents.length);
		}
	}
	
	/**
	 * When the model has no entry for the log, the zip entry is never put, so nothing is written
	 * for that log.
	 */
	private void saveLog(ZipOutputStream zipOut, String logType) throws IOException {
		BrokerArchiveEntry row = (BrokerArchiveEntry) fModel.get(logType);
		ZipEntry zipEntry = new ZipEntry(logType);
		if (row != null) {
			zipEntry.setTime(row.getDate());
			if (row.getComments() != null) {
				zipEntry.setExtra(row.getComments().getBytes());
			} else {
				zipEntry.setExtra("".getBytes());
			}			
			zipOut.putNextEntry(zipEntry);		
			byte[] entry = row.getFileContents();
			zipOut.write(entry, 0, entry.length);
		}		
	}
	
	/**
	 * Each cmf entry adds the CompiledMessageFlow element from its fragment under a Broker root;
	 * with the flag off, cmf entries that have no fragment are left out.
	 */
	private Document composeDeployDesc(boolean generateCmfWhenNotFound) {
		Document brokerDocument = new DocumentImpl();			
		Element root = brokerDocument.createElement("Broker");
		brokerDocument.appendChild(root);	
		String entryName = null;
		Iterator iterator = fModel.keySet().iterator();
		while (iterator.hasNext()) {
			entryName = (String) iterator.next();
			if (entryName.endsWith("cmf")) {
				BrokerArchiveEntry entry = (BrokerArchiveEntry) fModel.get(entryName);
				Document fragment = null;
				if (entry.getBrokerFragment() != null) {
					fragment = entry.getBrokerFragment();
					brokerDocument = importDeployDescFragNode(brokerDocument, fragment);
				} else if (generateCmfWhenNotFound) {
					fragment = generateBrokerFragmentFromCMF(entry);
					entry.setBrokerFragment(fragment);
					// Putting the same object back under an existing key does not change the key
					// set, so the ongoing iteration is not disturbed.
					fModel.put(entryName, entry);
					brokerDocument = importDeployDescFragNode(brokerDocument, fragment);					
				}
			}
		}
		return brokerDocument;
	}
	
	/**
	 * Builds a fragment whose name is the entry path without its extension and with slashes turned
	 * into dots, for example "flows/Main.cmf" gives "flows.Main". It adds four fixed properties
	 * such as "flows.Main#commitCount", then copies the uri of each ConfigurableProperty in the
	 * cmf's property table.
	 */
	private Document generateBrokerFragmentFromCMF(BrokerArchiveEntry entry) {		
		Document cmf = parseXML(entry.getFileContents());
		Document fragmentDoc = new DocumentImpl();		
		Element item = fragmentDoc.createElement("CompiledMessageFlow");
		// The entry name must contain a dot, because a lastIndexOf result of -1 would make
		// substring throw.
		String entryNameWithoutExt =  entry.getName().substring(0, entry.getName().lastIndexOf('.'));
		entryNameWithoutExt = entryNameWithoutExt.replace('/', '.');
		item.setAttribute("name",entryNameWithoutExt);
		Element subItem = fragmentDoc.createElement("ConfigurableProperty");
		subItem.setAttribute("uri", entryNameWithoutExt.replace('/', '.') + "#" + "additionalInstances");
		item.appendChild(subItem);
		subItem = fragmentDoc.createElement("ConfigurableProperty");
		subItem.setAttribute("uri", entryNameWithoutExt.replace('/', '.') + "#" + "commitCount");
		item.appendChild(subItem);
		subItem = fragmentDoc.createElement("ConfigurableProperty");
		subItem.setAttribute("uri", entryNameWithoutExt.replace('/', '.') + "#" + "commitInterval");
		item.appendChild(subItem);
		subItem = fragmentDoc.createElement("ConfigurableProperty");
		subItem.setAttribute("uri", entryNameWithoutExt.replace('/', '.') + "#" + "coordinatedTransaction");
		item.appendChild(subItem);			
		NodeList list = cmf.getElementsByTagName("ConfigurablePropertyTable");
		// Properties are copied only when the cmf has exactly one ConfigurablePropertyTable; with
		// none or several, the fragment keeps just the four fixed properties.
		if (list.getLength()==1){
			Element configurablePropertyTable = (Element)list.item(0);
			NodeList configurableProperties = configurablePropertyTable.getElementsByTagName("ConfigurableProperty");
			if (configurableProperties.getLength()>0){
				for (int i=0; i<configurableProperties.getLength(); i++){
					String uri = ((Element)configurableProperties.item(i)).getAttribute("uri");
					subItem = fragmentDoc.createElement("ConfigurableProperty");
					subItem.setAttribute("uri",uri);
					item.appendChild(subItem);
				}
			}
		}
		fragmentDoc.appendChild(item);
		return fragmentDoc;
	}
	
	/**
	 * Each element child of the root must name an existing model key once ".cmf" is appended,
	 * because the entry found is used directly; for example name "flows.Main" is looked up as
	 * "flows.Main.cmf". Text nodes between elements are skipped.
	 */
	private void distributeDeployDescriptor(Document brokerDocument) {		
		NodeList nodeList = brokerDocument.getDocumentElement().getChildNodes();
		for (int i=0; i<nodeList.getLength(); i++) {
			Node fragmentNode = nodeList.item(i);
			if (fragmentNode.getNodeType() == Node.ELEMENT_NODE) {
				String name = ((Element)fragmentNode).getAttribute("name");
				BrokerArchiveEntry entry = (BrokerArchiveEntry)fModel.get(name+"."+"cmf");
				Document fragmentDoc = new DocumentImpl();
				// Importing into a new document gives each entry its own fragment, separate from
				// the parsed broker document.
				Node fragment = (Node) fragmentDoc.importNode(fragmentNode, true);
				fragmentDoc.appendChild(fragment);	
				entry.setBrokerFragment(fragmentDoc);		
			}
		}	
	}	
	
	/**
	 * Used by load when the archive has no broker.xml: every cmf entry gets a newly generated
	 * fragment, replacing any it already had.
	 */
	private void generateBrokerXMLFromCmf() {
		String entryName = null;
		Iterator iterator = fModel.keySet().iterator();
		while (iterator.hasNext()) {
			entryName = (String) iterator.next();
			if (entryName.endsWith("cmf")) {
				BrokerArchiveEntry entry = (BrokerArchiveEntry) fModel.get(entryName);
				Document fragment = null;
				fragment = generateBrokerFragmentFromCMF(entry);
				entry.setBrokerFragment(fragment);
				fModel.put(entryName, entry);
			}
		}		
	}
	
	// Parser that does not resolve external entities or load external DTDs
	private static DOMParser createParser() {
		// Every XML parse in this class goes through this method; if one setFeature call is
		// rejected, the calls after it in the try block are not made.
		DOMParser parser = new DOMParser();
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Keep the default settings if a feature is not supported
		}
		return parser;
	}
	
	/**
	 * Writes only the document element as UTF-8 with whitespace preserved and optional indenting;
	 * a document with no root gives an empty array.
	 */
	public static byte[] serialize(Document doc, boolean indent) throws IOException {
		ByteArrayOutputStream bstream = new ByteArrayOutputStream();
		XMLSerializer serial = null;
		
		OutputFormat format = new OutputFormat(doc, "UTF-8", false);
		format.setPreserveSpace(true);
		format.setIndenting(indent);
		serial = new XMLSerializer(bstream, format);
		
		serial.asDOMSerializer();
		if (doc.getDocumentElement() != null) {
			serial.serialize(doc.getDocumentElement());
		}
		bstream.close();
		byte[] contents = bstream.toByteArray();
		return contents;
	}
	
	/**
	 * These setters notify the listeners, while the WithoutMarkingDirty variants change the flag
	 * silently; loadManifest uses the silent ones so that loading raises no change events.
	 */
	public void setShowSrc(boolean showSrc) {
		fShowSrc = showSrc;
		fireBrokerArchiveChangeEvent();
	}
	
	public void setShowSrcWithoutMarkingDirty(boolean showSrc) {
		fShowSrc = showSrc;		
	}
	
	public void setSrcSelected(boolean srcSelected) {
		fSrcSelected = srcSelected;
		fireBrokerArchiveChangeEvent();
	}
			
	public void setEsql21VersionSelected(boolean esql21VersionSelected) {
		fEsql21VersionSelected = esql21VersionSelected;
		fireBrokerArchiveChangeEvent();
	}
	
	public void setSrcSelectedWithoutMarkingDirty(boolean srcSelected) {
		fSrcSelected = srcSelected;		
	}
	
	public void setEsql21VersionSelectedWithoutMarkingDirty(boolean esql21VersionSelected) {
		fEsql21VersionSelected = esql21VersionSelected;		
	}

    /**
     * A null stream or one reporting no available bytes returns without touching the model.
     * Entries are merged into the existing model, replacing entries with the same keys. Any
     * exception is logged, and the entries read before it stay in the model.
     */
    public void load(InputStream istr) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "load", new Object[]{ istr });
		if (istr == null) {
			TraceFactory.eINSTANCE.exit(this.getClass(), "load");
			return;
		}
		try {
			// A stream that reports zero available bytes is treated as an empty archive file.
			if (istr.available() == 0) {
				// This is an empty file
				TraceFactory.eINSTANCE.exit(this.getClass(), "load");
				return;
			}
		} catch(Exception exc) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), "Error loading archive file", exc);
			TraceFactory.eINSTANCE.exit(this.getClass(), "load");
			return;
		} 
		ZipInputStream zis = null;
		try {
			Document brokerDocument = null;
			zis = new ZipInputStream(new BufferedInputStream(istr));
			while (true) {
				ZipEntry zipEntry = zis.getNextEntry();
				if (zipEntry == null) {
					break;
				}
				String key = zipEntry.getName();
				// Accumulates the whole entry in memory chunk by chunk before it is stored.
				ByteBuffer content = new ByteBuffer(0);
				int totalBytesRead = 0;
				int bytesRead = 0;
				byte[] buf = new byte[4096];
				while (true) {
					if ((bytesRead = zis.read(buf,0,4096)) == -1) {
						break;
					}
					if (bytesRead == -1) {// Check here just in case something bad happened
						break;
					}
					content.append(buf,bytesRead);
					totalBytesRead += bytesRead;
				}
				zis.closeEntry();
				long date = zipEntry.getTime();
				String comment = "";
				if (zipEntry.getExtra() != null) {
					// The extra field written by save is read back as the entry comment.
					comment = new String(zipEntry.getExtra());
				}
				if (key.startsWith("META-INF")) {
					if (key.endsWith("broker.xml")) {
						// The parsed broker.xml is only kept here and distributed after the loop,
						// because the cmf entries it refers to may come later in the zip.
						brokerDocument = loadBrokerArchive(content);
					} else if (key.endsWith("manifest.mf")) {
						loadManifest(content.getBytes());											
					} else if (key.endsWith("service.log")) {
						loadLog(content.getBytes(),"META-INF/service.log");
					} else if (key.endsWith("user.log")) {
						loadLog(content.getBytes(),"META-INF/user.log");			
					}
				} else {
					/* add the entry to the model */
					BrokerArchiveEntry barEntry = new BrokerArchiveEntry(key, content.getBytes(), date, comment, null);
					// Other META-INF entries than the four handled above are dropped; all
					// remaining entries are stored with no fragment, which is filled in after the
					// loop.
					fModel.put(key, barEntry);	
				}	
			} // End of while loop
		    // An archive without broker.xml still gets fragments, rebuilt from the contents of
		    // each cmf entry.
		    if (brokerDocument != null) {
				distributeDeployDescriptor(brokerDocument);
		    } else {
		    	generateBrokerXMLFromCmf();
		    }
		    
		} catch (Exception e) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), "Unable to load bar file", e);
		} finally {
			try {
				if (zis != null) {
					zis.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Parse errors reach the catch block in load, which then stops reading the rest of the
	 * archive.
	 */
	private Document loadBrokerArchive(ByteBuffer content) throws SAXException, IOException {
		InputStream istr = new ByteArrayInputStream(content.getBytes());
		InputSource is = new InputSource(istr);
		DOMParser parser = createParser();
		parser.parse(is);
		Document brokerDocument = parser.getDocument();
		return brokerDocument;
	}
	
	/**
	 * Tokens alternate between key and value, for example "srcSelected=true;showSrc=false;" gives
	 * srcSelected, true, showSrc, false. Any value other than "true" sets the flag to false. A
	 * known key with no value token after it makes nextToken throw, and load catches that.
	 */
	private void loadManifest(byte[] content) {
		String stringValue = new String(content);
		StringTokenizer st = new StringTokenizer(stringValue,"=;");
		while (st.hasMoreTokens()) {
			String param = st.nextToken();
			if (param.equals("srcSelected")) {
				// Unknown keys are not paired with a value here, so their value token is read as a
				// key on the next pass and skipped unless it happens to match one.
				if (st.nextToken().equals("true")) {
					setSrcSelectedWithoutMarkingDirty(true);
				} else {
					setSrcSelectedWithoutMarkingDirty(false);	
				}
			} else if (param.equals("showSrc")) {
				if (st.nextToken().equals("true")) {
					setShowSrcWithoutMarkingDirty(true);
				} else {
					setShowSrcWithoutMarkingDirty(false);
				}
			} else if (param.equals("esql21VersionSelected")) {
				if (st.nextToken().equals("true")) {
					setEsql21VersionSelectedWithoutMarkingDirty(true);
				} else {
					setEsql21VersionSelectedWithoutMarkingDirty(false);
				}
			}
		}
	}

	/**
	 * Replaces the model's log entry with the loaded text plus a trailing newline, dated now and
	 * with no comment.
	 */
	private void loadLog(byte[] addedLog, String logType) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "loadLog");
		ByteBuffer log = new ByteBuffer(0);
		log.append(addedLog, addedLog.length);
		log.append("\n".getBytes(), ("\n").length());
		fModel.put(logType, new BrokerArchiveEntry(logType, log.getBytes(), new Date().getTime(), null, null));	
		TraceFactory.eINSTANCE.exit(this.getClass(), "loadLog");
	}

	/**
	 * Returns the fragment from the first delegate that accepts the file while the project passes
	 * validation, parsed and re-serialized with indenting. The model is not changed. Returns null
	 * when no delegate qualifies or the delegate call or parse fails.
	 */
	public byte[] addDeployDescFragOnly(IFile fileToAdd) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addDeployDescFragOnly", new Object[] { fileToAdd });
		
		delegates = fBARPlugin.getBarGeneratorDelegates();
		
		for (int j=0; j<delegates.length; j++) {
			IBarGeneratorDelegate delegate = delegates[j];
			IStatus canAddStatus = delegate.canAddToBarFile(fileToAdd);

			if ((canAddStatus != null) && (canAddStatus.getSeverity() == IStatus.OK)) {

				IStatus stat = getValidationStatus(fileToAdd);
				// When validation fails, the loop goes on to offer the file to the remaining
				// delegates.
				if ((stat.getSeverity() != IStatus.ERROR)) {

					try {
						ByteArrayOutputStream brokerXmlFragmentOutputStream = new ByteArrayOutputStream();
						delegate.addOnlyDeployDescFragToBarFile(fileToAdd, brokerXmlFragmentOutputStream, new NullProgressMonitor());
						
						ByteArrayInputStream istr = new ByteArrayInputStream (brokerXmlFragmentOutputStream.toByteArray());
						InputSource is = new InputSource(istr);
						DOMParser parser = createParser();
						parser.parse(is);
						Document brokerXmlDocFragment = parser.getDocument();
						byte[] brokerXMLContents = serialize(brokerXmlDocFragment, true);
						
						TraceFactory.eINSTANCE.exit(this.getClass(), "addDeployDescFragOnly");
						return brokerXMLContents;
					} catch (Exception e) {
						TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
						TraceFactory.eINSTANCE.exit(this.getClass(), "addDeployDescFragOnly");
						return null;
					} 
				}
			}
		}
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "addDeployDescFragOnly");		
		return null;
	}

	/**
	 * Runs in the calling thread without a dialog and stores compiled output only, with no broker
	 * fragments, under the entry name each delegate chooses. Dependencies are pushed onto the work
	 * stack. Listeners get one event at the end.
	 */
	public IStatus[] addEntryOnly(IFile[] filesToAdd, Properties props) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addEntryOnly", new Object[] { filesToAdd, props } );		
		this.fProcessedFiles = new HashSet();

		Properties properties = new Properties();
		if (props != null) {
			properties = props;
		}
							
		this.fFilesToBeProcessed = new Stack();
		// The requested files start the stack, so the last file in the array is handled first.
		this.fFilesToBeProcessed.addAll((Collection)Arrays.asList(filesToAdd));
		this.fResults = new Hashtable();
		delegates = fBARPlugin.getBarGeneratorDelegates();
		
		fSource = new ResourceHashSet();
		while (!this.fFilesToBeProcessed.isEmpty()) {
			IFile fileToAdd = (IFile)this.fFilesToBeProcessed.pop();
			if (this.fProcessedFiles.contains(fileToAdd)) {
				continue;
			}
			
			for (int j=0; j<delegates.length; j++) {
				IBarGeneratorDelegate delegate = delegates[j];			
				IStatus canAddStatus = delegate.canAddToBarFile(fileToAdd);
				
				if ((canAddStatus != null) && (canAddStatus.getSeverity() == IStatus.OK)) {
				
					IStatus stat = getValidationStatus(fileToAdd);
					if ((stat.getSeverity() != IStatus.ERROR)) {
						// The validation status is recorded first and replaced if compilation
						// throws.
						fResults.put(fileToAdd, stat);
						
						try {
							Set dependencyFiles = new ResourceHashSet();
							ByteArrayOutputStream compiledFileOutputStream = new ByteArrayOutputStream();
							delegate.addOnlyCmfToBarFile(fileToAdd, compiledFileOutputStream, dependencyFiles, fSource, new NullProgressMonitor(), properties);
							
							// If compiled content was produced, add it to the model
							byte[] compiledContents = compiledFileOutputStream.toByteArray();			
							// Empty compiled output stores no entry, but the dependencies reported
							// by the delegate are still queued.
							if (compiledContents.length > 0) { 
								String addedName = delegate.getAddedBarEntryName(fileToAdd, properties);						
								long date = new Date().getTime();
								
								// Preserve the comment for this entry if one exists
								String cmfComments = "";
								BrokerArchiveEntry oldEntry = (BrokerArchiveEntry) fModel.get(addedName);
								if (oldEntry != null) {
									cmfComments = oldEntry.getComments();
								}
								fModel.put(addedName, new BrokerArchiveEntry(addedName, compiledContents, date, cmfComments, null));
							}
																				
							if (dependencyFiles != null) {			
								this.fFilesToBeProcessed.addAll(dependencyFiles);
							}							
						} catch (BrokerArchiveException bex) {									
							String addFileName = fileToAdd.getName();
							String barFileName = getBARFileName();
							Object[] sParms = new Object[] { addFileName, barFileName };
							Messages wmqiMessages = Messages.getInstance();
							String message = null;
							int status = bex.getStatus().getCode();
							// The status code picks the message: codes 0 and 1 use catalogue
							// situations filled with the file and archive names, code 2 uses the
							// exception's own message, and any other code leaves the message null.
							switch (status) {
								case 0: {
									message = wmqiMessages.getSituation(841, sParms);
									break;
								}
								case 1: {
									message = wmqiMessages.getSituation(853, sParms);
									break;
								}
								case 2: {
									message = bex.getStatus().getMessage();
									break;
								}
							}																		
							fResults.put(fileToAdd, new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", bex.getStatus().getCode(), message, bex));
						} catch (Exception ex) {
							Object[] sParms = new Object[] { ex.getClass().getName() };
							Object[] rParms = new Object[] { ex.getClass().getName(), fileToAdd.getName() };
							UtilityPlugin.getInstance().logError(854, sParms, rParms, ex);
							fResults.put(fileToAdd, new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.ERROR, ex.getMessage(), ex));
						}		
					}
				}				
			}		
		}	
		fireBrokerArchiveChangeEvent();
		IStatus[] returnVal = (IStatus[])fResults.values().toArray(new IStatus[fResults.values().size()]);
		TraceFactory.eINSTANCE.exit(this.getClass(), "addEntryOnly", returnVal);
		return returnVal;
	}

	/**
	 * Writes to the user log only for ERROR severity: two blank lines, a processing line naming
	 * the file, a failure line, and then the status message.
	 */
	protected void generateErrorMsg(ByteArrayOutputStream userLogOutputStream, IFile fileToAdd, IStatus status){
		if (status.getSeverity() == IStatus.ERROR) {
			String flowName = fileToAdd.getName();
			String msg = new StringBuilder("\n\n").append(fBARPlugin.getString("BrokerArchiveFile.processingfile")).append(" ").append(flowName).append("\n").toString(); //$NON-NLS-1$ //$NON-NLS-2$							
			msg +=  fBARPlugin.getString("BrokerArchiveFile.failure", flowName) + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			msg += status.getMessage();
			try {
				userLogOutputStream.write(msg.getBytes());
			} catch (Exception e) {
				TraceFactory.eINSTANCE.FFDC(this.getClass(), "Error adding status message:", e);
			}			
		}		
	}	
	
	/**
	 * Compiles each file with every accepting delegate, stores the compiled bytes with their
	 * fragment, queues dependencies, optionally adds source and replaces both logs in the model.
	 * Runs under a progress dialog when a shell exists and directly otherwise. Listeners get one
	 * event after the work ends, and exceptions from the work are only logged.
	 */
	public IStatus[] addEntry(IFile[] filesToAdd, Properties prop) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addEntry", new Object[] { filesToAdd, prop } );		
		this.fProcessedFiles = new HashSet();

		Properties properties = prop;
		if (properties == null) {
			properties = new Properties();
		}
		
		this.fFilesToBeProcessed = new Stack();
		this.fFilesToBeProcessed.addAll((Collection)Arrays.asList(filesToAdd));
		// So that we do not count the dependencies to reach 100% of the task
		this.fMainFilesToBeProcessed = new HashSet(fFilesToBeProcessed);
		this.fResults = new Hashtable();

		delegates = fBARPlugin.getBarGeneratorDelegates();
		
		fSource = new ResourceHashSet();
		// The work to run under the progress dialog
		final Properties propertiesFinal = properties;
		// Runs the whole add operation against whichever monitor it is given, either the dialog's
		// monitor or a NullProgressMonitor.
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				int filesToAddNum = 0;
				if (fSrcSelected) {
					filesToAddNum++;
				}				
				monitor.beginTask(fBARPlugin.getString("BrokerArchiveFile.addingToBarFile"), filesToAddNum);
				ByteArrayOutputStream userLogOutputStream = new ByteArrayOutputStream();
				ByteArrayOutputStream serviceLogOutputStream = new ByteArrayOutputStream();
				for (int i=0; i<fFilesToBeProcessed.size(); i++){
					IFile fileToAdd = (IFile)fFilesToBeProcessed.get(i);
					for (int j=0; j<delegates.length; j++) {
						IBarGeneratorDelegate delegate = delegates[j];
						IStatus canAddStatus = delegate.canAddToBarFile(fileToAdd);
						if ((canAddStatus != null) && (canAddStatus.getSeverity() == IStatus.OK)) {
							filesToAddNum++;
						}		
					}
				}
				// Each popped file goes through every delegate: accepted files are validated,
				// compiled, have their fragment parsed and are stored; errors go to fResults and
				// the user log.
				while (!fFilesToBeProcessed.isEmpty()) {					
					IFile fileToAdd = (IFile) fFilesToBeProcessed.pop();
					if (fProcessedFiles.contains(fileToAdd)) {
						continue;
					}			
					for (int j=0; j<delegates.length; j++) {		
						IBarGeneratorDelegate delegate = delegates[j];		
						IStatus canAddStatus = delegate.canAddToBarFile(fileToAdd);			
						if ((canAddStatus != null) && (canAddStatus.getSeverity() == IStatus.OK)) {
							IStatus stat = getValidationStatus(fileToAdd);
							// Records the validation status first; it is replaced by a success
							// status when compiled output is stored, or by an error status if a
							// step throws.
							fResults.put(fileToAdd, stat);
							if ((stat.getSeverity() != IStatus.ERROR)) {			
								try {		
									Set dependencyFiles = new ResourceHashSet();
									ByteArrayOutputStream compiledFileOutputStream = new ByteArrayOutputStream();
									ByteArrayOutputStream brokerXmlFragmentOutputStream = new ByteArrayOutputStream();					
									String msg = fBARPlugin.getString("BrokerArchiveFile.fileToAddToBarFile", fileToAdd.getName());
									monitor.setTaskName(msg);
									delegate.addToBarFile(fileToAdd, compiledFileOutputStream, brokerXmlFragmentOutputStream, userLogOutputStream, serviceLogOutputStream, dependencyFiles, fSource, monitor, propertiesFinal);
									// On cancel the log gathered so far is shown and the run ends
									// at once; entries already stored stay, but source is not
									// added and the model's logs are not replaced.
									if (monitor.isCanceled()) {
										if (fDialog != null) {
											fDialog.setMessage(userLogOutputStream);
										}
										monitor.done();
										TraceFactory.eINSTANCE.exit(this.getClass(), "run");
										return;
									}
									Document brokerXmlDocFragment = null;
									byte[] brokerXMLContents = brokerXmlFragmentOutputStream.toByteArray();								
									// A delegate that writes no fragment leaves the fragment null,
									// so the stored entry has none and save can generate one
									// later.
									if (brokerXMLContents.length > 0) {
										ByteArrayInputStream istr = new ByteArrayInputStream(brokerXMLContents);
										InputSource is = new InputSource(istr);
										DOMParser parser = createParser();
										parser.parse(is);
										brokerXmlDocFragment = parser.getDocument();
									} 
									// If compiled content was produced, add it to the model
									byte[] compiledContents = compiledFileOutputStream.toByteArray();			
									if (compiledContents.length > 0) { 
										String addedName = delegate.getAddedBarEntryName(fileToAdd, propertiesFinal);						
										long date = new Date().getTime();
										// Preserve the comment for this entry if one exists
										String cmfComments = "";
										Document oldBrokerXmlFragment = null;
										BrokerArchiveEntry oldEntry = (BrokerArchiveEntry) fModel.get(addedName);
										if (oldEntry != null) {
											cmfComments = oldEntry.getComments();
											/* Preserve the customized changes to the configurable properties of existing flows
											in the bar file archive */ 
											oldBrokerXmlFragment = oldEntry.getBrokerFragment();
											
											// Copies the override values from the old fragment
											// onto the new one, so user changes to configurable
											// properties survive a rebuild of the flow.
											if(oldBrokerXmlFragment != null && brokerXmlDocFragment != null) {
												brokerXmlDocFragment = mergeBrokerValues (brokerXmlDocFragment, oldBrokerXmlFragment);												
											}
										}
										fModel.put(addedName, new BrokerArchiveEntry(addedName, compiledContents, date, cmfComments, brokerXmlDocFragment));
										String message = fBARPlugin.getString("BrokerArchiveFile.success", fileToAdd.getProjectRelativePath().toString());
										fResults.put(fileToAdd, new Status(IStatus.OK, "com.ibm.etools.sfm.mft.bar", IStatus.OK, message, null));
									}
									// Dependencies are pushed even when no compiled output was
									// produced.
									fFilesToBeProcessed.addAll(dependencyFiles);	
								} catch (BrokerArchiveException bex) {									
									String addFileName = fileToAdd.getName();
									String barFileName = getBARFileName();
									Object[] sParms = new Object[] { addFileName, barFileName };
									Messages wmqiMessages = Messages.getInstance();
									String message = null;
									int errorCode = bex.getStatus().getCode();
									switch (errorCode) {
										case 0: {
											message = wmqiMessages.getSituation(841, sParms);
											break;
										}
										case 1: {
											message = wmqiMessages.getSituation(853, sParms);
											break;
										}
										case 2: {
											message = bex.getStatus().getMessage();
											break;
										}
									}																		
									fResults.put(fileToAdd, new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", bex.getStatus().getCode(), message, bex));
									if (fDialog != null){
										fDialog.setOperationResult(IStatus.ERROR);
									}			
									// This continue moves on to the next delegate for the same
									// file; the file is still marked as processed after the
									// delegate loop.
									continue;
								} catch (Throwable th) {
									Object[] sParms = new Object[] { th.getClass().getName() };
									Object[] rParms = new Object[] { th.getClass().getName(), fileToAdd.getName() };
									UtilityPlugin.getInstance().logError(854, sParms, rParms, th);
									String msg = th.getMessage();
									if (msg == null) {
										msg = th.getClass().getName();
									}								
									fResults.put(fileToAdd, new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.ERROR, msg, th));			
									if (fDialog != null){
										fDialog.setOperationResult(IStatus.ERROR);
									}			
									// An ERROR status with an empty message, so the user log gets
									// the processing and failure lines for the file; the detailed
									// message stays in fResults.
									stat = new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.OK, "", null);
									if (stat.getSeverity() == IStatus.ERROR) {
										generateErrorMsg(userLogOutputStream, fileToAdd, stat);
									}
									continue;
								}
								// Only the requested files advance the monitor, so dependencies do
								// not count toward the total.
								if (fMainFilesToBeProcessed.contains(fileToAdd)) {
									monitor.worked(1);
								}
							} else {	
								if (fDialog != null){
									fDialog.setOperationResult(IStatus.ERROR);
								}			
								generateErrorMsg(userLogOutputStream, fileToAdd, stat);
							}
						} else if (canAddStatus != null && (canAddStatus.getSeverity() == IStatus.ERROR)) {
							// A delegate that rejects the file with ERROR severity records its
							// message; rejections of other severities skip the delegate silently.
							String message = canAddStatus.getMessage();							
							fResults.put(fileToAdd, new Status(IStatus.ERROR, "com.ibm.etools.sfm.mft.bar", IStatus.OK, message, null));	
							generateErrorMsg(userLogOutputStream, fileToAdd, canAddStatus);
						}
					}
					// The file is marked as processed even if every delegate declined or failed,
					// so it is skipped when it comes up again as a dependency.
					fProcessedFiles.add(fileToAdd);							
				}
				
				// Add src to model
				monitor.setTaskName(fBARPlugin.getString("BrokerArchiveFile.addingSrcToBarFile"));
				// Source gathered by all delegates during the run is added in one pass, worth one
				// progress unit.
				if (fSrcSelected) {							
					IResource[] src = new IResource[fSource.size()];
					fSource.toArray(src);
					addSrcToModel(src, monitor);	
					monitor.worked(1);
				}
				
				if (fDialog != null) {
					// We are finished. Show the collected messages in the dialog.
					fDialog.setMessage(userLogOutputStream);
				}						
				
				// Log files only get written to the archive if there is an entry in the model for them,
				// so replace the log entries in the model with the output of this session.
				addLog(userLogOutputStream, "META-INF/user.log");
				addLog(serviceLogOutputStream, "META-INF/service.log");
				monitor.done();
			}
		};				
		
		try {						
			// Null when the workbench is not running or has no active window.
			Shell shell = getActiveWorkbenchShell();
			if (shell != null) {
				fDialog = new BARDialog(shell, true);
				fDialog.run(true, true, runnable);					
			} else {
				// this is most likely a headless invocation, as there is no workbench shell available.
				// in that case, run the runnable without showing the BAR Dialog.
				runnable.run(new NullProgressMonitor());
			}
		} catch (InvocationTargetException ie) {
			// InvocationTargetException wraps what the runnable threw; the statuses gathered
			// before it are still returned below.
			TraceFactory.eINSTANCE.FFDC(this.getClass(), "Error adding entry:", ie);
		} catch (InterruptedException ine) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), "Error adding entry:", ine);
		}		
		fireBrokerArchiveChangeEvent();
		IStatus[] returnVal = (IStatus[])fResults.values().toArray(new IStatus[fResults.values().size()]);
		TraceFactory.eINSTANCE.exit(this.getClass(), "addEntry", returnVal);
		return returnVal;
	}
	
	/**
	 * Adds a line-break-prefixed cancel message to the user log, replaces the model's user log
	 * with it and shows it in the dialog if there is one.
	 */
	private void addCancelMsg(ByteArrayOutputStream userLogOutputStream) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addCancelMsg");
		String cancelMsg = new StringBuilder("\n").append(fBARPlugin.getString("BARDialog.operationCancelled")).toString();
    	try {
    		userLogOutputStream.write(cancelMsg.getBytes());
		} catch (IOException e) {
			// Ignore			
		}
		addLog(userLogOutputStream, "META-INF/user.log");

		if (fDialog != null) {
			fDialog.setMessage(userLogOutputStream);
		}
		TraceFactory.eINSTANCE.exit(this.getClass(), "addCancelMsg");
	}
	
	/**
	 * Replaces the model's log entry with this session's text only, so earlier log content is
	 * dropped. An empty stream still stores an empty entry, which save then writes as an empty
	 * file.
	 */
	protected void addLog(ByteArrayOutputStream logOutputStream, String logType) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "addLog", new Object[] { logOutputStream, logType } );
    	ByteBuffer mainLog = new ByteBuffer(0);
        if (fModel.containsKey(logType)) {
        	fModel.remove(logType);
        }   			
        
        if (logOutputStream.size() > 0) {
        	// A non-empty log starts with a line-break, a '!' and the current date followed by a
        	// line-break, which marks where the session begins.
        	String sessionDate = new StringBuilder("\n!").append(new Date().toString()).append("\n").toString();
        	mainLog.append(sessionDate.getBytes(), sessionDate.length());
		}
        byte[] addedLog = logOutputStream.toByteArray();
		mainLog.append(addedLog, addedLog.length);
		fModel.put(logType, new BrokerArchiveEntry(logType, mainLog.getBytes(), new Date().getTime(), null, null));
		TraceFactory.eINSTANCE.exit(this.getClass(), "addLog");
	}
	
	/**
	 * Static parse that returns null when parsing fails with a SAX or IO error.
	 */
	public static Document getDocument(byte[] brokerXmlFragment) {
		ByteArrayInputStream istr = new ByteArrayInputStream(brokerXmlFragment);
		InputSource is = new InputSource(istr);
		DOMParser parser = createParser();
		try {
			parser.parse(is);
		} catch (SAXException e) {
			TraceFactory.eINSTANCE.FFDC("BrokerArchiveIOFile:getDocument() Error parsing document", e);
			return null;
		}catch (IOException e) {
			TraceFactory.eINSTANCE.FFDC("BrokerArchiveIOFile:getDocument() Error parsing document", e);
			return null;
		}
		Document brokerXmlDocFragment = parser.getDocument();
		return brokerXmlDocFragment;
	}

	/**
	 * For each old child with more than one attribute, every attribute other than uri is written
	 * as "override" on the first new child with the same uri; for example old uri "f#commitCount"
	 * with override "5" gives the new "f#commitCount" override "5". Every child of both roots must
	 * be an element, because each is cast without a type check.
	 */
	public static Document mergeBrokerValues (Document brokerXmlDocFragment,  Document oldBrokerXmlFragment) {
		NodeList oldNodes = oldBrokerXmlFragment.getDocumentElement().getChildNodes();
		NodeList newNodes = brokerXmlDocFragment.getDocumentElement().getChildNodes();
		
		for(int i = 0; i < oldNodes.getLength(); i++) {
			Element oldNode = (Element)oldNodes.item(i);
			NamedNodeMap attribMap = oldNode.getAttributes();
			int attribCount = attribMap.getLength();
			// Children with only a uri attribute carry no user value, so they are skipped.
			if(attribCount > 1) {
				String uri = ((Attr) attribMap.getNamedItem("uri")).getValue();
				for(int j = 0; j < attribMap.getLength(); j++) {
					if(!((Attr) attribMap.item(j)).getName().equals("uri")) {
						String oldvalue = ((Attr)attribMap.item(j)).getValue();
						for(int finder = 0; finder < newNodes.getLength(); finder++) {
							Element curNode = (Element)newNodes.item(finder);
							String newNodeUri = curNode.getAttribute("uri");
							if(newNodeUri.equals(uri)) {
								// All non-uri attribute values are written to "override", so when
								// there are several, the last one written wins.
								curNode.setAttribute("override", oldvalue);
								break;
							}
						}
					}
				}
			}
		}
		return brokerXmlDocFragment;
	}

	/**
	 * Get the shell for the active workbench window, or null if there is none.
	 */
	public static Shell getActiveWorkbenchShell() {
		IWorkbench wb = getWorkbench();
		if (wb == null) {
			return null;
		}
		IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
		if (ww == null) {
			return null;
		}
		return ww.getShell();
	}

	/**
	 * Return the workbench, if it's running..
	 * Otherwise return null.
	 */
	public static IWorkbench getWorkbench() {
		if (PlatformUI.isWorkbenchRunning()) {
			return PlatformUI.getWorkbench();
		} else {
			return null;
		}
	}	
	
	/**
	 * Wraps the key in a one-element array so that one change event is fired.
	 */
	public void deleteEntry(String key) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "deleteEntry", new Object[]{ key });
		String []keys = { key };
		deleteEntries(keys);
		TraceFactory.eINSTANCE.exit(this.getClass(), "deleteEntry");
	}

	/**
	 * Keys not in the model are ignored; one event is fired per call, however many keys there are.
	 */
	public void deleteEntries(String[] keys) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "deleteEntries", new Object[]{ keys });
		for (int i=0; i<keys.length; i++) {
			String key = keys[i];
			fModel.remove(key);
		}
		fireBrokerArchiveChangeEvent();		
		TraceFactory.eINSTANCE.exit(this.getClass(), "deleteEntries");		
	}

	/**
	 * Calls the listeners one at a time, in the order they were added, on the calling thread.
	 */
	private void fireBrokerArchiveChangeEvent() {
		if (fListeners == null) {
			return;
		}
		BARChangeEvent event = new BARChangeEvent(this);
		Iterator iter = fListeners.iterator();
		while (iter.hasNext()) {
			BARChangeListener listener = (BARChangeListener) iter.next();
			listener.archiveChanged(event);
		}				
	}	

	/**
	 * Removing a listener that is not registered has no effect.
	 */
	public synchronized void removeBrokerArchiveChangeListener(BARChangeListener listener) {
		if (fListeners == null) {
			return;
		}		
		fListeners.remove(listener);
	}	
    
	/**
	 * For a cmf entry, the fragment's root name is also changed to the new name without its
	 * extension, for example "flows.Main2.cmf" gives "flows.Main2"; the entry must already have a
	 * fragment. The entry is then moved to the new key.
	 */
	public void rename(String oldname, String newname) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "rename", new Object[] { oldname, newname } );
		// A name without a dot gives lastIndexOf -1, so the whole name is taken as the extension.
		String extension = oldname.substring(oldname.lastIndexOf('.') + 1);
		if (extension.equals("cmf")) {
			BrokerArchiveEntry entry = (BrokerArchiveEntry)fModel.get(oldname);
			Document deployFrag = entry.getBrokerFragment();
			Element brokerElement = deployFrag.getDocumentElement();
			brokerElement.setAttribute("name", newname.substring(0, newname.lastIndexOf('.')));						
		} 
		BrokerArchiveEntry entry = (BrokerArchiveEntry) fModel.remove(oldname);
		fModel.put(newname, entry);
		fireBrokerArchiveChangeEvent();
		TraceFactory.eINSTANCE.exit(this.getClass(), "rename");
	}

	/**
	 * Changes the entry object in place; the change is saved only if this object is the one held
	 * in the model.
	 */
	public void changeComment(BrokerArchiveEntry entry, String comment) {
		entry.setComments(comment);
		fireBrokerArchiveChangeEvent();
	}
	
	/**
	 * "true" gives "yes", any other non-null value gives "no", and null gives null.
	 */
	public static String convertBooleantoYesNo(String booleanValue){
		if (booleanValue != null){
			if (booleanValue.equals("true")){
				return "yes";
			}
			return "no";
		}
		return null;
	}
	
	/**
	 * "yes" gives "true", any other non-null value gives "false", and null gives null.
	 */
	public static String convertYesNotoBoolean(String yesNoValue){
		if (yesNoValue != null){
			if (yesNoValue.equals("yes")){
				return "true";
			}
			return "false";
		}
		return null;
	}
	
	/**
	 * Finds the fragment of the flow that owns the element and sets or removes "override" on the
	 * first matching property; a value equal to the default removes it. Each uri is split at its
	 * last '#', then at its last '.': "f#commitCount" is a flow-level property matched when head
	 * is true, and "f#Node1.queueName" is node-level, matched when head is false. Returns true
	 * when a property matched.
	 */
	public boolean updateBrokerDocument(String propertyName, String value, Element element, boolean head) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "updateBrokerDocument", new Object[] {propertyName, value, element, new Boolean(head)});
		boolean changeMade = false;
		String elementName = element.getNodeName();
		if (elementName.equals("CompiledMessageFlow")){
			String containingFlow = element.getAttribute("name");
			BrokerArchiveEntry entry = (BrokerArchiveEntry)fModel.get(containingFlow + "." + "cmf");
			Element fragment = entry.getBrokerFragment().getDocumentElement();
			NodeList properties = fragment.getChildNodes();
			String defaultValue = getDefaultValueForDeployProperties(propertyName);
						
			// This property is stored as yes/no, so the value and the default are converted first;
			// for example "true" becomes "yes", which differs from the default "no", so an
			// override is set.
			if (propertyName.equals("coordinatedTransaction")){
				defaultValue = convertBooleantoYesNo(defaultValue);				
				value = convertBooleantoYesNo(value);	
			}
			
			for (int j=0; j<properties.getLength(); j++){
				if (properties.item(j) instanceof Element){
					Element property = (Element)properties.item(j);
					String curUri = property.getAttribute("uri");				
					// Matching uses only the name after the last dot, so here any flow-level or
					// node-level property with that name qualifies.
					String secondPart = curUri.substring(curUri.lastIndexOf('#') + 1);
					int dotLastIndex = secondPart.lastIndexOf('.');				
					String attribName = secondPart.substring(dotLastIndex + 1);
					if (attribName.equals(propertyName)){				
						// A dot at index 0 of the part after '#' matches neither branch.
						if (dotLastIndex < 0 && head){
							if (!(value.equals(defaultValue))){
								property.setAttribute("override", value);
							} else {				
								property.removeAttribute("override");		
							}
							changeMade = true;
							break;
						} else if (!head && dotLastIndex > 0){									
							if (!(value.equals(defaultValue))){
								property.setAttribute("override", value);
							} else {
								property.removeAttribute("override");
							}
							changeMade = true;
							break;
						}
					}
				}
			}
		} else {	
			// For a property element, its parent CompiledMessageFlow names the cmf entry, and the
			// default comes from that cmf's property table.
			String uri = element.getAttribute("uri");
			
			String parentName = uri.substring(0, uri.lastIndexOf('#'));
			String secondPartOfUri =  uri.substring(uri.lastIndexOf('#') + 1);	
			
			String containingFlow = ((Element)element.getParentNode()).getAttribute("name");		
			BrokerArchiveEntry entry = (BrokerArchiveEntry)fModel.get(containingFlow + "." + "cmf");
			Element fragment = entry.getBrokerFragment().getDocumentElement();
			NodeList properties = fragment.getChildNodes();
			String defaultValue = getDefaultValue(uri,containingFlow, propertyName);
			
			for (int j=0; j<properties.getLength(); j++){
				if (properties.item(j) instanceof Element){
					Element property = (Element)properties.item(j);
					String curUri = property.getAttribute("uri");	
					String curParentName =  curUri.substring(0, curUri.lastIndexOf('#'));			
					String secondPart = curUri.substring(curUri.lastIndexOf('#') + 1);
					int dotLastIndex = secondPart.lastIndexOf('.');
					String attribName = secondPart.substring(dotLastIndex + 1);
					// The text before '#' must also match, so properties of another flow with the
					// same name are not touched.
					if (attribName.equals(propertyName) && curParentName.equals(parentName)){				
						if (dotLastIndex < 0 && head){
							if (!(value.equals(defaultValue))){
								property.setAttribute("override", value);
							} else {				
								property.removeAttribute("override");		
							}
							changeMade = true;
							break;
						} else if (!head && dotLastIndex > 0) {
							// The node name is the text before the last dot, so only the same
							// property on the same node is changed, for example "Node1" in
							// "Node1.queueName".
							String vertexName =  secondPartOfUri.substring(0, secondPartOfUri.lastIndexOf('.'));
							String curVertexName =  secondPart.substring(0, secondPart.lastIndexOf('.'));
							if (vertexName.equals(curVertexName)){
								if (!(value.equals(defaultValue))){
									property.setAttribute("override", value);
								} else {
									property.removeAttribute("override");
								}
								changeMade = true;
								break;
							}
						}				
					}
				}	
			}
		}
		TraceFactory.eINSTANCE.exit(this.getClass(), "updateBrokerDocument", new Boolean(changeMade));
		return changeMade;
	}

	/**
	 * Defaults of the four fixed flow properties, with coordinatedTransaction in true/false form;
	 * any other name gives null.
	 */
	public String getDefaultValueForDeployProperties (String propertyName){
		if (propertyName.equals("additionalInstances")){
			return "0";
		}
		if (propertyName.equals("commitCount")){
			return "1";
		}
		if (propertyName.equals("commitInterval")){
			return "0";
		}
		if (propertyName.equals("coordinatedTransaction")){
			return "false";
		}
		return null;	
	}
		
	/**
	 * Re-parses the cmf on every call and searches the children of its first property table for
	 * the exact uri, returning its defaultValue attribute or null; every child of the table must
	 * be an element, because each is cast.
	 */
	public String getDefaultValue(String uri, String containingFlow, String propertyName) {		
		if (uri == null){
			return getDefaultValueForDeployProperties(propertyName);	
		}
		
		Document flow = parseFlow(containingFlow + "." + "cmf");
		NodeList list = flow.getElementsByTagName("ConfigurablePropertyTable");
		Element table = (Element)list.item(0);		
		NodeList propertyList = table.getChildNodes();
		int length = propertyList.getLength();
		for (int i=0; i<length; i++){
			// The first child whose uri equals the requested one ends the search, even when it has
			// no default.
			Element curProperty = (Element)propertyList.item(i);
			if (curProperty.getAttribute("uri").equals(uri)){	
				if (curProperty.hasAttribute("defaultValue")){
					return curProperty.getAttribute("defaultValue");
				} else {				
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same lookup as getDefaultValue and returns the value attribute of the first
	 * longDesc inside the property's first Documentation element, or null when that attribute is
	 * absent.
	 */
	public String getConfigPropDesc(String uri, String containingFlow) {		
		Document flow = parseFlow(containingFlow + "." + "cmf");			
		NodeList list = flow.getElementsByTagName("ConfigurablePropertyTable");
		Element table = (Element)list.item(0);		
		NodeList propertyList = table.getChildNodes();
		int length = propertyList.getLength();
		for (int i=0; i<length; i++){
			Element curProperty = (Element)propertyList.item(i);
			if (curProperty.getAttribute("uri").equals(uri)){		
				NodeList docList = curProperty.getElementsByTagName("Documentation");				
				Element documentation = (Element)docList.item(0);				
				NodeList descList = documentation.getElementsByTagName("longDesc");
				Element desc = (Element)descList.item(0);
				if (desc.hasAttribute("value")){
					return desc.getAttribute("value");
				} else {
					return null;
				}
			}
		}
		return null;
	}	
	
	/**
	 * Returns null when no entry has this name, and otherwise parses the stored bytes.
	 */
	public  Document parseFlow(String filename) {
		TraceFactory.eINSTANCE.entry(this.getClass(),"parseFlow", new Object[] { filename });
		BrokerArchiveEntry bae = getEntry(filename);
		if (bae == null) {
			return null;
		}
		byte[] contents = bae.getFileContents();
		Document doc = parseXML(contents);
		TraceFactory.eINSTANCE.exit(this.getClass(),"parseFlow", doc);
		return doc;
	}	
	
	/**
	 * Any Throwable during parsing is logged and gives null, so callers must expect null for
	 * unreadable contents.
	 */
	public Document parseXML(byte[] contents) {
		TraceFactory.eINSTANCE.entry(this.getClass(),"parseXML");
		
		InputStream istr = new ByteArrayInputStream(contents);
		InputSource is = new InputSource(istr);
		DOMParser parser = createParser();
		Throwable t = null;
		try {
			parser.parse(is);
			Document doc = parser.getDocument();
			TraceFactory.eINSTANCE.exit(this.getClass(),"parseXML", doc);

			return doc;
				// Run very generic. If can't parse, just return null;
		} catch (Throwable throwable) {
			t = throwable;
			TraceFactory.eINSTANCE.FFDC(this.getClass(),t);
			TraceFactory.eINSTANCE.exit(this.getClass(),"parseXML");			
			return null;
		}
	}
	
	/**
	 * The name is only used in message text; it does not choose where the archive is saved.
	 */
	public void setBarFileName(String barFileName) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "setBarFileName", new Object[]{ barFileName });
		fBARFileName = barFileName;
		TraceFactory.eINSTANCE.exit(this.getClass(), "setBarFileName");		
	}

	/**
	 * Returns the live map, so changes made through it skip the change listeners.
	 */
	public Map getModel() {
		return fModel;
	}

	/**
	 * Replaces the whole map without firing an event; every later operation uses the new map.
	 */
	public void setModel(Map model) {
		fModel = model;
	}

	
}
