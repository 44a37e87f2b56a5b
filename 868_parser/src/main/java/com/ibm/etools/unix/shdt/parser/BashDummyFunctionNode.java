/*
 * A function node anchored at token index 0 that reports its Messages name instead of the base
 * function-node name.
 */
package com.ibm.etools.unix.shdt.parser;

public class BashDummyFunctionNode extends BashFunctionNode {
   public static final String DUMMY_FUNCTION_NODE = Messages.BashDummyFunctionNode_0;
   
   public BashDummyFunctionNode(BashNodePath bashNodePath) {
      super(bashNodePath, 0);
   }
   
   public String getName()
   {
   	return DUMMY_FUNCTION_NODE;
   }
}
