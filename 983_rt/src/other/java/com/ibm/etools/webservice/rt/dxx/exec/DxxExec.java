package com.ibm.etools.webservice.rt.dxx.exec;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.DxxOperation;
import com.ibm.etools.webservice.rt.dxx.DxxOperator;
import com.ibm.etools.webservice.rt.dxx.DxxQuery;
import com.ibm.etools.webservice.rt.dxx.DxxService;
import com.ibm.etools.webservice.rt.dxx.DxxSqlXml;
import com.ibm.etools.webservice.rt.dxx.DxxStatementTemplate;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.xsd.XsiConstants;

import java.io.Reader;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.util.xml.DOM2Writer;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

/**
 * Execution instance of a DXX operation.
 */
public abstract class DxxExec
{
	/**
	 * the operator to execute
	 */
	private DxxOperator operator;

	public DxxExec( DxxOperator anOperator )
	{
		super();
		operator = anOperator;
	}

	/**
	 * set up parameter markers in queries
	 */
	protected PreparedStatement bindParameterMarkers(
		PreparedStatement prepStmt,
		Parameter inputs[],
		DxxStatementTemplate queryTemplate )
		throws Exception
	{
		// Compare the inputs to the variables required by the SQL string
		String vars[] = queryTemplate.getVariables();
		// Only Integer tokens are parameter markers; any other token is literal SQL text and is
		// skipped.
		Enumeration e = queryTemplate.getTokens().elements();
		while ( e.hasMoreElements() )
		{
			Object o = e.nextElement();
			if ( !(o instanceof Integer) )
				continue;
			int i = ((Integer) o).intValue();
			// The marker value indexes both inputs and vars, so inputs must be in the template's
			// variable order; a shorter array throws ArrayIndexOutOfBoundsException.
			Parameter in = inputs[i];
			if ( !vars[i].equals( in.getName() ) )
				throw new IllegalArgumentException(
					"invalid input name at index " + i );
			// JDBC markers are 1-based: marker index 0 binds position 1.
			prepStmt.setObject( i + 1, in.getValue() );
		}

		return prepStmt;
	}

	/**
	 * dropDeclarations.
	 * 
	 *  Remove a leading XML declaration and DOCTYPE declaration
	 *  from the passed document, so that it can be embedded
	 *  in another XML document.
	 * @param document java.lang.String
	 * @return java.lang.String
	 */
	public static String dropDeclarations( String document )
	{
		int index = 0;
		final String XMLDECL_START = "<?xml";
		final String XMLDECL_END = "?>";
		// Only the first declaration is removed, and only one found at or after the current
		// position; a DOCTYPE before the XML declaration is kept.
		int xmldeclIndex = document.indexOf( XMLDECL_START, index );
		if ( xmldeclIndex != -1 )
		{
			index = xmldeclIndex + XMLDECL_START.length();
			// If "?>" is missing, indexOf gives -1 and index becomes 1, so only the first
			// character is dropped.
			index = document.indexOf( XMLDECL_END, index ) +
				XMLDECL_END.length();
		}
		final String DOCTYPE_START = "<!DOCTYPE";
		final String DOCTYPE_END = ">";
		int doctypeIndex = document.indexOf( DOCTYPE_START, index );
		if ( doctypeIndex != -1 )
		{
			index = doctypeIndex + DOCTYPE_START.length();
			index = document.indexOf( DOCTYPE_END, index ) +
				DOCTYPE_END.length();
		}
		// Example: "<?xml version='1.0'?><!DOCTYPE a SYSTEM \"a.dtd\"><a/>" becomes "<a/>", along
		// with any whitespace between them.
		document = document.substring( index );
		return document;
	}
	/**
	 * Execute the operation.
	 * @return Parameter[] the result
	 * @exception Exception
	 */
	public abstract Parameter[] exec( Parameter[] params ) throws Exception;
	/**
	 * elementToXmlString.
	 * <p>
	 * Return the element as an XML document string, starting with
	 * an XML declaration and, if a DTD is registered for the
	 * namespace of the name, a DOCTYPE declaration.
	 * 
	 * @param elt the root of the document
	 * @param name the name to use for this element
	 * @return the XML document
	 * @exception Exception any exception
	 */
	public String elementToXmlString( Element elt, QName name )
		throws Exception
	{
		StringWriter sw = new StringWriter();

		// Write the XML declaration
		sw.write( "<?xml version='1.0' encoding='UTF-8'?>\r\n" );

		// An extra newline follows the declaration's CRLF; it is whitespace before the root and
		// does not change the parsed document.
		sw.write( '\n' );

		// See if a DTD has been registered for the namespace
		DxxOperator operator = getOperator();
		DxxOperation operation = operator.getOperation();
		DxxService service = (DxxService) operation.getService();
		DxxGroup group = (DxxGroup) service.getGroup();
		NST nst = group.getNst();
		String localName = name.getLocalPart();
		String namespaceUri = name.getNamespaceURI();
		// A null id means no DTD is registered for the namespace, so no DOCTYPE is written.
		String dtdid = nst.namespace_dtdid( namespaceUri );
		if ( dtdid != null )
			sw.write(
				"<!DOCTYPE " + localName + " SYSTEM \"" + dtdid + "\">\n" );

		// Serialize the element after the headers
		DOM2Writer.serializeAsXML( elt, sw );
		String xml = sw.toString();

		return xml;
	}
	/**
	 * Return the operator to perform the function.
	 *
	 * @return com.ibm.etools.webservice.rt.dxx.DxxOperator
	 */
	public DxxOperator getOperator()
	{
		return operator;
	}
	/**
	 * Convert the ResultSet to a string of XML-style rows.
	 * @return java.lang.String -- the result in an XML-string
	 * @exception java.lang.Exception
	 */
	protected String resultSetToXml( ResultSet rs, DxxOperation operation )
		throws Exception
	{
		// The returned parameters are not used here.
		operation.getParameters();
		String operationName = operation.getName();
		Service service = operation.getService();
		XsiConstants instanceXsiConstants = service.getInstanceXsiConstants();
		String nil = instanceXsiConstants.getNil();

		// Only queries declare XML result columns
		DxxQuery dxxQuery = null;
		// Call operators leave dxxQuery null, so their column values never lose their
		// declarations.
		if ( operator instanceof DxxQuery )
			dxxQuery = (DxxQuery) operator;

		// Convert the ResultSet to an XML-ish buffer.
		StringBuffer buffer = new StringBuffer();
		try
		{
			// Get basic result set metadata.
			ResultSetMetaData rsmd = rs.getMetaData();
			int cc = rsmd.getColumnCount();

			// Loop rows
			while ( rs.next() )
			{
				buffer.append( "<" + operationName + "Row>\n" );

				// loop columns
				for ( int ii = 1; ii <= cc; ++ii )
				{
					// Get the SQL column name (an identifier)
					String sqlColumnName = rsmd.getColumnName( ii );

					// translate the identifier to an XML-name
					String xmlName =
						DxxSqlXml.sqlIdentifierToXmlName( sqlColumnName, true );

					// Fetch the data value
					Object object = rs.getObject( ii );
					if ( object != null )
					{
						String valueStr = "";
						if ( object instanceof java.sql.Clob )
						{
							// Read the character stream in chunks
							Clob clob = (Clob) object;
							Reader reader = clob.getCharacterStream();
							final int SIZ = 1024;
							char ary[] = new char[SIZ];
							StringBuffer sb = new StringBuffer();
							int ss = reader.read( ary, 0, SIZ );
							// A read of -1 ends the stream; a read of 0 would also stop the loop
							// early.
							while ( ss > 0 )
							{
								sb.append( ary, 0, ss );
								ss = reader.read( ary, 0, SIZ );
							}
							valueStr = sb.toString();
						}
						else
						{
							// Just output the object's string form
							valueStr = object.toString();
						}

						// If this is a query for an XML result, dump document declarations
						if ( dxxQuery != null &&
							dxxQuery.findXmlResult( sqlColumnName ) != null )
							valueStr = dropDeclarations( valueStr );

						// Translate the data value to a legal XML value
						String xmlValue =
							DxxSqlXml.sqlDataValueToXml( valueStr, rsmd.getColumnType( ii ) );

						// output the row item and its value
						buffer.append( "<" + xmlName + ">" );
						buffer.append( xmlValue );
						buffer.append( "</" + xmlName + ">\n" );
					}
					else
					{
						// A null value is written as an xsi:nil element
						buffer.append(
							"<" + xmlName + " xsi:" + nil + "='true'/>\n" );
					}
				}

				buffer.append( "</" + operationName + "Row>\n" );

			}

		}
		catch ( SQLException e )
		{
			// The SQLException's detail is discarded; only this fixed message reaches the caller.
			throw new Exception( "Couldn't convert ResultSet to XML." );
		}
		String xmlResultSet = buffer.toString();
		return xmlResultSet;
	}
}
