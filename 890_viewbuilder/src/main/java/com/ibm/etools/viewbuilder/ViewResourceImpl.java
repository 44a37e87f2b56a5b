package com.ibm.etools.viewbuilder;

import com.ibm.etools.ddl2xmi.DDL2XMI;
import com.ibm.etools.emf.ref.Key;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.ExtentImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URI;
import com.ibm.etools.emf.resource.impl.ResourceImpl;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.emf.workbench.ReferencedXMIResourceImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschemagen.RDBSchemaDDLGenerator;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.provider.QueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLWithStatement;
import com.ibm.etools.sqlquery.impl.SQLQueryFactoryImpl;
import com.ibm.xmi.xmi2.XMIContentHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ViewResourceImpl  extends ReferencedXMIResourceImpl {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002.";
  
	// line separator
	String lineSeparator = System.getProperties().getProperty("line.separator");
  	// error message from loading the DDL
	private String fErrorMessage = null;
  	// The view DML
	private String fViewDML = null;
	// The files that are being loaded
	private static Vector fLoadingFiles = null;

     
	/**
	* ViewResourceImpl constructor.
	*/
	public ViewResourceImpl() {
		super();
		keyHashMap = new HashMap();
	}
  
	/**
	* ViewResourceImpl constructor.
	* @param uri the resource URI
	*/
	public ViewResourceImpl(String uri) {
		super(uri);
		keyHashMap = new HashMap();
	}
  
	/**
	* ViewResourceImpl constructor.
	* @param uri the resource URI
	*/
	public ViewResourceImpl(String uri, com.ibm.etools.emf.ref.Extent extent) {
		super(uri, extent);
		keyHashMap = new HashMap();
	}
  
	
	/**
	 * Ids are never changed to make them unique; uniqueness comes from getBaseIDForAssignment
	 * instead.
	 */
	protected String ensureUniqueID(Key idKey, String id) {
		// ids are used unchanged
    	return id;
	 }
	 
	protected String getBaseIDForAssignment(RefBaseObject modelObject) {
		Key idKey = ((ResourceImpl)this).getIDKey();	 
		RefObject metaObject = modelObject.refMetaObject();
		XMIContentHelper content = (XMIContentHelper)((com.ibm.etools.emf.notify.Notifier)metaObject).getAdapter(XMIContentHelper.BY_CONTENT);
		String prefix = content.getXMIName(metaObject)+"_";
		int ix = getCounter(prefix);
		String id = prefix+ix;

		if (idKey != null) {
			// Counting goes up from the prefix counter until the id is free in the key, so for
			// example "RDBView_3" becomes "RDBView_4" when 3 is taken.
			while (idKey.has(id)) {
				ix++;
				id = prefix+ix;
			}
		}
		return id;
	}
     
	public static Resource load(ResourceSet set, String fileLocation, InputStream is) throws Exception {
        
        URI fileURI = new URIImpl(fileLocation);
		
		// Need to check if this is in the list of files loading, if so then just
		// return null now.
		ViewBuilderPlugin.getPlugin().getMsgLogger().write("SQLResourceImpl::load() uri File=" + (fileURI.getFile()));
		// A file already in the loading list is being loaded further up the call chain, so
		// returning null here breaks reference cycles between view files. Entries are pushed at
		// index 0 so the most recent load is removed first.
		if (fLoadingFiles != null) {
		   if (fLoadingFiles.indexOf(fileURI.getFile()) != -1) {
		   	return null;
		   }
		   fLoadingFiles.add(0, fileURI.getFile());
		} else {
			// Create a new list
		   fLoadingFiles = new Vector();
		   fLoadingFiles.add(0, fileURI.getFile());		   
		}
		
        ExtentImpl extent = new ExtentImpl();
        
        // Create resource
		ViewResourceImpl r = new ViewResourceImpl(fileURI.getFile(), extent);


		// Everything is set up, now create the parse to get the table and table types. 
		DOMParser parser = new DOMParser();
		// External entities and the external DTD are switched off, so parsing the view file never
		// reads any other file or URL.
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parser.parse(new InputSource(is));

        Document doc = parser.getDocument();
        Element docElement = doc.getDocumentElement();
 		String tableName = null;
		String databaseName = null;
		String schemaName = null;
		String ddl = null;
		String statementType = null;
		// get the view name
		tableName = docElement.getAttribute("name");
		
		NodeList childNodes = docElement.getChildNodes();
		for (int loop=0; loop< childNodes.getLength(); loop++) {
			Node aChild = childNodes.item(loop);
			String aTagName = aChild.getNodeName();
			if (aTagName.equals("Schema")) {
				// Each tag is expected to hold a single text child; an empty tag has no item(0),
				// and calling getNodeValue on it throws.
				schemaName = aChild.getChildNodes().item(0).getNodeValue();
			} else if (aTagName.equals("Database")) {
				databaseName = aChild.getChildNodes().item(0).getNodeValue();
			} else if (aTagName.equals("StatementType")) {
				statementType = aChild.getChildNodes().item(0).getNodeValue();
			} else if (aChild.getNodeType() == Node.CDATA_SECTION_NODE) {
				String str = aChild.getNodeValue().trim();
				ddl = str;
			}
		}
		
		// get the database from the file location
		RDBDatabase database = openDatabase(fileLocation, databaseName, set);
		// Get the schema object from the filename.
		RDBSchema schema = null;
		if (schemaName != null && !schemaName.equals("")) {
			schema = openSchema(fileLocation, schemaName, set);
		}
		
		QueryItemProviderAdapterFactory factory = SQLBuilderPlugin.getAdapterFactory();
		// Notifications from the query item providers are off while the view is built and are
		// switched back on only on the normal path; an exception thrown before then leaves them
		// off.
		factory.setNotify(false);
		
		Object aRDBView = null;

		r.setErrorMessage(null);
		if (ddl != null) {
			if (!ddl.equals("")) {
			  	try {
			  		DDL2XMI.setLoadingVWDoc(true);
					Vector tableList = DDL2XMI.loadDDLStringWithReturnObject(database, schema, ddl);
					// there should only be one view in the list
					aRDBView = (RDBView)tableList.elementAt(0);
			  	} catch (Exception e) {
			  		String mbMessage = e.getMessage();
			  		// If it is a parser exception the last 175 chars is displayed
					if (e instanceof com.ibm.etools.sqlparse.SqlParserException) {
						mbMessage = ((com.ibm.etools.sqlparse.SqlParserException)e).optionalParserText();
						// Only the last 175 characters of the parser text are kept. For example,
						// 200 characters of text become "..." plus the final 175.
						if (mbMessage.length() > 175) {
							mbMessage = "..." + mbMessage.substring(mbMessage.length()-175, mbMessage.length());
						}
						int realStatementType = 0;
						if (statementType != null) {
							realStatementType = convertTypeToInt(statementType);
						}
						
						// an incomplete statement of the given type is not reported as an error
						switch (realStatementType) {
							case 0 : {
								if (mbMessage.endsWith("AS SELECT *")) {
									mbMessage = null;
								}
								break;
							}
							case 1 : {
								if (mbMessage.endsWith("AS")) {
									mbMessage = null;
								}
								break;
							}
							case 2 : {
								if (mbMessage.endsWith("AS WITH SELECT *")) {
									mbMessage = null;
								}
								break;
							}
						}
						
						
					}
					// Now open an empty view instead
					ViewBuilderPlugin.getPlugin().getMsgLogger().write("Error loading view " + e.getMessage());
					r.setErrorMessage(mbMessage);
					// On any load failure the view is replaced by an empty view of the stored
					// statement type, so the resource always holds exactly one view.
					aRDBView = ViewResourceImpl.loadEmptyView(tableName, statementType);
			  	} 
			} else {
				aRDBView = ViewResourceImpl.loadEmptyView(tableName, statementType);
			}
		} else {
			// Empty View
			aRDBView = ViewResourceImpl.loadEmptyView(tableName, statementType);
		}
	
		// The load list is shared across nested loads, so each load removes only its own head
		// entry; the DDL2XMI loading flag is cleared only when the outermost load finishes, which
		// keeps it set while a nested view is being loaded.
		fLoadingFiles.remove(0);
		if (fLoadingFiles.size() == 0) {
			DDL2XMI.setLoadingVWDoc(false);
		}
	 	((ViewResourceImpl)r).setViewDML(ddl);
		extent.add(aRDBView);
		((RDBAbstractTable)aRDBView).setDatabase((RDBDatabase)((com.ibm.etools.emf.ref.InternalProxy)database).refCreateProxy());
		if (schema != null) {		
			((RDBAbstractTable)aRDBView).setSchema((RDBSchema)((com.ibm.etools.emf.ref.InternalProxy)schema).refCreateProxy());
		}
		((ViewResourceImpl)r).forceKeyCreation(extent);
		factory.setNotify(true);

        	set.add(r);
         	// Building the view changed the extent, but that does not count as a user edit, so the
         	// modified flag is cleared last.
         	r.setExtentModified(false);
		return r;
	}
	
	/*
	 * Load the database
	 */
	protected static RDBDatabase openDatabase(String mainURI, String parentURI, ResourceSet set) {
		RDBDatabase db = null;
		try {
			// According to the parent URI, get the resource from the resource set.
			Resource resource = set.getResource(parentURI);
			if (resource==null) {
				resource = set.load(parentURI);
			}

			// there should only one object in the resource if it is a valid database.
			Iterator it = ((List)resource.getExtent()).iterator();
			// An empty extent also gives null, with nothing logged.
			if (it.hasNext()) {
				Object o = it.next();
				if (o instanceof RDBDatabase) {
					db = (RDBDatabase) o;
					// Ensure that we have the correct object for the resource.		
					URI parent = ((RefBaseObject)db).refResource().getURI();
					// A resource whose first object is a database loaded under a different URI is
					// rejected; any failure is logged and null is returned.
					if (!parentURI.equals(parent.toString())) {
						db = null;
						throw new Exception("incorrect object "+o);
					}
				} else {
					throw new Exception("incorrect object "+o);
				}
			}
		} catch (Exception e) {
			ViewBuilderPlugin.getPlugin().getMsgLogger().write("### Error loading view: " + e);
		}
		return db;
	}
	
	/*
	 * Load the schema
	 */
	protected static RDBSchema openSchema(String mainURI, String parentURI, ResourceSet set) {
		RDBSchema schema = null;
		try {
			// According to the parent URI, get the resource from the resource set.
			Resource resource = set.getResource(parentURI);
			if (resource==null) {
				resource = set.load(parentURI);
			}

			// there should only one object in the resource if it is a valid schema.
			Iterator it = ((List)resource.getExtent()).iterator();
			if (it.hasNext()) {
				Object o = it.next();
				if (o instanceof RDBSchema) {
					schema = (RDBSchema) o;
					// Ensure that we have the correct object for the resource.		
					URI parent = ((RefBaseObject)schema).refResource().getURI();
					// A schema from a resource with a different URI is rejected, the same way as
					// in openDatabase.
					if (!parentURI.equals(parent.toString())) {
						schema = null;
						throw new Exception("incorrect object "+o);
					}
				} else {
					throw new Exception("incorrect object "+o);
				}
			}
		} catch (Exception e) {
			ViewBuilderPlugin.getPlugin().getMsgLogger().write("### Error loading view: " + e);
		}
		return schema;
	}
	
	// convert a string to int
	private static int convertTypeToInt(String type) {
		// Any string other than the two names, including "SelectStatement", maps to 0, a plain
		// select. A null type throws.
		int statementType = 0;
		if (type.equals("FullSelectStatement")) {
			statementType = 1;
		} else if (type.equals("WithStatement")) {
			statementType = 2;
		}
		return statementType;
	}
	
	/*
	* Create a view
	*/
	static public RDBView loadEmptyView(String viewName, String statementType) {
		return createViewOfType(viewName, convertTypeToInt(statementType));
	}
	
	/*
	* Create a new view
	*/
	static public RDBView createNewView(String viewName, RDBDatabase db, RDBSchema schema, String statementType) {
		return createNewView(viewName, db, schema, convertTypeToInt(statementType));
	}
	
	/*
	* Create a new view
	*/
	static public RDBView createNewView(String viewName, RDBDatabase db, RDBSchema schema, int type){
		RDBView view = createViewOfType(viewName, type);
		((List)db.getTableGroup()).add(view);
		if (schema != null) {
			((List)schema.getTables()).add(view);
		}
		return view;
	} 	
	
	static public RDBView createViewOfType(String viewName, int type) {
		RDBView v = SQLQueryFactoryImpl.instance().createRDBView();
		// The helper is built from the static database field, which this class never assigns.
		CreateStatementHelper helper = new CreateStatementHelper(database);		
		v.setName(viewName);
		// A type outside 0 to 2 leaves the view with no query.
		switch (type) {
			case 1: {
				v.setQuery(helper.createFullSelectStatement(viewName, false));
				break;
			}
			case 2: {
				SQLWithStatement w = helper.createWithStatement(viewName, false);
				// The WITH statement needs a full select of its own, so an empty-named select is
				// attached.
				w.setFullSelect(helper.createSelectStatement("", false)); //$NON-NLS-1$
				v.setQuery(w);
				break;
			}
			case 0: {
				v.setQuery(helper.createSelectStatement(viewName, false));
				break;
			}
		}
		return v;
	}	
	protected HashMap keyHashMap;	// Table of keys
	protected static RDBDatabase database;	// database the view is created from
	
	/*
	 * The extent was modified so we need to update the corresponding ddl
	 */
	public void save(OutputStream outputStream, Object options) throws Exception {
		if (extent != null) {
			Iterator contents = extent.iterator();
			while (contents.hasNext()) {
				Object anObj = contents.next();
				if (anObj instanceof RDBView) {
					
					// need to update the view name
					RDBView theView = (RDBView)anObj;
					// The name is made unique within the view's domain before writing, so the
					// saved file and the view name agree.
					String uniqueIdentifier = theView.getDomain().generateIdentifier(theView.getName());
					theView.setName(uniqueIdentifier);
					
					if (outputStream instanceof ZipOutputStream) {
						writeToZipStream(theView, (ZipOutputStream)outputStream);	
					} else {
						writeToStream(theView, outputStream);
					}
					((ResourceImpl)this).setExtentModified(false);
					// only the first view is saved
					break;
				} 	
			}
		}
	}
	
	private void writeToZipStream(RDBView view, ZipOutputStream zipStream) throws Exception{
		// The entry is named after the view's resource URI, so each view in a zip save gets its
		// own entry.
		ZipEntry entry = new ZipEntry(view.refResource().getURI().toString());
		zipStream.putNextEntry(entry);
		writeToStream(view, zipStream);
		zipStream.closeEntry();
	} 	
	
	private void writeToStream(RDBView view, OutputStream outputStream) throws Exception{
	  	java.io.OutputStreamWriter output = new java.io.OutputStreamWriter(outputStream, "UTF8");
		printIt(view, output);
		// Flushing but not closing lets the zip stream go on to further entries.
		output.flush();
		// don't close the output stream now since we are saving one with many entries
	} 
	
	private void printIt(RDBView aView, java.io.OutputStreamWriter writer) {
	try {
		writer.write("<?xml version=\"1.0\"?>"+lineSeparator);
		writer.write("\n<View name=\""+aView.getName()+ "\">"+lineSeparator);
		// A view with no database throws here; errors are only logged, so the output may be cut
		// short.
		writer.write("<Database>"+ aView.getDatabase().refResource().getURI().toString()+ "</Database>"+lineSeparator);
		RefBaseObject schemaObj = ((RDBAbstractTable)aView).getSchema();
		if (schemaObj != null) {
			writer.write("<Schema>"+ schemaObj.refResource().getURI().toString()+ "</Schema>"+lineSeparator);
		} 
		
		SQLQuery q = aView.getQuery();
		// The statement type written here must match the names convertTypeToInt understands, or
		// the empty view falls back to a plain select.
		String statementType = "SelectStatement";
		if (q instanceof SQLFullSelectStatement) {
		   statementType = "FullSelectStatement";
		} else if (q instanceof SQLWithStatement) {
		   statementType = "WithStatement";
		}
		
		writer.write("<StatementType>"+statementType+"</StatementType>"+lineSeparator);
		// The DDL goes into a CDATA section, which load reads back as the DDL.
		writer.write("\n<![CDATA["+lineSeparator);
	
		RDBSchemaDDLGenerator gen = new RDBSchemaDDLGenerator();
		gen.setOutputLocation(writer);
		gen.generateDDLNoClose(aView);
		writer.write("\n]]>\n</View>"+lineSeparator);
		
	} catch (Exception e) {
		ViewBuilderPlugin.getPlugin().getMsgLogger().write("Exception generating view DDL " + e.toString());
	}
}

	/*
	 * Force the id keys to be created
	 */
	private static void forceKeyCreation(com.ibm.etools.emf.ref.Extent extent){
		if (extent != null) {
			Iterator contents = extent.iterator();
			while (contents.hasNext()) {
				RefBaseObject anObj = (RefBaseObject)contents.next();
				// This call will create the hash map according to the objects in the extent
				anObj.refSetIDContains(); 
			}
		}
	}	
	
	/**
	 * Return the href of the object. An object without an id gets one, prefixed
	 * by its container's id when the container is in a view resource.
	 */

	public  String makeHref(RefBaseObject target) {
		String uuid = null;
		RefBaseObject parent = target.refContainer();
		if (target.refID() != null) {
			  uuid = super.makeHref(target);
		}else {
			uuid = super.makeHref(target);
			if (parent != null){
				if (parent != target){
					if (parent.refResource() instanceof ViewResourceImpl) {
						if (parent.refID() != null) {
							// An object with no id in a view resource takes its container's id,
							// then ":", then its own id after super.makeHref assigns one, for
							// example "RDBView_1:SQLColumn_2".
							target.refSetID(parent.refID() + ":" + target.refID());
							uuid = super.makeHref(target);
						}
					}
				}
			}
			// Every href made for an object that had no id records that object in keyHashMap under
			// its final id.
			keyHashMap.put(target.refID(), target);
		}
		return uuid;
	} 

	/**
	 * Return the error message from parsing the view
	 */
	public String getErrorMessage(){
		return fErrorMessage;		
	}

	/**
	 * Set the error message from parsing the view being loaded
	 */	
	public void setErrorMessage(String errorMessage){
		fErrorMessage = errorMessage;
	}

	/**
	 * Return the view DML
	 */
	public String getViewDML(){
		return fViewDML;		
	}

	/**
	 * Set the ViewDML
	 */	
	public void setViewDML(String viewDML){
		fViewDML = viewDML;
	}	
	
}
