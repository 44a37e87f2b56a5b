package com.ibm.etools.struts.staticanalyzer;

import com.ibm.etools.struts.staticanalyzer.util.BasicBlockFinder;
import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;
import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.FixedSet;

import java.util.Arrays;

/**
 * Invocation at a single UsePoint.
 */
class InvokesData
{
  UsePoint point;   // invocation UsePoint
  int blockId; // UsePoint is located within this block
  String methodId; // id of the invoked method
  UsedValue.Set target;

  /**
   * The point must be a CodePoint; the cast fails otherwise.
   */
  InvokesData(UsePoint point, BasicBlockFinder bbFinder)
  {
    this.point = point;
    // Code offset of the point within the containing method
    int offset = ((CodePoint)this.point).getOffset(); 
    // Find basic block id for the invocation instruction
    this.blockId = bbFinder.findBlockId(offset);
    // Identify invoked method
    this.methodId = CodePoint.ContextParser.getInvokedMethodId(this.point);
    // Get target UsedValue
    this.target = this.point.getOperand(0);
  }

  /**
   * Creates one InvokesData for each invocation UsePoint in the set.
   */
  static InvokesData[] fromUsePoints(UsePoint.Set invokes, BasicBlockFinder bbFinder)
  {
    // Assumes the set is a FixedSet; the array is sized from it and filled in iterator order.
    int numInvokes = ((FixedSet)invokes).size();
    InvokesData[] invokesData = new InvokesData[numInvokes];
    int i = 0;
    for (UsePoint.Iterator iter = invokes.getUsePointIterator(); iter.hasNext(); i++)
    { invokesData[i] = new InvokesData(iter.next(), bbFinder); }
    return invokesData;
  }

  /**
   * Returns the block ids sorted ascending so they can be binary-searched; duplicates are kept
   * when several invocations share a block.
   */
  static int[] blockIdsArray(InvokesData[] invokesData)
  {
    int numInvokes = invokesData.length;
    int[] invokesBlockIds = new int[numInvokes];
    for (int i = 0; i < numInvokes; i++)
    { invokesBlockIds[i] = invokesData[i].blockId; }
    Arrays.sort(invokesBlockIds);
    return invokesBlockIds;
  }
}
