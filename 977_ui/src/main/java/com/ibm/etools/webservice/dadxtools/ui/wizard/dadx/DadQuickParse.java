package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads a DAD (XML Extender document access definition) just far enough to tell its mapping: an
 * RDB mapping (RDB_node elements, giving store and retrieve operations) or an SQL mapping (an
 * SQL_stmt, giving one retrieve operation). A DAD that cannot be read is neither.
 */
public class DadQuickParse
{
	private boolean rdbMapping;
	private String sqlStmt;

	public DadQuickParse(IFile dadFile)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			factory.setNamespaceAware(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The DAD names dad.dtd beside it; it is not needed to find the mapping.
			builder.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader("")); //$NON-NLS-1$
				}
			});
			InputStream in = dadFile.getContents();
			Document document;
			try
			{
				document = builder.parse(in);
			}
			finally
			{
				in.close();
			}
			rdbMapping = document.getElementsByTagName("RDB_node").getLength() > 0; //$NON-NLS-1$
			NodeList statements = document.getElementsByTagName("SQL_stmt"); //$NON-NLS-1$
			if (statements.getLength() > 0)
			{
				String text = statements.item(0).getTextContent();
				sqlStmt = text == null ? null : text.trim();
			}
		}
		catch (Exception e)
		{
			rdbMapping = false;
			sqlStmt = null;
		}
	}

	public boolean isRdbMapping()
	{
		return rdbMapping;
	}

	/** The SQL_stmt of an SQL mapping, or null. */
	public String getSQLStmt()
	{
		return sqlStmt;
	}
}
