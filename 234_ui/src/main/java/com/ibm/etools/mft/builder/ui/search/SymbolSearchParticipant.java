package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;
import com.ibm.etools.mft.builder.ui.internal.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This defines a symbol that can be searched on.
 * It has an identifier to distinguish it from other symbol descriptions
 * as well as a tracking id that "tags" the symbol to one or more
 * search pages.
 * 
 * It is also provides the pattern as to what strings are valid "symbol representations"
 * for the symbol.
 */
public class SymbolSearchParticipant {
  /**
   * The default pattern format that is used for "labeling" on a search results.
   */
  public final static String DEFAULT_LABEL_PATTERN = "\\0";
  
  /**
   * Holds participants per search page id for the life of the class. Extensions are read once per
   * id, so later registry changes are not picked up.
   */
  private static HashMap cache = new HashMap();
 
  private Pattern fSymbolPattern;
  private String fLabelPattern, fId, fSearchId;
  private ImageDescriptor fIcon;
  private Matcher fLastMatch = null;
  /**
   * Matches one digit at a time, so label references can only be \0 to \9; "\12" reads as group 1
   * followed by the literal "2".
   */
  private Pattern fLabelRegex = Pattern.compile("\\d");
  private HashMap fLabelCache;
    
  /**
   * Constructor
   * @param symbolPattern - the pattern to use to match the symbolic form of the resource
   * @param labelPattern - used to find the text to display on resource
   * @param id - used to associate this with the plugin.xml panDesc for display.
   * @param searchId - the id that "tags" the kinds of search page this is used for.
   * @param icon - the image to display on search results
   */
  public SymbolSearchParticipant(String symbolPattern, String labelPattern, String id, String searchId, 
  ImageDescriptor icon) {
    fSymbolPattern = Pattern.compile(symbolPattern);
    fLabelPattern = labelPattern;
    fId = id;
    fSearchId = searchId;
    fIcon = icon;
    fLabelCache = new HashMap();
  }
  /**
   * @return the image for this kind of symbol
   */
  public ImageDescriptor getIcon() {
    return fIcon;
  }
  
  /**
   * Gives the unique name given to this kind of symbol.
   * @return a String that can be used to key this object for display or sorting.
   */
  public String getId() {
    return fId;
  }

  /**
   * Gives the id that "tags" this symbol with one or more search pages
   * @return the id that was used to create this 
   */
  public String getSearchId() {
      return fSearchId;
  }
  
  /**
   * Gives the pattern that is used to find references or declarations (or both)
   * of this specific symbol. If a resource name "matches" on this pattern, then 
   * it is worth searching in it (however, no searching is done here.)
   * 
   * @return the pattern used to match a resource for finding symbols
   */
  public Pattern getSymbolPattern() {
    return fSymbolPattern;
  }
  
  /**
   * Determines if the given string is valid as a resource name for this
   * "kind" of symbol. This will also set up the object to determine a 
   * label name for the uniquely identified object(s).
   * @return true or false
   */
  public boolean matches(String match) {
    // Keeps the matcher on the instance; getLastLabel depends on the most recent call, so shared
    // use is order-sensitive.
    fLastMatch = this.fSymbolPattern.matcher(match);
    return fLastMatch.matches();
  }

  /**
   * Provides the name (label/text) to display with the uniquely identified object
   * If "matches" has not been run, or failed, this will return null.
   */
  public String getLastLabel() {
    // matches() is run again on the stored matcher so that group(0) is valid; on a failed match
    // this returns null.
    String symbol = ( fLastMatch != null && fLastMatch.matches() ) ? fLastMatch.group(0) : null;
    if( fLastMatch != null && symbol != null ) {
      String cacheCheck = (String)fLabelCache.get(symbol);
      if( cacheCheck != null ) {
        return cacheCheck;
      }
      
      StringBuffer result = new StringBuffer();
      Matcher match = fLabelRegex.matcher( fLabelPattern );
      int last = 0;
      while( match.find() ) {
        // The -1 drops the backslash that is assumed to come before each digit. With pattern
        // "x\1y" and group 1 "ab", the label is "xaby".
        result.append( fLabelPattern.substring(last, match.start()-1) );
        last = match.end();
        String pattern = fLabelPattern.substring( match.start(), match.end() );
        int groupno = Integer.valueOf( pattern ).intValue();
        String group;
        // A group number beyond groupCount is kept literally as backslash plus digit, instead of
        // throwing.
        if( groupno < 0 || groupno > fLastMatch.groupCount() ) {
          group = new StringBuilder("\\").append(pattern).toString();
        } else {
          group = fLastMatch.group( groupno );
        }
        result.append(group);
      }
      result.append( fLabelPattern.substring(last) );
      cacheCheck = result.toString();
      // Labels are cached by the whole matched text, so the same symbol always gets its first
      // computed label.
      if( !fLabelCache.containsKey(symbol) ) {
        fLabelCache.put(symbol, cacheCheck);
      }
      return cacheCheck;
    }
    return null;
  }

  /**
   * Gets the kinds of symbols that can be searched with the given search page ID.
   * @param targetId - the id given to a search page.
   * @return an array of symbol search participants that would be considered if
   *         given a page with this ID.
   */
  public static SymbolSearchParticipant [] getParticipants( String targetId ) {
    SymbolSearchParticipant [] results = (SymbolSearchParticipant[])cache.get(targetId);

    // A cached array is returned as is, so callers share it and must not modify it.
    if( results != null ) {
      return results;
    }
    
    ArrayList participants = new ArrayList();
    
    IExtensionPoint extPt = Platform.getExtensionRegistry().getExtensionPoint( BuilderUiPlugin.PLUGIN_ID, "searchParticipant" );
    IExtension [] extensions = extPt.getExtensions();
    for( int i = 0; i < extensions.length; i++ ) {
      IExtension ext = extensions[i];
      IConfigurationElement [] configs = ext.getConfigurationElements();
      for( int j = 0; j < configs.length; j++ ) {
        IConfigurationElement config = configs[j];
        ImageDescriptor icon = null;
        // Skips entries that are not Participant elements, are for another page, or lack id or
        // symbolPattern, instead of failing the whole lookup.
        if( ! config.getName().equals( "Participant" ) ) {
          continue;
        }
        String searchPageId = config.getAttribute("searchPageId");
        if( searchPageId == null || ! searchPageId.equals(targetId) ){
            continue;
        }
        String id = config.getAttribute("id");
        if( id == null ) {
          Trace.trace("SearchParticipant attribute not set: id");
          continue;
        }
        String symbolPattern = config.getAttribute("symbolPattern");
        if( symbolPattern == null ) {
          Trace.trace("SearchParticipant attribute not set: symbolPattern");
          continue;
        }
        String labelPattern = config.getAttribute("labelPattern");
        if( labelPattern == null ) {
          labelPattern = SymbolSearchParticipant.DEFAULT_LABEL_PATTERN;
        }
        
        String iconStr = config.getAttribute("icon");
        if( iconStr != null ) {
          // The icon path is resolved against the extension point's identifier, used here as the
          // plugin id. If it does not resolve, the participant is skipped.
          icon = AbstractUIPlugin.imageDescriptorFromPlugin( ext.getExtensionPointUniqueIdentifier(), iconStr );
        } 
        else {
          icon = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor( ISharedImages.IMG_OBJ_FILE );
        }
        
        if( icon == null ) {
          Trace.trace("SearchParticipant attribute not set: icon");
          continue;
        } else {
        
          SymbolSearchParticipant p = new SymbolSearchParticipant( symbolPattern, labelPattern, id, searchPageId, icon );   
          participants.add(p);
        }
      }
    }
    
    results = (SymbolSearchParticipant [])participants.toArray(new SymbolSearchParticipant [0]);
    // Sorted by id, so the order of the "Search for" boxes and the searchFor arrays stays the same
    // between runs.
    Arrays.sort(results, new Comparator() {
      public int compare(Object o1, Object o2) {
        if( o1 instanceof SymbolSearchParticipant && o2 instanceof SymbolSearchParticipant ) {
          return ((SymbolSearchParticipant) o1).getId().compareTo(((SymbolSearchParticipant) o2).getId());
        }
        throw new ClassCastException();
      }
    });
    
    cache.put(targetId,results);
    return results;
  }
}
