/*
 * Serialises one SQL statement into the small XML document that SqlToMof reads back: a Query root
 * with a Schema element naming the database resource file and one statement element whose CDATA
 * holds the statement text. The whole document is built into a buffer by the constructor and then
 * written as UTF-8, either straight to the given stream or as a single zip entry named after the
 * statement's resource URI. The connection getters read from the database's first connection.
 */
package com.ibm.etools.sqlbuilder.model;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import org.eclipse.wst.common.internal.emf.resource.ReferencedResource;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

public class SqlWriter implements SqlXmlConstant {
	public final static String copyright = "(c) Copyright IBM Corporation 2002.";

	StringBuffer sb = new StringBuffer();

	String lineSeparator = System.getProperties().getProperty("line.separator");

	String indent = "";

	RDBDatabase database;

	String dbResourceFilename;

	/**
	 * Requires the statement's database to live in a ReferencedXMIResourceImpl backed by a
	 * workbench file; its project-relative path becomes the Schema value.
	 */
	public SqlWriter(SQLStatement statement, OutputStream out) throws Exception {
		database = statement.getDatabase();
		ReferencedXMIResourceImpl resource = (ReferencedXMIResourceImpl) database.eResource();
		IFile dbResourceFile = WorkbenchResourceHelper.getFile((ReferencedResource) resource);
		dbResourceFilename = dbResourceFile.getProjectRelativePath().toString();
		printIt(statement);

		if (out instanceof java.util.zip.ZipOutputStream) {
			writeToZipStream((Resource) statement.eResource(), (java.util.zip.ZipOutputStream) out);
		} else {
			writeToStream(out);
		}
	}

	/**
	 * Wraps the written text in its own entry and closes that entry afterwards, so the caller can
	 * add further entries to the same zip.
	 */
	protected void writeToZipStream(Resource file, java.util.zip.ZipOutputStream stream) throws Exception {
		ZipEntry currentEntry = new ZipEntry(file.getURI().toString());
		stream.putNextEntry(currentEntry);
		writeToStream(stream);
		stream.closeEntry();
	}

	/**
	 * Flushes but does not close, leaving the stream for the caller to close or reuse.
	 */
	protected void writeToStream(OutputStream outputStream) throws Exception {

		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF8");
		outputStreamWriter.write(sb.toString());
		outputStreamWriter.flush();

	}

	private void printIt(SQLStatement statement) {

		// The declaration names no encoding, so readers fall back to the XML default of UTF-8,
		// which matches the writer.
		sb.append("<?xml version=\"1.0\"?>" + lineSeparator);
		sb.append(lineSeparator);
		sb.append("<Query>" + lineSeparator);

		sb.append("<Schema>" + dbResourceFilename + "</" + "Schema" + ">" + lineSeparator);
		sb.append(lineSeparator);

		String statementType = "";
		// These branches mirror the type names SqlToMof matches; anything else is written as
		// "WithStatement".
		if (statement instanceof SQLInsertStatement)
			statementType = "InsertStatement";
		else if (statement instanceof SQLUpdateStatement)
			statementType = "UpdateStatement";
		else if (statement instanceof SQLDeleteStatement)
			statementType = "DeleteStatement";
		else if (statement instanceof SQLSelectStatement)
			statementType = "SelectStatement";
		else if (statement instanceof SQLFullSelectStatement)
			statementType = "FullselectStatement";
		else
			statementType = "WithStatement";

		sb.append(indent + "<" + statementType + ">");
		sb.append(lineSeparator);

		sb.append("<![CDATA[" + lineSeparator);

		// An empty statement leaves the CDATA holding only line separators, which SqlToMof trims
		// to nothing and replaces with a new empty statement.
		if (!statement.isEmpty()) {
			sb.append(lineSeparator);
			sb.append(statement.toString());
			sb.append(lineSeparator);
			sb.append(indent);
		}

		sb.append("]]>" + lineSeparator);
		sb.append("</" + statementType + ">" + lineSeparator);

		sb.append("</Query>");

	}

	/**
	 * Takes the first connection of the database; with no connections the iterator throws.
	 */
	private RDBConnection getRDBConnection() {
		return (RDBConnection) database.getConnection().iterator().next();
	}

	public String getUrl() {
		return database.getJDBCUrl();
	}

	public String getDriver() {
		return getRDBConnection().getDriver();
	}

	public String getUserid() {
		return getRDBConnection().getUserid();
	}

	public String getPassword() {
		return getRDBConnection().getPassword();
	}

	/**
	 * Removes one four-space level; a shorter indent is left unchanged and only traced.
	 */
	protected void decrementIndent() {
		if (indent.length() < 4) {
			SQLBuilderPlugin.getPlugin().getLogger().writeTrace("Indent problem." + indent.length());
		} else {
			indent = indent.substring(0, indent.length() - 4);
		}
	}

	protected void incrementIndent() {
		indent += "    ";
	}

}
