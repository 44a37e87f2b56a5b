package com.ibm.etools.mft.bar.internal.model;

import com.ibm.broker.config.appdev.FlowProperty;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.NodeProperty;
import com.ibm.broker.config.appdev.PromotedProperty;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARBrokerXMLConstants;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.handler.BARModelHandler;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.model.IBAREditModel;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.RestApiHelper;
import com.ibm.etools.mft.bar.util.ServicesHelper;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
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

/**
 * This class represents a physical Broker Archive (BAR) file and is responsible for
 * populating the model.
 * 
 *  A user can add message flow resources (.cmf, .msgflow, .subflow) and source
 *  artifacts into the BAR file. This class is also responsible for making changes
 *  to the deployment descriptor.
 *  
 *  <ul>
 *    <li>Adding a message flow into the model puts an entry in the map. The value of the map
 *      is the BrokerArchiveEntry object
 *    <li>Adding source puts an entry in the map as well. Again, the value of the map is the  
 *      BrokerArchiveEntry object.
 *    <li>When saving a BAR file, all the entries in this class are written to the output stream.
 *    <li>When loading a BAR file, all the entries in the supplied zip file are loaded into
 *      the model.
 *    <li>When deleting an entry, the entry is removed from the Broker Archive model.
 *  </ul>
 *  
 *  Changes to the model are reported to the registered BARChangeListener objects.
 */
public class BrokerArchiveIOFile implements BARConstants, IBAREditModel, IBARBrokerXMLConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 

	/** the list of entries found the Broker Archive file */
	protected Map fModel;
	/** boolean indicator as to whether to import source information */
	protected boolean fSrcSelected;
    /** boolean indicator as to whether to import esql 2.1 information */
    protected boolean fEsql21VersionSelected;
    /** boolean indicator as to whether to show source information */
	private boolean fShowSrc;
	/** listeners that are listening for any changes to the Broker Archive model */
	private List fListeners = new ArrayList();
	
	protected BARPlugin fBARPlugin = BARPlugin.getInstance();
	
	protected String fBARFileName;
	private final String srcExtensions = "project;mset;category;mfmap;msgmap;mbtest;compatibility";

	private BrokerArchiveDeployModel fBrokerArchiveDeployModel;
	
    Map<String, String> patterns;
    
    Map<String, Document> patternDocuments;
    Document brokerDocument;
    
    private BARModelHandler fAddToBARFileOperationHandler;
	
    public BARModelHandler getAddToBARFileOperationHandler() {
		// Without a handler set, a fresh handler is returned on each call and it is not stored.
		if(fAddToBARFileOperationHandler == null){
			return new BARModelHandler();
		}
		return fAddToBARFileOperationHandler;
	}

	public void setAddToBARFileOperationHandler(BARModelHandler addToBARFileOperationHandler) {
		this.fAddToBARFileOperationHandler = addToBARFileOperationHandler;
	}

	public BrokerArchiveIOFile() {
		this(null);
	}
	
	public BrokerArchiveIOFile(String barFileName) {
		setBarFileName(barFileName);
		fModel = new HashMap();
		fSrcSelected = false;
		fShowSrc = true;
		fEsql21VersionSelected = false;
		fBrokerArchiveDeployModel = new BrokerArchiveDeployModel(this);
	}

	
	
	public synchronized void addBrokerArchiveChangeListener(BARChangeListener newListener) {
		if(!fListeners.contains(newListener)) fListeners.add(newListener);
	}
	
	protected List getBrokerArchiveChangeListener() {
		return fListeners;
	}

	/**
	 * @return this broker archive file
	 */
	public BrokerArchiveIOFile getBrokerArchiveFile() {
		return this;
	}

	/**
	 * Imports the first CompiledMessageFlow element of the fragment into the broker document.
	 * @param srcBrokerDocument the document receiving the imported node
	 * @param parentElement the element to append to, or null for the document element
	 * @param targetDoc the deploy descriptor fragment
	 */
	public Document importDeployDescFragNode(Document srcBrokerDocument, Element parentElement, Document targetDoc) {
		// Only the first CompiledMessageFlow of the fragment is imported. A fragment without one
		// leaves the document unchanged. The node is imported as a deep copy, so the fragment
		// itself is never moved.
		NodeList NodeList = targetDoc.getElementsByTagName("CompiledMessageFlow");
		if(NodeList.getLength() > 0) {
			Node n = (Element) NodeList.item(0);
			Node importedNode = srcBrokerDocument.importNode(n, true);
			
			if(parentElement == null)
				srcBrokerDocument.getDocumentElement().appendChild(importedNode);
			else
				parentElement.appendChild(importedNode);
			
		}
		return srcBrokerDocument;
	}
	
	public void addSrcToModel(IResource[] resources, IProgressMonitor monitor) {
		// A LinkedHashSet drops files reached through more than one resource and keeps the order
		// they were first found in.
		Set<IFile> allChildrenFiles = new LinkedHashSet<IFile>();
		if(resources != null) {
			for (int i=0; i<resources.length; i++) {
				IResource resource = resources[i];
				// For a message set project, files of referenced connector projects are added too.
				// Errors looking up those references are ignored.
				if(BrokerArchiveUtil.hasMessageSetNature(resource.getProject())) {//if project selected is a message set project
					try {//if referenced project is a connector project then consider the children of the referenced project.
						IProject[] refProjects = resource.getProject().getReferencedProjects();
						if(refProjects != null) {
							for (int j = 0; j < refProjects.length; j++) {
								IProject iProject = refProjects[j];
								if(getAddToBARFileOperationHandler().isConnectorProject(iProject)){
									allChildrenFiles.addAll(WorkbenchUtil.getChildrenFiles(iProject, null));
								}
							}
						}
					} catch (Exception ex) {}
				}
				List<IFile> childrenFiles = WorkbenchUtil.getChildrenFiles(resource, null);
				allChildrenFiles.addAll(childrenFiles);
			}
		}
		
		for (IFile resource : allChildrenFiles) {
			// Only names some delegate accepts as source are added, and BAR files are never nested
			// as source.
			if(BARGeneratorDelegateManager.getInstance().canAddAsSource(resource.getName()) 
					&& !BrokerArchiveUtil.isBARFile(resource))
				addSrcFileToModel(resource, monitor);	
		}
	}

	/**
	 * @return BrokerArchiveDeployModel
	 */
	public BrokerArchiveDeployModel getBrokerArchiveDeployModel() {
		return fBrokerArchiveDeployModel;
	}
	/**
	 * Sets the brokerArchiveDeployModel.
	 * @param brokerArchiveDeployModel The brokerArchiveDeployModel to set
	 */
	public void setBrokerArchiveDeployModel(BrokerArchiveDeployModel brokerArchiveDeployModel) {
		this.fBrokerArchiveDeployModel = brokerArchiveDeployModel;
	}
	/**
	 * This method returns whether this resource is a source resource or not.
	 * Presently we consider any file specified by srcExtensions and any file
	 * found in the "src/" top level folder as source.
	 * @param String resourcePath
	 * @return boolean
	 */
	public boolean isSourceRes(String resourcePath) {
		boolean isSource = true;
		Path path = new Path(resourcePath);
		// Anything under a top-level "src" folder (any case) is source, whatever its extension.
		if("src".equalsIgnoreCase(path.segment(0))) return isSource;
		
		StringTokenizer st = new StringTokenizer(srcExtensions,";");
		isSource = false;
		
	    while(st.hasMoreTokens()) {
	        String ext = st.nextToken();
	        if(ext.equalsIgnoreCase(path.getFileExtension())){
	        	isSource = true;
	        	break;
	        }
	    }
	    return isSource;
	}
	
	/**
	 * Adds the contents of the given workspace file as a source entry under "src/".
	 * @param file the workspace file
	 */
	private void addSrcFileToModel(IFile file,IProgressMonitor monitor) {
		InputStream in = null;
		byte[] content = new byte[0];
		// Workspace path with its leading separator removed and "src/" added in front. For example
		// "/Proj/a.esql" becomes "src/Proj/a.esql".
		String entryName = file.getFullPath().toString();
		// tidy up: if entry name starts with a separator, remove it
		if (entryName != null && (entryName.startsWith("/") || entryName.startsWith("\\")))
			entryName = entryName.substring(1);
			
		try {
			in = file.getContents();
			byte[] inBuf = new byte[4096];
			int bytesRead = 0;
			int offset = 0;
			// Grows the array on each 4096-byte read. Read errors are swallowed, so a failed read
			// stores whatever bytes were read so far, possibly none.
			while ((bytesRead = in.read(inBuf, 0, 4096)) != -1) {
				byte[] oldContent = content;
				content = new byte[offset + bytesRead];
				System.arraycopy(oldContent, 0, content, 0, oldContent.length);
				System.arraycopy(inBuf, 0, content, offset, bytesRead);
				offset += bytesRead;
			}
			in.close();
		} catch (Exception ex) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
		}

		long resourceModificationTimeStamp = 0;
		File f=new File(file.getLocation().toString());
		resourceModificationTimeStamp=f.lastModified();
		
		String comment = "";	
		entryName ="src/"+entryName;
		
		// Keeps an existing entry's comment when the same source is added again.
		BrokerArchiveEntry bEntry = (BrokerArchiveEntry)fModel.get(entryName);
		if (bEntry != null)   comment = bEntry.getComments();
		
		// A cancelled monitor skips the put but not the read above it.
		if(!monitor.isCanceled()){
			BrokerArchiveSourceEntry sourceEntry = 
				new BrokerArchiveSourceEntry(
					entryName, content, resourceModificationTimeStamp, comment, getBrokerArchiveFile());
			fModel.put(entryName, sourceEntry);
		}
	}
	
	/**
	 * @return org.w3c.Document
	 */
	public Document getBrokerDocument(boolean writeBack) {
		if(brokerDocument == null)
			composeDeployDescriptor(writeBack);
		return brokerDocument;
	}
	
	/**
	 * @return org.w3c.Document
	 */
	public Document getPatternDocument(boolean writeBack, String patternName) {
		// A missing or empty pattern map triggers a rebuild, but the rebuild may still not produce
		// the requested pattern, so the result can be null.
		if(patternDocuments == null || patternDocuments.isEmpty())
			composeDeployDescriptor(writeBack);
		return patternDocuments.get(patternName);
	}
	
	/**
	 * Distributes the given deploy descriptor over the entries of the model.
	 * @param brokerDocument org.w3c.Document
	 * @deprecated
	 */
	@Deprecated
	public void setBrokerDocument(Document brokerDocument) {
		distributeDeployDescriptor(brokerDocument);
	}

	/**
	 * Return the BrokerArchive entry specified by the path argument
	 */
	public BrokerArchiveEntry getEntry(String path) {
		BrokerArchiveEntry baEntry = (BrokerArchiveEntry) fModel.get(path);
		return baEntry;
	}
	
	/**
	 * Return the bar filename for this file
	 */
	public String getBARFileName() {
		// Never returns null. An unnamed archive reports "".
		return fBARFileName != null ? fBARFileName : "";
	}
	/**
	 * Returns true if we need to show source
	 */
	public boolean getShowSrc() {
		return fShowSrc;
	}
	
	/**
	 * Returns true if we need to import source
	 */
	public boolean getSrcSelected() {
		return fSrcSelected;
	}
	/**
	 * Returns true if we need to import esql 21 version
	 */
	@Deprecated
	public boolean getEsql21VersionSelected() {
		return fEsql21VersionSelected;
	}	
	
	/**
	 * Returns an unmodifiable view of the entry names in the model.
	 */
	public synchronized Collection barEntries() {
		return Collections.unmodifiableCollection(fModel.keySet());
	}

	/**
	 * @return java.util.List
	 */
	public List getBrokerArchiveDeployableEntries() {
		List deployables = new ArrayList();
		Iterator iter = fModel.values().iterator();
		while(iter.hasNext()) {
			BrokerArchiveEntry baEntry = (BrokerArchiveEntry)iter.next();
			if(baEntry instanceof BrokerArchiveDeployableEntry)
				deployables.add(baEntry);
		}
		return deployables;
	}
	
	public List getBrokerArchiveCMFDeployableEntries() {
		List brokerArchiveCMFDeployableEntries = new ArrayList();
		Iterator iter = fModel.values().iterator();
		while(iter.hasNext()) {
			BrokerArchiveEntry baEntry = (BrokerArchiveEntry)iter.next();
			if(baEntry instanceof BrokerArchiveCMFDeployableEntry)
				brokerArchiveCMFDeployableEntries.add(baEntry);
		}
		return brokerArchiveCMFDeployableEntries;
	}
	/**
	 * Save the BrokerArchive file to the supplied stream.
	 * @exception java.io.IOException
	 */
	public void save(OutputStream out) throws IOException {

		// Write order: manifest, deploy descriptor, logs, deploy model, then every other entry.
		// The loop skips META-INF keys because those were written by the steps before it.
		ZipOutputStream zout;
		zout = new ZipOutputStream(new BufferedOutputStream(out));

		saveManifest(zout);
		// broker.xml and the pattern files are written only when some entry name ends in cmf,
		// .msgflow or .subflow.
		if(checkIfContainsDeployedFlows()){
			saveDeployDesc(zout);
		}
		// keywords.txt goes through saveLog as well, but it is written only if the model holds an
		// entry under that exact key.
		saveLog(zout, "META-INF/service.log");  //$NON-NLS-1$
		saveLog(zout, "META-INF/user.log");  //$NON-NLS-1$
		saveLog(zout, "META-INF/keywords.txt");  //$NON-NLS-1$
		this.getBrokerArchiveDeployModel().save(null, zout);
		
		Iterator iter = fModel.keySet().iterator();
		while (iter.hasNext()) {
			String entryName = (String) iter.next();

			if (!entryName.startsWith("META-INF")) {
				BrokerArchiveEntry bEntry = (BrokerArchiveEntry) fModel.get(entryName);
				// Entry contents are synced before they are read, so edits held by the entry reach
				// the zip.
				bEntry.syncFileContents();
				ZipEntry entry = new ZipEntry(entryName);
				// Keeps the entry's own timestamp instead of the save time. A null comment is
				// written as an empty string.
				entry.setTime(bEntry.getDate());
				if (bEntry.getComments() != null)
					entry.setComment(bEntry.getComments());
				else
					entry.setComment("");
				zout.putNextEntry(entry);
				byte[] content = bEntry.getFileContents();
				zout.write(content, 0, content.length);
			}
		}

		// Closing also closes the caller's stream through the buffered wrapper.
		zout.flush();
		zout.close();

	}

	private boolean checkIfContainsDeployedFlows() {
		Iterator it = fModel.keySet().iterator();
		while(it.hasNext()){
			String entry = (String) it.next();
			if(entry.endsWith("cmf") || entry.endsWith(".msgflow") || entry.endsWith(".subflow"))
				return true;
		}
		return false;
	}

	/* save manifest file into given zip output stream */
	private void saveManifest(ZipOutputStream zout) throws IOException {
		// The manifest is a flat key=value; list with no line breaks, for example
		// "srcSelected=false;showSrc=true;esql21VersionSelected=false;". loadManifest splits it on
		// '=' and ';'.
		zout.putNextEntry(new ZipEntry("META-INF/manifest.mf"));
		if (fSrcSelected)
			zout.write("srcSelected=true;".getBytes());
		else
			zout.write("srcSelected=false;".getBytes());
		if (fShowSrc)
			zout.write("showSrc=true;".getBytes());
		else
			zout.write("showSrc=false;".getBytes());
		if (fEsql21VersionSelected)
			zout.write("esql21VersionSelected=true;".getBytes());
		else
			zout.write("esql21VersionSelected=false;".getBytes());
	}	
	
	/*
	 * Save the meta data related to the broker archive 
	 */
	private void saveDeployDesc(ZipOutputStream zout) throws IOException {

		// The descriptors are rebuilt from the current fragments on every save rather than reused
		// from a cache.
		this.patternDocuments = new HashMap();
		this.brokerDocument = null;
		composeDeployDescriptor(true);
		byte[] content;
		if(this.brokerDocument != null) {
			zout.putNextEntry(new ZipEntry("META-INF/broker.xml"));
			content = serialize(this.brokerDocument, false);
			zout.write(content, 0, content.length);
		}

		if(!this.patternDocuments.isEmpty()) {
			for (String key : this.patternDocuments.keySet()) {
				// Each pattern document is stored as <name>/<name>.pattern. For pattern "p1" that
				// is "p1/p1.pattern", and load() picks it up by its "pattern" suffix.
				zout.putNextEntry(new ZipEntry(key+"/"+key+".pattern"));
				content = serialize(this.patternDocuments.get(key), false);
				zout.write(content, 0, content.length);
			}
		}
		
		return;
	}
	
	/**
	 * @param zout
	 * @param logName
	 * @throws IOException
	 */
	private void saveLog(ZipOutputStream zout, String logName) throws IOException  {
		BrokerArchiveEntry bEntry = (BrokerArchiveEntry) fModel.get(logName);
		if (bEntry != null) {
			ZipEntry entry = new ZipEntry(logName);
			entry.setTime(bEntry.getDate());
			if (bEntry.getComments() != null)
				entry.setComment(bEntry.getComments());
			else
				entry.setComment("");
			zout.putNextEntry(entry);
			byte[] content = bEntry.getFileContents();
			zout.write(content, 0, content.length);
		}
	}
	

	/**
	 * Assembles the "deploy descriptor" XML document from the broker fragments
	 * of the message flow entries in the Broker Archive file.
	 */
	public void composeDeployDescriptor(boolean writeBack) {
		// Clears the patterns, the pattern documents and the broker document before rebuilding.
		// Callers that read these maps rely on them being rebuilt from the entries.
		this.patterns = new HashMap();
		this.patternDocuments = new HashMap();
		this.brokerDocument= null;
		Document patternDocument;

		Iterator it = fModel.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			Object val = fModel.get(key);

			if (val instanceof BrokerArchiveEntry) {
				BrokerArchiveEntry baEntry = (BrokerArchiveEntry) val;
				patternDocument = null;
				String patternName = baEntry.getParentName();
				// Only CMF and msgflow deployables add fragments. The broker document is created
				// lazily, so it stays null when there are none.
				if((baEntry instanceof BrokerArchiveCMFDeployableEntry || baEntry instanceof BrokerArchiveDeployableMsgflowEntry)){
					//If writeBack is false then only deployment related information which are available i.e. not null will be considred.
					if(patternDocument != null) {
						composeDeployDescriptor(writeBack, baEntry, patternDocument, getBrokerElementFromPattern(patternDocument, true));
					}else {
						if(brokerDocument == null)
							this.brokerDocument = composeBrokerDocument();
						composeDeployDescriptor(writeBack, baEntry, brokerDocument, null);
					}
				}
				if(patternDocument != null)
					this.patternDocuments.put(patternName, patternDocument);
			}
		}
	}
	
	/**
	 * Imports the entry's fragment into brokerDoc under barEntriesElement, or under the document
	 * element when that is null. With no fragment and writeBack set, a .cmf entry first gets a
	 * fragment generated from its contents, and that fragment is stored on the entry.
	 */
	public void composeDeployDescriptor(boolean writeBack, BrokerArchiveEntry baEntry, Document brokerDoc, Element barEntriesElement){
		Document docFrag;
		String entryName = null;

		entryName = baEntry.getName();

		if((baEntry instanceof BrokerArchiveCMFDeployableEntry) || (baEntry instanceof BrokerArchiveDeployableMsgflowEntry)) {
			if (baEntry.getBrokerFragment() != null) {
				// put the deployment descriptor fragment in the model
				// into the new document
				docFrag  = (Document)baEntry.getBrokerFragment();
				brokerDoc =  importDeployDescFragNode(brokerDoc, barEntriesElement, docFrag);		
				
			} else if (writeBack && entryName.endsWith("cmf")) {
				docFrag = generateBrokerFragmentFromCMF(baEntry);
				baEntry.setBrokerFragment(docFrag);
				// Puts the same entry back under its own key. Replacing the value of an existing
				// key does not change the map's structure, so the caller's key iterator stays
				// valid.
				fModel.put(entryName, baEntry);
				// put the deployment descriptor fragment in the model
				// into the new document
				brokerDoc =  importDeployDescFragNode(brokerDoc, barEntriesElement, docFrag);		
			}
		}
		
	}
	/**
	 * This method returns a new Deploy Document with a top level "Broker" element
	 * @return Document
	 */
	protected Document composeBrokerDocument() {
		Document document;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;

		try {
			db = f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		};
		
		document = db.newDocument();

		Element topElement = document.createElement("Broker"); //$NON-NLS-1$
		document.appendChild(topElement);	

		return document;
	}
	
	private Document composePatternDocument(String patternName) {
		Document document;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		DocumentBuilder db;

		try {
			db = f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		};
		
		document = db.newDocument();
		
		Element topElement = document.createElement("Pattern"); //$NON-NLS-1$
		topElement.setAttribute("name" , patternName);
		document.appendChild(topElement);	

		return document;
	}	
	
	private void addBarEntryElement(Document document, Element topElement, String entryName) {
		Element barEntryElement = document.createElement("BarEntry"); //$NON-NLS-1$
		barEntryElement.setAttribute("name" , entryName);
		topElement.appendChild(barEntryElement);
		
	}
	/**
	 * Builds a deploy descriptor fragment from the configurable properties of a CMF entry.
	 * @param ba the CMF entry
	 */
	private Document generateBrokerFragmentFromCMF(BrokerArchiveEntry ba) {
		Document docFrag1 = parseXML(ba.getFileContents());
		Document docFrag; 
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		
		DocumentBuilder db;
		try {
			db = f.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		};
		
		docFrag = db.newDocument();
		Element topElement = docFrag.createElement("CompiledMessageFlow"); //$NON-NLS-1$
		String compMsgFlowEntryName = ba.getName();
		// The flow name is the entry name without its extension, with '/' turned into '.'. For
		// example "a/b/Flow.cmf" gives "a.b.Flow", and its first property uri is
		// "a.b.Flow#additionalInstances".
		String compMsgFlowName = compMsgFlowEntryName.substring(0, compMsgFlowEntryName.lastIndexOf('.'));
		compMsgFlowName = compMsgFlowName.replace('/', '.');
		topElement.setAttribute("Source" , compMsgFlowName);
		
		// The four flow-level properties are always written first, before any properties copied
		// from the CMF table.
		Element e = docFrag.createElement("ConfigurableProperty"); //$NON-NLS-1$
		e.setAttribute("uri", new StringBuilder(compMsgFlowName.replace('/','.')).append("#").append("additionalInstances").toString());
		topElement.appendChild(e);

		e = docFrag.createElement("ConfigurableProperty"); //$NON-NLS-1$
		e.setAttribute("uri", new StringBuilder(compMsgFlowName.replace('/','.')).append("#").append("commitCount").toString());
		topElement.appendChild(e);
		
		e = docFrag.createElement("ConfigurableProperty");
		e.setAttribute("uri", new StringBuilder(compMsgFlowName.replace('/','.')).append("#").append("commitInterval").toString());
		topElement.appendChild(e);
		
		e = docFrag.createElement("ConfigurableProperty");
		e.setAttribute("uri", new StringBuilder(compMsgFlowName.replace('/','.')).append("#").append("coordinatedTransaction").toString());
		topElement.appendChild(e);
		
		Element cfgPropTab;
		NodeList nodeList = docFrag1.getElementsByTagName("ConfigurablePropertyTable");
		// Properties from the CMF are copied only when there is exactly one
		// ConfigurablePropertyTable. If the CMF does not parse, parseXML returns null and the
		// getElementsByTagName call throws.
		if(nodeList.getLength() == 1) {
			cfgPropTab = (Element) nodeList.item(0);
			NodeList configurablePropNodeList = cfgPropTab.getElementsByTagName("ConfigurableProperty");
			if(configurablePropNodeList.getLength() > 0) {
				for(int i=0;i<configurablePropNodeList.getLength(); i++){
					Element compPropFromPropTab = (Element)configurablePropNodeList.item(i);
					String uri = compPropFromPropTab.getAttribute("uri");
					e = docFrag.createElement("ConfigurableProperty");
					e.setAttribute("uri", uri);
					topElement.appendChild(e);
				}
				
			}
		}

		docFrag.appendChild(topElement); 
		
		return docFrag;
	}	
	
	
	/**
	 * Reads a pattern deploy descriptor: records which bar entries belong to the
	 * pattern and sets the broker fragment of each of its CMF entries.
	 */
	protected void distributeDeployDescriptorForPattern(Document document) {
		Element topElement = document.getDocumentElement();
		String patternName = topElement.getAttribute("name");
		this.patternDocuments.put(patternName, document);
		Node node;
		BrokerArchiveEntry baEntry;
		Element elem;
		NodeList nl1;
		
		NodeList nl = topElement.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			node = nl.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = node.getNodeName();
				if(nodeName.equals("BarEntries")) {
					nl1 = ((Element)node).getElementsByTagName("BarEntry");
					for(int j = 0; j < nl1.getLength(); j++){
						if (!(nl1.item(j) instanceof Element)) continue;
						String barEntryName = ((Element)nl1.item(j)).getAttribute("name");
						// BarEntry names are relative to the pattern, and the model key is
						// "<pattern>/<name>". Names with no matching entry are ignored.
						baEntry = (BrokerArchiveEntry)fModel.get(new StringBuilder(patternName).append("/").append(barEntryName).toString());
						if(baEntry != null) {
							this.patterns.put(barEntryName, patternName);
							baEntry.setParentName(patternName);
						}
					}
				} else if(nodeName.equals("Broker")){					
					nl1 = ((Element)node).getElementsByTagName("CompiledMessageFlow");
					for(int j = 0; j < nl1.getLength(); j++){
						if (!(nl1.item(j) instanceof Element)) continue;
						elem = (Element)nl1.item(j);
						// A CompiledMessageFlow named "F" inside pattern "p1" is matched to the
						// entry "p1/F.cmf". Each fragment becomes its own document holding a deep
						// copy of that element.
						String name = new StringBuilder(patternName).append("/").append(elem.getAttribute("name")).append(".cmf").toString();
						DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
						DocumentBuilder docBuilder;
						try {
							docBuilder = docFactory.newDocumentBuilder();
						} catch (ParserConfigurationException e) {
							throw new RuntimeException(e);
						} 
						
						Document docBroker = docBuilder.newDocument();
						Node importedNode = docBroker.importNode(elem,true);
						docBroker.appendChild(importedNode);
						baEntry = (BrokerArchiveEntry)fModel.get(name);
						if(baEntry != null)
							baEntry.setBrokerFragment(docBroker);
					}
				}
			}
		}		
	}
	/**
	 * Splits the given deploy descriptor document into broker fragments.
	 * 
	 * Post Condition: Each CompiledMessageFlow node in the Deploy file Document becomes  
	 * the BrokerFragment of the corresponding message flow entry, if one exists
	 */
	protected void distributeDeployDescriptor(Document document) {
		Node node;
		BrokerArchiveEntry baEntry;
		Element elem;
		
		NodeList nl = document.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			node = nl.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				if(((Element)node).getNodeName().equals("CompiledMessageFlow")) {
					String frName = ((Element)node).getAttribute("name");
					baEntry = null;
					// Lookup order depends on the ESQL option. With ESQL included, .cmf is tried
					// before .subflow. Otherwise .msgflow is tried, then .subflow, then .cmf. The
					// first match gets the fragment.
					if(isSourceCompile()) {
						baEntry = BAMessageFlowUtil.getMsgFlowEntry(frName, fModel, ".cmf");
						if(baEntry == null) baEntry = BAMessageFlowUtil.getMsgFlowEntry(frName, fModel, ".subflow");
					}
					else {
						baEntry = BAMessageFlowUtil.getMsgFlowEntry(frName, fModel, ".msgflow");
						if(baEntry == null) baEntry = BAMessageFlowUtil.getMsgFlowEntry(frName, fModel, ".subflow");
						if(baEntry == null) baEntry = BAMessageFlowUtil.getMsgFlowEntry(frName, fModel, ".cmf");
					}
					if(baEntry != null) {
						DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
						DocumentBuilder docBuilder;
						try {
							docBuilder = docFactory.newDocumentBuilder();
						} catch (ParserConfigurationException e) {
							throw new RuntimeException(e);
						} 
						
						Document docBroker = docBuilder.newDocument();
						elem = (Element)node;
						Node importedNode = docBroker.importNode(elem,true);
						docBroker.appendChild(importedNode);
						baEntry.setBrokerFragment(docBroker);
					}
				} else {
					// Any other top-level element is passed to processExtendedElement, which does
					// nothing here and is for subclasses to fill in.
					processExtendedElement(node);
				}
			}
		}	
	}

	/*
	 * Indicates whether the BAR file contain ESQL or not
	 * This method should be overwritten by the sub classes.
	 */
	protected boolean isSourceCompile(){
			return this.getBrokerArchiveDeployModel().getDeployRoot().isIncludeESQL();
	}

	/*
	 * This method should be overwritten by the subclasses.
	 */
	protected void processExtendedElement(Node node) {
		
	}

	/**
	 * Generates the broker fragments of the CMF entries from their contents.
	 */
	protected void generateBrokerXMLFromCmf(){
		BrokerArchiveEntry bEntry; 
		// Do this only if broker.xml is not given and  'include esql and java' option set in overview page of barproperties
		Iterator iter = fModel.keySet().iterator();
		while(iter.hasNext()) {
			String entryName = (String)iter.next();
			// The ESQL option is checked for each entry, but it does not change inside the loop.
			if(this.getBrokerArchiveDeployModel().getDeployRoot().isIncludeESQL() ) {
				if(entryName.endsWith("cmf")) {
					bEntry = (BrokerArchiveEntry) fModel.get(entryName);
					Document brokerDoc = null;
					brokerDoc = generateBrokerFragmentFromCMF(bEntry);
					bEntry.setBrokerFragment(brokerDoc);
					fModel.put(entryName,bEntry);
				}
			}
		}
	}
	/**
	 * Serializes the document as indented UTF-8 XML.
	 * @return byte[]
	 */
	static public byte[] serialize(Document doc, boolean excludeXMLEntityInfo) throws IOException
	{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	  
		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			OutputStreamWriter  w = new OutputStreamWriter(outStream, StandardCharsets.UTF_8);

			StreamResult result = new StreamResult(w);
			DOMSource source = new DOMSource(doc);
			transformer.transform(source, result);
		} catch (TransformerException tfe) {
			throw new RuntimeException(tfe);
		}
		
		outStream.close();

		return outStream.toByteArray();
		
	}
		
	/**
	 * Controls whether source information should be shown.
	 */
	public void setShowSrc(boolean val) {
		fShowSrc = val;
		fireBrokerArchiveChangeEvent(2);
	}

	/**
	 * Controls whether source information should be shown.
	 */
	public void setShowSrcWithoutMarkingDirty(boolean val) {
		fShowSrc = val;
	}
	
	/**
	 * Controls whether source information should be included when doing save operations.
	 */
	public void setSrcSelected(boolean val) {

		fSrcSelected =val;
		fireBrokerArchiveChangeEvent(2);
	}
	
	/**
	 * Controls whether esql 21 version information should be included when doing save operations.
	 */
	@Deprecated
	public void setEsql21VersionSelected(boolean val) {
		fEsql21VersionSelected = val;
		fireBrokerArchiveChangeEvent(2);
	}	

	/**
	 * Controls whether source information should be included when doing save operations.
	 */
	public void setSrcSelectedWithoutMarkingDirty(boolean val) {
		fSrcSelected =val;
	}
	
	/**
	 * Controls whether esql 21 version information should be included when doing save operations.
	 */
	@Deprecated
	public void setEsql21VersionSelectedWithoutMarkingDirty(boolean val) {
		fEsql21VersionSelected = val;
	}	
	
	/**
	 * Loads all the entries of the given zip file into the model.
	 */
	/**
	 * Loads the archive from a stream (moved in from the older copy, 211_bar's
	 * model.BrokerArchiveIOFile, whose callers hand a stream): the stream is copied to a
	 * temporary zip file that load(ZipFile) reads.
	 */
	public void load(InputStream in) {
		File temp = null;
		ZipFile zip = null;
		try {
			temp = File.createTempFile("bar", ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
			java.nio.file.Files.copy(in, temp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			zip = new ZipFile(temp);
			load(zip);
		} catch (IOException e) {
			BARTrace.error("Could not read the broker archive " + getBARFileName(), e); //$NON-NLS-1$
		} finally {
			try {
				if (zip != null) zip.close();
			} catch (IOException e) {
			}
			if (temp != null) temp.delete();
		}
	}

	public void load(ZipFile zFile) {
		if (zFile == null)
			return;

		try {
			// An empty or unreadable archive leaves the current model untouched.
			if (zFile.size() == 0)
				return;
		} catch (Exception e1) {
			return;
		}

		byte[] buffer = null;
		InputStream in = null;

		Enumeration enumeration = zFile.entries();
		byte[] inBuf = new byte[8192];
		int bytesRead;
		Document brokerDoc = null;
		List patternDocuments = new ArrayList();
		Document patternDocument = null;

		// One try covers every entry. An exception on any entry stops the loop, so later entries,
		// deploy descriptor distribution and deploy model syncing are all skipped, and nothing is
		// reported.
		try {
			while (enumeration.hasMoreElements()) {
				ZipEntry thisEntry = (ZipEntry) enumeration.nextElement();
				String thisEntryName = thisEntry.getName();
				buffer = null;
				in = null;
				in = zFile.getInputStream(thisEntry);

				ByteBuffer inBufferedStream = new ByteBuffer(0);
				// Application and library archives are left unread here. Their open stream is
				// handed on as a ZipInputStream further down, so buffer stays empty for them.
				boolean isAppLibrary = ApplicationLibraryHelper.isApplicationOrLibrary(thisEntryName);
				if (!isAppLibrary) { // applications and libraries are read below as zip streams
					// Copies the entry in 8192-byte chunks into a growable buffer. A 20000-byte
					// entry takes three reads: 8192, 8192 and 3616.
					while ((bytesRead = in.read(inBuf, 0, inBuf.length)) != -1) {
						inBufferedStream.append(inBuf, bytesRead);
					}
					in.close();
				}
				buffer = inBufferedStream.getBytes();

				String comment = "";
				long modTime = thisEntry.getTime();
				// The zip comment wins. Otherwise the extra field is decoded as text and used as
				// the comment, unless it starts with a newline, in which case it is treated as no
				// comment.
				if (thisEntry.getComment() != null) {
					comment = new String(thisEntry.getComment());
				} else if (thisEntry.getExtra() != null) {
					if (thisEntry.getExtra().length > 0) {
						comment = new String(thisEntry.getExtra());
						if (comment.startsWith("\n")) {
							comment = "";
						}
					}
				}

				// META-INF entries are matched on their suffix only. Each known kind is routed to
				// its loader, and any other META-INF file is left out of the model.
				if (thisEntryName.startsWith("META-INF")) {
					if (thisEntryName.endsWith("broker.xml")) {
						brokerDoc = loadBrokerArchive(inBufferedStream);
					} else if (thisEntryName.endsWith("manifest.mf")) {
						loadManifest(buffer);

					} else if (thisEntryName.endsWith("service.log")) {
						loadLog(buffer, "META-INF/service.log");
					} else if (thisEntryName.endsWith("user.log")) {
						loadLog(buffer, "META-INF/user.log");
					} else if (thisEntryName.endsWith("bar-refresh.links")) 
					{
						// The refresh links entry is always stored under the fixed key, whatever
						// its path in the archive.
						BrokerArchiveEntry lEntry = getBrokerArchiveDeployModel().loadDeployXML(buffer,modTime);
						fModel.put("META-INF/bar-refresh.links", lEntry);
					}

				} else if(thisEntryName.endsWith("pattern")){
					patternDocument = loadBrokerArchive(inBufferedStream);
					if(patternDocument != null)
						patternDocuments.add(patternDocument);
				}
				else { /* bar entries only from here */
					
					// Order matters: source paths (under src/ or with a source extension) are
					// checked before the flow and descriptor tests. A .cmf under src/ is therefore
					// kept as source.
					if (isSourceRes(thisEntryName)) {	
						BrokerArchiveEntry entry = new BrokerArchiveSourceEntry(
								thisEntryName, buffer, modTime, comment, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else if (BAMessageFlowUtil.isCMF(thisEntryName)) {

						// CMF entry without a deploy desc fragment
						BrokerArchiveEntry entry = new BrokerArchiveCMFDeployableEntry(
								thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else if(ApplicationLibraryHelper.isApplicationOrLibrary(thisEntryName)){
						BrokerArchiveAppLibDeployableEntry entry = new BrokerArchiveAppLibDeployableEntry(thisEntryName,
								new ZipInputStream(in),modTime, comment, null, getBrokerArchiveFile(), false);
						entry.setSize(thisEntry.getCompressedSize());								
						if (BrokerArchiveUtil.isBarEntryServiceProject(entry)){
							entry.setIsService(true);
						} 
						fModel.put(thisEntryName, entry);
					}	else if (BAMessageFlowUtil.isMsgFlowFile(thisEntryName)|| 
							BAMessageFlowUtil.isSubFlowFile(thisEntryName)) {							
						BrokerArchiveEntry entry = new BrokerArchiveDeployableMsgflowEntry(
								thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);	
						
					}else if (BAMessageFlowUtil.isESQLFile(thisEntryName)) {
						BrokerArchiveDeployableESQLEntry entry = new BrokerArchiveDeployableESQLEntry(
								thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else if(BrokerArchiveUtil.isDotNETAppDomain(thisEntryName)){
						BrokerArchiveDotNETAppDomain entry = new BrokerArchiveDotNETAppDomain(thisEntryName,
								buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else if (ServicesHelper.isDescriptorFile(thisEntryName)) {
						BrokerArchiveServiceDescriptorEntry entry = new BrokerArchiveServiceDescriptorEntry(
								thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else if (RestApiHelper.isDescriptorFile(thisEntryName)) {
						BrokerArchiveRestApiDescriptorEntry entry = new BrokerArchiveRestApiDescriptorEntry(
								thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
						entry.setSize(thisEntry.getCompressedSize());
						fModel.put(thisEntryName, entry);
					} else {
						// Unknown entries become generic deployables. A .jar is kept even when
						// empty, while any other empty file is dropped.
						if (buffer != null) {
							if (thisEntryName.endsWith(".jar")) {
								BrokerArchiveEntry entry = new BrokerArchiveDeployableEntry(
										thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
								entry.setSize(thisEntry.getCompressedSize());
								fModel.put(thisEntryName, entry);
							} else {
								if (buffer != null && buffer.length > 0) {
									// handle case where generic deployable has
									// no deploy desc fragment
									BrokerArchiveEntry entry = new BrokerArchiveDeployableEntry(
											thisEntryName, buffer, modTime, comment, null, getBrokerArchiveFile());
									entry.setSize(thisEntry.getCompressedSize());
									fModel.put(thisEntryName, entry);
								}
							}
						}
					}
				}
			}
			// broker.xml, if present, is the authority for each flow's fragment. Without it,
			// fragments are rebuilt from the CMF contents, and only when ESQL is included.
			if(brokerDoc != null)
				distributeDeployDescriptor(brokerDoc);
			else
				generateBrokerXMLFromCmf();
			
			if(patternDocuments != null && !patternDocuments.isEmpty()) {
				// Both pattern maps are reset before distribution, so patterns from an earlier
				// load do not remain.
				this.patterns = new HashMap();
				this.patternDocuments = new HashMap();
				for (Object key : patternDocuments) {
					distributeDeployDescriptorForPattern((Document) key);
				}
			}
			
			// Runs after the fragments are in place so the deploy model is synced against the
			// final entries.
			getBrokerArchiveDeployModel().synchUpWithBrokerArchive();
		} catch (Exception ex) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * @param inBufferedStream
	 * @throws SAXException
	 * @throws IOException
	 */
	protected Document loadBrokerArchive(ByteBuffer inBufferedStream) throws SAXException, IOException {
		// Parses a whole zip entry that load() has already buffered, using the factory that turns
		// off external entities and external DTD loading. Parse errors reach the caller, and
		// inside load() they end the loop.
		Document brokerDoc;
		ByteArrayInputStream bin = new ByteArrayInputStream(inBufferedStream.getBytes());
		org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(bin);
		
		DocumentBuilderFactory dbf = newSecureDocumentBuilderFactory();
		DocumentBuilder parser;
		try {
			parser = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException pce) {
			throw new RuntimeException(pce);
		};
		brokerDoc = parser.parse(inputSource);
		return brokerDoc;
	}

	/**
	 * Creates a document builder factory that does not resolve external entities or DTDs.
	 */
	private static DocumentBuilderFactory newSecureDocumentBuilderFactory() {
		// The setFeature calls are wrapped one at a time in a single try. If the first feature is
		// refused, the later ones are never set, and the factory is still returned.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
		}
		return dbf;
	}
	
	/**
	 * @param buffer
	 */
	protected void loadManifest(byte[] buffer) {
		// Splitting on both '=' and ';' turns the text into alternating keys and values. A key at
		// the very end with no value makes nextToken throw NoSuchElementException. Unknown tokens
		// are skipped one at a time.
		StringTokenizer st = new StringTokenizer(new String(buffer),"=;");
		
		while(st.hasMoreTokens()) {
			String entry = st.nextToken();
			if(entry.equals("srcSelected")) {
				String val = st.nextToken();
				// Any value other than exactly "true" counts as false. The WithoutMarkingDirty
				// setters are used so that loading fires no change event.
				if(val.equals("true"))
					setSrcSelectedWithoutMarkingDirty(true);
				else
					setSrcSelectedWithoutMarkingDirty(false);
			}
			else if(entry.equals("showSrc")) {
				String val = st.nextToken();
				if(val.equals("true"))
					setShowSrcWithoutMarkingDirty(true);
				else
					setShowSrcWithoutMarkingDirty(false);
			}		
			else if(entry.equals("esql21VersionSelected")) {
				String val = st.nextToken();
				if(val.equals("true"))
					setEsql21VersionSelectedWithoutMarkingDirty(true);
				else
					setEsql21VersionSelectedWithoutMarkingDirty(false);
			}			
		}	
	}
	/**
	 * @param buffer
	 * @param logName
	 */
	protected void loadLog(byte[] buffer,String logName) {
		ByteBuffer logFileContent =   new  ByteBuffer(0);
		logFileContent.append(buffer, buffer.length);
		// A trailing newline is added so text appended later starts on a new line. The timestamp
		// is the load time, not the zip time.
		logFileContent.append("\n".getBytes(), "\n".length());
		BrokerArchiveEntry entry = new BrokerArchiveLogEntry(
				logName, logFileContent.getBytes(),new Date().getTime(),null, this.getBrokerArchiveFile());
		fModel.put(logName, entry);	
	}	
	
	/**
	 * Serializes the xml deployment descriptor fragment for the selected file, as produced
	 * by the first bar generator delegate that can add it.
	 * @param selectedFile
	 * @return byte[]
	 */
	public byte[] addDeployDescFragOnly(IFile selectedFile) {
		byte[] bytes = null;

		IStatus status = null;
		IStatus validResourceStatus = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		ByteArrayInputStream input = null;
		InputSource source = null;
		Document doc = null;
         
		List<IBarGeneratorDelegate> delegates = BARGeneratorDelegateManager.getInstance().getBarGeneratorDelegates();
		for (IBarGeneratorDelegate delegate : delegates) {
			// Uses only the first delegate that accepts the file and whose resource check is not
			// an error. Failures there return null without trying other delegates.
			status = delegate.canAddToBarFile(selectedFile);
			if((status != null) && (status.getSeverity() == IStatus.OK)){
				validResourceStatus = delegate.isValidResource(selectedFile);
				if (( validResourceStatus != null) && (validResourceStatus.getSeverity() == IStatus.ERROR)) continue;
				try{
					byteArrayOutputStream = new ByteArrayOutputStream();;
					delegate.addOnlyDeployDescFragToBarFile(selectedFile ,byteArrayOutputStream,new NullProgressMonitor());
					input = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
					source = new InputSource(input);
					try {
						doc = newSecureDocumentBuilderFactory().newDocumentBuilder().parse(source);
					} catch (ParserConfigurationException pce) {
						return bytes;
					};
					bytes = serialize(doc,true);
				}catch(Exception e){
				}
				break;
			}
		}
		return bytes;
	}
	

	/**
	 * Add physical resources as entries into the model
	 * 
	 * @param resources - the set of files you are adding
	 * @return the statuses of the add operation
	 */
	public IStatus[] addEntry(IFile[] resources, Properties prop, boolean showAddtoBarfileOpDlg) {
		return addEntry(null, Arrays.asList(resources), null, prop, null, showAddtoBarfileOpDlg);
	}
	
	/**
	 * Add physical resources as entries into the model
	 * 
	 * @param monitor
	 * @param files - the set of files you are adding
	 * @param deployables - the deployables you are adding
	 * @return the statuses of the add operation
	 */
	public IStatus[] addEntry(IProgressMonitor monitor, List files, List deployables, Properties prop, Map options, boolean showAddtoBarfileOpDlg) {
		IProgressMonitor monitor1 = ProgressUtil.getMonitorFor(monitor);
		
		if(options == null){
			options = new HashMap();
		}
		List<IFile> resourcesDefault = files != null ? files : new ArrayList<IFile>();
		List<Deployable> deployablesDefault = deployables != null ? deployables : new ArrayList<Deployable>();
		
		AddToBARFileOperation addToBARFileOperation = null;
		try{
			// remove the user log and the service log
			removeLog("META-INF/user.log");
			removeLog("META-INF/service.log");
			
			Shell shell1 = getActiveWorkbenchShell();
			if(shell1 != null && showAddtoBarfileOpDlg) {
				BARDialog dialog = new BARDialog(shell1, true);
				addToBARFileOperation = new AddToBARFileOperation(this, dialog);
				addToBARFileOperation.getDeployables().addAll(deployablesDefault);
				addToBARFileOperation.getDeployableFiles().addAll(resourcesDefault);
				// The property is set only on the dialog path, and it changes the caller's
				// Properties object.
				prop.put("EDITOR_PROPERTY", "EDITOR_PROPERTY");
				addToBARFileOperation.setProperties(prop);
				addToBARFileOperation.getOptions().putAll(options);
				dialog.run(true, true, addToBARFileOperation);
			} else {
				addToBARFileOperation = new AddToBARFileOperation(this, null);
				addToBARFileOperation.getDeployables().addAll(deployablesDefault);
				addToBARFileOperation.getDeployableFiles().addAll(resourcesDefault);
				addToBARFileOperation.setProperties(prop);
				addToBARFileOperation.getOptions().putAll(options);
				addToBARFileOperation.run(monitor1);
			}
		}catch(InvocationTargetException ite){
		}catch(InterruptedException ix){
		}
		// Listeners are notified as an add even when the operation was interrupted or failed.
		fireBrokerArchiveChangeEvent();
		List results = addToBARFileOperation.getResults();
		return (IStatus[]) results.toArray(new IStatus[results.size()]);	
	}

	/**
	 * Appends the contents of the stream to the log stored under the given key.
	 * @param newStream
	 * @param key
	 */
	public void addLog(ByteArrayOutputStream newStream,String key) {
		ByteBuffer logFileContent =   new  ByteBuffer(0);
		
			// The existing log is moved into the new buffer and re-added as a source entry under
			// the same key.
			if(fModel.containsKey(key)){
				byte [] original = (((BrokerArchiveEntry)fModel.get(key)).getFileContents());
				logFileContent.append(original,original.length);
				fModel.remove(key);
			} 
			// The separator and timestamp header are written only for a non-empty addition.
			if(newStream.size() > 0){
				logFileContent.append("\n==============================================\n".getBytes(), "\n==============================================\n".length());
				String time = "\n!"+new Date().toString()+"\n";
				logFileContent.append(time.getBytes(), time.length());
			}
			byte [] toBeAdded = newStream.toByteArray();
			logFileContent.append(toBeAdded, toBeAdded.length);
			fModel.put(key, 
					new BrokerArchiveSourceEntry(key, logFileContent.getBytes(),new Date().getTime(), null, this.getBrokerArchiveFile()));
			
	}	

	/**
	 * This method returns a Document from the input bytes, or null if they cannot be parsed.
	 * @param bytes
	 * @return
	 */
	public static Document getDocument(byte [] bytes){
		ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
		org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(bin);
		Document document = null;
		try{
			document = newSecureDocumentBuilderFactory().newDocumentBuilder().parse(inputSource);
		}catch(Exception e){}
		return document;
	}

	public static Document mergeBrokerValues(Document toBrokerDoc,Document fromBrokerDoc,Properties prop){
		Element fromRoot = fromBrokerDoc.getDocumentElement();
		Element toRoot = toBrokerDoc.getDocumentElement();
		NodeList fromBrokerChildren = fromRoot.getChildNodes();
		NodeList toBrokerChildren = toRoot.getChildNodes();
		boolean override = false;
		// The mere presence of OVERRIDE_BROKER_XML enables override mode, whatever its value.
		if(prop.getProperty("OVERRIDE_BROKER_XML")!=null) override = true;
		for(int i = 0; i < fromBrokerChildren.getLength(); i++){
			if(fromBrokerChildren.item(i) instanceof Element){
				NamedNodeMap attrMap = ((Element)fromBrokerChildren.item(i)).getAttributes();
				// Only children with more than one attribute are merged. Every non-uri attribute
				// value is copied as an override onto target elements with the same uri.
				if(attrMap.getLength() > 1 ) {//uri attribute + rest exist
					String uri =((Attr)attrMap.getNamedItem("uri")).getValue();
					for(int j = 0; j < attrMap.getLength(); j++){	
						if(!((Attr)attrMap.item(j)).getName().equals("uri")){
							//value except uri attribute
							String value = ((Attr)attrMap.item(j)).getValue();
							for(int k = 0; k < toBrokerChildren.getLength(); k++){
								Element toBrokerElem = (Element)toBrokerChildren.item(k);
								if(toBrokerElem.getAttribute("uri").equals(uri)){
									// Without override mode the incoming value always replaces the
									// old one. In override mode an existing non-empty override is
									// kept.
									if(!override){
										toBrokerElem.setAttribute("override",value);
										break;
									}else if(!isOverrideSet(toBrokerElem)) {
	                					if(("").equals(toBrokerElem.getAttribute("override"))) {
	                						toBrokerElem.removeAttribute("override");
	                					} else {
	                						toBrokerElem.setAttribute("override",value);
	                					}
	                					break;
	                				}
								}
							}
						}
					}
				}
			}
		}
		return toBrokerDoc;
	}
	
	private static boolean isOverrideSet(Element element){
		String s = element.getAttribute("override");
		return s != null && !"".equals(s);
	}
	 
	 public static Shell getActiveWorkbenchShell(){
		IWorkbench workbench = getWorkbench();
		if (workbench == null)
			return null;

		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		
		if (window == null)
			return null;
		
		return window.getShell();
	}
	public static IWorkbench getWorkbench(){
		// Returns null outside a running workbench, so headless callers get no shell and the
		// operation runs without a dialog.
		if(PlatformUI.isWorkbenchRunning())
			return PlatformUI.getWorkbench();
		else
			return null;
	}
	/*
	 * Delete the supplied entry.
	 */
	public void deleteEntry(String path) {
		deleteEntries(new String[] {path});
	}
	
	/*
	 * Delete all entries except the META-INF ones; returns the broker fragments of the removed entries.
	 */
	public synchronized Map deleteAllEntries(boolean isWriteBack) {
		List list = new ArrayList();
		Map map = new HashMap();
		Iterator iter = fModel.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			// META-INF entries such as logs and links survive. Keys are gathered first so that
			// fModel can be changed while the collected list is walked.
			if (key != null && (!key.startsWith("META-INF"))) {
				list.add(key);
			}
		}
		iter = list.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			Object val = fModel.get(key);
			if (val instanceof BrokerArchiveCMFDeployableEntry) {
				// The returned map keeps each removed flow's broker fragment under its entry name,
				// so overrides can be reapplied later.
				map.put(key, ((BrokerArchiveCMFDeployableEntry)val).getBrokerFragment());
				getBrokerArchiveDeployModel().getDeployableFromBarResource(key);
				getBrokerArchiveDeployModel().removeRenamedDeployable(key);
			}else if(val instanceof BrokerArchiveDeployableMsgflowEntry){
				map.put(key, ((BrokerArchiveDeployableMsgflowEntry)val).getBrokerFragment());
				getBrokerArchiveDeployModel().getDeployableFromBarResource(key);
				getBrokerArchiveDeployModel().removeRenamedDeployable(key);
			}else if(val instanceof BrokerArchiveAppLibDeployableEntry){
				// Nested application and library archives inherit this archive's clean and
				// override settings before being emptied themselves.
				boolean overrideConfigurableProperties = getBrokerArchiveDeployModel().getDeployRoot().isOverrideConfigurableProperties();
				boolean isCleanBrokerArchive = getBrokerArchiveDeployModel().getDeployRoot().isCleanBrokerArchive();
				((BrokerArchiveAppLibDeployableEntry)val).getAppArchiveFile().getBrokerArchiveDeployModel().getDeployRoot().setCleanBrokerArchive(isCleanBrokerArchive);
				((BrokerArchiveAppLibDeployableEntry)val).getAppArchiveFile().getBrokerArchiveDeployModel().getDeployRoot().setOverrideConfigurableProperties(overrideConfigurableProperties);
				if(!overrideConfigurableProperties){
					if(((BrokerArchiveAppLibDeployableEntry)val).getName().endsWith(".appzip")){
						Document baDoc =((BrokerArchiveAppLibDeployableEntry)val).getAppArchiveFile().composeBrokerDocument();
						map.put(((BrokerArchiveAppLibDeployableEntry)val).getName(), baDoc);
					}
					Map appMap = ((BrokerArchiveAppLibDeployableEntry)val).getAppArchiveFile().deleteAllEntries(isWriteBack);
					Iterator appIter = appMap.keySet().iterator();
					while(appIter.hasNext()){
						String appKey = appIter.next().toString();
						// Nested results are keyed "<outer>:<inner>". For example
						// "App.appzip:flow.cmf" holds the fragment of flow.cmf inside App.appzip.
						map.put(((BrokerArchiveAppLibDeployableEntry)val).getName()+":"+appKey, appMap.get(appKey));
					}
				}
				if(getBrokerArchiveDeployModel().getDeployableFromBarResource(key) != null){
					getBrokerArchiveDeployModel().removeRenamedDeployable(key);
				}
			}else if(val instanceof BrokerArchiveDeployableEntry){
				if(getBrokerArchiveDeployModel().getDeployableFromBarResource(key) != null){
					getBrokerArchiveDeployModel().removeRenamedDeployable(key);
				}
			}
			fModel.remove(key);
		}
		// Listeners are told only when isWriteBack is set. Nested archives are emptied with the
		// caller's flag.
		if(isWriteBack) this.fireBrokerArchiveChangeEvent(4);
		return map;
	}

	/**
	 * Delete the supplied entries.
	 * @param names
	 */
	public void deleteEntries(String[] names) {
		Iterator iter = fModel.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			// Removes a key when it equals any name ignoring case, or when the two are equal as
			// paths. Each match also drops the deploy model's renamed deployable for that name.
			// The change event fires even when nothing matched.
			for (int i=0; i<names.length; i++) {
				if (names[i].equalsIgnoreCase(key)) {
					iter.remove();
					getBrokerArchiveDeployModel().removeRenamedDeployable(names[i]);
				}
				else if (new Path(key).equals(new Path(names[i]))) {
				    iter.remove();
				    getBrokerArchiveDeployModel().removeRenamedDeployable(names[i]);
				}
			}
		}
		 
		fireBrokerArchiveChangeEvent(4);
	}

	/**
	 * Notifies the listeners that entries were added.
	 */
	public void fireBrokerArchiveChangeEvent() {
		fireBrokerArchiveChangeEvent(0);
	}
	
	/**
	 * Notifies the listeners of a change of the given kind.
	 */
	public void fireBrokerArchiveChangeEvent(int op) {
		BARChangeEvent event = new BARChangeEvent(this, op);
		// Ops 0 (add) and 3 (rename) rebuild the deploy descriptor before listeners run, so
		// listeners see fragments that match the new entry set. Op 2 (property or comment change)
		// and op 4 (delete) do not rebuild it.
		if(0 == op || 3 == op)
			composeDeployDescriptor(true);
		// The listener list is iterated without holding the lock that add and remove take.
		Iterator iter = fListeners.iterator();
		while (iter.hasNext()) {
			BARChangeListener baChangeListener = (BARChangeListener) iter.next();
			baChangeListener.archiveChanged(event);
		}
	}
	/**
	 * Removes a listener for any changes that may occur in the Broker Archive model.
	 * @param newListener BARChangeListener
	 */
	public synchronized void removeBrokerArchiveChangeListener(BARChangeListener newListener) {
		fListeners.remove(newListener);
	}
	/**
	 * Allows a user to rename an entry.
	 */
	public void rename(String srcEntryName, String tgtEntryName) {
		
		// Extensions are whatever follows the last '.'. A name without a dot yields the whole
		// name.
		String srcExt = srcEntryName.substring(srcEntryName.lastIndexOf('.')+1);
		String tgtExt = tgtEntryName.substring(tgtEntryName.lastIndexOf('.')+1);
		if(srcExt.equals("cmf") && tgtExt.equals("cmf")){
			BrokerArchiveEntry brokerArchiveEntry = (BrokerArchiveEntry) fModel
			.remove(srcEntryName);
			// Renaming between two .cmf names renames the fragment's root to the target without
			// its extension. This requires the entry to already have a fragment and a deployable.
			brokerArchiveEntry.getBrokerFragment().getDocumentElement().setAttribute("name",tgtEntryName.substring(0, tgtEntryName.lastIndexOf('.')));
			Deployable deployable = ((BrokerArchiveCMFDeployableEntry)brokerArchiveEntry).getDeployable();
			if(deployable.getBarEntry() != null && deployable.getBarEntry().get(0)!= null){
				((BARResource)deployable.getBarEntry().get(0)).setName(tgtEntryName);
				// After the BAR resource is renamed, a bare deployable is recreated for the
				// workspace resource unless an unused one already exists.
				createDefaultDeployable(getBrokerArchiveDeployModel(), deployable.getWorkspaceResource());
			}
			brokerArchiveEntry.setName(tgtEntryName);
			fModel.put(tgtEntryName, brokerArchiveEntry);
		}else if((srcExt.equals("appzip") && tgtExt.equals("appzip")) ||
		         (srcExt.equals("libzip") && tgtExt.equals("libzip")) ||
		         (srcExt.equals("shlibzip") && tgtExt.equals("shlibzip")) ) {
			BrokerArchiveEntry brokerArchiveEntry = (BrokerArchiveEntry) fModel
			.remove(srcEntryName);
			Deployable deployable = ((BrokerArchiveDeployableEntry)brokerArchiveEntry).getDeployable();
			if(deployable.getBarEntry() != null && deployable.getBarEntry().get(0)!= null){
				((BARResource)deployable.getBarEntry().get(0)).setName(tgtEntryName);
				createDefaultDeployable(getBrokerArchiveDeployModel(), deployable.getWorkspaceResource());
			}
			brokerArchiveEntry.setName(tgtEntryName);
			fModel.put(tgtEntryName, brokerArchiveEntry);
		}else if(srcExt.equals("xsdzip") && tgtExt.equals("xsdzip")){
			BrokerArchiveEntry brokerArchiveEntry = (BrokerArchiveEntry) fModel
			.remove(srcEntryName);
			Deployable deployable = ((BrokerArchiveDeployableEntry)brokerArchiveEntry).getDeployable();
			if(deployable.getBarEntry() != null && deployable.getBarEntry().get(0)!= null){
				((BARResource)deployable.getBarEntry().get(0)).setName(tgtEntryName);
				createDefaultDeployable(getBrokerArchiveDeployModel(), deployable.getWorkspaceResource());
			}
			brokerArchiveEntry.setName(tgtEntryName);
			fModel.put(tgtEntryName, brokerArchiveEntry);
		}else{
			BrokerArchiveEntry brokerArchiveEntry = (BrokerArchiveEntry) fModel.remove(srcEntryName);
			// A CMF whose new name is not a CMF becomes a plain entry that keeps the fragment. A
			// non-CMF renamed to .cmf becomes a CMF deployable entry. Any other rename just
			// changes the name.
			if (brokerArchiveEntry instanceof BrokerArchiveCMFDeployableEntry
					&& !BAMessageFlowUtil.isCMF(tgtEntryName)) {
				BrokerArchiveEntry newEntry = new BrokerArchiveEntry(tgtEntryName, brokerArchiveEntry
								.getFileContents(), brokerArchiveEntry
								.getDate(), brokerArchiveEntry.getComments(),
						brokerArchiveEntry.getBrokerFragment(), this
								.getBrokerArchiveFile());
				newEntry.setBrokerFragment(brokerArchiveEntry
						.getBrokerFragment());
				brokerArchiveEntry = newEntry;
			} else if (!(brokerArchiveEntry instanceof BrokerArchiveCMFDeployableEntry)
					&& BAMessageFlowUtil.isCMF(tgtEntryName)) {
				brokerArchiveEntry = new BrokerArchiveCMFDeployableEntry(
						tgtEntryName, brokerArchiveEntry.getFileContents(),
						brokerArchiveEntry.getDate(),
						brokerArchiveEntry.getComments(), brokerArchiveEntry
								.getBrokerFragment(), this.getBrokerArchiveFile());
			} else
				brokerArchiveEntry.setName(tgtEntryName);
			fModel.put(tgtEntryName, brokerArchiveEntry);
		}
		fireBrokerArchiveChangeEvent(3);
	}
	
	/**
	 * @param deployModel
	 * @param resource
	 */
	private void createDefaultDeployable(BrokerArchiveDeployModel deployModel, String resource) {
		boolean isAlreadyExist = false;
		List depList = getBrokerArchiveDeployModel().getDeployables();
		for (Iterator iter = depList.iterator(); iter.hasNext();) {
			Deployable dep = (Deployable) iter.next();
			if(dep.getWorkspaceResource().equals(resource)){
				// Counts only as existing when it is undeployed and has no BAR entries and no
				// status. In that case adding a second placeholder is skipped.
				if(!dep.isDeployed() && dep.getBarEntry().isEmpty() && dep.getDeployableStatus().isEmpty()){
					isAlreadyExist = true;
				}
			}
		}
		if (!isAlreadyExist) {
			Deployable dep = DeployFactory.eINSTANCE.createDeployable();
			dep.setWorkspaceResource(resource);
			getBrokerArchiveDeployModel().addDeployable(dep);
		}		
	}

	/**
	 * Allows the user to change the comment associated with entry.
	 */
	public void changeComment(BrokerArchiveEntry model, String comment) {
		model.setComments(comment);
		fireBrokerArchiveChangeEvent(2);
	}


	/**
	 * A method that changes the indicated property to the indicated value
	 * for the indicated CMF of the bar file.
	 * 
	 * Post Condition: returns true if the document was updated
	 * 
	 */
	public boolean updateBrokerDocument(BrokerArchiveCMFDeployableEntry ba, String propName, String value) {
		boolean isUpdated = false;
		
		String defaultValue = getDefaultValueForDeployProperties(propName);
		
		// coordinatedTransaction is compared in yes/no form. The default and the new value are
		// both converted, so "false" and "no" count as equal.
		if("coordinatedTransaction".equals(propName)){
			defaultValue = BrokerArchiveUtil.convertBooleantoYesNo(defaultValue);
			value = BrokerArchiveUtil.convertBooleantoYesNo(value);
		}
		// startMode and processingTimeoutAction can arrive as option indexes. They are turned into
		// option strings. Non-numeric values are left as given.
		if("startMode".equals(propName)){
			try {
				value = BrokerArchiveUtil.getStartModeOptionString(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				
			}
		}
		if("processingTimeoutAction".equals(propName)){
			try {
				value = BrokerArchiveUtil.getProcessingTimeoutActionOptionString(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				
			}
		}
		Document doc = ba.getBrokerFragment();
		NodeList nl = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if((n instanceof Element) == false ) continue;
			Element e = (Element)n;
			String uri = e.getAttribute("uri");
			// Matches on the text after the last '#'. For example "a.b.Flow#commitCount" matches
			// "commitCount". A uri without '#' is compared whole.
			String name = uri.substring(uri.lastIndexOf('#')+1);
			if(name.equals(propName)) {
				// Writing a value equal to the default removes the override, so the descriptor
				// carries only real changes. The descriptor is rebuilt only when a property
				// matched.
				if(!value.equals(defaultValue)) {
					e.setAttribute("override",value);
				}else {
					e.removeAttribute("override");
				}
				isUpdated = true;
				break;
			}
		}
		if(isUpdated)
			composeDeployDescriptor(true);
		
		return isUpdated;
	}
	
	public boolean updateBrokerDocument(BrokerArchiveDeployableMsgflowEntry deployableMsgflowEntry, String propName, String value) {

		boolean isUpdated = false;
		
		String defaultValue = getDefaultValueForDeployProperties(propName);
		if("coordinatedTransaction".equals(propName)){
			defaultValue = BrokerArchiveUtil.convertBooleantoYesNo(defaultValue);
			value = BrokerArchiveUtil.convertBooleantoYesNo(value);
		}
		if("startMode".equals(propName)){
			try {
				value = BrokerArchiveUtil.getStartModeOptionString(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				
			}
		}
		if("processingTimeoutAction".equals(propName)){
			try {
				value = BrokerArchiveUtil.getProcessingTimeoutActionOptionString(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				
			}
		}
		Document doc = deployableMsgflowEntry.getBrokerFragment();
		NodeList nl = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if((n instanceof Element) == false ) continue;
			Element e = (Element)n;
			String uri = e.getAttribute("uri");
			String name = uri.substring(uri.lastIndexOf('#')+1);
			if(name.equals(propName)) {
				if(!value.equals(defaultValue)) {
					e.setAttribute("override",value);
				}else {
					e.removeAttribute("override");
				}
				isUpdated = true;
				break;
			}
		}
		if(isUpdated)
			composeDeployDescriptor(true);
		
		return isUpdated;
		
	}
	
	/**
	 * A method that changes the indicated property to the indicated value
	 * for the indicated CMF of the bar file.
	 * 
	 * Post Condition: returns true if the document was updated
	 * 
	 */
	@Deprecated
	public boolean updateBrokerDocument(String propName, String value, Element e, boolean isCMFPropertyAttr) {
		boolean isUpdated = false;	
		
		if(e.getNodeName().equals("CompiledMessageFlow")) {
			String msgFlowName = e.getAttribute("name");
			String cmfName = msgFlowName+".cmf";
			BrokerArchiveEntry ba = (BrokerArchiveEntry)fModel.get(cmfName);
			Document doc = ba.getBrokerFragment();
			NodeList nl = doc.getDocumentElement().getChildNodes();
			String defaultValue = getDefaultValueForDeployProperties(propName);
			if(propName.equals("coordinatedTransaction")){
				defaultValue = BrokerArchiveUtil.convertBooleantoYesNo(defaultValue);
				value = BrokerArchiveUtil.convertBooleantoYesNo(value);
			}
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if((n instanceof Element) == false ) continue;
				e = (Element)n;
				String uri = e.getAttribute("uri");
				int hashPtr = uri.lastIndexOf('#');
				String name =  uri.substring(hashPtr+1);
				// we need to identify which name has the right qualifier, either with or without
				int dotPtr = name.lastIndexOf('.');
				// An unqualified name such as "commitCount" is a flow-level property and is
				// changed only when isCMFPropertyAttr is set. A dotted name such as "sub.prop" is
				// changed only when it is not set.
				if(name.substring(dotPtr+1).equals(propName)) {
					if(dotPtr < 0 && isCMFPropertyAttr) {
						if(!value.equals(defaultValue)) {
							e.setAttribute("override",value);
						}else {
							e.removeAttribute("override");
						}
						isUpdated = true;
						break;
					}else if(!isCMFPropertyAttr && dotPtr > 0){
						if(!value.equals(defaultValue)) {
							e.setAttribute("override",value);
						}else {
							e.removeAttribute("override");
						}
						isUpdated = true;
						break;
					}
				}
			}			
		} else {			
			String uri = e.getAttribute("uri");
			// Splits a uri such as "a.Flow#sub.prop" into the fragment "a.Flow" and the property
			// part "sub.prop". Matching later needs both parts to agree.
			String fragmentName =  uri.substring(0, uri.lastIndexOf('#'));
			String propPart =  uri.substring(uri.lastIndexOf('#')+1);

			// obtain the parent 'node' of e; for an attribute, this is '<CompiledMessageFlow>' 
			Element parent = (Element)e.getParentNode();
			
			// from the parent, we obtain the msg flow name
			String msgFlowName = parent.getAttribute("name");
			
			// now from the msgFlowName, we can obtain the cmfEntry fragment
			String cmfName = msgFlowName+".cmf";
			BrokerArchiveEntry ba = (BrokerArchiveEntry)fModel.get(cmfName);
			Document doc = ba.getBrokerFragment();

			// set the value of the <Property> in the appropriate CMF fragment
            NodeList nl = doc.getDocumentElement().getChildNodes();
            
			String defaultValue = getDefaultValue(uri, msgFlowName, propName);

			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if((n instanceof Element) == false ) continue;
				e = (Element)n;
				uri = e.getAttribute("uri");
				String uriFragName = uri.substring(0, uri.lastIndexOf('#'));
				String name =  uri.substring(uri.lastIndexOf('#')+1);
				// we need to identify which name has the right qualifier, either with or without
				int dotPtr = name.lastIndexOf('.');
				if(name.substring(dotPtr+1).equals(propName) && uriFragName.equals(fragmentName)) {
					// an unqualified name is a property of the CMF itself
					if(dotPtr < 0 && isCMFPropertyAttr) {
						if(!value.equals(defaultValue)) {
							e.setAttribute("override",value);
						} else {
							e.removeAttribute("override");
						}
						isUpdated = true;
						break;
					}else if(!isCMFPropertyAttr && dotPtr > 0){
						//  'dotPtr > 0' here would indicate that we're checking for a property promoted from a subflow					
					    // we need to identify which name has the right qualifier, either with or without
						String name1 =  propPart.substring(0, propPart.lastIndexOf('.'));
						String name2 =  name.substring(0, name.lastIndexOf('.'));
						if(name1.equals(name2)) {
							if(!value.equals(defaultValue)) {
								e.setAttribute("override",value);
							}else {
								e.removeAttribute("override");
							}
							isUpdated = true;
							break;
						}						
					}
				}
			}
		}
		return isUpdated;
	}

	/**
	 * A method that returns the value of the default value for the indicated property name.
	 * 
	 * Post Condition: returns the string value of the default
	 * 
	 */
	public String getDefaultValueForDeployProperties(String propertyName) {
		// Built-in defaults for flow-level deploy properties. An unknown name returns null, which
		// callers treat as having no default.
		if(propertyName.equals("additionalInstances"))
			return "0";
		else if(propertyName.equals("commitCount"))
			return "1";
		else if(propertyName.equals("commitInterval"))
			return "0";
		else if(propertyName.equals("notificationThresholdMsgsPerSec"))
			return "0";
		else if(propertyName.equals("maximumRateMsgsPerSec"))
			return "0";
		else if(propertyName.equals("processingTimeoutSec"))
			return "0";
		else if(propertyName.equals("processingTimeoutAction"))
			return BARMessages.Configurable_Property_processingTimeoutAction_Option1;
		else if(propertyName.equals("wlmPolicy"))
			return "";
		else if(propertyName.equals("coordinatedTransaction"))
			return "false";
		else if(propertyName.equals("startMode"))
			return BARMessages.Configurable_Property_startMode_Option1;
		else if(propertyName.equals("startInstancesWhenFlowStarts"))
			return "false";
		else return null;	
	}
	
	/**
	 * Returns the default value of the property with the given uri from the
	 * configurable property table of the flow, falling back to the default
	 * of the deploy property.
	 */
	public String getDefaultValue(String uri,String flowName, String propName) {
		String defaultValue = null;
		
		if(uri != null) {
			// obtain the msg flow for the property table
			Document doc = parseFlow(flowName);

			// now identify the Property Table stored in that flow
			NodeList nl = doc.getElementsByTagName("ConfigurablePropertyTable");
			// getElementsByTagName never returns null. When there is no table, item(0) is null and
			// the next line throws.
			if(nl != null) {
				Element e = (Element) nl.item(0); 
				NodeList nl1 = e.getChildNodes();
				int l = nl1.getLength();

				// now cycle through the Property Table to find the right entry
				for (int i = 0; ( i < l ) && (defaultValue == null); i++) {
					Element s = (Element) nl1.item(i);
					NamedNodeMap attrs = s.getAttributes();
					String name = s.getAttribute("uri");
					if(name.equals(uri)) {
							if(s.hasAttribute("brokerDefault")) {
								// pick up the value of the default
								defaultValue = s.getAttribute("brokerDefault");
							}else if(s.hasAttribute("defaultValue")) { 
								// pick up the initial value
								defaultValue = s.getAttribute("defaultValue");
							}
					}
				}
			}
		}
		if(defaultValue == null)
			defaultValue = getDefaultValueForDeployProperties(propName);
		
		return defaultValue;
	}

	/**
	 * Returns the long description of the configurable property table of the flow.
	 * @param propId
	 * @param msgFlowName
	 * @return the description, or null
	 */
	public String getCMFLevelConfigPropDesc(String propId, String msgFlowName) {				
		// obtain the msg flow for the property table
		Document doc = parseFlow(msgFlowName+"."+"cmf");

		NodeList nl = doc.getElementsByTagName("ConfigurablePropertyTable");
		// Any failure while reading the table, including a missing table, is swallowed and gives
		// null.
		try{
			Element e = (Element) nl.item(0); 
			NodeList nl1 = e.getChildNodes();
			int l = nl1.getLength();

			// now cycle through the Property Table to find the right entry
			for (int i = 0; i < l; i++) {
				Element s = (Element) nl1.item(i);
				// Returns at the first Documentation child, whether or not it holds a longDesc.
				if ("Documentation".equals (s.getNodeName())) {
					NodeList docList = s.getElementsByTagName("longDesc");
					Element docListElement = (Element) docList.item(0);
					if (docListElement != null) {
						if (docListElement.hasAttribute("value"))
							return docListElement.getAttribute("value");
					}
					return null;
				}
			}		
		}catch(Exception ex){			
		}		
		return null;		
	}	

	/**
	 * Returns the long description of the configurable property with the given uri.
	 * @param propId
	 * @param msgFlowName
	 * @return the description, or null
	 */
	public String getConfigPropDesc(String propId, String msgFlowName) {				
		// obtain the msg flow for the property table
		Document doc = parseFlow(msgFlowName+"."+"cmf");

		// now identify the Property Table stored in that flow
		NodeList nl = doc.getElementsByTagName("ConfigurablePropertyTable");
		Element e = (Element) nl.item(0); 
		NodeList nl1 = e.getChildNodes();
		int l = nl1.getLength();

		// now cycle through the Property Table to find the right entry
		for (int i = 0; i < l; i++) {
			Element s = (Element) nl1.item(i);
			
			String name = s.getAttribute("uri");
			if(name.equals(propId)) {
				Element docElement = (Element) s.getElementsByTagName("Documentation").item(0);
				NodeList docList = docElement.getElementsByTagName("longDesc");
				Element docListElement = (Element) docList.item(0);
				if (docListElement.hasAttribute("value"))
					return docListElement.getAttribute("value");
				else
					return null;
			}
		}		
		return null;		
	}	

	/**
	 * This extracts a flow from a BrokerArchive model and parses it.
	 * @param flowName
	 * @return
	 */
	public Document parseFlow(String flowName) {
		
		Document doc;

		// obtain the msg flow for the property table
		BrokerArchiveEntry ba = (BrokerArchiveEntry)getEntry(flowName);
		if(ba == null)
			return null;
		
		doc = parseXML(ba.getFileContents());
			
		return doc;
	}

	/**
	 * This parses XML content and returns the resulting XML document, or null if it cannot be parsed.
	 * @param fileContents
	 * @return
	 */
	public Document parseXML(byte[] fileContents) {
		// parse the flow 	
		Document doc;
		ByteArrayInputStream bin = new ByteArrayInputStream(fileContents);
		org.xml.sax.InputSource inputSource = new org.xml.sax.InputSource(bin);
		
		DocumentBuilderFactory dbf = newSecureDocumentBuilderFactory();
		try {
			doc = dbf.newDocumentBuilder().parse(inputSource);
		} catch (Throwable pce) {
			return null;
		} 
		return doc;
	}

	/**
	 * @param fileName The fBARFileName to set.
	 */
	public void setBarFileName(String fileName) {
		this.fBARFileName = fileName;
	}
	/**
	 * @return Returns the model.
	 */
	/** The names of the archive's entries (moved in from the older copy, 211_bar's model.BrokerArchiveIOFile). */
	public Iterator filenames() {
		return fModel.keySet().iterator();
	}

	public Map getModel() {


		return fModel;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(Map model) {
		fModel = model;
	}

	/**
	 * Removes the log stored under the given name.
	 */
	public void removeLog(String logLoc){
		fModel.remove(logLoc);
		fireBrokerArchiveChangeEvent(2);		
	}
	
	/**
	 * This returns the BarEntries Element of a Pattern document, creating it if requested.
	 * @param patternDocument
	 * @return Element
	 */
	public Element getBarEntriesElementFromPattern(Document patternDocument, boolean createIfNull) {

		Element topElement= patternDocument.getDocumentElement();
		NodeList nodeList = topElement.getElementsByTagName("BarEntries");
		// Looks at descendants, not only direct children, and returns the first BarEntries found.
		// With createIfNull set, a missing one is appended to the root.
		if(nodeList != null && nodeList.getLength() > 0){
			return (Element) nodeList.item(0);
		}
		if(createIfNull){
			Element element = patternDocument.createElement("BarEntries");
			return (Element) topElement.appendChild(element);
		}	
		return null;
	}
	
	/**
	 * This returns the Broker Element of a Pattern document, creating it if requested.
	 * @param patternDocument
	 * @return Element
	 */
	public Element getBrokerElementFromPattern(Document patternDocument, boolean createIfNull) {

		Element topElement= patternDocument.getDocumentElement();
		NodeList nodeList = topElement.getElementsByTagName("Broker");
		if(nodeList != null && nodeList.getLength() > 0){
			return (Element) nodeList.item(0);
		}
		if(createIfNull){
        	Element element = patternDocument.createElement("Broker");
        	return (Element) topElement.appendChild(element);

		}	
		return null;
	}	
	

	/**
	 * This returns a list of Patterns names as String
	 * @return List
	 */
	public List<String> getPatternNames() {
		// Values can repeat when a pattern owns several entries, and the result is null rather
		// than empty when there are none.
		if(this.patterns != null && !this.patterns.isEmpty()) {
			return new ArrayList<String>(this.patterns.values());
		}
		return null;	
	}
	
	/**
	 * This returns a list of BarEntries' names which belong to the given Pattern
	 * @return List
	 */
	public List getEntryNamesOfPattern(String patternName) {
		List patternStarted = new ArrayList();
		String value;
		String key;
		
		if(this.patterns != null && !this.patterns.isEmpty()) {
			Iterator iter = this.patterns.keySet().iterator();
			while(iter.hasNext()) {
				key = (String)iter.next();	
				value = this.patterns.get(key);
				if(value.equals(patternName)) {
					// Rebuilds full model keys. Entry "F.cmf" of pattern "p1" gives "p1/F.cmf".
					patternStarted.add(new StringBuilder(value).append("/").append(key).toString());
				}
			}
		}	
		return patternStarted;	
	}
	/**
	 * This returns a list of BrokerArchiveEntry names that start with a particular path format
	 * @return List
	 */
	public List<String> getEntriesStartingWithPath(String pathName) {
		List<String> entries = new ArrayList<String>();
		Iterator iter = barEntries().iterator();
		while (iter.hasNext()) {
			    Object baEntryName = iter.next();
			    // Plain prefix test, so "a/b" also matches "a/bc/x".
			    if (baEntryName.toString().startsWith(pathName)) {
			    	entries.add(baEntryName.toString());
			    }
		}
		return entries;
	}
	
	/**
	 * This returns a Pattern name belonging to a particular BarEntry
	 * @param entryName
	 * @return String
	 */
	public String getPatternName(String entryName) {
		
		// Rebuilds when the patterns map is missing or empty, since the patterns map is filled
		// only while pattern descriptors are distributed.
		if(this.patterns == null || this.patterns.isEmpty()) {
			composeDeployDescriptor(true);
		}
		return this.patterns.get(entryName);
	}	
	
	/**
	 * A method that changes the indicated property to the indicated value
	 * for the indicated CMF of the bar file.
	 * 
	 * Post Condition: returns true if the document was updated
	 * 
	 */
	public boolean updateBrokerDocument(String msgFlowName, BrokerArchiveCMFDeployableEntry ba, String propName, String value) {
		boolean isUpdated = false;
		String defaultValue = null;
		
		String cmfName = ba.getName();
		if(cmfName != null) {
			// Builds the uri the CMF table uses. For flow "a.Flow" and property "commitCount" that
			// is "a.Flow#commitCount".
			String uri = msgFlowName+"#"+propName;
			defaultValue = getDefaultValue(uri, cmfName, propName);
		}
 
		Document doc = ba.getBrokerFragment();

		NodeList nl = doc.getDocumentElement().getChildNodes();
            
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if((n instanceof Element) == false ) continue;
			Element e = (Element)n;
			String uri = e.getAttribute("uri");
			// compare the short form of the name after the '#'
			String name = uri.substring(uri.lastIndexOf('#')+1);
			if(name.equals(propName)) {
				if(!value.equals(defaultValue)) {
					e.setAttribute("override",value);
				}else {
					e.removeAttribute("override");
				}
				isUpdated = true;
				break;
			}
		}
		if(isUpdated)
			composeDeployDescriptor(true);
		
		return isUpdated;
	}
	
	public String getMsgFlowDefaultValue(String uri, String msgFlowName, String  propName, String nodeName, BrokerArchiveDeployableMsgflowEntry deployableMsgflowEntry) {
		String defaultValue = null;
		
		// A null node name means a flow-level or promoted property. Built-in deploy defaults win.
		// Otherwise the first matching flow property whose uri contains "<flow>#<prop>" is used.
		if(nodeName == null) { //check if it is a promoted property
			defaultValue = getDefaultValueForDeployProperties(propName);
			if(defaultValue != null)
				return defaultValue;
			else {
				MessageFlow msgFlow = deployableMsgflowEntry.getMsgflow();
				Vector prop = msgFlow.getFlowProperties();
				Iterator iter = prop.iterator();
				FlowProperty flowProp;
				
				while(iter.hasNext()) {
					flowProp=(FlowProperty)iter.next();
					if(flowProp.getDefaultValue() != null && propName.equals(flowProp.getName())&& uri.indexOf(new StringBuilder(msgFlow.getName()).append("#").append(flowProp.getName()).toString())!= -1){
						if(flowProp.isUserDefined()){
							return flowProp.getDefaultValue().toString();
						}else if(flowProp instanceof PromotedProperty){
							String compiler = ((PromotedProperty) flowProp).getCompiler();
							// Boolean properties that have a compiler set are reported in yes/no
							// form, to match how override values are stored.
							if(flowProp.getType().compareTo(FlowProperty.Type.BOOLEAN) == 0 && compiler!=null &&
									compiler.length() > 0){
								return BrokerArchiveUtil.convertBooleantoYesNo(flowProp.getDefaultValue().toString());
							}else{
								return flowProp.getDefaultValue().toString();
							}
						}
					}
				}
			}
		} else {
			com.ibm.broker.config.appdev.Node lNode = deployableMsgflowEntry.getMsgflow().getNodeByName(nodeName);
			if(lNode == null) {
				return null;
			}	
			NodeProperty nodeProp = lNode.findPropertyByName(propName);
			if(nodeProp == null) {
				return null;
			}
			// toString is called before the null check, so a null default throws here.
			defaultValue = nodeProp.getPropertyDefaultValue().toString();
			if(defaultValue != null) {
				String compiler = nodeProp.getCompiler();
				if(nodeProp.getPropertyValueType().compareTo(NodeProperty.Type.BOOLEAN) == 0 && compiler != null && compiler.length() > 0) {
					defaultValue = BrokerArchiveUtil.convertBooleantoYesNo(defaultValue);
				}else if(nodeProp.getPropertyDefaultValue() != null){
					defaultValue = nodeProp.getPropertyDefaultValue().toString();
				}
			}
		}
		return defaultValue;
	}
	

	private String getMsgFlowValue(String uri, String msgFlowName, String  propName, String nodeName, BrokerArchiveDeployableMsgflowEntry deployableMsgflowEntry) {
		String value = null;
		if(nodeName != null) {
			com.ibm.broker.config.appdev.Node lNode = deployableMsgflowEntry.getMsgflow().getNodeByName(nodeName);
			if(lNode == null) {
				return null;
			}	
			NodeProperty nodeProp = lNode.findPropertyByName(propName);
			if(nodeProp == null) {
				return null;
			}
			Object obj = nodeProp.getPropertyValue();
			if(obj != null){
				value = obj.toString();
			}else{
				return null;
			}
			if(value != null) {
				String compiler = nodeProp.getCompiler();
				// Boolean values with a compiler set are turned into yes/no so they compare equal
				// to the converted default.
				if(nodeProp.getPropertyValueType().compareTo(NodeProperty.Type.BOOLEAN) == 0 && compiler != null && compiler.length() > 0) {
					value = BrokerArchiveUtil.convertBooleantoYesNo(value);
				}else if(nodeProp.getPropertyValue() != null){
					value = nodeProp.getPropertyValue().toString();
				}
			}
		}
		return value;
	}
	
	
	public boolean updateBrokerDocumentFlowSource(BrokerArchiveDeployableMsgflowEntry deployableMsgflowEntry, String propName, String value){
		
		boolean isUpdated = false;
		Document doc = deployableMsgflowEntry.getBrokerFragment();
		NodeList nl = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if((n instanceof Element) == false ) continue;
			Element e = (Element)n;
			String uri = e.getAttribute("uri");
			String name = uri.substring(uri.lastIndexOf("#")+1);
			if(name.equals(propName)) {
				// Any non-empty value is written as is. null or "" clears the override, with no
				// comparison to a default.
				if(value != null && !value.equals("")) {
					e.setAttribute("override",value);
				}else {
					e.removeAttribute("override");
				}
				isUpdated = true;
				break;
			}
		}
		if(isUpdated)
			composeDeployDescriptor(true);
		
		return isUpdated;
	}
	

	public boolean updateBrokerDocument(Element e, String propName, String value){
		boolean isUpdated = false;	
		String flowValue = null;
		
			boolean isUserDefined = false;
			String uri = e.getAttribute("uri");
			int hashPtr = uri.lastIndexOf("#");
			String fragmentName =  uri.substring(0, hashPtr);
			String propPart = uri.substring(hashPtr+1);

			// obtain the parent 'node' of e; for an attribute, this is '<CompiledMessageFlow>' 
			Element parent = (Element)e.getParentNode();
			
			String msgFlowName = parent.getAttribute("name");
			
			BrokerArchiveEntry ba = (BrokerArchiveEntry)BAMessageFlowUtil.getCMFFile(this.getBrokerArchiveFile(), msgFlowName);
			Element cmfElement = ba.getBrokerFragment().getDocumentElement();
			String defaultValue = null;
			// The property part before its last '.' names the subflow or node. For
			// "a.Flow#Sub1.timeout" and propName "timeout", propUri is "a.Flow#Sub1.timeout".
			String promotedPropName =   propPart.substring(0, propPart.lastIndexOf('.'));
			String propUri = fragmentName + "#" + promotedPropName + "." + propName;
			String uriForSpecialHandling = BrokerArchiveUtil.getUriForSpecialHandling(fragmentName, promotedPropName, propName, value);
			
			if(ba instanceof BrokerArchiveDeployableMsgflowEntry){
				BrokerArchiveDeployableMsgflowEntry msgFlowEntry = (BrokerArchiveDeployableMsgflowEntry) ba;
				defaultValue =  getMsgFlowDefaultValue(propUri, msgFlowEntry.getName(), propName, promotedPropName, msgFlowEntry);
				if(msgFlowEntry.isUserDefinedProperty(promotedPropName)) System.out.println("true");
				
				HashMap table = msgFlowEntry.getSubflowKeyTable();
				Iterator it = table.keySet().iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					if(promotedPropName.equals(key)) {
						String uriVal1 = (String)table.get(key);
						Object o = fModel.get(uriVal1);
						// Checks whether the referenced subflow defines the property as user
						// defined. If so, the yes/no conversions below are skipped.
						if(o instanceof BrokerArchiveDeployableMsgflowEntry) {//check if have any changes in usage of subflows in msg flow
							isUserDefined = ((BrokerArchiveDeployableMsgflowEntry)o).isUserDefinedProperty(propName);
							if(isUserDefined)
								break;
						}
					}
				}
			}else{
				defaultValue =  getDefaultValue(propUri, ba.getName(), propName);
				isUserDefined = BrokerArchiveUtil.isUserDefinedPropertyInCMF(e, this);
			}
			boolean forceOverride = false;
			// A yes/no value or default forces an override even when it equals the default, so
			// that the value is always written to the descriptor.
			if(value != null && !isUserDefined && (value.equals("yes") || value.equals("no")))forceOverride = true;
			if(!forceOverride && !isUserDefined && defaultValue != null && (defaultValue.equals("yes") || defaultValue.equals("no"))){//needed for forcing the broker cmd tools to use -o if required
				forceOverride = true;
			}
			
			if(defaultValue != null && !isUserDefined && (defaultValue.equals("yes") || defaultValue.equals("no"))){
				defaultValue = BrokerArchiveUtil.convertBooleantoYesNo(defaultValue);
			}
			
			// true and false, in any case, are stored as yes/no unless the property is user
			// defined.
			if(value != null && !isUserDefined && (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("true"))){
				value = BrokerArchiveUtil.convertBooleantoYesNo(value);
			}

			boolean isOverrideRequired = true;
			
			if(value != null && !value.equals("") ){ 
				
				// For a msgflow, a value equal to the default still overrides when the flow's own
				// value differs from that default or is missing. For a CMF it does not.
				if(!forceOverride && value.equals(defaultValue) ){ 
				
					if(ba instanceof BrokerArchiveDeployableMsgflowEntry){
						BrokerArchiveDeployableMsgflowEntry entry = (BrokerArchiveDeployableMsgflowEntry)ba;
					 	flowValue = getMsgFlowValue(propUri, ba.getName(), propName, promotedPropName, entry);
					 	if(flowValue == null || !flowValue.equals(defaultValue)){
							isOverrideRequired = true;
						}else{
							isOverrideRequired = false;
						}
					}else if(ba instanceof BrokerArchiveCMFDeployableEntry){
							isOverrideRequired = false;					 	
					}
				}

			}else isOverrideRequired = false;
			
			NodeList nl = cmfElement.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if((n instanceof Element) == false ) continue;
				// Reuses e as the loop variable, so the element passed in is no longer referenced
				// after this point.
				e = (Element)n;
				uri = e.getAttribute("uri");
				// Any override on the special-handling uri is removed, even when that element is
				// not the one being updated.
				if(uriForSpecialHandling != null && uri.equals(uriForSpecialHandling)){
					e.removeAttribute("override");
				}
				if(uri.equals(propUri)) {
					if(isOverrideRequired) {
						e.setAttribute("override",value);
					}else {
						e.removeAttribute("override");
					}
					isUpdated = true;
					break;
				}
			}
		
		if(isUpdated)
			composeDeployDescriptor(true);
		
		return isUpdated;
	}

	
}
