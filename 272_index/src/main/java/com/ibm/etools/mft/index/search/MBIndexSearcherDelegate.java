/*
 * Answers index searches by turning search arguments into matching column-name and value pairs and
 * selecting rows from tables held by the IndexTableSchema singleton. Most queries build two
 * parallel lists of column names and values, adding a constraint only for arguments that differ
 * from the ANY_FILE or ANY_QNAME wildcards, and select every row through an always-true select
 * operation when nothing was added. Selections by the list-based searches and the namespace
 * lookups are bracketed by lock and unlock on their table. An optional ISearchFilter is then
 * applied per row by turning the row's absolute-URI column into an IndexEntryInfo, and accepted
 * rows are fed to a visitor whose collection values become the result array. The namespace
 * searches share the protected findNamespaces helper, and the two single-namespace lookups return
 * a QName only when all matching rows agree on the namespace, ignoring case.
 */
package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexSearcherDelegate;
import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementFileRefInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.search.FileRefInfo;
import com.ibm.bpm.index.search.IndexEntryInfo;
import com.ibm.bpm.index.search.NamespaceFileRefInfo;
import com.ibm.bpm.index.search.NamespaceInfo;
import com.ibm.bpm.index.search.NamespaceRefInfo;
import com.ibm.bpm.index.search.TargetNamespaceInfo;
import com.ibm.bpm.index.search.filter.IElementFileRefSearchFilter;
import com.ibm.bpm.index.search.filter.ISearchFilter;
import com.ibm.bpm.index.search.hit.IIndexElementDefHitCollector;
import com.ibm.bpm.index.search.hit.IIndexElementRefHitCollector;
import com.ibm.bpm.index.search.hit.IIndexFileHitCollector;
import com.ibm.bpm.index.search.hit.IIndexFileRefHitCollector;
import com.ibm.bpm.index.search.hit.IIndexNamespaceRefHitCollector;
import com.ibm.bpm.index.search.hit.IIndexTargetNamespaceHitCollector;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.model.IndexTableSchema;
import com.ibm.etools.mft.index.model.NamespaceType;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;

/**
 * Holds no fields, so every call reads the shared index tables afresh and separate calls share no
 * state of their own.
 */
public class MBIndexSearcherDelegate implements IIndexSearcherDelegate {

    public MBIndexSearcherDelegate() {
    }

    public ElementFileRefInfo[] findElementAndFileReferences(IFile theContextFile,
    final QName theDataType, final QName theElementName, IFile theFileToSearchFor, QName theFileDataType,
    QName theFileTargetNamespace, boolean theInlined, IElementFileRefSearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        return null;
    }

    public ElementFileRefInfo[] findElementAndFileReferences(IFile theContextFile,
    final QName theDataType, final QName theElementName, IFile theFileToSearchFor, QName theFileDataType,
    QName theFileTargetNamespace, ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {
        // FIXME : Implement
        return null;
    }

    public Job findElementDefinitions(IFile theContextFile, QName theType, QName theElementName,
    ISearchFilter theFilter, IIndexElementDefHitCollector theCallback) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.bpm.index.extension.IIndexSearcherDelegate#findElementDefinitions(org.eclipse.core.resources.IFile,
     * com.ibm.bpm.index.util.QName, com.ibm.bpm.index.util.QName, com.ibm.bpm.index.search.filter.ISearchFilter,
     * org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public ElementDefInfo[] findElementDefinitions(IFile theContextFile, final QName theType,
    final QName theElementName, final ISearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        // A null element name yields an empty array rather than a query; "match any name" is
        // expressed with ANY_QNAME instead, which simply adds no name constraint below.
        if(theElementName == null) {
            return new ElementDefInfo[0];
        }
        
        // Parallel lists: the value at index i is compared with the column at index i, so every
        // constraint must add its name and its value together and in the same order.
        List<String> columnNames = new ArrayList<String>();
        List<Object> columnValues = new ArrayList<Object>();

        // ANY_FILE is compared by identity, not equals; any other file restricts the rows to those
        // whose absolute-URI column equals the platform URI created for that file.
        if(theContextFile != IIndexSearch.ANY_FILE) {
            String columnName = IndexTableSchema.getInstance().getElementRefTable()
                    .OBJ_ABSOLUTE_URI_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(PlatformProtocol.createForResource(theContextFile));
        }
        // The type constraint stores the QName object itself as the value, whereas the element
        // name below is split into two string columns.
        if(!IIndexSearch.ANY_QNAME.equals(theType)) {
            String columnName = IndexTableSchema.getInstance().getElementDefTable()
                    .ELEMENT_TYPE_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(theType);
        }
        // A concrete name adds two constraints, namespace then local name. An absent or empty
        // namespace is matched as the placeholder from checkForNullNamespace, so a name with no
        // namespace and local part Order adds NAMESPACE=[null] and LNAME=Order.
        if(!IIndexSearch.ANY_QNAME.equals(theElementName)) {
            String columnName = "NAMESPACE";
            columnNames.add(columnName);
            columnValues.add(checkForNullNamespace(theElementName.getNamespace()));
            columnName = "LNAME";
            columnNames.add(columnName);
            columnValues.add(theElementName.getLocalName());
        }

        // True only when the file was ANY_FILE and both QNames were ANY_QNAME; then the whole
        // table is returned rather than an exact-match selection.
        boolean rowSearchAll = columnNames.size() == 0;

        // The start time is always taken but only printed when query-performance debugging is
        // switched on; it is reset after the selection so the second timing covers only the
        // visiting step.
        long time = System.currentTimeMillis();
        if(MBIndexPlugin.DEBUG_QUERY_PERFORMANCE) {
            System.out.print("Retrieving rows ");
            System.out.println(rowSearchAll ? "ALL rows."
                    : " matching: " + columnNames + ":" + columnValues);
        }

        IRow[] rows = null;

        // The lock covers just the selection; filtering and visiting below work on the returned
        // row array after the table has been unlocked.
        IndexTableSchema.getInstance().getElementDefTable().lock();
        if(rowSearchAll) {
            // pick up every row in the table
            rows = IndexTableSchema.getInstance().getElementDefTable()
                    .selectRows(new ISelectOperation() {
                        public boolean select(IRow theRow) {
                            return true;
                        }
                    });
        } else {
            // The lists are turned into arrays only here, after the empty case has been ruled out,
            // because selectRows takes names and values as arrays of equal length.
            String[] arrColumnNames = (String[])columnNames.toArray(new String[0]);
            Object arrColumnValues[] = columnValues.toArray();

            rows = IndexTableSchema.getInstance().getElementDefTable()
                    .selectRows(arrColumnNames, arrColumnValues);
        }
        IndexTableSchema.getInstance().getElementDefTable().unlock();

        if(MBIndexPlugin.DEBUG_QUERY_PERFORMANCE) {
            System.out.println(rows.length + " rows retrieved.  Took: "
                    + (System.currentTimeMillis() - time) + "ms");
            time = System.currentTimeMillis();
            System.out.println("Organizing results...");
        }

        // Rows are handed to the visitor one at a time, and the result is made from the values of
        // the visitor's collection, so its size and order follow that collection rather than the
        // row array.
        ElementDefVisitor visitor = new ElementDefVisitor();
        for(int i = 0; i < rows.length; i++) {
			// With a filter, each row's absolute URI becomes a minimal IndexEntryInfo and the row
			// is skipped when the filter rejects it; with a null filter every selected row is
			// visited.
			if(theFilter != null) {
				String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
						.getElementDefTable().OBJ_ABSOLUTE_URI_COLUMN);
				IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
				if(!theFilter.accept(entry)) continue;
			}
            visitor.visit(rows[i]);
        }
        if(MBIndexPlugin.DEBUG_QUERY_PERFORMANCE) {
            System.out.println("Results organized.  Took: "
                    + (System.currentTimeMillis() - time) + "ms");
        }

        // The array is sized from the collection's values, so an empty selection or a filter that
        // rejects everything gives an empty array, not null.
        return (ElementDefInfo[])visitor.getCollection().values().toArray(new ElementDefInfo[0]);
    }

    public Job findElementReferences(IFile theContextFile, QName theSourceType,
            QName theSourceElementName, IFile theTargetFile, QName theTargetType,
            QName theTargetElementName, ISearchFilter theFilter, IIndexElementRefHitCollector theCollector) {
        return null;
    }

    public ElementRefInfo[] findElementReferences(IFile theContextFile,
    QName theSourceType, QName theSourceElementName, IFile theTargetFile,
            QName theTargetType, QName theTargetElementName, ISearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        return null;
    }

    public Job findElementReferences(IFile theContextFile, QName theSourceType, QName theSourceElementName,
            QName theTargetType, QName theTargetElementName, ISearchFilter theFilter,
            IIndexElementRefHitCollector theCollector) {
        return null;
    }

    public Job findElementReferences(QName theSourceType, QName theSourceElementName,
            QName theTargetType, QName theTargetElementName, ISearchFilter theFilter,
            IIndexElementRefHitCollector theCollector) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.bpm.index.extension.IIndexSearcherDelegate#findElementReferences(org.eclipse.core.resources.IFile,
     * com.ibm.bpm.index.util.QName, com.ibm.bpm.index.util.QName, com.ibm.bpm.index.util.QName,
     * com.ibm.bpm.index.util.QName, com.ibm.bpm.index.search.filter.ISearchFilter,
     * org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public ElementRefInfo[] findElementReferences(IFile theContextFile, final QName theSourceType,
            final QName theSourceElementName, final QName theTargetType, final QName theTargetElementName,
            final ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {
        // Null source or target names give an empty array straight away; only ANY_QNAME means an
        // unconstrained name.
        if(theSourceElementName == null || theTargetElementName == null) {
            return new ElementRefInfo[0];
        }
        
        List<String> columnNames = new ArrayList<String>();
        List<Object> columnValues = new ArrayList<Object>();

        // Same file constraint as for element definitions: the reference rows of one file are
        // selected by its platform URI unless the context is ANY_FILE.
        if(theContextFile != IIndexSearch.ANY_FILE) {
            String columnName = IndexTableSchema.getInstance().getElementRefTable()
                    .OBJ_ABSOLUTE_URI_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(PlatformProtocol.createForResource(theContextFile));
        }
        // The source type is matched against the parent element type column, and the target type
        // further down against the child element type column.
        if(!IIndexSearch.ANY_QNAME.equals(theSourceType)) {
            String columnName = IndexTableSchema.getInstance().getElementRefTable().PARENT_ELEMENT_TYPE_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(theSourceType);
        }
        // The source name adds SOURCE_NAMESPACE and SOURCE_LNAME; a missing or empty namespace is
        // searched as the placeholder returned by checkForNullNamespace.
        if(!IIndexSearch.ANY_QNAME.equals(theSourceElementName)) {
            String columnName = "SOURCE_NAMESPACE";
            columnNames.add(columnName);
            columnValues.add(checkForNullNamespace(theSourceElementName.getNamespace()));
            columnName = "SOURCE_LNAME";
            columnNames.add(columnName);
            columnValues.add(theSourceElementName.getLocalName());
        }
        if(!IIndexSearch.ANY_QNAME.equals(theTargetType)) {
            String columnName = IndexTableSchema.getInstance().getElementRefTable().CHILD_ELEMENT_TYPE_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(theTargetType);
        }
        // The target name adds TARGET_NAMESPACE and TARGET_LNAME in the same way, so up to seven
        // constraints can be combined, all of which must match.
        if(!IIndexSearch.ANY_QNAME.equals(theTargetElementName)) {
            String columnName = "TARGET_NAMESPACE";
            columnNames.add(columnName);
            columnValues.add(checkForNullNamespace(theTargetElementName.getNamespace()));
            columnName = "TARGET_LNAME";
            columnNames.add(columnName);
            columnValues.add(theTargetElementName.getLocalName());
        }

        // A full scan happens only when the file is ANY_FILE and all four QNames are ANY_QNAME.
        boolean rowSearchAll = columnNames.size() == 0;

        IRow[] rows = null;

        // The lock is held only for the selection; the row array is processed after unlock.
        IndexTableSchema.getInstance().getElementRefTable().lock();
        if(rowSearchAll) {
            // pick up every row in the table
            rows = IndexTableSchema.getInstance().getElementRefTable()
                    .selectRows(new ISelectOperation() {
                        public boolean select(IRow theRow) {
                            return true;
                        }
                    });
        } else {
            String[] arrColumnNames = (String[])columnNames.toArray(new String[0]);
            Object arrColumnValues[] = columnValues.toArray();

            rows = IndexTableSchema.getInstance().getElementRefTable()
                    .selectRows(arrColumnNames, arrColumnValues);
        }
        IndexTableSchema.getInstance().getElementRefTable().unlock();

        // Each row that survives the filter is given to the reference visitor, whose collected
        // values form the returned array.
        ElementRefVisitor visitor = new ElementRefVisitor();
        for(int i = 0; i < rows.length; i++) {
			if(theFilter != null) {
				String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
						.getElementRefTable().OBJ_ABSOLUTE_URI_COLUMN);
				IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
				if(!theFilter.accept(entry)) continue;
			}
            visitor.visit(rows[i]);
        }

        return (ElementRefInfo[])visitor.getCollection().values().toArray(new ElementRefInfo[0]);
    }

    public ElementRefInfo[] findElementReferences(QName theSourceType, QName theSourceElementName,
            QName theTargetType, QName theTargetElementName, ISearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        return null;
    }

    public Job findFileReferences(IFile theReferencingFile, IFile theReferencedFile,
            ISearchFilter theFilter, IIndexFileRefHitCollector theCallback) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.bpm.index.extension.IIndexSearcherDelegate#findFileReferences(org.eclipse.core.resources.IFile,
     * org.eclipse.core.resources.IFile, com.ibm.bpm.index.search.filter.ISearchFilter,
     * org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public FileRefInfo[] findFileReferences(final IFile theReferencingFile, final IFile theReferencedFile,
            final ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {

        // Only the referencing file becomes a column constraint; the referenced file does not
        // narrow the table query.
        List<String> columnNames = new ArrayList<String>();
        List<Object> columnValues = new ArrayList<Object>();

        if(theReferencingFile != IIndexSearch.ANY_FILE) {
            String columnName = IndexTableSchema.getInstance().getFileRefTable()
                    .OBJ_ABSOLUTE_URI_COLUMN.getName();
            columnNames.add(columnName);
            columnValues.add(PlatformProtocol.createForResource(theReferencingFile));
        }

        // With ANY_FILE as the referencing file no constraint is added, so every file reference
        // row in the table is read.
        boolean rowSearchAll = columnNames.size() == 0;

        IRow[] rows = null;

        IndexTableSchema.getInstance().getFileRefTable().lock();
        if(rowSearchAll) {
            // pick up every row in the table
            rows = IndexTableSchema.getInstance().getFileRefTable()
                    .selectRows(new ISelectOperation() {
                        public boolean select(IRow theRow) {
                            return true;
                        }
                    });
        } else {
            String[] arrColumnNames = (String[])columnNames.toArray(new String[0]);
            Object arrColumnValues[] = columnValues.toArray();

            rows = IndexTableSchema.getInstance().getFileRefTable()
                    .selectRows(arrColumnNames, arrColumnValues);
        }
        IndexTableSchema.getInstance().getFileRefTable().unlock();

        // The referenced file goes to the visitor instead of the query, and every row that passes
        // the filter is offered to it.
        FileRefVisitor visitor = new FileRefVisitor(theReferencedFile);
        for(int i = 0; i < rows.length; i++) {
			if(theFilter != null) {
				String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
						.getFileRefTable().OBJ_ABSOLUTE_URI_COLUMN);
				IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
				if(!theFilter.accept(entry)) continue;
			}
            visitor.visit(rows[i]);
        }

        return (FileRefInfo[])visitor.getCollection().values().toArray(new FileRefInfo[0]);
    }
    
    /**
     * Creates a dummy (incomplete) IndexEntryInfo object based on absoluteURI
     * argument, holding only the workspace file.
     * 
     * @param absoluteURI platform URI of the indexed file
     * @return an entry for the workspace file the URI points to
     */
    protected IndexEntryInfo createDummyIndexEntryInfoFromAbsolutURI(String absoluteURI) {
        // The URI string is parsed as an EMF URI and resolved to a workspace file; the returned
        // entry is built from that file alone, which is all the filters above are given for each
        // row.
        IFile f = (IFile)PlatformProtocol.getWorkspaceFile(URI.createURI(absoluteURI));
        return new IndexEntryInfo(f);
    }

    public Job findFiles(IFile theContextFile, ISearchFilter theFilter, IIndexFileHitCollector theCallback) {
        // FIXME : Implement
        return null;
    }

    public IFile[] findFiles(IFile theContextFile, final ISearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        // FIXME : Implement
        return null;
    }

    public Job findFilesOfType(QName theFileDataType, ISearchFilter theFilter,
            IIndexFileHitCollector theCallback) {
        // FIXME : Implement
        return null;
    }

    public IFile[] findFilesOfType(QName theFileDataType, final ISearchFilter theFilter,
            IProgressMonitor mon) throws InterruptedException {
        // FIXME : Implement
        return null;
    }

    public Job findInlinedTargetNamespaces(IFile theContextFile, String theTargetNamespaceAnchor,
            ISearchFilter theFilter, IIndexTargetNamespaceHitCollector theCallback) {
        // FIXME : Implement
        return null;
    }

    public TargetNamespaceInfo[] findInlinedTargetNamespaces(IFile theContextFile,
            String theTargetNamespaceAnchor, final ISearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        // The anonymous visitor supplies how results are grouped: a new grouping is a
        // TargetNamespaceInfo for a file, and each visited namespace entry is added to its
        // grouping through addNamespace.
        NamespaceVisitor visitor = new NamespaceVisitor() {
            void addToGrouping(Object grouping, NamespaceInfo entry) {
                ((TargetNamespaceInfo)grouping).addNamespace(entry);
            }

            Object createNewGrouping(IFile theFile) {
                return new TargetNamespaceInfo(theFile);
            }
        };

        // Only INLINE namespace rows equal to the anchor are read; the helper returns null when
        // nothing matches, which leaves the visitor empty and the result an empty array.
        IRow[] rows = findNamespaces(theContextFile, theTargetNamespaceAnchor, NamespaceType.INLINE);
        if(rows != null) {
	        for(int i = 0; i < rows.length; i++) {
				if(theFilter != null) {
					String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
							.getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
					IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
					if(!theFilter.accept(entry)) continue;
				}
	            visitor.visit(rows[i]);
	        }
        }

        // The result array is built from the visitor's collection values, so it is never null even
        // when no rows were found.
        return (TargetNamespaceInfo[])visitor.getCollection().values().toArray(new TargetNamespaceInfo[0]);
    }

    public NamespaceFileRefInfo[] findNamespaceAndFileReferences(IFile theContextFile,
            String theTargetNamespaceAnchor, boolean theInlined, IFile theFileToSearchFor,
            ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {
        // FIXME : Implement
        return null;
    }

    public QName findNamespaceOfElementDef(IFile theElementInFile, QName theDataTypeOfElementDef,
            String theElementNameOfElementDef) {
        // Any null argument gives null, which the caller cannot tell apart from no matching row or
        // from matching rows with different namespaces.
        if(theElementInFile == null) {
            return null;
        }
        if(theDataTypeOfElementDef == null) {
            return null;
        }
        if(theElementNameOfElementDef == null) {
            return null;
        }

        String uri = PlatformProtocol.createForResource(theElementInFile);

        // Three constraints must all match: the file's platform URI, the local name and the
        // element type; the namespace column is what the lookup reads back.
        String[] columns = { IndexTableSchema.getInstance().getElementDefTable()
                .OBJ_ABSOLUTE_URI_COLUMN.getName(),
                "LNAME",
                IndexTableSchema.getInstance().getElementDefTable().ELEMENT_TYPE_COLUMN.getName() };
        Object[] values = { uri, theElementNameOfElementDef, theDataTypeOfElementDef };
        IRow[] rows = IndexTableSchema.getInstance().getElementDefTable().selectRows(columns, values);

        // No definition of that name and type in the file means no namespace can be given.
        if(rows.length == 0) {
            return null;
        }
        // With exactly one match its namespace is paired with the requested local name and
        // returned as is.
        if(rows.length == 1) {
            String namespace = (String)rows[0].getColumnValue(IndexTableSchema.getInstance().getElementDefTable()
                    .ELEMENT_NAMESPACE_COLUMN);
            return new QName(namespace, theElementNameOfElementDef);
        }
        // Several matching definitions: the result is only returned when they
        // all share the same namespace (ignoring case), otherwise null.
        String prevNamespace = null;
        // The first row sets the namespace to compare with; any later row that differs, ignoring
        // case, makes the result null. For example urn:a and URN:A give urn:a, while urn:a and
        // urn:b give null.
        for(int i = 0; i < rows.length; i++) {
            String namespace = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
                    .getElementDefTable().ELEMENT_NAMESPACE_COLUMN);

            if(prevNamespace == null) {
                prevNamespace = namespace;
            } else {
                if(prevNamespace.equalsIgnoreCase(namespace)) {
                    // good
                    continue;
                } else {
                    return null;
                }
            }
        }
        // The namespace is taken in the spelling of the first row that set it, not of later rows
        // that matched it ignoring case.
        return new QName(prevNamespace, theElementNameOfElementDef);
    }


    public QName findTargetNamespaceOfFile(IFile theContextFile, String theName) {
        // A null file gives null; otherwise the rows of type TARGET recorded for that file's
        // platform URI are read.
        if(theContextFile == null) {
            return null;
        }


        String uri = PlatformProtocol.createForResource(theContextFile);

        String[] columns = { IndexTableSchema.getInstance().getNamespaceTable()
        		.OBJ_ABSOLUTE_URI_COLUMN.getName(),
                IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_TYPE_COLUMN.getName() };
        // Type and URI must both match, so inline and reference namespace rows of the same file
        // are not considered.
        Object[] values = { uri, NamespaceType.TARGET };
        
        // The selection is locked and unlocked around the namespace table only.
        IndexTableSchema.getInstance().getNamespaceTable().lock();
        IRow[] rows = IndexTableSchema.getInstance().getNamespaceTable().selectRows(columns, values);
        IndexTableSchema.getInstance().getNamespaceTable().unlock();

        if(rows.length == 0) {
            return null;
        }
        // A single target namespace row is paired with theName as the local part.
        if(rows.length == 1) {
            String namespace = (String)rows[0].getColumnValue(IndexTableSchema.getInstance()
                    .getNamespaceTable()
                    .NAMESPACE_COLUMN);
            return new QName(namespace, theName);
        }
        // Several target namespace entries: the result is only returned when
        // they all share the same namespace (ignoring case), otherwise null.
        String prevNamespace = null;
        // Same agreement rule as for element definitions: every row must carry the same namespace
        // ignoring case, or the result is null; the first row's spelling is kept.
        for(int i = 0; i < rows.length; i++) {
            String namespace = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
                    .getNamespaceTable()
                    .NAMESPACE_COLUMN);

            if(prevNamespace == null) {
                prevNamespace = namespace;
            } else {
                if(prevNamespace.equalsIgnoreCase(namespace)) {
                    // good
                    continue;
                } else {
                    return null;
                }
            }
        }
        return new QName(prevNamespace, theName);
    }

    public Job findNamespaceReferences(IFile theReferencedFile, String theTargetNamespaceAnchor,
            ISearchFilter theFilter, IIndexNamespaceRefHitCollector theCallback) {
        // FIXME : Implement
        return null;
    }

    public NamespaceRefInfo[] findNamespaceReferences(IFile theReferencedFile,
	    String theTargetNamespaceAnchor, final ISearchFilter theFilter, IProgressMonitor mon)
	throws InterruptedException {

	// The anonymous visitor groups by file into NamespaceRefInfo objects and adds each visited row
	// through addReferencedNamespace.
	NamespaceVisitor visitor = new NamespaceVisitor() {
	    void addToGrouping(Object grouping, NamespaceInfo entry) {
		((NamespaceRefInfo)grouping).addReferencedNamespace(entry);
	    }

	    Object createNewGrouping(IFile theFile) {
		return new NamespaceRefInfo(theFile);
	    }
	};

	// Selects REFERENCE rows whose namespace equals the anchor, limited to the given file unless
	// that file is null.
	IRow[] rows = findNamespaces(theReferencedFile, theTargetNamespaceAnchor,
		NamespaceType.REFERENCE);
	
	// Here no rows, whether null from the helper or an empty array, return an empty array before
	// any visitor work.
	if(rows == null || rows.length == 0) {
	    return new NamespaceRefInfo[0];
	}

	// Each row that passes the optional filter is visited, and the visitor's collection values
	// become the result.
	for(int i = 0; i < rows.length; i++) {
		if(theFilter != null) {
			String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
					.getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
			IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
			if(!theFilter.accept(entry)) continue;
		}
	    visitor.visit(rows[i]);
	}

	return (NamespaceRefInfo[]) visitor.getCollection().values().toArray(new NamespaceRefInfo[0]);

    }

    public Job findNamespaces(IFile theContextFile, String theTargetNamespaceAnchor,
            ISearchFilter theFilter, IIndexTargetNamespaceHitCollector theCallback) {
        return null;
    }

	/**
	 * Shared exact-match query on the namespace table: a null file means all files, while any
	 * other file adds its platform URI as the first constraint, so either two or three constraints
	 * are used.
	 */
	protected IRow[] findNamespaces(IFile theContextFile, String theTargetNamespaceAnchor, NamespaceType theType) {
		IRow[] rows = null;
		String[] columns = null;
        Object[] values = null;

        if(theContextFile != null) {
            String uri = PlatformProtocol.createForResource(theContextFile);
            columns = new String[] { IndexTableSchema.getInstance().getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN.getName(),
                    IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_COLUMN.getName(),
                    IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_TYPE_COLUMN.getName() };
            // The anchor is matched as the namespace value itself and the type as the
            // NamespaceType constant, so both must be equal to what the index stores.
            values = new Object[] { uri, theTargetNamespaceAnchor, theType };
        } else {
            columns = new String[] { IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_COLUMN.getName(),
                    IndexTableSchema.getInstance().getNamespaceTable().NAMESPACE_TYPE_COLUMN.getName() };
            values = new Object[] { theTargetNamespaceAnchor, theType };
        }

        // Lock and unlock bracket only the selection, as in the other queries.
        IndexTableSchema.getInstance().getNamespaceTable().lock();
        rows = IndexTableSchema.getInstance().getNamespaceTable().selectRows(columns, values);
        IndexTableSchema.getInstance().getNamespaceTable().unlock();
        // An empty selection is turned into null, so every caller must check for null before
        // looping over the result.
        if(rows.length == 0) {
            return null;
        }
		return rows;
	}
	
    public TargetNamespaceInfo[] findNamespaces(IFile theContextFile, String theTargetNamespaceAnchor,
            final ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {
        // Groups results into one TargetNamespaceInfo per grouping created for a file, adding
        // entries through addNamespace.
        NamespaceVisitor visitor = new NamespaceVisitor() {
            void addToGrouping(Object grouping, NamespaceInfo entry) {
                ((TargetNamespaceInfo)grouping).addNamespace(entry);
            }

            Object createNewGrouping(IFile theFile) {
                return new TargetNamespaceInfo(theFile);
            }
        };


        // TARGET rows are visited first, then INLINE rows, and both kinds feed the same visitor
        // and so the same result collection.
        IRow[] rows = findNamespaces(theContextFile, theTargetNamespaceAnchor, NamespaceType.TARGET);
        if(rows != null) {
	        for(int i = 0; i < rows.length; i++) {
				if(theFilter != null) {
					String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
							.getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
					IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
					if(!theFilter.accept(entry)) continue;
				}
	            visitor.visit(rows[i]);
	        }
        }
        // A second, separate query for INLINE rows; each query is locked on its own, so the two
        // selections are not taken under one lock.
        IRow[] rows2 = findNamespaces(theContextFile, theTargetNamespaceAnchor, NamespaceType.INLINE);
        if(rows2 != null) {
	        for(int i = 0; i < rows2.length; i++) {
				if(theFilter != null) {
					String uri = (String)rows2[i].getColumnValue(IndexTableSchema.getInstance()
							.getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
					IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
					if(!theFilter.accept(entry)) continue;
				}
	            // Inline rows pass through the same optional filter as the target rows before
	            // being visited.
	            visitor.visit(rows2[i]);
	        }
        }

        // The combined values hold the target and inline entries; with no match in either query
        // the array is empty.
        return (TargetNamespaceInfo[])visitor.getCollection().values().toArray(new TargetNamespaceInfo[0]);
    }

    public ElementFileRefInfo[] findSubtypesOfElement(IFile theContextFile, QName theSubtypeElementDefs,
            QName theSuperTypeElementDef, IElementFileRefSearchFilter theFilter, IProgressMonitor mon)
            throws InterruptedException {
        // FIXME : Implement
        return null;
    }

    public Job findTargetNamespaces(IFile theContextFile, String theTargetNamespaceAnchor,
            ISearchFilter theFilter, IIndexTargetNamespaceHitCollector theCallback) {
        // FIXME : Implement
        return null;
    }

    public TargetNamespaceInfo[] findTargetNamespaces(IFile theContextFile, String theTargetNamespaceAnchor,
            final ISearchFilter theFilter, IProgressMonitor mon) throws InterruptedException {
        // Same grouping as findNamespaces, but only TARGET rows are read below, so inline
        // namespaces are left out.
        NamespaceVisitor visitor = new NamespaceVisitor() {
            void addToGrouping(Object grouping, NamespaceInfo entry) {
                ((TargetNamespaceInfo)grouping).addNamespace(entry);
            }

            Object createNewGrouping(IFile theFile) {
                return new TargetNamespaceInfo(theFile);
            }
        };

        // A null from the helper means no TARGET row with that namespace, giving an empty result.
        IRow[] rows = findNamespaces(theContextFile, theTargetNamespaceAnchor, NamespaceType.TARGET);
        if(rows != null) {
	        for(int i = 0; i < rows.length; i++) {
				if(theFilter != null) {
					String uri = (String)rows[i].getColumnValue(IndexTableSchema.getInstance()
							.getNamespaceTable().OBJ_ABSOLUTE_URI_COLUMN);
					IndexEntryInfo entry = createDummyIndexEntryInfoFromAbsolutURI(uri);
					if(!theFilter.accept(entry)) continue;
				}
	            visitor.visit(rows[i]);
	        }
        }

        return (TargetNamespaceInfo[])visitor.getCollection().values().toArray(new TargetNamespaceInfo[0]);
    }
    
    /**
     * Utility method to help with the conditional nature of queries. For cases
     * where the request is to get the data with null-less queries - the query
     * entry needs to be "[null]".
     * 
     * @param checkString namespace to check
     * @return original string or "[null]" depending on whether the original is
     *         empty/null or not
     */
    protected String checkForNullNamespace(String checkString) {
        // Both null and empty strings map to the placeholder, so an empty namespace and a missing
        // one find the same rows: "" gives [null], urn:x stays urn:x.
        if(checkString == null || checkString.isEmpty() || checkString.equals("")) {
            return "[null]";
        } else
            return checkString;
    }

}
