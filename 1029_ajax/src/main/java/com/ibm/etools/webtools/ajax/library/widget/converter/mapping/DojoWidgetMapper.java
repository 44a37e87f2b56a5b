/*
 * Holds static two-way lookup tables that translate between widget-specific HTML attribute or
 * child tag names and numeric common ids, keyed by plain concatenation of a widget id with a name
 * or an id. The static initializer fills them once when the class loads. It first adds the id,
 * name and style defaults, plus dojotype for one dialog type, for every entry in
 * WidgetSubClassUtil.WidgetDetailsArray, then adds the attribute and child sets for each listed
 * dijit form widget by category. DojoWidget calls the four lookup methods both while reading a DOM
 * element and while rebuilding from another widget. A later put under an existing key replaces the
 * earlier value.
 */
package com.ibm.etools.webtools.ajax.library.widget.converter.mapping;

import com.ibm.etools.webedit.editor.actions.widget.converter.AbstractWidgetMapper;
import com.ibm.etools.webedit.editor.actions.widget.converter.TargetWidget;
import com.ibm.etools.webedit.editor.actions.widget.converter.WidgetSubClassUtil;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class DojoWidgetMapper extends AbstractWidgetMapper {

    /* <BR>Key: widgetId + attribute name / Value: common attribute id
     **/
    public static final HashMap<String, Integer> widgetAttributeNameToCommonID = new HashMap <String, Integer> (100);

    /* <BR>Key: widgetId + common attribute id / Value: attrName
     * <BR>Contents: Inverse of widgetAttributeNameToCommonID
     **/
    public static final HashMap<String, String> widgetAttributeCommonIDToName = new HashMap <String, String> (100);
    
    
    //same methodology is followed for children within every widget
    public static final HashMap<String, Integer> widgetChildrenTagToCommonID = new HashMap <String, Integer> (100); 
    /**
     * Inverse of widgetChildrenTagToCommonID, keyed by the widget id followed by the child id's
     * digits.
     */
    public static final HashMap<String, String> widgetChildrenCommonChildIDToTag = new HashMap <String, String> (100);

    
    public static final String ATTR_NAME_DOJO_TYPE = "dojotype";
    /**
     * Registered by loadDefaultAttributes only for widgets whose dialogType is 22.
     */
    public static final int ATTR_NAME_DOJO_TYPE_ID = 5001;

    
 //---Methods---
    //If you add a new widget to the WidgetDetailsArray, you must define attribute & child mappings here..
    static {
        
        //Load default html attributes for all widgets
        loadDefaultsToHashmaps();
        
        //Load "attribute & child" mapping information to HashMap
        loadStaticAttributeInformationToHashmaps();
        
    }
    /**
     * Runs first in the static initializer, so every widget in
     * WidgetSubClassUtil.WidgetDetailsArray gets the default names before the category-specific
     * ones are added.
     */
    private static void loadDefaultsToHashmaps() {
        
        //load attributes that are present by default in all widgets of WidgetDetailsArray
        int count = WidgetSubClassUtil.WidgetDetailsArray.length;
        TargetWidget widget = null;
        for (int i = 0; i < count; i++) {
            
            widget = WidgetSubClassUtil.WidgetDetailsArray[i];
            DojoWidgetMapper.loadDefaultAttributes( widget );
        }
    }
    /**
     * Keys use widget.widgetId, so these defaults are found only when a lookup passes that same id
     * string, as DojoWidget does with its own widgetId.
     */
    public static void loadDefaultAttributes( TargetWidget widget ) {
        

        //Common defaults
       DojoWidgetMapper.insertWidget( widget.widgetId, "id", 1 );
       DojoWidgetMapper.insertWidget( widget.widgetId, "name", 2 );
       DojoWidgetMapper.insertWidget( widget.widgetId, "style", 1002 );   
       
        //Dojo Specific defaults
       if (widget.dialogType == 22) {   
           
          insertWidget ( widget.widgetId, ATTR_NAME_DOJO_TYPE, ATTR_NAME_DOJO_TYPE_ID );
       }
    }
    
    /**
     * Registers each dijit widget under its full id string with its category's attribute set; the
     * second argument is the child tag registered with common child id 10001.
     */
    private static void loadStaticAttributeInformationToHashmaps() {
        
     // DOJO FORM WIDGETS - TEXTBOXES
        insertWidgetForTextBoxClass( "dijit.form.CurrencyTextBox", "INPUT" );
        
        insertWidgetForTextBoxClass( "dijit.form.DateTextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.MappedTextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.NumberTextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.RangeBoundTextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.TextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.TimeTextBox", "INPUT" );
        insertWidgetForTextBoxClass( "dijit.form.ValidationTextBox", "INPUT" );
        
     // DOJO FORM WIDGETS - TEXTAREAS
        insertWidgetForTextAreaClass( "dijit.form.SimpleTextarea", "TEXTAREA" );
        insertWidgetForTextAreaClass( "dijit.form.Textarea", "TEXTAREA" );

     // DOJO FORM WIDGETS - COMBODROPDOWN
        insertWidgetForSelectListClass("dijit.form.ComboBox", "SELECT");
        insertWidgetForSelectListClass("dijit.form.ComboButton", "SELECT");
        insertWidgetForSelectListClass("dijit.form.DropDownButton", "SELECT");
        insertWidgetForSelectListClass("dijit.form.FilteringSelect", "SELECT");
        
     // DOJO FORM WIDGETS - TOGGLE BUTTONS
        insertWidgetForSelectToggleClass( "dijit.form.CheckBox", "INPUT" );
        insertWidgetForSelectToggleClass( "dijit.form.RadioButton", "INPUT" );
        insertWidgetForSelectToggleClass( "dijit.form.ToggleButton", "INPUT" );
      
     // DOJO FORM WIDGETS - BUTTONS
        insertWidgetForButtonClass( "dijit.form.Button", "BUTTON" );

    }
     

    /**
    * <p> Inserts common attribute operations across arrays&maps.
     */
    public static void insertWidget (String widgetId, String attributeName, int commonAttributeId) {
        
        //Name -> commonID
        DojoWidgetMapper.widgetAttributeNameToCommonID.put( widgetId + attributeName, new Integer( commonAttributeId ) );
        
        //commonID -> Name
        DojoWidgetMapper.widgetAttributeCommonIDToName.put( widgetId + new Integer( commonAttributeId ).toString().trim(), attributeName );   
    }

    /**
     * Undoes insertWidget, and commonAttributeId must be the id used on insert because the reverse
     * entry is keyed by it. Example: ("dijit.form.Button", "label", 3) removes keys
     * "dijit.form.Buttonlabel" and "dijit.form.Button3".
     */
    public static void removeWidget (String widgetId, String attributeName, int commonAttributeId) {
        
        //Name -> commonID
        DojoWidgetMapper.widgetAttributeNameToCommonID.remove( widgetId + attributeName );
        
        //commonID -> Name
        DojoWidgetMapper.widgetAttributeCommonIDToName.remove( widgetId + new Integer( commonAttributeId ).toString().trim() );
        
    }

    /**
    * <p>Inserts a child tag mapping of a widget in both directions (tag -> common child id, common child id -> tag).
     */
    public static void insertWidgetChild (String widgetId, String childName, int commonChildId) {
        
        // Example: ("dijit.form.ComboBox", "option", 2001) stores "dijit.form.ComboBoxoption" →
        // 2001 and "dijit.form.ComboBox2001" → "option"; a second child with the same id would
        // replace the tag in the reverse map.
        DojoWidgetMapper.widgetChildrenTagToCommonID.put( widgetId + childName, new Integer( commonChildId ) );
        DojoWidgetMapper.widgetChildrenCommonChildIDToTag.put( widgetId + new Integer( commonChildId ).toString().trim(), childName );
    }

    /**
     * disabled is 7 and readonly is 8 in every category, so constructTargetWidget translates those
     * ids back to the same names for any of these widgets.
     */
    public static void insertWidgetForTextBoxClass (String widgetId, String tag) {                                          
        
        insertWidget( widgetId, "value", 3 );  
        insertWidget( widgetId, "type", 4 );
        insertWidget( widgetId, "size", 5 );
        insertWidget( widgetId, "maxlength", 6 );
     
        insertWidget( widgetId, "disabled", 7 );
        insertWidget( widgetId, "readonly", 8 );
        insertWidget( widgetId, "maxlength", 6 );

        insertWidgetChild( widgetId, tag, 10001);
 
    }
    
    /**
     * Textarea widgets map id 3 to "content", while text box and toggle widgets map it to "value"
     * and buttons to "label", so the same id reads back as a different name for each widget.
     */
    public static void insertWidgetForTextAreaClass (String widgetId, String tag) {                                          
        
        insertWidget( widgetId, "disabled", 7 );
        insertWidget( widgetId, "readonly", 8 );
        insertWidget( widgetId, "rows", 9 );
        insertWidget( widgetId, "cols", 10 );
        insertWidget( widgetId, "content", 3 );

        insertWidgetChild( widgetId, tag, 10001);
    }
    
    /**
     * Registers option both as an attribute and as child id 2001 of the widget, and registers the
     * option child's own attributes under widgetId + ".option", the id DojoWidget gives that
     * child; size here is 15, not the 5 used by text boxes.
     */
    public static void insertWidgetForSelectListClass (String widgetId, String tag) {
        
      //FOR SELECT      
        insertWidget( widgetId, "size", 15 );
        insertWidget( widgetId, "multiple", 14 );

        insertWidget( widgetId, "disabled", 7 );
        insertWidget( widgetId, "readonly", 8 );
        
        //OPTION - parent
        insertWidget( widgetId, "OPTION".toLowerCase(), 2001 );
        
        insertWidgetChild( widgetId, "OPTION".toLowerCase(), 2001 );
        
        //OPTION -- child
        insertWidget( widgetId , "OPTION".toLowerCase() , 2001);
        // Example: for "dijit.form.ComboBox" these keys start with "dijit.form.ComboBox.option",
        // so content is 1001 for option children, the id that constructTargetWidget checks to set
        // containsContent.
        insertWidget( widgetId + "." + "OPTION".toLowerCase(), "content", 1001 );
        insertWidget( widgetId + "." + "OPTION".toLowerCase(), "selected", 13 );
        insertWidget( widgetId + "." + "OPTION".toLowerCase(), "value", 3 );
        
        insertWidgetChild( widgetId, tag, 10001);
    }
    
    
    /**
     * Toggle widgets use 13 for checked, the same id that option children use for selected.
     */
    public static void insertWidgetForSelectToggleClass (String widgetId, String tag) {  
       
        insertWidget( widgetId, "value", 3 );
        insertWidget( widgetId, "checked", 13 );
        
        insertWidget( widgetId, "disabled", 7 );
        insertWidget( widgetId, "readonly", 8 );

        insertWidgetChild( widgetId, tag, 10001);
    }

    
    /**
     * Buttons map id 3 to label and use 11 for alt, an id that no other category registers.
     */
    public static void insertWidgetForButtonClass (String widgetId, String tag) {
        
        insertWidget( widgetId, "label", 3 );
        insertWidget( widgetId, "type", 4 );
        insertWidget( widgetId, "alt", 11 );

        insertWidget( widgetId, "disabled", 7 );
        insertWidget( widgetId, "readonly", 8 );
        
        insertWidgetChild( widgetId, tag, 10001);
    }
    

    /**
     * Reverse lookup by id, returning null when the pair is not registered. Example:
     * ("dijit.form.Button", 3) builds key "dijit.form.Button3" and returns "label".
     */
    public static String getAttributeName(String widgetId, int commonAttributeId) {
        
        final String attributeIDKey = widgetId + new Integer( commonAttributeId ).toString().trim();
        String attributeName = (String) DojoWidgetMapper.widgetAttributeCommonIDToName.get ( attributeIDKey );
        
        return attributeName;
    }
    
    /**
     * Returns -1 when the widget and name pair is not registered; the match is case-sensitive, so
     * "dijit.form.TextBox" with "Value" gives -1 while "value" gives 3.
     */
    public static int getCommonAttributeId(String widgetId, String AttributeName) {
        
        final String key = widgetId + AttributeName;
        Integer value = (Integer) DojoWidgetMapper.widgetAttributeNameToCommonID.get ( key );
        if ( value != null ) {
            
            return (int) ((Integer) value).intValue();
        } 

        return -1;
    }
      
    /**
     * Returns null when no child tag is registered for that id under this widget.
     */
    public static String getChildTagName(String widgetId, int childCommonId) {

        final String childKey = widgetId + new Integer( childCommonId ).toString().trim();
        String childTagName = (String) DojoWidgetMapper.widgetChildrenCommonChildIDToTag.get (childKey);
        return childTagName;
    }
    /**
     * Example: ("dijit.form.ComboBox", "option") gives 2001, and any unregistered tag gives -1,
     * which DojoWidget uses to skip that element.
     */
    public static int getChildCommonID(String widgetId,String childTagName) {

        final String key = widgetId + childTagName;
        Integer value = (Integer) DojoWidgetMapper.widgetChildrenTagToCommonID.get( key );
        if ( value != null ) {
            
            return ((Integer) value).intValue();
        } 

        return -1;
    }
}
