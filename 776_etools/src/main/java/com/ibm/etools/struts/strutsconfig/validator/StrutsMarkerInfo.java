package com.ibm.etools.struts.strutsconfig.validator;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * 
 * This is a simple helper class that is used by IMarkers in the struts config validation to hold onto the information that is inherent to the underlying struts config file's parts that it is concerned with.
 * This is so that the information for IMarkers can be figured out and held onto so that repeated calculations are not repeated (i.e. context information)
 *
 */
public class StrutsMarkerInfo {

  /**
   * This one backslash separates the entries in every hierarchy string. Each entry is followed by
   * it, including the last.
   */
  public static final char DELIMITER = '\\';
  private String    partName                    = "";
  private int       partType                    = -1;
  private int       parentLineNumber            = -1;
  private String    parentHierarchy             = null;
  private String    parentTypeHierarchy         = null;
  private String    parentLineNumberHierarchy   = null;

  /**
   * This is the placeholder used when no DOM node could be found for a marker. Its null
   * hierarchies make the parse getters return null and hasParentIn return false.
   */
  public StrutsMarkerInfo(){
    this("", -1, -1, null, null, null);
  }
  public StrutsMarkerInfo(String partName, int partType, int parentLineNumber, String parentHierarchy, String parentTypeHierarchy, 
      String parentLineNumHierarchy){
    this.partName = partName;
    this.partType = partType;
    this.parentLineNumber = parentLineNumber;
    this.parentHierarchy = parentHierarchy;
    this.parentTypeHierarchy = parentTypeHierarchy;
    this.parentLineNumberHierarchy = parentLineNumHierarchy;
  }


  public String getPartName(){
    return partName;
  }


  public int getPartType(){
    return partType;
  }


  public int getParentLineNumber() {
    return parentLineNumber;
  }


  public String getParentHierarchy(){
    return parentHierarchy;
  }


  public String getParentTypeHierarchy(){
    return parentTypeHierarchy;
  }


  public String getParentLineNumberHierarchy(){
    return parentLineNumberHierarchy;
  }
  
  
  protected static String getParentNameHierarchyForNode(Node node){
    return StrutsConfigPartsUtil.getParentNameHierarchyForNode(node, DELIMITER);                              
  }
  
  
  protected static String getParentLineNumberHierarchyForNode(Node node, int defaultLine){
    return StrutsConfigPartsUtil.getParentLineNumberHierarchyForNode(node, defaultLine, DELIMITER);
    
  }
  
  
  public static String getParentTypeHierarchyForNode(Node node){
    return StrutsConfigPartsUtil.getParentTypeHierarchyForNode(node, DELIMITER);
  }
  
  
  public String[] getParsedParentNameHierarchy(){
    return getRawParsedHierarchy(parentHierarchy);
  }
  
  
  
  public String[] getParsedParentTypeHierarchy_Str(){
    return getRawParsedHierarchy(parentTypeHierarchy);
  }
  
  
  public String[] getParsedParentLineNumberHierarchy_Str(){
    return getRawParsedHierarchy(parentLineNumberHierarchy);
  }
  
  
  public int[] getParsedParentTypeHierarchy(){
    return getIntHierarchy(parentTypeHierarchy);
  }
  
  
  public int[] getParsedParentLineNumberHierarchy(){
    return getIntHierarchy(parentLineNumberHierarchy);
  }
  
  
  /**
   * Each entry that does not parse as an int becomes -1, so the result always has one slot per
   * parsed entry. For example "3\x\7\" gives {3,-1,7}.
   */
  private int[] getIntHierarchy(String intStrs){
    String[] intsStr = getRawParsedHierarchy(intStrs);
    if(intsStr == null) return null;
    int[] intTypes = new int[intsStr.length];
    for(int i=0; i<intsStr.length; i++ ){
      intTypes[i] = -1;
      try{
        intTypes[i] = Integer.parseInt(intsStr[i]);
      }catch(NumberFormatException e){}
    }
    return intTypes;
  }
  
  
  /**
   * Only text followed by a delimiter becomes an entry, so a hierarchy string must end with
   * DELIMITER. For example "a\b\" parses to {"a","b"}, while "a\b" parses to {"a"}. An empty
   * string gives an empty array, and null gives null.
   */
  private String[] getRawParsedHierarchy(String str){
    if(str == null) return null;
    ArrayList list = new ArrayList();
    String sub = null;
    int index = str.indexOf(DELIMITER);
    while(index != -1){
      sub = str.substring(0, index);
      list.add(sub);
      str = str.substring(index+1);
      index = str.indexOf(DELIMITER);
    }
    return (String[])list.toArray(new String[list.size()]);
  }
  

   
  /**
   * This matches by name and by line together, so the same name appearing at another level of the
   * hierarchy does not count. The line hierarchy must line up index for index with the name
   * hierarchy.
   */
  public boolean hasParentIn(String parentName, int parentLineNumber){
    // This checks the type hierarchy for null, but the lines compared below come from the
    // line-number hierarchy.
    if(parentHierarchy == null || parentTypeHierarchy == null) return false;
    String[] namesArray = getParsedParentNameHierarchy();
    String[] linesArray = (String[]) null;
    int lineNum = -1;
    for(int i = 0; i<namesArray.length; i++){
      if(namesArray[i].equals(parentName)){
        //If this part matches, lets check the line number as well.
        //This is because another name in the hierarchy could be
        //repeated, yet as expected, on another level
        try{
          // The line array is parsed only once, on the first name match. An index missing from it
          // throws ArrayIndexOutOfBoundsException, which the catch below does not handle.
          if(linesArray == null) linesArray = getParsedParentLineNumberHierarchy_Str();
          lineNum = Integer.parseInt(linesArray[i]);
          if(lineNum == parentLineNumber) return true;
        }catch(NumberFormatException e){}
      }
    }
    return false;
  }
  
  
  //The last entry of the type hierarchy is taken as the topmost parent.
  public int getTopmostParentType(){
    // This gives -1 when there is no type hierarchy, when the last entry is empty, or when it is
    // not a number.
    if(parentTypeHierarchy != null){
      String[] typesArray = getParsedParentTypeHierarchy_Str();
      // A non-null hierarchy with no trailing delimiter parses to an empty array, and indexing it
      // then throws.
      String topType = typesArray[typesArray.length -1 ];
      if(!"".equals(topType)){
        try{
          return Integer.parseInt(topType);
        }catch(NumberFormatException e){
          return -1;
        }      
      }
    }
    return -1;
  }
  
  
  
}
