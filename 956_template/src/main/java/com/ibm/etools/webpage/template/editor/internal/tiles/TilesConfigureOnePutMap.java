/*
 * Builds the editable map of Tiles content-area values for one page that inserts a template, and
 * can render a preview model from those values. The constructor reads the page model to choose the
 * source. A definition name leads to the definition element and its put maps; without one, the
 * template page path leads to that template JSP. dataMap is then filled in three layers: put
 * values found in the page, typed defaults from the definition, and empty entries for the
 * remaining get areas, with each layer adding only names still missing. createPreviewModel later
 * writes a fresh instance model containing an insert tag and a put or putList tag per get area,
 * taking values from the same dataMap that getPutValues hands out.
 */
package com.ibm.etools.webpage.template.editor.internal.tiles;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.ITilesConfigContentAreaConstants;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionThumbnailRenderer;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.tiles.TilesApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.tiles.TilesDefinitionElementFactory;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TilesConfigureOnePutMap implements ITilesPutMap, ITilesConfigContentAreaConstants {
    /**
     * Maps each area name to the value built by TilesConfigContentAreaUtil; getPutValues returns
     * this very map, so edits made through it show up in later previews.
     */
    private Map dataMap;    //cache data, the values of data can be changed.

    private TilesDefinitionElement ele; //maybe null.  the definition element
    private IFile templateFile;        //maybe null.  the template .jsp file
    private Map mapInDef;   //the map of [name, typepath], which are defined in the definition. if templateFile !=null, it will be null.
    private IFile instanceFile; //the file which contains  <tiles:insert > element

    public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
    
    /**
     * Both helpers are taken from their registries when the object is built; tilesDefinitionUtil
     * supplies versions and web file paths, and tilesUtil supplies tag names and area lookups.
     */
    ITilesDefinitionUtil tilesDefinitionUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();;
    ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

    /**
     * The srcModel argument is not read. The preview comes from the definition when one was found,
     * otherwise from the template file, and is null when neither is set or no preview file can be
     * assigned.
     */
    public IDOMModel createPreviewModel(IDOMModel srcModel) {
        IDOMModel model = null;
        if (ele != null) {
            model = getDefinitionInstanceModel();
        } else if (templateFile != null) {
            model = getDirectInstanceModel();
        }
        return model;
    }

    /**
     * @see com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap#getPutValues(java.lang.Object)
     */
    @Override
    public Map getPutValues(Object file) {
        // The argument is ignored, and the same live map is returned for any file.
        return dataMap;
    }

    /**
     * getter method
     * @return ele or templateFile
     */
    public Object getTemplate() {
        if (ele != null)
            return ele;
        return templateFile;
    }

    /**
     * Constructor
     * 
     * @param model
     * @param file
     */
    public TilesConfigureOnePutMap(IDOMModel model, IFile file) {
        // The definition name is read first; the template page value is consulted only when it is
        // absent.
        String defName = tilesUtil.getTemplateDefinitionValue(model);
        List directAreaNameList = null;
        instanceFile = file;
        List getAreas = null;
        // This local map is filled with typed entries by lookupPutAreaMapWithType and is separate
        // from the mapInDef field, which setDefinition fills through lookupPutAreaMap.
        Map mapInDef = null;
        ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
        if (defName != null) { //for tiles configure from definition file
            // setDefinition sets ele and the mapInDef field before any area names are collected.
            setDefinition(file, defName);
            // After setDefinition returns, the definition utility is initialised again for the
            // instance file's component, and it is disposed in the finally block.
            util.initComponentTargetFile(WebComponent.getComponent(file),instanceFile);
            try{
            // The call with false flags fills directAreaNameList and the all-true call fills
            // getAreas; the first list later tells generateFromPutTypeValue whether a name is a
            // direct area.
            directAreaNameList = Arrays.asList(util.collectGetAreaNames(defName, false, false, true));
            getAreas = Arrays.asList(util.collectGetAreaNames(defName, true, true, true));
            mapInDef = util.lookupPutAreaMapWithType(defName);//map
            } finally {
                if (util != null)
                    util.dispose();
            }
        } else {    //for tiles configure from JSP file
            String templatePath = tilesUtil.getTemplatePageValue(model);
            if (templatePath != null) {
                // The template path is resolved against the instance file to a workspace file,
                // which also becomes templateFile and so selects the direct preview later.
                file = util.getWebFile(file,new Path(templatePath));
                templateFile = file;
            	// The template model is opened for read and released in the finally block, even if
            	// collecting the names throws.
            	IDOMModel templateModel =
            		(IDOMModel) new ModelManagerUtil(null, null).getModelForRead(file);
            	try {
	                directAreaNameList = Arrays.asList(tilesUtil.collectGetAreaNames(templateModel, false, false, true));
	                getAreas = Arrays.asList(tilesUtil.collectGetAreaNames(templateModel, true, true, true));
            	} finally {
            		if (templateModel != null)
            			templateModel.releaseFromRead();
            	}
            } else {    //no template value.
                // With neither a definition nor a template, no get areas are known, and
                // directAreaNameList and the local mapInDef stay null.
                getAreas = Collections.EMPTY_LIST;
            }
        }
        //create from put values
        dataMap = tilesUtil.collectPutAreaMapWithType(model, true);         //all id, typepath pairs in the instance jsp.

        //transfer the id, typepath to predefined constant. only for aware direct text value
        Iterator it = dataMap.keySet().iterator();
        // Each Object[] value put by the page is replaced by the result of
        // generateFromPutTypeValue, with a flag telling whether its name is in directAreaNameList.
        Object putName, putValue;
        while (it.hasNext()) {
            putName = it.next();
            putValue = dataMap.get(putName);
            // Only values of keys already present are reassigned, so the key set does not change
            // while it is being iterated.
            dataMap.put(putName, TilesConfigContentAreaUtil.generateFromPutTypeValue((Object[]) putValue,directAreaNameList.contains(putName)));

        }
        //create from definition properties
        if (mapInDef != null) {
            it = mapInDef.keySet().iterator();
            while (it.hasNext()) {
                putName = it.next();
                // Page values take priority: a definition entry fills only a name the page did not
                // put, and its typed value is converted and then wrapped by generateData with 1.
                if (dataMap.get(putName) == null) { //not defined in JSP file, add a default one
                    dataMap.put(putName, TilesConfigContentAreaUtil.generateData(1, TilesConfigContentAreaUtil.generateFromPutTypeValue((Object[]) mapInDef.get(putName),directAreaNameList.contains(putName))));
                }
            }
        }
        //create from get values
        it = getAreas.iterator();
        while (it.hasNext()) {
            Object getName = it.next();
            // Any get area still without a value receives generateData(0, ""), so every name in
            // getAreas ends up with an entry.
            if (dataMap.get(getName) == null) { //not defined in JSP file, add a default one
                dataMap.put(getName, TilesConfigContentAreaUtil.generateData(0, ""));
            }

        }

    }

    /**
     * getter method
     * @return mapInDef map
     */
    public Map  getPutAreaMapInDef() {
        return mapInDef;
    }

    /**
     * getter method
     * @return the virtual component
     */
    public IVirtualComponent getComponent() {
        // The definition element's component is preferred; for a template file, a component is
        // created from the file's project.
        if (ele != null)
            return ele.getComponent();
        if (templateFile != null)
            return ComponentCore.createComponent(templateFile.getProject());
        return null;
    }


    /**
     * get the put names from the definition file.
     * 
     * @param instanceFile
     * @param definition
     */
    private void setDefinition(IFile instanceFile, String definition) {
        // The utility is bound to the instance file's component before the lookups and is disposed
        // in the finally block whether or not they succeed.
        ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
        util.initComponentTargetFile(WebComponent.getComponent(instanceFile),instanceFile);
        try{
        ele = TilesDefinitionElementFactory.createElementFromInstanceFile(definition, instanceFile);
        // Fills the mapInDef field with the definition's put map from the untyped lookup.
        mapInDef = util.lookupPutAreaMap(definition);
        } finally {
            if (util != null)
                util.dispose();
        }

    }

    /**
     * Writes a preview page that inserts the template JSP directly: an insert-template tag for the
     * project's Tiles version points at the template's runtime path, followed by one put per get
     * area. Returns null when no preview file can be assigned.
     */
    protected IDOMModel getDirectInstanceModel() {
        IPath jspFilePath = WebComponent.getVirtualResource(templateFile).getRuntimePath();
        String tilesVersion = tilesDefinitionUtil.getVersion(getComponent());
        String insertTemplate = tilesUtil.getTilesInsertTemplateTag(tilesVersion);
        IFile file = TilesDefinitionThumbnailRenderer
                .assignNewFile(ComponentCore.createComponent(templateFile.getProject()),tilesDefinitionUtil.getWebFilePath(WebComponent.getComponent(templateFile),instanceFile));
        if (file == null)
            return null;    //Cannot write a preview file.
        IDOMModel model = TilesApplyTemplateDataModel.getInstanceModel(file, true);
        Document doc = model.getDocument();
        Element ele = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON()
                + insertTemplate);
        // Tiles 1.1 names the template with the page attribute, while 2.0 and 2.1 use the template
        // attribute; any other version gets neither.
        if (tilesVersion.equals(tilesConstants.TILES_11())) {
            ele.setAttribute(tilesConstants.TILES_ATTR_PAGE(), jspFilePath.toString());
        }
        if (tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())) {
            ele.setAttribute(tilesConstants.TILES_ATTR_TEMPLATE(), jspFilePath.toString());
        }
        // The insert tag is appended at document level, and the put tags then go inside it.
        doc.appendChild(ele);

        // Every get area of the template is read, not only those in dataMap; areas without a value
        // are skipped when the puts are written.
        String[] getAreas = getGetAreaNames(templateFile, true);
        insertPutTagsToInstanceModel(ele, getAreas, tilesVersion);
        return model;
    }

    /**
     * Works like the direct preview, but the insert-definition tag refers to the definition by
     * name. Returns null when the definition element has no name or no preview file can be
     * assigned.
     */
    protected IDOMModel getDefinitionInstanceModel() {
        String definitionName = ele.getDefinitionName();
        if (definitionName == null)
            return null;
        String tilesVersion = tilesDefinitionUtil.getVersion(ele.getComponent());
        String insertDefinition = tilesUtil.getTilesInsertDefinitionTag(tilesVersion);
        IFile file = TilesDefinitionThumbnailRenderer.assignNewFile(ele.getComponent(),tilesDefinitionUtil.getWebFilePath(ele.getComponent(),instanceFile));
        if (file == null)
            return null;
        IDOMModel model = TilesApplyTemplateDataModel.getInstanceModel(file, true);
        Document doc = model.getDocument();
        // This local ele shadows the field: from here on it is the new insert tag, not the
        // definition element.
        Element ele = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON()
                + insertDefinition);
        // Tiles 1.1 refers to the definition through the definition attribute, while 2.0 and 2.1
        // use the name attribute.
        if (tilesVersion.equals(tilesConstants.TILES_11())) {
            ele.setAttribute(tilesConstants.TILES_ATTR_DEFINITION(), definitionName);
        }
        if (tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())) {
            ele.setAttribute(tilesConstants.TILES_ATTR_NAME(), definitionName);
        }
        doc.appendChild(ele);

        String[] getAreas = getGetAreaNames(definitionName, true);
        insertPutTagsToInstanceModel(ele, getAreas, tilesVersion);

        return model;
    }

    /**
     * For each get area, reads its dataMap value as a string and classifies it with
     * TilesConfigContentAreaUtil.getType; areas with no value or with type 1 get no tag. Type 4
     * writes direct text with the direct flag, type 2 a file path, type 5 a definition reference
     * with its type, and type 6 a putList with one entry per list item. Any other type yields a
     * put that carries only the name.
     */
    protected void insertPutTagsToInstanceModel(Element insertEle, String[] getAreas, String version) {
    	String value;
		for (int i = 0; i < getAreas.length; i++) {
    		Object obj = dataMap.get(getAreas[i]);
    		if (obj != null)
    			value = dataMap.get(getAreas[i]).toString();
    		else
    			value = null;
            // The tag names are looked up from the version of getComponent on every pass; the
            // version argument is not read.
            String tilesVersion = tilesDefinitionUtil.getVersion(getComponent());
            String putTag = tilesUtil.getTilesPutTag(tilesVersion);
            String putListTag = tilesUtil.getTilesPutListTag(tilesVersion);
            String addTag = tilesUtil.getTilesPutTag(tilesVersion);
            int type = TilesConfigContentAreaUtil.getType(value);
            if (type != 1       && value != null) {
                Element put = insertEle.getOwnerDocument().createElement(
                        tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON()
                                + putTag);
                put.setAttribute(tilesConstants.TILES_ATTR_NAME(), getAreas[i]);
                if (type == 4) {
                    put.setAttribute(tilesConstants.TILES_ATTR_VALUE(),
                            TilesConfigContentAreaUtil.getDirectText(value));
                    put.setAttribute(tilesConstants.TILES_ATTR_DIRECT(), tilesConstants.TILES_DIRECT_VALUE_TRUE());
                } else if (type == 2) {
                    IPath filePath = TilesConfigContentAreaUtil.getFilePath(value);
                    if (filePath != null)
                        put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), filePath.toString());
                } else if (type == 5) {
                    put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), TilesConfigContentAreaUtil.getDefinition(value));
                    put.setAttribute(tilesConstants.TILES_ATTR_TYPE(),
                            tilesConstants.TILES_CONTENT_TYPE_VALUE_DEFINITION());
                } else if (type == 6) {
                    // For a list, the put element created above is dropped and replaced by a
                    // putList element with the same name.
                    put = insertEle.getOwnerDocument().createElement(
                            tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + putListTag);
                    put.setAttribute(tilesConstants.TILES_ATTR_NAME(), getAreas[i]);
                    Object[] addTags = TilesConfigContentAreaUtil.getPutListContent(value);
                    if (addTags != null) {
                        for (int j = 0; j < addTags.length; j++) {
                            // Each list item is an Object[] whose first slot holds the value and
                            // whose second holds the type; the value attribute is written only
                            // when a type is present.
                            Object[] addInfo = (Object[]) addTags[j];
                            // List entries use the tag name from getTilesPutTag, the same name as
                            // plain puts.
                            Element add = insertEle.getOwnerDocument().createElement(
                                    tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON()
                                            + addTag);
                            if (addInfo[1] != null)
                                add.setAttribute(tilesConstants.TILES_ATTR_VALUE(), addInfo[0].toString());
                            add.setAttribute(tilesConstants.TILES_ATTR_TYPE(), addInfo[1].toString());
                            put.appendChild(add);
                        }
                    }

                }
                // Tags are appended in getAreas order, one for each area that passed the checks
                // above.
                insertEle.appendChild(put);
            }

        }
    }

    /**
     * Returns an empty array for a null template. Otherwise it opens the template model for read,
     * passes the all flag as both of the first two flags of collectGetAreaNames, and releases the
     * model in the finally block.
     */
    protected String[] getGetAreaNames(IFile template, boolean all) {
        if (template == null)
            return new String[0];
        ModelManagerUtil util = new ModelManagerUtil(null,null);
        IDOMModel model = (IDOMModel)util.getModelForRead(template);
        try{
            return tilesUtil.collectGetAreaNames(model, all, all, true);
        } finally {
            if (model != null)
                model.releaseFromRead();
        }
    }

    /**
     * Returns an empty array unless both a definition element and a name are present; the
     * definition utility is initialised for the element's component and the instance file, and
     * disposed afterwards.
     */
    protected String[] getGetAreaNames(String defName, boolean all) {
        String[] ret = new String[0];
        if (ele != null && defName != null) {
            ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
            util.initComponentTargetFile(ele.getComponent(),instanceFile);
            try{
                ret = util.collectGetAreaNames(defName, all, all, true);
            } finally {
                if (util != null)
                    util.dispose();
            }
        }
        return ret;

    }

}
