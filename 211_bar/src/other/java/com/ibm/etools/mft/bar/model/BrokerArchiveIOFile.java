package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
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
 * The broker archive model maps each zip entry name to its BrokerArchiveEntry. It reads and writes
 * the zip and keeps the per-cmf broker fragments that broker.xml is composed from.
 */
public class BrokerArchiveIOFile implements BARConstants, IBAREditModel {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/*
	 * Example of a compiled message flow fragment using static UDPs:
<CompiledMessageFlow name="takeCmf.takeMf">
	<ConfigurableProperty uri="takeCmf.takeMf#additionalInstances" override="1"/>
	<ConfigurableProperty uri="takeCmf.takeMf#commitCount" override="4"/>
	<ConfigurableProperty uri="takeCmf.takeMf#commitInterval" override="3"/>
	<ConfigurableProperty uri="takeCmf.takeMf#coordinatedTransaction" override="yes"/>
	<ConfigurableProperty uri="takeCmf.takeMf/Take#SecondDeployProp" override="345"/>	
	<ConfigurableProperty uri="takeCmf.takeMf/Take#FirstDeployProp" override="123"/>
	</CompiledMessageFlow>
	 */
	protected BARPlugin fBARPlugin = BARPlugin.getInstance();
	private String fBARFileName = null;

	protected Map fModel;
	
	protected boolean fSrcSelected;
	protected boolean fEsql21VersionSelected; 
	
	private boolean fShowSrc;
 
	private java.util.List fListeners;

	protected IBarGeneratorDelegate[] delegates;

	// extensions of the source resources
	private final String srcExtensions = "project;" //$NON-NLS-1$
	                                   + "msgflow;" //$NON-NLS-1$
	                                   + "xsd;" //$NON-NLS-1$
	                                   + "mset;" //$NON-NLS-1$
	                                   + "category;" //$NON-NLS-1$
	                                   + "esql;" //$NON-NLS-1$
	                                   + "mfmap;" //$NON-NLS-1$
	                                   + "msgmap"; //$NON-NLS-1$

	public BrokerArchiveIOFile() {
		this( null );
	}

	public BrokerArchiveIOFile( String barFilename ) {
		setBarFileName( barFilename );
		fModel = new HashMap();
		fSrcSelected = false;
		fShowSrc = true;
		fEsql21VersionSelected = false;
		// The deploy model is created last and receives this instance.
		fBrokerArchiveDeployModel = new BrokerArchiveDeployModel(this);
	}

	public synchronized void addBrokerArchiveChangeListener(BARChangeListener
			listener) {
		if (fListeners == null)
			fListeners = new ArrayList();

		// Registering the same listener twice has no effect.
		if (!fListeners.contains(listener))
			fListeners.add(listener);
	}
	
	protected List getBrokerArchiveChangeListener() {
		return fListeners;
	}

	public Document importDeployDescFragNode(Document baseDocument, Document docToImport) {
		NodeList compiledMessageFlowNodes = docToImport.getElementsByTagName("CompiledMessageFlow"); //$NON-NLS-1$
		if (compiledMessageFlowNodes.getLength() > 0){
			// Only the first CompiledMessageFlow of the fragment is appended under the Broker
			// root.
			Node importedNode = baseDocument.importNode((Element)compiledMessageFlowNodes.item(0), true);
			baseDocument.getDocumentElement().appendChild(importedNode);
		}
		return baseDocument;
	}
	
	protected void addSrcToModel(IResource resources[], IProgressMonitor progressMonitor) {
		Stack resourcesToAdd = new Stack();
		for (int i = 0; i < resources.length; i++)
			resourcesToAdd.push(resources[i]);
		
		// The work uses a stack, so folders are walked depth first and in reverse member order.
		// Cancelling stops the walk, but entries already added stay.
		while (!(resourcesToAdd.isEmpty()) && !progressMonitor.isCanceled()) {
			IResource resElement = (IResource) resourcesToAdd.pop();
			
			switch( resElement.getType() ) {
			case IResource.FILE:
				IFile file = (IFile)resElement;
				String fileExtension = file.getFileExtension();
				// Archive files are never added as source, so a bar inside the workspace does not
				// end up in another bar.
				if (!"bar".equals(fileExtension)) { //$NON-NLS-1$
					addSrcFileToModel(file, progressMonitor);
				}
				break;
				
			case IResource.FOLDER:
			case IResource.PROJECT:
				try {
					IResource children[] = ((IContainer)resElement).members();
					
					for (int i = 0; i < children.length; i++) {
						resourcesToAdd.push(children[i]);
						if (progressMonitor.isCanceled())
							break;
				    }
				}
				catch (CoreException e) {
					// members not available - skip this container
				}
				
				break;
			}
		}
	}
	
	private BrokerArchiveDeployModel fBrokerArchiveDeployModel;
	public BrokerArchiveDeployModel getBrokerArchiveDeployModel() {
	   return fBrokerArchiveDeployModel;
	}
	
	/*
	 * Return true if "fileName" ends with one of the source extensions
	 */
	public boolean isSourceRes(String fileName) {
		// Matching is by name suffix without a dot. For example, "myproject" would match
		// "project".
		StringTokenizer t = new StringTokenizer(srcExtensions,";"); //$NON-NLS-1$
		boolean found = false;
		while (t.hasMoreTokens() && !found) {
			String s = t.nextToken();
			if (fileName.endsWith(s)) {
				found = true;
				break;
			}
		}
		return found;
	}

	
	private void addSrcFileToModel(IFile file, IProgressMonitor progressMonitor) {
		// read the file contents into a byte array
	    byte[] srcData = new byte[0];
	    String entryName = file.getFullPath().toOSString();
	    
	    // The leading separator is dropped so the key is relative, like a zip entry name. For
	    // example, "/P/f.msgflow" becomes "P/f.msgflow".
	    if (entryName != null && (entryName.startsWith("/") || entryName.startsWith("\\")))
	    	entryName = entryName.substring(1);

	    InputStream inputStream = null;
	    try {
	    	inputStream = file.getContents();
	    	
			byte buffer[] = new byte[4096];
			int nRead;
			int nTotalRead = 0;
			int nCumulativeReadSize = 0;
			
			while ((nRead = inputStream.read(buffer,0,4096)) != -1) {
				byte temp[] = srcData;
				// The array is regrown and copied on every read. For example, a 10,000-byte file
				// becomes 4096, then 8192, then 10000 bytes.
				srcData = new byte[nTotalRead + nRead];
				System.arraycopy(temp,0,srcData,0,temp.length);
				System.arraycopy(buffer,0,srcData,nTotalRead,nRead);
				nTotalRead += nRead;
			}
			
			inputStream.close();
		} catch(Exception ioe) {
			// ignored
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch(Exception ioe) {
				// ignored
			}
		}

		File fileOnSystem = new File(file.getLocation().toString());
		long modificationDate = fileOnSystem.lastModified();
		
		String comment = "";
		// An existing entry's comment is kept when the file is re-added.
		BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.get(entryName);
	    if (bae != null) {
	    	comment = bae.getComments();
	    }
	    
	    // A cancelled add does not replace the entry.
	    if (!progressMonitor.isCanceled()) {
	    	BrokerArchiveSourceEntry baEntry = new BrokerArchiveSourceEntry(entryName, srcData, modificationDate, comment, this);
	    	fModel.put(entryName, baEntry);
	    }
	}

	/*
	 * Composes deployDescriptor on the fly
	 * */
	public Document getBrokerDocument(boolean newDocument){
		return composeDeployDesc(newDocument);
	}


	/*
	 * Distributes deployDescriptor when deployDescriptor is updated
	 * */
	public void setBrokerDocument(Document deployDescriptor){
		distributeDeployDescriptor(deployDescriptor);
	}

	/**
	 * getEntry
	 *
	 * @param entryName The name of an entry in the model
	 * @return Returns the entry specified by the entryName param
	 *
	 */
	public BrokerArchiveEntry getEntry(String entryName) {
		return (BrokerArchiveEntry) fModel.get(entryName);
	}

	/**
	 * getBARFileName
	 *
	 * @return Returns the name of the BAR archive
	 *
	 */
	public String getBARFileName() {
		return fBARFileName == null ? "" : fBARFileName; //$NON-NLS-1$
	}

	/**
	 * getShowSrc
	 *
	 * @return Returns whether or not the show offlinemodels is enabled
	 *
	 */
	public boolean getShowSrc() {
		return fShowSrc;
	}

	/**
	 * getSrcSelected
	 *
	 * @return Returns whether or not supporting sources should be added
	 *         to the archive
	 *
	 */
	public boolean getSrcSelected() {
		return fSrcSelected;
	}

	
	/**
	 * getEsql21VersionSelected
	 *
	 * @return Returns whether or not Esql is valid as of version 2.1
	 */
	public boolean getEsql21VersionSelected() {
		return fEsql21VersionSelected;
	}

	/**
	 * filenames
	 *
	 * @return Returns a java.util.iterator of the filenames in the archive
	 *
	 */
	public Iterator filenames() {
		return fModel.keySet().iterator();
	}

	/**
	 * getBrokerArchiveDeployableEntries
	 *
	 * @return Returns a list of entries that exist in the archive that
	 *         are deployable.
	 */
	public List getBrokerArchiveDeployableEntries() {
		List l = new ArrayList();
		Iterator i = fModel.values().iterator();
		while (i.hasNext()) {
			BrokerArchiveEntry bae = (BrokerArchiveEntry) i.next();
			if (bae instanceof BrokerArchiveDeployableEntry) {
				l.add(bae);
			}
		}
		return l;
	}

	/**
	 * save
	 * This method saves this file to disk. The manifest file is saved first,
	 * then the deploy descriptor, the logs, the deploy model and finally
	 * the remaining entries are written out.
	 *
	 * @param out outStream to write to.
	 * @exception IOException Signal if the save fails.
	 */
	public void save(OutputStream out) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(out));

		saveManifest(zos);
		// broker.xml is written only when at least one entry name ends in "cmf".
		if(checkIfContainsCMF()) { // only if there are cmf files in the bar, will deployDesc be saved
			saveDeployDesc(zos);
		}
		
		// Save the log files
		saveLog(zos, "META-INF/service.log"); //$NON-NLS-1$
		saveLog(zos, "META-INF/user.log"); //$NON-NLS-1$

		
		fBrokerArchiveDeployModel.save(null, zos);

		Iterator i = fModel.keySet().iterator();
		while (i.hasNext()) {
			String entryName = (String) i.next();
			// META-INF entries are skipped here because the manifest, broker.xml, the logs and the
			// deploy model were already written above. A zip cannot hold two entries with the same
			// name.
			if (!entryName.startsWith("META-INF")) //$NON-NLS-1$
			{
				BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.get(entryName);
				
				ZipEntry zipEntry = new ZipEntry(entryName);
				zipEntry.setTime(bae.getDate());
				if (bae.getComments() != null) {
					// Comments go into the zip extra field, which load reads back as the entry
					// comment.
					zipEntry.setExtra(bae.getComments().getBytes());
				} else {
					zipEntry.setExtra("".getBytes()); //$NON-NLS-1$
				}
				zos.putNextEntry(zipEntry);
				byte[] b = bae.getFileContents();
				zos.write(b, 0, b.length);
			}
		}

		zos.flush();
		zos.close();
	}
	
	private boolean checkIfContainsCMF(){
		Iterator i = fModel.keySet().iterator();
		while (i.hasNext()) {
			String entryName = (String) i.next();
			// The test is on the suffix "cmf", with no dot, here and in composeDeployDesc.
			if (entryName.endsWith("cmf")) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	private void saveManifest(ZipOutputStream zos) throws IOException {
		ZipEntry entry = new ZipEntry("META-INF/manifest.mf"); //$NON-NLS-1$
		zos.putNextEntry(entry);

		// produce the entries...
		if (fSrcSelected) {
			// Each setting is written as key=value;. loadManifest splits on both '=' and ';', so
			// keys and values must not contain those characters.
			zos.write("srcSelected=true;".getBytes()); //$NON-NLS-1$
		} else {
			zos.write("srcSelected=false;".getBytes()); //$NON-NLS-1$
		}

		if (fShowSrc) {
			zos.write("showSrc=true;".getBytes()); //$NON-NLS-1$
		} else {
			zos.write("showSrc=false;".getBytes()); //$NON-NLS-1$
		}
		
		if (fEsql21VersionSelected) {
			zos.write("esql21VersionSelected=true;".getBytes()); //$NON-NLS-1$
		} else {
			zos.write("esql21VersionSelected=false;".getBytes()); //$NON-NLS-1$
		}
	}
	
	private void saveDeployDesc(ZipOutputStream zos) throws IOException {
		if(fModel.keySet().isEmpty()) {
			return;
		}
		ZipEntry entry = new ZipEntry("META-INF/broker.xml"); //$NON-NLS-1$
		zos.putNextEntry(entry);
		
		byte[] b = serialize(composeDeployDesc(true), false);
		zos.write(b, 0, b.length);
	}
	

	/**
	 * Writes the log entry, if present in the model, to the archive
	 * */
	private void saveLog(ZipOutputStream zos, String logPath) throws IOException {
		BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.get(logPath);			

		ZipEntry entry = new ZipEntry(logPath);
		if (bae != null) {
			// A log is written only when it exists in the model. Otherwise the entry is created
			// but never added.
			entry.setTime(bae.getDate());
			if (bae.getComments() != null) {
				entry.setExtra(bae.getComments().getBytes());
			} else {
				entry.setExtra("".getBytes()); //$NON-NLS-1$
			}
			zos.putNextEntry(entry);
			byte[] b = bae.getFileContents();
			zos.write(b, 0, b.length);
		}
	}
	
	
	/**
	 * Composes deployDescriptor from combining all broker fragments in the bar file
	 * */
	private Document composeDeployDesc(boolean newDocument){
		Document baseDoc = new DocumentImpl();
		Element topLevelElement = baseDoc.createElement("Broker"); //$NON-NLS-1$
		baseDoc.appendChild(topLevelElement);
		
		Iterator i = fModel.keySet().iterator();
		while (i.hasNext()) {
			String entryName = (String) i.next();			
			if(entryName.endsWith("cmf")) { //$NON-NLS-1$
				BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.get(entryName);	
				Document brokerFrag = null;
				if ((brokerFrag = bae.getBrokerFragment()) != null){
					baseDoc = importDeployDescFragNode(baseDoc, brokerFrag);
				}
				else{ 
					// When newDocument is false, a cmf without a fragment is left out of the
					// descriptor, and no fragment is generated for it.
					if (newDocument){
						brokerFrag = generateBrokerFragmentFromCMF(bae);
						bae.setBrokerFragment(brokerFrag);
						fModel.put(entryName, bae);
						baseDoc = importDeployDescFragNode(baseDoc, brokerFrag);
					}
				}				
			}			
		}
		return baseDoc;
	}
	
	
	/**
	 * Generates broker fragment from CMF file, 
	 * needed when no broker fragment exists for the entry
	 * */
	private Document generateBrokerFragmentFromCMF(BrokerArchiveEntry bae){
		Document baseCMF = parseXML(bae.getFileContents());
		Document brokerFrgDoc = new DocumentImpl();

			Element elmCmf = brokerFrgDoc.createElement("CompiledMessageFlow"); //$NON-NLS-1$
			
			// The entry name becomes a dotted flow name without its extension. For example,
			// "a/b/flow.cmf" gives "a.b.flow". This is the form the name attribute and the uri
			// prefixes use.
			String fileName = bae.getName().substring(0, bae.getName().lastIndexOf('.'));
			fileName = fileName.replace('/', '.');
			
			elmCmf.setAttribute ("name", fileName); //$NON-NLS-1$
			
			// The four flow-level properties are always emitted with no override. Properties from
			// the cmf table follow them.
			Element ele = brokerFrgDoc.createElement("ConfigurableProperty");  //$NON-NLS-1$
			ele.setAttribute("uri", fileName.replace('/', '.') + '#' + "additionalInstances"); //$NON-NLS-1$ //$NON-NLS-2$
			elmCmf.appendChild(ele);
			
			ele = brokerFrgDoc.createElement("ConfigurableProperty");  //$NON-NLS-1$
			ele.setAttribute("uri", fileName.replace('/', '.') + '#' + "commitCount"); //$NON-NLS-1$ //$NON-NLS-2$
			elmCmf.appendChild(ele);
			
			ele = brokerFrgDoc.createElement("ConfigurableProperty");  //$NON-NLS-1$
			ele.setAttribute("uri", fileName.replace('/', '.') + '#' + "commitInterval"); //$NON-NLS-1$ //$NON-NLS-2$
			elmCmf.appendChild(ele);
			
			ele = brokerFrgDoc.createElement("ConfigurableProperty");  //$NON-NLS-1$
			ele.setAttribute("uri", fileName.replace('/', '.') + '#' + "coordinatedTransaction"); //$NON-NLS-1$ //$NON-NLS-2$
			elmCmf.appendChild(ele);
			
			
			NodeList nodes = baseCMF.getElementsByTagName("ConfigurablePropertyTable");  //$NON-NLS-1$
			// Table properties are copied only when the cmf has exactly one
			// ConfigurablePropertyTable.
			if (nodes.getLength() == 1){
				NodeList list =((Element)nodes.item(0)).getElementsByTagName("ConfigurableProperty"); //$NON-NLS-1$
				if (list.getLength() > 0){
					for(int s = 0; s < list.getLength(); s++) {
						String uri = ((Element)list.item(s)).getAttribute("uri");  //$NON-NLS-1$
						
						Element nodeCMFProp = brokerFrgDoc.createElement("ConfigurableProperty");  //$NON-NLS-1$
						nodeCMFProp.setAttribute("uri", uri); //$NON-NLS-1$
						elmCmf.appendChild(nodeCMFProp);
					}
				}
			}
		brokerFrgDoc.appendChild(elmCmf);	
		return brokerFrgDoc;
	}
	
	/**
	 * Parses the deployDesc and distributes its Nodes back to the corresponding BrokerArchiveEntry
	 * */
	private void distributeDeployDescriptor(Document deployDescriptor){
		NodeList messageFlowNodes = deployDescriptor.getDocumentElement().getChildNodes();
		for (int i = 0; i < messageFlowNodes.getLength(); i++){			//iterate through all children of the root element
			Node mfNode = messageFlowNodes.item(i);
			if (mfNode.getNodeType() == Node.ELEMENT_NODE){//proceed to import only if its an Element node
				String name = ((Element) mfNode).getAttribute("name"); //$NON-NLS-1$
				// Fragments are matched to entries by the name attribute plus ".cmf". This is the
				// reverse of the naming in generateBrokerFragmentFromCMF. A fragment with no
				// matching entry is dropped.
				BrokerArchiveEntry bae = ((BrokerArchiveEntry)fModel.get(name+"."+"cmf")); //$NON-NLS-1$ //$NON-NLS-2$
				if (bae != null){
					Document broker = new DocumentImpl();
					// Each fragment becomes its own document, rooted at the CompiledMessageFlow
					// element.
					broker.appendChild(broker.importNode(mfNode, true));
					bae.setBrokerFragment(broker);
				}
			}
		}
	}
	
	/**
	 * 
	 * No deployDescriptor was loaded, therefore the cmf entries are parsed
	 * to generate the corresponding broker fragment for each cmf
	 * */
	private void generateBrokerXMLFromCmf(){
		Iterator i = fModel.keySet().iterator();
		while (i.hasNext()) {
			String entryName = (String) i.next();
			if(entryName.endsWith("cmf")) { //$NON-NLS-1$
				BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.get(entryName);	
				Document brokerFrgDoc = null;
				brokerFrgDoc = generateBrokerFragmentFromCMF(bae);
				bae.setBrokerFragment(brokerFrgDoc);
				fModel.put(entryName, bae);
			}
		}
	}
	 
	

	/**
	 * serialize
	 *
	 * @param document The XML document to serialize
	 * @param standalone whether the output is indented
	 * @return Returns the UTF-8 bytes of the serialized document
	 */
	public static byte[] serialize(Document document, boolean standalone) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		OutputStream os = null;
		// The output is UTF-8 with spaces preserved. Only the document element is written, so a
		// document without a root serializes to zero bytes.
		OutputFormat format = new OutputFormat(document, "UTF-8", false); //$NON-NLS-1$
		format.setPreserveSpace(true);
		// Indenting is conditional to support situations where the
		// significance of white space needs to be preserved.
		format.setIndenting(standalone);
		
		XMLSerializer serializer = new XMLSerializer(baos, format);

		DOMSerializer domSerializer = serializer.asDOMSerializer();

		if (document.getDocumentElement() != null) {
			domSerializer.serialize(document.getDocumentElement());
		}

		baos.close();
		return baos.toByteArray();
	}

	/**
	 * setShowSrc
	 *
	 * @param showSrc Sets the value of the show offlinemodels property.
	 *                Valid values are true and false.  If true, the
	 *                MRM models in the archive will be shown in the
	 *                Content view.
	 *
	 */
	public void setShowSrc(boolean showSrc) {
		fShowSrc = showSrc;
		fireBrokerArchiveChangeEvent();
	}

	/**
	 * setShowSrcWithoutMarkingDirty
	 *
	 * @param showSrc Sets the value of the show offlinemodels property.
	 *                Valid values are true and false.  If true, the
	 *                MRM models in the archive will be shown in the
	 *                Content view.
	 *
	 */
	public void setShowSrcWithoutMarkingDirty(boolean showSrc) {
		fShowSrc = showSrc;
	}

	/**
	 * setSrcSelected
	 *
	 * @param srcSelected Sets the value of the srcSelected property.
	 *                Valid values are true and false.  If true, the
	 *                offlinemodels will be added to the archive when it is
	 *                saved.
	 *
	 */
	public void setSrcSelected(boolean srcSelected) {
		fSrcSelected = srcSelected;
		fireBrokerArchiveChangeEvent();
	}
	
	/**
	 * setEsql21VersionSelected
	 *
	 * @param esql21VersionSelected Sets the value of the esql21VersionSelected property.
	 *                Valid values are true and false.  If true, the
	 *                ESQL in the archive will be valid ESQL as of Version 2.1
	 */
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
	 * load
	 *
	 * @param in Reads in the InputStream and populates the model
	 *              with the contents therein.
	 *
	 */
	public void load(InputStream in) {
		if (in == null) return; 
		try { 
			// A stream that reports nothing available is treated as an empty archive, and the
			// model is left unchanged.
			if (in.available() == 0) {
				return; 
			}
		} catch (Exception ioe) { 
			return; 
		}

		ZipEntry entry = null;

		Document deployDescriptor = null;
		
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new BufferedInputStream(in));

			String entryName = null;
			while ((entry = zis.getNextEntry()) != null) {
				entryName = entry.getName();
				byte buffer[] = new byte[4096];
				ByteBuffer bb = new ByteBuffer(0);
				int numRead = 0;
				int totalRead = 0;
				// The loop condition already ends on -1, so the inner check never fires.
				while ((numRead = zis.read(buffer, 0, 4096)) != -1) {
					if (numRead == -1) {
						break;
					}

					// append the len number of bytes read onto the end of
					// the byte buffer.
					bb.append(buffer, numRead);
					totalRead = totalRead + numRead;
				}
				zis.closeEntry();
				
				BrokerArchiveEntry bae = null;
				long date = entry.getTime();
				String comments = "";
				// The comment of each entry is carried in the zip extra field, decoded with the
				// platform charset. save writes it back the same way.
				if (entry.getExtra() != null) {
					comments = new String(entry.getExtra());
				}
				if (entryName.startsWith("META-INF")) { //$NON-NLS-1$
					if (entryName.endsWith("broker.xml")) { //$NON-NLS-1$
						deployDescriptor = loadBrokerArchive(bb);
						// broker.xml is not stored as an entry. It is held until every entry is
						// read, because the cmf entries it is distributed to may come later in the
						// zip.
						continue;
					} else if (entryName.endsWith("manifest.mf")) { //$NON-NLS-1$
						loadManifest(bb.getBytes());
						
					} else if (entryName.endsWith("service.log")) { //$NON-NLS-1$
						loadLog(bb.getBytes(), "META-INF/service.log"); //$NON-NLS-1$
						
					} else if (entryName.endsWith("user.log")) { //$NON-NLS-1$
						loadLog(bb.getBytes(), "META-INF/user.log"); //$NON-NLS-1$
					
					} else if (entryName.endsWith("bar-refresh.links")) { //$NON-NLS-1$
						// The deploy model parses this entry. It is keyed under META-INF, so the
						// general loop in save skips it, and fBrokerArchiveDeployModel.save writes
						// it instead.
						bae = getBrokerArchiveDeployModel().loadDeployXML(bb.getBytes(), date);
						fModel.put("META-INF/bar-refresh.links", bae); //$NON-NLS-1$
					}
				} else {
					bae = null;
					// Source extensions are checked before the cmf test, so a name matching both
					// becomes a source entry.
					if(isSourceRes(entryName)){
						bae = new BrokerArchiveSourceEntry(entryName, bb.getBytes(), date, comments, this);						 
					} else if (BAMessageFlowUtil.isCMF(entryName)) {
						bae =  new BrokerArchiveCMFDeployableEntry(entryName, bb.getBytes(), date, comments, null, this);
					} else {
						// Any entry that is neither source nor cmf is treated as deployable.
						bae =  new BrokerArchiveDeployableEntry(entryName, bb.getBytes(), date, comments, null, this);						
					}
					// add extracted object to the model						
					fModel.put(entryName, bae); 
				}
			}
			
			// Fragments come from broker.xml when it was present. Otherwise they are rebuilt from
			// each cmf, and those rebuilt fragments have no overrides.
			if(deployDescriptor != null){
				distributeDeployDescriptor(deployDescriptor);		
			} else { // no broker.xml was loaded, so generate the broker fragments from the cmf files
				generateBrokerXMLFromCmf();
			}
			
			fBrokerArchiveDeployModel.synchUpWithBrokerArchive();
		} catch (Exception error) {
			// ignored
		} finally {
			try {
				if (zis != null) zis.close();
			} catch (IOException ioe) {
				// do nothing
			}
		}
		return;
	}

	private Document loadBrokerArchive(ByteBuffer bb) throws SAXException, IOException {
		// parse the servers deployDescriptor.xml file
		InputStream is = new ByteArrayInputStream(bb.getBytes());
		
		InputSource inputSource = new InputSource(is);
		
		DOMParser parser = createParser();
		
		parser.parse(inputSource);
		Document doc = parser.getDocument();
		
		return doc;
	}

	/**
	 * Creates a parser that does not resolve external entities or load external DTDs.
	 */
	private static DOMParser createParser() {
		DOMParser parser = new DOMParser();
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
		} catch (SAXException e) {
			// feature not supported by this parser
		}
		return parser;
	}

	
	/**
	 * loadManifest
	 *
	 * @param contents
	 */
	private void loadManifest(byte[] contents) {
		String contentsS = new String(contents);
		StringTokenizer st = new StringTokenizer(contentsS, "=;");
		
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			if ("srcSelected".equals(key)) {
				// Any value other than "true" reads as false. The setters used here do not notify
				// listeners, so loading does not mark the archive dirty.
				String value = st.nextToken();
				if (value.equals("true")) {
					setSrcSelectedWithoutMarkingDirty(true);
				} else {
					setSrcSelectedWithoutMarkingDirty(false);
				}
			} else if ("showSrc".equals(key)) {
				String value = st.nextToken();
				if (value.equals("true")) {
					setShowSrcWithoutMarkingDirty(true);
				} else {
					setShowSrcWithoutMarkingDirty(false);
				}
			} else if ("esql21VersionSelected".equals(key)) {
				String value = st.nextToken();
				if (value.equals("true")) {
					setEsql21VersionSelectedWithoutMarkingDirty(true);
				} else {
					setEsql21VersionSelectedWithoutMarkingDirty(false);
				}
			} 
		}
	}

	private void loadLog(byte[] applicationLogData, String logName) {
		ByteBuffer bb = new ByteBuffer(0);
		bb.append(applicationLogData, applicationLogData.length);
		// A newline is appended to every loaded log. The entry gets the load time, not the zip
		// entry's time.
		bb.append("\n".getBytes(), "\n".length());
		
		BrokerArchiveEntry bae = new BrokerArchiveLogEntry(logName, bb.getBytes(), (new Date()).getTime(), null, this); 
		
		fModel.put(logName, bae);
	}

	public byte[] addDeployDescFragOnly(IFile file) {
		delegates = fBARPlugin.getBarGeneratorDelegates();
		for (int i = 0; i < delegates.length; i++) {
			IBarGeneratorDelegate delegate = delegates[i];
			IStatus status = delegate.canAddToBarFile(file);
			// The first delegate that accepts the file with OK status, and does not report an
			// ERROR on validation, decides the result. A null validation status is accepted.
			if (status != null && status.getSeverity() == IStatus.OK) {
				status = delegate.isValidResource(file);
				if (status == null || status.getSeverity() != IStatus.ERROR) {
					try {
						ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				        delegate.addOnlyDeployDescFragToBarFile(file,  byteStream, new NullProgressMonitor());
				        InputStream  is = new ByteArrayInputStream(byteStream.toByteArray());
				        InputSource inputSource = new InputSource(is);
				        DOMParser parser = createParser();
				        parser.parse(inputSource);
				        Document doc = parser.getDocument();
				        // The fragment is reparsed and returned indented. Any failure gives null
				        // instead of trying the next delegate.
				        return serialize(doc, true); 
				       
					} catch (Exception e) {						
						return null;
					}
				} 
			} 
		}
		return null;
	}

	
	
	public IStatus[] addEntry(IFile[] file, Properties properties) {
		return addEntry(file, properties, true);
	}

	/**
	 * addEntry
	 * @param file array of IFiles to be added to the BAR archive
	 * @param properties properties passed to the add operation
	 * @param showDialog whether the progress dialog is shown when a workbench shell is available
	 */
	public IStatus[] addEntry(IFile[] file, Properties properties, boolean showDialog) {
		return addEntry(null, Arrays.asList(file), null, properties, showDialog);
	}

	public IStatus[] addEntry(IProgressMonitor pMonitor, List file, List deployables, Properties properties, boolean showDialog){
		IProgressMonitor monitor = ProgressUtil.getMonitorFor(pMonitor);
		
		List newFileList = file != null? file : new ArrayList();
		List newDeployableList = deployables != null? deployables : new ArrayList(); 
		
		AddToBARFileOperation fileOperation = null;

		try {
			// remove all the log files when adding new resources
			removeLog("META-INF/user.log"); //$NON-NLS-1$
			removeLog("META-INF/service.log"); //$NON-NLS-1$
			final Shell activeShell = getActiveWorkbenchShell();
			// The dialog is used only when a workbench shell exists and showDialog is true.
			// Otherwise the operation runs on the given or derived monitor.
			if (activeShell != null && showDialog) {
				BARDialog barDialog = new BARDialog(activeShell, true);
				fileOperation = new AddToBARFileOperation(this, barDialog);
		        fileOperation.getDeployables().addAll(newDeployableList);
		        fileOperation.getDeployableFiles().addAll(newFileList);
		        fileOperation.setProperties(properties);
		        barDialog.run(true, true, fileOperation);
			} else {
				fileOperation = new AddToBARFileOperation(this, null);
		        fileOperation.getDeployables().addAll(newDeployableList);
		        fileOperation.getDeployableFiles().addAll(newFileList);
		        fileOperation.setProperties(properties);
		        fileOperation.run(monitor);
			}
		} catch (InvocationTargetException e) {
			//nothing to do here
		} catch (InterruptedException e) {
			//nothing to do here
		}

		// ensure that the listeners are triggered
		fireBrokerArchiveChangeEvent();
		// Listeners are notified even if the operation failed or was interrupted.
		List results = fileOperation.getResults();

		return (IStatus[]) results.toArray(new IStatus[results.size()]);
	}

	protected void addLog(ByteArrayOutputStream out, String logName) {
		ByteBuffer bb = new ByteBuffer(0);
		BrokerArchiveEntry logEntry = null;
		
		if (fModel.containsKey(logName)) {
			logEntry = (BrokerArchiveEntry) fModel.get(logName);
			byte[] data = logEntry.getFileContents();
			// Previous log content is kept, and the new output is appended after it.
			bb.append(data, data.length);
			fModel.remove(logName);
		}
		//	work out the time and date to be included into the log...
		if (out.size() > 0) {
			String logHeader = "\n==============================================\n"; //$NON-NLS-1$
			bb.append(logHeader.getBytes(), logHeader.length());
			String timestamp = "\n!" + (new Date()).toString() + "\n";
			bb.append(timestamp.getBytes(), timestamp.length());
		}

		byte[] data = out.toByteArray();
		bb.append(data, data.length);

		fModel.put(logName,
				new BrokerArchiveSourceEntry(logName,
				bb.getBytes(), (new Date()).getTime(), null, this));
	}

	/**
	 * getDocument
	 * @param sourceBytes - the bytes that the document is generated from.
	 * @return Document the DOM document.
	 *         null if the document cannot be created.
	 */
	public static Document getDocument(byte[] sourceBytes) {
		InputSource source = new InputSource(new ByteArrayInputStream(sourceBytes));
		DOMParser parser = createParser();
		try {
			parser.parse(source);
		} catch (SAXException e1) {
			return null;
		} catch (IOException e1) {
			return null;
		}

		return parser.getDocument();
	}
	

	/**
	 * Copies the non-uri attribute values of the deploy descriptor nodes as
	 * overrides onto the base document elements with the same uri.
	 * @param baseDoc the broker fragment to update
	 * @param deployDesc the document supplying the override values
	 * @param properties if OVERRIDE_BROKER_XML is set, elements that already
	 *        have an override are left unchanged
	 * @return Returns the updated baseDoc
	 */
	public static Document mergeBrokerValues(Document baseDoc, Document deployDesc, Properties properties) {
		NodeList deployDescNodeList = deployDesc.getDocumentElement().getChildNodes();
		
		NodeList brokerFragNodeList = baseDoc.getDocumentElement().getChildNodes();
		// The smart merge is switched on by the mere presence of OVERRIDE_BROKER_XML, whatever its
		// value.
		boolean smartMerge = (properties.getProperty("OVERRIDE_BROKER_XML")) != null; //$NON-NLS-1$
		
		for (int i = 0; i < deployDescNodeList.getLength(); i++){
			Element sourceServerDeployNode = (Element)deployDescNodeList.item(i);
			NamedNodeMap sourceDeployDescNodeAttributes = sourceServerDeployNode.getAttributes();
			// A source node carrying only its uri has nothing to copy, so it is skipped.
			if (sourceDeployDescNodeAttributes.getLength() > 1){
				String sourceUri = ((Attr)sourceDeployDescNodeAttributes.getNamedItem("uri")).getValue(); //$NON-NLS-1$
				for (int k = 0; k < sourceDeployDescNodeAttributes.getLength(); k++){
					// Every attribute other than uri is applied as the override value. With
					// several such attributes, the last one processed wins.
					if (!((Attr)sourceDeployDescNodeAttributes.item(k)).getName().equals("uri")){ //$NON-NLS-1$
						String overrideValue = ((Attr)sourceDeployDescNodeAttributes.item(k)).getValue();
						for (int l = 0; l < brokerFragNodeList.getLength(); l++){
							Element e = ((Element)brokerFragNodeList.item(l));
							if (e.getAttribute("uri").equals(sourceUri)){ //$NON-NLS-1$
								// Without the smart merge, the first element with the same uri
								// always receives the override.
								if (!smartMerge){
									e.setAttribute("override", overrideValue); //$NON-NLS-1$
									break;
								}
								if (!isOverrideSet(e)){
									// getAttribute returns "" both when the override is absent and
									// when it is empty. In either case the attribute is removed
									// instead of being set.
									if ("".equals(e.getAttribute("override"))){ //$NON-NLS-1$
										e.removeAttribute("override"); //$NON-NLS-1$
										break;
									}
									e.setAttribute("override", overrideValue); //$NON-NLS-1$
									break;
								}
							}
						}
					}
				}
			}
		}
		return baseDoc;
	}
	
	/**
	 * An absent attribute and an empty attribute count the same, as not set.
	 */
	private static boolean isOverrideSet(Element e){
		String s = e.getAttribute("override"); //$NON-NLS-1$
		if ((s == null) || "".equals(s)){
			return false;
		} else {
			return true;
		}
	}

	/**
	 * getActiveWorkbenchShell
	 *
	 * @return Returns the active shell in the workbench
	 *
	 */
	public static Shell getActiveWorkbenchShell() {
		IWorkbench workbench = getWorkbench();
		if (workbench == null) {
			return null;
		}
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getShell();
	}

	public static IWorkbench getWorkbench() {
		if(PlatformUI.isWorkbenchRunning())
  			return PlatformUI.getWorkbench();
  		else
  			return null;
	}

	/**
	 * deleteEntry
	 *
	 * @param entryName entryName to delete from the model
	 */
	public void deleteEntry(String entryName) {
		deleteEntries(new String[] { entryName });
	}

	/**
	 * deleteEntries
	 *
	 * @param entryNames entryNames to delete from the model
	 */
	public void deleteEntries(String[] entryNames) {
		for (int i = 0; i < entryNames.length; i++) {
			String entryName = entryNames[i];
			
		 
			// Each name is removed from both the model and the deploy model. Listeners are
			// notified once, after all removals.
			fModel.remove(entryName);			
			getBrokerArchiveDeployModel().removeDeployable(entryName);

		}
		fireBrokerArchiveChangeEvent();
	}

	/**
	 * fireBrokerArchiveChangeEvent
	 * Gets the listeners to handle the event - call archiveChanged(BARChangeEvent)
	 *
	 */
	public void fireBrokerArchiveChangeEvent() {
		// No listener has ever been registered.
		if (fListeners == null)
			return;
		BARChangeEvent event = new BARChangeEvent(this);
		Iterator i = fListeners.iterator();
		while (i.hasNext()) {
			BARChangeListener listener = (BARChangeListener) i.next();
			listener.archiveChanged(event);
		}
	}

	public synchronized void removeBrokerArchiveChangeListener(BARChangeListener
			listener) {
		if (fListeners == null)
			return;

		fListeners.remove(listener);
	}

	/**
	 * rename
	 *
	 * @param oldName current entryname for the entry in the archive
	 * @param newName new name for the entry
	 */
	public void rename(String oldName, String newName) {
		// A name without a dot yields the whole name as its extension.
		String oldNameExt = oldName.substring(oldName.lastIndexOf('.') + 1);
		if (oldNameExt.equals("cmf")){ //$NON-NLS-1$
			Document doc = ((BrokerArchiveEntry)fModel.get(oldName)).getBrokerFragment();
				Element ele = doc.getDocumentElement();
				// The broker fragment's name is updated to the new name without its extension.
				// Only the extension of the old name is checked.
				ele.setAttribute("name", newName.substring(0, newName.lastIndexOf('.')));	//$NON-NLS-1$
		}
		
		// The entry is removed and put back because the map key is the entry name.
		BrokerArchiveEntry bae = (BrokerArchiveEntry) fModel.remove(oldName);
		bae.setName(newName);

		fModel.put(newName, bae);

		fireBrokerArchiveChangeEvent();
	}

	/**
	 * changeComment
	 *
	 * @param bae entry in the model to
	 *        change the comment for
	 * @param newComment New value for the comment property of bae
	 */
	public void changeComment(BrokerArchiveEntry bae, String newComment) {
		bae.setComments(newComment);
		fireBrokerArchiveChangeEvent();
	}
 	
	
	public static String convertBooleantoYesNo(String text){
		if (text != null){
			// Anything other than "true" maps to "no". null stays null.
			return ((!text.equals("true"))?("no"):("yes"));
		} else{
			return null;
		}
	}
	
	public static String convertYesNotoBoolean(String text){
		if (text != null){
			// Anything other than "yes" maps to "false". null stays null.
			return ((!text.equals("yes"))?("false"):("true"));
		} else{
			return null;
		}
	}
	
	/**
	 * Called when a deploy property is changed; sets or removes the override on the
	 * matching ConfigurableProperty of the cmf's broker fragment.
	 * Returns true if a matching property was found.
	 * */
	public boolean updateBrokerDocument(String propertyName, String value, Element e, boolean isMessageFlowNode){ //lastIndexOfDot is used to know whether this udp is at msgflow level or node level
		boolean hasMapping = false;
		if (e.getNodeName().equals("CompiledMessageFlow")){ //$NON-NLS-1$
			String messageFlowURI = e.getAttribute("name"); //$NON-NLS-1$
			//update the CompileFlow
			BrokerArchiveEntry brokerArchiveEntry = 
				(BrokerArchiveEntry)fModel.get(messageFlowURI+"."+"cmf"); //$NON-NLS-1$ //$NON-NLS-2$
			NodeList allConfigProp = brokerArchiveEntry.getBrokerFragment().getDocumentElement().getChildNodes();
			String cmfDefaultValue = getDefaultValueForDeployProperties(propertyName);
			// The fragment stores coordinatedTransaction as yes/no, while callers and the defaults
			// use true/false. Both sides are converted before comparing. For example, "true"
			// becomes "yes".
			if (propertyName.equals("coordinatedTransaction")){ //$NON-NLS-1$
				cmfDefaultValue = convertBooleantoYesNo(cmfDefaultValue);
				value = convertBooleantoYesNo(value);
			}
			for (int j = 0; j < allConfigProp.getLength(); j++){
				if (allConfigProp.item(j) instanceof Element){
					Element e1 = (Element)allConfigProp.item(j);
					String attrURI = e1.getAttribute("uri"); //$NON-NLS-1$
					// Only the part after the last '#' is compared. A dot in it marks a node-level
					// property, and no dot marks a flow-level one. For example,
					// "takeCmf.takeMf#commitCount" gives "commitCount", with lastIndexOfDot -1.
					attrURI = attrURI.substring(attrURI.lastIndexOf('#')+1);
					
					int lastIndexOfDot = attrURI.lastIndexOf('.'); 
					String attrName = attrURI.substring(lastIndexOfDot + 1);
					if (attrName.equals(propertyName)){						
						// A flow-level property must have no dot in its name part. A node-level
						// property needs a dot after position 0. Either branch returns on the
						// first match, so any later duplicate uri is left untouched.
						if(((lastIndexOfDot < 0)) && isMessageFlowNode){ 
							// An override equal to the default is removed rather than stored, so
							// the fragment only carries values that differ from the default.
							if (!value.equals(cmfDefaultValue)){
								e1.setAttribute("override", value); //$NON-NLS-1$
							} else {
								e1.removeAttribute("override"); //$NON-NLS-1$
							}
							hasMapping = true;
							return hasMapping;
						} else if (!isMessageFlowNode && (lastIndexOfDot > 0)){
							if (!value.equals(cmfDefaultValue)){
								e1.setAttribute("override", value); //$NON-NLS-1$
							} else{
								e1.removeAttribute("override"); //$NON-NLS-1$
							}
							hasMapping = true;
							return hasMapping;
						}
					}
				}
			}
		} else{
			// update the ConfigurableProperty node of the CompiledMessageFlow
			String udpName = e.getAttribute("uri"); //$NON-NLS-1$
			// The uri is split at its last '#'. For example, "takeCmf.takeMf/Take#FirstDeployProp"
			// gives the file portion "takeCmf.takeMf/Take" and the attribute portion
			// "FirstDeployProp".
			String filePortion = udpName.substring(0, udpName.lastIndexOf('#'));
			String attribPortion = udpName.substring(udpName.lastIndexOf('#')+1);
			String messageFlowURI = ((Element)e.getParentNode()).getAttribute("name"); //$NON-NLS-1$
			BrokerArchiveEntry brokerArchiveEntry = 
				((BrokerArchiveEntry)fModel.get(messageFlowURI+"."+"cmf")); //$NON-NLS-1$ //$NON-NLS-2$
			NodeList allConfigProp = brokerArchiveEntry.getBrokerFragment().getDocumentElement().getChildNodes();	
			
			//update CompiledMessageFlow Node at msgflow level and node level
			String cmfDefaultValue = getDefaultValue(udpName, messageFlowURI, propertyName);
			for (int i = 0; i< allConfigProp.getLength(); i++){
				if (allConfigProp.item(i) instanceof Element){
					Element e1 = (Element)allConfigProp.item(i);
					String attrURI = e1.getAttribute("uri"); //$NON-NLS-1$
					String childFilePortion = attrURI.substring(0, attrURI.lastIndexOf('#'));
					String childAttribPortion = attrURI.substring(attrURI.lastIndexOf('#')+1);
					
					int lastIndexOfDot = childAttribPortion.lastIndexOf('.'); 
					String attrName = childAttribPortion.substring(lastIndexOfDot + 1);
					// if found a path that contains the property name, and so matches the node name if any and then we're done
					
					if ((childFilePortion.equals(filePortion) &&
							(attrName.equals(propertyName)))){
							if (isMessageFlowNode && (lastIndexOfDot < 0)){
								// update CompiledMessageFlow
	    						if (!value.equals(cmfDefaultValue)){
									e1.setAttribute("override", value); //$NON-NLS-1$
								} else{
									e1.removeAttribute("override"); //$NON-NLS-1$
								}
								hasMapping = true;
								break;
							} else if (!isMessageFlowNode && (lastIndexOfDot > 0)){							
								// For node-level properties, the attribute text before the last
								// dot must also match, so same-named properties on different nodes
								// are kept apart.
								if (attribPortion.substring(0, attribPortion.lastIndexOf('.')).equals(childAttribPortion.substring(0, childAttribPortion.lastIndexOf('.')))){
									if (!value.equals(cmfDefaultValue)){
										e1.setAttribute("override", value); //$NON-NLS-1$
									} else{
										e1.removeAttribute("override"); //$NON-NLS-1$
									}
									hasMapping = true;
									break;
								}
							}
						
					}
				}
			}
		}	
		return hasMapping;
	}
	
	
	/**
	 * Returns default value for the 4 deployprops defined
	 * */
	public String getDefaultValueForDeployProperties(String propertyName){
		// These are the defaults for the four flow-level properties that
		// generateBrokerFragmentFromCMF always adds. Any other name yields null.
		if (propertyName.equals("additionalInstances")){ //$NON-NLS-1$
			return "0";
		}
		if (propertyName.equals("commitCount")){ //$NON-NLS-1$
			return "1";
		}
		if (propertyName.equals("commitInterval")){ //$NON-NLS-1$
			return "0";
		}
		if (propertyName.equals("coordinatedTransaction")){ //$NON-NLS-1$
			return "false";
		}
		return null;
	}
	
	
	
	/**
	 * Returns the default value for the deploy property specified by uri
	 * */
	public String getDefaultValue(String uri, String messageFlowURI, String propertyName){
		if (uri == null) {
			return getDefaultValueForDeployProperties(propertyName);
		}

		Document doc = parseFlow(messageFlowURI+"."+"cmf"); //$NON-NLS-1$ //$NON-NLS-2$
		Element cPropTable = (Element) doc.getElementsByTagName("ConfigurablePropertyTable").item(0); //$NON-NLS-1$
		NodeList nodes = cPropTable.getChildNodes();
		int count = nodes.getLength();
		for (int i = 0; i < count; i++) {
			Element item = (Element) nodes.item(i);
			String uri1 = item.getAttribute("uri"); //$NON-NLS-1$
			if (uri1.equals(uri)) {
				// brokerDefault takes precedence over defaultValue. A matching uri with neither
				// attribute yields null.
				if (item.hasAttribute("brokerDefault")){ //$NON-NLS-1$
					return item.getAttribute("brokerDefault"); //$NON-NLS-1$
				} else if (item.hasAttribute("defaultValue")){ //$NON-NLS-1$
					return item.getAttribute("defaultValue"); //$NON-NLS-1$
				}
				else {
					return null;
				}
				
			}
		}		
		return null;
	}
	
	/**
	 * getCMFLevelConfigPropDesc
	 *
	 * @param uri a String
	 * @param filename a String
	 * @return a String
	 */
	public String getCMFLevelConfigPropDesc (String uri, String filename) {
		Document doc = parseFlow(filename+"."+"cmf"); //$NON-NLS-1$ //$NON-NLS-2$
		NodeList nodes = doc.getElementsByTagName("ConfigurablePropertyTable"); //$NON-NLS-1$
		try {
			
			Element cPropTable = (Element) nodes.item(0);
			NodeList nodes1 = cPropTable.getChildNodes();
			int count = nodes1.getLength();
			for (int i = 0; i < count; i++) {
				Element item = (Element) nodes1.item(i);
				// needs to get the long desc
				if ("Documentation".equals(item.getNodeName())) { //$NON-NLS-1$
					// get the desc
					Element longDesc = (Element) item.getElementsByTagName("longDesc").item(0); //$NON-NLS-1$
					// Only the first Documentation element of the table is consulted. Its longDesc
					// value is returned, or null if it is missing.
					if (longDesc != null && longDesc.hasAttribute("value")) { //$NON-NLS-1$
						return longDesc.getAttribute("value"); //$NON-NLS-1$
					} else {
						return null;
					}
				}
			}
		} catch (Exception e) { }
		return null;
	}
	
	
	/**
	 * Used to parse the description of the ConfigurableProperty in CompiledMessageFlow.xml
	 * @param uri represents the node attribute in CompiledMessageFlow, a String
	 * @param filename represents the filename of CompiledMessageFlow.xml, a String
	 * @return the description 
	 */
	public String getConfigPropDesc(String uri, String filename){

		Document doc = parseFlow(filename+"."+"cmf"); //$NON-NLS-1$ //$NON-NLS-2$
		Element cPropTable = (Element) doc.getElementsByTagName("ConfigurablePropertyTable").item(0); //$NON-NLS-1$
		NodeList nodes = cPropTable.getChildNodes();
		int count = nodes.getLength();
		for (int i = 0; i < count; i++) {
			Element item = (Element) nodes.item(i);
			String uri1 = item.getAttribute("uri"); //$NON-NLS-1$
			if (uri1.equals(uri)) {
				// get the longdesc elem using Documentation node
				Element docNode = (Element) ((Element) item.getElementsByTagName("Documentation") //$NON-NLS-1$
						.item(0)).getElementsByTagName("longDesc").item(0); //$NON-NLS-1$
				if (docNode.hasAttribute("value")) { //$NON-NLS-1$
					return docNode.getAttribute("value"); //$NON-NLS-1$
				} else {
					return null;
				}
			}
		}
		return null;
	}
	
	/**
	 * parseFlow
	 *
	 * @param name a String
	 * @return a Document
	 */
	public Document parseFlow(String name) {
		// A name not in the model yields null rather than a document.
		BrokerArchiveEntry baEntry = getEntry(name);
		if (baEntry == null) {
		  return null;
		}

		byte[] sourceBytes = baEntry.getFileContents();
		return parseXML(sourceBytes);
	}
 
	public Document parseXML(byte[] sourceBytes){
		InputSource source = new InputSource(new ByteArrayInputStream(sourceBytes));
	        
		org.apache.xerces.parsers.DOMParser parser = createParser();
		
		try{
			parser.parse(source);
			return parser.getDocument();	
		} catch(Throwable e){
			// Any parse failure, including an error, yields null.
			return null;
		}
	}
	
	/**
	 * setBarFileName
	 * 
	 * @param barFileName
	 */
	public void setBarFileName(String barFileName) {
		fBARFileName = barFileName;
	}
	
	/**
	 * getModel
	 * 
	 * @return Returns the model
	 */
	public Map getModel() {
		return fModel;
	}
	
	/**
	 * setModel
	 * 
	 * @param model The new model
	 */
	public void setModel(Map model) {
		fModel = model;
	}

	/**
	 * removeLog
	 *
	 * @param name The name of the log to remove from the archive
	 */
	public void removeLog(String name) {		
		fModel.remove(name);
		// Listeners are notified even when no log was present.
		fireBrokerArchiveChangeEvent();	
	}

	
}
