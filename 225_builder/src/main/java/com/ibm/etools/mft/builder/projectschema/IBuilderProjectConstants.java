/*
 * Names shared by the project schema classes: the .builder file path, resolved against a project
 * or a plugin, and the table and column names of the flow input node count table.
 */
package com.ibm.etools.mft.builder.projectschema;

public interface IBuilderProjectConstants {
	public static final String copyright = "Licensed Material - Property of Example Software Inc. 5724-E11, 5724-E26 (c)Copyright Example Software Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc."; 

  public static final String FILE_PATH = "/.builder";
  
  public static final String FLOW_INPUT_NODE_COUNT_TABLE_NAME = "Builder.Table.FlowInputNodeCount";
  
  public static final String FLOW_NSURI_COLUMN_NAME = "Builder.Column.FlowNsUri";
  public static final String NODE_TYPE_ABSURI_COLUMN_NAME = "Builder.Column.NodeTypeAbsUri";
  public static final String INSTANCE_COUNT_COLUMN_NAME = "Builder.Column.InstanceCount";

}
