/*
 * Shows a read-only wizard page that lists dependencies as a two-level tree, grouping members
 * under one node per dataset. Each entry has the form dataset(member) and is split into those two
 * parts. The constructor copies the dependency vector into an array and keeps the locked-file
 * vector. createControl builds the tree viewer: its content provider rebuilds the dataset nodes
 * from that array, and its label provider picks a folder, file or locked-file icon. The locked
 * icon is created lazily and released when the content provider is disposed.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.pages;

import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class ShowDepedencyPage extends SCLMPage {

	/**
	 * Each entry must contain "(" followed later by ")". Text after the first ")" is dropped when
	 * the tree is built, and an entry missing either bracket throws
	 * StringIndexOutOfBoundsException in getElements.
	 */
	String[] dependencies;
	transient Image fileImage;
	transient Image folderImage;
	transient Image lockedImage;
	private static final ImageDescriptor lockedFileImage = ImageDescriptor.createFromFile(ShowDepedencyPage.class, "lockedFile.gif");
	private Vector vLockedFiles;
	public ShowDepedencyPage(String sclmname, Vector<String> vDep, Vector vLockedFiles) {
		super(CheckInPage.class.getName(), null, null);
		setTitle(NLS.getString("ShowDepedencyPage.Dependencies"));
		hasCancelButton = false;
		String[] vals = new String[vDep.size()];
		vals = (String[]) vDep.toArray(vals);
		this.dependencies = vals;
		this.vLockedFiles = vLockedFiles;
		setDescription(NLS.getString("ShowDepedencyPage.DependenciesFor", sclmname));
	}
	
	public void createControl(Composite parent) {
		Composite main = createComposite(parent, 1);
		GridData gd = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd);

		
		TreeViewer treeView = new TreeViewer(main, SWT.SINGLE|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		gd = new GridData(GridData.FILL_BOTH);
		// Height grows by 30 pixels per dependency, clamped to 100..300: 2 entries give 60, raised
		// to 100; 5 give 150; 20 give 600, cut to 300.
		gd.heightHint = Math.max(100, Math.min(300, dependencies.length*30));
		
		treeView.getTree().setLayoutData(gd);
		treeView.setLabelProvider(new LabelProvider(){
			public String getText(Object obj) {
				if(obj instanceof DataSetElement){
					return ((DataSetElement)obj).getId();
				}
				// Anything that is not a dataset node is cast to MemberElement, so only these two
				// node types may reach the viewer.
				return ((MemberElement)obj).getId();
			}
			public Image getImage(Object obj) {
				if(obj instanceof DataSetElement){
					if (folderImage == null)
						folderImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
					
					return folderImage;
				}
				MemberElement m = (MemberElement)obj;
				// Rebuilds the dataset(member) key, so vLockedFiles entries must use exactly that
				// form, for example A.B(X), to get the locked icon.
				String dsn = m.getParent().getId() + "(" + m.getId() + ")";
				if( vLockedFiles.contains(dsn)) {
					if(lockedImage == null)
						lockedImage = lockedFileImage.createImage();
					return lockedImage;
				}
				if (fileImage == null)
					fileImage = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
				
				return fileImage;
			}
			
		});
		treeView.setContentProvider(new ITreeContentProvider(){

			public Object[] getElements(Object inputElement) {
				ArrayList<DataSetElement> datasets = new ArrayList<DataSetElement>();
				// Datasets are merged by a linear search on id, so A.B(X) and A.B(Y) give one A.B
				// node with children X and Y. Repeated members are not merged.
				for (String s : dependencies){
					
					String dsn = s.substring(0, s.indexOf("("));
					String mem = s.substring(s.indexOf("(")+1);
					mem = mem.substring(0, mem.indexOf(")"));
					DataSetElement element = null;
					for(int j =0; j < datasets.size(); j++){
						if(datasets.get(j).getId().equals(dsn)){
							element = datasets.get(j);
						}
					}
					if (element==null){
						element = new DataSetElement(dsn);
						datasets.add(element);
					}
					element.addMember(mem);
				}
				return datasets.toArray(new DataSetElement[datasets.size()]);
			}

			public boolean hasChildren(Object obj) {
				return (obj instanceof DataSetElement);
			}
			public Object getParent(Object obj) {
				if(obj instanceof DataSetElement){ return null; }
				return ((MemberElement)obj).getParent();
			}
			public Object[] getChildren(Object obj) {
				if(obj instanceof MemberElement){
					return null;
				}
				DataSetElement ds = (DataSetElement) obj;
				return ds.getkids();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				
			}

			// The shared folder and file images are not disposed here; only the image made from
			// lockedFileImage is released.
			public void dispose() {
				if (lockedFileImage != null && lockedImage != null) {
					lockedFileImage.destroyResource(lockedImage);
				}
				
			}
			
		});
		treeView.setInput(dependencies);
		// Expansion depends on the count of entries, not datasets: 9 entries open every node,
		// while 10 or more leave all nodes closed.
		if(dependencies.length < 10){
			treeView.expandAll();
		}else{
			treeView.collapseAll();
		}
		if(treeView.getTree().getItemCount() > 0){
			treeView.getTree().setSelection(treeView.getTree().getItem(0));
		}
	}
	
	private class MemberElement {
		String id;
		DataSetElement parent;
		public MemberElement(String id, DataSetElement parent) {
			super();
			this.id = id;
			this.parent = parent;
		}
		public DataSetElement getParent() {
			return parent;
		}
		public String getId() {
			return id;
		}
		
	}
	
	private class DataSetElement {
		String id;
		ArrayList<MemberElement> kids = new ArrayList<MemberElement>();
		public DataSetElement(String id) {
			super();
			this.id = id;
		}
		public void addMember(String name){
			kids.add(new MemberElement(name, this));
		}
		public MemberElement[] getkids() {
			return kids.toArray(new MemberElement[kids.size()]);
		}
		public String getId() {
			return id;
		}
		
	}
}
