/*
 * Indexes XSD and MXSD schema files by streaming them through a SAX parser, without using the
 * ResourceSet passed in. isFileTypeSupported accepts a file by its extension, compared
 * case-insensitively. addFileToIndex builds a fresh parser for each file and hands the parse
 * events to a SchemaContentHandler built from the index writer, the file and the parser's
 * XMLReader. The EMF model path and reference resolution do nothing here: addModelToIndex returns
 * false and resolve returns null.
 */
package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IFileRefHandler;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.model.indexers.builtin.AbstractEMFModelIndexer;
import com.ibm.etools.mft.index.MBIndexPlugin;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.xml.sax.XMLReader;

public class XSDSaxIndexHandler extends AbstractEMFModelIndexer implements IFileRefHandler
{
	protected final static boolean DEBUG = false;
	
	public boolean addModelToIndex(EList model) throws IndexException
	{
		// Not supported.
		return false;
	}

	public IFile resolve(IFile file, String reference, String context, IProgressMonitor monitor) throws IndexException
	{
		// not used.
		return null;
	}

	public boolean isFileTypeSupported(IFile file)
	{
		if (file != null)
		{
			if ("xsd".equalsIgnoreCase(file.getFileExtension())
				|| "mxsd".equalsIgnoreCase(file.getFileExtension()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean addFileToIndex(IFile file, IIndexWriterDelegate 	writer, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities are not needed for indexing schemas
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			
			if (DEBUG)
				System.out.println("["+System.currentTimeMillis()+"]\t\t\tSAX parsing "+file.getName());

			long start = System.currentTimeMillis();
			XMLReader xmlReader = saxParser.getXMLReader();
			
			{
				SchemaContentHandler handler = new SchemaContentHandler(writer, file, xmlReader);
				
				// The file is parsed by its file-system location, turned into a file URI string,
				// rather than through the workspace resource's contents.
				saxParser.parse(file.getLocation().toFile().toURI().toString(),handler);
			}
			
			if (DEBUG)
				System.out.println(System.currentTimeMillis()-start);
		}
		catch (Exception e)
		{
			MBIndexPlugin.log(e);
		}
		// Any exception from parser setup or parsing is logged, not rethrown, and true is returned
		// in either case.
		return true;
	}
	
}
