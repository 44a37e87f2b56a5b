/*
 * Saves and restores a project's reference table as an XML file in the project root, named by a
 * prefix plus a version suffix. load reads the first existing versioned file, checks the root
 * element and re-adds each LinkedFiles entry whose three files still exist. save writes each entry
 * whose three files still exist, or deletes the file when the model table is empty, then clears
 * the dirty flag. Both log and swallow any Throwable, so callers never see a failure.
 */
package com.ibm.etools.sfm.obws.builders;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.AssertUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OBWSReferenceSerializer {

	public static final java.lang.String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2006, 2008 " + //$NON-NLS-1$
																													"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$



	/**
	 * The file holds a WSDLReferenceTable root with LinkedFiles children, each storing three
	 * workspace full paths as attributes.
	 */
	private static final String ELEM_REFTABLE		= "WSDLReferenceTable"; //$NON-NLS-1$
	private static final String ELEM_LINKEDFILES	= "LinkedFiles"; //$NON-NLS-1$
	private static final String ATTR_MODELWSDL	  	= "ModelWSDL"; //$NON-NLS-1$
	private static final String ATTR_ORIGWSDL	   	= "OriginalWSDL"; //$NON-NLS-1$
	private static final String ATTR_WSBIND   		= "WSBIND"; //$NON-NLS-1$

	/**
	 * The file name is this prefix plus a version, for example wsdlref_7.0.0.
	 */
	private static final String WSDLREFERENCEFILE = "wsdlref_"; //$NON-NLS-1$
	private static final String WSDLREFFILEVERSION700 = "7.0.0"; //$NON-NLS-1$

	/**
	 * save always writes the latest version, while load searches every listed version in array
	 * order.
	 */
	private static final String WSDLREFFILEVERSIONLATEST = WSDLREFFILEVERSION700;
	private static final String[] WSDLREFFILEVERSIONS = { WSDLREFFILEVERSION700 };

	
	private IProject 				project;
	private DocumentBuilderFactory	factory;
	private DocumentBuilder			builder;
	private Document				document;
	


	public OBWSReferenceSerializer(IProject project) {
		this.project	= project;
		factory 				= DocumentBuilderFactory.newInstance();
		try {
			// the reference file never has a DOCTYPE, so refuse one (no external entities)
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		} catch (ParserConfigurationException e) {
			// parser does not support the feature
		}
		// The builder and document are created per call inside load and save.
		builder 				= null;
		document 				= null;
	}


	public void load() throws Exception {
		try {
		IFile f = getExistingWSDLReferenceFile();
		if(f != null) {
			getBuildFileVersion(f);
		
			InputStream inStream = f.getContents();
			builder = factory.newDocumentBuilder();
			document = builder.parse(inStream);
			inStream.close();
			Element docElement = document.getDocumentElement();
			// Determine whether the top node is reference table
			AssertUtil.Assert(docElement.getTagName().equals(ELEM_REFTABLE), "Unexpected element");//$NON-NLS-1$
	
		
			// Each addLinkedFiles call during loading also marks the table dirty.
			NodeList children = docElement.getChildNodes();
			Element child;
			// Text nodes such as whitespace between elements, and elements with other tags, are
			// ignored.
			for (int i = 0; i < children.getLength(); i++) {
				// Only elements are considered
				if (children.item(i) instanceof org.w3c.dom.Element) {
					child = (Element) children.item(i);
					if (child.getTagName().equals(ELEM_LINKEDFILES)) {
						// LinkedWSDLFiles
						populateLinkedFiles(child);
						continue;
					}
				}
			}
		}
		} catch (Throwable t) {
			Ras.writeMsg(4, t.getMessage(), t);
		}
	}

	

	public void save() throws Exception {
		try {
		IFile f = getWSDLReferenceFile();
		builder = factory.newDocumentBuilder();		
		OBWSReferenceTables refTable = OBWSReferenceTables.getInstance(project);

		// If the table is empty but no file exists yet, the else branch still writes a file
		// holding only the root element.
		if(refTable.getModelWSDLTable().isEmpty() && f.exists()) {			// if the reference table is empty delete the reference file
			// Deleting with force false refuses files that are out of sync with the file system.
			f.delete(false,null);
			f.refreshLocal(IResource.DEPTH_INFINITE, null);
			refTable.setDirty(false);
		} else {
			document = builder.newDocument();
			Element docElement = createElement(refTable);
			document.appendChild(docElement);
			// Writing goes straight to the file system location, outside the workspace API, so the
			// refresh below is needed for the workspace to see the new content.
			FileOutputStream outStream = new FileOutputStream(f.getLocation().toFile());
			OutputFormat format = new OutputFormat(document);
			format.setIndenting(true);
			format.setIndent(3);
			XMLSerializer serializer = new XMLSerializer(outStream, format);
			serializer.asDOMSerializer();
			serializer.serialize(document);
			outStream.close();
			f.refreshLocal(IResource.DEPTH_INFINITE, null);
			refTable.setDirty(false);
		}
		} catch (Throwable t) {
			Ras.writeMsg(4, t.getMessage(), t);
		}
	}


	/**
	 * Recursive: for the table it iterates only the model table, since each link is stored once
	 * there, and adds each child the link branch returns. Links with any file gone yield null and
	 * are skipped; any other object type also yields null.
	 */
	private Element createElement(Object obj) {
		Element elem = null;
		if (obj instanceof OBWSReferenceTables) {
			OBWSReferenceTables ref = (OBWSReferenceTables) obj;
			elem = document.createElement(ELEM_REFTABLE);
			Enumeration en = ref.getModelWSDLTable().elements();
			while (en.hasMoreElements()) {
				Object o = en.nextElement();
				Element child = createElement(o);
				if(child != null) {
					elem.appendChild(child);
				}
			}
		} else if (obj instanceof OBWSReferenceTables.LinkedWSDLFiles) {
			OBWSReferenceTables.LinkedWSDLFiles lwf = (OBWSReferenceTables.LinkedWSDLFiles) obj;
			// only save links that still exist
			if (!lwf.modelWSDL.exists() || !lwf.originalWSDL.exists() || !lwf.WSBIND.exists()) {
				return elem;
			}
			elem = document.createElement(ELEM_LINKEDFILES);
			elem.setAttribute(ATTR_MODELWSDL, lwf.modelWSDL.getFullPath().toString());
			elem.setAttribute(ATTR_ORIGWSDL, lwf.originalWSDL.getFullPath().toString());
			elem.setAttribute(ATTR_WSBIND, lwf.WSBIND.getFullPath().toString());
		}
		return elem;
	}


	private void populateLinkedFiles(Element elem) throws Exception {
		String strModelWSDL = elem.getAttribute(ATTR_MODELWSDL);
		String strOrigWSDL = elem.getAttribute(ATTR_ORIGWSDL);
		String strWSBIND = elem.getAttribute(ATTR_WSBIND);
		
		// Paths are resolved from the workspace root, so the linked files may live in any project.
		IFile modelWSDL = project.getWorkspace().getRoot().getFile(new Path(strModelWSDL));
		IFile origWSDL = project.getWorkspace().getRoot().getFile(new Path(strOrigWSDL));
		IFile wsbind = project.getWorkspace().getRoot().getFile(new Path(strWSBIND));
		
		if (modelWSDL.exists() && origWSDL.exists() && wsbind.exists()) {
			OBWSReferenceTables.getInstance(project).addLinkedFiles(modelWSDL, origWSDL, wsbind);
		}
	}

	private IFile getWSDLReferenceFile() {
		return project.getFile(WSDLREFERENCEFILE + WSDLREFFILEVERSIONLATEST); 
	}

	/**
	 * Returns the first existing file in version order, or null when none exists.
	 */
	public IFile getExistingWSDLReferenceFile() {
		IFile f =null;
		String versionFileName = null;
		for (int i = 0; i < WSDLREFFILEVERSIONS.length; i++) {
			versionFileName = new StringBuilder(WSDLREFERENCEFILE).append(WSDLREFFILEVERSIONS[i]).toString();
			f = project.getFile(versionFileName);
			if(f.exists()) {
				break;
			} else {
				f = null;
			}
		}
		return f;
		}
	
	/**
	 * Returns the listed version that ends the file name, or null when none matches.
	 */
	private String getBuildFileVersion(IFile buildFile) {
		String name = buildFile.getName();
		String version = null;
		for	(int i = 0; i < WSDLREFFILEVERSIONS.length; i++) {
			if( name.endsWith(WSDLREFFILEVERSIONS[i]) ) {
				version = WSDLREFFILEVERSIONS[i];
				break;
			}
		}
		return version;
	}
}
