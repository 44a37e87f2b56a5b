package com.ibm.etools.rad.codegen.struts.bld.vaf;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.jef.ManagedBuilder;
import com.ibm.etools.rad.codegen.struts.jef.TraceInfo;
import com.ibm.etools.rad.codegen.struts.jef.VisitorContext;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/** 
 * This class represents a "text artifact" builder. "Text artifacts" are 
 * artifacts that contain only text instructions, that is, instructions that
 * are expressed in textual form.
 * 
 * <br>The text of the artifact is collected in named sections (a top section,
 * a bottom section and a list of further sections) that are written out in
 * that order when the artifact is stored.</br>
 * 
 */
public class TextBuilder implements ManagedBuilder {

	public final static String copyright =
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Ltd, 2001 - All rights reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
		
   private static String ECLIPSE = "ECLIPSE";
   private static String NORMAL = "NORMAL";

   protected static String BEGIN = "BEGIN";
   protected static String END = "END";
   protected static String TOP = "TOP";
   protected static String BOTTOM = "BOTTOM";
   protected static String DEFAULT = "DEFAULT";
   protected static String BUILDER_COMMENT = "##";
   
   private String _sContext = ECLIPSE;
   private String _baseName;
   private String _suffix;
   private String _directory;
   protected Vector _sectionBuilderList;
   private IndentationContext _indentationContext;
   private TraceInfo _traceInfo;
   private VisitorContext _visitorContext;
   protected String _endCommentDelimiter;
   protected String _beginCommentDelimiter;
   
   protected StringBuffer _loadUserCode;
   private IndentationContext _currentIndentationContextSection;
   private boolean _isTOPSection = false;
   private boolean _isBOTTOMSection = false;
   private boolean _isDEFAULTSection = false;

   private TextSectionBuilder _topTextSection;
   private TextSectionBuilder _bottomTextSection;
   private TextSectionBuilder _defaultTextSection;
   private TextSectionBuilder _loadTextSection;
   
   protected StringBuffer _outputBuffer;
   protected String      _loadSection ; 
   private int          _iUserCodeNumber;
   
   private TextSectionBuilder _currentTextSection;
   
   //
   // Rule to be used to manage the updates.
   //
   private String       _updateRule;
    

	/**
	 * TextBuilder constructor. 
	 * 
	 * <br>Creates an instance of the <i>TextBuilder</i> class that is used to support the 
	 * generation of a text artifact. The resulting artifact is referenced
	 * through the full name formed by combining the <i>directory</i>, <i>baseName</i>
	 * and <i>suffix</i> attributes passed as input to the constructor.</br>
	 * 
	 * <br>By default, the following initialization values are assigned to the attributes
	 * of this TextBuilder:
	 * <ul>
	 *   	<li>Current indentation level is set to the value 0.</li>
	 *   
	 *    	<li>Number of blanks per indentation level is set to the value 0.</li>
	 *    
	 *    	<li>If a single tab character is to be used as indentation is set to false.</li>
	 *		
	 *		<li>Resulting artifact is formed by only one section, ie the default section.</li>
     * </ul></br>
	 *
	 * @param   <i>directory</i> is the directory in which the resulting artifact is stored.
    
	 * @param   <i>baseName</i> specifies the <i>baseName</i> of the artifact that the 
	 * TextBuilder is processing.
     *
     * @param   <i>suffix</i> specifies the <i>suffix</i> of the artifact that
     * the TextBuilder is processing.
     * 
     * @param   <i>context</i> is a reference to the VisitorContext object.
     * 
     * @see  #load
	 * @see  #getIndentation
	 * @see  #getBlanksPerIndentationLevel
	 * @see  #getIndentWithTabs
	 * @see  #getTraceInfo
	 * @see  #setBlanksPerIndentationLevel
	 * @see  #setIndentWithTabs
 	 */
   public TextBuilder(String directory, String baseName, String suffix, VisitorContext context)
   {
      this._baseName = baseName;
      this._suffix = suffix;
      this._directory = directory;
      
      this._beginCommentDelimiter = "START_COMMENT";
      this._endCommentDelimiter = "FINISH_COMMENT";

      this._indentationContext = new IndentationContext();
      this._indentationContext.indentationLevel = 0;
      this._indentationContext.blanksPerIndentationLevel = 0;
      this._indentationContext.indentWithTabs = false;

      this._topTextSection = new TextSectionBuilder(TOP);
      this._bottomTextSection = new TextSectionBuilder(BOTTOM);
      this._defaultTextSection = new TextSectionBuilder(DEFAULT);

      // Plain writes go to the DEFAULT section. It is the only entry the list starts with.
      this._currentTextSection = this._defaultTextSection;
      this._currentIndentationContextSection = _indentationContext;
      
      this._sectionBuilderList = new Vector();
      this._sectionBuilderList.addElement(this._currentTextSection);   
      this._updateRule = "NUD";
      this._traceInfo = new TraceInfo();
      
      this._visitorContext = context;
      
      // User-code sections are numbered from USER_1.
      this._iUserCodeNumber = 1;
   }
   
   	/**
	 * Appends the current indentation, the input "textInput" and a new line string
	 * to the current buffer. The current buffer is represented by the
	 * <i>currentTextSection</i> attribute.
	 * 
	 * <br>The indentation depends on the settings of the
	 * <i>indentWithTabs</i>, <i>blanksPerIndentationLevel</i> and <i>indentationLevel</i>
	 * attributes.</br>
	 *
	 * @param   <i>textInput</i> is the text to be appended to the buffer.
     * 
     * @see  #setIndentWithTabs
     * @see  #setBlanksPerIndentationLevel
     * @see  #addSection
 	 */
   public void __(String textInput)
   {
      _indent();
      _append(textInput);
      _cr();
 }

   /**
    * _NoCR appends the line with no new line at the end
    */
   public void _NoCR(String textInput)
   {
      _indent();
      _append(textInput);
   }      
    
   public void _append(String textToAppend)
   {
      _currentTextSection.write(textToAppend);
   }
   
   public void _cr()
   {
      String sCRString = System.getProperty("line.separator");
      _append(sCRString);
   }
   
   public void _indent()
   {
      _append(getCurrentIndentation());
   }

   public void addSection(TextSectionBuilder textSectionBuilderToAdd)
   {
      _sectionBuilderList.addElement(textSectionBuilderToAdd);
      // Added sections share this builder's indentation context object, so later level changes
      // affect them too.
      textSectionBuilderToAdd.setIndentationContext(_indentationContext);
   }
   
   /**
    * Appends the current indentation, the input "textInput" and a new line string
	* to the special section called <i>bottom</i> attached to this TextBuilder object.
	* 
	* <br>The indentation depends on the settings of the
	* <i>indentWithTabs</i>, <i>blanksPerIndentationLevel</i> and <i>indentationLevel</i>
	* attributes.</br>
	*
	* @param   <i>textInput</i> is the text to be appended to the bottom section.
	* 
    * @see  #bottom_indent
    * @see  #bottom_cr
    * @see  #top_
    * @see  #__
    * @see  #addSection
 	*/
   public void bottom_(String textInput)
   {
      bottom_indent();
      bottom_append(textInput);
      bottom_cr();
   }
   
   public void bottom_append(String textToAppend)
   {
      _bottomTextSection.write(textToAppend);
   }
   
   public void bottom_cr()
   {
      String sCRString = System.getProperty("line.separator");
      bottom_append(sCRString);
   }
   
   public void bottom_indent()
   {
      bottom_append(getIndentation());
   }
   
    private void checkFile() throws JefException
    {
    	String sMessage;
    	
    	// The empty-name checks only record errors and do not stop loading or storing. A null
    	// name, suffix or directory throws NullPointerException instead.
    	if (_baseName.length()==0)
    	{
    		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0042", getCompleteName(), _baseName);
    		SCGPlugin.getInstance().logError(sMessage);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
    	}
    	if (_suffix.length()==0)
    	{
    		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0043", getCompleteName(), _suffix);
    		SCGPlugin.getInstance().logError(sMessage);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
    	}
    	if (_directory.length()==0)
    	{
    		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0044", getCompleteName(), _directory);
    		SCGPlugin.getInstance().logError(sMessage);
    		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
    	}
    	// In ECLIPSE mode, which is the default, the directory is not checked on disk.
    	if (_sContext.equals(NORMAL))
    	{
    		File fTemp = new File(_directory);
    		if (fTemp.isDirectory()==false)
    		{
	    		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0044", getCompleteName(), _directory);
	    		SCGPlugin.getInstance().logError(sMessage);
	    		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
    		}
    	}
   }
   
   /**
	* Constructs a (text) line to be written in the artifact.
	*
    * @param   <i>hasBegin</i> if true, the line is enclosed in the begin and end
    * comment delimiters and terminated by a line separator.
    * 
    * @param   <i>hasBuilderComment</i> if true, the builder comment marker is
    * placed before the text.
    * 
	* @param   <i>sInput</i> is a String object that holds the textual instructions 
	* of the line.
    * 
    * @see  #getBeginCommentDelimiter
    * @see  #getEndCommentDelimiter
	*/
protected String constructLine(boolean hasBegin, boolean hasBuilderComment, String sInput)
{
	String line = "";

	// Only hasBegin adds the delimiters and the trailing line separator. For example, with both
	// flags true and "BEGIN X", the result is "START_COMMENT ## BEGIN X FINISH_COMMENT" plus the
	// line separator.
	if (hasBegin) 
	{
		line = line + _beginCommentDelimiter;
	line = line + " ";
	}
  
  		if (hasBuilderComment) 
  		{
		line = line + BUILDER_COMMENT ;
		line = line + " ";
	}

	line = line + sInput;

	if (hasBegin) 
	{
	line = line + " ";
	line = line + _endCommentDelimiter; 
	line = line + System.getProperty("line.separator");

	}

	return line;
}
   /**
    * Decrements the current indentation context by one unit. 
    * 
 	 * @see  #incrementIndentationLevel
 	 */
   public void decrementIndentationLevel()
   {
      // No lower bound is applied. A negative level simply yields no indentation.
      this._indentationContext.indentationLevel = _indentationContext.indentationLevel - 1;
   }

   /**
    * This method returns the <i>baseName</i> attribute of this TextBuilder. The 
    * <i>baseName</i> attribute holds the baseName of the artifact that this 
    * TextBuilder is managing.
    * 
    * @return  a String object that represents the <i>baseName</i> of the artifact
    * that is handled by this TextBuilder.
    * 
 	 */
   public String getBaseName()
   {
      return _baseName;
   }

   /**
    * This method returns the <b>beginComment</b> string contained in this <i>TextBuilder</i>
    * object.
    * 
    * @return  a String object that represents the current value of the <b>beginComment</b>
    * string held by this TextBuilder object.
    * 
 	 * @see  #constructLine
	 */
	public String getBeginCommentDelimiter()
	{
		return this._beginCommentDelimiter;
	}

	/**
	 * This method returns the number of blanks per indentation level. This number
	 * is used each time an indentation of one level is added to the current 
	 * indentation context.
     * 
     * @return  the <i>blanksPerIndentationLevel</i> value to this TextBuilder object.
	 * 
	 * @see  #addSection
	 * @see  #setBlanksPerIndentationLevel
	 */
	public int getBlanksPerIndentationLevel()
	{
	   return _indentationContext.blanksPerIndentationLevel;
	}
	
	/*
	 * This method returns the complete name of the artifact attached to this
	 * <i>TextBuilder</i> object. The complete name is formed by combining
	 * the <b>directory</b>, the <b>baseName</b> and the <b>suffix</b> of this TextBuilder.
	*/
    protected String getCompleteName()
    {
    	// A backslash separator is always used, on every platform.
    	String sCompleteName = getDirectory() + "\\" + getBaseName() + "." + getSuffix();
    	return sCompleteName;
    }

    /**
    * Returns the indentation expression of the indentation context associated
    * with the current section builder.
 	*/
   public String getCurrentIndentation()
   {
      int i,j;
      String sIndentation;
      sIndentation = "";
      // This indents by the context of the current section. The constructor and this class's
      // setters bind that context only to the builder's own context, so it matches getIndentation.
      // For example, level 2 with 4 blanks gives 8 spaces, and with tabs it gives 2 tabs; a level
      // of 0 or below gives "".
      for (i = 1; i <= _currentIndentationContextSection.indentationLevel ; i++)
      {
        if (!_currentIndentationContextSection.indentWithTabs)
        {
          for (j=1;j<=_currentIndentationContextSection.blanksPerIndentationLevel; j++)
          {
           sIndentation = sIndentation + " "; 
          }
        }
        else
        {
          sIndentation = sIndentation + "\t";
        }
      }  
      return sIndentation;
   }
   
   public TextSectionBuilder getCurrentSection()
   {
      return this._currentTextSection;
   }
   
   /**
    * This method returns the <i>directory</i> attribute of this TextBuilder. The 
    * <i>directory</i> attribute holds the directory of the artifact that this 
    * TextBuilder is managing.
    * 
    * @return  a String object that represents the <i>directory</i> of the artifact
    * that is handled by this TextBuilder.
    * 
 	 */
   public String getDirectory()
   {
      return _directory;
   }

	/**
	 * This method returns the endComment string contained by this 
	 * <i>TextBuilder</i> object.
	 * 
	 * @return  a String object that represents the current value of the <b>endComment</b>
	 * string held by this TextBuilder object.
	 * 
	 * @see  #constructLine
	 */
	public String getEndCommentDelimiter()
	{
		return this._endCommentDelimiter;
	}
	
   
   /**
    * Returns the indentation expression of this TextBuilder's indentation context.
    * 
    * @return  a String object whose value is the indentation expression; it
    * is based on the <i>indentWithTabs</i>, <i>blanksPerIndentationLevel</i> 
    * and <i>indentationLevel</i> property values.
    * 
 	 */

	public String getIndentation()
	{	
		int i,j;
		String sIndentation;
		sIndentation = "";
		for (i = 1; i <= _indentationContext.indentationLevel ; i++)
		{
		  if (!_indentationContext.indentWithTabs)
		  {
			for (j=1;j<=_indentationContext.blanksPerIndentationLevel; j++)
			{
			 sIndentation = sIndentation + " "; 
			}
		  }
		  else
		  {
			sIndentation = sIndentation + "\t";
		  }
		}  
		return sIndentation;
	}
   
	public boolean getIndentWithTabs()
	{
		return _indentationContext.indentWithTabs;
	}
 
	/**
	 * Returns the list of sections currently composing the artifact representation
	 * to be generated.
	 * 
	 * @return  the sections currently composing the artifact representation
	 * to be generated. The returned object is of class <i>Vector</i> and each 
	 * element contained in the vector is an object of class <i>TextSectionBuilder</i>.
	 */ 
	public Vector getSections()
	{
	   return _sectionBuilderList;
	}

	/**
	 * This method returns the <i>suffix</i> attribute of this TextBuilder. The 
	 * <i>suffix</i> attribute holds the suffix of the artifact that this 
	 * TextBuilder is managing.
	 * 
	 * @return  a String object that represents the <i>suffix</i> of the artifact
	 * that is handled by this TextBuilder.
	 * 
	 */
	public String getSuffix()
	{
	return _suffix;
	}

    /**
     * Returns the object that holds the tracing attributes and values 
     * currently assigned to this TextBuilder object.
     * 
     * @return  a reference to an object of class <i>TraceInfo</i> that holds the
     * trace attributes and values currently assigned to this <i>TextBuilder object</i>.
     * 
     * @see  #setTraceInfo
 	 */
   public TraceInfo getTraceInfo()
   {
      return _traceInfo;
   }
   
   /**
	 * Returns the visitor context of this TextBuilder.
	 * 
	 * @return  a reference to object of class <i>VisitorContext</i>.
	 */
   public VisitorContext getVisitorContext()
   {
      return _visitorContext;
   }

   /**
    * Increments the current indentation context by one unit. 
    * 
 	 * @see  #decrementIndentationLevel
 	 */ 
  public void incrementIndentationLevel()
   {
      this._indentationContext.indentationLevel = _indentationContext.indentationLevel + 1;
   }
   

    /**
    * Loads the contents of a raw text artifact. This method assumes that the 
    * artifact contents is composed by either raw text or by tagged raw text.
    * Tagged raw text information is formed by instruction lines that contain
    * specific tokens ("tags") that indicate that the subsequent raw text is
    * part of a specific section as indicated by the name of the tag.
    * Every time a begin tag is found, a section whose name is equal to the name found
    * in the tag is defined in the TextBuilder. Subsequent raw text information
    * is then collected in the corresponding section until a section end tag instruction
    * line is found.</br>
    * 
    * <br>Tags are only recognized between the begin and end comment delimiters,
    * and every tag is preceded by the builder comment marker "##".</br>
 	 */
   public void load() throws JefException
   {
	   checkFile();
     openImport();
   }
   
   public Object objectId()
   {
   		String sObjectID = this.getClass().getName();
   		sObjectID += ">>" + getCompleteName();
   		return sObjectID;
   }
   
   private void openExport()
   {
   	this._outputBuffer = new StringBuffer();
   }
   
   private void export()
   {
   	this.writeTopSection();
   	this.writeListSections();
   	this.writeBottomSection();
   }
   
   private void closeExport() throws JefException
   {	
   	String sError;
   	
   	// NORMAL writes bytes in the platform default encoding to a filesystem path. ECLIPSE writes
   	// UTF-8 to the workspace file and then refreshes it, so the workspace sees the change.
   	if (this._sContext.equals(NORMAL))
   	{
		try
		{
			FileOutputStream outputStream = new FileOutputStream(getCompleteName());
			outputStream.write(this._outputBuffer.toString().getBytes());
			outputStream.close();
		}
		catch(IOException ioException)
		{
			sError = SCGPlugin.getResourceString("CodeGen_ERROR_0045", getCompleteName());
			SCGPlugin.getInstance().logError(sError, ioException);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
		}
   		
   	}
   	else
   	if (this._sContext.equals(ECLIPSE))
   	{
   		// Here the complete name, including its "\\" separators, is resolved as a path relative to
   		// the workspace root.
   		Path path = new Path(null, getCompleteName());
    	IResource file = ((IContainer)J2EEPlugin.getWorkspace().getRoot()).getFile(path);
       		
		File deployFile = file.getLocation().toFile();

		try
		{
			deployFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(deployFile);
	        
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");	      			
			osw.write(this._outputBuffer.toString(), 0, this._outputBuffer.length());
			osw.close();
		}
		catch(IOException ioException)
		{
			sError = SCGPlugin.getResourceString("CodeGen_ERROR_0045", getCompleteName());
			SCGPlugin.getInstance().logError(sError, ioException);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
		}

		try
		{			   			
			// The refresh runs even if the write failed, and each failure is logged and recorded
			// on its own.
			file.refreshLocal(IResource.DEPTH_ONE, null);
		}
		catch(CoreException ce)
		{
			sError = SCGPlugin.getResourceString("CodeGen_ERROR_0045", getCompleteName());
			SCGPlugin.getInstance().logError(sError, ce);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
		}
   	}
   }
   
    private void openImport() throws JefException
    {
	    try
        {
	        /* vars */
	        boolean endFile = false;
	        
	        /* The record to be read */
	        String fullRecord = new String();
	        
	        /* The individual characters */
	        char ch;
	        int chAnswer;
	        
	        /* The file */
	       FileInputStream fin = new FileInputStream(getCompleteName());
	       this._loadSection = "";
	       this._loadUserCode = new StringBuffer("");
	       
	       while (!endFile)
	       {	         
	           chAnswer = fin.read();
	           if (chAnswer == -1)
	               endFile = true;
	           else
	           {
	               ch = (char) chAnswer;
	               String sLocal = new String();           
	               sLocal = sLocal + ch;
	               // The file is read one byte at a time, and each byte is cast to a char, so
	               // multi-byte characters are split and decoded as single Latin-1 chars. Each
	               // record ends at '\n', and a final line without '\n' is never parsed.
	               fullRecord = fullRecord + sLocal;
	               if (ch==(char)'\n')
	               {
		            //this is where we will present the record
     	              parseLine(fullRecord);
	                  //reset the record
     	              fullRecord="";
	               }
	           }
	       } /* while */
           
           // Any user code left after the last tag becomes a trailing USER_n section, so nothing
           // read from the file is lost.
           if (this._loadUserCode.length() != 0)
		   {
  				String sUser = "USER_" + String.valueOf(this._iUserCodeNumber);
				this._loadTextSection = new TextSectionBuilder(sUser);
				this._loadTextSection.write(this._loadUserCode.toString());
				this._sectionBuilderList.addElement(this._loadTextSection);   
  		   }
           // Reaching end of file with a section still open adds its partial text as it stands. No
           // error is logged for the missing end tag.
           if (this._loadSection.length() != 0)
           {
           		this._sectionBuilderList.addElement(this._loadTextSection);   
           }
           
           if (this._isDEFAULTSection==false)
           {
   		   }
	       /* Close the filestreams */
	       fin.close();
	   }
       catch (FileNotFoundException aFileNotFoundException)
       {
			String sError;
			sError = SCGPlugin.getResourceString("CodeGen_ERROR_0045", getCompleteName());
			SCGPlugin.getInstance().logError(sError, aFileNotFoundException);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
       }
       catch (IOException aIOException)
       {
			String sError;
			sError = SCGPlugin.getResourceString("CodeGen_ERROR_0045", getCompleteName());
			SCGPlugin.getInstance().logError(sError, aIOException);
     		getVisitorContext().getGenResult().setGenerationResult(2, SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
       }
   }
   
   private void parseLine(String sSourceLine)
   {
       // _loadSection acts as the parser state. When it is empty, the parser is outside a tagged
       // section and looks for BEGIN; otherwise it collects text until END.
       if (this._loadSection.length()==0)
       {
	       	if (!readBeginTag(sSourceLine))
	       	{
					this._loadUserCode.append(sSourceLine);	
	       	}
       }
       else
       {
	       	if (!readEndTag(sSourceLine))
	       	{
	       		this._loadTextSection._append(sSourceLine);
	       	}
       }
   }

   protected boolean readBeginTag(String sSourceLine)  
   {
       String sToken;
       int i;
       int beginComment, endComment;
       int beginBuilderComment;
       int positionBegin;
       
  	   beginComment = searchTag(sSourceLine,this._beginCommentDelimiter,0);
   	   endComment = searchTag(sSourceLine,this._endCommentDelimiter,0);
   	   
   	   beginBuilderComment = searchTag(sSourceLine,BUILDER_COMMENT,0);
   	   // BEGIN is searched from the "##" position, so it must follow the marker. If "##" is
   	   // absent, beginBuilderComment is -1, which indexOf treats as 0, and the ordering test below
   	   // then rejects the line.
   	   positionBegin = searchTag(sSourceLine,BEGIN,beginBuilderComment);
   	   
   	   if ((positionBegin !=-1) && (beginComment != -1) && (endComment != -1))
   	   {
	   	   // The tag only counts when "##" lies between the begin and end delimiters. A bare
	   	   // "BEGIN" word in ordinary text is kept as user code.
	   	   if ((endComment > beginComment) && (beginBuilderComment > beginComment) && (beginBuilderComment < endComment))
	   	   {
 			   // User code collected before this tag is closed off as its own USER_n section, so
 			   // that its place in the list comes before the new tagged section.
 			   if (this._loadUserCode.length() != 0)
			   {
    				String sUser = "USER_" + String.valueOf(this._iUserCodeNumber);
					this._loadTextSection = new TextSectionBuilder(sUser);
					this._loadTextSection.write(this._loadUserCode.toString());
					this._sectionBuilderList.addElement(this._loadTextSection);   
					this._loadUserCode = new StringBuffer("");	
					++this._iUserCodeNumber;
	      		}
	   	   	    sToken = "";
                // skip the tag "BEGIN" and the following blank
                i = positionBegin + 6;
                //skip over all blank spaces
                while (sSourceLine.charAt(i)==(char)' ')
                {
                    i++;
                }
                //now read the beginning of the text value
                while ((sSourceLine.charAt(i)!=(char)' ') && (sSourceLine.charAt(i)!=(char)'\n') && (i < endComment) )
                {
    	            sToken = sToken + sSourceLine.charAt(i);
                    i++;
                }
                // If a loaded section is named USER_n, the counter moves to n+1, so user sections
                // created later do not reuse the name; for example, USER_3 gives 4. A non-numeric
                // suffix makes parseInt throw NumberFormatException, which is not caught here.
                if (sToken.startsWith("USER_"))
                {                
                	int iNextUSER=Integer.parseInt(sToken.substring(5));
					this._iUserCodeNumber = iNextUSER + 1; 
                }
                
            	if (sToken.length()==0)
            	{
            		//detected begin of section, but without name => error
            		String sError;
            		sError = SCGPlugin.getResourceString("CodeGen_ERROR_0046", getCompleteName());
					SCGPlugin.getInstance().logError(sError);
            		
            		// Returning true here still consumes the line as a tag, so it does not go into
            		// user code. _loadSection stays empty, so the text that follows is collected
            		// as user code.
            		return true ;
            	}
            	
           		boolean isDuplicate = false;
           		for (i=0;i<this._sectionBuilderList.size();i++)
           		{
           			if (((TextSectionBuilder)this._sectionBuilderList.elementAt(i)).getSection().equals(sToken))
           			{
           				isDuplicate = true;
           				break;
           			}
           		}
           		
            	// TOP and BOTTOM are rejected only after they have been closed once. The duplicate
            	// check covers every name already in the list, including DEFAULT, which the
            	// constructor adds.
            	if (((this._isTOPSection == true) && (sToken.equals(TOP))) ||
             		((this._isBOTTOMSection == true) && (sToken.equals(BOTTOM))) ||
           			(isDuplicate == true))         	
            	{
            		String sMessage;
            		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0047", getCompleteName(), sToken);
					SCGPlugin.getInstance().logError(sMessage);
            		
            		return true ;
            	}
            
            	this._loadSection = sToken;
            	this._loadTextSection = new TextSectionBuilder(this._loadSection);
            	return true;
	   	   }
	   	   else
				return false;	   	   
	   	}
	   	else  
			return false;	   	   
   }    

   protected boolean readEndTag(String sSourceLine)  
   {
       String sToken;
       int i;
       int beginComment, endComment;
       int beginBuilderComment;
       int positionEnd;
       
  	   beginComment = searchTag(sSourceLine,this._beginCommentDelimiter,0);
   	   endComment = searchTag(sSourceLine,this._endCommentDelimiter,0);
   	   
   	   beginBuilderComment = searchTag(sSourceLine,BUILDER_COMMENT,0);
   	   positionEnd = searchTag(sSourceLine,END,beginBuilderComment);
   	   
   	   if ((positionEnd !=-1) && (beginComment != -1) && (endComment != -1))
   	   {
	   	   if ((endComment > beginComment) && (beginBuilderComment > beginComment) && (beginBuilderComment < endComment))
	   	   {
	   	   	    sToken = "";
                // skip the tag "END" and the following blank
                i = positionEnd + 4;
                //skip over all blank spaces
                while (sSourceLine.charAt(i)==(char)' ')
                {
                    i++;
                }
                //now read the name of the section
                while ((sSourceLine.charAt(i)!=(char)' ') && (sSourceLine.charAt(i)!=(char)'\n') && (i < endComment) )
                {
    	            sToken = sToken + sSourceLine.charAt(i);
                    i++;
                }
                
            	if (sToken.length()==0)
            	{
            		//detected end of section, but without name => error
            		String sError;
            		sError = SCGPlugin.getResourceString("CodeGen_ERROR_0046", getCompleteName());
					SCGPlugin.getInstance().logError(sError);
					this._loadSection = "";
            	}
            	
            	// An unnamed end tag, or one that does not match the open section, closes the open
            	// section and discards its collected text. It also sets result 1 rather than 2.
            	if (!this._loadSection.equals(sToken))
            	{
            		//end tag does not match the open section
            		String sMessage;
            		sMessage = SCGPlugin.getResourceString("CodeGen_ERROR_0050", getCompleteName(), sToken);
					SCGPlugin.getInstance().logError(sMessage);
					getVisitorContext().getGenResult().setGenerationResult(1, SCGPlugin.getResourceString("CodeGen_ERROR_0005"));
					this._loadSection = "";
            	}
            	
            	if (this._loadSection.equals(sToken))
            	{
            		if (this._loadSection.equals(TOP))
            		{
            			// TOP and BOTTOM text is merged into the fixed sections and never added to
            			// the list. writeTopSection and writeBottomSection output them separately.
            			this._topTextSection._append(this._loadTextSection.read());
            			this._isTOPSection = true;
            		}
            		else if (this._loadSection.equals(BOTTOM))
            		{
            			this._bottomTextSection._append(this._loadTextSection.read());
            			this._isBOTTOMSection = true;
            		}
            		else if (this._loadSection.equals(DEFAULT))
            		{
            			this._isDEFAULTSection = true;
            			this._defaultTextSection._append(this._loadTextSection.read());
            			// The DEFAULT builder is already in the list from the constructor, so
            			// adding it again makes a second entry. writeListSections skips that entry
            			// with a duplicate error.
            			this._sectionBuilderList.addElement(this._defaultTextSection);
            		}
            		else
            		{
            			this._sectionBuilderList.addElement(this._loadTextSection);
            		}
            		this._loadSection = "";
            	}
            	return true;
	   	   }
	   	   else
				return false;	   	   
	   	}
	   	else  
			return false;	   	   
   }    
       
   public void removeSection(TextSectionBuilder textSectionBuilderToRemove)
   {
      _sectionBuilderList.removeElement(textSectionBuilderToRemove);
   }
   
   public void resetIndentationLevel()
   {
      this._indentationContext.indentationLevel = 0;
   }
   
   protected int searchTag(String sInput, String sToken, int iStartIndex)
   {
       /*
        * ch.indexOf(str,i) returns the index of the token str in the string ch
        * after the point i. If the token is not found, then -1 is returned.
        */
       return (sInput.indexOf(sToken,iStartIndex));
   }
   
	/**
	 * This method sets the <b>beginComment</b> string to the passed input value. 
	 * 
	 * @param   beginCommentToSet is the value that will be assigned to the <b>beginComment</b>
	 * string attribute.
	 * 
	 * @see  #constructLine
 	 */
	public void setBeginCommentDelimiter(String beginCommentToSet)
	{
		this._beginCommentDelimiter = beginCommentToSet;
	}

	/**
	 * This method assigns the passed input value to the number of 
	 * blanks per indentation level. This number is used each time an indentation
	 * of one level is added to the current indentation context.
	 * 
	 * @param   <i>blanksPerIndentationLevelToSet</i> is the value of the
	 * number of blanks per indentation level to be used by this TextBuilder
	 * object.
	 * 
	 * @see  #addSection
	 * @see  #getBlanksPerIndentationLevel
	 */
	public void setBlanksPerIndentationLevel(int blanksPerIndentationLevelToSet)
	{
	   this._indentationContext.blanksPerIndentationLevel = blanksPerIndentationLevelToSet;
	}

   public void setCurrentSection(TextSectionBuilder textSectionBuilder)
   {
      this._currentTextSection = textSectionBuilder;
   }
   
	/**
	 * This method sets the <b>endComment</b> string to the passed input value. 
	 * 
	 * @param   endCommentToSet is the value that will be assigned to the <b>endComment</b>
	 * string attribute.
	 * 
	 * @see  #constructLine
 	 */
	public void setEndCommentDelimiter(String endCommentToSet)
	{
		this._endCommentDelimiter = endCommentToSet;
	}
   
   /**
    * This method assigns the value to the <i>indentWithTabs</i> property.
    * The <i>indentWithTabs</i> property is used each time an indentation
    * of one level is added to the current indentation context. The default 
    * property value is <i>false</i>.
    * 
	* @param   indentWithTabsToSet is the value to be assigned to the
	* <b>indentWithTabs</b> property.
	* 
    * @see  #addSection
	* @see   #getIndentWithTabs
 	*/
	public void setIndentWithTabs(boolean indentWithTabsToSet)
	{
	   this._indentationContext.indentWithTabs = indentWithTabsToSet;
	}
	
	/**
	 * This method assigns the passed input values to the object that holds the
	 * tracing attributes and values.</br>
	 * 
	 * @param traceInfoToSet replaces the internal trace information of this TextBuilder.
	 * 
	 * @see  #getTraceInfo
	 */

   public void setTraceInfo(TraceInfo traceInfoToSet)
   {
      this._traceInfo = traceInfoToSet;
   }
   
   /**
	 * Replaces the visitor context of this TextBuilder.
	 * 
	 */

   public void setVisitorContext(VisitorContext visitorContextToSet)
   {
      this._visitorContext = visitorContextToSet;
   }

  public void store() throws JefException
  {
   	// The steps run in this order: top, listed sections, bottom, all into a fresh buffer, which is
   	// then written in one piece.
   	checkFile();
   	  	this.openExport();
   	  	this.export();
   	  	this.closeExport();
   }
	
	/**
	 * Appends the current indentation, the input "textInput" and a new line string
	 * to the special section called <i>top</i> attached to this TextBuilder object.
	 * 
	 * <br>The indentation depends on the settings of the
	 * <i>indentWithTabs</i>, <i>blanksPerIndentationLevel</i> and <i>indentationLevel</i>
	 * attributes.</br>
	 * 
	 * @param   <i>textInput</i> is the text to be appended to the top section.
	 * 
	 * @see  #top_indent
	 * @see  #top_cr
	 * @see  #bottom_
	 * @see  #__
	 * @see  #addSection
	 */

    public void top_(String textInput)
    {
       top_indent();
       top_append(textInput);
       top_cr();

    }
    
    public void top_append(String textToAppend)
    {
       _topTextSection.write(textToAppend);
    }
    
    public void top_cr()
    {
       String sCRString = System.getProperty("line.separator");
       top_append(sCRString);
    }
    
    public void top_indent()
    {
       top_append(getIndentation());
    }
    
    private void writeBottomSection()
    {
       String sBottomSection;
       	
       	if (this._bottomTextSection.read().length()==0)
       		return;
       		
		// Each written section is framed by empty lines. With hasBegin false, constructLine adds
		// no line separator, so these calls contribute nothing and only the section text itself is
		// appended.
		String sTemp = constructLine(false,false,"");
		this._outputBuffer.append(sTemp);
    	sBottomSection = this._bottomTextSection.read();
	    sTemp = constructLine(false,false,sBottomSection);
		this._outputBuffer.append(sTemp);
		sTemp = constructLine(false,false,"");
		this._outputBuffer.append(sTemp);
    }
    
    private void writeListSections()
    {
       int i,j;
       TextSectionBuilder textSectionBuilderToLoad;   
       
       String sSectionCode;
              
       i=0;
       while (i < this._sectionBuilderList.size())
       {
	       textSectionBuilderToLoad = (TextSectionBuilder)this._sectionBuilderList.elementAt(i);
	       
	       // Unnamed or empty sections are reported and left out of the output, but writing
	       // continues with the next section.
	       if (textSectionBuilderToLoad.getSection().length()==0)
	       {
	       		// detected section without name => error
	       		String sError ;
	       		sError = SCGPlugin.getResourceString("CodeGen_ERROR_0046", getCompleteName());
				SCGPlugin.getInstance().logError(sError);
	       }
	       else
	       {
	          if (textSectionBuilderToLoad.read().length()==0)
	          {
	       		// detected section without any text inside => error
	    	   		String sError ;
    	       		sError = SCGPlugin.getResourceString("CodeGen_ERROR_0048", getCompleteName(), textSectionBuilderToLoad.getSection());
					SCGPlugin.getInstance().logError(sError);
	          }
	          else
	          {
   		          /*
   		           * Sections with the same name (ie sections considered to
   		           * be "duplicates") are skipped and for every one of them
   		           * an error message is generated.
   		           * 
   		           * All "check" processing is done for the elements that 
   		           * belong to _sectionBuilderList in the indexes [0, i)
   		           */
          		boolean isDuplicate = false;
          		// Only the entries at indexes [0, i) are compared, so the first section with a
          		// given name is written and every later one is reported and skipped.
          		for (j=0;j<i;j++)
	           	{
           			if (((TextSectionBuilder)this._sectionBuilderList.elementAt(j)).getSection().equals(textSectionBuilderToLoad.getSection()))
    		       	{
	           			isDuplicate = true;
    	       			break;
	           		}
           		}
	       		if (isDuplicate == true)
	       		{
       				String sError = SCGPlugin.getResourceString("CodeGen_ERROR_0047", getCompleteName(), textSectionBuilderToLoad.getSection());
					SCGPlugin.getInstance().logError(sError);
	       		}
	       		else
	       		{
		   			String sTemp1 = constructLine(false,false,"");
					this._outputBuffer.append(sTemp1);
			    	sSectionCode = textSectionBuilderToLoad.read();
			    	sTemp1 = constructLine(false,false,sSectionCode);
					this._outputBuffer.append(sTemp1);
					sTemp1 = constructLine(false,false,"");
					this._outputBuffer.append(sTemp1);
	       		}
	          }
	       }
	       i++;
       }
    }

    /**
    * Writes the top section to the output buffer.
    * 
 	 */
    private void writeTopSection()
    {
	   String sTopSection;
       	
       	if (this._topTextSection.read().length()==0)
       		return;
       		
		String sTemp = constructLine(false,false,"");
		this._outputBuffer.append(sTemp);
    	sTopSection = this._topTextSection.read();
	    sTemp = constructLine(false,false,sTopSection);
		this._outputBuffer.append(sTemp);
		sTemp = constructLine(false,false,"");
		this._outputBuffer.append(sTemp);
    }    

/**
 * Methods for managing the updates.
 */	
public String getUpdateRule()
{
	return this._updateRule;
}


	public void setUpdateRule(String sUpdateRule)
	{
		this._updateRule = sUpdateRule;
	}


}
