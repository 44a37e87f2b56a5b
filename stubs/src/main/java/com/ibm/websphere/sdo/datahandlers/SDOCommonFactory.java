// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.datahandlers;

/** A factory of SDO metadata models, kept in a metadata file. */
public interface SDOCommonFactory {
  String getMetadataFileName();
  void setMetadataFileName(String name);
  String getSubPath();
  void setSubPath(String subPath);
  String getDataType();
  void setDataType(String dataType);
  Object getMetaDataModel();
  void setMetaDataModel(Object model);
}
