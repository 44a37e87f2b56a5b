/*
 * Builds a dictionary table that holds the XML wire-format settings of one message set
 * representation, one named property per setting, each keyed by the representation name. The
 * constructor checks the representation for settings that need a raised compatibility level and
 * records each one on the identification table of the given XWF. report copies every setting into
 * a field, turning booleans into 0/1 ints and enumerations into mapped values. complete copies the
 * columns of the wrapped message set table and then writes the fields out, so it needs report to
 * have run and the wrapped table to hold its first instance. tag and textTag come from that
 * wrapped table, so both tables share one identity.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.MessageSet;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.EnumerationHelper;
import com.ibm.etools.msg.dictionary.util.NamedPropertyInstance;
import com.ibm.etools.msg.dictionary.util.NamedPropertyTable;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRXMLEncodingKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.TimeZoneHelper;

import java.util.Iterator;

/**
 * A Table created with super(true); each field below holds one setting, converted by report, until
 * complete writes it out.
 */
public class XWFMessageSet 
extends Table
{
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Gives this table its tag and text tag, and its first instance supplies the columns that
	 * complete copies in.
	 */
	private MessageSet _messageSetTable;
	/**
	 * Representation name, set in the constructor; it is the format key of every named property
	 * that complete writes.
	 */
	private String _format;
	/**
	 * Like several int flags here, report sets this to 1 only when the option is on, so when it is
	 * off it keeps the Java default 0.
	 */
	private int _suppressXMLDeclaration;
	private String _xmlVersion;
	private int _suppressXMLEncoding;
	private String _standaloneDoc;
	private int _suppressDoctype;
	private String _doctypeSystemId;
	private String _doctypePublicId;
	private String _doctypeText;
	private String _rootTagName;
	private int _enableVersioningSupport; 
	private String _booleanTrueValue;
	private String _booleanFalseValue;
	private int _encodingNullNumeric;
	private String _encodingNullNumericValue;
	private int _encodingNullNonNumeric;
	private String _encodingNullNonNumericVal;
	private int _suppressTimestampComment;
	private String _datetimeFormat;
	private String _timezone;
	private int _useInputUTCFormatOnOutput;
	private int _centuryWindow;
	/**
	 * Left null when the representation asks for the broker locale.
	 */
	private String _firstDayOfWeek;
	/**
	 * Holds the int value of the days-in-first-week enumeration, not its name.
	 */
	private int _firstWeekOfYear;
	private int _allowLenientDatetimes;
	private int _xsitypeOutputPolicy;
	  
	// Known Properties
	private static final String SUPPRESS_XML_DECL = "Suppress XML Declaration";
	/**
	 * Each name is passed with _format to a NamedPropertyInstance in complete, so changing the
	 * text changes the key that is written.
	 */
	private static final String STANDALONE = "Standalone Document";
	private static final String SUPPRESS_XML_ENCODING = "Suppress XML Encoding";
	private static final String XML_VERSION_KEY = "XML Version Key";
	private static final String SUPPRESS_DOCTYPE = "Suppress DOCTYPE";
	private static final String DOCTYPE_SYSTEM = "DOCTYPE System ID";
	private static final String DOCTYPE_PUBLIC = "DOCTYPE Public ID";
	private static final String DOCTYPE_TEXT = "DOCTYPE Text";
	private static final String ROOT_TAG = "Root Tag Name";
	private static final String VERSION_SUPPORT = "Enable Versioning Support";
	private static final String BOOLEAN_TRUE = "Boolean True Value";
	private static final String BOOLEAN_FALSE = "Boolean False Value";
	private static final String ENC_NULL_NUM = "Encoding Null Num";
	private static final String ENC_NULL_NUM_VAL = "Encoding Null Num Val";
	private static final String ENC_NULL_NON_NUM = "Encoding Null Non-num";
	private static final String ENC_NULL_NON_NUM_VAL = "Encoding Null Non-num Val";
	private static final String SUPPRESS_TIMESTAMP = "Suppress Timestamp Comment";
	private static final String DATETIME_FORMAT = "Default DateTime Format";
	private static final String TIMEZONE = "Default Time Zone ID";
	private static final String PRESERVE_UTC_FORMAT = "Preserve UTC Format";
	private static final String CENTURY_WINDOW = "Century Window";
	private static final String FIRST_DAY_OF_WEEK = "First Day of Week";
	private static final String FIRST_WEEK_OF_YEAR = "First Week of Year";
	private static final String ALLOW_LENIENT_DATETIMES = "Allow Lenient Datetimes";
	private static final String XSITYPE_OUTPUT_POLICY = "Output xsi:type policy";

    /**
     * Constructor
     * 
     * @param rep
     */
    public XWFMessageSet(
            MRXMLMessageSetRep rep,
            MessageSet set,
            XWF xwf)
    throws DictionaryException
    {
        super(true);
        
        _messageSetTable = set;
        _format = rep.getName();
        
        // The mapped null-encoding kind is compared with 5; the numeric and non-numeric checks
        // each make their own call with the same level and message, passing the format name as the
        // replacement.
        if (EnumerationHelper.mapMRNullNumericEncodingKind(rep.getEncodingNullNumeric().toString()) == 5)
        {
            String[] p = {_format};
            xwf.getIdentificationTable().setCompatibilityLevel(4, 180, p);
        }
        
        if (EnumerationHelper.mapMRNullNumericEncodingKind(rep.getEncodingNullNonNumeric().toString()) == 5)
        {
            String[] p = {_format};
            xwf.getIdentificationTable().setCompatibilityLevel(4, 180, p);
        }
        
        // Uses the same timezone mapping, ID plus DST flag, that report stores in _timezone.
        if (TimeZoneHelper.isDSTApplicable(EnumerationHelper.mapTimezone(rep.getTimeZoneID(), rep.isEnableDST())))
        {
            String[] p = {_format};
            xwf.getIdentificationTable().setCompatibilityLevel(4, 178, p);
        }
        
        // Lenient datetimes switched off is the condition here, not switched on.
        if (!rep.isAllowLenientDateTimes())
        {
            String[] p = {rep.getName()};
            xwf.getIdentificationTable().setCompatibilityLevel(4, 183, p);
        }

        //  detect nontrivial values
        if (!rep.getXmlVersion().equals("1.0"))
        {
            String[] p = {rep.getName(), rep.getXmlVersion()};
            xwf.getIdentificationTable().setCompatibilityLevel(600, 251, p);
        }
        
        // Any encoding other than NULL_LITERAL counts; report turns that same test into
        // _suppressXMLEncoding.
        if (rep.getXmlEncoding() != MRXMLEncodingKind.NULL_LITERAL)
        {
            String[] p = {rep.getName()};
            xwf.getIdentificationTable().setCompatibilityLevel(600, 252, p);
        }
        
        if (rep.getUseInputUTCFormatOnOutput())
        {
            String[] p = {rep.getName()};
            xwf.getIdentificationTable().setCompatibilityLevel(600, 254, p);
        }
        
        // Any xsi:type output policy other than WHEN_PRESENT_LITERAL is recorded.
        if (rep.getOutputPolicyForXsiTypeAttribute() != MROutputPolicyForXsiTypeAttributeKind.WHEN_PRESENT_LITERAL)
        {
            String[] p = {rep.getName()};
            xwf.getIdentificationTable().setCompatibilityLevel(600, 253, p);
        }
    }
    
    /**
     * Delegates to the wrapped message set table.
     */
    public String textTag()
    {
    	return _messageSetTable.textTag();
    }
    
    /**
     * Delegates to the wrapped message set table.
     */
    public int tag()
    {
    	return _messageSetTable.tag();
    }
    
    public void report(
            MRXMLMessageSetRep rep,
            MRMessageSet set,
			MSGMessageSetHelper helper)
    throws DictionaryException
    {
		// Only ever raises the flag; unlike the encoding, UTC and lenient flags below, it has no
		// else branch that sets 0.
		if (rep.isSuppressXMLDeclaration())
		{
			_suppressXMLDeclaration = 1;
		}
		
		_xmlVersion = rep.getXmlVersion();
		
		// NULL_LITERAL means no encoding is chosen, so the suppress flag becomes 1; any named
		// encoding gives 0.
		if (rep.getXmlEncoding() == MRXMLEncodingKind.NULL_LITERAL)
		{
			_suppressXMLEncoding = 1;
		}
		else
		{
			_suppressXMLEncoding = 0;
		}
		
		// The standalone enumeration is mapped from its toString form to the string that is
		// stored.
		_standaloneDoc = 
			EnumerationHelper.mapMRStandaloneDocumantKind(rep.getStandaloneDocument().toString());
		
		if (rep.isSuppressDOCTYPE())
		{
			_suppressDoctype = 1;
		}
		
		_doctypeSystemId = rep.getDoctypeSystemID();
		_doctypePublicId = rep.getDoctypePublicID();
		_doctypeText = rep.getDoctypeText();
		_rootTagName = rep.getRootTagName();
		
		if (rep.isEnableVersioningSupport())
		{
			_enableVersioningSupport = 1;
		}
		
		_booleanTrueValue = rep.getBooleanTrueValue();
		_booleanFalseValue = rep.getBooleanFalseValue();
		// Same mapping that the constructor compares with 5; the mapped int, not the enumeration,
		// is stored.
		_encodingNullNumeric = 
			EnumerationHelper.mapMRNullNumericEncodingKind(
					rep.getEncodingNullNumeric().toString());
		_encodingNullNumericValue = rep.getEncodingNullNumericVal();
		_encodingNullNonNumeric =
			EnumerationHelper.mapMRNullNumericEncodingKind(
					rep.getEncodingNullNonNumeric().toString());
		_encodingNullNonNumericVal = rep.getEncodingNullNonNumericVal();
		
		if (rep.isSuppressTimestampComment())
		{
			_suppressTimestampComment = 1;
		}
		
		_datetimeFormat = rep.getDefaultDateTimeFormat();
		// ID and DST flag are combined into one timezone string by the helper.
		_timezone = EnumerationHelper.mapTimezone(rep.getTimeZoneID(),
													rep.isEnableDST());
		
		if (rep.getUseInputUTCFormatOnOutput())
		{
			_useInputUTCFormatOnOutput = 1;
		}
		else
		{
			_useInputUTCFormatOnOutput = 0;
		}
		
		_centuryWindow = rep.getCenturyWindow();
		
		// toString of the enumeration is what is compared with "UseBrokerLocale" below.
		_firstDayOfWeek = rep.getFirstDayOfWeek().toString();
		
		/* If First Day of Week is set to UseBrokerLocale, the
		 * First Day of Week value is left unset.
		 */
		if ("UseBrokerLocale".equals(_firstDayOfWeek))
		{
			// This null is what complete later passes to the First Day of Week property.
			_firstDayOfWeek = null;
		}
		
		_firstWeekOfYear = rep.getDaysInFirstWeekOfTheYear().getValue();
		
		if (rep.isAllowLenientDateTimes())
		{
			_allowLenientDatetimes = 1;
		}
		else
		{
			_allowLenientDatetimes = 0;
		}
		
		// This mapping is fed getName() of the enumeration, not toString as the other mappings
		// are.
		_xsitypeOutputPolicy = EnumerationHelper.mapMROutputXsiTypePolicy(rep.getOutputPolicyForXsiTypeAttribute().getName()); 
    }
    
    public void complete()
    {
    	// Added before it is filled; the columns and properties below go into this same object.
    	TableInstance instance = new TableInstance();
    	
    	//	Single instance for this table
    	addInstance(instance);
    	
    	//	Add the columns from TableInstance 0,
    	//  which were created by the message set table
    	for (Iterator i = ((TableInstance)_messageSetTable.getInstances().get(0)).getContent().iterator(); i.hasNext();)
    	{
    		instance.addContent((Column)i.next());
    	}
    	
    	//	Create the named property table
    	NamedPropertyTable table = new NamedPropertyTable();
    	// Placed after the copied columns, so the named properties follow them in the instance
    	// content.
    	instance.addContent(table);
    	
    	// Create the Suppress XML Decl complex name instance
    	NamedPropertyInstance npi = new NamedPropertyInstance(_format, SUPPRESS_XML_DECL);
    	npi.add(_suppressXMLDeclaration);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Standalone complex name instance
    	npi = new NamedPropertyInstance(_format, STANDALONE);
    	npi.add(_standaloneDoc);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Suppress DOCTYPE complex name instance
    	npi = new NamedPropertyInstance(_format, SUPPRESS_DOCTYPE);
    	npi.add(_suppressDoctype);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the DOCTYPE System ID complex name instance
    	npi = new NamedPropertyInstance(_format, DOCTYPE_SYSTEM);
    	npi.add(_doctypeSystemId);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the DOCTYPE Public ID complex name instance
    	npi = new NamedPropertyInstance(_format, DOCTYPE_PUBLIC);
    	npi.add(_doctypePublicId);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the DOCTYPE Text complex name instance
    	npi = new NamedPropertyInstance(_format, DOCTYPE_TEXT);
    	npi.add(_doctypeText);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Root Tag Name complex name instance
    	npi = new NamedPropertyInstance(_format, ROOT_TAG);
    	npi.add(_rootTagName);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Enable Versioning Support complex name instance
    	npi = new NamedPropertyInstance(_format, VERSION_SUPPORT);
    	npi.add(_enableVersioningSupport);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Boolean True Value complex name instance
    	npi = new NamedPropertyInstance(_format, BOOLEAN_TRUE);
    	npi.add(_booleanTrueValue);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Boolean False Value complex name instance
    	npi = new NamedPropertyInstance(_format, BOOLEAN_FALSE);
    	npi.add(_booleanFalseValue);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Encoding Null Num complex name instance
    	npi = new NamedPropertyInstance(_format, ENC_NULL_NUM);
    	npi.add(_encodingNullNumeric);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Encoding Null Num Val complex name instance
    	npi = new NamedPropertyInstance(_format, ENC_NULL_NUM_VAL);
    	npi.add(_encodingNullNumericValue);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Encoding Null Non-num complex name instance
    	npi = new NamedPropertyInstance(_format, ENC_NULL_NON_NUM);
    	npi.add(_encodingNullNonNumeric);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Encoding Null Non-num Val
    	// complex name instance
    	npi = new NamedPropertyInstance(_format, ENC_NULL_NON_NUM_VAL);
    	npi.add(_encodingNullNonNumericVal);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Suppress Timestamp Comment complex name instance
    	npi = new NamedPropertyInstance(_format, SUPPRESS_TIMESTAMP);
    	npi.add(_suppressTimestampComment);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Default DateTime Format complex name instance
    	npi = new NamedPropertyInstance(_format, DATETIME_FORMAT);
    	npi.add(_datetimeFormat);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Default Time Zone ID complex name instance
    	npi = new NamedPropertyInstance(_format, TIMEZONE);
    	npi.add(_timezone);
    	npi.build();
    	table.addInstance(npi);
    	
    	
    	// Create the Century Window complex name instance
    	npi = new NamedPropertyInstance(_format, CENTURY_WINDOW);
    	npi.add(_centuryWindow);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the First Day of Week complex name instance
    	npi = new NamedPropertyInstance(_format, FIRST_DAY_OF_WEEK);
    	// May be null when the broker locale is used.
    	npi.add(_firstDayOfWeek);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the First Week of Year complex name instance
    	npi = new NamedPropertyInstance(_format, FIRST_WEEK_OF_YEAR);
    	npi.add(_firstWeekOfYear);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Allow Lenient Datetimes complex name instance
    	npi = new NamedPropertyInstance(_format, ALLOW_LENIENT_DATETIMES);
    	npi.add(_allowLenientDatetimes);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Output xsi:type policy complex name instance
    	npi = new NamedPropertyInstance(_format, XSITYPE_OUTPUT_POLICY);
    	npi.add(_xsitypeOutputPolicy);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the XML Version Key complex name instance
    	npi = new NamedPropertyInstance(_format, XML_VERSION_KEY);
    	npi.add(_xmlVersion);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Suppress XML Encoding complex name instance
    	npi = new NamedPropertyInstance(_format, SUPPRESS_XML_ENCODING);
    	npi.add(_suppressXMLEncoding);
    	npi.build();
    	table.addInstance(npi);
    	
    	// Create the Preserve UTC Format complex name instance
    	npi = new NamedPropertyInstance(_format, PRESERVE_UTC_FORMAT);
    	npi.add(_useInputUTCFormatOnOutput);
    	npi.build();
    	table.addInstance(npi);
    }
}
