/*
 * Builds a panel with a filter text box above a checkbox tree of mappable nodes, and keeps its own
 * ordered list of checked leaf identifiers that survives filtering and repainting. Typing in the
 * box rebuilds the wildcard pattern in MappableFilter, then refreshes and expands the tree. The
 * check-state listener adds or removes identifiers in fCheckedKeys, dropping the oldest once the
 * limit is reached. The filter always shows leaves whose identifier is in that list, and a paint
 * listener re-checks their items. preCheckNodes uses PreChecker to walk the expanded tree, check
 * each leaf whose {namespace}name matches a given QName, and feed the identifiers into the list
 * and the viewer's initial selection.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A composite widget which contains a tree viewer. The tree viewer is filtered
 * based on the search text box.
 */
public class MappableSelectionContainer extends Composite {

    public static final int INITIAL_WIDTH = 400;
    public static final int INITIAL_HEIGHT = 220;

    private MappableCheckBoxTreeViewer fViewer;
    private MappableFilter mf;
    private Text fFilterText;
	/**
	 * Oldest entry first; read by the filter and the paint listener and written by the check
	 * listener, clearCheckedStates and preCheckNodes, so it decides which leaves stay visible and
	 * checked when items are rebuilt.
	 */
	protected List<String> fCheckedKeys;
	protected ICheckStateListener csl;
	private int maxSelectionCount;

    public MappableSelectionContainer(Composite parent, String viewerLabelText, String filterLabelText, Object input, int maxSelectionCount) {
        super(parent, SWT.NONE);        
        
        this.maxSelectionCount = maxSelectionCount;

        fCheckedKeys = new ArrayList<String>();

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        this.setLayout(layout);
        
        Label filterLabel = new Label(this, SWT.NONE);
        filterLabel.setText(filterLabelText);
        
        fFilterText = new Text(this, SWT.BORDER|SWT.SINGLE);
        fFilterText.setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true, false));
        
        Label viewerLabel = new Label(this, SWT.NONE);
        viewerLabel.setText(viewerLabelText);
        
        fViewer = new MappableCheckBoxTreeViewer(this);
        fViewer.setMaxSelectionCount(maxSelectionCount);
        fViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
                     
        mf = new MappableFilter();
        
        fViewer.setFilters(new ViewerFilter[]{mf});
        
        fViewer.setInput(input);        
        fViewer.reloadContent();
        
        fFilterText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // setFilterText appends "*", so typing "ord" shows every leaf whose name starts
                // with "ord", ignoring case; refresh(false) re-runs the filter without updating
                // the labels of existing items.
                mf.setFilterText(fFilterText.getText());
                fViewer.refresh(false);
                fViewer.expandAll();                                   
            }
        });

        
        csl = new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				final boolean checked = event.getChecked();
				Object nodeObject = event.getElement();
				if (nodeObject instanceof AbstractMappableDialogLeafNode) {
					AbstractMappableDialogLeafNode treeNode = (AbstractMappableDialogLeafNode) nodeObject;					
					String key = treeNode.getIdentifier();
					final String name = treeNode.getName();
					
					if (checked) {
						// Example: with a limit of 2 and keys [A, B], checking C removes A and
						// leaves [B, C].
						if (fCheckedKeys.size() == maxSelectionCount) {
							// remove oldest entry if at the selection limit
							fCheckedKeys.remove(0); 
						}
						fCheckedKeys.add(key);
					}
					else {
						// remove(Object) drops the first entry equal to key and does nothing if it
						// is absent.
						fCheckedKeys.remove(key);
					}
					
					// If it's been unchecked, something is entered in the filter text, and the name doesn't
					// match the filter, then reset the filter text so the tree is filtered again.
					if (!checked) {
						final String filterTextValue = fFilterText.getText().trim();
						// After unchecking, the leaf is no longer kept visible by fCheckedKeys, so
						// if its name fails the pattern it should disappear. Writing the same text
						// back fires the modify listener, which refreshes the tree. asyncExec runs
						// this after the current check event finishes, and any exception from
						// setText, such as on a disposed widget, is ignored.
						if (!filterTextValue.equals("") && mf != null && !mf.nameMatchesPattern(name)) {																	
							Display.getCurrent().asyncExec(new Runnable() {
								public void run() {
									try {
										fFilterText.setText(filterTextValue);																		
									}
									catch (Exception ex) {
										// Do nothing.
									}
								}
							});
						}				
					}						
				}      			
			}
        };
        fViewer.addCheckStateListener(csl);
  
        // Whenever a tree item is painted, ensure that anything that's currently in
        // the checked key list is checked.
        Listener treeViewerListener = new Listener() {            
        	public void handleEvent(Event event) {	
        		switch(event.type) {
	        		case SWT.PaintItem: {
	        			TreeItem ti = (TreeItem) event.item;        		        		        	
		        		Object data = ti.getData();
		        		if (data instanceof AbstractMappableDialogLeafNode) {
		        			String thisKey = ((AbstractMappableDialogLeafNode)data).getIdentifier();
		        			// Items rebuilt by a refresh can lose their check mark, so painting
		        			// restores it for any key still in the list; this only ever sets
		        			// checks and never clears them.
		        			if (fCheckedKeys.contains(thisKey) && (!ti.getChecked())) {
		        				ti.setChecked(true);
		        			}
		        		}
	        		}
	        		break;	        		
        		}
          	}
        };        
        fViewer.getControl().addListener(SWT.PaintItem, treeViewerListener);        
    } 
    
    // Forces the filter to be reapplied and then collapses the tree.
    public void tweakTree() {   
    	if (fFilterText != null && !fFilterText.isDisposed()) {
    		// Two changes fire the modify listener twice; the final empty text becomes "*", which
    		// compiles to ".*" and lets every leaf through, and the tree is then collapsed.
    		fFilterText.setText("a");
    		fFilterText.setText("");
    	    if (fViewer != null) {
    	    	fViewer.collapseAll();    	    	
    	    }    	    	    		
    	}
    }
    
    public void clearCheckedStates() {
    	// Only the key list is cleared; check marks already shown on tree items are not touched
    	// here.
    	if (fCheckedKeys != null) {
        	fCheckedKeys.clear();
    	}
    }
    
    /**
     * This method iterates through the tree viewer nodes and checks any items of type
     * AbstractMappableDialogLeafNode that have a QName that exists in the passed in list of QNames.
     * @param qnames
     */
    public void preCheckNodes(List<QName> qnames) {
    	// Null or empty lists do nothing. Matched keys are appended to fCheckedKeys without the
    	// oldest-first trimming used by the check listener. setInitialSelection is called before
    	// dispose, which clears the very list returned by the checker.
    	if (qnames != null && qnames.size() > 0) {
    		PreChecker checker = new PreChecker(qnames);
    		ArrayList<String> checkedKeys = checker.checkTreeAndReturnMessageHandleKeys();
    		if ((checkedKeys != null) && (checkedKeys.size() > 0)) {
    			Iterator<String> iter = checkedKeys.iterator();
    			while (iter.hasNext()) {
    				fCheckedKeys.add(iter.next());
    			}
    		}
    		fViewer.setInitialSelection(checkedKeys);
    		checker.dispose();
    	}
    }
    
    /**
     * Leaves are shown if already checked or if their whole name matches the pattern; non-leaf
     * elements always pass.
     */
    public class MappableFilter extends ViewerFilter {
        
        protected Pattern pattern;   

        public void setFilterText(String filterText) {
            String text = filterText + "*";
                                                
            if (text.trim().equals("")) { //$NON-NLS-1$
                pattern = null;
            } else {  
		// Turns the wildcard text into a regex: backslashes and dots are escaped, "*" becomes ".*"
		// and "?" becomes ".?" (zero or one character). Example: "a.b" plus the appended star
		// becomes "a\.b.*".
		String s = text.replace("\\","\\\\").replace(".", "\\.").replace("*", ".*").replace("?", ".?");
                pattern = Pattern.compile(s, 
                                          Pattern.CASE_INSENSITIVE);
            }
        }    
        
        /**
         * Returns false when no pattern is set, whereas select shows everything in that case.
         */
        public boolean nameMatchesPattern(String name) {
        	boolean result = false;
        	if (pattern != null && name != null) {
             	// matches() needs the whole name to fit, so "ord.*" matches "Order" but not
             	// "MyOrder".
             	result = pattern.matcher(name).matches();
        	}
        	return result;
        }
        
        public boolean select(Viewer viewer, Object parentElement, Object element) {
            boolean result = true;
            if (element instanceof AbstractMappableDialogLeafNode) {
            	
                AbstractMappableDialogLeafNode treeObject = (AbstractMappableDialogLeafNode) element;
                String name = treeObject.getName();
                String key = treeObject.getIdentifier();
                
                // First check - if this entry appears in our list of checked
                // entries, always return true, whether the text matches the
                // filter or not. The reason for this is that if the item has
                // been selected, then it should show up on the screen in the tree.
                if (fCheckedKeys.contains(key)) {
                	return true;
                }
                
                if (pattern != null) {                	
                	result = pattern.matcher(name).matches();
                }
            }                                                 
            return result;
    	}                                   
    }
    
    /**
     * A helper class for pre-checking items in the tree.
     */
    public class PreChecker {
    	/**
    	 * Keys of the form "{namespace}local" still waiting to be matched, each stored once;
    	 * entries are removed as leaves match them.
    	 */
    	ArrayList<String> qNameList = new ArrayList<String>();
    	/**
    	 * Identifiers of the leaves checked during the walk, without duplicates.
    	 */
    	ArrayList<String> messageHandleKeys;
    	List<QName> qnames;
    	
    	public PreChecker(List<QName> qnames) {
    		this.qnames = qnames;
    		this.messageHandleKeys = new ArrayList<String>();
    	}
    	
       	private void initHash() {
       		if (qNameList != null) {
       			qNameList.clear();
       		}
       		
       		if (qnames != null && qnames.size() > 0) {
    			String name = null;
    			String ns = null;
    			String key = null;
    			
    			for (QName q : qnames) {
    				if (q.getNamespaceURI() != null) {
    					// Example: namespace "urn:x" and local part "Order" give the key
    					// "{urn:x}Order", the same form processItem builds from each leaf.
    					key = "{" + q.getNamespaceURI() + "}"+q.getLocalPart();
    				}
    				else {
    					key = "{}" + q.getLocalPart();
    				}
    				if (!qNameList.contains(key)) {
    					qNameList.add(key);
    				}
    			}
       		}
    	}
       	
    	public ArrayList<String> checkTreeAndReturnMessageHandleKeys() {
    		initHash();
    		// Redraw is suspended while the tree is refreshed and fully expanded, so nested items
    		// exist to be walked without visible flicker.
    		fViewer.getControl().setRedraw(false);
    		fViewer.refresh();
    		fViewer.expandAll();
    		fViewer.getControl().setRedraw(true);
    		TreeItem[] treeItems = fViewer.getTree().getItems();
    		if (treeItems != null) {
    			for (int i=0;i<treeItems.length;i++) {
    				processItem(treeItems[i]);
    			}
    		}
    		fViewer.getControl().setRedraw(true);
    		return messageHandleKeys;
    	}
    	
    	/**
    	 * Depth-first walk that stops once every key has been matched. A key is removed on its
    	 * first match, so only the first leaf found for each key is checked. Non-leaf items
    	 * recurse into their children, and items with null data are skipped along with their
    	 * children.
    	 */
    	private void processItem(TreeItem item) {
    		if (item != null) {
    			// If the hash is empty, that means we've checked all items that it's possible
    			// to check.
    			if (qNameList.size() == 0) {
    				return;
    			}
    			Object dataObject = item.getData();
    			if (dataObject != null) {
    				if (dataObject instanceof AbstractMappableDialogLeafNode) {
    					AbstractMappableDialogLeafNode treeDataObject = (AbstractMappableDialogLeafNode) dataObject;
    					String name = treeDataObject.getName();
    					String ns = treeDataObject.getNamespace();
    					String mhk = treeDataObject.getIdentifier();
    					
    					// A leaf with no namespace is matched as "{}name", the same key initHash
    					// builds for a QName without one.
    					if (ns == null) {
    						ns = "";
    					}
    					
    					if (name != null && ns != null) {
    						boolean matchFound = false;
    						String key = "{"+ns+"}"+name;
    						synchronized(qNameList) {
        						if (qNameList.contains(key)) {
        							qNameList.remove(key);
        							matchFound = true;
        						}    							    							
    						}
    						if (matchFound) {
    							item.setChecked(true);
    							// Reveal and selection happen for each match, so when several
    							// leaves match, the selection ends on the last one found.
    							fViewer.reveal(treeDataObject);
    							fViewer.setSelection(new StructuredSelection(treeDataObject));
    							if (!messageHandleKeys.contains(mhk)) {
    								messageHandleKeys.add(mhk);
    							}
    						}
    					}
    				}
    				else {
    					// Process any children, if there are any.
    					TreeItem[] treeItems = item.getItems();
    					if (treeItems != null) {
    						for (int i=0;i<treeItems.length;i++) {
    							processItem(treeItems[i]);
    						}
    					}
    				}
    			}
    		}
    	}
    	
    	/**
    	 * Clears both lists, including the list returned by checkTreeAndReturnMessageHandleKeys,
    	 * so anything needed from it must be copied first.
    	 */
    	public void dispose() {
    		if (qNameList != null) {
    			qNameList.clear();
    		}
    		if (messageHandleKeys != null) {
    			messageHandleKeys.clear();
    		}
    	}
    }
    

    public MappableCheckBoxTreeViewer getViewer() {
        return fViewer;
    }
        
    /**
     * Always reports 400 by 220, whatever the hints or children, so these constants set the
     * panel's preferred size.
     */
    public Point computeSize(int wHint, int hHint, boolean changed) {
		Point p = new Point(INITIAL_WIDTH, INITIAL_HEIGHT);
		return p;
	}    
}
