// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards.container;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/**
 * Picks a partitioned data set of a system (from the system's catalog); the result is the data
 * set's name as a path.
 */
public class PBContainerSelectionDialog extends SelectionDialog {
	private final String systemName;
	private org.eclipse.swt.widgets.List list;
	private final List<String> names = new ArrayList<String>();

	public PBContainerSelectionDialog(Shell parentShell, IContainer initialRoot, boolean allowNewContainerName, String message,
			boolean showResourceProjects, boolean showMvsProjects, boolean showIdProjects, boolean showFolders, String systemName) {
		super(parentShell);
		this.systemName = systemName;
		setMessage(message);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createMessageArea(area);
		list = new org.eclipse.swt.widgets.List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		data.widthHint = 300;
		list.setLayoutData(data);
		IZOSSystemImage system = PBResourceMvsUtils.findSystem(systemName);
		if (system != null) {
			List datasets = ZOSCatalog.of(system).getDatasets();
			synchronized (datasets) {
				for (Iterator it = datasets.iterator(); it.hasNext();) {
					ZOSDataSet ds = (ZOSDataSet) it.next();
					if (ds instanceof ZOSPartitionedDataSet && ds.exists())
						names.add(ds.getName());
				}
			}
		}
		for (String name : names)
			list.add(name);
		return area;
	}

	protected void okPressed() {
		int index = list.getSelectionIndex();
		List<Object> result = new ArrayList<Object>();
		if (index >= 0)
			result.add(new Path(names.get(index)));
		setResult(result);
		super.okPressed();
	}
}
