/*
 * Reads the wfhats.xml settings file from the class path once and keeps its values for the rest of
 * the program. The private constructor parses the file with DOM, and populate copies attributes of
 * the root, host and device elements into fields. Fields not set by the file keep their preset
 * defaults. Callers get the one shared object through getInstance and then read the values through
 * getters. isFileExist and isFileWellFormed tell whether the defaults came from a missing or
 * unparsable file.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;


public class WFHatsXmlParser {

	public static final String COPYRIGHT = "(C) Copyright Example Systems 2006.  All Rights Reserved.";

	public static final String FILENAME = "wfhats.xml";

	//defines the tag name and attribute names
	public static final String ROOTTAG = "wfhats-app";
	public static final String ID = "id";
	public static final String DISPLAYNAME = "displayName";
	public static final String VERSION = "version";
	public static final String ENABLED = "enabled";
	public static final String HATSCONTEXTROOT = "hatsContextRoot";
	public static final String WFCONTEXTROOT = "wfContextRoot";
	public static final String HOSTTAG = "host";
	public static final String HOSTNAME = "name";
	public static final String HOSTPORT = "port";
	public static final String DEVICETAG = "device";
	public static final String DEVICECODEPAGE = "codePage";
	public static final String DEVICESCREENSIZE = "screenSize";

	//attributes of root element <wfhats-app>

	private String _wfhatsAppId = "";
	private String _wfhatsAppDisplayName = "";
	private String _wfhatsAppVersion = "";
	/**
	 * Stays true unless the root element's enabled attribute reads false.
	 */
	private boolean _wfhatsAppEnabled = true;
	private String _wfhatsAppHatsContextRoot = "";
	private String _wfhatsAppWfContextRoot = "";

	//attributes of <host>

	private String _hostName = "localhost";
	private String _hostPort = "4004";
	
	//attributes of <device>

	private String _deviceCodePage = "037";
	private int _deviceScreenSize = 2;
	
	//file verification flags
	
	private boolean _fileExist = false;
	private boolean _fileWellFormed = false;

	//This class is a singleton since it reads from an external
	//file only once.
	private static WFHatsXmlParser _instance = null;

	//XML processing happens during construction of this object
	private WFHatsXmlParser() {
		
		// A null stream leaves both flags false and every field at its default.
		InputStream instream = WFCommonConstants.loadDirectFromClassPath(FILENAME);
		if (instream != null){
			_fileExist = true;
			
			Document doc = null; 
				try {
					DocumentBuilderFactory factory = 
						DocumentBuilderFactory.newInstance();
					factory.setValidating(false);
					//do not resolve external entities or DTDs
					try {
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					} catch (ParserConfigurationException pce) {
						//feature not supported by this parser
					}
					DocumentBuilder parser = factory.newDocumentBuilder();
					
					doc = parser.parse(instream);   
				} catch (SAXException e){
					System.out.println("SAXException: "+e.toString());
				} catch (ParserConfigurationException e) {
					System.out.println("ParserConfigurationException: "+e.toString());
				} catch (IOException e){
					System.out.println("IOException: "+e.toString());
				}

			// doc stays null when any of the three caught exceptions occurs, so populate runs only
			// on a parsed document.
			if (doc != null){
				_fileWellFormed = true;
				populate(doc);
			} else {
				System.out.println("Error in processing "+FILENAME+": document is not well-formed.");
			}
			
			// The stream is closed once parsing is done, whether or not the parse succeeded.
			try {
				instream.close();
			} catch (IOException ioe) {
				//do nothing
			}
		}
	}

	/**
	 * The first call builds the object and parses the file; each later call returns that same
	 * object without reading the file again.
	 */
	public static WFHatsXmlParser getInstance(){
		if (_instance == null) {
			_instance = new WFHatsXmlParser();
		}
		
		return _instance;
	}

	/**
	 * With a wrong root tag name nothing is copied, but _fileWellFormed is already true.
	 */
	private void populate(Document doc){
		Element top = doc.getDocumentElement();
		
		if (top.getTagName().equals(ROOTTAG)){
			//get attributes of element <wfhats-app>
			String tmp;
			
			// DOM getAttribute returns an empty string for a missing attribute, so these fields
			// become "" rather than null.
			_wfhatsAppId = top.getAttribute(ID).trim();
			_wfhatsAppDisplayName = top.getAttribute(DISPLAYNAME).trim();
			_wfhatsAppVersion = top.getAttribute(VERSION).trim();
			tmp = top.getAttribute(ENABLED).trim();
			// Only a case-insensitive "false" disables; an empty or other value leaves the default
			// true.
			if (tmp.equalsIgnoreCase("false")){
				_wfhatsAppEnabled = false;
			}
			_wfhatsAppHatsContextRoot = top.getAttribute(HATSCONTEXTROOT).trim();
			_wfhatsAppWfContextRoot = top.getAttribute(WFCONTEXTROOT).trim();
			
			//get attributes of element <host>
			NodeList nodeList = top.getElementsByTagName(HOSTTAG);
			tmp = getAttributeValue(nodeList, HOSTNAME).trim();
			// An empty or missing name keeps the default host name.
			if (!tmp.equals("")) {
				_hostName = tmp;
			}

			tmp = getAttributeValue(nodeList, HOSTPORT).trim();
			try {
				// Parsing then printing normalizes the port, so " 04004 " becomes "4004"; a blank
				// or non-numeric value throws and the default stays.
				int tmpInt = Integer.parseInt(tmp);
				_hostPort = Integer.toString(tmpInt);
			} catch (Exception e) {
				//do nothing
			}
			
			//get attributes of element <device>
			nodeList = top.getElementsByTagName(DEVICETAG);
			
			tmp = getAttributeValue(nodeList, DEVICECODEPAGE).trim();
			try {
				int tmpInt = Integer.parseInt(tmp);
				_deviceCodePage = Integer.toString(tmpInt);
				// Parsing drops leading zeros, so "0037" becomes "37" and is padded back to "037";
				// other values such as "1140" stay as parsed.
				if (_deviceCodePage.equals("37")) {
					_deviceCodePage = "037";
				}
			} catch (Exception e) {
				//do nothing
			}
			
			tmp = getAttributeValue(nodeList, DEVICESCREENSIZE).trim();
			try {
				// A non-numeric or missing value leaves the default of 2.
				_deviceScreenSize = Integer.parseInt(tmp);
			} catch (Exception e) {
				//do nothing
			}
		} else {
			System.out.println("Error in processing "+FILENAME+": tag name for the root element should be "+ROOTTAG);
		}
	}
	
	/**
	 * Returns the named attribute of the last matching element, or an empty string when the list
	 * is null or empty, or when that element lacks the attribute, so callers can always call trim.
	 */
	private String getAttributeValue(NodeList nodeList, String attrName){
		String value = null;
		
		if ((nodeList != null) && (nodeList.getLength() >= 1)){
			//use the last entry of specified element in the file
			Node node = nodeList.item(nodeList.getLength()-1);
			NamedNodeMap attrs = node.getAttributes();
			if ((attrs != null) && (attrs.getLength() > 0)){
				Node attr = attrs.getNamedItem(attrName);
				if (attr != null){
					value = attr.getNodeValue();
				}
			}
		}
		
		if (value == null) {
			value = "";
		}
		
		return value;
	}
	
	public String getWfhatsAppId(){
		return _wfhatsAppId;
	}

	public String getWfhatsAppDisplayName(){
		return _wfhatsAppDisplayName;
	}

	public String getWfhatsAppVersion(){
		return _wfhatsAppVersion;
	}

	public boolean getWfhatsAppEnabled(){
		return _wfhatsAppEnabled;
	}

	public String getWfhatsAppHatsContextRoot(){
		return _wfhatsAppHatsContextRoot;
	}

	public String getWfhatsAppWfContextRoot(){
		return _wfhatsAppWfContextRoot;
	}

	public String getHostName(){
		return _hostName;
	}

	public String getHostPort(){
		return _hostPort;
	}

	public String getDeviceCodePage(){
		return _deviceCodePage;
	}

	public int getDeviceScreenSize(){
		return _deviceScreenSize;
	}

	public boolean isFileExist(){
		return _fileExist;
	}
	
	public boolean isFileWellFormed(){
		return _fileWellFormed;
	}
	
	/**
	 * Builds a tab-aligned, multi-line dump of the two file flags and every stored value, one line
	 * for each.
	 */
	public String toString(){
		
		StringBuffer data = new StringBuffer();
		
		data.append(FILENAME+" exists: \t\t"+isFileExist()+"\n");
		data.append(FILENAME+" well-formed: \t"+isFileWellFormed()+"\n");
		data.append("<"+ROOTTAG+"> "+ID+":\t\t"+ getWfhatsAppId()+"\n");
		data.append("<"+ROOTTAG+"> "+DISPLAYNAME+":\t"+ getWfhatsAppDisplayName()+"\n");
		data.append("<"+ROOTTAG+"> "+VERSION+":\t\t"+ getWfhatsAppVersion()+"\n");
		data.append("<"+ROOTTAG+"> "+ENABLED+":\t\t"+ getWfhatsAppEnabled()+"\n");
		data.append("<"+ROOTTAG+"> "+HATSCONTEXTROOT+":\t"+ getWfhatsAppHatsContextRoot()+"\n");
		data.append("<"+ROOTTAG+"> "+WFCONTEXTROOT+":\t"+ getWfhatsAppWfContextRoot()+"\n");

		data.append("<"+HOSTTAG+"> "+HOSTNAME+":\t\t\t"+ getHostName()+"\n");
		data.append("<"+HOSTTAG+"> "+HOSTPORT+":\t\t\t"+ getHostPort()+"\n");
		data.append("<"+DEVICECODEPAGE+"> "+DEVICETAG+":\t\t"+ getDeviceCodePage()+"\n");
		data.append("<"+DEVICESCREENSIZE+"> "+DEVICETAG+":\t\t"+ getDeviceScreenSize()+"\n");
		
		return data.toString();
	}
}
