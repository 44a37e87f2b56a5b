/*
 * Supplies both the labels and icons and the tree structure for the MFS editor's outline view. The
 * root level is built from the editor's format adapter followed by its message adapters, and each
 * deeper level is taken from the adapter's own getChildren list. getParent walks back up through
 * MfsAdapter.getParent. Two pieces of outside state change what is shown: the editor's active
 * filter set decides whether a device page is labelled as hidden, and a preference flag decides
 * whether device field labels include the initial value.
 */
package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.models.ITuiFormElement;
import com.ibm.etools.tui.ui.TuiUiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * One instance implements both viewer roles, so the same object can serve as label provider and
 * content provider for the outline tree.
 */
public class MfsOutlineProvider implements ILabelProvider, ITreeContentProvider {

	/**
	 * Source of the format adapter, the message adapters and the filter set; getChildren for a
	 * format adapter reads from this editor rather than from the element it is given.
	 */
	private MfsEditor editor;
	/**
	 * Read on every device field label, so a change to the show-initial-value preference appears
	 * on the next refresh without rebuilding the provider.
	 */
	private IPreferenceStore store =
		MfsUiPlugin.getInstance().getPreferenceStore();
	/**
	 * Looked up once when the class loads and shared by all instances.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	public MfsOutlineProvider(MfsEditor editor) {
		this.editor = editor;
	}

	/**
	 * Picks an icon from the first instanceof test that matches, so the order of the branches
	 * decides the icon; elements of any type not listed get null, and the viewer then shows no
	 * icon.
	 */
	public Image getImage(Object element) {
		if (element instanceof MfsFormatAdapter || element instanceof MfsMessageAdapter) {
			return TuiUiPlugin.getDefault().getImageRegistry().get(
					"icon.mapset_outline"); //$NON-NLS-1$
		} else if(element instanceof MfsDeviceAdapter) {
			return MfsUiPlugin.getImage("mfs_ctnr.png"); //$NON-NLS-1$
		} else if (element instanceof MfsDivisionAdapter) {
			return MfsUiPlugin.getImage("mfs_box.png"); //$NON-NLS-1$
		} else if (element instanceof MfsDevicePageAdapter) {
			return MfsUiPlugin.getImage("mfs_pages.png"); //$NON-NLS-1$
		} else if(element instanceof MfsPhysicalPageAdapter) {
			return MfsUiPlugin.getImage("mfs_pages2.png"); //$NON-NLS-1$
		} else if(element instanceof MfsLogicalPageAdapter || element instanceof MfsSegmentAdapter){
			return MfsUiPlugin.getImage("map2.png"); //$NON-NLS-1$
		} else if (element instanceof MfsDevicePageAdapter){
			if(isMapVisible(((MfsDevicePageAdapter)element).getName())){
				return MfsUiPlugin.getImage("map2.png");
			} else {
				return MfsUiPlugin.getImage("map2_hidden.png");
			} 
		} else if(element instanceof MfsDeviceFieldAdapter){
			// For device fields that are also form elements, the role tests run in a fixed
			// priority: password before input, input before literal, literal before output; a
			// field that is both password and input gets the password icon.
			if (element instanceof ITuiFormElement) {
				ITuiFormElement formElement = (ITuiFormElement) element;
				if (formElement.isPassword()) {
					return MfsUiPlugin.getImage("passwordField.png");
				} else if (formElement.isInput()) {
					return MfsUiPlugin.getImage("textField.png");
				} else if (((MfsDeviceFieldAdapter)element).isLiteralField()){
					return MfsUiPlugin.getImage("labelField.png");
				} else if (((MfsDeviceFieldAdapter)element).isOutput()){
					return MfsUiPlugin.getImage("output_pal.png");
				} else if(((MFSDeviceField)((MfsDeviceFieldAdapter)element).getModel()).getAttributes() != null &&
							((MFSDeviceField)((MfsDeviceFieldAdapter)element).getModel()).getAttributes().isSetDetectable() && 
							((MFSDeviceField)((MfsDeviceFieldAdapter)element).getModel()).getAttributes().getDetectable() == MFSDetectability.NONDETECTABLE_LITERAL){
					return MfsUiPlugin.getImage("output_pal.png");
					 
				} else {
					return MfsUiPlugin.getImage("labelField.png");
				}
			} else {
			// Device fields that are not form elements take the generic field icon from the shared
			// TUI image registry.
			return TuiUiPlugin.getDefault().getImageRegistry().get("icon.field_outline");} //$NON-NLS-1$
		} else if(element instanceof MfsMessageFieldAdapter){
			return MfsUiPlugin.getImage("labelField.png"); //$NON-NLS-1$
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(Object)
	 */
	public String getText(Object element) {
		// Named nodes get a message built from their name, and a null or empty name gets an
		// unnamed label; for example, a format named F1 uses MFS_Editor_Format_Name with F1, while
		// an empty name joins the format and unnamed strings.
		if (element instanceof MfsFormatAdapter) {
			String name = ((MfsFormatAdapter) element).getName();
			if (name != null && !name.equals("")) //$NON-NLS-1$
				return bundle.getString("MFS_Editor_Format_Name", name); //$NON-NLS-1$
			else	
				return bundle.getString("MFS_Editor_Format") + bundle.getString("MFS_Editor_String_Unnamed"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (element instanceof MfsDeviceAdapter){
			String name = ((MfsDeviceAdapter) element).getName();
			// The device name is passed through as is, with no fallback for a null or empty name.
			return bundle.getString("MFS_Editor_Device", name); //$NON-NLS-1$
		} else if (element instanceof MfsDivisionAdapter){
			String name = ((MfsDivisionAdapter) element).getName();
			if (name != null && !name.equals("")){ //$NON-NLS-1$
				name = bundle.getString("MFS_Editor_Division", name);} //$NON-NLS-1$
			else{
				name = bundle.getString("MFS_Editor_Unnamed_Division"); //$NON-NLS-1$
			}
			return name;
		} else if (element instanceof MfsDevicePageAdapter){
			String name = ((MfsDevicePageAdapter) element).getName();
			// Visibility is tested before the name, so a page disabled in the active filter always
			// gets the hidden-page label; a null name matches no filter item, counts as visible,
			// and ends in the unnamed-page label.
			if (! isMapVisible(name)) {
				return bundle.getString("MFS_Editor_Hidden_DevicePage", name);
			} else {
				if (name != null && !name.equals("")){ //$NON-NLS-1$
					name = bundle.getString("MFS_Editor_Dpage", name);} //$NON-NLS-1$
				else{
					name = bundle.getString("MFS_Editor_Unnamed_Dpage"); //$NON-NLS-1$
				}				
				return name;
			}
		} else if (element instanceof MfsPhysicalPageAdapter){
			// Physical pages carry no name here, so every one gets the same label.
			return bundle.getString("MFS_Editor_Unnamed_Ppage"); //$NON-NLS-1$
		} else if(element instanceof MfsDeviceFieldAdapter){
			String name;
			if (((MfsDeviceFieldAdapter) element).getName() != null && 
			!((MfsDeviceFieldAdapter) element).getName().equals("")) { //$NON-NLS-1$
				name = ((MfsDeviceFieldAdapter) element).getName();
			} else {	
				name = bundle.getString("MFS_Editor_String_Unnamed"); //$NON-NLS-1$
			}
			// When the preference is on, the label carries both the field name and its initial
			// value.
			if (store.getBoolean(
						"com.ibm.etools.mfseditor.ui.preferences.showInitialValue")) { //$NON-NLS-1$
				return bundle.getString("MFS_Editor_FieldWithInitialValue",  //$NON-NLS-1$
							name, ((MfsDeviceFieldAdapter)element).getInitialValue());	
			} else {
				return bundle.getString("MFS_Editor_Field", name);} //$NON-NLS-1$
		} else if (element instanceof MfsMessageAdapter) {
			String name = ((MfsMessageAdapter) element).getName();
			String adapterText;
			if (name != null && !name.equals("")){ //$NON-NLS-1$
				adapterText = bundle.getString("MFS_Editor_Message", name);} //$NON-NLS-1$
			else{
				adapterText = bundle.getString("MFS_Editor_Unnamed_Message"); //$NON-NLS-1$
			}
			return adapterText;
		} else if (element instanceof MfsLogicalPageAdapter) {
			String name = ((MfsLogicalPageAdapter) element).getName();
			if (name != null && !name.equals("")){ //$NON-NLS-1$
				name = bundle.getString("MFS_Editor_Lpage", name);} //$NON-NLS-1$
			else{
				name = bundle.getString("MFS_Editor_Unnamed_Lpage"); //$NON-NLS-1$
			}
			return name;
		} else if (element instanceof MfsSegmentAdapter) {
			String name = ((MfsSegmentAdapter) element).getName();
			if (name != null && !name.equals("")){ //$NON-NLS-1$
				name = bundle.getString("MFS_Editor_Segment", name);} //$NON-NLS-1$
			else{
				name = bundle.getString("MFS_Editor_Unnamed_Segment"); //$NON-NLS-1$
			}
			return name;
		} else if(element instanceof MfsMessageFieldAdapter){
			String name = 	((MfsMessageFieldAdapter)element).getName();
			// A message field without a name falls back to its device field name, and only if that
			// is also null or empty does it get the unnamed label; for example, name "" with
			// device field DF1 yields MFS_Editor_Mfld with DF1.
			if (name == null || name.equals("")){
				name = ((MfsMessageFieldAdapter)element).getDeviceField();}
			if (name != null && !name.equals("")){  //$NON-NLS-1$
				name = bundle.getString("MFS_Editor_Mfld", name);} //$NON-NLS-1$
			else{
				name = bundle.getString("MFS_Editor_Unnamed_Mfld"); //$NON-NLS-1$
			}
			return name;			
		} else if (element instanceof MfsDoAdapter) {	return null;		
		}
		// Only elements matching none of the types above reach here, and they get an empty label;
		// MfsDoAdapter is caught just before and yields null.
		return ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning true tells the viewer that any property change may affect the label, so every
		// update to an element relabels it.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The top-level elements are the children of the viewer input, which the root branch of
		// getChildren expects to be the editor.
		return getChildren(inputElement);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object element) {
		// The root list holds the format adapter first, then each message adapter not already
		// present by equals, keeping the editor's order; messages [M1, M1, M2] give [format, M1,
		// M2].
		if (element instanceof MfsEditor) {
			List root = new ArrayList();
			root.add(editor.getFormatAdapter());
			if (root.size() == 0)
				return new Object[0];
			List msgAdapters = editor.getMessageAdapters();
			if (msgAdapters != null && msgAdapters.size() > 0) {
				for (int i = 0; i < msgAdapters.size(); i++) {
					if (root.indexOf(msgAdapters.get(i)) == -1)
						root.add(msgAdapters.get(i));
				}
			}
			return root.toArray();
		} else if (element instanceof MfsFormatAdapter) {
			// The children come from the editor's format adapter, not from the element passed in.
			List maps = editor.getFormatAdapter().getChildren();
			return maps.toArray();
		} else if (element instanceof MfsDeviceAdapter) {
			List divs = ((MfsDeviceAdapter)element).getChildren();	
			return divs.toArray();
		} else if (element instanceof MfsDivisionAdapter) {
			List dev = ((MfsDivisionAdapter)element).getChildren();	
			return dev.toArray();
		}  else if (element instanceof MfsDevicePageAdapter) {
			List ppage = ((MfsDevicePageAdapter)element).getChildren();	
			return ppage.toArray();
		} else if (element instanceof MfsPhysicalPageAdapter) {
			List fields = ((MfsPhysicalPageAdapter)element).getChildren();	
			return fields.toArray();			
		} else if (element instanceof MfsMessageAdapter) {
			List lPages = ((MfsMessageAdapter)element).getChildren();	
			return lPages.toArray();
		} else if (element instanceof MfsLogicalPageAdapter) {
			return  ((MfsLogicalPageAdapter)element).getChildren().toArray();
		} else if (element instanceof MfsSegmentAdapter) {
			return  ((MfsSegmentAdapter)element).getChildren().toArray();
		}
		// Leaf nodes and unknown types get an empty array, which also makes hasChildren false for
		// them.
		return new Object[0];
	}
	
	private void removeMessageAdapters(List root) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// Elements that are not adapters, such as the editor at the root, report no parent.
		if (element instanceof MfsAdapter) return ((MfsAdapter) element).getParent();
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		// Builds the full child array just to test whether it is empty, so the cost grows with the
		// size of each node's child list.
		if (getChildren(element).length > 0)
			return true;
		return false;
	}
	
	/**
	 * Looks for an item in the active filter whose id equals the map name, and the first match's
	 * enabled flag decides the result. With no filter set, no active filter, or no matching item,
	 * the map counts as visible; a disabled item with id P1 makes isMapVisible("P1") false.
	 */
	private boolean isMapVisible(String mapName){
		ITuiFilterSet filterSet =editor.getFilterSet();
		if(filterSet!=null){
			ITuiFilter filter = filterSet.getActiveFilter();
			if(filter!=null){
				Iterator it = filter.getItems().iterator();
				while(it.hasNext()){
					ITuiFilterItem item = (ITuiFilterItem)it.next();
					if(item.getId().equals(mapName)){
						return item.isEnabled();
					}
				}
			}
		}
		return true;		
	}
}
