/*
 * Extends the detail pattern with variants that always include a create action. The constructor
 * registers five configurations, each pairing an id with images, example and site-map files, a DAD
 * number and resource keys. createModel and createDomainActionDescriptors then read the current
 * configuration and pass create, update and delete flags to the inherited createDetail and
 * createCRUDDescriptors. The create flag is true in every branch, so only the update and delete
 * flags vary.
 */
package com.ibm.etools.mdl.pattern.basic;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.pattern.PatternConfiguration;

import java.util.ArrayList;
import java.util.List;

public class DetailCreatePattern extends DetailPattern
{

    public String getName() {
        return getResourceString("_DETAIL_WITH_CREATE");
    }

    public static final String copyright = "(c) Copyright Acme Works 2002, 2003, 2004.";

    /**
     * Configuration ids stored through setId and compared in createModel and
     * createDomainActionDescriptors; each is a distinct power of two, from 1 to 16.
     */
    private static final int CREATE_UPDATE_DELETE_DETAIL = 1;
    private static final int CREATE_UPDATE_DETAIL = 2;
    private static final int CREATE_DELETE_DETAIL = 4;
    private static final int CREATE_FROM_DETAIL = 8;
    private static final int CREATE_DETAIL = 16;

    /**
     * Positions of each configuration in the array passed to setConfigurations, 0 to 4, which
     * differ from the private ids above: CREATE_FROM_CONFIGURATION is 3 while CREATE_FROM_DETAIL
     * is 8.
     */
    public static final int CREATE_UPDATE_DELETE_CONFIGURATION = 0;
    public static final int CREATE_UPDATE_CONFIGURATION = 1;
    public static final int CREATE_DELETE_CONFIGURATION = 2;
    public static final int CREATE_FROM_CONFIGURATION = 3;
    public static final int CREATE_CONFIGURATION = 4;

    public DetailCreatePattern()
    {
        super();

        // Slots follow the order of the public index constants, so slot 3 holds the
        // CREATE_FROM_DETAIL configuration, matching CREATE_FROM_CONFIGURATION = 3.
        PatternConfiguration [] configurations =
            new PatternConfiguration[5];    
        PatternConfiguration configuration = null;
        
        configuration = new PatternConfiguration();
        configuration.setId(CREATE_UPDATE_DELETE_DETAIL);
        configuration.setImage("detailcre/detailCreateUpdateDeletePattern96.gif");
        configuration.setImageDown("detailcre/detailCreateUpdateDeletePattern96_pressed.gif");
        configuration.setExampleFile("index1.html");
        configuration.setSiteMapFile("siteMap1.html"); 
        // Each DAD number here equals the count of descriptors that createDomainActionDescriptors
        // returns for that id: 4 for read, create, update and delete, 3 when update or delete is
        // dropped, and 2 when both are dropped.
        configuration.setDADNumber(4);
        configuration.setOverhelp("_DC1_OVERHELP");
        configuration.setDescription("_DC1_LINE1");
        configurations[0] = configuration;   
        
        configuration = new PatternConfiguration();
        configuration.setId(CREATE_UPDATE_DETAIL);
        configuration.setImage("detailcre/detailCreateUpdatePattern96.gif");
        configuration.setImageDown("detailcre/detailCreateUpdatePattern96_pressed.gif");
        configuration.setExampleFile("index2.html");
        configuration.setSiteMapFile("siteMap2.html"); 
        configuration.setDADNumber(3);
        configuration.setOverhelp("_DC2_OVERHELP");
        configuration.setDescription("_DC2_LINE1");
        configurations[1] = configuration;   
      
        configuration = new PatternConfiguration();
        configuration.setId(CREATE_DELETE_DETAIL);
        configuration.setImage("detailcre/detailCreateDeletePattern96.gif");
        configuration.setImageDown("detailcre/detailCreateDeletePattern96_pressed.gif");
        configuration.setExampleFile("index3.html");
        configuration.setSiteMapFile("siteMap3.html"); 
        configuration.setDADNumber(3);
        configuration.setOverhelp("_DC3_OVERHELP");
        configuration.setDescription("_DC3_LINE1");
        configurations[2] = configuration;   
   
        configuration = new PatternConfiguration();
        // This variant differs from CREATE_DETAIL only in its images, example files and resource
        // keys, and both build the same model and descriptors.
        configuration.setId(CREATE_FROM_DETAIL);
        configuration.setImage("detailcre/detailCreateFromPattern96.gif");
        configuration.setImageDown("detailcre/detailCreateFromPattern96_pressed.gif");
        configuration.setExampleFile("index4.html");
        configuration.setSiteMapFile("siteMap4.html"); 
        configuration.setDADNumber(2);
        configuration.setOverhelp("_DC4_OVERHELP");
        configuration.setDescription("_DC4_LINE1");
        configurations[3] = configuration ;
        
        configuration = new PatternConfiguration();
        configuration.setId(CREATE_DETAIL);
        configuration.setImage("detailcre/detailCreatePattern96.gif");
        configuration.setImageDown("detailcre/detailCreatePattern96_pressed.gif");
        configuration.setExampleFile("index5.html");
        configuration.setSiteMapFile("siteMap5.html");
        configuration.setDADNumber(2);
        configuration.setOverhelp("_DC5_OVERHELP");
        configuration.setDescription("_DC5_LINE1");
        configurations[4] = configuration; 
        
        setConfigurations(configurations);
    }

    /**
     * Replaces the superclass value "../detail/" with the folder that the image paths above also
     * start with.
     */
    public String getExamplePath() {
        return "../detailcre/";
    }   
    
    /**
     * Creates the detail view with the create action plus the update and
     * delete actions that the current PatternConfiguration enables.
     */
    public void createModel() {

        // Matches the current configuration against the private ids (1 to 16), not the 0-based
        // public constants; an unknown value falls to default and builds the full create, update
        // and delete view.
        switch (getCurrentConfiguration()) {
            case CREATE_UPDATE_DELETE_DETAIL:
                createDetail(true, true, true) ;
                break;
            case CREATE_UPDATE_DETAIL:
                createDetail(true, true, false) ;
                break;
            case CREATE_DELETE_DETAIL:
                createDetail(true, false, true) ;
                break; 
            case CREATE_DETAIL:
                createDetail(true, false, false) ;
                break;  
            // Builds exactly the same view as CREATE_DETAIL, since both pass only the create flag.
            case CREATE_FROM_DETAIL:
                createDetail(true, false, false) ;
                break; 
            default:
                createDetail(true, true, true) ;
        }
    }
    
    /**
     * Returns a new list that begins with the read descriptor added by createCRUDDescriptors,
     * followed by create and then any update or delete. Unlike createModel there is no fallback,
     * so an id matching none of the five branches yields an empty list.
     */
    public List createDomainActionDescriptors(final DataSet dataSet)
    {
        final List result = new ArrayList();
        int currentDetailPatternConfig = getCurrentConfiguration();
        
        if (currentDetailPatternConfig == CREATE_UPDATE_DELETE_DETAIL)
            createCRUDDescriptors(dataSet, result, true, true, true);
        else if (currentDetailPatternConfig == CREATE_UPDATE_DETAIL)
            createCRUDDescriptors(dataSet, result, true, true, false);
        else if (currentDetailPatternConfig == CREATE_DELETE_DETAIL)
            createCRUDDescriptors(dataSet, result, true, false, true);
        else if (currentDetailPatternConfig == CREATE_DETAIL)
            createCRUDDescriptors(dataSet, result, true, false, false);
        else if (currentDetailPatternConfig == CREATE_FROM_DETAIL)
            createCRUDDescriptors(dataSet, result, true, false, false);
        
        return result;
    }
            
}
