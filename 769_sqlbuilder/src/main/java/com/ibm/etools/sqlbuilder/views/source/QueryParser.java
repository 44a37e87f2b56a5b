package com.ibm.etools.sqlbuilder.views.source;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.rdbschema.RDBDatabase;

/**
 * A parser an editor hands to its SQLDomainModel (setParser) to turn the statement's source text into
 * the statement model in place of DDL2XMI; SQLSourceParser puts its problem markers on the parser's file.
 */
public interface QueryParser {

	/** The file that gets the problem markers of a parse. */
	IFile getMarkerResource();

	/** The statement model (an SQLStatement) for the source text, against the given database. */
	Object load(RDBDatabase database, String sourceText) throws Exception;
}
