/*
 * Generates EGL source for one relational data set: a SQL record with its key and session-list
 * records, shared data item declarations, and a library of read, create, delete, update and select
 * functions. doVisit(EObject) runs init first, which caches the names and builds the generated
 * field lists in instance fields. It then calls doVisit(DataSet), which writes the data items, a
 * separate record file unless records belong in the library file, and the library file.
 * generateRecords and generateLibrary produce that text from the state init stored, so init must
 * run before any of them. Record and data item names are checked against one upper-case name list
 * held by the visitor context.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

import com.ibm.etools.egl.internal.sql.util.EGLSQLStructureItem;
import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.mdl.codegen.jef.LibraryBuilder;
import com.ibm.etools.mdl.egl.codegen.EGLModelService;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.EGLVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.model.EGLGenField;
import com.ibm.etools.mdl.egl.codegen.model.RDBGenField;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBDataSetMapping;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class EGLRDBLibraryGenerator extends MdlGenerator {
        
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Resource keys looked up in MdlRDBPlugin; the record name is passed as the single argument
     * filling each description text.
     */
    private static final String SQL_RECORD_DESC_KEY = "_Gen_Records";
    private static final String SQL_LIBRARY_DESC_KEY = "_Gen_Library";
       
	protected InterfaceCluster _cluster = null;
    /**
     * Generated fields for the data set; set only by init when the status test passes, and then
     * with volatile fields removed.
     */
    protected EList _genFields = null;
    /**
     * Fields used as extraction criteria; these are written into the session-list record and kept
     * even when volatile.
     */
    protected EList _extractGenFields = null;
    
    protected String _recordName = null;
    protected String _recordKeyName = null;
    protected String _varRecordName = null;
    protected String _varRecordKeyName = null;
    /**
     * Type and variable names of the status parameter that every generated function takes, written
     * as "sqlStatusData StatusRecord".
     */
    protected String _recordStatus = "StatusRecord";
    protected String _varRecordStatus = "sqlStatusData";
   
    /**
     * Names of the generated integer fields: _pageIndex in the session-list record, _indexInList
     * as a non-persistent field of the SQL record.
     */
    String _pageIndex = "indexOfCurrentPage";
    String _indexInList = "indexInArray";

    private EGLNameService _nameService = null;
    private EGLModelService _modelService = null;
    
	private DataSet _dataSet = null;
    private EGLVisitorContext _context;
    
 
    public EGLRDBLibraryGenerator(MdlVisitorContext context) {
        super(context);
    }

    /**
     * Caches the context, services and names for one data set; called on every visit, so state
     * from a previous data set is overwritten.
     */
    private void init(DataSet dataSet) {
        _context = (EGLVisitorContext) getMdlContext();
     
        _cluster = _context.getInterfaceCluster();
   
        _dataSet = dataSet;
     
        _nameService = (EGLNameService) getNameService();
        _modelService = (EGLModelService) getModelService();
    
        _recordName = _nameService.getEGLRecordName(dataSet);
        _recordKeyName = _nameService.getEGLRecordKeyName(dataSet);
        // Variable names are derived from the type names by getEGLNameFirstDown and are used as
        // parameter names in the generated functions.
        _varRecordName = _nameService.getEGLNameFirstDown(_recordName);
        _varRecordKeyName = _nameService.getEGLNameFirstDown(_recordKeyName);
        
        int rdbStatus = _context.getStatus();
        // 0xe is 14, so this holds only when bits 1, 2 and 3 of the status are all set; otherwise
        // the field lists keep their previous values.
        if ((rdbStatus & 0xe) == 14) {
        	_genFields = getModelService().createFields(dataSet);
        	_extractGenFields = getModelService().createExtractFields(dataSet);
        	
        	// remove the volatile fields: they are not generated into the library.
        	BasicEList noVolatileFields = new BasicEList();
        	// Elements are cast to RDBGenField, so createFields must return RDBGenField instances
        	// for this filter to work.
        	int fieldsSize = _genFields.size();
        	for (int j = 0; j < fieldsSize; j++) {
        		RDBGenField genField = (RDBGenField) _genFields.get(j);
        		if (!genField.isVolatileField()) {
        			noVolatileFields.add(genField);
        		}    	
        	}
        	
        	_genFields = noVolatileFields;
        }

    }

    protected Object doVisit(EObject obj) throws JefException {
   	
    	DataSet dataSet = (DataSet) obj;
    	// init must precede the overload below, which reads the names and fields it sets.
    	init(dataSet);

        doVisit(dataSet);
        return null;
    }

    /*
     * From the dataSet, create the library and the record files.
     */
    protected void doVisit(DataSet dataSet) throws JefException {
  
        // Each folder is the EGL source path plus the package name converted to a path by
        // getPackageNameAsURL.
        String eglDataFolder = _nameService.getEGLSourcePath(_context) + "/" + _nameService.getPackageNameAsURL(_nameService.getEGLDataPackageName(_context));
        String eglLibraryFolder = _nameService.getEGLSourcePath(_context) + "/" + _nameService.getPackageNameAsURL(_nameService.getEGLLibraryPackageName(_context));
        
        int rdbStatus = _context.getStatus();
        // Data items are written before any record, so the record-name collision check in
        // writeRecords also sees the data item names added here.
        if ((rdbStatus & 0xe) == 14) {
        	writeItems(dataSet);
        }
        
        // When records live in the library file, no record file is created and generateLibrary
        // writes them inline instead.
        if (!_context.isLibraryAndRecordInSameFile()) {
	        TextBuilder recordTextBuilder = new TextBuilder(eglDataFolder, _nameService.getEGLRecordName(dataSet) + "Record","egl");
	        recordTextBuilder.setDescription(MdlRDBPlugin.getResourceString(SQL_RECORD_DESC_KEY,
	                                                                         new String[] { _nameService.getEGLRecordName(dataSet) }));
	        // construct is given the method name as a string, which matches generateRecords below.
	        construct(recordTextBuilder, "generateRecords", dataSet);
        }
	      
        LibraryBuilder libraryTextBuilder = new LibraryBuilder(eglLibraryFolder, _nameService.getEGLLibraryName(dataSet),"egl");
        libraryTextBuilder.setDescription(MdlRDBPlugin.getResourceString(SQL_LIBRARY_DESC_KEY,
                                                                         new String[] { _nameService.getEGLRecordName(dataSet) }));
        construct(libraryTextBuilder, "generateLibrary", dataSet);

        
        // The library is queued for compilation under the same status test that controls data item
        // generation.
        if ((rdbStatus & 0xe) == 14) {
        	 _context.getLibrariesToCompile().add(libraryTextBuilder);
        } 
   
    }
    
    /*
     * From the data set, return the collection of tables mapped by the data set mappings
     * @param the data set
     * @return an EList containing RDBAbstractTable
     */
    protected EList getRDBTablesForDataSet(DataSet dataSet) {
    
    	// Returns one table per mapping, with the table of the primary mapping at index 0, which
    	// writeRecords relies on.
    	EList allTables = new BasicEList();
    
		// Get the mappings of the data set.
    	EList tables = new BasicEList();
    	tables.add(dataSet.getDataSetMapping());
    	// Every mapping is cast to RDBDataSetMapping, so non-relational mappings are not expected
    	// here.
    	tables.addAll(dataSet.getDataSetMappings());
    	
    	int size = tables.size();
    	for (int i = 0; i < size; i++) {
    		RDBDataSetMapping dm = (RDBDataSetMapping) tables.get(i);
    		allTables.add(dm.getRDBAbstractTable());
    	}
    	return allTables;
	    

    }
    
 
    public void generateRecords(TextBuilder builder, DataSet dataSet) {
        builder.__("package " + _nameService.getEGLDataPackageName(_context) + ";");
        builder.__("");
        writeRecords(builder, dataSet);
    }
    
    protected void writeRecords(TextBuilder builder, DataSet dataSet) {
    	EList rdbTables = getRDBTablesForDataSet(dataSet);
      
    	boolean recordNameChanged = false;
    	ArrayList dataItems = _context.getExistingDataItems();
    	// Appends "1" until the upper-case name clashes with no existing data item; for example
    	// "Customer" becomes "Customer1", or "Customer11" if "CUSTOMER1" is also taken.
    	while (dataItems.contains(_recordName.toUpperCase())) {
     	  	recordNameChanged = true;
    	   	_recordName = _recordName + "1";
    	}
    	if (recordNameChanged) {
    		// The renamed record name is kept in the data set's colors map under "RecordName".
    		dataSet.getColors().put("RecordName",_recordName);	
    	}

    	String intro = "Record " + _recordName + " type SQLRecord { tableNames = [";
    	builder._append(intro);
    
    	
    	// write table names.
    	RDBAbstractTable table = (RDBAbstractTable) rdbTables.get(0);
    	// Only the first table, the one from the primary mapping, is written into tableNames.
    	builder._append("[\"" + table.getQualifiedName() + "\"]");
    	builder._append("], keyitems = [");
    	
    	EGLGenField genField  = null;
    	boolean isFirst = true;
    	// Key fields are listed in field order as quoted names separated by commas, for example
    	// keyitems = ["id", "code"].
    	Iterator iterator = _genFields.iterator();
    	while (iterator.hasNext()) {
    		genField = (EGLGenField) iterator.next();
    		if (!genField.isKey()) {
    			continue;
    		}
    		if (!isFirst) builder._append(", ");
    		isFirst = false;
    		builder._append("\"" + genField.getEGLFieldName() + "\"");
        }
    	builder._append("] }");	
        builder.__("");
        iterator = _genFields.iterator();
     	while (iterator.hasNext()) {
    		genField = (EGLGenField) iterator.next();
    
    		String columnName = genField.getMappedColumn().getName();
    		// Names without a double quote are wrapped in quotes, so ORDERS becomes "ORDERS"; a
    		// name already containing a quote is written as is.
    		if (columnName.indexOf("\"") == -1) {
    			columnName = "\"" + columnName + "\"";
    		}

                	builder._append("	" + genField.getEGLFieldName() + " " + genField.getEGLDataItemName() + " {column = " + columnName);
    		
    		EGLSQLStructureItem item = genField.getActualEGLItem();
    		
			if (item.isSQLVar()) {
    			builder._append(", sqlVariableLen = yes");
    		}
			
			// Length becomes maxlen only for string items; writeItems puts the length of other
			// types into the data item type instead.
			if (item.getLength() != null && item.getPrimitiveType().equals("string")) {
				builder._append(", maxlen = " + item.getLength());
			}
			
    		if (genField.getMappedColumn().getAllowNull()) {
    			builder._append(", isNullable = yes");
    		}
    		builder.__("};");
        }
	
    	// Volatile field used to store the index of the row of the array 
    	builder.__("// used in arrays: index of the row");
    	// This field is not persistent, so it is never mapped to a column.
    	builder.__("	" + _indexInList + " int {persistent = no};");
    	builder.__("end");
        builder.__("");
    	
        // --- Session Data Item Detail Record ---
        builder.__("// define the data to store in the session for a detail of " + dataSet.getName());
        builder.__(" Record " + _recordKeyName + " type BasicRecord");

        Iterator columns  = _genFields.iterator();
      
        while (columns.hasNext()) {
            genField = (EGLGenField) columns.next();
            // The key record holds only key fields, in the same order as the SQL record.
            if (genField.isKey()) {
            	builder.__("  " + genField.getEGLFieldName() + " " + genField.getEGLDataItemName() + ";");
            }
        }
        builder.__("end");
        builder.__("");
 
        // --- Session Data Item List Record ---
        builder.__("// define the data to store in the session for a list of " + dataSet.getName());
        builder.__(" Record " + _nameService.getEGLRecordSessionListName(dataSet) + " type BasicRecord");

        columns  = _extractGenFields.iterator();
      
        builder.__("// index of the first item of the current page");	
        builder.__("	" + _pageIndex + " int;");
        // The comment line is written only when there are extraction fields, while the page index
        // field is always written.
        if (_extractGenFields.size() > 0) {
            builder.__("// extraction criteria data");		
        }
        while (columns.hasNext()) {
            genField = (EGLGenField) columns.next();
           	// displayName takes the model field name, not the EGL field name.
           	builder.__("	" + genField.getEGLFieldName() + " " + genField.getEGLDataItemName() + "{displayName = \"" + genField.getField().getName() + "\"};");
          
        }
        builder.__("end");

    }

    public void generateLibrary(LibraryBuilder builder, DataSet dataSet) {
        String packageName = _nameService.getEGLDataPackageName(_context);
  	
        builder.__("package " + _nameService.getEGLLibraryPackageName(_context) + ";");
        // In the single-file case the record declarations come before the Library line and the
        // whole data package is imported.
        if (_context.isLibraryAndRecordInSameFile()) {
        	builder.__("import " + packageName + ".*;");
        	writeRecords(builder, dataSet);
        	builder.__("");
        	builder.__("");
        }
        else {
	        // The status type is imported under the literal name StatusRecord, which equals the
	        // initial value of _recordStatus.
	        builder.__("import " + packageName + "." +"StatusRecord" + ";");
	        builder.__("import " + packageName + "." + _recordName + ";");
	        builder.__("import " + packageName + "." + _recordKeyName + ";");
	        builder.__("");
    	}
        builder.__("Library " + _nameService.getEGLLibraryName(dataSet));
        builder.__(""); 
        // The closing end is given to bottom_ before any function is appended.
        builder.bottom_("end");
        // The default functions come first, then writeFunctionForDad is called once per domain
        // action descriptor in list order.
        writeDefaultFunctions(dataSet, builder); // default functions
        
        EList descriptors = dataSet.getDomainActionDescriptors();
        int size = descriptors.size();
        for (int i = 0; i < size; i++) {
            DomainActionDescriptor descriptor = (DomainActionDescriptor) descriptors.get(i);
            writeFunctionForDad(dataSet, descriptor, builder);
        }
    }

   
    
    /*
     * Write read, create, delete, update and select functions that operate on data sets
     */
    protected void writeDefaultFunctions(DataSet dataSet, TextBuilder builder) {
        
        String recordName = _recordName;
        String varRecord = _varRecordName;
        
        DomainActionDescriptor update = null;
        DomainActionDescriptor add = null;
        DomainActionDescriptor del = null;
        DomainActionDescriptor sel = null;
    
        EList l = dataSet.getDomainActionDescriptors();
        Iterator descriptors = l.iterator();
        // When several descriptors match one case, the last one in the list wins; the value 3, 0
        // and 4 cases also need a non-null extension, while values 1 and 2 go to sel without that
        // check.
        while (descriptors.hasNext()) {
            DomainActionDescriptor descriptor = (DomainActionDescriptor) descriptors.next();
            DomainActionDescriptorExtension extension = descriptor.getDomainActionDescriptorExtension();
       
            if(descriptor.getActionType().getValue() == 3 && extension != null) {
            	update = descriptor;
            } else if(descriptor.getActionType().getValue() == 0 && extension != null) {
            	add = descriptor;
            } else if(descriptor.getActionType().getValue() == 4 && extension != null) {
            	del = descriptor;
            } else if(descriptor.getActionType().getValue() == 1 || descriptor.getActionType().getValue() == 2) {
            	sel = descriptor;
            } 
        }      
        
       
       
    
        builder._append("	/* Pass ");
        boolean first = true;
        EGLGenField column = null;
        // Lists the key field names for the header comment, for example "Pass id, code in via
        // Customer argument."
        Iterator columns = _genFields.iterator();
        while (columns.hasNext()) {
            column = (EGLGenField) columns.next();
            if(column.isKey()) {
                if(!first) {
                    builder._append(", ");
                }
                builder._append(column.getEGLFieldName());
                first = false;
            }
        }
        
        builder.__(" in via " + recordName + " argument. ");
        builder.__("	" + recordName + " is returned if found. Status is returned with success or failure */"); //read
        builder.__("	Function read" + recordName + " (" + varRecord + " " + recordName + ", " + _varRecordStatus + " " + _recordStatus + ")");
        builder.__("");
    
        builder.__("		try");
        builder._append( "			get " + varRecord);
        
        boolean defaultSql = true;
        // The read function uses the plain get statement unless a sel descriptor exists and is not
        // default, in which case custom SQL with an into list is written.
        if (sel != null) {
        	defaultSql  = sel.isDefault();
         }
    
        if (defaultSql == true)  {
        	builder.__(";");
    	}
    	else {
    		String sqlText1 = _modelService.computeSQLstatementWithParameters(dataSet, sel, _genFields, _varRecordName);
    		builder.__("");
    		builder.__("			with #sql{ ");
    		// formatStatement splits the SQL text into lines, each written with the same indent
    		// inside #sql{ }.
    		ArrayList p = (ArrayList) _nameService.formatStatement(sqlText1);
    		for (Iterator iter = p.iterator(); iter.hasNext();) {
    			String line = (String) iter.next();
    			builder.__("			" + line);
            }
    		builder.__("			} into");
    		EList descriptors2 = _modelService.getRDBColumnsForDataSetAndDad(dataSet, sel);
			int size = _genFields.size();
			int nb = 0;
			first = true;
			// Each column selected by the descriptor is mapped to the generated field whose mapped
			// column is the same object; if none matches, the raw column name is used after the
			// record variable.
			columns = descriptors2.iterator();
			while (columns.hasNext()) {
				nb = nb +1;
          	  	RDBColumn rdbColumn = (RDBColumn) columns.next();
          	   	EGLGenField f = null;
          	   	boolean found = false;
          	  	for(int i = 0 ; i < size; i++) {
          	        f  = (EGLGenField) _genFields.get(i);
          	        if(f.getMappedColumn() == rdbColumn) {
          	         		found = true;
          	        		break;
          	         }
          	    }
          	
                if(first == true) {
             		builder._append("		");
              	}
                else
                	builder._append( ", ");
                // nb counts before this test, so the first line holds four columns and every later
                // line five: columns 1 to 4, then a break before column 5, then columns 5 to 9,
                // and a break before column 10.
                if (nb == 5) { // 5 columns on one line;
                	nb = 0;
              	   	builder._cr();
             		builder._append("		");
                }
                	
                 	
                if (found == true)
                	builder._append( varRecord + "." + f.getEGLFieldName());
                else 
                	builder._append( varRecord + "." + rdbColumn.getName());
               	first = false ;
					 		   		
			}
			builder.__(";");
    	}
        builder.__("			" + _varRecordStatus + ".sqlStatus = 0;");
        builder.__("		onException");
        builder.__("			" + _varRecordStatus + ".sqlStatus = sysvar.sqlCode;");
        builder.__("			" + _varRecordStatus + ".description = syslib.currentException.description;");
        builder.__("		end");
        builder.__("	end");
        builder.__("");
        
        builder._append("	/* Pass ");
        first = true;
        columns = _genFields.iterator();
        while (columns.hasNext()) {
            column = (EGLGenField) columns.next();
          if(column.isKey()) {
                if(!first) {
                    builder._append(", ");
                }
                builder._append(column.getEGLFieldName());
                first = false;
          }
        }
	
        builder.__(" in via " + _recordKeyName +  " argument. ");
        builder.__("	" + recordName + " is returned if found. Status is returned with success or failure */");
        // This variant copies each key field from the key record into the record, then calls the
        // read function above.
        builder.__("	Function read" + recordName + "FromKeyRecord (" + varRecord + " " + recordName + ", " + _recordKeyName + " " + _varRecordKeyName + ", " + _varRecordStatus + " " + _recordStatus + ")");
        builder.__("");
        columns = _genFields.iterator();
        while (columns.hasNext()) {
            column = (EGLGenField) columns.next();     
          if(column.isKey()) builder.__("		" + varRecord + "." + column.getEGLFieldName() + " = " + _varRecordKeyName + "." + column.getEGLFieldName() + ";");
        }
        builder.__("		read" + recordName + " (" + varRecord + ", " + _varRecordStatus + ");");
        builder.__("	end");
        
        builder.__("");
       
        
        
	      
        // A create function is written only when an add descriptor with an extension was found; it
        // uses add with default SQL unless that descriptor is not default.
        if (add != null) { // write create
        	builder.__("	/* Pass " +  _recordName + " to be created argument.");
        	builder.__("	Status is returned with success or failure */");
        	builder.__("	Function create" + recordName + " (" + varRecord + " " + recordName + ", " + _varRecordStatus + " " + _recordStatus + ")");
        	builder.__("");
        	builder.__("		try");
        	builder._append( "			add " + varRecord);
        	defaultSql = true;
        	if (!add.isDefault()) {
        		defaultSql = false;
        	}
        
      	
        	if (defaultSql == true) {
        		builder.__(";");
        	}
        	else {
        		String sqlText = _modelService.computeSQLstatementWithParameters(dataSet, add, _genFields, _varRecordName);
        		builder.__("");
        		builder.__("			with #sql{ ");
        		ArrayList p = (ArrayList) _nameService.formatStatement(sqlText);
        		for (Iterator iter = p.iterator(); iter.hasNext();) {
        			String line = (String) iter.next();
        			builder.__("			" + line);
                }
        		builder.__("			};");
        	}
        	builder.__("			" + _varRecordStatus + ".sqlStatus = 0;");
        	builder.__("		onException");
        	builder.__("			" + _varRecordStatus + ".sqlStatus = sysvar.sqlCode;");
        	builder.__("			" + _varRecordStatus + ".description = syslib.currentException.description;");
        	builder.__("		end");
        	builder.__("	end");
        	builder.__("");
            	        
        }
        // Delete and update always run the SQL computed from their descriptor through execute,
        // with no default-SQL branch.
        if (del != null) {// write delete
        builder.__("	/* Pass " +  _recordName + " to be deleted argument.");
        builder.__("	Status is returned with success or failure */");
        builder.__("	Function delete" + recordName + " (" + varRecord + " " + recordName + ", " + _varRecordStatus + " " + _recordStatus + ")");
    	builder.__("");
    	
    	String sqlText = _modelService.computeSQLstatementWithParameters(dataSet, del, _genFields, _varRecordName);
      
                	
    	builder.__("		try");
		builder.__("			execute #sql{ ");
		ArrayList p = (ArrayList) _nameService.formatStatement(sqlText);
		for (Iterator iter = p.iterator(); iter.hasNext();) {
			String line = (String) iter.next();
			builder.__("			" + line);
          }
		builder.__("			};");
    	builder.__("			" + _varRecordStatus + ".sqlStatus = 0;");
    	builder.__("		onException");
    	builder.__("			" + _varRecordStatus + ".sqlStatus = sysvar.sqlCode;");
    	builder.__("			" + _varRecordStatus + ".description = syslib.currentException.description;");
    	builder.__("		end");
    	builder.__("	end");
    	builder.__("");
    	      	       
                  
        }
        if (update != null  ) {  // write update
        builder.__("	/* Pass " +  _recordName + " to be updated argument.");
        builder.__("	Status is returned with success or failure */");   
        builder.__("	Function update" + recordName + " (" + varRecord + " " + recordName + ", " + _varRecordStatus + " " + _recordStatus + ")");    
        
    	
    	
    	String sqlText = _modelService.computeSQLstatementWithParameters(dataSet, update, _genFields, _varRecordName);
       
                	
    	builder.__("		try");
		builder.__("			execute #sql{ ");
		ArrayList p = (ArrayList) _nameService.formatStatement(sqlText);
		for (Iterator iter = p.iterator(); iter.hasNext();) {
			String line = (String) iter.next();
			builder.__("			" + line);
          }
		builder.__("			};");
    	builder.__("			" + _varRecordStatus + ".sqlStatus = 0;");
    	builder.__("		onException");
    	builder.__("			" + _varRecordStatus + ".sqlStatus = sysvar.sqlCode;");
    	builder.__("			" + _varRecordStatus + ".description = syslib.currentException.description;");
    	builder.__("		end");
    	builder.__("	end");
    	builder.__("");
    	      	       
                 }

        // The select function is always written and uses a plain get into the dynamic array, with
        // no custom SQL.
        builder.__("	/* Pass " +  _recordName + "[] dynamic array to be returned with data.");
        builder.__("	Status is returned with success or failure */");
        builder.__("	Function select" + recordName + " (" + varRecord + " " + recordName + "[], " + _varRecordStatus + " " + _recordStatus + ")");
        builder.__("");
        builder.__("		try");
        builder.__("			get " + varRecord + ";");
        builder.__("			" + _varRecordStatus + ".sqlStatus = 0;");
        builder.__("		onException");
        builder.__("			" + _varRecordStatus + ".sqlStatus = sysvar.sqlCode;");
        builder.__("			" + _varRecordStatus + ".description = syslib.currentException.description;");
        builder.__("		end");
        builder.__("	end");
        builder.__("");   
     
      

    }

    protected void writeFunctionForDad(DataSet dataSet, DomainActionDescriptor descriptor, TextBuilder builder) {
    }
   
    
	// write if there is not a similar on the data items builder
    public void writeItems(DataSet dataSet) {
    
        
        TextBuilder dataItemsBuilder = _context.getDataItemsBuilder();
   	    
    	// compare with existing items
    	ArrayList dataItems = _context.getExistingDataItems();
    	Hashtable genFields = getAllGenFields(dataSet);
    	// Hashtable enumeration order is unspecified, so data items are not written in field
    	// order.
    	Enumeration columns = genFields.elements();
    	while (columns.hasMoreElements()) {
            EGLGenField column = (EGLGenField) columns.nextElement();
            String eglInputType = column.getEGLDataItemName();
            String compareName = eglInputType.toUpperCase();
            if (dataItems.contains(compareName)) { // already processed
            	continue;
            }
            
            dataItems.add(compareName);
            
            EGLSQLStructureItem item = column.getActualEGLItem();
            String type = item.getPrimitiveType();
          	// Non-string types with a length get it in parentheses, for example decimal with
          	// length 10 becomes decimal(10); string lengths become maxlen on the record field.
          	if (item.getLength() != null && !item.getPrimitiveType().equals("string")) {
				type = type + "(" + item.getLength() + ")";
        	}

            	// Column is a sql field. Write a primitive data item
             
            dataItemsBuilder._append("DataItem " + eglInputType + " " + type + " {");
           	column.getMappedColumn().getType().getName().toUpperCase(); 
        	   	
          dataItemsBuilder.__("displayName = \"" + eglInputType + "\"} end");
        }
    }
  
    /**
     * Merges generated and extraction fields keyed by EGL field name; an extraction field replaces
     * a generated field of the same name, so each name yields one entry.
     */
    private Hashtable getAllGenFields(DataSet dataSet) {
    	
    	
    	EGLGenField genField = null;
    	Hashtable genFields = new Hashtable();
     	EList fields = _genFields;
      	int size = fields.size();
      	for (int j = 0; j < size; j++) {
    		genField = (EGLGenField) fields.get(j);
    		genFields.put(genField.getEGLFieldName(), genField);
      	}
      	
      	fields = _extractGenFields;
      	size = fields.size();
      	for (int j = 0; j < size; j++) {
    		genField = (EGLGenField) fields.get(j);
    		genFields.put(genField.getEGLFieldName(), genField);
      	}
      	
      	return genFields;
      	
    }
  
}
