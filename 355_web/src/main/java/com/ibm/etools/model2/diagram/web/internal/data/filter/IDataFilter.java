package com.ibm.etools.model2.diagram.web.internal.data.filter;

import com.ibm.etools.diagram.model.internal.emf.MNode;

import java.util.List;

/**
 * A filter over the page data shown in a node's data compartment: each registered filter gets the
 * previous filter's output and returns the data to keep (it may change the list it is given).
 */
public interface IDataFilter {

	List filterData(List data, MNode node);
}
