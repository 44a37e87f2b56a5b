/*
 * Generates two Java classes from one business-logic unit of the model: a bean whose execute
 * method runs the unit's statement tree over bean properties, and a Struts Action whose perform
 * method copies request and session values into a new bean, calls execute, copies results back and
 * forwards to the mapping named by the bean's state string. doVisit builds the bean first; each
 * member generator records what it adds in the instance's Hashtables, and the Action generator
 * walks those tables afterwards. Expression translators share _exprType and _constantExpr with
 * their callers, and _needRequest, set while translating, decides the execute signature.
 */
package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.NTLTContext;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.NameService;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.jef.JefException;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.ModelUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.CoreActionDescriptor;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DomainActionDescriptor;
import com.ibm.etools.rad.model.core.ErrorState;
import com.ibm.etools.rad.model.core.ExitState;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;
import com.ibm.etools.rad.model.core.gen.BusinessLogicUnitGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import com.ibm.etools.rad.model.core.gen.SequenceGen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.ListView;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;
import com.ibm.etools.rad.model.core.EntityType;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.common.model.util.FlowUtil;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ExitPoint;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FlowOccurrence;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;

/**
 * One instance covers one business-logic unit: the bean pass fills the Hashtables below and the
 * Action pass reads them. Nothing in the class empties them, so members registered for one unit
 * would still be present if the same instance visited a second unit.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator
{
    private RADComponent _cluster;
    /**
     * The scope for every findVarWithName lookup made while translating expressions, so
     * doVisit(RefObject) must assign it before any generation method runs; the bean pass and the
     * Action pass both read the same unit.
     */
    private BusinessLogicUnit _bl;    
    /**
     * Starts empty and is set once per unit in doVisit(BusinessLogicUnit). The class signature,
     * the constructor, the Action's bean instantiation and the ErrorInBean session value all
     * concatenate it, so it has to be assigned before either class is built.
     */
    private String _javaBeanName  = "";

    /**
     * Maps each RADVariable that became a bean property to its owner tag: BusinessLogic,
     * InteractionUnit, RADComponent or whatever getContainer returned. generateMember uses the
     * keys to skip repeats, and the Action's perform code reads the owner to choose between
     * session and request attributes; any other owner yields no copy statement.
     */
    private Hashtable _createdVariables = new Hashtable();
    /**
     * DataViewVariable keys, each mapped to its container string, for views that received a bean
     * property; perform emits one setter call before execute and one getter call after it for
     * every key.
     */
    private Hashtable _createdViewVariables = new Hashtable();
    /**
     * Guards the lazily created data-object property keyed by data source, so the version-1 Read
     * action adds that property at most once per source however many Read actions use it.
     */
    private Hashtable _createdDataObjects = new Hashtable();
    private Hashtable _createdDataObjectLists = new Hashtable();
    /**
     * Keys are DataSource objects when the context version is 1 and DataViewVariable objects
     * otherwise; generateMethodPerform casts each key by the same version test, so both generation
     * paths must agree on the version for the whole run.
     */
    private Hashtable _createdSelectedRows = new Hashtable();
    private Hashtable _createdSelectedIndex = new Hashtable();    
    /**
     * CompoundVariable keys, view variables included, mapped to their data source, one per Vector
     * property. perform copies each list from the session before execute, guarded by a null check,
     * and writes it back unconditionally afterwards.
     */
    private Hashtable _createdCompoundLists = new Hashtable();
    private Hashtable _createdDataObjectVars = new Hashtable();

    private boolean _initTheDS = false;
    private boolean _firstSet = false;
    private boolean _firstValues = true;
    /**
     * Type name of the last typed operand seen by createExpression or createExpressionVersion2,
     * reset to null at the start of each call, so null afterwards means no variable or field was
     * resolved. Callers read it right after translating, before another translation overwrites it,
     * to choose between a constructor, valueOf or a plain argument.
     */
    private String _exprType = null;
    /**
     * True only when createExpressionVersion2 found no '~' in its input, meaning the text is a
     * literal; generateParamList reads it to decide whether a constant must be wrapped in the
     * column's numeric type.
     */
    private boolean _constantExpr = false;
    /**
     * Set when generated code needs the servlet request, which Clear Form and InitVariable on a
     * view variable do because they emit request.getSession() calls inside execute.
     * generateExecute reads it only after the whole sequence has been generated, and perform
     * passes request to execute exactly when it is true.
     */
    private boolean _needRequest = false;

    private final static String DATA_OBJECT = "dataObject";
    private final static String DATA_SOURCES = "Data Sources";
    private final static String APPLICATION_COMPONENTS = "Application Components";
    private final static String DATA_VIEWS = "Data Views";
    private final static String RAD_COMPONENT = "RADComponent";
    private final static String INTERACTION_UNIT = "InteractionUnit";
    /**
     * Owner tag for variables declared on the unit itself; generateDeclaredMembers registers them
     * under it first, and because perform copies only RADComponent and InteractionUnit owners,
     * these properties never pass through the session or the request.
     */
    private final static String BUSINESS_LOGIC = "BusinessLogic";
    private final static String DS = "DS";
    private final static String VIEW_VAR = "V";
    private final static String TRANSIENT = "T";

    public NTLTJavaBeanGenerator(NTLTContext context) 
    {
 	    super(context);
    }
    
    /**
     * Visitor entry point: takes the component from the context, casts the visited object to
     * BusinessLogicUnit, stores both and delegates to the overload; a visited object of another
     * type fails the cast. The result is always null because all output goes into the class
     * builders.
     */
    protected Object doVisit(RefObject object) throws JefException 
    {
        RefObject theRoot = getNTLTContext().getRADComponent();
        _cluster = (RADComponent) theRoot;
	    _bl = (BusinessLogicUnit) object;
	    doVisit( _bl );

        return null;
    }
    
    protected void doVisit(BusinessLogicUnit object) throws JefException 
    {
        // Prepares one ClassBuilder for the bean and one for the Action, both in the same project
        // and relative Java folder; only the class name differs, taken from the name service for
        // each kind.
        NameService nameService = getNameService();
        NTLTContext context = getNTLTContext();

        // Must precede both construct calls: the bean signature, the constructor and the Action's
        // 'new' statement all concatenate this name.
        _javaBeanName = nameService.getJavaBeanClassName(object);
        
        ClassBuilder classBuilder = new ClassBuilder(_javaBeanName, 
                                                    nameService.getProjectName(context),
                                                    context.getRelativeJavaFolder(),
                                                    context);
                                                          
        ClassBuilder classBuilder2 = new ClassBuilder(nameService.getActionClassName(object),
                                                    nameService.getProjectName(context),
                                                    context.getRelativeJavaFolder(),
                                                    context);
                                                          
        // Order matters: translating the bean's statements fills the _created tables, and
        // generateJBActionClass emits its setter and getter calls by walking those tables, so
        // running the Action first would produce a perform method that copies no values.
        this.construct(classBuilder, "generateJBCode", object);       
        this.construct(classBuilder2, "generateJBActionClass", object);       
    }

    protected void generateClassSignature(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        // The bean extends nothing, so the super() call emitted by generateJBConstructor reaches
        // Object.
        classBuilder.setDeclaration("public class " + _javaBeanName);
    }

    public void generateJBCode(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        // Fills the bean builder: package, imports, header, declaration, constructor, then all
        // methods. Member properties have no pass of their own; they are added as a side effect
        // while generateMethods translates the unit, and generateInstanceVariables adds nothing.
        NameService nameService = getNameService();

        classBuilder.setPackage(nameService.getPackageName(this.getNTLTContext()));
        
        generateImportDeclaration(classBuilder, object);
        generateJBDescription(classBuilder, object);
        generateClassSignature(classBuilder, object);
        generateJBConstructor(classBuilder, object);
        generateMethods(classBuilder, object);
        generateInstanceVariables(classBuilder, object);
    }

    protected void generateJBDescription(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        // The header always names the source unit; a footer carrying the unit's description
        // follows only when that description is neither null nor empty.
        classBuilder.setHeader("/** This class created from Business Logic " + ((RADEntityGen) object).getName() + " \n" +
                               " and contains method execute to execute Business Logic */");

        if (((RADEntityGen) object).getDescription() != null &&
            !((RADEntityGen) object).getDescription().equals("")) 
        {
            classBuilder.setFooter("/**" + ((RADEntityGen) object).getDescription() + "**/");
        }
    }

    /**
     * Method generateInstanceVariables.
     * @param classBuilder
     * @param object
     */
    protected void generateInstanceVariables(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
    }

    public void generateJBConstructor (ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
	    // Emits a no-argument constructor that calls initialize(), which generateInitialize adds
	    // later during generateMethods, so each new bean resets _$state to its starting value
	    // before perform sets any property.
	    MethodBuilder mBuilder = new MethodBuilder();
	    mBuilder.setDeclaration("public " + _javaBeanName + "()");

	    mBuilder.__("super();");
	    mBuilder.__("initialize();");

	    classBuilder.addMethod(mBuilder);	   	   
    }

    protected void generateHeader(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        String header = "";
        classBuilder.setHeader(header);
    }
    
    protected void generateImportDeclaration(ClassBuilder classBuilder, BusinessLogicUnit object) {
        // Imports for code the bean body may emit: Vector for list members, PropertyUtils for
        // copying between data objects and forms, plus SQL and reflection types.
        // HttpServletRequest is not listed here; generateExecute adds it only when execute takes
        // the request.
        classBuilder.addImport("java.util.Vector");
        classBuilder.addImport("java.util.Hashtable");
        classBuilder.addImport("java.util.Locale");
        classBuilder.addImport("java.util.MissingResourceException");
        classBuilder.addImport("java.util.ResourceBundle");
        classBuilder.addImport("java.sql.SQLException");
        classBuilder.addImport("java.sql.*");
        classBuilder.addImport("org.apache.commons.beanutils.PropertyUtils");
        classBuilder.addImport("java.lang.reflect.InvocationTargetException");
    }        

    /**
     * Method generateInitialize.
     * @param classBuilder
     * @param object
     */
    protected void generateInitialize(ClassBuilder classBuilder, BusinessLogicUnit object) {

        // Emits initialize(), which assigns the starting value of _$state: the trigger name of the
        // first exit state kept for the current generation level, or the literal Init when none is
        // kept. With two kept exit states, the first one's trigger is the start value, so an
        // execute that never runs Set State forwards to that exit.
        MethodBuilder mBuilder = new MethodBuilder();
        mBuilder.setDeclaration("public void initialize()");
                 
        // init variable _$state  
        BusinessLogicUnitGen gen = (BusinessLogicUnitGen) object; 
        List exitStateList = ModelUtil.getGeneratedEntities(gen.getExitStates(), getNTLTContext().getGenerationLevel());
        String triggerName = null;
        if(exitStateList.size() > 0) {
            ExitState exit = (ExitState)exitStateList.get(0);
            
            NameService ns = getNameService();
            triggerName = ns.getTriggerName(object, exit);
            // The trigger name is placed between quotes without escaping, so it must be usable as
            // the body of a Java string literal.
            String initStr = "\t_$state = new String(\"" + triggerName + "\");";
            mBuilder.__(initStr);
        }           
        
        else {
            String initStr = "  _$state = new String(\"Init\");";
            mBuilder.__(initStr);
        }
        
        classBuilder.addMethod(mBuilder);
    }

    public String getDisplayName() {
        return "Java Bean Generator";
    }

    /**
     * Method generateCodeForSequence.
     * @param clBuilder
     * @param mBuilder
     * @param bl
     * @param seq
     */
    private void generateCodeForSequence(ClassBuilder clBuilder, MethodBuilder mBuilder, BusinessLogicUnit bl, Sequence seq, Hashtable sources) {
        
        // Appends Java for one sequence to mBuilder in model order. Actions are dispatched by
        // descriptor name, Conditions and Iterations become if and while blocks around recursive
        // calls, and nested Sequences become brace blocks. sources holds data sources whose access
        // bean an enclosing block already declared; those this call declares are gathered in
        // currentSources and closed after the last statement.
        BusinessLogicUnit blg = null;
        CompoundVariable cv = null;
        CompoundVariable cv2 = null;
        Object cvg = null;
        
        NameService nameService = getNameService();
        
        // Filled by handleDomainActions with data sources whose access bean this block declares;
        // because the close() calls are emitted after the loop, each local access bean is closed
        // before its block ends and is still in scope there.
        Hashtable currentSources = new Hashtable();
        // Null arrives from generateExecute and from nested Sequences; an empty table means no
        // data source counts as declared outside this block.
        if(sources == null)
            sources = new Hashtable();
            
        DataSource ds = null;
        
        RADComponent theCluster = null;
        InteractionUnit theUnit = null;
        
        // A unit sits either directly in a RADComponent or in an InteractionUnit inside one; the
        // ClassCastException selects the second route, and theUnit stays null in the first.
        try {
            theCluster = (RADComponent) ModelUtil.getContainingEntity(bl);
        } catch (java.lang.ClassCastException exc ) {
            theUnit = (InteractionUnit) ModelUtil.getContainingEntity(bl);
            theCluster = (RADComponent) ModelUtil.getContainingEntity(theUnit);
        }
              
        // Only statements kept for the current generation level are generated; the others leave no
        // trace in the bean.
        List seqlist = ModelUtil.getGeneratedEntities(((SequenceGen) seq).getStatements(), getNTLTContext().getGenerationLevel());
        for(int i = 0; i < seqlist.size(); i++) 
        {
            // Held as Object so the independent instanceof tests below can check each kind; every
            // test is separate, so a statement matching several kinds generates code for each.
            Object seqled = (Statement) seqlist.get(i);
            String actionName = null;
            RADEntityGen actionDescriptor = null;
            if (seqled instanceof Action) {                    
                actionDescriptor = ((Action)seqled).getActionDescriptor();
                actionName = actionDescriptor.getName();
    
                // Core actions are matched by exact descriptor name with independent ifs; a name
                // not listed here produces no code, and Get Selected Row is generated only in
                // version 1.
                if(actionDescriptor instanceof CoreActionDescriptor) {
                
                    if(actionName.equals("Clear Form")) {
                        generateCodeForResetView((Action) seqled, clBuilder, mBuilder);
                    }            
                    if(actionName.equals("InitVariable")) {	
                        generateCodeForInitVariable((Action) seqled, clBuilder, mBuilder);
                    }
                    if(actionName.equals("Set State")) {
                        generateCodeForSetState((Action) seqled, bl, mBuilder);
                    }                                    
                    if(actionName.equals("Get Selected Row") && getNTLTContext().getVersion() == 1) {
                        generateCodeForGetSelectedRow((Action) seqled, clBuilder, mBuilder);
                    }
                    if(actionName.equals("Set Variable")) {
                        generatedCodeForSetVariable((Action) seqled, clBuilder, mBuilder, bl);
                    }
                    if(actionName.equals("Get Columns")) {
                        generateCodeForGetColumns((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Get Row")) {
                        generateCodeForGetRow((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Get Records")) {
                        generateCodeForGetRows((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Get Item")) {
                        generateCodeForGetItem((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Set Item")) {
                        generateCodeForSetItem((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Perform on Column Items")) {
                        generateCodeForPerformOnEachItem((Action) seqled, clBuilder, mBuilder);                      
                    }
                    if(actionName.equals("Perform on Entire Column")) {
                        generateCodeForPerformOnColumn((Action) seqled, clBuilder, mBuilder);                      
                    }
                }
                
                // Domain actions reach data sources; both tables are passed so handleDomainActions
                // can skip declaring an access bean already declared here or in an enclosing
                // block.
                if(actionDescriptor instanceof DomainActionDescriptor)
                {
                    handleDomainActions( (Action)seqled, mBuilder, clBuilder, theCluster, theUnit, bl, sources, currentSources );
                }
            }
 
            if (seqled instanceof Condition)
            {
                RADExpressionGen selExpr = ((Condition) seqled).getRADExpression();
                Sequence ifSeq = ((Condition) seqled).getIf();
                Sequence elseSeq = ((Condition) seqled).getElse();

                // Version 1 uses the bracket syntax of createExpression; later versions use the
                // '~' syntax with numeric getters appended and literals left unquoted.
                if ( getNTLTContext().getVersion() == 1 )
                {
                    mBuilder.__("if (" + createExpression(clBuilder, bl, selExpr.getExpression()) + ") {");
                }
                else
                {
                    mBuilder.__("if (" + createExpressionVersion2(clBuilder, bl, selExpr.getExpression(), true, false) + ") {");
                }

                // The branch receives a copy of outer and current sources, so an access bean
                // declared at this level or above is not declared again inside it. Sources the
                // branch declares stay in its own table and are closed at its end. Example: A
                // opened here, branch uses A and B: A is reused, B is declared and closed inside
                // the if block.
                Hashtable mooseCakes = new Hashtable();
                mooseCakes.putAll(sources);
                mooseCakes.putAll(currentSources);                
                
                generateCodeForSequence(clBuilder, mBuilder, bl, ifSeq, mooseCakes);
                mBuilder.__("}");

                // An else block is emitted only when the model gives an else sequence; it gets the
                // same merged table as the if branch.
                if (elseSeq != null) {
                    mBuilder.__("else {");                    
                    generateCodeForSequence(clBuilder, mBuilder, bl, elseSeq, mooseCakes);
                    mBuilder.__("}");                    
                }
            }
            // Iterations translate their test by the same version rule and pass the same merged
            // table, so the loop body reuses any access bean declared outside the loop.
            if (seqled instanceof Iteration) {

                RADExpressionGen selExpr = ((Iteration)seqled).getRADExpression();
                Sequence seq2 = ((Iteration) seqled).getSequence();
                
                if(getNTLTContext().getVersion() == 1) {
                    mBuilder.__("while(" + createExpression(clBuilder, bl, selExpr.getExpression()) + ") {");		
                } 
                else {
                    mBuilder.__("while(" + createExpressionVersion2(clBuilder, bl, selExpr.getExpression(), true, false) + ") {");		
                }
                
                Hashtable mooseCakes = new Hashtable();
                mooseCakes.putAll(sources);
                mooseCakes.putAll(currentSources);                
                                
                generateCodeForSequence(clBuilder, mBuilder, bl, seq2, mooseCakes);
                mBuilder.__("}");
            }
            // A nested Sequence gets null rather than the merged table, so every data source used
            // inside the braces is declared again and closed within them.
            if (seqled instanceof Sequence)
            {
                mBuilder.__(" { ");
                generateCodeForSequence(clBuilder, mBuilder, bl, (Sequence) seqled, null);
                mBuilder.__(" } ");
            }
        } // end for
        
        // One close() per source declared at this level; Hashtable enumeration order is
        // unspecified, so with several sources the order of the close() lines is not fixed.
        Enumeration cs = currentSources.keys();
        while(cs.hasMoreElements()) {
            DataSource currentDataSource = (DataSource) cs.nextElement();
            generateDataAccessRelease(mBuilder, currentDataSource);
        }
        
    }
	
	private void generateDataAccessInit(MethodBuilder mBuilder, DataSource currentDataSource) 
	{
        // Declares the access bean as a local of the current block with tracing on, plus a
        // companion int counter named after it with the suffix ReadedRowsNumber that
        // handleReturnValue uses for form views. Being locals, both vanish at the end of the
        // emitted block.
        NameService nameService = getNameService();
        String dataAccessBeanClassName = nameService.getDataAccessBeanClassName(currentDataSource);
        String dataAccessBeanVarName = nameService.getDataAccessBeanVarName(currentDataSource);
        
        mBuilder.__(dataAccessBeanClassName + " " + dataAccessBeanVarName + " = new " + dataAccessBeanClassName + "();");
        mBuilder.__(dataAccessBeanVarName + ".setTraceOn(true);");
        mBuilder.__("int " + dataAccessBeanVarName + "ReadedRowsNumber = 0;");
	}
            
    private void generateDataAccessRelease(MethodBuilder mBuilder, DataSource currentDataSource) 
    {
        // Emits only the close() call; the matching declaration comes from generateDataAccessInit
        // in the same block.
        NameService nameService = getNameService();
        String dataAccessBeanVarName = nameService.getDataAccessBeanVarName(currentDataSource);
        mBuilder.__(dataAccessBeanVarName + ".close();");
    }
        
	
    /**
     * Method generateExecute.
     * @param clBuilder
     * @param object
     */
    protected void generateExecute(ClassBuilder clBuilder, BusinessLogicUnit object) {

        // Emits execute(): the translated sequence inside try, and a catch for any Exception that
        // stores exc.toString() as the error message and sets the state to the error state's
        // trigger. The declaration is set last because translating the body may set _needRequest.
        MethodBuilder mBuilder = new MethodBuilder();
        
        String initStr = ""; 

        // generate code for Sequence which include into BL Unit
        Sequence seq = ((BusinessLogicGen) object).getSequence();
        
        // generate the try ... catch for sequence execution
        mBuilder.__("try {");
        
        // Passing null makes this the outermost block, so every data source used at top level is
        // declared and closed inside the try.
        generateCodeForSequence(clBuilder, mBuilder, object, seq, null);

        // generate catch operator
        mBuilder.__("} catch (Exception exc) {");
        mBuilder.__("set_$ErrorMessage(exc.toString());");
        
        BusinessLogicUnitGen gen = (BusinessLogicUnitGen) object;
        ErrorState errorStateObject = gen.getErrorState();
                  
        NameService ns = getNameService();
        // The error state's trigger is what perform later tests with endsWith("Error") and what
        // findForward receives after a caught exception.
        String errorState = ns.getTriggerName(object, errorStateObject);

        initStr = "set_$State(\"" + errorState + "\");";
        mBuilder.__(initStr);     
        mBuilder.__("}");

        // set method declaration for execute
        if (_needRequest) {
            mBuilder.setDeclaration("public void execute(HttpServletRequest request)");
            clBuilder.addImport("javax.servlet.http.HttpServletRequest");
        } 
        else {
            mBuilder.setDeclaration("public void execute()");	
        }
        
        clBuilder.addMethod(mBuilder);    
    }

    /**
     * Method generateMethods.
     * @param classBuilder
     * @param object
     */
    protected void generateMethods(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        // Order matters: declared members come before execute so unit variables are registered
        // under the BusinessLogic owner first; generateMember ignores variables it already holds,
        // so the first owner recorded is the one the Action sees.
        generateInitialize(classBuilder, object);
        generateStateMember(classBuilder);
        generateDeclaredMembers(classBuilder, object);
        generateExecute(classBuilder, object);        
    }
    
    protected void generateStateMember(ClassBuilder classBuilder) 
    {
        // Both fields are static in the emitted class, so all bean instances in one class loader
        // share them; perform reads the state right after execute, and each new bean's
        // initialize() resets it.
        classBuilder.addProperty("protected static String _$state");
        
    	MethodBuilder mBuilder = new MethodBuilder();        
    	mBuilder.setDeclaration("public String get_$State()");
    	mBuilder.__("\t\treturn _$state;");
        classBuilder.addMethod(mBuilder);	

        mBuilder = new MethodBuilder();
    	mBuilder.setDeclaration("public void set_$State(String newVal)");
    	mBuilder.__("\t\t_$state = newVal;"); 
    	classBuilder.addMethod(mBuilder);

       // add error message member for BL to classbulder
        classBuilder.addProperty("protected static String _$errorMessage");

        mBuilder = new MethodBuilder();
    	mBuilder.setDeclaration("public String get_$ErrorMessage()");
    	mBuilder.__("\t\treturn _$errorMessage;");
        classBuilder.addMethod(mBuilder);	

        mBuilder = new MethodBuilder();
    	mBuilder.setDeclaration("public void set_$ErrorMessage(String newVal)");
    	mBuilder.__("\t\t_$errorMessage = newVal;"); 
        classBuilder.addMethod(mBuilder);	         
    }
    
    /**
     * Method generateDeclaredMembers.
     * @param classBuilder
     * @param object
     */
    protected void generateDeclaredMembers(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        // Registers every RADVariable in the unit's variable list under the BusinessLogic owner;
        // other expressions in the list are skipped, and compound variables become list members
        // through generateMember.
        List vars = ((BusinessLogicGen) object).getVariables();
        for (int j = 0; j < vars.size(); j++) {
            RADExpression re = (RADExpression) vars.get(j);            
            if (re instanceof RADVariable)         
                generateMember(classBuilder, (RADVariable) re, BUSINESS_LOGIC);
        }
    }

    protected void generateSetMethod(ClassBuilder classBuilder, RADVariable radVariable) {
        
    	// get RADVariable parameters
    	String variableName = ((RADEntityGen) radVariable).getName();	    
    	// The property name is the normalised model name; generateMember, this setter and the
    	// getter all derive it the same way, so the three stay consistent.
    	String genVariableName = GeneratorUtils.validVariable(variableName);
        String underlyingType = null;
        
        // Persistent fields take their Java type from the field the model service builds for their
        // data source; other variables use ModelUtil's type, matching the property declared by
        // generateMember.
        if(radVariable instanceof PersistentField) {
            DataSource containingEntity = (DataSource) ModelUtil.getContainingEntity(radVariable);
            underlyingType = getModelService().createField(containingEntity, (PersistentField) radVariable).getJavaType();
        }
        else
        	underlyingType = ModelUtil.getRADVariableType((RADVariable) radVariable);

    	// generate the setter
    	MethodBuilder mBuilder = new MethodBuilder();
    	NameService ns = getNameService();
    	String methodName = ns.getUpperName(genVariableName);
    	mBuilder.setDeclaration("public void set" + methodName + "(" + underlyingType + " " +
    			ns.getLowerName(genVariableName) + ")");
    	mBuilder.__("this." + ns.getLowerName(genVariableName) + " = " + 
    	        ns.getLowerName(genVariableName) + ";");
    	classBuilder.addMethod(mBuilder);
    }

    protected void generateGetMethod(ClassBuilder classBuilder, RADVariable radVariable) {
        
    	// Emits get followed by the upper form of the normalised name, returning the lower-form
    	// property; its return type is computed exactly as in generateMember.
    	MethodBuilder mBuilder = new MethodBuilder();
    	
    	// get RADVariable parameters
    	String variableName = ((RADEntityGen) radVariable).getName();	    
    	String genVariableName = GeneratorUtils.validVariable(variableName);
        String underlyingType = null;
        
        if(radVariable instanceof PersistentField) {
            DataSource containingEntity = (DataSource) ModelUtil.getContainingEntity(radVariable);
            underlyingType = getModelService().createField(containingEntity, (PersistentField) radVariable).getJavaType();
        }
        else 
        	underlyingType = ModelUtil.getRADVariableType((RADVariable) radVariable);
        
        // generate the getter
        NameService ns = getNameService();
        String methodName = ns.getUpperName(genVariableName);        
        mBuilder.setDeclaration("public " + underlyingType + " get" + methodName + "()");
        mBuilder.__("return " + ns.getLowerName(genVariableName) + ";");
        classBuilder.addMethod(mBuilder);
    }
    
    /**
     * Method generateMember.
     * @param classBuilder
     * @param radVariable
     */
    protected void generateMember(ClassBuilder classBuilder, RADVariable radVariable, String radVariableOwner) 
    {
        // Ensures the bean has a property, getter and setter for the variable and records its
        // owner. Compound variables, view variables included, become Vector list members instead.
        // A variable is skipped when the same object is already registered or when a registered
        // variable has the same model name, so two model variables with equal names share one
        // property and the first owner.
        if(radVariable instanceof CompoundVariable) {
            generateCompoundListMember(classBuilder, (CompoundVariable) radVariable);
            return;
        }
        
        if(_createdVariables.containsKey(radVariable))
            return;

        boolean exists = false;
        String key = ((RADEntityGen) radVariable).getName();
        // Linear scan over all registered variables comparing raw model names, so each call costs
        // time proportional to the number of members already created.
        Enumeration keys = _createdVariables.keys();
        while(keys.hasMoreElements()) {
            RADVariable loopVariable = (RADVariable) keys.nextElement();	
            String rvName = loopVariable.getName();
            if(key.equals(rvName)) {
                exists = true;
                break;
            }  
        }
        
 	    
        if(!exists) {
       	
            // Recorded before the property is added; the owner string stored here decides later
            // whether perform copies the value through the session, the request or not at all.
            _createdVariables.put(radVariable, radVariableOwner);

            // get RADVariable parameters
            String variableName = ((RADEntityGen) radVariable).getName();	    
            String genVariableName = GeneratorUtils.validVariable(variableName);
            String underlyingType = null;

            if(radVariable instanceof PersistentField) {
                DataSource containingEntity = (DataSource) ModelUtil.getContainingEntity(radVariable);
                underlyingType = getModelService().createField(containingEntity, (PersistentField) radVariable).getJavaType();
            }
            else
            	underlyingType = ModelUtil.getRADVariableType((RADVariable) radVariable);

            // Declared protected with no initializer, so object-typed properties start null until
            // a setter or perform supplies a value.
            classBuilder.addProperty("protected " + underlyingType + " " + 
                              getNameService().getLowerName(genVariableName));

            generateGetMethod(classBuilder, radVariable);
            generateSetMethod(classBuilder, radVariable);

        } //end if(!exists)
    }

    /**
     * Version-1 selected-row support: adds a property named selectedRow typed as the source's
     * data-object class, once per data source; perform fills it from the request attribute named
     * selectedRow.
     */
    protected void generateSelectedRowMember(ClassBuilder classBuilder, DataSource dataSource) {

        // If we've already done selected row for this data source, bail
        if( _createdSelectedRows.containsKey( dataSource ) )
        {
            return;
        }

        _createdSelectedRows.put( dataSource, dataSource );

        String dataObjectClass = getNameService().getDataObjectClassName(dataSource);

        // The property name is fixed and does not depend on the data source.
        classBuilder.addProperty( "protected " + dataObjectClass + " selectedRow" );

        MethodBuilder mBuilder = new MethodBuilder();
        mBuilder.setDeclaration( "public " + dataObjectClass + " getSelectedRow()" );
        mBuilder.__("return selectedRow;");
        classBuilder.addMethod( mBuilder );

        mBuilder = new MethodBuilder();
        mBuilder.setDeclaration( "public void setSelectedRow(" + dataObjectClass + " newVal)" );
        mBuilder.__("this.selectedRow = newVal;");
        classBuilder.addMethod(mBuilder);

    }

   
   
	  
  
  
  protected void generateSelectedIndexMember(ClassBuilder clsBuilder, DataSource ds)
  {
	  if (_createdSelectedIndex.containsKey(ds))
			return;
	   _createdSelectedIndex.put(ds, ds);	
	   
		clsBuilder.addProperty("protected Integer selectedIndex");
		
		MethodBuilder getter = new MethodBuilder();
		getter.setDeclaration("public Integer getSelectedIndex()");
		getter.__("return selectedIndex;");
		clsBuilder.addMethod(getter);
		
		MethodBuilder setter = new MethodBuilder();
		setter.setDeclaration("public void setSelectedIndex(Integer newVal)");
		setter.__("this.selectedIndex = newVal;");
		clsBuilder.addMethod(setter); 
	  
  } 
  
  protected void generateSelectedRowMember(ClassBuilder clsBuilder, DataViewVariable dv) 
  {	
	  // Version-2 selected row: only a variable whose referenced view is a ListView gets a
	  // property named after it with the suffix SelectedRow, initialised to null because perform
	  // fills it from the session.
	  getModelService().getContainer(dv);
	  if (_createdSelectedRows.containsKey(dv))
			return;
	  
	  DataView dvView = ViewUtil.findDataViewVariableReferencingDataView(dv);
		// Only the ListView case is recorded, so variables of other kinds are checked again on
		// every call and never reach perform's selected-row setters.
		if (dvView != null
			&& dvView instanceof ListView)
		{
		   generateDataObjectMember(clsBuilder, ((DataViewVariableGen)dv).getDataSource(),GeneratorUtils.validVariable(((RADEntityGen)dv).getName()) + "SelectedRow",false);
		   _createdSelectedRows.put(dv, dv);
		}	
		
  }
  
  protected void generateCompoundListMember(ClassBuilder clsBuilder, CompoundVariable cv)
  {
  	// Adds a Vector property named by getCollectionName, initialised to an empty Vector so
  	// generated code can call size() or add() before anything is assigned. DataViewVariable values
  	// are passed here directly, so view variables also get list members this way.
  	CompoundVariableGen compoundVariableGen = (CompoundVariableGen)cv;
  	DataSourceTypeDescriptorGen dateTypeDesc = (DataSourceTypeDescriptorGen)compoundVariableGen.getDataSourceTypeDescriptor();
  	DataSource dataSource = dateTypeDesc.getDataSource();
  	// The descriptor lookups above run even for a repeat; only the insertion into the table and
  	// the emitted members are skipped.
  	if (_createdCompoundLists.containsKey(cv))
		return;
   	_createdCompoundLists.put(cv, dataSource);
   	String varName = getNameService().getCollectionName(cv);
      clsBuilder.addProperty("protected Vector "+ getNameService().getLowerName(varName) +" = new Vector()");
      
      MethodBuilder getter = new MethodBuilder();
      getter.setDeclaration("public Vector get" + getNameService().getUpperName(varName) +"()");
      getter.__("return " + getNameService().getLowerName(varName) +";");
      clsBuilder.addMethod(getter);
      
      MethodBuilder setter = new MethodBuilder();
      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" +"Vector "+ getNameService().getLowerName(varName) +")");
      setter.__("this." + getNameService().getLowerName(varName) +" = " + getNameService().getLowerName(varName) +";");
      clsBuilder.addMethod(setter);
      
  }
  
  protected void generateCompoundVarMember(ClassBuilder clsBuilder, CompoundVariable compoundVariable)
  {
  	CompoundVariableGen compoundVariableGen = (CompoundVariableGen)compoundVariable;
  	DataSourceTypeDescriptorGen dateTypeDesc = (DataSourceTypeDescriptorGen)compoundVariableGen.getDataSourceTypeDescriptor();
  	DataSource dataSource = dateTypeDesc.getDataSource();
  	
  	String container = getModelService().getContainer(compoundVariable);
		if (_createdVariables.containsKey(compoundVariableGen))
			return;
			
	   _createdVariables.put(compoundVariableGen, container);			
		
		  String varName = GeneratorUtils.validVariable(((RADEntityGen)compoundVariableGen).getName());
		  String varClassName = getNameService().getDataObjectClassName(dataSource);
		  String lowerCaseVar = getNameService().getLowerName(varName);
		  	
	      clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
	      
	      MethodBuilder getter = new MethodBuilder();
	      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
	      getter.__("return " + lowerCaseVar +";");
	      clsBuilder.addMethod(getter);
	      
	      MethodBuilder setter = new MethodBuilder();
	      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
	      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
	      clsBuilder.addMethod(setter);
  }
  
  protected void generateViewVarMember(ClassBuilder clsBuilder, DataViewVariable dv) 
  {
   
  	// The variable is recorded before the branch, so both kinds get perform's session copies. A
  	// variable whose referenced view is a FormView gets a property typed as that view's form
  	// class; any other gets a data-object property named after it.
  	String container = getModelService().getContainer(dv);
  		if (_createdViewVariables.containsKey(dv))
  			return;
  	   _createdViewVariables.put(dv, container);			
  		
  		// The form class name comes from the interaction unit that contains the referenced view,
  		// so the property type matches the form object perform stores in the session.
  		DataView dvView = ViewUtil.findDataViewVariableReferencingDataView(dv);
  		if (dvView != null
  			&& dvView instanceof FormView)
  		{
  			
  			InteractionUnit iu = (InteractionUnit) ModelUtil.getContainingEntity(dvView);
  			String varClassName = getNameService().getFormClassName(iu, dvView);
  			String varName = GeneratorUtils.validVariable(((RADEntityGen)dv).getName());
  			String lowerCaseVar = getNameService().getLowerName(varName);
  			clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
		      
		      MethodBuilder getter = new MethodBuilder();
		      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
		      getter.__("return " + lowerCaseVar +";");
		      clsBuilder.addMethod(getter);
		      
		      MethodBuilder setter = new MethodBuilder();
		      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
		      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
		      clsBuilder.addMethod(setter);
  		}
  		else
  		{
  		  // The true flag makes the data object start as a new instance instead of null.
  		  generateDataObjectMember(clsBuilder, ((DataViewVariableGen)dv).getDataSource(),GeneratorUtils.validVariable(((RADEntityGen)dv).getName()), true);
  		}
      
  }
  
  
  protected void generateDataObjectMember(ClassBuilder clsBuilder, DataSource ds, String varName, boolean constructorInit)
	{
  	    // Adds a data-object property with getter and setter under the given name without any
  	    // duplicate check; callers guard it with their own tables. constructorInit chooses a new
  	    // instance or null as the starting value.
  	    String varClassName = getNameService().getDataObjectClassName(ds);
      	String lowerCaseVar = getNameService().getLowerName(varName);
      	
	      if (constructorInit)      	
      	  clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = new "+ varClassName +" ()");
      	else
      		clsBuilder.addProperty("private "+ varClassName +" "+ lowerCaseVar +" = null");
	      
	      MethodBuilder getter = new MethodBuilder();
	      getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varName) +"()");
	      getter.__("return " + lowerCaseVar +";");
	      clsBuilder.addMethod(getter);
	      
	      MethodBuilder setter = new MethodBuilder();
	      setter.setDeclaration("public void set" + getNameService().getUpperName(varName) +"(" + varClassName + " " +"value"+")");
	      setter.__(" this." +lowerCaseVar + " = " + "value" + ";");
	      clsBuilder.addMethod(setter);
		
	} 
	
	protected void generateDataObjectMember(ClassBuilder clsBuilder, DataSource ds)
	{
	
			// Adds a property named after the lower form of the data-object class itself, with a
			// getter that creates the object on first access, so it is never null when read
			// through the getter. Guarded per data source.
			if (_createdDataObjects.containsKey(ds))
				return;
			_createdDataObjects.put(ds, ds);
			 	
		    String varClassName = getNameService().getDataObjectClassName(ds);
          	
	      	clsBuilder.addProperty("private "+ varClassName +" "+ getNameService().getLowerName(varClassName));
	      	
		    MethodBuilder getter = new MethodBuilder();
		    getter.setDeclaration("public "+ varClassName +" get" + getNameService().getUpperName(varClassName) +"()");
		    getter.__("if ( " +getNameService().getLowerName(varClassName) + "== null)");
		    getter.__(getNameService().getLowerName(varClassName) + "= new " + varClassName + " ();");
		    getter.__("return " + getNameService().getLowerName(varClassName) +";");		     
		    clsBuilder.addMethod(getter);
		      
		    MethodBuilder setter = new MethodBuilder();
		    setter.setDeclaration("public void set" + getNameService().getUpperName(varClassName) +"(" + varClassName + " " +"value"+")");
		    setter.__(" this." +getNameService().getLowerName(varClassName) + " = " + "value" + ";");
		    clsBuilder.addMethod(setter);
	}
  
  
  /*
   * find the end index of the next variable in an expression
   */
  private int findEndVar(String str)
  {
    int endVar = str.indexOf("]");			
			while (endVar + 1 < str.length()
				&& (str.charAt(endVar + 1) == '$'
				|| str.charAt(endVar + 1) == '_'))
			{			
				endVar = str.indexOf("]", endVar + 2);					
			}		
			
	return endVar;		
  }
  
  /**
   * Determine the variable referenced at the start of an expression.
   * @return The actual variable found, or null if not found.
   */
  private RADVariable findNextVar(String sExpr, RADComponent component, InteractionUnit
	iu)
  {
     
    RADVariable var = null;
    
    int tmpEndIndex = sExpr.indexOf("]");			
    String tmpName = sExpr.substring(1, tmpEndIndex);
	
		if (tmpName.equals("Data Sources")) 
		{		 			  
			int startDSIndex = sExpr.indexOf("[", tmpEndIndex);
			int endDSIndex = sExpr.indexOf("]", startDSIndex);
			String dsName = sExpr.substring(startDSIndex + 1, endDSIndex);
			DataSource ds = ModelUtil.getDataSourceByName(dsName, 
			this.getNTLTContext().getRADProject());
			int varStartIndex = sExpr.indexOf("[", endDSIndex);
			int varEndIndex = sExpr.indexOf("]", varStartIndex);
			String varName = sExpr.substring(varStartIndex + 1, varEndIndex);			
			var = ModelUtil.getVariableByName(ds, varName); 
		}    
		 
		if (tmpName.equals("Application Components"))
		{
		  int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("[", tmpEndIndex));
		  if (((appCompIndex + 1) < sExpr.length())
		  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
		  {		  	
		    int appVarIndex = appCompIndex + 2;
			int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
						
			if(((appVarEndIndex + 1) < sExpr.length())
			 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
			{
			  int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
			  int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
			  if ((compNameEndIndex + 1) < sExpr.length() 
			  	&& sExpr.charAt(compNameEndIndex + 1) == '$')
			  {				
				int varStart = compNameEndIndex + 2;
				int varEnd = sExpr.indexOf("]", varStart);
				RADView appComp = ModelUtil.getViewByName(iu,  sExpr.substring
				(compNameIndex + 1, compNameEndIndex));				
				String varName = sExpr.substring(varStart + 1, varEnd);				
				return ModelUtil.getVariableByName((FlowEntityType) (Object) appComp, varName);				 				 								
			  }
			  else			  
			  {			  	
			  	return ModelUtil.getVariableByName(iu, sExpr.substring
					(compNameIndex + 1, compNameEndIndex)); 			  	
				
			  }			
	
			}
		    else
		    { 
			  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
		    }		  					  
			 
		  }
		}
     
    
	return var;
  }

  
  /**
   * Find the variable named in sExpr.
   * <P>
   * 	Data Source variable: [DS] prefix, then the data source name and the
   * 	variable name separated by a dot.
   * <P>
   * 	Transaction variable: [T] prefix, then the variable name.
   *   
   * @param sExpr The expression containing the variable to resolve
   * @return The actual variable found, or null if not found.
   */
  private RADVariable findVar(String sExpr)
  {
    // Resolves a bracketed reference such as [DS]src.var or [T]var. The final character of sExpr
    // is always dropped, so callers pass the text with its closing delimiter: for example
    // [T]count~ resolves count through the model service in the current unit. Any other tag leaves
    // the result null.
    RADVariable var=null;
    
	
	int startBracketIdx = sExpr.indexOf("[");
	int endBracketIdx = sExpr.indexOf("]");
	
	
	String tmpStr = sExpr.substring(startBracketIdx + 1, endBracketIdx);
	if (tmpStr.equals("DS"))
	{
	  int startDot   = sExpr.indexOf(".");			
	  String dsVarName = sExpr.substring(endBracketIdx + 1, startDot);
	  DataSource ds = ModelUtil.getDataSourceByName(dsVarName, this.getNTLTContext().getRADProject());
	  String varName = sExpr.substring(startDot + 1,sExpr.length() - 1);
	  var = ModelUtil.getVariableByName(ds, varName);	   	  
									
	}
	if (tmpStr.equals("T"))
	{
	  String varName = sExpr.substring(endBracketIdx + 1,sExpr.length() - 1);
	  var = getModelService().findVarWithName(varName, this._bl);
    }
    
	return var;
  }

  
  private RADVariable findDataSourceVar(String sExpr)
  {
	
	// Version-1 data source reference: the first bracket pair names the data source in the project
	// and the next pair names its variable. Example: [Orders][Total] gives source Orders and
	// variable Total.
	int startBracketIdx = sExpr.indexOf("[");
	int endBracketIdx = sExpr.indexOf("]", startBracketIdx);
	
	
	String dsVarName = sExpr.substring(startBracketIdx + 1, endBracketIdx);			
    DataSource ds = ModelUtil.getDataSourceByName(dsVarName, this.getNTLTContext().getRADProject());
    int varStartIndex = sExpr.indexOf("[", endBracketIdx);
	int varEndIndex = sExpr.indexOf("]", varStartIndex);
	String varName = sExpr.substring(varStartIndex + 1, varEndIndex);			
   
	return ModelUtil.getVariableByName(ds, varName);
  }
  
  private RADVariable findDataSourceVarVersion2(String sExpr)
	  {
		// Version-2 form src.var split at the first dot: Orders.Total gives source Orders and
		// variable Total, so a data source name containing a dot cannot be addressed this way.
		int dotIndex = sExpr.indexOf(".");		 			  
		String dsName = sExpr.substring(0, dotIndex);
		DataSource ds = ModelUtil.getDataSourceByName(dsName,this.getNTLTContext().getRADProject());
		String varName = sExpr.substring(dotIndex + 1);			
		return ModelUtil.getVariableByName(ds, varName); 
	  }
	  

  private RADVariable findApplicationVar(String sExpr, RADComponent component, InteractionUnit iu)
  {
    // Parses $[A]$[B] as variable B of the component and $[A]$[B]$[C] as variable C of the
    // interaction unit. Trace for the first: the first ']' closes A, a '$' follows, the next ']'
    // closes B, and no '$' follows it. Without a '$' after the first bracket the result is null.
    RADVariable var = null;
    
 	int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("["));
	if (((appCompIndex + 1) < sExpr.length())
	  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
    {
      int appVarIndex = appCompIndex + 2;
	  int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
					
	  if(((appVarEndIndex + 1) < sExpr.length())
		 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
	  {
	    int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
		int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
		return ModelUtil.getVariableByName(iu, sExpr.substring
		(compNameIndex + 1, compNameEndIndex));		 		 								
	  }
      else 
      { 
		  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
      }		  					  
		 
	}
     
    
	return var;
  } 
	  

  
  private RADVariable findViewVar(String sExpr, RADComponent component, InteractionUnit iu)
  {
    // Same bracket and '$' parsing as findApplicationVar, returning a component variable for two
    // bracket pairs or an interaction-unit variable for three.
    RADVariable var = null;
    
 	int appCompIndex = sExpr.indexOf("]", sExpr.indexOf("["));
	if (((appCompIndex + 1) < sExpr.length())
	  	&& (sExpr.charAt(appCompIndex + 1) == '$'))
    {
      int appVarIndex = appCompIndex + 2;
	  int appVarEndIndex = sExpr.indexOf("]", appVarIndex);
					
	  if(((appVarEndIndex + 1) < sExpr.length())
		 	&& (sExpr.charAt(appVarEndIndex + 1) == '$'))
	  {
	    int compNameIndex = sExpr.indexOf("[", appVarEndIndex);
		int compNameEndIndex = sExpr.indexOf("]", compNameIndex);
		return ModelUtil.getVariableByName(iu, sExpr.substring
		(compNameIndex + 1, compNameEndIndex));		 		 								
	  }
      else 
      { 
		  var = ModelUtil.getVariableByName(component, sExpr.substring(appVarIndex + 1, appVarEndIndex));			  
      }		  					  
		 
	}
     
    
	return var;
  }    
  
  private RADVariable findViewVarVersion2(String sExpr)
  {
     
    // Looks up the part before the first dot, or the whole text when there is no dot, as a
    // variable of the current unit; a field after the dot does not affect which variable is
    // returned.
    RADVariable var = null;
    
    int startDotIndex = sExpr.indexOf(".");		
	if (startDotIndex != -1) {	
	  String varStr = sExpr.substring(0,startDotIndex);	
	  String viewVarStr = sExpr.substring(startDotIndex + 1);
	  var = getModelService().findVarWithName(varStr, this._bl);
    }
    else {
      String tmpStr = sExpr;
      var = getModelService().findVarWithName(tmpStr, this._bl);
    }
    
	return var; 
}


	// business logic document

	// hashtable of variables that have been ceated as beans

	// hash table of data object variables that have been created

	// available only after createExpression() call
	
	protected String createExpression(ClassBuilder classBuilder, BusinessLogicUnit bl, String expression) {
		// Translates a version-1 expression into Java text. Bracketed tokens become bean getter
		// calls and text between tokens is copied as is; each token also makes sure its member
		// exists. Example: [count] + 1 has no '$' after the bracket, so count is a unit variable
		// and the result is ' getX() + 1', X being the upper form of count.
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;
		DataViewVariable testvar = null;
		CompoundVariable compoundVar = null;
		RADComponent entity = null;
		InteractionUnit iu = null;
		
		StringBuffer javaExpr = new StringBuffer(70);
		int numericPos = -1;

		// reset the expression type
		_exprType = null;

		// find the entity in which interaction unit or component we are in
		// to be able to find the variable we are looking for
		try {
			// The unit's container decides where application and view variables are looked up; iu
			// stays null when the unit sits directly in a component.
			entity = (RADComponent)ModelUtil.getContainingEntity(bl);
		}
		catch (ClassCastException cce) {
			iu = (InteractionUnit) ModelUtil.getContainingEntity(bl);
			entity = (RADComponent) ModelUtil.getContainingEntity(iu);
		}

		// process expression (N.B. position before calling bean getter)
		i = expression.indexOf("["); 
		j = -1;
		// Without any '[' the whole text is emitted as a quoted string literal and the loop below
		// does not run.
		if (i == -1) { //then we have a String Literal
			javaExpr.append("\"");
			javaExpr.append(expression);
			javaExpr.append("\"");
		}

		while (i != -1) { // while there is a [  
			// Copies the literal text between the previous token's end and this token's '['.
			javaExpr.append(expression.substring(endVarPos+1, i));

			j = expression.indexOf("]",i); 
			// The first bracket pair names either an owner category or, when no '$' follows it, a
			// unit variable.
			ownerFieldName = expression.substring(i+1,j); //we have Data Sources or Application Components or Data Views

			// identify variable or field type
			
			if (ownerFieldName.equals("Data Sources")) {
				//search in data sources for the right variable, looking by name
					var = findDataSourceVar(expression.substring(j+1));
					_exprType = GeneratorUtils.findType(var, getModelService());
					// The end of the token is the ']' that follows the variable's name, found by
					// searching for that name after the owner bracket.
					endVarPos = (expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j));
					bean = "InteractionUnit";
			}		

			if (ownerFieldName.equals("Data Views")) {
				//search in the view variables
				var = findViewVar(expression.substring(j+1), entity, iu);
				
				//generate the view variable member if needed
				generateViewVarMember(classBuilder, (DataViewVariable)var);
				
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid and original variable's name
				// For a view reference the field name sits in the next bracket pair after the one
				// holding the variable's name.
				start = expression.indexOf("[",(expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j))); // at least one [ field ]
				endVarPos = (expression).indexOf("]", start);
				String fieldName = expression.substring(start+1, endVarPos);
				// The expression type comes from the field, looked up by name in the unit, not
				// from the view variable itself.
				_exprType = GeneratorUtils.findType(getModelService().findVarWithName(fieldName, _bl), getModelService()); // type of field
				fieldName = GeneratorUtils.removeBlanks(fieldName);

				//fields expressions will be written to the Java file as viewVariableGetVar().getFieldGetterName()
				// no need for view getter method
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("().get").append(NTLTGenerator.getNameService().getUpperName(fieldName)).append("()");
			}		

			if (ownerFieldName.equals("Application Components")) {
				//search in application layer
					var = findApplicationVar(expression.substring(j+1), entity, iu);
					_exprType = GeneratorUtils.findType(var, getModelService());
					endVarPos = (expression).indexOf("]",(expression).indexOf(((RADEntityGen)var).getName(), j));
					// Application variables are registered under their container, which perform
					// uses to pick session or request.
					bean = getModelService().getContainer((TransientField)var);
			}		

			// This test runs after the owner branches as well, so an owner token not followed
			// directly by '$' is resolved again as a unit variable named by the token.
			if (expression.charAt(j+1) != '$') { // then we have a business logic variable
					endVarPos = j;
					var = ModelUtil.getVariableByName(
														bl,
														expression.substring(i+1,j)
													);
					bean = "BusinessLogic";
			}
			
			// nothing more to generate for views
			if (!ownerFieldName.equals("Data Views")) { 
			
				// Every kind except views emits a plain getter and registers the member under the
				// owner chosen above.
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
				generateMember(classBuilder, var, bean);
			}

			// Searching resumes after the token's end; when no '[' remains, the text after the
			// last token is appended.
			i = expression.indexOf("[", endVarPos); 
			
			//append the last portion of the expression string
			if (i == -1) {
				javaExpr.append(expression.substring(endVarPos+1));
			}
		}


		return javaExpr.toString();
	}
	
	// generateNumericExpressions appends the numeric getter to numeric values,
	// generateTextExpressions quotes an expression that is a string literal
	protected String createExpressionVersion2(ClassBuilder classBuilder, BusinessLogicUnit bl, String expression, boolean generateNumericExpressions, boolean generateTextExpressions) {
		// Translates a version-2 expression in which each operand is wrapped in '~' and tagged
		// [DS], [V] or [T]. Example: ~[T]count~ > 3 yields ' getX()' for count, plus the numeric
		// getter when count is numeric and generateNumericExpressions is true, followed by ' > 3'.
		// Members for each operand are created as a side effect.
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;
		CompoundVariable var2 = null;

		StringBuffer javaExpr = new StringBuffer(70);

		// reset the expression type
		_exprType = null;
		_constantExpr = false;

		i = expression.indexOf("~"); 
		if (i == -1) { //then we have a String Literal
			// A literal is flagged so generateParamList knows to wrap it in the column type; it is
			// quoted only when generateTextExpressions is true.
			_constantExpr = true; 
			if (generateTextExpressions) {
				javaExpr.append("\"");
			}
			javaExpr.append(expression);
			if (generateTextExpressions) {
				javaExpr.append("\"");
			}
		}
		while (i != -1) { //while there is a ~  
			boolean specialCase = false;
			// Copies the text before this operand's opening '~'.
			javaExpr.append(expression.substring(endVarPos+1, i));

			// endVarPos is the closing '~'; the tag and the reference between the tag and that '~'
			// are read relative to it.
			endVarPos = expression.indexOf("~",i+1); // finds the next ~
			start = expression.indexOf("[",i);  
			j = expression.indexOf("]",start); 
			ownerFieldName = expression.substring(start+1,j); //we have DS, T or V

			// identify variable or field type
				if (ownerFieldName.equals("DS")) {
					//search in data sources for the right variable, looking by name
					var = findDataSourceVarVersion2(expression.substring(j+1, endVarPos));
					// Data source variables are registered under the InteractionUnit owner, so
					// perform copies them through request attributes.
					_exprType = GeneratorUtils.findType(var, getModelService());
					bean = "InteractionUnit";
				}
				
				if (ownerFieldName.equals("V")) {
					// View references produce their own text, so the common getter emission at the
					// end of the loop is skipped for them.
					specialCase = true;
					var = findViewVarVersion2(expression.substring(j+1, endVarPos));
					varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
					// A dot inside the reference selects a field: view.field or list.field;
					// Selected() after the dot selects the remembered selected row.
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					if (k != -1) { //we have a field
						String fieldName = expression.substring(j+1, endVarPos).substring(k+1);
						if (!fieldName.startsWith("Selected()")) {
							List fields = null;
							// The field object is sought among the view's fields or, for another
							// compound variable, among its data source's fields; with several
							// equal names the last one wins.
							if (var instanceof DataViewVariable) { //if we have a DataViewVariable
								fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)var);
							}
							else {
								if (var instanceof CompoundVariable) { //if we have a CompoundVariable
									fields = ((DataSourceGen)((DataSourceTypeDescriptorGen)((CompoundVariable)var).getDataSourceTypeDescriptor()).getDataSource()).getFields();		
								}
							}
							RADVariable radVar = null;
							for (int m=0; m < fields.size(); m++) {
								if (((RADVariable)fields.get(m)).getName().equals(fieldName)) {
									radVar = (RADVariable)fields.get(m);
								}
							}
							//generate the view variable member if needed
							if (var instanceof DataViewVariable) {
								generateViewVarMember(classBuilder, (DataViewVariable)var);
								javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("().get");
							}
							else {
								if (var instanceof CompoundVariable) {
									generateCompoundListMember(classBuilder, (CompoundVariable)var);
									// now get the name of the collection member variable in the JavaBean
									DataSource ds = ((DataSourceTypeDescriptorGen)(((CompoundVariable)var).getDataSourceTypeDescriptor())).getDataSource();
									String dataObjectClassName = getNameService().getDataObjectClassName(ds);
									String newListMemberName = getNameService().getCollectionName((CompoundVariable)var);
									// A field of a plain compound variable is read from element 0
									// of its list, so the list must hold at least one element when
									// the generated code runs.
									javaExpr.append(" ((").append(dataObjectClassName).append(")get").append(NTLTGenerator.getNameService().getUpperName(newListMemberName)).append("().elementAt(0)).get");
								}
							}

							fieldName = GeneratorUtils.validVariable(fieldName); 
							javaExpr.append(NTLTGenerator.getNameService().getUpperName(fieldName)).append("()");
							
							_exprType = GeneratorUtils.findType(radVar, getModelService());
						
							String fieldType = GeneratorUtils.findType(radVar, getModelService());
							// Numeric fields get a getter from TypesMapping appended only when the
							// caller asked for numeric expressions.
							if (GeneratorUtils.numericType(fieldType) && generateNumericExpressions) {			
								javaExpr.append(".").append(TypesMapping.getGetterForJava(fieldType));					
							}
						}
						else {
							//uses selected row, that is the row for DataViewVariables, selected record for CompoundVariable
							DataSource ds = ((DataSourceTypeDescriptorGen)((CompoundVariable)var).getDataSourceTypeDescriptor()).getDataSource();			
					
							// Selected() reads the per-variable SelectedRow property, which
							// perform fills from the session before execute.
							generateSelectedRowMember(classBuilder, (DataViewVariable)var);
							int m = fieldName.indexOf(".");
							// Selected().field reads that field from the selected row; its type
							// comes from the view's field of that name.
							if (m != -1) {
								String varFieldName = fieldName.substring(m+1);
								varFieldName = GeneratorUtils.validVariable(varFieldName);						
								javaExpr.append("get").append(NTLTGenerator.getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen)var).getName()))).append("SelectedRow().get").append(NTLTGenerator.getNameService().getUpperName(varFieldName)).append("()");
								String varFieldType = GeneratorUtils.findType(getModelService().findFieldFromView((DataViewVariable)var, varFieldName), getModelService());
								if (GeneratorUtils.numericType(varFieldType) && generateNumericExpressions) {
									javaExpr.append(".").append(TypesMapping.getGetterForJava(varFieldType));					
								}
							}
						
							else {						//uses selected row, that is the row for DataViewVariables, selected record for CompoundVariable			
								javaExpr.append("get").append(NTLTGenerator.getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen)var).getName()))).append("SelectedRow()");
							}
						}
					}
					else {
						// A reference without a field yields the view's object or, for a plain
						// list, its element 0 cast to the data-object class.
						if (var instanceof DataViewVariable) {
							generateViewVarMember(classBuilder, (DataViewVariable)var);
							javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
						}
						else {
							if (var instanceof CompoundVariable) {
								generateCompoundListMember(classBuilder, (CompoundVariable)var);
								DataSource ds = ((DataSourceTypeDescriptorGen)(((CompoundVariable)var).getDataSourceTypeDescriptor())).getDataSource();			
								// Now get the name of the collection member variable in the JavaBean
								String dataObjectClassName = getNameService().getDataObjectClassName(ds);			
								String newListMemberName = getNameService().getCollectionName((CompoundVariable)var);			
								javaExpr.append(" ((").append(dataObjectClassName).append(")get").append(NTLTGenerator.getNameService().getUpperName(newListMemberName)).append("().elementAt(0))");
							}
						}
					}
				}
				
				
				if (ownerFieldName.equals("T")) {
							
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					// [T]list.field or [T]list.Size() is handed to handleCompoundVariable, which
					// also sets _exprType.
					if (k != -1) { //we have a compound variable reference, that structure.field
						specialCase = true;
						String varString = expression.substring(j+1, endVarPos);
						String varFieldName = varString.substring(0, k);
						var = getModelService().findVarWithName(varFieldName, _bl);
						varFieldName = varString.substring(k+1);

						javaExpr.append(handleCompoundVariable(classBuilder, (CompoundVariable)var, varFieldName, generateNumericExpressions));

					}
					else { //we have an ordinary variable reference
						// A plain [T] variable is registered under its container, so it follows
						// the session or request rule in perform.
						var = getModelService().findVarWithName(expression.substring(j+1, endVarPos), _bl);
						_exprType = GeneratorUtils.findType(var, getModelService());
						bean = getModelService().getContainer((TransientField)var);
					}
				}

			// DS and plain T operands emit ' get' plus the member name, register the member and
			// apply the numeric getter rule.
			if (!specialCase) {
				varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
				javaExpr.append(" get").append(NTLTGenerator.getNameService().getUpperName(varName)).append("()");
				generateMember(classBuilder, var, bean);
				
				_exprType = GeneratorUtils.findType(var, getModelService());
			
				String fieldType = GeneratorUtils.findType(var, getModelService());
				if (GeneratorUtils.numericType(fieldType) && generateNumericExpressions) {			
					javaExpr.append(".").append(TypesMapping.getGetterForJava(fieldType));					
				}
			}
			
			// The next operand is searched after the closing '~'; when none remains, the trailing
			// text is appended.
			i = expression.indexOf("~",endVarPos+1); 
			//append the last portion of the expression string
			if (i == -1) {
				javaExpr.append(expression.substring(endVarPos+1));
			}
				
		}

		return javaExpr.toString();
	}

	/**
	 * Returns the referenced variable itself when the first operand is a [V] reference without a
	 * field; any other expression comes back unchanged. Set Variable uses this to treat a whole
	 * view on the right as a copy between objects rather than as an expression. Text after that
	 * first operand is not examined.
	 */
	protected RADExpression convertExpressionToVariable(RADExpression exp) {
		String expression = ((RADExpressionGen)exp).getExpression();
		int i = -1;
		int j = -1;
		int endVarPos = -1; 
		int start = -1;
		String ownerFieldName = null;
		String bean = null;
		RADVariable var = null;
		String varName = null;

		i = expression.indexOf("~"); 
		if (i == -1) { //then we have a String Literal
			return exp;
		}
		
		if (i != -1) { //only the first ~ is looked at
			boolean specialCase = false;

			endVarPos = expression.indexOf("~",i+1); // finds the next ~
			start = expression.indexOf("[",i);  
			j = expression.indexOf("]",start); 
			ownerFieldName = expression.substring(start+1,j); //we have DS, T or V

			// identify variable or field type
				if (ownerFieldName.equals("DS")) {
					return exp; // nothing to simplify
				}
				
				if (ownerFieldName.equals("V")) {
					specialCase = true;
					var = findViewVarVersion2(expression.substring(j+1, endVarPos));
					varName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());  // valid variable's name
					int k = expression.substring(j+1, endVarPos).indexOf(".");
					if (k != -1) { //we have a field
						return exp; // nothing to simplify
					}
					else {
						return var;
					}
				}
										
			return exp; //return the same
				
		}
		return exp;
	}
	
	private void createCallToSelectedBeanSetter(MethodBuilder methodBuilder, DataSource ds) {
					// Version-1 selected row: the bean's selectedRow is taken from the request
					// attribute selectedRow, cast to the data-object class.
					String dataObjectClassName = getNameService().getDataObjectClassName(ds);					
					//this is an statement in the setterMethod of the JavaBean					
					methodBuilder.__(new StringBuffer().append("bean.setSelectedRow((").append(dataObjectClassName).append(")request.getAttribute(\"selectedRow\"));").toString());
	}	

	private void createCallToSelectedBeanSetter(MethodBuilder methodBuilder, DataViewVariable var) {					
					// Version-2 selected row: the value comes from the session attribute named by
					// the lower form of the variable name with the suffix SelectedRow.
					String dataObjectClassName = getNameService().getDataObjectClassName(((DataViewVariableGen)var).getDataSource());					
					String newVarName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());				
					newVarName = newVarName + "SelectedRow";
					//this is an instruction in the setterMethod of the JavaBean
					methodBuilder.__(new StringBuffer().append("bean.set").append(NTLTGenerator.getNameService().getUpperName(newVarName)).append("((").append(dataObjectClassName).append(")request.getSession().getAttribute(\"").append(NTLTGenerator.getNameService().getLowerName(newVarName)).append("\"));").toString());
	}	

	private void createCallToSelectIndexBeanSetter(MethodBuilder methodBuilder) {					
					//this is an instruction in the setterMethod of the JavaBean					
					methodBuilder.__("bean.setSelectedIndex((Integer)request.getAttribute(\"selectedIndex\"));");
	}	
	
	//Creates the calls to the bean's setters
	private void createCallToBeanSetter(MethodBuilder methodBuilder, RADVariable variable) {
		//this is an statement in the setterMethod of the JavaBean
		String newVarName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
		// Emits one setter call that fills a bean property before execute. The attribute key is
		// the lower form of the normalised name and the cast uses the same Java type as the
		// property. RADComponent owners read the session, InteractionUnit owners read the request,
		// and any other owner emits nothing.
		newVarName = NTLTGenerator.getNameService().getLowerName(newVarName);
		String func = NTLTGenerator.getNameService().getUpperName(newVarName);
		String javaType = null;
		if (variable instanceof PersistentField) {
			DataSource ds = (DataSource) ModelUtil.getContainingEntity(variable);
			javaType = getModelService().createField(ds, (PersistentField) variable).getJavaType();
		} else {
			javaType = ModelUtil.getRADVariableType(variable);
		}
		StringBuffer declaration = new StringBuffer(40);

			
		// Every key of _createdVariables has an owner, so this lookup finds a value for all
		// variables perform enumerates.
		String beanType = _createdVariables.get(variable).toString();
			
		if (beanType.equals("RADComponent")) {
				methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getSession().getAttribute(\"").
				append(newVarName).append("\"));").toString());
		}
			
		if (beanType.equals("InteractionUnit")) {	
					methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getAttribute(\"").
					append(newVarName).append("\"));").toString());
		}
				
	}
	
	//Creates the calls to the bean's setters of a View variable just coming in a form
	private void createCallToViewBeanSetter(MethodBuilder methodBuilder, DataViewVariable var) {
		//this is an statement in the setterMethod of the JavaBean
		String newVarName = GeneratorUtils.validVariable(((RADEntityGen)var).getName());	
		// A view variable without a referenced data view is read from the session under its own
		// name and cast to its data-object class. Otherwise the form object stored under the form
		// class name is used, and only when present, so a missing form leaves the bean's new
		// instance in place.
		String func = newVarName.substring(0,1).toUpperCase()+newVarName.substring(1);
		String javaType = null;
		//search if the view variable is a copy of another pages' view
	
		//take the view from where it was created
		DataView v = ViewUtil.findDataViewVariableReferencingDataView(var);
			
		if (v == null) { //if DataView var does not refer to a DataView, then create the call
			DataSource ds = ((DataViewVariableGen)var).getDataSource();
			javaType =  getNameService().getDataObjectClassName(ds);
			//this is an instruction in the setterMethod of the JavaBean, the ds is a copy
			methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(javaType).append(")").append("request.getSession().getAttribute(\"").
			append(newVarName).append("\"));").toString());
		} else { //the view is a copy of another page's view
			// The form's session key is its class name, matching the key used by
			// createCallToViewBeanGetter, Clear Form and InitVariable.
			String formClassName = getNameService().getFormClassName((InteractionUnit) ModelUtil.getContainingEntity(v), v);
				
			methodBuilder.__(new StringBuffer().append("if (request.getSession().getAttribute(\"").append(formClassName).append("\") != null) {").toString());
				//this is an statement in the setterMethod of the JavaBean
				methodBuilder.__(new StringBuffer().append("bean.set").append(func).append("((").append(formClassName).append(")").append("request.getSession().getAttribute(\"").
				append(formClassName).append("\"));").toString());	
			methodBuilder.__("}");
		}
	}
		
	private void createCallToBeanSetter(MethodBuilder methodBuilder, DataSource ds, String varName) {
		// no statement is generated here
		String func = varName.substring(0,1).toUpperCase()+varName.substring(1);	
	}
	
	private void createCallToObjectBeanSetter(MethodBuilder methodBuilder, String varName) {
		StringBuffer call = new StringBuffer();
		DataSource ds = (DataSource) _createdDataObjectVars.get(varName);
		String javaType = getNameService().getDataObjectClassName(ds);
		
		call.append("bean.set");
		call.append(varName.substring(0,1).toUpperCase());
		call.append(varName.substring(1));
		call.append("((");
		call.append(javaType);
		call.append(")");
		
		// in case the variable comes from a different document we have to check that
		RADVariable var = getModelService().findVarWithName(varName, _bl);
		// then get the entity containing it
		EntityType entityIn = (EntityType) ModelUtil.getContainingEntity(var);

		if (entityIn instanceof RADComponent) {
			call.append("request.getSession().getAttribute(\"");
			call.append(varName);
			call.append("\"))");			
		}

		if (entityIn instanceof InteractionUnit) {
			call.append("request.getAttribute(\"");
			call.append(varName);
			call.append("\"))");
		}
		
		call.append(";");
		methodBuilder.__(call.toString());
	}
		
	//Retrieves variables that might be useful in the Action class or are object, complex variables.
	//Retrieves the information locally from the BusinessLogicUnit
	private void createCallToBeanSetter(MethodBuilder methodBuilder, CompoundVariable compoundVar) {
		//a. Generate this if statement: 
		//	if (request.getSession().getAttribute(collectionName) != null) {
		//		//b. The setter instruction inside if statement: 
		//		bean.setCollectionName((Vector)request.getSession().getAttribute("collectionName"));
		//	}
		String varName = NTLTGenerator.getNameService().getCollectionName(compoundVar);
		// Reads the list from the session under its collection name; the null guard keeps the
		// bean's empty Vector when no list was stored yet.
		String upperName = NTLTGenerator.getNameService().getUpperName(varName);
		methodBuilder.__(new StringBuffer().append("if (request.getSession().getAttribute(\"").append(varName).append("\") != null) {").toString());
			methodBuilder.__(new StringBuffer().append("bean.set").append(upperName).append("((Vector)request.getSession().getAttribute(\"").append(varName).append("\"));").toString());
		methodBuilder.__("}");
		
		
	}
	


	//Creates the getters calls for the bean
	private void createCallToBeanGetter(MethodBuilder methodBuilder, RADVariable variable) {			
			// Emits the write-back after execute, mirroring createCallToBeanSetter: RADComponent
			// owners go to the session and InteractionUnit owners to the request, under the same
			// key. A null property writes nothing, so an earlier value in the scope survives.
			String newVarName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
			newVarName = NTLTGenerator.getNameService().getLowerName(newVarName);
			String func = NTLTGenerator.getNameService().getUpperName(newVarName);	

				
			String beanType = _createdVariables.get(variable).toString();

			// The if block is emitted for every owner, so BusinessLogic variables produce a null
			// test with an empty body.
			methodBuilder.__(new StringBuffer().append("if (bean.get").append(func).append("() != null) {").toString());
			if (beanType.equals("RADComponent")) {
				methodBuilder.__(new StringBuffer().append("request.getSession().setAttribute(\"").
				append(newVarName).append("\", bean.get").append(func).append("());").toString());					
			}
				
			if (beanType.equals("InteractionUnit")) {					
					methodBuilder.__(new StringBuffer().append("request.setAttribute(\"").append(newVarName)
					.append("\", bean.get").append(func).append("());").toString());	
			}
			methodBuilder.__("}");
	}




	//all variables created as java bean

	//all variables from views

	//all selected rows

	//all selected index

	//all collection

	//some of the methods require access to request

	private void createCallToViewBeanGetter(
			MethodBuilder codeBlock,
			DataViewVariable var) {

		// Writes a view's object back to the session after execute, keyed by the variable name or
		// by the form class name exactly as createCallToViewBeanSetter reads it, so the value
		// round-trips between requests.
		String nameVar = GeneratorUtils
				.validVariable(((RADEntityGen) var).getName());
		String cbName = nameVar.substring(0, 1).toUpperCase()
				+ nameVar.substring(1);
		_createdViewVariables.get(var).toString();

		DataView dv = ViewUtil.findDataViewVariableReferencingDataView(var);
		// A variable with no referenced data view uses its own name as key; a form view uses the
		// form class name.
		if (dv == null) {
			codeBlock.__("if (bean.get" + cbName + "() != null) {");
			codeBlock.__("request.getSession().setAttribute(\"" + nameVar
					+ "\", bean.get" + cbName + "());");
			codeBlock.__("}");
		} else {
			String name = NTLTGenerator.getNameService().getFormClassName(
					(InteractionUnit) ModelUtil.getContainingEntity(dv), dv);
			codeBlock.__("if (bean.get" + cbName + "() != null) {");
			codeBlock.__("request.getSession().setAttribute(\"" + name
					+ "\", bean.get" + cbName + "());");
			codeBlock.__("}");
		}
	}

	private void createCallToObjectBeanGetter(
			MethodBuilder codeBlock,
			String var) {

		StringBuffer callGetter = new StringBuffer();
		String cbName = var.substring(0, 1).toUpperCase() + var.substring(1);
		callGetter.append("if (bean.get");
		callGetter.append(cbName);
		callGetter.append("() != null) {");

		EntityType entityYpe = (EntityType) ModelUtil.getContainingEntity(
				NTLTGenerator.getModelService().findVarWithName(var, _bl));

		if (entityYpe instanceof RADComponent) {
			callGetter.append("request.getSession().setAttribute(\"");
			callGetter.append(var);
			callGetter.append("\", ");
		}

		if (entityYpe instanceof InteractionUnit) {
			callGetter.append("request.setAttribute(\"");
			callGetter.append(var);
			callGetter.append("\", ");
		}

		callGetter.append("bean.get");
		callGetter.append(var.substring(0, 1).toUpperCase() + var.substring(1));
		callGetter.append("());}");

		codeBlock.__(callGetter.toString());

	}

	private void createCallToBeanGetter(
			MethodBuilder codeBlock,
			CompoundVariable var) {

		// Lists are written back without a null guard; the bean initialises them to an empty
		// Vector, so a list is stored even when execute never touched it.
		String name = NTLTGenerator.getNameService().getCollectionName(var);
		String cbName =
				name.substring(0, 1).toUpperCase() + name.substring(1);
		codeBlock.__(
				"request.getSession().setAttribute(\""
						+ name
						+ "\", bean.get"
						+ cbName
						+ "());");

	}

	private void createCallToBeanGetter(MethodBuilder codeBlock, String var) {
		String cbName = var.substring(0, 1).toUpperCase() + var.substring(1);
		codeBlock.__(
				"request.getSession().setAttribute(\""
						+ var
						+ "\", bean.get"
						+ cbName
						+ "());");
	}

	protected void generateMethodPerformDeclaration(MethodBuilder mb) {
		// The Struts perform signature; the imports it needs come from
		// GeneratorUtils.generateStrutsImports in generateJBActionClass.
		mb.setDeclaration(
			"public ActionForward  perform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException");

	}

	/**
	* Generate code for the generic method perform in Action class
	*/
	private void generateMethodPerform(MethodBuilder mb, BusinessLogicUnit bl) {

		// Emits perform: create the bean, copy registered values in, call execute, copy results
		// out, prepare forms for each exit that leads to an interaction unit, record error
		// details, then forward on the state. Only members registered while generating the bean
		// are copied, which is why this runs after generateJBCode.
		generateMethodPerformDeclaration(mb);

		// initialize() runs in the bean's constructor, so the state is at its starting value
		// before any setter call.
		mb.__(_javaBeanName + " bean = new " + _javaBeanName + "();");

		Enumeration en = _createdVariables.keys();
		while (en.hasMoreElements()) {
			RADVariable elem = (RADVariable) en.nextElement();
			createCallToBeanSetter(mb, elem);
		}

		en = _createdViewVariables.keys();
		while (en.hasMoreElements()) {
			DataViewVariable elem = (DataViewVariable) en.nextElement();
			createCallToViewBeanSetter(mb, elem);
		}

		// The key type depends on the version, and the two branches must match how
		// generateSelectedRowMember filled the table in that version.
		en = _createdSelectedRows.keys();
		while (en.hasMoreElements()) {
			if (getNTLTContext().getVersion() == 1) {
				DataSource elem = (DataSource) en.nextElement();
				createCallToSelectedBeanSetter(mb, elem);
			} else {
				DataViewVariable elem = (DataViewVariable) en.nextElement();
				createCallToSelectedBeanSetter(mb, elem);
			}
		}

		en = _createdSelectedIndex.keys();
		while (en.hasMoreElements()) {
			createCallToSelectIndexBeanSetter(mb);
			en.nextElement();
		}

		en = _createdCompoundLists.keys();

		while (en.hasMoreElements()) {
			CompoundVariable elem = (CompoundVariable) en.nextElement();
			createCallToBeanSetter(mb, elem);
		}

		// Matches the execute signature chosen in generateExecute from the same flag.
		if (_needRequest) {
			mb.__("bean.execute(request);");
		} else
			mb.__("bean.execute();");

		// Write-back covers variables, views and lists but not selected rows, which are only read.
		en = _createdVariables.keys();

		while (en.hasMoreElements()) {
			RADVariable elem = (RADVariable) en.nextElement();
			createCallToBeanGetter(mb, elem);
		}

		en = _createdViewVariables.keys();

		while (en.hasMoreElements()) {
			DataViewVariable elem = (DataViewVariable) en.nextElement();
			createCallToViewBeanGetter(mb, elem);
		}

		en = _createdCompoundLists.keys();

		while (en.hasMoreElements()) {
			CompoundVariable elem = (CompoundVariable) en.nextElement();
			createCallToBeanGetter(mb, elem);
		}

		// The local copy of the state is what the forward and form tests below compare against.
		mb.__("String _$state = bean.get_$State();");

		List exitPoints =
			ModelUtil.getGeneratedEntities(
				((BusinessLogicUnitGen) bl).getExitStates(),
				getNTLTContext().getGenerationLevel());

		// The error state is appended so exits to an interaction unit on error get the same form
		// preparation as ordinary exits.
		exitPoints.add(((BusinessLogicUnitGen) bl).getErrorState());
		boolean mapWritten = false;

		for (int i = 0; i < exitPoints.size(); i++) {
			ExitPoint ep = (ExitPoint) exitPoints.get(i);
			String triggerName =
				NTLTGenerator.getNameService().getTriggerName(
					bl,
					ep);

			//handle JSPs to which we return data
			FlowOccurrence dfs =
				FlowUtil.getForwardElement(
					bl,
					(ExitPoint) exitPoints.get(i),
					false,
					getNTLTContext().getGenerationLevel());
			// Only exits whose forward element is an interaction unit get form preparation; other
			// targets just use the forward.
			if (dfs != null && dfs instanceof InteractionUnit) {

				// The snapshot of session attributes is emitted once, before the first form block,
				// and taken after the write-back, so forms are populated from the values execute
				// produced.
				if (!mapWritten)  //only the first time
				{
					mb.__("HashMap map = new HashMap();");
					mb.__(
						"Enumeration names = request.getSession().getAttributeNames();");
					mb.__("while (names.hasMoreElements()) {");
					mb.__("String name = (String) names.nextElement();");
					mb.__(
						"map.put(name, request.getSession().getAttribute(name));");
					mb.__("}");
					mapWritten = true;
				}

				// Each data view of the target unit gets a block guarded by this exit's trigger,
				// so only forms for the exit actually taken are rebuilt.
				List dataViews =
					ModelUtil.getGeneratedEntities(
						((InteractionUnit) dfs).getDataViews(),
						getNTLTContext().getGenerationLevel());

				//get views from the JSP
				for (int j = 0; j < dataViews.size(); j++) {
					DataView dv = (DataView) dataViews.get(j);
					RADEntityGen dvVar = ((DataViewGen) dv).getDataViewVariable();
					String name =
						NTLTGenerator.getNameService().getFormClassName(
							(InteractionUnit) dfs,
							dv);
					mb.__("if (_$state.equals(\"" + triggerName + "\")) {");
					mb.__("try {");
					// When the bean holds a member for that view's variable its object is reused;
					// otherwise a fresh form is created.
					if (_createdViewVariables.containsKey(dvVar)) {
						String nameVar = GeneratorUtils
								.validVariable(dvVar.getName());
						mb.__(
							name
								+ " form = bean.get"
								+ NTLTGenerator.getNameService().getUpperName(
									nameVar)
								+ "();");
					} else {
						mb.__(name + " form = new " + name + "();");
					}
					// BeanUtils.populate copies session attributes whose names match form
					// properties; version 1 then also copies the bean's own properties onto the
					// form.
					mb.__("BeanUtils.populate(form, map);");

					if (getNTLTContext().getVersion() == 1) {
						mb.__("PropertyUtils.copyProperties(form, bean);");
					}
					mb.__(
						"request.getSession().setAttribute(\""
							+ name
							+ "\", form);");
					// Any exception while preparing the form is caught and ignored, so the forward
					// still happens.
					mb.__("} catch (Exception exc) {");
					mb.__("}");
					mb.__("}");

				}
			}
		}

		//add error handler
		mb.__("if (_$state.endsWith(\"Error\")) {");
		// States ending in Error also store the bean's error message and class name in the session
		// for an error page; then findForward returns the mapping whose name equals the state.
		mb.__("request.getSession().setAttribute(\"FatalErrorMessage\", bean.get_$ErrorMessage());");
		mb.__("request.getSession().setAttribute(\"ErrorInBean\", \""+_javaBeanName+"\");");
		mb.__("}");

		//add return 
		mb.__("return actionMapping.findForward(_$state);");

	}

	public void generateJBActionClass(
		ClassBuilder cb,
		BusinessLogicUnit bl) {

		// The Action shares the bean's package, so perform refers to the bean class without an
		// import.
		cb.setPackage(
			NTLTGenerator.getNameService().getPackageName(getNTLTContext()));

		GeneratorUtils.generateStrutsImports(cb);

		generateJBActionClassDescription(cb, bl);

		String name = NTLTGenerator.getNameService().getActionClassName(bl);
		// The class extends Struts Action, and perform is its only method.
		cb.setDeclaration("public class " + name + " extends Action");

		MethodBuilder mb = new MethodBuilder();
		generateMethodPerform(mb, bl);
		cb.addMethod(mb);

	}

	protected void generateJBActionClassDescription(
		ClassBuilder cb,
		BusinessLogicUnit bl) {
		// The header names the unit the Action serves.
		cb.setHeader(
			"/** This class created from Business Logic "
				+ ((RADEntityGen) bl).getName()
				+ " \n and contains method perform to copy data to and from BL \n and handle BL final state */");

	}

	private void generateCodeForSetState(
		Action action,
		BusinessLogicUnit bl,
		MethodBuilder mb) {

		ExitPoint exitPoint = null;
		// Version 1 stores the exit's name as text and looks it up among the exit points, falling
		// back to the error state when the name matches it; later versions store the exit point
		// itself as the parameter.
		if (getNTLTContext().getVersion() == 1) {

			ActionParameter param =
				(ActionParameter) ((List) ((ActionGen) action)
					.getParameters()).get(
					0);
			String name = ((RADExpression) param.getParameter()).getExpression();
			exitPoint = ModelUtil.getCorrespondingExitPoint(name, bl);
			if (exitPoint == null) {
				ErrorState errorState =
					((BusinessLogicUnitGen) bl).getErrorState();
				if (((RADEntityGen) errorState).getName().equals(name)) {
					exitPoint = errorState;
				}

			}

		} else
			exitPoint =
				(ExitPoint) ((ActionParameter) ((List) ((ActionGen) action)
					.getParameters()).get(
					0)).getParameter();
		// Emits set_$State with that exit's trigger, the same string perform later passes to
		// findForward.
		String trigger =
			NTLTGenerator.getNameService().getTriggerName(bl, exitPoint);
		mb.__("set_$State(\"" + trigger + "\");");
	}

	private void generateCodeForGetSelectedRow(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		// Version-1 Get Selected Row: the receiver is either a ListView, whose variable gives the
		// data source, or a view variable directly. The selectedRow property is ensured, and the
		// returned view variable is set from it.
		DataSource ds = null;
		RefObject receiver = ((ActionGen) action).getReciever();
		if (receiver instanceof ListView) {
			ds =
				((DataViewVariableGen) ((ListView) receiver)
					.getDataViewVariable())
					.getDataSource();
		} else {
			ds = ((DataViewVariable) receiver).getDataSource();
		}

		generateSelectedRowMember(classBuilder, ds);

		String name = NTLTGenerator.getNameService().getDataObjectClassName(ds);
		NTLTGenerator.getNameService().getUpperName(name);

		RADEntityGen result = ((ActionGen) action).getReturnedValue();
		String rName = GeneratorUtils.validVariable(result.getName());
		// we need to remember view variable form JSP with specific name

		generateViewVarMember(classBuilder, (DataViewVariable) result);
		// The returned value must be a DataViewVariable; its member is created by
		// generateViewVarMember just above.
		mb.__("set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(getSelectedRow());");

	}

	private void generateCodeForGetSelectedIndex(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {

		DataSource ds = null;
		RefObject receiver = ((ActionGen) action).getReciever();
		if (receiver instanceof ListView) {
			ds =
				((DataViewVariableGen) ((ListView) receiver)
					.getDataViewVariable())
					.getDataSource();
		} else {
			ds = ((DataViewVariable) receiver).getDataSource();
		}

		generateSelectedIndexMember(classBuilder, ds);

		String name = NTLTGenerator.getNameService().getDataObjectClassName(ds);
		NTLTGenerator.getNameService().getUpperName(name);

		Field result = (Field) ((ActionGen) action).getReturnedValue();
		String type = GeneratorUtils.findType(result, getModelService());
		String rName = GeneratorUtils.validVariable(((RADEntityGen) result).getName());

		// we need to remember variable from JSP with specific name
		if (result instanceof TransientField)
			generateMember(
				classBuilder,
				result,
				getModelService().getContainer(result));
		else
			generateMember(
				classBuilder,
				result,
				"InteractionUnit");

		if (type.equals("Integer"))
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(getSelectedIndex());");
		else
			mb.__(
				"set"
					+ NTLTGenerator.getNameService().getUpperName(rName)
					+ "(new "
					+ type
					+ "(getSelectedIndex().toString()));");

	}

	private void generateCodeForGetSize(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {

		// just to get the receiver name
		String nameCol = handleReceiver(action, classBuilder);

		Field result = (Field) ((ActionGen) action).getReturnedValue();
		String rName = GeneratorUtils.validVariable(((RADEntityGen) result).getName());
		String type = GeneratorUtils.findType(result, getModelService());

		if (type.equals("Integer")) {
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new Integer("
					+ nameCol
					+ ".size()));");
		} else {
			mb.__(
				"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "+type+"(String.valueOf("+nameCol+".size())));");
		}

	}

	private void generateCodeForResetView(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		// Clear Form stores a new form instance in the session under the form class name,
		// replacing the form the next page reads. The request flag is set even when there is no
		// receiver.
		DataView rec = (DataView) ((ActionGen) action).getReciever();
		if (rec != null) {
			String comName = NTLTGenerator.getNameService().getFormClassName(
					(InteractionUnit) ModelUtil.getContainingEntity(rec),
					rec);
			mb.__(comName + " reset" + comName + " = new " + comName + "();");
			mb.__(
				"request.getSession().setAttribute(\""
					+ comName
					+ "\", reset"
					+ comName
					+ ");");
		}
		// Makes execute take the request, because the statements above call request.getSession().
		_needRequest = true;
	}

	private void generateCodeForInitVariable(
		Action action,
		ClassBuilder classBuilder,
		MethodBuilder mb) {
		// Initialises a variable to its type's default. Persistent fields become InteractionUnit
		// members and transient fields members of their container, each set to new T(v) with v the
		// GeneratorUtils default for T. View variables are reset in the session instead.
		RADVariable rec = (RADVariable) ((ActionGen) action).getReciever();
		if (rec instanceof Field) {

			// Persistent fields always take the InteractionUnit owner, so perform copies them
			// through request attributes.
			if (rec instanceof PersistentField) {
				generateMember(classBuilder, (PersistentField) rec, "InteractionUnit");
				// we need to remember variable from JSP with specific name
				String rName = GeneratorUtils.validVariable(((RADEntityGen) rec).getName());
				String type = GeneratorUtils.findType(rec, getModelService());
				String val = GeneratorUtils.getDefaultValueForType(type);
				mb.__(
					"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "
						+ type
						+ "("
						+ val
						+ "));");

			}
			// A transient field's owner is its container, so perform may copy it through the
			// session.
			if (rec instanceof TransientField) {
				// we should not use container InteractionUnit
				generateMember(
					classBuilder,
					(TransientField) rec,
					getModelService().getContainer((TransientField) rec));
				String rName = GeneratorUtils.validVariable(((RADEntityGen) rec).getName());
				String type = GeneratorUtils.findType(rec, getModelService());
				String val = GeneratorUtils.getDefaultValueForType(type);
				mb.__(
					"set"+ NTLTGenerator.getNameService().getUpperName(rName) +"(new "
						+ type
						+ "("
						+ val
						+ "));");

			}

			if (rec instanceof DataViewVariable) {
				DataView dv =
					ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable) rec);
				// A form view is reset by storing a new form object in the session under the form
				// class name, the key perform and the view setter read.
				if (dv instanceof FormView) {
					generateViewVarMember(classBuilder, (DataViewVariable) rec);
					String comName = NTLTGenerator.getNameService().getFormClassName(
							(InteractionUnit) ModelUtil.getContainingEntity(
								dv),
							dv);
					mb.__(
						comName
							+ " reset"
							+ comName
							+ " = new "
							+ comName
							+ "();");
					mb.__(
						"request.getSession().setAttribute(\""
							+ comName
							+ "\", reset"
							+ comName
							+ ");");

				} else if (dv instanceof ListView) {
					// A list view is reset by storing an empty local Vector in the session under
					// the collection name of the view; the bean's own list member is not cleared
					// here.
					generateCompoundListMember(
						classBuilder,
						(DataViewVariable) rec);
					String comName = NTLTGenerator.getNameService().getCollectionName(
							(DataViewVariable) dv);
					mb.__(
						"Vector "
							+ comName
							+ "reset = new Vector();");
					mb.__(
						"request.getSession().setAttribute(\""
							+ comName
							+ "\", "
							+ comName
							+ "reset);");

				}
				// Set for every view variable, because both branches above emit
				// request.getSession() calls.
				_needRequest = true;

			}

			if (rec instanceof CompoundVariable) {
			}

		}

	}



	private void generateCodeForSortByField(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		handleReceiver(action, classBuilder);

		CompoundVariable cv = (CompoundVariable)((ActionGen)action).getReciever();
		String collectionName = NTLTGenerator.getNameService().getCollectionName(cv);
		CompoundVariableGen gcv = (CompoundVariableGen)cv;
		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)gcv.getDataSourceTypeDescriptor();
		DataSource ds= dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		// nested bubble sort over the collection, ordered by the field's getter
		methodBuilder.__("for (int j = 0; j < " + collectionName + ".size()" + " - 1; j++) {");
		methodBuilder.__("for (int i = 0; i < " + collectionName + ".size()" + " - 1; i++) {");
		methodBuilder.__(dataObjectClassName + " first = (" + dataObjectClassName + ")" + collectionName + ".elementAt(i);");
		methodBuilder.__(dataObjectClassName + " second = (" + dataObjectClassName + ")" + collectionName + ".elementAt(i + 1);");
		methodBuilder.__("if (first.get" + NTLTGenerator.getNameService().getUpperName(fname) + "().compareTo(" + "second.get" + NTLTGenerator.getNameService().getUpperName(fname) + "()) > 0) {");
		methodBuilder.__(collectionName + ".setElementAt(second, i);");
		methodBuilder.__(collectionName + ".setElementAt(first, i + 1);");
		methodBuilder.__("}");

		methodBuilder.__("}");
		methodBuilder.__("}");
	}

	private void generateCodeForGetColumn(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject = new " + dataObjectClassName + "();");
		methodBuilder.__("dataObject.set" + NTLTGenerator.getNameService().getUpperName(fname) +
			"(((" + dataObjectClassName + ")" + rec + ".elementAt(i)).get" +
			NTLTGenerator.getNameService().getUpperName(fname) + "());");
		methodBuilder.__(retval + ".add(dataObject);");
		methodBuilder.__("}");
	}

	private void generateCodeForGetColumns(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Builds a new list of partial rows: for each element of the receiver a new data object
		// gets only the listed columns copied. Example: columns A and B over three rows give three
		// objects with A and B set and every other field left at its default.
		ActionParameterList apl = (ActionParameterList)((List)((ActionGen)action).getParameters()).get(0);
		List aps = apl.getParameters();

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		// The result list is reset to a new Vector before the loop, so earlier contents are
		// discarded.
		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject = new " + dataObjectClassName + "();");
		// Each listed column adds one setter line inside the loop, copying through the data-object
		// getter of the same name.
		for (int i = 0; i < aps.size(); i++) {
			ActionParameter ap = (ActionParameter)aps.get(i);
			PersistentField field = (PersistentField)ap.getParameter();
			String fname = GeneratorUtils.validVariable(field.getName());
			methodBuilder.__(
				"dataObject.set" + 
				NTLTGenerator.getNameService().getUpperName(fname) + 
				"(((" + dataObjectClassName + ")" + 
				rec + ".elementAt(i)).get" + 
				NTLTGenerator.getNameService().getUpperName(fname) + "());");
		}
		methodBuilder.__(retval + ".add(dataObject);");
		methodBuilder.__("}");
	}

	private void generateCodeForGetRow(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Appends one element of the receiver list to the result list. The index is a literal
		// parsed here with new Integer, so a non-numeric text fails during generation; 2 selects
		// the third element.
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		Integer idx = new Integer(index.getExpression());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);

		// elementAt is evaluated when the bean runs, so an index past the list's end fails at that
		// point.
		methodBuilder.__(retval + ".add(" + rec + ".elementAt(" + idx.intValue() + "));");
	}

	private void generateCodeForGetRows(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpression start = (RADExpression)ap.getParameter();
		// Start and count are translated with numeric getters on and without quoting, so a literal
		// such as 0 is emitted as the number 0.
		String st = createExpressionVersion2(classBuilder, _bl, start.getExpression(), true, false);

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		RADExpression size = (RADExpression)ap.getParameter();
		String sz = createExpressionVersion2(classBuilder, _bl, size.getExpression(), true, false);

		// The end is emitted as start + size, so start 0 and size 5 copy elements 0 to 4.
		String end = (st + " + " + sz);

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		NTLTGenerator.getNameService().getDataObjectClassName(ds);

		String retval = handleReturnedValue(action, classBuilder, methodBuilder);
		RADEntityGen rv = (CompoundVariable)((ActionGen)action).getReturnedValue();

		methodBuilder.__("for (int i = " + st + "; i < " + end + "; i++) {");
		methodBuilder.__(retval + ".add(" + rec + ".elementAt(i));");
		methodBuilder.__("}");
		// When the result is a view variable bound to a FormView, its form is also loaded from the
		// first copied row, or from an empty data object when nothing was copied.
		if (rv instanceof DataViewVariable)
		{
			DataView v = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)rv);
			if (v != null && v instanceof FormView)
			{
				generateViewVarMember(classBuilder, (DataViewVariable)rv);
				String rvName = GeneratorUtils.validVariable(rv.getName());
				String dataObjectClassName = NTLTGenerator.getNameService().getDataObjectClassName(((DataViewVariable)rv).getDataSource());
				methodBuilder.__("if (" + retval + ".size() > 0) {");
				methodBuilder.__("PropertyUtils.copyProperties(" + 
					NTLTGenerator.getNameService().getLowerName(rvName) + ", (" +
					dataObjectClassName + ")" + retval + ".elementAt(0));");
				methodBuilder.__("} else {");
				methodBuilder.__(dataObjectClassName + " tempObj" + " = new " + dataObjectClassName + "();");
				methodBuilder.__("PropertyUtils.copyProperties(" + 
					NTLTGenerator.getNameService().getLowerName(rvName) + ", tempObj);");
				methodBuilder.__("}");
			}
		}
	}

	private void generateCodeForGetItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Index (parameter 0) is a literal parsed now; the field (parameter 1) is read from that
		// element and stored in the returned field's bean property.
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		Integer idx = new Integer(index.getExpression());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		Field returnedValue = (Field)((ActionGen)action).getReturnedValue();
		String retf = GeneratorUtils.validVariable(((RADEntityGen)returnedValue).getName());

		// A transient result is registered under its container, any other field under
		// InteractionUnit, which fixes how perform copies it.
		if (returnedValue instanceof TransientField)
			generateMember(classBuilder, returnedValue, getModelService().getContainer(returnedValue));
		else
			generateMember(classBuilder, returnedValue, "InteractionUnit");

		methodBuilder.__("set" + NTLTGenerator.getNameService().getUpperName(retf) + "(((" + dataObjectClassName + ")" + rec + ".elementAt(" + idx + ")).get" +
			NTLTGenerator.getNameService().getUpperName(fname) + "());");
	}

	private void generateCodeForSetItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Parameters in order: literal index, persistent field, value expression. The value is
		// translated with numeric getters on, so a numeric variable passes its unwrapped value
		// into the setter.
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		RADExpressionGen index = (RADExpression)ap.getParameter();
		Integer idx = new Integer(index.getExpression());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(1);
		PersistentField field = (PersistentField)ap.getParameter();

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(2);
		RADExpressionGen value = (RADExpression)ap.getParameter();
		String expr = createExpressionVersion2(classBuilder, _bl, value.getExpression(), true, false);
	
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		methodBuilder.__("((" + dataObjectClassName + ")" + rec + ".elementAt(" + idx + ")).set" +
			NTLTGenerator.getNameService().getUpperName(fname) + "(" + expr + ");");
	}

	private void generateCodeForPerformOnEachItem(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder)
	{
		// Parameters in order: the column, the condition list and raw operation text. Each element
		// passing the condition is set to its current value followed by that text, pasted after
		// the getter call.
		ActionParameter ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(2);
		RADExpression action2 = (RADExpression)ap.getParameter();
		String act = action2.getExpression();

		ActionParameterList param = (ActionParameterList)((List)((ActionGen)action).getParameters()).get(1);

		// createColumnCondition returns a single if line whose opening brace is closed by the
		// second brace emitted at the end.
		String conditions = createColumnCondition(classBuilder, param.getParameters());

		ap = (ActionParameter)((List)((ActionGen)action).getParameters()).get(0);
		PersistentField field = (PersistentField)ap.getParameter();
		String fname = GeneratorUtils.validVariable(field.getName());

		String rec = handleReceiver(action, classBuilder);

		DataSourceTypeDescriptorGen dstd = (DataSourceTypeDescriptorGen)((CompoundVariable)((ActionGen)action).getReciever()).getDataSourceTypeDescriptor();
		DataSource ds = dstd.getDataSource();
		String dataObjectClassName =  NTLTGenerator.getNameService().getDataObjectClassName(ds);

		// the condition line opens a block that the second closing brace ends
		methodBuilder.__("for (int i = 0; i < " + rec + ".size(); i++) {");
		methodBuilder.__(dataObjectClassName + " dataObject" + " = (" +
			dataObjectClassName + ")" + rec + ".elementAt(i);");
		methodBuilder.__(conditions);
		methodBuilder.__("dataObject.set" + NTLTGenerator.getNameService().getUpperName(fname) + "(" + 
			"dataObject.get" + NTLTGenerator.getNameService().getUpperName(fname) + "()" + act + ");");
		methodBuilder.__("}");
		methodBuilder.__("}");
	}



	private void generateCodeForPerformOnColumn(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		// Folds one column of the receiver list into the returned field. The operation code in
		// parameter 2 is a literal parsed now: 0 sum, 1 product, 2 average, 3 maximum, 4 minimum,
		// 5 AND, 6 OR; other codes emit nothing. Parameter 1 filters rows and parameter 0 names
		// the column.
		RADExpressionGen columnExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						2)).getParameter();
		Integer operationType = new Integer(columnExpr.getExpression());

		ActionParameterList conditionList =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						1));
		String condition =
			createColumnCondition(
			    clBuilder,
			    (
			        conditionList).getParameters());
		String columnName =
			GeneratorUtils.validVariable(
			(
			    (PersistentField) (
			        (ActionParameter) (
			            (ActionGen) rmAction).getParameters().get(
							0)).getParameter()).getName());

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		Field returnVar = (Field) (
		    (ActionGen) rmAction).getReturnedValue();
		// Code is generated only when the descriptor makes the return mandatory or a returned
		// field is given.
		if (ActionUtil
			.isActionReturnValueMandatory(
			    (
			        (ActionGen) rmAction).getActionDescriptor())
			|| returnVar != null) {
			this.generateMember(
			    clBuilder,
			    returnVar,
			    getModelService().getContainer(
			        returnVar));
			String returnType =
				GeneratorUtils.validVariable((
				    (RADEntityGen) (
				        returnVar)).getName());
			
			getNameService().getLowerName(returnType);

			String classReturnType = GeneratorUtils.findType(returnVar, getModelService());
			// The accumulator uses the primitive type TypesMapping gives for the field's type, and
			// each value is read with TypesMapping's getter for it.
			String primitiveClassReturnType =
				TypesMapping.getPrimitiveJavaTypeForType(classReturnType);
			String temp = TypesMapping.getGetterForJava(classReturnType);

			// generating code for the for loop wrapping the operation
			switch (operationType.intValue()) {
				// Sum starts at 0 and adds each matching value; the result is wrapped in new
				// T(sum) for the returned field's type T.
				case 0 : //SUM
					mtBuilder.__(primitiveClassReturnType
						+ " sum = "
						+ "0;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("sum += dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
					    + ";");
					mtBuilder.__("}");
					mtBuilder.__("}");

					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(sum"
						+ "));");
					break;
				case 1 : //MULTIPLY
					mtBuilder.__(primitiveClassReturnType
						+ " mult = "
						+ "1;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("mult *= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
							+ ";");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(mult"
						+ "));");
					break;
				// Average sums like case 0 and divides by the receiver's size() when setting the
				// result.
				case 2 : //AVERAGE
					mtBuilder.__(primitiveClassReturnType
						+ " sum = "
						+ "0;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("sum += dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ temp
							+ ";");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new "
						+ classReturnType
						+ "(sum"
						+ " / "
						+ receiver
					    + ".size()));");
					break;
				case 3 : //MAX
					// Maximum and minimum collect matching values in a Vector and call
					// Collections.max or Collections.min, which throw NoSuchElementException when
					// no element matched.
					mtBuilder.__("Vector list = new Vector();");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");
					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("list.add(dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
					    + ");");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "Collections.max(list)"
					    + ");");
					break;
				case 4 : //MIN
					mtBuilder.__("Vector list = new Vector();");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");
					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("list.add(dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
					    + ");");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "Collections.min(list)"
					    + ");");
					break;
				case 5 : //AND
					mtBuilder.__("boolean allAnd = "
						+ "TRUE;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("allAnd &= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ ".booleanValue();");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new Boolean(allAnd)"
					    + ");");
					break;
				case 6 : //OR
					mtBuilder.__("boolean allOr = "
						+ "False;");

					mtBuilder.__(
					    "for (int i = 0; i < "
					        + receiver
					        + ".size(); i++) {");

					mtBuilder.__(
					    dataObject
					        + " dataObject = ("
					        + dataObject
					        + ")"
					        + receiver
					        + ".elementAt(i);");
					mtBuilder.__(condition);
					mtBuilder.__("allOr |= dataObject.get"
						+ getNameService().getUpperName(columnName)
						+ "()"
						+ ".booleanValue();");
					mtBuilder.__("}");
					mtBuilder.__("}");
					
					mtBuilder.__("set"
						+ getNameService().getUpperName(returnType)
						+ "("
						+ "new Boolean(allOr)"
					    + ");");
					break;
				default :
					break;
			}
		}
	}

	private void generateCodeForSearchAll(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		for (int i = 0; i < ((DataSourceGen) datasource).getFields().size();
			i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (DataSourceGen) datasource).getFields().get(
							i)).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");

	}

	private void generateCodeForSearchAllFiltered(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder,
		RADComponent unit,
		InteractionUnit radUnit) {
		List filterParams =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		CompoundVariable entity = (CompoundVariable) (
		    (ActionGen) rmAction).getReciever();
		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariableGen) (entity)).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		StringBuffer m_if = new StringBuffer();
		m_if.append("if (");

		for (int i = 0; i < filterParams.size(); i++) {
			RADExpressionGen filterParam =
				(RADExpression) (
				    (ActionParameter) filterParams.get(
							i)).getParameter();
			if (filterParam instanceof PersistentField) {
				this.generateMember(
				    clBuilder,
				    (PersistentField) filterParam,
					"InteractionUnit");
				
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        filterParam)).getName());
				if (i > 0) {
					m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");					
				} else {
					m_if.append(
					    "dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");
				}
			} else { // if it is a literal call generateMember on the attribute
				String exprString = filterParam.getExpression();
				int eqPos1 = exprString.indexOf("=");
				
				RADVariable dsAttribute =
					this.findVar(
							exprString.substring(0, eqPos1));										
				this.generateMember(
				    clBuilder,
				    dsAttribute,
					"InteractionUnit");
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        dsAttribute)).getName());
						
				String literal = exprString.substring(eqPos1 + 1);
				if (literal.indexOf("~") != -1) {
					RADVariable donor = this.findVar(literal);					
					String donorAttr =
						GeneratorUtils.validVariable((
						    (RADVariable) (
						        donor)).getName());
					this.generateMember(
					    clBuilder,
					    entity,
					    	getModelService().getContainer(
					(TransientField) donor));										
						    
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
					        + "get"
				            + getNameService().getUpperName(donorAttr)
							+ "()" + ")");						
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "get"
							+ getNameService().getUpperName(donorAttr)
							    + "()" + ")");						
					}
				} else {
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "\""
					        + literal
							+ "\")");
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "\""
							    + literal
								+ "\")");
					}
				}
			}
		}
		m_if.append(") {");
		mtBuilder.__(m_if.toString());
		for (int i = 0; i < ((DataSourceGen) datasource).getFields().size();
			i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (DataSourceGen) datasource).getFields().get(
							i)).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");
		mtBuilder.__("}");

	}

	private void generateCodeForSearchFields(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder) {
		List searchFields =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		for (int i = 0; i < searchFields.size(); i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (ActionParameter) searchFields.get(
							i)).getParameter()).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");
	}

	private void generateCodeForSearchFieldsFiltered(
		Action rmAction,
		ClassBuilder clBuilder,
		MethodBuilder mtBuilder,
		RADComponent unit,
		InteractionUnit radUnit) {
		List searchFields =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						0)).getParameters();
		List filterParams =
			(
			    (ActionParameterList) (
			        (ActionGen) rmAction).getParameters().get(
						1)).getParameters();
		RADExpressionGen filterExpr =
			(RADExpression) (
			    (ActionParameter) (
			        (ActionGen) rmAction).getParameters().get(
						2)).getParameter();
		String feed = filterExpr.getExpression();

		String receiver = this.handleReceiver(rmAction, clBuilder);

		DataSource datasource = (
		    (DataSourceTypeDescriptorGen) (
		        (CompoundVariable) (
		            (ActionGen) rmAction).getReciever()).getDataSourceTypeDescriptor()).getDataSource();
		String dataObject = getNameService().getDataObjectClassName(datasource);

		String resultList = this.handleReturnedValue(rmAction, clBuilder, mtBuilder);

		mtBuilder.__(
		    "for (int i = 0; i < " + receiver + ".size(); i++) {");
		mtBuilder.__(
		    dataObject
		        + " dataObject = ("
		        + dataObject
		        + ")"
		        + receiver
		        + ".elementAt(i);");
		StringBuffer m_if = new StringBuffer();
		m_if.append("if (");

		for (int i = 0; i < filterParams.size(); i++) {
			RADExpressionGen filterParam =
				(RADExpression) (
				    (ActionParameter) filterParams.get(
							i)).getParameter();
			if (filterParam instanceof PersistentField) {
				this.generateMember(
				    clBuilder,
				    (PersistentField) filterParam,
					"InteractionUnit");
				
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        filterParam)).getName());
				if (i > 0) {
					m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");					
				} else {
					m_if.append(
					    "dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
					        + getNameService().getUpperName(attribute)
							+ "()" + ")");
				}
			} else { // if it is a literal call generateMember on the attribute
				String exprString = filterParam.getExpression();
				int eqPos1 = exprString.indexOf("=");
				
				RADVariable dsAttribute =
					this.findVar(
							exprString.substring(0, eqPos1));										
				this.generateMember(
				    clBuilder,
				    dsAttribute,
					"InteractionUnit");
				String attribute =
					GeneratorUtils.validVariable((
					    (RADVariable) (
					        dsAttribute)).getName());
						
				String literal = exprString.substring(eqPos1 + 1);
				if (literal.indexOf("~") != -1) {
					RADVariable donor = this.findVar(literal);					
					String donorAttr =
						GeneratorUtils.validVariable((
						    (RADVariable) (
						        donor)).getName());
					this.generateMember(
					    clBuilder,
					    donor,
					    getModelService().getContainer(
					        (TransientField) donor));										
						    
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "get"
				            + getNameService().getUpperName(donorAttr)
							+ "()" + ")");						
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "get"
							+ getNameService().getUpperName(donorAttr)
							    + "()" + ")");						
					}
				} else {
					if (i > 0) {
						m_if.append(
					    "&& dataObject.get"
					        + getNameService().getUpperName(attribute)
					        + "()"
					        + ".equals("
							+ "\""
					        + literal
							+ "\")");
					} else {
						m_if.append(
						    "dataObject.get"
							    + getNameService().getUpperName(attribute)
							    + "()"
							    + ".equals("
							    + "\""
							    + literal
								+ "\")");
					}
				}
			}
		}
		m_if.append(") {");
		mtBuilder.__(m_if.toString());
		for (int i = 0; i < searchFields.size(); i++) {
			String attributeName =
				GeneratorUtils.validVariable((
				    (PersistentField) (
				        (ActionParameter) searchFields.get(
							i)).getParameter()).getName());
			mtBuilder.__("if (dataObject.get"
				+ getNameService().getUpperName(attributeName)
				+ "().toString().indexOf(\""
				+ feed
				+ "\")"
				+ " != -1) {");
			mtBuilder.__(resultList + ".add(dataObject);");
			mtBuilder.__("continue;");
			mtBuilder.__("}");
		}
		mtBuilder.__("}");
		mtBuilder.__("}");
	}


	

	private void generatedCodeForSetVariable(Action act, ClassBuilder cls, MethodBuilder mtd, BusinessLogicUnit ui) {
		ActionParameter ap;
		RADExpression exp;
		
		// get the first parameter
		ap = (ActionParameter)((ActionGen)act).getParameters().get(0);
		exp = (RADExpression)ap.getParameter();
		if (exp instanceof RADVariable) {
			// handle lval variable
			handlelValVariable(act, cls, mtd, ui, (RADVariable)exp);
		} else {
			// handle lval expression
			String str, str2;
			
			str = ((RADExpressionGen)exp).getExpression();
			// Strips the first and last characters, the surrounding '~' pair: ~[T]count~ becomes
			// [T]count.
			str2 = str.substring(1, str.length() - 1);
			handlelValExpression(act, cls, mtd, ui, str2);
			
		} 

	}

	private void handlelValVariable(Action act, ClassBuilder cls, MethodBuilder mtd, BusinessLogicUnit ui, RADVariable lvalVariable) {
		// A view variable on the left is handled before the CompoundVariable test because every
		// view variable is compound; the right side is parameter 1, reduced to a variable when it
		// is a bare [V] reference.
		if (lvalVariable instanceof DataViewVariable) {
			ActionParameter ap;
			DataViewVariable dv1, dv2;
			RADExpression exp, exp2;
				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				exp = (RADExpression)ap.getParameter();
				// convertExpressionToVariable lets a whole-view right side be copied as an object
				// instead of being translated as an expression.
				exp2 = convertExpressionToVariable(exp);
				if (exp2 instanceof DataViewVariable) {
					dv1 = (DataViewVariable)lvalVariable;
					dv2 = (DataViewVariable)exp2;
					DataView dv3;
					
					dv3 = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					ViewUtil.findDataViewVariableReferencingDataView(dv2);
					// The left view's referenced view decides the copy: a form copies properties
					// between the two form members, anything else assigns one list to the other
					// through their collection getter and setter.
					if (dv3 instanceof FormView) {
						generateViewVarMember(cls, (DataViewVariable)lvalVariable);
						generateViewVarMember(cls, (DataViewVariable)exp2);
						String s1;
						String s2;
						String s3, s4;
						
						s1 = ((RADEntityGen)lvalVariable).getName();
						s2 = ((DataViewVariable)exp2).getName();
						s1 = GeneratorUtils.validVariable(s1);
						s2 = GeneratorUtils.validVariable(s2);
						s3 = getNameService().getLowerName(s1);
						s4 = getNameService().getLowerName(s2);
						String phrase = "PropertyUtils.copyProperties(" + s3 + ", " + s4 + ");";
						mtd.__(phrase);
				
					} else {
						generateCompoundListMember(cls, (DataViewVariable)lvalVariable);
						generateCompoundListMember(cls, (DataViewVariable)exp2);							
						String s1, s2, s3;
							
						s1 = getNameService().getCollectionName((DataViewVariable)lvalVariable);
						s2 = getNameService().getCollectionName((DataViewVariable)exp2);
						s3 = "set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());";
						mtd.__(s3);
					}
				} else if (exp2 instanceof CompoundVariable) {
					CompoundVariable cv;
					String s1, s2;
					DataView dv;
						
					// A plain list on the right: a form on the left takes its first element's
					// properties, or an empty data object's when the list is empty; a list on the
					// left takes the whole list.
					dv1 = (DataViewVariable)lvalVariable;
					cv = (CompoundVariable)exp2;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					generateCompoundListMember(cls, cv);
					s1 = getNameService().getCollectionName(cv);
					if (dv instanceof FormView) {
						// copy the first dataobject in the compound list to the view variable
						String s3;
						
						generateViewVarMember(cls, dv1);
						s2 = ((RADEntityGen)dv1).getName();
						s2 = GeneratorUtils.validVariable(s2);

						// find the type of dataobject from the dataviewvariable
						s3 = getNameService().getDataObjectClassName(((DataViewVariable)dv1).getDataSource());
						mtd.__("if (" + s1 + ".size() > 0) {");
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s2) + ", (" + s3 + ")" + s1 + ".elementAt(0));");
						mtd.__("} else {");
						mtd.__(s3 + " tempObj = new " + s3 + "();");
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s2) + ", tempObj);");
						mtd.__("}");
					} else {
						generateCompoundListMember(cls, dv1);
						s2 = getNameService().getCollectionName((DataViewVariable)dv1);
						mtd.__("set" + getNameService().getUpperName(s2) + "(get" + getNameService().getUpperName(s1) + "());");
					}
				} else {
					String expr;
					String str;
					RADExpressionGen rexp;
					DataView dv;
					
					// Any other right side is translated without numeric getters, so objects, not
					// unwrapped numbers, are copied into the form or added to the list.
					rexp = (RADExpressionGen)exp;
					str = rexp.getExpression();
					
					expr = createExpressionVersion2(cls, _bl, str, false, false);

					dv1 = (DataViewVariable)lvalVariable;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
						
					if (dv instanceof FormView) {
						generateViewVarMember(cls, (DataViewVariable)lvalVariable);
						String s1;
						
						// set the variable to the expression
						s1 = ((RADEntityGen)lvalVariable).getName();
						s1 = GeneratorUtils.validVariable(s1);
						mtd.__("PropertyUtils.copyProperties(" + getNameService().getLowerName(s1) + ", " + expr + ");");
					} else {
						// add the expression to the collection
						generateCompoundListMember(cls, (DataViewVariable)lvalVariable);
						String s1;
						String s2;
						
						s1 = getNameService().getCollectionName((DataViewVariable)lvalVariable);
						s2 = getNameService().getLowerName(s1) + ".add(" + expr + ");";
						mtd.__(s2);
					} 
				} 		
		
		} else if (lvalVariable instanceof CompoundVariable) {
			ActionParameter ap;
			CompoundVariable cv1;
			RADExpression exp, exp2;

				// A plain list on the left: the right side again comes from parameter 1, reduced
				// to a variable when possible.
				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				exp = (RADExpression)ap.getParameter();
				exp2 = convertExpressionToVariable(exp);
				cv1 = (CompoundVariable)lvalVariable;
				String s1;
					
				generateCompoundListMember(cls, cv1);
				s1 = getNameService().getCollectionName(cv1);
				
				if (exp2 instanceof DataViewVariable) {
					String s2;
					DataViewVariable dv1;
					DataView dv;
						
					dv1 = (DataViewVariable)exp2;
					dv = ViewUtil.findDataViewVariableReferencingDataView(dv1);
					
					// A form on the right replaces element 0 of the left list, or is added when
					// the list is empty; a list view on the right replaces the whole list.
					if (dv instanceof FormView) {
						generateViewVarMember(cls, dv1);
						s2 = ((DataViewVariable)exp2).getName();
						s2 = GeneratorUtils.validVariable(s2);
							
						mtd.__("if (" + s1 + ".size() > 0) {");
						mtd.__(s1 + ".setElementAt(" + s2 + ", 0);");
						mtd.__("} else {");
						mtd.__(s1 + ".add(" + s2 + ");");
						mtd.__("}");
					} else {
						generateCompoundListMember(cls, (DataViewVariable)exp2);						
						s2 = getNameService().getCollectionName((DataViewVariable)exp2);
						mtd.__("set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());");
					}
				} else if (exp2 instanceof CompoundVariable) {
					// set the collection from the other collection
					String s2;
						
					// A plain list on the right replaces the left list through its setter.
					generateCompoundListMember(cls, (CompoundVariable)exp2);					
					s2 = getNameService().getCollectionName((CompoundVariable)exp2);
					mtd.__("set" + getNameService().getUpperName(s1) + "(get" + getNameService().getUpperName(s2) + "());");
				} else {
					String expr;
					String str;
					RADExpressionGen rexp;
					
					rexp = (RADExpressionGen)exp;
					str = rexp.getExpression();

					// Any other right side is translated and appended to the left list.
					expr = createExpressionVersion2(cls, _bl, str, false, false);
						
					// add the expression to the collection
					generateCompoundListMember(cls, (CompoundVariable)lvalVariable);
					mtd.__(getNameService().getLowerName(s1) + ".add(" + expr + ");");
				} 		

		} else {
			String type1;

			// Scalar left side: persistent fields become InteractionUnit members; other variables
			// take the owner of their containing entity, so unit-level variables keep the
			// BusinessLogic owner registered earlier.
			if (lvalVariable instanceof PersistentField) {
				generateMember(cls, lvalVariable, "InteractionUnit");
				type1 = GeneratorUtils.findType((PersistentField)lvalVariable, getModelService());
			} else {
				type1 = GeneratorUtils.findType(lvalVariable, getModelService());
			
				// check to see if the variable is part of an interaction unit or rad component
				FlowEntityType fec;
		
				fec = (FlowEntityType)ModelUtil.getContainingEntity(lvalVariable);
				if (fec instanceof InteractionUnit) {
					generateMember(cls, lvalVariable, "InteractionUnit");
				}
					
				if (fec instanceof RADComponent) {
					generateMember(cls, lvalVariable, "RADComponent");
				}
			} 
					
			String member, member2;
			String paramType;
	
			// The setter name is the upper form of the normalised variable name.
			member = ((RADEntityGen)lvalVariable).getName();
			member = GeneratorUtils.validVariable(member);
			member2 = getNameService().getUpperName(member);
				
			ActionParameter ap;
			RADExpression rexpr;
				
				ap = (ActionParameter)((ActionGen)act).getParameters().get(1);
				rexpr = (RADExpression)ap.getParameter();
				// A variable on the right follows the same owner rule and is copied directly when
				// both types are equal.
				if (rexpr instanceof RADVariable) {
					if (rexpr instanceof PersistentField) {
						generateMember(cls, (RADVariable)rexpr, "InteractionUnit");
						paramType = GeneratorUtils.findType((PersistentField)rexpr, getModelService());
					} else {
						paramType = GeneratorUtils.findType((RADVariable)rexpr, getModelService());
						
						// check to see if the variable is part of an interaction unit or rad component
						FlowEntityType fec;
		
						fec = (FlowEntityType)ModelUtil.getContainingEntity(rexpr);
						if (fec instanceof InteractionUnit) {
							generateMember(cls, (RADVariable)rexpr, "InteractionUnit");
						}
					
						if (fec instanceof RADComponent) {
							generateMember(cls, (RADVariable)rexpr, "RADComponent");
						}
					} 
					
					String s3, s4;
					
					s3 = ((RADVariable)rexpr).getName();
					s3 = GeneratorUtils.validVariable(s3);
					s4 = getNameService().getUpperName(s3);

					// Different types convert through the string form: SQL date and time types use
					// valueOf, others use a constructor. Example: an Integer target from a String
					// variable becomes setX(new Integer(getY().toString())).
					if (!type1.equals(paramType)) {
						if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
							// convert the string to one of these types
							mtd.__("set" + member2 + "(" + type1 + ".valueOf(get" + s4 + "().toString()));");
						} else {
							// convert the member to the new type by creating a new type object
							mtd.__("set" + member2 + "(new " + type1 + "(get" + s4 + "().toString()));");
						}
					} else {
						mtd.__("set" + member2 + "(get" + s4 + "());");
					}
				} else {
					String expr, expr2;
					
					// Any other right side is translated with the same version rule as conditions;
					// _exprType then tells whether an operand was typed.
					expr = ((RADExpressionGen)rexpr).getExpression();
					// build the expression according to the context version
					if (getNTLTContext().getVersion() == 1){
						expr2 = createExpression(cls, ui, expr);
					} else {
						expr2 = createExpressionVersion2(cls, ui, expr, true, false);
					}
					
					// No typed operand means a literal: 5 into an Integer target is emitted as
					// setX(new Integer(5)), while SQL date and time targets receive the text
					// unchanged.
					if (_exprType == null) {
						if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
							mtd.__("set" + member2 + "(" + expr2 + ");");
						} else {
							mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
						}
	
				
					} else {
						// A typed operand of another type is converted: SQL date and time targets
						// use valueOf, wrapping non-String values in new String first; other
						// targets use a constructor.
						if (!type1.equals(_exprType)) {
							if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
								// convert the value to one of these types
								if (_exprType.equals("String")) {
									mtd.__("set" + member2 + "(" + type1 + ".valueOf(" + expr2 + "));");
								} else {
									mtd.__("set" + member2 + "(" + type1 + ".valueOf(" + "new String(" + expr2 + ")));");
								}
							} else {
								// convert the member to the new type by creating a new type object
								mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
							}
						} else {
							// Equal types still pass through a constructor for non-date targets,
							// and date targets receive the value directly.
							if (type1.equals("java.sql.Date") || type1.equals("java.sql.Time") || type1.equals("java.sql.Timestamp")) {
								mtd.__("set" + member2 + "(" + expr2 + ");");
							} else {
								mtd.__("set" + member2 + "(new " + type1 + "(" + expr2 + "));");
							}
						}
					}
				}
			}
	}

	/**
	 * Turns action parameters into a comma-separated Java argument list. Field parameters become
	 * getter calls with varPrefix in front; expression parameters are translated according to
	 * their operator. Members for every referenced variable are created as a side effect, and some
	 * branches also emit statements into mtd before the call that uses the list.
	 */
	private String generateParamList(EList lis, ClassBuilder cls, RADComponent rc, InteractionUnit ui, MethodBuilder mtd, String varPrefix) {
		StringBuffer buff;
		RADExpressionGen exp;
		
		buff = new StringBuffer(100);
		for (int i = 0; i < lis.size(); i++) {
			// need to iterate through the parameters
			exp = (RADExpression)((ActionParameter)lis.get(i)).getParameter();
			// Persistent fields are registered under InteractionUnit; varPrefix lets callers read
			// them through a view instead, as in getV().getX().
			if (exp instanceof PersistentField) {
				generateMember(cls, (PersistentField)exp, "InteractionUnit");
				String s2, s3;

				s2 = ((RADVariable)exp).getName();
				s2 = GeneratorUtils.validVariable(s2);
				s3 = getNameService().getUpperName(s2);
				buff.append(varPrefix + "get" + s3 + "()");
			} else if (exp instanceof TransientField) {
				String str2;
				
				// Transient fields are registered under their container before their getter is
				// emitted.
				str2 = getModelService().getContainer((TransientField)exp);
				generateMember(cls, (TransientField)exp, str2);
				String s2, s3;

				s2 = ((RADVariable)exp).getName();
				s2 = GeneratorUtils.validVariable(s2);
				s3 = getNameService().getUpperName(s2);
				buff.append(varPrefix + "get" + s3 + "()");	
			} else {
				String s2;
				
				s2 = exp.getExpression();
				// Version 1 passes only the text after the first '=' through createExpression.
				if (getNTLTContext().getVersion() == 1) {
					int index = s2.indexOf("=");
					s2 = createExpression(cls, _bl, s2.substring(index + 1));
					buff.append(s2);
				} else {
					String result;
					int eqIndex, gtIndex, ltIndex, neIndex, geIndex, leIndex, likeIndex;

					result = null;

					// Version 2 looks for '=' first, then for comparison tags and ~LIKE; @ marks a
					// collection of one field over every list element.
					eqIndex = s2.indexOf("=");
					gtIndex = s2.indexOf("~GT");
					ltIndex = s2.indexOf("~LT");
					neIndex = s2.indexOf("~NE");
					geIndex = s2.indexOf("~GE");
					leIndex = s2.indexOf("~LE");
					likeIndex = s2.indexOf("~LIKE");
					int atIndex;
					atIndex = s2.indexOf("@");

					if (eqIndex != -1) {
						result = createExpressionVersion2(cls, _bl, s2.substring(eqIndex + 1), false, false);
					} else if (gtIndex == -1 && ltIndex == -1 && neIndex == -1 && geIndex == -1 && leIndex == -1) {
						if (likeIndex != -1) {
							// LIKE takes the text after the five-character tag and converts the
							// value to a string.
							result = createExpressionVersion2(cls, _bl, s2.substring(likeIndex +5), false, false);
							result = "(" + result + ").toString()";
						} else {
							if (atIndex != -1) {
								// collect one field of every element in the compound list
								String reference = s2.substring(atIndex + 1);
								// The reference after '@' is read from the first ']' up to the
								// last character, split into list name and field at the dot.
								int idx = reference.indexOf("]") + 1;
								reference = reference.substring(idx, reference.length() - 1);
								idx = reference.indexOf(".");
								String varName = reference.substring(0, idx);
								String fieldName = reference.substring(idx + 1);
								String s5;
								CompoundVariable cvar;
												
								cvar = (CompoundVariable)getModelService().findVarWithName(varName, _bl);
								generateCompoundListMember(cls, (CompoundVariable)cvar);

								s5 = GeneratorUtils.validVariable(fieldName);
								String sname, lowerName, dataObjName, valName;
					
								sname = getNameService().getCollectionName((CompoundVariable)cvar);
								dataObjName = getNameService().getDataObjectClassName(((DataSourceTypeDescriptorGen)((CompoundVariableGen)cvar).getDataSourceTypeDescriptor()).getDataSource());
								lowerName = getNameService().getLowerName(sname);
								// The emitted local is named after the field with the suffix
								// Values, and that local is passed as the argument.
								valName = new String(s5 + "Values");
								mtd.__("Vector " + valName + " = new Vector();");				
								mtd.__("for (int i = 0; i < " + lowerName + ".size(); i++) {");
								mtd.__(valName + ".add(((" + dataObjName + ")" + lowerName +".elementAt(i)).get" + getNameService().getUpperName(s5) + "());");
								mtd.__("}");
								buff.append(valName);
							} else {
								// Text without any operator is translated whole and appended here.
								result = createExpressionVersion2(cls, _bl, s2, false, false);
								buff.append(result);
							}
						}
					} else {
						// With comparison tags the rightmost tag wins, and the value starts three
						// characters after it.
						int idx = GeneratorUtils.findMax(gtIndex, ltIndex, neIndex, geIndex, leIndex);
						
						result = createExpressionVersion2(cls, _bl, s2.substring(idx + 3), false, false);

					}
					// The '@' and plain branches have already appended their text, so only LIKE
					// appends here when no comparison operator was found.
					if (eqIndex == -1 && gtIndex == -1 && ltIndex == -1 && neIndex == -1 && geIndex == -1 && leIndex == -1) {
						if (likeIndex != -1) {
							buff.append(result);
						}
					} else {
						// Example: ~[DS]Orders.Total~=5 gives the literal 5; the left operand up
						// to the second '~' is translated again to learn its type, and for a
						// numeric type T the argument becomes new T(5).
						if (_constantExpr) {
							String s3;
							int idx;
												
							idx = s2.indexOf("~", 1);
							s3 = s2.substring(0, idx + 1);
							String str2;

							// evaluate the left side to find its type
							createExpressionVersion2(cls, _bl, s3, false, false);
									
							// wrap the constant in the numeric type of the column
							if (GeneratorUtils.numericType(_exprType)) {
								str2 = "new " + _exprType + "(" + result + ")";
								buff.append(str2);
							} else if (_exprType.equals("java.sql.Date") || _exprType.equals("java.sql.Time") || _exprType.equals("java.sql.Timestamp")) {
								str2 = result;
								buff.append(str2);
							} else {
								buff.append(result);
							}
						} else {
							buff.append(result);
						}
			
					}					
				}
			}
			// A comma separates arguments but is not added after the last one.
			if (i < lis.size() - 1) {
				buff.append(", ");
			}
		}
		return buff.toString();
	}
	
	private String generateColumnList(EList lis, ClassBuilder cls) {
		StringBuffer buff;
	
		buff = new StringBuffer(100);
		for (int i = 0; i < lis.size(); i++) {
			// need to iterate through the parameters
			String s2;
			PersistentField pf;
				
			pf = (PersistentField)((ActionParameter)lis.get(i)).getParameter();
			generateMember(cls, pf, "InteractionUnit");
			s2 = ((RADEntityGen)pf).getName();
			buff.append(GeneratorUtils.validVariable(s2));
			if (i < lis.size() - 1) {
				buff.append(", ");
			}
		}
		return buff.toString();
	}



	private void handleDomainActions(com.ibm.etools.rad.model.core.Action action, MethodBuilder mb, ClassBuilder cb, RADComponent rc, InteractionUnit iu, BusinessLogicUnit blu, Hashtable requiredSourcesTable,Hashtable initializedSourcesTable ) {
		String actionName;
		DataSource ds = null;

		// Emits the data-access code for one domain action. The data source comes from the
		// receiver, a data source or a view variable's descriptor; the access bean is declared at
		// most once per block, then independent name tests, several gated by context version, emit
		// the calls. Generated method names join execute, the blank-free action name, For and the
		// action's refID.
		actionName = ((RADEntityGen) ((ActionGen) action).getActionDescriptor()).getName();
		
		// A receiver of any other kind leaves ds null for the lookups that follow.
		RefObject objectOfAction = ((ActionGen) action).getReciever();
		
		if (objectOfAction instanceof DataSource)
			ds = (DataSource) objectOfAction;
			
		if (objectOfAction instanceof DataViewVariable)
			ds = ((DataSourceTypeDescriptorGen)((DataViewVariable)objectOfAction).getDataSourceTypeDescriptor()).getDataSource();
		
		// Name of the local access bean declared by generateDataAccessInit, used by every branch
		// below.
		String variableInInteractionUnit = getNameService().getDataAccessBeanVarName(ds);

			// initialize the data access bean unless it is already required or initialized
			if ((requiredSourcesTable.get(ds) == null || (requiredSourcesTable.get(ds) != null && ((Boolean)requiredSourcesTable.get(ds)).booleanValue() == false)) && (initializedSourcesTable.get(ds) == null || (initializedSourcesTable.get(ds) != null && ((Boolean)initializedSourcesTable.get(ds)).booleanValue() == false))) {
				// Example: with outer sources {A: true} and none at this level, an action on A
				// emits no declaration, while an action on B declares B and records it so close()
				// is emitted at the end of this block.
				generateDataAccessInit(mb, ds);
				initializedSourcesTable.put(ds,new Boolean(true));	
			}				

			List fieldsInDataSourceList = ((DataSourceGen) ds).getFields();
			
			
			// Version-1 Read By Field and Search pass every parameter and then collect the result
			// rows through handleReturnValue.
			if ((actionName.equals("Read By Field") || actionName.equals("Search")) && getNTLTContext().getVersion()==1) {
				String actionParams = generateParamList(
						((ActionGen) action).getParameters(),
						cb,
						rc,
						iu,
						mb, "");

				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}
			// Delete By Field is generated in any version and ignores the return value.
			if (actionName.equals("Delete By Field")) {
				String actionParams = generateParamList(
						((ActionGen) action).getParameters(),
						cb,
						rc,
						iu,
						mb, "");

				String run = "" + variableInInteractionUnit + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() +"(" + actionParams +");";
				mb.__(run);
			}

			// Version 2 Read takes its arguments from the parameter list at position 1; with an
			// empty list the generated call has no arguments.
			if (actionName.equals("Read") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				EList parameters = ((ActionParameterList) parameterList.get(1)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
					
				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}

			// Version-2 Search passes key values from list 1 first, then parameter 2 converted
			// with toString().
			if (actionName.equals("Search") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				
				ActionParameterListGen keyValuesApl;
				
				EList parametersToCheck;
				String actionParams;
				String actionAndHardValues; 
				
				keyValuesApl = (ActionParameterList) parameterList.get(1);
					
				parametersToCheck = new EListImpl();
				actionParams = new String("");
				
				parametersToCheck.add(parameterList.get(2));
					
				actionParams = generateParamList(
						parametersToCheck,
						cb,
						rc,
						iu,
						mb, "");

				// The search text is always converted to a string; key values are prefixed only
				// when the key list is not empty.
				actionAndHardValues = "(" + actionParams + ").toString()";
				
				parametersToCheck.clear();
				parametersToCheck.addAll(keyValuesApl.getParameters());
				
				actionParams = new String("");
					
				if (parametersToCheck.size() > 0) {
					actionParams = generateParamList(
							parametersToCheck,
							cb,
							rc,
							iu,
							mb, "");
					
					actionAndHardValues = actionParams +"," +actionAndHardValues;
				}
					
				generateParameteredAction(actionName,actionAndHardValues,action,ds,mb,cb);
			}

			// Version-2 Delete takes its arguments from list 0 and stores the call's result only
			// when a returned field is required or given.
			if (actionName.equals("Delete") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				EList parameters = ((ActionParameterList) parameterList.get(0)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}
						
			// Version-1 Read copies each key field from the bean into the access bean, executes,
			// and takes the first row: found rows are copied into a data object, then into the
			// bean and its data-object member; no row sets the error state.
			if (actionName.equals("Read") && getNTLTContext().getVersion()==1) {
				List keyParams = ((DataSourceGen) ds).getKeyFields();

				for (int j = 0; j < keyParams.size(); j++) {
					RADEntityGen pf = ((KeyField) keyParams.get(j)).getPersistentField();
					generateMember(cb,ModelUtil.getVariableByName(ds, pf.getName()),"InteractionUnit");

					String validVariableName = GeneratorUtils.validVariable(pf.getName());

					String assignation = variableInInteractionUnit + ".set"+ getNameService().getUpperName(validVariableName) + "(get"+ getNameService().getUpperName(validVariableName) + "());";
					mb.__(assignation);
				}

				// All persistent fields become members so PropertyUtils.copyProperties(this,
				// targetObject) has matching bean properties to fill.
				for (int j = 0; j < fieldsInDataSourceList.size(); j++) {
					RADEntityGen f = (Field) fieldsInDataSourceList.get(j);
					if (f instanceof PersistentField)
						generateMember(cb, ModelUtil.getVariableByName(ds,f.getName()),"InteractionUnit");	
				}
				
				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");

				String dObjectClassName = getNameService().getDataObjectClassName(ds);
					
				generateDataObjectMember(cb,ds);
					
				mb.__(dObjectClassName + " targetObject = new "+ dObjectClassName + "();");
				mb.__("if (" + variableInInteractionUnit + ".readNextRow()) {");
				mb.__("PropertyUtils.copyProperties(targetObject, "+ variableInInteractionUnit + ");");
				mb.__("PropertyUtils.copyProperties(this, targetObject);");
				mb.__("set" + dObjectClassName + "(targetObject);");
				mb.__("} else {");
				// A missing row moves the bean to its error state, so perform takes the error path
				// when execute finishes.
				ErrorState errorState = ((BusinessLogicUnitGen) blu).getErrorState();
				String errorDp = getNameService().getTriggerName(blu,errorState);
				mb.__("set_$State(\"" + errorDp + "\");");
				mb.__("}");
			}
				
			// Version-1 Delete copies only the key fields into the access bean before executing.
			if (actionName.equals("Delete") && getNTLTContext().getVersion()==1 ) {
				List keyParams = ((DataSourceGen) ds).getKeyFields();

				for (int j = 0; j < keyParams.size(); j++) {
					RADEntityGen pf = ((KeyField) keyParams.get(j)).getPersistentField();

					generateMember(cb,ModelUtil.getVariableByName(ds, pf.getName()),"InteractionUnit");

					String validVariableName = GeneratorUtils.validVariable(pf.getName());

					String assignation = variableInInteractionUnit + ".set"	+ getNameService().getUpperName(validVariableName)	+ "(get"	+ getNameService().getUpperName(validVariableName) + "());";
					mb.__(assignation);
				}

					mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");
			}

			// Version-1 Update and Create copy every persistent field into the access bean before
			// executing.
			if ((actionName.equals("Update") || actionName.equals("Create")) && getNTLTContext().getVersion()==1) {

				for (int j = 0; j < fieldsInDataSourceList.size(); j++) {
					RADEntityGen f = (Field) fieldsInDataSourceList.get(j);
					if (f instanceof PersistentField) {
						generateMember(cb,ModelUtil.getVariableByName(ds, f.getName()),"InteractionUnit");
						String validatedVariableName = GeneratorUtils.validVariable(f.getName());
	
						String assignation = variableInInteractionUnit + ".set"	+ getNameService().getUpperName(validatedVariableName)	+ "(get"	+ getNameService().getUpperName(validatedVariableName) + "());";
						mb.__(assignation);
					}
				}

				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");
				
			}

			// Select All executes without arguments, then copies every row into the returned list
			// through handleReturnValue.
			if (actionName.equals("Select All")) {
				mb.__(variableInInteractionUnit	+ ".execute" + GeneratorUtils.removeBlanks(actionName) + " ();");

				handleReturnValue(action, mb, cb,ds);
			}

			// Read Based on View takes the view variable from parameter 1 and passes each
			// persistent field shown in the view, read through the view's getter as prefix.
			if (actionName.equals("Read Based on View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(1)).getParameter();
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				// Only persistent view fields become arguments; each is wrapped in a new
				// ActionParameter so generateParamList can treat it like a model parameter.
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);

				generateParameteredAction(actionName,actionParams,action,ds,mb,cb);
			}

			// Delete Based on View builds the same view-field arguments from parameter 0 and
			// stores the call's result when a returned field applies.
			if (actionName.equals("Delete Based on View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			// Update From View passes the view's persistent fields, then any extra parameters from
			// list 1 after a comma.
			if (actionName.equals("Update From View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);

				EList parameters = ((ActionParameterList) ((List) ((ActionGen) action).getParameters()).get(1)).getParameters();

				if (parameters.size() > 0) {
					actionParams = actionParams.concat(", " + generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, ""));
				}
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			// Create From View passes the view's persistent fields from parameter 0 and handles
			// the result like Delete Based on View.
			if (actionName.equals("Create From View")) {
				EListImpl parameterList = new EListImpl();
				DataViewVariable dataView = (DataViewVariable) (Object) ((ActionParameter) ((List) ((ActionGen) action).getParameters()).get(0)).getParameter();
				
				generateViewVarMember(cb,dataView);
							
				ViewUtil.findDataViewVariableReferencingDataView(dataView);
				String callPrefix = "get"+getNameService().getUpperName(GeneratorUtils.validVariable(((RADEntityGen) dataView).getName())) + "().";
				
				List viewFields = ((ViewDataStoreGen) dataView).getViewFields();
				for (int j=0;j<viewFields.size();j++) {
					ViewField currentViewField = (ViewField)viewFields.get(j);
					Field field = (Field) (Object) currentViewField.getField();
					if (field instanceof PersistentField) {
						ActionParameterGen actionParam = ((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createActionParameter();
						actionParam.setParameter(field);
						parameterList.add(actionParam);
					}
				}
				
				String actionParams = generateParamList(
							parameterList,
							cb,
							rc,
							iu,
							mb, callPrefix);
							
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			// Version-2 Update passes the parameters of list 0 followed by those of list 1.
			if (actionName.equals("Update") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				ActionParameterListGen firstApl = (ActionParameterList) parameterList.get(0);
				ActionParameterListGen secondApl = (ActionParameterList) parameterList.get(1);

				String actionParams = new String("");

				EList parameters = firstApl.getParameters();
				parameters.addAll(secondApl.getParameters());

				if (parameters.size() > 0) {
					actionParams = actionParams.concat(generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, ""));
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}

			// Version-2 Create takes its arguments from list 0.
			if (actionName.equals("Create") && getNTLTContext().getVersion()>1) {
				List parameterList = (List) ((ActionGen) action).getParameters();
				EList parameters = ((ActionParameterList) parameterList.get(0)).getParameters();
					
				String actionParams = new String("");

				if (parameters.size() > 0) {
					actionParams = generateParamList(
							parameters,
							cb,
							rc,
							iu,
							mb, "");
				}
				Field returnedField = (Field) ((ActionGen) action).getReturnedValue();
								
				if ( (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())) && returnedField==null) {
					handleNoInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				} else {
					generateMember(cb, returnedField,getModelService().getContainer(returnedField));	
					handleInformativeReturnValue(mb,returnedField,variableInInteractionUnit,action,actionParams);
				}
			}
	}

	private void generateParameteredAction(String actionName,
			String actionParams, Action action, DataSource ds, MethodBuilder mb, ClassBuilder cb) {
		// Emits the access-bean call named execute, blank-free action name, For and refID, with
		// the given arguments, then copies the resulting rows into the returned list.
		String variableInInteractionUnit =  getNameService().getDataAccessBeanVarName(ds);
		
		String run = "" + variableInInteractionUnit + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() +"(" + actionParams +");";
		mb.__(run);
			
		handleReturnValue(action,mb,cb,ds);
	}



  private void handleReturnValue(Action action, MethodBuilder methodBuilder, ClassBuilder classBuilder,
                                 DataSource dataSource) {
    // Copies every row the access bean reads into the returned list, doing nothing when the return
    // is optional and absent. A view variable gets a list member, and in version 2 a form view
    // also gets its form member loaded from the first row.
    String collectionName = null;
    RADVariable returnedValue = ((ActionGen)action).getReturnedValue();
    if (ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor()) || returnedValue != null) {
      boolean isFormView = false;
      // View variables are tested first because they are compound; both kinds end with a
      // collection name used by the loop.
      if (returnedValue instanceof DataViewVariable) {
        generateCompoundListMember(classBuilder, (DataViewVariable)returnedValue);
        DataView view = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)returnedValue);
        if (view != null && view instanceof FormView)
          isFormView = true;
        if (getNTLTContext().getVersion() > 1 && isFormView)
          generateViewVarMember(classBuilder, (DataViewVariable)returnedValue);
        collectionName = getNameService().getCollectionName((DataViewVariable)returnedValue);
      } else if (returnedValue instanceof CompoundVariable) {
        generateCompoundListMember(classBuilder, (CompoundVariable)returnedValue);
        collectionName = getNameService().getCollectionName((CompoundVariable)returnedValue);
      }
      String dataAccessBeanVarName = getNameService().getDataAccessBeanVarName(dataSource);
      // The list is replaced before reading, so rows from earlier calls are dropped.
      methodBuilder.__(getNameService().getLowerName(collectionName) + " = new Vector();");
      if (isFormView && getNTLTContext().getVersion() > 1)
        methodBuilder.__(dataAccessBeanVarName + "ReadedRowsNumber = 0;");
      // readNextRow drives the loop; each row is copied into a fresh data object by
      // PropertyUtils.copyProperties, so list elements do not share state with the access bean.
      methodBuilder.__("while (" + dataAccessBeanVarName + ".readNextRow()) {");
      String dataObjectClassName = getNameService().getDataObjectClassName(dataSource);
      methodBuilder.__(dataObjectClassName + " targetObject = new " + dataObjectClassName + "();");
      methodBuilder.__("PropertyUtils.copyProperties(targetObject, " + dataAccessBeanVarName + ");");
      methodBuilder.__(getNameService().getLowerName(collectionName) + ".add(targetObject);");
      if (isFormView && getNTLTContext().getVersion() > 1)
        methodBuilder.__(dataAccessBeanVarName + "ReadedRowsNumber++;");
      methodBuilder.__("}");
      if (isFormView && getNTLTContext().getVersion() > 1) {
        // a form view shows the first row read, or an empty object when nothing was read
        String viewVarName = getNameService()
            .getLowerName(GeneratorUtils.validVariable(((DataViewVariable)returnedValue).getName()));
        methodBuilder.__("if (" + dataAccessBeanVarName + "ReadedRowsNumber == 0) {");
        methodBuilder.__(dataObjectClassName + " targetObject = new " + dataObjectClassName + "();");
        methodBuilder.__("PropertyUtils.copyProperties(" + viewVarName + ",targetObject);");
        methodBuilder.__("} else {");
        methodBuilder.__("PropertyUtils.copyProperties(" + viewVarName + ","
            + getNameService().getLowerName(collectionName) + ".elementAt(0));");
        methodBuilder.__("}");
      }
    }
  }

  private String handleReceiver(Action action, ClassBuilder classBuilder) {
    // The receiver must be a compound variable; its list member is ensured and the lower-form name
    // returned for use in generated loops.
    CompoundVariable receiver = (CompoundVariable)((ActionGen)action).getReciever();
    generateCompoundListMember(classBuilder, receiver);
    String collectionName = getNameService().getCollectionName(receiver);
    return getNameService().getLowerName(collectionName);
  }

  private String handleReturnedValue(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder) {
    // Returns null when the return is optional and absent; otherwise ensures the list member,
    // emits a reset to a new Vector and returns its lower-form name.
    CompoundVariable returnedValue = (CompoundVariable)((ActionGen)action).getReturnedValue();
    if (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())
        && returnedValue == null)
      return null;
    generateCompoundListMember(classBuilder, returnedValue);
    String collectionName = getNameService().getCollectionName(returnedValue);
    String lowerName = getNameService().getLowerName(collectionName);
    methodBuilder.__(lowerName + " = new Vector();");
    return lowerName;
  }

  private String handleCompoundVariable(ClassBuilder classBuilder, CompoundVariable variable, String feature,
                                        boolean isGetter) {
    // Translates list.field or list.Size(): a field reads element 0 of the list, Size() calls
    // size() on the list. For fields _exprType is set to the field's type, and numeric fields get
    // TypesMapping's getter when isGetter is true.
    StringBuffer buffer = new StringBuffer();
    String collectionName = getNameService().getCollectionName(variable);
    generateCompoundListMember(classBuilder, variable);
    DataSource dataSource = ((DataSourceTypeDescriptorGen)((CompoundVariableGen)variable)
        .getDataSourceTypeDescriptor()).getDataSource();
    String dataObjectClassName = getNameService().getDataObjectClassName(dataSource);
    if (!feature.equals("Size()")) {
      List fields = ((DataSourceGen)((DataSourceTypeDescriptorGen)((CompoundVariableGen)variable)
          .getDataSourceTypeDescriptor()).getDataSource()).getFields();
      RADVariable field = null;
      // The field is matched by exact model name; with several matches the last one is used.
      for (int i = 0; i < fields.size(); i++) {
        if (((RADVariable)fields.get(i)).getName().equals(feature))
          field = (RADVariable)fields.get(i);
      }
      String featureName = GeneratorUtils.validVariable(feature);
      buffer.append(" ((" + dataObjectClassName + ")get");
      buffer.append(getNameService().getUpperName(collectionName));
      buffer.append("().elementAt(0)).get");
      buffer.append(getNameService().getUpperName(featureName));
      buffer.append("()");
      this._exprType = GeneratorUtils.findType(field, getModelService());
      String type = GeneratorUtils.findType(field, getModelService());
      if (GeneratorUtils.numericType(type) && isGetter)
        buffer.append("." + TypesMapping.getGetterForJava(type));
    } else {
      buffer.append("get");
      buffer.append(getNameService().getUpperName(collectionName));
      buffer.append("().size()");
    }
    return buffer.toString();
  }

  private void handleInformativeReturnValue(MethodBuilder methodBuilder, RADVariable variable, String beanName,
                                            Action action, String arguments) {
    // The execute result is stored in the returned field's property: directly for Integer,
    // otherwise as new T(result.toString()), so a String field receives new String(...) of the
    // text.
    String actionName = ((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName();
    String variableName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
    String type = GeneratorUtils.findType(variable, getModelService());
    if (type.equals("Integer"))
      methodBuilder.__("set" + getNameService().getUpperName(variableName) + "(" + beanName + ".execute"
          + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() + "(" + arguments
          + "));");
    else
      methodBuilder.__("set" + getNameService().getUpperName(variableName) + "(new " + type + "(" + beanName
          + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() + "("
          + arguments + ").toString()));");
  }

  private void handleNoInformativeReturnValue(MethodBuilder methodBuilder, RADVariable variable, String beanName,
                                              Action action, String arguments) {
    // The return value of the execute call is discarded.
    String actionName = ((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName();
    methodBuilder.__(beanName + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For"
        + ((RefBaseObject)action).refID() + "(" + arguments + ");");
  }

  protected String createColumnCondition(ClassBuilder classBuilder, EList parameters) {
    // Builds one if line joining conditions with &&, each comparing a field of the current element
    // dataObject by equals. Example: persistent field Status gives
    // dataObject.getX().equals(getX()) with X its upper form; a literal open gives
    // .equals("open"). The opening brace must be closed by the caller.
    StringBuffer tmpCondition = new StringBuffer();
    tmpCondition.append("if (");

    for (int j = 0; j < ((List)parameters).size(); j++) {
      RADExpressionGen expGen = (RADExpression)((ActionParameter)((List)parameters).get(j)).getParameter();
      // A persistent field compares the element's field with the bean member of the same name,
      // which is registered under InteractionUnit.
      if (expGen instanceof PersistentField) {
        generateMember(classBuilder, (PersistentField)expGen, "InteractionUnit");
        String parameterName = GeneratorUtils.validVariable(((RADVariable)expGen).getName());

        if (j > 0)
          tmpCondition.append("&& dataObject.get"+
                              getNameService().getUpperName(parameterName)+"().equals(get"+
                              getNameService().getUpperName(parameterName)+
                              "())");
        else
          tmpCondition.append("dataObject.get"+
                              getNameService().getUpperName(parameterName)+
                              "().equals(get"+
                              getNameService().getUpperName(parameterName)+
                              "())");
      } else {
        String expression = expGen.getExpression();
        int index_tmp = expression.indexOf("=");
        // The left side drops the first character and the character before '=' and is resolved by
        // findVar, which itself drops the last character.
        RADVariable radVariable = this.findVar(expression.substring(1, index_tmp - 1));
        generateMember(classBuilder, radVariable, "InteractionUnit");
        String parameterName = GeneratorUtils.validVariable(((RADEntityGen)radVariable).getName());
        String expName = expression.substring(index_tmp + 1);
        // A right side containing '~' is translated as a version-2 expression; anything else is
        // compared as a quoted string.
        if (expName.indexOf("~") != -1) {
          String varVal = createExpressionVersion2(classBuilder, _bl, expName, false,
                                                   false);
          if (j > 0)
            tmpCondition.append("&& dataObject.get" +
                                getNameService().getUpperName(parameterName) + "().equals(" +
                                varVal +
                                ")");
          else
            tmpCondition.append("dataObject.get" +
                                getNameService().getUpperName(parameterName) + "().equals(" +
                                varVal +
                                ")");
        } else {
          if (j > 0)
            tmpCondition.append("&& dataObject.get"+
                                getNameService().getUpperName(parameterName)+
                                "().equals(\"" + expName + "\")");
          else
            tmpCondition.append("dataObject.get"+
                                getNameService().getUpperName(parameterName)+
                                "().equals(\"" + expName + "\")");
        }
      }
    }
    tmpCondition.append(") {");
    return tmpCondition.toString();
  }

  protected void handlelValExpression(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder,
                                      BusinessLogicUnit dialog, String lValue){

    // Assigns parameter 1 to a left side written in version-2 syntax. DS and unfielded V or T
    // references resolve to a variable and reuse handlelValVariable; a field of a form view or a
    // list element is set directly with the same type conversion rules as scalar assignments.
    RADExpressionGen parameterGen = (RADExpression)((ActionParameter)((List)((ActionGen)action).getParameters())
        .get(1)).getParameter();

    // Cleared before translating the right side so a stale type from an earlier expression cannot
    // choose the conversion.
    this._exprType = null;
    this._constantExpr = false;

    // the kind of the left value is given in brackets: DS, V or T
    int index_tmp = lValue.indexOf("[");
    int index_tmp_2 = lValue.indexOf("]", index_tmp);
    String an = lValue.substring(index_tmp+1, index_tmp_2);

    if (an.equals("DS"))
      this.handlelValVariable(action, classBuilder, methodBuilder, dialog,
          this.findDataSourceVarVersion2(lValue.substring(index_tmp_2+1)));
    if (an.equals("V")){
      RADVariable radVariable = this.findViewVarVersion2(lValue.substring(index_tmp_2+1));
      String viewVarName = GeneratorUtils.validVariable(((RADEntityGen)radVariable).getName());
      // A dot means a field of a view; only views bound to a FormView emit an assignment, and
      // other views produce nothing here.
      int index_tmp_3 = lValue.substring(index_tmp_2+1).indexOf(".");
      if (index_tmp_3 != -1)
      {
        this.generateViewVarMember(classBuilder, (DataViewVariable)radVariable);
        DataView myFormView = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)radVariable);
        if (myFormView != null && myFormView instanceof FormView){
          String expression = this.createExpressionVersion2(classBuilder, dialog, parameterGen.getExpression(), true, false);
          String columnName = lValue.substring(index_tmp_2+1).substring(index_tmp_3+1);
          String type = GeneratorUtils.findType(getModelService()
              .findFieldFromView((DataViewVariable)radVariable, columnName), getModelService());
          String conversionFunction = getNameService().getUpperName(GeneratorUtils.validVariable(columnName));
          // The target field's type comes from the view's field; no typed operand means a literal,
          // converted with new T(...) except for SQL date and time types.
          if (this._exprType == null){
            if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
            else
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + expression + ");");
          }
          else
          if (!type.equals(this._exprType)){
            // A typed operand of another type converts through a constructor, or through valueOf
            // for date types, wrapping non-String values in new String first.
            if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
            else
            if (this._exprType.equals("String"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + type + ".valueOf(" + expression + "));");
            else
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + type + ".valueOf(new String(" + expression + ")));");
          }
          else
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
          else
            methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + expression + ");");
        }
      }
      else
        this.handlelValVariable(action, classBuilder, methodBuilder, dialog, radVariable);
    }
    if (an.equals("T")) {
      String substring = lValue.substring(index_tmp_2 + 1);

      int index_tmp_3 = substring.indexOf(".");
      // list.field writes into element 0 of the variable's collection, with the same conversion
      // rules; without a dot the named variable is assigned through handlelValVariable.
      if (index_tmp_3 != -1) {
        String variableTMP = substring.substring(0, index_tmp_3);
        RADVariable radVariable = getModelService().findVarWithName(variableTMP, this._bl);
        generateCompoundListMember(classBuilder, (DataViewVariable)radVariable);
        String collName = getNameService().getCollectionName((DataViewVariable)radVariable);
        String expression = this.createExpressionVersion2(classBuilder, dialog, parameterGen.getExpression(), true, false);
        DataSource tmp = ((DataSourceTypeDescriptorGen)((CompoundVariable)radVariable).getDataSourceTypeDescriptor()).getDataSource();
        String comName = getNameService().getDataObjectClassName(tmp);

        String columnName = substring.substring(index_tmp_3+1);
        String type = GeneratorUtils.findType(getModelService()
            .findFieldFromView((CompoundVariable)radVariable, columnName), getModelService());
        String setterName = getNameService().getUpperName(GeneratorUtils.validVariable(columnName));
        if (this._exprType == null){
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
          else
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + expression + ");");
        }
        else
        if (!type.equals(this._exprType)){
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
          else
          if (this._exprType.equals("String"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + type + ".valueOf(" + expression + "));");
          else
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + type + ".valueOf(new String(" + expression + ")));");
        }
        else
        if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
          methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
        else
          methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + expression + ");");
      } else
        this.handlelValVariable(action, classBuilder, methodBuilder, dialog, getModelService().findVarWithName(substring, this._bl));
    }
  }
}
