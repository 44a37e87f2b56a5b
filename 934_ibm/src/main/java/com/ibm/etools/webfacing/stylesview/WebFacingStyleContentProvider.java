/*
 * Supplies StylesFolder rows to a TableViewer and keeps its own Vector of them in step with style
 * events. buildList runs once from the constructor and again on a rebuild event. It gathers every
 * local style folder except the two names isWebSiteDesignerFolder matches, each tagged with the
 * plugin styles directory, and then every style of each IAddStylesAction extension, tagged with
 * that extension's directory. getElements returns an array copied from that Vector, and
 * elementChanged updates the Vector and the viewer together.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAddStylesAction;

import java.util.Vector;

import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class WebFacingStyleContentProvider implements IBasicPropertyConstants, IStructuredContentProvider {
	public static final String copyRight = new String(
	"(C) Copyright Example Vendor 2002-2004 all rights reserved");
	
	private TableViewer tableViewer = null;
	private Vector vFolders = null;



public WebFacingStyleContentProvider(TableViewer obj) {
	super();
	tableViewer = obj;
	buildList();
}
public void dispose() {
	//Noop
}
public Object[] getElements(Object element) {
	return vFolders.toArray();
}
public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	//NoOP
}

/**
 * When called from the constructor vFolders is still null, so only the allocation runs. On a
 * rebuild the old list is handed to the viewer's remove and cleared before it is filled again.
 */
private void buildList(){

	if (vFolders != null && vFolders.size() > 0) {
		tableViewer.remove(vFolders);
		vFolders.clear();
		vFolders = null;
	}
	if (vFolders == null)
		vFolders = new Vector();

	Vector vStyles = StyleUtil.getWebFacingCompleteStyles(StyleUtil.ALL_STYLES);
	
	for (int i = 0; i < vStyles.size(); i++) {
		String styleName = (String)vStyles.elementAt(i);
		if (!StyleUtil.isWebSiteDesignerFolder(styleName)) {
			StylesFolder f = new StylesFolder((String)vStyles.elementAt(i), WebFacingPlugin.getPlugin().getStylesDirectory());
			vFolders.addElement(f);
		}
	}

	Vector addIBMStylesAction = ExtensionPointManager.getInstance()
			.getAddStylesActionExtension();
	Vector vStylesExt = null;
	for (int i = 0; i < addIBMStylesAction.size(); i++) {
		IAddStylesAction stylesAction = (IAddStylesAction) addIBMStylesAction
				.elementAt(i);
		vStylesExt = stylesAction.getCompleteStyles(StyleUtil.ALL_STYLES);
		for (int j = 0; j < vStylesExt.size(); j++) {
			StylesFolder f = new StylesFolder((String) vStylesExt.elementAt(j), stylesAction.getStylesDirectory());
			vFolders.addElement(f);
		}

	}

}
/**
 * Type 0 adds the folder unless one with the same name, ignoring case, is already listed. Type 3
 * drops the first entry with the same name and removes the event's object from the viewer. Type 6
 * rebuilds from disk and from the extensions. Other types are ignored, and for types 0 and 3 so is
 * any object that is not a StylesFolder.
 */
public void elementChanged(StyleEventInfo event) {

	// type 0: a style was added
	if (event.getType() == 0) {
		if (event.getObject() instanceof StylesFolder) {
			StylesFolder s = (StylesFolder)event.getObject();
			for (int i = 0; i < vFolders.size(); i++) {
				StylesFolder f = (StylesFolder)vFolders.elementAt(i);
				if (s.getName().equalsIgnoreCase(f.getName()))
				return;
			}
			vFolders.addElement(s);
			tableViewer.add(s);
		}
	}
	// type 3: a style was removed
	else if (event.getType() == 3) {
		if (event.getObject() instanceof StylesFolder) {
			StylesFolder s = (StylesFolder)event.getObject();
			for (int i = 0; i < vFolders.size(); i++) {
				StylesFolder f = (StylesFolder)vFolders.elementAt(i);
				if (s.getName().equalsIgnoreCase(f.getName())){
					vFolders.removeElementAt(i);
					break;
				}
			}
			tableViewer.remove(s);
			tableViewer.refresh();
		}
	}
	// type 6: rebuild the whole list
	else if (event.getType() == 6) {
		// buildList replaces the Vector, and refresh makes the viewer read getElements again.
		buildList();
		tableViewer.refresh();
	}
}

}
