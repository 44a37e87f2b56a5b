package com.ibm.etools.iseries.projects.resources;

import com.ibm.etools.iseries.projects.core.Activator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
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

import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Represents an .oar file (zip file)
 * The .oar file only contains the binary file and a properties.xml which describes 
 * the iseries artifact (fully qualified) that this binary file originated from.
 */
public class ObjectArchiveResource {
	private static final String MANIFEST_FILE_NAME = "properties.xml"; //$NON-NLS-1$
	
	private String objLibrary;
	private String objName;
	private String objType;
	private String objSubtype;
	private String oarName;
	private IResource resource;

	public ObjectArchiveResource(String objLibrary, String objName,	String objType, String objSubtype, String oarName) {
		this.objLibrary = objLibrary;
		this.objName = objName;
		this.objType = objType;
		this.objSubtype = objSubtype;
		this.oarName = oarName;
	}

	/**
	 * Only this form supports unpacking; object fields stay null until a manifest is read.
	 */
	public ObjectArchiveResource(IResource resource) {
		this.resource = resource;
		this.oarName = resource.getName();
	}
	
	/*
	 * Create the oar file with the object (binary member file) and properties file containing the 
	 * required iseries information.  
	 */
	public File packObjectArchiveFile(File srcFile, String filePath) {
		// The manifest is written into filePath before zipping; failure aborts with null and
		// leaves srcFile in place.
		File manifestFile = createArchiveManifest(filePath);
		if (manifestFile == null)
			return null;
		
		String source[] = new String[]{srcFile.getAbsolutePath(), manifestFile.getAbsolutePath()};
		String zipfiles[] = new String[]{srcFile.getName(), manifestFile.getName()};
		// Example: filePath "/tmp/x", oarName "PGM1" gives "/tmp/x/PGM1.oar" (with the platform
		// separator).
		String oarFileName = filePath + File.separator + oarName + ".oar"; //$NON-NLS-1$

	    byte[] buf = new byte[1024];
		try {
	         // Entries are stored under their bare file names, so srcFile must not itself be named
	         // properties.xml or unpacking would treat it as the manifest.
	         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(oarFileName));
	    	
	         for (int i = 0; i < source.length; i++) {
	         	FileInputStream in = new FileInputStream(source[i]);

	         	// Add ZIP entry to output stream.
	              out.putNextEntry(new ZipEntry(zipfiles[i]));
	 
	             // Transfer bytes from the file to the ZIP file
				int len;
				while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
	
				// Complete the entry
				out.closeEntry();
				in.close();
	         }
	 
	         out.close();
	         
		} catch (IOException e) {
			// On failure the source and manifest are still deleted below and a File for a possibly
			// partial archive is returned.
			Activator.logError("Error creating object archive file in ObjectArchiveResource.packObjectArchiveFile()", e); //$NON-NLS-1$
		}

		// Delete the binary file in the temporary directory as it is no longer needed
		if (srcFile.exists())
			srcFile.delete();
		
		// Delete the temporary properties.xml file
		if (manifestFile.exists())
			manifestFile.delete();
		
		// Returned even if zipping failed, so callers cannot rely on the file existing.
		return new File(oarFileName);
	}
	
	/*
	 * Unpack the oar file assumed to be in the active workspace to the specified destination
	 * Return the binary object in the archive. 
	 * Set the object fields after reading the iseries specific properties file 
	 */
	public File unpackObjectArchiveFile(String destPath) {
		File result = null;
		File manifest = null;
		
		// Only one directory level is created; a missing parent leads to the null return below.
		File tempFolder = new File(destPath);
	    if (!tempFolder.exists())
	    	tempFolder.mkdir();
	    
	    if (!tempFolder.exists() || !tempFolder.isDirectory())
	    	return null;
	    
		try {
		    // Requires the resource constructor; resource is null when the first constructor was
		    // used.
		    ZipFile oarFile = new ZipFile(resource.getLocation().toOSString());
		    Enumeration<? extends ZipEntry> entries = oarFile.entries();
		    
		    byte[] buffer = new byte[32768];
		    while (entries.hasMoreElements()) {
		    	// Every non-manifest entry overwrites result, so with several binaries only the
		    	// last one is returned.
		    	ZipEntry entry = (ZipEntry)entries.nextElement();
		    	if (entry.isDirectory())
		    		continue;

		    	String outFileName = entry.getName();
		    	InputStream in = oarFile.getInputStream(entry);
		    	File outFile = new File(tempFolder, outFileName);
		    	// Skip entries that would be written outside the destination folder
		    	if (!outFile.getCanonicalPath().startsWith(tempFolder.getCanonicalPath() + File.separator)) {
		    		in.close();
		    		continue;
		    	}
		    	OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
		    	int len = in.read(buffer);
			    // read returns -1 only at end of stream; a 0-length read just writes nothing.
			    while (len >= 0) {
			    	out.write(buffer, 0, len);
			    	len = in.read(buffer);
			    }
			    in.close();
			    out.close();
			    
			    // Match is exact and case-sensitive against the entry name, including any path
			    // inside the zip.
			    if (outFileName.equals(MANIFEST_FILE_NAME))
			    	manifest = outFile;
			    else
			    	result = outFile;
		    }
		    oarFile.close();

		} catch (IOException ioe) {
			// Entries already extracted stay on disk and the manifest, if found, is still read
			// below.
			Activator.logError("Error unzipping object archive file in ObjectArchiveResource.unpackObjectArchiveFile()", ioe); //$NON-NLS-1$
		}

		// Do this after closing the oar file
		if (manifest != null)
			readArchiveManifest(manifest);
				
		return result;
	}
	
	private File createArchiveManifest(String filePath) {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
	
			// root element (start with no namespace)
			Document document = docBuilder.newDocument();
			// Single root element; the reader takes its attributes from every "object" element it
			// finds.
			Element xmlObjNode = document.createElement(IObjectArchiveManifest.REMOTE_BINARY_OBJECT);	
			document.appendChild(xmlObjNode);
	
			// A null field is passed to setAttribute as is, so all four values should be set
			// before packing.
			xmlObjNode.setAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_LIBRARY_ATTR, objLibrary);
			xmlObjNode.setAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_NAME_ATTR, objName);
			xmlObjNode.setAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_TYPE_ATTR, objType);
			xmlObjNode.setAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_SUBTYPE_ATTR, objSubtype);
	
		    OutputStream out = null;
		    try {
		      OutputStream fOutputStream = new FileOutputStream(filePath + File.separator + MANIFEST_FILE_NAME);
		      out = new BufferedOutputStream(fOutputStream);
			  TransformerFactory transFactory = TransformerFactory.newInstance();
			  Transformer transformer = transFactory.newTransformer();
			  transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			  transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8"); //$NON-NLS-1$
			  transformer.setOutputProperty(OutputKeys.INDENT,"yes"); //$NON-NLS-1$
			  // Indentation property understood by the Xalan-based transformer in the JDK; others
			  // may ignore it.
			  transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");  //$NON-NLS-1$//$NON-NLS-2$
		      DOMSource source = new DOMSource(document);
		      StreamResult result = new StreamResult(out);
		      transformer.transform(source, result);
		    } catch (FileNotFoundException e) {
				Activator.logError("Error in ObjectArchiveResource.createArchiveManifest()", e); //$NON-NLS-1$
				return null;
		    } catch (TransformerException ex) {
				Activator.logError("Error in ObjectArchiveResource.createArchiveManifest()", ex); //$NON-NLS-1$
				return null;
		    } finally {
		      if (out != null) {
		        try {
		          out.close();
		        } catch (Exception e) {
		        	Activator.logError("Error closing manifest file in ObjectArchiveResource.createArchiveManifest()", e); //$NON-NLS-1$
		        }
		      }
		    }
		} catch (ParserConfigurationException exc) {
			Activator.logError("Error in ObjectArchiveResource.createArchiveManifest()", exc); //$NON-NLS-1$
			return null;
		}
		
		// Recomputed path must match the one written above; existence is the success test.
		File manifestFile = new File(filePath + File.separator + MANIFEST_FILE_NAME);
		if (manifestFile.exists())
			return manifestFile;
		else
			return null;
	}
	
	/**
	 * Overwrites library, name, type and subtype; with several "object" elements the last one
	 * wins. Missing attributes become empty strings, and parse errors are only logged, leaving
	 * earlier values.
	 */
	public void readArchiveManifest(File manifest) {		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// manifests carry no DOCTYPE; refusing one keeps external entities out
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.parse(manifest);

			// normalize the document
			doc.getDocumentElement().normalize();

			// Get all the object refs
			NodeList nodes = doc.getElementsByTagName(IObjectArchiveManifest.REMOTE_BINARY_OBJECT);
			for (int i = 0; i < nodes.getLength(); i++) {
				Node objNode = nodes.item(i);
				if (objNode.getNodeType() == Node.ELEMENT_NODE) {
					Element objProps = (Element) objNode;
					objLibrary = objProps.getAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_LIBRARY_ATTR);
					objName = objProps.getAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_NAME_ATTR);
					objType = objProps.getAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_TYPE_ATTR);
					objSubtype = objProps.getAttribute(IObjectArchiveManifest.REMOTE_BINARY_OBJECT_SUBTYPE_ATTR);
				}
			}
		} catch (Exception e) {
			Activator.logError("Exception occurred while reading OAR manifest.", e); //$NON-NLS-1$
		}
	}

	public String getObjLibrary() {
		return objLibrary;
	}

	public String getObjName() {
		return objName;
	}

	public String getObjType() {
		return objType;
	}

}
