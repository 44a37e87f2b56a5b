package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * A handler to provide basic methods to modify host
 * information. All methods are not thread-safe. Caller (or subclass) should 
 * guarantee the thread-safe invocation of methods. 
 * 
 */
public class InstalledJavaInfoHandler {
	
	/**
	 * The constant header of an xml file
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"; //$NON-NLS-1$
	
	/**
	 * Tags/Attributes used in the xml file. 
	 */
	public static final String TAG_HOSTS = "hosts"; //$NON-NLS-1$
	public static final String TAG_HOST = "host"; //$NON-NLS-1$
	public static final String TAG_JRE = "jre"; //$NON-NLS-1$
	public static final String TAG_ATTR_CONNECTION = "connection"; //$NON-NLS-1$
	public static final String TAG_ATTR_PATH = "path"; //$NON-NLS-1$
	public static final String TAG_ATTR_VERSION = "version"; //$NON-NLS-1$
	public static final String TAG_ATTR_VENDOR = "vendor"; //$NON-NLS-1$
	public static final String TAG_ATTR_BITS = "bits"; //$NON-NLS-1$
	
	/**
	 * Load an xml file and return all java information associated with a specified connection ID
	 * @param connectionName the specified connecton ID
	 * @param installedJavaInfoXMLFilePath the file path to load data from
	 * @return a list of java entries with installed java information if the file exist; an empty list when there's no key/value pair information
	 * return null when the specified xml file doesn't exist.
	 */
	public List<JavaEntry> load(String connectionName, IPath installedJavaInfoXMLFilePath){
		
		// The parent folder of the file, not the file itself; it is created first so the file can
		// be created inside it.
		File javaInfoXMLFile = new File(installedJavaInfoXMLFilePath.removeLastSegments(1).toOSString());
			
		//create the folder if it does not exist
		if (!javaInfoXMLFile.exists()){
			// A failed mkdirs leaves no place to store the file, so null is returned just as for a
			// missing file.
			if (!javaInfoXMLFile.mkdirs())
				return null;
		}
		
		//the XML file does not exist, create the file and add the head and the root nodes.
		File installedJavaInfoFile = new File(installedJavaInfoXMLFilePath.toOSString());
		// A first call only creates the file with an empty hosts root and returns null, even when
		// the write succeeds; callers must treat null as "no data yet".
		if (installedJavaInfoFile.exists()==false){
			try {
				// The result of createNewFile is ignored; the writer below creates or truncates
				// the file anyway.
				installedJavaInfoFile.createNewFile();
				// write the initial content to the xml file.
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(installedJavaInfoFile), "UTF-8")); //$NON-NLS-1$
				writer.write(getInitialContent());
				// close is skipped if write throws, so the stream may stay open after a logged
				// write failure.
				writer.close();
			} catch (IOException e) {
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Write);
			}
			
			// Null here also covers a failed write, so callers cannot tell a new file from an
			// unwritable one.
			return null;
		}else{
			List<JavaEntry> javaList = new ArrayList<JavaEntry>(); 
			XmlLite xmlReader = new XmlLite();
			try{
				// The whole file is parsed again on every call; nothing is cached between loads.
				xmlReader.load(installedJavaInfoXMLFilePath);
			
				// get all hosts data
				XmlLiteElement hostsElement = xmlReader.getChildElement(TAG_HOSTS);
				
				// Sanity check
				if (hostsElement == null){
					// A file without a hosts root is reported as a parse failure and yields null,
					// not an empty list.
					Activator.logError(getErrorMsgInParsingXML());
					return null;
				}else{
					// now, iterate host list 
					XmlLiteElement[] hostList = hostsElement.getChildElements();
					// Every host is scanned without stopping at the first match, so duplicate
					// connection entries have their jres merged into one list.
					for (XmlLiteElement host:hostList){
						// A host without a connection attribute makes getAttribute return null
						// here, and the NullPointerException is caught below.
						XmlLiteAttribute connectionAttr = host.getAttribute(TAG_ATTR_CONNECTION);
						String connection = connectionAttr.getValue();
						if (connection!=null && connection.equals(connectionName)){
							//Now we reach the correct java list
							XmlLiteElement[] jres = (host).getChildElements();
							for (XmlLiteElement jre:jres){
								// Each jre must carry all four attributes; a missing one raises a
								// NullPointerException that ends the parse early.
								String path = jre.getAttribute(TAG_ATTR_PATH).getValue();
								String version = jre.getAttribute(TAG_ATTR_VERSION).getValue();
								String vendor = jre.getAttribute(TAG_ATTR_VENDOR).getValue();
								String bits = jre.getAttribute(TAG_ATTR_BITS).getValue();
								
								javaList.add(new JavaEntry(path, version, vendor, bits));
							}	
						}
					}
				}
					
			}catch(XmlLiteException e){
				// On a parse failure the entries gathered so far are still returned, so the list
				// may be partial rather than null.
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
			}catch(NullPointerException e){
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
			}
			
			// An empty list means the file was read but the connection has no jres, or parsing
			// failed before any matched.
			return javaList;
		}
		
	}
	
	/**
	 * Store the installed java  information into an xml file associated with the specified connection ID
	 * @param connectionName the specified connection id
	 * @param installedJavaInfoXMLFilePath the file path where the installed java information will be stored
	 * @param newJavaList the java entries to store for the connection
	 */
	public void update(String connectionName, IPath installedJavaInfoXMLFilePath, List<JavaEntry> newJavaList){
		
		// update never creates the file; load must have run first to write the initial content.
		File installedJavaInfoFile = new File(installedJavaInfoXMLFilePath.toOSString());
		
		//The XML file does not exist, better check before this method.
		if (installedJavaInfoFile.exists()==false){
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Find);
			return;
		}else{
			XmlLite xmlReader = new XmlLite();
			try{
				// get all hosts data
				xmlReader.load(installedJavaInfoXMLFilePath);
				XmlLiteElement hostsElement = xmlReader.getChildElement(TAG_HOSTS);
				
				// Sanity check
				if (hostsElement == null){
					Activator.logError(getErrorMsgInParsingXML());
					return;
				}else{
					// now, iterate host list 
					XmlLiteElement[] hostList = hostsElement.getChildElements();
					// Stays true unless a host with this connection is found, in which case a new
					// host element is appended below.
					boolean isNewConnection = true;
					for (XmlLiteElement host:hostList){
						XmlLiteAttribute connectionAttr = host.getAttribute(TAG_ATTR_CONNECTION);
						String connection = connectionAttr.getValue();
						
						// Only the first matching host is rewritten, because of the break below;
						// later duplicates keep their old jres.
						if (connection!=null && connection.equals(connectionName)){
							
							isNewConnection = false;
							//Now we reach the correct java list, clear all jre (java version) and then reset
							host.removeAllChildElements();
							
							// An empty list leaves the host with no jre children, which load reads
							// back as an empty list.
							for (JavaEntry entry:newJavaList){
								XmlLiteElement jreElement = new XmlLiteElement(host, TAG_JRE);
								//Add path attribute
								XmlLiteAttribute pathAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_PATH, entry.getPath());
								jreElement.addAttribute(pathAttr);
								//Add version attribute
								XmlLiteAttribute versionAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_VERSION, entry.getVersion());
								jreElement.addAttribute(versionAttr);
								//Add vendor attribute
								XmlLiteAttribute vendorAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_VENDOR, entry.getVendor());
								jreElement.addAttribute(vendorAttr);
								//Add bits attribute
								XmlLiteAttribute bitsAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_BITS, entry.getBits());
								jreElement.addAttribute(bitsAttr);
								
								host.addChildElement(jreElement);
							}	
							
							break;
						}
			
					}
					
					// A new host is added even for an empty list, so the connection is recorded
					// with no jres.
					if (isNewConnection){
						//this is a new connection, then we need to add it to the host element
						XmlLiteElement hostElement = new XmlLiteElement(hostsElement, TAG_HOST);
						//Add connection attribute
						XmlLiteAttribute connectionAttr = new XmlLiteAttribute(hostElement, TAG_ATTR_CONNECTION, connectionName);
						hostElement.addAttribute(connectionAttr);
						hostsElement.addChildElement(hostElement);
						
						for (JavaEntry entry:newJavaList){
							XmlLiteElement jreElement = new XmlLiteElement(hostElement, TAG_JRE);
							//Add path attribute
							XmlLiteAttribute pathAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_PATH, entry.getPath());
							jreElement.addAttribute(pathAttr);
							//Add version attribute
							XmlLiteAttribute versionAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_VERSION, entry.getVersion());
							jreElement.addAttribute(versionAttr);
							//Add vendor attribute
							XmlLiteAttribute vendorAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_VENDOR, entry.getVendor());
							jreElement.addAttribute(vendorAttr);
							//Add bits attribute
							XmlLiteAttribute bitsAttr = new XmlLiteAttribute(jreElement, TAG_ATTR_BITS, entry.getBits());
							jreElement.addAttribute(bitsAttr);
							
							hostElement.addChildElement(jreElement);
						}	
					}
						
				}
					
			}catch(XmlLiteException e){
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
				// On a parse error nothing is written, so the file on disk stays unchanged.
				return;
			}
			
			BufferedWriter writer = null;
			try{
				StringBuffer content = new StringBuffer();
				// write the xml header and content
				content.append(XML_HEADER).append("\n"); //$NON-NLS-1$
				// The header is prepended by hand; this assumes getPersistentString does not emit
				// one itself.
				content.append(xmlReader.getPersistentString());
				// The file is overwritten in place, so an exception during write can leave it
				// truncated.
				writer = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(installedJavaInfoFile), "UTF-8")); //$NON-NLS-1$
				writer.write(content.toString());
				writer.close();
			}catch(IOException e){
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Write);
			}
		}
		
	}
	
	/**
	 * Get the initial content with the header and an empty root node only
	 * @return the initial content string
	 */
	private String getInitialContent(){
		StringBuffer content = new StringBuffer();
		// write the xml header and content
		content.append(XML_HEADER).append("\n"); //$NON-NLS-1$
		// The same empty hosts root that load and update look for with getChildElement.
		content.append("<").append(TAG_HOSTS).append(">").append("\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		content.append("</").append(TAG_HOSTS).append(">").append("\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		return content.toString();
	}

	/**
	 * Return the error message for a failure in parsing the java info xml file.
	 * @return the error message for a failure in parsing the java info xml file.
	 */
	private String getErrorMsgInParsingXML(){
		return Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse;
	}

}
