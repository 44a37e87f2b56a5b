/*
 * Builds a detail page model for a single data set, along with the matching list of domain action
 * descriptors, and chooses read-only, update and delete variants by the current configuration. The
 * constructor registers four configurations. createModel maps the current id to flags for
 * createDetail, which asks the ModelTool from MdlContext for a data set, an interface unit, a
 * detail view and action triggers. createDomainActionDescriptors maps the same ids to
 * createCRUDDescriptors. DetailCreatePattern reuses both helpers with the create flag set.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.pattern.MdlPattern;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class DetailPattern extends MdlPattern
{
    public String getName() {
        return getResourceString("_DETAIL_LABEL");
    }

    /**
     * Fixed type code 0; DetailCreatePattern does not override it, so it reports the same type.
     */
    public int getType() {
        return 0;
    }

    public static final String copyright = "(c) Copyright Acme Works 2002, 2003, 2004.";

    /**
     * Ids stored in each configuration and tested by createModel and
     * createDomainActionDescriptors; the values 1, 2, 4 and 8 are distinct from the 0-based
     * positions below.
     */
    private static final int UPDATE_DELETE_DETAIL = 1;
    private static final int UPDATE_DETAIL = 2;
    private static final int DELETE_READ_ONLY_DETAIL = 4;
    private static final int READ_ONLY_DETAIL = 8;
    
    /**
     * Positions in the configurations array: for example, READ_ONLY_CONFIGURATION (3) is the slot
     * that holds the READ_ONLY_DETAIL (8) configuration.
     */
    public static final int UPDATE_DELETE_CONFIGURATION = 0;
    public static final int UPDATE_CONFIGURATION = 1;
    public static final int DELETE_READ_ONLY_CONFIGURATION = 2;
    public static final int READ_ONLY_CONFIGURATION = 3;

    public DetailPattern()
    {
        super();

        PatternConfiguration [] configurations =
            new PatternConfiguration[4];    
        PatternConfiguration configuration = null;
        
        configuration = new PatternConfiguration();
        configuration.setId(UPDATE_DELETE_DETAIL);
        configuration.setImage("detail/detailPattern96.gif");
        configuration.setImageDown("detail/detailPattern96_pressed.gif");
        configuration.setExampleFile("index1.html");
        configuration.setSiteMapFile("siteMap1.html"); 
        // The DAD number equals the count of descriptors that createCRUDDescriptors adds for this
        // id: read, update and delete make 3, and the count falls to 1 for read-only.
        configuration.setDADNumber(3);
        configuration.setOverhelp("_D1_OVERHELP");
        configuration.setDescription("_D1_LINE1");
        configurations[0] = configuration;   
        
        configuration = new PatternConfiguration();
        configuration.setId(UPDATE_DETAIL);
        configuration.setImage("detail/detailUpdatePattern96.gif");
        configuration.setImageDown("detail/detailUpdatePattern96_pressed.gif");
        configuration.setExampleFile("index2.html");
        configuration.setSiteMapFile("siteMap2.html"); 
        configuration.setDADNumber(2);
        configuration.setOverhelp("_D2_OVERHELP");
        configuration.setDescription("_D2_LINE1");
        configurations[1] = configuration;   
      
        configuration = new PatternConfiguration();
        configuration.setId(DELETE_READ_ONLY_DETAIL);
        configuration.setImage("detail/detailDeleteROPattern96.gif");
        configuration.setImageDown("detail/detailDeleteROPattern96_pressed.gif");
        configuration.setExampleFile("index3.html");
        configuration.setSiteMapFile("siteMap3.html"); 
        configuration.setDADNumber(2);
        configuration.setOverhelp("_D3_OVERHELP");
        configuration.setDescription("_D3_LINE1");
        configurations[2] = configuration;   
   
        configuration = new PatternConfiguration();
        configuration.setId(READ_ONLY_DETAIL);
        configuration.setImage("detail/detailROPattern96.gif");
        configuration.setImageDown("detail/detailROPattern96_pressed.gif");
        configuration.setExampleFile("index4.html");
        configuration.setSiteMapFile("siteMap4.html");
        
        configuration.setDADNumber(1);
        configuration.setOverhelp("_D4_OVERHELP");
        configuration.setDescription("_D4_LINE1");
        configurations[3] = configuration ;
        
        setConfigurations(configurations);
    }

    public String getExamplePath() {
        return "../detail/";
    }
    
    /**
     * Loads icons/detail.gif relative to the DetailPattern class, so subclasses that do not
     * override this, such as DetailCreatePattern, show the same icon.
     */
    public ImageDescriptor getIcon()
    {
        return ImageDescriptor.createFromFile(
            DetailPattern.class, 
            "icons/detail.gif");
    }

    /**
     * Creates a new interface unit named "Detail page" and a detail view named "Detail" bound to
     * both the data set and that unit; the view label uses the same resource key as getName.
     */
    private DetailView createDetailView(ModelTool modelTool, DataSet dataSet)
    {
        InterfaceUnit interfaceUnit =
                modelTool.createInterfaceUnit("Detail page");
        interfaceUnit.setTitle(getResourceString("_DETAIL_PAGE_TITLE"));
        DetailView detailView = 
                modelTool.createDetailView("Detail", dataSet, interfaceUnit);
        detailView.setLabel(getResourceString("_DETAIL_LABEL"));
        return detailView;
    }

    /**
     * Each call creates a fresh data set and view from the ModelTool. The Read trigger is always
     * added first, followed by Create, Update and Delete in that order when flagged. Returns the
     * view so that callers can adjust it, as createModel does with setReadOnly.
     */
    protected DetailView createDetail(
        boolean withCreate, boolean withUpdate, boolean withDelete)
    {
        ModelTool modelTool =
            MdlContext.getTechManager().getModelTool();
        DataSet dataSet = modelTool.createDataSet("DataSet");
        DetailView detailView = createDetailView(modelTool, dataSet);
        modelTool.createActionTrigger(detailView,
            modelTool.createDefaultReadDomainActionDescriptor(dataSet),
            "Read", 
            getResourceString("_READ_LABEL"), true);
        if (withCreate)
            modelTool.createActionTrigger(detailView,
                modelTool.createCreateDomainActionDescriptor(dataSet),
                "Create", 
                getResourceString("_CREATE_LABEL"), true);

        if (withUpdate)
            modelTool.createActionTrigger(detailView,
                modelTool.createUpdateDomainActionDescriptor(dataSet),
                "Update", 
                getResourceString("_UPDATE_LABEL"), true);
        if (withDelete)
            modelTool.createActionTrigger(detailView,
                modelTool.createDeleteDomainActionDescriptor(dataSet),
                "Delete", 
                getResourceString("_DELETE_LABEL"), true);
        return detailView;
    }
    
    public void createModel() {
        // The switch compares against the ids 1 to 8; any other value falls to default, which
        // builds the update and delete view like UPDATE_DELETE_DETAIL.
        switch (getCurrentConfiguration()) {
            case UPDATE_DELETE_DETAIL:
                createDetail(false, true, true) ;
                break;
            case UPDATE_DETAIL:
               createDetail(false, true, false) ;
                break; 
            case DELETE_READ_ONLY_DETAIL:
                // Read-only is set after createDetail returns, so the delete trigger already
                // exists on a view that is then marked read-only.
                DetailView dv=createDetail(false, false, true);
                dv.setReadOnly(true);
                break;
            case READ_ONLY_DETAIL:
                DetailView dv2=createDetail(false, false, false);
                dv2.setReadOnly(true);
                break;
            default:
                createDetail(false, true, true) ;
        }     
    }

    /**
     * Uses the same id-to-flag mapping as createModel but has no default branch, so an unmatched
     * configuration returns an empty list rather than the update and delete set.
     */
    public List createDomainActionDescriptors(final DataSet dataSet) {
        final List result = new ArrayList();
        int currentPatternConfig = getCurrentConfiguration();

        //create the domain action descriptors for the current configuration
        if (currentPatternConfig == UPDATE_DELETE_DETAIL)
            createCRUDDescriptors(dataSet, result, false, true, true);
        else if (currentPatternConfig == UPDATE_DETAIL)
            createCRUDDescriptors(dataSet, result, false, true, false);
        else if (currentPatternConfig == DELETE_READ_ONLY_DETAIL)
            createCRUDDescriptors(dataSet, result, false, false, true);
        else if (currentPatternConfig == READ_ONLY_DETAIL)
            createCRUDDescriptors(dataSet, result, false, false, false); 

        return result;
    }
    
    /**
     * Appends to the caller's list without clearing it, and the read descriptor always comes
     * first: create=false, update=true, delete=false adds read and then update, for two entries.
     */
    public void createCRUDDescriptors(
        final DataSet dataSet,
        final List result, 
        boolean create,
        boolean update,
        boolean delete)
    {
        ModelTool modelTool = MdlContext.getTechManager().getModelTool();
        result.add(
            modelTool.createDefaultReadDomainActionDescriptor(dataSet));
        if (create)
            result.add(
                modelTool.createCreateDomainActionDescriptor(dataSet));
        if (update)
            result.add(
                modelTool.createUpdateDomainActionDescriptor(dataSet));
        if (delete)
            result.add(modelTool.createDeleteDomainActionDescriptor(dataSet));
    }
    
    /**
     * Always false; DetailCreatePattern inherits this unchanged.
     */
    public boolean hasSelectActions() { return false; }
}
