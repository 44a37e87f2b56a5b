/*
 * Generates the SQL for a user-defined function that sends a SOAP request through a
 * db2xml.soaphttp* function and pulls typed values out of the reply with db2xml extract functions.
 * Callers set the part lists, SOAP style, body use and flags, then call build(), which makes the
 * request expression, then the signature, then the CREATE FUNCTION text. The message builders
 * total an estimated request length. setSOAPHTTPName reads that length to pick the soaphttp
 * variant, so the message must be built first. getOutputParameterList can switch parsing off and
 * mark a one-way operation, and the statement builders then read both.
 */
package com.ibm.etools.webservice.udf.wsUDFGen;

import com.ibm.datatools.common.util.DB2Version;
import com.ibm.datatools.routines.core.model.ParameterType;
import com.ibm.datatools.routines.core.model.ParameterUtil;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.db.models.db2.DB2UserDefinedFunction;
import com.ibm.etools.webservice.udf.nls.WSUDFMessages;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;

public class WSFunction
{


    private static String EMPTY_STRING =  "" ;
    /**
     * A dashed line ending in a newline, written before and after the SQL comment lines in the
     * scalar CREATE FUNCTION text.
     */
    private static String COMMENT_SEPARATOR = "------------------------------------------------------------------------\n";
    /**
     * Sentinel part name for the URL parameter. updateInputParameter matches it exactly and
     * replaces urlRP instead of searching the input parts.
     */
    public static String PART_NAME_FOR_URL = "WSUDF_URL_PART";
    public static String PART_NAME_FOR_NOPARSE = "WSUDF_NO_PARSE";  // part name used for noparse flag




    /**
     * Default call function, kept when the response does not need a clob. setSOAPHTTPName chooses
     * between this one and the two clob variants below.
     */
    private static String SOAPHTTP  = "db2xml.soaphttpv";

    // need clob in and out
    private static String SOAPHTTP_CLOB  = "db2xml.soaphttpc";

    // large varchar for input; clob out
    private static String SOAPHTTP_CLOBL  = "db2xml.soaphttpcl";



    /**
     * Cleared whenever a part list is replaced and set at the end of build(). Other setters leave
     * it unchanged, so it tracks only part-list changes.
     */
    private boolean isBuildGood = false;
    private DB2UserDefinedFunction myUDF = null;
    private String operationName = null;        // this can be changed.
    private String udfName = null;
    private String schemaName = null;
    private String specificName = null;
    private String signatureName = null;
    private String crtStatement = null;
    private String soapInputStr= null;
    private String methodName=null;
    private String methodURI=null;
    private String serviceURL=null;
    private String soapAction=null;
    /**
     * Name of the SOAP call function written into the statement. setSOAPHTTPName recomputes it
     * before each CREATE FUNCTION text is assembled.
     */
    private String soaphttpName= SOAPHTTP;
    private int udfReturnType =0;          // 1001: scalar, 1002: table
    private int wsInvocationType=0;        // 2001: URL passed as a parameter
    private int init_wsInvocationType=0;  // keeps track of the initial invocation setting.
    /**
     * Chooses clob instead of varchar for the soap_input value in the table statement.
     * setSOAPHTTPName sets it when the estimated request exceeds 3072 characters.
     */
    private boolean soapRequestClob = false;
    private boolean soapResponseClob = false;
    /**
     * Overwritten with the precision and scale of the latest decimal parameter handled by the
     * message or extract builders. The initial values apply only until then.
     */
    private int decimalPrecision = 15;
    private int decimalScale =3;
    /**
     * Stored and returned for callers. setUDFName and setSchemaName truncate with a fixed 18 and
     * do not read these fields.
     */
    private int maxUdfNameLength = 18;
    private int maxSchemaNameLength = 128;
    private int maxParameterNameLength = 128;

    // vectors to hold the output/input part.
    // Each part includes the WSDL name/type and Vector of elements.
    private Vector inputPartList = null;
    /**
     * Null means the operation has no output part. getOutputParameterList then returns a single
     * int column named result and marks the operation one-way.
     */
    private Vector outputPartList = null;

    /**
     * Table functions only: the input parameters are repeated as leading output columns, selected
     * from the input_v expression under alias t.
     */
    private boolean echoInput = false;
    /**
     * Running estimate of the request size in characters. Each message build resets it to 0 and
     * the element builders add to it. setSOAPHTTPName compares it with 3072.
     */
    private int soapRequestMsgLength = 0;

   
    private String udfComment = null;   // this is the comment for the UDB UDF (does not include XML comment)


    private boolean parseFlag=true;  // true: will parse the output.
                                // false: do NOT parse the output; instead -- return whole body

    private boolean largeSoapResponseFlag = false;  // true: use Clob for serverResponse

    private RoutineParameter	urlRP = null;           // for HTTP invocation type

    private RoutineParameter    noParseOutputRP = null; // for parseFlag = false; singleton

    /**
     * Decides whether a WSDL type counts as primary. That decides whether a value is wrapped in
     * typed tags or spliced in as is, and which extract function reads it back.
     */
    private WSUDFPrimaryTypeList wsudfPrimaryTypeList = new WSUDFPrimaryTypeList();

    private int soapOperationStyle = 3001;      // 3001: rpc, 3000: document
    private int inputSoapBodyUse = 4000;        // 4000: encoded, 4001: literal
    private int outputSoapBodyUse = 4000;

    /**
     * Defaults to the standard SOAP encoding namespace. It is written into the
     * SOAP-ENV:encodingStyle attribute of RPC wrappers and of literal complex parts.
     */
    private String inputEncodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
    private String outputEncodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";


    /**
     * Set by getOutputParameterList when there is no output part. The table statement then selects
     * the constant int(1) instead of extracting values.
     */
    private boolean oneWayOp = false;

    /**
     * Reset to null by each message build; getParameterFormatMsg returns null while it is null.
     */
    private StringBuffer parameterFormatMsg = null;
    /**
     * Output parameters whose Java name is MULTIPLE, in the order their m0, m1, ... extract
     * expressions were written. The FROM clause adds the matching table functions by the same
     * index.
     */
    private Vector multipleOccursList = null;


    // info about db
    private DatabaseDefinition myDBDef = null;
    /**
     * The WSDL location, written as a comment line in the scalar CREATE FUNCTION text.
     */
    private String myWSURL = null;


    /**
     * WSFunction constructor
     *
     */
    public WSFunction(String wsURL, String name, String serviceURL, String methodURI,
        String soapAction, DatabaseDefinition aDBDef)
    {
        // The operation name starts as the method name but can be changed later. methodName stays
        // fixed and names the request wrapper element.
        this.methodName = name;
        this.operationName = name;
        this.serviceURL = serviceURL;
        this.methodURI = methodURI;
        this.soapAction = soapAction;
        // The database definition is stored before setWSInvocationType runs, because the URL
        // parameter created there is built with it.
        this.myDBDef = aDBDef;
        this.myWSURL = wsURL;

        // Without a service URL the endpoint must come from the caller, so the function gets a
        // leading url parameter (type 2001). Otherwise the URL is embedded as a literal. Whichever
        // type is stored first also becomes the initial invocation type.
        if(serviceURL == null  || serviceURL.length() ==0)
            this.setWSInvocationType(2001);
        // The name is trimmed and cut to 18 characters, or to 20 when it starts with a double
        // quote.
        setUDFName(name);
    }

    /**
     * Sets the input encoding style from the list; the entries are joined with spaces.
     */
    public void setInputEncodingStyle(List styleList)
    {

        // A null list keeps the default. A list with no String entries yields an empty string,
        // which also keeps the current style.
        if(styleList != null)
        {
            String tempStr= getEncodingStyleFromList(styleList);
            if(tempStr != null)
            {
                if(tempStr.length()!=0)
                    this.inputEncodingStyle = tempStr;
            }
            WSUDFUtils.outln("The input encoding style is ("+inputEncodingStyle+")");
        }
    }

    public void setOutputEncodingStyle(List styleList)
    {

        if(styleList != null)
        {
            // Unlike the input style, the joined result is stored even when empty, so a list
            // without String entries leaves the output style blank.
            this.outputEncodingStyle = getEncodingStyleFromList(styleList);
        }
    }

   

    /**
     * Joins the String entries with single spaces and skips anything else. For example ["a", 5,
     * "b"] gives "a b", and an empty or null list gives "".
     */
    private String getEncodingStyleFromList(List styleList)
    {
        StringBuffer strBuf = new StringBuffer();
        if(styleList!=null)
        {
            Iterator styleIterator = styleList.iterator();
            Object styleOb=null;


            while(styleIterator.hasNext())
            {
                styleOb = styleIterator.next();
                if(styleOb instanceof String)
                {
                    if(strBuf.length()!=0)
                        strBuf.append(" ");
                    strBuf.append((String)styleOb);
                }
            }
        }
        return strBuf.toString();
    }

    /**
     * Ignores any value other than 3000 (document) and 3001 (RPC), so the current style is kept.
     */
    private void setSoapOperationStyle(int style)
    {
        if(style ==3000 || style==3001)
            this.soapOperationStyle = style;
    }

    /**
     * Sets the operation's soap style to RPC or DOCUMENT
     *
     */
    public void setSoapOperationStyle(String soapStyle, String bindingStyle)
    {
        // The operation's own style wins and the binding style is the fallback. With neither, the
        // operation is treated as document style.
        if(soapStyle==null)
        {
            WSUDFUtils.outln(" soap style is NULL ... using bindingStyle");
            soapStyle=bindingStyle;
        }

        if(soapStyle ==null)
        {
            WSUDFUtils.outln("BindingStyle is null -- document");
            setSoapOperationStyle(3000);
            return;
        }

        if(soapStyle.equals("rpc"))
        {
            setSoapOperationStyle(3001);
        }
        else  if(soapStyle.equals("document"))
            setSoapOperationStyle(3000);
        else
        {
            // Any other style string is only logged, and the previous style, initially RPC, stays
            // in effect.
            WSUDFUtils.outln("Must be wrong -- ("+soapStyle+")");
        }
    }

    /**
     * "encoded" gives 4000 and "literal" gives 4001. A null or unknown use leaves the current
     * setting, which starts as encoded.
     */
    public void setInputSoapBodyUse(String use)
    {
        if(use==null)
            return;
        if(use.equals("encoded"))
            this.inputSoapBodyUse = 4000;
        else if(use.equals("literal"))
            this.inputSoapBodyUse=4001;
    }
    /**
     * Same mapping as setInputSoapBodyUse: "encoded" gives 4000, "literal" gives 4001, and null or
     * anything else changes nothing.
     */
    public void setOutputSoapBodyUse(String use)
    {
        if(use==null)
            return;
        if(use.equals("encoded"))
            this.outputSoapBodyUse = 4000;
        else if(use.equals("literal"))
            this.outputSoapBodyUse=4001;
    }


    // this is the parseFlag
    public void setParseFlag(boolean flg)
    {
        // Turning parsing off creates or refreshes the single output parameter that carries the
        // whole reply. Turning it back on keeps that object, but getOutputParameterList stops
        // returning it.
        this.parseFlag = flg;
        if(parseFlag == false) // add this to the return part
            setNoParseOutputParameter();

    }


    // need to set the account for the "output" variable.
    private void setNoParseOutputParameter()
    {

        // Created once and reused, so its names come from the output parts as they were at first
        // creation. Later calls only refresh its data type.
        if(noParseOutputRP == null)
        {
            int oLen = 0;
            if(outputPartList != null)
                oLen = outputPartList.size();
            noParseOutputRP = new RoutineParameter(myDBDef);

            String partName, partType;
            // With exactly one output part the column takes that part's name and type; with none
            // or several it is named soapOutput. Example: a single part named price gives a column
            // named price.
            if(oLen != 1 )
            {
                 partName = "soapOutput";
                 partType  = "soapOutput";
            }
            else
            {
                // scalar function -- copy the only part name.
                WSUDFPart oPart = (WSUDFPart)outputPartList.get(0);
                partName = oPart.getPartName();
                partType = oPart.getPartType();

            }
            // The fixed part name marks this parameter. Mode 1, the value this class gives every
            // output column, plus both flags false make it an output the user cannot edit or
            // remove.
            noParseOutputRP.setPartName(PART_NAME_FOR_NOPARSE);
            noParseOutputRP.setWsdlName(partName);
            noParseOutputRP.setWsdlType(partType);
            noParseOutputRP.setSqlName(partName);
            noParseOutputRP.setMode(1);
            noParseOutputRP.setChangable(false);
            noParseOutputRP.setRemoveable(false);
        }

        // Recomputed on every call, so toggling the large-response flag switches the column
        // between a 1 MByte clob and varchar(3072).
        if(this.largeSoapResponseFlag)
        {
            // clob 1 MByte
            noParseOutputRP.setDatatype(WSUDFConstants.clobParameterType);
            noParseOutputRP.setUnit("MByte");
            noParseOutputRP.setLength(1);
        }
        else
        {
            noParseOutputRP.setDatatype(WSUDFConstants.varcharParameterType);
            noParseOutputRP.setLength(3072);

        }


    }
    public boolean getParseFlag()
    {
        return parseFlag;
    }


    public void setLargeSoapResponse(boolean flg)
    {
        // When parsing is off, the whole-reply column is resized at once. When parsing is on, the
        // flag is read later by getOutputParameterList and setSOAPHTTPName.
        this.largeSoapResponseFlag = flg;

        // need to update the parseOutputparameter
        if(parseFlag == false) // add this to the return part
            this.setNoParseOutputParameter();
    }
    public boolean getLargeSoapResponseFlag()
    {
        return this.largeSoapResponseFlag;
    }

    public void setUDFComment(String comment)
    {
        this.udfComment = comment;
    }

    public String getUDFComment()
    {
        return this.udfComment;
    }



    /**
     * Builds COMMENT ON SPECIFIC FUNCTION for schemaName.specificName, or returns null when no
     * comment is set. Example: the comment It's live becomes the literal 'It''s live'.
     */
    public String getUDFCommentOnStatement()
    {
        if(udfComment == null)
            return null;
        StringBuffer tempBuf = new StringBuffer();
        tempBuf.append("COMMENT ON SPECIFIC FUNCTION ");
        tempBuf.append(schemaName);
        tempBuf.append(".");
        tempBuf.append(specificName);
        tempBuf.append(" IS \n");
        // quotes inside the comment are doubled for the SQL string literal
        tempBuf.append("'"+this.udfComment.replace("'", "''")+"'");
        return tempBuf.toString();
    }





    /**
     * Trims the name and cuts it to len characters, allowing two more when it starts with a double
     * quote. Example with len 18: a 25-character plain name keeps its first 18 characters, and a
     * quoted one may keep 20. Null gives null; nothing else is checked.
     */
    public static String validateNameForSQL(String name, int len)
    {
        if(name == null)
            return null;
        int delimAdjust = 0;
        String retStr = name.trim();

        // if it is a delimited str -- need to adjust len
        if(retStr.length() >0 && retStr.charAt(0) == '\"')
            delimAdjust = 2 ;

        // truncate if it is too long -- does not change the delimiter status
        if(retStr.length() > len + delimAdjust)
            retStr = retStr.substring(0, len+delimAdjust);

        return retStr;
    }

    public void setUDFName(String name)
    {
        this.udfName = WSFunction.validateNameForSQL(name, 18);
    }

    /**
     * Null or empty input is ignored, so an earlier schema name is kept. Otherwise the same
     * 18-character trimming as the function name applies.
     */
    public void setSchemaName(String name)
    {
        if(name == null || name.length() == 0)
            return ;
        else
            this.schemaName = WSFunction.validateNameForSQL(name, 18);
    }

    /**
     * Only 1001 (scalar) and 1002 (table) are accepted; anything else keeps the previous value.
     * The starting value 0 makes build() follow the scalar path.
     */
    public void setUDFReturnType(int retType)
    {
        if(retType == 1001 || retType == 1002)
            this.udfReturnType = retType;

    }

    /**
     * Only 2001 and 2002 are stored, and the first stored value is kept as the initial type. Each
     * call with 2001 builds a new url parameter of type varchar(256). That replaces any url
     * parameter stored earlier through updateInputParameter.
     */
    public void setWSInvocationType(int invType)
    {
        if(invType == 2001 || invType == 2002)
        {
            this.wsInvocationType = invType;
            if(this.init_wsInvocationType == 0) // first time
                this.init_wsInvocationType = invType;
        }

        if(invType == 2001)
        {
          // create the http part
          this.urlRP = new RoutineParameter(myDBDef);
          this.urlRP.setPartName(WSFunction.PART_NAME_FOR_URL);
          this.urlRP.setWsdlName(WSFunction.EMPTY_STRING);
          this.urlRP.setWsdlType(WSFunction.EMPTY_STRING);
          this.urlRP.setSqlName("url");
          this.urlRP.setDatatype(WSUDFConstants.varcharParameterType);
          this.urlRP.setLength(256);
        }
    }


    /**
     * Stores an edited parameter back: the URL part by exact name, other parts by case-insensitive
     * part name. Only the first matching WSUDFPart updates its element, and a name that matches
     * nothing is ignored. rp must have a non-null part name.
     */
    public void updateInputParameter(RoutineParameter rp)
    {
        // get the partname from RP
        String partName = rp.getPartName();

        if(partName.equals(WSFunction.PART_NAME_FOR_URL))
        {
            this.urlRP = rp;
            return;
        }
        else if(inputPartList != null)
        {
            for(int i=0; i<inputPartList.size(); i++)
            {
                WSUDFPart inPart = (WSUDFPart)inputPartList.elementAt(i);

                if(partName.equalsIgnoreCase(inPart.getPartName()))
                {
                    ((WSUDFPart)inputPartList.elementAt(i)).updateElement(rp);
                    return;
                }

            }
        }

    }


    public void setOutputPartList(Vector outList)
    {
        // Replacing either part list invalidates the last build, so build() must run again before
        // the signature or statement is read.
        setIsBuildGood(false);      // something changed!
        outputPartList = outList;
    }



    public void setInputPartList(Vector inList)
    {
        setIsBuildGood(false);      // something changed!
        inputPartList = inList;
    }

    public void setEchoInput(boolean flg)
    {
        this.echoInput = flg;

    }


    public int getUDFReturnType()
    {
        return this.udfReturnType;
    }

    public int getWSInvocationType()
    {
        return this.wsInvocationType;
    }
    public int getInitWSInvocationType()
    {
        return this.init_wsInvocationType;
    }

    public boolean getEchoInput()
    {
        return this.echoInput;
    }

    /**
     * Builds the request, then the signature, then the statement, and this order matters. The
     * message builders reset and total soapRequestMsgLength, which the statement builders read
     * through setSOAPHTTPName. buildSignatureName runs getOutputParameterList, which may switch
     * parsing off before the statement is written.
     */
    public void build()
    {

       // build the soapInputStr
        if(udfReturnType == 1002)   // table
            this.soapInputStr = buildSoapMsg();
       else   // scalar
            this.soapInputStr = this.buildSoapMsgScalar();

       // build the signaturename
       this.signatureName = buildSignatureName();

       // build the createStatement
       if(udfReturnType == 1002)
           this.crtStatement = buildCreateStatement();
       else
           this.crtStatement = buildCreateStatementScalar();

       this.setIsBuildGood(true);

    }

   /**
    * Method buildSoapMsgScalar
    */
   private String buildSoapMsgScalar()

   {

       // Scalar form: the request pieces are SQL string literals joined with ||, laid out on
       // separate padded lines for the readable CREATE FUNCTION text.
       StringBuffer sb = new StringBuffer();

       this.soapRequestMsgLength=0;
       this.parameterFormatMsg = null;

       // RPC style wraps the parameters in an m: element named after the method, in the method
       // namespace. Document style sends the parts without a wrapper.
       if(this.soapOperationStyle == 3001)
       {

           sb.append("'<m:");
           sb.append(this.methodName);
           sb.append(" xmlns:m=\""+ this.methodURI + "\" ' ||");
           sb.append("\n                                  ");     // 34 spaces
           sb.append("'SOAP-ENV:encodingStyle=\"");
           sb.append(inputEncodingStyle);
           sb.append("\"> '");

           // methodName, methodURI, encodingstyle
           // <m:BLAH xmlns:m="blah">
           this.soapRequestMsgLength = this.soapRequestMsgLength + sb.length() -2 ;
       }

       // multiple parameter case
       if(inputPartList != null)
       {

        // Each part becomes one concatenated SQL expression. A separator is added only when
        // something precedes it, so document style with one part gets none.
        for(int i=0; i<inputPartList.size(); i++)
        {
            WSUDFPart wsudfPart = (WSUDFPart)inputPartList.elementAt(i);

            if(sb.length() > 0)
                sb.append(" ||"+" " + "\n");

            String element = xmlElement(wsudfPart);
            sb.append("                             ");
            sb.append(element);

        }
       }

       // Closing wrapper tag. Only its characters, not the quotes or padding, are added to the
       // length estimate.
       if(this.soapOperationStyle == 3001)
       {
           String soapTempStr  = "</m:"+ this.methodName + ">";
           sb.append(" ||"+" " + "\n");
           sb.append("                             ");

           sb.append("'"+soapTempStr+"'");  // closing part.. </m:QUOTE>

           this.soapRequestMsgLength = this.soapRequestMsgLength + soapTempStr.length() ;

       }
       return sb.toString();
   }


   /**
    * Table form of the same request, on one line, with the RPC opening tag counted by its own
    * length. Example: method getQuote in namespace urn:q yields '<m:getQuote xmlns:m="urn:q"
    * SOAP-ENV:encodingStyle="...">' || parts || '</m:getQuote>'.
    */
   private String buildSoapMsg()
   {
       StringBuffer retBuf = new StringBuffer();


       this.soapRequestMsgLength=0;
       this.parameterFormatMsg = null;
       if(this.soapOperationStyle == 3001)
       {
           String soapTempStr  = "<m:"+ this.methodName + " xmlns:m=\""+ this.methodURI + "\" "
                                        + "SOAP-ENV:encodingStyle=\"" + inputEncodingStyle + "\">";
           retBuf.append("'"+soapTempStr+"'");
           this.soapRequestMsgLength = this.soapRequestMsgLength + soapTempStr.length();
       }

       // multiple parameter case
       if(inputPartList != null)
       {

        for(int i=0; i<inputPartList.size(); i++)
        {
            WSUDFPart wsudfPart = (WSUDFPart)inputPartList.elementAt(i);

            if(retBuf.length() > 0)
                retBuf.append(" || ");
            retBuf.append(xmlElement(wsudfPart));
        }
       }

       if(this.soapOperationStyle == 3001)
       {
           String soapTempStr  = "</m:"+ this.methodName + ">";
           retBuf.append(" || '"+soapTempStr+"'");
           this.soapRequestMsgLength = this.soapRequestMsgLength + soapTempStr.length();
       }
       return retBuf.toString();
   }


   /**
    * Builds the SOAP body fragment for one part.
    *
    * @param   wsudfPart
    */

    private String xmlElement(WSUDFPart wsudfPart)
    {
        // Complex parts get their own wrapper element around their child elements. A primary part
        // contributes only its first element, and an empty primary part contributes nothing.
        StringBuffer retBuf = new StringBuffer();

        // need to check if it is a primary type or not (for the RPC/enc style)... style/use
        if(!wsudfPart.getPrimaryTypeFlag()) // it is a complex type.. wrap it again
        {
            String tagName = wsudfPart.getPartName();
             String tnsURI = wsudfPart.getNamespace();
            String typeName = wsudfPart.getPartType();

            String soapTempStr;

            // Literal form applies only when the input body use is literal (4001) and the part's
            // reference attribute is 5000. Then the wrapper is named after the part type with an
            // m: prefix and the encoding style. Otherwise it is named after the part, with an
            // xsi:type in the ns2 namespace.
            if(this.inputSoapBodyUse == 4001 && wsudfPart.getReferenceAttribute()==5000
                    ) // for literal use.
            {
                    tagName = typeName;
                    soapTempStr = "<m:" + tagName + " xmlns:m=\"" + tnsURI
					+ "\" " + "SOAP-ENV:encodingStyle=\"" + inputEncodingStyle
					+ "\">";
					WSUDFUtils.outln(".....LITERAL ("+soapTempStr+")");
            }
            else  // original (encoded)
            {
                 // <tagName  xmlns:ns2=tnsURI xsi:type="ns2:typeName" >
                 soapTempStr= "<" + tagName + " xmlns:ns2="+ "\"" + tnsURI+ "\"" +
                    " xsi:type=\"ns2:" + typeName + "\"" + ">" ;
            }
            retBuf.append("'"+soapTempStr+"'");
            this.soapRequestMsgLength = this.soapRequestMsgLength + soapTempStr.length();

            // Each child uses the same literal-or-encoded test as the wrapper, so one part never
            // mixes the two tag styles.
            Vector parameterList = wsudfPart.getElementList();

            // parse through the parameterList
            int len = parameterList.size();
             for(int i=0; i< len; i++)
             {
               RoutineParameter rp = (RoutineParameter)parameterList.elementAt(i);
                retBuf.append(" || ");

                if(this.inputSoapBodyUse == 4001 && wsudfPart.getReferenceAttribute()==5000
                   ) // for literal use (only for element).
                    retBuf.append(xmlElement_literal(rp));
                else
                    retBuf.append(xmlElement(rp));

             }


             // The closing tag must repeat the name and prefix chosen for the opening tag, or the
             // request XML is not well formed.
             if(this.inputSoapBodyUse == 4001 && wsudfPart.getReferenceAttribute()==5000)
                     soapTempStr = "</m:" + tagName + ">";
                else
                    soapTempStr = "</" + tagName + ">";

            retBuf.append(" || '"+soapTempStr+"'");
            this.soapRequestMsgLength = this.soapRequestMsgLength + soapTempStr.length();

        }
        else  // primary type
        {
            Vector parameterList = wsudfPart.getElementList();
            int len = parameterList.size();

            // Only element 0 of a primary part is sent; any further elements in its list are not
            // written.
            if(len > 0)
            {
                RoutineParameter rp = (RoutineParameter)parameterList.elementAt(0);

                if(this.inputSoapBodyUse == 4001 && wsudfPart.getReferenceAttribute()==5000
                                    ) // for literal use.
                    retBuf.append(xmlElement_literal(rp));
                else
                    retBuf.append(xmlElement(rp));
            }
        }
        return retBuf.toString();
    }

    /**
     * Method xmlElement_literal.
     * Literal means &lt;m:PNAME&gt; parametervalue &lt;m:PNAME&gt;.   &lt;SOAP-ENC:arrayType&gt; shouldn't be used
     * @param rp
     * @return String
     */
    private String xmlElement_literal(RoutineParameter rp)
    {
        // Returns a SQL expression that yields one literal element, <m:name>value</m:name>, and
        // adds that element's estimated size to soapRequestMsgLength.
        String retStr = null;
        String wsdlName = rp.getWsdlName();
        String wsdlType = rp.getWsdlType();
        String sqlName = rp.getSqlName();
        String sqlType = null;


        ParameterType pType = rp.getDatatype();
        sqlType = pType.getSqlTypeName();



        // A non-primary WSDL type is not wrapped: the SQL parameter name is spliced in alone, so
        // its value goes into the message as is. Only char-like lengths and a 3073 allowance for
        // clob are counted; other types add nothing.
        if(!wsudfPrimaryTypeList.isPrimary(wsdlType))
        {
            retStr = sqlName;
            if(sqlType.startsWith("varchar") || sqlType.startsWith("VARCHAR") || sqlType.startsWith("char") ||sqlType.startsWith("CHAR"))
               this.soapRequestMsgLength += rp.getLength();
           else if(sqlType.equalsIgnoreCase("clob"))
           {
               // no length known for a clob, so use a large value
               this.soapRequestMsgLength = this.soapRequestMsgLength + 3072 + 1;
           }
        }
        else
        {
            // varchar values are inserted unchanged. Estimate for name city with length 20: 2 + 4
            // + 1 + 20 + 4 + 4 + 1 = 36.
            if(sqlType.startsWith("varchar") || sqlType.startsWith("VARCHAR"))
            {
                        retStr = "'<m:"+wsdlName+ ">'"  +" || "
                            +sqlName + " || '</m:"+wsdlName+">'";
                    this.soapRequestMsgLength += 2;
                    this.soapRequestMsgLength += wsdlName.length();
                    this.soapRequestMsgLength += 1;
                    int len = rp.getLength();
                    this.soapRequestMsgLength += len;
                    this.soapRequestMsgLength += 4;
                    this.soapRequestMsgLength += wsdlName.length();
                    this.soapRequestMsgLength += 1;

            }
            else if(sqlType.startsWith("char") || sqlType.startsWith("CHAR"))
            {
                        // char values are right-trimmed so their padding blanks do not reach the
                        // element text.
                        retStr = "'<m:"+wsdlName+ ">'"  +" || rtrim("
                            +sqlName + ") || '</m:"+wsdlName+">'";
                    this.soapRequestMsgLength += 3;
                    this.soapRequestMsgLength += wsdlName.length();
                    this.soapRequestMsgLength += 1;
                    int len = rp.getLength();
                    this.soapRequestMsgLength += len;
                    this.soapRequestMsgLength += 4;
                    this.soapRequestMsgLength += wsdlName.length();
                    this.soapRequestMsgLength += 1;
            }
            else if(sqlType.equalsIgnoreCase("clob"))
            {
                    retStr = "'<m:"+wsdlName+">'" + " || " +sqlName + " || '</m:"+wsdlName+">'";
                // no length known for a clob, so use a large value
                this.soapRequestMsgLength = this.soapRequestMsgLength + 3072 + 1;
            }

            else if(sqlType.equalsIgnoreCase("smallint") || sqlType.equalsIgnoreCase("integer") || sqlType.equalsIgnoreCase("bigint")
                 || sqlType.equalsIgnoreCase("decimal") || sqlType.equalsIgnoreCase("float") || sqlType.equalsIgnoreCase("double") ||
                  sqlType.equalsIgnoreCase("real"))
            {
                // Numbers are turned into text with char() and right-trimmed. The estimate adds 6
                // for smallint, 11 for integer, 20 for bigint, precision + 1 + scale for decimal,
                // 13 for float or double, and nothing for real. Example: decimal(15,3) named amt
                // gives 3 + 3 + 1 + 19 + 4 + 3 + 1 = 34.
                retStr = "'<m:"+wsdlName+ ">'"  +" || rtrim(char("
                            +sqlName + ") )" + "  || '</m:"+wsdlName+">'";     // Not try to cut the # of blanks
				this.soapRequestMsgLength += 3;
                this.soapRequestMsgLength += wsdlName.length();
                this.soapRequestMsgLength += 1;

                if(sqlType.equalsIgnoreCase("smallint"))
                    this.soapRequestMsgLength += 6;   // -32768
                else if(sqlType.equalsIgnoreCase("integer"))
                    this.soapRequestMsgLength += 11;  // -2147483648
                else if(sqlType.equalsIgnoreCase("bigint"))
                    this.soapRequestMsgLength += 20;  // -9223372036854775808
                else if(sqlType.equalsIgnoreCase("decimal"))
                {
                    // Side effect: the shared decimal fields now hold this parameter's precision
                    // and scale, and the extract builders read them later.
                    this.decimalPrecision = rp.getPrecision();
                    this.soapRequestMsgLength += this.decimalPrecision;

                    this.soapRequestMsgLength += 1;

                    this.decimalScale = rp.getScale();
                    this.soapRequestMsgLength += this.decimalScale;
                }
                else if(sqlType.equalsIgnoreCase("float") || sqlType.equalsIgnoreCase("double"))
                   this.soapRequestMsgLength=this.soapRequestMsgLength +13;

                this.soapRequestMsgLength+=4;
                this.soapRequestMsgLength=this.soapRequestMsgLength+wsdlName.length();
                this.soapRequestMsgLength+=1;


            }
            // adding TIME data type support
            else if(sqlType.equalsIgnoreCase("time"))
            {
                // cast date/time as varchar datatype
                retStr="'<m:"+wsdlName+">"+" cast(' || " +sqlName+" as varchar(8)"+ " </m:"+wsdlName+">'";

                // The time estimate adds 8 characters for the value plus the opening and closing
                // tag lengths.
                this.soapRequestMsgLength+=3;
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=1;

                this.soapRequestMsgLength+=8; // the time

                this.soapRequestMsgLength+=4;//for cast
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=1;

            }




            else if(sqlType.equalsIgnoreCase("date"))
            {
                // cast date/time as varchar datatype
                retStr="'<m:"+wsdlName+"> cast (' || " +sqlName+" as varchar(10)"+ " </m:"+wsdlName+">'";

                // The date estimate adds 10 characters for the value plus the opening and closing
                // tag lengths.
                this.soapRequestMsgLength+=3;
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=2;

                this.soapRequestMsgLength+=10; // the date

                this.soapRequestMsgLength+=4;//for cast
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=1;

            }





           else
                System.out.println("Unknow SQL data type "+sqlType);



        }




        // Null is returned for a primary WSDL type whose SQL type matches none of the branches
        // above.
        return retStr;
    }


    /**
     * Returns the collected format message text, or null while none has been recorded.
     */
    public String getParameterFormatMsg()
    {
        String retStr = null;
        if(parameterFormatMsg != null)
            retStr = parameterFormatMsg.toString();
        return retStr;
    }

    /**
     * Method xmlElement.
     * @param rp
     * @return String
     */
    private String xmlElement(RoutineParameter rp)
    {

        // Encoded form of one parameter: a SQL expression for <name
        // xsi:type="xsd:type">value</name>, adding its estimated size to soapRequestMsgLength. The
        // branches follow xmlElement_literal, differing in tag text and counts.
        String retStr = null;
        String wsdlName = rp.getWsdlName();
        String wsdlType = rp.getWsdlType();
        String sqlName = rp.getSqlName();
        String sqlType = null;

        ParameterType pType = rp.getDatatype();
        sqlType = pType.getSqlTypeName();

            // As in the literal builder, non-primary types are spliced in by SQL name, and only
            // char-like and clob sizes are counted.
            if(!wsudfPrimaryTypeList.isPrimary(wsdlType))
            {
                retStr = sqlName;
                if(sqlType.startsWith("varchar") || sqlType.startsWith("VARCHAR") || sqlType.startsWith("char") ||sqlType.startsWith("CHAR"))
                    this.soapRequestMsgLength += rp.getLength();
                else if(sqlType.equalsIgnoreCase("clob"))
                {
                    // no length known for a clob, so use a large value
                    this.soapRequestMsgLength = this.soapRequestMsgLength + 3072 + 1;
                }
            }
           else
           {

            if(sqlType.startsWith("varchar") || sqlType.startsWith("VARCHAR"))
           {
                    // Example: name city, type string, length 20 gives 1 + 4 + 15 + 6 + 2 + 20 + 4
                    // + 4 + 1 = 57.
                    retStr = "'<"+wsdlName+" "+"xsi:type=\"xsd:" + wsdlType +"\">'"  + " || "
                        +sqlName + " || '</"+wsdlName+">'";
                this.soapRequestMsgLength += 1;
        			this.soapRequestMsgLength += wsdlName.length();
        			this.soapRequestMsgLength += 15; // " xsi:type="xsd:" + " "
                	this.soapRequestMsgLength += wsdlType.length();
                	this.soapRequestMsgLength += 2; // """>"
                int len = rp.getLength();
                this.soapRequestMsgLength += len;
                this.soapRequestMsgLength += 4;
                this.soapRequestMsgLength += wsdlName.length();
                this.soapRequestMsgLength += 1;
           }
            else if(sqlType.startsWith("char") || sqlType.startsWith("CHAR"))
            {
                    retStr = "'<"+wsdlName+" "+"xsi:type=\"xsd:" + wsdlType +"\">'"  + " || rtrim("
                        +sqlName + ") || '</"+wsdlName+">'";
                this.soapRequestMsgLength += 1;
        		this.soapRequestMsgLength += wsdlName.length();
        		this.soapRequestMsgLength += 15;//(" xsi:type=\"xsd:" + " ");
                this.soapRequestMsgLength += wsdlType.length();
                this.soapRequestMsgLength += 2;// """>"

                int len = rp.getLength();
                this.soapRequestMsgLength += len;
                // After the value this branch adds 6, plus the name, plus 1, for the trimmed
                // closing part.
                this.soapRequestMsgLength += 6;
                this.soapRequestMsgLength += wsdlName.length();
                this.soapRequestMsgLength += 1;
            }
            else if(sqlType.equalsIgnoreCase("clob"))
            {

                   retStr = "'<" + wsdlName + " " + "xsi:type=\"xsd:" + wsdlType+ "\">'" + " || "+sqlName + " || '</"+ wsdlName + ">'";
                // no length known for a clob, so use a large value
                this.soapRequestMsgLength = this.soapRequestMsgLength + 3072 + 1;
            }

            else if(sqlType.equalsIgnoreCase("smallint") || sqlType.equalsIgnoreCase("integer") || sqlType.equalsIgnoreCase("bigint")
                 || sqlType.equalsIgnoreCase("decimal") || sqlType.equalsIgnoreCase("float") || sqlType.equalsIgnoreCase("double") ||
                  sqlType.equalsIgnoreCase("real"))
            {
                // Example: integer parameter qty of WSDL type int gives 1 + 3 + 15 + 3 + 2 + 11 +
                // 2 + 3 + 1 = 41.
                retStr = "'<"+wsdlName+" "+"xsi:type=\"xsd:" + wsdlType +"\">'"  + " || rtrim(char("
                            +sqlName + ") )" + "  || '</"+wsdlName+">'";      // Not try to cut the # of blanks
				this.soapRequestMsgLength += 1;
                this.soapRequestMsgLength += wsdlName.length();
                this.soapRequestMsgLength += 15;//(" xsi:type=\"xsd:" + " ");
                this.soapRequestMsgLength += wsdlType.length();
                this.soapRequestMsgLength += 2; //("\">");


                if(sqlType.equalsIgnoreCase("smallint"))
                    this.soapRequestMsgLength += 6;   // -32768
                else if(sqlType.equalsIgnoreCase("integer"))
                    this.soapRequestMsgLength += 11;  // -2147483648
                else if(sqlType.equalsIgnoreCase("bigint"))
                    this.soapRequestMsgLength += 20;  // -9223372036854775808
                else if(sqlType.equalsIgnoreCase("decimal"))
                {
                    // The same decimal side effect as in the literal builder: the shared precision
                    // and scale fields are overwritten.
                    this.decimalPrecision = rp.getPrecision();
                    this.soapRequestMsgLength += this.decimalPrecision;

                    this.soapRequestMsgLength += 1;

                    this.decimalScale = rp.getScale();
                    this.soapRequestMsgLength += this.decimalScale;
                }
                else if(sqlType.equalsIgnoreCase("float") || sqlType.equalsIgnoreCase("double"))
                   this.soapRequestMsgLength=this.soapRequestMsgLength +13;

                this.soapRequestMsgLength+=2; //("</>");
				this.soapRequestMsgLength+=wsdlName.length();
				this.soapRequestMsgLength+=1;


            }
            // adding time data type
            else if(sqlType.equalsIgnoreCase("time"))
            {
                // cast date/time as varchar datatype
                retStr="'<"+wsdlName+" "+"xsi:type=\"xsd:" + wsdlType +"\">"+" cast(' || "
                                +sqlName+" as varchar(8)"+ " </"+wsdlName+">'";
                this.soapRequestMsgLength+=1;
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=15;//xsi:type="xsd:
                this.soapRequestMsgLength+=wsdlType.length();
                this.soapRequestMsgLength+=2; //("\">")


                this.soapRequestMsgLength+=8; // the time

                this.soapRequestMsgLength+=2;//for cast
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=1;

            }

            else if(sqlType.equalsIgnoreCase("date"))
            {
                // cast date/time as varchar datatype
                retStr="'<"+wsdlName + " "+"xsi:type=\"xsd:"+ wsdlType +"\">"+" cast (' || "
                                + sqlName+ " as varchar(10)" +" </"+wsdlName+">'";

                this.soapRequestMsgLength+=1;
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=15;//xsi:type="xsd:
                this.soapRequestMsgLength+=wsdlType.length();
                this.soapRequestMsgLength+=2; //("\">")


                this.soapRequestMsgLength+=10; // the date

                this.soapRequestMsgLength+=2;//for cast
                this.soapRequestMsgLength+=wsdlName.length();
                this.soapRequestMsgLength+=1;

            }





           else
                System.out.println("Unknow SQL data type "+sqlType);

        }

        // Null is returned for a primary WSDL type with an SQL type none of the branches handle.
        return retStr;
    }


    /**
     * Returns the url parameter first when the invocation type is 2001, then every element of
     * every input part in order. It hands out the objects held in the parts, and each call marks
     * them as inputs (mode 0) that may be changed but not removed. Type 2001 needs urlRP, which
     * setWSInvocationType creates.
     */
    public Vector getInputParameterList()
    {
        WSUDFUtils.outln("......getInputParameterList()");
        Vector retV = null;

        RoutineParameter rp=null;
        // add the URL
        retV = new Vector();
        if(wsInvocationType == 2001) {
            rp = this.urlRP;
            rp.setMode(0);
            rp.setChangable(true);
            rp.setRemoveable(false);
            retV.add(rp);
        }
        // add the parameters
        if(inputPartList != null)
        {
            WSUDFUtils.outln("\t\tinputPartList is not null");
            int len = inputPartList.size();
            for(int i=0; i< len; i++)
            {
                WSUDFPart wsudfPart = (WSUDFPart)inputPartList.elementAt(i);
                Vector pList = wsudfPart.getElementList();
                for(int j=0; j<pList.size(); j++)
                {
                    rp = (RoutineParameter)pList.elementAt(j);
                    rp.setMode(0);
                    rp.setChangable(true);
                    rp.setRemoveable(false);
                    retV.add(rp);
                }
            }

            return retV;
        }


        return retV;
    }

    /**
     * Flattens the elements of all output parts in order and returns the held objects after
     * setting mode 0, changeable and not removable. getOutputParameterList sets mode 1 on those it
     * returns. The result is empty when there is no output part list.
     */
    private Vector getOutputElementList()
    {
        Vector retV = new Vector();

        RoutineParameter rp =null;
        // add the parameters
        if(outputPartList != null)
        {
            for(int i=0; i< outputPartList.size(); i++)
            {
                WSUDFPart wsudfPart = (WSUDFPart)outputPartList.elementAt(i);

                Vector pList = wsudfPart.getElementList();
                for(int j=0; j<pList.size(); j++)
                {
                    rp = (RoutineParameter)pList.elementAt(j);
                    rp.setMode(0);
                    rp.setChangable(true);
                    rp.setRemoveable(false);
                    retV.add(rp);
                }
            }

            return retV;
        }
        return retV;


    }

    /**
     * Assembles the output columns: echo copies of the inputs for table functions, then the
     * whole-reply column when parsing is off, otherwise the parsed elements, a single scalar
     * result, or an int result when there is no output part. The call can change state: it may
     * switch parsing off or set oneWayOp.
     */
    public Vector  getOutputParameterList()
    {
        WSUDFUtils.outln("....getOutputParameterList()");

        Vector retV = new Vector();
        RoutineParameter rp=null;

        // first check echo input option
        if(udfReturnType ==  1002 && echoInput)
        {
           Vector inList = getInputParameterList();

           for(int i=0; i< inList.size(); i++)
           {
            rp = (RoutineParameter)inList.elementAt(i);
            // Echo columns are new objects copied from the inputs, so marking them as fixed
            // outputs does not touch the input parameters.
            RoutineParameter new_rp = new RoutineParameter(myDBDef);
            new_rp.setPartName(rp.getPartName());
            new_rp.setWsdlName(rp.getWsdlName());
            new_rp.setWsdlType(rp.getWsdlType());
            new_rp.setSqlName(rp.getSqlName());

            ParameterType sqlType = rp.getDatatype();

            new_rp.setLength(rp.getLength());
            new_rp.setUnit(rp.getUnit());
            new_rp.setPrecision(rp.getPrecision());
            new_rp.setScale(rp.getScale());
            new_rp.setDatatype(sqlType);
            new_rp.setMode(1);
            new_rp.setChangable(false);
            new_rp.setRemoveable(false);

            retV.add(new_rp);
           }
        }

        // Without parsing, the reply is returned whole in noParseOutputRP, created when
        // setParseFlag(false) ran.
        if(parseFlag == false)
        {
            // add the one parameter variable for unparsed results
            rp = this.noParseOutputRP;
            retV.add(rp);
        }
        else    // parseFlag = true;
        {
            WSUDFUtils.outln("<<before processing outpart (getOuputParameter)>>");


        // then put the output parms
        if(outputPartList != null)
        {
            WSUDFUtils.outln("\toutputPart us not NULL");

            // Table functions return every element, and a scalar function returns its element
            // directly only when there is at most one. Example: a scalar operation with elements
            // price and currency falls to the branch below.
            Vector pList = getOutputElementList();

            // a scalar function with more than one element gets a single result value;
            // otherwise every element is returned
            if(udfReturnType != 1001 || pList.size() <= 1)
            {
                WSUDFUtils.outln("TABLE Function will be created pList.size="+pList.size());
                for(int j=0; j<pList.size(); j++)
                {
                    rp = (RoutineParameter)pList.elementAt(j);
                    rp.setMode(1);
                    rp.setChangable(true);
                    rp.setRemoveable(false);
                    retV.add(rp);
                }
                return retV;

            }
            else     // scalar function
            {
                 WSUDFUtils.outln("SCALAR Function will have to be created");
                // A scalar with several elements and exactly one output part gets one column named
                // after that part: varchar(100), or a 1 MByte clob with the large-response flag.
                // With several parts, parsing is switched off and the whole-reply column is
                // returned.
                rp = new RoutineParameter(myDBDef);
                // need to check the part size, and it should be just one.
                if(outputPartList.size( ) ==1)
                {
                    WSUDFPart oPart = (WSUDFPart)outputPartList.get(0);
                    rp.setWsdlName(oPart.getPartName());
                    rp.setWsdlType(oPart.getPartType());
                    rp.setSqlName(oPart.getPartName());
                    rp.setMode(1);
                    rp.setChangable(true);
                    rp.setRemoveable(false);

                    if(largeSoapResponseFlag)
                    {
                        rp.setDatatype(WSUDFConstants.clobParameterType);
                        rp.setUnit("MByte");
                        rp.setLength(1);
                    }
                    else
                    {
                       rp.setDatatype(WSUDFConstants.varcharParameterType);
                       rp.setLength(100);
                    }

                    retV.add(rp);
                }
                else  // force the parse flag to be false
                {
                    // This flips parseFlag as a side effect, so the statement builders later write
                    // the raw reply instead of extract expressions.
                    setParseFlag(false);    // will change the parse flag
                    // add the one parameter variable for unparsed results
                    rp = this.noParseOutputRP;
                    retV.add(rp);

                }


            }


        }
        else            // no output part -- one way operation returning an int result
        {
            // No output part: the function returns an int column named result, and the table
            // statement selects the constant 1.
            rp = new RoutineParameter(myDBDef);
            rp.setWsdlName(WSFunction.EMPTY_STRING);
            rp.setWsdlType(WSFunction.EMPTY_STRING);
            rp.setSqlName("result");
            rp.setMode(1);
            rp.setChangable(false);
            rp.setRemoveable(false);
            rp.setDatatype(WSUDFConstants.intParameterType);
             retV.add(rp);
             oneWayOp = true;
        }
        }  // parseFlag
        return retV;
    }


    /**
     * Produces schema.name ( parameters ) RETURNS ..., which follows CREATE FUNCTION. Each input
     * is its SQL name plus the type name as ParameterType reports it, so a varchar input sym of
     * length 10 ends in (10). It calls both list methods, so it also triggers their side effects.
     */
    private String buildSignatureName()
    {
        WSUDFUtils.outln(".......buildSignatureName");
        StringBuffer strBuf= new StringBuffer();
        Vector inList = getInputParameterList();

        Vector outList = getOutputParameterList();

        RoutineParameter rp = null;

        // The schema qualifier and dot are added only when a schema name was set.
        if(getSchemaName() != null)
            strBuf.append(getSchemaName()).append(".");    // add schemaname



        strBuf.append(getUDFName()).append(" ( \n");
        int inLen = inList.size(), outLen = outList.size();


        String sqlName = null;
        String sqlType = null;
        ParameterType pType = null;

        // first input parameters
        for(int i=0; i< inLen; i++)
        {
            rp = (RoutineParameter) inList.elementAt(i);
            sqlName = rp.getSqlName();
            pType = rp.getDatatype();
            sqlType = pType.getSqlTypeName();

            strBuf.append("                 ").append(sqlName).append(" ").append(sqlType);

            // Length suffixes: varchar and character get (length), decimal gets (precision,scale),
            // and clob gets the length plus the first letter of a K, M or G unit, so length 1 with
            // unit MByte becomes (1M). Other types get no suffix.
            if (sqlType.equalsIgnoreCase("varchar") ||sqlType.equalsIgnoreCase("character"))
            {
                    strBuf.append("(").append(rp.getLength()).append(")");
            }
            else if (sqlType.equalsIgnoreCase("decimal"))
            {
                strBuf.append("(").append(rp.getPrecision()).append(",").append(rp.getScale()).append(")");
            }
            else if (sqlType.equalsIgnoreCase("clob"))
            {
                    strBuf.append("(").append(rp.getLength());
                    // A clob input must carry a non-empty unit, because its first character is
                    // read.
                    if ((rp.getUnit().charAt(0) == 'K')  || (rp.getUnit().charAt(0) == 'M') || (rp.getUnit().charAt(0) == 'G'))
                    {
                        strBuf.append(rp.getUnit().charAt(0));

                    }
                    strBuf.append(")");
            }
            if( i < inLen-1)
            {
                    strBuf.append(",\n");
            }
        }


        strBuf.append(" )\n");
        strBuf.append("    RETURNS ");
        // Table functions list every output column, and scalar functions (1001) take the type of
        // the first output entry only. Any other return type writes nothing after RETURNS.
        if(udfReturnType == 1002)
        {
            strBuf.append("TABLE (\n");
            WSUDFUtils.outln("A table function is going to be created -- outLen = "+outLen);

            for(int i=0; i< outLen; i++)
            {
                rp = (RoutineParameter) outList.elementAt(i);
                sqlName = rp.getSqlName();
                pType = rp.getDatatype();
                sqlType = pType.getSqlTypeName();

                strBuf.append("                 ").append(sqlName).append(" ").append(sqlType);
                if (sqlType.equalsIgnoreCase("varchar") || sqlType.equalsIgnoreCase("character"))
                    strBuf.append("(").append(rp.getLength()).append(")");
                else if (sqlType.equalsIgnoreCase("clob"))
                {
                       	// Output clob lengths come from ParameterUtil as a number and a multiplier
                       	// suffix, joined inside the parentheses.
                       	String[] s = ParameterUtil.getLengthWithMultipler(rp.getRDBMemberType());
					strBuf.append("(").append(s[0]).append(s[1]).append(")");
				}
                else if (sqlType.equalsIgnoreCase("decimal"))
                    strBuf.append("(").append(rp.getPrecision()).append(",").append(rp.getScale()).append(")");

                if(i < outLen-1)
                    strBuf.append(",\n");
            }
            strBuf.append(")\n");
         }   // TABLE
         else if(udfReturnType == 1001)  // SCALAR
         {
            // get the correct data type for udf return value
            rp = (RoutineParameter) outList.elementAt(0);

            pType = rp.getDatatype();
            sqlType = pType.getSqlTypeName();
            strBuf.append(sqlType);

            if (sqlType.equalsIgnoreCase("varchar") || sqlType.equalsIgnoreCase("character"))
                strBuf.append("(").append(rp.getLength()).append(")");
            else if (sqlType.equalsIgnoreCase("clob"))
            {
					String[] s;
                    s = ParameterUtil.getLengthWithMultipler(rp.getRDBMemberType());
                    strBuf.append("(").append(s[0]).append(s[1]).append(")");
            }
            else if (sqlType.equalsIgnoreCase("decimal"))
                strBuf.append("(").append(rp.getPrecision()).append(",").append(rp.getScale()).append(")");
         }

        return strBuf.toString();
    }




    /**
     * Builds the select expression for an output whose element repeats. It reads column
     * returnedclob of the table function aliased m plus mCount, which buildFromClause_multiple
     * adds with the same index. Example: integer item with mCount 0 gives
     * db2xml.extractInteger(db2xml.xmlclob(m0.returnedclob), '/item').
     */
    private String buildExtractString_multiple(RoutineParameter rp, int mCount)
    {
        StringBuffer retBuf = new StringBuffer();

        ParameterType pType = rp.getDatatype();
        String sqlType = pType.getSqlTypeName();

        String wsdlType = rp.getWsdlType();
        String wsdlName = rp.getWsdlName();

        String columnName = "m"+mCount+".returnedclob";
        String tempStr = "db2xml.xmlclob("+columnName+")";

        if(sqlType.equalsIgnoreCase("double" ))
        {
            retBuf.append("db2xml.extractDoubles("+tempStr+", '/"+wsdlName+"')");
        }
        else if(sqlType.equalsIgnoreCase("float"))
        {
            retBuf.append("cast(db2xml.extractDouble("+tempStr+", '/"+wsdlName+"')"+" as float ) " );
        }
        else if(sqlType.equalsIgnoreCase("integer")||sqlType.equalsIgnoreCase("int"))
        {
                retBuf.append("db2xml.extractInteger("+tempStr+", '/"+wsdlName+"')");
        }
        else if(sqlType.equalsIgnoreCase("varchar"))
        {
            // A primary varchar value is extracted by element name and cut to the declared length.
            // A complex value takes the first len characters of the fragment column itself.
            int len = rp.getLength();
            // Use a different extract udf, depending on primary or complex type.
            if(wsudfPrimaryTypeList.isPrimary(wsdlType))
                retBuf.append("substr(db2xml.extractVarchar("+tempStr+", '/"+wsdlName+"'), 1, "
                        +len+")");

            else
                retBuf.append("substr("+columnName+", 1,"+len+")");
        }
        else if(sqlType.startsWith("char") || sqlType.startsWith("CHAR"))
        {

            int len = rp.getLength();
            if(wsudfPrimaryTypeList.isPrimary(wsdlType))
               retBuf.append("cast(substr(db2xml.extractVarchar("+tempStr+", '/"+wsdlName+"'), 1, "
                       +len+") as char("+len+")");
            else
               retBuf.append("cast (substr("+columnName+", 1,"+len+") as char( "+len+") )");

        }
        else if(sqlType.equalsIgnoreCase("clob"))
        {
            // A clob output is the matched fragment column, unchanged.
            retBuf.append(columnName);
        }
        else if(sqlType.equalsIgnoreCase("smallint"))
        {
            retBuf.append("db2xml.extractSmallInt("+tempStr+", '/"+wsdlName+"')");

        }
        else if(sqlType.equalsIgnoreCase("BigInt"))
        {
            retBuf.append("cast ( db2xml.extractInteger("+tempStr+", '/"+wsdlName+"')"+" as bigint ) " );
        }
        else if(sqlType.equalsIgnoreCase("decimal"))
        {
            // need to cast to DECIMAL
            decimalPrecision = rp.getPrecision();
            decimalScale = rp.getScale();
            retBuf.append("cast (  db2xml.extractReal("+tempStr+", '/"+wsdlName+"')"+
                " as decimal( "+decimalPrecision+", "+decimalScale+" ) ) " );

        }
        else if(sqlType.equalsIgnoreCase("real"))
        {
            retBuf.append("db2xml.extractReal("+tempStr+", '/"+wsdlName+"')" );
        }
        else if(sqlType.equalsIgnoreCase("time"))
        {

           retBuf.append("db2xml.extractTime("+tempStr+", 1, 8) ), '"+
                "/"+wsdlName+"')");
        }
        else if(sqlType.equalsIgnoreCase("date"))
        {
            retBuf.append("db2xml.extractDate("+tempStr+", '/', '-') ), '"+
                "/"+wsdlName+"')");
        }


        else
        {
            // An unsupported type is printed to standard output and written into the statement as
            // an SQL comment line.
            System.out.println("SQL DataType "+sqlType+" is not supported.");
            retBuf.append("--!! Do not know how to use extract UDF for type "+sqlType);

        }


        return retBuf.toString();
    }

    private String buildFromClause_multiple(RoutineParameter rp, int mCount)
    {

    	WSUDFUtils.outln("\n<<buildFromClause_multiple>>");
        StringBuffer retBuf = new StringBuffer();
        String wsdlName = rp.getWsdlName();


        WSUDFUtils.outln("......before append()......");

        if(this.soapOperationStyle == 3001)
        {
            retBuf.append(" table(db2xml.extractclobs(db2xml.xmlclob(x.out),'/*/*/*/"+
                wsdlName+"'))m"+mCount);
        }
        else // document
		{

          retBuf.append(" table(db2xml.extractclobs(db2xml.xmlclob(x.out),'//" +
                  wsdlName +"'))m"+mCount);
       }

        WSUDFUtils.outln("......after append() -- "+retBuf.toString());
        return retBuf.toString();
    }

    /**
     * Writes the scalar CREATE FUNCTION: header clauses, a comment block with the operation and
     * WSDL location, then RETURN extract(db2xml.xmlclob(soaphttp(endpoint, action,
     * varchar(request))), path). It needs a non-null output part list, since the first part
     * decides the path.
     */
    private String buildCreateStatementScalar()
    {
        StringBuffer sb = new StringBuffer();
        List outList = getOutputParameterList();

        // Must run after the request was built, so the length estimate picks the soaphttp variant,
        // and before that name is written below.
        setSOAPHTTPName(); // this is needed for null/clob setting

        sb.append("CREATE FUNCTION ").append(signatureName).append("\n");
        // The SPECIFIC clause is written only for a non-blank specific name.
        if(specificName != null && specificName.trim().length() > 0)
            sb.append("    SPECIFIC ").append(specificName).append("\n");

        sb.append("    LANGUAGE SQL\n");
        sb.append("    EXTERNAL ACTION\n");
        sb.append("    NOT DETERMINISTIC\n");
        sb.append(WSFunction.COMMENT_SEPARATOR);
        // RPC statements get a comment that names the method; document statements get a fixed
        // comment text.
        if(this.soapOperationStyle == 3001)
        {
            String str = MessageFormat.format( WSUDFMessages.WSUDF_CG_COMMENT1, methodName );

            sb.append("-- ").append(str).append("\n");
        }
        else
        {
            sb.append("-- ").append(  WSUDFMessages.WSUDF_CG_COMMENT2 ).append("\n");
        }
       // Added WSDL URI to comments on UDF

            sb.append("--   ").append(this.myWSURL).append("\n");


        sb.append(WSFunction.COMMENT_SEPARATOR);

       sb.append("    RETURN ");

        RoutineParameter rp = null;
        // The first output entry picks the extract function that wraps the SOAP call.
        if(outList.size()>0 )
        {
           Object o = outList.get(0);
           rp = (RoutineParameter)o;

            sb.append(buildExtractStringScalar(rp));

        }

        // we now need to create the webservice.. The order becomes
        // SoapHTTPC(url, SOAPAction, VARCHAR/CLOB, (values(?)))

        sb.append("      db2xml.xmlclob(\n");
        sb.append("        ");
        sb.append( soaphttpName).append("(");

        // Type 2001 passes the url parameter by its SQL name; any other type embeds the service
        // URL as a quoted literal.
        if(this.wsInvocationType == 2001) {
            String urlName = urlRP.getSqlName();
            sb.append(urlName);             // use HTTP for calling SOAP
            sb.append(", ");
        } else
            sb.append("'" + this.serviceURL + "',");

        sb.append("\n                          '");
        if(soapAction != null)
          sb.append(soapAction);
        else
          sb.append("'',\n");

        sb.append("',\n");

        sb.append("                          varchar(");    // always use input = varchar
        sb.append(this.soapInputStr);
        sb.append("))), '");
        if(((WSUDFPart)this.outputPartList.elementAt(0)).getPrimaryTypeFlag())
            sb.append(buildXPath(this.EMPTY_STRING));
        else
            sb.append(buildXPath(rp.getWsdlName()));
		sb.append("');");

        return sb.toString();
    }

    /**
     * Writes the table CREATE FUNCTION as RETURN with common table expressions. An optional
     * input_v row holds the echoed inputs, soap_input holds the request, and soap_output holds the
     * soaphttp reply. A SELECT then extracts each column from soap_output x.
     */
    private String buildCreateStatement()
    {
    	WSUDFUtils.outln(".......buildCreateStatement()");

        setSOAPHTTPName(); // this is needed for null/clob setting
        StringBuffer retBuf = new StringBuffer();
        // inLen counts the url parameter too, so a function of invocation type 2001 always builds
        // soap_input.
        Vector inList = getInputParameterList();
        int inLen = inList.size();
        // mCount numbers the repeated-element outputs m0, m1 and so on. multipleOccursList is
        // started fresh just below, so each build lists only its own entries.
        int mCount =0;

        // [multiple]
        multipleOccursList = new Vector();


        // Computing the output list here also sets oneWayOp and may switch parsing off; both are
        // read further down.
        Vector outList = getOutputParameterList();
        int outLen = 0;
        if(outList != null)
           outLen = outList.size();

		
        retBuf.append("CREATE FUNCTION ").append(signatureName);

         if(specificName != null  && specificName.trim().length() > 0 )
            retBuf.append("    SPECIFIC ").append(specificName);

        retBuf.append("    LANGUAGE SQL CONTAINS SQL\n");
        retBuf.append("    EXTERNAL ACTION NOT DETERMINISTIC\n");
		
		// echo input 
        retBuf.append("    RETURN with\n");

        // Echo input is written only for table functions with at least one input. Columns in0,
        // in1, ... hold the parameter values in input order.
        if(udfReturnType ==  1002 && echoInput && inLen > 0)
        {
            retBuf.append("        input_v (  \n");

            for(int i=0; i< inLen; i++)
            {
                retBuf.append("                in").append(i);

                 if( i < inLen-1)
                    retBuf.append(",\n");
            }
            retBuf.append(")\n");
            retBuf.append("          AS\n");
            retBuf.append("          (VALUES (\n");
            for(int i=0; i< inLen; i++)
            {
                RoutineParameter rp = (RoutineParameter)inList.elementAt(i);
                String tempStr = rp.getSqlName();
                retBuf.append("                  ").append(tempStr);
                if(i < inLen-1)
                    retBuf.append(",\n");
            }
            retBuf.append(")),\n");
         }

        // ---first part of soap_input
        if(inLen > 0)
        {
            retBuf.append("        soap_input (in) \n");
            retBuf.append("          AS\n");
            // soapRequestClob was just set by setSOAPHTTPName from the request size estimate,
            // choosing a clob or varchar request value.
            if(this.soapRequestClob)
                retBuf.append("          (VALUES clob(\n");
            else
                retBuf.append("          (VALUES varchar(\n");

            if(soapInputStr != null)
                retBuf.append("              ").append(soapInputStr);
            else
                retBuf.append("              ''");

            retBuf.append(") ),\n");
        }

        // second part --- soap_output
        retBuf.append("        soap_output(out)\n");
        retBuf.append("          AS \n");
        retBuf.append("          (VALUES ");

        retBuf.append(soaphttpName).append( "( ");

        if(this.wsInvocationType == 2001) {
            String urlName = urlRP.getSqlName();
            retBuf.append(urlName);             // use HTTP for calling SOAP
            retBuf.append(", \n");
        } else
            retBuf.append("'" + this.serviceURL + "',\n");

        retBuf.append("                           '");
        if(soapAction != null)
          retBuf.append(soapAction);
        else
          retBuf.append("''");

          retBuf.append("',\n");

        // With no inputs at all, the request is an empty element named after the method in the
        // method namespace, e.g. '<getQuote xmlns="urn:q"/>'.
        if(inLen > 0)
        {
            retBuf.append("                           (SELECT in FROM soap_input)) ");
        }
        else
        {
            retBuf.append("                           varchar(");
            retBuf.append("'<").append(this.methodName).append(" xmlns=\"").
                    append(this.methodURI).append("\"/>') )");
        }

       retBuf.append(" )");
       retBuf.append("\n\n");           // make create statement look better.


        if(udfReturnType ==  1002)
        {

             retBuf.append("        select \n");
             RoutineParameter rp = null;
             // Echo columns t.in0, t.in1, ... come first, matching the echo copies at the front of
             // the output list.
             if(echoInput)
             {
                for(int i=0; i< inLen; i++)
                 {
                     retBuf.append("               t.in").append(i).append(" ,\n");
                 }
             }

                  // One-way operations return the constant 1, parsing off returns the raw reply
                  // x.out, and otherwise each output column gets its own extract expression.
                  if(oneWayOp) // one way operation -- need "1' as directive
                  {
                      retBuf.append("  int(1) ");
                  }
                  else if(parseFlag)
                  {
                      // Output columns start after the echo copies, so startIndex skips inLen
                      // entries when echoing.
                      int startIndex = 0;
                    if(echoInput)
                        startIndex = inLen;

                     for(int i=startIndex; i< outLen; i++)
                    {
                        rp =(RoutineParameter)outList.elementAt(i);
                        String tempStr = rp.getWsdlName();

                         String multiple =  rp.getJavaName();

                        // Outputs whose Java name is MULTIPLE are repeated elements, read from
                        // their own extractclobs table; all others are read straight from the
                        // reply.
                        if (multiple == null || (!(multiple.equals("MULTIPLE"))))
                        {
                            int numPart = outLen - startIndex;
                            String partName = rp.getPartName();
                            boolean primaryTypeFlag = false;

                            WSUDFUtils.outln("........... I am looking for "+partName);
                            // The column's part is found by exact part name to learn whether it is
                            // primary. A part that is not found counts as complex.
                            for(int I=0; I<this.outputPartList.size(); I++)
                            {
                                WSUDFPart tempPart = (WSUDFPart)this.outputPartList.elementAt(I);
                                WSUDFUtils.outln("........."+"take a look -- "+tempPart.getPartName());
                                if(partName.equals(tempPart.getPartName()))
                                {
                                    primaryTypeFlag = tempPart.getPrimaryTypeFlag();
                                    WSUDFUtils.outln("......I found the part!-- "+primaryTypeFlag);
                                    break;
                                }
                            }
            
                            if(numPart ==1 && primaryTypeFlag)
                                retBuf.append("               ").
                                    append(buildExtractString(rp, this.EMPTY_STRING));
                            else
                                retBuf.append("               ").
                                    append(buildExtractString(rp, tempStr));

                             
                        }

                        else
                        {


                            retBuf.append("               ").append(buildExtractString_multiple(rp,mCount));

                            mCount++;                   //increment the extractclob UDF counter
                            multipleOccursList.add(rp);
                        }

                        // A comma follows every column except the last output entry.
                        if(i < outLen-1)
                            retBuf.append(",");
                        retBuf.append("\n");
                        }

                  WSUDFUtils.outln(" multipleOccursList.size() -- "+multipleOccursList.size());
                  }
                else
                {
                    retBuf.append("               x.out \n");
                }

            retBuf.append("        from \n");
            // input_v is joined under alias t only when echoing, matching the t.in columns in the
            // select list.
            if(echoInput)
              retBuf.append("               input_v t,\n");

            retBuf.append("               soap_output x ");

             int m_size = this.multipleOccursList.size();
             WSUDFUtils.outln(".............before multipleOccursList.size() - "+m_size);
            // Each recorded repeated output adds its table function after soap_output x, in the
            // same order and with the same index it got in the select list.
            if( m_size > 0)
            {
                WSUDFUtils.outln("..........inside if");
                for(mCount = 0;  mCount < m_size; mCount++)
                {
                    WSUDFUtils.outln("......inside for -- mCount="+mCount);
                    retBuf.append(",");
                    retBuf.append("\n               ");
                    RoutineParameter m_rp = (RoutineParameter)multipleOccursList.get(mCount);

					WSUDFUtils.outln(".............before calling buildFromClause_multiple");
					WSUDFUtils.outln("<retBuf>="+retBuf.toString());

                    retBuf.append(buildFromClause_multiple(m_rp,mCount));

					WSUDFUtils.outln(".............after calling buildFromClause_multiple");
					WSUDFUtils.outln("<retBuf>="+retBuf.toString());
                 
                }
            }
        }
        else if(udfReturnType ==  1001)
        {


            RoutineParameter rp = null;

            retBuf.append("        select \n");

            int ndx =0;
            if(this.oneWayOp)
                  retBuf.append("              int(1) from soap_output ");
            else
            {
                if(parseFlag && outList.size( ) ==1)
                {
                   rp =(RoutineParameter)outList.elementAt(ndx);

                    // need to check if it is primaryType or not
                    if(((WSUDFPart)this.outputPartList.elementAt(0)).getPrimaryTypeFlag()  )
                        retBuf.append("               ").append(buildExtractString(rp, this.EMPTY_STRING));
                    else
                        retBuf.append("               ").
                                append(buildExtractString(rp, rp.getWsdlName()));
                }
                else
                    retBuf.append("               out");  // for parseFlag = false

                retBuf.append("\n");

                retBuf.append("        from soap_output x ");

            }

        }

        String createStatement = retBuf.toString();

        return createStatement;

    }




    /**
     * Returns only the opening of the extract call for the scalar statement, chosen by SQL type;
     * the caller appends the argument and the closing part. Character types use extractVarchar for
     * a primary WSDL type and extractclob otherwise.
     */
    private String buildExtractStringScalar(RoutineParameter rp)
    {
        StringBuffer retBuf = new StringBuffer();

        ParameterType pType = rp.getDatatype();
        String sqlType = pType.getSqlTypeName();

        String wsdlType = rp.getWsdlType();



        if(sqlType.equalsIgnoreCase("double" ))
        {
            retBuf.append("db2xml.extractDouble(\n");
        }
        else if(sqlType.equalsIgnoreCase("float"))
        {
            retBuf.append("cast(db2xml.extractDouble(\n");
        }
        else if(sqlType.equalsIgnoreCase("integer")||sqlType.equalsIgnoreCase("int"))
        {
                retBuf.append("db2xml.extractInteger(\n");
        }
        else if(sqlType.equalsIgnoreCase("varchar")||sqlType.startsWith("char") ||sqlType.startsWith("CHAR"))
        {

            // A primary WSDL type is read as plain text; a complex one is taken as an XML
            // fragment.
            if(wsudfPrimaryTypeList.isPrimary(wsdlType))
                    retBuf.append("db2xml.extractVarchar(\n");
            else
                    retBuf.append("db2xml.extractclob(\n");
        }
        else if(sqlType.equalsIgnoreCase("clob"))
        {
            retBuf.append("db2xml.extractclob(\n");
        }
        else if(sqlType.equalsIgnoreCase("smallint"))
        {
            retBuf.append("db2xml.extractSmallInt(\n");

        }
        else if(sqlType.equalsIgnoreCase("BigInt"))
        {
            retBuf.append("cast(db2xml.extractInteger(\n");
        }
        else if(sqlType.equalsIgnoreCase("decimal"))
        {
            // The shared decimal fields are overwritten with this parameter's precision and scale.
            decimalPrecision = rp.getPrecision();
            decimalScale = rp.getScale();
            retBuf.append("cast(db2xml.extractReal(\n");



        }
        else if(sqlType.equalsIgnoreCase("real"))
        {
            retBuf.append("db2xml.extractReal(\n");
        }
        else if(sqlType.equalsIgnoreCase("time"))
        {
            retBuf.append("db2xml.extractTime(\n");
        }
        else if(sqlType.equalsIgnoreCase("date"))
        {
            retBuf.append("db2xml.extractDate(\n");
        }


        else
        {
            System.out.println("SQL DataType "+sqlType+" is not supported.");
            retBuf.append("--!! Do not know how to use extract UDF for type "+sqlType);

        }


        return retBuf.toString();
    }


    private String buildExtractString(RoutineParameter rp, String name)
    {

        WSUDFUtils.outln(".......buildExtractString -- name = "+name+" -- should be "+rp.getWsdlName());
        StringBuffer retBuf = new StringBuffer();

        ParameterType pType = rp.getDatatype();
        String sqlType = pType.getSqlTypeName();

        String wsdlType = rp.getWsdlType();
         String tempStr = "db2xml.xmlclob(x.out)";
        String parseLevelStr = "";

        if(this.soapOperationStyle == 3001)
        {
            parseLevelStr = "/*/*/*/";
        }
        else  // document style
        {
            parseLevelStr = "/*/";
        }

        if(sqlType.equalsIgnoreCase("double" ))
        {
            retBuf.append("db2xml.extractDouble("+tempStr+", '"+buildXPath(name)+
                "')");
        }
        else if(sqlType.equalsIgnoreCase("float"))
        {
            retBuf.append("cast(db2xml.extractDouble("+tempStr+", '"+buildXPath(name)+"')"+" as float ) " );
        }
        else if(sqlType.equalsIgnoreCase("integer")||sqlType.equalsIgnoreCase("int"))
        {
                retBuf.append("db2xml.extractInteger("+tempStr+", '"+buildXPath(name)+"')");
        }
        else if(sqlType.equalsIgnoreCase("varchar"))
        {
            int len = rp.getLength();
            // Use a different extract udf, depending on primary or complex type.
            if(wsudfPrimaryTypeList.isPrimary(wsdlType))
                retBuf.append("substr(db2xml.extractVarchar("+tempStr+", '"+buildXPath(name)+"'), 1, "
                        +len+")");
            else
                retBuf.append("substr(db2xml.extractclob("+tempStr+",'"+parseLevelStr+name+"'), "+
                        "1,"+len+")");
        }
        else if(sqlType.startsWith("char") ||sqlType.startsWith("CHAR"))
        {

            // char results are cut to the declared length and cast to char of that same length.
            int len = rp.getLength();
            if(wsudfPrimaryTypeList.isPrimary(wsdlType))
               retBuf.append("cast(substr(db2xml.extractVarchar("+tempStr+", '"+buildXPath(name)+
                        "'), 1, "+len+") as char("+len+")");
            else
               retBuf.append("cast (substr(db2xml.extractclob("+tempStr+",'"+parseLevelStr+name+"'), "+
                     "1,"+len+") as char( "+len+") )");

        }
        else if(sqlType.equalsIgnoreCase("clob"))
        {
            // Clob values keep the whole matched fragment, found with the style-dependent path
            // rather than buildXPath.
            retBuf.append("db2xml.extractclob("+tempStr+",'"+parseLevelStr+name+"')");
        }
        else if(sqlType.equalsIgnoreCase("smallint"))
        {
            retBuf.append("db2xml.extractSmallInt("+tempStr+", '"+buildXPath(name)+"')");

        }
        else if(sqlType.equalsIgnoreCase("BigInt"))
        {
            retBuf.append("cast ( db2xml.extractInteger("+tempStr+", '"+buildXPath(name)+"')"+" as bigint ) " );
        }
        else if(sqlType.equalsIgnoreCase("decimal"))
        {
            // need to cast to DECIMAL
            decimalPrecision = rp.getPrecision();
            decimalScale = rp.getScale();
            retBuf.append("cast (  db2xml.extractReal("+tempStr+", '"+buildXPath(name)+"')"+
                " as decimal( "+decimalPrecision+", "+decimalScale+" ) ) " );
		}
        else if(sqlType.equalsIgnoreCase("real"))
        {
            retBuf.append("db2xml.extractReal("+tempStr+", '"+buildXPath(name)+"')" );
        }
        else if(sqlType.equalsIgnoreCase("time"))
        {

           retBuf.append("db2xml.extractTime("+tempStr+", 1, 8) ), '"+
                buildXPath(name)+"')");
        }
        else if(sqlType.equalsIgnoreCase("date"))
        {
            retBuf.append("db2xml.extractDate("+tempStr+", '/', '-') ), '"+
                buildXPath(name)+"')");
        }


        else
        {
            System.out.println("SQL DataType "+sqlType+" is not supported.");
            retBuf.append("--!! Do not know how to use extract UDF for type "+sqlType);

        }


        return retBuf.toString();
    }



    /**
     * This is not a complete implementation. Will work for now.
     */
    private String buildXPath(String name)
    {
        // no name: match any element
        if(name == null || name.length() == 0 )
            return "//*";
        return "/*/" + name;
    }

    /**
     * setSOAPHTTPName recomputes both flags, and each statement builder calls it, so values set
     * here last only until the next build.
     */
    public void setSOAPClobFlags(boolean soapResponseClob, boolean soapRequestClob)
    {

        this.soapRequestClob = soapRequestClob;
        this.soapResponseClob = soapResponseClob;

    }

    // this is where we check the length/clob etc...
    public void setSOAPHTTPName()
    {
        // The response clob follows the large-response flag. The request clob is chosen when the
        // estimated request exceeds 3072 characters.
        if(largeSoapResponseFlag)
          this.soapResponseClob = true;
        else
          this.soapResponseClob = false;

        if(this.soapRequestMsgLength > 3072)
            this.soapRequestClob=true;  // be aggressive if the msg is larger than 3K
        else
            this.soapRequestClob = false;

        // No response clob gives SOAPHTTP. With a response clob, SOAPHTTP_CLOB is used when
        // DB2Version.isDB2OS390 is true, when the request is large, or when there is no database
        // definition; otherwise SOAPHTTP_CLOBL is used. Example: a large response with a
        // 2000-character estimate on another database gives SOAPHTTP_CLOBL.
        if(this.soapResponseClob)   // SOAPHTTPC... for output
        {
            if(myDBDef != null )
            {
                if( DB2Version.isDB2OS390( myDBDef ))
                {
                    this.soaphttpName = WSFunction.SOAPHTTP_CLOB;
                }
                else if(this.soapRequestClob)
                    this.soaphttpName = WSFunction.SOAPHTTP_CLOB;
                else    // input is not likely overflow..use the SOAPHTTP_CLOBL
                    this.soaphttpName = WSFunction.SOAPHTTP_CLOBL;
            }
            else    // myDBDef is not available
            {
                   this.soaphttpName = WSFunction.SOAPHTTP_CLOB;
            }
        }
        else
            this.soaphttpName = WSFunction.SOAPHTTP;

    }



    public String getUDFName()
    {
        return this.udfName;
    }

     public String getSchemaName()
    {
        return this.schemaName;
    }



    public String getUDFSpecName()
    {
        return this.specificName;
    }

    /**
     * Used for the SPECIFIC clause and the COMMENT ON statement; a blank name leaves the SPECIFIC
     * clause out.
     */
    public void setUDFSpecName(String aSpecificName)
    {
        this.specificName = aSpecificName;


    }


    public String getCreateStatement()
    {
        return this.crtStatement;
    }

    public String getSignatureName()
    {
        return this.signatureName;
    }





    public DB2UserDefinedFunction getUDF()
    {
        return this.myUDF;
    }

    public void setUDF(DB2UserDefinedFunction aUDF)
    {
        myUDF = aUDF;
    }

   /**
     * Method isBuildGood
     * @return boolean
     */
     public boolean isBuildGood()
    {
        return isBuildGood;
    }

   /**
     * Method setIsBuildGood
     * @param isBuildGood
     */
     public void setIsBuildGood(boolean isBuildGood)
    {
        this.isBuildGood = isBuildGood;
    }


    public int getMaxParameterNameLength()
    {
        return this.maxParameterNameLength;
    }

    public int getMaxSchemaNameLength()
    {
        return this.maxSchemaNameLength;
    }

    public int getMaxUdfNameLength()
    {
           return this.maxUdfNameLength;
    }

    public void setMaxParameterNameLength(int len)
    {
        this.maxParameterNameLength=len;
    }

    public void setMaxSchemaNameLength(int len)
    {
        maxSchemaNameLength=len;
    }

    public void setMaxUdfNameLength(int len)
    {
        maxUdfNameLength=len;
    }

    public String getOperationName()
    {
        return this.operationName;
    }
    /**
     * Changes only the operation name; the request and statement keep using the method name given
     * to the constructor.
     */
    public void setOperationName(String opName)
    {
        this.operationName = opName;
    }

    public DatabaseDefinition getDBDef()
    {
       return this.myDBDef;
    }


}
