/*
 * Records the symbols each file refers to, one row per file URI, symbol and location, with data,
 * signature, line number and a mark-sweep state. All addReference overloads funnel into the one
 * taking a platform URI, which either inserts a row marked ADDED or reuses an existing row for the
 * same file and symbol, marking it UNCHANGED or UPDATED. Only rows whose state is REMOVED or
 * UNINITIALIZED can be reused. A separate lookup selects rows by exact column values and then
 * keeps those whose file's search path contains a given URI.
 */
package com.ibm.etools.mft.builder.model;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.BaseRow;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import org.eclipse.core.resources.IFile;

public class ReferencedTable extends BaseTable implements IDependencyGraphConstants {
            static public final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26"
                    + " (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved."
                    + " US Government Users Restricted Rights - Use,duplication or disclosure"
                    + " restricted by GSA ADP Schedule Contract with Example Corp.";

    public ReferencedTable(ISchema schema) {
        super(schema, REFERENCED_TABLE_NAME);
        OBJ_ABSOLUTE_URI_COLUMN = new SingletonStringColumn(this, OBJ_ABSOLUTE_URI_COLUMN_NAME, false);
        REFERENCED_URI_COLUMN = new SingletonStringColumn(this, REFERENCED_SYMBOL_COLUMN_NAME, false);
        REFERENCED_LOCATION_COLUMN = new SingletonStringColumn(this, REFERENCED_LOCATION_COLUMN_NAME, false);
        REFERENCED_LOCATION_STOP_OFFSET_COLUMN = new SingletonStringColumn(this, REFERENCED_LOCATION_STOP_OFFSET_COLUMN_NAME, false);
        SIGNATURE_COLUMN = new StringColumn(this, SIGNATURE_COLUMN_NAME, false);
        SYMBOL_COUNT_COLUMN = new SingletonIntegerColumn(this, SYMBOL_COUNT_COLUMN_NAME, false);
        DATA_COLUMN = new SingletonStringColumn(this, DATA_COLUMN_NAME, false);
        MARKSWEEP_COLUMN = new MarkSweepColumn(this, MARKSWEEP_COLUMN_NAME, false);
        LINE_NUMBER_COLUMN = new SingletonIntegerColumn(this, LINE_NUMBER_COLUMN_NAME, false);
    }

    /**
     * The shorter overloads fill empty strings for the stop offset, data and signature and -1 for
     * the line number.
     */
    public void addReference( IFile file, String symbol, String location ) {
        addReference(file, symbol, location, "", "", "", -1);
    }

    public void addReference( IFile file, String symbol, String location, String data ) {
        addReference(file, symbol, location, "", data, "", -1); // we are adding empty signature here
    }

    public void addReference( IFile file, String symbol, String location, String data, String signature ) {
        addReference(file, symbol, location, "", data, signature, -1);
    }

    /**
     * Builds the URI by prefixing the file's full workspace path, so a file at /P/f.esql becomes
     * platform:/resource/P/f.esql.
     */
    public void addReference( IFile file, String symbol, String location, String locationStopOffset, String data, String signature, int lineNumber ) {
        String absUri = new StringBuilder("platform:/resource").append(file.getFullPath().toString()).toString();
        addReference(absUri, symbol, location, locationStopOffset, data, signature, lineNumber);
    }

    //   The where/value arrays are kept as instance variables and reused on each
    //   addReference call instead of being allocated each time.  The definition below
    //   is consistent with the table definition and columns defined above.
    private final String addReferenceWhere[] = { OBJ_ABSOLUTE_URI_COLUMN_NAME, REFERENCED_SYMBOL_COLUMN_NAME };
    private final Object addReferenceValue[] = new Object[2];

    /**
     * Initial SYMBOL_COUNT for every inserted row, shared rather than created per row.
     */
    private static final Integer ZERO = new Integer(0);

    /**
     * Looks up rows with the same file URI and symbol; with none it inserts. Otherwise a reusable
     * row with the same location is kept as UNCHANGED unless its data or signature differ, and
     * failing that the first reusable row is moved to the new location and marked UPDATED. If no
     * row is reusable, a new row is inserted even though rows for this file and symbol exist.
     */
    public void addReference( String absUri, String refSymbol, String location, String locationStopOffset, String data, String signature, int lineNumber ) {
        // Counted before the URI check, so calls that throw still add to the static counter.
        _count++;
        if (!absUri.startsWith("platform:/")) throw new IllegalArgumentException("absUri must be platform protocol");
        addReferenceValue[0] = absUri;
        addReferenceValue[1] = refSymbol;
        IRow[] results = selectRows(addReferenceWhere, addReferenceValue);
        if (results.length == 0) { // insert a new one
            insertAddedReference(absUri, refSymbol, location, locationStopOffset, data, signature, lineNumber);
        }
        else { // update an existing record
            IRow match = null; // row with the same location, which we will update
            IRow open = null; // we do not have a matched location, but an open one
            MarkSweep state = MarkSweep.UNCHANGED; // becomes 'updated' when an open row is reused or its data changes
            for (int i = 0; i < results.length; ++i) {
                if (isUpdateableRow(results[i])) {
                    String columnValue = (String) results[i].getColumnValue(REFERENCED_LOCATION_COLUMN);
                    if (results[i].getColumnValue(REFERENCED_LOCATION_COLUMN).equals(location)) {
                        match = results[i]; // hurray we found a match
                        break;
                    }
                    else if (open == null) { // keeping the open one handy
                        open = results[i];
                    }
                }
            }
            // Example: a REMOVED row at location 12 and a call for location 15 find no location
            // match, so that row is reused and its location, stop offset and line number are
            // rewritten.
            if (match == null) { // have to see if we can find an existing open slot
                match = open;
                state = MarkSweep.UPDATED;
            }
            if (match == null) { // insert a new one
                insertAddedReference(absUri, refSymbol, location, locationStopOffset, data, signature, lineNumber);
                return;
            }
            else {
                // A row matched on location keeps its old stop offset and line number; only a
                // reused open row gets the new ones.
                if (state == MarkSweep.UPDATED) {
                    match.setColumnValue(REFERENCED_LOCATION_COLUMN, location);
                    match.setColumnValue(REFERENCED_LOCATION_STOP_OFFSET_COLUMN, locationStopOffset);
                    match
                            .setColumnValue(LINE_NUMBER_COLUMN,
                                            new Integer(lineNumber));
                }
                // A matched row whose data and signature both equal the new values ends as
                // UNCHANGED; either difference writes the new value and marks it UPDATED.
                if (!match.getColumnValue(DATA_COLUMN).equals(data)) {
                    state = MarkSweep.UPDATED;
                    match.setColumnValue(DATA_COLUMN, data);
                }
                if (!match.getColumnValue(SIGNATURE_COLUMN).equals(signature)) {
                    state = MarkSweep.UPDATED;
                    match.setColumnValue(SIGNATURE_COLUMN, signature);
                }
                match.setColumnValue(MARKSWEEP_COLUMN, state);
                if (fDebug) {
                    final String cols[] = { OBJ_ABSOLUTE_URI_COLUMN_NAME, REFERENCED_SYMBOL_COLUMN_NAME, MARKSWEEP_COLUMN_NAME, SYMBOL_COUNT_COLUMN_NAME };
                    System.out.println(((BaseRow)match).toString(cols));
                }
            }
        }
    }

    /**
     * New rows start with a symbol count of zero and the ADDED state; the row returned by insert
     * replaces the local one before it is printed.
     */
    private void insertAddedReference( String absUri, String symbol, String location, String locationStopOffset, String data, String signature, int lineNumber ) {
        DefaultRow r = new DefaultRow(this);
        r.setColumnValue(OBJ_ABSOLUTE_URI_COLUMN, absUri);
        r.setColumnValue(REFERENCED_URI_COLUMN, symbol);
        r.setColumnValue(REFERENCED_LOCATION_COLUMN, location);
        r.setColumnValue(REFERENCED_LOCATION_STOP_OFFSET_COLUMN, locationStopOffset);
        r.setColumnValue(SIGNATURE_COLUMN, signature);
        r.setColumnValue(SYMBOL_COUNT_COLUMN, ZERO);
        r.setColumnValue(DATA_COLUMN, data);
        r.setColumnValue(MARKSWEEP_COLUMN, MarkSweep.ADDED);
        r.setColumnValue(LINE_NUMBER_COLUMN, new Integer(lineNumber));
        r = (DefaultRow) insert(r);
        if (fDebug) {
            final String cols[] = { OBJ_ABSOLUTE_URI_COLUMN_NAME,
                    REFERENCED_SYMBOL_COLUMN_NAME,
                    REFERENCED_LOCATION_COLUMN_NAME, REFERENCED_LOCATION_STOP_OFFSET_COLUMN_NAME, MARKSWEEP_COLUMN_NAME, SYMBOL_COUNT_COLUMN_NAME, LINE_NUMBER_COLUMN_NAME };
            System.out.println(r.toString(cols));
        }
    }

    /**
     * Only rows left as REMOVED or UNINITIALIZED can be claimed; once a call marks a row ADDED,
     * UNCHANGED or UPDATED, a later call for the same file and symbol cannot claim it again and
     * inserts instead.
     */
    private boolean isUpdateableRow( IRow row ) {
        MarkSweep rowStatus = (MarkSweep) row.getColumnValue(MARKSWEEP_COLUMN);
        if (rowStatus != MarkSweep.REMOVED && rowStatus != MarkSweep.UNINITIALIZED) {
            return false;
        }
        return true;
    }

    /**
     * Public and static, so it counts addReference calls across every ReferencedTable instance.
     */
    public static int _count = 0;

    public final IColumn OBJ_ABSOLUTE_URI_COLUMN;
    public final IColumn REFERENCED_URI_COLUMN;
    public final IColumn REFERENCED_LOCATION_COLUMN;
    public final IColumn REFERENCED_LOCATION_STOP_OFFSET_COLUMN;
    public final IColumn SIGNATURE_COLUMN;
    public final IColumn SYMBOL_COUNT_COLUMN;
    public final IColumn DATA_COLUMN;
    public final IColumn MARKSWEEP_COLUMN;
    public final IColumn LINE_NUMBER_COLUMN;

    /**
     * matchingRows is sized to fRows so it can hold one index per row; after this returns, the
     * caller's search path keeps the context of the last row whose values matched.
     */
    public IRow[] selectRowsWithSearchPath( String[] where, String[] value, String desintationUri, ISearchPath searchPath ) {
        int[] offsets = mapColumnNamesToOffsets(where);
        int[] matchingRows = new int[fRows.length]; // array of indices
        int matches = matchValuesWithSearchPath(offsets, value, matchingRows, desintationUri,
                searchPath); // fills up matchingRows

        if (matches == 0) {
            return emptyResult;
        }
        DefaultRow[] result = new DefaultRow[matches];
        for (int i = 0; i < matches; i++) { // for each matching index
            result[i] = createMatchingRow(matchingRows[i]); // fill up the row cell values by dereferencing columns
        }
        return result;
    }

    /**
     * Null rows are skipped; a row must equal every where value in order, then its file URI is
     * resolved and set as the search path's context, and the row is kept only if that path
     * contains downAbsUri. Returns how many indices were written to the front of results.
     */
    protected int matchValuesWithSearchPath( final int[] offsets, Object[] values, int[] results, String downAbsUri, ISearchPath searchPath ) {
        int count = 0;
        final int objAbsColOffset = OBJ_ABSOLUTE_URI_COLUMN.getOffset();
        for (int i = 0; i < fRows.length; i++) { // for each row
            Object[] row = fRows[i];
            if (row == null) continue;
            int j = 0;
            for (; j < offsets.length; j++) {
                int col = offsets[j];
                if (!values[j].equals(row[col])) {
                    break;
                }
            }
            if (j < offsets.length) continue; // some value did not match
            // all values match, see if obj_abs_uri matches search path
            IFile contextFile = PlatformProtocolResolver.resolveFile((String)row[objAbsColOffset]);
            searchPath.setContextResource(contextFile);
            if (searchPath.containsAbsUri(downAbsUri)) {
                results[count] = i; // add this index to the matches
                ++count;
            }
        }
        return count;
    }
}
