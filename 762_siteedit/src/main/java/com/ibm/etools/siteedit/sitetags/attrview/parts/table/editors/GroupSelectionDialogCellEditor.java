/*
 * Lets the user edit a comma-separated list of group IDs by ticking groups in a dialog. The editor
 * hands its current string to GroupDialog, which splits it into IDs and checks the matching nodes
 * of a checkbox tree built from the supplied GroupData array. Each check or uncheck adds or
 * removes that ID in the dialog's output list, and on OK the list is joined with commas and
 * becomes the cell value. The dialog also records its shell bounds while it is moved or resized
 * and stores them in the plugin's dialog settings on close, so the next dialog reopens at the
 * saved width and height.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts.table.editors;

import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.internal.builder.util.GroupUtil;
import com.ibm.etools.siteedit.internal.builder.util.GroupUtil.GroupData;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.siteedit.util.SiteUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class GroupSelectionDialogCellEditor extends DialogCellEditor  implements SiteTagStrings{

	/**
	 * Used only by the hyperlink shown when there are no groups, to open the site designer for
	 * this component.
	 */
	private IVirtualComponent component;
	private GroupUtil.GroupData[] datas;
	private String attrName;
	
	public GroupSelectionDialogCellEditor(Composite parent, String attrName, GroupUtil.GroupData[] groupDatas, IVirtualComponent component) {
		super(parent);
		this.component = component;
		this.datas = groupDatas;
		this.attrName = attrName;
	}
	
	/**
	 * On OK, the joined ID string from the dialog is stored and returned; on cancel, the value
	 * read before opening is returned unchanged.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {

		String preValue = (String)getValue();
		GroupDialog dialog = new GroupDialog(cellEditorWindow.getShell(), (String)getValue(), datas, attrName);

		if( dialog.open() == Window.OK  ){
			String value = dialog.getTargetValue();
			setValue(value);
			return value;
		}else{
			return preValue;
		}
	}

	/**
	 * Modal, resizable dialog that holds the group tree and tracks which group IDs are checked.
	 */
	public class GroupDialog extends Dialog implements SiteTagStrings, ICheckStateListener{

		private CheckboxTreeViewer tv;
		private String title;
		private String message;
		public GroupUtil.GroupData[] datas;
		/**
		 * result holds the IDs parsed from the incoming value, or null when it was empty; output
		 * is the live selection that getTargetValue joins.
		 */
		List result;
		List output;
		
		private final int VERTICAL_MARGIN = 7;
		private final int HORIZONTAL_MARGIN = 7;
		private final int HORIZONTAL_SPACING = 4;
		private int TREE_WIDTH = 150;
		private int TREE_HEIGHT = 200;

		/**
		 * Last shell bounds seen by the control listener; it stays null if the shell was never
		 * moved or resized, and then close saves nothing.
		 */
		private Rectangle fNewBounds;

		// Dialog settings
		private IDialogSettings fSettings;
		private static final String DIALOG_BOUNDS_KEY= "ResizableDialogBounds"; //$NON-NLS-1$
		private static final String WIDTH= "width"; //$NON-NLS-1$
		private static final String HEIGHT= "height"; //$NON-NLS-1$
		private static final String X= "x"; //$NON-NLS-1$
		private static final String Y= "y"; //$NON-NLS-1$


		protected GroupDialog(Shell parentShell, String targetValue, GroupUtil.GroupData[] datas, String attrName) {
			super(parentShell);
			// Adds resize and maximize to the default style so the remembered size can actually
			// differ from the default.
			setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);

			result = convertAttrValueToList(targetValue);
			title = findTitle(attrName);
			message = findMessage(attrName);

			output = new ArrayList();

			this.datas = datas;

			fSettings = SiteCorePlugin.getDefault().getDialogSettings();
		}

		protected Control createDialogArea(Composite parent) {
			Composite composite = createComposite(parent);
			parent.getShell().setText(title);

			Label messageLabel = new Label(composite, SWT.NONE);
			messageLabel.setText(message);

			// With an empty group array the tree is replaced by a notice and a link, so tv stays
			// null in that case.
			if( datas.length > 0 ){
				createTreeViewer(composite);
			}else{
				createNoSelectionMessage(composite);
			}

			return composite;
		}

		/**
		 * Installs the bounds listener the first time the size is asked for, then prefers the
		 * saved width and height; a stored value that does not parse falls back to 700 by 500.
		 * Only width and height are read back, so the saved x and y do not affect placement.
		 */
		protected Point getInitialSize() {

			int width=0;
			int height=0;
			
			final Shell s = getShell();
			if (s != null) {
				s.addControlListener(new ControlListener() {
					/*
					 * @see org.eclipse.swt.events.ControlListener#controlMoved(org.eclipse.swt.events.ControlEvent)
					 */
					public void controlMoved(ControlEvent event) {
						fNewBounds= s.getBounds();
					}

					/*
					 * @see org.eclipse.swt.events.ControlListener#controlResized(org.eclipse.swt.events.ControlEvent)
					 */
					public void controlResized(ControlEvent event) {
						fNewBounds= s.getBounds();
					}
				});
			}

			IDialogSettings bounds= fSettings.getSection(DIALOG_BOUNDS_KEY);
			if (bounds != null) {
				try {
					width= bounds.getInt(WIDTH);
				} catch (NumberFormatException e) {
					width=700;
				}
				try {
					height= bounds.getInt(HEIGHT);
				} catch (NumberFormatException e) {
					height=500;
				}

				return new Point(width, height);
			}
				
			return super.getInitialSize();
		}

		/*
		 * @see Window#close()
		 */
		public boolean close() {
			// Bounds are saved only when the shell really closed and a move or resize was
			// recorded.
			boolean closed= super.close();
			if ((closed) && (fNewBounds != null)) {
				saveBounds(fNewBounds);
			}
			return closed;
		}

		/**
		 * Saves the bounds to the dialog settings
		 * @param bounds the bounds
		 */
		private void saveBounds(Rectangle bounds) {
			// Creates the settings section on first use; later calls overwrite the same four keys.
			IDialogSettings dialogBounds= fSettings.getSection(DIALOG_BOUNDS_KEY);
			if (dialogBounds == null) {
				dialogBounds= new DialogSettings(DIALOG_BOUNDS_KEY);
				fSettings.addSection(dialogBounds);
			}
			dialogBounds.put(X, bounds.x);
			dialogBounds.put(Y, bounds.y);
			dialogBounds.put(WIDTH, bounds.width);
			dialogBounds.put(HEIGHT, bounds.height);
		}
		
		private void createTreeViewer(Composite composite) {
			tv = new CheckboxTreeViewer(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
			GridData gd = new GridData();
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			gd.heightHint = (int)(TREE_HEIGHT);
			gd.widthHint = (int)(TREE_WIDTH);
			tv.getTree().setLayoutData(gd);
			tv.setContentProvider(new TreeContentProvider());
			tv.setLabelProvider(new TreeLabelProvider());
			tv.addCheckStateListener(this);

			// expandAll runs before the default selection so that tree items exist for nested
			// groups and the recursive walk can reach and check them.
			tv.setInput(createRootGroup(datas));
			tv.expandAll();

			tv.addCheckStateListener(this);
			setDefaultSelection(result);
		}
		
		/**
		 * Wraps the top-level array in a synthetic parent whose only meaningful answer is
		 * getChildren, so the content provider's getElements yields the array itself as the tree's
		 * first level.
		 */
		private GroupData createRootGroup(final GroupData datas[]){
			GroupData root = new GroupData(){
				public GroupData[] getChildren() { return datas; }
				public void addChildren(GroupData[] data) {}
				public void removeChildren() {}
				public String getGroupId() { return null; }
				public String getTitle() { return null; }
				public String getEncodedGroupIdFor() { return null; }
				public void setParent(GroupData parent) {}
				public GroupData getParent() { return null; }
				public IVirtualComponent getComponent() { return null; }
			};
			
			return root;
		}
		
		private void setDefaultSelection(List result){
			// output becomes the very list parsed from the attribute, so later check changes edit
			// that list; if the value was empty, output becomes null until the first check event.
			output = result;
			if(result == null) return;

			TreeItem[] item = tv.getTree().getItems();
			setDefaultChecked(result, item);
		}
	
		/**
		 * Depth-first walk over every tree item; an item is checked when its group ID appears in
		 * the list, whatever its depth.
		 */
		private void setDefaultChecked(List result, TreeItem[] item) {
			for(int i=0; i< item.length; i++){
				GroupUtil.GroupData data = (GroupUtil.GroupData)item[i].getData();

				if( result.contains( data.getGroupId())){
					item[i].setChecked(true);
				}

				setDefaultChecked(result, item[i].getItems());
			}
		}

		/**
		 * The "startGroup" attribute gets its own prompt; any other attribute name gets the second
		 * message. findTitle below chooses the title the same way.
		 */
		private String findMessage(String attrName){
			if(attrName.equals("startGroup")){ //$NON-NLS-1$
				return ResourceHandler.GroupSelectionDialogCellEditor_1;
			}
			return ResourceHandler.GroupSelectionDialogCellEditor_2;
		}
		private String findTitle(String attrName){
			if(attrName.equals("startGroup")){ //$NON-NLS-1$
				return ResourceHandler.GroupSelectionDialogCellEditor_3;
			}
			return ResourceHandler.GroupSelectionDialogCellEditor_4;
		}
		void createNoSelectionMessage(Composite comp) {
			Label label = new Label(comp, SWT.NONE);
			label.setText(ResourceHandler.GroupSelectionDialogCellEditor_5);
			Hyperlink link = new Hyperlink(comp, SWT.NONE);
			link.addHyperlinkListener(new HyperlinkAdapter() {
				public void linkActivated(HyperlinkEvent e) {
					SiteUtil.openWebSiteDesigner(component);
				}
			});
			link.setText(ResourceHandler.GroupSelectionDialogCellEditor_6);
			link.setUnderlined(true);
		}
		
		/**
		 * For example, checking groups a then b yields "a,b", in the order the boxes were ticked.
		 */
		public String getTargetValue(){
			return NavTagPropPartsUtil.createAttrValue(output, ",");
		}
		
		private Composite createComposite(Composite parent) {
			Composite composite = new Composite(parent, SWT.RESIZE);
			
			GridLayout layout = new GridLayout();
			layout.marginHeight = VERTICAL_MARGIN;
			layout.marginWidth = HORIZONTAL_MARGIN;
			
			composite.setLayout(layout);
			
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalIndent = HORIZONTAL_SPACING;
			composite.setLayoutData(gd);
			
			composite.setFont(parent.getFont());

			return composite;
		}
		
		/**
		 * Normalises an empty parse to null, so callers only need a null check to know there was
		 * nothing selected.
		 */
		protected List convertAttrValueToList(String attrValue){
			List result = SiteTagModel.getList(attrValue, ",", false);
			if(result != null && !result.isEmpty()){
				return result;
			}
			return null;
		}
		
		/**
		 * A null or empty output is swapped for a fresh list before the change is applied, so the
		 * first check after an empty value never touches a null list. Unchecking removes one
		 * occurrence of the ID.
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			boolean isChecked = event.getChecked();
			GroupData data = (GroupData)event.getElement();

			if( output == null || output.isEmpty() ){
				output = new ArrayList(0);
			}

			if( isChecked ){
				output.add( data.getGroupId() );
			}else{
				output.remove( data.getGroupId() );
			}
		}
	}
	
	/**
	 * Reads the tree straight from the GroupData hierarchy; anything that is not a GroupData has
	 * no children.
	 */
	class TreeContentProvider implements ITreeContentProvider{

		// The top-level elements are the children of the input group.
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {
			if(parentElement instanceof GroupData){
				GroupData groupData = (GroupData)parentElement;
				return groupData.getChildren();
			}
			return new Object[0];
		}
	
		/**
		 * Falls back to returning the element itself when it has no parent, as happens for
		 * top-level groups.
		 */
		public Object getParent(Object element) {
			if(element instanceof GroupData){
				GroupData groupData = (GroupData)element;
				GroupData parent = groupData.getParent();
				if( parent != null ){
					return parent;
				}
			}
			return element;
		}

		public boolean hasChildren(Object element) {
			if(element instanceof GroupData){
				GroupData groupData = (GroupData)element;
				if( groupData.getChildren().length > 0 ){
					return true;
				}else{
					return false;
				}
			}
			return false;
		}

		public void dispose() {
		}

		// since this content provider can work with any viewer and an input element, this method doesn't do anything.
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	class TreeLabelProvider extends LabelProvider{
		/**
		 * For example, a group titled "Home" whose encoded ID is "g1" is shown as "Home - g1".
		 */
		public String getText(Object element) {
			if(element instanceof GroupData){
				GroupData groupData = (GroupData)element;
				String groupID = groupData.getEncodedGroupIdFor();
				return groupData.getTitle()+" - "+groupID; //$NON-NLS-1$
			}
			return ""; //$NON-NLS-1$
		}
	}
}
