/*
 * Keeps one shared, ordered list of preprocessor configurations plus a set of the names that have
 * been added. getInstance creates that instance on its first call and returns the same one
 * afterwards. add appends a config and records its name, while the index-based methods read,
 * replace, swap or remove positions in that same list. The list order is whatever add, replace and
 * swap leave behind.
 */
package com.ibm.etools.unix.cobol.projects.preprocessors;

import com.ibm.etools.unix.cobol.projects.Activator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnixCobolPreprocessorConfigManager {

  private static UnixCobolPreprocessorConfigManager _instance = null;

  /**
   * List order is the order callers see in getPreprocessorList and getNames; getPreprocessorList
   * returns this list itself, so changes made by callers land here directly.
   */
  private List<UnixCobolPreprocessorConfig> preprocessorList = new ArrayList<UnixCobolPreprocessorConfig>();
  private Set<String> usedNames = new HashSet<String>();

  private UnixCobolPreprocessorConfigManager() {
  }

  public static UnixCobolPreprocessorConfigManager getInstance() {
    if(_instance == null) {
      _instance = new UnixCobolPreprocessorConfigManager();
    }
    return _instance;
  }

  public void add(UnixCobolPreprocessorConfig preprocessorConfig) {
    if(isNameUsed(preprocessorConfig.getName())) {
      Activator.logError("Cannot add preprocessor configuration, name already extists");
    }
    preprocessorList.add(preprocessorConfig);
    usedNames.add(preprocessorConfig.getName());
  }

  public boolean isNameUsed(String name) {
    return usedNames.contains(name);
  }

  public List<UnixCobolPreprocessorConfig> getPreprocessorList() {
    return preprocessorList;
  }

  /**
   * Builds a new array on each call, so editing it does not touch the list; an empty list yields a
   * zero-length array.
   */
  public String[] getNames() {
    List<String> names = new ArrayList<String>();
    for(UnixCobolPreprocessorConfig preprocessorConfig : preprocessorList) {
      names.add(preprocessorConfig.getName());
    }
    return names.toArray(new String[names.size()]);
  }

  public void remove(UnixCobolPreprocessorConfig preprocessorConfig){
    preprocessorList.remove(preprocessorConfig);
  }

  public void remove(int index) {
    preprocessorList.remove(index);
  }

  public UnixCobolPreprocessorConfig getPreprocessorConfig(int index) {
    return preprocessorList.get(index);
  }

  public void replace(
    int index,
    UnixCobolPreprocessorConfig preprocessorConfig) {
    preprocessorList.set(index, preprocessorConfig);
  }
  
  /**
   * Swaps through a temporary; equal indexes leave the list unchanged, and an index outside
   * 0..size-1 throws IndexOutOfBoundsException from List.get or set.
   */
  public void swap(int firstIndex, int secondIndex) {
    UnixCobolPreprocessorConfig temp = preprocessorList.get(firstIndex);
    preprocessorList.set(firstIndex, preprocessorList.get(secondIndex));
    preprocessorList.set(secondIndex, temp);
  }
}
