/*
 * Snapshots a structure statement's children at construction. After expansion, each child not in
 * the snapshot is recorded as an undo point at its current index. Create the analyzer before
 * expanding and call addUndoPointsForExpansion afterwards.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MapStructureExpansionAnalyzer
{
  private MapStructureStatement fExpanded;
  private EList fPreExpansionChildren;
  
  public MapStructureExpansionAnalyzer(MapStructureStatement expanded)
  {
    super();
    fExpanded = expanded;
    fPreExpansionChildren = new BasicEList();
    // The copy keeps the old child list fixed while expansion changes getBlockContents.
    fPreExpansionChildren.addAll(fExpanded.getBlockContents());
  }
  
  public void addUndoPointsForExpansion(AbstractMapStatementCommand command)
  {
    EList newContents = fExpanded.getBlockContents();
    for (int i = 0; i < newContents.size(); i++)
    {
      Statement s = (Statement)newContents.get(i);
      if (!fPreExpansionChildren.contains(s))
      {
        command.addUndoPoint(fExpanded, null, s, i);
      }
    }
  }

}
