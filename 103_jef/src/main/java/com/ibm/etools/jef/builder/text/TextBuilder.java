package com.ibm.etools.jef.builder.text;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.JefPlugin;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.jef.engine.VisitorContext;
import com.ibm.etools.webtools.wizards.cgen.FilesPreferenceUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

/**
 * 文本文件（普通文件）构建器基本类。<br>
 * 构建代码生成的基类，生成器的基类中定义了生成器的基本属性和方法 
 * （例如：开始标签的定义、文件名属性指定、写基本字串、缩排等）。<br>
 */
public class TextBuilder implements ManagedBuilder
{
	static final Bundle TEXT_RESOURCE=JefPlugin.getDefault().getBundle();

	public static final String copyright="(c) Copyright IBM Corporation 2002, 2003, 2004."; //$NON-NLS-1$
	/**
	 * 定义输出访问类型
	 */
	protected static final String ECLIPSE="ECLIPSE";	//$NON-NLS-1$
	protected static final String NORMAL="NORMAL";	//$NON-NLS-1$

	private static String BUILDER_COMMENT = "##";// 标签注解内容 //$NON-NLS-1$
	private static String BEGIN="BEGIN";	//$NON-NLS-1$
	private static String END="END";	//$NON-NLS-1$

	// 文件类型，用于getDefaultCharacterEncoding
	public static final int HTML = 1;
	public static final int JSP = 2;
	public static final int CSS = 3;
	public static final int XML = 4;

	/**
	 * 构建文件的输出方式，默认为ECLIPSE，即输出到eclipse工作区；
	 * 为NORMAL时直接输出到文件系统。<br>
	 * @see com.ibm.etools.jef.builder.text.TextBuilder#TextBuilder(String,String,String)
	 */
	protected String sContext=ECLIPSE;

	// 区域定义
	protected static String TOP = "TOP";	//$NON-NLS-1$
	protected static String BOTTOM = "BOTTOM";	//$NON-NLS-1$
	protected static String DEFAULT = "DEFAULT";	//$NON-NLS-1$

	// 每個SectionBuilder自成一個文字輸出流
	protected Vector sectionBuilderList;

	// 以下定義構建字串時所要用到的變數
	private String directory;
	private String baseName;
	private String suffix;

	private boolean warningIfExist = true; //在构建一个文件之前，是否提示要修改已经存在的文件
	protected StringBuffer outputBuffer=null;
	private Vector userCodeList;
	IndentationContext indentationContext;
	private VisitorContext visitorContext;
	private String beginCommentDelimiter;
	private String endCommentDelimiter;
	private boolean isTOPSection=false;
	private boolean isBOTTOMSection=false;
    private boolean isDEFAULTSection=false;
	private TextSectionBuilder loadTextSection=null;
	private String loadSection=null;
	private StringBuffer loadUserCode=null;
   
	private int iUserCodeNumber;

	protected TextSectionBuilder currentTextSection;
	protected TextSectionBuilder defaultTextSection;
	protected TextSectionBuilder bottomTextSection;
	protected TextSectionBuilder topTextSection;
	private String updateRule;
	private String description=null;

   private boolean getIndentWithTabs;

/**
 * TextBUilder constructor comment.
 * 普通文件的构建基类都定义在这个类中构建。<br>
 * 构建类中定义了TOP、DEFAULT、BOTTOM缺省构建区域。这个基类定义的基本元素如下：<br>
 * <UL>
 *	<LI>定义了目录、字段名称、扩展名的属性<br>
 *	<LI>定义了生成器的错误提示信息<br>
 *	<LI>定义了输出与工作区的关系，<br>
 *	例如：你的输出不是在工作区中<br>
 *	那将用normal方式拿到输出流<br>
 *	否则将用"ECLIPSE"的方式去做，<br> 
 *          只是用于区分你的输出在哪里<br>
 *	<LI>定义了要读入的文件流<br> 
 * <P><U>变量说明</U></P>
 * <UL>
 *    <LI>directory:		输出目录位置<br>
 *    <LI>baseName:		生成的文件名称<br>
 *    <LI>suffix:		文件扩展名<br>
 * </UL>
 * outputBuffer:		所有构建的緩存<br>
 * indentationContext:	缩排的定义<br>
 * visitorContext:	在VisiterContext中定义<br>
 * beginCommentDelimiter:	切分的区块的开始标记<br>
 * endCommentDelimiter:	切分的区块的结束标记<br>
 */
public TextBuilder(String directory, String baseName, String suffix) {
	super();
	this.baseName = baseName;
	this.suffix = suffix;
	this.directory = directory;
	this.beginCommentDelimiter = "START_COMMENT";
	this.endCommentDelimiter = "FINISH_COMMENT";
	this.indentationContext = new IndentationContext();
	this.indentationContext.indentationLevel = 0;
	this.indentationContext.blanksPerIndentationLevel = 0;
	this.indentationContext.indentWithTabs = false;
	this.topTextSection = new TextSectionBuilder(this, TOP);
	this.bottomTextSection = new TextSectionBuilder(this, BOTTOM);
	this.defaultTextSection = new TextSectionBuilder(this, DEFAULT);
	this.currentTextSection = defaultTextSection;
	this.sectionBuilderList = new Vector();
	// Only the default section starts in the list; TOP and BOTTOM are written on their own, before
	// and after the list.
	this.sectionBuilderList.addElement(this.currentTextSection);
	this.userCodeList = new Vector();
	// Update rule defaults to "NUD".
	this.updateRule="NUD";//构建工具中自动产生的规则
	this.visitorContext = new VisitorContext();

	// USER_ section numbering starts at 1.
	this.iUserCodeNumber=1;
}


public String getDisplayName() {
	return "File"; //$NON-NLS-1$
}


public void addSection(TextSectionBuilder sectionBuilder) {
	sectionBuilderList.addElement(sectionBuilder);
}


public final void __(String s) {
	currentTextSection.__(s);
}


public final void _indent() {
	currentTextSection._indent();
}


public final void _append(String s) {
	currentTextSection._append(s);
}


public final void _cr() {
	currentTextSection._cr();
}


public final void _includeFile(String fileName) {
	currentTextSection._includeFile(fileName);
}


public final void bottom_(String s) {
	bottomTextSection.__(s);
}


public final void bottom_indent() {
	bottomTextSection._indent();
}


public final void bottom_append(String s) {
	bottomTextSection._append(s);
}


public final void bottom_cr() {
	bottomTextSection._cr();
}


public final void bottom_includeFile(String fileName) {
	bottomTextSection._includeFile(fileName);
}


public final void top_(String s) {
	topTextSection.__(s);
}


public final void top_indent() {
	topTextSection._indent();
}


public final void top_append(String s) {
	topTextSection._append(s);
}


public final void top_cr() {
	topTextSection._cr();
}


public final void top_includeFile(String fileName) {
	topTextSection._includeFile(fileName);
}


/**
 * 检查扩展名和目录不为空；
 * 在NORMAL方式下还检查目录是否存在，不存在将产生错误信息。
 */
private void checkFile() throws JefException {
	if (suffix.length() == 0)
	  Visitor.raiseError( "MsgSuffix",//$NON-NLS-1$
	  getName(),//$NON-NLS-1$
	  String.valueOf(suffix),
	  TEXT_RESOURCE
	  ,null);
	if (directory.length() == 0)
	  Visitor.raiseError( "MsgDirectory",//$NON-NLS-1$
	  getName(),//$NON-NLS-1$
	  String.valueOf(directory),
	  TEXT_RESOURCE,
	  null);
	// Only NORMAL mode checks that the directory exists; in ECLIPSE mode a bad folder shows up
	// when the file is created.
	if (sContext.equals(NORMAL) && (!(new File(directory)).isDirectory()))
	  Visitor.raiseError( "MsgDirectory",//$NON-NLS-1$
	  getName(),//$NON-NLS-1$
	  String.valueOf(directory),
	  TEXT_RESOURCE, 
	  null);
}


/**
 * 构建一行输出。<br>
 * isBeginComment为真时，行以开始标记开头、以结束标记和换行结尾；
 * isGeneratorComment为真时，内容前加上"##"标签注解。<br>
 * 例如：START_COMMENT ## BEGIN controller FINISH_COMMENT
 */
private String constructLine(boolean isBeginComment, boolean isGeneratorComment, String s) {
	String line = "";

	if (isBeginComment)
	  line += beginCommentDelimiter + " ";

	if (isGeneratorComment)
	  line += BUILDER_COMMENT + " ";

	line += s;

	// The delimiters and the line separator are added only when isBeginComment is true, so lines
	// built with false get no newline.
	if (isBeginComment)
	{ line += " ";
	line += endCommentDelimiter;
	line += System.getProperty("line.separator");
	}
	return line;
}

/**
 * Decrement in line with decrementIndentationLevel.
 */
public final void decrementIndentationLevel ()
{
	// No lower bound is enforced, so the level can go below zero.
	indentationContext.indentationLevel--;
}

/**
 * @return java.lang.String
 */
public final String getBaseName() {
	return baseName;
}


/**
 * @return String
 */
public final String getBeginCommentDelimiter()
{
	return beginCommentDelimiter ;
}

/**
 * Get the number of leading space characters used
 * to represent an Indentation level.
 *
 * Set in line with setBlanksPerIndentationLevel.
 */
public final int getBlanksPerIndentationLevel ()
{
	return indentationContext.blanksPerIndentationLevel ;
}


/**
 * @return java.lang.String
 */
public final String getName() {
	// A null or blank suffix leaves off the dot, e.g. "dir", "a", "" gives "dir/a".
	return (getSuffix() == null || getSuffix().trim().length() <= 0)
	? getDirectory() + "/" + getBaseName()	//$NON-NLS-2$//$NON-NLS-1$
	: getDirectory() + "/" + getBaseName()	//$NON-NLS-1$
	+ "." + getSuffix();	//$NON-NLS-1$
}


public final TextSectionBuilder getCurrentSection() {
	return currentTextSection;
}

public final String getDescription() {
	return description;
}

public final boolean getWarningIfExist() {
	return this.warningIfExist;
}

/**
 * @return java.lang.String
 */
public final String getDirectory() {
	return directory;
}


/**
 * @return String
 */
public final String getEndCommentDelimiter() {
	return endCommentDelimiter;
}


/**
 * Get the indentation at the current indentation level,
 * based on the indentationLevel and the indent unit setting.
 *
 * Indentation is specified using a unit character, which may be a blank or a tab.
 * Clients should use the setIndentWithTabs method to specify indentation character.
 * The unit indentation is specified using number of blanks per indentation level
 * and is set by using the setBlanksPerIndentationLevel method.
 * Indentation consists of multiple unit indentations,
 * the number of units typically depends on the programming language string    
 * which is being formatted.
 * The number of units used for a particular language string is based the indentation level and
 * is set by using the setIndentationLevel method.
 *
 * Clients may obtain the current indentation
 * in order to build strings that require an indentation prefix.
 *
 * @return the indentation String for the current indentation.
 *
 * #see setBlanksPerIndentationLevel
 * #see setIndentWithTabs
 * #see setIndentationLevel
 */
public final String getIndentation()
{
	return currentTextSection.getIndentation();
}

/**
 * Set in line with setIndentWithTabs.
 */
public final boolean getIndentWithTabs ()
{
	return indentationContext.indentWithTabs ;
}

/**
 * Set in line with setIndentationLevel.
 */
public final int getIndentationLevel ()
{
	return indentationContext.indentationLevel ;
}



public final Vector getSections() {
	return sectionBuilderList;
}


/**
 * @return java.lang.String
 */
public final String getSuffix() {
	return suffix;
}


/**
 * @return com.ibm.etools.jef.engine.VisitorContext
 */
public final VisitorContext getVisitorContext() {
	return visitorContext;
}


public final boolean hasReconciliation() {
	return false;
}


public final Object objectId() {
	return getClass().getName() + ">>" + getName();	//$NON-NLS-1$
}


/**
 * Increment in line with incrementIndentationLevel.
 */
public final void incrementIndentationLevel ()
{
	indentationContext.indentationLevel++;
}

/**
 * TextBuilder 的读入工具。
 * 通过TextBuilder中readBeginTag和readEndTag判断读取<br>
 * @throws JefException 
 */
public void load() throws JefException
{
	checkFile();
	openImport();// import
}

private void openExport() {
	outputBuffer = new StringBuffer();
}

private void export() {
	writeTopSection();

	writeListSections();

	writeBottomSection();
}

/**
 * 将输出内容写出到指定的路径中。<br>
 * 输出的结果可以分为两类：一类是输出到文件中，另一类则是直接输出到eclipse的工作区中。<br>
 * 当直接输出到eclipse的工作区中，通过Path找到工作区中的IFile，存在则替换内容，否则新建。<br> 
 * @throws JefException 
 */

protected void closeExport() throws JefException
{
	if(sContext.equals(NORMAL))//基本输出至指定目录
	{
		FileOutputStream resource = null;
		try {
			resource = new FileOutputStream(this.getName());
			// getBytes() uses the platform default charset, not getDefaultCharacterEncoding.
			resource.write(outputBuffer.toString().getBytes());
		} catch (IOException e) {
			Visitor.raiseError("MsgFileAccess",
					this.getName(),//$NON-NLS-1$
					TEXT_RESOURCE, e);
			
		}finally{
			if (resource != null) {
				try {
					resource.close();
				} catch (IOException e) {
					Visitor.raiseError("MsgFileAccess",
							this.getName(),//$NON-NLS-1$
							TEXT_RESOURCE, e);
				}
			}
		}
	}
	else
		if(sContext.equals(ECLIPSE))//获取输出到程式设计工作区
		{
			// Here the name is taken as a workspace-relative path; in NORMAL mode it is a
			// file-system path.
			Path path =new Path(null, this.getName());
			IFile resource=ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			ByteArrayInputStream input=new ByteArrayInputStream(outputBuffer.toString().getBytes());
			try {
				// The true flag forces the write even if the workspace is out of sync with the
				// file system.
				if(resource.exists())
					resource.setContents(input, true, true, null);
				else
					resource.create(input, true, null);
			} catch (CoreException e) {
				Visitor.raiseError("MsgFileAccess",
						this.getName(),//$NON-NLS-1$
						TEXT_RESOURCE, e);
			}	
		}

}

private void openImport() throws JefException {

	FileInputStream res = null;
	try {
		String lineText = new String();
		String charText = "";
		int c;

		res = new FileInputStream(this.getName());
		loadSection = "";
		loadUserCode = new StringBuffer("");

		// The file is read one byte at a time and each byte becomes one char, so multi-byte
		// characters are not decoded.
		while ((c = res.read()) != -1) {
			char ch = (char) c;
			charText = new String();
			charText += ch;
			lineText += charText;

			// Only '\n' ends a line; text after the last newline is never passed to parseLine and
			// is lost.
			if (ch == '\n') {
				parseLine(lineText);
				lineText = "";
				continue;
			}
		}
		// Trailing text after the last tag becomes one more USER_n section, so store() writes it
		// back out.
		if (loadUserCode.length() != 0) {
			String userHeader = "USER_" + String.valueOf(iUserCodeNumber);

			loadTextSection = new TextSectionBuilder(this, userHeader);
			loadTextSection.write(loadUserCode.toString());
			sectionBuilderList.addElement(loadTextSection);
		}
		// If the file ends while a section is still open, the unfinished section is added with the
		// text read so far.
		if (loadSection.length() != 0) {
			sectionBuilderList.addElement(loadTextSection);
		}
	} catch (FileNotFoundException e) {
		Visitor.raiseError("MsgFileAccess",
				this.getName(),//$NON-NLS-1$
				TEXT_RESOURCE, e);
	} catch (IOException e) {
		Visitor.raiseError("MsgFileAccess",
				this.getName(),//$NON-NLS-1$
				TEXT_RESOURCE, e);
	}finally{
		if (res != null) {
			try {
				res.close();
			} catch (IOException e) {
				Visitor.raiseError("MsgFileAccess",
						this.getName(),//$NON-NLS-1$
						TEXT_RESOURCE, e);
			}
		}
	}
}

private void parseLine(String lineText) {

	// An empty loadSection means no tagged section is open, so the line is either a BEGIN tag or
	// user text.
	if (loadSection.length() == 0) {
		if (readBeginTag(lineText)==false)
			loadUserCode.append(lineText);
	} else {
		if (readEndTag(lineText)==false)
			loadTextSection._append(lineText);
	}
}

/*
 * 识别区域开始标签，例如：START_COMMENT ##BEGIN name FINISH_COMMENT
 */
private boolean readBeginTag(String lineText)
{
	int startCom = 0;
	int firstCom = 0;
	int beginPrefixCom = 0;
	int beginCmd = 0;

	// A line counts as a tag only when the marker lies between the begin and end delimiters on
	// that same line.
	startCom = searchTag(lineText, beginCommentDelimiter, 0);
	firstCom = searchTag(lineText, endCommentDelimiter, 0);
	beginPrefixCom = searchTag(lineText, BUILDER_COMMENT, 0);
	beginCmd = searchTag(lineText, BEGIN, beginPrefixCom);

	if ((beginCmd != -1) && (startCom != -1) && (firstCom != -1)){
		if ((firstCom > startCom) && (beginPrefixCom > startCom) && (beginPrefixCom < firstCom)) {

			int i = 0;

			// Text read before this tag is saved as its own USER_n section, so it keeps its place
			// in front of the tagged section.
			if (loadUserCode.length() != 0) {
				String userHeader = "USER_" + String.valueOf(iUserCodeNumber);
				loadTextSection = new TextSectionBuilder(this, userHeader);
				loadTextSection.write(loadUserCode.toString());
				sectionBuilderList.addElement(loadTextSection);
				loadUserCode = new StringBuffer("");
				iUserCodeNumber++;
			}
			String name = "";
			// Skips the six characters of "BEGIN" plus the space after it; a tag with no space
			// after BEGIN loses the first character of the name.
			i = beginCmd + 6;
			while (lineText.charAt(i) == ' ')
				i++;
			// The loop stops at a blank, a newline or the end delimiter; a name that runs to the
			// end of the line with nothing after it would read past the string.
			while (lineText.charAt(i) != ' ' && lineText.charAt(i) != '\n' && i < firstCom)
				name += lineText.charAt(i++);

			// 增加需要能够分辨USER_编号
			if (name.startsWith("USER_"))
				iUserCodeNumber = Integer.parseInt(name.substring(5)) + 1;
			if (name.length() == 0) {
				Visitor.raiseMessage("MsgLoadSectionName",this.getName(),//$NON-NLS-1$
						TEXT_RESOURCE,null);
				return true;
			}

			boolean found = false;
			for (int index = 0; index < sectionBuilderList.size(); index++) {
				TextSectionBuilder section = (TextSectionBuilder) sectionBuilderList.elementAt(index);
				if (section.getName().equals(name)) {
					found = true;
					break;
				}
			}

			// A TOP or BOTTOM name is refused once that section has been filled from the file, and
			// any name already in the list is refused too.
			if ((isTOPSection && name.equals(TOP)) || (isBOTTOMSection && name.equals(BOTTOM)) || found == true) {
				Visitor.raiseMessage("MsgLoadSectionUnicity",//$NON-NLS-1$
						this.getName(),//$NON-NLS-1$
						name,
						TEXT_RESOURCE
						, null);
				return true;
			}

			loadSection = name;

			loadTextSection = new TextSectionBuilder(this, loadSection);
			return true;
		}
	}
	return false;
}

private boolean readEndTag(String lineText)
{
	int startCom = 0;
	int firstCom = 0;
	int beginPrefixCom = 0;
	int endCmd = 0;

	startCom = searchTag(lineText, beginCommentDelimiter, 0);
	firstCom = searchTag(lineText, endCommentDelimiter, 0);
	beginPrefixCom = searchTag(lineText, BUILDER_COMMENT, 0);
	endCmd = searchTag(lineText, END, beginPrefixCom);

	if ((endCmd != -1) && (startCom != -1) && (firstCom != -1)){
		if ((firstCom > startCom) && (beginPrefixCom> startCom) && (beginPrefixCom < firstCom)) {

			String name = "";
			// Skips the four characters of "END" plus the following space, with the same spacing
			// rule as in readBeginTag.
			int i = endCmd+4;
			while (lineText.charAt(i) == ' ')
				i++;
			while (lineText.charAt(i) != ' ' && lineText.charAt(i) != '\n' && i < firstCom)
				name += lineText.charAt(i++);

			if (name.length() == 0) {
				Visitor.raiseMessage("MsgLoadSectionName",//$NON-NLS-1$
						this.getName(),//$NON-NLS-1$
						TEXT_RESOURCE,//$NON-NLS-1$
						null);
				loadSection = "";
			}

			// When the END name differs from the open section, the open section is dropped and its
			// text is not kept.
			if (!loadSection.equals(name)) {
				Visitor.raiseMessage("MsgLoadSectionInvalid",//$NON-NLS-1$
						this.getName(),//$NON-NLS-1$
						name,//$NON-NLS-1$
						TEXT_RESOURCE,//$NON-NLS-1$
						null);
				loadSection = "";
			}

			if (loadSection.equals(name)) {
				if (loadSection.equals(TOP)) {
					topTextSection._append(loadTextSection.read());
					isTOPSection = true;
				} else if (loadSection.equals(BOTTOM)) {
					bottomTextSection._append(loadTextSection.read());
					isBOTTOMSection = true;
				} else if (loadSection.equals(DEFAULT)) {
					isDEFAULTSection = true;
					this.defaultTextSection._append(loadTextSection.read());
					// DEFAULT is already in the list from the constructor, so adding it again
					// leaves it twice; writeListSections then writes only the first copy.
					sectionBuilderList.addElement(this.defaultTextSection);
				} else
					sectionBuilderList.addElement(loadTextSection);
				loadSection = "";
			}
			return true;
		}
	}
	return false;
}

private void removeSection(TextSectionBuilder sectionBuilder) {
	sectionBuilderList.removeElement(sectionBuilder);
}

/**
 * ReSet in line with resetIndentationLevel.
 */
public final void resetIndentationLevel ()
{
	indentationContext.indentationLevel = 0;
}

/**
 * @return the index of searchtag in value from begin, or -1
 */
private int searchTag(String value, String searchtag, int begin)
{
	return value.indexOf(searchtag, begin);
}

/**
 * Set the strings which delimits the start of a generated section comment.
 * Must be used for remark code generation.
 *
 * @arg1 s java.lang.String . For example :"START_COMMENT" and "<!--" opening two tags
 */
public final void setBeginCommentDelimiter (String s)
{
	beginCommentDelimiter = s;
}

/**
 * Set in line with getBlanksPerIndentationLevel.
 */
public final void setBlanksPerIndentationLevel (int n)
{
	indentationContext.blanksPerIndentationLevel = n;
}

/**
 * Set in line with getIndentWithTabs.
 */
public final void setIndentWithTabs (boolean b)
{
	indentationContext.indentWithTabs = b;
}

/**
 * Set in line with getIndentationLevel.
 */
public final void setIndentationLevel (int n)
{
	indentationContext.indentationLevel = n ;
}

public final void setCurrentSection(TextSectionBuilder currentSection) {
	this.currentTextSection = currentSection;
}

public final void setDescription(String description) {
	this.description = description;
}

public final void setWarningIfExist(boolean warningIfExist) {
	this.warningIfExist = warningIfExist;
}

/**
 * Set a string which delimits the end of a generated section comment.
 * Must be used for remark code generation.
 *
 * @arg1 s java.lang.String . For example :"FINISH_COMMENT" and "-->" opening two tags。
 */
public final void setEndCommentDelimiter (String s)
{
	endCommentDelimiter = s;
}

/**
 * @param visitorContext com.ibm.etools.jef.engine.VisitorContext
 */
public final void setVisitorContext(VisitorContext visitorContext) {
	this.visitorContext = visitorContext;
}

/**
 * Store the results already generated to a file.
 * The file name is built with the directory name which is specified in the constructor,
 * the baseName and the suffix.
 * @throws JefException
 */
public void store() throws JefException
{
	checkFile();
	openExport();//export
	export();
	closeExport();
}

private void writeBottomSection() {
	if (bottomTextSection.read().length() != 0) {
		String line = constructLine(false, false, "");
		outputBuffer.append(line);
		line = constructLine(false, false, bottomTextSection.read());
		outputBuffer.append(line);
		line = constructLine(false, false, "");
		outputBuffer.append(line);
	}
}

private void writeListSections() {
	for (int i = 0; i < sectionBuilderList.size(); i++) {

		TextSectionBuilder section = (TextSectionBuilder) sectionBuilderList.elementAt(i);
		// Sections with an empty name are left out, and only the first section with any given name
		// is written.
		if (section.getName().length() == 0) {
			Visitor.raiseMessage("MsgSectionName",//$NON-NLS-1$
					this.getName(),//$NON-NLS-1$
					TEXT_RESOURCE,//$NON-NLS-1$
					null);
			continue;
		}

		if (section.read().length() != 0) {
			boolean found = false;
			for (int index = 0; index < i; index++) {
				TextSectionBuilder beforeSection =
				  (TextSectionBuilder) sectionBuilderList.elementAt(index);
				if (beforeSection.getName().equals(section.getName())) {
					found = true;
					break;
				}
			}

			if (found == true) {
				Visitor.raiseMessage("MsgSectionUnicity",//$NON-NLS-1$
						this.getName(),//$NON-NLS-1$
						section.getName(),//$NON-NLS-1$
						TEXT_RESOURCE,//$NON-NLS-1$
						null);
				continue;
			}
			// All calls here pass false, so sections are joined with no separator line; each
			// section's own text must end with a newline.
			String line = constructLine(false, false, "");
			outputBuffer.append(line);
			line = constructLine(false, false, section.read());
			outputBuffer.append(line);

			line = constructLine(false, false, "");
			outputBuffer.append(line);
		}
	}
}

private void writeTopSection() {
	if (topTextSection.read().length() != 0) {
		String line = constructLine(false, false, "");
		outputBuffer.append(line);

		line = constructLine(false, false, topTextSection.read());

		outputBuffer.append(line);

		line = constructLine(false, false, "");
		outputBuffer.append(line);
	}
}

public final String getUpdateRule() {
	return updateRule;
}

public final void setUpdateRule(String updateRule) {
	this.updateRule = updateRule;
}

public static String getDefaultCharacterEncoding(int fileType) {
	String value=null;
	
	//文件类型
	switch(fileType){
		case 1: value = FilesPreferenceUtil.getOutputCodesetForHTML();
		break;
		case 2: value = FilesPreferenceUtil.getOutputCodesetForJSP();
		break;
		case 3: value = FilesPreferenceUtil.getOutputCodesetForCSS();
		break;
		case 4: value = FilesPreferenceUtil.getOutputCodesetForXML();
		break;
	}
	
	// A type outside 1..4, or an empty setting, falls back to the workbench codeset.
	if(value==null||value.equals(""))
		value=FilesPreferenceUtil.getWorkbenchOutputCodeset();
	
    return value;
	}

}
