package com.ibm.etools.mfseditor.ui;

import com.ibm.etools.mfs.importer.MFSParser;
import com.ibm.etools.mfs.importer.ParseException;
import com.ibm.etools.mfs.importer.TokenMgrError;
import com.ibm.etools.mfseditor.ui.editors.model.MfsEditorModel;
import com.ibm.etools.tui.util.DebugUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.AnnotationModel;

/**
 * Parses MFS documents and reports the problems found either as resource
 * markers or as annotations.
 */
public class MfsErrorManager {
	
	/**
	 * Fetched once, when the class loads, so MfsUiPlugin must already be started before this class
	 * is first touched.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	
	protected static final String DELIMETER = "\n"; //$NON-NLS-1$

	/**
	 * Works in one of two modes. With shouldSetErrors set, problems become PROBLEM markers on
	 * file, which must be an IFile. Otherwise they become annotations in annotationModel. Old
	 * problems are removed before parsing, so each call replaces the whole set.
	 */
	private static void parseFile(IResource file, IDocument document, AnnotationModel annotationModel, boolean shouldSetErrors) {
		// If there's nowhere to put the errors, we really should do nothing
		if (annotationModel == null && !shouldSetErrors) {
			return;
		}

		// If errors should go into file but there's no file, do nothing
		if (shouldSetErrors && file == null) {
			return;
		}

		// Get ready to add / remove problem markers
		try {
			if (shouldSetErrors) {
				// Deletes the markers on the resource and everything under it, which keeps stale
				// errors from piling up over repeated saves.
				file.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			} else if (annotationModel != null){
				annotationModel.removeAllAnnotations();
			}
		} catch (Exception e) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", e); //$NON-NLS-1$
		}

		// Now let's find some errors
		InputStream ins = null;
		String encoding = null;

		try {
			String fileData = document.get();

			String spaces = null;

			if (file != null) {
				IFile f = (IFile) file;
				spaces = f.getCharset();
			} else {
				// With no file, the encoding comes from the editor model tied to this document.
				spaces = MfsEditorModel.getModel(document).getEncoding();
			}

			// If no charset is known, the platform default encoding is used.
			ins = new ByteArrayInputStream(spaces == null ? fileData.getBytes() : fileData.getBytes(spaces));

			Map options = new HashMap();
			options.put("COLLECT_ERRORS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			if (spaces != null) {
				options.put("ENCODING", spaces); //$NON-NLS-1$
			}

			MFSParser parser = new MFSParser(ins);
			// Parses the document one partition at a time, so a bad statement does not stop the
			// partitions that follow it.
			ITypedRegion regions[] = document.getDocumentPartitioner().computePartitioning(0, document.getLength());

			for (int ii = 0; ii < regions.length; ii++){
				ITypedRegion reg = regions[ii];
				try {
					String data = document.get(reg.getOffset(), reg.getLength());
					// Each chunk ends with a newline so the parser sees a whole statement.
					data += DELIMETER;
					ins = new ByteArrayInputStream(encoding != null ? data.getBytes(encoding) : data.getBytes());
					// Compared by reference. This relies on the partition type strings being the
					// same interned constants the partitioner produces.
					if (reg.getType() == "__dftl_partition_content_type"){ //$NON-NLS-1$
						options.put("COLLECT_ERRORS", "true"); //$NON-NLS-1$ //$NON-NLS-2$
						if (encoding != null) options.put("ENCODING", encoding); //$NON-NLS-1$
						// Default regions are only parsed if they contain a COPY or EQU statement
						if (data.indexOf("COPY") != -1){ //$NON-NLS-1$
							parser.parseStatement(ins, options);
						}
						else if (data.indexOf("EQU") != -1){ //$NON-NLS-1$
							parser.parseStatement(ins, options);
						}
					}
					else if (reg.getType() == "__mfs_statement"){ //$NON-NLS-1$
						// A statement partition re-parses the whole document text, not only the
						// region.
						ins = new ByteArrayInputStream(spaces == null ? fileData.getBytes() : fileData.getBytes(spaces));
						parser.parseStatement(ins, options);
						
					}
				} catch(TokenMgrError tke) {
					// An error on '.' stops parsing without reporting anything
					if( tke.getErrorChar() == '.' ) {
						ins.close();
						return;
					}
				}
				ins.close();
			}

			// Take the errors we found and register them in the appropriate place
			Vector problems = parser.getParseProblems();
			// The parser gathers its problems because COLLECT_ERRORS is set, so they are reported
			// once after every partition is parsed.
			if (problems != null && problems.size() > 0) {
				for (int ii = 0; ii < problems.size(); ii++) {
					Object ob = problems.get(ii);
					produceError((Throwable) ob, document, file, annotationModel, shouldSetErrors);
				}
			}

		} catch (Throwable e) {
			try {
				if (ins != null) ins.close();
			} catch (Exception e2) {
				DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", e2); //$NON-NLS-1$
			}

			produceError(e, document, file, annotationModel, shouldSetErrors);
		}
	}

	private static void produceError(Throwable e, IDocument document, IResource file, AnnotationModel annotationModel, boolean shouldSetErrors) {
		try {
			// Extract details about the error
			int line = -1;
			int col = 0;
			String message = ""; //$NON-NLS-1$
			if (e instanceof ParseException) {
				line = ((ParseException)e).getLineNumber();
				message = ((ParseException) e).getMessage();
			} else if (e instanceof TokenMgrError) {
				line = ((TokenMgrError)e).getLineNumber();
				col = ((TokenMgrError)e).getErrorCol();

				// A tab is reported with a readable placeholder in place of the raw character.
				if (((TokenMgrError)e).getErrorChar() == '\t')
					message = bundle.getString("MfsEditor_Parse_Exception", "<TAB>", Integer.toString(line), Integer.toString(col)); //$NON-NLS-1$ //$NON-NLS-2$
				else
					message = ((TokenMgrError) e).getMessage();
			}

			// If there's no line number, we can't figure out where the error is, so bail out
			if (line == -1) {
				return;
			}

			// Report the error back to the UI
			int offset = document.getLineOffset(line - 1);
			ITypedRegion reg = document.getPartition(offset);

			// Add the error into the appropriate place
			if (shouldSetErrors) {
				IMarker marker = file.createMarker(IMarker.PROBLEM);
				marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
				marker.setAttribute(IMarker.LINE_NUMBER, line);
				marker.setAttribute(IMarker.MESSAGE, message);
				marker.setAttribute(IMarker.CHAR_START, reg.getOffset());
				marker.setAttribute(IMarker.CHAR_END, reg.getOffset() + reg.getLength());
			} else if (annotationModel != null){
				Position p = new Position(reg.getOffset(), reg.getLength()); 
				Annotation a = new Annotation("org.eclipse.ui.workbench.texteditor.error", false, message); //$NON-NLS-1$  
				annotationModel.addAnnotation(a, p);  
			}
		} catch (Exception e2) {
			DebugUtil.writeLog(MfsUiPlugin.getInstance(), "Exception caught! ", e2); //$NON-NLS-1$
		}

	}

	public static void updateErrors(IResource file, IDocument document) {
		// Marker mode, used for resources in the workspace.
		parseFile(file, document, null, true);
	}

	public static void updateAnnotations(IDocument document, AnnotationModel annotationModel) {
		// Annotation mode, used for documents with no file behind them.
		parseFile(null, document, annotationModel, false);
	}

}
