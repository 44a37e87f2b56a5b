/*
 * Edits a node property by offering choices from an editable drop-down, with a "..." button that
 * opens an XPath builder to compose a new value. All state is kept in one metadata string of the
 * form "indices~choices": a comma list of per-row choice indices, a tilde, then a comma list of
 * choice strings. Most methods parse that string with StringTokenizer, rebuild it and store it
 * back, while getEnumChoices also caches the parsed choices in userChoices for setCurrentValue,
 * setCellControls, getIndex and isValid. A value can be shown in this class's own Combo (built by
 * createControls) or in the CCombo of a table cell editor (attached by setCellControls). When both
 * exist, the cell editor's control is the one updated.
 */
package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditorWithArgument;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEntryDialog;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.xpath.MFTXPathBuilderFactory;
import com.ibm.icu.text.Collator;
import com.ibm.msl.xml.xpath.IXPathModel;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.ui.internal.util.Sorter;

/** Class for property editors for sequence of Enumeration
 */
public class XPathComboCellPropertyEditor extends EditableComboCellPropertyEditor implements IPropertyEditorNodeDecorator, IPersistentEditableComboCellPropertyEditor, IPropertyEditorWithArgument
{
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	/**
	 * Separates the index list from the choice list, so "2,0~a,b,c" holds the indices 2 and 0 and
	 * the choices a, b and c.
	 */
	protected static final String DELIM = "~";
	/**
	 * Separates entries inside each half of the metadata. Choices must not contain either
	 * delimiter, because both halves are split with StringTokenizer.
	 */
	protected static final String DELIM2 = ",";
	
	/**
	 * Whitelist read by isAllowedChar. The two setters keep at most one of this field and
	 * disallowedChars non-null.
	 */
	private String allowedChars = null; 
	private String disallowedChars = null;
	
	protected FCMNode node = null;

    /**
     * Copy of the metadata taken in createControls, which resetItems puts back.
     */
    private String items = null;
    private  Button removeBtn = null;
    private Button xpathBtn = null;
    private Composite c = null;
    /**
     * Position in the index list that getEnumIndex reads and setEnumIndex rewrites for this
     * editor.
     */
    protected int rowIndex = 0;
    /**
     * While true and no cell editor is attached, setEnumIndex pads the index list with one extra
     * "0" entry.
     */
    protected boolean hideRemoveBtn = true;
    /**
     * Set after setEnumIndex has added its padding entry, so the padding happens at most once
     * until resetAddedEnumIndex or resetItems clears it.
     */
    protected boolean addedIndx = false;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    protected static boolean inDialog = false;

    protected String cellValue = null;
    
    protected Color originalForeGroundColor = null;
    protected Color grayForeGroundColor = null;
    
    protected DescriptionSorter sorter = new DescriptionSorter();
    /**
     * When set, appended after a colon to the model id that openDialogBox passes to the XPath
     * builder.
     */
    protected String arguments;

    protected ComplexPropertyEntryDialog parentDialog;
    
    public XPathComboCellPropertyEditor()
    {
    	
    }
    
    private String propertyMetaData = null;
    
    protected void setPropertyMetaDataValue(String propertyMetaData) {
		this.propertyMetaData = propertyMetaData; 
	} 

	protected String getPropertyMetaDataValue() {
		return propertyMetaData; 
	} 
    
    
    public void setComplexPropertyEntryDialog(ComplexPropertyEntryDialog dialog)
    {
        this.parentDialog = dialog;
    }
    
    public ComplexPropertyEntryDialog getComplexPropertyEntryDialog()
    {
        return this.parentDialog;
    }
    
    public void createControls(Composite parent)
    {
    	EAttribute attr =  null;
    	this.c = new Composite(parent,SWT.NONE);
	    // Keeps the metadata as it was when the controls were built, so resetItems can restore it.
	    this.items = getPropertyMetaDataValue();
        // One listener serves the "..." button and the combo, branching on the widget that fired
        // the event.
        SelectionAdapter selectionListener = new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
            	Object obj = null;
                
                if (e.widget == xpathBtn){
                	obj = openDialogBox(c.getShell());
					// A null result or unchanged text leaves the value alone. Otherwise the text
					// is replaced, marked changed and observers are notified.
					if (obj != null && !combo.getText().equals(obj)) {
						combo.setText((String)obj);
						setChanged();
						notifyObservers();
					}
					combo.setFocus();
                } else if (e.widget == removeBtn) {
                	removeAndUpdateEnumChoices();
                	
                } else if (e.widget == combo) {
                	// Stores the picked position as this row's index through updateEnumIndex. A
                	// position of -1 means nothing is selected.
                	int indx = ((Combo) e.widget).getSelectionIndex();
					if (indx != -1) {
						updateEnumIndex(indx);
					}
                }
            }
        };     
      
        // Two columns: the label spans both on the first row, and the combo and the "..." button
        // share the second.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        c.setLayout(layout);
        GridData grabData = new GridData(GridData.FILL_HORIZONTAL);
        c.setLayoutData(grabData);
        
        this.label = new Label(c, SWT.NONE);
                     
        GridData labelGd;
        label.setLayoutData(labelGd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
        labelGd.horizontalSpan = 2;
        label.setText(this.displayName);
        int style = 0 ;
        attr = (EAttribute) getProperty();
		String name = attr.getName();
		combo = new Combo(c, style);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 80;
		combo.setLayoutData(gd);
		// getEnumChoices also refreshes userChoices, which setCurrentValue, setCellControls and
		// isValid read, so this call must come before theirs.
		combo.setItems(getEnumChoices());
		if (currentValue != null)
			combo.setText(currentValue);
		combo.addSelectionListener(selectionListener);
		   
   		this.xpathBtn = new Button(c,  SWT.NONE);
   		xpathBtn.setText("..."); //$NON-NLS-1$
   		xpathBtn.setLayoutData(labelGd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
    
 		xpathBtn.addSelectionListener(selectionListener);
 		xpathBtn.setEnabled(true);
        
    }
    
    public Button getXPathBtn() {
    	return xpathBtn;
    } 
    
    public void hideRemoveBtn(boolean hide) {
    	 this.hideRemoveBtn = hide;
    }
    public static void setInDialog(boolean value) {
    	inDialog = value;
    }

    

    public void setRowIndex(int index) {
    	this.rowIndex = index;
    }
    
    public int getRowIndex() {
        return rowIndex;
    }
    
    public void setChangedText(String text) {
    	this.cellValue = text;
    }
    
    public void setPropertyEditorChanged() {
    	setChanged();
    }
    
    /**
     * Lets the next setEnumIndex call pad the index list again.
     */
    public void resetAddedEnumIndex() {
        addedIndx = false;
    }
    
    /**
     * Restores the metadata copied by createControls, if any, and re-arms the padding in
     * setEnumIndex.
     */
    public void resetItems() {
       if (items != null)
       	this.setPropertyMetaDataValue(items); 
       addedIndx = false;
    }
    
    
	/**
	 * @see com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator#setNode(FCMNode)
	 */
	public void setNode(FCMNode node) {
		this.node = node;
	}
	public FCMNode getNode() {
		return node;
	} 

	/**
	 * @see com.ibm.etools.mft.flow.properties.IPropertyEditor#getCellEditorType()
	 */
	public int getCellEditorType() {
		return 6;
	}
	/**
	 * Maps a row to its choice text in two steps. With "2,0~a,b,c", row 0 gives index 2 and so
	 * "c", while row 1 gives "a". An out-of-range row falls back to choice 0 directly, not to the
	 * first row's index, so row 5 also gives "a".
	 */
	public Object getDisplayValue(int value) {
		int[] enumIndexArr = getEnumIndexArr();
		if (enumIndexArr == null || value >= enumIndexArr.length || value < 0)
			value = 0;
		else
			value = enumIndexArr[value];
		String[] enumChoices = getEnumChoices();
		if (enumChoices == null || value >= enumChoices.length || value < 0)
			return null;
		else 
		    return enumChoices[value];
	}

	public IStatus isValid(Object value) 
	{
    	return isValid(value  , node);
	}

	public IStatus isValid(int index,  Object value) {
		return null;
	}

	/**
	 * A null status means the value is accepted: a null value, choices not yet loaded, or an exact
	 * match with a loaded choice. Any other value yields an ERROR status whose message is the
	 * value itself.
	 */
	public IStatus isValid(Object value  , FCMNode node) 
	{
		IStatus status = null;
			
		if ( (value == null) || (userChoices == null))
		{  
			return status;
		}
		
		for (int i=0; i<userChoices.length; i++)
		{
			if (userChoices[i].equals(value))
			{
				return status;
        	}
		}
        return new Status(IStatus.ERROR, "com.ibm.etools.mft.flow", 0, value.toString() , null); 
	}

	/**
	 * @return Object
	 */
	public Object getTextValue() {
		// Prefers the live Combo, then the live cCombo, and only then the last stored
		// currentValue.
		if ((combo != null) && (!combo.isDisposed()))
			return combo.getText();
		else if ((cCombo!= null) && (!cCombo.isDisposed()))
			return cCombo.getText();
		else   {
			return currentValue;
		}	
	}
	
	
	/**
	 * Returns the first combo control that is still alive, or null.
	 * @return Object
	 */
	public Object getEnumControl() {
		if ((combo != null) && (!combo.isDisposed()))
			return combo;
		else if  ((cCombo != null) && (!cCombo.isDisposed()))
			return cCombo;
		else if ((cellCCombo != null) && (!cellCCombo.isDisposed()))
			return cellCCombo;
		
		return null;
		
	}

	public ComboBoxCellEditor getCellEditor() {
		return  cellEditor;
	}

	public void setCurrentValue(Object val) {
		
		// Values that are null or not Strings are ignored, so currentValue keeps its previous
		// value.
		if ((val == null) || !(val instanceof String)) {

			return;
		}
		
		currentValue = (String) val;
		if ((combo != null) && (!combo.isDisposed())) {
			int indx =getIndex(currentValue); 
			if (-1 == indx) {
				combo.add(currentValue);
				// A value that is not among the choices is appended to the control and selected at
				// position userChoices.length. That is the new item when the control holds exactly
				// the userChoices items.
				combo.select(userChoices.length);
			} else 
				combo.select(indx);
		} else if ((cellCCombo != null) && (!cellCCombo.isDisposed())) {
			int indx =getIndex(currentValue); 
			if (-1 == indx) {
				cellCCombo.add(currentValue);
				cellCCombo.select(userChoices.length);
			} else 
				cellCCombo.select(indx);
			
		} else if ((cCombo != null) && (!cCombo.isDisposed())) {
			int indx =getIndex(currentValue); 
			if (-1 == indx) {
				cCombo.add(currentValue);
				cCombo.select(userChoices.length);
			} else 
				cCombo.select(indx);
		}
	}
	
	/**
	 * Returns the first position whose choice equals val, or -1. Needs userChoices filled by
	 * getEnumChoices beforehand.
	 */
	private int getIndex(String val) {
		int j = -1;
		if (val != null)  {
			 for(int i=0;i < userChoices.length;i++)  {
                 if(val.equals(userChoices[i])){
                 	j = i;
                 	break;
                 }
             }
		}	
		return j;
	}

	public void setCurrentCellValue(Object val) {
		setCurrentValue(val);
	}

   
    /**
     * Drops the entry at position indx from the first (index) list and keeps the choice list
     * unchanged. With "3,1,2~a,b,c,d" and indx 1 the result is "3,2~a,b,c,d".
     */
    public void removeEnumIndex(int indx) {
    	String prop = null;
  		prop = getPropertyMetaDataValue();
		if (prop != null) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				String viewableItems = tknzr.nextToken();
				String enumIndices = tknzr.nextToken();
				StringTokenizer tknzr2 = new StringTokenizer(viewableItems,DELIM2);
				String newStr="";
				int i = 0;
				String str = "";
				while (tknzr2.hasMoreTokens()) {
				 	str = tknzr2.nextToken();
				 	if (i++ != indx) {
				 		if (newStr.length()==0) 
				 			newStr = str;
				 		else newStr += DELIM2 + str;
				 	}
				}
			    // When no entry remains, the whole metadata is cleared, choices included.
			    if (newStr.length()==0) {
			    	setPropertyMetaDataValue(null);
			    } else
			    	setPropertyMetaDataValue(newStr + DELIM + enumIndices);
			}
		}
    }

    /**
     * Swaps the entry at indx with the one before it in the index list. With "5,6,7" and indx 2,
     * entry 1 is joined with the token that follows it, giving "5,7,6". An indx below 1 changes
     * nothing.
     */
    public void moveUpEnumIndex(int indx) {
    	if (indx < 1) {
    		return;
    	}
    	String prop = null;
    	prop = getPropertyMetaDataValue();
		if (prop != null) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				
				String viewableItems = tknzr.nextToken();
				String enumIndices = tknzr.nextToken();
				StringTokenizer tknzr2 = new StringTokenizer(viewableItems,DELIM2);
				String newStr="";
				int i = 0;
				String str = "";
				while (tknzr2.hasMoreTokens()) {
				 	str = tknzr2.nextToken();
				 	// Consumes the following token early, so that token is not visited again by
				 	// the loop.
				 	if (i++ == indx -1) {
				 		String tmpStr = tknzr2.nextToken();
				 		str = tmpStr + DELIM2 + str;
				 	}
			 		if (newStr.length()==0) 
			 			newStr = str;
			 		else newStr += DELIM2 + str;
				}
				if (newStr.length()==0) {
					setPropertyMetaDataValue(null);
				} else
					setPropertyMetaDataValue(newStr + DELIM + enumIndices);	
			}
		}
    }
    
    /**
     * Swaps the entry at indx with the one after it in the index list. With "5,6,7" and indx 0 the
     * list becomes "6,5,7".
     */
    public void moveDownEnumIndex(int indx) {
    	String prop = null;
    	
    	prop = getPropertyMetaDataValue();
		if (prop != null) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				String viewableItems = tknzr.nextToken();
				String enumIndices = tknzr.nextToken();
				StringTokenizer tknzr2 = new StringTokenizer(viewableItems,DELIM2);
				int count = tknzr2.countTokens();
				// A single entry, or the last position, has nothing below it to swap with.
				if (count == 1 || indx >= count-1) {
					return;
				}
				String newStr="";
				int i = 0;
				String str = "";
				while (tknzr2.hasMoreTokens()) {
				 	str = tknzr2.nextToken();
				 	if (i++ == indx) {
				 		String tmpStr = tknzr2.nextToken();
				 		str = tmpStr + DELIM2 + str;
				 	}
			 		if (newStr.length()==0) 
			 			newStr = str;
			 		else newStr += DELIM2 + str;
				}
				if (newStr.length()==0) {
					setPropertyMetaDataValue(null);
				} else
					setPropertyMetaDataValue(newStr + DELIM + enumIndices);	
			}
		}
    }
    
    /**
     * Builds an index list in which every entry equal to delIndx becomes 0, ending with the tilde,
     * and leaves the metadata itself untouched. With "1,2,1~a,b,c" and delIndx 1 it returns
     * "0,2,0~". It returns "" when there is no choice half.
     */
    public String resetAllEnumIndex(int delIndx) {
    	String prop = null;
  		prop = getPropertyMetaDataValue();
		if (prop != null && !prop.equals("")) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				String str = tknzr.nextToken();
				StringTokenizer tknzr2 = new StringTokenizer(str,DELIM2);
				String newStr="";
				str = "";
				while (tknzr2.hasMoreTokens()) {
				 	str = tknzr2.nextToken();
				 	if (Integer.parseInt(str) == delIndx) {
				 		str = "0";
				 	}
				 	if (newStr.length()==0) 
				 		newStr = str;
				 	else newStr += DELIM2 + str;
				}
				return newStr + DELIM;
			}
		}	
		return "";
    }
    
    /**
     * Reads this row's entry from the index list. With "3,1~a,b,c,d" and rowIndex 1 it returns 1.
     */
    public int getEnumIndex() {		  
    	String prop = null;		  
  		prop = getPropertyMetaDataValue();
		if (prop != null && !prop.equals("")) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				String str = tknzr.nextToken();
				StringTokenizer tknzr2 = new StringTokenizer(str,DELIM2);
				int i = 0;
				str = null;
				int rowIndx = getRowIndex();
				// With fewer entries than rowIndex + 1, str stays null and the result is 0.
				if (tknzr2.countTokens() > rowIndx)
					while (tknzr2.hasMoreTokens()) {
						str = tknzr2.nextToken();
						if (i++ == rowIndx) {
							break;
						}
				}	
				return str!=null?Integer.parseInt(str):0;
			}
		}		
		return 0;
	}
    
    /**
     * Parses the whole index list. Unlike most readers here, it needs only the first half, so
     * "4,2" alone gives {4, 2}.
     */
    public int[] getEnumIndexArr() {
    	String prop = null;
    	int nIndicies = 0;
    	StringTokenizer tknzr = null;
    	
    	prop = getPropertyMetaDataValue();
    	if (prop != null) {
    		tknzr = new StringTokenizer(prop,DELIM);
    		nIndicies = tknzr.countTokens();
		    if (nIndicies >=1) {
		    	nIndicies = 0;
		        String str = tknzr.nextToken();
		        if ( str != null) { 
		            tknzr = new StringTokenizer(str,DELIM2);
		            nIndicies = tknzr.countTokens();
		        } 
		    }
    	}
	
		int[] index = null;
		if (nIndicies >= 1) {
			index = new int[nIndicies];
        	int i = 0;
        	try {
        	while (tknzr.hasMoreTokens()) {
        		index[i++] = Integer.parseInt(tknzr.nextToken());
        		}
        	} catch (NumberFormatException e) {
        		// Any non-numeric entry collapses the result to {0}, the same as an empty list.
        		index = new int[1];
        		index[0]=0;	
        	}
		} else {
			index  = new int[1];
    		index[0]=0;
		}
		return index;
    }
    
    /**
     * The argument is overwritten with the first half of the metadata before it is read, so this
     * returns what the no-argument form returns.
     */
    public int[] getEnumIndexArr(String str) {
    	String prop = null;
    	int nIndicies = 0;
    	StringTokenizer tknzr = null;
    	
    	prop = getPropertyMetaDataValue();
    	if (prop != null) {
    		tknzr = new StringTokenizer(prop,DELIM);
    		nIndicies = tknzr.countTokens();
		    if (nIndicies >=1) {
		    	nIndicies = 0;
		        str = tknzr.nextToken();
		        if ( str != null) { 
		            tknzr = new StringTokenizer(str,DELIM2);
		            nIndicies = tknzr.countTokens();
		        } 
		    }
    	}
	
		int[] index = null;
		if (nIndicies >= 1) {
			index = new int[nIndicies];
        	int i = 0;
        	try {
        	while (tknzr.hasMoreTokens()) {
        		index[i++] = Integer.parseInt(tknzr.nextToken());
        		}
        	} catch (NumberFormatException e) {
        		index = new int[1];
        		index[0]=0;	
        	}
		} else {
			index  = new int[1];
    		index[0]=0;
		}
		return index;
    }
    
    /**
     * Parses the index list that setEnumIndex would produce after setting this row to indx,
     * without storing it. That call can still set addedIndx.
     */
    public int[] getEnumIndexArr(int indx) {
    	String prop = null;
    	int nIndicies = 0;
    	StringTokenizer tknzr = null;
    	
    	prop = setEnumIndex(indx);
    	if (prop != null && !prop.isEmpty()) {
            int len = prop.length();
            // Drops the trailing tilde that setEnumIndex appends.
            String str = prop.substring(0, len-1);
            tknzr = new StringTokenizer(str,DELIM2);
            nIndicies = tknzr.countTokens();
    	}
	
		int[] index = null;
		if (nIndicies >= 1) {
			index = new int[nIndicies];
        	int i = 0;
        	try {
        	while (tknzr.hasMoreTokens()) {
        		index[i++] = Integer.parseInt(tknzr.nextToken());
        		}
        	} catch (NumberFormatException e) {
        		index = new int[1];
        		index[0]=0;	
        	}
		} else {
			index  = new int[1];
    		index[0]=0;
		}
		return index;
    }
    
    /**
     * Returns the index list, with this row's entry set to indx and a trailing tilde, for callers
     * to prefix to the choices. Nothing is stored. With "0,1~x,y", rowIndex 1, indx 5 and
     * addedIndx already true, the result is "0,5~".
     */
    public String setEnumIndex(int indx) {
    	String prop = null;		  
    	
    	prop = getPropertyMetaDataValue();
		if (prop != null) {
			StringTokenizer tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() >= 1) {
				String str= tknzr.nextToken(); 
        		// When no cell editor is attached, a "0" entry is appended once. With addedIndx
        		// false, "0,1" becomes "0,1,0", and the example above then returns "0,5,0~".
        		if (cellEditor == null && hideRemoveBtn && !addedIndx) {
        		   str += DELIM2 + "0";
        		   addedIndx = true;	
        		}	   		
				StringTokenizer tknzr2 = new StringTokenizer(str,DELIM2);
				int i = 0;
				str = null;
				int rowIndx = getRowIndex();
				if (tknzr2.countTokens() > rowIndx) {
					String newStr="";
					while (tknzr2.hasMoreTokens()) {
				 		str = tknzr2.nextToken();
				 		if (i == rowIndx)
				 		    str = Integer.toString(indx);
						if (i++ == 0) {
				 			newStr += str;
						} else {
				 			newStr += DELIM2 + str;
						}
					}
					return newStr + DELIM;
				}
			}
			// Returned when rowIndex lies beyond the list, or when the metadata has no tokens.
			return "";
		} else if (cellEditor == null && hideRemoveBtn && !addedIndx) {
	           addedIndx = true;	
	    }
		return Integer.toString(indx) + DELIM;
	}

	/**
	 * @see com.ibm.etools.mft.flow.properties.IPropertyEditor#getEnumChoices()
	 */
	public String[] getEnumChoices() {
		// Loads the choice half of the metadata into userChoices and returns that array.
		String prop = null;
		int enumCount = 0;
		StringTokenizer tknzr = null;
		
		prop = getPropertyMetaDataValue();
		if (prop != null && !prop.equals("")) {
			tknzr = new StringTokenizer(prop,DELIM);
			if (tknzr.countTokens() > 1) {
				tknzr.nextToken(); 
				String str = tknzr.nextToken();
				tknzr = new StringTokenizer(str,DELIM2);
				enumCount = tknzr.countTokens();
			}
		}
		if (enumCount >= 1) {
			userChoices = new String[enumCount];
        	int i = 0;
        	while (tknzr.hasMoreTokens())
        		userChoices[i++] = tknzr.nextToken();
		} else {
			// Empty or choice-less metadata yields the single placeholder {""}, which other
			// methods test for as "no choices".
			userChoices  = new String[1];
			userChoices[0]="";
		}
		
		return userChoices;
	}
	
    public void  setCellControls(CellEditor values)   {
		
		// Other cell editor types are ignored.
		if (!(values instanceof ComboBoxCellEditor)) {
			return;
		}
		
		cellEditor = (ComboBoxCellEditor)values;
		// The cell editor's control is taken to be a Composite whose first child is the CCombo.
		cellCCombo = (CCombo) ((Composite)values.getControl()).getChildren()[0];
		// Relies on userChoices having been filled by getEnumChoices.
		cellCCombo.setItems(userChoices);
		if (currentValue != null)
			cellCCombo.setText(currentValue);
		
		cellCCombo.setEnabled(false);	
		cellCCombo.addSelectionListener(this);
		SelectionAdapter listener =new SelectionAdapter()   {
			
			public void	widgetSelected(SelectionEvent	selectionevent) {
					int indx = ((CCombo)(selectionevent.widget)).getSelectionIndex();
					if (indx != -1) {
						updateEnumIndex(indx);
					}
				}
			};
			
		// Made editable so text can be typed, though it stays disabled as set above.
		cellCCombo.setEditable(true);
		cellCCombo.addSelectionListener(listener);	
	}
	
	/**
	 * Adds the text now in the control to the choice list when it is new, and selects it. With
	 * "0~a,b" and the text "c", the choices become a, b, c and the metadata becomes "2~a,b,c".
	 */
	public void updateEnumChoices() {
		String[] enumChoices = getEnumChoices();
		if (enumChoices == null)
			return;
			
		if (combo != null || (cellCCombo != null && (cellCCombo instanceof CCombo))) {
			int len = enumChoices.length;
			String enumStr = "";
			String textStr = "";
			String text = cellCCombo != null?cellCCombo.getText():combo.getText();
			int indx = -1;
			if (text == null) {
				if (len == 1 && enumChoices[0].length()==0) 
					return;
				text = enumChoices[0];
			}	
			// Only the placeholder exists, so the text becomes choice 0 and row index 0.
			if (len == 1 && enumChoices[0].length()==0) {
				enumChoices[0] = text;
				indx = 0;
				userChoices  = enumChoices;
				textStr = setEnumIndex(indx);
				setPropertyMetaDataValue(textStr + text);
			} else {
			   String[] newChoices = new String[len+1];
			    for (int i =0; i < len; i++) {
			    	newChoices[i] = enumChoices[i];
			    	if (i == 0) {
			    		enumStr = enumChoices[i];
			    	} else
			    		enumStr += DELIM2 + enumChoices[i];
			    	
			    	// A match ends the search, and only this row's index is updated.
			    	if (text.equals(enumChoices[i])) {
			    		indx = i;
			    		break;
			    	}
			    }
			    if (indx == -1) {
			    	newChoices[len] = text;
			    	getEnumIndexArr(len);
			    	enumChoices = newChoices;
			    	textStr="";
			    	int inx = 0;
			    	for (int i =0; i < enumChoices.length; i++) {
			    		newChoices[i] = enumChoices[i].toString();
			    	    if (i == 0) {
			    	    	textStr = enumChoices[i].toString();
			    	    } else {
			    	    	textStr += DELIM2 + enumChoices[i].toString() ;
			    	    }
			    	    if (enumChoices[i].toString().equals(text)) {
			    	    	inx = i;
			    	    }
			    	}
			    	enumChoices = newChoices;
			    	userChoices  = newChoices;
			    	indx = inx;
			    	// A new choice replaces the whole index list with the single new position.
			    	setPropertyMetaDataValue(indx + DELIM + textStr);
			    } else
			    	updateEnumIndex(indx);
			}
		    // The cell editor's CCombo, when present, also becomes cCombo so getTextValue and
		    // getEnumControl find it.
		    if (cellCCombo != null) {
		    	cCombo = cellCCombo;
		    	cCombo.setItems(enumChoices);	
		    	cCombo.select(indx);
		    } else {
		    	combo.setItems(enumChoices);	
		    	combo.select(indx);
		    }
		}
    }
	
	/**
	 * Removes the choice selected in the control. Rows pointing at it fall back to index 0 via
	 * resetAllEnumIndex, and the control then selects position 0.
	 */
	protected void removeAndUpdateEnumChoices() {
	    String[] enumChoices = getEnumChoices();
		if (enumChoices == null || (combo == null && !(cellCCombo != null && (cellCCombo instanceof CCombo))))
			return;
		int indx = cellCCombo != null?cellCCombo.getSelectionIndex():combo.getSelectionIndex();
		if (indx == -1) {
			return;
		}
	    
		int len = enumChoices.length;
		String enumStr = "";
	    int i, j;
	    // Removing the only choice leaves the {""} placeholder and an empty choice half.
	    String[] newChoices = new String[1];
	    newChoices[0]="";
	    if (enumChoices.length > 1) {
		    newChoices = new String[len-1];
		    for (i =0, j =0; i < len; i++) {
		    	if (i != indx) {
		    		newChoices[j++] = enumChoices[i];
		       	    // When position 0 is removed, the joined string starts with a comma.
		       	    // StringTokenizer skips that on the next read.
		       	    if (i == 0) {
		    		    enumStr = enumChoices[i];
		    	    } else
		    		    enumStr += DELIM2 + enumChoices[i];
		    	} 
		    }
	    }
	    
	     enumChoices = newChoices;
	     userChoices  = newChoices;
	     // With "1,2~a,b,c" and position 1 selected, this yields "0,2~", and the metadata becomes
	     // "0,2~a,c".
	     String indexStr = resetAllEnumIndex(indx); 
	     setPropertyMetaDataValue(indexStr + enumStr);
	     indx = 0;
	     if (cellCCombo != null) {
		    	cCombo = cellCCombo;
		    	cCombo.setItems(enumChoices);	
		    	cCombo.select(indx);
		   } else {
		    	combo.setItems(enumChoices);	
		    	combo.select(indx);
		   }
	    
    }
	
	/**
	 * Rewrites the metadata with this row's index set to indx and the choices kept. With
	 * "0,0~a,b", rowIndex 1, indx 1 and addedIndx true, it becomes "0,1~a,b".
	 */
	public void updateEnumIndex(int indx) {
		
		StringTokenizer tknzr = null;
		String[] values  = null;
		int enumCount  = 0;
		String prop = getPropertyMetaDataValue();
	    if (prop != null) {
	    	tknzr = new StringTokenizer(prop,DELIM);
    	    if (tknzr.countTokens() > 1) {
				tknzr.nextToken(); 
				String str = tknzr.nextToken(); 
				tknzr = new StringTokenizer(str,DELIM2);
				enumCount = tknzr.countTokens();
			}
	    }    
	    if (enumCount >= 1) {
	    	values = new String[enumCount];
        	int i = 0;
        	while (tknzr.hasMoreTokens())
        		values[i++] = tknzr.nextToken();
	    } else {
	    	values = new String[1];
	    	values[0]="";
	    	enumCount = 1;
	    }

	    // Supplies the index half, including the trailing tilde, to which the choices are
	    // appended.
	    String str = setEnumIndex(indx);
	    int i = 0;
	    while (i < enumCount) {
	    	if (i == 0) {
	    		str +=  values[i];
	    	} else
	    		str += DELIM2 + values[i];
	    	i++;
	    }
	    setPropertyMetaDataValue(str);
	    
	}
	
	protected Object openDialogBox(Shell shell){
		String xpathArgs = "";
		if (arguments != null)
			xpathArgs = ":" + arguments;
		// The current value is handed to the builder as the starting expression.
		IXPathModel xpathModel = MFTXPathBuilderFactory.createXPathModel("com.ibm.etools.mft.ibmnodes.editors.xpath.XPathCellPropertyEditor"+xpathArgs, (String)getValue());
		MFTXPathBuilderFactory.setResourceSetFromNode(xpathModel, node);
		// Returns the expression from the builder. The selection listener ignores a null result.
		return MFTXPathBuilderFactory.launchXPathBuilderAndGetUpdatedXPathExpression(shell, node, xpathModel);
	}	
		
	protected EAttribute getAttribute(FCMNode node) {
		
		EAttribute attr = null;
		// Scans the attributes declared on the node's type for the one named by getAttributeName.
		// When none matches, the last attribute scanned is returned, or null for an empty list.
		EList lst = ((FCMComposite)node.eClass()).getEAttributes();
		String name = getAttributeName();
		
		for (Iterator it = lst.iterator(); it.hasNext();) {
			attr = (EAttribute) it.next(); 
			if (attr.getName().equals(name))
				break;
		}
		return attr;
	}
	
	protected EAttribute getAttribute(FCMNode node, String name) {
		
		EAttribute attr = null;
		EList lst = ((FCMComposite)node.eClass()).getEAttributes();
		
		for (Iterator it = lst.iterator(); it.hasNext();) {
			attr = (EAttribute) it.next(); 
			if (attr.getName().equals(name))
				break;
		}
		return attr;
	}
	
	
	/**
	 * Returns null here. Subclasses can override it to name the attribute that getAttribute looks
	 * up.
	 */
	protected String getAttributeName() {
		return null;	
	}
	

		
	/**
	 * A whitelist, when set, decides alone. Otherwise a blacklisted character is refused and every
	 * other one is accepted.
	 */
	public boolean isAllowedChar(char allowedChar) {
		
		if (allowedChars != null) {
			if (allowedChars.indexOf(allowedChar) >= 0)
			  return true;
			else 
			  return false;
		}
		if (disallowedChars != null) {
			if (disallowedChars.indexOf(allowedChar) >= 0)
			  return false;
		}	
		return true;
	}

	/**
	 * Sets the allowedChars.
	 *
	 * @param allowedChars The allowedChars to set
	 */
	public void setAllowedChars(String allowedChars) {
		// Null or empty input is ignored. Otherwise the blacklist is cleared.
		if (allowedChars != null && allowedChars.length() > 0) {
			this.allowedChars = allowedChars;
			this.disallowedChars = null;
		}
	}

	/**
	 * Sets the disallowedChars.
	 *
	 * @param disallowedChars The disallowedChars to set
	 */
	public void setDisallowedChars(String disallowedChars) {
		if (disallowedChars != null && disallowedChars.length() >0) {
			this.disallowedChars = disallowedChars;
			this.allowedChars = null;
		}
	}
		
	/**
	 * Returns the index of the last character that is not allowed,
	 * -1 if every character is allowed, or -2 for empty text.
	 */
	public int validateText(String text) {
		
		int i = -2;
		
		// Indices refer to the trimmed text, not to the original.
		char[] chars = text.trim().toCharArray();
		int len = chars.length;
		
		if (len == 0) {
			return i;
		}
		
		i = len;
		char invalidChar = '\0';

		// Scans from the end. Letters and digits always pass, and only other characters reach
		// isAllowedChar. For "ab$c" with "$" disallowed, the result is 2.
		while ((invalidChar == '\0') && (i-- > 0)){
		if (!Character.isLetterOrDigit(chars[i])) {
			// check if chars[i] is allowed
			if (!isAllowedChar(chars[i])) {
				invalidChar = chars[i];
				}
			}
		}	
		return i;
	}
	
	/**
	 * Always returns null.
	 */
	public String validate(String text) {
		return null;	
	}
	
	/**
	 * Orders objects by their toString text, using an ICU Collator for the default locale.
	 */
	public class DescriptionSorter extends Sorter {
    	
		Collator collator = Collator.getInstance();	
	
		/**
		 * True only when one sorts strictly before two, so equal texts give false.
		 */
		public boolean compare(Object one, Object two) {
			if (collator.compare(one.toString(), two.toString()) < 0) {
				return true;
			}
			return false;
		}	
    }
    /**
     * @param arg String
     */
    public void setArgument(String arg)
    {
        arguments = arg;
    }

    /**
     * @return String
     */
    public String getArgument()
    {
       return arguments;    
    }
}
