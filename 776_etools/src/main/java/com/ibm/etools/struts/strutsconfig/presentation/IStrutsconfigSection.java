package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.webtools.flatui.IFlatPageSection;

import org.eclipse.jface.viewers.ISelectionChangedListener;

/**
 * A section of a Struts config editor page as the page sees it: it is given the config file to edit, and may
 * follow the selection of a table of the page.
 */
public interface IStrutsconfigSection extends IFlatPageSection {

	void setInput(StrutsArtifactEdit strutsArtifactEdit);

	ISelectionChangedListener createTblSelChngLstnr();
}
