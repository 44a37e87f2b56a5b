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

public class NTLTJavaBeanGenerator extends NTLTGenerator
{
    private RADComponent _cluster;
    private BusinessLogicUnit _bl;    
    private String _javaBeanName  = "";

    private Hashtable _createdVariables = new Hashtable();
    private Hashtable _createdViewVariables = new Hashtable();
    private Hashtable _createdDataObjects = new Hashtable();
    private Hashtable _createdDataObjectLists = new Hashtable();
    private Hashtable _createdSelectedRows = new Hashtable();
    private Hashtable _createdSelectedIndex = new Hashtable();    
    private Hashtable _createdCompoundLists = new Hashtable();
    private Hashtable _createdDataObjectVars = new Hashtable();

    private boolean _initTheDS = false;
    private boolean _firstSet = false;
    private boolean _firstValues = true;
    private String _exprType = null;
    private boolean _constantExpr = false;
    private boolean _needRequest = false;

    private final static String DATA_OBJECT = "dataObject";
    private final static String DATA_SOURCES = "Data Sources";
    private final static String APPLICATION_COMPONENTS = "Application Components";
    private final static String DATA_VIEWS = "Data Views";
    private final static String RAD_COMPONENT = "RADComponent";
    private final static String INTERACTION_UNIT = "InteractionUnit";
    private final static String BUSINESS_LOGIC = "BusinessLogic";
    private final static String DS = "DS";
    private final static String VIEW_VAR = "V";
    private final static String TRANSIENT = "T";

    public NTLTJavaBeanGenerator(NTLTContext context) 
    {
 	    super(context);
    }
    
    protected Object doVisit(RefObject object) throws JefException 
    {
        RefObject theRoot = getNTLTContext().getRADComponent();
        _cluster = (RADComponent) theRoot;
	    // The visited object is cast to BusinessLogicUnit; this generator is only meant to be run
	    // on business logic units.
	    _bl = (BusinessLogicUnit) object;
	    doVisit( _bl );

        return null;
    }
    
    protected void doVisit(BusinessLogicUnit object) throws JefException 
    {
        NameService nameService = getNameService();
        NTLTContext context = getNTLTContext();

        _javaBeanName = nameService.getJavaBeanClassName(object);
        
        ClassBuilder classBuilder = new ClassBuilder(_javaBeanName, 
                                                    nameService.getProjectName(context),
                                                    context.getRelativeJavaFolder(),
                                                    context);
                                                          
        ClassBuilder classBuilder2 = new ClassBuilder(nameService.getActionClassName(object),
                                                    nameService.getProjectName(context),
                                                    context.getRelativeJavaFolder(),
                                                    context);
                                                          
        // Two classes come from one unit: the bean itself and its action class, each filled by the
        // named construct method.
        this.construct(classBuilder, "generateJBCode", object);       
        this.construct(classBuilder2, "generateJBActionClass", object);       
    }

    protected void generateClassSignature(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        classBuilder.setDeclaration("public class " + _javaBeanName);
    }

    public void generateJBCode(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        NameService nameService = getNameService();

        classBuilder.setPackage(nameService.getPackageName(this.getNTLTContext()));
        
        generateImportDeclaration(classBuilder, object);
        generateJBDescription(classBuilder, object);
        generateClassSignature(classBuilder, object);
        generateJBConstructor(classBuilder, object);
        // Methods are emitted before instance variables; generateExecute must run before the
        // execute declaration is set because generating the sequence decides whether a request
        // parameter is needed.
        generateMethods(classBuilder, object);
        generateInstanceVariables(classBuilder, object);
    }

    protected void generateJBDescription(ClassBuilder classBuilder, BusinessLogicUnit object) 
    {
        classBuilder.setHeader("/** This class created from Business Logic " + ((RADEntityGen) object).getName() + " \n" +
                               " and contains method execute to execute Business Logic */");

        // The footer is added only for a description that is neither null nor empty.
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
	    MethodBuilder mBuilder = new MethodBuilder();
	    // The generated constructor calls initialize(), which generateInitialize supplies, so
	    // every new bean starts in its initial state.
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
            // The first generated exit state gives the initial state, e.g. a trigger name "Done"
            // yields _$state = new String("Done"); with no exit states the state starts as "Init".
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
        
        BusinessLogicUnit blg = null;
        CompoundVariable cv = null;
        CompoundVariable cv2 = null;
        Object cvg = null;
        
        NameService nameService = getNameService();
        
        Hashtable currentSources = new Hashtable();
        if(sources == null)
            sources = new Hashtable();
            
        DataSource ds = null;
        
        RADComponent theCluster = null;
        InteractionUnit theUnit = null;
        
        try {
            theCluster = (RADComponent) ModelUtil.getContainingEntity(bl);
        } catch (java.lang.ClassCastException exc ) {
            theUnit = (InteractionUnit) ModelUtil.getContainingEntity(bl);
            theCluster = (RADComponent) ModelUtil.getContainingEntity(theUnit);
        }
              
        List seqlist = ModelUtil.getGeneratedEntities(((SequenceGen) seq).getStatements(), getNTLTContext().getGenerationLevel());
        for(int i = 0; i < seqlist.size(); i++) 
        {
            Object seqled = (Statement) seqlist.get(i);
            String actionName = null;
            RADEntityGen actionDescriptor = null;
            if (seqled instanceof Action) {                    
                actionDescriptor = ((Action)seqled).getActionDescriptor();
                actionName = actionDescriptor.getName();
    
                // The names are tested one after another without else, so an action matching none
                // of them produces no code and no error.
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
                    // Selected row code is emitted only for version 1 contexts; in other versions
                    // this action produces no code.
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

                // Version 1 uses createExpression; any other version uses
                // createExpressionVersion2, the same choice as for loops below.
                if ( getNTLTContext().getVersion() == 1 )
                {
                    mBuilder.__("if (" + createExpression(clBuilder, bl, selExpr.getExpression()) + ") {");
                }
                else
                {
                    mBuilder.__("if (" + createExpressionVersion2(clBuilder, bl, selExpr.getExpression(), true, false) + ") {");
                }

                // Nested branches see every data source opened so far, outer ones plus those
                // opened earlier in this sequence, through a fresh merged table, so sources a
                // branch opens are never added back to the caller's tables.
                Hashtable mooseCakes = new Hashtable();
                mooseCakes.putAll(sources);
                mooseCakes.putAll(currentSources);                
                
                generateCodeForSequence(clBuilder, mBuilder, bl, ifSeq, mooseCakes);
                mBuilder.__("}");

                if (elseSeq != null) {
                    mBuilder.__("else {");                    
                    generateCodeForSequence(clBuilder, mBuilder, bl, elseSeq, mooseCakes);
                    mBuilder.__("}");                    
                }
            }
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
            if (seqled instanceof Sequence)
            {
                mBuilder.__(" { ");
                // A nested plain sequence is given null sources and starts with an empty table, so
                // it does not inherit the data sources known to the enclosing sequence, unlike
                // condition and loop bodies.
                generateCodeForSequence(clBuilder, mBuilder, bl, (Sequence) seqled, null);
                mBuilder.__(" } ");
            }
        } // end for
        
        // After all statements, every data source this sequence opened gets a close() call
        // emitted, so each access bean's scope ends with the block that created it. Keys of a
        // Hashtable come out in no fixed order, so the order of these close calls can change
        // between runs.
        Enumeration cs = currentSources.keys();
        while(cs.hasMoreElements()) {
            DataSource currentDataSource = (DataSource) cs.nextElement();
            generateDataAccessRelease(mBuilder, currentDataSource);
        }
        
    }
	
	private void generateDataAccessInit(MethodBuilder mBuilder, DataSource currentDataSource) 
	{
        NameService nameService = getNameService();
        String dataAccessBeanClassName = nameService.getDataAccessBeanClassName(currentDataSource);
        String dataAccessBeanVarName = nameService.getDataAccessBeanVarName(currentDataSource);
        
        // Each data source gets a local access bean with tracing on, plus a counter of rows read
        // starting at 0, named after the bean variable.
        mBuilder.__(dataAccessBeanClassName + " " + dataAccessBeanVarName + " = new " + dataAccessBeanClassName + "();");
        mBuilder.__(dataAccessBeanVarName + ".setTraceOn(true);");
        mBuilder.__("int " + dataAccessBeanVarName + "ReadedRowsNumber = 0;");
	}
            
    private void generateDataAccessRelease(MethodBuilder mBuilder, DataSource currentDataSource) 
    {
        NameService nameService = getNameService();
        String dataAccessBeanVarName = nameService.getDataAccessBeanVarName(currentDataSource);
        // Emits the close call matching the bean declared by generateDataAccessInit for the same
        // data source.
        mBuilder.__(dataAccessBeanVarName + ".close();");
    }
        
	
    /**
     * Method generateExecute.
     * @param clBuilder
     * @param object
     */
    protected void generateExecute(ClassBuilder clBuilder, BusinessLogicUnit object) {

        MethodBuilder mBuilder = new MethodBuilder();
        
        String initStr = ""; 

        // generate code for Sequence which include into BL Unit
        Sequence seq = ((BusinessLogicGen) object).getSequence();
        
        // generate the try ... catch for sequence execution
        mBuilder.__("try {");
        
        generateCodeForSequence(clBuilder, mBuilder, object, seq, null);

        // generate catch operator
        mBuilder.__("} catch (Exception exc) {");
        // Any exception inside the generated sequence is turned into an error message and a switch
        // to the unit's error state, so execute itself never throws.
        mBuilder.__("set_$ErrorMessage(exc.toString());");
        
        BusinessLogicUnitGen gen = (BusinessLogicUnitGen) object;
        ErrorState errorStateObject = gen.getErrorState();
                  
        NameService ns = getNameService();
        // The error state trigger name is worked out at generation time and written as a literal
        // string.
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
        generateInitialize(classBuilder, object);
        // The state member must exist because initialize, generated just before, and execute both
        // assign _$state.
        generateStateMember(classBuilder);
        generateDeclaredMembers(classBuilder, object);
        generateExecute(classBuilder, object);        
    }
    
    protected void generateStateMember(ClassBuilder classBuilder) 
    {
        // State and error message are static in the generated class, so all instances share them.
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
    	String genVariableName = GeneratorUtils.validVariable(variableName);
        String underlyingType = null;
        
        // A persistent field takes its Java type from the field built for its owning data source;
        // any other variable takes the type recorded in the model.
        if(radVariable instanceof PersistentField) {
            DataSource containingEntity = (DataSource) ModelUtil.getContainingEntity(radVariable);
            underlyingType = getModelService().createField(containingEntity, (PersistentField) radVariable).getJavaType();
        }
        else
        	underlyingType = ModelUtil.getRADVariableType((RADVariable) radVariable);

    	// generate the setter
    	MethodBuilder mBuilder = new MethodBuilder();
    	NameService ns = getNameService();
    	// The setter name uses the upper form of the cleaned name while the field and parameter
    	// use the lower form, e.g. a cleaned name orderId gives setOrderId(type orderId) assigning
    	// this.orderId.
    	String methodName = ns.getUpperName(genVariableName);
    	mBuilder.setDeclaration("public void set" + methodName + "(" + underlyingType + " " +
    			ns.getLowerName(genVariableName) + ")");
    	mBuilder.__("this." + ns.getLowerName(genVariableName) + " = " + 
    	        ns.getLowerName(genVariableName) + ";");
    	classBuilder.addMethod(mBuilder);
    }

    protected void generateGetMethod(ClassBuilder classBuilder, RADVariable radVariable) {
        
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
        // The getter's return type is worked out the same way as the setter's parameter type, so
        // the pair always matches the field.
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
        // Compound variables never enter the name check below; generateCompoundListMember handles
        // them and keeps its own record.
        if(radVariable instanceof CompoundVariable) {
            generateCompoundListMember(classBuilder, (CompoundVariable) radVariable);
            return;
        }
        
        // A variable already emitted is skipped; the scan below also skips a different variable
        // object that has the same name, so two variables named alike produce one field and one
        // getter and setter pair, typed by whichever came first.
        if(_createdVariables.containsKey(radVariable))
            return;

        boolean exists = false;
        String key = ((RADEntityGen) radVariable).getName();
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
       	
            // The entry is stored before the field and accessors are emitted, so generateMember
            // called again for this variable or its name returns early.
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

            classBuilder.addProperty("protected " + underlyingType + " " + 
                              getNameService().getLowerName(genVariableName));

            generateGetMethod(classBuilder, radVariable);
            generateSetMethod(classBuilder, radVariable);

        } //end if(!exists)
    }

    protected void generateSelectedRowMember(ClassBuilder classBuilder, DataSource dataSource) {

        // If we've already done selected row for this data source, bail
        if( _createdSelectedRows.containsKey( dataSource ) )
        {
            return;
        }

        _createdSelectedRows.put( dataSource, dataSource );

        String dataObjectClass = getNameService().getDataObjectClassName(dataSource);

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



}
