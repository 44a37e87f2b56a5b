// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): the model a
// pattern instance was made from (the model's type name here is the stand-in's): its plug-ins.
package com.ibm.broker.pattern.api;

public interface PatternModel {

	PatternPlugin[] getPlugins();
}
