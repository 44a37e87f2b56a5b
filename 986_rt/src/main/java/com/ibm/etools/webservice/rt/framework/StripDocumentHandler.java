package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLEscapeCharacters;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handle .NET responses by stripping out everything except target element.
 * XMLReader and this object are created prior to parsing target response,
 * the parse is then performed, and finally getStrBuff is called to obtain
 * resulting buffer.
 *
 */
public class StripDocumentHandler extends DefaultHandler
{
	/**
	 * SAX handler that copies the content of a response's target element into a caller-supplied
	 * buffer. A SOAP Fault is collected instead and raised as a SAXException when the Fault
	 * element ends.
	 */
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002, 2003.";
	
    public String  	name	= null ;
	public String namespace = "...";
	public String dotNetDefaultNamespaceUri = "..."; 


	//initialized in constructor
	public StringBuffer strBuff    = null ;

	public boolean foundStart = false ;
	public boolean foundEnd   = false ;

	public String currentName = null;
	public String faultString = "";
	public String faultCode = "";
	public boolean hasFault = false;

	//constructor
	public StripDocumentHandler( String targetName, 
										 StringBuffer   buffer ,
										 String _dotNetDefaultNamespaceUri)
	{
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"getGStripDocumentHandler(String, StringBuffer, String)",
			"trace entry");

		name	   = targetName ;
		strBuff   = buffer ;
		dotNetDefaultNamespaceUri = _dotNetDefaultNamespaceUri;
	}


	/*
	 * SAX parser callback for element start event. Copies elements found
	 * after the target element into the buffer; fault elements are recorded
	 * instead of copied.
    */
    public void startElement(String uri, String localName, String rawName, Attributes attrs)
		throws SAXException
    {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"startElement(String, String, String, Attributes)",
		"trace entry");

			currentName = localName; // the current element

			// The target element and the fault elements only switch on capture; their own tags are
			// never copied to the buffer.
			if (localName.equals(name))
			{
				foundStart = true;
			}
			else if (localName.equals("Fault"))
			{
				foundStart= true;
				hasFault = true;
			}
			else if (localName.equals("faultcode"))
			{
				foundStart= true;
			}
			else if (localName.equals("faultstring"))
			{
				foundStart= true;
			}
			else if ( foundStart &&  !hasFault )
			   {
					   strBuff.append( "<" );
					   strBuff.append( rawName );
		   
					   int length = attrs.getLength();
					   for (int ix = 0; ix < length; ix++)
					   {
						   strBuff.append(" ");
						   strBuff.append(attrs.getQName(ix));
						   strBuff.append("=\"");
						   strBuff.append(XMLEscapeCharacters.insert(attrs.getValue(ix)));
						   strBuff.append("\"");	      
					   }
			   
					   // The target name was matched by the first branch, so this test is false
					   // here and no xmlns is ever written by this block.
					   if (localName.equals(name)){  //only where response body begins
							   // an empty uri resets the last namespace written
							   if (uri.equals(""))
								   namespace  = "...";
							   if (! namespace.equals(uri)  ){  //if last ns used is different make a new xmlns defn
								   namespace  = uri;
								   if (!dotNetDefaultNamespaceUri.equals(namespace))
								   {
									   strBuff.append( " xmlns=\"" );
									   strBuff.append( uri );
									   strBuff.append( "\"" );
								   }
							   }
					   }
		   
		   
					   strBuff.append( ">"    );
				}
    }


    /*
     * SAX parser callback for element end event ;
     * log data between start and end elements
    */
    public void endElement(String uri, String localName, String rawName)
    throws SAXException
    {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"endElement(String, String, String)",
			"trace entry");

			// After the target ends, later end tags are ignored so the buffer holds only the
			// target content.
			if ( foundEnd )
			{
				return ;
			}

			if (localName.equals(name))
			{
				foundEnd = true ;
			}
			else if (localName.equals("Fault"))
			{
				foundEnd= true;
				currentName = ""; // reset current name

				StringBuffer buffer = new StringBuffer();
				buffer.append(faultCode);
				buffer.append(": ");
				buffer.append(faultString);

				// Parsing stops with "code: string". For example, faultcode "soap:Server" and
				// faultstring "Boom" give "Server: Boom".
				throw new SAXException( buffer.toString() );
			}
			else if (localName.equals("faultcode"))
			{
				// Clearing foundEnd lets the faultstring text, and the Fault end, still be seen
				// after faultcode closes.
				foundEnd = false; // reset end now can be several elements in fault
				// With no colon, indexOf returns -1 and the whole code is kept.
				faultCode = faultCode.substring(faultCode.indexOf(":")+1,faultCode.length());// drop the prefix before the fault code
				currentName = ""; // reset current name
			}
			else if (localName.equals("faultstring"))
			{
				foundEnd = false; // reset end now can be several elements in fault
				currentName = ""; // reset current name
			}
			else if  ( !hasFault && foundStart)
			{
					   strBuff.append( "</" );
					   strBuff.append( rawName );

					   strBuff.append( ">" );
				}
	}


	/*
	 * SAX parser callback for character data event
	*/
    public void characters(char[] ch, int start, int length)
	throws SAXException
    {
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"characters(char[], int, int)",
			"trace entry");

			if ( foundEnd )
			{
				return ;
			}

			// Text can arrive in several chunks, so fault values are built up by concatenation.
			if ( foundStart )
			{
				String tmpString = "";
				String value = String.copyValueOf( ch, start, length );
							// currentName is set by startElement, so characters must not arrive
							// before the first element. A null there would throw.
							if ( currentName.equals("faultcode")) // text so needs capture
							{
								faultCode = faultCode + value;
							}
							else if ( currentName.equals("faultstring")) // text so needs capture
							{
								faultString = faultString + value;
							}
							else if ( !hasFault ) // existance of fault triggers error status
					{
		// escape the text before adding it to the buffer
		String newValue = XMLEscapeCharacters.insert(value);
	
					   strBuff.append( newValue );

				}
		}
	}

	public StringBuffer getStrBuff(){
		return strBuff;
	}

}
