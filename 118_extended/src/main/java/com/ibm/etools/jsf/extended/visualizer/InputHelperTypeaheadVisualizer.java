package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

/**
 * The typeahead helper (hx:inputHelperTypeahead) only adds behaviour to its input field, so like
 * the other input helpers it draws nothing in the design page. (Written for the build: in no part.)
 */
public class InputHelperTypeaheadVisualizer extends EmptyVisualizer {
}
