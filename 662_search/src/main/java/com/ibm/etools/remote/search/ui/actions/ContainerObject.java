/*
 * Pairs a container path with the search subsystem that indexes and searches it; both are set at
 * construction and only read afterwards.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

public class ContainerObject
{

  private String _path;

  private ISearchSubSystem _searchSubSystem;

  public ContainerObject(String path, ISearchSubSystem ss)
  {
    _path = path;
    _searchSubSystem = ss;
  }

  public String getPath()
  {
    return _path;
  }

  public ISearchSubSystem getSearchSubSystem()
  {
    return _searchSubSystem;
  }

}
