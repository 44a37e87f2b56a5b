/*
 * Generates one EGL page handler source file for an interface unit of the model, built from the
 * unit's list, detail and extract views and their data sets. doVisit(EObject) caches the name
 * service, model service and visitor context in fields, then the InterfaceUnit overload runs the
 * view generator, opens an .egl TextBuilder and passes it to construct with the method name
 * generatePageHandler. generatePageHandler registers five text sections and classifies the views.
 * It sends each detail or extract view to writeInitializeForDetail and each other view to
 * writeInitializeForList plus the paging writers, and every view gets writeNavigationLinks. Every
 * write method reads the cached services and context, so doVisit must run before any of them; the
 * String fields hold the names of the EGL variables, constants and session keys that the generated
 * functions share.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

import com.ibm.etools.jef.builder.text.TextBuilder;
import com.ibm.etools.jef.builder.text.TextSectionBuilder;
import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.mdl.egl.codegen.EGLModelService;
import com.ibm.etools.mdl.egl.codegen.EGLNameService;
import com.ibm.etools.mdl.egl.codegen.EGLVisitorContext;
import com.ibm.etools.mdl.egl.codegen.base.MdlGenerator;
import com.ibm.etools.mdl.egl.codegen.base.MdlVisitorContext;
import com.ibm.etools.mdl.egl.codegen.model.EGLGenField;
import com.ibm.etools.mdl.egl.rdb.MdlRDBPlugin;
import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.AbstractDetailView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Each public entry is reached through doVisit; the fields below are filled there and then read by
 * every write method, so one instance carries the state of the unit currently being generated.
 */
public class EGLRDBPageHandlerGen extends MdlGenerator {

    /**
     * Both services and the context are null until doVisit(EObject) assigns them; any write method
     * called before that fails with a NullPointerException on first use.
     */
    private EGLNameService _nameService = null;
    private EGLModelService _modelService = null;

    private EGLVisitorContext _context;

    private String _constantTableName = null;

    // detail
    String _eglDetailVarName ="detailRecord";         
    /**
     * Name of the generated key-record variable declared in internalRead, in the retrieve, create
     * and update functions and in initialize. The library calls written in
     * writeFunctionInternalRead spell detailRecord and detailKeys literally, so the generated
     * variables line up with those calls only while these two values stay as they are.
     */
    String _eglDetailKeysVarName ="detailKeys";         
    
    // session keys
    String _listPagingInfoSessionKey ="listPagingInfoSessionKey";         
    /**
     * These are names of EGL constants, not the session keys themselves; the page data section
     * declares each constant with its quoted value from getConstantForView, and the generated
     * functions refer only to the constant name.
     */
    String _detailSessionKey ="detailSessionKey";         

    // requests keys (only for the list)
    String _nextRequestKey ="nextRequestKey";         
    /**
     * Declared only for paginated lists, with the values "egl.next" and "egl.previous"; the
     * generated read function sets or clears request attributes under them depending on the
     * hasNext and hasPrevious flags.
     */
    String _previousRequestKey ="previousRequestKey";

    // SQL data variables
    // SQL Status record
    protected String _recordStatus ="StatusRecord";     // record type
    /**
     * EGL writes the variable name before its type, so the declaration emitted at the end of
     * generatePageHandler reads private sqlStatusData StatusRecord; every generated library call
     * passes this variable and tests its sqlStatus field.
     */
    protected String _varRecordStatus = "sqlStatusData"; // var name
    /**
     * Field of the session list record that holds the row offset of the current page: listNext
     * adds pageSize, listPrevious subtracts it, listTop sets it to 0, and the list read function
     * positions the cursor on it with get absolute.
     */
    String _pageIndex="indexOfCurrentPage";        // name of field
    // add an index to read one page
    String _indexInList="indexInArray";


    /**
 *	EGLRDBPageHandlerGen constructor.
 *	@param context MdlVisitorContext
 */
    public EGLRDBPageHandlerGen(MdlVisitorContext context) {
        // Only hands the context to MdlGenerator; the services are not looked up here but in
        // doVisit.
        super(context);
    }
    /**
     * The object must be an InterfaceUnit or the cast throws ClassCastException; the method always
     * returns null because the output goes to the builder, not to the caller.
     */
    protected Object doVisit(EObject object) throws JefException {   
        InterfaceUnit interfaceUnit = (InterfaceUnit) object;

        //Name service
        _nameService = (EGLNameService) getNameService();
        //Model service
        _modelService = (EGLModelService) getModelService();
        _context = (EGLVisitorContext) getMdlContext();
        _context.getInterfaceCluster();

        // The argument's static type is InterfaceUnit, so this call selects the protected
        // doVisit(InterfaceUnit) overload rather than recursing into this method.
        doVisit(interfaceUnit);

        return null;
    }

    /**
 * Visits the views of the unit and generates the page handler file.
 * @param unit com.ibm.etools.mdl.model.InterfaceUnit
 */
    protected void doVisit(InterfaceUnit unit) throws JefException {   
        // visit views

        getGeneratorCenter().createViewGenerator(_context).visit(unit);

        // generate files for the page handler
        String path=_nameService.getEGLSourcePath(_context)+ "/"+  _nameService.getPackageNameAsURL(_nameService.getEGLPageHandlerPackageName(_context));
        // The folder is the EGL source path joined with the handler package turned into a path,
        // the file name comes from the unit name through getEGLPageHandlerName, and the extension
        // is egl.
        TextBuilder builder = new TextBuilder(path, _nameService.getEGLPageHandlerName(unit.getName()), "egl");
        // The unit name is the single argument substituted into the resource string found under
        // PAGE_HANDLER_DESC_KEY.
        builder.setDescription(MdlRDBPlugin.getResourceString(PAGE_HANDLER_DESC_KEY, new String[] { unit.getName()}));
        // construct receives the builder, the name of generatePageHandler and the unit;
        // generatePageHandler takes the builder and the unit in that order.
        construct(builder, "generatePageHandler", unit);
    }
    /**
 * Generates the EGL page handler for the interface unit.
 * @param builder com.ibm.etools.jef.builder.text.TextBuilder
 * @param interfaceUnit com.ibm.etools.mdl.model.InterfaceUnit
 */
    public void generatePageHandler(
        TextBuilder builder,
        InterfaceUnit interfaceUnit) {

        // create section builders according to the MVC
        //   processing order must be organized to ensure some generation rules

        //
        // base generation order
        //   informal sections
        //
        TextSectionBuilder importsSb = new TextSectionBuilder(builder, "imports");
        // The view writers later append to imports, declarations, page data, initialize and code
        // in an interleaved order, so the layout of the file depends on the order in which the
        // sections are registered here, not on when text is written.
        builder.addSection(importsSb);	
        TextSectionBuilder decSb = new TextSectionBuilder(builder, "variablesDeclarations");
        builder.addSection(decSb);
        // sections created to make the PageHandler code nicer
        TextSectionBuilder viewSb = new TextSectionBuilder(builder, "pageDataViewDeclarations");
        builder.addSection(viewSb);
        // Starts the page data section with a blank line so the first view declaration is set
        // apart from the header.
        viewSb.__("");
        TextSectionBuilder onLoadSb = new TextSectionBuilder(builder, "initialize");
        builder.addSection(onLoadSb);
        // main section for all the handler code
        TextSectionBuilder codeSb = new TextSectionBuilder(builder, "code");
        builder.addSection(codeSb);

        // The package line and the StatusRecord import go through top_ instead of the imports
        // section; StatusRecord is the type of the status variable declared at the end of this
        // method.
        builder.top_("package " + _nameService.getEGLPageHandlerPackageName(_context) + ";");
        builder.top_("");

        builder.top_("import " + _nameService.getEGLDataPackageName(_context)+ "." + "StatusRecord" + ";");

        // paginated becomes true as soon as a ListView exists, whether or not that list pages;
        // detailView keeps the last DetailView met, and only that one decides the page scope.
        boolean paginated = false;
        ListView listView = null;
        boolean hasDetail = false;
        DetailView detailView = null;

        // find out which kinds of views the unit has
        EList viewList = interfaceUnit.getViews();
        int listSize = viewList.size();
        // This first pass only classifies the views so the header can be written before any view
        // adds its code; DetailView is tested first, and ExtractView sets neither flag.
        for (int i = 0; i < listSize; i++) {
            // detail and extract
            View view = (View) viewList.get(i);
            if (view instanceof DetailView) {
                hasDetail = true;
                detailView = (DetailView) view;
            } else
                if (view instanceof ListView) {
                    paginated = true;
                }
        }

        decSb.__("");
        // The header is built across several appends on one line, for example PageHandler name
        // {view = "page.jsp", scope = request, onPageLoadFunction = initialize} with the names
        // taken from the name service.
        decSb._append("PageHandler " + _nameService.getEGLPageHandlerName(interfaceUnit.getName()) + " {view = ");
        decSb._append("\"" + _nameService.getJSPName(interfaceUnit) + ".jsp" + "\"" + ", scope = ");
        // Session scope is chosen only when the detail view has an update domain action (see
        // hasUpdate), so a page without updates, or without a detail view, uses request scope.
        boolean isUpdate = false;
        if (hasDetail)
            isUpdate = hasUpdate(detailView);

        if (isUpdate)
            decSb._append("session");
        else
            decSb._append("request");
        // _append continues the current line and __ finishes it, so this call closes the header
        // line opened above.
        decSb.__(", onPageLoadFunction = initialize}");
        decSb.__("");

        onLoadSb.__("");
        // The comment opened here for the generated initialize is closed in either branch below,
        // after the extra text for the detail case.
        onLoadSb._append("	/* Initialize function, called by on page load event");

        // The parameter of initialize depends on the unit: rowIndex when a DetailView exists, used
        // by the zoom code from a list, otherwise action, which the list read code tests against
        // 0.
        if (hasDetail) {
            onLoadSb.__("");
            onLoadSb.__("	the function has an int parameter:");
            onLoadSb.__("	the detail may receive from a link in a list the index of a row to display */");
            onLoadSb.__("	Function initialize(rowIndex int)");
        } else {
            // the parameter is not used in this case 
            onLoadSb.__("	*/");
            onLoadSb.__("	Function initialize (action int)");
        }

        // read lists and details
        for (int i = 0; i < listSize; i++) {

            // Second pass over the same views in the same order, now writing code for each.
            View view = (View) viewList.get(i);


            // call the generation of each view individually
            if (view instanceof AbstractDetailView) {
                // AbstractDetailView covers detail and extract views; every other view is cast to
                // ListView below, so any other view kind would throw ClassCastException.
                AbstractDetailView dview = (AbstractDetailView) view;
                writeInitializeForDetail(dview, _modelService.createFields(dview), codeSb, onLoadSb, viewSb, importsSb, decSb);
            } else {
                // listView keeps the last list view met, which is the one whose page size is
                // declared after the loop.
                paginated = true;
                listView = (ListView) view;
                writeInitializeForList(listView, _modelService.createFields(listView), codeSb, onLoadSb, viewSb, importsSb, decSb);
                // listNext and listPrevious are written only for paginated lists, while listTop is
                // written for every list, since it also serves as a plain refresh.
                if (listView.isPaginated()) {
                    writeListNext(interfaceUnit, listView, codeSb);
                    writeListPrevious(interfaceUnit, listView, codeSb);
                }
                writeListTop(interfaceUnit, listView, codeSb);
            }
            // generate functions called by zooms and refreshes
            writeNavigationLinks(interfaceUnit, view, codeSb);

        }

        // generate the initialize of the page handler to get data
        onLoadSb.__("	end");

        // add the page size if it has been retrieved from the view - only a variable for generaly readable code sections
        if (paginated && listView.isPaginated())
            decSb.__("	const pageSize int = " + listView.getPageSize() + ";");

        // add status record
        decSb.__("	private " + _varRecordStatus + " " + _recordStatus + ";");
        // This end closes the PageHandler block opened by the header in the declarations section;
        // it goes into the code section, the last one registered, so it follows every generated
        // function.
        codeSb.__("");
        codeSb.__("end");
    }
    /**
 * Returns the quoted session key constant for the unit, with the given tag appended.
 * @param unit com.ibm.etools.mdl.model.InterfaceUnit
 * @param view com.ibm.etools.mdl.model.View
 */
    protected String getConstantForView(
        InterfaceUnit unit,
        View view,
        String tag) {
        //make the name unique to avoid side effects
        return "\""
            + _nameService.getSessionKeyName(unit)
            + tag
            + "\"";
    }
    /**
 * Writes the function that moves the list to its next page.
 * @param listView com.ibm.etools.mdl.model.ListView
 */
    protected void writeListNext(
        InterfaceUnit unit,
        ListView listView,
        TextSectionBuilder builder) {

        // name the initialize function to increment paging information

        String functionName="initialize"+ _nameService.getEGLNameFirstUp(listView.getName());
        // functionName is the read function that writeInitializeForList emits for the same view
        // ("initialize" followed by the view name through getEGLNameFirstUp), so the paging
        // functions re-read the page by calling it.
        DataSet dataSet =listView.getDataSet();
        builder.__("");

        builder.__("	/* go to the next page of the selection");
        builder.__("	   - retrieve the state data for the list in the session");
        builder.__("	   - increment the page index");
        builder.__("	   - save the new state data in the session");
        builder.__("	   - trigger the reading of the list */");
        builder.__("	Function listNext ()");

        // sessionData has the session list record type of the list's data set; it holds the page
        // index and any extract values.
        builder.__("		sessionData "+ _nameService.getEGLRecordSessionListName(dataSet) +";");

        builder.__("");
        builder.__("		try");               // get the state data for the list
        // In the generated code a missing session attribute raises an exception, and the handler
        // starts again from index 0 instead of failing.
        builder.__("			j2eelib.getSessionAttr ("+ _listPagingInfoSessionKey+", sessionData);" );
        builder.__("		onException");       // if nothing, set page index to zero
        builder.__("			sessionData."+_pageIndex+" = 0;");
        builder.__("		end");
        // Example: index 0 with a pageSize of 10 becomes 10, and the read function then skips to
        // row 10 and reads rows 11 to 20. pageSize exists because this function is written only
        // for paginated lists, which also get the constant.
        builder.__("		sessionData."+_pageIndex+" = sessionData."+_pageIndex+" + pageSize;" );
        builder.__("		j2eelib.setSessionAttr ("+ _listPagingInfoSessionKey+", sessionData);" );

        // The new index is stored in the session before the read function runs, because that
        // function fetches the index from the session, not from this local variable.
        builder.__("		"+ functionName +" ();");

        // send the next page of the list view

        builder.__("		forward to \""
            + _nameService.getEGLPageHandlerName(unit.getName())
            + "\";");

        // Each paging function ends after forwarding back to its own page handler, so the page is
        // redisplayed with the freshly read rows.
        builder.__("	end");

    }
    /**
 * Writes the function that moves the list to its previous page.
 * @param listView com.ibm.etools.mdl.model.ListView
 */
    protected void writeListPrevious(
        InterfaceUnit unit,
        ListView listView,
        TextSectionBuilder builder) {

        // Same read function name as in listNext, so both paging directions refresh through one
        // generated reader.
        String functionName="initialize"+ _nameService.getEGLNameFirstUp(listView.getName());
        DataSet dataSet =listView.getDataSet();

        builder.__("");
        builder.__("	/* go to the previous page of the selection");
        builder.__("	   - retrieve the state data for the list in the session");
        builder.__("	   - decrement the page index");
        builder.__("	   - save the new state data in the session");
        builder.__("	   - trigger the reading of the list */");

        builder.__("	Function listPrevious ()");

        builder.__("		sessionData "+ _nameService.getEGLRecordSessionListName(dataSet)+";");

        builder.__("");
        builder.__("		try");                  // get the state data for the list
        builder.__("			j2eelib.getSessionAttr ("+ _listPagingInfoSessionKey+", sessionData);" );
        builder.__("		onException");          // if nothing, set page index to zero
        builder.__("			sessionData."+_pageIndex + " = 0;" );
        builder.__("		end");
        // The subtraction runs only when the stored index is at least 2: an index of 10 with a
        // pageSize of 10 becomes 0, while an index of 0 or 1 is kept as it is.
        builder.__("		if (sessionData."+_pageIndex+" >=2 )");
        builder.__("			sessionData."+_pageIndex + " = sessionData."+_pageIndex+" - pageSize;");
        builder.__("		end");
        builder.__("		j2eelib.setSessionAttr ("+ _listPagingInfoSessionKey+", sessionData);" );

        // refresh the list for the previous page
        builder.__("		"+ functionName +"();" );

        // send the previous page of the list view
        builder.__("		forward to \""
            + _nameService.getEGLPageHandlerName(unit.getName())
            + "\";");

        builder.__("	end");
    }
    /**
 * Writes the function that moves the list to its first page.
 * @param listView com.ibm.etools.mdl.model.ListView
 */
    protected void writeListTop(
        InterfaceUnit unit,
        ListView listView,
        TextSectionBuilder builder) {

        // listTop is written for every list, paginated or not, and always ends by calling the read
        // function and forwarding.
        String functionName="initialize"+ _nameService.getEGLNameFirstUp(listView.getName());
        DataSet dataSet =listView.getDataSet();

        builder.__("");
        builder.__("	/* go to the first page of the selection");
        builder.__(" 	  - retrieve the state data for the list in the session");
        builder.__(" 	  - reset the page index to zero");
        builder.__(" 	  - save the new state data in the session");
        builder.__(" 	  - trigger the reading of the list */");
        builder.__("	Function listTop ()");

        // Only paginated lists keep paging data in the session; a fresh record with index 0 is
        // stored without first reading the old one, so it replaces whatever the session held under
        // that key. Without paging, listTop is only a re-read and forward.
        if (listView.isPaginated()) {
            builder.__("		sessionData "+ _nameService.getEGLRecordSessionListName(dataSet)+";");
            builder.__("");
            builder.__("		sessionData."+_pageIndex+" = 0;" );
            builder.__("		j2eelib.setSessionAttr ("+ _listPagingInfoSessionKey+", sessionData);" );
            builder.__("");
        }

        builder.__("		"+functionName +" ();");

        // send the first page of the list view
        builder.__("		forward to \"" 
            + _nameService.getEGLPageHandlerName(unit.getName())
            + "\";");

        builder.__("	end");
    }
    
	/**
	 * Generates the function that initializes the list view.
	 * @param listView
	 * @param fields
	 * @param builder
	 */
	protected void writeInitializeForList(
	    ListView listView,
	    EList fields,
	    TextSectionBuilder builder,
	    TextSectionBuilder onLoadSb,
	    TextSectionBuilder displaySb,
	    TextSectionBuilder importsSb,
	    TextSectionBuilder decSb) {

	    // Read once and used to choose every paging-related part of the generated declarations and
	    // read function.
	    boolean paginated = listView.isPaginated();	
	    DataSet dataSet=listView.getDataSet();
	    // The owning unit gives the session key under which the row keys are stored at the end of
	    // the read function.
	    InterfaceUnit intUnit=listView.getInterfaceUnit();

	    String recordName =_nameService.getEGLRecordName(dataSet);
	    _nameService.getEGLNameFirstDown(recordName);
	    String viewVarName =  _nameService.getEGLNameFirstDown(listView.getName());

	    // The key record and the session list record are separate EGL types named from the same
	    // data set.
	    String recordKeyName =_nameService.getEGLRecordKeyName(dataSet);
	    String recordListName =_nameService.getEGLRecordSessionListName(dataSet);

	    // library and record in the same package ? name of the package will depend on it
	    String packageLibraryName =null;
	    // When the library and the records share a file, the record types are imported from the
	    // library package, otherwise from the data package; the library itself is always imported
	    // from the library package.
	    if (_context.isLibraryAndRecordInSameFile())
		packageLibraryName = _nameService.getEGLLibraryPackageName(_context);
	    else
		packageLibraryName = _nameService.getEGLDataPackageName(_context);

	    importsSb.__("import " + packageLibraryName + "." + recordName + ";");
	    importsSb.__("import " +  packageLibraryName  + "." + recordKeyName + ";");
	    // The session list record is imported only for paginated lists, matching the sessionData
	    // declaration that only paginated lists get.
	    if (listView.isPaginated())
		importsSb.__("import " + packageLibraryName + "." + recordListName + ";");

	    importsSb.__("import " + _nameService.getEGLLibraryPackageName(_context) + "." + _nameService.getEGLLibraryName(dataSet) + ";");

	    // Variables declaration
	    displaySb.__("	// data to be displayed by the JSP in the data Grid");
	    // EGL dynamic array of the data record, in name-then-type form; the JSP grid displays this
	    // array and the read function refills it.
	    displaySb.__("	" +  viewVarName + " " + recordName +"[];");
	    displaySb.__("");

	    // for a list, the key is also needed in the request- the request will keep the information for the next & previous pages
	    if (paginated) {
		displaySb.__("	// constant for the key in the session (paging info)");
		// The value is the unit's session key name in quotes with nothing appended;
		// writeFunctionExtract stores under the same string for this list's unit, which is how
		// extract values reach this list.
		displaySb.__("	const " + _listPagingInfoSessionKey+" String = " + getConstantForView(listView.getInterfaceUnit(), listView, "") + ";");

		displaySb.__("	// constant for the next and previous in the request");
		// Values of the request attributes that tell the JSP whether a next or previous page
		// exists.
		displaySb.__("	const " + _nextRequestKey + " String = \"egl.next\";");
		displaySb.__("	const " + _previousRequestKey + " String = \"egl.previous\";");

		displaySb.__("");
	    }

	    // find key field
	    Iterator fieldsetItor=fields.iterator();
	    EGLGenField firstKeyField=null;
	    while (fieldsetItor.hasNext()) {
		EGLGenField fieldGen = (EGLGenField) fieldsetItor.next();
		if (fieldGen.isKey())
		    firstKeyField=fieldGen;
	    }

	    // initialize call	

	    // write function name for current request
	    String functionName="initialize"+ _nameService.getEGLNameFirstUp(listView.getName());

	    // With paging, initialize reads only when action is 0, so any other action value leaves
	    // the already loaded page data in place; without paging, every page load reads.
	    if (paginated) {
            // only refresh the data if needed 
            onLoadSb.__("		if (action == 0)");
            onLoadSb.__("			"+ functionName+ " ();");
            onLoadSb.__("		end");
	    } else {
            onLoadSb.__("		"+ functionName+ " ();");
	    }
		    
	// generate function initialize the list view
	builder.__("");
	builder.__("	/* read one page of data for the list");
	builder.__("	according to the state data of the list stored in the session */");
	// Same name as the one the paging functions call, so the name must be derived identically in
	// every method.
	builder.__("	Function "+ functionName +" ()");

	// use standard indentation to write long SQL statements
	builder.incrementIndentationLevel();
	// Two indentation levels are added for the long SQL lines while the literals below keep their
	// own tabs; the matching two decrements sit at the end of this method.
	builder.incrementIndentationLevel();
	builder.__("		/* Local variables */");
	if (paginated)
	    builder.__("		sessionData "+ recordListName+";");

	builder.__("		// SQL Record");
	// The declaration is written across several appends, e.g. extract fields a and b produce
	// listRecord recordName {keyitems = [ "a", "b"]}; with no extract fields the list is empty.
	builder.__("		listRecord "+recordName);
	builder._append("			{keyitems = [ ");

	// The extract fields give both the keyitems of listRecord and, for a default selection, the
	// values copied from the session before the query.
	EList listKeyFields = _modelService.createExtractFields(dataSet);

	// first keeps a comma from being written before the first field name.
	boolean first=true;
	Iterator fieldItor=listKeyFields.iterator();
	while (fieldItor.hasNext()) {
	    EGLGenField keyFieldGen = (EGLGenField) fieldItor.next();
	    if (first)
		first=false;
	    else
		builder._append(", ");

	    builder._append( "\"" + keyFieldGen.getEGLFieldName() + "\"");
	}
	builder.__("]};");
	builder.__("");

	builder.__("		// keys for one row read");
	// oneRowKey is refilled for every row and appended to listKeys, so listKeys[i] holds the keys
	// of the i-th row of the page.
	builder.__("		oneRowKey " + recordKeyName + ";");
	builder.__("");
	builder.__("		// Dynamic array that contains the keys of each row of the list");
	builder.__("		listKeys "+ recordKeyName + "[];");
	builder.__("");

	if (paginated) {
	    builder.__("		// paging to next page flag & value");
	    builder.__("		nextAttribute char(5);");
	    builder.__("		hasNext char(1);");

	    builder.__("		// paging to previous page flag & value");
	    builder.__("		previousAttribute char(8);");
	    builder.__("		hasPrevious char(1);");
	    builder.__("");
	}
	builder.__("		i int;");

	// implementation
	builder.__("");
	builder.__("		/* Implementation */");

	builder.__("		// empty record from previous page data");
	// removeAll clears the rows of the previous page, so the array only ever holds the page just
	// read.
	builder.__("		" +  viewVarName +".removeAll();");
	builder.__("");

	if (paginated) {
	    builder.__("		// retrieve paging information from the session");
	    builder.__("		try");
	    // A missing paging record in the session falls back to index 0, i.e. the first page.
	    builder.__("			j2eelib.getSessionAttr (" + _listPagingInfoSessionKey + ", sessionData);");
	    builder.__("		onException");
	    builder.__("			sessionData."+_pageIndex+" = 0;");
	    builder.__("		end");
	    builder.__("");
	}

	// find the last domain action descriptor of action type 5 (used for the list selection)
	DomainActionDescriptor dad=null;
	// The scan keeps the last descriptor whose action type value is 5. The data set must have at
	// least one; otherwise dad stays null and isDefault below throws NullPointerException.
	EList dads=dataSet.getDomainActionDescriptors();
	int dadSize=dads.size();
	for (int i=0; i<dadSize; i++) {
	    DomainActionDescriptor dadEntry=(DomainActionDescriptor) dads.get(i);
	    if (dadEntry.getActionType().getValue()==5) {
		dad=dadEntry;
	    }
	}

	// A default descriptor lets the open statement use the record's own key items (for
	// listRecord); otherwise an explicit #sql statement with an into list is written.
	boolean defaultDAD=dad.isDefault();

	// fields of the whole record
	EList allFields=_modelService.createFields(dataSet);

	// for default extract, add keys
	if (defaultDAD) {

	    // the alternate keys have been set in the session
	    //  use them to send the query
	    if (listKeyFields.size()>0)
		builder.__("		// set value for alternate keys");
	    // For a default selection each extract field is copied from sessionData into listRecord,
	    // so the implicit query is driven by the values set in the session.
	    Iterator listItor=listKeyFields.iterator();
	    while (listItor.hasNext()) {
		EGLGenField fieldGen = (EGLGenField) listItor.next();
		builder.__("		listRecord." + fieldGen.getEGLFieldName() + " = " + "sessionData." + fieldGen.getEGLFieldName() + ";");
	    }
	}

	if (paginated) {
	    builder.__("		// by default, the next is available");
	    // hasNext starts as Y and is turned to N by any read error or by a short page, so it stays
	    // Y only when a further row is actually found.
	    builder.__("		hasNext = \"Y\";");
	    builder.__("");
	    builder.__("		// read one page of data");
	} else {
	    builder.__("		// read all data");
	}
	builder.__("		try	");
	// The result set is opened with scroll because the paginated read positions it with get
	// absolute.
	builder._append("			open resultSet scroll ");

	// clause
	EGLGenField eglField=null;

	// This finishes the line begun by the open statement, giving open resultSet scroll for
	// listRecord;.
	if (defaultDAD)
	    builder.__("for listRecord;");
	else {
	    builder.__("");
	    builder.__("			with");
	    builder.__("			#sql{");
	    // The statement's parameters refer to fields of sessionData; formatStatement splits it
	    // into lines, and each line is written indented inside the #sql block.
	    String statement =_modelService.computeSQLstatementWithParameters(dataSet, dad, allFields, "sessionData");
	    ArrayList formattedStatements =(ArrayList) _nameService.formatStatement(statement);
	    Iterator slItor=formattedStatements.iterator();
	    while (slItor.hasNext()) {
		String statementLine = (String) slItor.next();
		builder.__("			"+statementLine);
	    }
	    builder.__("			}");

	    builder.__("		into");
	    builder._append("			");

	    // loop on RDB columns, starting a new line every few columns
	    int statementLineCount=0;
	    // statementLineCount rises before each column and a line break is written when it reaches
	    // 5, then it restarts at 0. With 10 columns: columns 1 to 4 on the first line, a break
	    // before column 5, columns 5 to 9 on the next, a break before column 10; each broken line
	    // ends with the comma already appended.
	    int MAX_LINE_SIZE=5;
	    // The into list follows the columns the descriptor selects, in their order, so it lines up
	    // with the select list of the statement above.
	    EList valueRDBColumns=_modelService.getRDBColumnsForDataSetAndDad(dataSet, dad);
	    int fieldSize=allFields.size();
	    first=true;
	    Iterator rdbItor=valueRDBColumns.iterator();
	    while (rdbItor.hasNext()) {
		statementLineCount++;

		RDBColumn rdbColumn=(RDBColumn) rdbItor.next();
		// find the corresponding field
		boolean found=false;
		// Linear search for the field mapped to this column; eglField keeps the field examined
		// last, but it is only used when found is true.
		for (int i=0; i<fieldSize; i++) {
		    eglField=(EGLGenField)allFields.get(i);
		    // Columns are compared by identity, so a field counts only if it maps to this very
		    // column object.
		    if (eglField.getMappedColumn()==rdbColumn) {
			found=true;
			break;
		    }
		}
		if (first)
		    first=false;
		else
		    builder._append( ", ");

		if (statementLineCount==MAX_LINE_SIZE) {
		    builder.__("");
		    builder._append( "			");
		    statementLineCount=0;
		}

		// Without a mapped field, the raw column name is used as the listRecord field name.
		if (found)
		    builder._append( "listRecord." + eglField.getEGLFieldName());
		else
		    builder._append( "listRecord." + rdbColumn.getName());
	    }
			
	    builder.__("");
	    builder.__("		for listRecord;");
	}

	// add the list loop for reading
	builder.__("");
	// This inner try covers only the row loop, so a read error ends the page without skipping the
	// key storage and flag code that follows.
	builder.__("			try");

	// optimize extract to read only one page in the selection
	if (paginated) {
	    builder.__("				// move to beginning of the page");
	    builder.__("				if (sessionData." + _pageIndex + " > 0)");
	    // get absolute puts the cursor on row pageIndex, so the next get next reads row pageIndex
	    // plus 1; index 10 with a pageSize of 10 reads rows 11 to 20. With index 0 no positioning
	    // is done and the first row is read.
	    builder.__("					get absolute (sessionData." + _pageIndex + ") listRecord;");
	    builder.__("				end");
	    builder.__("");
	}

	// i counts the rows of this page and bounds the loop by pageSize when paginated.
	builder.__("				i = 0;");

	builder.__("				// loop to read one page of data");
	if (paginated)
	    builder.__("				while (listRecord not ioError && i < pageSize)");
	else
	    builder.__("				while (listRecord not ioError)");

	// empty the record before each read
	builder.__("					set listRecord empty;");

	// The record is emptied just before each get next, so a failed read leaves no values from the
	// previous row.
	builder.__("					get next listRecord;");
	builder.__("");
	builder.__("					i = i + 1;");

	// store the index of the row in the array (starts at 1)
	builder.__("					// store the index of the row in the data record");
	// The index is 1-based within the page; a zoom from the list passes it back as rowIndex, and
	// the detail initialize uses it to pick listKeys[rowIndex].
	builder.__("					listRecord."+ _indexInList +" = i;");

	builder.__("					// store the keys in the key record");
	// Every key field of the full record is copied into oneRowKey, not only the extract fields.
	Iterator fieldsItor=allFields.iterator();
	while (fieldsItor.hasNext()) {
	    EGLGenField fieldGen = (EGLGenField) fieldsItor.next();
	    if (fieldGen.isKey())
		builder.__("					oneRowKey." + fieldGen.getEGLFieldName() + " = listRecord." + fieldGen.getEGLFieldName() + ";");
	}
	builder.__("					// store the data record in the dynamic array displayed by the JSP");
	// The row and its keys are appended in the same iteration, so the displayed array and listKeys
	// keep the same positions.
	builder.__("					" + viewVarName + ".appendElement (listRecord);");

	builder.__("					// store the key record in the dynamic array stored in the session");
	builder.__("					listKeys.appendElement (oneRowKey);");
	builder.__("				end");
	builder.__("				onException");

	// in case of error, we are at the last page
	//   cache the hasNext information
	if (paginated) {
	    // A read error in the loop is taken as the end of the data, so the current page is treated
	    // as the last one before the rollback.
	    builder.__("					// we are on the last page");
	    builder.__("					hasNext = \"N\";");
	}
	builder.__("					syslib.rollback ();");
	builder.__("				end");

	// store the keys in the session

	String keyVariableListName =getConstantForView(intUnit, listView,"Keys");

	builder.__("");
	builder.__("				//store the keys in the session	");
	// Stored under the unit's session key name with Keys appended; the detail initialize builds
	// the same string from the list's unit to read these keys back.
	builder.__("				j2eelib.setSessionAttr ("+ keyVariableListName +", listKeys);");
	builder.__("");

	if (paginated) {
	    builder.__("				// calculate hasNext flag");
	    // Fewer rows than pageSize means the data ran out, e.g. 7 rows with a pageSize of 10 gives
	    // hasNext N.
	    builder.__("				if (hasNext == \"Y\" && i < pageSize)");
	    builder.__("					hasNext = \"N\";");
	    builder.__("				end");

	    builder.__("");
	    builder.__("				if (hasNext == \"Y\")");
	    // When exactly pageSize rows were read, one more read decides: a further row keeps Y,
	    // while an exception or an ioError state gives N.
	    builder.__("					// try to read one more item to see if there's one");
	    builder.__("					try");
	    builder.__("						get next listRecord;");
	    builder.__("					onException");
	    builder.__("						hasNext = \"N\";");
	    builder.__("					end");
	    builder.__("					if (listRecord is ioError)");
	    builder.__("						hasNext = \"N\";");
	    builder.__("					end");
	    builder.__("				end");

	    builder.__("");
	}

	// This outer handler catches a failure of the open itself; the page then reports No Data found
	// and offers no next page.
	builder.__("			onException");
	if (paginated)
	    builder.__("				hasNext = \"N\";");
	builder.__("				setError (\"No Data found\");");
	builder.__("			end");

	builder.__("");
	if (paginated) {
	    builder.__("		// set request data for next & previous");
	    // hasNext selects between setting and clearing the next request attribute, so a stale
	    // attribute from an earlier request does not remain.
	    builder.__("		if (hasNext == \"Y\")");
	    builder.__("			j2eelib.setRequestAttr (" + _nextRequestKey + ", hasNext);");
	    builder.__("		else");
	    builder.__("			j2eelib.clearRequestAttr (" + _nextRequestKey + ");");
	    builder.__("		end");

	    builder.__("		// calculate previous flag");
	    // A previous page is offered whenever the stored index is above 0, i.e. the list is not on
	    // its first page.
	    builder.__("		if (sessionData."+_pageIndex+" > 0)");
	    builder.__("			hasPrevious = \"Y\";");
	    builder.__("			j2eelib.setRequestAttr (" + _previousRequestKey + ", hasPrevious);");
	    builder.__("		else");
	    builder.__("			j2eelib.clearRequestAttr (" + _previousRequestKey + ");");
	    builder.__("		end");

	}

	// The read transaction is committed at the end of every call, whatever the outcome of the
	// reads.
	builder.__("		syslib.commit();");
	builder.__("	end");

	// restore indentation
	builder.decrementIndentationLevel();
	// Second of the two decrements that undo the increments at the start of the function.
	builder.decrementIndentationLevel();

    }
    /**
 * Writes a navigation function for each link trigger of the view.
 * @param builder com.ibm.etools.jef.builder.text.TextSectionBuilder 
 */
    protected void writeNavigationLinks(InterfaceUnit unit, View view, TextSectionBuilder builder) {

        // The trigger list is fetched on each pass; the index walks all triggers of the view.
        for (int i=0; i<view.getActionTriggers().size(); i++) {
            ActionTrigger actionTrigger = (ActionTrigger)  view.getActionTriggers().get(i);
            // link triggers only
            if ((actionTrigger.getType().getValue()==1)) {
                // The target unit comes from the trigger's view; a view that belongs to no unit
                // yields no function.
                InterfaceUnit intUnit =actionTrigger.getView().getInterfaceUnit();

                if (intUnit != null) {
                    builder.__("");
                    String functionName="// Navigation function from a link to the page: "+ intUnit.getName();
                    builder.__("	" + functionName);
                    // The function name comes from the target unit's name alone through
                    // getEGLNameFirstUp, and it only forwards to that unit's page handler.
                    builder.__("	Function "+ _nameService.getEGLNameFirstUp(intUnit.getName()) +"()");
                    if (view instanceof DetailView) {
                        // the detail is left: empty its session key
                        builder.__("		// we are leaving this detail page. Empty the session state data for this page");
                        // A detail page clears its stored keys before leaving, so returning later
                        // does not re-read the old row.
                        builder.__("		j2eelib.clearSessionAttr("+ _detailSessionKey +");");
                    }
                    builder.__("		forward to \"" + _nameService.getEGLPageHandlerName(intUnit.getName()) + "\";");
                    builder.__("	end");
                }
            }
        }
    }
    /**
 * Writes the functions for the action triggers of a detail view,
 *   and the read functions of a detail.
 */
    protected void writeActionsForDetail(
        InterfaceUnit unit,
        AbstractDetailView view,
        EList fieldGenList,
        TextSectionBuilder builder) {

        // get action triggers and generate the corresponding functions
        EList viewATList = view.getActionTriggers();
        // The loop below writes one function per domain-action or extract trigger; other trigger
        // types are left to writeNavigationLinks.
        int size=viewATList.size();
        // reading records whether a retrieve trigger already produced a function that reads, so no
        // separate Read function is needed.
        boolean reading = false;
        // dadToClear ends up holding the retrieve descriptor, from a trigger or from the data set,
        // and is handed to writeFunctionInternalRead.
        DomainActionDescriptor dadToClear=null;

        // loop on action triggers to generate the corresponding DA fragment
        // generate functions for actions
        for (int i=0; i<size; i++) {

            ActionTrigger trigger =  (ActionTrigger) viewATList.get(i);
            // check the action trigger type: domain action
            if (trigger.getType().getValue()==0) {
                DomainActionDescriptor dad = trigger.getDomainActionDescriptor();

                // for a retrieve action, remember the dad so that no separate Read function is generated
                if (dad.getActionType().getValue()==2 ||
                    dad.getActionType().getValue()==1)	{

                    // Action types 1 and 2 count as retrieve actions here; when several triggers
                    // retrieve, the last one is kept.
                    reading = true;
                    dadToClear=  dad;
                }

                builder.__("");
                builder.__("	// "+ trigger.getName() +" action");		
                // The name joins the view name and the trigger name, each through
                // getEGLNameFirstUp, so two triggers with the same name on one view give the same
                // function name.
                builder.__("	Function "+_nameService.getEGLNameFirstUp(view.getName())+ _nameService.getEGLNameFirstUp(trigger.getName()) +" ()");

                writeFunctionForDad(unit, view, dad, fieldGenList, builder);
                builder.__("	end");
            } else 	if (trigger.getType().getValue() == 3 ) {
                // extract trigger
                builder.__("	Function "+_nameService.getEGLNameFirstUp(view.getName())+ _nameService.getEGLNameFirstUp(trigger.getName()) +" ()");
                // Type value 3 is an extract trigger; its body copies the detail fields into the
                // list's session data and forwards to the list page.
                writeFunctionExtract(unit, view, trigger, fieldGenList, builder);
                builder.__("	end");

            }

        }

        // generate a read function if needed
        if (view instanceof DetailView) {

            // no retrieve action found in the triggers
            if (!reading) {
                // get the retrieve action in the dads 
                EList dads = view.getDataSet().getDomainActionDescriptors();
                // Unlike the trigger loop, this scan keeps the first retrieve descriptor of the
                // data set and stops there.
                Iterator dadItor=dads.iterator();

                DomainActionDescriptor dadEntry =null;
                while (dadItor.hasNext()) {
                    dadEntry = (DomainActionDescriptor) dadItor.next();
                    if (dadEntry.getActionType().getValue()==2 || dadEntry.getActionType().getValue()==1) {
                        dadToClear=dadEntry;
                        break;
                    }
                }

                // When the data set has no retrieve descriptor either, no Read function is
                // written.
                if (dadToClear!=null) {
                    builder.__("");
                    builder.__("	// Retrieve action");		
                    builder.__("	Function "+_nameService.getEGLNameFirstUp(view.getName())+"Read ()");
                    writeFunctionForDad(unit, view, dadToClear, fieldGenList, builder);
                    builder.__("	end");
                }
            }
            // internalRead is written for every DetailView whether or not a retrieve action
            // exists, because initialize and the create, update and retrieve functions all call
            // it.
            writeFunctionInternalRead(unit, view, dadToClear, fieldGenList, builder);

        }
    }
    /**
 * Writes the function that reads one row according to the keys stored in the session.
 * @param detailView com.ibm.etools.mdl.model.AbstractDetailView
 * @param domainActionDescriptor com.ibm.etools.mdl.model.DomainActionDescriptor
 * @param fieldGenList org.eclipse.emf.common.util.EList
 * @param builder TextSectionBuilder
 */
    protected void writeFunctionInternalRead(
        InterfaceUnit unit,
        AbstractDetailView detailView,
        DomainActionDescriptor domainActionDescriptor,
        EList fieldGenList,
        TextSectionBuilder builder) {

        builder.__("");
        builder.__("	// Read one row according to the data stored in the session");
        // One internalRead per page handler; it reads the row named by the keys in the detail
        // session attribute into detailRecord.
        builder.__("	Function internalRead ()");

        DataSet dataSet = detailView.getDataSet();
        // declare variables
        builder.__("		" + _eglDetailKeysVarName + " " + _nameService.getEGLRecordKeyName(dataSet) + ";");

        // get key from session
        builder.__("");
        builder.__("		// retrieve the keys stored in the session ");
        builder.__("		try");
        // With no keys in the session the function returns and detailRecord keeps its current
        // content.
        builder.__("			j2eelib.getSessionAttr (" +	_detailSessionKey + ", " + _eglDetailKeysVarName + ");");
        builder.__("		onException");
        builder.__("			// nothing in the session -> nothing to read");
        builder.__("			return;");
        builder.__("		end");
        builder.__("");

        // The record name, not the library name, forms the library function name
        // read...FromKeyRecord, which the use declaration makes callable without qualification.
        String eglLibraryName = _nameService.getEGLRecordName(dataSet);
        builder.__("		// call library code");	
        builder.__("		read"+ eglLibraryName + "FromKeyRecord (detailRecord, detailKeys, " + _varRecordStatus + ");");
        // A non-zero sqlStatus from the library call shows Error on read on the page.
        builder.__("		if ("+ _varRecordStatus +".sqlStatus != 0)");
        builder.__("			setError (\"Error on read\");");
        builder.__("		end");
        builder.__("	end");


    }
    /**
 * Writes the body of the function for a domain action descriptor.
 * @param builder com.ibm.etools.jef.builder.text.TextSectionBuilder 
 */
    protected void writeFunctionForDad(
        InterfaceUnit unit,
        AbstractDetailView view, 
        DomainActionDescriptor dad,
        EList fieldList, 
        TextSectionBuilder builder) {
        // The record name is used to build the names of the create, update and delete library
        // functions.
        DataSet dataSet = view.getDataSet();
        String libraryName = _nameService.getEGLRecordName(dataSet); 

        // Action types 1 and 2 are retrieve actions: the key fields typed on the page are copied
        // from detailRecord into the keys, stored in the session, and internalRead then reads that
        // row.
        if ((dad.getActionType().getValue()==2) || (dad.getActionType().getValue()==1)) {

            // retrieve action: the read is done by internalRead

            // retrieve keyFields  from eglView
            builder.__("		" + _eglDetailKeysVarName + " " + _nameService.getEGLRecordKeyName(dataSet) + ";");
            builder.__("");
            builder.__("		// update the session data with the key");

            Iterator fieldItor=fieldList.iterator();
            while (fieldItor.hasNext()) {
                EGLGenField fieldGen =(EGLGenField) fieldItor.next();
                if (fieldGen.isKey())
                    builder.__(" 	   " + _eglDetailKeysVarName + "."+fieldGen.getEGLFieldName() + " = " + _eglDetailVarName + "." + fieldGen.getEGLFieldName() + ";");
            }

            builder.__("		j2eelib.setSessionAttr (" + _detailSessionKey + ", " + _eglDetailKeysVarName + ");");
            builder.__("");
            builder.__("		// the actual SQL action is done by internalRead, according to");
            builder.__("		//  the key stored in the session");		


            builder.__("		internalRead ();");

        } else		
            if (dad.getActionType().getValue()==0) {

                // create action
                builder.__("		" + _eglDetailKeysVarName + " " + _nameService.getEGLRecordKeyName(dataSet) + ";");
                builder.__("		message String;");
                builder.__("");
                builder.__("		// call library code");	
                // Create: the library inserts detailRecord; on a non-zero status the message is
                // shown and the function returns before the commit.
                builder.__("		create"+ libraryName + " (detailRecord, " + _varRecordStatus + ");");
                builder.__("		if ("+ _varRecordStatus +".sqlStatus != 0)");

                writeSqlMessage(builder, "Create");
                builder.__("			return;");
                builder.__("		end");
                builder.__("");

                // After the commit the keys of the new row are taken from detailRecord and stored
                // in the session, so internalRead redisplays the row as stored.
                builder.__("		syslib.commit ();");
                builder.__("		// update the session data with the key");

                // for each key field, add a line in the keys
                fieldList.iterator();
                Iterator fieldItor=fieldList.iterator();
                while (fieldItor.hasNext()) {
                    EGLGenField fieldGen =(EGLGenField) fieldItor.next();
                    if (fieldGen.isKey())
                        builder.__("		" + _eglDetailKeysVarName + "."+fieldGen.getEGLFieldName() + " = " + _eglDetailVarName + "." + fieldGen.getEGLFieldName() + ";");
                }

                builder.__("		j2eelib.setSessionAttr (" + _detailSessionKey + ", " + _eglDetailKeysVarName + ");");

                builder.__("		// read row according to session data");		
                builder.__("		internalRead ();");

            } else

                if (dad.getActionType().getValue()==3) {

                    // update action
                    builder.__("		" + _eglDetailKeysVarName + " " + _nameService.getEGLRecordKeyName(dataSet) + ";");
                    builder.__("		message String;");
                    builder.__("");
                    builder.__("		// retrieve the keys stored in the session ");
                    builder.__("		try");
                    // Update needs the keys stored by an earlier read; with none in the session
                    // the generated function returns without updating.
                    builder.__("			j2eelib.getSessionAttr (" +	_detailSessionKey + ", " + _eglDetailKeysVarName + ");");
                    builder.__("			onException");
                    builder.__("			// nothing in the session -> nothing to to");
                    builder.__("			return;");
                    builder.__("		end");
                    builder.__("");

                    // check that the record is the one stored in the session
                    Iterator fieldItor=fieldList.iterator();
                    while (fieldItor.hasNext()) {
                        EGLGenField fieldGen =(EGLGenField) fieldItor.next();
                        if (fieldGen.isKey()) {
                            builder.__("		if (detailRecord." + fieldGen.getEGLFieldName() + " != " + _eglDetailKeysVarName + "." +  fieldGen.getEGLFieldName() + ")");
                            builder.__("			setError (\"update on wrong row\");");
                            builder.__("			return;");
                            builder.__("		end");
                        }
                    }
                    builder.__("");
                    builder.__("		// call library code");	
                    // The library updates the row from detailRecord; on success internalRead
                    // reloads it using the stored keys.
                    builder.__("		update"+ libraryName + " (detailRecord, " + _varRecordStatus + ");");
                    builder.__("		if ("+ _varRecordStatus +".sqlStatus != 0)");

                    writeSqlMessage(builder, "Update");
                    builder.__("			return;");
                    builder.__("		end");
                    builder.__("");


                    builder.__("		// read row according to session data");		
                    builder.__("		internalRead ();");

                } else
                    if (dad.getActionType().getValue()==4) {
                        // delete action
                        builder.__("		message String;");
                        builder.__("");
                        builder.__("		// call library code");	

                        // Delete: on success the record is emptied, the change committed and the
                        // detail key removed from the session, so the next internalRead finds
                        // nothing to read.
                        builder.__("		delete"+ libraryName + " (detailRecord, " + _varRecordStatus + ");");
                        builder.__("		if ("+ _varRecordStatus +".sqlStatus != 0)");
                        writeSqlMessage(builder, "Delete");
                        builder.__("		else");
                        builder.__("			set detailRecord empty;	");
                        builder.__("			syslib.commit();");

                        builder.__("			// remove the session data");
                        builder.__("			j2eelib.clearSessionAttr (" + _detailSessionKey + ");");
                        builder.__("		end");
                    } else {
                        // Any other action type, such as the list selection type 5, gets only this
                        // comment as its body.
                        builder.__("		// Not implemented");

                    }
    }
    /**
 * writes the init method for the detail case, and the functions for
 *   the actions of the detail.
 * @param view com.ibm.etools.mdl.model.AbstractDetailView
 * @param fieldList org.eclipse.emf.common.util.EList
 */
    protected void writeInitializeForDetail(
        AbstractDetailView view,
        EList fieldList,
        TextSectionBuilder writer,
        TextSectionBuilder onLoadSb,
        TextSectionBuilder viewSb,
        TextSectionBuilder importSb,
        TextSectionBuilder decSb) {

        // The data set gives the record, key record and library names; the unit is handed on to
        // writeActionsForDetail.
        DataSet dataSet = view.getDataSet();
        InterfaceUnit unitView = view.getInterfaceUnit();

        String recordName = _nameService.getEGLRecordName(dataSet);
        String recordKeyName = _nameService.getEGLRecordKeyName(dataSet);

        // library and record in the same package ?
        String packageLibraryName =null;
        // Same package rule as for lists: record types come from the library package when the
        // library and records share a file, else from the data package.
        if (_context.isLibraryAndRecordInSameFile())
            packageLibraryName = _nameService.getEGLLibraryPackageName(_context);
        else
            packageLibraryName = _nameService.getEGLDataPackageName(_context);

        // The record and its library are imported for both detail and extract views; the key
        // record only for a DetailView and the session list record only for an ExtractView.
        importSb.__("import " + packageLibraryName + "." + recordName + ";");

        importSb.__("import " + _nameService.getEGLLibraryPackageName(_context) + "." + _nameService.getEGLLibraryName(dataSet) + ";");

        if (view instanceof DetailView) {
            String eglLibraryName = _nameService.getEGLLibraryName(dataSet);

            importSb.__("import " + packageLibraryName + "." + recordKeyName + ";");

            decSb.__("	// libraries used in this pageHandler");
            // The use declaration lets the generated functions call the library's create, read,
            // update and delete functions without qualification.
            decSb.__("	use " +eglLibraryName + ";");
            decSb.__("");

            // constants
            viewSb.__("	// constant for the key in the session");
            // The detail key constant's value is the unit's session key name with nothing
            // appended.
            viewSb.__("	const " + _detailSessionKey + " String = " + getConstantForView(view.getInterfaceUnit(), view,"") + ";");


            // look for a list view with a zoom trigger to this view
            ListView listViewFound=null;
            boolean found=false;

            // All units of the cluster are scanned for a list view with a zoom trigger (type value
            // 2) aimed at this view; the loops stop at the first match.
            Iterator unitItor =_context.getInterfaceCluster().getInterfaceUnits().iterator();
            while (unitItor.hasNext()) {
                InterfaceUnit unit = (InterfaceUnit) unitItor.next();
                EList viewList = unit.getViews();
                int viewSize = viewList.size();
                for (int i = 0; i < viewSize; i++) {
                    View viewEntry = (View) viewList.get(i);
                    if (viewEntry instanceof ListView) {
                        listViewFound =(ListView) viewEntry;
                        Iterator atItor =listViewFound.getActionTriggers().iterator();

                        while (atItor.hasNext()) {
                            ActionTrigger actionTrigger=(ActionTrigger) atItor.next();
                            // The target is compared by identity with this view object.
                            if (actionTrigger.getType().getValue()==2 && actionTrigger.getView()==view) {
                                found=true;
                                break;
                            }
                        }
                        if (found)
                            break;
                    }
                }
                if (found)
                    break;
            }

            // add the key read if needed
            if (found) {

                // These declarations go into initialize only when a zoom exists, because only that
                // case reads the list's keys.
                onLoadSb.__("		listKeys " + recordKeyName+ "[];");
                // retrieve the id of the row in the list view, send it in request

                onLoadSb.__("		"+ _eglDetailKeysVarName + " " +  recordKeyName + ";");
                onLoadSb.__("");

                // With rowIndex 3 the generated code takes listKeys[3], the keys of the third row
                // of the page the list stored, and saves them as the detail key. rowIndex 0 skips
                // this block, including the read.
                onLoadSb.__("		if (rowIndex > 0)");
                onLoadSb.__("			// there's a zoom from a row of a list.");
                onLoadSb.__("			// retrieve the key of the selected element in the list");
                onLoadSb.__("			// we have received the index. The session stores the list of keys of the list");

                // The key string is built from the list's own unit with Keys appended, matching
                // the string the list read function stores under.
                onLoadSb.__("			j2eelib.getSessionAttr (" + getConstantForView(listViewFound.getInterfaceUnit(), listViewFound, "Keys") + ", listKeys);");

                onLoadSb.__("			" + _eglDetailKeysVarName+ " = listKeys[rowIndex];");

                onLoadSb.__("");
                onLoadSb.__("			// set the key to read in the session for the detail");

                onLoadSb.__("			j2eelib.setSessionAttr (" + _detailSessionKey + ", " + _eglDetailKeysVarName+ ");");

                onLoadSb.__("		// read row according to session data");		
                // The read sits inside the rowIndex block, so without a zoom index initialize does
                // not read.
                onLoadSb.__("		internalRead ();");
                onLoadSb.__("		end");

                onLoadSb.__("");

            } else {
                // internal read made available for whatever call: link from list or dad, or refresh itself
                onLoadSb.__("		// read row according to session data");		
                // Without any zoom source, every page load reads the row for the keys already in
                // the session, which covers links, actions and refreshes.
                onLoadSb.__("		internalRead ();");
            }
        } else

            if (view instanceof ExtractView) {
                // An extract view needs the session list record type, because its extract function
                // fills one and stores it for the target list.
                String recordList = _nameService.getEGLRecordSessionListName(dataSet);
                importSb.__("import " + packageLibraryName + "." + recordList + ";");

            }
        // ANY MANDATORY ?
        boolean isMandatoryField=false;
        // The whole list is scanned; one mandatory field is enough to switch to the property block
        // form.
        Iterator mandatoryListItor=fieldList.iterator();
        while (mandatoryListItor.hasNext())	{
            EGLGenField fieldGen =(EGLGenField) mandatoryListItor.next();
            if (fieldGen.isMandatory()) isMandatoryField=true;
        }

        viewSb.__("");
        viewSb.__("	// record displayed by the JSP");			 
        viewSb.__("	// extends item for mandatory fields");
        // The declaration is finished below, either with a property block or with a plain
        // semicolon.
        viewSb._append("	" + _eglDetailVarName + " " + recordName);
        // if at least one mandatory field
        if (isMandatoryField) {
            viewSb.__(" {");
            Iterator fieldsItor = fieldList.iterator();
            boolean firstField=true;
            while (fieldsItor.hasNext()) {
                EGLGenField fieldGen =(EGLGenField) fieldsItor.next();
                if (fieldGen.isMandatory()) {
                    // Each field display must be an AbstractDetailFieldDisplay or the cast throws;
                    // mandatory fields whose display type value is 0 get no inputRequired, so the
                    // block can even end up empty.
                    if ( ((AbstractDetailFieldDisplay)fieldGen.getFieldDisplay()).getDisplayType().getValue() != 0) {
                        // Example with mandatory fields a and b: the lines become detailRecord
                        // record {, then a { inputRequired = yes }, , then b { inputRequired = yes
                        // } };.
                        if (!firstField) viewSb.__(", ");
                        firstField=false;
                        viewSb._append("		" + fieldGen.getEGLFieldName());
                        viewSb._append(" { inputRequired = yes }");
                    }
                }
            }
            viewSb.__(" };");
            viewSb.__("  ");

        } else {
            viewSb.__(";");
        }
        // The functions for the view's triggers, and for a DetailView the Read and internalRead
        // functions, go into the code section.
        writeActionsForDetail(unitView, view, fieldList, writer);
    }
    /**
 * writes the function for an extract action. It sets extract data in the session.
 * @param view com.ibm.etools.mdl.model.AbstractDetailView
 * @param fieldList org.eclipse.emf.common.util.EList
 * @param builder TextSectionBuilder
 */
    protected void writeFunctionExtract(
        InterfaceUnit unit,
        AbstractDetailView view,
        ActionTrigger trigger,
        EList fieldList,
        TextSectionBuilder builder) {

        // The trigger's view must be a ListView or the cast throws; the data set, however, is
        // taken from the detail view.
        ListView listView = (ListView) trigger.getView();
        DataSet dataSet = view.getDataSet();	

        // sessionData uses the session list record type of the detail's data set, so it must carry
        // fields with the same names as the detail fields copied below.
        builder.__("		sessionData "+ _nameService.getEGLRecordSessionListName(dataSet)+";");

        // for each field, set the session data for the list
        Iterator fieldItor=fieldList.iterator();
        // Each detail field produces a page index reset, one copy from detailRecord and one full
        // session store, so the last store holds every copied field.
        while (fieldItor.hasNext()) {
            EGLGenField fieldGen =(EGLGenField) fieldItor.next();

            builder.__("		// init session data with extract data & reset page index");
            builder.__("		sessionData."+_pageIndex+" = 0;");
            builder.__("		sessionData." + fieldGen.getEGLFieldName() + " = " + _eglDetailVarName + "." + fieldGen.getEGLFieldName() + ";");

            // create the session state for the list
            builder.__("		// store sessionData in session (for the list)");		
            // The key string is the target list's unit session key with nothing appended, the same
            // value as that list's paging constant, so the list reads these values as its
            // selection and starts from page 0.
            String constantLink=getConstantForView(listView.getInterfaceUnit(), (View) listView,"");
            builder.__("		j2eelib.setSessionAttr (" + constantLink + ", sessionData);");
        }

        // After the session data is stored the request forwards to the target list's page handler,
        // whose initialize runs its read.
        builder.__("		forward to \""
            + _nameService.getEGLPageHandlerName(listView.getInterfaceUnit().getName())
            + "\";");
    }
    /**
 * Writes the data record declaration for a list view.
 * @param listView com.ibm.etools.mdl.model.ListView
 */
    protected void writeRecordForListView(
        ListView listView,
        EList fieldList,
        TextSectionBuilder builder) {

        // The unit and view names combine into the record type name, followed by Data.
        InterfaceUnit unit=listView.getInterfaceUnit();
        DataSet dataSet = listView.getDataSet();

        String recordName = _nameService.getEGLRecordName(dataSet);
        String recordVarName =_nameService.getEGLNameFirstDown(recordName);

        builder.__("");
        builder.__("	// data record for list view " +listView.getName());		
        // The record holds an int index and one variable of the data set's record type, named from
        // that record name through getEGLNameFirstDown.
        builder.__("	Record "+ _nameService.getEGLNameFirstUp(unit.getName()) + _nameService.getEGLNameFirstUp(listView.getName()) +"Data type BasicRecord");
        // add an index to read one page
        builder.__("		index int;");		
        builder.__("		" +  recordVarName + " " + recordName +";");		
        builder.__("	end");		
        builder.__("");

    }
    /**
 * Writes the error message of the SQL status record.
 */
    protected void writeSqlMessage(
        TextSectionBuilder builder,
        String operation) {
        // The message shown is the description field of the status record filled by the last
        // library call.
        builder.__("			setError (" + _varRecordStatus+".description);");		
    }
    /**
     * Returns true when any domain-action trigger (type value 0) of the detail view has a
     * descriptor of action type 3, an update; generatePageHandler then gives the page session
     * scope.
     */
    private boolean hasUpdate(DetailView detailView) {

        EList atList=detailView.getActionTriggers();
        boolean hasUpdate=false;
        DomainActionDescriptor dad=null;
        int size=atList.size();
        for (int i=0; i<size; i++) {
            ActionTrigger trigger=(ActionTrigger) atList.get(i);
            // domain action trigger with an update action
            if (trigger.getType().getValue()==0) {
                dad= trigger.getDomainActionDescriptor();
                if (dad.getActionType().getValue()==3)
                    hasUpdate=true;
            }
        }
        return hasUpdate;
    }
    /**
     * Resource key for the file description set in doVisit, with the unit name as its only
     * argument.
     */
    private static final String PAGE_HANDLER_DESC_KEY = "_Gen_Page_Handler";
}
