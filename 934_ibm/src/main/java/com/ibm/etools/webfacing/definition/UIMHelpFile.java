/*
 * Models one UIM help source member, identified by server, library, source file and member names,
 * together with its external references, its modules and the errors found outside any module. It
 * is built either from a UIMConversionStatus or from a parsed uimhelpfile element, and write
 * serializes it back as that element in UTF-8. Both paths fill the same two vectors and the
 * optional conversion. Write emits them in a fixed order, and the Node constructor accepts them in
 * any order.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.uim.UIMConversionStatus;
import com.ibm.etools.webfacing.uim.UIMModuleInfo;

import java.io.FileOutputStream;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UIMHelpFile {
	
	public static String ELEM_uimhelpfile = "uimhelpfile"; //$NON-NLS-1$
	
	public static String ATTR_serverName = "serverName"; //$NON-NLS-1$
	public static String ATTR_libraryName = "libraryName"; //$NON-NLS-1$
	public static String ATTR_srcpfName = "srcpfName"; //$NON-NLS-1$
	public static String ATTR_memberName = "memberName"; //$NON-NLS-1$
	
	private String serverName;
	private String libraryName;
	private String srcpfName;
	private String memberName;
	/**
	 * Stays null unless some errors lie outside every module; write then omits the conversion
	 * element.
	 */
	private UIMConversion conv;
	
	/**
	 * The vectors declared below are initialized before this body runs, so addExternals and
	 * addModules can append to them.
	 */
	public UIMHelpFile(UIMConversionStatus stat) {
		serverName = stat.getServerName();
		libraryName = stat.getLibraryName();
		srcpfName = stat.getSrcpfName();
		memberName = stat.getMemberName();
		addExternals(stat.getExternals());
		
		// there is a section per module,though it is possible for the errors to occurr
		// outside of any module - in those cases, the name of such an object
		// will be the constant : OUT_OF_MODULES
		// we will create a conversion from all such errors.
		addModules(stat.getModules());
	}
	
	private Vector vUIMModules = new Vector(10, 10);
	private Vector vUIMExternalReferences = new Vector(10, 10);
	
	/**
	 * A null node leaves all names null and both lists empty.
	 */
	public UIMHelpFile(Node node) {
		try {
			if (node != null) {
				NamedNodeMap attrs = node.getAttributes();
				for (int j = 0; j < attrs.getLength(); j++) {
					Node attr = attrs.item(j);
					// These literal names equal the ATTR_ constants above and are matched
					// regardless of case.
					if (attr.getNodeName().equalsIgnoreCase("serverName")) { //$NON-NLS-1$
						serverName = (String)(attr.getNodeValue());
					} else if (attr.getNodeName().equalsIgnoreCase("libraryName")) { //$NON-NLS-1$
						libraryName = (String)(attr.getNodeValue());
					} else if (attr.getNodeName().equalsIgnoreCase("srcpfName")) { //$NON-NLS-1$
						srcpfName = (String)(attr.getNodeValue());
					} else if (attr.getNodeName().equalsIgnoreCase("memberName")) { //$NON-NLS-1$
						memberName = (String)(attr.getNodeValue());
					}
				}
				
				NodeList mbrs = node.getChildNodes();
				for (int i = 0; i < mbrs.getLength(); i++) {
					Node mbr = mbrs.item(i);
					if (mbr.getNodeType() == Node.ELEMENT_NODE) {
						if (mbr.getNodeName().equalsIgnoreCase(UIMModule.ELEM_module)) {
							UIMModule mod = new UIMModule(mbr);
							vUIMModules.addElement(mod);
						} else if (mbr.getNodeName().equalsIgnoreCase(UIMConversion.ELEM_conversion)) {
							// If several conversion elements are present, each replaces the one
							// before, so only the last is kept.
							conv = new UIMConversion(mbr);
						} else if (mbr.getNodeName().equalsIgnoreCase(UIMExternalReference.ELEM_externalReference)) {
							UIMExternalReference ex = new UIMExternalReference(mbr);
							vUIMExternalReferences.addElement(ex);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception stops parsing and is logged, leaving the members read so far.
			WFTrace.logError("UIMHelpFile.UIMHelpFile(Node)",e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Null and empty names are skipped; every other entry must be a String and becomes one
	 * UIMExternalReference.
	 */
	private void addExternals(Vector objs) {
		String ext;
		for (int i = 0; i < objs.size(); i++) {
			ext = (String)objs.elementAt(i);
			if (ext != null && ext.length() > 0) {
				UIMExternalReference ref = new UIMExternalReference(ext);
				vUIMExternalReferences.addElement(ref);
			}
		}
	}
	
	
	/**
	 * Example: entries named A, OUT_OF_MODULES holding two errors, and B yield UIMModules for A
	 * and B and one UIMConversion with those two errors; errors from several OUT_OF_MODULES
	 * entries are merged into that single conversion.
	 */
	private void addModules(Vector objs) {
		Vector fileErrors = new Vector(10, 10);
		UIMModuleInfo info;
		// A null or empty list adds nothing and leaves conv null.
		if (objs == null) {
			return;
		}
		if (objs.size() <= 0) {
			return;
		}
		for (int i = 0; i < objs.size(); i++) {
			info = (UIMModuleInfo)objs.elementAt(i);
			if (info.getName().equalsIgnoreCase(UIMModuleInfo.OUT_OF_MODULES)) {
				fileErrors.addAll(info.getErrors());
			} else {
				UIMModule mod = new UIMModule(info);
				vUIMModules.addElement(mod);
			}
		}
		if (fileErrors.size() > 0) {
			conv = new UIMConversion(fileErrors);
		}
		
			
	}
	
	public String getLibraryName() {
		return libraryName;
	}
	
	public String getMemberName() {
		return memberName;
	}
	
	public String getSrcpfName() {
		return srcpfName;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	public void write(FileOutputStream out) {
		try {
			// The opening tag carries all four names, each escaped with XMLSpecialCharsXlate, and
			// is closed only after the children are written.
			String line = (new StringBuffer("<")).append(ELEM_uimhelpfile).append(" ").append(ATTR_serverName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(serverName)).append("\" ").append(ATTR_libraryName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(libraryName)).append("\" ").append(ATTR_srcpfName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(srcpfName)).append("\" ").append(ATTR_memberName).append("=\"").append(XMLSpecialCharsXlate.replaceSpecialChars(memberName)).append("\">").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
			
			
			// all the external references.
			for (int i = 0; i < vUIMExternalReferences.size(); i++) {
				UIMExternalReference ref = (UIMExternalReference)vUIMExternalReferences.elementAt(i);
				ref.write(out);
			}
			// Modules follow the references, and the out-of-module conversion comes last; no
			// separators are written between elements.
			for (int i = 0; i < vUIMModules.size(); i++) {
				UIMModule m = (UIMModule)vUIMModules.elementAt(i);
				m.write(out);
			}
			if (conv != null) {
				conv.write(out);
			}
			line = (new StringBuffer("</")).append(ELEM_uimhelpfile).append(">").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			out.write(line.getBytes("UTF8")); //$NON-NLS-1$
			
		} catch (Exception e) {
			WFTrace.logError("UIMHelpFile.write()",e); //$NON-NLS-1$
		}
	}
}
