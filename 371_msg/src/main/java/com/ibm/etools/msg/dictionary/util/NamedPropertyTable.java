/*
 * Groups NamedPropertyInstance entries into table 1001 and writes them as a text report.
 * writeReportProperties lists each instance as NP_ with its index and name. writeReportHeadings
 * writes one padded heading per instance. writeReportRow then writes one value from each instance
 * per row, for row indexes below getRowCount. Headings are sized from each instance's width, which
 * also fixes the width its rows use.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.Writer;

public class NamedPropertyTable extends Table {
	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

	public NamedPropertyTable() {
		super(false);
	}

	public int tag() {
		return 1001;
	}
	
	public String textTag() {
		return "Named Property Table";
	}
	
	public void writeReportProperties(Writer out) throws DictionaryException, IOException {
		
		// Any entry that is not a NamedPropertyInstance aborts the listing with
		// DictionaryException, after the lines for earlier entries have already been written.
		for (int i = 0; i < getInstances().size() ; i++) {
			Object entry = getInstances().get(i);
			if (entry instanceof NamedPropertyInstance) {
				NamedPropertyInstance npi = (NamedPropertyInstance)entry;
				out.write("NP_");	
				out.write(Integer.toString(i));
				out.write(" : ");
				out.write(npi.getPropertyName());
				out.write('\n');
			} else {
				throw new DictionaryException();
			}
		}
	}
		
	void writeReportHeadings(Writer out) throws IOException {
		
		for (int i = 0; i < getInstances().size(); i++) {
			Object entry = getInstances().get(i);
			if (entry instanceof NamedPropertyInstance) {
				NamedPropertyInstance npi = (NamedPropertyInstance)entry;
				// Padding to width + 1 matches the row layout, where each value is padded to its
				// width and followed by one space; e.g. width 5 gives 6-character columns.
				writeWithPad(out,"NP_" + Integer.toString(i),npi.getPropertyWidth() + 1 );
			}
		}
	}
	
	int getRowCount() {
		// The longest instance decides the row count; e.g. instances with 2 and 4 rows give 4, and
		// an empty table gives 0.
		int max = 0;
		for (int i = 0; i < getInstances().size() ; i++) {
			Object entry = getInstances().get(i);
			if (entry instanceof NamedPropertyInstance) {
				NamedPropertyInstance npi = (NamedPropertyInstance)entry;
				if (npi.getRowCount() > max) {
					max = npi.getRowCount();
				}
			}
		}
		return max;
		
	}
	
	void writeReportRow(Writer out, int row) throws IOException {
		int width = 0;
		for (int i = 0; i < getInstances().size() ; i++) {
			Object entry = getInstances().get(i);
			if (entry instanceof NamedPropertyInstance) {
				NamedPropertyInstance npi = (NamedPropertyInstance)entry;
				npi.writeReportRow(out,row);
				out.write(' ');
			}
		}
		
	}
	
}
