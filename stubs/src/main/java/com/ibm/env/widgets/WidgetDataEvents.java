// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// widget whose data is read from (internalize) and written to (externalize) its model.
package com.ibm.env.widgets;

public interface WidgetDataEvents {
	void internalize();

	void externalize();
}
