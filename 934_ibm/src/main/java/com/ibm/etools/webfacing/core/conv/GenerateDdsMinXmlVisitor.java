/*
 * Writes a compact, indented XML-style outline of a DDS model to a file, covering the file,
 * records, fields, keys, joins, select/omit entries, help specs and keyword ids. generateDdsMinXml
 * runs a single shared visitor over the model's file level. The visit callbacks each append one
 * text line to a static list, raising the indent level on opening callbacks and lowering it on end
 * callbacks. The collected lines are then written to the file, each ending with a newline, and the
 * list is cleared for the next call. Because the list and the visitor are shared across calls, the
 * synchronized generateDdsMinXml keeps generations from interleaving.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.db.Join;
import com.ibm.etools.iseries.dds.dom.db.Key;
import com.ibm.etools.iseries.dds.dom.db.SelectOmit;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.visitor.AbstractVisitor;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GenerateDdsMinXmlVisitor extends AbstractVisitor {
	
	/**
	 * Holds the lines for the file being generated. It is static, shared by all callers, and
	 * emptied at the end of each generateDdsMinXml.
	 */
	static List lines = new ArrayList();
	/**
	 * Current nesting depth. Opening callbacks increment it after adding their line, and end
	 * callbacks decrement it before adding theirs, so each closing tag gets the same indent as its
	 * opening tag.
	 */
	int level = 0;
	
	public static final String DDS_MIN_XML_FOLDER_NAME = "ddsmin";
	public static final String DDS_MIN_XML_EXTENSION = ".ddsmin";

	static GenerateDdsMinXmlVisitor _visitor = null;
	
	/**
	 * Creates the single visitor instance lazily. It is only called from the synchronized
	 * generateDdsMinXml, so only one instance is created.
	 */
	static GenerateDdsMinXmlVisitor getVisitor() {
		if ( _visitor == null ) 
			_visitor = new GenerateDdsMinXmlVisitor();
		return _visitor;
	}

	/**
	 * Creates the minimized DDS XML file from the DDS DOM model.
	 * @param dom - The top level DOM node
	 * @param filename - The name of the file to generate in full path
	 * @throws IOException
	 */
	static public synchronized void generateDdsMinXml(DdsModel dom, String filename) throws IOException {
		// The extension is added unless the name already ends with "ddsmin". For example, "REC"
		// becomes "REC.ddsmin", while "REC.ddsmin" is left unchanged.
		if (filename.lastIndexOf(DDS_MIN_XML_FOLDER_NAME) != (filename.length()- DDS_MIN_XML_FOLDER_NAME.length())) filename += DDS_MIN_XML_EXTENSION;
		GenerateDdsMinXmlVisitor visitor = getVisitor();
		// Traversal starts at the file level, and the callbacks below fill lines as it proceeds.
		dom.getFileLevel().accept(visitor);
		BufferedWriter out = new BufferedWriter(new FileWriter(filename));
		Iterator iterator = lines.iterator();
		while (iterator.hasNext()) {
			out.write((String)iterator.next() + "\n");
		}
		out.close();
		// Clearing the list means the next generated file starts with no lines.
		lines.clear();
	}

	
	/**
	 * Returns two spaces for each level plus two more, so level 0 gives 2 spaces and level 2 gives
	 * 6.
	 */
	public String getLeadingSpaces() {
		String spaces = "";
		for (int i = 0; i <= level; i++) {
			spaces += "  ";
		}
		return spaces;
	}

	/**
	 * Resets the depth to zero so the records of each model start one indent in. If the source
	 * info is neither a member nor a local file, an empty line is still added.
	 */
	public boolean visitFileLevel(FileLevel fileLevel) {
		level = 0;
		String line = "";
		SourceFileInfo src = fileLevel.getModel().getSourceFileInfo();
		if (src instanceof ISeriesMemberInfo) {
			line = "< file version='1.0' connection=\"" + ((ISeriesMemberInfo)src).getConnectionName() + "\" library=\"" +
				   ((ISeriesMemberInfo)src).getSourcePf().getLibrary() + "\" source-physical=\"" +
				   ((ISeriesMemberInfo)src).getSourcePf().getObject() + "\" member=\"" +
				   ((ISeriesMemberInfo)src).getMember() + "\"" + ">";
		} else if (src instanceof LocalFileInfo) {
			line = "< file version='1.0' path=\"" + ((LocalFileInfo)src).getName() + "\"" + ">";
		}
		level = 0;
		lines.add(line);
		return false;
	}

	public boolean visitRecord(Record record) {
		String line = getLeadingSpaces() + "<record name=\"" + record.getName() + "\">";
		lines.add(line);
		level++;
		return false;
	}

	public boolean visitConstantField(ConstantField field) {
		String line = getLeadingSpaces() + "<field>";
		lines.add(line);
		level++;
		return false;
	}
	
	/**
	 * Decrements before writing, which closes field elements at the indent used by visitNamedField
	 * or visitConstantField when they opened them.
	 */
	public void visitEndOfField(Field field) {
		level--;
		String line = getLeadingSpaces() + "</field>";
		lines.add(line);
	}
	
	public void visitEndOfHelpSpec(HelpSpecification helpSpec) {
		level--;
		String line = getLeadingSpaces() + "</helpSpec>";
		lines.add(line);
	}

	public void visitEndOfJoin(Join join) {
		level--;
		String line = getLeadingSpaces() + "</join>";
		lines.add(line);
	}

	public void visitEndOfKey(Key key) {
		level--;
		String line = getLeadingSpaces() + "</key>";
		lines.add(line);
	}

	public void visitEndOfSelectOmit(SelectOmit selectOmit) {
		level--;
		String line = getLeadingSpaces() + "</selectOmit>";
		lines.add(line);
	}

	public boolean visitHelpSpec(HelpSpecification helpSpec) {
		String line = getLeadingSpaces() + "<helpSpec>";
		lines.add(line);
		level++;
		return false;
	}

	public boolean visitJoin(Join join) {
		String line = getLeadingSpaces() + "<join>";
		lines.add(line);
		level++;
		return false;
	}

	public boolean visitKey(Key key) {
		String line = getLeadingSpaces() + "<key fieldName=\"" +  key.getFieldName() + "\">";
		lines.add(line);
		level++;
		return false;
	}

	public boolean visitNamedField(NamedField field) {
		String line = getLeadingSpaces() + "<field name=\"" + field.getName() + "\">";
		lines.add(line);
		level++;
		return false;
	}

	public boolean visitSelectOmit(SelectOmit selectOmit) {
		String line = getLeadingSpaces() + "<selectOmit fieldName=\"" +  selectOmit.getFieldName() + "\">";
		lines.add(line);
		level++;
		return false;
	}

	/**
	 * Keywords are written as self-closing elements, so the level is left unchanged.
	 */
	public boolean visitKeyword(Keyword keyword) {
		String line = getLeadingSpaces() + "<keyword id=\"" +  keyword.getId().getName() + "\"" + "/>";
		lines.add(line);
		return false;
	}

	public void visitEndOfRecord(Record record) {
		level--;
		String line = getLeadingSpaces() + "</record>";
		lines.add(line);
	}
	/**
	 * The closing line has no indentation, matching the opening file line.
	 */
	public void visitEndOfFileLevel(FileLevel fileLevel) {
		String line = "< /file>";
		lines.add(line);
	}
}
