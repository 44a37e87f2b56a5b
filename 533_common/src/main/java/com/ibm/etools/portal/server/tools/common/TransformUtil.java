package com.ibm.etools.portal.server.tools.common;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.runtime.IPath;

/**
 * Static class for performing XSL/XSLT related transformations.
 */
public class TransformUtil {

	/**
	 * Transforms an XML file based on the details of a provided XSLT file.
	 * Both XML and XSLT inputs must be supplied as paths to files using the
	 * IPath interface. The XSLT path must be able to be converted to a
	 * java.io.File object. If the destinationPath parameter is set to null,
	 * the transform request won't be carried out and the function will return
	 * false.
	 * 
	 * @param sourceInputPath The IPath to the source XML input.
	 * @param destinationPath The IPath to the destination XML output.
	 * @param xsltPath The String path to the XSLT file.
	 * @param paramList Additional parameters passed to the XSLT from Java.
	 * @return Outcome of the Transformation (true = success).
	 */
	public static boolean transform(IPath sourceInputPath, IPath destinationPath, String xsltPath, Properties paramList) {
		
		// A null source or destination path returns false before any file is touched.
		if (sourceInputPath == null ||
			destinationPath == null)
			return false;
		
		File sourceInputFile = sourceInputPath.toFile();

		if (!sourceInputFile.exists()) return false;
		if (!sourceInputFile.canRead()) return false;
		
		File destinationFile = destinationPath.toFile();
		// An existing destination must be writable. A new destination gets its parent directory
		// created.
		if (destinationFile.exists())
			if (!destinationFile.canWrite())
				return false;
			else {}
		else {
			if (!destinationFile.getParentFile().exists())
			{
				// mkdir creates only one level and its result is not checked. A deeper missing
				// path makes the transform fail and return false.
				destinationFile.getParentFile().mkdir();
			}
		}
		
		StreamSource source = new StreamSource(sourceInputFile);
		StreamResult result = new StreamResult(destinationFile);

		return xsltTransform(source, result, xsltPath, paramList);
	}
	
	/**
	 * Transforms XML read from a stream based on the details of a provided
	 * XSLT file and writes the output to a stream. The XSLT path must be able
	 * to be converted to a java.io.File object.
	 * 
	 * @param sourceInputStream The stream providing the source XML input.
	 * @param stream The stream receiving the destination XML output.
	 * @param xsltPath The String path to the XSLT file.
	 * @param paramList Additional parameters passed to the XSLT from Java.
	 * @return Outcome of the Transformation (true = success).
	 */
	public static boolean transformAsStream(InputStream sourceInputStream, OutputStream stream, String xsltPath, Properties paramList) {
		
		// Null streams are caught by xsltTransform, which then returns false.
		StreamSource source = new StreamSource(sourceInputStream);
		StreamResult result = new StreamResult(stream);

		return xsltTransform(source, result, xsltPath, paramList);
	}

	/**
	 * Performs the actual XSLT Transform. Both source and result objects are
	 * expected to be of type StreamSource and StreamResult, which provide an
	 * abstracted interface for both stream-based and file-based sources and
	 * destinations for the parsed XML.
	 * 
	 * @param source The source object for the input of the transformation.
	 * @param result The destination object for the output of the transformation.
	 * @param xsltPath The path to the XSLT filename.
	 * @param paramList The param list of values to pass to the XSLT from Java.
	 * @return The outcome of the Transformation (true = success).
	 */
	public static boolean xsltTransform(StreamSource source, StreamResult result, String xsltPath, Properties paramList) {
		// Every failure comes back as false rather than an exception: a null argument, a missing
		// or unreadable stylesheet, or a transformer error.
		if (source == null ||
			result == null ||
			xsltPath == null)
			return false;
		
		// xsltPath is read as a local file path, so it must name a file on disk.
		File xsltFile = new File(xsltPath);
		
		if (!xsltFile.exists()) return false;
		if (!xsltFile.canRead()) return false;		

		TransformerFactory factory = TransformerFactory.newInstance();
		
		try {
			// Create the transformer from the stylesheet file (xslt)
			Transformer transformer = factory.newTransformer(new StreamSource(xsltFile));
			
			// Set any paramList parameters for the transform from Java
			if (paramList != null) {
				// Each property becomes a stylesheet parameter of the same name with a String
				// value. propertyNames also includes any defaults the Properties object holds.
				Enumeration e = paramList.propertyNames();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					transformer.setParameter(key, paramList.getProperty(key));
				}
			}
			// Transform the source into result (output destination)
			transformer.transform(source, result);
		} catch (TransformerConfigurationException tce) {
			// Error generated while creating the transformer
			return false;
		} catch (TransformerException te) {
			return false;
		}
	
		return true;
	}


}
