package com.ibm.etools.sfm.views.pages;

import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDBlock;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import com.ibm.etools.terminal.screen.INeoOutlinePage;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class RecoOutlinePage extends ContentOutlinePage implements INeoOutlinePage {
	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved.";
	//model
	private TerminalScreenModel model;
	//used by the getWrapperFromObject method
	private RecoTreeObjectWrapper objectWrapper = new RecoTreeObjectWrapper();
	// corresponding content provider
	private RecoTreeContentProvider contentProvider = new RecoTreeContentProvider();
	// label provider for model object
	private RecoTreeLabelProvider labelProvider = new RecoTreeLabelProvider(this);
	// list of all property observers
	private Vector propertyChangeListeners = new Vector();
	//used to identify all property changes
	private static final String STRING_CRITERIA_PROP_ALL = "all properties";
	//property IDs
	// String and Rectangle
	private static Object startPositionID,
						  endPositionID;
	private static Object lengthID;
	// field pattern, String and Rectangle
	private static Object fieldID,
						  stringID;
	// all criteria
	private static Object invertMatchID;
	// String, field pattern and Rectangle
	private static Object caseSensitiveID;
	// CursorPos, Attrib and Color
	private static Object positionID;
	// Attrib
	private static Object planeID,
						  attribID;
	// Color
	private static Object foregroundColorID,
						  backgroundColorID;
	
	private static Object numFieldsID;
	
	private static Object fieldsChecksumID;
	
	// some oia type names
	public final static String
		OIA_NOT_INHIBITED = "Not Inhibited",
		OIA_DONT_CARE = "Ignore OIA State";	
	// oia
	private static Object oiaID;
	
	//field pattern
	private Object patternID;
	
	//true/false label provider
	private BooleanLabelProvider booleanLabelProvider = new BooleanLabelProvider();
	//string list label provider
	private BlockStringsLabelProvider blockStringsLabelProvider = new BlockStringsLabelProvider(this);
	
	static {
		startPositionID = new Object();
		endPositionID = new Object();
		lengthID = new Object();
		fieldID = new Object();
		stringID = new Object();
		invertMatchID = new Object();
		caseSensitiveID = new Object();
		positionID = new Object();
		planeID = new Object();
		attribID = new Object();
		foregroundColorID = new Object();
		backgroundColorID = new Object();
		numFieldsID = new Object();
		fieldsChecksumID = new Object();
		oiaID = new Object();
	}

	public RecoOutlinePage() {
		patternID = new Object();
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer viewer = getTreeViewer();
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		// This covers a model that was set before the control existed. In that case setScreenModel
		// stored the model and built wrappers but did not touch the viewer.
		if (model != null) {
			DataTreeObject newInput = (DataTreeObject)getWrapperFromObject(model);
			getTreeViewer().setInput(newInput);
		}

		WorkbenchHelp.setHelp(getControl().getParent(), "com.ibm.etools.sfm.scre0007");
	}
	
	/**
	 * This method should be used instead of the setInput
	 * method of the viewer. It updates the model and 
	 * tries to keep the tree expanded as it should have
	 * been before the update. 
	 * 
	 * To use, provide the new updated model object.
	 * 
	 * @param newModel the updated model
	 */		
	public void setScreenModel(TerminalScreenModel newModel) {
		// A null model is ignored, and the previous model stays shown.
		if (newModel != null) {
			this.model = newModel;
			//wrap object and add to the viewer
			DataTreeObject newInput = objectWrapper.wrapObject(model, null);
			//if the tree viewer is non-null, then update the whole thing
			//else, just copy the new model
			if (getTreeViewer() != null) {
				//capture object tree expansion state
				Object[] expandedObjects = getExpandedModelObjects(getTreeViewer());
				getTreeViewer().setInput(newInput);
				//restore the object tree expansion state
				setExpandedModelObjects(getTreeViewer(), expandedObjects);
			}
		}
	}

	public IAction[] getActions() {
		return null;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
	}

	public void fireCurrSelection() {
		super.fireSelectionChanged(getSelection());
	}

	public TreeViewer getTreeViewer() {
		return super.getTreeViewer();
	}

	/**
	 * Returns the tree wrapper of the given model object,
	 * or null if it is not in the tree.
	 */
	public Object getWrapperFromObject(Object model) {
		return objectWrapper.getWrapper(model);
	}

	/**
	 * Returns the content provider associated with this
	 * viewer.
	 */
	public IContentProvider getContentProvider() {
		return contentProvider;
	}

	/**
	 * Returns the label provider associated with this
	 * viewer.
	 */
	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	/**
	 * Given a viewer with a set of expanded nodes,find the 
	 * model objects used within the viewer that
	 * are expanded and return them.
	 * 
	 * @return the expanded model objects in the viewer
	 */
	public Object[] getExpandedModelObjects(TreeViewer viewer) {
		return viewer.getExpandedElements();
	}

	/**
	 * Given a viewer and an array of model objects, clear out the 
	 * expanded model objects within the viewer and replace
	 * them with new ones.
	 */
	public void setExpandedModelObjects(TreeViewer viewer, Object[] objs) {
		viewer.setExpandedElements(objs);
	}

	/**
	 * A simple wrapper of the viewer update method.
	 */
	private void updateTree(Object modelObject) {
		// No update is done before createControl. A model object with no wrapper passes null to
		// update.
		if (getTreeViewer() != null) {
			//update given the tree object
			if (modelObject instanceof DataTreeObject) {
				getTreeViewer().update(modelObject, null);
			} else {
				//find the wrapper for the object and update that
				getTreeViewer().update(objectWrapper.getWrapper(modelObject), null);
			}
		}
	}
	
	/**
	 * Add a property change listener to be notified when there are changes
	 * in the model.
	 * 
	 * @param listener the listener to be notified
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener){
		// Null and duplicate listeners are ignored, so each listener gets each event only once.
		if (listener != null && !propertyChangeListeners.contains(listener)){
			propertyChangeListeners.add(listener);
		}
	}

	/**
	 * Remove a property change listener from the list of objects
	 * to be notified of any changes.
	 * 
	 * @param listener the listener to remove from the list
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener){
		if (listener != null && propertyChangeListeners.contains(listener)){
			propertyChangeListeners.remove(listener);
		}
	}

	/**
	 * Fire a property change event for all property observers.
	 */
	private void firePropertyChangeEvent(PropertyChangeEvent evt) {
		// Each listener is called inside its own try, so one failing listener does not stop the
		// rest from being notified.
		Iterator it = propertyChangeListeners.iterator();
		while(it.hasNext()) {
			try {
				((IPropertyChangeListener)it.next()).propertyChange(evt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class FieldsChecksumCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDFieldsChecksum criteria;
		private DataTreeObject treeObject;		
		
		public FieldsChecksumCriteriaPropertySource(TerminalSDFieldsChecksum crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[2];
			// This descriptor has no cell editor, so the checksum is shown read-only here.
			desc[0] = new NeoRecoPropertyDescriptor(RecoOutlinePage.this, fieldsChecksumID,"Fields Checksum");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Fields Checksum Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == fieldsChecksumID) {
					//return a hex string
					return Integer.toHexString(criteria.GetValue());
				} else if (id == invertMatchID) {
					// Every boolean combo in this page uses index 0 for true and 1 for false. This
					// matches the order from BooleanLabelProvider.getLabels. The same mapping is
					// inverted again in setPropertyValue.
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == fieldsChecksumID) {
					//get checksum as an integer
					int checksumVal = 0;
					try {
						// Input that is not hex leaves the checksum at 0, not at its previous
						// value.
						checksumVal = Integer.parseInt(value.toString(), 16);
					} catch (NumberFormatException nfe) {							
					}
					criteria.SetValue(checksumVal);
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class NumFieldsCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDFields criteria;
		private DataTreeObject treeObject;		
		
		public NumFieldsCriteriaPropertySource(TerminalSDFields crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[2];
			desc[0] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, numFieldsID,"Number of Fields");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Num Fields Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == numFieldsID) {
					return (new Integer(criteria.GetNum())).toString();
				} else if (id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == numFieldsID) {
					//parse the number of fields, defaulting to 0
					int newStartPos = 0;
					try {
						// Input that is not a number sets the count to 0. No range check is done,
						// so negative counts are passed through.
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {				
					}
					criteria.SetNum(newStartPos);
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
			
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class NumInputFieldsCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDInputFields criteria;
		private DataTreeObject treeObject;		
		
		public NumInputFieldsCriteriaPropertySource(TerminalSDInputFields crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[2];
			desc[0] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, numFieldsID,"Number of Input Fields");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Num Input Fields Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == numFieldsID) {
					return (new Integer(criteria.GetNum())).toString();
				} else if (id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == numFieldsID) {
					//parse the number of input fields, defaulting to 0
					int newStartPos = 0;
					try {
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {			
					}
					criteria.SetNum(newStartPos);
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class FieldPatternRecoCriteriaPropertySource
		implements IPropertySource {			
		
		private TerminalSDString criteria;
		private DataTreeObject treeObject;
		
		public FieldPatternRecoCriteriaPropertySource(TerminalSDString crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[4];
			desc[0] = new NeoRecoPropertyDescriptor(RecoOutlinePage.this, fieldID,"Field");
			desc[1] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, patternID,"Pattern");
			desc[2] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			desc[3] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, caseSensitiveID,"Case Sensitive", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[2]).setLabelProvider(booleanLabelProvider);
			((ComboBoxPropertyDescriptor)desc[3]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Field Pattern Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == fieldID) {
					return criteria.getField().getName();
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} else if(id == caseSensitiveID) {
					return criteria.IsCaseSense() ? new Integer(0) : new Integer(1);
				} else if (id == patternID) {
					return criteria.GetString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == caseSensitiveID) {
					criteria.SetCaseSense(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == patternID) {
					criteria.SetString(value.toString());
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class StringRecoCriteriaPropertySource
		implements IPropertySource {			
		
		private TerminalSDString criteria;
		private DataTreeObject treeObject;
		
		public StringRecoCriteriaPropertySource(TerminalSDString crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[5];
			desc[0] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, startPositionID,"Start Position");
			desc[1] = new NeoRecoPropertyDescriptor(RecoOutlinePage.this, lengthID,"Length");
			desc[2] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, stringID,"Match String");
			desc[3] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			desc[4] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, caseSensitiveID,"Case Sensitive", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[3]).setLabelProvider(booleanLabelProvider);
			((ComboBoxPropertyDescriptor)desc[4]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("String Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == startPositionID) {
					return (new Integer(model.getScreenDimension().getPosition(criteria.GetSRow(), criteria.GetSCol()))).toString();
				} else if(id == lengthID) {
					// Length comes from the match string, and the descriptor is read-only, so
					// length changes only through the string.
					return new Integer(criteria.GetString().length());
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} else if(id == caseSensitiveID) {
					return criteria.IsCaseSense() ? new Integer(0) : new Integer(1);
				} else if (id == stringID) {
					return criteria.GetString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == startPositionID) {
					//get the start position and make sure it is valid
					int newStartPos = 1;
					try {
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {						
					}
					if (newStartPos < 1) {
						newStartPos = 1;
					}
					if (newStartPos > model.getScreenDimension().getSize()) {
						newStartPos = model.getScreenDimension().getSize();
					}
					criteria.SetSRow(model.getScreenDimension().getRow(newStartPos));
					criteria.SetSCol(model.getScreenDimension().getCol(newStartPos));
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == caseSensitiveID) {
					criteria.SetCaseSense(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == stringID) {
					criteria.SetString(value.toString());
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private static class BlockStringsLabelProvider extends LabelProvider {
		private String []strings;
		private final RecoOutlinePage page;
		
		private BlockStringsLabelProvider(RecoOutlinePage page){
			this.page = page;
			strings = new String[]{""};
		}
		
		public String getText(Object element) {
			int index = ((Integer)element).intValue();
			//fall back to the first string if the index is out of range
			if (index < 0 || index >= strings.length) {
				index = 0;
			}
			return strings[index];
		}
		
		public void setLabels(String []labels) {
			strings = labels;
		}
		
		public String []getLabels() {
			return strings;
		}
	}
	
	private static class BooleanLabelProvider extends LabelProvider {
		private static String trueString;
		private static String falseString;
		
		static {
			trueString = (new Boolean(true)).toString();
			falseString = (new Boolean(false)).toString();
		}
		
		public String getText(Object element) {
			return ((Integer)element).intValue() == 0 ? trueString : falseString;
		}
		
		public static String[] getLabels() {
			return new String[] {trueString, falseString};
		}
	}
	
	public static class RecoTreeLabelProvider extends LabelProvider {
		private final RecoOutlinePage page;
		
		public RecoTreeLabelProvider(RecoOutlinePage page) {
			this.page = page;
		}

		public String getText(Object element) {
			if (element instanceof DataTreeObject) {
				element = ((DataTreeObject)element).getData();
			}
			String strs = "";
			if (element instanceof TerminalSDString) {
				// A string criterion with a field is labelled as a pattern. The same test chooses
				// the property source in getAdapter.
				if (((TerminalSDString)element).getField() != null) {
					strs = ((TerminalSDString)element).GetString();
					// Text longer than 12 characters is cut to its first 9 plus "...", so the
					// label is never longer than 12. Example: a 20-character string shows 9
					// characters and "...".
					if ( strs.length() > 12)
						strs = strs.substring(0,9) + "...";
					return "Pattern: " + strs;
				} else {
					strs = ((TerminalSDString)element).GetString();
					if ( strs.length() > 12)
						strs = strs.substring(0,9) + "...";
					return "String: " + strs;
				}
			} else if (element instanceof TerminalScreenModel) {
					return "Screen";					
			} else if (element instanceof Hashtable) {					
				return "Descriptions";					
			} else if (element instanceof TerminalScreenDesc) {
				return ((TerminalScreenDesc)element).GetName();					
			} else if (element instanceof TerminalSDFields) {					
				return "Fields: " + ((TerminalSDFields)element).GetNum();
			} else if (element instanceof TerminalSDInputFields) {					
				return "Input Fields: " + ((TerminalSDInputFields)element).GetNum();
			} else if (element instanceof TerminalSDFieldsChecksum) {					
				return "Fields Checksum";
			} else if (element instanceof ECLSDOIA) {
				// Type 1 reads as Not Inhibited, and every other value reads as Ignore, matching
				// the OIA combo mapping.
				return "OIA: " + ((((ECLSDOIA)element).GetOIAType()) == 1 ? OIA_NOT_INHIBITED : OIA_DONT_CARE);
			} else if ((element instanceof TerminalSDAttrib) 
			  		   && (((TerminalSDAttrib)element).GetPlane() == 2)) {
				return "Color: (" + ((TerminalSDAttrib)element).GetRow() + ", " + ((TerminalSDAttrib)element).GetCol()  +")";
			} else if (element instanceof TerminalSDBlock) {
				TerminalSDBlock p = (TerminalSDBlock)element;
				return "Rectangle: " + "(" + p.GetSRow() + "," + p.GetSCol() + "),("
					  + p.GetERow() + "," + p.GetECol() + ")";
			} else if (element instanceof TerminalSDCurPos) {
				TerminalSDCurPos p = (TerminalSDCurPos)element;
				return "Cursor Position: " + "(" + p.GetRow() + "," + p.GetCol() + ")";
			}

			// Any unhandled type falls back to its class name, so new criteria types still show a
			// label.
			return "" + element.getClass(); 
		}
	}

	public class RecoTreeContentProvider implements ITreeContentProvider {	

		/**
		 * Returns the parent for the given element
		 */
		public Object getParent(Object element) {
			if (element instanceof DataTreeObject) {
				return ((DataTreeObject)element).getParent();
			}

			return null;
		}

		/**
		 * Returns the children for the given element. 
		 */
		public Object[] getChildren(Object element) {
			if (element instanceof DataTreeObject) {
				return ((DataTreeObject)element).getChildren();
			}

			return null;
		}

		/**
		 * Determines if the given element has children
		 * or not.
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof DataTreeObject) {
				// A null children array counts as a leaf.
				return ((DataTreeObject)element).getChildren() != null &&
				((DataTreeObject)element).getChildren().length > 0;						
			}
		
			return false;
		}

		public Object[] getElements(Object inputElement) {
			// Top-level elements are the input's children. The root node itself is not shown.
			return getChildren(inputElement);			
		}

		/**
		 * The input to the tree has changed.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		/**
		 * Clean up.
		 */
		public void dispose() {
		}
	}

	public class RectangleRecoCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDBlock criteria;
		private DataTreeObject treeObject;
		//used to keep track of a selected string
		private int selectedStringIndex = 0;
		
		public RectangleRecoCriteriaPropertySource(TerminalSDBlock crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			//set the strings for this block
			blockStringsLabelProvider.setLabels(criteria.GetStrings());
			//create property descriptors
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[5];
			desc[0] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, startPositionID,"Start Position");
			desc[1] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, endPositionID,"End Position");
			desc[2] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, stringID,"Match String", blockStringsLabelProvider.getLabels());
			desc[3] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			desc[4] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, caseSensitiveID,"Case Sensitive", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[2]).setLabelProvider(blockStringsLabelProvider);
			((ComboBoxPropertyDescriptor)desc[3]).setLabelProvider(booleanLabelProvider);
			((ComboBoxPropertyDescriptor)desc[4]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Rectangle Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == startPositionID) {
					return (new Integer(model.getScreenDimension().getPosition(criteria.GetSRow(), criteria.GetSCol()))).toString();
				} else if(id == endPositionID) {
					return (new Integer(model.getScreenDimension().getPosition(criteria.GetERow(), criteria.GetECol()))).toString();
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} else if(id == caseSensitiveID) {
					return criteria.IsCaseSense() ? new Integer(0) : new Integer(1);
				} else if (id == stringID) {
					return new Integer(selectedStringIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				boolean matchUpdated = true;
				if (id == startPositionID) {
					//get start and end positions and make sure they are valid
					int newStartPos = 1;
					try {
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {				
					}
					if (newStartPos < 1) {
						newStartPos = 1;
					}
					// The start is clamped so it never passes the current end position. The
					// rectangle stays ordered, with start <= end.
					if (newStartPos > model.getScreenDimension().getPosition(criteria.GetERow(), criteria.GetECol())) {
						newStartPos = model.getScreenDimension().getPosition(criteria.GetERow(), criteria.GetECol());
					}
					if (newStartPos > model.getScreenDimension().getSize()) {
						newStartPos = model.getScreenDimension().getSize();
					}
					criteria.SetSRow(model.getScreenDimension().getRow(newStartPos));
					criteria.SetSCol(model.getScreenDimension().getCol(newStartPos));
				} else if (id == endPositionID) {
					//get start and end positions and make sure they are valid
					int newPos = 1;
					try {
						newPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {						
					}
					if (newPos < 1) {
						newPos = 1;
					}
					// The end is clamped so it is never before the current start. Together with
					// the start check, this keeps start <= end.
					if (newPos < model.getScreenDimension().getPosition(criteria.GetSRow(), criteria.GetSCol())) {
						newPos = model.getScreenDimension().getPosition(criteria.GetSRow(), criteria.GetSCol());
					}
					// The upper screen bound is applied after the ordering clamp. The screen size
					// always wins.
					if (newPos > model.getScreenDimension().getSize()) {
						newPos = model.getScreenDimension().getSize();
					}
					criteria.SetERow(model.getScreenDimension().getRow(newPos));
					criteria.SetECol(model.getScreenDimension().getCol(newPos));
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == caseSensitiveID) {
					criteria.SetCaseSense(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == stringID) {
					//only the selection changes; the criteria itself is untouched
					matchUpdated = false;
					selectedStringIndex = ((Integer)value).intValue();
				}
				
				//mark the model as changed
				if (matchUpdated) {
					model.setDirty();
				}
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class AttribRecoCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDAttrib criteria;
		private DataTreeObject treeObject;
		private AttribLabelProvider attribLabelProvider;

		private final RecoOutlinePage page;
		
		public AttribRecoCriteriaPropertySource(RecoOutlinePage page, TerminalSDAttrib crit, DataTreeObject obj) {
			this.page = page;
			this.attribLabelProvider = new AttribLabelProvider(this);
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[4];
			desc[0] = new NeoRecoTextPropertyDescriptor(page, positionID,"Position");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(page, planeID,"Plane", attribLabelProvider.getLabels());
			desc[2] = new NeoRecoTextPropertyDescriptor(page, attribID,"Attribute Value");
			desc[3] = new NeoRecoComboBoxPropertyDescriptor(page, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(attribLabelProvider);
			((ComboBoxPropertyDescriptor)desc[3]).setLabelProvider(page.booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Attribute Descriptor");
			}

			return desc;
		}

		public Object getPropertyValue(Object id) {
			try {
				if(id == positionID) {
					return (new Integer(page.model.getScreenDimension().getPosition(criteria.GetRow(), criteria.GetCol()))).toString();
				} else if(id == planeID) {
					return new Integer(attribLabelProvider.convertToIndex(criteria.GetPlane()));
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} else if (id == attribID) {
					return (new Character(criteria.GetAttrib())).toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		public boolean isPropertySet(Object id) {
			return true;
		}

		public void resetPropertyValue(Object id) {
		}

		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == positionID) {
					//get the position and make sure it is valid
					int newPos = 1;
					try {
						newPos = Integer.valueOf(value.toString()).intValue();
					} catch (NumberFormatException nfe) {						
					}
					if (newPos < 1) {
						newPos = 1;
					}
					if (newPos > page.model.getScreenDimension().getSize()) {
						newPos = page.model.getScreenDimension().getSize();
					}
					criteria.SetRow(page.model.getScreenDimension().getRow(newPos));
					criteria.SetCol(page.model.getScreenDimension().getCol(newPos));
				}  else if (id == planeID) {
					criteria.SetPlane(attribLabelProvider.convertFromIndex(((Integer)value).intValue()));
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				} else if (id == attribID) {
					// An empty entry keeps the current attribute. Otherwise only the first
					// character is stored.
					criteria.SetAttrib(value.toString().length() > 0 ? value.toString().charAt(0) : criteria.GetAttrib());
				}
				
				//mark the model as changed
				page.model.setDirty();
				page.updateTree(criteria);
				page.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private static class AttribLabelProvider extends LabelProvider {
			private String textPlaneName;
			private String fieldPlaneName;
			private String colorPlaneName;
			private String extendedPlaneName;
			private String dbcsPlaneName;
			private String gridPlaneName;
			private final AttribRecoCriteriaPropertySource source;
			
			private AttribLabelProvider(AttribRecoCriteriaPropertySource source){
				this.source = source;
				textPlaneName = "Text Plane";
				fieldPlaneName = "Field Plane";
				colorPlaneName = "Color Plane";
				extendedPlaneName = "Extended Plane";
				dbcsPlaneName = "DBCS Plane";
				gridPlaneName = "Grid Plane";
			}
			
			public String getText(Object element) {
				// The cases 0..5 follow the order of getLabels, which is the combo index order and
				// not the plane value.
				switch(((Integer)element).intValue()) {
				case 0:
					return textPlaneName;
				case 1:
					return fieldPlaneName;
				case 2:
					return colorPlaneName;
				case 3:
					return extendedPlaneName;
				case 4:
					return dbcsPlaneName;
				case 5:
					return gridPlaneName;
				default:
					return "ERROR";
				}
			}
			
			public String []getLabels() {
				return new String[] {textPlaneName, fieldPlaneName, colorPlaneName, extendedPlaneName, dbcsPlaneName, gridPlaneName};
			}
			
			//maps a label index to its plane value
			public int convertFromIndex(int index) {
				switch(index) {
				case 0:
					return 1;
				case 1:
					return 16;
				case 2:
					return 2;
				case 3:
					return 32;
				case 4:
					return 4;
				case 5:
					return 8;
				default:
					// -1 marks an unknown index. It is passed straight to SetPlane.
					return -1;
				}
			}
			
			//maps a plane value to its label index
			public int convertToIndex(int plane) {
				switch (plane) {
				case 1:
					return 0;
				case 16:
					return 1;
				case 2:
					return 2;
				case 32:
					return 3;
				case 4:
					return 4;
				case 8:
					return 5;
				default:
					// An unknown plane gives -1. The combo then has no valid selection.
					return -1;
				}
			}
		}
	}
	
	public static class ColorRecoCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDAttrib criteria;
		private DataTreeObject treeObject;
		private ForegroundColorLabelProvider foregroundColorLabelProvider;
		private BackgroundColorLabelProvider backgroundColorLabelProvider;
		private final RecoOutlinePage page;
		private String colorBlankName;
		private String colorBlueName;
		private String colorGreenName;
		private String colorCyanName;
		private String colorRedName;
		private String colorMagentaName;
		private String colorBrownYellowName;
		private String colorWhiteLoName;
		private String colorGrayName;
		private String colorLtBlueName;
		private String colorLtGreenName;
		private String colorLtCyanName;
		private String colorLtRedName;
		private String colorLtMagentaName;
		private String colorYellowName;
		private String colorWhiteHiName;
		private Rectangle imageSize;
		private Color ltWhite;
		private HashMap colorImageMap;
		private Vector fgVector, bgVector;
		
		protected void finalize() {
			ltWhite.dispose();
		}
		
		public ColorRecoCriteriaPropertySource(RecoOutlinePage page, TerminalSDAttrib crit, DataTreeObject obj) {
			this.page = page;
			colorBlankName = "(any)";
			colorBlueName = "Blue";
			colorGreenName = "Green";
			colorCyanName = "Cyan";
			colorRedName = "Red";
			colorMagentaName = "Magenta";
			// The same field holds a different label for each code page. In fgVector and bgVector
			// the entry sits at one fixed index either way.
			colorBrownYellowName = page.model.getScreen().getCodePage().equals("3270") ? "Yellow (3270)" : "Brown (5250)";
			colorWhiteLoName = "White";
			colorGrayName = "Gray";
			colorLtBlueName = "Light Blue";
			colorLtGreenName = "Light Green";
			colorLtCyanName = "Light Cyan";
			colorLtRedName = "Light Red";
			colorLtMagentaName = "Light Magenta";
			colorYellowName = "Yellow";
			colorWhiteHiName = "White (High Intensity)";
			imageSize = new Rectangle(0, 0, 10, 10);
			
			colorImageMap = new HashMap();
			
			// The order of this vector is the order of the combo items, and combo values are
			// indexes into it. Reordering it changes which attribute nibble a stored index maps
			// to. Each name must be unique, because indexOf and equals look entries up by name.
			fgVector = new Vector();
			fgVector.add(colorBlankName);
			fgVector.add(colorRedName);
			fgVector.add(colorYellowName);
			fgVector.add(colorGreenName);
			fgVector.add(colorCyanName);
			fgVector.add(colorBlueName);
			fgVector.add(colorMagentaName);
			fgVector.add(colorBrownYellowName);
			fgVector.add(colorWhiteHiName);
			fgVector.add(colorWhiteLoName);
			fgVector.add(colorGrayName);
			fgVector.add(colorLtRedName);
			fgVector.add(colorLtGreenName);
			fgVector.add(colorLtCyanName);
			fgVector.add(colorLtBlueName);
			fgVector.add(colorLtMagentaName);
			
			// The background list holds only the eight low-intensity entries, matching the
			// three-bit background values 0x00..0x70.
			bgVector = new Vector();
			bgVector.add(colorBlankName);
			bgVector.add(colorRedName);
			bgVector.add(colorGreenName);
			bgVector.add(colorCyanName);
			bgVector.add(colorBlueName);
			bgVector.add(colorMagentaName);
			bgVector.add(colorBrownYellowName);
			bgVector.add(colorWhiteLoName);
			
			foregroundColorLabelProvider = new ForegroundColorLabelProvider(this);
			backgroundColorLabelProvider = new BackgroundColorLabelProvider(this);
			this.criteria = crit;
			this.treeObject = obj;
			Display display = Display.getDefault();
			//build an image for blank
			colorImageMap.put(colorBlankName, createColorImage(null));
			//fill an image for each color
			colorImageMap.put(colorRedName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_RED)));
			colorImageMap.put(colorYellowName, createColorImage(display.getSystemColor(SWT.COLOR_YELLOW)));
			colorImageMap.put(colorGreenName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_GREEN)));
			colorImageMap.put(colorCyanName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_CYAN)));
			colorImageMap.put(colorBlueName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_BLUE)));
			colorImageMap.put(colorMagentaName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_MAGENTA)));
			// The color swatch follows the same code-page split as the label: bright yellow for
			// "3270", dark yellow otherwise.
			if (page.model.getScreen().getCodePage().equals("3270")) {
				colorImageMap.put(colorBrownYellowName, createColorImage(display.getSystemColor(SWT.COLOR_YELLOW)));
			} else {
				colorImageMap.put(colorBrownYellowName, createColorImage(display.getSystemColor(SWT.COLOR_DARK_YELLOW)));
			}
			colorImageMap.put(colorWhiteHiName, createColorImage(display.getSystemColor(SWT.COLOR_WHITE)));
			// This Color is created here rather than taken from the system palette, so it is the
			// only color this class disposes (in finalize). The swatch Images are never disposed
			// by this class.
			ltWhite = new Color(display, 240, 240, 240);
			colorImageMap.put(colorWhiteLoName, createColorImage(ltWhite));
			colorImageMap.put(colorGrayName, createColorImage(display.getSystemColor(SWT.COLOR_GRAY)));
			colorImageMap.put(colorLtRedName, createColorImage(display.getSystemColor(SWT.COLOR_RED)));
			colorImageMap.put(colorLtGreenName, createColorImage(display.getSystemColor(SWT.COLOR_GREEN)));
			colorImageMap.put(colorLtCyanName, createColorImage(display.getSystemColor(SWT.COLOR_CYAN)));
			colorImageMap.put(colorLtBlueName, createColorImage(display.getSystemColor(SWT.COLOR_BLUE)));
			colorImageMap.put(colorLtMagentaName, createColorImage(display.getSystemColor(SWT.COLOR_MAGENTA)));
		}
		
		/**
		 * This draws a 10x10 swatch, leaving a 2-pixel gap on the left. A null color gives a
		 * dotted outline only, which is used for the "(any)" entry. The GC is disposed before
		 * returning; the Image belongs to the caller.
		 */
		private Image createColorImage(Color color) {
			Display display = Display.getDefault();
			Image image = new Image(display, imageSize);
			GC gc = new GC(image);
			if (color != null) {
				gc.setBackground(color);
				gc.setLineWidth(1);
				gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
				// The fill is width-2 wide and the outline is drawn one pixel narrower and
				// shorter. This keeps the border inside the 10x10 bounds, because drawRectangle
				// covers width+1 by height+1 pixels.
				gc.fillRectangle(imageSize.x + 2, imageSize.y, imageSize.width - 2, imageSize.height);
				gc.drawRectangle(imageSize.x + 2, imageSize.y, imageSize.width - 3, imageSize.height - 1);
			} else {
				gc.setLineStyle(SWT.LINE_DOT);
				gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
				gc.drawRectangle(imageSize.x + 2, imageSize.y, imageSize.width - 3, imageSize.height - 1);				
			}
			gc.dispose();
			return image;
		}

		public Object getEditableValue() {
			return null;
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[4];
			desc[0] = new NeoRecoTextPropertyDescriptor(page, positionID,"Position");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(page, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			desc[2] = new NeoRecoComboBoxPropertyDescriptor(page, foregroundColorID,"Foreground Color", foregroundColorLabelProvider.getLabels());
			desc[3] = new NeoRecoComboBoxPropertyDescriptor(page, backgroundColorID,"Background Color", backgroundColorLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(page.booleanLabelProvider);
			((ComboBoxPropertyDescriptor)desc[2]).setLabelProvider(foregroundColorLabelProvider);
			((ComboBoxPropertyDescriptor)desc[3]).setLabelProvider(backgroundColorLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Color Descriptor");
			}

			return desc;
		}

		public Object getPropertyValue(Object id) {
			try {
				if(id == positionID) {
					//get position of start location
					return (new Integer(page.model.getScreenDimension().getPosition(criteria.GetRow(), criteria.GetCol()))).toString();
				} else if(id == foregroundColorID) {
					return new Integer(foregroundColorLabelProvider.convertColorFromAttrib(criteria.GetAttrib()));
				} else if(id == backgroundColorID) {
					return new Integer(backgroundColorLabelProvider.convertColorFromAttrib(criteria.GetAttrib()));
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		public boolean isPropertySet(Object id) {
			return true;
		}

		public void resetPropertyValue(Object id) {
		}

		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == positionID) {
					//get the position and make sure it is valid
					int newStartPos = 1;
					try {
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {						
					}
					if (newStartPos < 1) {
						newStartPos = 1;
					}
					if (newStartPos > page.model.getScreenDimension().getSize()) {
						newStartPos = page.model.getScreenDimension().getSize();
					}
					criteria.SetRow(page.model.getScreenDimension().getRow(newStartPos));
					criteria.SetCol(page.model.getScreenDimension().getCol(newStartPos));
				} else if (id == foregroundColorID) {
					// Foreground is the low nibble, so the high nibble (background) is kept by
					// masking with 0xf0 before OR-ing in the new value. Example: attrib 0x42
					// (background 0x40, foreground 0x2) set to Light Blue (0x9) gives 0x49.
					criteria.SetAttrib((char)((criteria.GetAttrib() & 0xf0) | foregroundColorLabelProvider.convertAttribFromColor(((Integer)value).intValue())));
				} else if (id == backgroundColorID) {
					// Background is the high nibble, so the low nibble (foreground) is kept by
					// masking with 0x0f. Example: attrib 0x42 set to Green (0x20) gives 0x22.
					criteria.SetAttrib((char)((criteria.GetAttrib() & 0x0f) | backgroundColorLabelProvider.convertAttribFromColor(((Integer)value).intValue())));
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
				
				page.model.setDirty();
				page.updateTree(criteria);
				page.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private static class ForegroundColorLabelProvider extends LabelProvider {
			private final ColorRecoCriteriaPropertySource source;
			
			private ForegroundColorLabelProvider(ColorRecoCriteriaPropertySource source) {
				this.source = source;
			}
			
			public String getText(Object element) {
				return (String)source.fgVector.get(((Integer)element).intValue());
			}
			
			public String []getLabels() {
				return (String [])source.fgVector.toArray(new String[0]);
			}
			
			public Image getImage(Object element) {
				String key = (String)source.fgVector.get(((Integer)element).intValue());
				return (Image)source.colorImageMap.get(key);
			}
			
			//the foreground color is held in the low nibble
			public int convertColorFromAttrib(char attrib) {
				// The switch cases are nibble values 0..15, but the returned value is a position
				// in fgVector, and fgVector is in a different order. Example: nibble 4 (Red)
				// returns index 1.
				char newAttrib = (char)(attrib & 0x0f);
				switch(newAttrib) {
				case 0:
					return source.fgVector.indexOf(source.colorBlankName);
				case 1:
					return source.fgVector.indexOf(source.colorBlueName);
				case 2:
					return source.fgVector.indexOf(source.colorGreenName);
				case 3:
					return source.fgVector.indexOf(source.colorCyanName);
				case 4:
					return source.fgVector.indexOf(source.colorRedName);
				case 5:
					return source.fgVector.indexOf(source.colorMagentaName);
				case 6:
					return source.fgVector.indexOf(source.colorBrownYellowName);
				case 7:
					return source.fgVector.indexOf(source.colorWhiteLoName);
				case 8:
					return source.fgVector.indexOf(source.colorGrayName);
				case 9:
					return source.fgVector.indexOf(source.colorLtBlueName);
				case 10:
					return source.fgVector.indexOf(source.colorLtGreenName);
				case 11:
					return source.fgVector.indexOf(source.colorLtCyanName);
				case 12:
					return source.fgVector.indexOf(source.colorLtRedName);
				case 13:
					return source.fgVector.indexOf(source.colorLtMagentaName);
				case 14:
					return source.fgVector.indexOf(source.colorYellowName);
				case 15:
					return source.fgVector.indexOf(source.colorWhiteHiName);
				default:
					return -1;
				}
			}
			
			/**
			 * This is the reverse of convertColorFromAttrib: the combo index is looked up in
			 * fgVector, then the name is matched. An index outside the vector throws from
			 * Vector.get, and that exception is caught in setPropertyValue. The blank entry, and
			 * any name not listed, gives 0.
			 */
			public char convertAttribFromColor(int color) {
				String colorStr = (String)source.fgVector.get(color);
				if (colorStr.equals(source.colorBlueName)) {
					return (char)0x1;
				}
				if (colorStr.equals(source.colorGreenName)) {
					return (char)0x2;
				}
				if (colorStr.equals(source.colorCyanName)) {
					return (char)0x3;
				}
				if (colorStr.equals(source.colorRedName)) {
					return (char)0x4;
				}
				if (colorStr.equals(source.colorMagentaName)) {
					return (char)0x5;
				}
				if (colorStr.equals(source.colorBrownYellowName)) {
					return (char)0x6;
				}
				if (colorStr.equals(source.colorWhiteLoName)) {
					return (char)0x7;
				}
				if (colorStr.equals(source.colorGrayName)) {
					return (char)0x8;
				}
				if (colorStr.equals(source.colorLtBlueName)) {
					return (char)0x9;
				}
				if (colorStr.equals(source.colorLtGreenName)) {
					return (char)0xa;
				}
				if (colorStr.equals(source.colorLtCyanName)) {
					return (char)0xb;
				}
				if (colorStr.equals(source.colorLtRedName)) {
					return (char)0xc;
				}
				if (colorStr.equals(source.colorLtMagentaName)) {
					return (char)0xd;
				}
				if (colorStr.equals(source.colorYellowName)) {
					return (char)0xe;
				}
				if (colorStr.equals(source.colorWhiteHiName)) {
					return (char)0xf;
				}
				return ((char)0);
			}
		}
		
		private static class BackgroundColorLabelProvider extends LabelProvider {
			private final ColorRecoCriteriaPropertySource source;
			
			private BackgroundColorLabelProvider(ColorRecoCriteriaPropertySource source) {
				this.source = source;
			}
			
			public String getText(Object element) {
				return (String)source.bgVector.get(((Integer)element).intValue());
			}
			
			public String []getLabels() {
				return (String [])source.bgVector.toArray(new String[0]);
			}
			
			public Image getImage(Object element) {
				String key = (String)source.bgVector.get(((Integer)element).intValue());
				return (Image)source.colorImageMap.get(key);
			}
			
			//the background color is held in the high nibble
			public int convertColorFromAttrib(char attrib) {
				// Shifting right by four reads the background nibble. Values 8 and above have no
				// background entry and fall through to -1.
				char newAttrib = (char)(attrib >> 4);
				switch(newAttrib) {
				case 0:
					return source.bgVector.indexOf(source.colorBlankName);
				case 1:
					return source.bgVector.indexOf(source.colorBlueName);
				case 2:
					return source.bgVector.indexOf(source.colorGreenName);
				case 3:
					return source.bgVector.indexOf(source.colorCyanName);
				case 4:
					return source.bgVector.indexOf(source.colorRedName);
				case 5:
					return source.bgVector.indexOf(source.colorMagentaName);
				case 6:
					return source.bgVector.indexOf(source.colorBrownYellowName);
				case 7:
					return source.bgVector.indexOf(source.colorWhiteLoName);
				default:
					return -1;
				}
			}
			
			/**
			 * Only nibble values 0x10..0x70 can come back from here, so the background can never
			 * set the high bit of the attribute. An unmatched or blank name gives 0.
			 */
			public char convertAttribFromColor(int color) {
				String colorStr = (String)source.bgVector.get(color);
				if (colorStr.equals(source.colorBlueName)) {
					return (char)0x10;
				}
				if (colorStr.equals(source.colorGreenName)) {
					return (char)0x20;
				}
				if (colorStr.equals(source.colorCyanName)) {
					return (char)0x30;
				}
				if (colorStr.equals(source.colorRedName)) {
					return (char)0x40;
				}
				if (colorStr.equals(source.colorMagentaName)) {
					return (char)0x50;
				}
				if (colorStr.equals(source.colorBrownYellowName)) {
					return (char)0x60;
				}
				if (colorStr.equals(source.colorWhiteLoName)) {
					return (char)0x70;
				}
				return ((char)0);
			}
		}
	}

	public class CursorPosRecoCriteriaPropertySource
		implements IPropertySource {
		
		private TerminalSDCurPos criteria;
		private DataTreeObject treeObject;
		
		public CursorPosRecoCriteriaPropertySource(TerminalSDCurPos crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[2];
			desc[0] = new NeoRecoTextPropertyDescriptor(RecoOutlinePage.this, positionID,"Position");
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("Cursor Position Descriptor");
			}

			return desc;
		}

		public Object getPropertyValue(Object id) {
			try {
				if(id == positionID) {
					//get position of the cursor
					return (new Integer(model.getScreenDimension().getPosition(criteria.GetRow(), criteria.GetCol())));
				} else if(id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		public boolean isPropertySet(Object id) {
			return true;
		}

		public void resetPropertyValue(Object id) {
		}

		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == positionID) {
					//get the position and make sure it is valid
					int newStartPos = 1;
					try {
						newStartPos = (Integer.valueOf(value.toString())).intValue();
					} catch (NumberFormatException nfe) {					
					}
					if (newStartPos < 1) {
						newStartPos = 1;
					}
					if (newStartPos > model.getScreenDimension().getSize()) {
						newStartPos = model.getScreenDimension().getSize();
					}
					criteria.SetRow(model.getScreenDimension().getRow(newStartPos));
					criteria.SetCol(model.getScreenDimension().getCol(newStartPos));
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public class OIACriteriaPropertySource
		implements IPropertySource {
				
		private ECLSDOIA criteria;
		private DataTreeObject treeObject;
		
		public OIACriteriaPropertySource(ECLSDOIA crit, DataTreeObject obj) {
			this.criteria = crit;
			this.treeObject = obj;
		}

		public Object getEditableValue() {
			return null;
		}

		/**
		 * Provides the property descriptors for the nodes
		 * of this property source.
		 */
		public IPropertyDescriptor[] getPropertyDescriptors() {
			LabelProvider oiaState = new LabelProvider() {
				public String getText(Object element) {
					return ((Integer)element).intValue() == 0 ? OIA_NOT_INHIBITED : OIA_DONT_CARE;
				}
			};
			IPropertyDescriptor[] desc;
			desc = new IPropertyDescriptor[2];
			desc[0] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, oiaID,"OIA State", new String[]{OIA_NOT_INHIBITED, OIA_DONT_CARE});
			desc[1] = new NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage.this, invertMatchID,"Invert Match", BooleanLabelProvider.getLabels());
			//set label providers
			((ComboBoxPropertyDescriptor)desc[0]).setLabelProvider(oiaState);
			((ComboBoxPropertyDescriptor)desc[1]).setLabelProvider(booleanLabelProvider);
			//set all categories to the same thing
			for (int i = 0; i < desc.length; i++) {
				((PropertyDescriptor)desc[i]).setCategory("OIA Descriptor");
			}

			return desc;
		}

		/**
		 * Returns the property value with the given property
		 * ID.
		 */
		public Object getPropertyValue(Object id) {
			try {
				if(id == oiaID) {
					// OIA type 1 is shown as index 0 (Not Inhibited). Any other type is shown as
					// index 1 (Ignore).
					return criteria.GetOIAType() == 1 ? new Integer(0) : new Integer(1);
				} else if (id == invertMatchID) {
					return criteria.IsInvertMatch() ? new Integer(0) : new Integer(1);					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Returns if the property is set or not.
		 */
		public boolean isPropertySet(Object id) {
			return true;
		}

		/**
		 * Resets the value for the property.
		 */
		public void resetPropertyValue(Object id) {
		}

		/**
		 * Sets the property with the given property
		 * ID to the new value.
		 */
		public void setPropertyValue(Object id, Object value) {
			try {
				if (id == oiaID) {
					// This is the inverse of getPropertyValue: index 0 stores type 1, and anything
					// else stores type 0.
					criteria.SetOIAType(((Integer)value).intValue() == 0 ? 1 : 0);
				} else if (id == invertMatchID) {
					criteria.SetInvertMatch(((Integer)value).intValue() == 0 ? true : false);
				}
				
				//mark the model as changed
				model.setDirty();
				updateTree(criteria);
				RecoOutlinePage.this.firePropertyChangeEvent(new PropertyChangeEvent(treeObject, STRING_CRITERIA_PROP_ALL, null, null));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The main model object wrapper. Used to keep track of the model
	 * using a tree system.
	 */
	private class RecoTreeObjectWrapper {
		//the root element
		private DataTreeObject root = null;

		/**
		 * A public method to quickly return the wrapper object
		 * of a model object.
		 */
		public Object getWrapper(Object modelObject) {
			return findWrapper(root, modelObject);
		}

		/**
		 * Given a root object, search down the tree for
		 * matching model elements as the one given. Could be
		 * optimized more by taking into account the structure
		 * and using type checking opposed to recursive search.
		 * 
		 * @param rootObject root object of the tree
		 * @param object the model object to match
		 * @return the wrapper associated with this object
		 */
		private Object findWrapper(DataTreeObject rootObject, Object object) {
			// This is a depth-first search by identity (==), not equals. The first match in child
			// order wins, and a miss returns null. A node whose children array is null would throw
			// here.
			Object newObject = null;
			if (rootObject.getData() == object) {
				newObject = rootObject;
			} else {
				Object []objs = rootObject.getChildren();
				for (int i=0; i < objs.length; i++) {
					newObject = findWrapper((DataTreeObject)objs[i], object);
					if (newObject != null) {
						break;
					}
				}
			}
			return newObject;
		}

		/**
		 * Take a model that is given in the ScreenReco object and 
		 * wrap it with a new model object. If the root object is 
		 * null, then it is created and specified as the root.
		 */
		public DataTreeObject wrapObject(TerminalScreenModel object, Object parent) {
			// The root wrapper is created only once and then re-pointed at new data. Keeping the
			// same instance is what allows viewer expansion state to survive a refresh.
			if (root == null) {
				root = new DataTreeObject(object, parent);
			} else {
				root.setData(object);
			}
			DataTreeObject []children = new DataTreeObject[1];
			// The root always has exactly one child: the descriptor table.
			children[0] = wrapObject(object.getScreen().getDescriptors(), root);
			root.setChildren(children);

			return root;
		}

		/**
		 * Take a model that is given in the ScreenReco object and 
		 * wrap it with a new model object. If the root already exists,
		 * then it is just updated with new children objects.
		 */
		public DataTreeObject wrapObject(Hashtable object, Object parent) {
			//reuse the existing first child of the parent
			//if there is one, otherwise create it
			DataTreeObject newRoot = (DataTreeObject)parent;
			Object []children = newRoot.getChildren();
			DataTreeObject tempObj = null;
			// The single descriptor-table node is reused if it exists, so its identity stays the
			// same across refreshes.
			if (children.length == 0) {
				tempObj = new DataTreeObject(object, newRoot);
			} else {
				tempObj = (DataTreeObject)children[0];
				tempObj.setData(object);
			}

			//update children of the new root
			DataTreeObject []newChildren = new DataTreeObject[object.size()];
			int pos = 0;
			Enumeration elements = object.elements();
			while (elements.hasMoreElements()) {
				Object child = elements.nextElement();
				if (child instanceof TerminalScreenDesc) {
					newChildren[pos] = wrapObject((TerminalScreenDesc)child, tempObj);					
				} else {
					newChildren[pos] = wrapObject(child, tempObj);					
				}
				pos++;
			}
			tempObj.setChildren(newChildren);

			return tempObj;
		}

		/**
		 * Take a model that is given in the ScreenReco object and 
		 * wrap it with a new model object. If a matching wrapper already
		 * exists among the parent's children, then it is just updated
		 * with new children objects.
		 */
		public DataTreeObject wrapObject(TerminalScreenDesc object, Object parent) {
			//reuse a matching child of the parent
			//if there is one, otherwise create it
			DataTreeObject newRoot = (DataTreeObject)parent;
			Object []children = newRoot.getChildren();
			DataTreeObject tempObj = null;
			boolean found = false;
			for (int i=0; i < children.length; i++) {
				tempObj = (DataTreeObject)children[i];
				// An existing child is matched with equals and reused. A new wrapper is made only
				// when no child matches.
				if (tempObj.getData().equals(object)) {
					tempObj.setData(object);
					found = true;
					break;
				}
			}

			if (found == false) {
				tempObj = new DataTreeObject(object, newRoot);
			}

			//update children of the new root
			//copy the descriptor vector and wrap each entry
			Vector tempVector = object.GetDescriptors();
			// The descriptors are wrapped from a copy of the vector, not from the live list.
			Vector origList = new Vector();
			for (int i=0; i < tempVector.size(); i++) {
				origList.add(tempVector.get(i));
			}
			DataTreeObject newChildren[] = new DataTreeObject[origList.size()];
			int pos = 0;
			Iterator it = origList.iterator();
			while(it.hasNext()) {
				Object child = it.next();
				newChildren[pos] = wrapObject(child, tempObj);		
				pos++;
			}
			tempObj.setChildren(newChildren);

			return tempObj;
		}

		/**
		 * Take a model that is given in the ScreenReco object and 
		 * wrap it with a new model object. If a matching wrapper already
		 * exists among the parent's children, then it is just updated.
		 */
		public DataTreeObject wrapObject(ECLScreenDescriptor object, Object parent) {
			//reuse a matching child of the parent
			//if there is one, otherwise create it
			DataTreeObject newRoot = (DataTreeObject)parent;
			Object []children = newRoot.getChildren();
			DataTreeObject tempObj = null;
			boolean found = false;
			for (int i=0; i < children.length; i++) {
				tempObj = (DataTreeObject)children[i];
				if (tempObj.getData().equals(object)) {
					tempObj.setData(object);
					found = true;
					break;
				}
			}

			if (found == false) {
				tempObj = new DataTreeObject(object, newRoot);
			}

			return tempObj;
		}

		/**
		 * Take a model that is given in the ScreenReco object and 
		 * wrap it with a new model object. If a matching wrapper already
		 * exists among the parent's children, then it is just updated.
		 */
		public DataTreeObject wrapObject(String object, Object parent) {
			//reuse a matching child of the parent
			//if there is one, otherwise create it
			DataTreeObject newRoot = (DataTreeObject)parent;
			Object []children = newRoot.getChildren();
			DataTreeObject tempObj = null;
			boolean found = false;
			for (int i=0; i < children.length; i++) {
				tempObj = (DataTreeObject)children[i];
				if (tempObj.getData().equals(object)) {
					tempObj.setData(object);
					found = true;
					break;
				}
			}

			if (found == false) {
				tempObj = new DataTreeObject(object, newRoot);
			}

			return tempObj;
		}
		
		public DataTreeObject wrapObject(Object object, Object parent) {
			//if its a ECL descriptor, then use that wrapping method
			if (object instanceof ECLScreenDescriptor) {
				return wrapObject((ECLScreenDescriptor)object, parent);				
			//if its a string, then use that wrapping method
			} else if (object instanceof String) {
				return wrapObject((String)object, parent);				
			//if its a terminal screen description, then use that wrapping method
			} else if (object instanceof TerminalScreenDesc) {
				return wrapObject((TerminalScreenDesc)object, parent);
			//if its a hashtable, then use that wrapping method
			} else if (object instanceof Hashtable) {
				return wrapObject((Hashtable)object, parent);
			//if its a screen reco screen, then use that wrapping method
			} else if (object instanceof TerminalScreenModel) {
				return wrapObject((TerminalScreenModel)object, parent);
			//otherwise, just wrap the object without children
			} else {
				// A fallback wrapper has an empty children array and not null, so hasChildren and
				// findWrapper can rely on it.
				return new DataTreeObject(object, parent);
			}
		}
	}

	/**
	 * A simple wrapper for the tree model that is used in the 
	 * Content Outline View.
	 */
	public class DataTreeObject implements IAdaptable {
		private Object data;
		private Object parent;
		private Object []children;

		public DataTreeObject(Object data, Object parent, Object []children) {
			this.data = data;
			this.parent = parent;
			this.children = children;
		}

		public DataTreeObject(Object data, Object parent){
			// Children start as an empty array, not null. removeChild checks for null, but
			// addChild assumes the array exists.
			this(data, parent, new Object[]{});
		}

		public Object getParent() {
			return parent;
		}

		public void setParent(Object parent) {
			this.parent = parent;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public Object []getChildren() {
			return children;
		}

		public void setChildren(Object []children) {
			this.children = children;
		}

		public void removeChild(Object object) {
			//if there are no children, then return
			if (children == null) {
				return;
			}
			int value = 0;
			//find out how many are going to be removed
			for (int i=0; i < this.children.length; i++) {
				// Every element equal to the argument is removed, not only the first. A null entry
				// in the array would throw here.
				if (this.children[i].equals(object)) {
					value++;
				}
			}
			//create a new array minus this child
			Object []newChildren = new Object[this.children.length - value];
			int pos = 0;
			for (int i=0; i < this.children.length; i++) {
				if (! this.children[i].equals(object)) {
					newChildren[pos] = this.children[i];
					pos++;
				}
			}
			this.children = newChildren;
		}

		public void addChild(Object object) {
			if (object == null) {
				return;
			}
			//create a new array one element larger
			Object []newChildren = new Object[this.children.length + 1];
			for (int i=0; i < this.children.length; i++) {
				newChildren[i] = this.children[i];
			}
			//add this new object at the end of the array
			newChildren[this.children.length] = object;

			this.children = newChildren;
		}

		/**
		 * This re-wraps this node's data under its parent and returns nothing. Depending on the
		 * data type, it may reuse an existing wrapper or build a new one.
		 */
		public void updateFromModel() {
			objectWrapper.wrapObject(this.data, this.parent);
		}

		public String toString() {
			return this.data.toString();
		}

		// attach property source objects
		public Object getAdapter(Class key) {
			if (key == IPropertySource.class) {
				// The checks run in order, and the first match decides the property source.
				// Returning null for other types gives no property sheet.
				if (data instanceof TerminalSDString) {
					if (((TerminalSDString)data).getField() != null) {
						return new FieldPatternRecoCriteriaPropertySource((TerminalSDString)data, this);
					}
					return new StringRecoCriteriaPropertySource((TerminalSDString)data, this);
				} else if (data instanceof TerminalSDFields) {
					return new NumFieldsCriteriaPropertySource((TerminalSDFields)data, this);
				} else if (data instanceof TerminalSDInputFields) {
					return new NumInputFieldsCriteriaPropertySource((TerminalSDInputFields)data, this);
				} else if (data instanceof TerminalSDFieldsChecksum) {
					return new FieldsChecksumCriteriaPropertySource((TerminalSDFieldsChecksum)data, this);
				} else if (data instanceof ECLSDOIA) {
					return new OIACriteriaPropertySource((ECLSDOIA)data, this);
				} else if ((data instanceof TerminalSDAttrib) 
					&& (((TerminalSDAttrib)data).GetPlane() != 2)) {
					return new AttribRecoCriteriaPropertySource(RecoOutlinePage.this, (TerminalSDAttrib)data, this);
				} else if ((data instanceof TerminalSDAttrib) 
					&& (((TerminalSDAttrib)data).GetPlane() == 2)) {
					return new ColorRecoCriteriaPropertySource(RecoOutlinePage.this, (TerminalSDAttrib)data, this);
				} else if (data instanceof TerminalSDBlock) {
					return new RectangleRecoCriteriaPropertySource((TerminalSDBlock)data, this);
				} else if (data instanceof TerminalSDCurPos) {
					return new CursorPosRecoCriteriaPropertySource((TerminalSDCurPos)data, this);
				}
			}
			return null;
		}
	}
	
	private static class NeoRecoComboBoxPropertyDescriptor extends ComboBoxPropertyDescriptor {
		private final RecoOutlinePage page;
		
		public NeoRecoComboBoxPropertyDescriptor(RecoOutlinePage page, Object id, String displayName, String[] labels) {
			super(id, displayName, labels);
			this.page = page;
			// Every descriptor in this page shares the same help context.
			setHelpContextIds("com.ibm.etools.sfm.scre0004");			
		}
	}
	
	private static class NeoRecoTextPropertyDescriptor extends TextPropertyDescriptor {
		private final RecoOutlinePage page;
		
		public NeoRecoTextPropertyDescriptor(RecoOutlinePage page, Object id, String displayName) {
			super(id, displayName);
			this.page = page;
			setHelpContextIds("com.ibm.etools.sfm.scre0004");
		}
	}
	
	private static class NeoRecoPropertyDescriptor extends PropertyDescriptor {
		private final RecoOutlinePage page;
		
		public NeoRecoPropertyDescriptor(RecoOutlinePage page, Object id, String displayName) {
			super(id, displayName);
			this.page = page;
			setHelpContextIds("com.ibm.etools.sfm.scre0004");
		}
	}
}
