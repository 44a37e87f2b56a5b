package com.ibm.etools.mft.esql.editor.partition;

import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.mft.esql.editor.presentation.EsqlTokenColorFactory;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;

/**
 * This class is the document partition scanner for the ESQL editor.
 */
public class EsqlPartitionScanner extends RuleBasedPartitionScanner {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 "
		+ "(c)Copyright Sample Vendor Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	/**
	 * Created once per scanner, so colored ranges built by one scan stay available to
	 * getAllColoredRanges until the next scan resets them.
	 */
	private EsqlTokenColorFactory fTokenColorFactory = null;

	public EsqlPartitionScanner() {
  	 fTokenColorFactory = new EsqlTokenColorFactory();
	}
	
	/*
	 * Parses the given range of the document and rebuilds the colored ranges
	 * from the resulting syntax nodes. If the range is not valid, the text from
	 * offset to the end of the document is parsed instead.
	 */
	public SyntaxNode scan(IDocument document, int offset, int length) {

		// Reset the scanner back to the entire document's range
		setRange(document, 0, document.getLength());
		// Ranges from the given offset onward are discarded before reparsing, so earlier ranges
		// survive a partial rescan.
		fTokenColorFactory.resetColoredRanges(offset);
		
		String stringToParse = null;
		try {
			stringToParse = document.get(offset, length);
		} catch (BadLocationException e) {
			// An invalid range falls back to all text from offset to the end; an offset past the
			// end still throws here.
			stringToParse = document.get().substring(offset);
		}
						
	    // Parse the string
		EsqlParser sqlParser = new EsqlParser(stringToParse);
		SyntaxNode sn = null;
		try {
			// Any parse failure is logged and null is returned, leaving the colored ranges as
			// reset above.
			sn = sqlParser.parse(true);
			fTokenColorFactory.buildColoredRanges(sqlParser.getSyntaxNodes());
		} catch (Exception ex) {
			EsqlUtil.logError(ex);
		}
		
  	    return sn;
	}
	
	public List getAllColoredRanges() {
	    // Returns a new list, so callers can change it without touching the factory's own ranges.
	    ArrayList result = new ArrayList();
	    result.addAll(fTokenColorFactory.getAllColoredRanges());	      		  
	    return result;
	}
}
