/*
 * Shows the brokers and execution groups held by the shared MBExecGrpModelWrapper, either as a
 * checkbox table or as a two-level tree, inside a child composite this wrapper owns. It also
 * records the host name and Java port of the chosen execution group. The model singleton holds the
 * view option (0 for table, any other value for tree) and the debug-enabled-only flag; each update
 * call writes these to the model, disposes whichever viewer exists and builds the requested one.
 * The four inner providers feed those viewers: the tree pair walks brokers and their execution
 * groups, and the table pair spreads each execution group over five columns. In both views host
 * and port are read back from item text, so the selection getters return label text rather than
 * proxy properties.
 */
package com.ibm.etools.mft.debug.internal.cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.plugin.MBPluginImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeNode;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public final class MBExecGrpViewerWrapper {
	
    public static final String copyright =
       "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    	

	/**
	 * Labels brokers as "name@localhost" and execution groups as "name@port", the format that
	 * createTree and the tree selection listener split at the '@'.
	 */
	final class TreeLabelProvider implements ILabelProvider {
        public static final String copyright =
           "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    	

		/**
		 * Caches one TreeNode per broker or execution group, so repeated lookups of the same
		 * element return the same node.
		 */
		protected Map<Object, TreeNode> fTreeNodeTable = new HashMap<Object, TreeNode>();
			
		/**
		 * Returns the treenode for this element
		 */
		protected TreeNode getTreeNode(Object element) {
			// Any element other than a broker or execution group yields null and is not cached, so
			// it is looked up again on each call.
			TreeNode treenode = (TreeNode) fTreeNodeTable.get(element);
			if (treenode == null) {
				if (element instanceof BrokerProxy) {
					BrokerProxy broker = (BrokerProxy) element;
					treenode = new TreeNode(broker);
				} else if (element instanceof ExecutionGroupProxy) {
					ExecutionGroupProxy executiongroup= (ExecutionGroupProxy) element;
					treenode = new TreeNode(executiongroup);
				}
				if (treenode != null)
					fTreeNodeTable.put(element, treenode);
			}
			return treenode;
		}

		public void addListener(ILabelProviderListener listener) {
		}
		
		public void dispose() {
		}
		
		public Image getImage(Object element) {
			if ((element != null)) {
				if (element instanceof BrokerProxy)
					return MBPluginImages.getImage("IMG_OBJS_BROKER_EG_SELECTOR"); //$NON-NLS-1$
				if (element instanceof ExecutionGroupProxy)
					return MBPluginImages.getImage("IMG_OBJS_EXECGRP_EG_SELECTOR"); //$NON-NLS-1$
			}
			return null;
		}
		
		public String getText(Object element) {
			String name = "";
			// A property that is not initialized is swallowed here, and whatever name was built so
			// far is returned, which is "" when the first getProperty call throws.
			try {
				String execgrpname = "";
				if (element instanceof BrokerProxy) {
					((BrokerProxy)element).getExecutionGroups(null);
					name = ((BrokerProxy) element).getProperty("name"); //$NON-NLS-1$
					// The host part of a broker label is always localhost, never read from the
					// broker.
					execgrpname = "localhost"; //$NON-NLS-1$
					name = name + "@" + execgrpname; //$NON-NLS-1$
				} else if (element instanceof ExecutionGroupProxy) {
					ExecutionGroupProxy execgrp = (ExecutionGroupProxy) element;
					// The port comes from the model; if it is null, string concatenation yields a
					// label such as "EG1@null".
					String javaport = fModel.getJvmPortByEG(execgrp);
					name = execgrp.getProperty("name"); //$NON-NLS-1$
					name = name + "@" + javaport; //$NON-NLS-1$
				}
			}
			catch (ConfigManagerProxyPropertyNotInitializedException e) {}
			return name;		
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

        public void removeListener(ILabelProviderListener listener) {
        }
	}

	/**
	 * Roots come from the model's tree elements; only brokers ever return children, so execution
	 * groups are leaves.
	 */
	final class TreeContentProvider implements ITreeContentProvider {
        public static final String copyright =
           "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    	

        public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			Object[] objects = null;
			// Input that is not the model wrapper yields null, not an empty array.
			if (inputElement instanceof MBExecGrpModelWrapper) {
				MBExecGrpModelWrapper model = (MBExecGrpModelWrapper) inputElement;
				objects = model.getTreeElements();
			} 
			return objects;
		}
		
		public Object[] getChildren(Object parentElement) {
			Object[] objects = null;
			try {
				if (parentElement instanceof BrokerProxy) {
					BrokerProxy broker = (BrokerProxy) parentElement;
					// With the debug-only option, a group is kept only when its port is non-empty
					// and parses to a positive integer; ports "", "0" and "7800" keep only the
					// "7800" group.
					if (fModel.getDebugEnabledOnlyOption()) {
						List<ExecutionGroupProxy> debugEnabledEGList = new ArrayList<ExecutionGroupProxy>();
						Enumeration executiongroups = broker.getExecutionGroups(null);
						while (executiongroups.hasMoreElements()){
							ExecutionGroupProxy executiongroup = (ExecutionGroupProxy) executiongroups.nextElement();
							String javaport= fModel.getJvmPortByEG(executiongroup);
			    			if (javaport != null && !"".equals(javaport) && Integer.parseInt(javaport) > 0){ //$NON-NLS-1$
			    				debugEnabledEGList.add(executiongroup);
			    			}
						}
						return debugEnabledEGList.toArray(); 
					}
					else{
					    // Collections.list copies the enumeration so it can become an array.
					    objects = Collections.list(broker.getExecutionGroups(null)).toArray();
					}
				}
			} catch (ConfigManagerProxyPropertyNotInitializedException e){}
			// Non-broker parents, and brokers whose properties are not initialized, yield null.
			return objects;
		}
	
		public Object getParent(Object element) {
			// Only TreeNode elements report a parent; the proxies this provider returns are not
			// TreeNodes, so for them this returns null.
			if (element instanceof TreeNode) {
				return ((TreeNode) element).getParent();
			}
			return null;
		}
	
		public boolean hasChildren(Object element) {
			boolean flag = false;
			if (element instanceof ExecutionGroupProxy) {
				flag = false;//leaf node
			} else if (element instanceof BrokerProxy) {
				try {
					// Checks the unfiltered execution group list, whatever the debug-only option
					// is.
					Enumeration myList = ((BrokerProxy) element).getExecutionGroups(null);
					flag =	(myList.hasMoreElements());
				} catch (ConfigManagerProxyPropertyNotInitializedException e){}
			}
			return flag;
		}
	}

	/**
	 * Rows are execution groups; getColumnData maps a column index to a value and getColumnText
	 * turns that value into cell text.
	 */
	final class TableLabelProvider implements ITableLabelProvider {
        public static final String copyright =
           "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    	

		/**
		 * Images held here are owned by this provider and disposed with it.
		 */
		protected Map imageTable;
	
		/**
		 * Returns <code>null</code> as there is no image for this column
		 */
		public Image getColumnImage(Object element, int columnIndex) {
		    return null;
		}
		
		/**
		 * Returns the text for the specified column
		 */
		public String getColumnText(Object element, int columnIndex) {
	        String text = ""; //$NON-NLS-1$
	        // Elements that are not execution groups get empty text in every column.
	        if (element instanceof ExecutionGroupProxy) {
		        ExecutionGroupProxy executionGroup = (ExecutionGroupProxy) element;
		        Object o = getColumnData(executionGroup, columnIndex);
		        try {
			        // Column 0 yields a Boolean and so blank text, leaving that cell to the
			        // SWT.CHECK checkbox; column 1 gives the parent broker's name and column 2 the
			        // group's own name.
			        if (o instanceof ExecutionGroupProxy) { 
			        	text = ((ExecutionGroupProxy) o).getProperty("name"); //$NON-NLS-1$
			        } else if (o instanceof BrokerProxy) { 
			        	text = ((BrokerProxy) o).getProperty("name"); //$NON-NLS-1$
			        } else if (o instanceof Boolean) { 
			            text = ""; //$NON-NLS-1$
			        } else {
			        	text = o.toString(); 
			        }
		       } catch (ConfigManagerProxyPropertyNotInitializedException e) { }
	        }
	        return text;
	    }
	    
		public void addListener(ILabelProviderListener listener) {
		}
		
		public void dispose() {
			// Nulling the map at the end lets a second dispose call return here without disposing
			// images twice.
			if (imageTable == null)
				return;
			Image images[] = (Image[]) imageTable.values().toArray(new Image[imageTable.size()]);
			for (int i = 0; i < images.length; i++)
				images[i].dispose();
			imageTable = null;
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

        public void removeListener(ILabelProviderListener listener) {
        }
    
        /**
         * The column order must match the columns built in createTable and the indices 3 (host)
         * and 4 (port) read back by markEnabledEGs and the table selection listener. An index
         * outside 0 to 4 leaves "".
         */
        private Object getColumnData(ExecutionGroupProxy element, int columnNo) {
            ExecutionGroupProxy executiongroup = (ExecutionGroupProxy) element;
            Object o = ""; //$NON-NLS-1$
            try{
	            switch (columnNo) {
	                case 0:
	                	o = new Boolean(true);
	                    break;
	                case 1:
	                	o = executiongroup.getParent();
	                    break;
	                case 2: 
	                    o = executiongroup;
	                    break;
	                case 3: 
	                	o = "localhost"; //$NON-NLS-1$
	                    break;
	               case 4:
	            	   String javaport = fModel.getJvmPortByEG(executiongroup);
	            	   o = javaport;
            	   		break;
	            }
            } catch (ConfigManagerProxyException e){}
            return o;
        }
	}

	/**
	 * Rows come from the model's table elements; any other input yields null.
	 */
	final class TableContentProvider implements IStructuredContentProvider {
        public static final String copyright =
           "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    	

        /**
		 * Returns an array of child elements
		 */
		public Object[] getElements(Object inputElement) {
			Object[] objects = null;
			if (inputElement instanceof MBExecGrpModelWrapper) {
				MBExecGrpModelWrapper model = (MBExecGrpModelWrapper) inputElement;
				objects = model.getTableElements();
			} 
			return objects;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	
	/**
	 * After any update call at most one of the two viewers is non-null; getTable and getTree
	 * return null for the missing one.
	 */
	private TableViewer fTableViewer;
	private TreeViewer fTreeViewer;
	private MBExecGrpModelWrapper fModel;
	/**
	 * Child composite created by the constructor; its FillLayout lets the single current viewer
	 * fill it.
	 */
	private Composite fParent;

	/**
	 * Host and port start empty and are set by the tree preselection, both selection listeners and
	 * markEnabledEGs.
	 */
	private String fSelectedHostName = ""; //$NON-NLS-1$
	private String fSelectedJavaPort = ""; //$NON-NLS-1$
	/**
	 * Last tree item holding an execution group, restored when a broker row is clicked.
	 */
	private TreeItem fPreSelected;
	/**
	 * No viewer exists after construction; update or setLayoutData must run before the view shows
	 * anything.
	 */
	public MBExecGrpViewerWrapper(final Composite parent) {
		fModel= MBExecGrpModelWrapper.getDefault();
		fParent = new Composite(parent, SWT.NONE);
		fParent.setLayout(new FillLayout());
	}

	private void createTree() {
		int style = SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL;
		fTreeViewer = new TreeViewer(fParent, style);
		fTreeViewer.setLabelProvider(new TreeLabelProvider());
		fTreeViewer.setContentProvider(new TreeContentProvider());
		// An initial size is computed from the client area before input is set, then recomputed
		// from the parent bounds less 20 once items exist.
		getTree().setSize(getTree().computeSize(fParent.getClientArea().width, fParent.getClientArea().height));
		// Expanding two levels makes the broker items' children real TreeItems, which the
		// preselection loop below reads through getItems.
		fTreeViewer.setAutoExpandLevel(2);
		fTreeViewer.setInput(fModel);
		getTree().setSize(getTree().computeSize(fParent.getBounds().width - 20,
				fParent.getBounds().height - 20, true));
		getTree().update();
		
		/*
		 * preselect the first third-level item whose label has a
		 * non-empty Java port after the '@'.
		 */
        TreeItem[] broker = getTree().getItems();
        boolean find = false; 
		for (int j = 0; j < broker.length; j++) {
			if (find == false) {
				TreeItem[] executiongroup = broker[j].getItems();
				for (int i = 0; i < executiongroup.length && find == false; i++) {
					if (find == false) {
						TreeItem[] httplistener = executiongroup[i].getItems();
						for (int k = 0; k < httplistener.length && find == false; k++) {
							// indexOf returns -1 when a label has no '@', so substring(0) keeps
							// the whole label; for "EG1@7800" it gives "7800".
							int index = 0;
							String listenerName = httplistener[k].getText();
							index = listenerName.indexOf('@');
							String javaport = listenerName.substring(index + 1).trim();
							// The host comes from the second-level parent item's label, split the
							// same way.
							String egName = executiongroup[i].getText();
							index = egName.indexOf('@');
							String hostname = egName.substring(index + 1).trim();
							if (!"".equals(javaport)) { //$NON-NLS-1$
								fPreSelected = httplistener[k];
								getTree().setSelection(httplistener[k]);
								find = true;
								fSelectedHostName = hostname;
								fSelectedJavaPort = javaport;
							}
						}
					}
				}
			}
		}		
	

		//Add TreeSeletionListiner
		getTree().addSelectionListener(
				new SelectionListener() {
					public void widgetDefaultSelected(SelectionEvent e) {
					}
			
					public void widgetSelected(SelectionEvent e) {
						// Only selections whose data is an execution group are accepted and
						// recorded.
						TreeItem[] selection = getTree().getSelection();
						if (selection.length > 0) {
							if (selection[0].getData() instanceof ExecutionGroupProxy) {
								fPreSelected = selection[0];
								String name = selection[0].getText();
								// The parent item is the broker, labelled "name@localhost", so the
								// host becomes "localhost"; an "EG1@7800" item gives port "7800".
								String hostname = selection[0].getParentItem().getText();
								int index = hostname.indexOf('@');
								fSelectedHostName = hostname.substring(index + 1).trim();
								index = name.indexOf('@');
								fSelectedJavaPort = name.substring(index + 1).trim();
							} else {
								// Clicking a broker clears the selection and restores the last
								// execution group item, so the selection is either an execution
								// group or empty.
								getTree().deselectAll();								
								if (fPreSelected != null)
									getTree().setSelection(fPreSelected);
							}
						}
					}
			});

	}

	private void createTable() {
		// SWT.CHECK gives every row a checkbox, shown in the first column.
		int style = SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION;
		fTableViewer = new TableViewer(fParent, style);
		fTableViewer.setLabelProvider(new TableLabelProvider());
		fTableViewer.setContentProvider(new TableContentProvider());
		// Columns are created in the index order that getColumnData uses: enabled, broker,
		// execution group, host, port.
		TableColumn enabled = new TableColumn(getTable(), SWT.NONE);
		enabled.setText(MBDebugPlugin.getDefault()
				.getResourceString("ExecutionGroupSelectionDialog.table.columns.enabled"));
	    enabled.setWidth(60);
 
	    TableColumn broker = new TableColumn(getTable(), SWT.NONE);
		broker.setText(MBDebugPlugin.getDefault()
				.getResourceString("ExecutionGroupSelectionDialog.table.columns.broker"));
	    broker.setImage(MBPluginImages.getImage("IMG_OBJS_BROKER_EG_SELECTOR")); //$NON-NLS-1$
		broker.setWidth(120);

		TableColumn execgrp = new TableColumn(getTable(), SWT.NONE);
		execgrp.setText(MBDebugPlugin.getDefault()
				.getResourceString("ExecutionGroupSelectionDialog.table.columns.execgrp"));
	    execgrp.setImage(MBPluginImages.getImage("IMG_OBJS_EXECGRP_EG_SELECTOR")); //$NON-NLS-1$
		execgrp.setWidth(140);

		TableColumn hostname = new TableColumn(getTable(), SWT.NONE);
		hostname.setText(MBDebugPlugin.getDefault()
				.getResourceString("ExecutionGroupSelectionDialog.table.columns.hostName"));
		hostname.setWidth(120);
		
		TableColumn javaport = new TableColumn(getTable(), SWT.NONE);
		javaport.setText(MBDebugPlugin.getDefault()
				.getResourceString("ExecutionGroupSelectionDialog.table.columns.javaPort"));
		javaport.setWidth(120);
		
		getTable().setHeaderVisible(true);
		getTable().setLinesVisible(true);
		getTable().setSize(getTable().computeSize(fParent.getBounds().width - 20,
				fParent.getBounds().height - 20, true));
		// Input and refresh must create the items before markEnabledEGs reads their column text.
		fTableViewer.setInput(fModel);
		fTableViewer.refresh();
		getTable().update();
		markEnabledEGs();
		
		//Add TableItemListener
		getTable().addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                // A click on a checkbox is immediately undone, so check marks only ever show what
                // markEnabledEGs set.
                if (event.detail == SWT.CHECK) {
                	TableItem item = (TableItem) event.item;
                    item.setChecked(!item.getChecked());
                }
            }
        });

		//Add TableSelectionListener
	    getTable().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
	
			public void widgetSelected(SelectionEvent e) {
				TableItem[] selection = getTable().getSelection();
				if (selection.length > 0) {
					TableItem item = selection[0];
					// Column 3 holds the host and column 4 the port, as laid out by getColumnData.
					fSelectedHostName = item.getText(3);
					fSelectedJavaPort = item.getText(4);
				}
			}
	    });

	}

	public void markEnabledEGs() {
		//mark the executiongroup that has debugger enabled
        TableItem[] items = getTable().getItems();
		// Rows whose port column parses as a positive integer are checked; the first such row is
		// selected and supplies host and port. With ports "", "0", "7000" and "7001", rows 2 and 3
		// (0-based) are checked and port "7000" is chosen.
		boolean find = false;
		for (int j=0; j<items.length; j++){
			String ttt = items[j].getText(4);
			// Port text is expected to be empty or a decimal integer here.
			if(!"".equals(ttt) && Integer.parseInt(ttt) > 0){ //$NON-NLS-1$
				items[j].setChecked(true);
				if (find == false) {
					getTable().setSelection(j);
					find = true;
					fSelectedHostName = items[j].getText(3);
					fSelectedJavaPort = items[j].getText(4);
				}
			}
			else{
				items[j].setChecked(false);
			}
		}		
	}

	/**
	 * The view is built twice: once by update(int), and again when update(boolean) calls
	 * update(int).
	 */
	public void setLayoutData(GridData data) {
        fParent.setLayoutData(data);
        update(fModel.getViewOption());
        update(fModel.getDebugEnabledOnlyOption());
	}

	/**
	 * Disposes whichever widgets exist but leaves the viewer fields set.
	 */
	public void dispose() {
		if (fTableViewer != null)
			getTable().dispose();
		if (fTreeViewer != null) 
			getTree().dispose();
	}

/* viewOption Values:
 * 0 = TABLE View
 * 1 = TREE View
 */
	public void update(int viewOption) {
	    // The option is stored before being read back, so any value other than 0 builds the tree.
	    fModel.setViewOption(viewOption);
		// update the view
		if ((fModel.getViewOption() == 0)) { // table view
			// Whichever viewers exist are disposed before one is built, so fParent never holds two
			// viewers at once.
			if (fTreeViewer != null) {
				getTree().removeAll();
				getTree().dispose();
				fTreeViewer = null;
			}
			if (fTableViewer != null) {
				getTable().clearAll();
				getTable().dispose();
				fTableViewer = null;
			}
			createTable();
		} else { // viewOption==1 (tree viewOption)
			if (fTableViewer != null) {
				getTable().clearAll();
				getTable().dispose();
				fTableViewer = null;
			}
			if (fTreeViewer != null) {
				getTree().removeAll();
				getTree().dispose();
				fTreeViewer = null;
			}
			createTree();
		}
	}

    /**
     * Stores the filter, then rebuilds the current view so the content providers read the new
     * flag.
     */
    public void update(boolean showDebugEnabledeOnly) {
        fModel.setDebugEnabledOnlyOption(showDebugEnabledeOnly);        
        update(fModel.getViewOption());
    }

    public void update() {
        // A view option of -1 marks the first call: update(0) builds a table, then update(true)
        // sets the debug-only filter and builds the table again.
        if (fModel.getViewOption() == -1) { // first time call
            update(0);//view as table
            update(true); //show only which is debug enable  			
        } else {
            update(fModel.getViewOption());
            update(fModel.getDebugEnabledOnlyOption());
        }
    }
    	
	public int getViewOption() {
		return fModel.getViewOption();
	}
	
	public boolean getShowDebugEnabledElements() {
		return fModel.getDebugEnabledOnlyOption();
	} 
	
    /**
     * Returns null when no table viewer exists, so callers test fTableViewer first.
     */
    private Table getTable() {
        if (fTableViewer != null)
            return fTableViewer.getTable();
        return null;
    }

    private Tree getTree() {
        if (fTreeViewer != null)
            return fTreeViewer.getTree();
        return null;
    }

	public String getSelectedHostName(){
		return fSelectedHostName;
	}
	
	public String getSelectedJavaPort(){
		return fSelectedJavaPort;
	}

}
