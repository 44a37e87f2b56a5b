/*
 * Keeps a list of Java runtime entries for each connection in a small XML file: a hosts root holds
 * host elements, each with a connection attribute and with jre children that carry path, version
 * and vendor attributes. load reads the entries for one connection, and if the file is absent it
 * creates the folders and a document with an empty hosts element. update replaces the jre children
 * of the matching host, or appends a new host, then writes the whole document back over the file.
 * Each call parses the file afresh and nothing is kept between calls; update needs the file to
 * exist already, which load ensures.
 */
package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.tools.staticdata.wizards.JavaEntry;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class InstalledJavaInfoHandler {
	/**
	 * Prepended by hand both to the initial document and to the serialized document that update
	 * writes.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"; //$NON-NLS-1$

	public static final String TAG_HOSTS = "hosts"; //$NON-NLS-1$
	public static final String TAG_HOST = "host"; //$NON-NLS-1$
	public static final String TAG_JRE = "jre"; //$NON-NLS-1$
	public static final String TAG_ATTR_CONNECTION = "connection"; //$NON-NLS-1$
	public static final String TAG_ATTR_PATH = "path"; //$NON-NLS-1$
	public static final String TAG_ATTR_VERSION = "version"; //$NON-NLS-1$
	public static final String TAG_ATTR_VENDOR = "vendor"; //$NON-NLS-1$
	
	/**
	 * Returns null when the folder can't be made, when the file had to be created, or when there
	 * is no hosts root; after a parse failure it returns whatever entries were gathered before it,
	 * possibly an empty list.
	 */
	public List<JavaEntry> load(String connectionName, IPath installedJavaInfoXMLFilePath) {
		// Dropping the last segment leaves the containing folder, and mkdirs also creates any
		// missing ancestors.
		File javaInfoXMLFile = new File(installedJavaInfoXMLFilePath.removeLastSegments(1).toOSString());
		if (!javaInfoXMLFile.exists()) {
			if (!javaInfoXMLFile.mkdirs()) {
				return null;
			}
		}

		File f = new File(installedJavaInfoXMLFilePath.toOSString());
		if(!f.exists()){
			try{
				// A write failure is only logged; null is returned either way.
				f.createNewFile();
				BufferedWriter writer = new BufferedWriter(new FileWriter(f));
				writer.write(getInitialContent());
				writer.close();
			}catch(IOException e){
				Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Write);
			}
			// A freshly written file holds only an empty hosts element, so there is nothing to
			// read yet.
			return null;
		}
		
		List<JavaEntry> javaList = new ArrayList<JavaEntry>();
		XmlLite xmlReader = new XmlLite();
		XmlLiteElement hostsElement;

		try {
			xmlReader.load(installedJavaInfoXMLFilePath);
			hostsElement = xmlReader.getChildElement(TAG_HOSTS);

			if(hostsElement == null) {
				Activator.logError(getErrorMsgInParsingXML());
				return null;
			}
			
			XmlLiteElement[] hostList = hostsElement.getChildElements();
			
			for(XmlLiteElement host : hostList){
				XmlLiteAttribute connectionAttr = host.getAttribute(TAG_ATTR_CONNECTION);
				String connectionValue = connectionAttr.getValue();
				
				// Matching is exact and case-sensitive, and the loop does not stop at the first
				// match, so every host with this name adds its jre entries.
				if(connectionValue != null && connectionValue.equals(connectionName)){
					XmlLiteElement[] jres = host.getChildElements();
					for(XmlLiteElement jre : jres){
						String path = jre.getAttribute(TAG_ATTR_PATH).getValue();
						String version = jre.getAttribute(TAG_ATTR_VERSION).getValue();
						String vendor = jre.getAttribute(TAG_ATTR_VENDOR).getValue();
						javaList.add(new JavaEntry(path, version, vendor, null));
					}
				}
			}
		} catch (XmlLiteException e) {
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
		} catch (NullPointerException e) {
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
		}

		return javaList;
	}

	/**
	 * update jre info to xml
	 * 
	 * @param installedJavaInfoXMLFilePath
	 * @param newJavaList
	 */
	public void update(String connectionName, IPath installedJavaInfoXMLFilePath,
			List<JavaEntry> newJavaList) {
		File f = new File(installedJavaInfoXMLFilePath.toOSString());
		if(!f.exists()){
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Find);
			return;
		}
		
		// Stays true unless a host with this connection name is found, in which case that host is
		// rewritten instead of a new one being appended.
		boolean isNewConnection = true;
		XmlLite xmlReader = new XmlLite();
		XmlLiteElement hostsElement;
		try {
			xmlReader.load(installedJavaInfoXMLFilePath);
			hostsElement = xmlReader.getChildElement(TAG_HOSTS);
			if(hostsElement == null) {
				Activator.logError(getErrorMsgInParsingXML());
				return;
			}
			
			XmlLiteElement[] hostList = hostsElement.getChildElements();
			for(XmlLiteElement host : hostList){
				XmlLiteAttribute connectionAttr = host.getAttribute(TAG_ATTR_CONNECTION);
				String connectionValue = connectionAttr.getValue();
				
				// Only the first matching host is rewritten because of the break below; any later
				// duplicates keep their old entries.
				if(connectionValue != null && connectionValue.equals(connectionName)){
					isNewConnection = false;
					// delete all old jres
					host.removeAllChildElements();
					// add jres
					for (JavaEntry entry : newJavaList) {
						XmlLiteElement jreElement = new XmlLiteElement(host, TAG_JRE);
						jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_PATH, entry.getPath()));
						jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_VERSION, entry.getVersion()));
						jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_VENDOR, entry.getVendor()));
						
						host.addChildElement(jreElement);
					}
					break;
				}
			}
			
			// For example, saving two entries for a connection that has no host yet appends one
			// host with two jre children to the end of hosts; an empty list still appends an empty
			// host.
			if(isNewConnection){
				// add connection
				XmlLiteElement hostElement = new XmlLiteElement(hostsElement, TAG_HOST);
				hostElement.addAttribute(new XmlLiteAttribute(hostElement, TAG_ATTR_CONNECTION, connectionName));
				hostsElement.addChildElement(hostElement);

				// add jres
				for (JavaEntry entry : newJavaList) {
					XmlLiteElement jreElement = new XmlLiteElement(hostElement, TAG_JRE);
					jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_PATH, entry.getPath()));
					jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_VERSION, entry.getVersion()));
					jreElement.addAttribute(new XmlLiteAttribute(jreElement, TAG_ATTR_VENDOR, entry.getVendor()));
					
					hostElement.addChildElement(jreElement);
				}
			}
		} catch (XmlLiteException e) {
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse);
			// Returning before the write leaves the file untouched when it cannot be parsed.
			return;
		}

		BufferedWriter writer = null;

		try {
			// manually add header
			StringBuffer content = new StringBuffer();
			content.append(XML_HEADER).append("\n"); //$NON-NLS-1$
			content.append(xmlReader.getPersistentString());

			// write to file
			writer = new BufferedWriter(new FileWriter(f));
			writer.write(content.toString());
			writer.close();
		} catch (IOException e) {
			Activator.logError(Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Write);
		}

	}

	/**
	 * The result parses as a hosts root with no hosts, which load then reads as zero entries.
	 */
	private String getInitialContent(){
		StringBuffer content = new StringBuffer();
		content.append(XML_HEADER).append("\n"); //$NON-NLS-1$
		content.append('<').append(TAG_HOSTS).append('>').append("\n"); //$NON-NLS-1$
		content.append("</").append(TAG_HOSTS).append('>').append("\n"); //$NON-NLS-1$
		
		return content.toString();
	}
	
	private String getErrorMsgInParsingXML() {
		return Messages.NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse;
	}
}
